/*
 * Shows the user's product orders of every status as a paged list with pull-to-refresh and
 * load-more, and runs the order actions offered by the list adapter. initView builds the adapter,
 * wires its listeners and registers a receiver for the order-refresh broadcast. loadData fetches
 * one page and either replaces or extends the adapter's list, depending on the page field. A
 * successful receipt confirmation, cancellation or deletion sends that broadcast, so the receiver
 * reloads the list from page 1. The loaded flag decides whether onResume or lazyLoad starts a
 * fetch, and onDestroyView resets it.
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

/**
 * 功能： 全部商品订单
 */
public class NewAllProductOrdersFragment extends NewMyBaseFragment {

    private static final String TAG = "NewAllProductOrdersFragment";
    /**
     * Status value sent with every order request from this fragment.
     */
    private static final String ORDER_STATUS_ALL = "0";

    /**
     * Placeholder that loadData gives to the refresh layout when the first page comes back empty;
     * its button leads back to the main tab.
     */
    private View emptyView;
    Button mallButton;
    @BindView(R.id.inculde_new_product_order_refresh_layout)
    CustomRefreshView mRefreshLayout;
    private NewProductOrderListAdapter adapter;
    /**
     * True while another page may exist, and load-more does nothing while it is false; handleData
     * sets it from the size of each response.
     */
    private boolean hasMore;
    /**
     * Set by the confirm popups' show and dismiss callbacks, so a delete or cancel tap is ignored
     * while a popup is open.
     */
    private boolean isProcessing = false;
    /**
     * Shared by every request's transformer and subscriber; created once in initView.
     */
    private WaitingDialog loadingDialog = null;

    /**
     * 1-based page to request next. It is reset to 1 on refresh, broadcast, lazyLoad and
     * onDestroyView, and stepped back when a load-more fails.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Set after the first successful response. onResume fetches only while it is false, and
     * lazyLoad refetches only while it is true.
     */
    private boolean loaded = false;// 标志位，标志已经初始化完成,但已经加载过数据了
    private boolean ready = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_product_order;
    }

    @Override
    public void initView() {
        // Reuses a dialog kept from an earlier view creation, because the field outlives
        // onDestroyView.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
        // Inflated without a parent; it appears only when loadData hands it to the refresh layout.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        mallButton = (Button) emptyView.findViewById(R.id.include_btn_to_mall);
        //IntentFilter对象，指定广播接收器所匹配的Intent
        IntentFilter filter = new IntentFilter("aibici.broadcast.refreshproductorder");
        //注册
        getContext().registerReceiver(refreshReceiver, filter);
        // The adapter must exist before tryLazyLoad runs, because tryLazyLoad attaches all the row
        // and button listeners to it.
        adapter = new NewProductOrderListAdapter(getContext());
        mRefreshLayout.setAdapter(adapter);
        // Despite its name, this only installs listeners; the first fetch comes from onResume.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over, so handleData clears the list before adding the first page.
                page = 1;
                loadData();
                // Runs right after the asynchronous request starts, not when it finishes;
                // handleData calls complete again on success.
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                // Without more pages, nothing is requested and no complete call is scheduled.
                if (hasMore) {
                    page++;
                    loadData();
                    // The loading indicator is closed after 500 ms on the UI thread, whether or
                    // not the page has arrived.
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

        adapter.setRowClickListener(new NewProductOrderListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(NewProductOrderListAdapter.ViewHolder viewHolder, int pos, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                Intent intent = new Intent(getContext(), ProductOrderDetailActivity.class);
                // The detail and evaluate screens receive the order id, while the payment screen
                // receives the order's encoded code instead.
                intent.putExtra("productOrderId", dataBean.getOrderId());
                startActivity(intent);
            }
        });
        adapter.setPayListener(new NewProductOrderListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(NewProductOrderListAdapter.ViewHolder viewHolder, int pos, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);
                // The payment screen gets the constant trade type 1 and index 0 for every order,
                // along with that order's paid amount and points.
                intent.putExtra("tradeType", 1);
                intent.putExtra("orderId", dataBean.getEnCode());
                intent.putExtra("totalPrice", dataBean.getTPayedAmounts());
                intent.putExtra("productPoint", dataBean.getPayedPoints());
                intent.putExtra("setIndex", 0);
                startActivity(intent);
            }
        });
        adapter.setEvaluateListener(new NewProductOrderListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(NewProductOrderListAdapter.ViewHolder viewHolder, int pos, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                Intent intent = new Intent(getContext(), ProductEvaluateActivity.class);
                intent.putExtra("productOrderId", dataBean.getOrderId());
                startActivity(intent);
            }
        });
        adapter.setDeleteListener(new DeleteClickListener());
        adapter.setCancelListener(new CancelClickListener());
        adapter.setReceiptListener(new ReceiptClickListener());
        mallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes any MainTabActivity held in the activity stack first, then starts a new
                // one with the tag extra 2.
                ActivityStack.getInstance().finishActivity(MainTabActivity.class);
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // 标志位，标志已经初始化完成,但已经加载过数据了
        if (loaded) {
            // Only a fragment that has already loaded is refreshed here; the first load is left to
            // onResume.
            page = 1;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // True on the first visit, and again after onDestroyView has reset the flag.
        if (!loaded) {
            loadData();
        }
    }

    @Override
    public void handleEvent(Object... args) {

    }

    /**
     * 订单
     */
    private void loadData() {
        // The cast requires the host activity to be an RxAppCompatActivity; otherwise a
        // ClassCastException is thrown when this runs.
        apiHelper.getMyProductOrders(ORDER_STATUS_ALL, page, pageSize).compose(RxTransformers.<String>requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(TAG, "" + response);
                        mRefreshLayout.complete();
                        loaded = true;
                        ready = true;
                        // Clearing happens before parsing, so a page-1 response with no usable
                        // data still leaves the list empty and shows the placeholder.
                        if (page == 1) {
                            adapter.dataList.clear();
                        }
                        ProductOrderListModel model = GsonUtils.fromJson(response, ProductOrderListModel.class);
                        if (model != null) {
                            ProductOrderListModel.DataBeanX dataBeanX = model.getData();
                            if (dataBeanX != null) {
                                List<ProductOrderListModel.DataBeanX.DataBean> dataBeans = dataBeanX.getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    // Only page 1 can end paging by being short. For example, 7
                                    // items on page 1 sets hasMore false, but 4 items on page 2
                                    // keep it true, and paging ends only when a later load-more
                                    // comes back empty.
                                    if (page == 1 && (dataBeans.size() < pageSize)) {
                                        hasMore = false;
                                        mRefreshLayout.onNoMore();
                                    } else {
                                        hasMore = true;
                                    }
                                    adapter.dataList.addAll(dataBeans);
                                    adapter.notifyDataSetChanged();
                                    // Returning skips the empty handling below, which is reached
                                    // on a null model, null data or an empty list.
                                    return;
                                }
                            }
                        }
                        // An empty first page shows the placeholder. An empty later page ends
                        // paging, for example page 3 returning nothing after two full pages.
                        if (page == 1) {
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
                        if (page > 1) {//加载更多失败,页码退回已加载的页,下次仍请求这一页
                            page--;
                        }
                    }
                });
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String orderId) {
        apiHelper.getProductOrderPlease(orderId).compose(RxTransformers.<String>requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(TAG, "" + response);
                        ToastUtil.show("");
                        // On success this broadcasts the refresh action, which makes
                        // refreshReceiver reload this list from page 1.
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderId) {
        apiHelper.abolishProductOrder(orderId).compose(RxTransformers.<String>requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(TAG, "" + response);
                        ToastUtil.show("");
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        // Sends the same refresh broadcast as a confirmed receipt, so the
                        // cancelled order's new state is reloaded.
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderId) {
        apiHelper.deleteProductOrder(orderId).compose(RxTransformers.<String>requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(TAG, "" + response);
                        ToastUtil.show("");
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        // Sends the same refresh broadcast, so the reloaded page 1 no longer holds
                        // the deleted order.
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents and checks the action again, although the registered filter
            // already restricts it.
            if (intent != null && TextUtils.equals(intent.getAction(), "aibici.broadcast.refreshproductorder")) {
                LogUtils.log(TAG, "");
                // Page 1 makes handleData replace the whole list with fresh server data.
                page = 1;
                loadData();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        getContext().unregisterReceiver(refreshReceiver);
        loaded = true;
        ready = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting loaded makes the next onResume fetch again, starting from page 1, once the
        // view is recreated.
        loaded = false;
        ready = false;
        page = 1;
    }


    private class DeleteClickListener implements NewProductOrderListAdapter.OnDeleteClickListener {
        @Override
        public void onDeleteClick(NewProductOrderListAdapter.ViewHolder viewHolder, int pos, final ProductOrderListModel.DataBeanX.DataBean dataBean) {
            // A tap while a popup is showing is ignored; the popup callbacks below keep
            // isProcessing in step with its visibility.
            if (!isProcessing) {
                ConfirmPopup2 isCancelPopup = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                    @Override
                    public void onConfirm() {
                        // Deletion runs only after the user confirms; onCancel does nothing.
                        deleteOrder(dataBean.getOrderId());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    protected void onShowChanged(boolean isProcessing) {
                        NewAllProductOrdersFragment.this.isProcessing = isProcessing;
                    }

                    @Override
                    protected void onDismissChanged(boolean isProcessing) {
                        NewAllProductOrdersFragment.this.isProcessing = isProcessing;
                    }
                };
                isCancelPopup.show("", "", "", "");
            }
        }
    }

    /**
     * Same confirmation flow as delete, but it calls cancelOrder on confirm.
     */
    private class CancelClickListener implements NewProductOrderListAdapter.OnCancelClickListener {
        @Override
        public void onCancelClick(NewProductOrderListAdapter.ViewHolder viewHolder, int pos, final ProductOrderListModel.DataBeanX.DataBean dataBean) {
            if (!isProcessing) {
                ConfirmPopup2 isCancelPopup = new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                    @Override
                    public void onConfirm() {
                        cancelOrder(dataBean.getOrderId());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    protected void onShowChanged(boolean isProcessing) {
                        NewAllProductOrdersFragment.this.isProcessing = isProcessing;
                    }

                    @Override
                    protected void onDismissChanged(boolean isProcessing) {
                        NewAllProductOrdersFragment.this.isProcessing = isProcessing;
                    }
                };
                isCancelPopup.show("", "", "", "");
            }
        }
    }

    private class ReceiptClickListener implements NewProductOrderListAdapter.OnReceiptClickListener {
        @Override
        public void onReceiptClick(NewProductOrderListAdapter.ViewHolder viewHolder, int pos, final ProductOrderListModel.DataBeanX.DataBean dataBean) {
            // Receipt confirmation is sent at once, with no popup and no isProcessing check.
            confirmReceipt(dataBean.getOrderId());
        }
    }
}
