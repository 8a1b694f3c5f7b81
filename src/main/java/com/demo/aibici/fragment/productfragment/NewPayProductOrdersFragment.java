/*
 * Shows a paged list of product orders and lets the user open, pay, evaluate, delete, cancel or
 * confirm receipt of each one. initView builds the adapter and empty view, registers a receiver
 * for the refresh action and wires every list and button listener; onResume and lazyLoad then
 * drive loadOrders. The delete, cancel and receipt requests each end by broadcasting the refresh
 * action, which the fragment's own receiver turns into a reload of page 1. pageIndex, hasMore,
 * loaded and refreshPending are shared by the refresh callbacks, the response handler and the
 * lifecycle resets.
 */
package com.demo.aibici.fragment.productfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.activity.evaluate.ProductEvaluateActivity;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.adapter.NewProductOrderListAdapter;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.fragment.basefragment.NewMyBaseFragment;
import com.demo.aibici.model.ProductOrderListModel;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.example.refreshview.CustomRefreshView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 待付款
 */
public class NewPayProductOrdersFragment extends NewMyBaseFragment {
    private static final String TAG = "NewPayProductOrdersFragment";

    /**
     * Assigned by NewPayProductOrdersFragment_ViewBinding from the inflated layout, so it is null
     * before binding and after unbind.
     */
    @BindView(R.id.inculde_new_product_order_refresh_layout)
    CustomRefreshView mRefreshLayout;
    /**
     * 操作标识符
     */
    private boolean operating = false;

    /**
     * One waiting dialog serves every request here; it is passed both to the request transformer
     * and to each ProgressSubscriber, and is created only once.
     */
    private WaitingDialog progressDialog = null;
    private NewProductOrderListAdapter adapter;

    /**
     * 1-based page to request; reset to 1 on refresh or broadcast, raised by load-more, and
     * stepped back when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Fixed order-type argument sent first in every list request.
     */
    private static final String ORDER_TYPE = "1";
    /**
     * Gates onLoadMore: while false, pulling up requests nothing.
     */
    private boolean hasMore;

    /**
     * Set once a list response is handled; onResume fetches only while it is false, and both
     * destroy callbacks clear it so a rebuilt view loads again.
     */
    private boolean loaded = false;
    /**
     * Set with loaded after a handled response, so lazyLoad reloads page 1 only after the list has
     * been fetched at least once.
     */
    private boolean refreshPending = false;

    /**
     * Inflated without a parent and shown by the refresh view in place of the list when page 1
     * comes back empty.
     */
    private View emptyView;
    Button btnToMall;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_product_order;
    }

    @Override
    public void initView() {
        if(progressDialog == null){
            progressDialog = WaitingDialog.create(activity, true, null);
        }

        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null,null);
        btnToMall = (Button)emptyView.findViewById(R.id.include_btn_to_mall);
        //注册广播接收者
        IntentFilter intentFilter = new IntentFilter("aibici.broadcast.refreshproductorder");
        // Registered against the context here and unregistered in onDestroy; it reloads page 1
        // whenever this action arrives, including the broadcasts this fragment sends after its own
        // order actions.
        getContext().registerReceiver(refreshReceiver,intentFilter);

        adapter = new NewProductOrderListAdapter(getContext());
        mRefreshLayout.setAdapter(adapter);

        // Must come after the adapter is created, because tryLazyLoad attaches its listeners to
        // it.
        tryLazyLoad();
    }

    /**
     * 设置列表及按钮的监听
     */
    private void tryLazyLoad() {
        //弹性界面刷新监听
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes loadOrders clear the adapter before adding fresh
                // rows.
                pageIndex = 1;
                loadOrders();

                // Called right after starting the request rather than in its callback; handleData
                // also calls complete when a response arrives.
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                // Without more pages the callback does nothing, not even calling complete.
                if(hasMore){
                    pageIndex ++;
                    loadOrders();
                    // The load-more indicator is closed after a fixed 500 ms regardless of when
                    // the response arrives, and the task goes back through runOnUiThread before
                    // touching the view.
                    ThreadPool.scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshLayout.complete();
                                }
                            });
                        }
                    },500L);
                }
            }
        });

        //行点击事件
        adapter.setRowClickListener(new NewProductOrderListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean item) {
                Intent intent = new Intent(getContext(), ProductOrderDetailActivity.class);
                intent.putExtra("productOrderId", item.getOrderId());
                startActivity(intent);

            }
        });
        //付款事件
        adapter.setPayListener(new NewProductOrderListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean item) {
                // Payment gets the order code from getEnCode under the orderId key, plus the
                // amount and points to pay; tradeType and setIndex are fixed at 1.
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);
                intent.putExtra("tradeType", 1);
                intent.putExtra("orderId", item.getEnCode());//订单编号
                intent.putExtra("totalPrice", item.getTPayedAmounts());//应付订单总额
                intent.putExtra("productPoint", item.getPayedPoints());//产品积分
                intent.putExtra("setIndex", 1);
                startActivity(intent);
            }
        });

        //评价事件
        adapter.setEvaluateListener(new NewProductOrderListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean item) {
                Intent intent = new Intent(getContext(), ProductEvaluateActivity.class);
                intent.putExtra("productOrderId", item.getOrderId());
                startActivity(intent);
            }
        });
        //删除订单
        adapter.setDeleteListener(new NewProductOrderListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean item) {
                // While operating is true, further delete taps are ignored; the popup sets the
                // flag through onPopupShown and onPopupDismissed.
                if (!operating) {
                    ConfirmPopup2 confirmPopup = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            deleteOrder(item.getOrderId());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onPopupShown(boolean clicked) {
                            operating = clicked;
                        }

                        @Override
                        protected void onPopupDismissed(boolean clicked) {
                            operating = clicked;
                        }
                    };
                    confirmPopup.showPopup("", "", "", "");
                }
            }
        });
        //取消订单
        adapter.setCancelListener(new NewProductOrderListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean item) {
                if (!operating) {
                    ConfirmPopup2 confirmPopup = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            cancelOrder(item.getOrderId());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onPopupShown(boolean clicked) {
                            operating = clicked;
                        }

                        @Override
                        protected void onPopupDismissed(boolean clicked) {
                            operating = clicked;
                        }
                    };
                    confirmPopup.showPopup("", "您真的要取消订单吗？", "", "");
                }
            }
        });
        //确认收货
        adapter.setReceiptListener(new NewProductOrderListAdapter.OnReceiptClickListener() {
            @Override
            public void onReceiptClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean item) {
                // Receipt is confirmed straight away, with no popup and no operating check, unlike
                // delete and cancel.
                confirmReceipt(item.getOrderId());
            }
        });

        btnToMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //主页切换至商城
                ActivityStack.getInstance().finishActivity(MainTabActivity.class);
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Reloads only once a handled response has set refreshPending; the first fetch comes from
        // onResume instead.
        if(refreshPending){
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches only the first time, or again after a destroy callback cleared loaded; later
        // reloads come from pull, lazyLoad or the broadcast.
        if(!loaded){
            loadOrders();
        }
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    /**
     * 加载数据
     */
    private void loadOrders() {
        // Requests the current pageIndex; activity must be an RxAppCompatActivity or the cast
        // throws ClassCastException.
        apiService.getMyProductOrders(ORDER_TYPE,pageIndex, pageSize)
                .compose(RxTransformers.<String>requestTransformer((RxAppCompatActivity) activity, progressDialog))
                .subscribe(new ProgressSubscriber<String>(progressDialog) {
                    @Override
                    public void handleData(String s) {
                        Logger.debug("" + s);
                        mRefreshLayout.complete();
                        //已加载
                        loaded = true;
                        // Both flags are set even when the page turns out empty or unparseable.
                        refreshPending = true;
                        // Page 1 replaces the list; later pages append to it.
                        if(pageIndex == 1){
                            adapter.dataList.clear();
                        }
                        ProductOrderListModel model = GsonUtils.fromJson(s, ProductOrderListModel.class);
                        if (model != null) {
                            ProductOrderListModel.DataBeanX beanX = model.getData();
                            if(beanX != null){
                                List<ProductOrderListModel.DataBeanX.DataBean> beans = beanX.getData();
                                if(beans != null && beans.size() > 0){

                                    // Only a short first page ends paging: page 1 with 7 of 10
                                    // rows sets hasMore false, while page 1 with 10 rows or page 2
                                    // with 3 rows keeps it true, so paging then stops only when a
                                    // later page comes back empty.
                                    if(pageIndex == 1 && beans.size() < pageSize){
                                        hasMore = false;
                                        mRefreshLayout.onNoMore();
                                    }else{
                                        hasMore = true;
                                    }

                                    adapter.dataList.addAll(beans);
                                    adapter.notifyDataSetChanged();

                                    return;
                                }

                            }
                        }
                        // Reached when parsing yields nothing or no rows came back: page 1 shows
                        // the empty view, a later page marks the end of paging.
                        if(pageIndex == 1){
                            mRefreshLayout.setCreateView(emptyView);
                        }else{
                            hasMore = false;
                            mRefreshLayout.onNoMore();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pageIndex > 1) {//加载更多失败,页码退回已加载的页,下次仍请求这一页
                            pageIndex--;
                        }
                    }
                });

    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String orderId){
        apiService.getProductOrderPlease(orderId)
                .compose(RxTransformers.<String>requestTransformer((RxAppCompatActivity) activity, progressDialog))
                .subscribe(new ProgressSubscriber<String>(progressDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(TAG, "" + s);
                        // The refresh broadcast makes this fragment's receiver, and any other
                        // receiver of the action, reload page 1.
                        ToastUtil.show("");
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });

    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderId){
        apiService.abolishProductOrder(orderId)
                .compose(RxTransformers.<String>requestTransformer((RxAppCompatActivity) activity, progressDialog))
                .subscribe(new ProgressSubscriber<String>(progressDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(TAG, "" + s);
                        // As in confirmReceipt, success triggers a page-1 reload via the
                        // broadcast.
                        ToastUtil.show("");
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });

    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderId){
        apiService.deleteProductOrder(orderId)
                .compose(RxTransformers.<String>requestTransformer((RxAppCompatActivity) activity, progressDialog))
                .subscribe(new ProgressSubscriber<String>(progressDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(TAG, "" + s);
                        // As in confirmReceipt, success triggers a page-1 reload via the
                        // broadcast.
                        ToastUtil.show("");
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });

    }

    /**
     * 刷新列表广播接收者
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored.
            if(intent != null){
                String action = intent.getAction();
                if(TextUtils.equals(action,"aibici.broadcast.refreshproductorder")){
                    LogUtils.debug(TAG,"");
                    pageIndex = 1;
                    loadOrders();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; onDestroyView has already run and reset paging
        // by this point.
        getContext().unregisterReceiver(refreshReceiver);
        loaded = false;
        refreshPending = false;
    }

    @Override
    public void onDestroyView() {
        // Clearing loaded and resetting pageIndex makes the next onResume after the view is
        // rebuilt fetch page 1 again.
        super.onDestroyView();
        loaded = false;
        refreshPending = false;
        pageIndex = 1;
    }
}
