/*
 * Hosts a WebView that loads the http or https address passed in the "url" intent extra, and lets
 * the page open a share board through a JavaScript bridge. onCreate runs initView, loadData,
 * initData and refreshUi in that order, and each step needs the one before it. initView creates
 * the WebView, loadData reads the url and configures the WebView's settings, initData attaches the
 * click listeners and page clients, and refreshUi starts the first load. Page-load callbacks show
 * and hide the waiting dialog, the WebView and the close control, and share outcomes come back
 * through shareListener. onDestroy detaches and destroys the WebView.
 */
package com.demo.aibici.activity.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.app.AppInstallHelper;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.toast.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 广告WebView界面
 */

public class AdvertisingWebViewActivity extends MyBaseActivity {
    
    /**
     * These fields are bound by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.include_title_item_rl_left_close)
    RelativeLayout mRlLeftClose;
    @BindView(R.id.include_title_item_btn_left)
    Button mBtnBack;
    @BindView(R.id.include_title_item_tv_close_webview_activity)
    TextView mTvClose;
    @BindView(R.id.activity_advertising_webview_rl_webview)
    RelativeLayout mRlWebView;

    
    /**
     * Holds the page address taken from the "url" extra. It stays null when the extra is absent,
     * and loadUrlIfLoggedIn treats that the same as an empty value.
     */
    private String url;

    /**
     * Created in initView and set back to null by releaseWebView. Every listener and client below
     * reads this field rather than a local copy.
     */
    WebView webView;

    // 加载等待对话框
    private WaitingDialog shareDialog = null;
    /**
     * This listener is passed to every share call in showShareBoard. Each callback compares
     * platform.toString() against five enum names and shows a toast only for those. Any other
     * platform passes without a message.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            LogUtils.log("plat", "platform" + platform);

            // An enum's toString gives its constant name. For example, SHARE_MEDIA.WEIXIN_CIRCLE
            // yields "WEIXIN_CIRCLE", which is matched by the second branch.
            String platformName = platform.toString();
            if (!TextUtils.isEmpty(platformName)) {
                if (platformName.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (platformName.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (platformName.equals("QQ")) {
                    ToastUtil.show("");
                } else if (platformName.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (platformName.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String platformName = platform.toString();
            if (!TextUtils.isEmpty(platformName)) {
                if (platformName.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (platformName.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (platformName.equals("QQ")) {
                    ToastUtil.show("");
                } else if (platformName.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (platformName.equals("SINA")) {
                    ToastUtil.show("");
                }
            }

            // The error callback may arrive without a Throwable, so the message is logged only
            // when one is supplied.
            if (t != null) {
                LogUtils.log("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String platformName = platform.toString();
            if (!TextUtils.isEmpty(platformName)) {
                if (platformName.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (platformName.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (platformName.equals("QQ")) {
                    ToastUtil.show("");
                } else if (platformName.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (platformName.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising_webview);
        // Binding must happen before initView, because initView adds the WebView into mRlWebView.
        ButterKnife.bind(this);

        // The order matters. configureWebSettings in loadData uses the webView made by initView.
        // The clients set in initData must be attached before refreshUi calls loadUrl, so that
        // onPageStarted and onPageFinished fire for the first page.
        initView();
        loadData();
        initData();
        refreshUi();
    }

    @Override
    protected void initView() {
        // The WebView is built here with the application context rather than declared in the
        // layout. It fills the container and can be removed from it and destroyed in
        // releaseWebView.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mRlWebView.addView(webView);
        
        // A single waiting dialog is created per activity and reused for every page load.
        if (shareDialog == null) {
            shareDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {

        // Three back-style controls share one rule: step back in the WebView history, or finish
        // the activity when no history is left.
        mRlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        mRlLeftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The close control always finishes and ignores any history. It is made visible only once
        // history exists (see onPageFinished).
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.log(deviceId, "开始加载网页：" + url);
                // The dialog is shown only while the activity is not finishing, and only if it is
                // not already showing, so redirects that restart loading do not stack it.
                if (!activity.isFinishing()) {
                    if (!shareDialog.isShowing()) {
                        shareDialog.show();
                    }
                }
                // The WebView stays hidden while a page loads. onPageFinished makes it visible
                // again.
                webView.setVisibility(View.INVISIBLE);
            }

            // 拦截微信支付和电话链接，其余链接交给默认处理
            @SuppressLint("MissingPermission")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Payment links with this scheme go to the system through ACTION_VIEW. Returning
                // true stops the WebView from trying to load the scheme itself.
                if (url.startsWith("weixin://wap/pay?")) { //如果点击的是微信的连接，则会启动微信来支付。
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                String temp = "";
                // For the call branch, the text after the last slash is taken. For example,
                // "a/b/12345" gives "12345". A direct ACTION_CALL starts only when that text also
                // matches the same pattern. Otherwise the URL falls through to default handling.
                if (url.contains(temp)) { // 如果点击的是电话的连接，那么会启动打电话的应用去。
                    int lastIndex = url.lastIndexOf("/");
                    String endString = url.substring(lastIndex + 1);
                    if (endString.matches(temp)) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("" + endString));
                        startActivity(callIntent);
                        return true;
                    }
                }
                // Every other URL gets the default handling, which leaves loading to the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 页面加载出错
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This repeats the toolbar update done in onPageFinished, so the back and close
                // controls are set correctly after a failed load as well.
                mRlLeft.setVisibility(View.VISIBLE);
                if (webView.canGoBack()) {
                    mTvClose.setVisibility(View.VISIBLE);
                } else {
                    mTvClose.setVisibility(View.GONE);
                }
                if (!activity.isFinishing()) {
                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }

                String tempTemplet = "找不到该网址";

                // A toast is shown only when the error description equals this exact template
                // text. Any other error just dismisses the dialog.
                if (tempTemplet.equals(description)) {
                    // 弹出提示时捕获BadTokenException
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
                mRlLeft.setVisibility(View.VISIBLE);
                if (!activity.isFinishing()) {
                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }

                // The close control appears only when there is history to skip. On the first page,
                // the back controls already finish the activity.
                if (webView.canGoBack()) {
                    mTvClose.setVisibility(View.VISIBLE);
                } else {
                    mTvClose.setVisibility(View.GONE);
                }
                webView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // Without the extra, url keeps its previous value, which is null on a fresh activity.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        configureWebSettings();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void configureWebSettings() {
        // 使用软件渲染
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // All settings below are applied before any loadUrl call, because refreshUi runs after
        // this method.
        WebSettings webSetting = webView.getSettings();

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);
        webSetting.setDefaultTextEncodingName("utf-8");



        // 启用JavaScript
        webSetting.setJavaScriptEnabled(true);
        // 设置支持javascript调用window.open打开网页
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 使用宽视口
        webSetting.setUseWideViewPort(true);

        // The SINGLE_COLUMN layout algorithm is combined with wide viewport and overview mode to
        // fit pages to the screen width.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSetting.setGeolocationEnabled(true);

        // 保存密码
        webSetting.setSavePassword(true);

        // 缓存
        // 开启DomStorage缓存
        webSetting.setDomStorageEnabled(true);

        // 开启 database storage API功能
        webSetting.setDatabaseEnabled(true);
        // 默认缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The limit works out to 8 × 1024 × 1024 = 8,388,608 bytes.
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024); // 最大缓存为8M
        webSetting.setAllowFileAccess(true); // 允许访问文件
        // 开启 Application Caches 功能
        webSetting.setAppCacheEnabled(true);

        // 以概览模式加载页面
        webSetting.setLoadWithOverviewMode(true);
        // 根据屏幕密度设置默认缩放
        DisplayMetrics metrics = new DisplayMetrics();
        // densityDpi maps to a default zoom as follows. 240, DENSITY_XHIGH (320) and DENSITY_TV
        // (213) use FAR. 160 uses MEDIUM and 120 uses CLOSE. Any other value, such as 480, falls
        // through to MEDIUM.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;

        if (mDensity == 240) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // 关联JavaScript接口
        webView.addJavascriptInterface(new ShareJsBridge(), "JSWebView");
    }

    private class ShareJsBridge {
        @JavascriptInterface
        public void showShareViewWithTitleSubTitleIconUrl(String shareTitle, String shareSubtitle, String shareIconUrl, String shareLinkUrl) {
            LogUtils.log(deviceId, "H5传递的分享参数是：" + shareTitle + "---" + shareSubtitle + "---" + shareIconUrl + "---" + shareLinkUrl);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only WEIXIN is passed as the display list, so the board the page opens
                    // offers that single platform.
                    showShareBoard(shareTitle, shareSubtitle, shareIconUrl, shareLinkUrl, SHARE_MEDIA.WEIXIN);
                }
            });
        }
    }

    /**
     * 显示分享面板
     *
     * @param title    分享标题
     * @param subTitle 分享描述
     * @param iconUrl  分享图片地址
     * @param linkUrl  分享链接
     * @param platform 显示的平台
     */
    private void showShareBoard(final String title, final String subTitle, final String iconUrl, final String linkUrl, final SHARE_MEDIA... platform) {
        // setDisplayList limits the board to the given platforms. The click callback then builds
        // the content and sends a separate share for the chosen platform, with results reported
        // through shareListener.
        new ShareAction(activity).setDisplayList(platform).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform shareBoardItem, SHARE_MEDIA shareMedia) {
                // Both WeChat targets first check AppInstallHelper. If it reports the app as not
                // installed, a toast is shown and nothing is shared.
                if (shareMedia.equals(SHARE_MEDIA.WEIXIN) || shareMedia.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    // WEIXIN（好友），WEIXIN_CIRCLE（朋友圈）
                    if (!AppInstallHelper.isAppInstalled(appContext)) {
                        ToastUtil.show("");
                        return;
                    }
                }

                UMImage thumb = null;
                // An empty or null icon URL falls back to the bundled app icon as the thumbnail.
                if (TextUtils.isEmpty(iconUrl)) {
                    thumb = new UMImage(activity, R.drawable.icon_app);
                } else {
                    thumb = new UMImage(activity, iconUrl);
                }

                // 网页分享内容
                UMWeb webShareMedia = null;
                if (!TextUtils.isEmpty(linkUrl)) {
                    webShareMedia = new UMWeb(linkUrl);
                } else {
                    webShareMedia = new UMWeb("");
                }
                webShareMedia.setTitle(title); // 分享标题
                webShareMedia.setDescription(subTitle);  // 分享描述
                webShareMedia.setThumb(thumb); // 分享图片
                // SINA receives plain text (title followed by link) plus the thumbnail. Every
                // other platform receives the web card built above.
                if (shareMedia.equals(SHARE_MEDIA.SINA)) {
                    new ShareAction(AdvertisingWebViewActivity.this).withText(title + linkUrl).withMedia(thumb).setPlatform(shareMedia).setCallback(shareListener).share();
                } else {
                    new ShareAction(AdvertisingWebViewActivity.this).withMedia(webShareMedia).setPlatform(shareMedia).setCallback(shareListener).share();
                }
            }
        }).open();
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {

        // A page load happens only here, so calling refreshUi again reloads the current url.
        loadUrlIfLoggedIn();
    }

    /**
     * 网络可用时才开始加载页面
     */
    private void loadUrlIfLoggedIn() {
            // With no network, nothing loads and no message appears. With a network, a missing or
            // non-http(s) url shows a toast instead of loading.
            if (NetworkUtil.isNetworkAvailable(appContext)) {
                if (TextUtils.isEmpty(url) || !isWebUrl(url)) {
                    ToastUtil.show("");
                } else {
                    webView.loadUrl(url);
                }
            }
    }

    private static boolean isWebUrl(String value) {
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first, and returning true consumes the key. With
        // no history left, the default handling finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // 这里重写返回键
            if (webView.canGoBack()) {
                webView.goBack();// 返回上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Destroy WebView
     */
    public void releaseWebView() {
        // The null check and the reset to null at the end make a second call do nothing.
        if (webView != null) {
            LogUtils.log(deviceId, "Clear webview's resources");
            webView.removeAllViews();
            // The WebView is removed from its container before destroy, which is the order WebView
            // expects for destroy.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the superclass teardown, while the view hierarchy still
        // exists.
        releaseWebView();
        super.onDestroy();
    }
}
