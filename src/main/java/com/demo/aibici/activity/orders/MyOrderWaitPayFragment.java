/*
 * Shows the signed-in user's orders for one fixed order state, ten per page, with pull-down
 * refresh and pull-up load-more, and lets the user open an order, pay for it or cancel it.
 * onCreateView builds the adapter, loading dialog and broadcast receiver first, then wires the
 * views, and then creates the HttpUtils callback that every request reports to. onResume, refresh,
 * load-more, the broadcast and a finished login all set pageIndex and call loadOrders. onSuccess
 * branches first on the action name and then on the response's "state" value. pageIndex and
 * selectedOrder are shared between the code that sends a request and the code that handles its
 * reply, so they must not change while a request is in flight.
 */
package com.demo.aibici.activity.orders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.footprint.MyFootPrintActivity;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.OrdersAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.titlebar.EmptyStateHolder;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.model.SureOrderListItem;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderWaitPayFragment extends Fragment
{
    /**
     * Used both as the log tag in onSuccess and as the analytics page name in onResume and onStop.
     */
    private final String TAG = "MyOrderWaitPayFragment";
    private RefreshLayout refreshLayout;
    /**
     * The two action strings are also the request tags: onSuccess and onError branch on them, and
     * onDestroyView cancels by them, so they must stay distinct.
     */
    private final String ordersAction = "Orders";
    private final String deleteOrderAction = "DeleteUserOrder";
    // 控件
    //空订单布局
    private RelativeLayout emptyView = null;
    /**
     * Wraps the same layout as emptyView and exposes its icon, text and two buttons; emptyView
     * itself is used only for switching visibility.
     */
    private EmptyStateHolder emptyViewHolder = null;
    private ListView listView = null;
    /**
     * An anonymous subclass whose public orders list is changed directly by the response handlers,
     * which then call notifyDataSetChanged themselves.
     */
    private OrdersAdapter orderAdapter = null;

    /**
     * The application context, passed to the adapter, the confirm popup and the error-message
     * lookup; anything that starts an activity uses the activity field instead.
     */
    private Context context = null;
    private Activity activity = null;
    /**
     * Loaded in setupAdapter and applied in showEmptyState, so setupAdapter must run before
     * showEmptyState.
     */
    private Drawable emptyDrawable = null;

    // 数据处理类
    private HttpUtils requestCallback = null;
    // 请求参数
    private String requestUrl = null;// API请求地址
    // loading等待条
    private WaitingDialog loadingDialog = null;
    // 控件传递参数值
    private int pageSize = 10;// 每页条目数
    /**
     * One-based. It is reset to 1 by refresh, resume, the broadcast and login, and raised by
     * load-more. For Orders responses, page 1 replaces the list and later pages append to it. If
     * the current page is 2 and load-more moves it to 3 but the request fails, onError sets it
     * back to 2 so the next pull asks for page 3 again.
     */
    private int pageIndex = 1;// 默认显示页码
    /**
     * Holds the row whose cancel request is in flight; the delete success branch removes exactly
     * this object from the adapter list.
     */
    private OrdersTabItem selectedOrder = null;
    /**
     * Mirrors whether the confirm popup is on screen, so a second tap on cancel does not open
     * another popup.
     */
    private boolean cancelling = false;
    /**
     * Registered in setupAdapter for the action "aibici.broadcast.waitpayorder" and unregistered
     * in onDestroyView, so it only listens while the view exists.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reloads only when the extra is present and true, from page 1.
            if (intent.hasExtra("isRefreshWaitPayOrder") && intent.getBooleanExtra("isRefreshWaitPayOrder", false))
            {
                pageIndex = 1;
                loadOrders();
            }
        }
    };

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Cached because the listeners and network callbacks need it to start activities, show
        // dialogs and send broadcasts.
        activity = getActivity();
        context = activity.getApplicationContext();

        // Must come before the list is set up, because it creates orderAdapter, which is used
        // below, and loadingDialog, which every request touches.
        setupAdapter();

        // 初始化视图
        View rootView = inflater.inflate(R.layout.fragment_tab_waitpay, null);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.product_order_refresh_layout);
        listView = (ListView) rootView.findViewById(R.id.tab_waitpay_pull_refresh_list);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.activity_inculde_waitpay_null);
        // Looks up the same empty layout as emptyView, so both refer to one view.
        emptyViewHolder = new EmptyStateHolder(rootView, R.id.activity_inculde_waitpay_null);

        listView.setAdapter(orderAdapter);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh ()
            {
                // Asking for page 1 makes onSuccess clear the list before refilling it.
                pageIndex = 1;
                loadOrders();
            }
        });
        // 底部加载更多
        refreshLayout.setOnUpPullLoadListener(new RefreshLayout.OnPullLoadListener()
        {
            @Override
            public void onPullLoad ()
            {
                // The page is advanced before the request is sent; onError undoes this if the
                // Orders request fails.
                pageIndex += 1;
                loadOrders();
            }
        });

        // Created after the views are bound, because its handlers use refreshLayout, emptyView and
        // listView.
        initRequestCallback();
        // Sets only the icon and text; whether the empty layout is visible is decided later by the
        // first response.
        showEmptyState();
        bindEmptyClicks();
        return rootView;
    }

    // 返回处理
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result counts. 3873 is the request code used when starting login after
        // an expired session, so a completed login reloads the first page.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
            case 3873:// 登录完成
                pageIndex = 1;
                loadOrders();
                break;
            default:
                break;
            }
        }
    }

    private void showEmptyState()
    {
        emptyViewHolder.emptyIcon.setImageDrawable(emptyDrawable);
        emptyViewHolder.emptyText.setText(R.string.all_orders_str_null);
    }

    private void bindEmptyClicks()
    {
        emptyViewHolder.footprintButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // Started from the host activity rather than the application context, so the new
                // screen joins the current task.
                Intent intent = new Intent(activity, MyFootPrintActivity.class);
                activity.startActivity(intent);
            }
        });

        emptyViewHolder.mallButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent(activity, MainShoppingMallNewActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    private void setupAdapter()
    {
        // 注册刷新广播
        IntentFilter filter = new IntentFilter("aibici.broadcast.waitpayorder");
        // Registered on the activity, so it must be unregistered on that same activity, which
        // onDestroyView does.
        activity.registerReceiver(refreshReceiver, filter);

        Resources rs = activity.getResources();
        emptyDrawable = rs.getDrawable(R.drawable.icon_orders_null);
        orderAdapter = new OrdersAdapter(context)
        {

            @Override
            public void onOrderClicked (OrdersTabItem ordersTabItem)
            {
                // 显示订单详细
                Intent detailsIntent = new Intent(activity, ProductOrderDetailActivity.class);
                // Passes the order id together with the constant 2 as "ostate" to the detail
                // screen.
                detailsIntent.putExtra("oid", ordersTabItem.getOrderId());
                detailsIntent.putExtra("ostate", 2);
                startActivity(detailsIntent);
            }

            @Override
            public void onPayClicked (OrdersTabItem ordersTabItem)
            {
                // 进入支付
                Intent intent = new Intent(activity, PayForOrderActivity.class);
                intent.putExtra("oid", ordersTabItem.getOrderId());
                // Passes the order id with the constant tradeType 1 to the payment screen.
                intent.putExtra("tradeType", 1);
                startActivity(intent);
            }

            @Override
            public void onCancelClicked (OrdersTabItem ordersTabItem)
            {
                // 取消订单，弹窗显示期间不重复弹出
                if (!cancelling)
                {
                    // Copied into a final local so the anonymous popup below can capture it.
                    final OrdersTabItem item = ordersTabItem;
                    new ConfirmPopup2(context, activity, listView)
                    {
                        @Override
                        protected void onPopupShown(boolean showing)
                        {
                            // The popup reports its own showing state; copying it here and in
                            // onPopupDismissed keeps cancelling true exactly while it is visible.
                            cancelling = showing;
                        }

                        @Override
                        protected void onPopupDismissed(boolean showing)
                        {
                            cancelling = showing;
                        }

                        @Override
                        public void onConfirm()
                        {
                            // Stored before the request is sent so the success branch knows which
                            // row to drop.
                            selectedOrder = item;
                            deleteOrder(item.getOrderId());
                        }

                        // Choosing cancel sends nothing; cancelling is reset through
                        // onPopupDismissed.
                        @Override
                        public void onCancel()
                        {

                        }
                    }.show("提示", "确定要取消订单吗？", "取消", "确定");
                }
            }

            // Confirm-receipt, quantity and evaluate actions are left empty and do nothing on this
            // tab.
            @Override
            public void onConfirmReceiptClicked (OrdersTabItem ordersTabItem)
            {

            }

            @Override
            public void onQuantityChanged (int orderId, double confirmQuantity, int quantity)
            {

            }

            @Override
            public void onEvaluateClicked (OrdersTabItem ordersTabItem)
            {
            }
        };

        // Created only once; loadOrders, deleteOrder and both callbacks call methods on it without
        // a null check.
        if (loadingDialog == null)
        {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    private void initRequestCallback()
    {
        requestCallback = new HttpUtils(activity)
        {
            @Override
            public void onSuccess (String action, Object obj)
            {
                LogUtils.debug(TAG, action + "_" + obj.toString());
                // 判断是否结束
                if (!activity.isFinishing() && loadingDialog.isShowing())
                {// 在运行状态
                    loadingDialog.dismiss();
                }
                // Both refresh indicators are stopped for every action, before the body is parsed.
                refreshLayout.setRefreshing(false);
                refreshLayout.setUpPullLoading(false);
                JSONObject jsonObject = (JSONObject) obj;
                try
                {
                    // The state is read as a string and parsed. For example, {"state":"1"} gives
                    // 1. A missing state gives 0 and falls to the default branch; a non-numeric
                    // state throws and is caught below.
                    int stateInt = jsonObject.has("state") ? Integer.parseInt(jsonObject.getString("state").toString())
                            : 0;
                    switch (stateInt)
                    {
                    case 1:
                        if (action.equals(ordersAction))
                        {
                            // Page 1 replaces the list and later pages append, which is how
                            // refresh and load-more share this code.
                            if (pageIndex == 1)
                            {
                                orderAdapter.orders.clear();
                            }
                            // If dataStr is missing, nothing else in the list or the views
                            // changes.
                            if (jsonObject.has("dataStr"))
                            {
                                JSONArray objlist = jsonObject.getJSONArray("dataStr");
                                // A non-empty page hides the empty layout and shows the list.
                                if (objlist.length() > 0)
                                {
                                    emptyView.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < objlist.length(); i++)
                                    {
                                        JSONObject jsonObject1 = (JSONObject) objlist.get(i);
                                        OrdersTabItem item = new OrdersTabItem();
                                        // Every field is optional; a missing key leaves the item's
                                        // default value. Numbers arrive as strings and are parsed,
                                        // so "12" becomes 12, but a non-numeric value throws and
                                        // ends the parsing of the whole response.
                                        if (jsonObject1.has("id"))
                                        {
                                            item.setOrderId(Integer.valueOf(jsonObject1.getString("id")));
                                        }
                                        if (jsonObject1.has("orderEncode"))
                                        {
                                            item.setoEncode(jsonObject1.getString("orderEncode"));
                                        }
                                        if (jsonObject1.has("stateId"))
                                        {
                                            item.setoState(Integer.valueOf(jsonObject1.getString("stateId")));
                                        }
                                        if (jsonObject1.has("stateName"))
                                        {
                                            item.setoStateName(jsonObject1.getString("stateName"));
                                        }
                                        if (jsonObject1.has("totalPrice"))
                                        {
                                            item.setoTotalPrice(Double.valueOf(jsonObject1.getString("totalPrice")));
                                        }
                                        if (jsonObject1.has("sumCount"))
                                        {
                                            item.setoSumCount(Integer.valueOf(jsonObject1.getString("sumCount")));
                                        }
                                        if (jsonObject1.has("orderCreateTime"))
                                        {
                                            item.setoCreateTime(jsonObject1.getString("orderCreateTime"));
                                        }
                                        if (jsonObject1.has("products"))
                                        {
                                            JSONArray pObjList = jsonObject1.getJSONArray("products");
                                            for (int j = 0; j < pObjList.length(); j++)
                                            {
                                                JSONObject jsonObject2 = (JSONObject) pObjList.get(j);
                                                SureOrderListItem productItem = new SureOrderListItem();
                                                if (jsonObject2.has("id"))
                                                {
                                                    productItem.setId(Integer.valueOf(jsonObject2.getString("id")));
                                                }
                                                if (jsonObject2.has("productId"))
                                                {
                                                    productItem.setgId(Integer.valueOf(jsonObject2.getString("productId")));
                                                }
                                                if (jsonObject2.has("productName"))
                                                {
                                                    productItem.setgTitle(jsonObject2.getString("productName"));
                                                }
                                                if (jsonObject2.has("count"))
                                                {
                                                    productItem.setgCount(Integer.valueOf(jsonObject2.getString("count")));
                                                }
                                                if (jsonObject2.has("singlePrice"))
                                                {
                                                    productItem.setgPrice(Double.valueOf(jsonObject2.getString("singlePrice")));
                                                }
                                                if (jsonObject2.has("realPayMoney"))
                                                {
                                                    productItem.setgSum(Double.valueOf(jsonObject2.getString("realPayMoney")));
                                                }
                                                if (jsonObject2.has("pic"))
                                                {
                                                    productItem.setgPic(jsonObject2.getString("pic"));
                                                }
                                                if (jsonObject2.has("state"))
                                                {
                                                    // Unlike the other fields, the product state is read
                                                    // with getInt, which accepts either a JSON number or
                                                    // a numeric string.
                                                    productItem.setState(jsonObject2.getInt("state"));
                                                }
                                                if (jsonObject2.has("stateName"))
                                                {
                                                    productItem.setStateName(jsonObject2.getString("stateName"));
                                                }
                                                // Each parsed product is appended to its order's own
                                                // product list before the order is added to the
                                                // adapter.
                                                item.getoProductList().add(productItem);
                                            }
                                        }
                                        orderAdapter.orders.add(item);
                                    }
                                    // Notified once, after the whole page has been added.
                                    orderAdapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    // An empty first page shows the empty layout; an empty later
                                    // page leaves the rows already shown untouched.
                                    if (pageIndex == 1)
                                    {
                                        orderAdapter.orders.clear();
                                        emptyView.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        else if (action.equals(deleteOrderAction))
                        {
                            // After a successful cancel, tells listeners of
                            // "aibici.broadcast.memberinfo" to refresh their order counts.
                            ToastUtil.show("订单取消成功");
                            Intent intent = new Intent("aibici.broadcast.memberinfo");
                            intent.putExtra("isRefreshOrderCount", true);
                            activity.sendBroadcast(intent);

                            // List.remove(Object) finds the row through equals, so selectedOrder
                            // must match an object that is still in the list.
                            orderAdapter.orders.remove(selectedOrder);
                            // Removing the last row switches to the empty layout, just as an empty
                            // first page does.
                            if (orderAdapter.orders.size() == 0)
                            {
                                emptyView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            orderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 1000:
                        // session过期
                        ToastUtil.show(R.string.str_validate_fail);
                        // Clears the stored login state, then opens login with request code 3873;
                        // onActivityResult reloads page 1 when login returns OK.
                        MyAppLication.getInstance().setLoggedIn(false);
                        MyAppLication.getInstance().setSessionKey("");
                        MyAppLication.getInstance().setAccountName("");
                        Intent intentLogin = new Intent(activity, UserLoginActivity.class);
                        intentLogin.putExtra("isToMain", false);
                        startActivityForResult(intentLogin, 3873);
                        break;
                    default:
                        // Any other state shows the server's message if there is one and does
                        // nothing otherwise.
                        String message = jsonObject.has("message") ? jsonObject.getString("message") : null;
                        if (message != null)
                        {
                            ToastUtil.show(message);
                        }
                        break;
                    }
                }
                catch (Exception e)
                {
                    // Parse errors are only printed; the dialog and indicators were already reset
                    // above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError (String action, VolleyError volleyError)
            {
                // Only list loads roll the page back, and never below 1; a failed cancel leaves
                // pageIndex alone.
                if (action.equals(ordersAction) && pageIndex > 1)
                {
                    pageIndex = pageIndex - 1;
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setUpPullLoading(false);
                // 判断是否结束
                if (!activity.isFinishing() && loadingDialog.isShowing())
                {// 在运行状态
                    loadingDialog.dismiss();
                }
                // Every failure, whether a load or a cancel, shows the error text built from the
                // VolleyError.
                ToastUtil.show(NetErrorMessages.getErrorMessage(volleyError, context));
            }
        };
    }

    private void loadOrders()
    {
        // Reuses the single dialog and does not show it again if an earlier request already did.
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.ordersPath;// api地址
        Map<String, Object> dataHashMap = new HashMap<String, Object>();
        // The session key is sent as "uid" and the account name as "key"; deleteOrder sends the
        // same pair.
        dataHashMap.put("uid", MyAppLication.getInstance().getSessionKey()); // 用户session标识
        dataHashMap.put("key", MyAppLication.getInstance().getAccountName());
        dataHashMap.put("pageSize", pageSize);
        dataHashMap.put("pageIndex", pageIndex);
        // A fixed stateId condition joined with the session key; a session key of "abc" gives
        // "stateId:1010&uid:abc".
        dataHashMap.put("conFields", "stateId:1010&uid:" + MyAppLication.getInstance().getSessionKey());
        dataHashMap.put("sortFields", "orderCreateTime:1");
        // Tagged with ordersAction, so the reply reaches onSuccess or onError with that action and
        // onDestroyView can cancel it.
        MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(ordersAction, requestUrl, dataHashMap));
    }

    private void deleteOrder(int oid)
    {
        if (!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
        // Uses the cancel-order path; the reply comes back under deleteOrderAction and takes the
        // branch that removes selectedOrder.
        requestUrl = ApiConfig.apiHost + ApiConfig.cancelOrderPath;// api地址
        Map<String, Object> dataHashMap = new HashMap<String, Object>();
        dataHashMap.put("uid", MyAppLication.getInstance().getSessionKey()); // 用户session标识
        dataHashMap.put("key", MyAppLication.getInstance().getAccountName());
        dataHashMap.put("oid", oid);
        MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(deleteOrderAction, requestUrl,
                dataHashMap));
    }

    /**
     * Only calls through to the superclass; the activity reference is taken in onCreateView
     * instead.
     */
    @Override
    public void onAttach (Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach ()
    {
        super.onDetach();
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        // Starts the analytics page; onStop ends it.
        com.umeng.analytics.MobclickAgent.onPageStart(TAG);
        // Every resume reloads page 1, so coming back from the detail, payment or login screens
        // shows a fresh list.
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onStop ()
    {
        super.onStop();
        com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        // Cancels in-flight requests by tag so their callbacks do not reach views that are being
        // destroyed.
        MyAppLication.getInstance().cancelRequests(ordersAction);
        MyAppLication.getInstance().cancelRequests(deleteOrderAction);
        // Pairs with the registration in setupAdapter; since onCreateView registers again whenever
        // the view is rebuilt, unregistering here keeps exactly one registration per view.
        activity.unregisterReceiver(refreshReceiver);
    }
}
