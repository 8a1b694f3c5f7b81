/*
 * Runs a confirm-order screen for one service: a service object passed in through one of several
 * intent extras supplies the picture, title, keywords, id and name, and later non-null sources
 * override earlier ones. The screen then fetches the address of an H5 order template and loads it
 * into a WebView built in code. When a page from that template's scheme, host and port finishes
 * loading, it calls a page function with the user id, service id, names and token, and the page
 * reports a finished order back through the "ServerOrderConfig" bridge. Native controls sit beside
 * the page: an address row filled from the address manager (request 245), a date popup, one wheel
 * popup per service option row stored in selectedItems, and pay and dispose switches. A shared
 * popupShowing flag lets only one of the pay, option and date popups open at a time. The page's
 * file-chooser requests are parked in callbacks and settled in onActivityResult (codes 3913 and
 * 3912), by the back key or by cancelling.
 */
package com.demo.aibici.activity.sureorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.getaddress.ManagerAddressActivity;
import com.demo.aibici.activity.orders.MineAllServerOrdersNewActivity;
import com.demo.aibici.activity.orders.MineOrdersActivity;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.adapter.ServerInfoSelectAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.AddressItem;
import com.demo.aibici.model.AllClassNewModel;
import com.demo.aibici.model.CustomerModel;
import com.demo.aibici.model.NewAddressModel;
import com.demo.aibici.model.SearchServiceModel;
import com.demo.aibici.model.SecondLevelServerModel;
import com.demo.aibici.model.ServerDetailModel;
import com.demo.aibici.model.ServerInfoSelectInfo;
import com.demo.aibici.model.ServiceProductListModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.dialog.CancelableTextDialogBuilder;
import com.demo.aibici.myview.dialog.MyBuilderClientListDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.FileUploadPopup;
import com.demo.aibici.myview.mypop.MyPopSelectPayWay;
import com.demo.aibici.myview.mypop.ServerPeriodPopup;
import com.demo.aibici.myview.mypop.ServerTimePopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.wheel.wheelextend.ListWheelAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：服务下单的确认订单界面
 */

public class ServerSureOrderActivity extends MyBaseActivity {

    private static final int DEFAULT_REQUEST_CODE = 10000;

    @BindView(R.id.activity_new_sure_server_order_scrollview)
    ScrollView mScrollView;
    //获取地址
    private RelativeLayout linkmanInfoLayout;
    private RelativeLayout productInfoLayout;
    private TextView linkmanText;
    private TextView phoneText;
    private TextView addressText;
    private ImageView productIcon;
    private TextView productTitleText;
    private TextView productDescText;
    private RelativeLayout serverTimeLayout;
    private TextView serverTimeText;
    private TextView addAddressText;
    private NoScrollListView serverListView;
    private EditText remarkEditText;
    private WebView webView;
    /**
     * Container for the WebView that initView creates; ButterKnife must bind it before initView
     * adds the view.
     */
    @BindView(R.id.activity_rl_webview)
    RelativeLayout mRlWebView;
    private Button okButton;

    /**
     * Rows of selectable service options; the OK handler compares its row count with the number of
     * entries in selectedItems.
     */
    private ServerInfoSelectAdapter serverAdapter;
    private Gson gson;

    private Calendar calendar;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int currentHour;
    private int currentMinute;

    /**
     * Single waiting dialog shared by the template-address request and the WebView callbacks: page
     * start shows it, and page finish or a load error dismisses it.
     */
    private WaitingDialog loadingDialog49 = null;
    private HttpUtils httpUtils = null;
    private String extraValue = null;

    /**
     * Reused for the incoming intent in loadData and for every outgoing intent built by the click
     * listeners, so after any listener runs it no longer holds getIntent().
     */
    private Intent intent;
    /**
     * Set through the onPopupShown/onPopupHidden callbacks of the pay, option and date popups;
     * while true, none of those three opens again.
     */
    private boolean popupShowing = false;
    /**
     * Written only by the option popup's confirm callback, so picking again for the same row
     * replaces the old entry and size() counts distinct rows.
     */
    private Map<Integer, String> selectedItems;//key-列表中的位置,value-服务名:选择的内容

    /**
     * Not changed anywhere in this class; it goes to the address manager exactly as set here.
     */
    private int isHk = -1;

    private CustomerModel customerModel;
    /**
     * Set by the confirm callback of showClientList together with currentCustomerName; it stays
     * empty until then and is sent to the address manager.
     */
    private String currentCustomerUid = "";
    private String currentCustomerName = "";

    /**
     * 接收上个页面传过来的服务功能列表中的item对象
     */
    private SecondLevelServerModel.DataBean functionModel;
    /**
     * 接收上个页面传过来的服务列表详情中的基本信息的服务对象
     */
    private ServerDetailModel.DataBean.ServiceInfoBean serviceInfo;
    /**
     * 接收上个页面传过来的服务产品列表中的对象
     */
    private ServiceProductListModel.DataBean.ChildBeanX.ChildBean childServiceBean;
    /**
     * 所有三级分类中的三级分类对象
     */
    private AllClassNewModel.DataBean.ChildBean threeLevelClassBean;
    /**
     * 接收上个页面传过来的搜索服务列表中的对象
     */
    private SearchServiceModel.DataBean searchServiceBean;
    /**
     * 登录用户的vipUserInfo对象
     */
    private VipUserInfo vipUserInfo;


    /**
     * 服务id
     */
    private String serviceId = "";
    /**
     * 服务名称
     */
    private String serviceFullName = "";
    /**
     * Filled either by parseAddressList or by the result from the address manager;
     * fillAddressFields reads it, so it must be non-null before that call.
     */
    private AddressItem selectedAddress = null;
    /**
     * While false, parseAddressList makes each parsed item the selection in turn and stops at the
     * first default item.
     */
    private boolean addressLoaded = false;
    private boolean disposeOn = false;
    /**
     * Only becomes true after a way is picked in the pay popup; switching off resets it together
     * with payWayType.
     */
    private boolean payOn = false;
    /**
     * Set to 0 when the chosen way's name equals the balance-payment label, 4 for any other name,
     * and -1 while payment is off.
     */
    private int payWayType = -1;
    @BindView(R.id.activity_server_sure_order_et_totalPrice)
    public EditText mEtTotalPrice;
    @BindView(R.id.activity_server_sure_order_tv_payway)
    public TextView mTvPayWay;
    @BindView(R.id.activity_server_sure_order_rl_isdispose)
    public RelativeLayout mRlIsDispose;
    @BindView(R.id.activity_server_sure_order_rl_ispay)
    public RelativeLayout mRlIsPay;
    @BindView(R.id.activity_server_sure_order_rl_totalPrice)
    public RelativeLayout mRlTotalPrice;
    @BindView(R.id.activity_server_sure_order_rl_payway)
    public RelativeLayout mRlPayWay;
    @BindView(R.id.activity_server_sure_order_iv_isdispose)
    public ImageView mIvIsDispose;
    @BindView(R.id.activity_server_sure_order_iv_ispay)
    public ImageView mIvIsPay;
    /**
     * Copies of the selected address that fillAddressFields makes; the OK handler validates and
     * joins these, not selectedAddress.
     */
    private String addressName;
    private String addressPhone;
    private String addressProvince;
    private String addressCity;
    private String addressArea;
    private String addressDetail;
    /**
     * 服务模版H5页面的地址
     */
    private Uri orderPageUri;

    /**
     * The call order in this method matters: initView creates the WebView that loadData
     * configures, and loadData reads the intent beans that refreshUi shows. refreshUi also starts
     * loading the template into the configured WebView, and initData attaches the click handlers
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the remark field and the
        // page inputs stay reachable; STATE_UNCHANGED leaves the keyboard as it was on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.activity_new_sure_server_order);
        ButterKnife.bind(this);
        initView();
        setupToolbar();
        initListener();
        loadData();
        refreshUi();
        initData();
    }

    @Override
    protected void initView() {
        // Left click on the title bar closes the screen; the right and other clicks do nothing.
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

        linkmanInfoLayout = (RelativeLayout) findViewById(R.id.include_getaddress_rl_all_linkman_info);
        productInfoLayout = (RelativeLayout) findViewById(R.id.activity_sure_server_order_rl_product_info);
        linkmanText = (TextView) findViewById(R.id.include_getaddress_tv_linkman);
        phoneText = (TextView) findViewById(R.id.include_getaddress_tv_phone);
        addressText = (TextView) findViewById(R.id.include_getaddress_tv_address);
        productIcon = (ImageView) findViewById(R.id.activity_sure_server_orders_list_item_iv_product_icon);
        productTitleText = (TextView) findViewById(R.id.activity_sure_server_orders_list_item_tv_product_title);
        productDescText = (TextView) findViewById(R.id.activity_sure_server_orders_list_item_tv_product_description);
        serverTimeLayout = (RelativeLayout) findViewById(R.id.activity_sure_server_order_rl_server_time);
        serverTimeText = (TextView) findViewById(R.id.activity_sure_server_order_tv_server_time);
        addAddressText = (TextView) findViewById(R.id.activity_sure_server_order_tv_add_address);
        serverListView = (NoScrollListView) findViewById(R.id.activity_server_sure_orders_no_lv);
        remarkEditText = (EditText) findViewById(R.id.activity_server_sure_orders_et_remark);
        // The WebView is built in code and added to the container so that releaseWebView can
        // detach it from that parent and destroy it.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRlWebView.addView(webView);
        okButton = (Button) findViewById(R.id.activity_sure_server_order_btn_ok);
        // The null check keeps a single dialog instance, which the web callbacks and the request
        // subscriber all share.
        if (loadingDialog49 == null) {
            loadingDialog49 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        // Takes the direct-appointment flag and id from the first non-null of the function, child,
        // three-level and search beans, in that order. serviceInfo is not consulted, so with only
        // serviceInfo present the flag stays 0 and the click does nothing.
        productInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isDirectOrder = 0;
                String s_id = "";

                if (functionModel != null) {
                    isDirectOrder = functionModel.getIsDirectAppoint();
                    s_id = functionModel.getServiceId();
                } else if (childServiceBean != null) {
                    isDirectOrder = childServiceBean.getIsDirectAppoint();
                    s_id = childServiceBean.getServiceId();
                } else if (threeLevelClassBean != null) {
                    isDirectOrder = threeLevelClassBean.getIsDirectAppoint();
                    s_id = threeLevelClassBean.getServiceId();
                } else if (searchServiceBean != null) {
                    isDirectOrder = searchServiceBean.getIsDirectAppoint();
                    s_id = searchServiceBean.getServiceId();
                }
                //是直接预约的
                if (isDirectOrder == 1) {
                    // Only a flag value of exactly 1 opens the appointment screen, which receives
                    // the flag and the service id.
                    intent = new Intent(appContext, MakeAppointmentActivity.class);
                    intent.putExtra("isDirectOrder", isDirectOrder);
                    intent.putExtra("sid", s_id);
                    startActivity(intent);
                }
            }
        });

        // Seeds the date picker from the date already shown, or from today's date fields when the
        // text is still the placeholder.
        serverTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前选择的日期字符串
                String selectedDateStr = serverTimeText.getText().toString().replace(" ", "");
                //如果当前时间不是初始的时间,则获取点击的当前年月日 否则就默认为初始的年月日
                if (!selectedDateStr.equals(getResources().getString(R.string.select_server_time))) {
                    // Worked trace: "YYYY年M月D日 " loses its spaces, splits on 年 into the year and
                    // "M月D日", then on 月 into M and "D日", then on 日 into D, and each part is read
                    // with parseInt.
                    String[] selectedDateArr = selectedDateStr.split("年");
                    selectedYear = Integer.parseInt(selectedDateArr[0]);
                    String yueStr = selectedDateArr[1];
                    String[] selectedMonthArr = yueStr.split("月");
                    selectedMonth = Integer.parseInt(selectedMonthArr[0]);
                    String riStr = selectedMonthArr[1];
                    String[] selectedDayArr = riStr.split("日");
                    selectedDay = Integer.parseInt(selectedDayArr[0]);
                }
                LogUtils.log(deviceId, "当前开始时间日期:" + selectedYear + "年" + selectedMonth + "月" + selectedDay + "日");
                // Hour and minute always come from the moment loadData ran, because the displayed
                // text holds only the date.
                showDatePicker(selectedYear, selectedMonth, selectedDay, currentHour, currentMinute);
            }
        });

        // Validates the address, the time and the option rows, then checks the remark for an
        // apostrophe; each failure shows a toast.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both name and phone are required, plus at least one of province, city, area or
                // detail; a region alone with an empty detail passes.
                if (TextUtils.isEmpty(addressName) || TextUtils.isEmpty(addressPhone) ||
                        (TextUtils.isEmpty(addressProvince) && TextUtils.isEmpty(addressCity) &&
                                TextUtils.isEmpty(addressArea) && TextUtils.isEmpty(addressDetail))) {
                    ToastUtil.show("亲,请您还没有服务地址哦!");
                } else {

                    //服务地址字符串
                    String address = addressName + "," + addressPhone + "," + addressProvince + addressCity + addressArea + addressDetail;
                    //检查服务时间
                    String serverTime = serverTimeText.getText().toString();
                    // Joins the values stored under keys 0 up to size()-1 with commas, following
                    // the row positions the option popup used.
                    String selectedItemStr = "";
                    //检查的服务信息
                    if (selectedItems.size() > 0) {
                        //条目数目
                        for (int i = 0; i < selectedItems.size(); i++) {
                            //当前条目对应字符串
                            String curItemStr = selectedItems.get(i);
                            //拼接起来
                            selectedItemStr += (curItemStr + ",");
                        }
                        //去掉逗号
                        selectedItemStr.substring(0, selectedItemStr.length() - 1);
                    }

                    // Because && binds tighter than ||, the row-count check only applies when the
                    // adapter has rows. For example, with 3 rows and 2 choices made the toast
                    // appears, and with 0 rows any selectedItems size passes.
                    if (TextUtils.isEmpty(address) ||
                            serverTime.equals(getResources().getString(R.string.select_server_time)) ||
                            serverAdapter.getCount() > 0 && selectedItems.size() != serverAdapter.getCount()) {
                        LogUtils.log(deviceId, "长度：" + selectedItems.size() + "count:" + serverAdapter.getCount());
                        ToastUtil.show("亲,请将服务信息填写完整哦!");
                    } else {
                        //验证非法字符
                        String remark = remarkEditText.getText().toString().trim();
                        //包含非法字符"'"时提示
                        if (remark.replace("&#", "& #").contains("'")) {
                            // Inserting a space after "&" leaves apostrophes untouched, so any
                            // remark containing ' reaches this toast, e.g. "a'b".
                            ToastUtil.show("亲,不能提交特殊字符哦!");
                        }
                    }
                }
            }
        });
        //跳转到管理地址界面
        linkmanInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address manager in selection mode; the chosen address comes back under
                // request code 245 in onActivityResult.
                intent = new Intent(activity, ManagerAddressActivity.class);
                //以选择地址的方式打开
                intent.putExtra("isAdRStartForResult", true);
                intent.putExtra("isHk", isHk);
                //客户id
                intent.putExtra("currentCustomerUid", currentCustomerUid);
                startActivityForResult(intent, 245);
            }
        });

        //开关点击事件
        mIvIsDispose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dispose switch only flips its flag and icon; nothing else in this class
                // reacts to it.
                if (disposeOn) {
                    disposeOn = false;
                    mIvIsDispose.setImageResource(R.drawable.icon_off);
                } else {
                    disposeOn = true;
                    mIvIsDispose.setImageResource(R.drawable.icon_on);
                }
            }
        });

        //开关支付点击事件
        mIvIsPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching off hides the pay-way row, clears its text and resets the type to -1.
                // Switching on does not set payOn directly: it waits until the popup reports a
                // chosen way.
                if (payOn) {
                    payOn = false;
                    mRlPayWay.setVisibility(View.GONE);
                    mIvIsPay.setImageResource(R.drawable.icon_off);
                    mTvPayWay.setText("");
                    payWayType = -1;
                } else {
                    showPayWayPopup();
                }
            }
        });
    }

    //支付方式
    private void showPayWayPopup() {
        // The popup reports its shown and hidden states through the two callbacks, which keep
        // popupShowing in step with it.
        if (!popupShowing) {
            MyPopSelectPayWay btnPopup = new MyPopSelectPayWay(appContext, activity, mRlIsPay) {
                @Override
                public void onPayWaySelected(String payWayName) {
                    payOn = true;
                    mRlPayWay.setVisibility(View.VISIBLE);
                    mIvIsPay.setImageResource(R.drawable.icon_on);
                    mTvPayWay.setText(payWayName);
                    // Compares the visible name, so a change to that label in the popup moves
                    // balance payment into the type-4 branch.
                    if (payWayName.equals("余额支付")) {
                        payWayType = 0;
                    } else {
                        payWayType = 4;
                    }
                }

                @Override
                protected void onPopupShown(boolean isSet) {
                    popupShowing = isSet;
                }

                @Override
                protected void onPopupHidden(boolean isSet) {
                    popupShowing = isSet;
                }
            };
            btnPopup.show();
        }
    }

    /**
     * Shows a wheel of one row's option names. On confirm it writes the choice into that row's
     * view and stores "serviceName:choice" under the row position, e.g. position 2 with choice X
     * becomes key 2, value "name:X".
     */
    protected void showServerOptionPopup(View parent, final int position, final ServerInfoSelectAdapter.ServerInfoSelectViewHolder contentViewHolder,
                                         final String serviceName, ListWheelAdapter adapter) {
        if (!popupShowing) {
            ServerPeriodPopup serverPeriodPopup = new ServerPeriodPopup(appContext, activity, parent) {
                @Override
                protected void onPopupHidden(boolean isSet) {
                    popupShowing = isSet;
                }

                @Override
                protected void onPopupShown(boolean isSet) {
                    popupShowing = isSet;
                }

                @Override
                public void onConfirm(String selectedName) {
                    contentViewHolder.contentView.setText(selectedName);
                    selectedItems.put(position, serviceName + ":" + selectedName);
                }

                @Override
                public void onCancel() {

                }

            };
            serverPeriodPopup.show(serviceName, adapter);
        }
    }

    /**
     * Opens the time popup at the given date and time. Confirm writes only "Y年M月D日 " with a
     * trailing space and drops the hour and minute the popup returns, and the time-row handler
     * strips that space again before parsing.
     */
    protected void showDatePicker(int year, int month, int day, int hour, int minute) {
        if (!popupShowing) {
            ServerTimePopup popup = new ServerTimePopup(appContext, activity, serverTimeLayout) {
                @Override
                protected void onPopupHidden(boolean isSet) {
                    popupShowing = isSet;
                }

                @Override
                protected void onPopupShown(boolean isSet) {
                    popupShowing = isSet;
                }

                @Override
                public void onConfirm(int selectedYear, int selectedMonth, int selectedDay, String selectedHour, String selectedMinute) {
                    serverTimeText.setText(selectedYear + "年" + selectedMonth + "月" + selectedDay + "日 ");
                }

                @Override
                public void onCancel() {

                }
            };
            popup.show(year, month, day, hour, minute);
        }
    }

    /**
     * Every non-null source writes the same three views, so the last one present in the order
     * function, serviceInfo, child, three-level, search wins. The method then requests the
     * template address.
     */
    @Override
    protected void refreshUi() {
        if (functionModel != null) {
            //商品图片
            ImageLoader.loadImage(activity, functionModel.getPic(), productIcon, true);
            productTitleText.setText(functionModel.getFullName());
            productDescText.setText(functionModel.getKeywords());
        }
        if (serviceInfo != null) {
            //商品图片
            ImageLoader.loadImage(activity, serviceInfo.getPic(), productIcon, true);
            productTitleText.setText(serviceInfo.getFullName());
            productDescText.setText(serviceInfo.getKeywords());
        }
        if (childServiceBean != null) {
            //商品图片
            ImageLoader.loadImage(activity, childServiceBean.getPic(), productIcon, true);
            productTitleText.setText(childServiceBean.getFullName());
            productDescText.setText(childServiceBean.getKeywords());
        }
        if (threeLevelClassBean != null) {
            //商品图片
            ImageLoader.loadImage(activity, threeLevelClassBean.getPic(), productIcon, true);
            productTitleText.setText(threeLevelClassBean.getFullName());
            productDescText.setText(threeLevelClassBean.getKeywords());
        }
        if (searchServiceBean != null) {
            //商品图片
            ImageLoader.loadImage(activity, searchServiceBean.getPic(), productIcon, true);
            productTitleText.setText(searchServiceBean.getFullName());
            productDescText.setText(searchServiceBean.getKeywords());
        }
        loadInfoUrl();
    }

    @Override
    protected void setupToolbar() {
        titleBarHolder.titleText.setText(R.string.sure_order_str);
    }

    @Override
    protected void loadData() {
        // Creates the helpers and the selection map before reading the extras, because the adapter
        // callback and the OK handler both depend on them.
        gson = new Gson();
        vipUserInfo = new UserDao(appContext).getLastLoginUser();
        selectedItems = new HashMap<Integer, String>();
        intent = getIntent();
        // Each extra is optional; any mix may be present, and the later assignments in this method
        // and in refreshUi decide which one is shown and sent.
        if (intent.hasExtra("ServerFunctionModel")) {
            functionModel = (SecondLevelServerModel.DataBean) intent.getSerializableExtra("ServerFunctionModel");
        }
        if (intent.hasExtra("serviceInfoBean")) {
            serviceInfo = (ServerDetailModel.DataBean.ServiceInfoBean) intent.getSerializableExtra("serviceInfoBean");
        }
        if (intent.hasExtra("childServiceItemModel")) {
            childServiceBean = (ServiceProductListModel.DataBean.ChildBeanX.ChildBean) intent.getSerializableExtra("childServiceItemModel");
        }
        if (intent.hasExtra("allThreeLevelClassModel")) {
            threeLevelClassBean = (AllClassNewModel.DataBean.ChildBean) intent.getSerializableExtra("allThreeLevelClassModel");
        }
        if (intent.hasExtra("SearchServiceModel")) {
            searchServiceBean = (SearchServiceModel.DataBean) intent.getSerializableExtra("SearchServiceModel");
        }
        calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-12 month used in the displayed
        // text and in the picker.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);

        // When a row is tapped, builds a wheel from that row's child names and opens the option
        // popup anchored on the list, passing the row position so the choice lands under the right
        // key.
        serverAdapter = new ServerInfoSelectAdapter(appContext) {
            @Override
            public void onServerInfoSelected(final ServerInfoSelectAdapter.ServerInfoSelectViewHolder contentViewHolder,
                                             final int position, ServerInfoSelectInfo.ServerInfoSelectModel serviceServerInfoModel) {

                List<String> items = new ArrayList<>();

                List<ServerInfoSelectInfo.ServerInfoSelectModel.ChildrenBean> selectedChildren = serviceServerInfoModel.getChildren();
                for (int i = 0; i < selectedChildren.size(); i++) {
                    items.add(selectedChildren.get(i).getServiceName());
                }
                ListWheelAdapter adapter = new ListWheelAdapter<>(items);

                final String serviceName = serviceServerInfoModel.getServiceName();
                showServerOptionPopup(serverListView, position, contentViewHolder, serviceName, adapter);
            }
        };
        serverListView.setAdapter(serverAdapter);

        // Same precedence as refreshUi: the last non-null source supplies the id and name that are
        // later passed to the template page.
        if (functionModel != null) {
            serviceId = functionModel.getServiceId();
            serviceFullName = functionModel.getFullName();
        }
        if (serviceInfo != null) {
            serviceId = serviceInfo.getServiceId();
            serviceFullName = serviceInfo.getFullName();
        }
        if (childServiceBean != null) {
            serviceId = childServiceBean.getServiceId();
            serviceFullName = childServiceBean.getFullName();
        }
        if (threeLevelClassBean != null) {
            serviceId = threeLevelClassBean.getServiceId();
            serviceFullName = threeLevelClassBean.getFullName();
        }
        if (searchServiceBean != null) {
            serviceId = searchServiceBean.getServiceId();
            serviceFullName = searchServiceBean.getFullName();
        }
        // Must run after initView, because it configures the WebView that initView created.
        setupWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Passing true also drops disk-cached files, so the template page is fetched fresh.
        webView.clearCache(true);
        WebSettings settings = webView.getSettings();
        //设置支持加载文件
        settings.setAllowFileAccess(true);

        //打开js
        settings.setJavaScriptEnabled(true);

        /*关闭网络图片禁止加载开关*/
        settings.setBlockNetworkImage(false);
        //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);

        //供网页中的js调用的接口对象
        webView.addJavascriptInterface(new OrderJsBridge(), "ServerOrderConfig");
        //html5中的input的type=“file”  也有添加图片功能,同样开启url后,需要进行文件操作.
        webView.setWebChromeClient(new WebChromeClient() {

            // 扩展浏览器上传文件
            // 3.0以下版本
            public void openFileChooser(ValueCallback<Uri> callback) {
                fileCallback = callback;

                LogUtils.log(deviceId, "小于3.0版本上传附件");
                showFileChooserPopup();
            }

            // 3.0及以上版本
            public void openFileChooser(ValueCallback callback, String acceptType) {
                fileCallback = callback;

                LogUtils.log(deviceId, "大于等于3.0版本上传附件");
                showFileChooserPopup();
            }

            // 4.1版本
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType,
                                        String capture) {
                fileCallback = callback;

                LogUtils.log(deviceId, "大于等于4.1版本上传附件");
                showFileChooserPopup();
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                multiFileCallback = callback;
                showFileChooserPopup();
                LogUtils.log(deviceId, "5.0大于等于版本上传附件");
                // Returning true means the page waits until onActivityResult, cancelFileCallbacks
                // or the back key delivers a value to multiFileCallback.
                return true;
            }

            // js弹出提示框,使用Toast显示
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows the message as a toast; returning the base result leaves the alert itself
                // to the WebView's default handling.
                LogUtils.log(deviceId, "js弹窗:" + message);
                ToastUtil.show("提示:" + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.log(deviceId, "网页加载进度:" + newProgress);
            }
        });//end setWebChromeClient

        webView.setWebViewClient(new WebViewClient() {

            // 页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!loadingDialog49.isShowing()) {
                    loadingDialog49.show();
                }
                webView.setVisibility(View.INVISIBLE);
                LogUtils.log(deviceId, "加载网页的url:" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the base result, so links keep loading inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            // 页面报错
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Dismisses only while the activity is alive; if showing the toast fails with a
                // bad window token, the screen is closed instead.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!activity.isFinishing() && loadingDialog49.isShowing()) {
                    loadingDialog49.dismiss();
                }
                if ("找不到该网址".equals(description)) {
                    try {
                        ToastUtil.show("找不到该网址");
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }

            //有页面加载结束后,调用
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page whose origin matches the template, reloads
                // included. JSONObject.quote wraps each value in double quotes and escapes it,
                // e.g. a"b becomes "a\"b", so the javascript: call stays well-formed whatever the
                // names contain. The log line prints *** where the call passes the token.
                super.onPageFinished(view, url);
                LogUtils.log(deviceId, "加载完成的网页的url:" + url);
                if (isOrderPageUrl(url)) {
                    LogUtils.log(deviceId, "请求传递参数到服务模版H5：" + "'" + vipUserInfo.getmStrUserId() + "','" + serviceId + "','" + vipUserInfo.getmStrUserFullName() + "','" + serviceFullName + "','***'");
                    webView.loadUrl("javascript:ordersCusIdSerIdCusNameSerNameToken(" + JSONObject.quote(vipUserInfo.getmStrUserId()) + "," + JSONObject.quote(serviceId) + "," + JSONObject.quote(vipUserInfo.getmStrUserFullName()) + "," + JSONObject.quote(serviceFullName) + "," + JSONObject.quote(MyAppLication.getInstance().getUserToken()) + ")");
                }
                // Hides the dialog and shows the page whether or not the page was the template.
                if (!activity.isFinishing() && loadingDialog49.isShowing()) {
                    loadingDialog49.dismiss();
                }
                webView.setVisibility(View.VISIBLE);
            }
        });

        // Only shows a toast; the page is still requested later by loadInfoUrl.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            ToastUtil.show("亲,请检查网络!");
            LogUtils.log(deviceId, "当前网络状态:----");
        }
    }


    /**
     * Held between the page's chooser request and the result; each holder is set to null once it
     * has received a value.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> multiFileCallback;

    /**
     * 判断网页地址是否属于服务模版H5页面所在的站点
     */
    private boolean isOrderPageUrl(String url) {
        if (orderPageUri == null || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return orderPageUri.getHost() != null
                && orderPageUri.getHost().equalsIgnoreCase(uri.getHost())
                && orderPageUri.getScheme() != null
                && orderPageUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && orderPageUri.getPort() == uri.getPort();
    }

    /**
     * Opens the upload popup only when it isn't already showing. Cancelling it answers the pending
     * callback with null, and onActivityResult settles the camera and gallery results for codes
     * 3913 and 3912.
     */
    private void showFileChooserPopup() {
        if (!webPopupShowing) {
            fileChooserPopup = new FileUploadPopup(appContext, activity, webView) {
                @Override
                public void onCancel() {
                    cancelFileCallbacks();
                }

                @Override
                protected void onPopupShown(boolean isSet) {
                    webPopupShowing = isSet;
                }

                @Override
                protected void onPopupHidden(boolean isSet) {
                    webPopupShowing = isSet;
                }

            }.show();
        }
    }


    /**
     * 图片选择框是否弹出的标记
     */
    private boolean webPopupShowing = false;
    /**
     * Kept so that onKeyDown can dismiss the popup while it is showing.
     */
    private FileUploadPopup fileChooserPopup;

    @Override
    protected void initListener() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 订单生成确定对话框
     */
    private void showOrderDoneDialog() {
        // Builds the message from the last non-null source, in the same order as refreshUi; the
        // confirm button closes the screen.
        new CancelableTextDialogBuilder(activity, false, false) {
            @Override
            public TextDialogBuilder.TextDialogData createData() {
                TextDialogBuilder.TextDialogData textDialogData = new TextDialogBuilder.TextDialogData();
                if (functionModel != null) {
                    textDialogData.message = "您对" + currentCustomerName + "客户的" + functionModel.getFullName() + "的代下单已经完成,订单详情请到ERP系统查看!";
                }
                if (serviceInfo != null) {
                    textDialogData.message = "您对" + currentCustomerName + "客户的" + serviceInfo.getFullName() + "的代下单已经完成,订单详情请到ERP系统查看!";
                }
                if (childServiceBean != null) {
                    textDialogData.message = "您对" + currentCustomerName + "客户的" + childServiceBean.getFullName() + "的代下单已经完成,订单详情请到ERP系统查看!";
                }
                if (threeLevelClassBean != null) {
                    textDialogData.message = "您对" + currentCustomerName + "客户的" + threeLevelClassBean.getFullName() + "的代下单已经完成,订单详情请到ERP系统查看!";
                }
                if (searchServiceBean != null) {
                    textDialogData.message = "您对" + currentCustomerName + "客户的" + searchServiceBean.getFullName() + "的代下单已经完成,订单详情请到ERP系统查看!";
                }
                textDialogData.sureText = "确定";
                return textDialogData;
            }
        }.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        }).setNeutralListener(null).create().show();
    }

    /**
     * 选择客户
     *
     * @param customerModel
     */
    private void showCustomerPicker(final CustomerModel customerModel) {
        // Lists each customer as the name with its spaces removed, three spaces, then the mobile
        // number; with a null or empty list no dialog opens.
        if (customerModel != null) {
            List<String> items = new ArrayList<>();
            List<CustomerModel.DataStrBean.CustomerInfoModel> selectedCustomerInfo = customerModel.getDataStr().getUserInfoList();
            if (selectedCustomerInfo != null && selectedCustomerInfo.size() > 0) {
                for (int i = 0; i < selectedCustomerInfo.size(); i++) {
                    items.add(selectedCustomerInfo.get(i).getFullName().replace(" ", "") + "   " + selectedCustomerInfo.get(i).getMobile());
                }
                ListWheelAdapter<String> adapter = new ListWheelAdapter<String>(items);
                showClientList(adapter);
            }
        }
    }

    /**
     * 加载服务的htmlurl
     */
    private void loadInfoUrl() {
        // Expects a JSON body with an "Info" string. It stores that string's Uri before loading so
        // that onPageFinished recognises the template page. With "Info" missing or empty nothing
        // loads, and malformed JSON is only printed.
        apiManager.getWorkOrderUrl()
                .compose(RxTransformers.requestTransformer(activity, loadingDialog49))
                .subscribe(new ProgressSubscriber<String>(loadingDialog49) {

                    @Override
                    public void handleData(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject != null && jsonObject.has("Info")) {
                                String infoUrl = jsonObject.getString("Info");
                                if (!TextUtils.isEmpty(infoUrl)) {
                                    orderPageUri = Uri.parse(infoUrl);
                                    //开始加载
                                    webView.loadUrl(infoUrl);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 解析地址列表json
     *
     * @param addressArray
     */
    private void parseAddressList(JSONArray addressArray) {
        // A non-empty array shows the address views and walks the items. While addressLoaded is
        // false, each item becomes the selection and the first one with isDefault "1" ends the
        // walk: with three items where the second is the default, the second is shown, and with no
        // default the last is shown. Any parse failure, such as a non-numeric id, stops the walk
        // through the outer catch.
        try {
            if (addressArray != null && addressArray.length() > 0) {
                //如果数据存在
                addressText.setVisibility(View.VISIBLE);
                linkmanText.setVisibility(View.VISIBLE);
                phoneText.setVisibility(View.VISIBLE);
                addAddressText.setVisibility(View.GONE);
                for (int i = 0; i < addressArray.length(); i++) {
                    JSONObject addressObject = (JSONObject) addressArray.get(i);
                    AddressItem addressItem = new AddressItem();
                    if (addressObject.has("id")) {
                        addressItem.setAddressId(Integer.parseInt(addressObject.getString("id")));
                    }
                    if (addressObject.has("contactName")) {
                        addressItem.setAddressName(addressObject.getString("contactName"));
                    }
                    if (addressObject.has("phoneNumber")) {
                        addressItem.setAddressPhone(addressObject.getString("phoneNumber"));
                    }
                    if (addressObject.has("deliveryAdr")) {
                        addressItem.setAddressDetail(addressObject.getString("deliveryAdr"));
                    }
                    if (addressObject.has("postCode")) {
                        addressItem.setAddressPostalcode(addressObject.getString("postCode"));
                    }
                    if (addressObject.has("areaCode")) {
                        addressItem.setAddressAreaCode(addressObject.getString("areaCode"));
                    }
                    if (addressObject.has("province")) {
                        addressItem.setAddressProvince(addressObject.getString("province"));
                    }
                    if (addressObject.has("city")) {
                        addressItem.setAddressCity(addressObject.getString("city"));
                    }
                    if (addressObject.has("area")) {
                        addressItem.setAddressArea(addressObject.getString("area"));
                    }
                    if (addressObject.has("isDefault")) {
                        addressItem.setIsDefault(addressObject.getString("isDefault"));
                    }
                    if (!addressLoaded) {
                        selectedAddress = addressItem;
                        fillAddressFields();
                        //如果是默认地址则显示
                        if (addressItem.getIsDefault().equals("1")) {
                            selectedAddress = addressItem;
                            fillAddressFields();
                            return;
                        }
                    }
                }
            } else {
                // An empty or null array hides the contact fields and shows the add-address prompt
                // instead.
                addressLoaded = false;
                linkmanText.setVisibility(View.GONE);
                phoneText.setVisibility(View.GONE);
                addressText.setVisibility(View.GONE);
                addAddressText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires selectedAddress to be non-null. It copies the six parts into the fields the OK
     * handler validates, then shows province, city, area and detail joined without separators.
     */
    private void fillAddressFields() {
        addressName = selectedAddress.getAddressName();
        addressPhone = selectedAddress.getAddressPhone();
        addressProvince = selectedAddress.getAddressProvince();
        addressCity = selectedAddress.getAddressCity();
        addressArea = selectedAddress.getAddressArea();
        addressDetail = selectedAddress.getAddressDetail();
        linkmanText.setText("联系人：" + addressName);
        phoneText.setText(addressPhone);
        addressText.setText(addressProvince + addressCity + addressArea + addressDetail);
    }

    /**
     * For 3913 and 3912 a pending callback always receives a value: a Uri on success, or null
     * through cancelFileCallbacks. The multi-file callback is served before the single one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照返回
        if (requestCode == 3913) {
            if (fileCallback != null || multiFileCallback != null) {
                // The photo is read from FileDirs.screenshotDir and FileDirs.currentPath; any
                // result other than RESULT_OK yields null.
                Uri uri = (resultCode != RESULT_OK) ? null : Uri.fromFile(new File(FileDirs.screenshotDir, FileDirs.currentPath));
                LogUtils.log(deviceId, "拍照后照片的uri地址：" + uri);
                if (uri != null) {
                    if (multiFileCallback != null) {
                        multiFileCallback.onReceiveValue(new Uri[]{uri});
                        multiFileCallback = null;
                    } else if (fileCallback != null) {
                        fileCallback.onReceiveValue(uri);
                        fileCallback = null;
                    }
                } else {
                    cancelFileCallbacks();
                }
            }
        //相册选择返回
        } else if (requestCode == 3912) {
            // A result that is not OK, or one without an intent, yields null, which cancels the
            // pending callback.
            Uri uri = (data != null && resultCode == RESULT_OK) ? data.getData() : null;
            LogUtils.log(deviceId, "选择系统相册图片的uri地址：" + uri);
            if (uri != null) {
                if (multiFileCallback != null) {
                    // The multi-file path re-reads the intent so that several picked items can be
                    // returned.
                    handleMultiFileResult(requestCode, resultCode, data);
                    multiFileCallback = null;
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                }
            } else {
                cancelFileCallbacks();
            }
        //地址管理选择返回
        } else if (requestCode == 245 && resultCode == RESULT_OK && data != null && data.hasExtra("addressItem")) {
            // The address manager hands back the chosen NewAddressModel.DataBean; Province_, City_
            // and Area_ carry the region names.
            NewAddressModel.DataBean chosen = (NewAddressModel.DataBean) data.getSerializableExtra("addressItem");
            // Only the name, phone, region parts and detail are copied; the id, postal code and
            // default flag stay unset on the new item.
            selectedAddress = new AddressItem();
            selectedAddress.setAddressName(chosen.getReceiverName());
            selectedAddress.setAddressPhone(chosen.getMobile());
            selectedAddress.setAddressProvince(chosen.getProvince_());
            selectedAddress.setAddressCity(chosen.getCity_());
            selectedAddress.setAddressArea(chosen.getArea_());
            selectedAddress.setAddressDetail(chosen.getAddress());
            fillAddressFields();
            // Hides the add-address prompt; the visibility of the contact fields is left as it
            // was.
            addAddressText.setVisibility(View.GONE);
        }
    }


    /**
     * Answering with null releases the page's pending chooser. Only one callback is answered per
     * call, the single-file one first, so if both were set the multi-file one would remain.
     */
    private void cancelFileCallbacks() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        } else if (multiFileCallback != null) {
            multiFileCallback.onReceiveValue(null);
            multiFileCallback = null;
        }
    }

    /**
     * Returns nothing when the result isn't OK. Otherwise it collects every ClipData item, but a
     * non-null data string replaces that array with its single Uri.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleMultiFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3912 && multiFileCallback != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

            }
            multiFileCallback.onReceiveValue(results);
            multiFileCallback = null;
        }
    }

    /**
     * On confirm it takes the customer at the wheel index from customerModel; cancelling closes
     * the whole screen.
     */
    public void showClientList(ListWheelAdapter<String> listWheelAdapter) {

        new MyBuilderClientListDialog(activity) {
            @Override
            public void onSureClick(int clientPosition) {
                if (customerModel != null) {
                    //当前选中的客户
                    CustomerModel.DataStrBean.CustomerInfoModel customerInfoModel = customerModel.getDataStr().getUserInfoList().get(clientPosition);
                    currentCustomerUid = customerInfoModel.getUid();
                    currentCustomerName = customerInfoModel.getFullName();
                }
            }

            @Override
            public void onCancelClick() {
                activity.finish();
            }
        }.setAdapter(listWheelAdapter)
                .create().show();

    }

    /**
     * 返回键时关闭文件选择弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes a showing upload popup and answers the pending callback with null, consuming
        // the key; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && fileChooserPopup != null && webPopupShowing) {
            fileChooserPopup.dismiss();
            cancelFileCallbacks();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Detaches the view from its parent before destroy(), then clears the field so that a second
     * call does nothing.
     */
    public void releaseWebView() {
        if (webView != null) {
            LogUtils.log(deviceId, "Clear webview's resources");
            //先从父布局移除，再销毁
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class tears the activity down.
        releaseWebView();
        super.onDestroy();
    }


    /**
     * Exposed to the template page; the page calls creatServerOrder once the order has been
     * created on its side.
     */
    public class OrderJsBridge {
        /* 下单成功 */
        @JavascriptInterface
        public void creatServerOrder() {
            // startActivities stacks the order list under the service-order list opened at index
            // 1, so back from that list returns to the order list; this screen then finishes.
            LogUtils.log(deviceId, "服务订单已生成");
            Intent intent1 = new Intent(appContext, MineOrdersActivity.class);
            Intent intent2 = new Intent(appContext, MineAllServerOrdersNewActivity.class);
            intent2.putExtra("setIndex", 1);
            startActivities(new Intent[]{intent1, intent2});
            finish();
        }
    }

    /**
     * On a down event, a touch outside the focused EditText hides the keyboard before normal
     * dispatch. Other events go to the window first and fall back to onTouchEvent, the same order
     * the base Activity uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //获得当前得到焦点的View
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 非按下事件直接交给窗口分发
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判定当前是否需要隐藏
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Uses strict screen bounds. For an EditText at left 100, top 200, width 300 and height
        // 50, a touch is inside only when 100 < x < 400 and 200 < y < 250, so a touch exactly at x
        // 100 counts as outside. A focused view that is not an EditText always returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);//coordinate on screen in which left and top corner of this view lie.
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 当前手指触摸点为EditText的区域
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


}
