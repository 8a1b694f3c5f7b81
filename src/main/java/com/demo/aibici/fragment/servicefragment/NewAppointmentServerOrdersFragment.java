/*
 * Shows the user's service orders as a paged list in a CustomRefreshView, loading them with
 * OrderApi.getServiceOrders using a fixed status filter and a page size of 10. initView creates
 * the shared waiting dialog and the empty view, registers a broadcast receiver, and attaches the
 * adapter. It then wires the pull-to-refresh, load-more and per-row button callbacks. Row buttons
 * either open another activity or send a cancel, delete or cancel-refund request. Each of those
 * requests, on success, sends the refresh broadcast that this fragment's own receiver turns into a
 * page-1 reload. Paging and reload state lives in pageIndex, hasMore, dataLoaded and needsReload;
 * handleData writes these fields, and onDestroyView and onDestroy reset them.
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
 * 预约服务新的服务订单fragment
 */
public class NewAppointmentServerOrdersFragment extends NewMyBaseFragment {
    private static final String TAG = "NewAppointmentServerOrdersFragment";

    /**
     * Must be bound before initView runs, because initView sets the adapter on it and later code
     * shows the empty view and the no-more state through it.
     */
    @BindView(R.id.inculde_new_server_order_refresh_layout)
    CustomRefreshView mRefreshLayout;

    /**
     * Not part of the fragment layout: initView looks it up inside emptyView and hides it.
     */
    Button toMallButton;

    private NewServerOrdersListAdapter orderAdapter;

    /**
     * Created once in initView and handed to every request's transformer and subscriber, so list
     * loads, cancel, delete and cancel-refund all drive this one dialog.
     */
    private WaitingDialog loadingPopup = null;
    /**
     * Set from the confirm popups' show and dismiss callbacks; while it is true, cancel and delete
     * taps open no second popup.
     */
    private boolean popupShowing = false;

    /**
     * Written only in handleData; onLoadMore asks for the next page only while it is true.
     */
    private boolean hasMore;

    /**
     * Sent unchanged as the status filter of every list request.
     */
    private String orderStatus = "0";
    /**
     * Page last shown on screen; refresh, the broadcast and the countdown callback reset it to 1
     * before loading.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private View emptyView;//数据列表为空时的界面

    /**
     * 数据是否已成功加载过的标记，未加载过时在onResume中加载数据
     */
    private boolean dataLoaded = false;
    /**
     * 需要重新加载数据的标记
     */
    private boolean needsReload = false;

    /**
     * 广播接收器
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check guards onReceive, and the action check repeats the filter given at
            // registration.
            if (null != intent && TextUtils.equals(intent.getAction(), "aibici.broadcast.refreshserverorder")) {
                LogUtils.info(TAG, "NewAppointmentServerOrdersFragment广播刷新服务订单数据");
                // Resetting to 1 makes handleData clear the old rows before adding the reply.
                pageIndex = 1;
                loadOrders();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_server_orders;
    }

    @Override
    public void handleEvent(Object... object) {

    }

    @Override
    public void initView() {
        // The null check keeps the first dialog when initView runs again for a recreated view.
        if (null == loadingPopup) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }

        //初始化数据列表为空时界面
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        toMallButton = (Button) emptyView.findViewById(R.id.include_btn_to_mall);

        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter("aibici.broadcast.refreshserverorder");
        // Cancel, delete and cancel-refund in this class send this same action, so each successful
        // change reloads the list through onReceive.
        getContext().registerReceiver(refreshReceiver, intentFilter);

        //隐藏去商城按钮
        toMallButton.setVisibility(View.GONE);

        // The adapter must exist before tryLazyLoad, which attaches every row listener to it.
        orderAdapter = new NewServerOrdersListAdapter(getContext());
        mRefreshLayout.setAdapter(orderAdapter);

        //设置刷新和列表按钮的监听事件
        tryLazyLoad();
    }

    @Override
    public void lazyLoad() {
        // needsReload becomes true only after a successful load, so the first load is left to
        // onResume and later visits refresh page 1.
        if (needsReload) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // dataLoaded stays false until a response arrives, so each resume retries until one load
        // succeeds; onDestroyView clears it again.
        if (!dataLoaded) {
            loadOrders();
        }
    }

    /**
     * Wires the list's refresh and load-more callbacks and every adapter button callback; it
     * starts no request itself.
     */
    private void tryLazyLoad() {
        // 设置刷新事件
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadOrders();
                // complete() runs right after the request starts, so the pull indicator ends
                // before the reply; handleData calls it again on success.
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                // pageIndex advances only when the next page arrives, so a failed request asks
                // for the same page again.
                if (hasMore) {
                    loadOrders(pageIndex + 1);
                    // 延迟结束加载更多状态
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
                    }, 500L);
                }
            }
        });

        //设置item点击事件
        orderAdapter.setRowClickListener(new NewServerOrdersListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean bean) {
                //跳转到服务订单详情界面
                Intent intent = new Intent(getContext(), ServerOrderDetailNewActivity.class);
                // The detail screen gets the same id and IsWorkOrder pair that cancelOrder and
                // deleteOrder send to the server.
                intent.putExtra("OrderServiceId", bean.getOrderServiceId());//订单Id
                intent.putExtra("IsWorkOrder", bean.getIsWorkOrder());//服务订单的类型
                startActivity(intent);
            }
        });

        //设置订单取消按钮点击事件
        orderAdapter.setCancelClickListener(new NewServerOrdersListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean bean) {
                if (!popupShowing) {//如果弹窗没有显示，就显示弹窗，以防多次重复点击
                    // The popup is anchored to the list view, and only its confirm button sends a
                    // request.
                    ConfirmPopup2 takePhotoPopup = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {//点击了确定按钮
                            //请求取消本条订单的网络接口
                            cancelOrder(bean.getOrderServiceId(), bean.getIsWorkOrder());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onPopupShow(boolean popDismiss) {
                            popupShowing = popDismiss;
                        }

                        @Override
                        protected void onPopupDismiss(boolean popDismiss) {
                            popupShowing = popDismiss;
                        }
                    };
                    takePhotoPopup.showPopup("提示", "确定要取消订单吗？", "取消", "确定");
                }
            }
        });

        //设置订单去付款按钮点击事件
        orderAdapter.setPayClickListener(new NewServerOrdersListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean bean) {
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);
                intent.putExtra("tradeType", 5);//交易类型
                intent.putExtra("orderId", bean.getEncode());//加密的订单Id
                String totalPrice = bean.getTPayedAmounts();
                // An empty amount becomes 0, and the ternary widens that int to double, so this
                // extra is always a double; a non-numeric string makes parseDouble throw
                // NumberFormatException.
                intent.putExtra("totalPrice", TextUtils.isEmpty(totalPrice) ? 0 : Double.parseDouble(totalPrice));//总价格
                intent.putExtra("productPoint", bean.getLimitPoint());//积分
                intent.putExtra("freezeAmounts", bean.getFreezeAmounts());//冻结金额
                startActivity(intent);
            }
        });

        //设置订单查看方案按钮点击事件
        orderAdapter.setSelectSchemeClickListener(new NewServerOrdersListAdapter.OnSelectSchemeClickListener() {
            @Override
            public void onSelectSchemeClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean bean) {
                Intent intent;
                // Opens the solution page with a fixed title, the requirement id and four share
                // fields taken from the row.
                intent = new Intent(getContext(), MyWebViewActivity.class);
                intent.putExtra("url", bean.getSolutionUrl());//url
                intent.putExtra("title", "方案详情");//标题
                intent.putExtra("requirementId", bean.getRequirementId());//需求Id

                intent.putExtra("shareName", bean.getServiceName());//分享标题
                intent.putExtra("shareDesc", bean.getKeywords());//分享描述
                intent.putExtra("sharePicUrl", bean.getPic());//分享图片
                intent.putExtra("shareContentUrl", bean.getShareUrl());//分享内容Url
                startActivity(intent);
            }
        });

        //设置订单评价按钮点击事件
        orderAdapter.setEvaluateClickListener(new NewServerOrdersListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean bean) {
                //打开web页面
                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                // The page URL is ApiEndpoints.userId followed by the commentary path, with the
                // session key sent as UserId together with the row's order id.
                intent.putExtra("url", ApiEndpoints.userId + "OrderConfirm/ServiceCommentary?UserId="
                        + MyAppLication.getInstance().getSessionKey() + "&OrderServiceId=" + bean.getOrderServiceId());
                intent.putExtra("title", "发表评价");
                startActivity(intent);
            }
        });

        //设置订单删除按钮点击事件
        orderAdapter.setDeleteClickListener(new NewServerOrdersListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean bean) {
                if (!popupShowing) {//如果弹窗没有显示，就显示弹窗，以防多次重复点击
                    ConfirmPopup2 takePhotoPopup = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {//点击了确定按钮
                            //请求删除本条订单的网络接口
                            deleteOrder(bean.getOrderServiceId(), bean.getIsWorkOrder());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onPopupShow(boolean popDismiss) {
                            popupShowing = popDismiss;
                        }

                        @Override
                        protected void onPopupDismiss(boolean popDismiss) {
                            popupShowing = popDismiss;
                        }
                    };
                    takePhotoPopup.showPopup("提示", "确定要删除订单吗？", "取消", "确定");
                }
            }
        });


        //设置订单取消退款按钮点击事件
        orderAdapter.setCancelRefundClickListener(new NewServerOrdersListAdapter.OnCancelRefundClickListener() {
            @Override
            public void onCancelRefundClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean bean) {
                //请求取消退款的网络接口
                cancelRefund(bean.getCustomerId());
            }
        });

        //设置订单列表倒计时结束回调
        orderAdapter.setCountdownFinishListener(new NewServerOrdersListAdapter.OnCountdownFinishListener() {
            @Override
            public void onCountdownFinished() {
                // Reloads page 1 when an order's countdown ends.
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    /**
     * 加载订单数据列表
     */
    private void loadOrders() {
        loadOrders(pageIndex);
    }

    /**
     * page is captured so the reply can store it in pageIndex; activity must be an
     * RxAppCompatActivity or the cast throws ClassCastException.
     */
    private void loadOrders(final int page) {
        // The page becomes pageIndex once a response arrives. loadingPopup is shared by every
        // request made in this fragment.
        OrderApi.getServiceOrders(orderStatus, page, pageSize)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.info(TAG, "获取服务订单数据列表信息成功：" + result);
                        mRefreshLayout.complete();
                        pageIndex = page;

                        // Both flags become true on the first success: dataLoaded keeps onResume
                        // from loading again, and needsReload lets lazyLoad refresh.
                        dataLoaded = true;
                        needsReload = true;

                        // On page 1 the old rows are cleared first, so a refresh replaces the list
                        // while later pages append.
                        if (pageIndex == 1) {
                            orderAdapter.dataList.clear();
                            orderAdapter.notifyDataSetChanged();
                        }
                        ServiceOrderListModel serviceOrderListModel = GsonUtils.fromJson(result, ServiceOrderListModel.class);
                        if (serviceOrderListModel != null && serviceOrderListModel.getData() != null && serviceOrderListModel.getData().size() > 0) {
                            List<ServiceOrderListModel.DataBean> dataList = serviceOrderListModel.getData();
                            //更新暂无更多模块的显示和隐藏
                            if (pageIndex == 1 && dataList.size() < 10) {
                                hasMore = false;
                                mRefreshLayout.onNoMore();
                            } else {
                                hasMore = true;
                            }
                            orderAdapter.dataList.addAll(dataList);
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            // An empty or unparsable page 1 shows emptyView, while an empty later
                            // page only stops load-more.
                            if (pageIndex == 1) {
                                mRefreshLayout.setCreateView(emptyView);
                            } else {
                                hasMore = false;
                                mRefreshLayout.onNoMore();
                            }
                        }
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param isWorkOrder
     */
    private void cancelOrder(String orderId, String isWorkOrder) {
        // On success the refresh broadcast reaches this fragment's own receiver, which reloads
        // page 1.
        OrderApi.cancelServiceOrder(orderId, isWorkOrder)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String result) {
                        ToastUtil.show("取消服务订单成功!");
                        LogUtils.info(TAG, "请求取消服务订单成功：" + result);
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    /**
     * 删除订单
     *
     * @param orderId
     * @param isWorkOrder
     */
    private void deleteOrder(String orderId, String isWorkOrder) {
        // Same success path as cancelOrder: a toast, a log line, then the refresh broadcast.
        OrderApi.deleteServiceOrder(orderId, isWorkOrder)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String result) {
                        ToastUtil.show("删除服务订单成功!");
                        LogUtils.info(TAG, "请求删除服务订单成功：" + result);
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    /**
     * 取消退款
     *
     * @param customerId
     */
    private void cancelRefund(String customerId) {
        // Same flow as cancelOrder, but with no log line on success.
        OrderApi.cancelRefund(customerId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String result) {
                        ToastUtil.show("取消服务退款成功!");
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderAdapter != null) {
            // Stops the adapter's countdowns so that none of them calls onCountdownFinished after
            // the view is gone.
            orderAdapter.cancelAllCountDowns();
        }
        // 重置加载标记
        dataLoaded = false;
        needsReload = false;
        // With these reset, the recreated view loads page 1 again through onResume.
        pageIndex = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the receiver stays active from view creation
        // until the fragment itself is destroyed.
        getContext().unregisterReceiver(refreshReceiver);
        // 重置加载标记
        dataLoaded = false;
        needsReload = false;
    }
}
