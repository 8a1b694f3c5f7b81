/*
 * Shows the user's delivery addresses in a list where they can add, edit, delete or set a default
 * address, or tap one to hand it back to the caller. onCreate calls loadData first, which reads
 * the intent extras and builds the adapter and waiting dialog. initView then attaches that adapter
 * to the ListView, and loadAddressList fills it from apiManager. Adding and editing open
 * EditAddressActivity with request code 246, and a RESULT_OK reply reloads the list. Deleting and
 * setting a default go to the server, with selectedAddress holding the row being acted on. When
 * the list is empty on leaving, both back paths set RESULT_OK with an empty intent.
 */
package com.demo.aibici.activity.getaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.demo.aibici.R;
import com.demo.aibici.adapter.ManageAddressAdapter;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.NewAddressModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.json.GsonUtils;

public class ManagerAddressActivity extends MyBaseActivity {
    private ListView listView;
    private ManageAddressAdapter adapter = null;
    private RelativeLayout addAddressLayout = null;
    /**
     * Row chosen for delete or set-default; deleteAddress's success handler removes this same
     * object from the adapter list.
     */
    private NewAddressModel.DataBean selectedAddress = null;
    private WaitingDialog loadingDialog15 = null;
    /**
     * When true (the default), tapping a row returns it as "addressItem" and finishes; the
     * "isAdRStartForResult" extra can turn this off.
     */
    private boolean returnOnSelect = true;
    /**
     * True while the delete confirmation popup is showing, so further delete taps open no second
     * popup.
     */
    private boolean deleting = false;
    private String currentCustomerUid = "";
    private SwipeRefreshLayout refreshLayout;
    /**
     * Stays -1 when the "isHk" extra is absent; a value of 1 with a non-empty currentCustomerUid
     * blocks edit, delete and set-default.
     */
    private int isHk=-1;
    //界面控件生命周期方法==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_address);
        // Must run before initView, because initView passes adapter to listView.setAdapter and the
        // adapter is only created here.
        loadData();
        initView();
        initListener();
        initData();
        setupToolbar();
        //加载数据
        loadAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the list from the server on RESULT_OK; 246 is the code this
        // activity uses for add and edit.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 246:
                    loadAddressList();
                    break;
                case 3859:
                    loadAddressList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                // Reads adapter.addresses directly, so the check reflects the last loaded list
                // minus any local deletes; mirrors the hardware back handling in onKeyDown.
                if (adapter != null) {                /**地址列表为空时回传结果码到上个界面**/
                    if (adapter.addresses.size() > 0) {

                    } else {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                    }
                }
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        addAddressLayout = (RelativeLayout) findViewById(R.id.activity_manager_address_rl_add);
        refreshLayout=(SwipeRefreshLayout)findViewById(R.id.activity_manager_address_aswiperl);
        listView = (ListView) findViewById(R.id.activity_manager_address_listview);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddressList();
                // The swipe spinner is hidden as soon as the request is started, not when it
                // completes.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.manager_address_str);
        refreshLayout.setColorSchemeResources(R.color.b);
        // Scale animation on, with the indicator moving from -20 to 100 pixels from the top.
        refreshLayout.setProgressViewOffset(true, -20,100);// 设置样式刷新显示的位置
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
    }

    @Override
    protected void initData() {
        addAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onEdit, no "addressItem" is passed; only isHk and currentCustomerUid go
                // to the editor.
                Intent intent = new Intent(activity, EditAddressActivity.class);
                intent.putExtra("isHk",isHk);
                intent.putExtra("currentCustomerUid",currentCustomerUid);
                startActivityForResult(intent, 246);
            }
        });
    }

    @Override
    protected void loadData() {
        // Each extra is read only when present, so the defaults (true, -1, "") survive when the
        // caller leaves it out.
        if (getIntent().hasExtra("isAdRStartForResult")) {
            returnOnSelect = getIntent().getBooleanExtra("isAdRStartForResult", true);
        }
        if(getIntent().hasExtra("isHk")) {
            isHk = getIntent().getIntExtra("isHk",-1);
        }
        if(getIntent().hasExtra("currentCustomerUid")){
            currentCustomerUid=getIntent().getStringExtra("currentCustomerUid");
        }
        adapter = new ManageAddressAdapter(appContext) {
            @Override
            public void onEdit(final int position, NewAddressModel.DataBean item) {
                // The same guard opens onEdit, onDelete and onSetDefault: viewing a customer's
                // addresses in the isHk == 1 mode is read-only.
                if(isHk==1&&!TextUtils.isEmpty(currentCustomerUid)){
                    ToastUtil.show("亲,您不能编辑客户的收货地址哦!");
                    return;
                }
                Intent intent = new Intent(activity, EditAddressActivity.class);
                Bundle bundle = new Bundle();
                // The edited row is handed over whole as a Serializable; isHk and
                // currentCustomerUid are not passed on this path.
                bundle.putSerializable("addressItem", item);
                intent.putExtras(bundle);
                startActivityForResult(intent, 246);

            }

            @Override
            public void onDelete(final int position, final NewAddressModel.DataBean item) {
                if(isHk==1&&!TextUtils.isEmpty(currentCustomerUid)){
                    ToastUtil.show("亲,您不能删除客户的收货地址哦!");
                    return;
                }
                // Skipped while a confirmation is already up; deleting is driven by the popup's
                // show and dismiss callbacks below.
                if (!deleting) {
                    new ConfirmPopup2(appContext, activity, listView) {
                        @Override
                        public void onConfirm() {
                            // The row is captured only on confirm, so cancelling leaves
                            // selectedAddress unchanged.
                            selectedAddress = item;
                            deleteAddress(selectedAddress.getCustomerAddressId());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onShowChanged(boolean isShow) {
                            deleting = isShow;
                        }

                        @Override
                        protected void onDismissChanged(boolean dellte) {
                            deleting = dellte;
                        }
                    }.show("", "确定要删除该地址吗？", "取消", "确定");
                }

            }

            @Override
            public void onSetDefault(int position, NewAddressModel.DataBean item) {
                 if(isHk==1&&!TextUtils.isEmpty(currentCustomerUid)){
                    ToastUtil.show("亲,您不能设置客户的默认收货地址哦!");
                    return;
                }
                // The adapter is not touched here; the success handler of setDefaultAddress
                // reloads the list so the server's default flag is shown.
                selectedAddress = item;
                setDefaultAddress(selectedAddress.getCustomerAddressId());
            }

            @Override
            public void onItemClick(int position, NewAddressModel.DataBean item) {
                if (returnOnSelect) {    //选择地址后回传到上个界面
                    Intent intent = new Intent();
                    intent.putExtra("addressItem", item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        };

        // Created once and shared by all three network requests as their progress dialog.
        if (loadingDialog15 == null) {
            loadingDialog15 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void setupToolbar() {

    }
    //界面请求网络数据方法=============================================================================================
    private void loadAddressList() {
        // On success, the JSON string is parsed with Gson into NewAddressModel, and its data list
        // replaces adapter.addresses wholesale before the ListView is refreshed.
        apiManager.getAddressList().compose(RxTransformers.requestTransformer(activity, loadingDialog15)).subscribe(new ProgressSubscriber<String>(loadingDialog15) {
            @Override
            public void handleData(String s) {
                LogUtils.log(deviceId, "请求用户收货地址成功：" + s);
                final NewAddressModel model = GsonUtils.fromJson(s, NewAddressModel.class);
                adapter.addresses = model.getData();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setDefaultAddress(String addressId) {
        apiManager.setDefaultAddress(addressId).compose(RxTransformers.requestTransformer(activity, loadingDialog15)).subscribe(new ProgressSubscriber<String>(loadingDialog15) {
            @Override
            public void handleData(String s) {
                LogUtils.log(deviceId, "请求修改默认地址成功：" + s);
                loadAddressList();
            }
        });
    }

    private void deleteAddress(String addressId) {
        // The API takes an array of ids; a single-element array deletes one address.
        apiManager.deleteAddresses(new String[]{addressId}).compose(RxTransformers.requestTransformer(activity, loadingDialog15)).subscribe(new ProgressSubscriber<String>(loadingDialog15) {
            @Override
            public void handleData(String s) {
                LogUtils.log(deviceId, "请求删除收货地址成功：" + s);
                ToastUtil.show("删除收货地址成功！");
                // Removes the row locally by object instead of reloading. List.remove(Object)
                // matches by equals, so selectedAddress must still be the row from the current
                // list.
                adapter.addresses.remove(selectedAddress);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // Tells the caller the list changed even if the user later leaves with addresses
                // remaining.
                setResult(RESULT_OK, intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the empty-list result; returning super lets the default back
        // handling still finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (adapter != null) {
                if (adapter.addresses.size() > 0) {

                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
