/*
 * Builds the order-center home screen: a row of status shortcuts for product orders and one for
 * service orders, each with a count badge, and below them a list of popular recommended services.
 * onCreate runs setupToolbar, initView, initListener, loadData, refreshUi and initData in that
 * order. The order matters: initData attaches a listener to the adapter that loadData creates, and
 * refreshUi's request needs the city id and dialog prepared before it. Badge counts are fetched on
 * every onResume and on pull-to-refresh. A registered receiver resets stored order-state flags
 * when an order refresh broadcast arrives.
 */
package com.demo.aibici.activity.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.activity.sureorder.ServerSureOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.SearchServiceAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.OrderCountItem;
import com.demo.aibici.model.ProductOrderCountModel;
import com.demo.aibici.model.SearchServiceModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单中心首页的界面
 */
public class MineOrdersActivity extends MyBaseActivity {
    @BindView(R.id.activity_loveshare_swiperl)
    SwipeRefreshLayout mSwipeRl;//下拉刷新
    private Gson jsonParser;
    /**
     * Preferences file holding the order-state flags that orderRefreshReceiver resets.
     */
    private SharedPreferences orderStatePrefs;
    /**
     * Points at the live activity from onCreate until onDestroy sets it back to null, so other
     * code can reach the running screen; it holds only the most recently created instance.
     */
    public static MineOrdersActivity instance = null;

    private LinearLayout ordersContainer;
    private RelativeLayout productCheckOrdersLayout, productWaitPayLayout, productWaitSendLayout, productWaitGetLayout, productWaitEvaluateLayout, productRefundLayout;
    private RelativeLayout serverCheckOrdersLayout, serverReservedLayout, serverWaitPayLayout, serverUnderwayLayout, serverWaitEvaluateLayout, serverRefundLayout;
    private TextView productWaitPayCountView, productWaitSendCountView, productWaitGetCountView, productEvaluateCountView, productRefundCountView;
    private TextView serverAppointmentCountView, serverWaitPayCountView, serverUnderwayCountView, serverWaitEvaluateCountView, serverRefundCountView;

    private SharedPreferences cityPrefs;
    /**
     * City sent with the recommendation request. It is read once in loadData, falls back to "0"
     * when no city has been stored, and is not re-read on resume.
     */
    private String cityId;
    private NoScrollListView hotSendListView;
    private List<OrderCountItem> orderCounts = null;//每笔订单状态下的订单数量列表
    /**
     * One Intent field shared by every click handler; each handler overwrites it just before
     * launching, so it carries nothing from one click to the next.
     */
    private Intent intent;
    /**
     * Created once in initView and shared by the recommendation request and the membership check
     * as their waiting dialog.
     */
    private WaitingDialog loadingPop = null;
    private HttpUtils baseHelper = null;
    private String keyword = "";
    /**
     * Created in loadData; initData dereferences it, so loadData must run first.
     */
    private SearchServiceAdapter serviceAdapter = null;
    private VipUserInfo vipUserInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_orders);
        ButterKnife.bind(this);
        // Published before any view setup, so the static reference is valid for the whole life of
        // the activity.
        instance = MineOrdersActivity.this;
        // setupToolbar only builds the HTTP helper, so it can run before the views are looked up.
        setupToolbar();
        initView();
        initListener();
        // loadData must precede initData: it creates serviceAdapter, which initData uses, and it
        // registers the receiver that onDestroy unregisters.
        loadData();
        // Only the recommended services load here; the badge counts first load in onResume, which
        // the system calls right after onCreate.
        refreshUi();
        initData();
    }

    /**
     * 初始化各个view的引用
     */
    @Override
    protected void initView() {
        // The left button closes the screen; right and other clicks do nothing.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
        ordersContainer = (LinearLayout) findViewById(R.id.activity_server_and_product_orders_ll);
        productCheckOrdersLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_product_check_orders);//该产品下的全部订单的点击布局
        productWaitPayLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_product_orders_waitpay);//待付款
        productWaitSendLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_product_orders_waitsend);//待发货
        productWaitGetLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_product_orders_waitget);//待收货
        productWaitEvaluateLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_product_orders_waitevaluate);//待评价
        productRefundLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_product_orders_refund);//退款
        productWaitPayCountView = (TextView) findViewById(R.id.all_orders_tv_product_waitpay_count);//产品订单的待付款数
        productWaitSendCountView = (TextView) findViewById(R.id.all_orders_tv_product_waitsend_count);//产品订单的待发货
        productWaitGetCountView = (TextView) findViewById(R.id.all_orders_tv_product_waitget_count);//产品订单的待收货
        productEvaluateCountView = (TextView) findViewById(R.id.all_orders_tv_product_evaluate_count);//产品订单的待评价
        productRefundCountView = (TextView) findViewById(R.id.all_orders_tv_product_refund_count);//产品订单的退款
        serverCheckOrdersLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_server_check_orders);//服务下的全部订单的点击布局
        serverReservedLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_server_orders_reserved);//已预约
        serverWaitPayLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_server_orders_waitpay);//待付款
        serverUnderwayLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_server_orders_underway);//进行中
        serverWaitEvaluateLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_server_orders_waitevaluate);//待评价
        serverRefundLayout = (RelativeLayout) findViewById(R.id.activity_server_and_product_orders_rl_check_server_orders_refund);//退款
        serverAppointmentCountView = (TextView) findViewById(R.id.all_orders_tv_server_appointment_count);//服务订单的已预约
        serverWaitPayCountView = (TextView) findViewById(R.id.all_orders_tv_server_waitpay_count);//服务订单的待付款
        serverUnderwayCountView = (TextView) findViewById(R.id.all_orders_tv_server_underway_count);//服务订单的进行中
        serverWaitEvaluateCountView = (TextView) findViewById(R.id.all_orders_tv_server_waitevaluate_count);//服务订单的待评价
        serverRefundCountView = (TextView) findViewById(R.id.all_orders_tv_server_refund_count);//服务订单的待申请退款

        hotSendListView = (NoScrollListView) findViewById(R.id.activity_server_or_product_orders_listview_hot_send);//热销的产品数据展示

        // Guarded so that a repeated initView call keeps the existing dialog instead of creating a
        // second one.
        if (loadingPop == null) {
            loadingPop = WaitingDialog.create(activity, true, null);
        }
    }

    /**
     * 设置下拉刷新及各个view的点击监听
     */
    @Override
    protected void initData() {
        //初始化设置下拉刷新
        mSwipeRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed at once rather than when the replies arrive. Any
                // feedback during the reload comes only from the waiting dialog of the
                // recommendation request.
                mSwipeRl.setRefreshing(false);//结束刷新状态
                requestOrderCounts();//请求获取服务和产品下的相应状态下的订单数量
                requestRecommendServices();//请求获取人气推荐的服务列表

            }
        });
        //该产品下的全部订单的点击布局
        productCheckOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product order screens are started for a result with request code 3976 and
                // receive the tab index as "setIndex"; 0 opens the all-orders tab.
                intent = new Intent(activity, MyAllProductOrdersActivity.class);
                intent.putExtra("setIndex", 0);
                startActivityForResult(intent, 3976);
            }
        });
        //待付款
        productWaitPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(activity, MyAllProductOrdersActivity.class);
                intent.putExtra("setIndex", 1);
                startActivityForResult(intent, 3976);
            }
        });
        //待发货
        productWaitSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(activity, MyAllProductOrdersActivity.class);
                intent.putExtra("setIndex", 2);
                startActivityForResult(intent, 3976);
            }
        });
        //待收货
        productWaitGetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(activity, MyAllProductOrdersActivity.class);
                intent.putExtra("setIndex", 3);
                startActivityForResult(intent, 3976);
            }
        });
        //待评价
        productWaitEvaluateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(activity, MyAllProductOrdersActivity.class);
                intent.putExtra("setIndex", 4);
                startActivityForResult(intent, 3976);
            }
        });
        //退款
        productRefundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(activity, MyAllProductOrdersActivity.class);
                // -1 is not a tab position: MyAllProductOrdersActivity maps it to its last tab,
                // the refund list.
                intent.putExtra("setIndex", -1);
                startActivityForResult(intent, 3976);
            }
        });
        //服务下的全部订单的点击布局
        serverCheckOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Service order screens are started without a result and use their own numbering:
                // 0 all, 1 reserved, 2 waiting payment, 3 waiting evaluation, -1 refund.
                intent = new Intent(appContext, MineAllServerOrdersNewActivity.class);
                intent.putExtra("setIndex", 0);
                startActivity(intent);
            }
        });
        //已预约
        serverReservedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(appContext, MineAllServerOrdersNewActivity.class);
                intent.putExtra("setIndex", 1);
                startActivity(intent);
            }
        });
        //待付款
        serverWaitPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(appContext, MineAllServerOrdersNewActivity.class);
                intent.putExtra("setIndex", 2);
                startActivity(intent);
            }
        });
        //进行中
        serverUnderwayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //待评价
        serverWaitEvaluateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(appContext, MineAllServerOrdersNewActivity.class);
                intent.putExtra("setIndex", 3);
                startActivity(intent);
            }
        });
        //退款
        serverRefundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(appContext, MineAllServerOrdersNewActivity.class);
                intent.putExtra("setIndex", -1);
                startActivity(intent);
            }
        });
        //人气推荐服务列表的按钮点击事件回调监听
        serviceAdapter.setOnFunctionClickListener(new SearchServiceAdapter.OnFunctionClickListener() {
            @Override
            public void onFunctionClick(SearchServiceAdapter.SearchServiceViewHolder holder, int position, final SearchServiceModel.DataBean item) {
                // isDirectAppoint == 1 leads to order confirmation. Any other value opens the
                // appointment screen, passing the item's service id as "sid".
                if (item.getIsDirectAppoint() == 1) {//进入订单确认页面
                    // When this flag is false, the user is sent to login with request code 0xf102
                    // (61698) instead of going through the membership check.
                    if (MyAppLication.getInstance().isFlagFour()) {
                        // The pooled task only posts back to the UI thread. The last-login lookup
                        // and the membership check therefore both run on the main thread, where
                        // they may touch the list view and dialog passed in.
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vipUserInfo = new UserDao(appContext).getLastLoginUser();
                                        // The checker receives the list view and waiting dialog;
                                        // confirmation opens only when it returns false.
                                        boolean isBlocked = MembershipChecker.shouldBlockAccess(vipUserInfo,
                                                apiManager, activity, appContext, hotSendListView, loadingPop);
                                        if (!isBlocked) {
                                            intent = new Intent(appContext, ServerSureOrderActivity.class);
                                            // The whole DataBean travels as the
                                            // "SearchServiceModel" extra, so the confirmation
                                            // screen works from the same item the user tapped.
                                            intent.putExtra("SearchServiceModel", item);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        intent = new Intent(activity, UserLoginActivity.class);
                        startActivityForResult(intent, 0xf102);
                    }
                } else {//进入预约界面
                    intent = new Intent(appContext, MakeAppointmentActivity.class);
                    intent.putExtra("sid", item.getServiceId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Runs after initView has registered the title bar holder; it only sets the title text.
        titleBar.titleView.setText(R.string.memberclub_str_my_orders);
    }

    @Override
    protected void loadData() {
        mSwipeRl.setColorSchemeResources(R.color.b);
        // Scales the spinner in as it moves from 20 px above the top edge to 100 px below it.
        mSwipeRl.setProgressViewOffset(true, -20, 100);
        mSwipeRl.setSize(SwipeRefreshLayout.DEFAULT);//设置下拉刷新箭头的大小，目前只有LARGE和DEFAULT两个值可选
        jsonParser = new Gson();
        // Both preference files are private to the app; orderRefreshReceiver writes to the
        // "isOrderStateChanged" file.
        orderStatePrefs = getSharedPreferences("isOrderStateChanged", MODE_PRIVATE);
        cityPrefs = getSharedPreferences("currentCityId", MODE_PRIVATE);
        cityId = cityPrefs.getString("currentCityId", "0");
        orderCounts = new ArrayList<>();
        // The adapter starts empty and is bound to the list now; requestRecommendServices later
        // swaps in its data list.
        serviceAdapter = new SearchServiceAdapter(appContext);
        hotSendListView.setAdapter(serviceAdapter);

        //初始化动态广播
        IntentFilter intentFilter = new IntentFilter();
        // The filter lets through only this action, and onReceive switches on the same literal, so
        // both strings must change together.
        intentFilter.addAction("aibici.broadcast.refreshorderredpoint");
        // Paired with unregisterReceiver in onDestroy. Unregistering a receiver that was never
        // registered throws IllegalArgumentException, so both calls must stay matched.
        // From API 33 (TIRAMISU) the receiver is registered as not exported; on older releases a
        // sender must hold the package's INTERNAL_BROADCAST permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderRefreshReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderRefreshReceiver, intentFilter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }
    }

    @Override
    protected void setupToolbar() {
        // The helper's success and error callbacks are empty; the requests this screen makes go
        // through apiManager instead.
        baseHelper = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object object) {

            }

            @Override
            public void onError(String tag, VolleyError error) {

            }
        };
    }

    @Override
    protected void refreshUi() {
        requestRecommendServices();//请求获取人气推荐的服务列表
    }

    /**
     * 请求获取服务和产品下的相应状态下的订单数量
     */
    private void requestOrderCounts() {
        // Subscribes with no waiting dialog, so refreshing the badges on every resume shows no
        // loading indicator.
        apiManager.getAllOrdersState().compose(RxTransformers.requestTransformer(activity, null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String t) {
                        // Logs the raw JSON reply before parsing it.
                        LogUtils.log(tag, "\u8bf7\u6c42\u83b7\u53d6\u670d\u52a1\u548c\u4ea7\u54c1\u8ba2\u5355\u5404\u72b6\u6001\u4e0b\u7684\u8ba2\u5355\u6570\u6210\u529f\uff1a" + t);
                        // All badges are hidden first, and only the states present in the reply
                        // are shown again, so a state missing from the reply loses its old badge.
                        // For example, a reply listing only product state 2 with 3 orders leaves
                        // just the wait-send badge visible, reading "3".
                        productWaitPayCountView.setVisibility(View.GONE);
                        productWaitSendCountView.setVisibility(View.GONE);
                        productWaitGetCountView.setVisibility(View.GONE);
                        productEvaluateCountView.setVisibility(View.GONE);
                        productRefundCountView.setVisibility(View.GONE);
                        serverAppointmentCountView.setVisibility(View.GONE);
                        serverWaitPayCountView.setVisibility(View.GONE);
                        serverWaitEvaluateCountView.setVisibility(View.GONE);
                        serverRefundCountView.setVisibility(View.GONE);
                        // If parsing yields null, or the data part is missing, every badge stays
                        // hidden.
                        ProductOrderCountModel resultRoot = GsonUtils.fromJson(t, ProductOrderCountModel.class);
                        if (resultRoot != null) {
                            ProductOrderCountModel.DataBean dataBean = resultRoot.getData();
                            if (dataBean != null) {
                                List<ProductOrderCountModel.DataBean.OrderStateBean> proList = dataBean.getOrderState();//产品的其他状态下的订单数列表
                                // Product states 1 to 4 and -1 map to badges and any other state
                                // is ignored. An entry with 0 orders still shows a badge reading
                                // "0".
                                if (proList != null && proList.size() > 0) {
                                    for (int i = 0; i < proList.size(); i++) {
                                        ProductOrderCountModel.DataBean.OrderStateBean tempState = proList.get(i);
                                        int tempCount = tempState.getCounts();//订单数
                                        switch (tempState.getBillState()) {
                                            case 1://待付款
                                                productWaitPayCountView.setVisibility(View.VISIBLE);
                                                productWaitPayCountView.setText(tempCount + "");
                                                break;
                                            case 2://待发货
                                                productWaitSendCountView.setVisibility(View.VISIBLE);
                                                productWaitSendCountView.setText(tempCount + "");
                                                break;
                                            case 3://待收货
                                                productWaitGetCountView.setVisibility(View.VISIBLE);
                                                productWaitGetCountView.setText(tempCount + "");
                                                break;
                                            case 4://待评价
                                                productEvaluateCountView.setVisibility(View.VISIBLE);
                                                productEvaluateCountView.setText(tempCount + "");
                                                break;
                                            case -1://退款
                                                productRefundCountView.setVisibility(View.VISIBLE);
                                                productRefundCountView.setText(tempCount + "");
                                                break;
                                        }
                                    }
                                }
                                List<ProductOrderCountModel.DataBean.OrderServceStateBean> serverList = dataBean.getOrderServceState();//服务的其他状态下的订单数列表
                                if (serverList != null && serverList.size() > 0) {
                                    for (int i = 0; i < serverList.size(); i++) {
                                        ProductOrderCountModel.DataBean.OrderServceStateBean tempState = serverList.get(i);
                                        int tempCount = tempState.getCounts();//订单数
                                        // Service states use their own codes: 0 reserved, 1
                                        // waiting payment, 2 waiting evaluation, -1 refund; other
                                        // codes are ignored.
                                        switch (tempState.getBillState()) {
                                            case 0://已预约
                                                serverAppointmentCountView.setVisibility(View.VISIBLE);
                                                serverAppointmentCountView.setText(tempCount + "");
                                                break;
                                            case 1://待付款
                                                serverWaitPayCountView.setVisibility(View.VISIBLE);
                                                serverWaitPayCountView.setText(tempCount + "");
                                                break;
                                            case 2://待评价
                                                serverWaitEvaluateCountView.setVisibility(View.VISIBLE);
                                                serverWaitEvaluateCountView.setText(tempCount + "");
                                                break;
                                            case -1://退款
                                                serverRefundCountView.setVisibility(View.VISIBLE);
                                                serverRefundCountView.setText(tempCount + "");
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 请求获取人气推荐的服务列表
     */
    private void requestRecommendServices() {
        // Passes the waiting dialog to both the transformer and the subscriber, so unlike the
        // badge request this one shows loading feedback.
        apiManager.getRecommendService(cityId).compose(RxTransformers.requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String t) {
                        LogUtils.log(tag, "\u8bf7\u6c42\u4eba\u6c14\u63a8\u8350\u7684\u670d\u52a1\u5217\u8868\u6570\u636e\u4fe1\u606f\u6210\u529f\uff1a" + t);
                        SearchServiceModel resultRoot = GsonUtils.fromJson(t, SearchServiceModel.class);
                        if (resultRoot != null) {
                            List<SearchServiceModel.DataBean> serviceBeanList = resultRoot.getData();
                            // The adapter's list is replaced only by a non-empty reply. An empty,
                            // missing or unparsable list keeps the services already shown,
                            // although the adapter is notified either way.
                            if (serviceBeanList != null && serviceBeanList.size() > 0) {
                                serviceAdapter.dataList = serviceBeanList;
                            }
                        }
                        serviceAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, right after onCreate, and whenever the screen returns from an
        // order list, so the badges reflect changes made there.
        requestOrderCounts();//请求获取服务和产品下的相应状态下的订单数量
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here so the static reference never outlives the activity.
        instance = null;
        unregisterReceiver(orderRefreshReceiver);//销毁广播
    }

    /**
     * Handles the order red-point refresh broadcast. It clears the stored order-state flags, then
     * reads the optional "orderValue" JSON for orderId and orderType.
     */
    private BroadcastReceiver orderRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case "aibici.broadcast.refreshorderredpoint":
                        // Empties the "isOrderStateChanged" string and sets "isShowInMainTab" to
                        // false. commit writes synchronously, before parsing continues.
                        SharedPreferences.Editor orderEditor = orderStatePrefs.edit();
                        orderEditor.putString("isOrderStateChanged", "");
                        orderEditor.putBoolean("isShowInMainTab", false);
                        orderEditor.commit();
                        String orderJson = intent.getStringExtra("orderValue");
                        // A missing or empty extra skips parsing; the flags are reset either way.
                        if (!TextUtils.isEmpty(orderJson)) {
                            try {
                                JSONObject object = new JSONObject(orderJson);
                                if (object != null) {
                                    // Both fields default to empty strings when their key is
                                    // absent.
                                    String orderId = "";
                                    if (object.has("orderId")) {
                                        orderId = object.getString("orderId");//订单Id
                                    }
                                    String orderType = "";
                                    if (object.has("orderType")) {//订单类型
                                        orderType = object.getString("orderType");
                                        if (orderType.equals("1")) {

                                        }
                                        if (orderType.equals("2")) {

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only printed; the flag reset above has already
                                // been committed.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    };


}
