/*
 * Process-wide application object. onCreate stores the instance for getInstance, then sets up
 * logging, storage directories, the image loader, analytics, social sharing, the network error
 * handler, the Retrofit API service, the device id, the chat helper, LitePal and a Picasso
 * instance with its own OkHttp client. Beyond that, it holds session state that screens share
 * through getters and setters, often under two names for one field. It also lazily owns a Volley
 * request queue; requests join it with a tag so they can be cancelled as a group.
 */
package com.demo.aibici.application;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.Utils;
import com.demo.aibici.model.BannerImageItem;
import com.demo.aibici.model.InviteMessage;
import com.demo.aibici.neweasemob.EasemobHelper;
import com.demo.aibici.utils.OkHttpDownloader;
import com.demo.aibici.utils.OpenUDID.OpenUDIDManager;
import com.demo.aibici.utils.apiutil.HttpsUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.apiutil.RetrofitClient;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.config.ConfigLoader;
import com.demo.aibici.utils.error.NetErrorHandler;
import com.demo.aibici.utils.error.SafeHandler;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.AlipayConfig;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.storage.FileDirs;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class MyAppLication extends Application {

    protected final String TAG = "MyAppLication";
    /**
     * Static and created on the first getCalls call. clearCalls empties the list but keeps it
     * allocated, and does nothing if the list was never created.
     */
    private static List<RequestBody> calls = null;
    public static int startupCounter = 1;
    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static MyAppLication instance;
    /**
     * The application itself, used as the Context handed to OpenUDID, the image loader and the
     * share SDK.
     */
    protected Context context = this;
    /**
     * Both counters start at 1 and change only through their setters.
     */
    private int retryCount = 1;
    private int maxRetries = 1;
    private RequestQueue requestQueue = null;
    private String deviceId;
    private boolean initialized = false;
    public boolean isInitialized(){return initialized;}
    public void setInitialized(boolean initialized){this.initialized = initialized;}
    /**
     * flagOne to flagThree start true and flagFour starts false. All of them are only stored and
     * returned here, and flagFour is also reached through isLoggedIn, setLoggedIn and
     * setLoginState.
     */
    private boolean flagOne = true;
    private boolean flagTwo = true;

    public boolean isFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean isFlagFour() {
        return flagFour;
    }

    public void setFlagFour(boolean flagFour) {
        this.flagFour = flagFour;
    }

    private boolean flagThree = true;
    private boolean flagFour = false;
    private String sessionKey = "";
    private String accountName = "";
    private String phoneNumber = "";

    /**
     * Null until onCreate replaces it with an empty map. params has no such step and stays null
     * until setParams is called.
     */
    private Map<String, String> headers = null;
    private Map<String, Object> params = null;

    /**
     * Starts as an empty list, but setBanners accepts any list, including null.
     */
    private List<BannerImageItem> banners = new ArrayList<>();

    public boolean isFlagThree() {
        return flagThree;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

    private InviteMessage inviteMessage = null;



    // The older screens' names of the same session state: uid = sessionKey, key = accountName,
    // logged in = flagFour (as WelcomeActivity loads "isLogin" into it).
    public String getUid() {return sessionKey;}
    public void setUid(String uid) {sessionKey = uid;}
    public String getKey() {return accountName;}
    public void setKey(String key) {accountName = key;}
    public boolean isLoggedIn() {return flagFour;}
    public void setLoggedIn(boolean loggedIn) {flagFour = loggedIn;}
    public void setLoginState(boolean loggedIn) {flagFour = loggedIn;}
    public void cancelPendingRequests(Object tag) {cancelRequests(tag);}
    public String getSessionKey() {return sessionKey;}
    public void setSessionKey(String sessionKey) {this.sessionKey = sessionKey;}
    public String getAccountName() {return accountName;}
    public void setAccountName(String accountName) {this.accountName = accountName;}

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Map<String, String> getHeaders() {return headers;}
    public void setHeaders(Map<String, String> headers) {this.headers = headers;}
    public Map<String, Object> getAppParams() {return params;} // getParams() is ContextWrapper's (API 31)
    public void setParams(Map<String, Object> params) {this.params = params;}
    public List<BannerImageItem> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerImageItem> banners) {
        this.banners = banners;
    }
    /**
     * Get the application instance.
     *
     * @return the instance set in onCreate
     */
    public static MyAppLication getInstance() {
        return instance;
    }

    private int pendingCount = 0;

    public InviteMessage getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteMessage(InviteMessage inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    private String language = "";
    private ApiService apiService = null;
    private String channel = "";

    // 定义client token
    private String clientToken;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setDeviceId(String id) {
        deviceId = id;
    }

    public String getAppDeviceId() { // getDeviceId() is Context's (API 34)
        return deviceId;
    }

    public String getUserToken() {
        // Prefers the aibicitoken entry of SharedPreferenceStore. If that is empty, it falls back
        // to the token entry of the private user_info preferences, and returns an empty string
        // when neither is set.
        return !TextUtils.isEmpty(
                SharedPreferenceStore.getInstance(getApplicationContext()).getString("aibicitoken"))
                ? SharedPreferenceStore.getInstance(getApplicationContext()).getString("aibicitoken")
                : getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("token", "");
    }

    private void initDeviceId() {
        OpenUDIDManager.init(context);
        boolean status = OpenUDIDManager.isInitialized();
        Logger.info(TAG, "OpenUDID_manager is initialized: " + status);
        // If OpenUDID does not initialise, deviceId stays unset and getAppDeviceId returns null.
        if (status) {
            String id = OpenUDIDManager.getOpenUDID();
            Logger.info(TAG, "device id: " + id);
            setDeviceId(id);
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public List<RequestBody> getCalls() {
        if (calls == null) {
            calls = new ArrayList<>();
        }
        return calls;
    }

    public void clearCalls() {
        if (calls != null) {
            calls.clear();
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }



    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, so code reached from the init steps below can already call getInstance.
        instance = this;

        // After this, getHeaders returns a map unless setHeaders replaces it.
        headers = new HashMap<>();

        initLogger();
        initAgent();
        initImageLoader();
        initReserved();
        initUmengAnalytics();
        initSocialShare();
        initMessageHandler();

        initApiService();

        initDeviceId();

        EasemobHelper.getInstance().init(this);
        //初始化工具类库
        Utils.init(this);
        // LitePal needs this context before any database model is used.
        LitePal.initialize(this);
        // Built with the socket factory, trust manager and hostname verifier from HttpsUtils. It
        // is used only as Picasso's downloader below, so image loads through Picasso use those TLS
        // settings.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder().sslSocketFactory(HttpsUtils.getSslSocketFactory(), HttpsUtils.getTrustManager())
                .hostnameVerifier(HttpsUtils.getHostnameVerifier()).build();

        // Picasso's singleton outlives this object; a second Application in one process (each
        // Robolectric test makes one) keeps the first.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new OkHttpDownloader(okHttpClient)).build());
        } catch (IllegalStateException alreadySet) {
            Logger.info(TAG, "Picasso is already set up");
        }
    }

    private void initApiService() {
        // Created once; later calls keep the existing service.
        if (apiService == null) {
            apiService = RetrofitClient.getInstance().create2(ApiService.class, ApiEndpoints.userToken);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are loaded before any
        // set-up code in onCreate touches classes they hold.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {

        // Android calls onTerminate only in emulated process environments, not on production
        // devices, so no clean-up can depend on it.
        super.onTerminate();
    }


    /**
     * Init logger.
     */
    private void initLogger() {
        // LogUtils is initialised before its log directory is read and passed to
        // ConfigLoader.load.
        LogUtils.init();
        new ConfigLoader().load(LogUtils.getLogDir());
    }

    /**
     * Init image loader.
     */
    private void initImageLoader() {
        // Three loader threads below normal priority serve the newest request first (LIFO). The
        // memory cache keeps one size per image and is frequency-limited to 2 MB, and images saved
        // to disk are scaled to at most 480 by 800.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .diskCacheExtraOptions(480, 800, null)
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .writeDebugLogs()
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .init(config);
    }

    /**
     * Init for message handler.
     */
    private void initMessageHandler() {
        // Installs a handler that passes all of its messages to
        // NetErrorHandler.handleErrorMessage.
        NetErrorHandler.setHandler(new SafeHandler() {
            @Override
            public void handleMessage(Message msg) {
                NetErrorHandler.handleErrorMessage(msg);
            }
        });
    }

    /**
     * Reserved, currently empty.
     */
    private void initReserved() {
    }



    /**
     * For reserved code.
     */
    public void onUnusedEventOne(String reason) {
    }

    /**
     * For reserved code.
     */
    public void onUnusedEventTwo(String reason) {
    }

    /**
     * Init for agent.
     */
    private void initAgent() {
        FileDirs.createDirs();
    }

    private void initUmengAnalytics(){
        // Turns off automatic activity-duration tracking, encrypts the analytics data sent and
        // enables the SDK's debug mode.
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);
        com.umeng.analytics.MobclickAgent.setDebugMode(true);
    }

    private void initSocialShare() {
        // Registers the WeChat, Sina Weibo and QQ Zone app keys with the Umeng share SDK before
        // UMShareAPI.get is called with this context.
        PlatformConfig.setWeixin(AlipayConfig.weixinAppId, AlipayConfig.weixinAppSecret);
        PlatformConfig.setSinaWeibo(ApiEndpoints.sinaAppKey, ApiEndpoints.sinaAppSecret, ApiEndpoints.sinaCallbackUrl);
        PlatformConfig.setQQZone(ApiEndpoints.qqAppId, ApiEndpoints.qqAppKey);
        Config.DEBUG = true;
        UMShareAPI.get(context);
    }

    public RequestQueue getRequestQueue() {
        // Created on first use from the application context, so it lives as long as the process.
        // cancelRequests never creates it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    // volley 请求添加tag
    public void addRequest(Request request, String tag) {
        // An empty or null tag falls back to TAG, the same tag the one-argument overload uses. So
        // cancelRequests("MyAppLication") cancels both untagged requests and those added with an
        // empty tag.
        request.setTag((Object) (TextUtils.isEmpty(tag) ? TAG : tag));
        getRequestQueue().add(request);
    }

    // volley 请求添加tag
    public void addRequest(Request request) {
        request.setTag((Object) TAG);
        getRequestQueue().add(request);
    }

    /**
     * Same as addRequest, with the same tag rules for both overloads.
     */
    public void addToRequestQueue(Request request) {addRequest(request);}
    public void addToRequestQueue(Request request, String tag) {addRequest(request, tag);}

    // 取消请求
    public void cancelRequests(Object tag) {
        // If no request was ever added, the queue is still null and there is nothing to cancel.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

}
