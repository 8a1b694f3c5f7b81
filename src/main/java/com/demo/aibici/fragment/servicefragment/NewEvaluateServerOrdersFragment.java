/*
 * Shows a paged list of service orders with status "2" and routes each row action to the detail,
 * payment, scheme, evaluation, cancel, delete or refund-cancel flow. The overload loadOrders(page)
 * is the single fetch path. Refresh, load-more, lazyLoad, onResume, the countdown listener and the
 * refresh broadcast all feed it, and its response handler updates pageIndex, hasMore and the two
 * load flags. Cancel, delete and refund-cancel requests do not touch the list themselves; on
 * success they send the refresh broadcast, and this fragment's own receiver turns it into a page-1
 * reload. The receiver is registered in initView and unregistered in onDestroy.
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
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.example.refreshview.CustomRefreshView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 待评价服务订单列表（订单状态 2）
 */
public class NewEvaluateServerOrdersFragment extends NewMyBaseFragment {

    private static final String LOG_TAG = "NewEvaluateServerOrdersFragment";

    /**
     * Assigned from the layout by NewEvaluateServerOrdersFragment_ViewBinding; it hosts the
     * adapter, the empty view and the refresh and load-more callbacks.
     */
    @BindView(R.id.inculde_new_server_order_refresh_layout)
    CustomRefreshView mRefreshLayout;
    private NewServerOrdersListAdapter orderAdapter;
    /**
     * Inflated without a parent and handed to the refresh layout only when page 1 comes back with
     * no orders or an unparsable body.
     */
    private View emptyView;
    /**
     * One waiting dialog shared by every request in this fragment; it is created once and reused
     * if initView runs again.
     */
    private WaitingDialog loadingPopup = null;
    /**
     * Mirrors the status a confirm popup reports at start and end; while it is true, further
     * cancel or delete taps return at once.
     */
    private boolean isProcessing = false;
    /**
     * Button inside emptyView, hidden in initView.
     */
    Button toMallButton;

    // 订单状态
    private String orderStatus = "2";
    /**
     * Last page number the server answered for; load-more asks for pageIndex + 1, and only the
     * response handler advances it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set by each non-empty or empty response; while it is false, onLoadMore does nothing.
     */
    private boolean hasMore;
    private boolean dataLoaded = false; // 标记数据是否已经加载过，避免重复加载
    /**
     * Becomes true after the first successful response, so lazyLoad does not repeat the initial
     * fetch.
     */
    private boolean listReady = false; // 标记列表是否已完成首次加载

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_server_orders;
    }

    @Override
    public void initView() {
        // The dialog must exist before any request passes it to the transformer and subscriber.
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        toMallButton = (Button) emptyView.findViewById(R.id.include_btn_to_mall);

        // Listens for the same action that cancelOrder, deleteOrder and refundOrder send, so a
        // successful action triggers a page-1 reload here.
        IntentFilter filter = new IntentFilter("aibici.broadcast.refreshserverorder");
        getContext().registerReceiver(refreshReceiver, filter);
        toMallButton.setVisibility(View.GONE);
        // The adapter must be created before tryLazyLoad attaches its click listeners to it.
        orderAdapter = new NewServerOrdersListAdapter(getContext());
        mRefreshLayout.setAdapter(orderAdapter);
        tryLazyLoad();
    }

    // 全局广播机制来刷新数据
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "aibici.broadcast.refreshserverorder")) {
                LogUtils.log(LOG_TAG, "NewEvaluateServerOrdersFragment广播刷新服务订单数据");
                // Resetting to page 1 makes the response handler clear the old rows before adding
                // the fresh ones.
                pageIndex = 1;
                loadOrders();
            }
        }
    };

    @Override
    public void lazyLoad() {
        // Before the first response, loading is left to onResume; this path only re-fetches once a
        // list exists.
        if (listReady) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataLoaded stays false until a response is handled, so each resume retries until one
        // load succeeds; onDestroyView clears it again.
        if (!dataLoaded) {
            loadOrders();
        }
    }

    private void tryLazyLoad(){
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // 刷新，请求网络数据
                pageIndex = 1;
                loadOrders();
                // complete() runs right away here, and the response handler calls it again when
                // data arrives.
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                //加载更多,添加数据
                if (hasMore) {
                    // pageIndex is not advanced here: with pageIndex 2 this requests page 3, and
                    // pageIndex becomes 3 only when that response is handled.
                    loadOrders(pageIndex + 1);
                    // 延迟 500 毫秒后在主线程结束加载状态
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

        orderAdapter.setRowClickListener(new NewServerOrdersListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int postion, ServiceOrderListModel.DataBean bean) {
                Intent goOrderDetailIntent = new Intent(getContext(), ServerOrderDetailNewActivity.class);
                goOrderDetailIntent.putExtra("OrderServiceId", bean.getOrderServiceId());
                goOrderDetailIntent.putExtra("IsWorkOrder", bean.getIsWorkOrder());
                startActivity(goOrderDetailIntent);
            }
        });

        orderAdapter.setCancelClickListener(new NewServerOrdersListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int postion, final ServiceOrderListModel.DataBean item) {
                if (isProcessing) {
                    return;
                }
                // onConfirm sends the cancel request with the row's order id and work-order flag;
                // onStart and onEnd keep isProcessing in step with the popup.
                ConfirmPopup2 confirmPopup2 = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {

                    @Override
                    public void onConfirm() {
                        cancelOrder(item.getOrderServiceId(), item.getIsWorkOrder());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    protected void onStart(boolean status) {
                        isProcessing = status;
                    }

                    @Override
                    protected void onEnd(boolean status) {
                        isProcessing = status;
                    }
                };
                confirmPopup2.show("提示", "确定要取消订单吗？", "取消", "确定");
            }
        });

        orderAdapter.setPayClickListener(new NewServerOrdersListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int postion, ServiceOrderListModel.DataBean bean) {
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);
                intent.putExtra("tradeType", 5);
                intent.putExtra("orderId", bean.getEncode());
                // An empty or null amount gives a total of 0; otherwise the text is parsed, so
                // "12.50" gives 12.5.
                double total = 0;
                String TPayedAmounts = bean.getTPayedAmounts();
                if (!TextUtils.isEmpty(TPayedAmounts)) {
                    total = Double.parseDouble(TPayedAmounts);
                }
                intent.putExtra("totalPrice", total);
                intent.putExtra("productPoint", bean.getLimitPoint());
                intent.putExtra("freezeAmounts", bean.getFreezeAmounts());
                startActivity(intent);
            }
        });

        orderAdapter.setSelectSchemeClickListener(new NewServerOrdersListAdapter.OnSelectSchemeClickListener() {
            @Override
            public void onSelectSchemeClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int postion, ServiceOrderListModel.DataBean bean) {
                Intent schemeIntent = new Intent(getContext(), MyWebViewActivity.class);
                schemeIntent.putExtra("url", bean.getSolutionUrl());
                schemeIntent.putExtra("title", "方案详情");
                schemeIntent.putExtra("requirementId", bean.getRequirementId());
                schemeIntent.putExtra("shareName", bean.getServiceName());
                schemeIntent.putExtra("shareDesc", bean.getKeywords());
                schemeIntent.putExtra("sharePicUrl", bean.getPic());
                schemeIntent.putExtra("shareContentUrl", bean.getShareUrl());
                startActivity(schemeIntent);
            }
        });

        orderAdapter.setEvaluateClickListener(new NewServerOrdersListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int postion, ServiceOrderListModel.DataBean bean) {
                Intent goEvaluateIntent = new Intent(getContext(), MyWebViewActivity.class);
                // Built as ApiEndpoints.userId plus the commentary path, with the session key as
                // UserId and the order id last, e.g. ending "&OrderServiceId=123" for order 123.
                String serviceCommentary = ApiEndpoints.userId + "OrderConfirm/ServiceCommentary?UserId="
                        + MyAppLication.getInstance().getSessionKey()
                        + "&OrderServiceId=" + bean.getOrderServiceId();
                goEvaluateIntent.putExtra("url",serviceCommentary);
                goEvaluateIntent.putExtra("title", "发表评价");
                startActivity(goEvaluateIntent);
            }
        });

        orderAdapter.setDeleteClickListener(new NewServerOrdersListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int postion, final ServiceOrderListModel.DataBean item) {
                if (isProcessing) {
                    return;
                }
                ConfirmPopup2 confirmPopup2 = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {

                    @Override
                    public void onConfirm() {
                        // Same popup flow as cancel, but confirming sends the delete request.
                        deleteOrder(item.getOrderServiceId(), item.getIsWorkOrder());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    protected void onStart(boolean status) {
                        isProcessing = status;
                    }

                    @Override
                    protected void onEnd(boolean status) {
                        isProcessing = status;
                    }
                };
                confirmPopup2.show("提示", "确定要删除订单吗？", "取消", "确定");
            }
        });

        orderAdapter.setCancelRefundClickListener(new NewServerOrdersListAdapter.OnCancelRefundClickListener() {
            @Override
            public void onCancelRefundClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int postion, ServiceOrderListModel.DataBean bean) {
                refundOrder(bean.getCustomerId());
            }
        });

        orderAdapter.setCountdownFinishListener(new NewServerOrdersListAdapter.OnCountdownFinishListener() {
            @Override
            public void onCountdownFinished() {
                // 倒计时结束后刷新列表
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    private void loadOrders() {
        // Refetches the current page; after pageIndex is reset to 1 this is a full reload.
        loadOrders(pageIndex);
    }

    // The page becomes pageIndex once a response arrives.
    private void loadOrders(final int page) {
        // Only handleData is overridden, so on a failed request pageIndex, hasMore and both flags
        // keep their old values.
        orderApi.getServiceOrders(orderStatus, page, pageSize)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {

                    @Override
                    public void handleData(String s) {
                        LogUtils.log(LOG_TAG, "获取服务订单数据列表信息成功：" + s);
                        mRefreshLayout.complete();
                        pageIndex = page;
                        dataLoaded = true; // 标记数据已加载
                        listReady = true; // 列表已完成首次加载
                        // Clearing on page 1 before parsing means a refresh replaces rows, while
                        // later pages append to them.
                        if (pageIndex == 1) {
                            orderAdapter.dataList.clear();
                            orderAdapter.notifyDataSetChanged();
                        }
                        ServiceOrderListModel model = GsonUtils.fromJson(s, ServiceOrderListModel.class);
                        if (model != null) {
                            List<ServiceOrderListModel.DataBean> newDatas = model.getData();
                            if (newDatas != null && newDatas.size() > 0) {
                                // Only page 1 can end paging by being short: 7 orders with
                                // pageSize 10 sets hasMore false, while 10 orders, or any
                                // non-empty later page, keeps hasMore true.
                                if (pageIndex == 1 && newDatas.size() < pageSize) {
                                    hasMore = false;
                                    mRefreshLayout.onNoMore();
                                } else {
                                    hasMore = true;
                                }
                                orderAdapter.dataList.addAll(newDatas);
                                orderAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page 1 shows emptyView; an empty later page ends paging
                                // instead, e.g. page 4 with no rows sets hasMore false.
                                if (pageIndex == 1) {
                                    mRefreshLayout.setCreateView(emptyView);
                                } else {
                                    hasMore = false;
                                    mRefreshLayout.onNoMore();
                                }
                            }
                        } else {
                            // A body that GsonUtils does not turn into a model is handled the same
                            // way as an empty page.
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

    @Override
    public void handleEvent(Object... args) {

    }

    private void cancelOrder(String orderId, String orderType) {
        // On success the list is not edited here; the broadcast reaches refreshReceiver, which
        // reloads page 1.
        orderApi.cancelServiceOrder(orderId, orderType)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        ToastUtil.show("取消服务订单成功!");
                        LogUtils.log(LOG_TAG, "请求取消服务订单成功：" + s);

                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    private void deleteOrder(String orderId, String orderType) {
        // Same flow as cancelOrder, using the delete request.
        orderApi.deleteServiceOrder(orderId, orderType)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        ToastUtil.show("删除服务订单成功!");
                        LogUtils.log(LOG_TAG, "请求删除服务订单成功：" + s);

                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    private void refundOrder(String orderId) {
        // Same flow as cancelOrder, using the refund-cancel request with the id passed in.
        orderApi.cancelRefund(orderId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        ToastUtil.show("取消服务退款成功!");

                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消所有倒计时
        if (orderAdapter != null) {
            // Stops the adapter's countdowns so none can fire onCountdownFinished and start a load
            // after the view is gone.
            orderAdapter.cancelAllCountDowns();
        }
        // Reset so the next view's onResume loads again, starting from page 1.
        dataLoaded = false; // 重置数据加载标记
        listReady = false; // 重置首次加载标记
        pageIndex = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        getContext().unregisterReceiver(refreshReceiver);
        dataLoaded = false; // 重置数据加载标记
        listReady = false; // 重置首次加载标记
    }
}
