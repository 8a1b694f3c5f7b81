/*
 * Hosts a WebView built in code, configures it from Intent extras, and exposes a JsBridge under
 * the name "JSWebView" so page scripts can call back into native code to finish the screen or open
 * payment, evaluation, order-detail and order-confirmation screens. onCreate runs initView, which
 * builds the title bar, the WebView and the loading dialog, before loadData, which reads extras,
 * applies settings and clients, and loads the url. The WebViewClient hides the page and shows the
 * dialog while loading, then on finish injects JavaScript calls carrying tokens and the
 * requirement id into pages that NewMyWebViewActivity.isAppPage accepts. Back navigation walks web
 * history before finishing with RESULT_OK, and onDestroy detaches and destroys the WebView.
 */
package com.demo.aibici.activity.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.newservice.NewServiceDetailEvealuteAllActivity;
import com.demo.aibici.activity.payfororder.NewServiceConformOrderActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.screen.ScreenInfo;
import com.demo.aibici.utils.toast.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyWebViewActivity extends MyBaseActivity {
    /**
     * Read from the "newserviceid" extra and sent by requestFromJs; it stays null when the extra
     * is absent.
     */
    private String newServiceId;
    private String url = "";
    private String title = "";
    private WebView webView;
    private RelativeLayout webViewContainer;
    /**
     * Decides where setInfoCompleted goes: true opens MainTabActivity, false returns RESULT_OK to
     * the caller.
     */
    private boolean showNext = false;
    /**
     * Filled in loadData from the last logged-in user; getUserInfo dereferences it without a null
     * check.
     */
    private VipUserInfo userInfo = null;
    /**
     * Only the title-bar left button honours this flag; onKeyDown always walks web history
     * regardless.
     */
    private boolean backBtnEnabled = true;
    private ImmersionBar immersionBar;
    private WaitingDialog loadingDialog;
    /**
     * A non-empty value makes onPageFinished inject getSolution into app pages; onDestroy resets
     * it to "".
     */
    private String requirementId = "";
    private String shareName;
    private String shareDesc;
    private String sharePicUrl;
    /**
     * Only this share extra changes the UI here: its presence reveals the right-hand title text in
     * loadData.
     */
    private String shareContentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywebview);
        // initView must run first, because loadData uses webView and listener, which initView
        // creates.
        initView();
        loadData();
        initData();
    }

    // 自定义Javascrip映射对象
    private class JsBridge {
        /**
         * Methods below are called by page JavaScript on a WebView background thread, not the UI
         * thread.
         */
        public JsBridge() {
            /* default constructor */
        }

        /**
         * 任务确认完成 信息补充完成
         */
        @JavascriptInterface
        public void setInfoCompleted() {
            // Both branches close this screen; showNext only chooses between opening the main tab
            // and handing RESULT_OK back to the caller.
            if (showNext) {
                Intent mainTabActivity = new Intent(activity, MainTabActivity.class);
                startActivity(mainTabActivity);
                activity.finish();
            } else {
                MyWebViewActivity.this.setResult(RESULT_OK);
                activity.finish();
            }
        }

        /**
         * 获取个人的信息 JS----->Android
         */
        @JavascriptInterface
        public void getUserInfo() {
            //获取个人信息
            MyWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // WebView methods must run on the UI thread, hence runOnUiThread. User id, key
                    // and phone are only sent when the current page passes isAppPage, and each
                    // value is placed inside a single-quoted JS argument.
                    if (NewMyWebViewActivity.isAppPage(webView.getUrl()))
                        webView.loadUrl("javascript:getUserInfo('" + userInfo.getmStrUserId() + "','" + userInfo.getmStrUserKey() + "','" + userInfo.getmStrUserPhone() + "')");
                }
            });
        }

        /**
         * 支付
         *
         * @param orderId      订单ID
         * @param totalPrice   总价格
         * @param productPoint 产生的积分
         */
        @JavascriptInterface
        public void goPayWithOrderIdTPayAmountTPayPoint(String orderId, String totalPrice, String productPoint) {
            // tradeType is always 5 here. An empty string sends zero, and other non-numeric text
            // throws NumberFormatException. Example: ("A1", "12.5", "") puts totalPrice 12.5 as a
            // double and productPoint 0 as an int.
            LogUtils.log(deviceId, "服务方案的价格信息：" + orderId + ":" + totalPrice + ":" + productPoint);
            Intent intent = new Intent(appContext, PayForOrderActivity.class);
            intent.putExtra("tradeType", 5);
            intent.putExtra("orderId", orderId);
            intent.putExtra("totalPrice", TextUtils.isEmpty(totalPrice) ? 0 : Double.parseDouble(totalPrice));
            intent.putExtra("productPoint", TextUtils.isEmpty(productPoint) ? 0 : Integer.parseInt(productPoint));
            startActivity(intent);
        }

        /**
         * 根据 runflag 跳转到对应的页面
         */
        @JavascriptInterface
        public void requestFromNative(String requestString) {
            // The refresh broadcast goes out before parsing, so it is sent for every call,
            // whatever runflag turns out to be.
            LogUtils.log(deviceId, "");
            //刷新服务列表
            Intent rfIntent = new Intent("aibici.broadcast.refreshserverorder");
            //发送刷新
            sendBroadcast(rfIntent);

            Logger.log("获取的字符串--------" + requestString);
            // Expects {"requestFromNative":{"runflag":..,"para":{..}}}; if that key is missing,
            // child is null and the next line throws.
            JSONObject child = JSONObject.parseObject(requestString).getJSONObject("requestFromNative");

            String runflag = child.getString("runflag");
            // Opens the evaluation list with para.serviceId and keeps this page open; a runflag
            // matching none of the three branches does nothing beyond the broadcast.
            if (TextUtils.equals(runflag, "201")) {//进入服务评价
                String newService = child.getJSONObject("para").getString("serviceId");
                Bundle mBundle = new Bundle();
                mBundle.putString("newservicedetailid", newService);
                Intent mIntent = new Intent(MyWebViewActivity.this, NewServiceDetailEvealuteAllActivity.class);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);

            } else if (TextUtils.equals(runflag, "203")) {//跳转到工单的详情
                ToastUtil.show("");
                String requirementId = child.getJSONObject("para").getString("requirementId");
                Bundle mBundle = new Bundle();
                mBundle.putString("neworderServiceId", requirementId);
                Intent applyforIntent = new Intent(MyWebViewActivity.this, KeepHouseOrderServiceDetailActivity.class);
                applyforIntent.putExtras(mBundle);
                startActivity(applyforIntent);
                MyWebViewActivity.this.finish();

            } else if (TextUtils.equals(runflag, "202")) {//跳转到下单购买服务的界面
                JSONObject parachild = child.getJSONObject("para");
                String requirementId = parachild.getString("requirementId");
                String solutionId = parachild.getString("solutionId");

                Intent intent1 = new Intent(MyWebViewActivity.this, NewServiceConformOrderActivity.class);
                intent1.putExtra("requirementId", requirementId);
                intent1.putExtra("solutionId", solutionId);
                startActivity(intent1);
                MyWebViewActivity.this.finish();
            }
        }

        /**
         * 评价完成
         */
        @JavascriptInterface
        public void evaluateComplete() {
            //刷新界面
            ToastUtil.show("");
            // Sends the same refresh action as requestFromNative so listening screens reload, then
            // returns RESULT_OK.
            Intent intent = new Intent("aibici.broadcast.refreshserverorder");
            sendBroadcast(intent);
            MyWebViewActivity.this.setResult(RESULT_OK);
            MyWebViewActivity.this.finish();
        }

        /**
         * 进入评价
         */
        @JavascriptInterface
        public void requestFromJs() {
            // Uses newServiceId from the launching Intent, so the extra is null if "newserviceid"
            // was not supplied.
            Intent intent = new Intent(MyWebViewActivity.this, NewServiceDetailEvealuteAllActivity.class);
            intent.putExtra("newservicedetailid", newServiceId);
            MyWebViewActivity.this.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        // Makes the window full-screen through the ImmersionBar library; the builder is kept in a
        // field.
        immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true).init();
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                // With backBtnEnabled false, the left button closes the screen even when the
                // WebView has history.
                if (backBtnEnabled && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    MyWebViewActivity.this.setResult(RESULT_OK);
                    MyWebViewActivity.this.finish();
                }
            }

            @Override
            public void onOtherClick() {
            }
        });
        // Title and right text start hidden; loadData reveals the right text for the isShowNext or
        // shareContentUrl extras.
        listener.titleText.setText("");
        listener.titleText.setVisibility(View.INVISIBLE);
        listener.rightText.setText("");
        listener.rightText.setVisibility(View.INVISIBLE);
        listener.rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.new_share_white));
        //添加信息容器
        webViewContainer = (RelativeLayout) findViewById(R.id.activity_mywebview_rl_webview);
        // The WebView is built on the application context and added to the container;
        // releaseWebView later removes it from that parent.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(webView);

        // The null check creates the dialog only once, even if initView runs again.
        if (loadingDialog == null)
            loadingDialog = WaitingDialog.create(activity, true, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void loadData() {
        userInfo = new UserDao(appContext).getLastLoginUser();
        Intent intent = getIntent();
        if (intent.hasExtra("newserviceid")) {
            newServiceId = getIntent().getStringExtra("newserviceid");
        }
        if (intent.hasExtra("url")) {
            this.url = getIntent().getStringExtra("url");
            Logger.log("" + this.url);
        }
        if (intent.hasExtra("title")) {
            this.title = getIntent().getStringExtra("title");
        }
        if (intent.hasExtra("backBtnIsEnable")) {
            // The default of true matches the field's initial value, so a missing extra leaves
            // behaviour unchanged.
            this.backBtnEnabled = getIntent().getBooleanExtra("backBtnIsEnable", true);
        }
        if (intent.hasExtra("isShowNext")) {
            this.showNext = getIntent().getBooleanExtra("isShowNext", false);
            if (showNext) {
                listener.rightText.setVisibility(View.VISIBLE);
                listener.rightText.setText("");
                listener.rightText.setTextColor(Color.parseColor("#CCAA6A"));
            }
        }
        // For questionnaires, the MATCH_PARENT params from initView are replaced by a fixed height
        // equal to the measured screen height, placed below the title bar.
        if (intent.hasExtra("isQuestionnaire") && intent.getBooleanExtra("isQuestionnaire", false)) {
            ScreenInfo screenInfo = new ScreenInfo();
            screenInfo.measure(appContext, activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenInfo.getHeight());
            layoutParams.addRule(RelativeLayout.BELOW, R.id.activity_inculde_title);
            webView.setLayoutParams(layoutParams);
        }
        if (intent.hasExtra("requirementId")) {
            this.requirementId = intent.getStringExtra("requirementId");
        }
        if (intent.hasExtra("shareName")) {
            this.shareName = intent.getStringExtra("shareName");
        }
        if (intent.hasExtra("shareDesc")) {
            this.shareDesc = intent.getStringExtra("shareDesc");
        }
        if (intent.hasExtra("sharePicUrl")) {
            this.sharePicUrl = intent.getStringExtra("sharePicUrl");
        }
        if (intent.hasExtra("shareContentUrl")) {
            this.shareContentUrl = intent.getStringExtra("shareContentUrl");
            listener.rightText.setVisibility(View.VISIBLE);
            listener.rightText.setText("");
            listener.rightText.setTextColor(Color.WHITE);
        }
        // Forces software rendering for this WebView.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 获取webview的设置
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Appends ";aibiciapp" to the stock user agent so served pages can tell they are running
        // inside the app.
        webSettings.setUserAgentString(userAgent + ";aibiciapp");
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setGeolocationEnabled(true);//允许访问位置信息
        webSettings.setSavePassword(true);//保存密码
        webSettings.setDomStorageEnabled(true);//开启Dom
        webSettings.setDatabaseEnabled(true);//开启数据库形式存储
        webSettings.setAllowFileAccess(true);//允许文件访问
        webSettings.setAppCacheEnabled(true);//开启缓存
        webSettings.setLoadWithOverviewMode(true);//支持Overview
        //缩放适应分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 240, 160 and 120 are the platform's hdpi, mdpi and ldpi values. hdpi, xhigh and TV map
        // to FAR, mdpi to MEDIUM, ldpi to CLOSE, and every other density falls back to MEDIUM; for
        // example, 480 dpi gets MEDIUM.
        int density = dm.densityDpi;
        if (density == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // Page scripts reach the bridge as window.JSWebView, for example
        // JSWebView.evaluateComplete().
        webView.addJavascriptInterface(new JsBridge(), "JSWebView");
        webView.setWebChromeClient(new WebChromeClient() {
            // The page title is ignored, so the title-bar text stays hidden.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.log(deviceId, "开始加载网页：" + url);
                // The isFinishing guard avoids showing a dialog on a closing window. The page
                // stays invisible until onPageFinished makes it visible again.
                if (!MyWebViewActivity.this.activity.isFinishing()) {
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                }
                MyWebViewActivity.this.webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the default decision, so the WebView itself handles every navigation.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!MyWebViewActivity.this.activity.isFinishing()) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
                // Only an exact match on this description shows a toast. If the window token is
                // gone, the toast throws BadTokenException and the screen finishes.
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
                super.onPageFinished(view, url);
                LogUtils.log(deviceId, "完成加载网页：" + url);
                // getSolution gets the requirement id plus the token held by MyAppLication, only
                // when an id was passed in and the page is an app page.
                if (!TextUtils.isEmpty(requirementId) && NewMyWebViewActivity.isAppPage(url)) {
                    webView.loadUrl("javascript:getSolution('" + requirementId + "','" + MyAppLication.getInstance().getUserToken() + "')");
                }
                SharedPreferenceStore sharedPreferenceStore = SharedPreferenceStore.getInstance(MyWebViewActivity.this);
                // A second token, read from preferences under "aibicitoken", is passed to
                // requestFromNative on every finished app page, including redirects and in-page
                // navigation.
                String userToken = sharedPreferenceStore.getString("aibicitoken");
                if (NewMyWebViewActivity.isAppPage(url))
                    webView.loadUrl("javascript:requestFromNative('" + userToken + "')");
                if (!MyWebViewActivity.this.activity.isFinishing()) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
                MyWebViewActivity.this.webView.setVisibility(View.VISIBLE);
            }
        });
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL instead of being
        // saved here.
        webView.setDownloadListener(new WebDownloadListener());
        //加载信息
        if (NetworkUtil.isNetworkAvailable(appContext))
            webView.loadUrl(url);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听back键，如果能回退就按后退键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The hardware back key ignores backBtnEnabled. With no history left, it sets
            // RESULT_OK and lets the default handling finish the activity.
            if (webView.canGoBack()) {
                webView.goBack(); // 后退一页网页
                return true;
            } else {
                MyWebViewActivity.this.setResult(RESULT_OK);
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断文件下载
     */
    private class WebDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // If no installed app can view the URL, startActivity throws
            // ActivityNotFoundException.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public void releaseWebView() {
        if (webView != null) {
            LogUtils.log(deviceId, "Clear webview's resources");
            // The view is detached from its parent before destroy. Setting the field to null makes
            // later calls do nothing, but also means any later use of webView throws.
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void refreshUi() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Clearing requirementId first stops a late onPageFinished from injecting getSolution
        // while teardown runs.
        requirementId = "";
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Each callback maps the platform's name to a per-platform toast; a name outside the five
     * listed shows nothing.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.log("plat", "platform" + platform);
            String s = platform.toString();
            if (!TextUtils.isEmpty(s)) {
                if (s.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (s.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (s.equals("QQ")) {
                    ToastUtil.show("");
                } else if (s.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (s.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the same per-platform mapping as onResult, then logs the Throwable's message
            // when one is supplied.
            String s = platform.toString();
            if (!TextUtils.isEmpty(s)) {
                if (s.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (s.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (s.equals("QQ")) {
                    ToastUtil.show("");
                } else if (s.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (s.equals("SINA")) {
                    ToastUtil.show("");
                }
            }


            if (t != null) {

                LogUtils.log("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share uses the same name matching, with no logging.
            String s = platform.toString();
            if (!TextUtils.isEmpty(s)) {
                if (s.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (s.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (s.equals("QQ")) {
                    ToastUtil.show("");
                } else if (s.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (s.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
        }
    };


}
