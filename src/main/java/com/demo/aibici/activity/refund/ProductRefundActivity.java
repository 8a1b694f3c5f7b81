/*
 * Shows the user's orders that have refunds or closed deals in a pull-to-refresh list, filtered by
 * one of three horizontal tabs, and lets the user confirm receipt or open a refund screen per
 * product. onCreate builds the HTTP callback first, then the views and loading dialog, then the
 * adapters and the first request, so requestOrders always finds its callback, dialog and list
 * ready. Every list request goes through requestOrders, which reads the shared tabIndex and
 * pageIndex. Each response returns to the one callback object, which routes it by request tag.
 * parseOrders either replaces or appends rows depending on isRefreshing, and then toggles the
 * empty view.
 */
package com.demo.aibici.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.adapter.OrdersAdapter;
import com.demo.aibici.adapter.RefundTitleAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.model.SureOrderListItem;
import com.demo.aibici.myview.mviewpager.HorizontalListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductRefundActivity extends MyBaseActivity {

    /**
     * Request tag for the order list; it is passed to getJsonRequest and compared in onSuccess and
     * onError to route the response, and it is the tag cancelled in onDestroy.
     */
    private final String apiOrders = "Orders";
    /**
     * Request tag for confirming receipt; a successful response with this tag triggers a full
     * reload of the list.
     */
    private final String apiReceiptGoods = "UserReceiptGoods";

    private HorizontalListView horizontalTabList;
    private RefundTitleAdapter refundTabAdapter;
    private RelativeLayout emptyLayout;
    private PullToRefreshListView refreshListView;
    private HttpUtils requestCallback = null;
    private String requestUrl = null;
    private WaitingDialog loadingDialog = null;
    /**
     * Rows asked per page; it is sent unchanged with every list request.
     */
    private int pageSize = 10;
    /**
     * Page number sent to the server. Every shown path keeps it equal to pageNumber, which is the
     * counter that load-more and error handling step up and down.
     */
    private int pageIndex = 1;
    private int pageNumber = 1;
    private int tabIndex = 0;
    private Intent intent;
    private OrdersAdapter orderAdapter = null;
    /**
     * isRefreshing true means the next parsed page replaces the list, false means it is appended.
     * hasMore turns false once a page comes back empty, which stops load-more from advancing the
     * page counter.
     */
    private boolean isRefreshing = true, hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        setupToolbar();
        initView();
        loadData();
        initListener();
        initData();
        refreshUi();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // Both the left title button and the back key set RESULT_OK before finishing, so the
        // calling screen sees OK either way.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onOtherClick() {
            }
        });
        horizontalTabList = (HorizontalListView) findViewById(R.id.activity_refund_horizon_listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.activity_refund_rl_nothing_refund);
        refreshListView = (PullToRefreshListView) findViewById(R.id.activity_refund_pull_listview);
        // Pull-down resets to page 1 in replace mode. Pull-up switches to append mode and moves to
        // the next page only while hasMore holds; otherwise it sends the current page index again.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                isRefreshing = true;
                hasMore = true;
                pageIndex = 1;
                pageNumber = 1;
                requestOrders();
            }

            @Override
            public void onLoadMore(PullToRefreshBase refreshView) {
                // Example: from a fresh list, two pull-ups move pageNumber and pageIndex 1 → 2 →
                // 3; if the request for page 3 fails, onError returns both to 2.
                isRefreshing = false;
                if (hasMore) {
                    pageNumber++;
                    pageIndex = pageNumber;
                }
                requestOrders();
            }
        });
        // The dialog is created only once and is shared by requestOrders, confirmReceipt and both
        // callback paths; requestOrders calls isShowing on it, so it must exist before loadData
        // runs.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        // Tapping a tab resets to page 1 in replace mode under the chosen filter, highlights the
        // tab and reloads. A position outside 0–2 keeps the previous tab and counters but still
        // reloads.
        horizontalTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://全部
                        tabIndex = 0;
                        pageIndex = 1;
                        pageNumber = 1;
                        hasMore = true;
                        isRefreshing = true;
                        break;
                    case 1:
                        tabIndex = 1;
                        pageIndex = 1;
                        pageNumber = 1;
                        hasMore = true;
                        isRefreshing = true;
                        break;
                    case 2:
                        tabIndex = 2;
                        pageIndex = 1;
                        pageNumber = 1;
                        hasMore = true;
                        isRefreshing = true;
                        break;
                }
                refundTabAdapter.setSelectedIndex(tabIndex);
                requestOrders();
            }
        });
    }


    @Override
    protected void initListener() {
        // Only sets the title text; titleBar is assumed to be bound by the base class once
        // setListener has run in initView.
        titleBar.titleText.setText(R.string.refund);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3973 is the request code for every refund apply or detail screen opened from a row, so
        // any of them returning OK reloads the list from page 1 in replace mode.
        if (resultCode == RESULT_OK) {
            // Result codes other than RESULT_OK, and any other request code, leave the list as it
            // is.
            switch (requestCode) {
                case 3973:
                    isRefreshing = true;
                    hasMore = true;
                    pageIndex = 1;
                    pageNumber = 1;
                    requestOrders();
                    break;
            }
        }
    }

    @Override
    protected void loadData() {
        // The three titles are added in the order of tab positions 0, 1 and 2, and requestOrders
        // relies on that order when it maps tabIndex to a filter.
        refundTabAdapter = new RefundTitleAdapter(appContext);
        refundTabAdapter.titles.add(getResources().getString(R.string.all_refund));
        refundTabAdapter.titles.add(getResources().getString(R.string.refund_ing));
        refundTabAdapter.titles.add(getResources().getString(R.string.refund_deal_close));
        horizontalTabList.setAdapter(refundTabAdapter);
        refundTabAdapter.notifyDataSetChanged();
        // Cancel, pay and evaluate clicks are ignored on this screen; only receipt confirmation,
        // order taps and product refund taps do something.
        orderAdapter = new OrdersAdapter(appContext) {
            @Override
            public void onCancelClicked(OrdersTabItem orderTabBean) {
            }

            @Override
            public void onPayClicked(OrdersTabItem orderTabBean) {
            }

            @Override
            public void onConfirmReceiptClicked(final OrdersTabItem orderTabBean) {
                confirmReceipt(orderTabBean.getOrderId());
            }

            @Override
            public void onEvaluateClicked(OrdersTabItem orderTabBean) {
            }

            @Override
            public void onOrderClicked(OrdersTabItem orderTabBean) {
                // The order detail screen is opened without a request code, so returning from it
                // does not reload this list.
                Intent intent = new Intent(activity, ProductOrderDetailActivity.class);
                intent.putExtra("oid", orderTabBean.getOrderId());
                startActivity(intent);
            }

            // Product state 2 or 3 opens the refund detail screen, and every other state opens the
            // refund application screen. Each gets the product id and its paid amount and uses
            // request code 3973, so onActivityResult reloads the list when any of them returns OK.
            @Override
            public void onQuantityChanged(int pid, double money, int itemState) {
                switch (itemState) {
                    case 2:
                        // The Intent is kept in the shared intent field, so every branch
                        // overwrites the one from the previous tap.
                        intent = new Intent(appContext, ProductRefundDetailActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("gSum", money);
                        startActivityForResult(intent, 3973);
                        break;
                    case 3:
                        intent = new Intent(appContext, ProductRefundDetailActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("gSum", money);
                        startActivityForResult(intent, 3973);
                        break;
                    default:
                        intent = new Intent(appContext, ApplyProductRefundActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("gSum", money);
                        startActivityForResult(intent, 3973);
                        break;
                }
            }
        };
        refreshListView.setAdapter(orderAdapter);
        // The first load runs here with tabIndex 0 and pageIndex 1, before any listener is
        // attached to the tabs.
        requestOrders();
    }

    @Override
    protected void setupToolbar() {
        // One callback object serves both the list and the receipt requests; the tag string it
        // receives decides what each response means.
        requestCallback = new HttpUtils(activity) {
            @Override
            public void onSuccess(String ts, Object o) {
                LogUtils.log(deviceId, ts + "_" + o);
                // The pull indicator and the dialog are closed before the body is parsed, so they
                // close even when parsing throws.
                refreshListView.onRefreshComplete();
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The response object is cast to JSONObject. A missing "state" counts as 0 and
                // falls to the default branch, which shows the server's "message" if there is one.
                JSONObject respObj = (JSONObject) o;
                try {
                    switch (respObj.has("state") ? respObj.getInt("state") : 0) {
                        case 1:
                            // A list response with state 1 but no "dataStr" array changes nothing:
                            // the rows and the empty view stay as they were.
                            if (ts.equals(apiOrders) && respObj.has("dataStr")) {
                                JSONArray orderArray = respObj.getJSONArray("dataStr");
                                parseOrders(orderArray);
                            }
                            if (ts.equals(apiReceiptGoods)) {
                                ToastUtil.show("订单收货成功");
                                // After a receipt confirmation succeeds, the list is reloaded from
                                // page 1 in replace mode.
                                isRefreshing = true;
                                hasMore = true;
                                pageIndex = 1;
                                pageNumber = 1;
                                requestOrders();
                            }
                            break;
                        default:
                            if (respObj.has("message")) {
                                ToastUtil.show(respObj.getString("message"));
                            }
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String ts, VolleyError volleyError) {
                // A failed pull-up steps back so that page is asked again.
                if (ts.equals(apiOrders) && !isRefreshing && hasMore) {
                    pageNumber--;
                    pageIndex = pageNumber;
                }
                refreshListView.onRefreshComplete();
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Every failed request, list or receipt, ends with a toast built from the Volley
                // error.
                ToastUtil.show(NetErrorMessages.getErrorMessage(volleyError, appContext));
            }
        };
    }

    /**
     * 解析订单数据
     */
    protected void parseOrders(JSONArray orderArray) {

        // In replace mode the old rows are dropped before parsing, so a failed parse in this mode
        // can leave only the orders read before the failure.
        if (isRefreshing)
            orderAdapter.orders.clear();
        try {
            if (orderArray.length() > 0) {
                for (int h = 0; h < orderArray.length(); h++) {
                    JSONObject orderObj = (JSONObject) orderArray.get(h);
                    OrdersTabItem item = new OrdersTabItem();
                    // Numeric fields are read as strings and converted with valueOf. A non-numeric
                    // value throws, which jumps to the catch below and skips notifyDataSetChanged
                    // and updateEmptyView for the whole page.
                    if (orderObj.has("id"))
                        item.setOrderId(Integer.valueOf(orderObj.getString("id")));
                    if (orderObj.has("orderEncode"))
                        item.setoEncode(orderObj.getString("orderEncode"));
                    if (orderObj.has("stateId"))
                        item.setoState(Integer.valueOf(orderObj.getString("stateId")));
                    if (orderObj.has("stateName"))
                        item.setoStateName(orderObj.getString("stateName"));
                    if (orderObj.has("totalPrice"))
                        item.setoTotalPrice(Double.valueOf(orderObj.getString("totalPrice")));
                    if (orderObj.has("sumCount"))
                        item.setoSumCount(Integer.valueOf(orderObj.getString("sumCount")));
                    if (orderObj.has("orderCreateTime"))
                        item.setoCreateTime(orderObj.getString("orderCreateTime"));
                    // Each product becomes a row inside its order. Its "state" is read with
                    // getInt, and that value is what onQuantityChanged later receives as
                    // itemState.
                    if (orderObj.has("products")) {
                        JSONArray productArray = orderObj.getJSONArray("products");
                        if (productArray.length() > 0) {
                            for (int i = 0; i < productArray.length(); i++) {
                                JSONObject productObj = (JSONObject) productArray.get(i);
                                SureOrderListItem productItem = new SureOrderListItem();
                                if (productObj.has("id"))
                                    productItem.setId(Integer.valueOf(productObj.getString("id")));
                                if (productObj.has("productId"))
                                    productItem.setgId(Integer.valueOf(productObj.getString("productId")));
                                if (productObj.has("productName"))
                                    productItem.setgTitle(productObj.getString("productName"));
                                if (productObj.has("count"))
                                    productItem.setgCount(Integer.valueOf(productObj.getString("count")));
                                if (productObj.has("singlePrice"))
                                    productItem.setgPrice(Double.valueOf(productObj.getString("singlePrice")));
                                if (productObj.has("realPayMoney"))
                                    productItem.setgSum(Double.valueOf(productObj.getString("realPayMoney")));
                                if (productObj.has("pic"))
                                    productItem.setgPic(productObj.getString("pic"));
                                if (productObj.has("state"))
                                    productItem.setState(productObj.getInt("state"));
                                if (productObj.has("stateName"))
                                    productItem.setStateName(productObj.getString("stateName"));
                                item.getoProductList().add(productItem);
                            }
                        }
                    }
                    orderAdapter.orders.add(item);
                }
                orderAdapter.notifyDataSetChanged();
            } else {
                // An empty page ends paging. The "no more data" toast appears only for a
                // load-more; after a refresh the cleared list simply leads to the empty view.
                hasMore = false;
                if (!isRefreshing)
                    ToastUtil.show("亲,已经没有更多的数据了!");
            }
            updateEmptyView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateEmptyView() {
        // The list is hidden and the empty layout shown when the adapter is missing or holds no
        // orders; otherwise the reverse.
        if (orderAdapter == null || orderAdapter.orders.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取订单
     */
    private void requestOrders() {
        // The dialog stays open until onSuccess or onError dismisses it; a second request while it
        // is showing does not open it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.ordersPath;
        Map<String, Object> params = new HashMap<>();
        // Both the session key and the account name go with each request. The session key is also
        // put into the filter string for every tab.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        // tabIndex picks the server-side filter string, one per tab position; a tabIndex outside
        // 0–2 would send no conFields.
        switch (tabIndex) {
            case 0:
                params.put("conFields", "stateId:1003','refundCounts:>0&uid:" + MyAppLication.getInstance().getSessionKey());
                break;
            case 1:
                params.put("conFields", "refundCounts:>0&uid:" + MyAppLication.getInstance().getSessionKey());
                break;
            case 2:
                params.put("conFields", "stateId:1003&uid:" + MyAppLication.getInstance().getSessionKey());
                break;
        }
        // Results are sorted by order creation time, and pageIndex decides which page of pageSize
        // rows comes back.
        params.put("sortFields", "orderCreateTime:1");
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(apiOrders, requestUrl, params));
    }

    //请求确认收货
    private void confirmReceipt(int oId) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.userReceiptGoodsPath;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("oid", oId);
        MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(apiReceiptGoods, requestUrl, params));
    }

    @Override
    protected void refreshUi() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets RESULT_OK for the back key and still lets the base class handle the key, so the
            // screen closes as usual.
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the application queue to cancel requests under the list tag, so late list responses
        // do not touch views of a destroyed screen. Requests under the receipt tag are not part of
        // this call.
        MyAppLication.getInstance().cancelRequests(apiOrders);
    }
}
