/*
 * Shows a paged list of service orders fetched with the fixed status argument "-1", and lets the
 * user act on each row. Every load goes through loadOrders(page). Pull-to-refresh, the refresh
 * broadcast, a finished adapter countdown and a resume before any successful load all start from
 * page 1, while load-more asks for pageIndex + 1 as long as hasMore is true. Cancel, delete and
 * cancel-refund never change the list directly; on success they send the refresh broadcast, and
 * this fragment's own receiver turns it into a page-1 reload. pageIndex, hasMore, dataLoaded and
 * lazyLoadReady are shared by these paths and are reset when the view or fragment is destroyed.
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
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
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

public class NewRefundServerOrdersFragment  extends NewMyBaseFragment  {

    private static final String TAG = "NewRefundServerOrdersFragment";

    @BindView(R.id.inculde_new_server_order_refresh_layout)
    CustomRefreshView mRefreshLayout;

    /**
     * Taken from the empty-state layout only so it can be hidden; no click handler is set on it
     * here.
     */
    Button mallButton;
    /**
     * Empty-state view inflated once in initView and handed to the refresh layout whenever page 1
     * comes back with no orders.
     */
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_server_orders;
    }

    private WaitingDialog loadingPopup = null;
    /**
     * True while a cancel or delete confirmation popup is showing; the popups' onShow and
     * onDismiss callbacks keep it in step, and the click handlers check it so a second popup is
     * not stacked on the first.
     */
    private boolean dialogShowing = false;

    @Override
    public void initView() {
        if (null == loadingPopup) {
            // Created once and reused as the progress dialog for every request in this fragment,
            // since each request transformer and ProgressSubscriber receives it.
            loadingPopup = WaitingDialog.create(activity, true, null);
        }

        // Inflated with no parent so that setCreateView can attach it to the refresh layout later.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        mallButton = (Button) emptyView.findViewById(R.id.include_btn_to_mall);

        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter("aibici.broadcast.refreshserverorder");
        // Pairs with unregisterReceiver in onDestroy; the same action is sent after cancel, delete
        // and cancel-refund succeed, so those actions reload the list through this receiver.
        getContext().registerReceiver(refreshReceiver, intentFilter);
        mallButton.setVisibility(View.GONE);
        adapter = new NewServerOrdersListAdapter(getContext());

        mRefreshLayout.setAdapter(adapter);
        initListeners();
    }

    @Override
    public void lazyLoad() {
        // lazyLoadReady becomes true only after a successful response, so this reload is skipped
        // until the first load, started from onResume, has succeeded.
        if (lazyLoadReady) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataLoaded is set by the first successful response and cleared in onDestroyView, so the
        // list is fetched on first display and again after the view is recreated, but not on every
        // resume.
        if (!dataLoaded) {
            loadOrders();
        }
    }

    private void initListeners() {

        //设置刷新回调
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadOrders();
                // Ends the refresh animation right after the request starts; handleData calls
                // complete again when the response arrives.
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                // hasMore starts false and only responses set it, so load-more does nothing until
                // a first page has arrived holding at least pageSize orders.
                if (hasMore) {
                    // pageIndex is not advanced here but only in handleData, so a failed request
                    // leaves it unchanged and the next load-more asks for the same page again.
                    loadOrders(pageIndex + 1);
                    // The load-more indicator is stopped after a fixed 500 ms rather than when the
                    // response arrives; the callback goes through runOnUiThread before it touches
                    // the view.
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

        adapter.setRowClickListener(new NewServerOrdersListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data) {
                Intent intent = new Intent(getContext(), ServerOrderDetailNewActivity.class);
                intent.putExtra("OrderServiceId", data.getOrderServiceId());
                intent.putExtra("IsWorkOrder", data.getIsWorkOrder());
                startActivity(intent);
            }
        });

        //取消
        adapter.setCancelClickListener(new NewServerOrdersListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data) {
                // Ignores the tap while another confirmation popup is open; the order is cancelled
                // only from onConfirm, and onCancel does nothing.
                if (!dialogShowing) {
                    new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            cancelOrder(data.getOrderServiceId(), data.getIsWorkOrder());
                        }

                        @Override
                        protected void onShow(boolean isShowing) {
                            dialogShowing = isShowing;
                        }

                        @Override
                        protected void onDismiss(boolean isShowing) {
                            dialogShowing = isShowing;
                        }

                        @Override
                        public void onCancel() {
                        }
                    }.showConfirm("提示", "确定要取消订单吗？", "取消", "确定");

                }
            }
        });

        //支付
        adapter.setPayClickListener(new NewServerOrdersListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data) {
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);

                intent.putExtra("tradeType", 5);
                intent.putExtra("orderId", data.getEncode());
                String totalPrice = data.getTPayedAmounts();
                // An empty or null amount is sent as 0.0; otherwise the string is parsed, so
                // "12.50" becomes 12.5.
                intent.putExtra("totalPrice", TextUtils.isEmpty(totalPrice) ? 0.0 : Double.parseDouble(totalPrice));
                intent.putExtra("productPoint", data.getLimitPoint());
                intent.putExtra("freezeAmounts", data.getFreezeAmounts());
                startActivity(intent);
            }
        });

        //查看方案
        adapter.setSelectSchemeClickListener(new NewServerOrdersListAdapter.OnSelectSchemeClickListener() {
            @Override
            public void onSelectSchemeClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data) {
                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                intent.putExtra("url", data.getSolutionUrl());
                intent.putExtra("title", "方案详情");
                intent.putExtra("requirementId", data.getRequirementId());
                intent.putExtra("shareName", data.getServiceName());
                intent.putExtra("shareDesc", data.getKeywords());
                intent.putExtra("sharePicUrl", data.getPic());
                intent.putExtra("shareContentUrl", data.getShareUrl());
                startActivity(intent);
            }
        });

        //评价
        adapter.setEvaluateClickListener(new NewServerOrdersListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data) {

                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                // The comment page URL is built from the base URL, with the session key passed as
                // UserId and the row's OrderServiceId appended.
                intent.putExtra("url", ApiEndpoints.baseUrl + "OrderConfirm/ServiceCommentary?UserId=" + MyAppLication.getInstance().getSessionKey() +
                        "&OrderServiceId=" + data.getOrderServiceId());
                intent.putExtra("title", "发表评价");
                startActivity(intent);
            }
        });

        //删除订单
        adapter.setDeleteClickListener(new NewServerOrdersListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data) {
                // Same guard as the cancel popup; deleteOrder runs only from onConfirm.
                if (!dialogShowing) {
                    new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            deleteOrder(data.getOrderServiceId(), data.getIsWorkOrder());
                        }

                        @Override
                        protected void onShow(boolean isShowing) {
                            dialogShowing = isShowing;
                        }

                        @Override
                        protected void onDismiss(boolean isShowing) {
                            dialogShowing = isShowing;
                        }

                        @Override
                        public void onCancel() {
                        }
                    }.showConfirm("提示", "确定要删除订单吗？", "取消", "确定");

                }
            }
        });

        //取消申请退款
        adapter.setCancelRefundClickListener(new NewServerOrdersListAdapter.OnCancelRefundClickListener() {
            @Override
            public void onCancelRefundClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data) {
                // Unlike cancel and delete, this runs at once with no confirmation popup, and it
                // sends the row's customer id rather than its order id.
                cancelRefund(data.getCustomerId());
            }
        });

        //倒计时结束后重新加载列表
        adapter.setCountdownFinishListener(new NewServerOrdersListAdapter.OnCountdownFinishListener() {
            @Override
            public void onCountdownFinished() {
                // When any row's countdown finishes, the whole list is reloaded from page 1 rather
                // than only that row.
                pageIndex = 1;
                loadOrders();
            }
        });
    }


    /**
     * 加载订单列表数据
     */

    private void loadOrders() {
        loadOrders(pageIndex);
    }

    private void loadOrders(final int page) {
        // The page becomes pageIndex once a response arrives. Page 1 replaces the list and later
        // pages append to it. The cast requires the host activity to be an RxAppCompatActivity.
        apiService.getServiceOrders(statusFilter, page, pageSize).compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String s) {
                LogUtils.log(TAG, "获取服务订单数据列表信息成功：" + s);
                mRefreshLayout.complete();
                // Recording the page only here keeps pageIndex at the last page that actually
                // loaded.
                pageIndex = page;
                dataLoaded = true;
                // Setting this flag is what allows later lazyLoad calls to reload page 1.
                lazyLoadReady = true;

                // Page 1 clears the list before the reply is parsed, so an empty or null reply
                // leaves the list empty.
                if (pageIndex == 1) {
                    adapter.dataList.clear();
                    adapter.notifyDataSetChanged();
                }
                ServiceOrderListModel serviceOrderModel = GsonUtils.fromJson(s, ServiceOrderListModel.class);
                if (serviceOrderModel != null) {
                    List<ServiceOrderListModel.DataBean> dataBeans = serviceOrderModel.getData();
                    if (dataBeans != null && dataBeans.size() > 0) {

                        // Only page 1 is compared with pageSize. With pageSize 10, a first page of
                        // 7 orders sets hasMore false and shows the no-more footer, while a first
                        // page of 10 sets it true. Any non-empty later page, even a short one,
                        // keeps hasMore true, so the end is found only when a later page comes
                        // back empty.
                        if (pageIndex == 1 && dataBeans.size() < pageSize) {
                            hasMore = false;
                            mRefreshLayout.onNoMore();
                        } else {
                            hasMore = true;
                        }
                        adapter.dataList.addAll(dataBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the empty-state view; an empty later page ends
                        // paging.
                        if (pageIndex == 1) {
                            //设置数据为空的控件
                            mRefreshLayout.setCreateView(emptyView);
                        } else {
                            hasMore = false;
                            mRefreshLayout.onNoMore();
                        }
                    }
                } else {

                    // A null model is handled the same way as an empty data list.
                    if (pageIndex == 1) {
                        //设置数据为空的控件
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
    public void handleEvent(Object... paramsObjs) {

    }


    /**
     * 广播接收器
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Checks the action even though the filter already matches it, then restarts from
                // page 1.
                if (TextUtils.equals(intent.getAction(), "aibici.broadcast.refreshserverorder")) {
                    LogUtils.log(TAG, "NewRefundServerOrdersFragment广播刷新服务订单数据");
                    pageIndex = 1;
                    loadOrders();
                }
            }
        }
    };

    /**
     * Whether load-more may request another page; false until a response sets it.
     */
    private boolean hasMore;

    /**
     * Last page that loaded successfully, or 1 after a reset; load-more requests pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Orders requested per page, and also the threshold that decides whether page 1 is the only
     * page.
     */
    private int pageSize = 10;
    /**
     * Passed unchanged as the status argument of every list request.
     */
    private String statusFilter = "-1";
    /**
     * True once a list response has been handled; gates the load in onResume.
     */
    private boolean dataLoaded = false;
    /**
     * Set by the first successful response; until then lazyLoad does nothing.
     */
    private boolean lazyLoadReady = false;
    private NewServerOrdersListAdapter adapter;

    //取消订单
    private void cancelOrder(String orderId, String isWorkOrder) {
        apiService.cancelServiceOrder(orderId, isWorkOrder).compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String s) {
                ToastUtil.show("取消服务订单成功!");
                LogUtils.log(TAG, "请求取消服务订单成功：" + s);
                //刷新列表
                Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                // Sent instead of reloading directly; refreshReceiver, registered in initView,
                // catches it and reloads page 1, and any other receiver registered for this action
                // gets it too.
                getContext().sendBroadcast(intent);
            }
        });
    }

    //删除订单
    private void deleteOrder(String orderId, String isWorkOrder) {
        apiService.deleteServiceOrder(orderId, isWorkOrder).compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String s) {
                ToastUtil.show("删除服务订单成功!");
                LogUtils.log(TAG, "请求删除服务订单成功：" + s);
                //刷新列表
                Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                // Same broadcast as after cancelling, so the deleted order disappears through the
                // page-1 reload.
                getContext().sendBroadcast(intent);
            }
        });

    }

    //取消申请退款
    private void cancelRefund(String customerId) {
        // Same flow as cancelOrder, but the success path writes no log line.
        apiService.cancelRefund(customerId).compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String s) {
                ToastUtil.show("取消服务退款成功!");
                //刷新列表
                Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                getContext().sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Cancels the adapter's row countdowns along with the view; their finish listener is
            // what triggers a page-1 reload.
            adapter.cancelAllCountDowns();
        }

        // Resetting these makes the next onResume fetch page 1 again for a recreated view, and
        // blocks lazyLoad until that fetch succeeds.
        dataLoaded = false;
        lazyLoadReady = false;
        pageIndex = 1;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initView registered; both calls go through getContext().
        getContext().unregisterReceiver(refreshReceiver);
        dataLoaded = false;
        lazyLoadReady = false;
    }
}
