/*
 * Runs the splash screen that either routes to an advertised page or moves on to the guide or home
 * screen. onCreate sets up the system bars and push, copies saved login values from
 * SharedPreferences into the application singleton, and requests the advertisement list. It then
 * starts a 6000 ms CountdownManager countdown that reports back through onTick2 and onFinish2.
 * Each tick updates the skip label and records the time left in skipMillis. When the whole-second
 * value reaches 1, enterHome opens GuideActivity on a first launch or NewQualityActivity
 * otherwise. A banner tap goes through jumpTo, which fills the shared mIntents array so the chosen
 * page sits above the home page, or shows a login dialog whose buttons resume the countdown or
 * open login.
 */
package com.demo.aibici.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.activity.guide.GuideActivity;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.newmypersoncenter.NewOpenVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewBannerModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.neweasemob.EaseMobManager;
import com.demo.aibici.neweasemob.EasemobListener;
import com.demo.aibici.service.PushService;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.CountdownManager;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.LayoutUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.banner.BannerConfigurer;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

/**
 * Implementing CountdownManager.CountdownListener lets CountdownManager call onTick2 and onFinish2
 * on this activity. Implementing OnItemClickListener lets BannerConfigurer send banner taps to
 * onItemClick.
 */
public class WelcomeActivity extends MyBaseActivity implements View.OnClickListener, OnItemClickListener, CountdownManager.CountdownListener {
    /**
     * The handler acts on this message by calling enterHome. initListener posts it 1000 ms after
     * the banner response when that response has no banners.
     */
    private static final int MSG_ENTER_HOME = 888;
    /**
     * initListener posts this with no delay when banners exist. The handler's switch has no case
     * for it, so it goes to the default branch. With banners on screen, leaving therefore depends
     * on the countdown, the skip label or a tap.
     */
    private static final int MSG_BANNER_READY = 999;
    private ConvenientBanner bannerView = null;
    private RelativeLayout bannerContainer = null;
    private TextView skipText = null;
    private NewBannerModel.ResultBean currentBanner = null;
    private HttpUtils appDialogHelper = null;
    private String pendingUrl = null;
    private Map<String, String> extras = null;
    private LayoutUtils.ScreenInfo session = null;
    /**
     * Holds the most recent intent started by openQualityPage or openGuidePage.
     */
    private Intent nextIntent = null;
    /**
     * loadData reads these from the "uid" and "key" entries of the "user_info" preferences. Both
     * default to an empty string and are copied into MyAppLication.
     */
    private String userId = "", userKey = "";
    private boolean loggedIn = false;
    /**
     * Read from the "isFirstIn" entry of the "first_into" preferences, defaulting to true when the
     * entry is absent. enterHome uses it to choose between the guide page and the home page.
     */
    private boolean firstLaunch = false;
    /**
     * Null-checked before each cancel, both in the banner response and in onDestroy, so these
     * calls are harmless while it is unassigned.
     */
    private SkipCountDownTimer skipTimer = null;
    /**
     * Starts as false and is not assigned anywhere else in this class. onFinish2 and
     * SkipCountDownTimer.onFinish act only when it is true.
     */
    private boolean canSkip = false;
    /**
     * Built in the same order as banners, so index i of one list matches index i of the other.
     * BannerConfigurer receives this list, and the position it reports to onItemClick indexes
     * banners.
     */
    private ArrayList<String> bannerUrls;
    private List<NewBannerModel.ResultBean> banners;
    private boolean guideShown = false;
    private String token = "";
    /**
     * Filled on a ThreadPool worker in loadData. openGuidePage attaches the list only when it is
     * non-null and non-empty, so if the worker has not run yet, GuideActivity starts without it.
     */
    private ArrayList<Integer> guideImageIds;
    private ImmersionBar immersionBar;
    /**
     * Set to false when the banner response arrives or enterHome runs. No code in this class reads
     * it.
     */
    private boolean loadingBanners = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ENTER_HOME:
                    enterHome();
                    break;
                default:
                    break;
            }
        }
    };
    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The call order below matters. initView must run before loadBanners and initData, because
        // the banner response uses bannerView and initData attaches a listener to skipText.
        // loadData fills the login fields before anything reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true)
                .init();
        // On devices with a navigation bar, full screen is switched back off and the navigation
        // bar is painted black. Both branches apply the same settings.
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false)
                        .navigationBarColor(R.color.black)
                        .init();
            } else {
                immersionBar.fullScreen(false)
                        .navigationBarColor(R.color.black)
                        .init();
            }
        }
        initPush();
        loadData();
        initView();
        setupToolbar();
        loadBanners();
        initExtras();
        initData();
        // The countdown runs for 6000 ms. onTick2 shows the remaining time divided by 1000, so
        // 5999 ms shows "5 s". The screen moves on once a tick falls between 1000 and 1999 ms,
        // which is roughly five seconds after start.
        CountdownManager.startCountdown(6000,this);
        // Sets the first label straight away, so the text is correct before the first tick
        // arrives.
        skipText.setText("跳过5 s");
    }
    private Disposable countdownDisposable;
    /**
     * 倒计时
     */
    private void startCountdown() {
        skipText.setText("跳过5 s");
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 5 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable allows this countdown to be disposed later.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showCountdown(aLong);
                    }

                    /**
                     * 显示倒计时
                     */
                    private void showCountdown(Long time) {
                        LogUtils.Logger.log("当前倒计时秒-------"+time);
                        skipText.setText("跳过"+time+" s");
                        // The last value, 0, arrives about five seconds after subscription. At
                        // that point the countdown opens NewQualityActivity and closes the splash.
                        if (time==0) {
                            startActivity(new Intent(WelcomeActivity.this, NewQualityActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void initPush() {
        //初始化
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    @Override
    protected void initView() {
        // Both views must be found before loadBanners and initData run, because those methods use
        // bannerView and skipText.
        bannerView = (ConvenientBanner) findViewById(R.id.main_banner);
        skipText = (TextView) findViewById(R.id.main_timer);
    }

    @Override
    protected void initListener() {
        //启动图片的延迟时间
        if (null != banners && banners.size() > 0) {
            handler.sendEmptyMessageDelayed(MSG_BANNER_READY, 0);
        } else {
            handler.sendEmptyMessageDelayed(MSG_ENTER_HOME, 1000);
        }
    }

    @Override
    protected void loadData() {

        // Reads the guide_images resource array on a worker thread. Each entry is turned into a
        // resource id, with 0 as the fallback, and the TypedArray is recycled once read.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                guideImageIds = new ArrayList<>();
                TypedArray guideImages = getResources().obtainTypedArray(R.array.guide_images);
                for (int i = 0; i < guideImages.length(); i++) {
                    guideImageIds.add(guideImages.getResourceId(i, 0));
                }
                guideImages.recycle();
            }
        });
        session = new LayoutUtils.ScreenInfo();
        // Reads the saved token, user id, key and login flag. Missing entries come back as an
        // empty string or false.
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        userId = sharedPreferences.getString("uid", "");
        userKey = sharedPreferences.getString("key", "");
        loggedIn = sharedPreferences.getBoolean("isLogin", false);
        SharedPreferences sharedPreferencespend = getSharedPreferences("userIdentitySp", Context.MODE_PRIVATE);
        // Reads an int from the "userIdentitySp" preferences, defaulting to 0, and hands it to
        // MyAppLication.setPendingCount.
        int con = sharedPreferencespend.getInt("userIdentitySp", 0);
        MyAppLication.getInstance().setPendingCount(con);
        // Copies the saved login values into the application singleton so other screens can read
        // them from there.
        MyAppLication.getInstance().setFlagFour(loggedIn);
        MyAppLication.getInstance().setChannel(token);
        MyAppLication.getInstance().setSessionKey(userId);
        MyAppLication.getInstance().setAccountName(userKey);

        SharedPreferences sharedFirstInto = getSharedPreferences("first_into", Context.MODE_PRIVATE);
        firstLaunch = sharedFirstInto.getBoolean("isFirstIn", true);

        // Starts PushService on every launch of this screen.
        startService(new Intent(WelcomeActivity.this, PushService.class));
    }

    @Override
    protected void setupToolbar() {

    }

    /**
     * Requests the advertisement list and handles the JSON response on the subscriber. Responses
     * that arrive after the activity starts finishing are ignored. Example: a response whose
     * status code is not "0" leaves banners null, so initListener posts MSG_ENTER_HOME and the app
     * moves on after 1000 ms.
     */
    private void loadBanners() {
        apiManager.getAdvertiseList(1, 101, "", 1)
                .compose(RxTransformers.requestTransformer(activity, null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(String json) {
                        LogUtils.TagLogger.log(deviceId, "请求欢迎界面广告图数据成功：" + json);
                        if (!isFinishing()) {
                            loadingBanners = false;
                            NewBannerModel newBannerModel = GsonUtils.fromJson(json, NewBannerModel.class);
                            if (newBannerModel != null) {
                                // Only a status code of "0" fills the banners. Any other code
                                // skips straight to initListener, leaving banners unchanged.
                                if (TextUtils.equals(newBannerModel.getStatus().getCode(), "0")) {
                                    if (null != newBannerModel.getResult() && newBannerModel.getResult().size() > 0) {
                                        bannerUrls = new ArrayList<>();
                                        bannerUrls.clear();
                                        // Keeps the full result objects in banners, because
                                        // onItemClick later needs each one's jump configuration
                                        // and login flag.
                                        banners = newBannerModel.getResult();
                                        int size = newBannerModel.getResult().size();
                                        for (int i = 0; i < size; i++) {
                                            bannerUrls.add(newBannerModel.getResult().get(i).getPictureUrl());
                                        }
                                        // Passing this activity as the listener sends every banner
                                        // tap to onItemClick with the tapped position.
                                        BannerConfigurer.setupBannerWithListener(bannerView, bannerUrls, WelcomeActivity.this, appContext);
                                        // Looping is turned on only for two or more images. For
                                        // example, a single banner gets setCanLoop(false).
                                        if (newBannerModel.getResult().size() < 2) {
                                            bannerView.setCanLoop(false);
                                        } else {
                                            bannerView.setCanLoop(true);
                                        }
                                    } else {
                                        if (null != skipTimer) {
                                            skipTimer.cancel();
                                        }
                                    }
                                }
                            } else {
                                if (null != skipTimer) {
                                    skipTimer.cancel();
                                }
                            }
                            // Runs for a parsed, null or unsuccessful response alike, so every
                            // handled response ends by scheduling the next step.
                            initListener();
                        }
                    }
                });
    }
    /**
     * Shared with showLoginDialog, whose login button writes its own intent into index 1 and
     * launches the array. jumpTo is the only caller of showLoginDialog and always creates the
     * array first, so the array exists whenever the dialog button uses it.
     */
    Intent[] mIntents;
    //广告页跳转
    private void jumpTo(final int i, final String tradValue, int isLogin) {
        Intent ytent1 = new Intent(WelcomeActivity.this, NewQualityActivity.class);
        // Index 0 is always the home page. Each case puts its target in index 1 and launches both,
        // so backing out of the target returns to NewQualityActivity instead of leaving the app;
        // 313 names home itself and launches index 0 alone.
        mIntents = new Intent[2];
        mIntents[0] = ytent1;
        Intent intent = null;
        switch (i) {
            case 306:
                // Opens KeepHouseOrderServiceDetailActivity and passes tradValue under
                // "neworderServiceId". The only difference between the login-checked branch and
                // the unchecked branch is the token check.
                if (isLogin == 1) {
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        showLoginDialog("您还没有登录,现在登录?","否","是");
                    } else {
                        intent = new Intent(this, KeepHouseOrderServiceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("neworderServiceId",tradValue);
                        intent.putExtras(bundle);
                        mIntents[1] = intent;
                        startActivities(mIntents);
                        finish();}
                } else {
                    intent = new Intent(this, KeepHouseOrderServiceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("neworderServiceId",tradValue);
                    intent.putExtras(bundle);
                    mIntents[1] = intent;
                    startActivities(mIntents);
                    finish();
                }
                break;
            case 307://订方案页(订方案)
                if (isLogin == 1) {
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        showLoginDialog("您还没有登录,现在登录?","否","是");
                    } else {
                        //跳转h5
                        intent = new Intent(this, NewMyWebViewActivity.class);
                        intent.putExtra("title","");
                        intent.putExtra("newserviceid","");
                        intent.putExtra("isendmsgflagkenwkey","2");
                        intent.putExtra("soulationid",tradValue);
                        // Builds the page URL from the ApiEndpoints.userId base. For example,
                        // tradValue "42" gives the base followed by
                        // "Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId=42",
                        // with RequirementId left empty.
                        intent.putExtra("url",ApiEndpoints.userId+"Areas/H5/SchemeSelection/detail.html?" +
                                "RequirementId=&SolutionId="+tradValue);
                        LogUtils.Logger.log("预约详情里面方案--------"+ApiEndpoints.userId+"Areas/H5/SchemeSelection/detail.html?" +
                                "RequirementId=&SolutionId="+tradValue);
                        mIntents[1] = intent;
                        startActivities(mIntents);
                        finish();
                    }
                } else {
                    intent = new Intent(this, NewMyWebViewActivity.class);
                    intent.putExtra("title","");
                    intent.putExtra("newserviceid","");
                    intent.putExtra("isendmsgflagkenwkey","2");
                    intent.putExtra("soulationid",tradValue);
                    intent.putExtra("url",ApiEndpoints.userId+"Areas/H5/SchemeSelection/detail.html?" +
                            "RequirementId=&SolutionId="+tradValue);
                    LogUtils.Logger.log("预约详情里面方案--------"+ApiEndpoints.userId+"Areas/H5/SchemeSelection/detail.html?" +
                            "RequirementId=&SolutionId="+tradValue);
                    mIntents[1] = intent;
                    startActivities(mIntents);
                    finish();
                }

                break;
            case 309://成为会员页(成为会员)
                if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                    showLoginDialog("您还没有登录,现在登录?","否","是");
                }else{
                    // Passes tradValue as the "url" extra of NewVipUserCenterActivity.
                    intent = new Intent(WelcomeActivity.this, NewVipUserCenterActivity.class);
                    intent.putExtra("url", tradValue);
                    mIntents[1] = intent;
                    startActivities(mIntents);
                    // Sends a broadcast with this action right after the launch. Any receiver
                    // registered for the action runs while the splash finishes.
                    Intent intent11 = new Intent();
                    intent11.setAction("com.aibici.buyvipcardsuccesskeynew");
                    WelcomeActivity.this.sendBroadcast(intent11);
                    finish();
                }

                break;
            case 310://开VIP会员(开卡页面)
                if (isLogin == 1) {
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        showLoginDialog("您还没有登录,现在登录?","否","是");
                    } else {
                        intent = new Intent(this, NewOpenVipCardActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vipcardinfodatakeycardidnew", tradValue);
                        intent.putExtras(bundle);
                        mIntents[1] = intent;
                        startActivities(mIntents);
                        finish();
                    }
                } else {
                    intent = new Intent(this, NewOpenVipCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vipcardinfodatakeycardidnew", tradValue);
                    intent.putExtras(bundle);
                    mIntents[1] = intent;
                    startActivities(mIntents);
                    finish();
                }
                break;
            case 311://活动链接(活动详情页)
                if (isLogin == 1) {
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        showLoginDialog("您还没有登录,现在登录?","否","是");
                    } else {
                        intent = new Intent(this, NewActivityUseWebViewActivity.class);
                        intent.putExtra("title","");
                        // This branch runs only after the token check has passed. The URL extra is
                        // set only when tradValue contains the activity page path. The appended
                        // parameters begin with "&", so they join a query string that tradValue
                        // already has.
                        if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                            if (tradValue.contains("/Areas/H5/Activity/index.html")) {
                                intent.putExtra("url", tradValue + "&userId=" + "" + "&loginType=1");
                                intent.putExtra("ACTIVITY_ID", tradValue);
                            }
                        } else {
                            // Takes the user id from the first stored LitePanUserModel row. For
                            // example, tradValue ".../Areas/H5/Activity/index.html?activity=7"
                            // with user id "u1" becomes
                            // "...index.html?activity=7&userId=u1&loginType=1".
                            LitePanUserModel findFirst = LitePal.findFirst(LitePanUserModel.class);
                            String userId = findFirst.getUserid();
                            if (tradValue.contains("/Areas/H5/Activity/index.html")) {
                                String substring = tradValue + "&userId=" + userId + "&loginType=1";
                                LogUtils.Logger.log("活动地址问题-----------"+substring);
                                intent.putExtra("url", substring);
                                intent.putExtra("ACTIVITY_ID", tradValue);
                            }
                        }
                        mIntents[1] = intent;
                        startActivities(mIntents);
                        finish();
                    }
                } else {
                    intent = new Intent(this, NewActivityUseWebViewActivity.class);
                    intent.putExtra("title","");
                    // For banners without a login limit, a missing token appends an empty userId.
                    // A present token appends the stored id. A tradValue without the activity path
                    // leaves the intent with no "url" extra.
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        if (tradValue.contains("/Areas/H5/Activity/index.html")) {
                            intent.putExtra("url", tradValue + "&userId=" + "" + "&loginType=1");
                            intent.putExtra("ACTIVITY_ID", tradValue);
                        }
                    } else {
                        LitePanUserModel findFirst = LitePal.findFirst(LitePanUserModel.class);
                        String userId = findFirst.getUserid();
                        if (tradValue.contains("/Areas/H5/Activity/index.html")) {
                            String substring = tradValue + "&userId=" + userId + "&loginType=1";
                            LogUtils.Logger.log("活动地址问题-----------"+substring);
                            intent.putExtra("url", substring);
                            intent.putExtra("ACTIVITY_ID", tradValue);
                        }
                    }
                    mIntents[1] = intent;
                    startActivities(mIntents);
                    finish();

                }

                break;
            case 312://服务详情页
                if (isLogin == 1) {
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        showLoginDialog("您还没有登录,现在登录?","否","是");
                    } else {
                        intent = new Intent(this, NewMyWebViewActivity.class);
                        intent.putExtra("isendmsgflagkenwkey","1");
                        intent.putExtra("title","");
                        intent.putExtra("newserviceid",tradValue);
                        // Opens the service detail page, with tradValue sent both as the
                        // "newserviceid" extra and as the serviceId query value.
                        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" +tradValue);
                        mIntents[1] = intent;
                        startActivities(mIntents);
                        finish();
                    }
                } else {
                    intent = new Intent(this, NewMyWebViewActivity.class);
                    intent.putExtra("isendmsgflagkenwkey","1");
                    intent.putExtra("title","");
                    intent.putExtra("newserviceid",tradValue);
                    intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" +tradValue);
                    mIntents[1] = intent;
                    startActivities(mIntents);
                    finish();
                }

                break;
            // This code names the home page itself, so only index 0 is launched, subject to the
            // same login check as the other codes.
            case 313:
                if (isLogin == 1) {
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        showLoginDialog("您还没有登录,现在登录?","否","是");
                    } else {
                        startActivity(mIntents[0]);
                        finish();
                    }
                } else {
                    startActivity(mIntents[0]);
                    finish();
                }

                break;

            case 314://营销页面
                if (isLogin == 1) {
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        showLoginDialog("您还没有登录,现在登录?","否","是");
                    } else {
                        intent = new Intent(this, NewActivityUseWebViewActivity.class);
                        intent.putExtra("title","");
                        if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                            intent.putExtra("newserviceid","");
                            intent.putExtra("ACTIVITY_ID", tradValue);
                            // Unlike cases 311 and 312, the URL here is built entirely from the
                            // base and tradValue. The user id is empty when no token is saved.
                            intent.putExtra("url",ApiEndpoints.userId+"Areas/H5/Activity/index.html?loginType=1&activity="+tradValue+"&userId="+"");
                        } else {
                            LitePanUserModel findFirst = LitePal.findFirst(LitePanUserModel.class);
                            String userId = findFirst.getUserid();
                            intent.putExtra("newserviceid","");
                            intent.putExtra("ACTIVITY_ID", tradValue);
                            intent.putExtra("url",ApiEndpoints.userId+"Areas/H5/Activity/index.html?loginType=1&activity="+tradValue+"&userId="+userId);
                        }
                        mIntents[1] = intent;
                        startActivities(mIntents);
                        finish();
                    }
                } else {
                    intent = new Intent(this, NewActivityUseWebViewActivity.class);
                    intent.putExtra("title","");
                    if (TextUtils.isEmpty(AppPrefs.SharedPreferenceStore.getInstance(WelcomeActivity.this).getString("aibicitoken"))) {
                        intent.putExtra("newserviceid","");
                        intent.putExtra("ACTIVITY_ID", tradValue);
                        intent.putExtra("url",ApiEndpoints.userId+"Areas/H5/Activity/index.html?loginType=1&activity="+tradValue+"&userId="+"");
                    } else {
                        LitePanUserModel findFirst = LitePal.findFirst(LitePanUserModel.class);
                        String userId = findFirst.getUserid();
                        intent.putExtra("newserviceid","");
                        intent.putExtra("ACTIVITY_ID", tradValue);
                        intent.putExtra("url",ApiEndpoints.userId+"Areas/H5/Activity/index.html?loginType=1&activity="+tradValue+"&userId="+userId);
                    }
                    mIntents[1] = intent;
                    startActivities(mIntents);
                    finish();
                }


                break;
        }
    }

    /**
     * Stops a second login dialog from stacking on the first. The cancel listener is the only
     * place that clears it.
     */
    private boolean dialogShowing = false;

    /**
     * The arguments are passed into the dialog data in the order given, and callers pass "否" as
     * sureText and "是" as cancelText. onItemClick cancels the countdown after jumpTo returns, so
     * the countdown stays stopped while the dialog is open.
     */
    private void showLoginDialog(final String message, final String sureText, final String cancelText) {
        if (!dialogShowing) {
            new TextDialog(this, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData textDialogData = new TextDialogBuilder.TextDialogData();
                    textDialogData.message = message;
                    textDialogData.sureText = sureText;
                    textDialogData.cancelText = cancelText;
                    return textDialogData;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogShowing = false;
                }
            }).setPositiveListener(
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Resumes the countdown from skipMillis, the time left at the last
                            // tick. For example, a tap at 3400 ms restarts a 3400 ms countdown,
                            // which moves on when a tick falls between 1000 and 1999 ms.
                            CountdownManager.startCountdown(skipMillis, WelcomeActivity.this);
                            dialog.dismiss();
                        }
                    }).setNeutralListener(
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Puts the login page above the home page using the array that jumpTo
                            // built, with the "istomaninkey" extra set to 1.
                            Intent intent = new Intent(WelcomeActivity.this, NewUserLoginActivity.class);
                            intent.putExtra("istomaninkey", 1);
                            mIntents[1] = intent;
                            startActivities(mIntents);
                            dialog.dismiss();
                            finish();
                        }
                    }).create().show();
            dialogShowing = true;
        }
    }

    protected void initExtras() {

    }

    /**
     * Reached from MSG_ENTER_HOME, from onTick2 and from SkipCountDownTimer. Every path starts the
     * next activity and finishes this one.
     */
    private void enterHome() {
        loadingBanners = false;
        if (firstLaunch) {
            openGuidePage();
        } else {
            openQualityPage();
        }
    }

    private void openQualityPage() {
        // Starts the home page and finishes the splash, so pressing Back from home does not return
        // here.
        nextIntent = new Intent(activity, NewQualityActivity.class);
        startActivity(nextIntent);
        finish();
    }

    private void openGuidePage() {
        // When guideShown is true, this does nothing and the splash stays open. The image ids go
        // under "mGuideImagesList".
        if (!guideShown) {
            nextIntent = new Intent(activity, GuideActivity.class);
            if (null != guideImageIds && guideImageIds.size() > 0) {
                nextIntent.putIntegerArrayListExtra("mGuideImagesList", guideImageIds);
            }
            startActivity(nextIntent);
            finish();
        }
    }

    @Override
    protected void initData() {
        // A tap opens home and then cancels the countdown, so a later tick cannot call enterHome
        // and start a second screen. The event is then reported with the "KP" and "001" values.
        skipText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openQualityPage();
                CountdownManager.cancelAndGetRemaining();
                EventReporter.reportEvent(WelcomeActivity.this,0,"","KP","001","开屏页跳过");
            }
        });
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so every click reaches the empty default branch.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        jumpTo(banners.get(position).getAppJumpConfig().getCode(),
                banners.get(position).getAppJumpConfig().getTradeValue(),
                banners.get(position).getHasLoginLimit());

        CountdownManager.cancelAndGetRemaining();
        EventReporter.reportEvent(WelcomeActivity.this,0,"","KP","002","开屏页广告");
    }

    /**
     * Written on every tick by onTick2 and SkipCountDownTimer.onTick. The login dialog's positive
     * button uses it as the restart duration.
     */
    private long skipMillis;

    @Override
    public void onFinish2() {
        if (canSkip) {
            CountdownManager.cancelAndGetRemaining();
        }
    }



    @Override
    public void onTick2(long millisUntilFinished) {
        // Integer division drops the remainder, so 4999 ms shows "4 s". A tick between 1000 and
        // 1999 ms cancels the countdown before calling enterHome, so no further tick can start
        // another screen.
        skipText.setText("跳过" + millisUntilFinished / 1000 + " s");
        skipMillis = millisUntilFinished;
        long value = millisUntilFinished / 1000;
        if (value == 1) {
            CountdownManager.cancelAndGetRemaining();
            enterHome();
        }
    }



    @Override
    protected void onDestroy() {
        // MSG_ENTER_HOME is removed before handler is set to null, so the message that
        // initListener delays by 1000 ms cannot run after destruction. The CountdownManager
        // countdown, started with this activity as its listener, is cancelled as well.
        super.onDestroy();
        if (null != skipTimer) {
            skipTimer.cancel();
            skipTimer = null;
        }
        handler.removeMessages(MSG_ENTER_HOME);
        handler = null;
        CountdownManager.cancelAndGetRemaining();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initChatService() {
        EaseMobManager.getInstance().requestPermissions(this, new EasemobListener() {
            @Override
            public void onDenied(String message) {
            }

            @Override
            public void onGranted() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EaseMobManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * 启动倒计时
     */
    class SkipCountDownTimer extends CountDownTimer {

        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Moves on only when canSkip is true. Otherwise the timer simply ends.
            if (canSkip) {
                enterHome();
                cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            skipText.setText("跳过" + millisUntilFinished / 1000 + " s");
            skipMillis = millisUntilFinished;
            long value = millisUntilFinished / 1000;
            // For example, 1500 ms left gives a value of 1, so the timer enters home and stops
            // itself.
            if (value == 1) {
                enterHome();
                cancel();
            }
        }
    }

}
