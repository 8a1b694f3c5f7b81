/*
 * Shows the wallet bill list (consumption and recharge records) with pull-to-refresh and paging,
 * and opens an order detail screen when a consumption entry is tapped. onCreate runs the setup
 * steps in a fixed order: the adapter and loading dialog are created first, then the refresh view
 * is bound, then the first page is requested. loadBills is the single fetch path; pageIndex
 * decides whether a response replaces or extends the adapter's list, and hasMore decides whether
 * onLoadMore fetches again. Pull-down, load-more and a returning result for request code 249 all
 * reset or advance pageIndex and then call loadBills.
 */
package com.demo.aibici.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.activity.orderdetail.ServerOrderDetailNewActivity;
import com.demo.aibici.adapter.MyBillsAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.MyBillsModel;
import com.demo.aibici.myview.mypop.ConfirmDialog;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.keyboard.KeyboardUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.example.refreshview.CustomRefreshView;

import java.util.List;

/**
 * 消费记录
 */

public class MyBillsActivity extends MyBaseActivity {


    /**
     * Created in loadData, before initView passes it to the refresh view, so the bound adapter is
     * never null.
     */
    private MyBillsAdapter adapter = null;
    private CustomRefreshView refreshView;
    /**
     * Set by the confirm dialog's show and dismiss callbacks, so showConfirmDialog opens at most
     * one dialog at a time.
     */
    private boolean popupShowing = false;
    private WaitingDialog loadingDialog60 = null;
    /**
     * One-based page number sent to the server; reset to 1 on refresh and advanced only in
     * onLoadMore.
     */
    private int pageIndex = 1;
    private int pageSize = 5;
    /**
     * Written by loadBills from each response and read by onLoadMore; while false, pulling up
     * requests nothing.
     */
    private boolean hasMore;
    /**
     * Shown in place of the list when the first page comes back empty or fails to parse.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill);

        // loadData must run before initView because initView binds the adapter it creates.
        loadData();

        initView();

        setupToolbar();

        initListener();

        loadBills();

        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 249 restarts paging from the first page; any
        // other code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 249:
                    pageIndex = 1;
                    loadBills();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        this.setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title){
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }
        });

        emptyView = LayoutInflater.from(appContext).inflate(R.layout.include_public_null_data_view, null);


        refreshView = (CustomRefreshView) findViewById(R.id.activity_bill_pull_refresh);

        refreshView.setAdapter(adapter);//添加适配器
        //设置上下拉监听
        refreshView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {//下拉
                // Resets to the first page so loadBills clears the old rows before adding new
                // ones.
                pageIndex = 1;
                loadBills();
                // Closes the pull indicator at once; handleData calls complete again when the
                // response arrives.
                refreshView.complete();
            }

            @Override
            public void onLoadMore() {//上拉
                if(hasMore){
                    pageIndex=pageIndex+1;
                    loadBills();
                    //上拉完成后一定要调用自己来关闭刷新控件
                    ThreadPool.scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.complete();
                                }
                            });


                        }
                    }, 500L);
                }


            }
        });





    }

    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.vault_str_bill);

    }

    @Override
    protected void loadData() {

        // The loading dialog is created only once, even if loadData runs again.
        adapter = new MyBillsAdapter(appContext);
        if (loadingDialog60 == null)
            loadingDialog60 = WaitingDialog.create(activity, true, null);
    }

    @Override
    protected void initData() {
        //item点击监听
        adapter.setItemClickListener(new MyBillsAdapter.OnBillItemClickListener() {
            @Override
            public void onItemClick(int position, MyBillsModel.DataBean dataBean, MyBillsModel.DataBean.LogListBean data) {
                //只有消费这里才有点击跳转
                if (data == null){
                    return;
                }
                // Only wallet change type "2" opens an order; orderType "1" goes to the product
                // order screen and "2" to the service order screen, both with isHideAllBtn set to
                // true. Any other type or order type does nothing.
                if (TextUtils.equals(data.getWalletChangeTypeId(),"2")){ //消费

                    //走不同的订单详情
                    String orderType = data.getOrderType();
                    if (TextUtils.equals(orderType,"1")){//是商品订单
                        Intent intent = new Intent(appContext, ProductOrderDetailActivity.class);
                        intent.putExtra("productOrderId", data.getOrderId());
                        intent.putExtra("isHideAllBtn", true);
                        startActivity(intent);
                    } else if(TextUtils.equals(orderType,"2")){//是服务订单
                        Intent intent = new Intent(appContext, ServerOrderDetailNewActivity.class);
                        intent.putExtra("OrderServiceId", data.getOrderId());
                        intent.putExtra("IsWorkOrder", "0");
                        intent.putExtra("isHideAllBtn", true);
                        startActivity(intent);
                    }

                }


            }
        });
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {

    }


    /**
     * 获取 消费 充值 记录
     */
    private void loadBills() {

        // Builds a JSON-like string with unquoted keys; on the first page it reads
        // {page:1,rows:5}.
        String params = "{page:" + pageIndex + ",rows:" + pageSize + "}";

        apiManager.getWalletLogList(params)
                .compose(RxTransformers.<String>requestTransformer(activity, loadingDialog60))
                .subscribe(new ProgressSubscriber<String>(loadingDialog60) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(deviceId, "请求消费记录列表数据成功：" + response);
                        // Stops the refresh indicator before the data is processed, whatever the
                        // response holds.
                        refreshView.complete();
                        if (pageIndex == 1) {
                            adapter.dataList.clear();
                        }
                        // Page 1 clears the list first, so a refresh replaces the rows while later
                        // pages add to them.
                        MyBillsModel model = GsonUtils.fromJson(response, MyBillsModel.class);

                        if (model != null) {

                            List<MyBillsModel.DataBean> list = model.getData();

                            // With pageSize 5: if page 1 returns 3 rows, paging stops now; if it
                            // returns 5, hasMore stays true; if page 2 then returns 2 rows,
                            // hasMore is still true, and only an empty page 3 sets it false.
                            if (list != null && list.size() > 0) {

                                // Only the first page can end paging early, when it has fewer than
                                // pageSize entries. After that, paging ends only when an empty page
                                // arrives.
                                if (pageIndex ==1 && list.size()<pageSize){
                                    refreshView.onNoMore();
                                    hasMore = false;
                                }else {
                                    hasMore =true;
                                }


                                adapter.dataList.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty or unparsable first page shows the empty view; on later
                                // pages it ends paging instead.
                                if (pageIndex == 1) {
                                    refreshView.setCreateView(emptyView);
                                } else {
                                    hasMore = false;
                                    refreshView.onNoMore();
                                }
                            }
                        } else {
                            if (pageIndex == 1) {
                                refreshView.setCreateView(emptyView);
                            }else{
                                hasMore = false;
                                refreshView.onNoMore();
                            }
                        }
                    }
                });




    }

    /**
     * Hides the soft keyboard before showing the dialog; confirming it finishes the host activity.
     */
    private void showConfirmDialog(String title, String text, View target) {
        KeyboardUtils.hideSoftInput(activity);
        if (!popupShowing) {
            new ConfirmDialog(appContext, activity, target) {
                @Override
                public void onConfirm() {
                    hostActivity.finish();
                }

                @Override
                protected void onShowChanged(boolean isShow) {
                    popupShowing = isShow;
                }

                @Override
                protected void onDismissChanged(boolean isShow) {
                    popupShowing = isShow;
                }
            }.showMessage(title, text, "确定");
        }
    }
}
