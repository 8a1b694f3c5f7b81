/*
 * Shows a paged list of the user's product orders for status ORDER_STATUS and handles the row
 * actions: open detail, pay, evaluate, delete, cancel and confirm receipt. initView builds the
 * empty view, registers mRefreshReceiver and wires the adapter and refresh listeners. Pages are
 * fetched through loadOrders, which clears the list on page 1 and appends on later pages. Every
 * successful order action sends the refresh broadcast, which this same receiver catches to reload
 * from page 1. Paging state and the loaded flags are reset in onDestroyView and onDestroy so a
 * recreated view loads again.
 */
package com.demo.aibici.fragment.productfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import com.demo.aibici.myview.dialog.CancelableTextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.log.LogUtil;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.example.refreshview.CustomRefreshView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewGetProductOrdersFragment extends NewMyBaseFragment {
    /**
     * Status value sent with every list request; this screen never changes it.
     */
    private static final String ORDER_STATUS = "3";

    /**
     * Set and cleared by the ConfirmPopup2 show and dismiss callbacks, so a delete or cancel tap
     * is ignored while one confirm popup is already up.
     */
    private boolean mActionInProgress = false;
    private static final String LOG_TAG = "NewGetProductOrdersFragment";
    private WaitingDialog mLoadingPopup = null;

    /**
     * Page to request next; reset to 1 by refresh, lazyLoad and the broadcast, and rolled back in
     * onError when a later page fails.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Decides whether onLoadMore fetches another page; set only in handleData.
     */
    private boolean mHasMore;
    private NewProductOrderListAdapter mAdapter;

    /**
     * Not bound by ButterKnife: it lives in mEmptyView and is looked up in initView.
     */
    Button mToMallButton;
    @BindView(R.id.inculde_new_product_order_refresh_layout)
    CustomRefreshView mRefreshLayout;

    /**
     * Becomes true after the first successful response, so onResume stops loading on every resume.
     */
    private boolean mIsLoaded = false;
    /**
     * Lets lazyLoad reload only after a page has already loaded once; set together with mIsLoaded.
     */
    private boolean mIsVisibleLoaded = false;
    private View mEmptyView;

    /**
     * Held in a field because the receipt dialog's positive listener reads it later, at click
     * time.
     */
    private String mPendingOrderId;
    /**
     * Stops showConfirmDialog from stacking dialogs; set after show and cleared by the cancel
     * listener.
     */
    private boolean mDialogShowing = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_product_order;
    }

    @Override
    public void initView() {
        // Created once and shared by every request in this fragment as the progress dialog.
        if (mLoadingPopup == null) {
            mLoadingPopup = WaitingDialog.create(activity,
                    true, null);
        }
        // Inflated without a parent and kept so handleData can hand it to the refresh layout when
        // page 1 is empty.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        mToMallButton = mEmptyView.findViewById(R.id.include_btn_to_mall);

        // Registered here and unregistered in onDestroy; the three order actions send this same
        // action to trigger a reload.
        IntentFilter filter = new IntentFilter("aibici.broadcast.refreshproductorder");
        getContext().registerReceiver(mRefreshReceiver, filter);
        mAdapter = new NewProductOrderListAdapter(getContext());
        mRefreshLayout.setAdapter(mAdapter);

        // Must run after mAdapter is created, since it installs listeners on it.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from page 1, which makes handleData clear the old rows.
                mPageNo = 1;
                loadOrders();
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore() {
                // With no more pages nothing is requested and complete() is not called here.
                if (mHasMore) {
                    ++mPageNo;
                    loadOrders();
                    // The refresh layout is completed 500 ms later, posted back to the UI thread
                    // because view calls must run there.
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

        mAdapter.setRowClickListener(new NewProductOrderListAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(NewProductOrderListAdapter.ViewHolder holder, int index, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                Intent intent = new Intent(getContext(), ProductOrderDetailActivity.class);
                intent.putExtra("productOrderId", dataBean.getOrderId());
                startActivity(intent);
            }
        });

        mAdapter.setPayListener(new NewProductOrderListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(NewProductOrderListAdapter.ViewHolder holder, int index, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                // The pay screen gets the order's enCode under the "orderId" key, while the detail
                // and evaluate screens get getOrderId.
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);
                intent.putExtra("tradeType", 1);
                intent.putExtra("orderId", dataBean.getEnCode());
                intent.putExtra("totalPrice", dataBean.getTPayedAmounts());
                intent.putExtra("productPoint", dataBean.getPayedPoints());
                startActivity(intent);
            }
        });

        mAdapter.setEvaluateListener(new NewProductOrderListAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClick(NewProductOrderListAdapter.ViewHolder holder, int index, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                Intent intent = new Intent(getContext(), ProductEvaluateActivity.class);
                intent.putExtra("productOrderId", dataBean.getOrderId());
                startActivity(intent);
            }
        });

        mAdapter.setDeleteListener(new NewProductOrderListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(NewProductOrderListAdapter.ViewHolder holder, int index, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                // Drops the tap while a confirm popup is open, so a second popup cannot start.
                if (mActionInProgress) {
                    return;
                }
                new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        deleteOrder(dataBean.getOrderId());
                    }

                    @Override
                    protected void onShowStateChanged(boolean flag) {
                        // The popup reports its shown and dismissed state here, and that state
                        // drives the guard above.
                        mActionInProgress = flag;
                    }

                    @Override
                    protected void onDismissStateChanged(boolean flag) {
                        mActionInProgress = flag;
                    }
                }.show("", "", "", "");
            }
        });

        mAdapter.setCancelListener(new NewProductOrderListAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClick(NewProductOrderListAdapter.ViewHolder holder, int index, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                if (mActionInProgress) {
                    return;
                }
                new ConfirmPopup2(getContext(), activity, mRefreshLayout) {
                    @Override
                    public void onConfirm() {
                        cancelOrder(dataBean.getOrderId());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    protected void onShowStateChanged(boolean flag) {
                        mActionInProgress = flag;
                    }

                    @Override
                    protected void onDismissStateChanged(boolean flag) {
                        mActionInProgress = flag;
                    }
                }.show("", "", "", "");
            }
        });

        mAdapter.setReceiptListener(new NewProductOrderListAdapter.OnReceiptClickListener() {
            @Override
            public void onReceiptClick(NewProductOrderListAdapter.ViewHolder holder, int index, ProductOrderListModel.DataBeanX.DataBean dataBean) {
                // Remembered for confirmReceipt, because the dialog callback does not receive the
                // row.
                mPendingOrderId = dataBean.getOrderId();
                showConfirmDialog("是否确认收货？", "", "");
            }
        });

        mToMallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the existing main tab screen through ActivityStack before starting a
                // fresh one with the "tag" extra set.
                ActivityStack.getInstance().finishActivity(MainTabActivity.class);
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * The arguments map onto the dialog data in order: title becomes the message, message becomes
     * the confirm button text and button1Text becomes the cancel button text.
     */
    private void showConfirmDialog(final String title, final String message, final String button1Text) {
        if (mDialogShowing) {
            return;
        }
        CancelableTextDialogBuilder b = new CancelableTextDialogBuilder(activity, false, false) {
            @Override
            public TextDialogBuilder.TextDialogData createData() {
                TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                data.message = title;
                data.sureText = message;
                data.cancelText = button1Text;
                return data;
            }
        };
        // Only cancelling clears mDialogShowing; the positive listener just calls confirmReceipt.
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialogShowing = false;
            }
        }).setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmReceipt(mPendingOrderId);
            }
        }).setNeutralListener(null).create().show();
        // Set after show(), so a later call returns early until the cancel listener runs.
        mDialogShowing = true;
    }

    @Override
    public void onReceiveParams(Object... args) {

    }

    @Override
    public void lazyLoad() {
        // Reloads only once a page has loaded; the first load comes from onResume.
        if (mIsVisibleLoaded) {
            mPageNo = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // First visible resume triggers the load; later resumes skip it once mIsLoaded is true.
        if (!mIsLoaded) {
            loadOrders();
        }
    }

    private void loadOrders() {
        // The cast requires the host activity to be an RxAppCompatActivity, otherwise this throws
        // ClassCastException.
        apiService.getMyProductOrders(ORDER_STATUS, mPageNo, mPageSize)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, mLoadingPopup))
                .subscribe(new ProgressSubscriber<String>(mLoadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtil.debug(LOG_TAG, "" + response);
                        mRefreshLayout.complete();
                        mIsLoaded = true;
                        mIsVisibleLoaded = true;

                        // A first-page response replaces the list and a later page appends, so a
                        // refresh never shows duplicates.
                        if (mPageNo == 1) {
                            mAdapter.dataList.clear();
                        }

                        ProductOrderListModel model = GsonUtils.fromJson(response, ProductOrderListModel.class);
                        if (model != null) {
                            ProductOrderListModel.DataBeanX data = model.getData();
                            if (data != null) {
                                List<ProductOrderListModel.DataBeanX.DataBean> data1 = data.getData();
                                if (data1 != null && data1.size() > 0) {

                                    if (mPageNo == 1) {
                                        // Compares against the literal 10, the same as mPageSize's
                                        // starting value; for example 7 rows on page 1 turn paging
                                        // off and show the no-more footer.
                                        if (data1.size() < 10) {
                                            mHasMore = false;
                                            mRefreshLayout.onNoMore();
                                        } else {
                                            mHasMore = true;
                                        }
                                    } else {
                                        // On later pages any non-empty result keeps paging on,
                                        // whatever its size; only an empty page turns it off
                                        // below.
                                        mHasMore = true;
                                    }

                                    mAdapter.dataList.addAll(data1);
                                    mAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }

                        // Reached when the response does not parse or holds no rows.
                        if (mPageNo == 1) {
                            //没有数据，显示空列表布局
                            mRefreshLayout.setCreateView(mEmptyView);
                        } else {
                            mHasMore = false;
                            mRefreshLayout.onNoMore();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mPageNo > 1) {//加载更多失败,页码退回已加载的页,下次仍请求这一页
                            mPageNo--;
                        }
                    }
                }); //end rx
    }

    private void confirmReceipt(String productOrderId) {
        apiService.getProductOrderPlease(productOrderId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, mLoadingPopup))
                .subscribe(new ProgressSubscriber<String>(mLoadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtil.debug(LOG_TAG, "" + response);
                        // The list is not edited in place; the broadcast below makes the receiver
                        // reload page 1.
                        ToastUtil.show("");
                        //刷新列表
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    private void cancelOrder(String productOrderId) {
        apiService.abolishProductOrder(productOrderId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, mLoadingPopup))
                .subscribe(new ProgressSubscriber<String>(mLoadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtil.debug(LOG_TAG, "" + response);
                        ToastUtil.show("");
                        //刷新列表
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    private void deleteOrder(String productOrderId) {
        apiService.deleteProductOrder(productOrderId)
                .compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, mLoadingPopup))
                .subscribe(new ProgressSubscriber<String>(mLoadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtil.debug(LOG_TAG, "" + response);
                        ToastUtil.show("");
                        //刷新列表
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        getContext().sendBroadcast(intent);
                    }
                });
    }

    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against a null intent before reading its action.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "aibici.broadcast.refreshproductorder")) {
                LogUtil.debug(LOG_TAG, "");
                // Any matching broadcast restarts from page 1, which clears and rebuilds the list.
                mPageNo = 1;
                loadOrders();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView, on the same context.
        getContext().unregisterReceiver(mRefreshReceiver);
        mIsLoaded = false;
        mIsVisibleLoaded = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsLoaded = false;
        mIsVisibleLoaded = false;
        // Resetting the page and both flags lets a recreated view load page 1 again on its next
        // resume.
        mPageNo = 1;
    }
}
