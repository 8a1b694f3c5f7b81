/*
 * Hosts a web page for smart-device setup and charging protection, with Java and the page calling
 * each other in both directions. The page calls methods on the bridge object registered as
 * "KonKeConfig", and Java answers by loading "javascript:" URLs that call page functions, each
 * posted through uiHandler. onCreate builds the view, then loadData resolves the start URL and
 * sets up the provisioning service, WebView, dialog and battery monitor, and refreshUi finally
 * loads that URL. The start URL also decides when the user's phone number is sent and how the back
 * key behaves.
 */
package com.demo.aibici.activity.kongke;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.milara.provision.ProvisionCallback;
import com.milara.provision.ProvisionService;
import com.demo.aibici.R;
import com.demo.aibici.activity.commodity.CommodityActivity;
import com.demo.aibici.activity.kongke.battery.BatteryMonitor;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.log.TagLogUtils;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import org.json.JSONObject;

public class KongKeWebActivity extends MyBaseActivity {


    /**
     * Static, so its value is shared by all instances and outlives the activity; loadData
     * overwrites it on every start, and onPageFinished and onKeyDown compare loaded URLs against
     * it.
     */
    private static String startUrl = "";
    private static String startProtectionAction = "StartProtection"; //开启电池保护
    private static String stopProtectionAction = "StopProtection"; //结束电池保护

    private String currentPageUrl;
    private WaitingDialog loadingDialog20 = null;
    private HttpUtils responseHandler = null;
    private WebView webView;
    private VipUserInfo userInfo;
    private String extraText = "";

    /**
     * Built on the thread that constructs the activity, the main thread, so posted runnables touch
     * the WebView there even when bridge methods or callbacks run on other threads.
     */
    private Handler uiHandler = new Handler();

    private ProvisionService deviceConfigurator;

    /**
     * Filled by parsing each provisioning success message and reset at the start of every
     * onSuccess, so values from an earlier message never carry over.
     */
    private String resultCode = "";
    private String resultMessage = "";
    private String deviceMac = "";
    private String deviceType = "";
    private String devicePassword = "";
    private String deviceStatus = "";

    // 充电监听
    private BatteryMonitor chargeStateMonitor;
    private boolean protectionEnabled; // 是否是开启保护还是停止保护
    private boolean awaitingChargeResult; // 是否正在等待充电结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadData because initWebView configures the WebView it finds;
        // refreshUi runs last, once the start URL is resolved.
        setContentView(R.layout.activity_kongke_web);
        initView();
        loadData();
        refreshUi();
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.activity_kongke_web_webview);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        userInfo = new UserDao(appContext).getLastLoginUser();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("konkeUrl")) {
            startUrl = intent.getStringExtra("konkeUrl");
        } else {
            startUrl = "";
        }

        // A missing extra and an empty one both fall back to the configured equipment URL.
        if (TextUtils.isEmpty(startUrl)) {
            startUrl = ApiConfig.equipmentUrl;
        }

        initDeviceConfigurator();
        initWebView();
        initLoadingDialog();
        initChargeMonitor();
    }

    /** 初始化电池监听 */
    private void initChargeMonitor() {
        // The page calls isStartProtection, which records the wanted state, sets
        // awaitingChargeResult and registers this monitor; the monitor's next battery report
        // decides what the page is told.
        chargeStateMonitor = new BatteryMonitor(activity) {
            @Override public void onDischarging(int level) {
                // 正在放电时，若在等待充电结果则提示连接电源，否则通知网页
                if (awaitingChargeResult) { // 需要连接电源
                    // awaitingChargeResult stays set here, so a charging report after a later
                    // registration still answers the pending request.
                    ToastUtil.show("亲,请将手机连接至智能设备并开启电源!");
                } else {
                    // When nothing is pending and protection is off, the page receives an empty
                    // level.
                    if (!protectionEnabled) {
                        uiHandler.post(new Runnable() {
                            @Override public void run() {
                                webView.loadUrl("javascript:isCharging('')");
                            }
                        });
                    }
                }
                // 注销监听
                chargeStateMonitor.unregister();
            }

            @Override public void onFull(int level) {

            }

            @Override public void onCharging(int level) {
                // 正在充电时，若在等待充电结果则把保护状态的变更通知网页
                if (awaitingChargeResult) {
                    // Example: with protection off and the phone charging at 80, the page gets
                    // isCharging('80'); with protection on it gets isCharging(''). Only this
                    // branch clears awaitingChargeResult, on the main thread, and unlike
                    // onDischarging it leaves the monitor registered.
                    uiHandler.post(new Runnable() {
                        @Override public void run() {
                            if (!protectionEnabled) {
                                TagLogUtils.debug(deviceId, "需要开启充电保护:" + level);
                                webView.loadUrl("javascript:isCharging('" + level + "')");
                            } else {
                                TagLogUtils.debug(deviceId, "需要关闭充电保护");
                                webView.loadUrl("javascript:isCharging('')");
                            }
                            awaitingChargeResult = false;
                        }
                    });
                }
            }
        };
    }

    private void initDeviceConfigurator() {
        // Failure always sends the page three empty strings; success sends device values only when
        // the message carries them all.
        deviceConfigurator = new ProvisionService(appContext, new ProvisionCallback() {
            @Override
            public void onSuccess(String content) {
                TagLogUtils.debug(deviceId, "success:" + content + "");
                resultCode = "";
                resultMessage = "";
                deviceMac = "";
                deviceType = "";
                devicePassword = "";
                deviceStatus = "";

                // The message is split as plain text, not parsed as JSON. Example:
                // {"code":"1000","msg":"x"} loses its braces, splits at commas into "code":"1000"
                // and "msg":"x", then at colons, giving resultCode 1000 and resultMessage x once
                // quotes are removed. Keys are matched by substring in the order shown, so the
                // first matching test wins, and a value containing a comma or colon is cut at it.
                String[] data = content.replace("{", "").replace("}", "").split(",");
                for (int i = 0; i < data.length; i++) {
                    String[] key_value = data[i].split(":");
                    if (key_value[0].contains("code")) {
                        resultCode = key_value[1].replace("\"", "");
                    } else if (key_value[0].contains("msg")) {
                        resultMessage = key_value[1].replace("\"", "");
                    } else if (key_value[0].contains("mac")) {
                        deviceMac = key_value[1].replace("\"", "");
                    } else if (key_value[0].contains("type")) {
                        deviceType = key_value[1].replace("\"", "");
                    } else if (key_value[0].contains("devpassword")) {
                        devicePassword = key_value[1].replace("\"", "");
                    } else if (key_value[0].contains("status")) {
                        deviceStatus = key_value[1].replace("\"", "");
                    }
                }

                if (!TextUtils.isEmpty(resultCode)) {
                    // Code "1000" is only logged with its message; it does not skip the
                    // completeness check below.
                    if (resultCode.equals("1000")) {
                        TagLogUtils.debug(deviceId, "取消配置:" + resultMessage);
                    }
                }

                // Status must be present for success but is not passed to the page.
                if (!TextUtils.isEmpty(deviceMac) && !TextUtils.isEmpty(deviceType) && !TextUtils
                    .isEmpty(devicePassword) && !TextUtils.isEmpty(deviceStatus)) {
                    uiHandler.post(new Runnable() {
                        @Override public void run() {
                            TagLogUtils.debug(deviceId, "配置成功:" + deviceMac);
                            webView.loadUrl("javascript:judgeSuccess('" + deviceMac + "','"
                                + deviceType + "','" + devicePassword + "')");
                        }
                    });
                }
            }

            @Override
            public void onError(String errorContent) {
                TagLogUtils.debug(deviceId, "配置失败:" + errorContent + "");
                uiHandler.post(new Runnable() {
                    @Override public void run() {
                        webView.loadUrl("javascript:judgeSuccess('" + "" + "','" + "" + "','" + ""
                            + "')");
                    }
                });
            }
        });

    }

    private void initLoadingDialog() {
        if (loadingDialog20 == null) {
            loadingDialog20 = WaitingDialog.create(activity, true, null);
        }
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void initWebView() {
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The cache is cleared on every open, so the page is fetched again each time.
        webView.clearCache(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setJavaScriptEnabled(true); // 设置支持Javascript
        webSettings.setBlockNetworkImage(false); // 设置不阻止网络图片
        webSettings.setBuiltInZoomControls(false); // 不使用内置缩放控件
        webSettings.setSupportZoom(false); // 不支持缩放

        // Page scripts reach the bridge's annotated methods through the global name "KonKeConfig".
        webView.addJavascriptInterface(new KongKeJsBridge(), "KonKeConfig");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                TagLogUtils.debug(deviceId, "js弹窗:" + message + "");
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                TagLogUtils.debug(deviceId, "网页加载进度:" + newProgress + "");
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Every load shows the dialog and hides the WebView until onPageFinished makes it
                // visible again.
                if (!loadingDialog20.isShowing()) {
                    loadingDialog20.show();
                }

                webView.setVisibility(View.INVISIBLE);

                TagLogUtils.debug(deviceId, "加载网页的url:" + url + "");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The isFinishing check avoids dismissing the dialog on an activity that is
                // closing.
                if (!activity.isFinishing() && loadingDialog20.isShowing()) {
                    loadingDialog20.dismiss();
                }
                if ("找不到该网址".equals(description)) { // 找不到网址
                    // If showing the toast throws BadTokenException, the activity is closed
                    // instead.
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

                TagLogUtils.debug(deviceId, "加载完成的网页的url:" + url + "");

                currentPageUrl = url;

                // On the start page the phone number goes to getPhone and the dialog stays up for
                // the page to close through isDismissDialog; any other page dismisses it here.
                if (url.equals(startUrl)) {
                    uiHandler.post(new Runnable() {
                        @Override public void run() {
                            webView.loadUrl(
                                "javascript:getPhone('" + userInfo.getmStrUserPhone() + "')");
                        }
                    });
                } else {
                    if (!activity.isFinishing() && loadingDialog20.isShowing()) {
                        loadingDialog20.dismiss();
                    }
                }

                webView.setVisibility(View.VISIBLE);
            }
        });

        // 判断网络状态
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            // The check only warns; refreshUi still loads the start URL.
            ToastUtil.show("亲,请检查网络!");
            TagLogUtils.debug(deviceId, "当前网络状态:" + "----");
        }
    }

    @Override
    protected void setupToolbar() {
        // Results carry a flag: state 1 gives the start or stop confirmation toast chosen by the
        // flag, and any other state, including a missing one that defaults to 0, shows the
        // server's message when present. Parse errors are printed and otherwise ignored.
        responseHandler = new HttpUtils(activity) {
            @Override
            public void onSuccess(String flag, Object response) {
                if (!activity.isFinishing() && loadingDialog20.isShowing()) {
                    loadingDialog20.dismiss();
                }
                TagLogUtils.debug(deviceId, flag + "_" + response.toString());
                JSONObject json = (JSONObject) response;
                try {
                    int state = 0;
                    if (json.has("state")) {
                        state = Integer.parseInt(json.getString("state").toString());
                    }
                    switch (state) {
                        case 1:
                            if (flag.equals(startProtectionAction)) {
                                ToastUtil.show("亲,充电保护功能已开启!");
                            }
                            if (flag.equals(stopProtectionAction)) {
                                ToastUtil.show("亲,充电保护功能已关闭!");
                            }
                            break;

                        default:
                            if (json.has("message")) {
                                ToastUtil.show(json.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String flag, VolleyError error) {
                if (!activity.isFinishing() && loadingDialog20.isShowing()) {
                    loadingDialog20.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    @Override
    protected void refreshUi() {
        webView.loadUrl(startUrl);
    }

    /**
     * 处理返回键事件.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the WebView history except on the start page, where the activity's
            // default handling runs. Example: from a device page opened from the start page, back
            // returns to the start page, and back again goes to super.
            if (webView.canGoBack() && !currentPageUrl.equals(startUrl)) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /** 获取当前连接的WiFi名称 */
    private String getWifiSsid() {
        WifiManager wifiMgr = (WifiManager) getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // A readable SSID comes wrapped in double quotes, so "\"HomeNet\"" becomes HomeNet; values
        // containing "unknown" or "ssid", as in the placeholder returned when the name is
        // unavailable, give an empty string.
        if (!TextUtils.isEmpty(ssid) && !ssid.contains("unknown") && !ssid.contains("ssid")) {
            TagLogUtils.debug(deviceId, "网络信息:" + ssid.replace("\"", "") + "");
            return ssid.replace("\"", "");
        } else {
            TagLogUtils.debug(deviceId, "无网络信息:" + ssid + "");
            return "";
        }
    }

    public class KongKeJsBridge {
        /**
         * 跳转到商城
         */
        @JavascriptInterface
        public void konkeStore() {
            // The category id is read from the app's shared request headers; a value of 0 opens
            // nothing.
            int mIntClass = Integer.parseInt(
                MyAppLication.getInstance().getHeaders().get("kongkeClassID"));
            if (mIntClass != 0) {
                Intent intent = new Intent(appContext, CommodityActivity.class);
                intent.putExtra("title", "居家日用");
                intent.putExtra("commodity", 3);
                intent.putExtra("mIntClass", mIntClass);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void getWifiName() {
            // The name is read on the calling thread and only the reply is posted; an empty name
            // gives a toast and no reply.
            final String wifiName = getWifiSsid();
            if (TextUtils.isEmpty(wifiName)) {
                ToastUtil.show("亲,请确定您的手机已连接到WIFI!");
            } else {
                uiHandler.post(new Runnable() {
                    @Override public void run() {
                        webView.loadUrl("javascript:returnWifiName('" + wifiName + "')");
                    }
                });
            }
        }

        /**
         * @param wifiName wifi名
         * @param password wifi密码
         * @param type 机器内的智能设备类型
         */
        @JavascriptInterface
        public void startConfigPasswdDevType(String wifiName, String password, String type) {
            // Wi-Fi name and device type must be non-empty, while the password may be empty; the
            // log masks it, and the outcome reaches the page later through the provisioning
            // callback.
            if (TextUtils.isEmpty(wifiName)) {
                ToastUtil.show("亲,请确定您的手机已连接到WIFI!");
            } else {
                if (TextUtils.isEmpty(password)) {
                }
                if (TextUtils.isEmpty(type)) {
                    ToastUtil.show("亲,您要配置的设备类型不正确!");
                } else {
                    TagLogUtils.debug(deviceId, "开始配置:" + wifiName + ", ******, " + type + "");
                    deviceConfigurator.startProvision(wifiName, password, type, appContext);
                }
            }
        }

        @JavascriptInterface
        public void stopConfig() {
            TagLogUtils.debug(deviceId, "取消配置");
            deviceConfigurator.stopProvision(appContext);
        }

        /**
         * 是否开启充电保护
         * @param isStart 开启还是停止
         */
        @JavascriptInterface
        public void isStartProtection(boolean isStart) {
            // Both flags are set before register, so the first battery report sees the new
            // request.
            protectionEnabled = isStart;

            awaitingChargeResult = true;

            chargeStateMonitor.register();
        }

        /**
         * 隐藏加载dialog
         */
        @JavascriptInterface
        public void isDismissDialog() {
            if (!activity.isFinishing() && loadingDialog20.isShowing()) {
                loadingDialog20.dismiss();
            }
        }

        /**
         * 关闭当前的web页面
         */
        @JavascriptInterface
        public void back() {
            // Closing the activity leads to onDestroy, which unregisters the battery monitor.
            KongKeWebActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销监听时可能抛出异常
        if (chargeStateMonitor != null) {
            // The monitor may already be unregistered by onDischarging, or never registered if
            // protection was never requested.
            try {
                chargeStateMonitor.unregister();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
