/*
 * Shows the user's product orders as a paged pull-to-refresh list, ten per request, through
 * orderApi.getMyProductOrders. Refresh, the refresh broadcast and lazyLoad restart at page 1,
 * which clears the adapter before adding rows; load-more appends the next page while hasMore
 * allows it. Row buttons open the detail, payment or evaluation screens, or call the delete,
 * cancel and confirm-receipt endpoints, whose success handlers send the same broadcast so the list
 * reloads. initView must run first, since it creates the dialog, adapter and empty view that every
 * load uses; onResume loads only until a load has succeeded.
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

public class NewRefundProductOrdersFragment extends NewMyBaseFragment {
    private static final String TAG = "NewRefundProductOrdersFragment";

    /**
     * Passed as the first argument of every order-list request.
     */
    private static final String UNSET_ID = "-1";
    @BindView(R.id.inculde_new_product_order_refresh_layout)
    CustomRefreshView mRefreshLayout;
    /**
     * Taken from emptyView rather than bound, so it exists only after initView has run.
     */
    Button btnToMall;

    private NewProductOrderListAdapter adapter;
    /**
     * Set by the confirm popups' show and dismiss callbacks; while true, a delete or cancel click
     * opens no second popup.
     */
    private boolean operating = false;//用户是否正在进行取消订单、删除订单操作
    private WaitingDialog loadingDialog = null;
    /**
     * 1-based page to request next; load-more raises it before the request and onError lowers it
     * again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * loadOrders compares the first page's size with a literal 10, not with this field.
     */
    private int pageSize = 10;
    private View emptyView;
    /**
     * Set only by a successful response; onResume loads only while this is false, and both destroy
     * callbacks clear it.
     */
    private boolean hasLoaded = false;//是否加载过数据

    /**
     * Becomes true after the first successful load, so lazyLoad does nothing until data has
     * arrived once.
     */
    private boolean needReload = false;

    /**
     * Gates load-more; it stays false until a response has rows.
     */
    private boolean hasMore;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_product_order;
    }

    @Override
    public void initView() {
        // One dialog serves as the progress indicator for every request in this fragment.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }

        // Inflated without a parent and shown only when page 1 comes back with no rows.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        btnToMall = (Button) emptyView.findViewById(R.id.include_btn_to_mall);

        // The same action string is sent after a successful delete, cancel or receipt, so those
        // actions reload this list; onDestroy unregisters it.
        IntentFilter iFilter = new IntentFilter("aibici.broadcast.refreshproductorder");
        getContext().registerReceiver(refreshReceiver, iFilter);

        adapter = new NewProductOrderListAdapter(getContext());
        mRefreshLayout.setAdapter(adapter);

        // Only wires listeners; the first load comes from onResume.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageIndex = 1;
                loadOrders();
                // Runs as soon as the request is started, before any response; handleData calls
                // complete again when data arrives.
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                if (hasMore) {
                    pageIndex++;
                    loadOrders();
                    // Stops the load-more indicator after 500 ms whether or not the response has
                    // arrived, posting the call through runOnUiThread.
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
            public void onRowClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                //进入产品订单详情
                Intent i = new Intent(getContext(), ProductOrderDetailActivity.class);
                // Detail and evaluation take getOrderId under "productOrderId", while payment
                // sends getEnCode under "orderId".
                i.putExtra("productOrderId", bean.getOrderId());
                startActivity(i);

            }
        });

        adapter.setPayListener(new NewProductOrderListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                //未支付
                Intent intentp = new Intent(getContext(), PayForOrderActivity.class);
                intentp.putExtra("tradeType", 1);
                intentp.putExtra("orderId", bean.getEnCode());
                intentp.putExtra("totalPrice", bean.getTPayedAmounts());
                intentp.putExtra("productPoint", bean.getPayedPoints());
                startActivity(intentp);
            }
        });

        adapter.setEvaluateListener(new NewProductOrderListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                //评价
                Intent intent = new Intent(getContext(), ProductEvaluateActivity.class);
                intent.putExtra("productOrderId", bean.getOrderId());
                startActivity(intent);
            }
        });

        adapter.setDeleteListener(new NewProductOrderListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                //删除
                if (!operating) {
                    // The popup's onShow and onDismiss write its state into operating; only
                    // onConfirm sends a request.
                    new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            //删除订单
                            deleteOrder(bean.getOrderId());
                        }

                        @Override
                        protected void onShow(boolean currentOperating) {
                            operating = currentOperating;
                        }

                        @Override
                        protected void onDismiss(boolean currentOperating) {
                            operating = currentOperating;
                        }

                        @Override
                        public void onCancel() {
                            //点击取消按钮
                        }
                    }.show("",
                            "",
                            "",
                            "");
                }
            }
        });

        adapter.setCancelListener(new NewProductOrderListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                //取消
                if (!operating) {
                    new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                        @Override
                        public void onConfirm() {
                            //取消订单
                            cancelOrder(bean.getOrderId());
                        }

                        @Override
                        protected void onShow(boolean currentOperating) {
                            operating = currentOperating;
                        }

                        @Override
                        protected void onDismiss(boolean currentOperating) {
                            operating = currentOperating;
                        }

                        @Override
                        public void onCancel() {
                            //点击取消按钮
                        }
                    }.show("",
                            "",
                            "",
                            "");
                }
            }
        });

        adapter.setReceiptListener(new NewProductOrderListAdapter.OnReceiptClickListener() {
            @Override
            public void onReceiptClick(NewProductOrderListAdapter.ViewHolder holder, int position, ProductOrderListModel.DataBeanX.DataBean bean) {
                //收货
                confirmReceive(bean.getOrderId());
            }
        });

        btnToMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                ActivityStack.getInstance().finishActivity(MainTabActivity.class);
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
            }
        });
    }


    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "aibici.broadcast.refreshproductorder")) {
                    //刷新列表
                    LogUtils.debug(TAG, "");

                    // Resetting to page 1 makes handleData clear the old rows before adding the
                    // new ones.
                    pageIndex = 1;
                    loadOrders();
                }
            }
        }
    };

    @Override
    public void lazyLoad() {
        // Reloads from page 1 only after an earlier load succeeded.
        if (needReload) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void handleEvent(Object... event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the current pageIndex, which is 1 on the first resume or after onDestroyView;
        // later resumes load nothing.
        if (!hasLoaded) {
            loadOrders();
        }
    }

    private void loadOrders() {
        orderApi.getMyProductOrders(UNSET_ID,
                pageIndex,
                pageSize)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(TAG, "" + s);
                        mRefreshLayout.complete();
                        hasLoaded = true;
                        needReload = true;

                        // Cleared before parsing, so on page 1 even an unparseable or empty
                        // response leaves the list empty.
                        if (pageIndex == 1) {
                            adapter.dataList.clear();
                        }

                        ProductOrderListModel dataBean = GsonUtils.fromJson(s, ProductOrderListModel.class);
                        if (dataBean != null) {
                            ProductOrderListModel.DataBeanX data = dataBean.getData();
                            if (data != null) {
                                List<ProductOrderListModel.DataBeanX.DataBean> dataBeanList = data.getData();
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    // A 7-row first page sets hasMore false and shows no-more; a
                                    // 10-row first page keeps it true, as does any non-empty later
                                    // page, e.g. a 4-row page 3, so the following load-more meets
                                    // an empty page and ends below.
                                    if (pageIndex == 1 && dataBeanList.size() < 10) {
                                        hasMore = false;
                                        mRefreshLayout.onNoMore();
                                    } else {
                                        hasMore = true;
                                    }
                                    adapter.dataList.addAll(dataBeanList);
                                    adapter.notifyDataSetChanged();
                                    // Returning here skips the empty-result handling for any
                                    // response that had rows.
                                    return;
                                }
                            }
                        }
                        // Reached when parsing gives null, data is null or the list is empty: page
                        // 1 shows the empty view, later pages stop paging.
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
                            // A failure on page 1 leaves pageIndex at 1.
                            pageIndex--;
                        }
                    }

                });
    }

    /**
     * Success only sends the refresh broadcast, which reloads from page 1; failures are left to
     * ProgressSubscriber.
     */
    private void confirmReceive(String orderId) {
        orderApi.getProductOrderPlease(orderId).compose(RxTransformers.requestTransformer(
                (RxAppCompatActivity) activity, loadingDialog)
        ).subscribe(new ProgressSubscriber<String>(loadingDialog) {
            @Override
            public void handleData(String s) {
                LogUtils.debug(TAG, "" + s);
                ToastUtil.show("");
                Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                NewRefundProductOrdersFragment.this.getContext().sendBroadcast(intent);
            }
        });
    }

    /**
     * Called from the cancel popup's confirm; success reloads the list through the refresh
     * broadcast.
     */
    private void cancelOrder(String orderId) {
        orderApi.abolishProductOrder(orderId).compose(RxTransformers.requestTransformer(
                (RxAppCompatActivity) activity, loadingDialog)
        ).subscribe(new ProgressSubscriber<String>(loadingDialog) {
            @Override
            public void handleData(String s) {
                LogUtils.debug(TAG, "" + s);
                ToastUtil.show("");
                Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                NewRefundProductOrdersFragment.this.getContext().sendBroadcast(intent);
            }
        });
    }

    /**
     * Called from the delete popup's confirm; success reloads the list through the refresh
     * broadcast.
     */
    private void deleteOrder(String orderId) {
        orderApi.deleteProductOrder(orderId).compose(RxTransformers.requestTransformer(
                (RxAppCompatActivity) activity, loadingDialog)
        ).subscribe(new ProgressSubscriber<String>(loadingDialog) {
            @Override
            public void handleData(String s) {
                LogUtils.debug(TAG, "" + s);
                ToastUtil.show("");
                Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                NewRefundProductOrdersFragment.this.getContext().sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        getContext().unregisterReceiver(refreshReceiver);
        hasLoaded = false;
        needReload = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasLoaded = false;
        needReload = false;
        // Resetting these makes the next onResume, after the view is rebuilt, load page 1 again.
        pageIndex = 1;
    }
}
