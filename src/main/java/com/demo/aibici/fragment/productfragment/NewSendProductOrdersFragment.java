/*
 * Shows a paged, pull-to-refresh list of product orders, and lets the user open, pay for,
 * evaluate, delete, cancel or confirm receipt of each order. Every list request goes through
 * loadOrders, which reads the shared pageIndex and writes hasMore, hasLoaded and needsReload.
 * Refresh, page switches, onResume and a broadcast each reset or advance pageIndex before calling
 * it. Delete, cancel and receipt requests never edit the list directly: on success they send the
 * refresh broadcast, and this fragment's own receiver turns it into a page-1 reload. initView must
 * run before any load, since it builds the dialog, the adapter and the receiver.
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
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.example.refreshview.CustomRefreshView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewSendProductOrdersFragment extends NewMyBaseFragment {
    private static final String TAG = "NewSendProductOrdersFragment";
    /**
     * Sent as the first argument of every list request; nothing in this class changes it.
     */
    private static final String orderType = "2";

    private NewProductOrderListAdapter adapter;
    private View emptyView;
    Button emptyButton;//无数据时的"前去购买"按钮

    @BindView(R.id.inculde_new_product_order_refresh_layout)
    CustomRefreshView mRefreshLayout;
    /**
     * Written by loadOrders after each response and read by onLoadMore; while it is false, pulling
     * up requests nothing.
     */
    private boolean hasMore;//是否还有更多数据


    /**
     * Mirrors whether a confirm popup is open, so repeated delete or cancel taps cannot stack a
     * second popup on the first.
     */
    private boolean isPopupShowing = false;
    /**
     * One dialog shared by every request in this fragment, created only once and passed to both
     * the transformer and the subscriber.
     */
    private WaitingDialog loadingPopup = null;

    /**
     * One-based page number sent with each list request; every full reload sets it to 1, and
     * onError rolls it back when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private boolean hasLoaded = false;//是否已加载过数据

    /**
     * Becomes true only after a list response arrives, so lazyLoad fires no request until onResume
     * has done the first load.
     */
    private boolean needsReload = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_product_order;
    }

    @Override
    public void initView() {
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);

        emptyButton = (Button) emptyView.findViewById(R.id.include_btn_to_mall);

        // confirmReceipt, cancelOrder and deleteOrder send this same action on success, so
        // registering here is what makes those actions refresh the list.
        IntentFilter filter = new IntentFilter("aibici.broadcast.refreshproductorder");
        getContext().registerReceiver(refreshReceiver, filter);

        adapter = new NewProductOrderListAdapter(getContext());
        mRefreshLayout.setAdapter(adapter);

        // Attaches the refresh, paging and button listeners, which need the adapter set above; it
        // starts no request itself.
        tryLazyLoad();
    }

    @Override
    public void lazyLoad() {//切换到当前页面时,已加载过则刷新列表
        // Once a first load has succeeded, every switch back to this page reloads from page 1.
        if (needsReload) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasLoaded stays false until a response arrives and is cleared in onDestroyView, so a
        // recreated view loads again.
        if (!hasLoaded) {
            loadOrders();
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "aibici.broadcast.refreshproductorder")) {
                LogUtils.debug(TAG, "");

                // Page 1 makes loadOrders clear the adapter before filling it, so the list is
                // rebuilt rather than appended to.
                pageIndex = 1;
                loadOrders();//刷新列表
            }
        }
    };

    /**
     * 设置刷新分页及列表按钮的监听
     */
    private void tryLazyLoad() {
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadOrders();
                // complete() runs right after the request starts; loadOrders calls it again when
                // the response arrives.
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                // When hasMore is false, no page is requested and complete() is not called here.
                if (hasMore) {
                    pageIndex++;
                    loadOrders();
                    // The loading state ends after 500 ms whether or not the response has arrived;
                    // the inner runOnUiThread is needed because complete() touches a view.
                    ThreadPool.scheduleDelayed(new Runnable() {
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    mRefreshLayout.complete();
                                }
                            });
                        }
                    }, 500);
                }
            }
        });

        adapter.setRowClickListener(new NewProductOrderListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean data) {
                Intent intent = new Intent(getContext(), ProductOrderDetailActivity.class);
                intent.putExtra("productOrderId", data.getOrderId());
                startActivity(intent);
            }
        });

        adapter.setPayListener(new NewProductOrderListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean data) {
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);
                intent.putExtra("tradeType", 1);
                // Payment identifies the order by getEnCode, while detail, evaluate, delete,
                // cancel and receipt use getOrderId.
                intent.putExtra("orderId", data.getEnCode());
                intent.putExtra("totalPrice", data.getTPayedAmounts());
                intent.putExtra("productPoint", data.getPayedPoints());
                startActivity(intent);
            }
        });

        adapter.setEvaluateListener(new NewProductOrderListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean data) {
                Intent intent = new Intent(getContext(), ProductEvaluateActivity.class);
                intent.putExtra("productOrderId", data.getOrderId());
                startActivity(intent);
            }
        });

        adapter.setDeleteListener(new NewProductOrderListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(NewProductOrderListAdapter.ViewHolder holder, int position, final ProductOrderListModel.DataBeanX.DataBean data) {
                // The popup's show and dismiss callbacks keep isPopupShowing in step with its
                // state, so this check blocks a second popup.
                if (!isPopupShowing) {
                    new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            // Only the server call happens here; the list changes when the
                            // broadcast sent by deleteOrder triggers a reload.
                            deleteOrder(data.getOrderId());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onPopupShow(boolean isSelectImage) {
                            isPopupShowing = isSelectImage;
                        }

                        @Override
                        protected void onPopupDismiss(boolean isSelectImage) {
                            isPopupShowing = isSelectImage;
                        }
                    }.show("", "", "", "");
                }
            }
        });

        adapter.setCancelListener(new NewProductOrderListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(NewProductOrderListAdapter.ViewHolder holder, int position, final ProductOrderListModel.DataBeanX.DataBean data) {
                if (!isPopupShowing) {
                    new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            cancelOrder(data.getOrderId());
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onPopupShow(boolean isSelectImage) {
                            isPopupShowing = isSelectImage;
                        }

                        @Override
                        protected void onPopupDismiss(boolean isSelectImage) {
                            isPopupShowing = isSelectImage;
                        }
                    }.show("", "", "", "");
                }
            }
        });

        adapter.setReceiptListener(new NewProductOrderListAdapter.OnReceiptClickListener() {
            @Override
            public void onReceiptClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean data) {//点击订单确认收货
                // Unlike delete and cancel, receipt is confirmed at once, with no confirmation
                // popup.
                confirmReceipt(data.getOrderId());
            }
        });

        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing any existing main tab activity first means the one started below, with
                // tag 2, is the only instance.
                ActivityStack.getInstance().finishActivity(MainTabActivity.class);
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.putExtra("tag",2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void handleEvent(Object... o) {

    }

    //加载订单列表
    private void loadOrders() {
        apiService.getMyProductOrders(orderType, pageIndex, pageSize)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(TAG, "" + s);
                        mRefreshLayout.complete();
                        hasLoaded = true;
                        needsReload = true;
                        // The old rows are cleared before parsing, so an empty or unparsable first
                        // page still leaves an empty list.
                        if (pageIndex == 1) {
                            adapter.dataList.clear();
                        }
                        ProductOrderListModel model = GsonUtils.fromJson(s, ProductOrderListModel.class);
                        if (model != null) {
                            ProductOrderListModel.DataBeanX dataBeanX = model.getData();
                            if (dataBeanX != null) {
                                List<ProductOrderListModel.DataBeanX.DataBean> data = dataBeanX.getData();
                                if (data != null && data.size() > 0) {
                                    // Only a short first page ends paging here; a short later page
                                    // still sets hasMore true, and the end is found on the next
                                    // pull. With 23 orders and pageSize 10, pages 1 and 2 return
                                    // 10 rows, page 3 returns 3 and keeps hasMore true, and page 4
                                    // comes back empty and reaches onNoMore below.
                                    if (pageIndex == 1 && data.size() < pageSize) {
                                        hasMore = false;
                                        mRefreshLayout.onNoMore();
                                    } else {
                                        hasMore = true;
                                    }
                                    adapter.dataList.addAll(data);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                        // Reached when the model, its data or its list is null or empty: page 1
                        // shows the empty view with its button to the main tab, and a later page
                        // ends paging.
                        if (pageIndex == 1) {
                            mRefreshLayout.setCreateView(emptyView);
                        } else {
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

    //确认收货
    private void confirmReceipt(String orderId) {
        // There is no onError override, so a failed request leaves the list as it is and sends no
        // broadcast.
        apiService.getProductOrderPlease(orderId).compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(TAG, "" + s);
                        ToastUtil.show("");
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);//发送广播，刷新订单列表
                    }
                });
    }

    //取消订单
    private void cancelOrder(String orderId) {
        apiService.abolishProductOrder(orderId).compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(TAG, "" + s);
                        ToastUtil.show("");
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);//发送广播，刷新订单列表
                    }
                });
    }

    //删除订单
    private void deleteOrder(String orderId) {
        apiService.deleteProductOrder(orderId).compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(TAG, "" + s);
                        ToastUtil.show("");
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        // This fragment's receiver picks up the broadcast and reloads page 1 from
                        // the server.
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        getContext().unregisterReceiver(refreshReceiver);
        hasLoaded = false;
        needsReload = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasLoaded = false;
        needsReload = false;
        // Clearing the page and both flags makes the next view behave like a first visit: onResume
        // loads page 1, and lazyLoad waits for that load.
        pageIndex = 1;
    }
}
