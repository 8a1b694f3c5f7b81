/*
 * Shows the signed-in user's product orders as a paged list with pull-to-refresh, and lets the
 * user open, pay, cancel, confirm receipt, refund or evaluate an order. onCreateView builds the
 * adapter, whose callbacks start other screens or send cancel and receipt requests, and then sets
 * up the refresh listeners and the HttpUtils callbacks; onResume then loads page 1. Each request
 * joins the app's queue under a tag (Orders, DeleteUserOrder or UserReceiptGoods), and onSuccess
 * and onError branch on that tag. pageIndex is the shared state that decides whether a reply
 * replaces or extends the list. Reloads also come from a registered broadcast and from successful
 * returns of the login, refund and evaluation screens.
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
import com.demo.aibici.activity.evaluate.ProductEvaluateActivity;
import com.demo.aibici.activity.footprint.MyFootPrintActivity;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.refund.ApplyProductRefundActivity;
import com.demo.aibici.activity.refund.ProductRefundDetailActivity;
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
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderAllFragment extends Fragment {
    private final String tag = "MyOrderAllFragment";
    private final String ordersAction = "Orders";
    private final String deleteOrderAction = "DeleteUserOrder";
    private final String receiptGoodsAction = "UserReceiptGoods";
    private RelativeLayout emptyLayout;
    private EmptyStateHolder emptyView;
    private ListView listView;
    private RefreshLayout refreshLayout;
    private OrdersAdapter adapter;
    private Context context;
    private Activity activity;
    private Drawable emptyDrawable;
    private HttpUtils request;
    private String url ;
    private WaitingDialog loadingDialog;
    private ApiConfig config;
    /**
     * pageSize is fixed at 10 rows per request. pageIndex is the 1-based page last requested: it
     * is reset to 1 for any full reload, raised by pull-up, and lowered again when that page's
     * request fails.
     */
    private int pageSize;
    private int pageIndex;
    /**
     * Holds the order the user confirmed for cancellation. onSuccess removes this exact object
     * from the adapter when the DeleteUserOrder reply arrives, so it must be set before
     * deleteOrder sends the request.
     */
    private OrdersTabItem selectedItem;
    private Intent launchIntent;
    /**
     * True while the cancel confirmation popup is showing, as reported by the popup's onShown and
     * onDismissed callbacks; it stops a second popup from opening.
     */
    private boolean cancelInProgress;
    /**
     * Listens for the aibici.broadcast.allorder action; initAdapter registers it and onDestroyView
     * unregisters it.
     */
    private BroadcastReceiver refreshReceiver;
    public MyOrderAllFragment() {
        this.emptyLayout = null;
        this.emptyView = null;
        this.listView = null;
        this.adapter = null;
        this.context = null;
        this.activity = null;
        this.emptyDrawable = null;
        this.request = null;
        this.url = null;
        this.loadingDialog = null;
        this.config = null;
        this.pageSize = 10;
        this.pageIndex = 1;
        this.selectedItem = null;
        this.cancelInProgress = false;
        this.refreshReceiver = new BroadcastReceiver() {
            public void onReceive(Context ctx, Intent i) {
                // Only an explicit true extra reloads. The reload goes back to page 1 so the list
                // is replaced rather than appended to.
                if (i.hasExtra("isRefreshAllOrder") && i.getBooleanExtra("isRefreshAllOrder", false)) {
                    MyOrderAllFragment.this.pageIndex = 1;
                    MyOrderAllFragment.this.loadOrders();
                }

            }
        };
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup views, Bundle savedInstanceState) {
        // activity must be set before initAdapter runs, because initAdapter registers the receiver
        // and loads the drawable through it. initAdapter must also run before setAdapter so that
        // the list gets a non-null adapter.
        this.activity = this.getActivity();
        this.context = this.getActivity().getApplicationContext();
        this.initAdapter();
        View view = inflater.inflate(R.layout.fragment_tab_allorder, (ViewGroup) null);
        this.refreshLayout = (RefreshLayout) view.findViewById(R.id.product_order_refresh_layout);
        this.listView = (ListView) view.findViewById(R.id.tab_allorder_pull_refresh_list);
        this.emptyLayout = (RelativeLayout) view.findViewById(R.id.activity_inculde_allorder_null);
        this.emptyView = new EmptyStateHolder(view, R.id.activity_inculde_allorder_null);
        this.listView.setAdapter(adapter);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A swipe down restarts at page 1, so onSuccess clears the list before it adds the
                // returned rows.
                MyOrderAllFragment.this.pageIndex = 1;
                MyOrderAllFragment.this.loadOrders();
            }

        });
        this.refreshLayout.setOnUpPullLoadListener(new RefreshLayout.OnPullLoadListener() {
            @Override
            public void onPullLoad() {
                // Pull-up asks for the next page. onSuccess appends the rows because pageIndex is
                // above 1, and onError steps the index back if the request fails. Example: after
                // pages 1 and 2 have loaded, a pull-up requests page 3.
                MyOrderAllFragment.this.pageIndex = MyOrderAllFragment.this.pageIndex + 1;
                MyOrderAllFragment.this.loadOrders();
            }

        });
        // The request callbacks must exist before onResume calls loadOrders. setEmptyState depends
        // on emptyDrawable, which initAdapter loaded earlier.
        this.initRequest();
        this.setEmptyState();
        this.setEmptyClickListeners();
        return view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity act = this.activity;
        // A return with any other result code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            // login, refund and evaluation screens all reload the list on success
            switch(requestCode) {
                case 3865:
                case 3973:
                case 3987:
                    // Cases 3865 (login), 3973 (refund screens) and 3987 (evaluation) all fall
                    // through to this reload from page 1.
                    this.pageIndex = 1;
                    this.loadOrders();
                default:
                    break;
            }
        }

    }

    /**
     * Fills in the empty-state placeholder that onSuccess shows when page 1 comes back with no
     * orders.
     */
    private void setEmptyState() {
        this.emptyView.emptyIcon.setImageDrawable(this.emptyDrawable);
        this.emptyView.emptyText.setText(R.string.all_orders_str_null);
    }

    /**
     * Both placeholder buttons start screens from the host activity and expect no result, so
     * neither one reloads the list through onActivityResult.
     */
    private void setEmptyClickListeners() {
        this.emptyView.footprintButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MyOrderAllFragment.this.activity, MyFootPrintActivity.class);
                MyOrderAllFragment.this.activity.startActivity(i);
            }
        });
        this.emptyView.mallButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MyOrderAllFragment.this.activity, MainShoppingMallNewActivity.class);
                MyOrderAllFragment.this.activity.startActivity(i);
            }
        });
    }

    private void initAdapter() {
        // The receiver is registered once each time the view is created, and onDestroyView
        // unregisters it once, so the two calls stay paired.
        IntentFilter filter = new IntentFilter("aibici.broadcast.allorder");
        this.activity.registerReceiver(this.refreshReceiver, filter);
        this.emptyDrawable = this.activity.getResources().getDrawable(R.drawable.icon_orders_null);
        // The adapter is built on the application context. Its callbacks are overridden here to
        // send each order action either to another screen or to a request.
        this.adapter = new OrdersAdapter(this.context) {
            @Override
            public void onOrderClicked(OrdersTabItem item) {
                Intent i = new Intent(MyOrderAllFragment.this.activity, ProductOrderDetailActivity.class);
                i.putExtra("oid", item.getOrderId());
                // Every order opened from this list carries ostate 0, whatever its real state.
                i.putExtra("ostate", 0);
                MyOrderAllFragment.this.startActivity(i);
            }

            @Override
            public void onPayClicked(OrdersTabItem item) {
                Intent i = new Intent(MyOrderAllFragment.this.activity, PayForOrderActivity.class);
                i.putExtra("oid", item.getOrderId());
                // Payment is started with startActivity, so no result comes back to
                // onActivityResult. The list is refreshed by onResume when the user returns.
                i.putExtra("tradeType", 1);
                MyOrderAllFragment.this.startActivity(i);
            }

            @Override
            public void onCancelClicked(final OrdersTabItem item) {
                // While cancelInProgress is true, taps do nothing. Confirming stores the order and
                // sends DeleteUserOrder; onCancel does nothing.
                if (!MyOrderAllFragment.this.cancelInProgress)
                    (new ConfirmPopup2(MyOrderAllFragment.this.context, MyOrderAllFragment.this.activity, MyOrderAllFragment.this.listView) {
                        @Override
                        public void onConfirm() {
                            MyOrderAllFragment.this.selectedItem = item;
                            MyOrderAllFragment.this.deleteOrder(item.getOrderId());
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        protected void onShown(boolean status) {
                            MyOrderAllFragment.this.cancelInProgress = status;
                        }

                        @Override
                        protected void onDismissed(boolean status) {
                            MyOrderAllFragment.this.cancelInProgress = status;
                        }
                    }).show("提示", "确定要取消订单吗？", "取消", "确定");

            }

            @Override
            public void onConfirmReceiptClicked(OrdersTabItem item) {
                // Confirming receipt sends the request straight away with no popup; on success,
                // onSuccess reloads the list from page 1.
                MyOrderAllFragment.this.sendOrderRequest(item.getOrderId());
            }

            @Override
            public void onQuantityChanged(int pid, double sum, int refundsCount) {
                // A refundsCount of 2 or 3 opens the refund detail screen, and any other value
                // opens the refund application screen. Both carry the product id and the paid sum
                // and use request code 3973, so a successful return reloads the list.
                switch (refundsCount) {
                    case 2:
                    case 3:
                        MyOrderAllFragment.this.launchIntent = new Intent(MyOrderAllFragment.this.context, ProductRefundDetailActivity.class);
                        MyOrderAllFragment.this.launchIntent.putExtra("pid", pid);
                        MyOrderAllFragment.this.launchIntent.putExtra("gSum", sum);
                        MyOrderAllFragment.this.startActivityForResult(MyOrderAllFragment.this.launchIntent, 3973);
                        break;
                    default:
                        MyOrderAllFragment.this.launchIntent = new Intent(MyOrderAllFragment.this.context, ApplyProductRefundActivity.class);
                        MyOrderAllFragment.this.launchIntent.putExtra("pid", pid);
                        MyOrderAllFragment.this.launchIntent.putExtra("gSum", sum);
                        MyOrderAllFragment.this.startActivityForResult(MyOrderAllFragment.this.launchIntent, 3973);
                }

            }

            @Override
            public void onEvaluateClicked(OrdersTabItem item) {
                // The whole item goes as an extra, which the Intent API accepts only for
                // Parcelable or Serializable values.
                MyOrderAllFragment.this.launchIntent = new Intent(MyOrderAllFragment.this.context, ProductEvaluateActivity.class);
                MyOrderAllFragment.this.launchIntent.putExtra("OrdersTabItem", item);
                MyOrderAllFragment.this.startActivityForResult(MyOrderAllFragment.this.launchIntent, 3987);
            }
        };
        // The dialog is created only once, so later view recreations reuse it; all three requests
        // share it.
        if (this.loadingDialog == null) {
            this.loadingDialog = WaitingDialog.create(this.activity, true, null);
        }

    }

    private void initRequest() {
        this.request = new HttpUtils(this.activity) {
            @Override
            public void onSuccess(String tag, Object response) {
                LogUtils.debug("MyOrderAllFragment", tag + "_" + response.toString());
                // The dismiss is skipped once the activity is finishing.
                if (!MyOrderAllFragment.this.activity.isFinishing() && MyOrderAllFragment.this.loadingDialog.isShowing()) {
                    MyOrderAllFragment.this.loadingDialog.dismiss();
                }

                MyOrderAllFragment.this.refreshLayout.setRefreshing(false);
                MyOrderAllFragment.this.refreshLayout.setUpPullLoading(false);
                JSONObject jobj = (JSONObject)response;

                try {
                    int state = 0;
                    if (jobj.has("state")) {
                        // state arrives as a string and is parsed here. A non-numeric value
                        // throws, the catch below swallows it, and the list stays untouched.
                        state = Integer.parseInt(jobj.getString("state").toString());
                    }

                    switch(state) {
                        case 1:
                            JSONArray jsonArray;
                            JSONObject obj;
                            if (tag.equals("Orders")) {
                                // Page 1 replaces the list, and any later page appends to it.
                                if (MyOrderAllFragment.this.pageIndex == 1) {
                                    MyOrderAllFragment.this.adapter.orders.clear();
                                }

                                if (jobj.has("dataStr")) {
                                    jsonArray = jobj.getJSONArray("dataStr");
                                    // Example: page 2 with 10 rows appends them after the first
                                    // 10; page 2 with an empty dataStr changes nothing; page 1
                                    // with an empty array clears the list and shows the
                                    // placeholder.
                                    if (jsonArray.length() > 0) {
                                        MyOrderAllFragment.this.emptyLayout.setVisibility(View.GONE);
                                        MyOrderAllFragment.this.refreshLayout.setVisibility(View.VISIBLE);

                                        for(int i = 0; i < jsonArray.length(); ++i) {
                                            obj = (JSONObject)jsonArray.get(i);
                                            OrdersTabItem item = new OrdersTabItem();
                                            if (obj.has("id")) {
                                                // Numeric fields arrive as strings and are
                                                // converted. A non-numeric value throws, which ends
                                                // parsing of the rest of this reply.
                                                item.setOrderId(Integer.valueOf(obj.getString("id")));
                                            }

                                            if (obj.has("orderEncode")) {
                                                item.setoEncode(obj.getString("orderEncode"));
                                            }

                                            if (obj.has("stateId")) {
                                                item.setoState(Integer.valueOf(obj.getString("stateId")));
                                            }

                                            if (obj.has("stateName")) {
                                                item.setoStateName(obj.getString("stateName"));
                                            }

                                            if (obj.has("totalPrice")) {
                                                item.setoTotalPrice(Double.valueOf(obj.getString("totalPrice")));
                                            }

                                            if (obj.has("sumCount")) {
                                                item.setoSumCount(Integer.valueOf(obj.getString("sumCount")));
                                            }

                                            if (obj.has("orderCreateTime")) {
                                                item.setoCreateTime(obj.getString("orderCreateTime"));
                                            }

                                            // Each order's products are added to the list that
                                            // getoProductList returns for that item.
                                            if (obj.has("products")) {
                                                JSONArray array = obj.getJSONArray("products");
                                                if (array.length() > 0) {
                                                    for(int j = 0; j < array.length(); ++j) {
                                                        JSONObject oproduct = (JSONObject)array.get(j);
                                                        SureOrderListItem product = new SureOrderListItem();
                                                        if (oproduct.has("id")) {
                                                            product.setId(Integer.valueOf(oproduct.getString("id")));
                                                        }

                                                        if (oproduct.has("productId")) {
                                                            product.setgId(Integer.valueOf(oproduct.getString("productId")));
                                                        }

                                                        if (oproduct.has("productName")) {
                                                            product.setgTitle(oproduct.getString("productName"));
                                                        }

                                                        if (oproduct.has("count")) {
                                                            product.setgCount(Integer.valueOf(oproduct.getString("count")));
                                                        }

                                                        if (oproduct.has("singlePrice")) {
                                                            product.setgPrice(Double.valueOf(oproduct.getString("singlePrice")));
                                                        }

                                                        if (oproduct.has("realPayMoney")) {
                                                            product.setgSum(Double.valueOf(oproduct.getString("realPayMoney")));
                                                        }

                                                        if (oproduct.has("pic")) {
                                                            product.setgPic(oproduct.getString("pic"));
                                                        }

                                                        if (oproduct.has("state")) {
                                                            // Unlike the other product fields, the product state
                                                            // is read with getInt rather than parsed from a
                                                            // string.
                                                            product.setState(oproduct.getInt("state"));
                                                        }

                                                        if (oproduct.has("stateName")) {
                                                            product.setStateName(oproduct.getString("stateName"));
                                                        }

                                                        item.getoProductList().add(product);
                                                    }
                                                }
                                            }

                                            MyOrderAllFragment.this.adapter.orders.add(item);
                                        }

                                        MyOrderAllFragment.this.adapter.notifyDataSetChanged();
                                    } else if (MyOrderAllFragment.this.pageIndex == 1) {
                                        MyOrderAllFragment.this.adapter.orders.clear();
                                        MyOrderAllFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                                        MyOrderAllFragment.this.refreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else if (tag.equals("DeleteUserOrder")) {
                                ToastUtil.show("订单取消成功");
                                // Broadcasts that the order count changed, so receivers of
                                // aibici.broadcast.memberinfo can refresh. The receipt branch
                                // below sends the same broadcast.
                                Intent intent = new Intent("aibici.broadcast.memberinfo");
                                intent.putExtra("isRefreshOrderCount", true);
                                MyOrderAllFragment.this.activity.sendBroadcast(intent);
                                // Only the order stored in selectedItem is removed. The list is
                                // edited in place rather than reloaded, and the placeholder
                                // appears once the last order is gone.
                                MyOrderAllFragment.this.adapter.orders.remove(MyOrderAllFragment.this.selectedItem);
                                if (MyOrderAllFragment.this.adapter.orders.size() == 0) {
                                    MyOrderAllFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                                    MyOrderAllFragment.this.refreshLayout.setVisibility(View.GONE);
                                }

                                MyOrderAllFragment.this.adapter.notifyDataSetChanged();
                            } else if (tag.equals("UserReceiptGoods")) {
                                ToastUtil.show("订单收货成功");
                                Intent intent = new Intent("aibici.broadcast.memberinfo");
                                intent.putExtra("isRefreshOrderCount", true);
                                MyOrderAllFragment.this.activity.sendBroadcast(intent);
                                // Confirming receipt changes the order's state, so the list is
                                // reloaded from page 1 rather than edited in place.
                                MyOrderAllFragment.this.pageIndex = 1;
                                MyOrderAllFragment.this.loadOrders();
                            }
                            break;
                        case 1000:
                            // session no longer valid: clear credentials and ask the user to log in again
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setFlagFour(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent loginIntent = new Intent(MyOrderAllFragment.this.activity, UserLoginActivity.class);
                            loginIntent.putExtra("isToMain", false);
                            MyOrderAllFragment.this.startActivityForResult(loginIntent, 3865);
                            break;
                        default:
                            // For any other state, the server's message is shown if there is one;
                            // otherwise nothing is shown.
                            if (jobj.has("message")) {
                                ToastUtil.show(jobj.getString("message"));
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String tag, VolleyError error) {
                // Only failed list requests move pageIndex back; failed cancel and receipt
                // requests leave it unchanged. Example: a failed request for page 3 sets pageIndex
                // back to 2, and page 1 is never lowered.
                if (tag.equals("Orders") && MyOrderAllFragment.this.pageIndex > 1) {
                    MyOrderAllFragment.this.pageIndex = MyOrderAllFragment.this.pageIndex - 1;
                }
                MyOrderAllFragment.this.refreshLayout.setRefreshing(false);
                MyOrderAllFragment.this.refreshLayout.setUpPullLoading(false);
                if (!MyOrderAllFragment.this.activity.isFinishing() && MyOrderAllFragment.this.loadingDialog.isShowing()) {
                    MyOrderAllFragment.this.loadingDialog.dismiss();
                }

                // NetErrorMessages turns the Volley error into text. A failed later page was
                // stepped back above, so the next pull-up asks for it again.
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, MyOrderAllFragment.this.context));
            }
        };
    }

    /**
     * Builds the list request for the current pageIndex and sends it under the Orders tag, so
     * callers must set pageIndex first. The session key is sent as uid and inside conFields, and
     * the account name is sent as key.
     */
    private void loadOrders() {
        // The dialog is shown only if it is not already up, so overlapping requests share one
        // dialog until a reply dismisses it.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        this.url = this.config.apiHost + this.config.ordersPath;
        Map<String, Object> data = new HashMap();
        data.put("uid", MyAppLication.getInstance().getSessionKey());
        data.put("key", MyAppLication.getInstance().getAccountName());
        data.put("pageSize", this.pageSize);
        data.put("pageIndex", this.pageIndex);
        data.put("conFields", "uid:" + MyAppLication.getInstance().getSessionKey() + "&refundCounts:0");
        data.put("sortFields", "orderCreateTime:1");
        MyAppLication.getInstance().addToRequestQueue(this.request.getJsonRequest("Orders", this.url, data));
    }

    /**
     * Its reply is handled in onSuccess under DeleteUserOrder, which removes selectedItem from the
     * adapter.
     */
    private void deleteOrder(int oid) {
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        this.url = this.config.apiHost + this.config.deleteOrderPath;
        Map<String, Object> data =new HashMap();
        data.put("uid", MyAppLication.getInstance().getSessionKey());
        data.put("key", MyAppLication.getInstance().getAccountName());
        ((Map)data).put("oid", oid);
        MyAppLication.getInstance().addToRequestQueue(this.request.getJsonRequest("DeleteUserOrder", this.url, data));
    }

    /**
     * Sends UserReceiptGoods with the same uid and key pair as deleteOrder, plus the order id.
     */
    private void sendOrderRequest(int oid) {
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        this.url = this.config.apiHost + this.config.userReceiptGoodsPath;
        Map<String, Object> data =new HashMap();
        data.put("uid", MyAppLication.getInstance().getSessionKey());
        data.put("key", MyAppLication.getInstance().getAccountName());
        ((Map)data).put("oid", oid);
        MyAppLication.getInstance().addToRequestQueue(this.request.getJsonRequest("UserReceiptGoods", this.url, data));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onDetach() {
        super.onDetach();
    }

    /**
     * Every return to the fragment reloads from page 1; this is also the first load after
     * onCreateView.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyOrderAllFragment");
        this.pageIndex = 1;
        this.loadOrders();
    }

    /**
     * onPageEnd here pairs with the onPageStart call in onResume.
     */
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("MyOrderAllFragment");
    }

    /**
     * Cancels pending requests under all three tags and unregisters the receiver that initAdapter
     * registered when this view was created.
     */
    public void onDestroyView() {
        super.onDestroyView();
        MyAppLication.getInstance().cancelRequests("Orders");
        MyAppLication.getInstance().cancelRequests("DeleteUserOrder");
        MyAppLication.getInstance().cancelRequests("UserReceiptGoods");
        this.activity.unregisterReceiver(this.refreshReceiver);
    }
}
