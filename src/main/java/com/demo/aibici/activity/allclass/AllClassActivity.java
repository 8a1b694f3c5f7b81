/*
 * Shows a two-pane category browser: the left list names top-level categories and the right list
 * shows the same categories with their child services. Both lists are fed one list from the
 * category request, which is keyed on the city id held in preferences. A left click scrolls the
 * right pane to the same index, and scrolling the right pane moves the left highlight;
 * scrollingByClick tells onScrolled which side started the move. The title bar opens search, the
 * order list or a city picker, and picking a city saves it, broadcasts and reloads the categories.
 */
package com.demo.aibici.activity.allclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.kongke.KongKeWebActivity;
import com.demo.aibici.activity.orders.MineOrdersActivity;
import com.demo.aibici.activity.publicservice.MyPublicServerChildActivity;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.activity.sureorder.ServerSureOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.adapter.AllClassLeftListAdapter;
import com.demo.aibici.adapter.AllClassRightListAdapter;
import com.demo.aibici.adapter.AllThreeLevelClassListAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.AllClassModel;
import com.demo.aibici.model.AllClassNewModel;
import com.demo.aibici.model.CityNewModel;
import com.demo.aibici.model.SelectCityModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.CityGridPopup;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.google.gson.Gson;

import java.util.List;

/**
 * 全部分类
 */
public class AllClassActivity extends MyBaseActivity {

    private TitleBarHolder titleBar;
    /**
     * orderStatePrefs holds the unread-order marker behind the title-bar dot; cityPrefs holds the
     * chosen city id and name, and the id keys the category request.
     */
    private SharedPreferences orderStatePrefs, cityPrefs;
    private SharedPreferences searchPrefs;
    private SharedPreferences serviceFavoritePrefs;
    private LinearLayoutManager leftLayoutManager, rightLayoutManager;
    /**
     * Shared by every click handler; each handler builds a fresh Intent into it before starting an
     * activity, so nothing carries over from one click to the next.
     */
    private Intent intent;
    private WaitingDialog loadingPopup;
    /**
     * Filled by loadCityList and read by showCityPicker; while it is still null the picker refuses
     * to open.
     */
    private List<CityNewModel.DataBean> cityDataList;

    @BindView(R.id.atcitity_allclass_left_recyclerview)
    public RecyclerView mRlvLeft;
    @BindView(R.id.atcitity_allclass_right_recyclerview)
    public RecyclerView mRlvRight;
    @BindView(R.id.activity_allclass_swiperl)
    public SwipeRefreshLayout mSwipeRl;
    /**
     * Set through the popup's shown and dismissed callbacks; while it is true, showCityPicker
     * returns early so a second tap cannot stack a second picker.
     */
    private boolean cityPickerShowing = false;

    // ====== 分类联动相关 ======
    private int lastRightPosition = 0, selectedLeftPosition = 0;
    private boolean scrollingByClick = false; // true = 左侧点击触发, false = 右侧滚动触发
    /**
     * Reloaded from the user database on each direct-order click and handed to the membership
     * check.
     */
    private VipUserInfo vipUserInfo = null;

    private AllClassLeftListAdapter leftAdapter;
    private AllClassRightListAdapter rightAdapter;

    private Gson gson;
    private AllClassModel allClassModel;

    private boolean pendingFlag = false;
    private List<SelectCityModel> selectCityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is restored with isConflict set to true, nothing is inflated or bound
        // and fields such as titleBar stay null; the null checks in onResume and onDestroy cover
        // this case.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false)) {
            setContentView(R.layout.activity_allclass);
            ButterKnife.bind(this);
            // Order matters: initView builds titleBar, loadData creates the preferences, adapters
            // and layout managers, and only then does initData attach listeners to them; running
            // initData earlier would dereference null adapters.
            setupToolbar();
            initView();
            initListener();
            loadData();
            initData();
            refreshUi();
            loadAllClasses();
        }
    }


    @Override
    protected void initView() {
        titleBar = new TitleBarHolder(activity, R.id.activity_inculde_title_new);
        // Created once and shared as the progress indicator by both network requests and by the
        // membership check.
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        mSwipeRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; the reload shows loadingPopup for progress
                // instead.
                mSwipeRl.setRefreshing(false);
                loadAllClasses();
            }
        });
        titleBar.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCityList();

            }
        });
        // The search container and its edit text open the same search screen, passing the box's
        // hint text as the keyword.
        titleBar.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("isFromHomeOrMall", true);
                intent.putExtra("searchKeyword", titleBar.searchEdit.getHint().toString());
                startActivity(intent);
            }
        });
        titleBar.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("isFromHomeOrMall", true);
                intent.putExtra("searchKeyword", titleBar.searchEdit.getHint().toString());
                startActivity(intent);
            }
        });
        // When logged in, opens the order list and clears the unread marker both in preferences
        // and on screen; otherwise opens login with request code 61698.
        titleBar.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyAppLication.getInstance().isLoggedIn()) {
                    intent = new Intent(appContext, MineOrdersActivity.class);
                    startActivity(intent);
                    // An empty isOrderStateChanged is what onResume tests, so the dot stays hidden
                    // on return to this screen.
                    SharedPreferences.Editor editor = orderStatePrefs.edit();
                    editor.putString("isOrderStateChanged", "");
                    editor.putBoolean("isShowInMainTab", false);
                    editor.commit();
                    titleBar.unreadMsgIcon.setVisibility(View.GONE);
                } else {
                    intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 61698);
                }
            }
        });
        // Child-service clicks branch on the child's isFix value: 1 opens its fixed URL in a web
        // activity, 2 opens a web view at ApiConfig.cyysUrl, and any other value falls through to
        // the appointment check below; the first two require login.
        rightAdapter.setChildListener(new AllClassRightListAdapter.ChildClickListener() {
            @Override
            public void onChildClick(final AllThreeLevelClassListAdapter.ViewHolder holder, int position, AllClassNewModel.DataBean groupItem, AllClassNewModel.DataBean.ChildBean childItem) {
                int fixServiceTye = childItem.getIsFix();
                if (fixServiceTye == 1) {
                     /*静态h5*/
                    if (MyAppLication.getInstance().isLoggedIn()) {
                        intent = new Intent(appContext, KongKeWebActivity.class);
                        intent.putExtra("konkeUrl", childItem.getFixUrl());
                        startActivity(intent);
                    } else {
                        intent = new Intent(activity, UserLoginActivity.class);
                        startActivityForResult(intent, 61698);
                    }
                } else if (fixServiceTye == 2) {
                    if (MyAppLication.getInstance().isLoggedIn()) {
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                intent = new Intent(appContext, MyWebViewActivity.class);
                                intent.putExtra("title", "春雨医生");
                                intent.putExtra("url", ApiConfig.cyysUrl);
                                startActivity(intent);
                            }
                        });
                    } else {
                        intent = new Intent(activity, UserLoginActivity.class);
                        startActivityForResult(intent, 61698);
                    }

                } else {
                    // isDirectAppoint 1 goes straight to order confirmation after the login and
                    // membership checks; any other value opens the appointment screen by serviceId
                    // with no login check.
                    int isDirectAppoint = childItem.getIsDirectAppoint();
                    if (isDirectAppoint == 1) {
                        //为true就是可以直接下单
                        if (MyAppLication.getInstance().isLoggedIn()) {
                            vipUserInfo = new UserDao(appContext).getLastLoginUser();
                            // The confirmation screen opens only when shouldBlockAccess returns
                            // false.
                            boolean b = MembershipChecker.shouldBlockAccess(vipUserInfo, apiManager, activity, appContext, mRlvRight, loadingPopup);
                            if (!b) {
                                intent = new Intent(appContext, ServerSureOrderActivity.class);
                                intent.putExtra("allThreeLevelClassModel", childItem);
                                startActivity(intent);
                            }
                        } else {
                            intent = new Intent(activity, UserLoginActivity.class);
                            startActivityForResult(intent, 61698);
                        }
                    } else {
                        intent = new Intent(appContext, MakeAppointmentActivity.class);
                        intent.putExtra("sid", childItem.getServiceId());
                        startActivity(intent);
                    }
                }
            }
        });
        // Tapping a group title opens that group's child list, passing its serviceId and full
        // name.
        rightAdapter.setTitleListener(new AllClassRightListAdapter.TitleClickListener() {
            @Override
            public void onTitleClick(int position, AllClassNewModel.DataBean groupItem) {
                intent = new Intent(appContext, MyPublicServerChildActivity.class);
                intent.putExtra("serviceId", groupItem.getServiceId());
                intent.putExtra("serviceTitle", groupItem.getFullName());
                startActivity(intent);
            }
        });
        mRlvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A left click sets this flag before it scrolls the right list. The first
                // onScrolled after that only syncs rightAdapter's selection to the top visible
                // item and clears the flag, so the click's own scroll is not handled as a user
                // scroll.
                if (scrollingByClick) {
                    // 左侧点击触发的滚动完成，恢复标志
                    rightAdapter.setSelectedPosition(rightLayoutManager.findFirstVisibleItemPosition());
                    scrollingByClick = false;
                } else {
                    // 右侧用户手动滚动 → 联动左侧选中
                    int firstVisible = rightLayoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition gives -1 for an empty list, which this check
                    // skips; the inequality also ignores repeated onScrolled calls that stay
                    // within one category.
                    if (firstVisible >= 0 && lastRightPosition >= 0 && lastRightPosition != firstVisible) {
                        updateCategoryHighlight(lastRightPosition, firstVisible);
                        lastRightPosition = firstVisible;
                        leftLayoutManager.scrollToPositionWithOffset(firstVisible, 0);
                    }
                }
            }
        });
        // Example: clicking position 4 while lastRightPosition is 2 scrolls both lists so that 4
        // is at the top, moves the highlight from 2 to 4 and records 4; clicking the item that is
        // already highlighted does nothing.
        leftAdapter.setListener(new AllClassLeftListAdapter.ClassClickListener() {
            @Override
            public void onItemClick(AllClassLeftListAdapter.ViewHolder holder, int position, AllClassNewModel.DataBean type) {
                selectedLeftPosition = position;
                if (selectedLeftPosition >= 0 && lastRightPosition >= 0 && lastRightPosition != selectedLeftPosition) {
                    scrollingByClick = true; // 标记为左侧点击触发，避免 onScrolled 重新联动
                    // The flag is set before this call because onScrolled reads it on the scroll
                    // this call causes.
                    rightLayoutManager.scrollToPositionWithOffset(selectedLeftPosition, 0);
                    leftLayoutManager.scrollToPositionWithOffset(selectedLeftPosition, 0);
                    // scrollingByClick is still true here, so updateCategoryHighlight takes its
                    // full-refresh branch.
                    updateCategoryHighlight(lastRightPosition, selectedLeftPosition);
                    lastRightPosition = selectedLeftPosition;
                }
            }
        });
        // Second right-pane listener: swipe-to-refresh is enabled only while item 0 is fully
        // visible, so pulling down in mid-list scrolls the list instead of refreshing.
        mRlvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mSwipeRl.isRefreshing()) {
                    //第一个item完全可见时才允许下拉刷新
                    boolean enable = (rightLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                    mSwipeRl.setEnabled(enable);
                }
            }
        });
    }

    /**
     * Moves the left highlight to newPosition, then recolours the right pane's titles. After a
     * left click it sets the adapter's selected position and refreshes the whole list. After a
     * user scroll it recolours only the old and new view holders, and only those inside the
     * visible range, since rows outside that range are not laid out.
     */
    private void updateCategoryHighlight(int oldPosition, int newPosition) {
        leftAdapter.setSelectedPosition(newPosition);
        leftAdapter.notifyDataSetChanged();
        if (scrollingByClick) {
            // 左侧点击：更新 rightAdapter 的选中位置并整体刷新
            rightAdapter.setSelectedPosition(newPosition);
            rightAdapter.notifyDataSetChanged();
        } else {
            // 右侧滚动：直接更新可见 ViewHolder 的文字颜色
            int firstVisible = rightLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = rightLayoutManager.findLastVisibleItemPosition();
            if (oldPosition >= firstVisible && oldPosition <= lastVisible) {
                AllClassRightListAdapter.ViewHolder vh = (AllClassRightListAdapter.ViewHolder)
                        mRlvRight.findViewHolderForAdapterPosition(oldPosition);
                vh.mTvTowLevelTitle.setTextColor(getResources().getColor(R.color.f));
            }
            if (newPosition >= firstVisible && newPosition <= lastVisible) {
                AllClassRightListAdapter.ViewHolder vh = (AllClassRightListAdapter.ViewHolder)
                        mRlvRight.findViewHolderForAdapterPosition(newPosition);
                vh.mTvTowLevelTitle.setTextColor(getResources().getColor(R.color.c));
            }
        }
    }

    @Override
    protected void initListener() {
        // With focus turned off the keyboard does not open, so taps on the search box reach the
        // click listeners that start the search screen.
        titleBar.layoutRoot.setBackgroundColor(getResources().getColor(R.color.b));
        titleBar.searchEdit.setFocusable(false);
        titleBar.searchEdit.setFocusableInTouchMode(false);
        titleBar.searchEdit.requestFocus();
        titleBar.searchEdit.requestFocusFromTouch();
    }

    @Override
    protected void loadData() {
        //修改进度条样式和刷新按钮样式
        mSwipeRl.setColorSchemeResources(R.color.b);
        // Sets the spinner's start and end offsets in pixels; the true flag makes the spinner
        // scale as it appears.
        mSwipeRl.setProgressViewOffset(true, -20, 60);
        mSwipeRl.setSize(SwipeRefreshLayout.DEFAULT);
        // The preference files are opened here, before initData's listeners and onResume read
        // them; onResume null-checks them in case setup was skipped.
        orderStatePrefs = AllClassActivity.this.getSharedPreferences("isOrderStateChanged", AllClassActivity.this.MODE_PRIVATE);
        searchPrefs = getSharedPreferences("searchKey", MODE_PRIVATE);
        cityPrefs = getSharedPreferences("currentCityId", MODE_PRIVATE);
        serviceFavoritePrefs = getSharedPreferences("serviceFavorite", MODE_PRIVATE);
        gson = new Gson();
        // Both adapters start empty and loadAllClasses later hands them the same list, so one
        // index names the same category on both sides.
        leftAdapter = new AllClassLeftListAdapter();
        leftLayoutManager = new LinearLayoutManager(appContext);
        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvLeft.setLayoutManager(leftLayoutManager);
        mRlvLeft.setAdapter(leftAdapter);
        rightAdapter = new AllClassRightListAdapter();
        rightLayoutManager = new LinearLayoutManager(appContext);
        rightLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvRight.setLayoutManager(rightLayoutManager);
        mRlvRight.setAdapter(rightAdapter);
        // 注册广播接收者
        IntentFilter m = new IntentFilter();
        m.addAction("aibici.broadcast.refreshcityinformation");// 切换城市
        m.addAction("aibici.broadcast.refreshorderredpoint");
        // This registration is paired with unregisterReceiver in onDestroy.
        // From API 33 (TIRAMISU) the receiver is registered as not exported; on older releases a
        // sender must hold the package's INTERNAL_BROADCAST permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, m, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, m, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }
    }

    @Override
    protected void setupToolbar() {
    }

    private void placeholder() {
    }

    @Override
    protected void refreshUi() {
       // Refreshing the UI means requesting the categories again.
       loadAllClasses();
    }

    // 请求全部分类
    private void loadAllClasses() {
        // The city id falls back to "0" when none is saved; loadingPopup is shown while the
        // request runs.
        apiManager.getAllCateList(cityPrefs.getString("currentCityId", "0")).compose(RxTransformers.<String>requestTransformer(activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {

            @Override
            public void handleData(String data) {
                LogUtils.log(deviceId, "请求所有分类信息成功：" + data);
                AllClassNewModel allClassNewModel = GsonUtils.fromJson(data, AllClassNewModel.class);
                // A reply that cannot be parsed leaves both adapters unchanged.
                if (allClassNewModel == null) {
                    return;
                }
                List<AllClassNewModel.DataBean> dataBeans = allClassNewModel.getData();
                // A missing or empty list also keeps the previous categories, so the notify calls
                // below redraw the old data rather than clearing it.
                if (dataBeans != null && dataBeans.size() > 0) {
                    // Both adapters get the same list object, which keeps their indexes aligned.
                    leftAdapter.items = dataBeans;
                    rightAdapter.items = dataBeans;
                }
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

    }

    // ====================================================================
    // 城市列表请求 & 城市选择器
    // ====================================================================

    private void loadCityList() {
        // Cities are fetched again on every tap of the city label, and the picker opens once the
        // reply arrives.
        apiManager.getServiceCities()
                .compose(RxTransformers.<String>requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "请求获取首页、分类热门城市信息成功：" + data);
                        CityNewModel cityNewModel = GsonUtils.fromJson(data, CityNewModel.class);
                        if (cityNewModel != null) {
                            cityDataList = cityNewModel.getData();
                            showCityPicker();
                        }
                    }
                });
    }

    private void showCityPicker() {
        // Returns early when no city list has loaded or when a picker is already on screen.
        if (cityDataList == null || cityPickerShowing) {
            return;
        }
        CityGridPopup popup = new CityGridPopup(appContext, activity, titleBar.cityText) {
            @Override
            protected void onPopupDismissed(boolean dismissed) {
                cityPickerShowing = dismissed;
            }

            @Override
            protected void onPopupShown(boolean shown) {
                cityPickerShowing = shown;
            }

            @Override
            public void onCityItemClick(List<CityNewModel.DataBean> data, int position, CityNewModel.DataBean item, String text) {
                if (data == null || data.size() <= 0) {
                    return;
                }
                // The entry is read from data by position; the item argument is not used.
                CityNewModel.DataBean dataBean = data.get(position);
                String cityId = dataBean.getAreaCode();
                String cityName = dataBean.getAreaName();
                SharedPreferences.Editor editor = cityPrefs.edit();
                editor.putString("currentCityId", cityId);
                editor.putString("currentCityName", cityName);
                editor.commit();
                // Example: a three-character name ending in 市 is shown as its first two
                // characters; a one-character name is shown as it is, even if it is 市; an empty or
                // null name is set unchanged.
                if (!TextUtils.isEmpty(cityName)) {
                    int length = cityName.length();
                    if (length > 1) {
                        String temp = cityName.substring(length - 1, length);
                        if (TextUtils.equals(temp, "市")) {
                            //去掉末尾的 “市”字
                            String abCityName = cityName.substring(0, length - 1);
                            titleBar.cityText.setText(abCityName);
                        } else {
                            titleBar.cityText.setText(cityName);
                        }
                    } else {
                        titleBar.cityText.setText(cityName);
                    }
                } else {
                    titleBar.cityText.setText(cityName);
                }
                intent = new Intent();
                intent.setAction("aibici.broadcast.refreshhomeservice");
                sendBroadcast(intent);
                loadAllClasses();//刷新全部分类的分类
            }
        };
        popup.show(cityDataList, appContext.getResources().getString(R.string.change_city), false);
    }

    @Override
    protected void onResume() {
        // Re-reads state that other screens may have changed while this one was hidden: the city
        // label, trimmed of a trailing 市 as the picker does; the last search keyword, put into the
        // search box; and the order dot, shown whenever isOrderStateChanged is non-empty.
        super.onResume();
        if (titleBar != null && cityPrefs != null) {
            String currentCityName = cityPrefs.getString("currentCityName", "");
            if (!TextUtils.isEmpty(currentCityName)) {
                int length = currentCityName.length();
                if (length > 1) {
                    String temp = currentCityName.substring(length - 1, length);
                    if (TextUtils.equals(temp, "市")) {
                        //去掉末尾的 “市”字
                        String abCityName = currentCityName.substring(0, length - 1);
                        titleBar.cityText.setText(abCityName);
                    } else {
                        titleBar.cityText.setText(currentCityName);
                    }
                } else {
                    titleBar.cityText.setText(currentCityName);
                }
            } else {
                titleBar.cityText.setText(currentCityName);
            }
        }
        if (titleBar != null && searchPrefs != null) {
            String key = searchPrefs.getString("searchKey", "");
            titleBar.searchEdit.setText(key);
        }
        // 设置订单是否显示红点
        if (orderStatePrefs != null) {
            if (!TextUtils.isEmpty(orderStatePrefs.getString("isOrderStateChanged", ""))) {
                titleBar.unreadMsgIcon.setVisibility(View.VISIBLE);
            } else {
                titleBar.unreadMsgIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A non-null titleBar shows that setup ran, and setup is where loadData registered the
        // receiver; unregistering a receiver that was never registered would throw
        // IllegalArgumentException.
        if (titleBar != null) {
            unregisterReceiver(refreshReceiver);
        }
    }
    /**
     * Handles the two actions registered in loadData: a city change reloads the categories, and an
     * order update shows the dot unless the static MineOrdersActivity.instance is set, in which
     * case it hides the dot.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case "aibici.broadcast.refreshcityinformation":
                        loadAllClasses();
                        break;
                    case "aibici.broadcast.refreshorderredpoint":
                        if (MineOrdersActivity.instance == null) {
                            titleBar.unreadMsgIcon.setVisibility(View.VISIBLE);
                        } else {
                            titleBar.unreadMsgIcon.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    };
}
