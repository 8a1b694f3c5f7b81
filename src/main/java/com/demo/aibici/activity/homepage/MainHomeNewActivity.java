/*
 * Drives the mall home screen: a top ad banner and a middle carousel, a city picker in the title
 * bar, search and order shortcuts, and a tabbed ViewPager of service fragments fed by a per-city
 * service list. onCreate runs a fixed setup order in which loadData creates the preferences, pager
 * adapter, loading dialog and broadcast receiver that every later step reads, then fires the
 * banner, service-list and city requests. The selected city lives in the "currentCityId"
 * preferences file under the keys currentCityId and currentCityName. The city popup, the
 * switch-city dialog and applyCityList write it, and loadServiceList reads it back, so each write
 * is committed before the list is reloaded. Broadcasts, login results and pull-to-refresh re-enter
 * the same load methods, and onResume redraws the city name, search text and order red dot from
 * preferences.
 */
package com.demo.aibici.activity.homepage;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.orders.MineOrdersActivity;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.activity.sureorder.ServerSureOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.activity.webview.AdvertisingWebViewActivity;
import com.demo.aibici.adapter.MainHomeNewServerViewPagerAdapter;
import com.demo.aibici.adapter.MainHomeNewThreeLevelServiceInfoListAdapter;
import com.demo.aibici.adapter.ServerFunctionListAdapter;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.fragment.HomeServiceInfoFragment;
import com.demo.aibici.model.AppUpdataModel;
import com.demo.aibici.model.BannerImageItem;
import com.demo.aibici.model.BannerModel;
import com.demo.aibici.model.CityNewModel;
import com.demo.aibici.model.ServersItem;
import com.demo.aibici.model.ServiceProductListModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.dialog.UmengUpdateDialog;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.CityGridPopup;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.service.DownloadService;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.banner.BannerConfigurer;
import com.demo.aibici.utils.banner.MyAdBannerView;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.screen.ScreenInfo;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据UI设计图完成的小爱商城的主页活动
 */
public class MainHomeNewActivity extends MyBaseActivity implements OnItemClickListener {
    // 替换布局的标题栏
    private TitleBarHolder titleBar = null;
    // 金刚区功能列表
    private NoScrollListView functionListView = null;
    // 金刚区功能列表适配
    private ServerFunctionListAdapter functionListAdapter = null;
    // 临时的Intent
    private Intent tempIntent = null;
    // 网络请求工具类
    private HttpUtils httpUtils = null;
    // 城市关键词
    private String cityKeyword = "";
    // 新的网络请求对话框：
    private WaitingDialog loadingDialog19 = null;
    // 广告图片的地址
    private List<BannerImageItem> bannerImageItems = null;
    // 用于获取屏幕宽高的工具类
    private ScreenInfo screenInfo = null;
    // 定位城市列表
    private List<String> cityNames;
    // 名称包含定位城市名的城市索引
    private List<Integer> matchedCityIndexes;
    // 请求到定位的城市名称
    private String locatedCityName;
    // 检查是否弹出了切换城市的弹窗
    private boolean cityDialogShown = false;
    // 是否正在显示
    private boolean cityDialogShowing = false;
    // AppBar折叠状态切换标记
    boolean isAppBarCollapsed = false;
    // 是否正在执行下拉刷新
    private boolean isPullRefreshing = false;
    // 顶部的广告页的高度
    private int bannerHeight;
    // 标题栏的高度
    private int tabBarHeight;
    // 顶层的ViewPager适配器
    private MainHomeNewServerViewPagerAdapter serverPagerAdapter;
    // 金刚区功能列表数据
    public ArrayList<ServersItem> serversItems = null;
    // 搜索框的关键词
    private String searchKeyword = "";
    // 会员信息
    private VipUserInfo vipUserInfo = null;

    /**
     * Filled by loadBanners. onItemClick indexes it by carousel position, so its order must match
     * the image URL list built from it.
     */
    private List<BannerModel.DataBean> bannerItems; // 广告图片的地址
    /**
     * Paired with isPullRefreshing in loadBanners: the load from onCreate calls init and sets this
     * flag, and later pull refreshes call updateData instead.
     */
    private boolean isBannerLoaded = false; // 只有第一次才调用初始化方法，之后刷新时调用更新方法
    private SharedPreferences littleLovePrefs; // LittleLoveLife 的SP对象
    private SharedPreferences.Editor littleLoveEditor; // 编辑者
    /**
     * Set from the city response in loadCities and null until that arrives; the city text click
     * does nothing while it is null.
     */
    private List<CityNewModel.DataBean> cityList; // 城市列表
    /**
     * The file named "currentCityId" holds both currentCityId and currentCityName. loadServiceList
     * reads the ID with "0" as its fallback.
     */
    private SharedPreferences cityPrefs;// 显示当前定位城市的SP对象
    private SharedPreferences searchPrefs; // 搜索框内容的SP对象
    /**
     * A non-empty "isOrderStateChanged" value makes onResume show the red dot on the orders icon,
     * and the order buttons clear it. onDestroy also treats this handle being non-null as proof
     * that loadData ran and registered the receiver.
     */
    private SharedPreferences orderStatePrefs;// 订单状态的SP对象
    private SharedPreferences userNamePrefs; // 显示当前用户的SP对象
    private SharedPreferences userPrefs;
    /**
     * The four fragments are created in loadData and added to serverPagerAdapter in this order,
     * which fixes the page order.
     */
    private HomeServiceInfoFragment fragmentOne;
    private HomeServiceInfoFragment fragmentTwo;
    private HomeServiceInfoFragment fragmentThree;
    private HomeServiceInfoFragment fragmentFour;
    /**
     * Counts onPageScrolled callbacks since the last scroll-state change; onPageScrollStateChanged
     * resets it to zero.
     */
    private int scrollCount = 0; // 滚动回调计数
    /**
     * Created once in loadData and reused by updateIndicatorPosition, which rewrites its left
     * margin and applies it to mIvGif on every call.
     */
    private RelativeLayout.LayoutParams indicatorLayoutParams;
    @BindView(R.id.activity_main_home_new_coordinator_layout) public CoordinatorLayout mCoordinatorLayou;
    /**
     * Initialised on the first banner load and updated on later pull refreshes; its measured
     * height becomes bannerHeight.
     */
    @BindView(R.id.activity_main_home_new_banner) public MyAdBannerView mAdBannerView;
    @BindView(R.id.activity_main_home_new_appbar_layout) public AppBarLayout mAppBarLayout;
    /**
     * Restyled by the app bar offset listener and rebound to mViewPager whenever the service list
     * arrives with data.
     */
    @BindView(R.id.activity_main_home_new_tablayout) public SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_mian_home_new_viewpager) public ViewPager mViewPager;
    /**
     * Animated GIF loaded by Glide in loadData at 22 dp square; visible only while the app bar
     * offset is past the banner threshold.
     */
    @BindView(R.id.activity_main_home_new_iv_gif_tablayout) public ImageView mIvGif; // 指示器
    /**
     * The offset listener enables pull-to-refresh only while the app bar is fully expanded.
     */
    @BindView(R.id.activity_main_home_new_swipeRL) public RefreshLayout mSwipeRl; // 自定义刷新控件
    private TextView tvTabOne;
    private TextView tvTabTwo;
    private TextView tvTabThree;
    private TextView tvTabFour;
    private TextView tvTabFive;
    private TextView tvTabSix;
    private TextView tvTabSeven;
    private TextView tvTabEight;
    @BindView(R.id.include_title_item_rl_new_search) RelativeLayout mRlNewSearch; // 顺应UI最新搜索框
    @BindView(R.id.include_title_item_iv_new_search) ImageView mIvNewSearch;
    @BindView(R.id.include_title_item_rl_right) RelativeLayout mRlMineOrders; // 代替我的按钮
    @BindView(R.id.include_title_item_iv_right) ImageView mIvMineOrders;
    /**
     * Middle carousel; its images come from the same banner response as mAdBannerView, and its
     * clicks arrive in onItemClick.
     */
    @BindView(R.id.new_banner_image) ConvenientBanner newBannerImage; // 中间服务资讯部分的自动轮播

    /**
     * 版本更新的逻辑
     */
    private String currentAppVersion = ""; // 读取当前设备中的App的版本名称
    /**
     * Holds the last dialog built by showUpdateDialog.
     */
    private UmengUpdateDialog updateDialog = null;
    /**
     * onConfirm of either update dialog installs from this file only when it exists, and otherwise
     * shows a damaged-package toast.
     */
    private File apkFile = null;// 记录APK文件对象
    private Intent downloadIntent = null;
    /**
     * MIME type for the APK, so that the ACTION_VIEW intent is resolved by a package installer.
     */
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * 广告轮播图点击事件
     */
    @Override
    public void onItemClick(int position) {
        // Dispatches on advertiseTypeId: "1" opens the link in AdvertisingWebViewActivity, "2"
        // opens MakeAppointmentActivity with the service code, "3" opens GoodsDetailsActivity with
        // the product code, and "4" opens member purchase. Any other ID, or an empty link or code,
        // does nothing.
        if (TextUtils.equals(bannerItems.get(position).getAdvertiseTypeId(), "1")) { // H5外链
            String linkUrl = bannerItems.get(position).getLinkUrl();
            if (!TextUtils.isEmpty(linkUrl)) {
                tempIntent = new Intent(activity, AdvertisingWebViewActivity.class);
                tempIntent.putExtra("url", linkUrl); // 页面地址
                activity.startActivity(tempIntent);
            }
        } else if (TextUtils.equals(bannerItems.get(position).getAdvertiseTypeId(), "2")) { // 预约
            String serviceEnCode = bannerItems.get(position).getServiceEnCode();
            if (!TextUtils.isEmpty(serviceEnCode)) {
                tempIntent = new Intent(activity, MakeAppointmentActivity.class);
                tempIntent.putExtra("sid", serviceEnCode);
                activity.startActivity(tempIntent);
            }
        } else if (TextUtils.equals(bannerItems.get(position).getAdvertiseTypeId(), "3")) { // 购买产品
            String productEnCode = bannerItems.get(position).getProductEnCode();
            if (!TextUtils.isEmpty(productEnCode)) {
                tempIntent = new Intent(activity, GoodsDetailsActivity.class);
                tempIntent.putExtra("productId", productEnCode);
                activity.startActivity(tempIntent);
            }
        } else if (TextUtils.equals(bannerItems.get(position).getAdvertiseTypeId(), "4")) { // 开通会员
            // Without the isFlagFour state, the login screen opens with code 61703, and
            // onActivityResult opens PurchaseMemberActivity once it returns RESULT_OK.
            if (MyAppLication.getInstance().isFlagFour()) { // 登录
                tempIntent = new Intent(appContext, PurchaseMemberActivity.class);
                startActivity(tempIntent);
            } else {
                tempIntent = new Intent(appContext, UserLoginActivity.class);
                startActivityForResult(tempIntent, 61703);
            }
        }
    }

    /**
     * 单例持有者
     */
    private static final class SingletonHolder {
        /**
         * The holder class is initialised once, on the first getInstance call, so every call
         * returns this same object.
         */
        private static final MainHomeNewActivity INSTANCE = new MainHomeNewActivity();
    }

    public static final MainHomeNewActivity getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the saved state carries isConflict true, set by onSaveInstanceState, none of the
        // setup runs and no layout is set. onResume and onDestroy null-check for this case.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false)) {
            setContentView(R.layout.activity_main_home_new);
            ButterKnife.bind(this);
            // The order is required. initView creates titleBar, which initListener and initData
            // use. loadData creates the preferences, screenInfo, indicator params, pager adapter
            // and loading dialog that initData's listeners, refreshUi and the three requests below
            // read.
            initView();
            initListener();
            loadData();
            setupToolbar();
            initData();
            refreshUi();
            // The three requests run independently. loadCities may call loadServiceList again once
            // the city is resolved, because the first list load uses whatever city ID is already
            // stored.
            loadBanners();
            loadServiceList();
            loadCities();
        }
    }

    @Override
    protected void initView() {
        // 初始化Title格式
        titleBar = new TitleBarHolder(activity, R.id.activity_inculde_title_new);
    }

    /**
     * Attaches every listener: banner buy action, pull refresh, app bar offset styling, city
     * popup, search, orders and pager indicator. It reads titleBar and the preference handles, so
     * it must follow initView and loadData.
     */
    @Override
    protected void initData() {
        // The banner's own buy-member action uses the same login gate as banner type "4": a
        // signed-in user opens purchase, and anyone else goes to login with code 61703.
        mAdBannerView.setOnToBuyMemberActivity(new MyAdBannerView.OnToBuyMemberListener() {
            @Override
            public void onToBuyMember() {
                // 立即开通会员
                if (MyAppLication.getInstance().isFlagFour()) {
                    tempIntent = new Intent(appContext, PurchaseMemberActivity.class);
                    startActivity(tempIntent);
                } else {
                    tempIntent = new Intent(appContext, UserLoginActivity.class);
                    startActivityForResult(tempIntent, 61703);
                }
            }
        });
        // 下拉刷新
        mSwipeRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isPullRefreshing makes loadBanners update instead of re-initialising, and stops
                // applyCityList from opening the switch-city dialog. Nothing in this class sets it
                // back to false.
                isPullRefreshing = true;
                // The spinner is hidden at once; the requests below show progress through
                // loadingDialog19 instead.
                mSwipeRl.setRefreshing(false);
                loadBanners();
                refreshData();
                loadServiceList();
            }
        });
        // AppBarLayout状态监听
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: zero when fully expanded and negative as it
                // scrolls up. This branch runs once the scrolled distance reaches bannerHeight
                // minus tabBarHeight. For example, with bannerHeight 600 and tabBarHeight 150 it
                // starts at offset -450. Until a banner load has measured bannerHeight it is 0, so
                // any nonzero offset qualifies.
                if (Math.abs(i) != 0 && (Math.abs(i) >= (bannerHeight - tabBarHeight))) {
                    // isAppBarCollapsed makes each branch restyle the tabs only on a transition,
                    // not on every offset callback. This branch runs when the flag is true and
                    // sets it false, and the other branch does the reverse.
                    if (isAppBarCollapsed) {
                        isAppBarCollapsed = false;
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.p));
                        mTabLayout.setIndicatorColor(getResources().getColor(R.color.c));
                        mTabLayout.setTextSelectColor(getResources().getColor(R.color.a));
                        mTabLayout.setTextUnselectColor(getResources().getColor(R.color.c));
                        // Moves the GIF under the current page before it is shown again.
                        updateIndicatorPosition(-1); // 根据当前选中标签更新指示器的位置
                        mIvGif.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isAppBarCollapsed) {
                        isAppBarCollapsed = true;
                        mTabLayout.setBackgroundColor(getResources().getColor(R.color.p));
                        mTabLayout.setIndicatorColor(getResources().getColor(R.color.c));
                        mTabLayout.setTextSelectColor(getResources().getColor(R.color.a));
                        mTabLayout.setTextUnselectColor(getResources().getColor(R.color.g));
                        mIvGif.setVisibility(View.GONE);
                    }
                }
                // While a refresh is running the enabled state is left as it is. Otherwise the
                // refresh gesture is enabled only at offset 0, when the app bar is fully expanded.
                if (!mSwipeRl.isRefreshing()) {
                    if (i >= 0) { // 全部展开，可以下拉加载新数据
                        mSwipeRl.setEnabled(true);
                    } else {
                        mSwipeRl.setEnabled(false);
                    }
                }
            }
        });
        // 城市选择初始化
        titleBar.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until loadCities has stored a list, or while cityDialogShowing
                // is true, so repeated taps cannot stack popups.
                if (cityList != null) {
                    if (!cityDialogShowing) {
                        new CityGridPopup(appContext, activity, titleBar.cityText) {
                            @Override
                            protected void onShown(boolean isShowing) {
                                // The guard flag takes whatever value CityGridPopup reports
                                // through onShown and onHidden.
                                cityDialogShowing = isShowing;
                            }

                            @Override
                            protected void onHidden(boolean isHidden) {
                                cityDialogShowing = isHidden;
                            }

                            @Override
                            public void onCityItemClick(List<CityNewModel.DataBean> cityList2, int position, CityNewModel.DataBean cityModel, String cityKeyword) {
                                // The choice is committed to cityPrefs before the broadcast and
                                // loadServiceList, because loadServiceList reads the city ID back
                                // from there.
                                if (cityList2 != null && cityList2.size() > 0) {
                                    CityNewModel.DataBean item = cityList2.get(position);
                                    String areaCode = item.getAreaCode();
                                    String areaName = item.getAreaName();
                                    SharedPreferences.Editor editor = cityPrefs.edit();
                                    editor.putString("currentCityId", areaCode);
                                    editor.putString("currentCityName", areaName);
                                    editor.commit();
                                    // A trailing "市" is dropped for display only. "杭州市" (length 3,
                                    // last character "市") shows as "杭州", while the full name is
                                    // what gets stored. Empty and one-character names are shown
                                    // unchanged.
                                    if (!TextUtils.isEmpty(areaName)) {
                                        int nameLength = areaName.length();
                                        if (nameLength > 1) {
                                            String end = areaName.substring(nameLength - 1, nameLength);
                                            if (TextUtils.equals(end, "市")) {
                                                titleBar.cityText.setText(areaName.substring(0, nameLength - 1));
                                            } else {
                                                titleBar.cityText.setText(areaName);
                                            }
                                        } else {
                                            titleBar.cityText.setText(areaName);
                                        }
                                    } else {
                                        titleBar.cityText.setText(areaName);
                                    }
                                    // Other screens registered for this action can reload their
                                    // city-dependent content; refreshReceiver here does not listen
                                    // for it.
                                    tempIntent = new Intent("aibici.broadcast.refreshcityinformation");
                                    sendBroadcast(tempIntent);
                                    loadServiceList();
                                }
                            }

                        }.show(cityList, appContext.getResources().getString(R.string.change_city), false);
                    }
                }
            }
        });
        // 搜索框初始化
        titleBar.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four search views (layout, edit field, new search layout and its icon) open
                // SearchActivity the same way, passing the isFromHomeOrMall flag and the current
                // searchKeyword.
                tempIntent = new Intent(activity, SearchActivity.class);
                tempIntent.putExtra("isFromHomeOrMall", true);
                tempIntent.putExtra("searchKeyword", searchKeyword);
                startActivity(tempIntent);
            }
        });
        titleBar.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempIntent = new Intent(activity, SearchActivity.class);
                tempIntent.putExtra("isFromHomeOrMall", true);
                tempIntent.putExtra("searchKeyword", searchKeyword);
                startActivity(tempIntent);
            }
        });
        mRlNewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempIntent = new Intent(activity, SearchActivity.class);
                tempIntent.putExtra("isFromHomeOrMall", true);
                tempIntent.putExtra("searchKeyword", searchKeyword);
                startActivity(tempIntent);
            }
        });
        mIvNewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempIntent = new Intent(activity, SearchActivity.class);
                tempIntent.putExtra("isFromHomeOrMall", true);
                tempIntent.putExtra("searchKeyword", searchKeyword);
                startActivity(tempIntent);
            }
        });
        // 左上角代替我的订单按钮初始化
        mRlMineOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening orders clears "isOrderStateChanged", sets isShowInMainTab false and
                // hides the red dot. Because commit writes synchronously, onResume will not show
                // the dot again until something stores a non-empty value. When not signed in,
                // login uses code 61698, and a RESULT_OK return opens orders from
                // onActivityResult. mIvMineOrders and titleBar.rightIcon get identical handlers
                // below.
                if (MyAppLication.getInstance().isFlagFour()) {
                    tempIntent = new Intent(appContext, MineOrdersActivity.class);
                    startActivity(tempIntent);
                    SharedPreferences.Editor editor = orderStatePrefs.edit();
                    editor.putString("isOrderStateChanged", ""); // 置空
                    editor.putBoolean("isShowInMainTab", false); // 不显示小红点
                    editor.commit();
                    titleBar.unreadMsgIcon.setVisibility(View.GONE);
                } else {
                    tempIntent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(tempIntent, 61698);
                }
            }
        });
        mIvMineOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyAppLication.getInstance().isFlagFour()) {
                    tempIntent = new Intent(appContext, MineOrdersActivity.class);
                    startActivity(tempIntent);
                    SharedPreferences.Editor editor = orderStatePrefs.edit();
                    editor.putString("isOrderStateChanged", ""); // 置空
                    editor.putBoolean("isShowInMainTab", false); // 不显示小红点
                    editor.commit();
                    titleBar.unreadMsgIcon.setVisibility(View.GONE);
                } else {
                    tempIntent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(tempIntent, 61698);
                }
            }
        });
        titleBar.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyAppLication.getInstance().isFlagFour()) {
                    tempIntent = new Intent(appContext, MineOrdersActivity.class);
                    startActivity(tempIntent);
                    SharedPreferences.Editor editor = orderStatePrefs.edit();
                    editor.putString("isOrderStateChanged", ""); // 置空
                    editor.putBoolean("isShowInMainTab", false); // 不显示小红点
                    editor.commit();
                    titleBar.unreadMsgIcon.setVisibility(View.GONE);
                } else {
                    tempIntent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(tempIntent, 61698);
                }
            }
        });
        // viewpager滚动监听，控制指示器的移动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times per swipe; the counter restarts from zero on
                // each scroll-state change.
                scrollCount++;
                if (scrollCount > 6 && mViewPager.getChildCount() > 0 && mTabLayout.getTabCount() > 0) {
                    if (positionOffset > 0) {
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Page selection and tab selection both pass -1, which moves the GIF straight to
                // the current page's slot.
                updateIndicatorPosition(-1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollCount = 0;
            }
        });
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateIndicatorPosition(-1);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Places the GIF indicator horizontally under a tab. Each slot is the screen width divided by
     * the tab count, and the GIF sits at slot start plus half a slot plus 30 pixels. A negative
     * offset uses the pager's current item, while a non-negative one adds that fraction of a slot
     * to mTabLayout's current tab. Example: screen width 1080 with 4 tabs gives width 270, and
     * current item 1 gives leftMargin 270 + 135 + 30 = 435. Nothing happens while there are no
     * tabs, which also avoids dividing by zero.
     */
    private void updateIndicatorPosition(float positionOffset) {
        if (mTabLayout.getTabCount() > 0) {
            int width = screenInfo.getScreenWidth() / mTabLayout.getTabCount(); // 滑动索引条的宽度指定为Tab标签的宽度
            if (positionOffset < 0) {
                // 手动滚动监听，指示器直接跳转到指定位置
                indicatorLayoutParams.leftMargin = 0;
                indicatorLayoutParams.leftMargin = mViewPager.getCurrentItem() * width + width / 2 + 30;
            } else {
                // ViewPager滑动监听
                indicatorLayoutParams.leftMargin = (int) (mTabLayout.getCurrentTab() * width + width * positionOffset + width / 2 + 30);
            }
            // The rule is re-added on each call to the shared params, and setLayoutParams then
            // applies the new margin to the GIF.
            indicatorLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, R.id.activity_main_home_new_rl_tablayout); // 指示器垂直居中
            mIvGif.setLayoutParams(indicatorLayoutParams);
        }
    }

    @Override
    protected void initListener() {
        // 最终设计版本，无分割线
        titleBar.dividerLine.setVisibility(View.GONE);
        // 防止启动时直接弹出键盘
        titleBar.searchEdit.setFocusable(false);
        // With both focus flags off, the requestFocus calls that follow cannot give the field
        // focus. Taps go to the click listener from initData, which opens SearchActivity.
        titleBar.searchEdit.setFocusableInTouchMode(false);
        titleBar.searchEdit.requestFocus();
        titleBar.searchEdit.requestFocusFromTouch();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void loadData() {
        indicatorLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The indicator GIF is decoded at a fixed 22 dp square, converted to device pixels.
        Glide.with(activity).load(Integer.valueOf(R.drawable.icon_tablayout)).asGif()
                .override(DeviceUtils.dpToPx(appContext, 22.0F), DeviceUtils.dpToPx(appContext, 22.0F)).into(mIvGif);
        // 设置刷新控件的颜色
        mSwipeRl.setColorSchemeResources(R.color.b);
        mSwipeRl.setProgressViewOffset(true, -20, 100); //(是否缩放，进度条的开始位置，结束位置)
        mSwipeRl.setSize(SwipeRefreshLayout.DEFAULT);
        // Each preference file name matches the key read from it, except cityPrefs, whose file
        // "currentCityId" also holds currentCityName.
        orderStatePrefs = getSharedPreferences("isOrderStateChanged", MODE_PRIVATE);
        userNamePrefs = getSharedPreferences("userNamed", MODE_PRIVATE);
        searchPrefs = getSharedPreferences("searchKey", MODE_PRIVATE);
        cityPrefs = getSharedPreferences("currentCityId", MODE_PRIVATE);
        // Drives applyCityList's matching and the switch-city prompt text. It is read only here,
        // so a later change in SharedPreferenceStore is not seen until the activity is created
        // again.
        locatedCityName = SharedPreferenceStore.getInstance(activity).getString("current"); // 定位页保存的定位城市
        littleLovePrefs = getSharedPreferences("LittleLoveLife", MODE_PRIVATE);
        littleLoveEditor = littleLovePrefs.edit();
        cityNames = new ArrayList<String>();
        matchedCityIndexes = new ArrayList<Integer>();
        screenInfo = new ScreenInfo();
        screenInfo.init(appContext, activity);
        bannerImageItems = new ArrayList<>();
        serversItems = new ArrayList<>();
        // 接受广播
        IntentFilter myIntent = new IntentFilter();
        // Only these three actions reach refreshReceiver, and onDestroy unregisters it.
        myIntent.addAction("aibici.broadcast.refreshorderredpoint");
        myIntent.addAction("aibici.broadcast.mytells");
        myIntent.addAction("aibici.broadcast.refreshhomeservice");
        // From API 33 (TIRAMISU) the receiver is registered as not exported; on older releases a
        // sender must hold the package's INTERNAL_BROADCAST permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, myIntent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, myIntent, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }
        // 将需要使用的Fragment对象创建出来并放入Adapter对象中:
        fragmentOne = new HomeServiceInfoFragment();
        fragmentTwo = new HomeServiceInfoFragment();
        fragmentThree = new HomeServiceInfoFragment();
        fragmentFour = new HomeServiceInfoFragment();
        // The adapter exposes its fragments list and its items field directly. loadServiceList
        // later replaces items and calls notifyDataSetChanged.
        serverPagerAdapter = new MainHomeNewServerViewPagerAdapter(appContext, getSupportFragmentManager());
        serverPagerAdapter.fragments.add(fragmentOne);
        serverPagerAdapter.fragments.add(fragmentTwo);
        serverPagerAdapter.fragments.add(fragmentThree);
        serverPagerAdapter.fragments.add(fragmentFour);
        mViewPager.setAdapter(serverPagerAdapter);
        // 计算标题栏的高度，用于切换时实时获取
        titleBar.layoutRoot.measure(0, 0);
        tabBarHeight = titleBar.layoutRoot.getMeasuredHeight();
        // Created once and shared by every request in this class, both by the transformer and by
        // the subscriber.
        if (loadingDialog19 == null) {
            loadingDialog19 = WaitingDialog.create(activity, true, null);
        }
    }

    /**
     * 刷新订单红点、首页服务等的广播接收者
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // refreshorderredpoint shows the dot only while MineOrdersActivity.instance is null
            // and hides it otherwise. refreshhomeservice reloads the service list. mytells calls
            // refreshHkData only when the isRefreshHk extra is present and true.
            if (intent != null) {
                switch (intent.getAction()) {
                    case "aibici.broadcast.refreshorderredpoint":
                        if (com.demo.aibici.activity.orders.MineOrdersActivity.instance == null) {
                            titleBar.unreadMsgIcon.setVisibility(View.VISIBLE);
                        } else {
                            titleBar.unreadMsgIcon.setVisibility(View.GONE);
                        }
                        break;
                    case "aibici.broadcast.refreshhomeservice":
                        loadServiceList();
                        break;
                    case "aibici.broadcast.mytells":
                        if (intent.hasExtra("isRefreshHk")) {
                            if (intent.getBooleanExtra("isRefreshHk", false)) {
                                refreshHkData();
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * 导购页刷新
     */
    private void refreshHkData() {
    }

    private void refreshServiceFragment() {
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns act. 61698 continues to the orders screen, 61700 reloads the
        // service list, and 61703 opens member purchase. These are the codes used when login
        // starts from the order buttons, the service and favourite clicks, and the member banner
        // actions.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 61698:
                    tempIntent = new Intent(appContext, MineOrdersActivity.class);
                    startActivity(tempIntent);
                    break;
                case 61700:
                    loadServiceList();
                    break;
                case 61703:
                    tempIntent = new Intent(appContext, PurchaseMemberActivity.class);
                    startActivity(tempIntent);
                    break;
            }
        }
    }

    /**
     * 对城市列表进行加工处理，主要是对定位得到的城市列表进行处理，并与缓存的城市进行比对
     *
     * @param cityList
     */
    private void applyCityList(List<CityNewModel.DataBean> cityList) {
        // Both lists are cleared first, so repeated city responses never accumulate entries.
        matchedCityIndexes.clear();
        cityNames.clear();
        SharedPreferences.Editor editor = cityPrefs.edit();
        String cachedCityId = cityPrefs.getString("currentCityId", ""); // 默认定位城市ID
        String cachedCityName = cityPrefs.getString("currentCityName", ""); // 默认定位城市的名称
        if (cityList != null && cityList.size() > 0) {
            // cityNames collects every area name. matchedCityIndexes records each index whose name
            // contains locatedCityName as a substring; for example, located "杭州" matches both "杭州"
            // and "杭州市".
            for (int i = 0; i < cityList.size(); i++) {
                String name2 = cityList.get(i).getAreaName();
                cityNames.add(name2);
                if (name2.contains(locatedCityName)) {
                    matchedCityIndexes.add(i); // 记录名称包含定位城市名的城市索引
                }
            }
            // This test needs exact equality, and an exact match also passes the contains test
            // above, so matchedCityIndexes has at least one element. Index 0 is the first name
            // containing the located name, which can come before the exact match: with names
            // ["杭州市", "杭州"] and located "杭州", entry 0 is picked.
            if (cityNames.contains(locatedCityName)) { // 定位城市在服务城市列表中
                int matchedCityIndex = matchedCityIndexes.get(0); // 取第一个相同名称的列表索引
                CityNewModel.DataBean cityInfo = cityList.get(matchedCityIndex);
                String currentCityId = cityInfo.getAreaCode();
                // A saved city that differs from the located one stays on screen and is used for
                // the reload, and the user is then asked whether to switch, except during a pull
                // refresh. When nothing is saved yet or the IDs are equal, the else branch stores
                // the located city instead.
                if (!TextUtils.isEmpty(cachedCityId) && !currentCityId.equals(cachedCityId)) {
                    if (!TextUtils.isEmpty(cachedCityName)) {
                        int nameLength = cachedCityName.length();
                        if (nameLength > 1) {
                            String end = cachedCityName.substring(nameLength - 1, nameLength);
                            if (TextUtils.equals(end, "市")) {
                                titleBar.cityText.setText(cachedCityName.substring(0, nameLength - 1));
                            } else {
                                titleBar.cityText.setText(cachedCityName);
                            }
                        } else {
                            titleBar.cityText.setText(cachedCityName);
                        }
                    } else {
                        titleBar.cityText.setText(cachedCityName);
                    }
                    loadServiceList(); // 根据SP值再次刷新请求
                    if (!isPullRefreshing) // 如果当前不是正在刷新的话就弹出选择对话框
                        showSwitchCityDialog(cityInfo);
                } else { // SP 中没有城市或与定位城市 ID相同
                    String areaName = cityInfo.getAreaName();
                    if (!TextUtils.isEmpty(areaName)) {
                        int nameLength = areaName.length();
                        if (nameLength > 1) {
                            String end = areaName.substring(nameLength - 1, nameLength);
                            if (TextUtils.equals(end, "市")) {
                                titleBar.cityText.setText(areaName.substring(0, nameLength - 1));
                            } else {
                                titleBar.cityText.setText(areaName);
                            }
                        } else {
                            titleBar.cityText.setText(areaName);
                        }
                    } else {
                        titleBar.cityText.setText(areaName);
                    }
                    // Committed before loadServiceList, so the request reads this city's ID.
                    editor.putString("currentCityId", currentCityId);
                    editor.putString("currentCityName", areaName);
                    editor.commit();
                    loadServiceList(); // 根据SP值再次刷新请求
                }
            } else { // 定位城市不在服务城市列表中，将左上角城市名设为杭州
                // Every entry whose name contains "杭州" is shown, stored and reloaded. With several
                // matches, each one triggers a request and the last one stays in cityPrefs. If
                // none matches, the title text and the stored city are left as they were.
                for (int i = 0; i < cityList.size(); i++) {
                    String areaName = cityList.get(i).getAreaName();
                    if (areaName.contains("杭州")) {
                        // Containing "杭州" guarantees at least two characters, so substring(0, 2)
                        // is in range; "杭州市" shows as "杭州".
                        titleBar.cityText.setText(areaName.substring(0, 2));
                        editor.putString("currentCityId", cityList.get(i).getAreaCode());
                        editor.putString("currentCityName", areaName);
                        editor.commit();
                        loadServiceList(); // 根据SP值再次刷新请求
                    }
                }
            }
        }
    }

    /**
     * cityDialogShown is updated through onShown and onHidden with the values ConfirmPopup passes,
     * and it keeps a second prompt from opening while it is true.
     */
    private void showSwitchCityDialog(CityNewModel.DataBean cityInfo) {
        if (!cityDialogShown) {
            new ConfirmPopup(appContext, activity, titleBar.cityText) {
                @Override
                protected void onShown(boolean isShown) {
                    cityDialogShown = isShown;
                }

                @Override
                protected void onHidden(boolean isHidden) {
                    cityDialogShown = isHidden;
                }

                @Override
                public void onConfirm() {
                    // Confirm stores the located city, trims a trailing "市" for display and
                    // reloads. Cancel only reloads, using the city already saved, which
                    // applyCityList has just put on screen.
                    SharedPreferences.Editor editor = cityPrefs.edit();
                    String cityName = cityInfo.getAreaName();
                    if (!TextUtils.isEmpty(cityName)) {
                        int nameLength = cityName.length();
                        if (nameLength > 1) {
                            String end = cityName.substring(nameLength - 1, nameLength);
                            if (TextUtils.equals(end, "市")) {
                                titleBar.cityText.setText(cityName.substring(0, nameLength - 1));
                            } else {
                                titleBar.cityText.setText(cityName);
                            }
                        } else {
                            titleBar.cityText.setText(cityName);
                        }
                    } else {
                        titleBar.cityText.setText(cityName);
                    }
                    editor.putString("currentCityId", cityInfo.getAreaCode());
                    editor.putString("currentCityName", cityName);
                    editor.commit();
                    loadServiceList(); // 根据SP值再次刷新请求
                }

                @Override
                public void onCancel() {
                    loadServiceList(); // 根据SP值再次刷新请求
                }
            }.show(R.drawable.icon_hk_pic2, "温馨提示！", "您当前在:" + locatedCityName + "\n是否需要切换到当前城市?", "是", "否");
        }
    }

    @Override
    protected void refreshUi() {
        // Auto-login runs only when isFlagFour is set and a user name was saved under "userNamed".
        String userName = userNamePrefs.getString("userNamed", "");
        if (MyAppLication.getInstance().isFlagFour() && !TextUtils.isEmpty(userName)) {
            autoLogin(userName);
        }
    }

    /**
     * 自动登录
     *
     * @param userName
     */
    private void autoLogin(String userName) {
    }

    /**
     * 查询并获取广告图片
     */
    private void loadBanners() {
        // One response feeds two views. The middle carousel gets one image URL per item, in
        // bannerItems order, with this activity as its click listener. mAdBannerView gets the full
        // items and a display scale, and bannerHeight is measured afterwards for the app bar
        // threshold. An empty or missing list changes neither view.
        apiManager.getAdvertisesByPosition("2")
                .compose(RxTransformers.requestTransformer(activity, loadingDialog19))
                .subscribe(new ProgressSubscriber<String>(loadingDialog19) {
                    @Override
                    public void handleData(String responseString) {
                        LogUtils.debug(deviceId, "请求小爱商城顶部banner数据成功：" + responseString);
                        BannerModel model = GsonUtils.fromJson(responseString, BannerModel.class);
                        if (model != null) {
                            bannerItems = model.getData();
                            ArrayList<String> imgUrls = new ArrayList<String>();
                            if (bannerItems != null && bannerItems.size() > 0) {
                                int itemSize = bannerItems.size();
                                for (int i = 0; i < itemSize; i++) {
                                    imgUrls.add(bannerItems.get(i).getPic());
                                }
                                BannerConfigurer.setupBannerWithListener(newBannerImage, imgUrls, MainHomeNewActivity.this, appContext);
                            }
                            if (bannerItems != null && bannerItems.size() > 0) {
                                // The first item's display scale applies to the whole banner, and
                                // a scale of 0 falls back to 2.
                                double version = bannerItems.get(0).getDisplayScale();
                                if (version == 0) {
                                    version = 2;
                                }
                                if (isPullRefreshing && isBannerLoaded) { // 刷新且不是第一次进入广告页
                                    mAdBannerView.updateData(bannerItems, version);
                                } else {
                                    isBannerLoaded = true;
                                    mAdBannerView.init(activity, bannerItems, screenInfo, version); // 广告初始化
                                }
                                // Measured with unspecified specs, so the height is known before
                                // the next layout pass; the offset listener compares scroll
                                // distance against it.
                                mAdBannerView.measure(0, 0);
                                bannerHeight = mAdBannerView.getMeasuredHeight();
                            }
                        }
                    }
                });
    }

    /**
     * 获取服务城市、首页、分类热门城市信息
     */
    private void loadCities() {
        // The parsed list is kept in cityList for the title-bar popup and handed to applyCityList,
        // which picks and stores the current city and reloads the services.
        apiManager.getServiceCities()
                .compose(RxTransformers.requestTransformer(activity, loadingDialog19))
                .subscribe(new ProgressSubscriber<String>(loadingDialog19) {
                    @Override
                    public void handleData(String responseString) {
                        LogUtils.debug(deviceId, "请求获取首页、分类热门城市信息成功：" + responseString);
                        CityNewModel model = GsonUtils.fromJson(responseString, CityNewModel.class);
                        if (model != null) {
                            cityList = model.getData();
                            applyCityList(cityList);
                        }
                    }
                });
    }

    /**
     * 请求所有的服务、产品列表
     */
    private void loadServiceList() {
        // 获取当前城市编号
        String cityId = cityPrefs.getString("currentCityId", "0");
        // Until a city is stored, the ID falls back to "0". Non-empty data replaces the adapter's
        // items and rebinds the tab layout to the pager, so the tabs are rebuilt from the adapter.
        // notifyDataSetChanged runs even when the response had no items.
        apiManager.getServicePageList(cityId)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog19))
                .subscribe(new ProgressSubscriber<String>(loadingDialog19) {
                    @Override
                    public void handleData(String responseString) {
                        LogUtils.debug(deviceId, "请求所有服务产品列表数据成功：" + responseString);
                        ServiceProductListModel model = GsonUtils.fromJson(responseString, ServiceProductListModel.class);
                        if (model != null) {
                            List<ServiceProductListModel.DataBean> items = model.getData();
                            if (items != null && items.size() > 0) {
                                serverPagerAdapter.items = items;
                                mTabLayout.setViewPager(mViewPager);
                            }
                        }
                        serverPagerAdapter.notifyDataSetChanged();
                    }
                });
    }

    protected void initViews() {
    }

    private void initFunctionList() {
    }

    private void refreshData() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // isConflict is saved only while the application reports isInitialized, and onCreate then
        // skips its whole setup for the recreated activity.
        if (MyAppLication.getInstance().isInitialized()) {
            outState.putBoolean("isConflict", true);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 服务列表项点击事件
     */
    public void onServiceItemClick(ServiceProductListModel.DataBean.ChildBeanX.ChildBean item) {
        // A null item is ignored. Items with isDirectAppoint 1 go to ServerSureOrderActivity after
        // the login and membership checks. All others open MakeAppointmentActivity with the
        // service ID and need no login.
        if (item != null) {
            if (item.getIsDirectAppoint() == 1) { // 直接下单预约
                if (MyAppLication.getInstance().isFlagFour()) {
                    // The pool task only posts back to the main thread, so the DAO read of the
                    // last logged-in user and the membership check both run on the UI thread.
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    vipUserInfo = new UserDao(appContext).getLastLoginUser();
                                    // When shouldBlockAccess returns true no order screen opens.
                                    // MembershipChecker is given the API manager, the pager view
                                    // and the loading dialog for its own handling.
                                    if (!MembershipChecker.shouldBlockAccess(vipUserInfo, apiManager, activity, appContext, mViewPager, loadingDialog19)) {
                                        tempIntent = new Intent(appContext, ServerSureOrderActivity.class);
                                        tempIntent.putExtra("childServiceItemModel", item);
                                        startActivity(tempIntent);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // A login started with 61700 reloads the service list on success; it does not
                    // resume this order.
                    tempIntent = new Intent(appContext, UserLoginActivity.class);
                    startActivityForResult(tempIntent, 61700);
                }
            } else {
                tempIntent = new Intent(appContext, MakeAppointmentActivity.class);
                tempIntent.putExtra("sid", item.getServiceId());
                startActivity(tempIntent);
            }
        }
    }

    // 收藏操作相关的视图和数据
    private ImageView favoriteIcon;
    /**
     * favoriteIcon, favoriteState and selectedService are set on each favourite click and read
     * when the request returns, so a response updates whichever item was clicked last.
     */
    private String favoriteState;
    private ServiceProductListModel.DataBean.ChildBeanX.ChildBean selectedService;

    /**
     * 用于视图绘制收藏状态的变化
     *
     * @param holder
     * @param item
     */
    public void onFavoriteClick(MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder holder, ServiceProductListModel.DataBean.ChildBeanX.ChildBean item) {
        // isFavorite "0" sends an add request; any other value, including null, sends a remove.
        // Without isFlagFour the user is sent to login with 61700, which reloads the service list
        // on return.
        if (MyAppLication.getInstance().isFlagFour()) {
            favoriteIcon = holder.mIvLiked;
            selectedService = item;
            favoriteState = selectedService.getIsFavorite();
            String serviceId = selectedService.getServiceId();
            if (TextUtils.equals(favoriteState, "0")) {
                addFavorite(serviceId);
            } else {
                removeFavorite(serviceId);
            }
        } else {
            tempIntent = new Intent(appContext, UserLoginActivity.class);
            startActivityForResult(tempIntent, 61700);
        }
    }

    // 添加收藏
    private void addFavorite(String serviceId) {
        apiManager.addFavoriteService(serviceId)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog19))
                .subscribe(new ProgressSubscriber<String>(loadingDialog19) {
                    @Override
                    public void handleData(String responseString) {
                        LogUtils.debug(deviceId, "请求收藏首页服务成功：" + responseString);
                        ToastUtil.show("收藏成功!");
                        // The local item flips to "1" and the icon changes only after the request
                        // succeeds. The refreshcityinformation broadcast then lets other listening
                        // screens pick up the change.
                        selectedService.setIsFavorite("1");
                        favoriteIcon.setImageResource(R.drawable.icon_service_liked);
                        tempIntent = new Intent("aibici.broadcast.refreshcityinformation");
                        sendBroadcast(tempIntent);
                    }
                });
    }

    // 取消收藏
    private void removeFavorite(String serviceId) {
        apiManager.cancelFavoriteService(serviceId)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog19))
                .subscribe(new ProgressSubscriber<String>(loadingDialog19) {
                    @Override
                    public void handleData(String responseString) {
                        LogUtils.debug(deviceId, "请求取消收藏服务成功：" + responseString);
                        ToastUtil.show("取消收藏!");
                        // Mirror of addFavorite: the item flips back to "0" with the unliked icon,
                        // and the same broadcast is sent.
                        selectedService.setIsFavorite("0");
                        favoriteIcon.setImageResource(R.drawable.icon_service_unlike);
                        tempIntent = new Intent("aibici.broadcast.refreshcityinformation");
                        sendBroadcast(tempIntent);
                    }
                });
    }

    // 检查更新的网络请求
    private void checkAppVersion() {
        // Requests update info for "Android" and offers the dialog only when the server version is
        // greater. It needs currentAppVersion from readVersionName first; while that is empty the
        // comparison is skipped and no dialog appears.
        apiManager.getUpdateInfo("Android")
                .compose(RxTransformers.requestTransformer(activity, loadingDialog19))
                .subscribe(new ProgressSubscriber<String>(loadingDialog19) {
                    @Override
                    public void handleData(String responseString) {
                        LogUtils.debug(deviceId, "请求APP版本升级信息成功：" + responseString);
                        AppUpdataModel model = GsonUtils.fromJson(responseString, AppUpdataModel.class);
                        if (model != null) {
                            AppUpdataModel.DataBean modelData = model.getData();
                            if (modelData != null) {
                                int isCompulsory = modelData.getForced(); // 1：强制更新 其它：选择更新
                                String appNewestVersion = modelData.getNewVersion();
                                LogUtils.debug(deviceId, "App服务器最新的版本号是：" + appNewestVersion);
                                LogUtils.debug(deviceId, "App当前的版本号是：" + currentAppVersion);
                                String updateInfo = modelData.getDescription();
                                String downloadAddress = modelData.getLinkUrl();
                                // 服务器版本大于当前版本时弹出更新对话框
                                if (!TextUtils.isEmpty(appNewestVersion) && !TextUtils.isEmpty(currentAppVersion)) {
                                    // Both strings must parse as plain decimal numbers. For "2.1"
                                    // against "2.05", 2.1 is the greater decimal, so when
                                    // DecimalMath.compare returns 1 the dialog opens with the
                                    // forced flag, version, description and download link.
                                    BigDecimal newRate1 = new BigDecimal(appNewestVersion);
                                    BigDecimal newRate2 = new BigDecimal(currentAppVersion);
                                    if ((DecimalMath.compare(newRate1, newRate2) == 1)) {
                                        showUpdateDialog(isCompulsory, appNewestVersion, updateInfo, downloadAddress);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * @param updateLevel      1：强制更新 其它：选择更新
     * @param newApp
     * @param downloadUrl
     */
    public void showUpdateDialog(int updateLevel, final String newApp, final String updateInfo, final String downloadUrl) {
        // Level 1 builds a dialog with no cancel label whose onCancel shows a toast and exits the
        // app through ActivityStack. Any other level adds a "暂不更新" label and an onCancel that does
        // nothing. Both variants start DownloadService from the positive button and install
        // apkFile from onConfirm.
        if (updateLevel == 1) { // 强制更新
            updateDialog = new UmengUpdateDialog(activity) {
                @Override
                public UpdateInfo createInfo() {
                    UpdateInfo info = new UpdateInfo();
                    info.title = context.getResources().getString(R.string.UMUpdateTitle) + "：v" + newApp;
                    info.content = updateInfo;
                    info.okText = "现在更新";
                    return info;
                }

                @Override
                public void onCancel() {
                    ToastUtil.show("非常抱歉，您需要更新应用才能继续使用!");
                    ActivityStack.getInstance().exit(context); //应用退出
                }

                @Override
                public void onConfirm() {
                    if (apkFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24及以上版本的安装接口
                            Uri apkUri = FileProvider.getUriForFile(activity, "com.demo.aibici.fileprovider", apkFile);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(apkUri, MainHomeNewActivity.APK_MIME_TYPE);
                            startActivity(install);
                        } else {
                            Uri apkUri = Uri.fromFile(apkFile);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(apkUri, MainHomeNewActivity.APK_MIME_TYPE);
                            startActivity(install);
                        }
                    } else {
                        ToastUtil.show("安装包损坏，请重新下载！");
                    }
                }
            };
            updateDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtil.show("启动下载，请稍后...");
                    // DownloadService receives the title, the URL, an isApkFile flag and the new
                    // version as extras.
                    downloadIntent = new Intent(appContext, DownloadService.class);
                    downloadIntent.putExtra("downloadTitle", "爱彼此App" + newApp + "更新版本");
                    downloadIntent.putExtra("downloadUrl", downloadUrl);
                    downloadIntent.putExtra("isApkFile", true);
                    downloadIntent.putExtra("appNewVersion", newApp);
                    startService(downloadIntent);
                }
            }).setNeutralListener(null).create().show();
        } else { // 非强制更新
            updateDialog = new UmengUpdateDialog(activity) {
                @Override
                public UpdateInfo createInfo() {
                    UpdateInfo info = new UpdateInfo();
                    // Same content as the forced dialog plus a cancel label; the title separator
                    // here is ": v" instead of "：v".
                    info.title = context.getResources().getString(R.string.UMUpdateTitle) + ": v" + newApp;
                    info.content = updateInfo;
                    info.okText = "现在更新";
                    info.cancelText = "暂不更新";
                    return info;
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    if (apkFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri apkUri = FileProvider.getUriForFile(activity, "com.demo.aibici.fileprovider", apkFile);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(apkUri, MainHomeNewActivity.APK_MIME_TYPE);
                            startActivity(install);
                        } else {
                            Uri apkUri = Uri.fromFile(apkFile);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(apkUri, MainHomeNewActivity.APK_MIME_TYPE);
                            startActivity(install);
                        }
                    } else {
                        ToastUtil.show("安装包损坏，请重新下载！");
                    }
                }
            };
            updateDialog.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtil.show("启动下载，请稍后...");
                    downloadIntent = new Intent(appContext, DownloadService.class);
                    downloadIntent.putExtra("downloadTitle", "爱彼此App" + newApp + "更新版本");
                    downloadIntent.putExtra("downloadUrl", downloadUrl);
                    downloadIntent.putExtra("isApkFile", true);
                    downloadIntent.putExtra("appNewVersion", newApp);
                    startService(downloadIntent);
                }
            }).setNeutralListener(null).create().show();
        }
    }

    private void readVersionName() {
        // 获取版本号
        try {
            // Flags 0 ask for basic package info, which includes versionName. If the package is
            // not found, currentAppVersion keeps its empty default, and checkAppVersion then skips
            // comparing.
            PackageInfo pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            currentAppVersion = pi.versionName;
            LogUtils.debug(deviceId, "当前App的版本号是：" + currentAppVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // titleBar and the preference handles are null when onCreate skipped setup for an
        // isConflict restore, hence these checks. With no saved city name the text reads "定位中";
        // otherwise a trailing "市" is trimmed as in the city popup.
        if (titleBar != null && cityPrefs != null) {
            String curName = cityPrefs.getString("currentCityName", "");
            if (!TextUtils.isEmpty(curName)) {
                int nameLength = curName.length();
                if (nameLength > 1) {
                    String end = curName.substring(nameLength - 1, nameLength);
                    if (TextUtils.equals(end, "市")) {
                        titleBar.cityText.setText(curName.substring(0, nameLength - 1));
                    } else {
                        titleBar.cityText.setText(curName);
                    }
                } else {
                    titleBar.cityText.setText(curName);
                }
            } else {
                titleBar.cityText.setText("定位中");
            }
        }
        if (titleBar != null && searchPrefs != null) {
            // Refills the search field from the "searchKey" file each time the screen returns.
            titleBar.searchEdit.setText(searchPrefs.getString("searchKey", ""));
        }
        // The red dot follows the stored isOrderStateChanged value: any non-empty string shows it,
        // and an empty one hides it.
        if (titleBar != null && orderStatePrefs != null && !TextUtils.isEmpty(orderStatePrefs.getString("isOrderStateChanged", ""))) {
            titleBar.unreadMsgIcon.setVisibility(View.VISIBLE);
        } else if (titleBar != null) {
            titleBar.unreadMsgIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this activity typed as RxAppCompatActivity, for code that needs the lifecycle-aware
     * Rx type.
     */
    public RxAppCompatActivity getRxActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderStatePrefs != null) { // loadData 执行过才注册了广播
            unregisterReceiver(refreshReceiver);
        }
    }

}
