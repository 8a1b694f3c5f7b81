/*
 * Shows a paged list of product orders filtered by one fixed status code, and lets the user open,
 * pay, evaluate, delete, cancel or confirm receipt of each order. initView builds the empty view,
 * registers a broadcast receiver and wires the refresh view and the adapter's row callbacks.
 * loadOrders is the single fetch path and is driven by pageNo, which pull-to-refresh, load-more,
 * onResume, lazyLoad and the receiver each set before calling it. Delete, cancel and confirm each
 * call the server and then send the refresh broadcast, which this fragment's own receiver catches
 * to reload page 1. The flags hasLoaded, hasData and hasMore decide when reloading and paging
 * happen, and they are reset when the view or fragment is destroyed.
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

public class NewEvaluateProductOrdersFragment extends NewMyBaseFragment {

    private static final String TAG = "NewEvaluateProductOrdersFragment";

    /**
     * Status filter passed unchanged to every order request; its meaning is set by the server.
     */
    private static final String ORDER_STATUS = "4";
    /**
     * Assigned by the generated ViewBinding class, so it is null before binding and after unbind.
     */
    @BindView(R.id.inculde_new_product_order_refresh_layout)
    CustomRefreshView mRefreshLayout;
    /**
     * Inflated once in initView and reused; the refresh view shows it in place of the list when
     * page 1 comes back empty.
     */
    private View emptyView;
    Button mallButton;

    private NewProductOrderListAdapter adapter;
    /**
     * 1-based page number read by loadOrders. It is set to 1 for a full reload, incremented by
     * load-more, and decremented again when a load-more request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * hasLoaded becomes true after the first successful response, and onResume fetches only while
     * it is false. hasData is also set by each success, so lazyLoad reloads only after at least
     * one load has succeeded.
     */
    private boolean hasLoaded = false;
    private boolean hasData = false;
    /**
     * Decides whether onLoadMore requests the next page; it starts false and is set by each
     * successful response.
     */
    private boolean hasMore;
    /**
     * Blocks stacked confirmation popups; the popup's onFinish and onDismiss callbacks write their
     * flag back here.
     */
    private boolean isPopupShowing = false;

    private WaitingDialog loadingDialog = null;
    /**
     * Catches the refresh action that the delete, cancel and confirm handlers broadcast after a
     * server success. Resetting pageNo first makes the load replace the list rather than append to
     * it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "aibici.broadcast.refreshproductorder")) {
                    LogUtils.log(TAG, "");

                    pageNo = 1;
                    loadOrders();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_product_order;
    }

    @Override
    public void initView() {
        // Created once and shared by every request in this fragment, so the transformer and the
        // subscriber show and hide the same dialog.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        mallButton = (Button) emptyView.findViewById(R.id.include_btn_to_mall);

        // This registration is paired with the unregister call in onDestroy.
        IntentFilter filter = new IntentFilter("aibici.broadcast.refreshproductorder");
        getContext().registerReceiver(refreshReceiver, filter);

        adapter = new NewProductOrderListAdapter(getContext());
        mRefreshLayout.setAdapter(adapter);

        // Only installs listeners; the first fetch comes from onResume while hasLoaded is false.
        tryLazyLoad();
    }

    /**
     * Attaches the refresh and load-more listener and each adapter callback; every row action
     * works on the bean that the adapter passes back for that row.
     */
    private void tryLazyLoad() {
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {

                pageNo = 1;
                loadOrders();
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                // When hasMore is false the event is ignored: no request is made and complete is
                // not called here.
                if (hasMore) {
                    pageNo++;
                    loadOrders();
                    // Ends the load-more indicator after 500 ms, regardless of when the response
                    // arrives. The task goes through runOnUiThread before it touches the view.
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


        adapter.setRowClickListener(new NewProductOrderListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                Intent intent = new Intent(getContext(), ProductOrderDetailActivity.class);
                intent.putExtra("productOrderId", bean.getOrderId());
                startActivity(intent);
            }
        });

        adapter.setPayListener(new NewProductOrderListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                // Passes tradeType 1, the order's encoded id instead of orderId, and the paid
                // amount and points taken from the row.
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);
                intent.putExtra("tradeType", 1);
                intent.putExtra("orderId", bean.getEnCode());
                intent.putExtra("totalPrice", bean.getTPayedAmounts());
                intent.putExtra("productPoint", bean.getPayedPoints());
                startActivity(intent);
            }
        });

        adapter.setEvaluateListener(new NewProductOrderListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                Intent intent = new Intent(getContext(), ProductEvaluateActivity.class);
                intent.putExtra("productOrderId", bean.getOrderId());
                startActivity(intent);
            }
        });

        adapter.setDeleteListener(new NewProductOrderListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(NewProductOrderListAdapter.ViewHolder holder, int position, final ProductOrderListModel.DataBeanX.DataBean bean) {
                // A second tap while a popup is open does nothing.
                if (!isPopupShowing) {
                    ConfirmPopup2 popup = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            // bean is final so the anonymous popup can still read it when the user
                            // confirms.
                            deleteOrder(bean.getOrderId());
                        }


                        @Override
                        protected void onFinish(boolean isFinish) {
                            isPopupShowing = isFinish;
                        }

                        @Override
                        protected void onDismiss(boolean isDismiss) {
                            isPopupShowing = isDismiss;
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    popup.show("", "", "", "");

                }
            }
        });

        adapter.setCancelListener(new NewProductOrderListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(NewProductOrderListAdapter.ViewHolder holder, int position, final ProductOrderListModel.DataBeanX.DataBean bean) {
                if (!isPopupShowing) {
                    ConfirmPopup2 popup = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            cancelOrder(bean.getOrderId());
                        }


                        @Override
                        protected void onFinish(boolean isFinish) {
                            isPopupShowing = isFinish;
                        }

                        @Override
                        protected void onDismiss(boolean isDismiss) {
                            isPopupShowing = isDismiss;
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    popup.show("", "", "", "");
                }
            }
        });

        // Sends the request at once, with no confirmation popup, unlike delete and cancel.
        adapter.setReceiptListener(new NewProductOrderListAdapter.OnReceiptClickListener() {
            @Override
            public void onReceiptClick(NewProductOrderListAdapter.ViewHolder holder, int position, final ProductOrderListModel.DataBeanX.DataBean bean) {
                confirmOrder(bean.getOrderId());
            }
        });

        mallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unwinds the activity stack back to the main tab screen, then starts that screen
                // again with tag 2 in the intent.
                ActivityStack.getInstance().popToActivity(MainTabActivity.class);
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void lazyLoad() {
        if (hasData) {
            pageNo = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLoaded) {
            loadOrders();
        }
    }

    @Override
    public void handleEvent(Object... args) {

    }

    /**
     * Requests the page held in pageNo and applies the result to the adapter. Page 1 clears the
     * list first, and later pages append to it. An empty or unparsable page 1 shows emptyView, and
     * an empty later page ends paging.
     */
    private void loadOrders() {
        OrderApi.getMyProductOrders(ORDER_STATUS, pageNo, pageSize)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String json) {
                        LogUtils.log(TAG, "" + json);
                        mRefreshLayout.complete();
                        hasLoaded = true;
                        hasData = true;
                        // Because the list is cleared before parsing, a page 1 response that fails
                        // to parse still leaves the list empty.
                        if (pageNo == 1) {
                            adapter.dataList.clear();
                        }

                        ProductOrderListModel info = GsonUtils.fromJson(json, ProductOrderListModel.class);
                        if (info != null) {
                            ProductOrderListModel.DataBeanX dataBeanX = info.getData();
                            if (dataBeanX != null) {
                                List<ProductOrderListModel.DataBeanX.DataBean> orderList = dataBeanX.getData();
                                if (orderList != null && orderList.size() > 0) {
                                    // Only page 1 is checked against pageSize. Example: page 1
                                    // with 7 of 10 rows sets hasMore false and shows no-more, and
                                    // page 1 with 10 rows sets it true. A later page with even 3
                                    // rows keeps hasMore true, so the next page is still
                                    // requested.
                                    if (pageNo == 1 && orderList.size() < pageSize) {
                                        hasMore = false;
                                        mRefreshLayout.onNoMore();
                                    } else {
                                        hasMore = true;
                                    }
                                    adapter.dataList.addAll(orderList);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }

                        // Reached when parsing fails, the data is missing, or the returned list is
                        // empty.
                        if (pageNo == 1) {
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
                        if (pageNo > 1) {//加载更多失败,页码退回已加载的页,下次仍请求这一页
                            pageNo--;
                        }
                    }
                });
    }

    /**
     * Called from the receipt button. On success it shows a toast and broadcasts the refresh
     * action, so the receiver reloads the list from page 1.
     */
    private void confirmOrder(final String orderId) {
        OrderApi.getProductOrderPlease(orderId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String json) {
                        LogUtils.log(TAG, "" + json);
                        ToastUtil.show("");

                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    /**
     * Follows the same flow as confirmOrder for the delete request, and is reached only through
     * the delete popup's confirm.
     */
    private void deleteOrder(final String orderId) {
        OrderApi.deleteProductOrder(orderId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String json) {
                        LogUtils.log(TAG, "" + json);
                        ToastUtil.show("");

                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    /**
     * Follows the same flow as confirmOrder for the cancel request, and is reached only through
     * the cancel popup's confirm.
     */
    private void cancelOrder(final String orderId) {
        OrderApi.abolishProductOrder(orderId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String json) {
                        LogUtils.log(TAG, "" + json);
                        ToastUtil.show("");

                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(refreshReceiver);
        hasLoaded = false;
        hasData = false;
    }

    @Override
    public void onDestroyView() {
        // Resetting the flags and the page makes the next onResume after the view is recreated
        // fetch page 1 again.
        super.onDestroyView();
        hasLoaded = false;
        hasData = false;
        pageNo = 1;
    }

}
