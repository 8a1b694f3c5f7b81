/*
 * Shows a paged list of service orders of type "1" and the actions on each order. initView creates
 * the adapter and empty view and registers refreshReceiver, so it must run before any load;
 * lazyLoad, onResume, pull gestures and countdown ends then call loadOrders, whose response fills
 * the adapter and sets pageIndex, hasMore and dataLoaded. Row buttons open detail, payment or web
 * screens, or call the cancel, delete and cancel-refund endpoints. Each of those three endpoints,
 * on success, sends the "aibici.broadcast.refreshserverorder" action, which refreshReceiver turns
 * into a reload from page 1.
 */
package com.demo.aibici.fragment.servicefragment;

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
import com.demo.aibici.activity.orderdetail.ServerOrderDetailNewActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.adapter.NewServerOrdersListAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.fragment.basefragment.NewMyBaseFragment;
import com.demo.aibici.model.ServiceOrderListModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.example.refreshview.CustomRefreshView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 待付款(new)
 */
public class NewPayServerOrdersFragment extends NewMyBaseFragment{

    private static final String TAG = "NewPayServerOrdersFragment";

    /**
     * Assigned by NewPayServerOrdersFragment_ViewBinding from the inflated layout; unbind sets it
     * back to null.
     */
    @BindView(R.id.inculde_new_server_order_refresh_layout)
    CustomRefreshView mRefreshLayout;
    /**
     * Not bound by the view binder; taken from emptyView in initView and hidden there.
     */
    Button mallButton;

    private NewServerOrdersListAdapter adapter;
    private View emptyView;
    /**
     * Set only by loadOrders' response handler; while false, load-more gestures do nothing.
     */
    private boolean hasMore;
    private  WaitingDialog loadingPopup= null ;
    /**
     * Shared by the cancel and delete confirm popups, so only one of them can be open at a time;
     * the popups update it through onShown and onDismissed.
     */
    private boolean cancelPopupShowing = false;

    /**
     * Sent as the first argument of getServiceOrders on every page request.
     */
    private String orderType = "1";//待付款订单
    /**
     * Last page whose response has arrived, not the page in flight; reset to 1 by refresh,
     * countdown end, broadcast and onDestroyView.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Becomes true on the first successful response; onResume fetches only while it is false.
     */
    private boolean dataLoaded = false;
    private boolean needRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_server_orders;
    }

    @Override
    public void initView() {
        // The dialog is built once and kept, because this field survives onDestroyView.
        if(loadingPopup == null){
            loadingPopup =  WaitingDialog.create(activity,true ,null );
        }

        // Inflated with no parent; loadOrders shows it through setCreateView when page 1 comes
        // back without orders.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        mallButton = (Button) emptyView.findViewById(R.id.include_btn_to_mall);
        IntentFilter filter = new IntentFilter("aibici.broadcast.refreshserverorder");
        // Registered here and unregistered in onDestroy.
        getContext().registerReceiver(refreshReceiver,filter);
        mallButton.setVisibility(View.GONE);
        // The adapter must exist before initListeners, which attaches every row handler to it.
        adapter = new NewServerOrdersListAdapter(getContext());

        mRefreshLayout.setAdapter(adapter);
        initListeners();
    }

    @Override
    public void lazyLoad() {
        needRefresh = true;
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onDestroyView, dataLoaded is false and pageIndex is 1, so a recreated view fetches
        // page 1 again.
        if (!dataLoaded){
            loadOrders();
        }
    }

    private void initListeners() {
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. complete() runs right away, and the response handler
                // calls it again.
                pageIndex = 1;
                loadOrders();
                mRefreshLayout.complete();//下拉刷新
            }

            @Override
            public void onLoadMore() {
                // Requests the page after the last one received. For example, after page 2
                // arrives, page 3 is asked for. pageIndex only moves when a response lands, so two
                // quick pulls can ask for the same page twice.
                if (hasMore){
                    loadOrders(pageIndex + 1);
                    // The load-more indicator is stopped after 500 ms, whether or not the request
                    // has finished. The call is posted back to the UI thread because views may
                    // only be touched there.
                    ThreadPool.scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshLayout.complete();//上拉加载更多
                                }
                            });
                        }
                    },500L);
                }
            }
        });

        adapter.setRowClickListener(new NewServerOrdersListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean dataBean) {
                Intent intent = new Intent(getContext(),ServerOrderDetailNewActivity.class);
                intent.putExtra("OrderServiceId", dataBean.getOrderServiceId());
                intent.putExtra("IsWorkOrder",dataBean.getIsWorkOrder());
                startActivity(intent);
            }
        });

        adapter.setCancelClickListener(new NewServerOrdersListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, final ServiceOrderListModel.DataBean dataBean) {
                // Ignores taps while a cancel or delete popup is already open.
                if (cancelPopupShowing)return;

                ConfirmPopup2 popup = new ConfirmPopup2(getContext(),activity,mRefreshLayout) {
                    @Override
                    public void onConfirm() {
                        // The list is not updated here; cancelOrder's success broadcast triggers
                        // the reload.
                        cancelOrder(dataBean.getOrderServiceId(),dataBean.getIsWorkOrder());
                    }

                    @Override
                    protected void onShown(boolean showing) {
                        cancelPopupShowing = showing;
                    }

                    @Override
                    protected void onDismissed(boolean showing) {
                        cancelPopupShowing = showing;
                    }

                    @Override
                    public void onCancel() {

                    }
                };

                popup.show("提示","确定要取消订单吗？","取消","确定");
            }
        });

        adapter.setPayClickListener(new NewServerOrdersListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean dataBean) {
                Intent intent = new Intent(getContext(),PayForOrderActivity.class);
                // tradeType 5 and setIndex 2 are fixed for every order sent from this list; the
                // order is identified by its encode value.
                intent.putExtra("tradeType",5);
                intent.putExtra("orderId",dataBean.getEncode());
                String price = dataBean.getTPayedAmounts();
                // A null or empty amount becomes 0.0; otherwise it is parsed, so "12.50" becomes
                // 12.5. Non-numeric text throws NumberFormatException.
                intent.putExtra("totalPrice",TextUtils.isEmpty(price) ? 0.0 : Double.parseDouble(price));
                intent.putExtra("productPoint",dataBean.getLimitPoint());
                intent.putExtra("freezeAmounts",dataBean.getFreezeAmounts());
                intent.putExtra("setIndex",2);
                startActivity(intent);
            }
        });

        adapter.setSelectSchemeClickListener(new NewServerOrdersListAdapter.OnSelectSchemeClickListener() {
            @Override
            public void onSelectSchemeClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean dataBean) {
                // Opens the scheme page in the web view; the share fields feed that screen's share
                // action.
                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                intent.putExtra("url", dataBean.getSolutionUrl());
                intent.putExtra("title", "方案详情");
                intent.putExtra("requirementId", dataBean.getRequirementId());

                intent.putExtra("shareName", dataBean.getServiceName());
                intent.putExtra("shareDesc", dataBean.getKeywords());
                intent.putExtra("sharePicUrl", dataBean.getPic());
                intent.putExtra("shareContentUrl", dataBean.getShareUrl());
                startActivity(intent);
            }
        });

        adapter.setEvaluateClickListener(new NewServerOrdersListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean dataBean) {
                Intent intent = new Intent(getContext(),MyWebViewActivity.class);
                // The review page URL is built from baseUrl, the session key as UserId, and the
                // order's OrderServiceId.
                intent.putExtra("url",ApiEndpoints.baseUrl+"OrderConfirm/ServiceCommentary?UserId="+MyAppLication.getInstance().getSessionKey()+"&OrderServiceId="+ dataBean.getOrderServiceId());
                intent.putExtra("title","发表评价");
                startActivity(intent);
            }
        });

        adapter.setDeleteClickListener(new NewServerOrdersListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, final ServiceOrderListModel.DataBean dataBean) {
                // Checks the same flag as cancel, so a delete popup cannot open over a cancel
                // popup.
                if (cancelPopupShowing)return;

                ConfirmPopup2 popup = new ConfirmPopup2(getContext(),activity,mRefreshLayout) {
                    @Override
                    public void onConfirm() {
                        deleteOrder(dataBean.getOrderServiceId(),dataBean.getIsWorkOrder());
                    }

                    @Override
                    protected void onShown(boolean showing) {
                        cancelPopupShowing = showing;
                    }

                    @Override
                    protected void onDismissed(boolean showing) {
                        cancelPopupShowing = showing;
                    }

                    @Override
                    public void onCancel() {

                    }
                };

                popup.show("提示","确定要删除订单吗？","取消", "确定");
            }
        });

        adapter.setCancelRefundClickListener(new NewServerOrdersListAdapter.OnCancelRefundClickListener() {
            @Override
            public void onCancelRefundClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean dataBean) {
               // Unlike cancel and delete, this runs with no confirmation step.
               cancelRefund(dataBean.getCustomerId());
            }
        });

        adapter.setCountdownFinishListener(new NewServerOrdersListAdapter.OnCountdownFinishListener() {
            @Override
            public void onCountdownFinished() {
                // When an order's countdown runs out, the list is reloaded from page 1 so it
                // shows the server's new state.
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    private void loadOrders(){
        // Re-fetches the last received page; most callers reset pageIndex to 1 first.
        loadOrders(pageIndex);
    }

    /**
     * Fetches the given page of orderType orders; it becomes pageIndex once a response arrives.
     * Page 1 replaces the list and later pages append to it. loadingPopup is handed to both the
     * transformer and the subscriber.
     */
    private void loadOrders(final int page){
        apiService.getServiceOrders(orderType,page,pageSize)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity)activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String responseB) {
                        LogUtils.log(TAG,"获取服务订单数据列表信息成功："+responseB);
                        mRefreshLayout.complete();

                        // The requested page is committed only now, on success.
                        pageIndex = page;
                        dataLoaded = true;
                        needRefresh = true;

                        if (pageIndex == 1 ){//第一页
                            // The list is cleared before parsing, so a page 1 response that fails
                            // to parse still leaves the list empty and shows emptyView.
                            adapter.dataList.clear();
                            adapter.notifyDataSetChanged();
                        }

                        ServiceOrderListModel model = GsonUtils.fromJson(responseB,ServiceOrderListModel.class);
                        if (model != null){
                            List<ServiceOrderListModel.DataBean> dataList = model.getData();
                            if (dataList != null&& dataList.size() > 0){
                                // Only a short first page ends paging early; for example, 7 items
                                // sets hasMore to false. A short later page keeps hasMore true, so
                                // the end is found when the next page comes back empty.
                                if (pageIndex == 1 && dataList.size() < 10){
                                    hasMore = false;
                                    mRefreshLayout.onNoMore();
                                }else hasMore = true;

                                adapter.dataList.addAll(dataList);
                                adapter.notifyDataSetChanged();
                                // Returning here skips the empty-result handling below.
                                return;
                            }
                        }

                        // No orders on page 1 means the list is empty; no orders on a later page
                        // means paging is finished.
                        if (pageIndex == 1){
                            mRefreshLayout.setCreateView(emptyView);
                        }else{
                            hasMore = false;
                            mRefreshLayout.onNoMore();
                        }
                    }
                });
    }

    @Override
    public void handleEvent(Object... params) {

    }

    /**
     * On success, refreshes through the broadcast rather than a direct reload, so any receiver
     * registered for the action reloads, including this fragment's.
     */
    private void cancelOrder(final String orderId, String isWorkOrder){
        apiService.cancelServiceOrder(orderId,isWorkOrder)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity)activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String responseB) {
                        ToastUtil.show("取消服务订单成功!");
                        LogUtils.log(TAG,"请求取消服务订单成功："+responseB );
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    private void deleteOrder(String orderId,String isWorkOrder){
        apiService.deleteServiceOrder(orderId,isWorkOrder)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity)activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String responseB) {
                        ToastUtil.show("删除服务订单成功!");
                        LogUtils.log(TAG,"请求删除服务订单成功："+ responseB);
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    /**
     * Same flow as cancelOrder, but keyed by customer id and with no log line.
     */
    private void cancelRefund(String customerId){
        apiService.cancelRefund(customerId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity)activity,loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String responseB) {
                        ToastUtil.show("取消服务退款成功!");
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again before reloading from page 1.
            if (intent != null && TextUtils.equals(intent.getAction(),"aibici.broadcast.refreshserverorder")){
                LogUtils.log(TAG,"NewPayServerOrdersFragment广播刷新服务订单数据");
                pageIndex = 1;
                loadOrders();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null){
            // Stops the adapter's countdown timers so they cannot fire on a torn-down view.
            adapter.cancelAllCountDowns();
        }
        // Clearing these lets onResume on a recreated view fetch page 1 again.
        dataLoaded = false;
        needRefresh = false;
        pageIndex = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        getContext().unregisterReceiver(refreshReceiver);
        dataLoaded = false;
        needRefresh = false;
    }
}
