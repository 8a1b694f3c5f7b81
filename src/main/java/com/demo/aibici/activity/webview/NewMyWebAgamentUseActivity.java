/*
 * Shows one web page inside the app. initData reads the url and title extras, sets up the system
 * bars and the title bar, and builds a WebView inside the layout container. loadData then
 * configures it, registers a JavaScript bridge, page and download handlers, and loads the url when
 * a network is available. While a page loads, the base activity's loadingPop is shown and the
 * WebView is hidden. onDestroy detaches and destroys the WebView through clearWebView.
 */
package com.demo.aibici.activity.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.demo.aibici.R;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.toast.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

public class NewMyWebAgamentUseActivity extends NewMyBaseMvpActivity {
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.activity_mywebview_rl_webview)
    RelativeLayout activityMywebviewRlWebview;
    /**
     * Created in initData rather than in the layout, and set to null by clearWebView, so loadData
     * has to run after initData and before the activity is destroyed.
     */
    private WebView webView;
    /**
     * Both stay empty when the matching intent extra is missing.
     */
    private String url = "";
    private String title = "";

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_web_agament_use;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            Logger.log("第二步骤链接------------" + url);
        }
        if (intent.hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        // Full screen is applied first. On a device with a navigation bar it is turned off again
        // with a black navigation bar, whichever fullScreen value the params hold.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // The left title-bar button closes the activity; the right and other buttons do nothing.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewMyWebAgamentUseActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText(title);
        // The right text and button are hidden, so the share drawable set on the button is not
        // seen unless the button is made visible.
        listener.rightText.setVisibility(View.GONE);
        listener.rightButton.setVisibility(View.GONE);
        listener.rightButton.setBackground(ContextCompat.getDrawable(NewMyWebAgamentUseActivity.this, R.drawable.new_share_white));

        // Match-parent params make the WebView fill the container it is added to.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityMywebviewRlWebview.addView(webView);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings settings = webView.getSettings();
        // The suffix is appended to the default user agent so pages can tell requests that come
        // from this app.
        settings.setUserAgentString(settings.getUserAgentString() + ";aibiciapp");
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许 JavaScript 自动打开窗口
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);

        // Default zoom follows screen density: low gives CLOSE, medium gives MEDIUM, and high,
        // xhigh and TV give FAR. Any other value, such as 480 for xxhigh, falls to the else branch
        // and gets MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int densityDpi = metrics.densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // Page scripts reach JsBridge under the global name JSWebView.
        webView.addJavascriptInterface(new JsBridge(), "JSWebView");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The cache is cleared on every page start, so resources are not reused from cache
                // between pages.
                webView.clearCache(true);
                LogUtils.log(userToken, "开始加载网页：" + url);
                // The isFinishing check keeps the dialog from being shown over a closing activity.
                // The isShowing check avoids showing it twice when onPageStarted fires more than
                // once.
                if (!activity.isFinishing() && !loadingPop.isShowing()) {
                    loadingPop.show();
                }
                // The page stays hidden until onPageFinished makes it visible again.
                webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (!activity.isFinishing() && loadingPop.isShowing()) {
                    loadingPop.dismiss();
                }

                // Only this one error description gets a toast; any other error only closes the
                // dialog.
                if ("找不到该网址".equals(description)) {
                    try {
                        ToastUtil.show("找不到该网址");
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.log(userToken, "完成加载网页：" + url);
                if (!activity.isFinishing() && loadingPop.isShowing()) {
                    loadingPop.dismiss();
                }
                webView.setVisibility(View.VISIBLE);
            }
        });

        webView.setDownloadListener(new FileDownloadListener());

        // Without a network nothing is loaded, and the loading dialog is never shown, since it is
        // only opened from onPageStarted.
        if (NetworkUtil.isNetworkAvailable(context)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * 清空 WebView 的资源回收
     */
    public void clearWebView() {
        // The null check makes repeat calls harmless, since webView is set to null at the end.
        if (webView != null) {
            LogUtils.log(userToken, "Clear webview's resources");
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
        // The WebView is released before super.onDestroy runs.
        clearWebView();
        super.onDestroy();
    }

    private class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {

            // Downloads are not handled in the app. The url is handed to whatever activity can
            // view it, such as a browser. If no app can handle it, startActivity throws
            // ActivityNotFoundException.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }

    private class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public void requestFromNative(String data) {
            LogUtils.log(userToken, "选择方案改变 刷新订单数据");
            // The refresh broadcast is sent before data is parsed, so it goes out even when the
            // next lines throw on data that is not JSON holding a requestFromNative object.
            final Intent brocastReceiver = new Intent("aibici.broadcast.refreshserverorder");
            sendBroadcast(brocastReceiver);

            Logger.log("获取的字符串--------" + data);
            JSONObject.parseObject(data).getJSONObject("requestFromNative").getString("runflag");
        }
    }
}
