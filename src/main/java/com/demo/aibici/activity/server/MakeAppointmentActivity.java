/*
 * Shows the detail page for one service item. On create it reads the intent extras, builds the
 * views, sets up a WebView made in code, and then requests the service detail by id. On success it
 * keeps the first ServiceInfoBean in serviceInfo and loads that item's info URL into the WebView.
 * Two header tabs switch between the web page and an evaluation list, and selectedTab records the
 * choice so a refresh keeps the same tab. The bottom bar offers consulting, sharing through the
 * Umeng share board, and an appointment button that is gated on login and membership.
 */
package com.demo.aibici.activity.server;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.sureorder.ServerSureOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.GoodsEvaluateAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ServerDetailModel;
import com.demo.aibici.model.ServerFunctionModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

/**
 * MakeAppointmentActivity-办事详情-立即预约
 */
public class MakeAppointmentActivity extends MyBaseActivity {

    /**
     * Pull-to-refresh wrapper. Its listener re-requests the detail for the same id in extraText.
     */
    private SwipeRefreshLayout swipeRefreshLayout = null;

    private TextView titleView = null;
    private TextView detailsTabView = null;
    private TextView evaluateTabView = null;
    //加载页面
    public WebView webView = null;
    //立即预约
    private Button appointmentButton = null;
    //评价列表
    private NoScrollListView evaluateListView = null;
    /**
     * Holds the WebView that initView adds in code. Its visibility is always set opposite to
     * evaluateListView, so only one tab's content shows at a time.
     */
    private FrameLayout webViewContainer = null;
    //底部菜单
    private LinearLayout consultingLayout = null;
    /**
     * Tapping this view only shows consultingLayout, and consultingCancelButton hides it again.
     * The phone, online and voice entries live inside that panel.
     */
    private TextView consultingView = null;
    private TextView shareView = null;
    private TextView telConsultingView = null;
    private TextView onlineConsultingView = null;
    private TextView voiceConsultingView = null;
    private Button consultingCancelButton = null;

    private HttpUtils baseAdapter = null;
    private String infoText = "";
    /**
     * One waiting dialog serves both the detail request and the WebView page loads. It is created
     * in loadData, before any code that shows or dismisses it runs.
     */
    private WaitingDialog loadingDialog = null;
    private GoodsEvaluateAdapter evaluateAdapter = null;

    private boolean checkedFlag = false;
    /**
     * Copied from the call popup's checkbox. Once true, showCallPopup returns at once for the rest
     * of this activity's life.
     */
    private boolean callBlocked = false;
    /**
     * The last logged-in user, read from the local database in loadData. It is passed to
     * MembershipChecker before the voice-consulting and appointment actions.
     */
    private VipUserInfo vipUserInfo = null;

    /**
     * Id of the service to show. It is read from the intent in loadData and sent again on every
     * pull-to-refresh.
     */
    private String extraText = "";
    /**
     * Read by the refresh listener to restore the matching visibility before reloading.
     */
    private int selectedTab = 0;//0.产品详情，1.评价列表
    private String orderState = "";
    /**
     * Starts as "" and is only replaced from an int extra, so it is never null and the equals("1")
     * checks cannot throw.
     */
    private String directOrderFlag = "";//是否是一键下单，1.是一键下单

    /**
     * Stays null until the first successful detail response. Sharing refuses to run while it is
     * null, and the appointment intent carries it as-is.
     */
    private ServerDetailModel.DataBean.ServiceInfoBean serviceInfo;
    private ServerFunctionModel functionModel;

    /**
     * Passed to every ShareAction. Each callback compares platform.toString() against the five
     * enum names on the share board and shows a toast for a match. Any other platform gets no
     * toast.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.log("plat", "platform" + platform);
            String plat = platform.toString();
            if (!TextUtils.isEmpty(plat)) {
                if (plat.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (plat.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (plat.equals("QQ")) {
                    ToastUtil.show("");
                } else if (plat.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (plat.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Same platform matching as onResult. It also logs the throwable's message when one is
            // supplied.
            String plat = platform.toString();
            if (!TextUtils.isEmpty(plat)) {
                if (plat.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (plat.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (plat.equals("QQ")) {
                    ToastUtil.show("");
                } else if (plat.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (plat.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
            if (t != null) {
                LogUtils.log("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String plat = platform.toString();
            if (!TextUtils.isEmpty(plat)) {
                if (plat.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (plat.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (plat.equals("QQ")) {
                    ToastUtil.show("");
                } else if (plat.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (plat.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
        }
    };

    /**
     * The call order matters. loadData sets the dialog, flags and adapter; initView creates the
     * WebView; setupToolbar uses both; and only then does the first request run, because its
     * success path loads a URL into the WebView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_appointment);
        ButterKnife.bind(this);
        loadData();
        initView();
        initData();
        setupToolbar();
        initListener();
        //默认加载网络数据
        loadServiceDetail(extraText);
    }

    //第三方调用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can deliver callbacks after the
        // target app returns. Without this, shareListener would not hear back.
        UMShareAPI.get(MakeAppointmentActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The title bar's left button steps back through the WebView history before closing the
     * activity, the same rule onKeyDown applies to the back key.
     */
    @Override
    protected void initView() {
        //标题栏
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {//右侧标题
            }

            @Override
            public void onLeftClick() {//左侧标题
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onOtherClick() {//标题文字

            }

        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.make_appointment_swiperefresh);
        //内容
        titleView = (TextView) findViewById(R.id.activity_tv_title);
        detailsTabView = (TextView) findViewById(R.id.activity_tv_details);
        evaluateTabView = (TextView) findViewById(R.id.activity_tv_evaluate);
        webViewContainer = (FrameLayout) findViewById(R.id.activity_rl_webview);
        consultingView = (TextView) findViewById(R.id.activity_tv_consulting);
        shareView = (TextView) findViewById(R.id.activity_tv_share);

        consultingLayout = (LinearLayout) findViewById(R.id.activity_ly_consulting);
        telConsultingView = (TextView) findViewById(R.id.activity_tv_tel_consulting);
        onlineConsultingView = (TextView) findViewById(R.id.activity_tv_online_consulting);
        voiceConsultingView = (TextView) findViewById(R.id.activity_tv_voice_consulting);
        evaluateListView = (NoScrollListView) findViewById(R.id.activity_list_evaluate);
        appointmentButton = (Button) findViewById(R.id.activity_btn_make_appointment);
        consultingCancelButton = (Button) findViewById(R.id.activity_btn_consulting_cancel);

        //添加
        webView = new WebView(getApplicationContext());
        // The WebView is built with the application context and sized MATCH_PARENT, so it fills
        // webViewContainer. releaseWebView later detaches it from this same parent.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(webView);
    }

    @Override
    protected void initListener() {
        // Visibility is set from selectedTab before reloading. setRefreshing(false) runs straight
        // after the request is started, so the spinner stops at once and the request's
        // loadingDialog shows progress instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //按当前标签切换显示
                if (selectedTab== 0) {
                    webViewContainer.setVisibility(View.VISIBLE);
                    evaluateListView.setVisibility(View.GONE);
                } else {
                    webViewContainer.setVisibility(View.GONE);
                    evaluateListView.setVisibility(View.VISIBLE);
                }
                loadServiceDetail(extraText);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //咨询
        consultingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultingLayout.setVisibility(View.VISIBLE);
            }
        });
        //取消
        consultingCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultingLayout.setVisibility(View.GONE);
            }
        });
        //入驻咨询-电话
        telConsultingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation popup anchored at this view. Nothing appears once
                // callBlocked is true.
                showCallPopup("", telConsultingView);
            }
        });
        //入驻咨询-在线
        onlineConsultingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When MyAppLication.isFlagFour() is false, the user is sent to UserLoginActivity.
                // Otherwise the work is queued on ThreadPool and from there posted straight back
                // to the UI thread.
                if (!MyAppLication.getInstance().isFlagFour()) {
                    //去登陆页面
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    intent.putExtra("", false);
                    startActivity(intent);
                } else {
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            //ui线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyAppLication.getInstance().getPhoneNumber();
                                }
                            });

                        }
                    });
                }
            }
        });
        //入驻咨询-语音
        voiceConsultingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyAppLication.getInstance().isFlagFour()) {
                    //去登陆页面
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    intent.putExtra("", false);
                    startActivity(intent);
                } else {
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            //ui线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //判断是否是vip会员
                                    if (!MembershipChecker.shouldBlockAccess(vipUserInfo, apiManager, activity, appContext, onlineConsultingView, loadingDialog)) {
                                        Intent intent = new Intent(activity,MyTellNewActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });

                        }
                    });
                }
            }
        });
        //分享
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟分享
                new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    // A missing app stops the share with a toast. SINA has no
                                    // install check and always goes on.
                                    if (!AppInstallUtils.isWeChatInstalled(appContext)) {
                                        ToastUtil.show("");
                                        return;
                                    }
                                } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                                    if (!AppInstallUtils.isQqInstalled(appContext)) {
                                        ToastUtil.show("");
                                        return;
                                    }
                                }
                                //如果serviceInfo为空，那就不允许分享
                                if (serviceInfo != null) {
                                    // Example: a full name of "Cleaning" gives the title
                                    // "Cleaning-悦享私人管家服务".
                                    String title = serviceInfo.getFullName() + "-" + "悦享私人管家服务";
                                    String text = serviceInfo.getKeywords();
                                    String icon = serviceInfo.getPic();
                                    String hyperUrl = serviceInfo.getShareUrl();
                                    UMImage imageMedia;
                                    // An empty or null picture URL falls back to the bundled
                                    // R.drawable.icon_app image.
                                    if (TextUtils.isEmpty(icon)) {
                                        imageMedia = new UMImage(activity, R.drawable.icon_app);
                                    } else {
                                        imageMedia = new UMImage(activity, icon);
                                    }
                                    UMWeb web;
                                    if (!TextUtils.isEmpty(hyperUrl)) {
                                        web = new UMWeb(hyperUrl);
                                    } else {
                                        web = new UMWeb("");
                                    }
                                    web.setTitle(title);//标题
                                    web.setDescription(text);//描述
                                    web.setThumb(imageMedia);//缩略图
                                    // SINA gets plain text, the title directly followed by the
                                    // share URL, plus the image. The other platforms get the UMWeb
                                    // card with its title, description and thumbnail.
                                    if (share_media.equals(SHARE_MEDIA.SINA)) {
                                        new ShareAction(MakeAppointmentActivity.this).withText(title + hyperUrl)
                                                .withMedia(imageMedia).setPlatform(share_media)
                                                .setCallback(shareListener).share();
                                    } else {
                                        new ShareAction(MakeAppointmentActivity.this).withMedia(web).setPlatform(share_media)
                                                .setCallback(shareListener).share();
                                    }
                                } else {
                                    ToastUtil.show("");
                                }
                            }
                        }).open();
            }
        });
        //产品详情
        detailsTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs only changes colours and visibility. No request is made, so the
                // current web page and list stay as loaded.
                selectedTab = 0;
                detailsTabView.setTextColor(ColorPalette.GOLD);
                evaluateTabView.setTextColor(ColorPalette.DARK_GRAY);

                evaluateListView.setVisibility(View.GONE);
                webViewContainer.setVisibility(View.VISIBLE);
                if (functionModel != null) {
                }
            }
        });
        //评价列表
        evaluateTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the evaluation tab. The refresh listener reads selectedTab 1 to keep the
                // list shown after a reload.
                selectedTab = 1;
                evaluateTabView.setTextColor(ColorPalette.GOLD);
                detailsTabView.setTextColor(ColorPalette.DARK_GRAY);

                webViewContainer.setVisibility(View.GONE);
                evaluateListView.setVisibility(View.VISIBLE);
            }
        });
        //预约
        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login gate with the same isFlagFour check as the consulting entries. This intent
                // carries no extra.
                if (!MyAppLication.getInstance().isFlagFour()) {
                    //去登陆页面
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivity(intent);
                } else {
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            //ui线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //判断是否是vip会员
                                    if (!MembershipChecker.shouldBlockAccess(vipUserInfo, apiManager, activity, appContext, onlineConsultingView, loadingDialog)) {
                                        // In direct-order mode ("1"), the button finishes this
                                        // activity and returns to the caller. Otherwise it opens
                                        // the order confirmation with serviceInfo under the key
                                        // "serviceInfoBean".
                                        if (directOrderFlag.equals("1")) {
                                            //一键下单时直接返回
                                            activity.finish();
                                        } else {
                                            Intent intent = new Intent(activity, ServerSureOrderActivity.class);
                                            intent.putExtra("serviceInfoBean", serviceInfo);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });

                        }
                    });
                }
            }
        });
    }

    /**
     * This must run after loadData, which sets directOrderFlag and the adapter, and after
     * initView, which creates the views and the WebView configured at the end of this method.
     */
    @Override
    protected void setupToolbar() {
        if (directOrderFlag.equals("1")) {
            appointmentButton.setText(getResources().getString(R.string.str_back));
        } else {
            appointmentButton.setText(getResources().getString(R.string.make_appointment));
        }
        // Clears the shared title bar text. The service name goes into titleView, in the content
        // area, instead.
        listener.titleText.setText("");
        if (functionModel != null) {
            titleView.setText(functionModel.name);
            detailsTabView.setTextColor(ColorPalette.GOLD);
            evaluateTabView.setTextColor(ColorPalette.DARK_GRAY);
            webViewContainer.setVisibility(View.VISIBLE);
        }
        //listview适配器
        evaluateListView.setAdapter(evaluateAdapter);
        //加载页面
        setupWebView();
    }

    @Override
    protected void loadData() {
        // Created only once. Later calls to loadData reuse the existing dialog.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);//等待框
        }

        if(getIntent().hasExtra("isDirectOrder")) {
            // The int extra is turned into a String. For example, 1 becomes "1" and enables
            // direct-order mode. Without the extra the field keeps "".
            directOrderFlag = String.valueOf(getIntent().getIntExtra("isDirectOrder", 0));
        }
        if (getIntent().hasExtra("")) {
            extraText = getIntent().getStringExtra("");
        }
        vipUserInfo = new UserDao(appContext).getLastLoginUser();
        //预设数据
        evaluateAdapter = new GoodsEvaluateAdapter(appContext);
    }

    @Override
    protected void initData() {
    }

    /**
     * Called from the detail response handler. It puts the full name in titleView and loads the
     * item's info URL, which is why the WebView has to exist before the first request.
     */
    @Override
    protected void refreshUi() {
        if (serviceInfo != null) {
            titleView.setText(serviceInfo.getFullName());
            //加载详情页面
            webView.loadUrl(serviceInfo.getInfoUrl());
        }
    }

    /**
     * 请求服务产品详情数据，成功后刷新界面
     */
    private void loadServiceDetail(String id) {
        // The request goes through RxTransformers with the shared dialog, and ProgressSubscriber
        // handles that dialog. The JSON is parsed with GsonUtils. A null at any level, or an empty
        // list, leaves the previous serviceInfo and screen unchanged.
        apiManager.getServiceInfoDetail(id)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.log(deviceId, "请求服务产品详情和评论数据成功：" + s);
                        ServerDetailModel model = GsonUtils.fromJson(s, ServerDetailModel.class);
                        if (model != null) {
                            ServerDetailModel.DataBean dataBean = model.getData();
                            if (dataBean != null) {
                                List<ServerDetailModel.DataBean.ServiceInfoBean> infoBeans = dataBean.getServiceInfo();
                                if (infoBeans != null && infoBeans.size() > 0) {
                                    //取第一条
                                    serviceInfo = infoBeans.get(0);
                                    refreshUi();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Called once, from setupToolbar. It sets up scrolling, cache, settings and both clients
     * before refreshUi first calls loadUrl.
     */
    private void setupWebView() {
        //滚动条覆盖在内容内
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Passing true also deletes the on-disk cache, not just the memory cache.
        webView.clearCache(true);


        WebSettings webSettings = webView.getSettings();
        //支持手机（本地）文件访问
        webSettings.setAllowFileAccess(true);
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置不阻塞网络图片
        webSettings.setBlockNetworkImage(false);
        //不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        // Both overrides only log the value and then defer to the default behaviour, so alerts and
        // progress work as normal.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtils.log(deviceId, "" + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.log(deviceId, "" + newProgress);
            }
        });
        // Shows loadingDialog when a page starts, and dismisses it when the page finishes or
        // fails. The isFinishing check skips dismissal while the activity is closing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                LogUtils.log(deviceId, "" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the default decision, so links open inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //失败调用
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Shows a toast only when the error description equals this exact text. If the
                // window is already gone, showing it throws BadTokenException, and the activity
                // then finishes.
                if ("找不到该网址".equals(description)) {
                    try {
                        ToastUtil.show("");
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //成功调用
                super.onPageFinished(view, url);
                LogUtils.log(deviceId, "" + url);
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Ensures the WebView is shown once any page has finished loading.
                webView.setVisibility(View.VISIBLE);
            }
        });

        //无网络时提示
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            ToastUtil.show("");
        }
    }

    /**
     * Returns early while callBlocked is set. Confirming builds an ACTION_CALL intent from the
     * prefix plus phoneNumber; ACTION_CALL places the call without the dialer step, and Android
     * requires the CALL_PHONE permission for it. The annotation turns off lint's permission check.
     */
    private void showCallPopup(final String phoneNumber, View parent) {
        if (callBlocked) {
            return;
        }
        new ConfirmPopup2(appContext, activity, parent) {

            @SuppressLint("MissingPermission")
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phoneNumber));
                startActivity(intent);
            }

            @Override
            protected void onCheckedChanged(boolean isChecked) {
                // Both checkbox callbacks copy the new state, so the last toggle decides whether
                // later popups are suppressed.
                callBlocked = isChecked;
            }

            @Override
            protected void onUncheckedChanged(boolean isChecked) {
                callBlocked = isChecked;
            }

            @Override
            public void onDismiss() {

            }

        }.show("", phoneNumber, "", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the WebView history and consumes the event. Only
        // when there is no history, or the WebView is gone, does the default handling close the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 将web相关资源释放
     */
    public void releaseWebView() {
        // The steps run in this order: remove child views, detach from the container, clear the
        // tag and history, destroy, then null the field. Nulling makes repeat calls do nothing and
        // sends the back-key and title-bar checks straight to finish.
        if (webView != null) {
            LogUtils.log(deviceId, "Clear webview's resources");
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
        // 先释放webView，再调用父类的onDestroy
        releaseWebView();
        super.onDestroy();
    }
}
