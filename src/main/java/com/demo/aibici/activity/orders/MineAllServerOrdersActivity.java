/*
 * Shows the signed-in user's service orders in a paged pull-to-refresh list split into seven
 * status tabs, and lets the user open, cancel, confirm, refund, pay for or evaluate an order. Tab
 * clicks and pulls set the shared paging state (currentTab, pageIndex, hasMore, refreshing) and
 * then call loadOrders, which queues a tagged request through the HttpUtils built in initListener.
 * One onSuccess handler tells list, confirm and cancel replies apart by tag and either replaces or
 * appends to orderList, while onActivityResult reloads when screens opened from the adapter return
 * RESULT_OK. onCreate's call order matters because later steps use objects that earlier steps
 * create.
 */
package com.demo.aibici.activity.orders;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.evaluate.ServerEvaluateActivity;
import com.demo.aibici.activity.orderdetail.ServerOrderDetailActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.refund.ApplyServerRefundActivity;
import com.demo.aibici.activity.refund.ServerRefundDetailActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.ServerOrdersAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ServerOrdersInfo;
import com.demo.aibici.model.ServerOrdersInfo.ServerOrdersModel;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的服务订单
 */
public class MineAllServerOrdersActivity extends MyBaseActivity {

    /**
     * Tag for list requests; onSuccess and onError branch on it, and onDestroy cancels by it.
     */
    private static final String SERVICE_ORDERS_KEY = "Service_Orders";//服务订单标志

    /**
     * Tag for confirm requests; a successful reply switches the screen to the tab with index 5.
     */
    private static final String SURE_SERVICE_ORDERS_KEY = "Sure_Service_Orders";//服务订单确认标志

    /**
     * Tag for cancel requests; a successful reply reloads the current tab from page 1.
     */
    private static final String CANCEL_SERVICE_ORDERS_KEY = "Cancel_Service_Orders";//服务订单取消标志

    private RelativeLayout emptyLayout;//空列表布局

    private TextView allTab;//全部

    private TextView waitCheckTab;//待审核

    private TextView waitPayTab;//待付款

    private TextView serverMatchingTab;//服务匹配中

    private TextView serverSureTab;//待确认

    private TextView waitEvaluateTab;//待评价

    private TextView okTab;//已完成

    private Drawable underlineDrawable;//下划线

    /**
     * Reused for every screen opened from here; loadData first reads the launch extras from it,
     * and adapter callbacks then overwrite it.
     */
    private Intent intent;//跳转意图类

    /**
     * Index 0 to 6 of the selected tab, in the order the tab fields are declared; loadOrders maps
     * it to a conFields filter, and the setIndex extra read in loadData and onActivityResult uses
     * the same numbering.
     */
    private int currentTab = 0;//当前 tab

    private WaitingDialog loadingDialog = null;//等待框

    private HttpUtils request = null;//网络请求帮助类

    private PullToRefreshListView listView;//下拉刷新列表

    private ServerOrdersAdapter adapter;//服务订单适配器

    private Gson gson;

    /**
     * Holds every page loaded for the current tab; cleared when a refreshing reply arrives and
     * handed to the adapter as the same list object.
     */
    private List<ServerOrdersModel> orderList;//所有列表

    /**
     * Shared by all three request builders, each of which overwrites it before queuing.
     */
    private String url = "";

    /**
     * 1-based page sent to the server; reset to 1 by tab clicks, pull-down and reloads, raised by
     * pull-up while hasMore is true, and lowered again when that pull-up fails.
     */
    private int pageIndex = 1;// 当前页

    private int pageSize = 10;// 每页显示条数

    /**
     * Turns false only when a pull-up reply has no rows; a short page, such as 4 rows of 10,
     * leaves it true, so the next pull-up still asks for another page.
     */
    private boolean hasMore = true;//是否还有更多

    /**
     * True when the next list reply should replace orderList, false when a pull-up reply should be
     * appended; onSuccess and onError both read it.
     */
    private boolean refreshing = true;//是否刷新

    /**
     * Guards showCancelDialog so that a tap on cancel is ignored while the flag is set; the
     * popup's show and dismiss callbacks write it.
     */
    private boolean cancelDialogShowing = false;//取消订单的对话框是否显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_server_orders);
        // initListener must run before loadData, because loadData's tab click calls loadOrders,
        // which queues through request; initView must run before initData and loadData, which use
        // the views, the list and the loading dialog it creates.
        initListener();
        initView();
        initData();
        setupToolbar();
        // loadData always clicks one tab, so the first page request is sent from here.
        loadData();
        refreshUi();
    }

    @Override
    protected void setupToolbar() {
        titleHolder.toolStr.setText(R.string.memberclub_str_server_orders);
    }

    @Override
    protected void initView() {
        // Only the left title button acts; it closes the screen.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        //空列表布局
        emptyLayout = (RelativeLayout) findViewById(R.id.activity_mine_server_orders_rl_nothing_refund);
        //全部
        allTab = (TextView) findViewById(R.id.activity_mine_server_orders_tv_all);
        //待审核
        waitCheckTab = (TextView) findViewById(R.id.activity_mine_server_orders_tv_waitcheck);
        //待付款
        waitPayTab = (TextView) findViewById(R.id.activity_mine_server_orders_tv_waitpay);
        //服务匹配中
        serverMatchingTab = (TextView) findViewById(R.id.activity_mine_server_orders_tv_servermatching);
        //待确认
        serverSureTab = (TextView) findViewById(R.id.activity_mine_server_orders_tv_serversure);
        //待评价
        waitEvaluateTab = (TextView) findViewById(R.id.activity_mine_server_orders_tv_waitevaluate);
        //已完成
        okTab = (TextView) findViewById(R.id.activity_mine_server_orders_tv_ok);
        //服务订单列表
        listView = (PullToRefreshListView) findViewById(R.id.activity_mine_server_orders_listview);

        // Pull-down restarts at page 1 and marks the reply to replace the list; pull-up marks the
        // reply to be appended.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                refreshing = true;
                hasMore = true;
                pageIndex = 1;
                loadOrders();//加载数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                refreshing = false;
                // After a pull-up has found no rows, pageIndex is not raised, so the last page
                // number is requested again.
                if (hasMore) {
                    pageIndex++;
                }
                loadOrders();//加载数据
            }
        });

        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set once
        // here to the drawable's minimum size before any tab uses it.
        underlineDrawable = getResources().getDrawable(R.drawable.icon_underline);
        underlineDrawable.setBounds(0, 0, underlineDrawable.getMinimumWidth(), underlineDrawable.getMinimumHeight());
        // Created here, before loadData's first tab click, because loadOrders calls isShowing on
        // it without a null check.
        if (null == loadingDialog) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        //全部
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the seven tab handlers follows this pattern: the clicked tab gets
                // R.color.f and the bottom underline, the six others get R.color.g and no
                // drawables, then paging is reset and page 1 is loaded with the new tab's filter.
                allTab.setTextColor(getResources().getColor(R.color.f));
                waitCheckTab.setTextColor(getResources().getColor(R.color.g));
                waitPayTab.setTextColor(getResources().getColor(R.color.g));
                serverMatchingTab.setTextColor(getResources().getColor(R.color.g));
                serverSureTab.setTextColor(getResources().getColor(R.color.g));
                waitEvaluateTab.setTextColor(getResources().getColor(R.color.g));
                okTab.setTextColor(getResources().getColor(R.color.g));
                allTab.setCompoundDrawables(null, null, null, underlineDrawable);
                waitCheckTab.setCompoundDrawables(null, null, null, null);
                waitPayTab.setCompoundDrawables(null, null, null, null);
                serverMatchingTab.setCompoundDrawables(null, null, null, null);
                serverSureTab.setCompoundDrawables(null, null, null, null);
                waitEvaluateTab.setCompoundDrawables(null, null, null, null);
                okTab.setCompoundDrawables(null, null, null, null);
                hasMore = true;
                pageIndex = 1;
                // currentTab must be set before loadOrders, which reads it to choose the conFields
                // filter.
                currentTab = 0;
                // With refreshing true, the reply replaces the previous tab's rows instead of
                // being appended to them.
                refreshing = true;
                loadOrders();//加载数据
            }
        });
        //待审核
        waitCheckTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.g));
                waitCheckTab.setTextColor(getResources().getColor(R.color.f));
                waitPayTab.setTextColor(getResources().getColor(R.color.g));
                serverMatchingTab.setTextColor(getResources().getColor(R.color.g));
                serverSureTab.setTextColor(getResources().getColor(R.color.g));
                waitEvaluateTab.setTextColor(getResources().getColor(R.color.g));
                okTab.setTextColor(getResources().getColor(R.color.g));
                waitCheckTab.setCompoundDrawables(null, null, null, underlineDrawable);
                allTab.setCompoundDrawables(null, null, null, null);
                waitPayTab.setCompoundDrawables(null, null, null, null);
                serverMatchingTab.setCompoundDrawables(null, null, null, null);
                serverSureTab.setCompoundDrawables(null, null, null, null);
                waitEvaluateTab.setCompoundDrawables(null, null, null, null);
                okTab.setCompoundDrawables(null, null, null, null);
                hasMore = true;
                pageIndex = 1;
                // Index 1 here matches setIndex 1 in loadData.
                currentTab = 1;
                refreshing = true;
                loadOrders();//加载数据
            }
        });
        //待付款
        waitPayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.g));
                waitCheckTab.setTextColor(getResources().getColor(R.color.g));
                waitPayTab.setTextColor(getResources().getColor(R.color.f));
                serverMatchingTab.setTextColor(getResources().getColor(R.color.g));
                serverSureTab.setTextColor(getResources().getColor(R.color.g));
                waitEvaluateTab.setTextColor(getResources().getColor(R.color.g));
                okTab.setTextColor(getResources().getColor(R.color.g));

                waitPayTab.setCompoundDrawables(null, null, null, underlineDrawable);
                waitCheckTab.setCompoundDrawables(null, null, null, null);
                allTab.setCompoundDrawables(null, null, null, null);
                serverMatchingTab.setCompoundDrawables(null, null, null, null);
                serverSureTab.setCompoundDrawables(null, null, null, null);
                waitEvaluateTab.setCompoundDrawables(null, null, null, null);
                okTab.setCompoundDrawables(null, null, null, null);
                hasMore = true;
                pageIndex = 1;
                // Index 2 here matches setIndex 2 in loadData.
                currentTab = 2;
                refreshing = true;
                loadOrders();//加载数据
            }
        });
        //服务匹配中
        serverMatchingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.g));
                waitCheckTab.setTextColor(getResources().getColor(R.color.g));
                waitPayTab.setTextColor(getResources().getColor(R.color.g));
                serverMatchingTab.setTextColor(getResources().getColor(R.color.f));
                serverSureTab.setTextColor(getResources().getColor(R.color.g));
                waitEvaluateTab.setTextColor(getResources().getColor(R.color.g));
                okTab.setTextColor(getResources().getColor(R.color.g));

                serverMatchingTab.setCompoundDrawables(null, null, null, underlineDrawable);
                waitCheckTab.setCompoundDrawables(null, null, null, null);
                waitPayTab.setCompoundDrawables(null, null, null, null);
                allTab.setCompoundDrawables(null, null, null, null);
                serverSureTab.setCompoundDrawables(null, null, null, null);
                waitEvaluateTab.setCompoundDrawables(null, null, null, null);
                okTab.setCompoundDrawables(null, null, null, null);
                hasMore = true;
                pageIndex = 1;
                // Index 3 here matches setIndex 3 in loadData.
                currentTab = 3;
                refreshing = true;
                loadOrders();//加载数据
            }
        });
        //待确认
        serverSureTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.g));
                waitCheckTab.setTextColor(getResources().getColor(R.color.g));
                waitPayTab.setTextColor(getResources().getColor(R.color.g));
                serverMatchingTab.setTextColor(getResources().getColor(R.color.g));
                serverSureTab.setTextColor(getResources().getColor(R.color.f));
                waitEvaluateTab.setTextColor(getResources().getColor(R.color.g));
                okTab.setTextColor(getResources().getColor(R.color.g));

                serverSureTab.setCompoundDrawables(null, null, null, underlineDrawable);
                waitCheckTab.setCompoundDrawables(null, null, null, null);
                waitPayTab.setCompoundDrawables(null, null, null, null);
                serverMatchingTab.setCompoundDrawables(null, null, null, null);
                allTab.setCompoundDrawables(null, null, null, null);
                waitEvaluateTab.setCompoundDrawables(null, null, null, null);
                okTab.setCompoundDrawables(null, null, null, null);
                hasMore = true;
                pageIndex = 1;
                // Index 4 here matches setIndex 4 in loadData.
                currentTab = 4;
                refreshing = true;
                loadOrders();//加载数据
            }
        });
        //待评价
        waitEvaluateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.g));
                waitCheckTab.setTextColor(getResources().getColor(R.color.g));
                waitPayTab.setTextColor(getResources().getColor(R.color.g));
                serverMatchingTab.setTextColor(getResources().getColor(R.color.g));
                serverSureTab.setTextColor(getResources().getColor(R.color.g));
                waitEvaluateTab.setTextColor(getResources().getColor(R.color.f));
                okTab.setTextColor(getResources().getColor(R.color.g));

                waitEvaluateTab.setCompoundDrawables(null, null, null, underlineDrawable);
                waitCheckTab.setCompoundDrawables(null, null, null, null);
                waitPayTab.setCompoundDrawables(null, null, null, null);
                serverMatchingTab.setCompoundDrawables(null, null, null, null);
                serverSureTab.setCompoundDrawables(null, null, null, null);
                allTab.setCompoundDrawables(null, null, null, null);
                okTab.setCompoundDrawables(null, null, null, null);
                hasMore = true;
                pageIndex = 1;
                // Index 5 is the tab that a confirm reply and setIndex 5 from the detail screen
                // switch to.
                currentTab = 5;
                refreshing = true;
                loadOrders();//加载数据
            }
        });
        //已完成
        okTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.g));
                waitCheckTab.setTextColor(getResources().getColor(R.color.g));
                waitPayTab.setTextColor(getResources().getColor(R.color.g));
                serverMatchingTab.setTextColor(getResources().getColor(R.color.g));
                serverSureTab.setTextColor(getResources().getColor(R.color.g));
                waitEvaluateTab.setTextColor(getResources().getColor(R.color.g));
                okTab.setTextColor(getResources().getColor(R.color.f));

                okTab.setCompoundDrawables(null, null, null, underlineDrawable);
                waitCheckTab.setCompoundDrawables(null, null, null, null);
                waitPayTab.setCompoundDrawables(null, null, null, null);
                serverMatchingTab.setCompoundDrawables(null, null, null, null);
                serverSureTab.setCompoundDrawables(null, null, null, null);
                waitEvaluateTab.setCompoundDrawables(null, null, null, null);
                allTab.setCompoundDrawables(null, null, null, null);
                hasMore = true;
                pageIndex = 1;
                // Index 6 is the tab that evaluate results and setIndex 6 from the detail screen
                // switch to.
                currentTab = 6;
                refreshing = true;
                loadOrders();//加载数据
            }
        });
    }

    @Override
    protected void loadData() {
        // Created before the tab click below, because the list reply handler parses with gson and
        // fills orderList.
        gson = new Gson();
        orderList = new ArrayList<ServerOrdersModel>();
        intent = getIntent();
        // A missing setIndex extra gives -1 and falls to the default branch. Every branch clicks a
        // tab, and the click sets currentTab to 0 to 6, so later loadOrders calls never reach its
        // default case.
        currentTab = intent.getIntExtra("setIndex", -1);
        switch (currentTab) {
            case 0:
                allTab.performClick();
                break;
            case 1:
                waitCheckTab.performClick();
                break;
            case 2:
                waitPayTab.performClick();
                break;
            case 3:
                serverMatchingTab.performClick();
                break;
            case 4:
                serverSureTab.performClick();
                break;
            case 5:
                waitEvaluateTab.performClick();
                break;
            case 6:
                okTab.performClick();
                break;
            default:
                allTab.performClick();
                break;
        }
        //服务订单适配
        adapter = new ServerOrdersAdapter(appContext) {

            //列表中项点击事件，跳转到服务订单详情
            @Override
            public void onItemClick(ServerOrdersHolder holder, ServerOrdersModel order, int position) {
                // Opened for a result so that onActivityResult can reload or switch tabs when the
                // detail screen returns RESULT_OK, optionally with a setIndex extra.
                intent = new Intent(appContext, ServerOrderDetailActivity.class);
                intent.putExtra("ServerOrdersModel", order);
                startActivityForResult(intent, 0xf94);
            }

            //取消按钮点击事件，弹出取消订单对话框
            @Override
            public void onCancel(ServerOrdersHolder holder, ServerOrdersModel order, int position) {
                // Only the order id is passed on; the cancel request is sent later, if the user
                // confirms in the popup.
                showCancelDialog(order.getId());
            }

            //退款按钮点击事件，跳转到申请退款或退款详情
            @Override
            public void onRefund(ServerOrdersHolder holder, ServerOrdersModel order, int position) {
                // The button's current label decides the screen: exactly "退款" opens the refund
                // application, and any other label opens the refund detail. Both use the same
                // request code, so a RESULT_OK return reloads page 1.
                if (holder.refundButton.getText().toString().equals("退款")) {
                    intent = new Intent(appContext, ApplyServerRefundActivity.class);
                    intent.putExtra("pid", order.getId());
                    // getTotalPrice must hold a numeric string; otherwise Double.parseDouble
                    // throws NumberFormatException.
                    intent.putExtra("gSum", Double.parseDouble(order.getTotalPrice()));
                    startActivityForResult(intent, 0xf85);
                } else {
                    intent = new Intent(appContext, ServerRefundDetailActivity.class);
                    intent.putExtra("pid", order.getId());
                    intent.putExtra("gSum", Double.parseDouble(order.getTotalPrice()));
                    startActivityForResult(intent, 0xf85);
                }
            }

            //付款按钮点击事件，用于订单支付
            @Override
            public void onPay(ServerOrdersHolder holder, ServerOrdersModel order, int position) {
                // Started without a request code, so returning from payment does not reload the
                // list from here. getId must parse as an int and getTotalPrice as a double, or
                // parsing throws NumberFormatException.
                intent = new Intent(activity, PayForOrderActivity.class);
                intent.putExtra("oid", Integer.parseInt(order.getId()));
                intent.putExtra("tradeType", 5);
                intent.putExtra("receiptMoney", Double.parseDouble(order.getTotalPrice()));
                startActivity(intent);
            }

            //确认按钮点击事件，用于确认服务订单
            @Override
            public void onConfirmReceipt(ServerOrdersHolder holder, ServerOrdersModel order, int position) {
                // On success the reply handler switches to the tab with index 5, which loads it
                // from page 1.
                confirmOrder(order.getId());
            }

            //点击评价，进入评价页面
            @Override
            public void onEvaluate(ServerOrdersHolder holder, ServerOrdersModel order, int position) {
                // The evaluate screen receives the whole order and its id; a RESULT_OK return
                // clicks the completed tab.
                intent = new Intent(appContext, ServerEvaluateActivity.class);
                //订单信息
                intent.putExtra("ServerOrdersModel", order);
                intent.putExtra("OrderServiceId", order.getId());
                intent.putExtra("IsWorkOrder", "0");
                startActivityForResult(intent, 0xf97);
            }
        };

        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // One HttpUtils instance serves all three request kinds; its callbacks tell them apart by
        // the tag passed to getJsonRequest.
        request = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object msg) {
                com.demo.aibici.utils.LogUtils.log(deviceId, tag + "_" + msg.toString());
                // The pull indicator and the loading dialog are closed for every reply before the
                // body is examined; the dialog is left alone once the activity is finishing.
                listView.onRefreshComplete();
                if (!activity.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                // The reply is cast to JSONObject, so HttpUtils must deliver that type here. A
                // missing state field counts as 0 and goes to the default branch.
                JSONObject jObj = (JSONObject) msg;
                try {
                    switch (jObj.has("state") ? jObj.getInt("state") : 0) {
                        case 1:
                            if (tag.equals(SERVICE_ORDERS_KEY)) {
                                // A refreshing reply replaces the list; a pull-up reply is
                                // appended to it.
                                if (refreshing) {
                                    orderList.clear();
                                }
                                // Rows count as present only when dataStr is an array with at
                                // least one entry; if dataStr is not an array, getJSONArray throws
                                // JSONException, which the catch below prints.
                                if (jObj.has("dataStr") && jObj.getJSONArray("dataStr").length() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    @SuppressWarnings("serial")
                                    Type type = new com.google.gson.reflect.TypeToken<ServerOrdersInfo>() {
                                    }.getType();
                                    // The whole reply string is parsed again with Gson and its
                                    // dataStr rows are appended. Example: page 1 brings 10 rows
                                    // and a pull-up for page 2 brings 4, so orderList holds 14.
                                    ServerOrdersInfo orders = gson.fromJson(msg.toString(), type);
                                    orderList.addAll(orders.getDataStr());
                                    // The adapter holds this same list object, so later clears and
                                    // appends appear after notifyDataSetChanged.
                                    adapter.orders = orderList;
                                } else {
                                    // An empty pull-up reply ends paging and keeps the rows
                                    // already shown; an empty refreshing reply replaces the list
                                    // with the empty layout.
                                    if (!refreshing) {
                                        hasMore = false;
                                        ToastUtil.show("亲,已经没有更多的数据啦!");
                                    } else {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                            if (tag.equals(SURE_SERVICE_ORDERS_KEY)) {
                                ToastUtil.show("确认服务订单成功!");
                                // The click switches to the tab with index 5 and reloads it from
                                // page 1.
                                waitEvaluateTab.performClick();
                            }

                            // After a cancel succeeds, the current tab is reloaded from page 1.
                            if (tag.equals(CANCEL_SERVICE_ORDERS_KEY)) {
                                ToastUtil.show("取消服务订单成功!");
                                refreshing = true;
                                hasMore = true;
                                pageIndex = 1;
                                loadOrders();
                            }
                            break;
                        // 如果接口返回1000说明校验失败
                        case 1000:
                            // Validation failure: the stored login flag is turned off, the session
                            // key and account name are set empty, and the login screen opens for a
                            // result. The local intent hides the intent field.
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setLoggedIn(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            intent.putExtra("isToMain", false);
                            startActivityForResult(intent, 0xf55);
                            break;
                        default:
                            // Any other state shows the server's message when the reply has one,
                            // and nothing otherwise.
                            if (jObj.has("message")) {
                                ToastUtil.show(jObj.getString("message"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError errorMsg) {
                // Network failures reset the pull state and the dialog the same way as a success,
                // then show a readable error. A failed pull-up steps back so that page is asked again.
                if (tag.equals(SERVICE_ORDERS_KEY) && !refreshing && hasMore) {
                    // Example: a pull-up raised pageIndex from 2 to 3; on failure it drops back to
                    // 2, so the next pull-up asks for page 3 again.
                    pageIndex--;
                }
                listView.onRefreshComplete();
                if (!activity.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(errorMsg, appContext));
            }

        };
    }

    @Override
    protected void refreshUi() {

    }

    /**
     * 加载数据
     */
    private void loadOrders() {
        // The dialog is shown only if it is not already up; every reply or error dismisses it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // All three request kinds go to the same endpoint; methodSet, and putValue for PUT, choose
        // the operation.
        url = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
        Map<String, Object> maps = new HashMap<String, Object>();
        // uid carries the session key and key the account name, as in the confirm and cancel
        // requests.
        maps.put("uid", MyAppLication.getInstance().getSessionKey());
        maps.put("key", MyAppLication.getInstance().getAccountName());
        maps.put("methodSet", "GET");
        maps.put("pageSize", pageSize);
        maps.put("pageIndex", pageIndex);
        // sortFields and conFields are strings in field:values form, with several values joined by
        // commas.
        maps.put("sortFields", "createTime:1");
        // 按当前 tab 过滤订单状态
        switch (currentTab) {
            case 0:
                maps.put("conFields", "orderState:1,2,3,4,5,6,7,10");
                break;
            case 1:
                maps.put("conFields", "orderState:1,10");
                break;
            case 2:
                maps.put("conFields", "orderState:2");
                break;
            case 3:
                maps.put("conFields", "orderState:3,4");
                break;
            case 4:
                maps.put("conFields", "orderState:5");
                break;
            case 5:
                maps.put("conFields", "orderState:6");
                break;
            case 6:
                maps.put("conFields", "orderState:7");
                break;
            default:
                break;
        }
        // The reply comes back through request's onSuccess or onError with the SERVICE_ORDERS_KEY
        // tag.
        MyAppLication.getInstance().addToRequestQueue(request.getJsonRequest(SERVICE_ORDERS_KEY, url, maps));
    }

    /**
     * 确认服务订单
     */
    protected void confirmOrder(String id) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        url = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("uid", MyAppLication.getInstance().getSessionKey());
        maps.put("key", MyAppLication.getInstance().getAccountName());
        // PUT with putValue ApplyService asks the server to confirm the order whose id string came
        // from the adapter.
        maps.put("methodSet", "PUT");
        maps.put("putValue", "ApplyService");
        maps.put("id", id);
        // The request is also queued under its tag, which onDestroy passes to cancelRequests.
        MyAppLication.getInstance().addToRequestQueue(request.getJsonRequest(SURE_SERVICE_ORDERS_KEY, url, maps), SURE_SERVICE_ORDERS_KEY);
    }

    /**
     * 显示取消订单对话框
     */
    protected void showCancelDialog(final String id) {
        // While the flag is set, the tap is ignored and no second popup is built.
        if (!cancelDialogShowing) {
            new ConfirmPopup2(appContext, activity, listView) {

                @Override
                public void onConfirm() {
                    // Only the confirming choice sends the cancel request; the other choice does
                    // nothing.
                    cancelOrder(id);
                }

                @Override
                public void onCancel() {

                }

                @Override
                protected void onPopupDismiss(boolean isDismiss) {
                    // Both callbacks copy the popup's flag into cancelDialogShowing, so the guard
                    // above follows the state that ConfirmPopup2 reports.
                    cancelDialogShowing = isDismiss;
                }

                @Override
                protected void onPopupShow(boolean isDismiss) {
                    cancelDialogShowing = isDismiss;
                }
            }.show("温馨提示", "亲,真的要取消该订单?", "否",
                    "是");
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String id) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        url = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("uid", MyAppLication.getInstance().getSessionKey());
        maps.put("key", MyAppLication.getInstance().getAccountName());
        maps.put("methodSet", "PUT");
        // PUT with putValue CancelOrders and an empty msg field; a successful reply reloads the
        // current tab from page 1.
        maps.put("putValue", "CancelOrders");
        maps.put("id", id);
        maps.put("msg", "");
        MyAppLication.getInstance().addToRequestQueue(request.getJsonRequest(CANCEL_SERVICE_ORDERS_KEY, url, maps), CANCEL_SERVICE_ORDERS_KEY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码为RESULT_OK时，按请求码刷新列表
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                // 退款
                case 0xf85:
                    // Apply-refund and refund-detail screens both return here under one request
                    // code, and either one reloads the current tab from page 1.
                    refreshing = true;
                    hasMore = true;
                    pageIndex = 1;
                    loadOrders();
                    break;
                //服务订单点击项目后再返回到此
                case 0xf94:
                    // A result that selects another tab reloads through that tab's click.
                    // Otherwise the current tab is reloaded from page 1.
                    refreshing = true;
                    hasMore = true;
                    pageIndex = 1;
                    // setIndex values other than 5 and 6 keep the current tab and reload it.
                    if (null != data && data.hasExtra("setIndex")) {
                        int indexTab = data.getIntExtra("setIndex", -1);
                        //待评价
                        if (indexTab == 5) {
                            waitEvaluateTab.performClick();
                        } else if (indexTab == 6) {
                            //已完成
                            okTab.performClick();
                        } else {
                            loadOrders();
                        }
                    } else {
                        loadOrders();
                    }
                    break;
                //评价
                case 0xf97:
                    // okTab.performClick resets paging and loads page 1 of the completed tab.
                    //已完成
                    okTab.performClick();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancellation is by tag through the application's queue, and these are the same three
        // constants used when the requests were built.
        super.onDestroy();
        MyAppLication.getInstance().cancelRequests(SERVICE_ORDERS_KEY);
        MyAppLication.getInstance().cancelRequests(SURE_SERVICE_ORDERS_KEY);
        MyAppLication.getInstance().cancelRequests(CANCEL_SERVICE_ORDERS_KEY);
    }

}
