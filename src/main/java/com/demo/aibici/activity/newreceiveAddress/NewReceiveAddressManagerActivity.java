/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and drives a presenter that
 * loads and deletes them. loadData builds the adapter and asks for the list. showAddressList, the
 * view callback, swaps in the data, toggles the empty placeholder and installs the tap handlers;
 * showDeleteResult and onActivityResult both reload the list after a change. The title bar's right
 * button opens the add screen with updateflag 0, and an item's edit button opens it with
 * updateflag 2 and the chosen entry. When the screen is started with isselectaddresskey "1", a
 * tapped row goes back to the caller with result code 2121.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAddressListModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AlertDialogBuilder;

import java.io.Serializable;
import java.util.List;

public class NewReceiveAddressManagerActivity extends NewMyBaseMvpActivity<ReceiveAddressPresenter> implements NewAddressListAdapter.OnItemRightClickListener, AddressListContract.AddressListView {
    /**
     * Assigned only in showAddressList, which may store null when the server returns no list; the
     * adapter takes its rows from here through setNewData.
     */
    private List<NewAddressListModel.ResultBean> addressList;
    @BindView(R.id.address_recyclerview_id)
    RecyclerView addressRecyclerviewId;
    @BindView(R.id.address_swipe_lay)
    SwipeRefreshLayout addressSwipeLay;
    private NewAddressListAdapter adapter12;
    /**
     * Raw extra read in initData; only the string "1" installs the handler that returns a tapped
     * row, and any other value or a missing extra skips it.
     */
    private String isSelectMode;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.no_data_lay)
    RelativeLayout nodatalay;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true).init();
        // The title bar holder sends its left, right and other taps to these overrides; the right
        // one opens the add screen and waits for a result under request code 4444.
        setListener(new ImageTitleBarHolder(this.activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewReceiveAddressManagerActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(NewReceiveAddressManagerActivity.this, NewReceiveAddAdresActivity.class);
                Bundle bundle = new Bundle();
                // 0 is the flag sent when creating an address; the edit path below sends 2
                // together with the entry.
                bundle.putInt("updateflag", 0);
                intent.putExtras(bundle);
                NewReceiveAddressManagerActivity.this.startActivityForResult(intent, 4444);
            }

            @Override
            public void onOtherClick() {
            }
        });
        this.listener.titleText.setText("地址管理");
        this.listener.rightText.setText("添加");
        setRecyclerViewWithRefresh(this.addressRecyclerviewId, this.addressSwipeLay, 1, 3);
        this.isSelectMode = getIntent().getStringExtra("isselectaddresskey");
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void loadData() {
        // Created before the list request on the last line, so the adapter exists by the time the
        // reply reaches showAddressList.
        this.adapter12 = new NewAddressListAdapter(R.layout.new_address_item, this.addressList);
        setAdapter(this.adapter12, 1);
        // Registers this activity for the delete button callback, onItemRightClick.
        this.adapter12.setListener((NewAddressListAdapter.OnItemRightClickListener) this);
        this.presenter.getAddressList(0, this.apiUtil, this, this.loadingPop);
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void onRefreshData() {
        // Hides the swipe spinner at once rather than when the reload finishes.
        this.addressSwipeLay.setRefreshing(false);
        this.presenter.getAddressList(0, this.apiUtil, this, this.loadingPop);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_receive_address_manager;
    }

    @Override
    protected void initViews() {
        this.presenter = new ReceiveAddressPresenter();
    }

    @Override
    public void showAddressList(NewAddressListModel result) {
        // Only a status code of "0" is handled; any other code leaves the list, placeholder and
        // handlers as they were.
        if (TextUtils.equals(result.getStatus().getCode(), "0")) {
            // A null result and an empty one both show the no-data layout; the adapter still
            // receives the value, so old rows disappear.
            if (result.getResult() == null || result.getResult().size() <= 0) {
                this.addressList = result.getResult();
                this.adapter12.setNewData(this.addressList);
                this.nodatalay.setVisibility(View.VISIBLE);
                setRecyclerViewWithRefresh(this.addressRecyclerviewId, this.addressSwipeLay, 1, 3);
                return;
            }
            this.nodatalay.setVisibility(View.GONE);
            this.addressList = result.getResult();
            this.adapter12.setNewData(this.addressList);
            // in selection mode a tapped address is handed back to the caller
            if (TextUtils.equals(this.isSelectMode, "1")) {
                this.addressRecyclerviewId.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The row is read from the adapter's current data by position and must be
                        // Serializable for the cast to succeed; the caller receives it under
                        // selectAddressadata.
                        bundle.putSerializable("selectAddressadata", (Serializable) NewReceiveAddressManagerActivity.this.adapter12.getData().get(position));
                        intent.putExtras(bundle);
                        // Result code 2121 lets the caller tell a picked address from a plain back
                        // press.
                        NewReceiveAddressManagerActivity.this.setResult(2121, intent);
                        NewReceiveAddressManagerActivity.this.finish();
                    }
                });
            }
            // Set on each successful non-empty load, replacing the previous listener; only the
            // edit button id is handled, and other child views fall into the default branch.
            this.adapter12.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.address_update_id:
                            Bundle bundle = new Bundle();
                            bundle.putInt("updateflag", 2);
                            bundle.putSerializable("newaddressdata", (Serializable) NewReceiveAddressManagerActivity.this.adapter12.getData().get(position));
                            Intent intent = new Intent(NewReceiveAddressManagerActivity.this, NewReceiveAddAdresActivity.class);
                            intent.putExtras(bundle);
                            // Request code 7777 differs from the 4444 used for adding, but
                            // onActivityResult reloads on result code 5555 alone, whichever
                            // request produced it.
                            NewReceiveAddressManagerActivity.this.startActivityForResult(intent, 7777);
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    @Override
    public void showDeleteResult(NewCommonDataModel result) {
        if (TextUtils.equals(result.getStatus().getCode(), "0")) {
            // Shows the server's description text, then requests a fresh list so the deleted row
            // disappears; a non-zero code does nothing.
            showToast(result.getStatus().getDesc());
            this.presenter.getAddressList(0, this.apiUtil, this, this.loadingPop);
        }
    }

    @Override
    public void onItemRightClick(final int position) {
        // Deletion runs only from the positive button; the negative button's handler does nothing
        // itself.
        new AlertDialogBuilder(this).builder().setTitle("提示").setMessage("您确定删除该地址吗?").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the adapter at the moment of the confirm tap, using the
                // position captured when the dialog opened.
                NewReceiveAddressManagerActivity.this.presenter.deleteAddress(NewReceiveAddressManagerActivity.this.adapter12.getData().get(position).getCustomerAddressId(), NewReceiveAddressManagerActivity.this.apiUtil, NewReceiveAddressManagerActivity.this, NewReceiveAddressManagerActivity.this.loadingPop);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload the list once an address was added or edited
        if (resultCode == 5555) {
            this.presenter.getAddressList(0, this.apiUtil, this, this.loadingPop);
        }
    }
}
