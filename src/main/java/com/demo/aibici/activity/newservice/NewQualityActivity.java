/*
 * Runs the app's home screen: a pager of service-category tabs fetched from the server plus a
 * trailing activities tab, a side drawer with profile, location and navigation entries, two
 * banners, a pop-up advertisement and an in-app update flow. Requests go through the presenter
 * created in initViews, and their results come back through the NewServiceView callbacks
 * showTopTitle, showQualityData, showActivities, showBanners and showAppUpdate, which fill the
 * views. Tab views, pageViews, scrollViews and serviceAdapters share one index per service tab,
 * and the activities tab sits after them at index topTitles.size(). Login, location and download
 * state arrive through two broadcast receivers registered in initData and unregistered in
 * onDestroy, and through onActivityResult, which redraw the drawer profile and reload the lists
 * for the chosen area.
 */
package com.demo.aibici.activity.newservice;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.keepserviceabout.NewHousekeepingServiceActivity;
import com.demo.aibici.activity.newlocationabout.LocationNewActivity;
import com.demo.aibici.activity.newmypersoncenter.NewMyPersonCenterActivity;
import com.demo.aibici.activity.newmypersoncenter.NewOpenVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newmyserviceorder.NewMyOrderSecondActivity;
import com.demo.aibici.activity.newotherservice.NewOtherServiceActivity;
import com.demo.aibici.activity.newsearch.NewSearchActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.activity.webview.NewMyWebAgamentUseActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.adapter.QualityViewPagerAdapter;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewActivityBeanDataModel;
import com.demo.aibici.model.NewBannerModel;
import com.demo.aibici.model.NewMyAppUpdateModel;
import com.demo.aibici.model.NewTopTitleModel;
import com.demo.aibici.model.QualitydataModel;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.dialog.NewUpdateDialog;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.service.DownloadService;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.banner.BannerConfigurer;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.view.CustomDrawerLayout;
import com.demo.aibici.utils.view.FullyLinearLayoutManager;
import com.demo.aibici.utils.view.GridSpacingItemDecoration;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.liji.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

public class NewQualityActivity extends NewMyBaseMvpActivity<NewServicePresenterImpl> implements NewServiceContract.NewServiceView {
    /**
     * Receiver for login, logout, avatar, new-message and tab-switch broadcasts. It is created and
     * registered in initData, and onDestroy unregisters the same instance.
     */
    private UserStateReceiver userStateReceiver;
    private String keepAccount;
    private static final String wechatBaseUrl = "https://h5.example";
    private static final String erpBaseUrl = "https://staging.example";
    //沉浸式上面颜色
    private ImmersionBar immersionBar8;
    private boolean loaded = false;
    /**
     * Installed version name, filled by readAppVersion and also written to preferences so that
     * showAppUpdate can compare it with the server's version.
     */
    private String appVersionName = "";
    private static final String apkMimeType = "application/vnd.android.package-archive";
    /**
     * Shared between showUpdateDialog, which creates it, and apkDownloadReceiver, which pushes
     * download progress, install-ready and error states into it.
     */
    private NewUpdateDialog updateDialog = null;
    /**
     * Set only by the download-finished broadcast. The dialog's onConfirm reads it to start the
     * installer.
     */
    private File updateApkFile = null;
    /**
     * Kept so that the download receiver can stop the same DownloadService once the download
     * finishes or fails. It is reset to null afterwards.
     */
    private Intent downloadIntent = null;
    /**
     * Becomes true once the update response has been handled, so that later onResume calls skip
     * the version request.
     */
    private boolean updateChecked = false;
    /**
     * Guard that keeps showLoginDialog from stacking a second login prompt while one is open.
     */
    private boolean loginDialogShowing = false;
    private Timer timer;
    private TimerTask refreshTask = null;
    //活动数据
    private List<NewActivityBeanDataModel.ResultBean> activityList = new ArrayList<>();
    //返回两次退出
    private long lastBackPressTime = 0;
    //banner
    private ArrayList<String> bannerImageUrls;
    /**
     * Header banner entries from the last type-102 response.
     */
    private List<NewBannerModel.ResultBean> banners;
    @BindView(R.id.no_read_message_btn)
    ImageView noreadmesagebtn;
    @BindView(R.id.no_read_message)
    TextView noreadmsgtxt;
    //分页
    private int hotPageIndex = 2;
    /**
     * Page size sent with every activities request. A response shorter than this is read as the
     * last page, and load-more is then switched off.
     */
    private int pageSize = 10;
    /**
     * Page number used for the first page of activities: on tab creation, on pull-to-refresh and
     * after a location change.
     */
    private int firstPage = 1;
    /**
     * Set just before a load-more request so that showActivities appends the response instead of
     * replacing the list. showActivities clears it again.
     */
    private boolean loadingMore = false;
    /**
     * Tracks whether the activities list currently uses the two-column grid. setGridLayout sets it
     * and clears it.
     */
    private boolean gridMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_quality;
    }

    @BindView(R.id.toolbar_layout)
    AppBarLayout appBarLayout;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initViews() {
        // The presenter is given this activity as its view, so every request below reports back
        // through the overridden show* callbacks. It has to exist before loadData and the tab
        // builders call it.
        presenter = new NewServicePresenterImpl(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        // Runs first so the installed version name is in preferences before any update response
        // compares against it.
        readAppVersion();
        //添加沉浸式
        immersionBar8 = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f);
        immersionBar8.init();

        timer = new Timer();
        //广播接收器
        userStateReceiver = new UserStateReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.aibici.bywxlogin");
        iFilter.addAction("com.aibici.newloginout");
        iFilter.addAction("com.aibici.newfromwebviewhfive");
        iFilter.addAction("com.aibici.newfromwlocationnew");
        iFilter.addAction("com.aibici.updateusericonacitonkey");
        //新消息广播
        iFilter.addAction("com.aibici.receivenewmsgaction");
        //服务标签切换接收器
        iFilter.addAction("com.aibici.switchlableaction");
        // Same split as for the download receiver further down: not exported on API 33 and later,
        // protected by the package's internal broadcast permission on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(userStateReceiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(userStateReceiver, iFilter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }

        // Loaded here because the tab builders and the first activities request read keepLocation
        // before requestTabData refreshes it. An empty value means no area filter, and every
        // request then sends "".
        keepLocation = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        //注册App下载广播
        IntentFilter filter_api_0 = new IntentFilter();
        filter_api_0.addAction("aibici.broadcast.apkdownloading");
        filter_api_0.addAction("aibici.broadcast.apkdownloadfinished");
        filter_api_0.addAction("aibici.broadcast.apkdownloadingerror");
        // From API 33 (TIRAMISU) the receiver is registered as not exported; on older releases a
        // sender must hold the package's INTERNAL_BROADCAST permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(apkDownloadReceiver, filter_api_0, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(apkDownloadReceiver, filter_api_0, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }
        //小蓝点
        if (LitePal.findFirst(LitePanUserModel.class) != null) {
            LitePanUserModel litePanUserModel = LitePal.findFirst(LitePanUserModel.class);
            if (EMClient.getInstance().chatManager().getConversation(litePanUserModel.getKeepHouseHxAccount()) != null) {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(litePanUserModel.getKeepHouseHxAccount());
                noreadmsgtxt.setText(String.valueOf(conversation.getUnreadMsgCount()));
                //如果是0那么不显示
                if (TextUtils.equals(String.valueOf(conversation.getUnreadMsgCount()), "0")) {
                    noreadmsgtxt.setVisibility(View.GONE);
                } else {
                    noreadmsgtxt.setVisibility(View.VISIBLE);
                }
            } else {
                noreadmsgtxt.setVisibility(View.GONE);
            }
        }
        // Full screen is applied first. On devices with a navigation bar it is switched off again
        // and the navigation bar is coloured black; both branches of the check do the same thing.
        immersionBar8
                .fullScreen(true)
                .init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar8.getBarParams().fullScreen) {
                immersionBar8
                        .fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar8
                        .fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // Only the opened callback acts. Making the drawer view clickable lets it consume taps on
        // its empty areas, so they do not reach the page underneath.
        mainSideLay.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // A non-empty stored token counts as logged in: the drawer header shows the user's name,
        // avatar, level and location, and the menu icon is replaced by the round avatar. Without a
        // token only the menu icon shows.
        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
            LitePanUserModel userModel = LitePal.findFirst(LitePanUserModel.class);
            keepAccount = SharedPreferenceStore.getInstance(NewQualityActivity.this).getString("keepAccount");
            String userNickName = userModel.getUserNickName();
            String realName = userModel.getRealName();
            String userPhoneAccount = userModel.getUserPhone();
            // Display name fallback: nickname, then real name, then the masked phone number. If
            // all three are empty the label keeps its layout text.
            if (!TextUtils.isEmpty(userNickName)) {
                tvLoginRegister.setText(userNickName);
            } else {
                if (!TextUtils.isEmpty(realName)) {
                    tvLoginRegister.setText(realName);
                } else {
                    if (!TextUtils.isEmpty(userPhoneAccount)) {
                        // Keeps the first three and the last four characters of an 11-digit
                        // number: 13812345678 becomes 138****5678.
                        String frontPhone = userPhoneAccount.substring(0, 3);
                        String backPhone = userPhoneAccount.substring(7, userPhoneAccount.length());
                        String allPhone = frontPhone + "****" + backPhone;
                        tvLoginRegister.setText(allPhone);
                    }
                }
            }
            ImageLoader.loadImage(NewQualityActivity.this, userModel.getUserIcon(), imgUser, true);
            ImageLoader.loadImage(NewQualityActivity.this, userModel.getUserIcon(), imgUserTitle, true);
            //显示圆形头像
            imgUserTitle.setVisibility(View.VISIBLE);
            //影藏

            includeTitleItemBtnLeft.setVisibility(View.GONE);
            loginGetMore.setVisibility(View.GONE);
            layUserLeave.setVisibility(View.GONE);
            // The level is the constant "2" here, so only the second-level case runs: leave_2
            // icon, two level marks shown and the third hidden.
            String userLabelLevle = "2";
            switch (userLabelLevle) {
                case "0":
                    imagUserLeave.setImageResource(R.drawable.leave_0);
                    leavealllay.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    imagUserLeave.setImageResource(R.drawable.leave_1);
                    leave1.setVisibility(View.VISIBLE);
                    leave2.setVisibility(View.INVISIBLE);
                    leave3.setVisibility(View.INVISIBLE);
                    leavealllay.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    imagUserLeave.setImageResource(R.drawable.leave_2);
                    leave1.setVisibility(View.VISIBLE);
                    leave2.setVisibility(View.VISIBLE);
                    leave3.setVisibility(View.INVISIBLE);
                    leavealllay.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    imagUserLeave.setImageResource(R.drawable.leave_3);
                    leave1.setVisibility(View.VISIBLE);
                    leave2.setVisibility(View.VISIBLE);
                    leave3.setVisibility(View.VISIBLE);
                    leavealllay.setVisibility(View.VISIBLE);
                    break;
            }
            layLocation.setVisibility(View.VISIBLE);
            // The chosen city name shows only when a default area code is stored. Otherwise the
            // label reads the nationwide default.
            String allLocationDefault = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
            String currentLocationName = "全国";
            // If reading the saved city throws, currentLocationName keeps its nationwide default.
            try {
                currentLocationName = SharedPreferenceStore.getInstance(this).getString("selectedlocationctiy");
            } catch (Exception ex) {

            }
            if (TextUtils.isEmpty(allLocationDefault)) {
                tvLocation.setText("全国");
            } else {
                tvLocation.setText(currentLocationName);
            }
            //关闭登录事件
            clicktologinlay.setClickable(false);
            clicktologinlay.setEnabled(false);
        } else {
            imgUserTitle.setVisibility(View.GONE);
            includeTitleItemBtnLeft.setVisibility(View.VISIBLE);
        }
        mainSideLay.setView(bannerimage);
        // Created empty here and filled by showTopTitle and addTab, one page view and one scroll
        // view per tab in tab order.
        pageViews = new ArrayList<>();
        scrollViews = new ArrayList<>();
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). Any
        // upward collapse gives a negative offset and disables it. The state is not changed while
        // a refresh is running, so an active spinner is not cut off.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verOff) {
                if (!swipelay.isRefreshing()) {
                    if (verOff >= 0) {
                        swipelay.setEnabled(true);
                    } else {
                        swipelay.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Appends the activities tab and its page after the service tabs. position must equal the
     * number of tabs already added, which is topTitles.size() as passed by showTopTitle, because
     * the new tab is looked up again by that child index.
     */
    private void addTab(int position) {
        //动态生成Tab
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        // Inflated without a parent, so the weighted LayoutParams are set by hand; weight 1 gives
        // every tab an equal share of the row.
        View tabView = LayoutInflater.from(this).inflate(R.layout.homepage_tab_layout, null);
        tabView.setLayoutParams(layoutParams);
        middleTabLay.addView(tabView);
        TextView title = middleTabLay.getChildAt(position).findViewById(R.id.title_tab_id);
        title.setText("活动");
        bindTabClick(position);
        View hotView = LayoutInflater.from(this).inflate(R.layout.quality_viewpager_hot, null);
        hotRecyclerView = hotView.findViewById(R.id.hot_recyclerview);
        noMoreDataView = hotView.findViewById(R.id.no_more_data);
        ptrFrame = hotView.findViewById(R.id.ptrClassicFrameLayout);
        // This page only pages downward. Pull-to-refresh for the whole screen is handled by
        // swipelay and onRefreshData.
        ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The flag is set before the request so that showActivities treats the response as
                // an extra page: it appends it and advances hotPageIndex.
                loadingMore = true;
                Log.e("aaa", "indexMonthPager = " + hotPageIndex);
                if (TextUtils.isEmpty(keepLocation)) {
                    presenter.loadActivities("", hotPageIndex, pageSize, apiUtil, NewQualityActivity.this, loadingPop);
                } else {
                    presenter.loadActivities(keepLocation, hotPageIndex, pageSize, apiUtil, NewQualityActivity.this, loadingPop);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                return super.checkCanDoLoadMore(ptrFrameLayout, view, view2);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
        // The adapter starts empty; the first-page response from the request at the end of this
        // method fills it through setNewData.
        ArrayList<NewActivityBeanDataModel.ResultBean> activityList = new ArrayList<>();
        hotAdapter = new NewQualityHotAdapter(activityList, this);
        hotRecyclerView.setAdapter(hotAdapter);
        NestedScrollView scrollView = hotView.findViewById(R.id.scroll_view);
        // The tab bar background switches colour once this page is scrolled down at all and
        // switches back at the top. onPageSelected applies the same rule when pages change.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 0) {
                    middleTabLay.setBackgroundColor(getResources().getColor(R.color.a));
                } else {
                    middleTabLay.setBackgroundColor(getResources().getColor(R.color.homepage_background_color));
                }
            }
        });

        // Added last, so this page and its scroll view get index topTitles.size(), matching the
        // tab index passed in.
        pageViews.add(hotView);
        scrollViews.add(scrollView);

        // First page of activities for the stored area, or for all areas when none is stored.
        if (TextUtils.isEmpty(keepLocation)) {
            presenter.loadActivities("", firstPage, pageSize, apiUtil, this, loadingPop);
        } else {
            presenter.loadActivities(keepLocation, firstPage, pageSize, apiUtil, this, loadingPop);
        }
    }

    /**
     * Installs all pages at once, so it must run after every tab page, including the activities
     * page, has been added to pageViews.
     */
    private void setupViewPager(List<View> pageViews) {
        QualityViewPagerAdapter qualityViewPagerAdapter = new QualityViewPagerAdapter(pageViews);
        mViewPager.setAdapter(qualityViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with swipes and recolours the tab bar according to how
                // far the newly shown page is scrolled, since each page keeps its own scroll
                // position.
                selectTab(position);
                NestedScrollView scrollView = scrollViews.get(position);
                if (scrollView.getScrollY() == 0) {
                    middleTabLay.setBackgroundColor(getResources().getColor(R.color.homepage_background_color));
                }else{
                    middleTabLay.setBackgroundColor(getResources().getColor(R.color.a));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Re-reads the stored area code and asks for both banner types: 102 fills the header banner
     * and 103 the drawer banner in showBanners.
     */
    private void requestTabData() {
        keepLocation = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        String location = TextUtils.isEmpty(keepLocation) ? "" : keepLocation;
        LogUtils.debug("活动列表首页---------" + location);
        if (TextUtils.isEmpty(keepLocation)) {
            presenter.loadBanners(apiUtil, this, 1, 102, "", 0);
            presenter.loadBanners(apiUtil, this, 1, 103, "", 0);
        } else {
            presenter.loadBanners(apiUtil, this, 1, 102, location, 0);
            presenter.loadBanners(apiUtil, this, 1, 103, location, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's countdown and unregisters both receivers registered in initData. The
        // ad dialog is dismissed so its window is not left attached to a destroyed activity.
        super.onDestroy();
        //页面销毁停止倒计时
        if (hotAdapter != null) {
            hotAdapter.stopCountdown();
        }
        this.unregisterReceiver(apkDownloadReceiver);
        unregisterReceiver(userStateReceiver);
        if (adDialog != null) {
            adDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // onResume restarts the countdown that onPause stopped.
        super.onResume();
        //页面恢复时重启倒计时
        if (hotAdapter != null) {
            hotAdapter.startCountdown();
        }
        // The customer-service entry is shown only when a login token is stored.
        if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
            callliaotiannewlayservice.setVisibility(View.GONE);
        } else {
            callliaotiannewlayservice.setVisibility(View.VISIBLE);
        }
        // Every resume asks again for the ad and both banners. The version check runs only until a
        // response has set updateChecked.
        requestAdvertisement();
        requestTabData();
        // Skipped once showAppUpdate has run, so the update dialog is not requested again on each
        // return to this screen.
        if (!updateChecked) {
            requestAppVersion();
        }
        if (LitePal.findFirst(LitePanUserModel.class) != null) {
            LitePanUserModel litePanUserModel = LitePal.findFirst(LitePanUserModel.class);
            if (EMClient.getInstance().chatManager().getConversation(litePanUserModel.getKeepHouseHxAccount()) != null) {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(litePanUserModel.getKeepHouseHxAccount());
                noreadmsgtxt.setText(String.valueOf(conversation.getUnreadMsgCount()));
                //如果是0那么不显示
                if (TextUtils.equals(String.valueOf(conversation.getUnreadMsgCount()), "0")) {
                    noreadmsgtxt.setVisibility(View.GONE);
                } else {
                    noreadmsgtxt.setVisibility(View.VISIBLE);
                }
            } else {
                noreadmsgtxt.setVisibility(View.GONE);
            }
        }
    }

    //请求广告
    private void requestAdvertisement() {
        // The application's retry count is sent as the last request argument and then reset to 0,
        // so only the first advertisement request after it was set carries it.
        int apiKey = MyAppLication.getInstance().getRetryCount();
        if (TextUtils.isEmpty(keepLocation)) {
            presenter.loadBanners(apiUtil, this, 3, 303, "", apiKey);
        } else {
            presenter.loadBanners(apiUtil, this, 3, 303, keepLocation, apiKey);
        }
        MyAppLication.getInstance().setRetryCount(0);
    }

    @Override
    protected void onPause() {
        // Pairs with onResume: the countdown runs only while the screen is in the foreground.
        super.onPause();
        //页面暂停时停止倒计时
        if (hotAdapter != null) {
            hotAdapter.stopCountdown();
        }
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Hands swipelay to the base class, which calls onRefreshData on pull-to-refresh. Then it
        // requests the service titles; showTopTitle builds every tab from that response.
        setSwipeRefreshLayout(swipelay);
        presenter.loadTopTitle(apiUtil, this, loadingPop);
    }

    @Override
    protected void onViewCreated() {
    }

    /**
     * Dispatches on the "ismychatactivity" extra, not on the intent action: login redraws the
     * drawer profile, logout and the web-view key finish this screen, avatar updates reload name
     * and icon, new messages refresh the unread badge, and a tab-switch request selects the tab
     * whose service id matches.
     */
    class UserStateReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Handles the login-from-broadcast case, but only if the application already holds
                // a user token; otherwise the broadcast is ignored.
                if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "bywxlogin")) {
                    if (!TextUtils.isEmpty(MyAppLication.getInstance().getUserToken())) {
                        LitePanUserModel userModel = LitePal.findFirst(LitePanUserModel.class);
                        // The account id from the broadcast is stored in preferences under
                        // "keepAccount" as well as in the field.
                        keepAccount = intent.getStringExtra("userId");
                        LogUtils.debug("接收到的账号------------------" + keepAccount);
                        SharedPreferenceStore.getInstance(NewQualityActivity.this).putValue("keepAccount", keepAccount);
                        // The phone number is set first and then replaced by the name fallback
                        // below when any of its values is non-empty.
                        tvLoginRegister.setText(userModel.getUserPhone());
                        String userNickName = userModel.getUserNickName();
                        String realName = userModel.getRealName();
                        String userPhoneAccount = userModel.getUserPhone();
                        if (!TextUtils.isEmpty(userNickName)) {
                            tvLoginRegister.setText(userNickName);
                        } else {
                            if (!TextUtils.isEmpty(realName)) {
                                tvLoginRegister.setText(realName);
                            } else {
                                if (!TextUtils.isEmpty(userPhoneAccount)) {
                                    String frontPhone = userPhoneAccount.substring(0, 3);
                                    String backPhone = userPhoneAccount.substring(7, userPhoneAccount.length());
                                    String allPhone = frontPhone + "****" + backPhone;
                                    tvLoginRegister.setText(allPhone);
                                }
                            }
                        }
                        loginGetMore.setVisibility(View.GONE);
                        layUserLeave.setVisibility(View.GONE);
                        // The level here is the constant "3", so only the third-level case runs,
                        // with all three marks visible.
                        String userLabelLevle = "3";
                        switch (userLabelLevle) {
                            case "0":
                                imagUserLeave.setImageResource(R.drawable.leave_0);
                                leavealllay.setVisibility(View.INVISIBLE);
                                break;
                            case "1":
                                imagUserLeave.setImageResource(R.drawable.leave_1);
                                leave1.setVisibility(View.VISIBLE);
                                leave2.setVisibility(View.INVISIBLE);
                                leave3.setVisibility(View.INVISIBLE);
                                leavealllay.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                imagUserLeave.setImageResource(R.drawable.leave_2);
                                leave1.setVisibility(View.VISIBLE);
                                leave2.setVisibility(View.VISIBLE);
                                leave3.setVisibility(View.INVISIBLE);
                                leavealllay.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                imagUserLeave.setImageResource(R.drawable.leave_3);
                                leave1.setVisibility(View.VISIBLE);
                                leave2.setVisibility(View.VISIBLE);
                                leave3.setVisibility(View.VISIBLE);
                                leavealllay.setVisibility(View.VISIBLE);
                                break;
                        }

                        layLocation.setVisibility(View.VISIBLE);
                        String allLocationDefault = SharedPreferenceStore.getInstance(NewQualityActivity.this).getString("allkeeplocationdefault");
                        String currentLocationName = "全国";
                        try {
                            currentLocationName = SharedPreferenceStore.getInstance(NewQualityActivity.this).getString("selectedlocationctiy");
                        } catch (Exception ex) {

                        }
                        if (TextUtils.isEmpty(allLocationDefault)) {
                            tvLocation.setText("全国");
                        } else {
                            tvLocation.setText(currentLocationName);
                        }
                        //关闭登录事件
                        clicktologinlay.setClickable(false);
                        clicktologinlay.setEnabled(false);
                        ImageLoader.loadImage(NewQualityActivity.this, userModel.getUserIcon(), imgUser, true);
                        ImageLoader.loadImage(NewQualityActivity.this, userModel.getUserIcon(), imgUserTitle, true);
                        //显示圆形头像
                        imgUserTitle.setVisibility(View.VISIBLE);
                        //影藏
                        includeTitleItemBtnLeft.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "newLoginout")) {
                    // Both the logout broadcast and the web-view broadcast simply close this
                    // screen.
                    finish();
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "fromwebviewkeynew")) {
                    finish();
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "locationkey")) {

                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "updateusericon")) {
                    // Reloads the stored user and redraws only the name and both avatar images,
                    // with the same name fallback as at login.
                    LitePanUserModel userModel = LitePal.findFirst(LitePanUserModel.class);
                    String userNickNamenew = userModel.getUserNickName();
                    String realNamenew = userModel.getRealName();
                    String userPhoneAccountnew = userModel.getUserPhone();
                    if (!TextUtils.isEmpty(userNickNamenew)) {
                        tvLoginRegister.setText(userNickNamenew);
                    } else {
                        if (!TextUtils.isEmpty(realNamenew)) {
                            tvLoginRegister.setText(realNamenew);
                        } else {
                            if (!TextUtils.isEmpty(userPhoneAccountnew)) {
                                String frontPhone = userPhoneAccountnew.substring(0, 3);
                                String backPhone = userPhoneAccountnew.substring(7, userPhoneAccountnew.length());
                                String allPhone = frontPhone + "****" + backPhone;
                                tvLoginRegister.setText(allPhone);
                            }
                        }
                    }
                    ImageLoader.loadImage(NewQualityActivity.this, userModel.getUserIcon(), imgUser, true);
                    ImageLoader.loadImage(NewQualityActivity.this, userModel.getUserIcon(), imgUserTitle, true);
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "receivenewmsgdata")) {
                    //新消息
                    if (LitePal.findFirst(LitePanUserModel.class) != null) {
                        // Same unread-badge refresh as in initData and onResume.
                        LitePanUserModel litePanUserModel = LitePal.findFirst(LitePanUserModel.class);
                        if (EMClient.getInstance().chatManager().getConversation(litePanUserModel.getKeepHouseHxAccount()) != null) {
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(litePanUserModel.getKeepHouseHxAccount());
                            noreadmsgtxt.setText(String.valueOf(conversation.getUnreadMsgCount()));
                            //如果是0那么不显示
                            if (TextUtils.equals(String.valueOf(conversation.getUnreadMsgCount()), "0")) {
                                noreadmsgtxt.setVisibility(View.GONE);
                            } else {
                                noreadmsgtxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            noreadmsgtxt.setVisibility(View.GONE);
                        }
                    }
                } else if (TextUtils.equals(intent.getStringExtra("ismychatactivity"), "switchlabelstr")) {
                    //服务标签切换
                    LogUtils.debug("拿到的服务标签id----------" + intent.getStringExtra("serviceIdkeywnew"));
                    // Each service tab whose id equals the requested id is selected. A duplicate
                    // id would select the last matching tab, since the loop does not stop at the
                    // first match.
                    String switchid = intent.getStringExtra("serviceIdkeywnew");
                    if (topTitles != null && topTitles.size() > 0) {
                        for (int i = 0; i < topTitles.size(); i++) {
                            if (TextUtils.equals(topTitles.get(i).getServiceId(), switchid)) {
                                selectTab(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads versionName from the installed package and stores it under "myCurrentAppVersionName".
     * If the package lookup fails, the field stays "" and nothing is stored.
     */
    private void readAppVersion() {
        try {
            appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            SharedPreferenceStore.getInstance(this).putValue("myCurrentAppVersionName", appVersionName);
            LogUtils.debug("当前App的版本号是：===========" + appVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives in showAppUpdate.
     */
    private void requestAppVersion() {
        presenter.loadAppUpdate("Android", apiUtil, this, loadingPop);
    }

    /**
     * Service categories from the top-title response. It stays null until showTopTitle runs, so
     * every user of it checks for null or runs only after that.
     */
    private List<NewTopTitleModel.ResultBean> topTitles;

    /**
     * One scroll view per page, in pager order, read by onPageSelected to recolour the tab bar.
     */
    private List<NestedScrollView> scrollViews;

    /**
     * The advertisement dialog that is currently shown, if any. It is replaced on each new
     * advertisement and dismissed by jumps from the ad, by its close button and in onDestroy.
     */
    private AlertDialog adDialog;

    /**
     * Adapter of the activities page. It is created in addTab, so it stays null until the service
     * tabs have loaded; the lifecycle methods check for that.
     */
    private NewQualityHotAdapter hotAdapter;
    private RecyclerView hotRecyclerView;

    /**
     * Page views given to the pager, in the same order as the tab row children.
     */
    private List<View> pageViews;

    /**
     * One adapter per service tab, indexed like topTitles, so showQualityData can route a response
     * by its position.
     */
    private List<NewQualityAdapter> serviceAdapters;
    /**
     * Holds the button of the page built last; each page's click listener is attached to its own
     * button while the loop runs.
     */
    private Button otherServiceButton;

    /**
     * Index of the selected tab. Values below topTitles.size() are service tabs, and
     * topTitles.size() itself is the activities tab.
     */
    private int currentTab;
    private TextView noMoreDataView;
    private PtrClassicFrameLayout ptrFrame;
    /**
     * The result list of the last activities response.
     */
    private List<NewActivityBeanDataModel.ResultBean> activityData;

    /**
     * Requests the service list for one tab. position travels with the request so that
     * showQualityData fills serviceAdapters.get(position).
     */
    private void requestServiceList(int position) {
        if (TextUtils.isEmpty(keepLocation)) {
            presenter.loadQualityData(topTitles.get(position).getServiceId(), "", apiUtil, this, loadingPop, position);
        } else {
            presenter.loadQualityData(topTitles.get(position).getServiceId(), keepLocation, apiUtil, this, loadingPop, position);
        }
    }

    /**
     * Builds the whole pager from the service titles when the status code is "0" and the list is
     * non-empty. For each title it adds a tab, a page, an adapter and a data request under the
     * same index i. Then it appends the activities tab, installs the pager and selects the first
     * tab. An empty or failed response leaves the screen without tabs.
     */
    @Override
    public void showTopTitle(NewTopTitleModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            serviceAdapters = new ArrayList<>();
            if (model.getResult() != null) {
                if (model.getResult().size() > 0) {
                    topTitles = model.getResult();
                    // For each title at index i, the tab child, pageViews entry, scrollViews entry
                    // and serviceAdapters entry are all added at position i, which is what
                    // selectTab, onPageSelected and showQualityData rely on.
                    for (int i = 0; i < topTitles.size(); i++) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.weight = 1;
                        View tabView = LayoutInflater.from(this).inflate(R.layout.homepage_tab_layout, null);
                        tabView.setLayoutParams(layoutParams);
                        middleTabLay.addView(tabView);
                        TextView title = middleTabLay.getChildAt(i).findViewById(R.id.title_tab_id);
                        title.setText(topTitles.get(i).getFullName());
                        bindTabClick(i);
                        View view = LayoutInflater.from(this).inflate(R.layout.quality_viewpager_item, null);
                        RecyclerView jujia = view.findViewById(R.id.top_jujia_view_root);
                        otherServiceButton = view.findViewById(R.id.other_service_btn);
                        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
                        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                if (scrollY > 0) {
                                    middleTabLay.setBackgroundColor(getResources().getColor(R.color.a));
                                } else {
                                    middleTabLay.setBackgroundColor(getResources().getColor(R.color.homepage_background_color));
                                }
                            }
                        });
                        // Opening the other-services screen needs a login token; without one the
                        // login prompt is shown. The drawer is closed in either case.
                        otherServiceButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(NewQualityActivity.this).getString("aibicitoken"))) {
                                    Intent intent = new Intent(NewQualityActivity.this, NewOtherServiceActivity.class);
                                    intent.putExtra("otherservicedesckeynew", "");
                                    startActivity(intent);
                                } else {
                                    showLoginDialog("您还没有登录,现在登录?", "否", "是");
                                }
                                mainSideLay.closeDrawers();
                            }
                        });
                        // Each tab's adapter starts empty and is filled when its
                        // requestServiceList response arrives.
                        ArrayList<QualitydataModel.ResultBean> qualityList = new ArrayList<>();
                        NewQualityAdapter serviceAdapter = new NewQualityAdapter(R.layout.new_service_frag_item, qualityList, this);
                        serviceAdapters.add(serviceAdapter);
                        // The list does not scroll on its own, so the page's NestedScrollView
                        // scrolls it together with the rest of the page.
                        setFullyLinearLayout(jujia);
                        jujia.setAdapter(serviceAdapter);
                        pageViews.add(view);
                        scrollViews.add(scrollView);
                        requestServiceList(i);
                    }
                    // topTitles.size() equals the number of tabs added so far, so the activities
                    // tab becomes the last child and the last page.
                    addTab(topTitles.size());
                    setupViewPager(pageViews);
                    // Selects the first service tab. This needs the pager adapter set just above,
                    // because selectTab moves the pager.
                    selectTab(0);
                }
            }
        }
    }

    /**
     * Switches a list between a two-column grid (newType 2) and a single vertical column. oldType
     * 2 together with a non-grid newType clears gridMode. In both layouts the list does not scroll
     * itself: the enclosing NestedScrollView scrolls it.
     */
    public void setGridLayout(RecyclerView rv, int newType, int oldType) {
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, DeviceUtils.dpToPx(this, 10.0f), false);
        if (newType == 2) {
            GridLayoutManager gridLayoutManagerT = new GridLayoutManager(this, 2);
            gridLayoutManagerT.setSmoothScrollbarEnabled(true);
            gridLayoutManagerT.setAutoMeasureEnabled(true);
            rv.setLayoutManager(gridLayoutManagerT);
            if (!gridMode) {
                gridMode = true;
            }
        } else {
            if (oldType == 2) {
                gridMode = false;
            }
            // Vertical scrolling is turned off so the RecyclerView lays out all its rows and the
            // surrounding scroll view does the scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            rv.setLayoutManager(layoutManager);
        }
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);
        rv.setHasFixedSize(true);
    }

    /**
     * Gives a service list a vertical, non-scrolling layout manager so the whole list lays out
     * inside the page's NestedScrollView.
     */
    public void setFullyLinearLayout(RecyclerView rv) {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        fullyLinearLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(fullyLinearLayoutManager);
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);
        rv.setHasFixedSize(true);
    }

    @Override
    public void showQualityData(QualitydataModel model, int position) {
        // The refresh spinner stops whether or not the response succeeded.
        swipelay.setRefreshing(false);
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            if (model.getResult() != null) {
                List<QualitydataModel.ResultBean> qualityList = model.getResult();
                for (int i = 0; i < qualityList.size(); i++) {
                    // set(i, get(i)) puts each element back in place and returns it, so every item
                    // is marked with item type 2 before it reaches the adapter.
                    qualityList.set(i, qualityList.get(i)).setItemType(2);
                }
                // position comes from the request made for that tab, so a response can arrive in
                // any order and still fill the right list.
                NewQualityAdapter serviceAdapter = serviceAdapters.get(position);
                serviceAdapter.setNewData(qualityList);
                // Tabs 0 to 3 get fixed keywords by position. A tab at index 4 or higher keeps
                // whatever keyword its adapter already had.
                switch (position) {
                    case 0:
                        serviceAdapter.setKeyword("JK");
                        break;
                    case 1:
                        serviceAdapter.setKeyword("CX");
                        break;
                    case 2:
                        serviceAdapter.setKeyword("JY");
                        break;
                    case 3:
                        serviceAdapter.setKeyword("JJ");
                        break;
                }

            }
        }
    }

    /**
     * Handles both first-page and load-more responses for the activities tab, told apart by
     * loadingMore. Full pages use the two-column grid, short pages on first load use a single
     * column, and any page shorter than pageSize turns load-more off. Example with pageSize 10: a
     * first load of 10 items shows a grid with load-more on; a later load-more of 3 items appends
     * them, advances hotPageIndex to 3, turns load-more off and shows the no-more toast.
     */
    @Override
    public void showActivities(NewActivityBeanDataModel data) {
        // The load-more footer is closed first, whatever the response holds.
        ptrFrame.refreshComplete();
        activityData = data.getResult();
        // A null result counts as 0 items, so the branches below never iterate a null list.
        int dataSize = activityData == null ? 0 : activityData.size();
        // Captured before loadingMore is cleared, so the end-of-data toast appears only for a
        // load-more that came back short.
        boolean wasLoadingMore = loadingMore;
        if (loadingMore) {
            Log.e("aaa", "handlerPage = " + hotPageIndex);
            // Advanced only once a load-more response has arrived, so a request that gets no
            // response asks for the same page again next time.
            hotPageIndex++;
            loadingMore = false;
            for (int i = 0; i < dataSize; i++) {
                activityData.set(i, activityData.get(i)).setItemType(2);
            }
            // Pages added by load-more follow a full first page, so the list is kept in the
            // two-column grid and new items are marked type 2 to match.
            setGridLayout(hotRecyclerView, 2, 1);
            if (dataSize > 0) {
                hotAdapter.addData(activityData);
            }
        } else {
            // Any non-load-more response resets paging: the next load-more asks for page 2 again.
            swipelay.setRefreshing(false);
            hotPageIndex = 2;
            // An empty first page shows the no-more view, switches to a single column and clears
            // the adapter. The early return skips the load-more mode update below, so the mode set
            // earlier stays in place.
            if (dataSize == 0) {
                noMoreDataView.setVisibility(View.VISIBLE);
                for (int i = 0; i < dataSize; i++) {

                    activityData.set(i, activityData.get(i)).setItemType(1);
                }
                setGridLayout(hotRecyclerView, 1, 2);
                hotAdapter.setNewData(activityData);
                return;
            } else if (dataSize < pageSize) {
                for (int i = 0; i < activityData.size(); i++) {
                    activityData.set(i, activityData.get(i)).setItemType(1);
                }
                setGridLayout(hotRecyclerView, 1, 2);
            } else {
                for (int i = 0; i < activityData.size(); i++) {
                    activityData.set(i, activityData.get(i)).setItemType(2);
                }
                setGridLayout(hotRecyclerView, 2, 1);
            }
            hotAdapter.setNewData(activityData);
        }
        // A page shorter than pageSize ends paging: load-more is disabled and the no-more view is
        // shown until a full first page turns it back on.
        if (dataSize < pageSize) {
            ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
            noMoreDataView.setVisibility(View.VISIBLE);
            if (wasLoadingMore) {
                ToastUtil.show("没有更多数据了");
            }
        } else {
            noMoreDataView.setVisibility(View.GONE);
            ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        }
    }

    /**
     * Compares the server's version with the version stored by readAppVersion and opens the update
     * dialog only when DecimalMath.compare returns 1 for the two values parsed as BigDecimal. A
     * missing result or an empty version on either side shows nothing. updateChecked is set in
     * every case, so onResume does not ask again.
     */
    @Override
    public void showAppUpdate(NewMyAppUpdateModel entity) {
        String current_version = SharedPreferenceStore.getInstance(NewQualityActivity.this).getString("myCurrentAppVersionName");
        updateChecked = true;
        if (entity.getResult() != null) {
            int forceflag = entity.getResult().getForced();
            String newVersion = entity.getResult().getNewVersion();
            String apkUrl = entity.getResult().getLinkUrl();
            String contentStr = entity.getResult().getDescription();
            if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(current_version)) {
                if (DecimalMath.compare(new BigDecimal(newVersion), new BigDecimal(current_version)) == 1) {
                    showUpdateDialog(forceflag, newVersion, contentStr, apkUrl);
                }
            }
        }
    }

    private ArrayList<String> homeBannerImageUrls;
    @BindView(R.id.new_banner_image_service)
    ConvenientBanner bannerimage;
    //首页轮播图
    @BindView(R.id.new_banner_image_service_lay)
    CardView newbannderiamgeactivity;
    //首页轮播图
    @BindView(R.id.new_banner_image_service_homepage)
    ConvenientBanner newbannderavtivity;
    private List<NewBannerModel.ResultBean> homeBanners;

    /**
     * Routes a banner response by the type passed with its request: 102 fills the header banner in
     * the card, 103 the drawer banner, and 303 opens the first entry as the advertisement dialog.
     */
    @Override
    public void showBanners(NewBannerModel entity, int type) {
        switch (type) {
            case 102:
                // Stored for reference, while click handling uses the list passed to
                // setBannerClick.
                banners = entity.getResult();
                bannerImageUrls = new ArrayList<>();
                bannerImageUrls.clear();
                //设置banner值
                if (entity != null && entity.getResult().size() > 0) {
                    newbannderiamgeactivity.setVisibility(View.VISIBLE);
                    for (int i = 0; i < entity.getResult().size(); i++) {
                        bannerImageUrls.add(entity.getResult().get(i).getPictureUrl());
                    }
                } else {
                    newbannderiamgeactivity.setVisibility(View.GONE);
                }
                BannerConfigurer.setupBanner(newbannderavtivity, bannerImageUrls, context);
                // Looping is turned off for a single image (fewer than 2 entries), so one picture
                // does not cycle onto itself.
                if (entity.getResult().size() < 2) {
                    newbannderavtivity.setCanLoop(false);
                } else {
                    newbannderavtivity.setCanLoop(true);
                }
                //统计服务ID    RM热门    JK健康 JJ居家 JY教育 CX出行
                String tabNameId = "";
                String label = "";
                // The statistics tag follows the pager page that is current when the response
                // arrives. Page 4 and higher stay empty except for the case listed.
                if (mViewPager != null) {
                    switch (mViewPager.getCurrentItem()) {
                        case 0:
                            //健康
                            tabNameId = "JK";
                            label = "健康页banner";
                            break;
                        case 1:
                            //出行
                            tabNameId = "CX";
                            label = "出行页banner";
                            break;
                        case 2:
                            //教育
                            tabNameId = "JY";
                            label = "教育页banner";
                            break;
                        case 3:
                            //居家
                            tabNameId = "JJ";
                            label = "居家页banner";
                            break;
                        case 4:
                            //热门
                            tabNameId = "RM";
                            label = "热门页banner";
                            break;
                    }
                }
                // Clicks on this banner are reported with the tab tag chosen above and the trace
                // flow "banner".
                setBannerClick(newbannderavtivity, entity.getResult(), tabNameId, "banner", label);
                break;
            case 103:
                //抽屉页的banner
                homeBanners = entity.getResult();
                // Drawer banner: shown and configured only when there are entries; otherwise the
                // view is hidden and no click listener is attached.
                homeBannerImageUrls = new ArrayList<>();
                homeBannerImageUrls.clear();
                if (entity != null & entity.getResult().size() > 0) {
                    bannerimage.setVisibility(View.VISIBLE);
                    for (int i = 0; i < entity.getResult().size(); i++) {
                        homeBannerImageUrls.add(entity.getResult().get(i).getPictureUrl());
                    }
                    BannerConfigurer.setupBanner(bannerimage, homeBannerImageUrls, this);
                    if (entity.getResult().size() < 2) {
                        bannerimage.setCanLoop(false);
                    } else {
                        bannerimage.setCanLoop(true);
                    }
                    setBannerClick(bannerimage, entity.getResult(), "CT", "007", "抽屉页banner");
                } else {
                    bannerimage.setVisibility(View.GONE);
                }
                break;
            case 303:
                // Only the first entry of an advertisement response is shown.
                if (entity != null && entity.getResult().size() > 0) {
                    showAdvertisementDialog(entity.getResult().get(0));
                }
                break;
        }
    }

    /**
     * Shows one advertisement as a non-cancelable centered dialog whose image runs the entry's
     * jump configuration. A dialog that is already open is dismissed first, so only one
     * advertisement is ever on screen.
     */
    private void showAdvertisementDialog(NewBannerModel.ResultBean advertiseInfo) {
        //定义一个弹出框对象
        if (adDialog != null) {
            adDialog.dismiss();
        }
        adDialog = new AlertDialog.Builder(this).create();
        View inflateView = this.getLayoutInflater().inflate(R.layout.advertisement_dialog_layout, null);
        adDialog.setView(inflateView);
        // The window's content is replaced with the advertisement layout after show(). The close
        // and image views are then looked up through the dialog, so they come from that layout.
        adDialog.show();
        adDialog.getWindow().setContentView(R.layout.advertisement_dialog_layout);
        Window window = adDialog.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.advertisement_dialog_style);
        //设置背景色
        window.setBackgroundDrawableResource(R.color.C100);
        //设置位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Back and outside taps are both blocked, so the dialog closes only through the close
        // button or a jump that dismisses it.
        adDialog.setCancelable(false);
        adDialog.setCanceledOnTouchOutside(false);
        ImageView closeImg = adDialog.findViewById(R.id.close_btn);
        ImageView dialogImg = adDialog.findViewById(R.id.dialog_img);
        ViewGroup.LayoutParams layoutParams = dialogImg.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogImg.setLayoutParams(layoutParams);
        String imagUrl = advertiseInfo.getPictureUrl();
        ImageLoader.loadImage(NewQualityActivity.this, imagUrl, dialogImg, true);
        advertiseInfo.getBusinessAdvertiseId();
        // The jump code, target value and login requirement are captured once here, so a tap on
        // the image uses the values of the entry this dialog was built for.
        int afterOpenTag = advertiseInfo.getAppJumpConfig().getCode();
        String urlAndServiceTitle = advertiseInfo.getAppJumpConfig().getTradeValue();
        int isNeedLogin = advertiseInfo.getHasLoginLimit();
        dialogImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 marks the click as coming from the advertisement dialog, so the jump
                // handler dismisses it before leaving.
                handleJumpConfig(afterOpenTag, urlAndServiceTitle, isNeedLogin, 2);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adDialog.dismiss();
            }
        });
    }

    /**
     * Binds banner clicks to the entries list passed in: the click position indexes that list to
     * get its jump settings, then the drawer closes and the click is reported with the given tags.
     */
    private void setBannerClick(ConvenientBanner convenientBanner, List<NewBannerModel.ResultBean> banners, String tabNameId, String traceFlow, String label) {
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //进行跳转
                int afterOpenTag = banners.get(position).getAppJumpConfig().getCode();
                String urlAndServiceTitle = banners.get(position).getAppJumpConfig().getTradeValue();
                int isNeedLogin = banners.get(position).getHasLoginLimit();
                // Type 1 marks a banner click; the dialog-dismiss steps in the jump handler are
                // then skipped for most codes.
                handleJumpConfig(afterOpenTag, urlAndServiceTitle, isNeedLogin, 1);
                //关闭抽屉页
                mainSideLay.closeDrawers();
                //统计
                EventReporter.reportEvent(NewQualityActivity.this, 0, "", tabNameId, traceFlow, label);
            }
        });
    }

    // type 为 2 时来自广告弹窗，跳转前先关闭弹窗
    private void handleJumpConfig(int code, String tradeValue, int hasLogin, int type) {
        // Codes 301 to 305, 308 and 313 open nothing and only close the advertisement for type 2.
        // 306 opens an order detail, 307 a scheme detail, 309 the member center, 310 a membership
        // card, 311 an activity link, 312 a service detail and 314 an activity page. With hasLogin
        // 1 a stored token is required first, and without one the login prompt appears instead.
        switch (code) {
            case 301:
                if (type == 2) {
                    if (adDialog != null) {
                        adDialog.dismiss();
                    }
                }
                break;
            case 302:
                if (type == 2) {
                    if (adDialog != null) {
                        adDialog.dismiss();
                    }
                }
                break;
            case 303:
                if (type == 2) {
                    if (adDialog != null) {
                        adDialog.dismiss();
                    }
                }
                break;
            case 304:
                if (type == 2) {
                    if (adDialog != null) {
                        adDialog.dismiss();
                    }
                }
                break;
            case 305:
                if (type == 2) {
                    if (adDialog != null) {
                        adDialog.dismiss();
                    }
                }
                break;
            case 306:
                if (type == 2) {
                    // hasLogin 1 means the jump needs a token; any other value opens the target
                    // directly.
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            if (adDialog != null) {
                                adDialog.dismiss();
                            }
                            openOrderDetail(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        openOrderDetail(tradeValue);
                    }
                } else {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            openOrderDetail(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        openOrderDetail(tradeValue);
                    }
                }
                break;
            case 307:
                if (type == 2) {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            if (adDialog != null) {
                                adDialog.dismiss();
                            }
                            openSchemeDetail(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        openSchemeDetail(tradeValue);
                    }
                } else {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            if (adDialog != null) {
                                adDialog.dismiss();
                            }
                            openSchemeDetail(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        openSchemeDetail(tradeValue);
                    }
                }
                break;
            case 308:
                if (type == 2) {
                    if (adDialog != null) {
                        adDialog.dismiss();
                    }
                }
                break;
            case 309:
                if (type == 2) {
                    // Code 309 checks the token regardless of hasLogin. After opening the member
                    // center it sends the card-purchase broadcast to other listeners.
                    if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        Intent openIntent = new Intent(this, NewVipUserCenterActivity.class);
                        openIntent.putExtra("url", tradeValue);
                        startActivity(openIntent);
                        Intent updateintent = new Intent();
                        updateintent.setAction("com.aibici.buyvipcardsuccesskeynew");
                        sendBroadcast(updateintent);
                    } else {
                        showLoginDialog("您还没有登录,现在登录?", "否", "是");
                    }
                } else {
                    if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                        Intent openIntent = new Intent(this, NewVipUserCenterActivity.class);
                        openIntent.putExtra("url", tradeValue);
                        startActivity(openIntent);
                        Intent updateintent = new Intent();
                        // 广播
                        updateintent.setAction("com.aibici.buyvipcardsuccesskeynew");
                        sendBroadcast(updateintent);
                    } else {
                        showLoginDialog("您还没有登录,现在登录?", "否", "是");
                    }
                }
                break;
            case 310:
                //vipCard
                if (type == 2) {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            if (adDialog != null) {
                                adDialog.dismiss();
                            }
                            openVipCard(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        openVipCard(tradeValue);
                    }
                } else {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            openVipCard(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        openVipCard(tradeValue);
                    }
                }
                break;
            case 311:
                //活动
                if (type == 2) {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            if (adDialog != null) {
                                adDialog.dismiss();
                            }
                            openActivityUrl(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        openActivityUrl(tradeValue);
                    }

                } else {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            openActivityUrl(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        openActivityUrl(tradeValue);
                    }
                }
                break;
            case 312:
                if (type == 2) {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            if (adDialog != null) {
                                adDialog.dismiss();
                            }
                            openServiceDetail(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        openServiceDetail(tradeValue);
                    }
                } else {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            openServiceDetail(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        openServiceDetail(tradeValue);
                    }
                }
                break;
            case 313:
                if (type == 2) {
                    if (adDialog != null) {
                        adDialog.dismiss();
                    }
                }
                break;
            case 314:
                if (type == 2) {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            if (adDialog != null) {
                                adDialog.dismiss();
                            }
                            openActivityWebView(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        openActivityWebView(tradeValue);
                    }
                } else {
                    if (hasLogin == 1) {
                        if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                            if (adDialog != null) {
                                adDialog.dismiss();
                            }
                            openActivityWebView(tradeValue);
                        } else {
                            showLoginDialog("您还没有登录,现在登录?", "否", "是");
                        }
                    } else {
                        if (adDialog != null) {
                            adDialog.dismiss();
                        }
                        openActivityWebView(tradeValue);
                    }
                }
                break;
        }
    }

    /**
     * Builds the activity page link from ApiEndpoints.userId plus the activity id in tradeValue. A
     * logged-in user's id is appended as userId; a guest gets an empty userId.
     */
    private void openActivityWebView(String tradeValue) {
        if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
            Intent actIntent = new Intent(this, NewActivityUseWebViewActivity.class);
            actIntent.putExtra("title", "");
            actIntent.putExtra("newserviceid", "");
            actIntent.putExtra("ACTIVITY_ID", tradeValue);
            // Guest form of the link: it ends with "&userId=" and no value.
            String url = ApiEndpoints.userId + "Areas/H5/Activity/index.html?loginType=1&activity=" + tradeValue + "&userId=";
            actIntent.putExtra("url", url);
            startActivity(actIntent);
        } else {
            LitePanUserModel mlitePanUserModel = LitePal.findFirst(LitePanUserModel.class);
            String accountKey = mlitePanUserModel.getUserid();
            Intent actIntent = new Intent(this, NewActivityUseWebViewActivity.class);
            actIntent.putExtra("title", "");
            actIntent.putExtra("newserviceid", "");
            actIntent.putExtra("ACTIVITY_ID", tradeValue);
            String url = ApiEndpoints.userId + "Areas/H5/Activity/index.html?loginType=1&activity=" + tradeValue + "&userId=" + accountKey;
            actIntent.putExtra("url", url);
            startActivity(actIntent);
        }
    }

    /**
     * Opens a service detail page whose link carries tradeValue as serviceId. The flag extra "1"
     * distinguishes it from the scheme page opened with "2".
     */
    private void openServiceDetail(String tradeValue) {
        Intent intent = new Intent(this, NewMyWebViewActivity.class);
        intent.putExtra("isendmsgflagkenwkey", "1");
        intent.putExtra("title", "");
        intent.putExtra("newserviceid", tradeValue);
        String url = ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + tradeValue;
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Treats tradeValue as a complete link that already has a query string and appends userId and
     * loginType to it. For a link ending "?id=5" and user 42 the result ends
     * "?id=5&userId=42&loginType=1"; a guest gets an empty userId.
     */
    private void openActivityUrl(String tradeValue) {
        if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
            Intent actIntent = new Intent(this, NewActivityUseWebViewActivity.class);
            actIntent.putExtra("title", "");
            actIntent.putExtra("url", tradeValue + "&userId=&loginType=1");
            actIntent.putExtra("ACTIVITY_ID", tradeValue);
            startActivity(actIntent);
        } else {
            LitePanUserModel mlitePanUserModel = LitePal.findFirst(LitePanUserModel.class);
            String accountKey = mlitePanUserModel.getUserid();
            Intent actIntent = new Intent(this, NewActivityUseWebViewActivity.class);
            actIntent.putExtra("title", "");
            String url = tradeValue + "&userId=" + accountKey + "&loginType=1";
            LogUtils.debug("活动地址问题-----------" + url);
            actIntent.putExtra("url", url);
            actIntent.putExtra("ACTIVITY_ID", tradeValue);
            startActivity(actIntent);
        }
    }

    /**
     * Passes tradeValue as the card id in a bundle to the membership-card screen.
     */
    private void openVipCard(String tradeValue) {
        Bundle bundle = new Bundle();
        bundle.putString("vipcardinfodatakeycardidnew", tradeValue);
        openActivityWithBundle(NewOpenVipCardActivity.class, bundle, false);
    }

    /**
     * Passes tradeValue as the service id in a bundle to the order-detail screen.
     */
    private void openOrderDetail(String tradeValue) {
        Bundle bundle = new Bundle();
        bundle.putString("neworderServiceId", tradeValue);
        openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class, bundle, false);
    }

    /**
     * Opens the scheme detail page with an empty requirement id and tradeValue as the solution id.
     */
    private void openSchemeDetail(String tradeValue) {
        Intent intent = new Intent(this, NewMyWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("newserviceid", "");
        intent.putExtra("isendmsgflagkenwkey", "2");
        intent.putExtra("soulationid", tradeValue);
        String url = ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId=" + tradeValue;
        intent.putExtra("url", url);
        LogUtils.debug("预约详情里面方案--------" + ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId=" + tradeValue);
        startActivity(intent);
    }

    /**
     * Two variants of the same dialog. forceflag 1 has no cancel text and quits the app on cancel;
     * any other value offers a "not now" button whose cancel does nothing. In both, the positive
     * button starts DownloadService, apkDownloadReceiver then drives the progress, and confirming
     * installs the downloaded file.
     */
    private void showUpdateDialog(int forceflag, String newVersion, String contentStr, String apkUrl) {
        if (forceflag == 1) {
            updateDialog = new NewUpdateDialog(activity) {
                @Override
                public NewUpdateInfo createInfo() {
                    NewUpdateInfo updateInfo = new NewUpdateInfo();
                    updateInfo.title = context.getResources().getString(R.string.UMUpdateTitle);
                    updateInfo.content = contentStr;
                    updateInfo.appVersion = newVersion;
                    updateInfo.okText = "现在更新";
                    updateInfo.hideDivider = true;
                    return updateInfo;
                }

                // A forced update cannot be skipped: cancelling shows a toast and exits the whole
                // app.
                @Override
                public void onCancel() {
                    ToastUtil.show("非常抱歉，您需要更新应用才能继续使用!");
                    ActivityStack.getInstance().exitApp(context);
                }

                // Runs once the download has finished and set updateApkFile; it hands the file to
                // the system installer.
                @Override
                public void onConfirm() {
                    if (updateApkFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(NewQualityActivity.this.activity, "com.demo.aibici.fileprovider", updateApkFile);// 获取Uri
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 添加一系列标记
                            intent.setDataAndType(uri, apkMimeType);
                            NewQualityActivity.this.startActivity(intent);
                        } else {
                            Uri uri = Uri.fromFile(updateApkFile);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(uri, apkMimeType);
                            NewQualityActivity.this.startActivity(intent);
                        }
                    } else {
                        ToastUtil.show("安装包损坏，请重新下载！");
                    }
                }
            };
            // The positive button starts the download and sets the progress bar to 0. Progress and
            // completion come back as broadcasts to apkDownloadReceiver, not through a callback.
            updateDialog
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtil.show("启动下载，请稍后...");
                            if (updateDialog != null) {
                                updateDialog.showProgress(0);
                            }
                            // The extras tell the service what to fetch (apkUrl), how to title it
                            // and that the result is an installer file for newVersion.
                            downloadIntent = new Intent(context,
                                    DownloadService.class);
                            downloadIntent.putExtra("downloadTitle",
                                    "示例App" + newVersion + "更新版本");
                            downloadIntent.putExtra("downloadUrl",
                                    apkUrl);
                            downloadIntent.putExtra("isApkFile",
                                    true);
                            downloadIntent.putExtra("appNewVersion",
                                    newVersion);
                            startService(downloadIntent);
                        }
                    })
                    .setNeutralListener(null)
                    .create().show();
        } else {
            // Optional update: the same download and install flow, with a cancel button.
            updateDialog = new NewUpdateDialog(activity) {
                @Override
                public NewUpdateInfo createInfo() {
                    NewUpdateInfo updateInfo = new NewUpdateInfo();
                    updateInfo.title = context.getResources().getString(R.string.UMUpdateTitle);
                    updateInfo.content = contentStr;
                    updateInfo.appVersion = newVersion;
                    updateInfo.okText = "现在更新";
                    updateInfo.cancelText = "暂不更新";
                    updateInfo.hideDivider = false;
                    return updateInfo;
                }

                // Cancelling an optional update does nothing, and the check is not repeated in
                // this session because updateChecked is already true.
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    LogUtils.debug("点击了安装---------------dev---------" + updateApkFile.exists());
                    if (updateApkFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(NewQualityActivity.this.activity, "com.demo.aibici.fileprovider", updateApkFile);// 获取Uri
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 添加一系列标记
                            intent.setDataAndType(uri, apkMimeType);
                            NewQualityActivity.this.startActivity(intent);
                        } else {
                            Uri uri = Uri.fromFile(updateApkFile);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(uri, apkMimeType);
                            NewQualityActivity.this.startActivity(intent);
                        }
                    } else {
                        ToastUtil.show("安装包损坏，请重新下载！");
                    }
                }
            };
            updateDialog
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtil.show("启动下载，请稍后...");
                            if (updateDialog != null) {
                                updateDialog.showProgress(0);
                            }
                            downloadIntent = new Intent(context,
                                    DownloadService.class);
                            downloadIntent.putExtra("downloadTitle",
                                    "示例App" + newVersion + "更新版本");
                            downloadIntent.putExtra("downloadUrl",
                                    apkUrl);
                            downloadIntent.putExtra("isApkFile",
                                    true);
                            downloadIntent.putExtra("appNewVersion",
                                    newVersion);
                            startService(downloadIntent);
                        }
                    })
                    .setNeutralListener(null)
                    .create().show();
        }
    }

    /**
     * Looks the tab up by child index, so the tab view for position must already be added to
     * middleTabLay. The click selects the matching page.
     */
    private void bindTabClick(final int position) {
        TextView title = middleTabLay.getChildAt(position).findViewById(R.id.title_tab_id);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
    }

    private TextView tabTitleView;

    /**
     * Resets every tab (the service tabs plus the activities tab, hence size()+1) to normal size
     * and no underline, moves the pager without animation and then enlarges, bolds and underlines
     * tab i. It relies on topTitles being set and on the tab row holding exactly
     * topTitles.size()+1 children.
     */
    public void selectTab(int i) {
        currentTab = i;
        // 服务标签之后还有一个“活动”标签，所以多循环一次
        for (int g = 0; g < topTitles.size() + 1; g++) {
            tabTitleView = middleTabLay.getChildAt(g).findViewById(R.id.title_tab_id);
            View lineView = middleTabLay.getChildAt(g).findViewById(R.id.line);
            tabTitleView.setTextColor(Color.parseColor("#2a2a2a"));
            tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabTitleView.getPaint().setFakeBoldText(false);
            lineView.setVisibility(View.INVISIBLE);

        }
        // Jumping without animation also fires onPageSelected when the page changes, which
        // recolours the tab bar for the new page.
        mViewPager.setCurrentItem(i, false);
        middleTabLay.getChildAt(i).findViewById(R.id.line).setVisibility(View.VISIBLE);
        TextView selectedTitle = middleTabLay.getChildAt(i).findViewById(R.id.title_tab_id);
        selectedTitle.setTextColor(Color.parseColor("#2a2a2a"));
        selectedTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        //加粗
        selectedTitle.getPaint().setFakeBoldText(true);
    }

    @BindView(R.id.quality_viewpager)
    ViewPager mViewPager;
    /**
     * Children are the tabs in pager order: one per service title, then the activities tab.
     */
    @BindView(R.id.middle_tab_lay)
    LinearLayout middleTabLay;
    @BindView(R.id.coordinator_view)
    CoordinatorLayout coordinatorLayout;
    /**
     * The side drawer. Most drawer entries close it after starting their screen.
     */
    @BindView(R.id.homepage_drawer)
    CustomDrawerLayout mainSideLay;
    //左边抽屉页
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.serce_imag)
    ImageView serceImag;
    @BindView(R.id.searche_edit)
    EditText searchEd;
    @BindView(R.id.searche_to_lay)
    RelativeLayout searchlay;
    @BindView(R.id.invitation_friend_layout)
    LinearLayout invitationLayout;
    @BindView(R.id.side_main_housekeep_lay)
    LinearLayout sideMainHousekeepLay;
    @BindView(R.id.side_main_myorders_lay)
    LinearLayout sidemainmyorderslay;
    @BindView(R.id.side_main_prize_lay)
    LinearLayout sideMainPrizeLay;
    @BindView(R.id.side_main_quality_lay)
    LinearLayout sideMainQualityLay;
    @BindView(R.id.sied_main_user_center_lay)
    LinearLayout siedMainUserCenterLay;
    //登陆TV
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.img_user)
    CircleImageView imgUser;
    @BindView(R.id.img_user_title)
    CircleImageView imgUserTitle;
    @BindView(R.id.lay_location)
    RelativeLayout layLocation;
    @BindView(R.id.imag_user_leave)
    ImageView imagUserLeave;
    @BindView(R.id.leave_1)
    ImageView leave1;
    @BindView(R.id.leave_2)
    ImageView leave2;
    @BindView(R.id.leave_3)
    ImageView leave3;
    @BindView(R.id.leave_all_lay)
    LinearLayout leavealllay;
    @BindView(R.id.login_get_more)
    TextView loginGetMore;
    @BindView(R.id.lay_user_leave)
    LinearLayout layUserLeave;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    //客服
    @BindView(R.id.call_liaotian_new_service_lay)
    FrameLayout callliaotiannewlayservice;
    @BindView(R.id.click_to_login_lay)
    RelativeLayout clicktologinlay;
    /**
     * Screen-wide pull-to-refresh. Its enabled state follows the app bar offset, and its refresh
     * work runs in onRefreshData.
     */
    @BindView(R.id.swip_lay)
    SwipeRefreshLayout swipelay;
    /**
     * Area code from preferences ("allkeeplocationdefault"). An empty value means all areas, and
     * requests then send "".
     */
    private String keepLocation;

    /**
     * One handler for the header and drawer entries. Screens that need an account open the login
     * screen with request code 300 when no token is stored, and most entries also close the drawer
     * and report a statistics event.
     */
    @OnClick({R.id.click_to_login_lay, R.id.img_user, R.id.invitation_friend_layout, R.id.lay_location, R.id.no_read_message_btn, R.id.searche_edit,
            R.id.side_main_housekeep_lay, R.id.side_main_myorders_lay, R.id.side_main_prize_lay, R.id.sied_main_user_center_lay, R.id.tv_login_register, R.id.img_user_title, R.id.include_title_item_btn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The login screen opens only for a guest. Results are matched by resultCode in
            // onActivityResult, not by the request code.
            case R.id.click_to_login_lay:
                if (TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                    Intent intent = new Intent(NewQualityActivity.this, NewUserLoginActivity.class);
                    intent.putExtra("istomaninkey", 1);
                    startActivityForResult(intent, 300);
                }
                mainSideLay.closeDrawers();
                break;
            case R.id.lay_location:
                // The location screen's answer comes back with resultCode 800, which reloads every
                // list for the chosen area.
                startActivityForResult(new Intent(NewQualityActivity.this, LocationNewActivity.class), 900);
                mainSideLay.closeDrawers();
                EventReporter.reportEvent(NewQualityActivity.this, 0, "", "CT", "002", "抽屉页定位");
                break;
            case R.id.img_user:
                if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                    startActivity(new Intent(NewQualityActivity.this, NewMyPersonCenterActivity.class));
                } else {
                    Intent intent = new Intent(NewQualityActivity.this, NewUserLoginActivity.class);
                    intent.putExtra("istomaninkey", 1);
                    startActivityForResult(intent, 300);
                }
                EventReporter.reportEvent(NewQualityActivity.this, 0, "", "CT", "001", "抽屉页头像");
                mainSideLay.closeDrawers();
                break;
            case R.id.img_user_title:
                // Statistics value by current page: 1 for page 0 and 2 for pages 1 to 4.
                int name = 0;
                if (mViewPager != null) {
                    switch (mViewPager.getCurrentItem()) {
                        case 0:
                            //健康
                            name = 1;
                            break;
                        case 1:
                            //出行
                            name = 2;
                            break;
                        case 2:
                            //教育
                            name = 2;
                            break;
                        case 3:
                            //居家
                            name = 2;
                            break;
                        case 4:
                            //热门
                            name = 2;
                            break;
                    }
                    // No break after this: a tap on the avatar also falls through to the next case
                    // and opens the drawer.
                    EventReporter.reportEvent(NewQualityActivity.this, name, "", "currentPage", "icon", "头像");
                }
                // 继续执行下面的打开抽屉页

            case R.id.include_title_item_btn_left:
                //显示抽屉页
                mainSideLay.openDrawer(GravityCompat.START);
                break;
            case R.id.invitation_friend_layout:
                Intent intent = new Intent(this, NewActivityUseWebViewActivity.class);
                intent.putExtra("title", "推荐有奖");
                intent.putExtra("url", "https://h5.example/Areas/H5/WeiXin/RecommendIndOrBusApp.html");
                startActivity(intent);
                mainSideLay.closeDrawers();
                EventReporter.reportEvent(NewQualityActivity.this, 0, "", "CT", "007", "抽屉页推荐有奖");
                break;
            // Opens the housekeeper chat using the account stored on the local user row, in a new
            // task with activities above it cleared.
            case R.id.no_read_message_btn:
                LitePanUserModel litePanUserModel = LitePal.findFirst(LitePanUserModel.class);
                Intent intentnew = new Intent(this, NewMyChatActivity.class);
                intentnew.putExtra("isSendurlServicekey", "2");
                intentnew.putExtra("issendmsgTypekey", "0");
                intentnew.putExtra("userId", litePanUserModel.getKeepHouseHxAccount());
                intentnew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentnew);
                mainSideLay.closeDrawers();
                break;
            case R.id.searche_edit:
                openActivity(NewSearchActivity.class, false);
                mainSideLay.closeDrawers();
                break;
            case R.id.side_main_housekeep_lay:
                //我的预约
                if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                    startActivity(new Intent(this, NewHousekeepingServiceActivity.class));
                } else {
                    Intent intent1 = new Intent(NewQualityActivity.this, NewUserLoginActivity.class);
                    intent1.putExtra("istomaninkey", 1);
                    startActivityForResult(intent1, 300);
                }
                mainSideLay.closeDrawers();
                EventReporter.reportEvent(NewQualityActivity.this, 0, "", "CT", "003", "抽屉页我的预约");
                break;
            case R.id.side_main_myorders_lay:
                if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                    startActivity(new Intent(this, NewMyOrderSecondActivity.class));
                } else {
                    Intent intent1 = new Intent(NewQualityActivity.this, NewUserLoginActivity.class);
                    intent1.putExtra("istomaninkey", 1);
                    startActivityForResult(intent1, 300);
                }
                EventReporter.reportEvent(NewQualityActivity.this, 0, "", "CT", "004", "抽屉页订单");
                mainSideLay.closeDrawers();
                break;
            case R.id.side_main_prize_lay:
                Intent aboutUsIntent = new Intent(this, NewMyWebAgamentUseActivity.class);
                aboutUsIntent.putExtra("title", "关于示例");
                aboutUsIntent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Agreement/index.html?type=1");
                startActivity(aboutUsIntent);
                mainSideLay.closeDrawers();
                EventReporter.reportEvent(NewQualityActivity.this, 0, "", "CT", "006", "抽屉页关于我们");
                break;
            case R.id.sied_main_user_center_lay:
                if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                    startActivity(new Intent(this, NewVipUserCenterActivity.class));
                } else {
                    Intent intent1 = new Intent(NewQualityActivity.this, NewUserLoginActivity.class);
                    intent1.putExtra("istomaninkey", 1);
                    startActivityForResult(intent1, 300);
                }
                mainSideLay.closeDrawers();
                EventReporter.reportEvent(NewQualityActivity.this, 0, "", "CT", "005", "抽屉页会员中心");
                break;
            case R.id.tv_login_register:
                if (!TextUtils.isEmpty(SharedPreferenceStore.getInstance(this).getString("aibicitoken"))) {
                    startActivity(new Intent(NewQualityActivity.this, NewMyPersonCenterActivity.class));
                } else {
                    Intent intent1 = new Intent(NewQualityActivity.this, NewUserLoginActivity.class);
                    intent1.putExtra("istomaninkey", 1);
                    startActivityForResult(intent1, 300);
                }
                mainSideLay.closeDrawers();
                break;
        }
    }

    /**
     * Shows a login prompt unless one is already open. sure becomes the sureText and cancle the
     * cancelText. The positive listener only dismisses, while the neutral listener opens the login
     * screen with request code 300.
     */
    private void showLoginDialog(String message, String sure, String cancle) {
        if (!loginDialogShowing) {
            TextDialog dialog = new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data1 = new TextDialogBuilder.TextDialogData();
                    data1.message = message;
                    data1.cancelText = cancle;
                    data1.sureText = sure;
                    return data1;
                }
            };
            // loginDialogShowing is cleared only in this cancel listener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    loginDialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Login result comes back with resultCode 400 and redraws the drawer profile
                    // in onActivityResult.
                    Intent intent = new Intent(context, NewUserLoginActivity.class);
                    intent.putExtra("istomaninkey", 1);
                    startActivityForResult(intent, 300);
                }
            }).create().show();

            // Set after show(), so a second call while the dialog is open returns without creating
            // another.
            loginDialogShowing = true;
        }
    }

    /**
     * Matches on resultCode alone: 400 is the login screen's result and redraws the drawer profile
     * as in the login broadcast; 800 is the location screen's result and reloads every service
     * tab, the activities list and both banners for the returned area code. Any other result code
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the application to hold a user token; the returned intent must carry the
        // "userId" extra, which is stored as keepAccount.
        if (resultCode == 400) {
            if (!TextUtils.isEmpty(MyAppLication.getInstance().getUserToken())) {
                LitePanUserModel userModel = LitePal.findFirst(LitePanUserModel.class);
                keepAccount = data.getStringExtra("userId");
                SharedPreferenceStore.getInstance(NewQualityActivity.this).putValue("keepAccount", keepAccount);
                String userNickName = userModel.getUserNickName();
                String realName = userModel.getRealName();
                String userPhoneAccount = userModel.getUserPhone();
                if (!TextUtils.isEmpty(userNickName)) {
                    tvLoginRegister.setText(userNickName);
                } else {
                    if (!TextUtils.isEmpty(realName)) {
                        tvLoginRegister.setText(realName);
                    } else {
                        if (!TextUtils.isEmpty(userPhoneAccount)) {
                            String frontPhone = userPhoneAccount.substring(0, 3);
                            String backPhone = userPhoneAccount.substring(7, userPhoneAccount.length());
                            String allPhone = frontPhone + "****" + backPhone;
                            tvLoginRegister.setText(allPhone);
                        }
                    }
                }
                loginGetMore.setVisibility(View.GONE);
                layUserLeave.setVisibility(View.GONE);
                String userLabelLevle = "3";
                switch (userLabelLevle) {
                    case "0":
                        imagUserLeave.setImageResource(R.drawable.leave_0);
                        leavealllay.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        imagUserLeave.setImageResource(R.drawable.leave_1);
                        leave1.setVisibility(View.VISIBLE);
                        leave2.setVisibility(View.INVISIBLE);
                        leave3.setVisibility(View.INVISIBLE);
                        leavealllay.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        imagUserLeave.setImageResource(R.drawable.leave_2);
                        leave1.setVisibility(View.VISIBLE);
                        leave2.setVisibility(View.VISIBLE);
                        leave3.setVisibility(View.INVISIBLE);
                        leavealllay.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        imagUserLeave.setImageResource(R.drawable.leave_3);
                        leave1.setVisibility(View.VISIBLE);
                        leave2.setVisibility(View.VISIBLE);
                        leave3.setVisibility(View.VISIBLE);
                        leavealllay.setVisibility(View.VISIBLE);
                        break;
                }
                layLocation.setVisibility(View.VISIBLE);
                String allLocationDefault = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
                String currentLocationName = "全国";
                try {
                    currentLocationName = SharedPreferenceStore.getInstance(this).getString("selectedlocationctiy");
                } catch (Exception ex) {

                }
                if (TextUtils.isEmpty(allLocationDefault)) {
                    tvLocation.setText("全国");
                } else {
                    tvLocation.setText(currentLocationName);
                }

                ImageLoader.loadImage(NewQualityActivity.this, userModel.getUserIcon(), imgUser, true);
                ImageLoader.loadImage(NewQualityActivity.this, userModel.getUserIcon(), imgUserTitle, true);
                //显示圆形头像
                imgUserTitle.setVisibility(View.VISIBLE);
                //影藏
                includeTitleItemBtnLeft.setVisibility(View.GONE);
            }
        } else if (resultCode == 800) {
            //定位之后的回掉
            if (data != null) {
                // The city name is shown at once. The area code filters the reloads below, and an
                // empty code means all areas.
                String currentLocation = data.getStringExtra("selectedlocationctiy");
                String locationCode = data.getStringExtra("selectedareacodekey");
                tvLocation.setText(currentLocation);
                // Each service tab is reloaded with its own index, so showQualityData refills the
                // matching adapter.
                if (topTitles != null) {
                    for (int i = 0; i < topTitles.size(); i++) {
                        if (TextUtils.isEmpty(locationCode)) {
                            presenter.loadQualityData(topTitles.get(i).getServiceId(), "", apiUtil, this, loadingPop, i);
                        } else {
                            presenter.loadQualityData(topTitles.get(i).getServiceId(), locationCode, apiUtil, this, loadingPop, i);
                        }
                    }
                }
                //活动刷新地址
                keepLocation = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
                if (TextUtils.isEmpty(locationCode)) {
                    presenter.loadActivities("", firstPage, pageSize, apiUtil, this, loadingPop);
                } else {
                    presenter.loadActivities(locationCode, firstPage, pageSize, apiUtil, this, loadingPop);
                }
                //刷新banner
                if (TextUtils.isEmpty(locationCode)) {
                    presenter.loadBanners(apiUtil, this, 1, 102, "", 0);
                    presenter.loadBanners(apiUtil, this, 1, 103, "", 0);
                } else {
                    presenter.loadBanners(apiUtil, this, 1, 102, locationCode, 0);
                    presenter.loadBanners(apiUtil, this, 1, 103, locationCode, 0);
                }

            }
        }
    }

    /**
     * Reloads only the visible tab. Example with 4 service titles: currentTab 0 to 3 reloads that
     * service list, and currentTab 4 reloads the first activities page, which also resets
     * hotPageIndex in showActivities. Nothing happens before the titles have loaded.
     */
    @Override
    protected void onRefreshData() {
        swipelay.setRefreshing(false);
        if (topTitles != null && topTitles.size() > 0) {
            if (currentTab < topTitles.size()) {
                if (TextUtils.isEmpty(keepLocation)) {
                    presenter.loadQualityData(topTitles.get(currentTab).getServiceId(), "", apiUtil, this, loadingPop, currentTab);
                } else {
                    presenter.loadQualityData(topTitles.get(currentTab).getServiceId(), keepLocation, apiUtil, this, loadingPop, currentTab);
                }

            } else {
                if (TextUtils.isEmpty(keepLocation)) {
                    presenter.loadActivities("", firstPage, pageSize, apiUtil, this, loadingPop);
                } else {
                    presenter.loadActivities(keepLocation, firstPage, pageSize, apiUtil, this, loadingPop);
                }
            }
        }
    }

    /**
     * Double-press to exit: a first Back shows a toast and is consumed, and a second Back within
     * 2000 ms finishes every activity on the stack and this one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                long curTime = System.currentTimeMillis();
                // Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
                // only show the toast again and restart the window from 2500 ms.
                if (curTime - lastBackPressTime > 2000) {
                    ToastUtil.show("再按一次退出程序");
                    lastBackPressTime = curTime;
                    return true;
                } else {
                    // No return here: the case falls through to default, so the second press also
                    // goes to the system handler.
                    ActivityStack.getInstance().finishAll();

                    finish();
                }
                // 第二次按下时继续交给系统处理
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * Receives DownloadService's broadcasts: progress updates the dialog's bar; finished stores
     * the file path for installing, switches the dialog to its install state and shows it again;
     * error shows the network-error state. On finish and on error the service is stopped and
     * downloadIntent cleared.
     */
    private BroadcastReceiver apkDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action.equals("aibici.broadcast.apkdownloading")) {
                    if (intent.hasExtra("downloadProgress")) {
                        int downloadProgress = intent.getIntExtra("downloadProgress", 0);
                        if (updateDialog != null) {
                            updateDialog.showProgress(downloadProgress);
                        }
                    }
                } else if (action.equals("aibici.broadcast.apkdownloadfinished")) {
                    // Without a file path extra the dialog is not switched to its install state,
                    // but the service is still stopped below.
                    if (intent.hasExtra("updateApkFilePath")) {
                        String filePath = intent.getStringExtra("updateApkFilePath");

                        updateApkFile = new File(filePath);
                        if (updateDialog != null) {
                            updateDialog.showInstallReady();
                            updateDialog.show();
                        }
                    }
                    // The service is stopped with the same intent that started it, and the field
                    // is cleared so a later update starts a fresh download.
                    if (downloadIntent != null) {
                        stopService(downloadIntent);
                        downloadIntent = null;
                    }
                } else if (action.equals("aibici.broadcast.apkdownloadingerror")) {
                    updateDialog.showNetworkError();
                    if (downloadIntent != null) {
                        stopService(downloadIntent);
                        downloadIntent = null;
                    }
                }
            }
        }
    };


}
