/*
 * Shows service orders page by page in a pull-to-refresh list and sends each row action to a
 * detail, payment or web screen, or to a cancel, delete or refund-cancel request. Every list
 * request goes through loadOrders(int), and its response handler is the only place that moves
 * pageIndex, sets hasMore and fills or clears the adapter. Each successful cancel, delete or
 * refund-cancel sends a broadcast that refreshReceiver catches, which reloads from page 1. The
 * adapter and listeners are created in initView, and the receiver is registered there and
 * unregistered in onDestroy. onDestroyView resets the paging state and load flags.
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

public class NewAllServerOrdersFragment extends NewMyBaseFragment
{
    private static final String TAG = "NewAllServerOrdersFragment";

    /**
     * Inflated once in initView with no parent, and handed to the refresh view only when page 1
     * comes back with no rows.
     */
    private View emptyView;
    Button btnToMall;

    private WaitingDialog loadingPopup = null;//请稍候弹出层
    /**
     * Written by the confirmation popup's onShow and onDismiss callbacks, and checked before a
     * cancel or delete confirmation is opened.
     */
    private boolean dialogShowing = false;//是否正在显示弹出层

    @BindView(R.id.inculde_new_server_order_refresh_layout)
    CustomRefreshView mRefreshLayout;
    private NewServerOrdersListAdapter adapter;
    /**
     * Passed unchanged as the filter argument of every list request; nothing in this class
     * reassigns it.
     */
    private String status = "";
    /**
     * The last page whose response was handled; requests carry an explicit page number that
     * handleData copies back here.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Gates onLoadMore: becomes false when page 1 has fewer than 10 rows or a later page is empty,
     * and true whenever a page brings rows otherwise.
     */
    private boolean hasMore;
    /**
     * onResume loads only while this is false; the first successful response sets it, and
     * onDestroyView and onDestroy clear it.
     */
    private boolean isDataLoaded = false;//数据是否已加载
    /**
     * lazyLoad reloads page 1 only once a response has arrived, so a lazy load before any data
     * does nothing.
     */
    private boolean isNeedRefresh = false;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_new_server_orders;
    }

    @Override
    public void initView()
    {
        // The null check keeps the existing waiting dialog if initView runs again, because fields
        // outlive onDestroyView.
        if (loadingPopup == null)
        {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_product_listdata_null, null);
        btnToMall = (Button)emptyView.findViewById(R.id.include_btn_to_mall);
        // Cancel, delete and cancel-refund responses send this same action, so the list reloads
        // from page 1 after each of them.
        IntentFilter filter = new IntentFilter("aibici.broadcast.refreshserverorder");
        getContext().registerReceiver(refreshReceiver, filter);

        btnToMall.setVisibility(View.GONE);
        adapter = new NewServerOrdersListAdapter(getContext());
        mRefreshLayout.setAdapter(adapter);
        // Only attaches the listeners; no request starts here.
        tryLazyLoad();
    }

    @Override
    public void lazyLoad()
    {
        if (isNeedRefresh)
        {
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Loads the current pageIndex, which is 1 on a fresh or recreated view, because
        // onDestroyView resets it.
        if (!isDataLoaded)
        {
            loadOrders();
        }
    }

    private void tryLazyLoad()
    {
        mRefreshLayout.setOnLoadListener(new CustomRefreshView.OnLoadListener()
        {
            @Override
            public void onRefresh()
            {
                pageIndex = 1;
                loadOrders();
                // Stops the indicator right after the request starts; handleData calls complete
                // again when the response arrives.
                mRefreshLayout.complete();
            }

            @Override
            public void onLoadMore()
            {
                if (hasMore)
                {
                    // pageIndex moves only in handleData, so a failed request leaves it unchanged
                    // and the next load-more asks for the same page again; after page 2 has
                    // loaded, this asks for 3.
                    loadOrders(pageIndex + 1);
                    // The 500 ms delayed task runs off the UI thread, so it posts complete back
                    // through runOnUiThread.
                    ThreadPool.scheduleDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            activity.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mRefreshLayout.complete();
                                }
                            });
                        }
                    }, 500);
                }
            }
        });

        adapter.setRowClickListener(new NewServerOrdersListAdapter.OnRowClickListener()
        {
            @Override
            public void onRowClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data)
            {
                Intent intent = new Intent(getContext(), ServerOrderDetailNewActivity.class);
                intent.putExtra("OrderServiceId", data.getOrderServiceId());
                intent.putExtra("IsWorkOrder", data.getIsWorkOrder());
                startActivity(intent);
            }
        });

        adapter.setCancelClickListener(new NewServerOrdersListAdapter.OnCancelClickListener()
        {
            @Override
            public void onCancelClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data)
            {
                // Prevents a second confirmation from stacking on one already showing.
                if (!dialogShowing)
                {
                    new ConfirmPopup2(getContext(), activity, mRefreshLayout)
                    {
                        @Override
                        public void onConfirm()
                        {
                            cancelOrder(data.getOrderServiceId(), data.getIsWorkOrder());
                        }

                        @Override
                        public void onCancel()
                        {

                        }

                        @Override
                        protected void onShow(boolean isShowing)
                        {
                            dialogShowing = isShowing;
                        }

                        @Override
                        protected void onDismiss(boolean isDismiss)
                        {
                            dialogShowing = isDismiss;
                        }
                    }.show("提示", "确定要取消订单吗？", "取消", "确定");
                }
            }
        });

        adapter.setPayClickListener(new NewServerOrdersListAdapter.OnPayClickListener()
        {
            @Override
            public void onPayClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data)
            {
                Intent intent = new Intent(getContext(), PayForOrderActivity.class);
                intent.putExtra("tradeType", 5);
                intent.putExtra("orderId", data.getEncode());
                String tPayedAmounts = data.getTPayedAmounts();
                // An empty amount becomes 0.0; non-numeric text makes parseDouble throw
                // NumberFormatException.
                intent.putExtra("totalPrice", TextUtils.isEmpty(tPayedAmounts) ? 0d : Double.parseDouble(tPayedAmounts));
                intent.putExtra("productPoint", data.getLimitPoint());
                intent.putExtra("freezeAmounts", data.getFreezeAmounts());
                intent.putExtra("setIndex", 0);
                startActivity(intent);
            }
        });

        adapter.setSelectSchemeClickListener(new NewServerOrdersListAdapter.OnSelectSchemeClickListener()
        {
            @Override
            public void onSelectSchemeClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data)
            {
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

        adapter.setEvaluateClickListener(new NewServerOrdersListAdapter.OnEvaluateClickListener()
        {
            @Override
            public void onEvaluateClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data)
            {
                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                // Builds the review URL by appending a path to ApiEndpoints.userId, with the
                // session key as UserId and the row's order id as query parameters.
                intent.putExtra("url", ApiEndpoints.userId + "OrderConfirm/ServiceCommentary?UserId=" + MyAppLication.getInstance().getSessionKey() + "&OrderServiceId=" + data.getOrderServiceId());
                intent.putExtra("title", "发表评价");
                startActivity(intent);
            }
        });

        adapter.setDeleteClickListener(new NewServerOrdersListAdapter.OnDeleteClickListener()
        {
            @Override
            public void onDeleteClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data)
            {
                if (!dialogShowing)
                {
                    new ConfirmPopup2(getContext(), activity, mRefreshLayout)
                    {
                        @Override
                        public void onConfirm()
                        {
                            deleteOrder(data.getOrderServiceId(), data.getIsWorkOrder());
                        }

                        @Override
                        public void onCancel()
                        {

                        }

                        @Override
                        protected void onShow(boolean isShowing)
                        {
                            dialogShowing = isShowing;
                        }

                        @Override
                        protected void onDismiss(boolean isDismiss)
                        {
                            dialogShowing = isDismiss;
                        }
                    }.show("提示", "确定要删除订单吗？", "取消", "确定");
                }
            }
        });

        adapter.setCancelRefundClickListener(new NewServerOrdersListAdapter.OnCancelRefundClickListener()
        {
            @Override
            public void onCancelRefundClick(View view, NewServerOrdersListAdapter.ViewHolder holder, int position, ServiceOrderListModel.DataBean data)
            {
                // Sends the refund cancel at once, with no confirmation, using the row's customer
                // id.
                cancelRefund(data.getCustomerId());
            }
        });

        adapter.setCountdownFinishListener(new NewServerOrdersListAdapter.OnCountdownFinishListener()
        {
            @Override
            public void onCountdownFinished()
            {
                // Reloads from page 1, so the list is cleared before rows are added.
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    private void loadOrders()
    {
        // Reloads whatever page pageIndex holds; callers set pageIndex to 1 first to restart the
        // list.
        loadOrders(pageIndex);
    }

    private void loadOrders(final int page)
    {
        // The page becomes pageIndex once a response arrives. The host activity must be an
        // RxAppCompatActivity, or this cast throws ClassCastException.
        apiHelper.getServiceOrders(status, page, pageSize).compose(RxTransformers.requestTransformer((RxAppCompatActivity)activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup)
        {
            @Override
            public void handleData(String data)
            {
                LogUtils.info(TAG, "获取服务订单数据列表信息成功：" + data);
                // Ends any refresh or load-more indicator before the result is applied.
                mRefreshLayout.complete();
                pageIndex = page;
                isDataLoaded = true;
                isNeedRefresh = true;
                // Page 1 clears the list before parsing, so an empty or unparseable first page
                // ends with no rows and the empty view.
                if (pageIndex == 1)
                {
                    adapter.dataList.clear();
                    adapter.notifyDataSetChanged();
                }
                ServiceOrderListModel serviceOrderListModel = GsonUtils.fromJson(data, ServiceOrderListModel.class);
                if (serviceOrderListModel != null)
                {
                    List<ServiceOrderListModel.DataBean> mData = serviceOrderListModel.getData();
                    if (mData != null && mData.size() > 0)
                    {
                        // Only a short first page ends paging at once; a short later page still
                        // sets hasMore. With 23 orders, pages 1 to 3 bring 10, 10 and 3 rows, and
                        // only the empty page 4 calls onNoMore. The literal 10 matches pageSize.
                        if (pageIndex == 1 && mData.size() < 10)
                        {
                            hasMore = false;
                            mRefreshLayout.onNoMore();
                        }
                        else
                        {
                            hasMore = true;
                        }
                        adapter.dataList.addAll(mData);
                        adapter.notifyDataSetChanged();
                        // Returning here skips the empty-result branch below.
                        return;
                    }
                }
                //如果是第一页则显示空数据视图
                if (pageIndex == 1)
                {
                    mRefreshLayout.setCreateView(emptyView);
                }
                else
                {
                    // An empty later page keeps the rows already shown and just stops further
                    // load-more requests.
                    hasMore = false;
                    mRefreshLayout.onNoMore();
                }
            }
        });
    }

    @Override
    public void handleEvent(Object... args)
    {

    }

    private void cancelOrder(String orderServiceId, String isWorkOrder)
    {
        // On success, shows a toast and broadcasts the refresh action; this fragment's own
        // receiver then reloads page 1. Failures go to ProgressSubscriber, and the list is left as
        // it was.
        apiHelper.cancelServiceOrder(orderServiceId, isWorkOrder).compose(RxTransformers.requestTransformer((RxAppCompatActivity)activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup)
        {
            @Override
            public void handleData(String data)
            {
                ToastUtil.show("取消服务订单成功!");
                LogUtils.info(TAG, "请求取消服务订单成功：" + data);

                //发送广播通知，刷新订单列表
                Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                getContext().sendBroadcast(intent);
            }
        });
    }

    private void deleteOrder(String orderServiceId, String isWorkOrder)
    {
        // Same flow as cancelOrder, calling the delete endpoint instead.
        apiHelper.deleteServiceOrder(orderServiceId, isWorkOrder).compose(RxTransformers.requestTransformer((RxAppCompatActivity)activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup)
        {
            @Override
            public void handleData(String data)
            {
                ToastUtil.show("删除服务订单成功!");
                LogUtils.info(TAG, "请求删除服务订单成功：" + data);

                //发送广播通知，刷新订单列表
                Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                getContext().sendBroadcast(intent);
            }
        });
    }


    private void cancelRefund(String customerId)
    {
        // Unlike cancel and delete, the response body is not logged; success still triggers the
        // same page-1 reload.
        apiHelper.cancelRefund(customerId).compose(RxTransformers.requestTransformer((RxAppCompatActivity)activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup)
        {
            @Override
            public void handleData(String data)
            {
                ToastUtil.show("取消服务退款成功!");
                //发送广播通知，刷新订单列表
                Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                getContext().sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (null != adapter)
        {
            // The adapter's countdown listener reloads page 1, so its countdowns are cancelled as
            // the view goes away.
            adapter.cancelAllCountDowns();
        }
        // Resetting these makes a recreated view load afresh in onResume, and lazyLoad waits again
        // for a first response.
        isDataLoaded = false;
        isNeedRefresh = false;
        pageIndex = 1;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        getContext().unregisterReceiver(refreshReceiver);
        isDataLoaded = false;
        isNeedRefresh = false;
    }

    //监听广播，判断是否需要重新刷新订单数据
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (null != intent)
            {
                // Reloads only for this action; other intents are ignored.
                if (TextUtils.equals(intent.getAction(), "aibici.broadcast.refreshserverorder"))
                {
                    LogUtils.info(TAG, "NewAllServerOrdersFragment广播刷新服务订单数据");
                    pageIndex = 1;
                    loadOrders();
                }
            }
        }
    };
}
