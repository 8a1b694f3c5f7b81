/*
 * Shows the signed-in user's orders with states 1020, 1021 or 1035 and no refunds as a paged list,
 * with swipe-down refresh, pull-up paging, order cancellation and links to the refund screens.
 * Refresh, pull-up, onResume, the refresh broadcast and successful returns from login or refund
 * screens all set pageIndex and call loadOrders. loadOrders posts a request tagged "Orders"
 * through the shared HttpUtils helper, and onSuccess turns the JSON reply into OrdersTabItem rows
 * in the adapter and switches between the list and the empty layout. Cancelling goes from a
 * confirm popup through selectedOrder and deleteOrder, and onSuccess then removes that row.
 * initAdapter must run before the views are bound, and the receiver it registers is released in
 * onDestroyView.
 */
package com.demo.aibici.activity.orders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.demo.aibici.activity.refund.ApplyProductRefundActivity;
import com.demo.aibici.activity.refund.ProductRefundDetailActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.OrdersAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.EmptyStateHolder;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.model.SureOrderListItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.base.network.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderWaitSendFragment extends Fragment {
    /**
     * Serves both as the log tag in onSuccess and as the page name given to the analytics page
     * start and end calls in onResume and onStop.
     */
    private final String logTag = "MyOrderWaitPayFragment";
    /**
     * Each request is tagged with one of these two names, so the shared callbacks can tell replies
     * apart and onDestroyView can cancel pending requests by name.
     */
    private final String ordersRequestName = "Orders";
    private final String deleteOrderRequestName = "DeleteUserOrder";

    private RefreshLayout refreshLayout;
    private RelativeLayout emptyLayout = null;
    private EmptyStateHolder emptyStateView = null;
    private ListView listView = null;
    private OrdersAdapter orderAdapter = null;
    private Context appContext = null;
    private Activity hostActivity = null;
    private Drawable emptyDrawable = null;
    private HttpUtils requestHelper = null;

    private String requestUrl = null;
    private WaitingDialog loadingDialog = null;

    /**
     * pageSize stays at 10. pageIndex is 1-based: it is reset to 1 for a full reload, raised by
     * one for pull-up, and lowered again by onError when a later page fails.
     */
    private int pageSize = 10;
    private int pageIndex = 1;

    /**
     * Set in the popup's onConfirm just before deleteOrder, so the delete success branch knows
     * which row to remove. Only the most recently confirmed order is held.
     */
    private OrdersTabItem selectedOrder = null;
    /**
     * Follows the confirm popup's show and dismiss state, so a cancel tap while a popup is already
     * open is ignored.
     */
    private boolean isCancelling = false;
    private Intent waitSendIntent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hostActivity must be set before initAdapter, because initAdapter registers the receiver
        // on it and builds the waiting dialog with it.
        hostActivity = this.getActivity();
        appContext = this.getActivity().getApplicationContext();
        // Runs before the list is bound, because listView.setAdapter below needs orderAdapter, and
        // showEmptyState needs the drawable loaded here.
        initAdapter();

        View view = inflater.inflate(R.layout.fragment_tab_waitsend, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.product_order_refresh_layout);
        listView = (ListView) view.findViewById(R.id.tab_waitsend_pull_refresh_list);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.activity_inculde_waitsend_null);
        // Wraps the same empty layout to reach its icon, text and two buttons.
        emptyStateView = new EmptyStateHolder(view, R.id.activity_inculde_waitsend_null);

        listView.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With pageIndex back at 1, onSuccess clears the old rows before adding the reply,
                // so a refresh replaces the list instead of extending it.
                pageIndex = 1;
                loadOrders();
            }
        });

        refreshLayout.setOnUpPullLoadListener(new RefreshLayout.OnPullLoadListener() {
            @Override
            public void onPullLoad() {
                // The page number is raised before the request. If page 3 fails, onError sets it
                // back to 2, so the next pull-up asks for 3 again.
                pageIndex = pageIndex + 1;

                loadOrders();
            }
        });
        // Built after the views are looked up, since its callbacks use refreshLayout, emptyLayout
        // and listView.
        initRequestHelper();

        // Only sets the empty icon and text. Whether the empty layout or the list is visible is
        // decided later in onSuccess.
        showEmptyState();
        bindEmptyClickListeners();

        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity hostActivity = this.hostActivity;
        // Only RESULT_OK replies matter. Request code 3874 comes from the login screen opened in
        // the state-1000 branch, and 3972 from either refund screen. Both reload from page 1, and
        // any other code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
            {
                switch (requestCode)
                {
                    // back from the login screen
                    case 3874:
                        pageIndex = 1;
                        loadOrders();
                        break;
                    // back from the refund screens
                    case 3972:
                        pageIndex = 1;
                        loadOrders();
                        break;
                }
                break;
            }
        }
    }

    private void showEmptyState()
    {
        emptyStateView.emptyIcon.setImageDrawable(emptyDrawable);
        emptyStateView.emptyText.setText(R.string.all_orders_str_null);
    }

    private void bindEmptyClickListeners()
    {
        // The two empty-state buttons open the footprint screen and the mall screen on the host
        // activity.
        emptyStateView.footprintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(hostActivity, MyFootPrintActivity.class);
                hostActivity.startActivity(intent);
            }
        });

        emptyStateView.mallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(hostActivity, MainShoppingMallNewActivity.class);
                hostActivity.startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // Registered on the host activity each time the view is created and unregistered in
        // onDestroyView, so the two calls stay paired over the view's lifetime.
        IntentFilter intentFilter = new IntentFilter("aibici.broadcast.waitsendorder");
        hostActivity.registerReceiver(refreshReceiver, intentFilter);

        emptyDrawable = hostActivity.getResources().getDrawable(R.drawable.icon_orders_null);
        orderAdapter = new OrdersAdapter(appContext) {
            @Override
            public void onOrderClicked(OrdersTabItem orderTabItem) {
                // The detail screen gets the order id and a fixed ostate of 3.
                Intent intent = new Intent(hostActivity, ProductOrderDetailActivity.class);
                intent.putExtra("oid", orderTabItem.getOrderId());
                intent.putExtra("ostate", 3);
                startActivity(intent);
            }

            @Override
            public void onPayClicked(OrdersTabItem orderTabItem) {
                // The pay screen gets the order id and a fixed tradeType of 1.
                Intent intent = new Intent(hostActivity, PayForOrderActivity.class);
                intent.putExtra("oid", orderTabItem.getOrderId());
                intent.putExtra("tradeType", 1);
                startActivity(intent);
            }

            @Override
            public void onCancelClicked(final OrdersTabItem orderTabItem) {
                // isCancelling is true while a popup is shown, so a repeated tap does nothing
                // until the popup is dismissed.
                if (isCancelling) {
                    return;
                }
                new ConfirmPopup2(appContext, hostActivity, listView) {
                    @Override
                    protected void onDismissStateChanged(boolean value) {
                        isCancelling = value;
                    }

                    @Override
                    protected void onShowStateChanged(boolean value) {
                        isCancelling = value;
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The order is stored before the request so the delete success branch can
                        // remove the same object from the adapter.
                        selectedOrder = orderTabItem;
                        deleteOrder(orderTabItem.getOrderId());
                    }
                }.showDialog("提示", "确定要取消订单吗？", "取消","确定");
            }

            @Override
            public void onConfirmReceiptClicked(OrdersTabItem orderTabItem) {
            }
            @Override
            public void onEvaluateClicked(OrdersTabItem orderTabItem) {
            }
            @Override
            public void onQuantityChanged(int productId,double sum,int stateId) {
                // stateId 2 or 3 opens the refund detail screen, and any other value opens the
                // apply-refund screen. Both pass the product id and amount and use request code
                // 3972, so a RESULT_OK return reloads page 1.
                switch (stateId)
                {
                    case 2:
                    case 3:
                    {
                        //退款
                        waitSendIntent = new Intent(appContext,ProductRefundDetailActivity.class);
                        waitSendIntent.putExtra("pid",productId);
                        waitSendIntent.putExtra("gSum",sum);
                        startActivityForResult(waitSendIntent, 3972);
                    }
                    break;
                    default:
                    {
                        //申请退款
                        waitSendIntent = new Intent(appContext,ApplyProductRefundActivity.class);
                        waitSendIntent.putExtra("pid",productId);
                        waitSendIntent.putExtra("gSum",sum);
                        startActivityForResult(waitSendIntent, 3972);
                    }
                    break;
                }
            }
        };

        // The dialog is created once and reused. loadOrders and deleteOrder show it, and both
        // callbacks dismiss it.
        if (loadingDialog == null)
        {
            loadingDialog = WaitingDialog.create(hostActivity,true,null);
        }
    }

    private void initRequestHelper() {
        requestHelper = new HttpUtils(hostActivity) {
            @Override
            public void onError(String requestName, VolleyError error) {
                // Only a failed orders request for page 2 or later rolls the page back. A failed
                // delete leaves pageIndex alone.
                if (requestName.equals(ordersRequestName) && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                // Both the refresh spinner and the pull-up spinner are stopped whatever the
                // request was, so neither stays stuck after a failure.
                refreshLayout.setRefreshing(false);
                refreshLayout.setUpPullLoading(false);
                // The dialog is dismissed only while the host activity is not finishing.
                if (!hostActivity.isFinishing())
                {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                // The Volley error is mapped to a readable message and shown as a toast.
                String errorMessage = NetErrorMessages.getErrorMessage(error, appContext);
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onSuccess(String requestName, Object response){
                LogUtils.log(logTag, requestName + "_" + response.toString());
                if (!hostActivity.isFinishing())
                {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setUpPullLoading(false);
                // The reply is cast to JSONObject. Any parse or cast failure below is caught and
                // only printed, and the list keeps whatever was added before the failure.
                JSONObject json = (JSONObject) response;
                int state = 0;
                try {
                    if (json.has("state")) {
                        // state arrives as a string and is parsed. A missing state stays 0 and
                        // falls to the default branch.
                        state = Integer.parseInt(json.getString("state").toString());
                    }
                    switch (state) {
                        // success
                        case 1: {
                            if (requestName.equals(ordersRequestName)) {
                                // Page 1 clears the rows and later pages append. For example, a
                                // refresh that returns 10 orders followed by a pull-up that
                                // returns 10 more leaves 20 rows.
                                if (pageIndex == 1)
                                    orderAdapter.orders.clear();

                                // If dataStr is absent, nothing changes apart from the spinners
                                // and dialog already handled above.
                                if (json.has("dataStr")) {
                                    JSONArray jsonArray = json.getJSONArray("dataStr");
                                    if (jsonArray.length() > 0) {
                                        emptyLayout.setVisibility(View.GONE);
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = (JSONObject) jsonArray.get(i);
                                            OrdersTabItem order = new OrdersTabItem();
                                            // Every field is optional. Numeric fields arrive as
                                            // strings and are parsed, so a non-numeric value
                                            // throws, skips the rest of the items, and skips the
                                            // notifyDataSetChanged below.
                                            if (object.has("id")) {
                                                order.setOrderId(Integer.valueOf(object.getString("id")));
                                            }
                                            if (object.has("orderEncode")) {
                                                order.setoEncode(object.getString("orderEncode"));
                                            }
                                            if (object.has("stateId")) {
                                                order.setoState(Integer.valueOf(object.getString("stateId")));
                                            }
                                            if (object.has("stateName")) {
                                                order.setoStateName(object.getString("stateName"));
                                            }
                                            if (object.has("totalPrice")) {
                                                order.setoTotalPrice(Double.valueOf(object.getString("totalPrice")));
                                            }
                                            if (object.has("sumCount")) {
                                                order.setoSumCount(Integer.valueOf(object.getString("sumCount")));
                                            }
                                            if (object.has("orderCreateTime")) {
                                                order.setoCreateTime(object.getString("orderCreateTime"));
                                            }
                                            if (object.has("products")) {
                                                JSONArray picArry = object.getJSONArray("products");
                                                // Each product of an order becomes a
                                                // SureOrderListItem added to that order's product
                                                // list.
                                                for (int k = 0; k < picArry.length(); k++) {
                                                    JSONObject picObj = (JSONObject) picArry.get(k);
                                                    SureOrderListItem product = new SureOrderListItem();
                                                    if (picObj.has("id")) {
                                                        product.setId(Integer.valueOf(picObj.getString("id")));
                                                    }
                                                    if (picObj.has("productId")) {
                                                        product.setgId(Integer.valueOf(picObj.getString("productId")));
                                                    }
                                                    if (picObj.has("productName")) {
                                                        product.setgTitle(picObj.getString("productName"));
                                                    }
                                                    if (picObj.has("count")) {
                                                        product.setgCount(Integer.valueOf(picObj.getString("count")));
                                                    }
                                                    if (picObj.has("singlePrice")) {
                                                        product.setgPrice(Double.valueOf(picObj.getString("singlePrice")));
                                                    }
                                                    if (picObj.has("realPayMoney")) {
                                                        product.setgSum(Double.valueOf(picObj.getString("realPayMoney")));
                                                    }
                                                    if (picObj.has("pic")) {
                                                        product.setgPic(picObj.getString("pic"));
                                                    }
                                                    if (picObj.has("state")) {
                                                        // Unlike the other numeric fields, the product state
                                                        // is read directly as an int rather than parsed from
                                                        // a string.
                                                        product.setState(picObj.getInt("state"));
                                                    }
                                                    if (picObj.has("stateName")) {
                                                        product.setStateName(picObj.getString("stateName"));
                                                    }
                                                    order.getoProductList().add(product);
                                                }
                                            }
                                            orderAdapter.orders.add(order);
                                        }
                                        // The adapter is notified once, after the whole page has
                                        // been added.
                                        orderAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty page 1 shows the empty layout. An empty later
                                        // page changes nothing and leaves pageIndex raised, so the
                                        // next pull-up asks for the page after it.
                                        if (pageIndex == 1) {
                                            orderAdapter.orders.clear();
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            refreshLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else if (requestName.equals(deleteOrderRequestName)) {
                                // The broadcast asks listeners of the member-info action to
                                // refresh their order counts.
                                ToastUtil.show("订单取消成功");
                                Intent localIntent = new Intent("aibici.broadcast.memberinfo");
                                localIntent.putExtra("isRefreshOrderCount",true);
                                hostActivity.sendBroadcast(localIntent);

                                // The stored object is removed from the adapter's list. When it
                                // was the last row, the empty layout replaces the list.
                                orderAdapter.orders.remove(selectedOrder);
                                if (orderAdapter.orders.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                                orderAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                        // login validation failed: clear the session and log in again
                        case 1000: {
                            // A state of 1000 clears the session key, account name and flag, then
                            // opens the login screen with request code 3874. onActivityResult
                            // reloads page 1 after a successful login.
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setFlagFour(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent intent = new Intent(hostActivity, UserLoginActivity.class);
                            intent.putExtra("isToMain", false);
                            startActivityForResult(intent, 3874);
                            break;
                        }
                        default:
                        {
                            // Any other state shows the server's message, if it sent one.
                            if (json.has("message")) {
                                ToastUtil.show(json.getString("message"));
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The list reloads from page 1 only when the extra is present and true. Other
            // broadcasts on this action are ignored.
            if (intent.hasExtra("isRefreshWaitSendOrder")) {
                Bundle data = intent.getExtras();
                if (data.getBoolean("isRefreshWaitSendOrder", false)) {
                    pageIndex = 1;
                    loadOrders();
                }
            }
        }
    };
    private void loadOrders() {
        // The dialog is shown only if it is not already visible, so quick repeated loads don't
        // stack it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.ordersPath;
        Map<String, Object> params = new HashMap<String, Object>();
        // The session key goes under uid and the account name under key. These are the same two
        // values the state-1000 branch clears.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        // The filter limits results to state ids 1020, 1021 and 1035 with zero refunds for this
        // user's session key. sortFields orders them by creation time.
        params.put("conFields", "stateId:1020,1021,1035&refundCounts:0&uid:" + MyAppLication.getInstance().getSessionKey());
        params.put("sortFields", "orderCreateTime:1");

        // The request is tagged with ordersRequestName, so onSuccess and onError send it to the
        // list branch.
        MyAppLication.getInstance().addRequest(requestHelper.getJsonRequest(ordersRequestName, requestUrl, params));
    }

    /**
     * Sends the cancel request for one order id. The reply is handled in the
     * deleteOrderRequestName branch of onSuccess.
     */
    private void deleteOrder(int oid) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.deleteOrderPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("oid", oid);

        MyAppLication.getInstance().addRequest(requestHelper.getJsonRequest(deleteOrderRequestName, requestUrl, params));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reports the page start and reloads from page 1, so returning from the detail
        // or pay screens shows fresh data.
        com.umeng.analytics.MobclickAgent.onPageStart(logTag);
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The analytics page end is paired with the page start in onResume, using the same logTag
        // name.
        com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the application to cancel pending requests under both tags, then unregisters the
        // receiver registered in initAdapter.
        MyAppLication.getInstance().cancelRequests(ordersRequestName);
        MyAppLication.getInstance().cancelRequests(deleteOrderRequestName);

        hostActivity.unregisterReceiver(refreshReceiver);
    }
}
