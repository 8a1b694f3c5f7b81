/*
 * Builds the mall home screen: a pull-to-refresh page with two banner views, a horizontal category
 * strip, and two product lists for new and hot items. onCreate binds the views and then calls its
 * setup methods in a fixed order, because the click listeners set in initData attach to adapters
 * that loadData creates. setupToolbar starts a chain of four requests in which each success
 * handler starts the next one: banner, categories, new products, then hot products. Each response
 * is parsed by GsonUtils on a ThreadPool thread, and the result is applied to the views in
 * runOnUiThread. When isFlagFour is false, the order and cart buttons start the login screen for a
 * result, and onActivityResult opens the requested screen once login returns RESULT_OK.
 */
package com.demo.aibici.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.orders.MineOrdersActivity;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.activity.shoppingcart.NewMainShopCartActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.activity.webview.AdvertisingWebViewActivity;
import com.demo.aibici.adapter.MainShoppingCartNewTitleAdapter;
import com.demo.aibici.adapter.NewProductListViewAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.BannerModel;
import com.demo.aibici.model.ProductHotSendModel;
import com.demo.aibici.model.ShoppingMallStairTitleModel;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.banner.BannerConfigurer;
import com.demo.aibici.utils.banner.MyAdBannerView;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.screen.ScreenInfo;
import com.demo.aibici.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城界面，包含banner和水平滚动分类列表
 */
public class MainShoppingMallNewActivity extends MyBaseActivity implements OnItemClickListener {
    /**
     * Pull-to-refresh container. Its listener restarts the whole request chain from the banner.
     */
    @BindView(R.id.activity_shopping_mall_srl)
    RefreshLayout mSwipeRl;
    @BindView(R.id.activity_shopping_mall_new_rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.activity_shopping_mall_new_iv_left)
    ImageView mIvLeft;
    @BindView(R.id.activity_shopping_mall_new_rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.activity_shopping_mall_new_iv_right)
    ImageView mIvRight;
    // 搜索栏，头部
    @BindView(R.id.activity_shopping_mall_new_rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.activity_shopping_mall_new_edt_search)
    EditText mEtSearch;
    /**
     * One Intent field is reused by every click handler and by onActivityResult, and each handler
     * overwrites it before starting an activity.
     */
    private Intent intent = null;
    /**
     * Used only by banner item clicks in onItemClick.
     */
    private Intent adIntent = null;
    // 广告轮播图
    @BindView(R.id.activity_banner)
    MyAdBannerView myAdBannerView;// 自定义Banner广告图界面
    @BindView(R.id.shop_new_banner_image)
    ConvenientBanner shopbannerimag;// 轮播广告图
    /**
     * Set only when a banner response has a non-empty data list. onItemClick indexes into it with
     * the banner position, so it stays null until the first such response.
     */
    private List<BannerModel.DataBean> bannerList;// banner广告，地址的数据源
    // 类别显示的界面
    @BindView(R.id.activity_shopping_mall_new_hor_recyclerview_title)
    RecyclerView mRecyclerViewTitle;
    /**
     * Created in loadData; the click listener is attached in initData, so that order must hold.
     */
    private MainShoppingCartNewTitleAdapter titleAdapter;// 水平滚动的类别适配器
    /**
     * Passed unchanged to both the new-products and hot-products requests.
     */
    private String categoryId = "4";
    // 上新和热卖的栏目类
    @BindView(R.id.activity_shopping_mall_new_noscroll_lv_new_products)
    NoScrollListView mNoScrollLvNew;// 上新的列表ListView
    @BindView(R.id.activity_shopping_mall_new_noscroll_lv_hot_recommend)
    NoScrollListView mNoScrollLvHot;// 热卖的列表ListView
    /**
     * Two separate adapter instances, so the two lists keep independent data.
     */
    private NewProductListViewAdapter newProductAdapter;// 上新的适配器
    private NewProductListViewAdapter hotProductAdapter;// 热卖的适配器
    // 加载效果的弹框
    private WaitingDialog loadingPopup;
    // 屏幕适配对象，适配Banner广告专用的
    private ScreenInfo adLoader;
    /**
     * Set to true by the refresh listener. Together with bannerLoaded it decides whether
     * myAdBannerView is updated in place or initialised.
     */
    private boolean isRefreshing = false;// 标志位，是否刷新过了，第一次进入界面时为false
    /**
     * Set to true the first time myAdBannerView.init runs, so later refreshes call updateData
     * instead of init.
     */
    private boolean bannerLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall_new);
        ButterKnife.bind(this);
        // initView must run before setupToolbar, because the request chain passes loadingPopup to
        // the category request.
        initView();
        initListener();
        // Creates the adapters and ScreenInfo. It must precede initData, which sets listeners on
        // these adapters, and setupToolbar, whose banner code uses adLoader.
        loadData();
        // Starts the network chain. No data is shown until its responses arrive.
        setupToolbar();
        refreshUi();
        initData();
    }

    @Override
    protected void initView() {
        // 加菊花
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
    }


    // 设置各种事件，监听对象
    @Override
    protected void initData() {
        // 下点刷新
        mSwipeRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新所有用到的数据
                isRefreshing = true;
                // Hides the spinner right away, so the reload runs without the refresh indicator
                // staying visible.
                mSwipeRl.setRefreshing(false);
                // Restarting from the banner reloads all four sections in sequence.
                loadTopBanners();
            }
        });
        // 左侧和右侧
        mRlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFlagFour is true, the order list opens directly. Otherwise the login
                // screen opens with request code 61698, and onActivityResult turns a successful
                // login into opening the order list.
                if (MyAppLication.getInstance().isFlagFour()) {
                    // 订单
                    intent = new Intent(appContext, MineOrdersActivity.class);
                    startActivity(intent);
                } else {
                    // 跳转到登录界面
                    intent = new Intent(appContext, UserLoginActivity.class);
                    // This code must match the case in onActivityResult, or the orders screen will
                    // not open after login.
                    startActivityForResult(intent, 61698);
                }
            }
        });
        mRlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the left button, but it leads to the cart and uses request code
                // 61704.
                if (MyAppLication.getInstance().isFlagFour()) {
                    // 购物车
                    intent = new Intent(appContext, NewMainShopCartActivity.class);
                    startActivity(intent);
                } else {
                    // 跳转到登录界面
                    intent = new Intent(appContext, UserLoginActivity.class);
                    // Must match the 61704 case in onActivityResult.
                    startActivityForResult(intent, 61704);
                }
            }
        });
        // 文字搜索栏
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field acts only as a button. The search screen opens with an empty
                // keyword and isFromHomeOrMall set to false.
                intent = new Intent(appContext, SearchActivity.class);
                intent.putExtra("isFromHomeOrMall", false);
                intent.putExtra("searchKeyword", "");
                startActivity(intent);
            }
        });
        // 水平滚动类别的适配器，其中item的点击事件监听
        titleAdapter.setOnStairTitleClickListener(new MainShoppingCartNewTitleAdapter.OnStairTitleClickListener() {
            @Override
            public void onStairTitleClick(View view, MainShoppingCartNewTitleAdapter.ViewHolder holder, int position, ShoppingMallStairTitleModel.DataBean data) {
                // The category's full name and product category id are passed as title and
                // parentId.
                intent = new Intent(appContext, CommodityNewActivity.class);
                intent.putExtra("title", data.getFullName());
                intent.putExtra("parentId", data.getProductCateId());
                startActivity(intent);
            }
        });
        // 上新的列表监听
        newProductAdapter.setListener(new NewProductListViewAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(NewProductListViewAdapter.ViewHolder holder, int position, ProductHotSendModel.DataBean data) {
                // The product id goes under the extra key productId, the same key used by the hot
                // list and by banner type 3.
                intent = new Intent(appContext, GoodsDetailsActivity.class);
                intent.putExtra("productId", data.getProductId());
                startActivity(intent);
            }
        });
        // 热卖的列表监听
        hotProductAdapter.setListener(new NewProductListViewAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(NewProductListViewAdapter.ViewHolder holder, int position, ProductHotSendModel.DataBean data) {
                intent = new Intent(appContext, GoodsDetailsActivity.class);
                intent.putExtra("productId", data.getProductId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    // 加载必须的数据，适配器之类的设置
    @Override
    protected void loadData() {
        // Initialised once here and passed to myAdBannerView.init on the first banner load.
        adLoader = new ScreenInfo();
        adLoader.init(appContext, activity);
        // 下点刷新，参数设置
        mSwipeRl.setColorSchemeResources(R.color.b);
        // The spinner scales in and moves from -20 to 60 pixels from the top.
        mSwipeRl.setProgressViewOffset(true, -20, 60);
        mSwipeRl.setSize(SwipeRefreshLayout.DEFAULT);
        // 水平滚动类别适配器，各种布局参数的设置
        titleAdapter = new MainShoppingCartNewTitleAdapter(appContext);
        LinearLayoutManager linLayoutManager = new LinearLayoutManager(appContext);
        // The category strip scrolls horizontally.
        linLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 水平滚动
        mRecyclerViewTitle.setLayoutManager(linLayoutManager);
        mRecyclerViewTitle.setAdapter(titleAdapter);
        // 上新的适配器
        newProductAdapter = new NewProductListViewAdapter(appContext);
        mNoScrollLvNew.setAdapter(newProductAdapter);
        // 热卖的适配器
        hotProductAdapter = new NewProductListViewAdapter(appContext);
        mNoScrollLvHot.setAdapter(hotProductAdapter);
    }

    // 设置顶部banner广告图
    @Override
    protected void setupToolbar() {
        // Entry point of the request chain. The banner request's success handler starts the
        // category request.
        loadTopBanners();
    }

    @Override
    protected void refreshUi() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled login, opens nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 判断返回结果码，是否从登录界面跳转过来的页面
                case 61698:
                    // 订单
                    intent = new Intent(appContext, MineOrdersActivity.class);
                    startActivity(intent);
                    break;
                // Cart request code set by the right button.
                case 61704:
                    // 购物车
                    intent = new Intent(appContext, NewMainShopCartActivity.class);
                    startActivity(intent);
                    break;
                // Any other code, including 61703 from the membership banner, opens nothing here.
                default:
                    break;
            }
        }
    }


    // 请求各种数据
    private void loadTopBanners() {
        // Fetches the ads for position "3". The null dialog means no loading popup is shown for
        // this request.
        apiManager.getAdvertisesByPosition("3")
                .compose(RxTransformers.requestTransformer(activity, null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(final String response) {
                        LogUtils.log(deviceId, "请求星辰商城顶部banner数据成功：" + response);
                        // The category request is started only from here and before this response
                        // is parsed, so the chain goes on even if the banner data turns out to be
                        // empty.
                        loadCategories();
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The JSON is parsed off the main thread. Views are touched only
                                // inside runOnUiThread below.
                                final BannerModel model = GsonUtils.fromJson(response, BannerModel.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (model != null) {
                                            List<BannerModel.DataBean> dataList = model.getData();
                                            // A null or empty list returns early, which leaves
                                            // both banners and bannerList as they were.
                                            if (dataList == null || dataList.size() == 0) {
                                                return;
                                            }
                                            bannerList = dataList;// 获取数据源
                                            // 显示轮播广告图
                                            ArrayList<String> urls = new ArrayList<>();
                                            if (bannerList != null && bannerList.size() > 0) {
                                                int count = bannerList.size();
                                                for (int i = 0; i < count; i++) {
                                                    // URLs are added in list order, so a
                                                    // ConvenientBanner position equals the bannerList
                                                    // index that onItemClick uses.
                                                    urls.add(bannerList.get(i).getPic());
                                                }
                                                BannerConfigurer.setupBannerWithListener(shopbannerimag, urls, MainShoppingMallNewActivity.this, appContext);
                                            }
                                            // 滚动翻页的广告图
                                            if (bannerList != null && bannerList.size() > 0) {
                                                // The scale is taken only from the first banner
                                                // item. A value of 0 falls back to 2, so 0 becomes 2
                                                // and 1.5 stays 1.5.
                                                double mDisplayScale = bannerList.get(0).getDisplayScale();
                                                if (mDisplayScale == 0) {
                                                    mDisplayScale = 2;
                                                }
                                                // Only a pull refresh after a successful first init
                                                // calls updateData. The first load, and any refresh
                                                // before a banner was ever shown, calls init.
                                                if (isRefreshing && bannerLoaded) {
                                                    myAdBannerView.updateData(bannerList, mDisplayScale);
                                                } else {
                                                    bannerLoaded = true;
                                                    myAdBannerView.init(activity, bannerList, adLoader, mDisplayScale);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
    }

    private void loadCategories() {
        // Fetches the first-level product categories. This is the only request in the chain that
        // shows loadingPopup.
        apiManager.getProductCateList()
                .compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(final String response) {
                        LogUtils.log(deviceId, "请求星辰商城商品一级分类数据成功：" + response);
                        // The new-products request starts as soon as the category response
                        // arrives, without waiting for it to be parsed.
                        loadNewProducts();
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                final ShoppingMallStairTitleModel model = GsonUtils.fromJson(response, ShoppingMallStairTitleModel.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (model != null) {
                                            List<ShoppingMallStairTitleModel.DataBean> dataList = model.getData();
                                            // The adapter's list is replaced only when the new
                                            // list is non-empty. Otherwise the old categories
                                            // stay, and notifyDataSetChanged still runs.
                                            if (dataList != null && dataList.size() > 0) {
                                                titleAdapter.dataList = dataList;
                                            }
                                        }
                                        titleAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    }
                });
    }

    private void loadNewProducts() {
        // Fetches the new products for categoryId.
        apiManager.getNewProducts(categoryId)
                .compose(RxTransformers.requestTransformer(activity, null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(final String response) {
                        LogUtils.log(deviceId, "请求上新推荐的商品列表数据信息成功：" + response);
                        // The last request in the chain is started only from this handler.
                        loadHotProducts();
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                final ProductHotSendModel model = GsonUtils.fromJson(response, ProductHotSendModel.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (model != null) {
                                            List<ProductHotSendModel.DataBean> dataList = model.getData();
                                            if (dataList != null && dataList.size() > 0) {
                                                // The adapter list is replaced only by a non-empty
                                                // result, the same rule as for the categories.
                                                newProductAdapter.dataList = dataList;
                                            }
                                        }
                                        newProductAdapter.notifyDataSetChanged();
                                        // 焦点交给banner，列表不获取焦点
                                        myAdBannerView.setFocusable(true);
                                        myAdBannerView.setFocusableInTouchMode(true);
                                        mNoScrollLvNew.setFocusable(false);
                                        mNoScrollLvNew.setFocusableInTouchMode(false);
                                    }
                                });
                            }
                        });
                    }
                });
    }

    private void loadHotProducts() {
        // The end of the chain: this handler starts no further request.
        apiManager.getHotProducts(categoryId)
                .compose(RxTransformers.requestTransformer(activity, null))
                .subscribe(new ProgressSubscriber<String>(null) {
                    @Override
                    public void handleData(final String response) {
                        LogUtils.log(deviceId, "请求人气推荐的商品列表数据信息成功：" + response);
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                final ProductHotSendModel model = GsonUtils.fromJson(response, ProductHotSendModel.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (model != null) {
                                            List<ProductHotSendModel.DataBean> dataList = model.getData();
                                            if (dataList != null && dataList.size() > 0) {
                                                // An empty or null result keeps the hot items shown
                                                // before.
                                                hotProductAdapter.dataList = dataList;
                                            }
                                        }
                                        hotProductAdapter.notifyDataSetChanged();
                                        // 焦点交给banner，列表不获取焦点
                                        myAdBannerView.setFocusable(true);
                                        myAdBannerView.setFocusableInTouchMode(true);
                                        mNoScrollLvHot.setFocusable(false);
                                        mNoScrollLvHot.setFocusableInTouchMode(false);
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Decides the target from the clicked item's advertise type id: "1" opens a web page, "2" a
     * service booking, "3" goods details, and "4" membership. Any other type does nothing. For
     * types 1 to 3, an empty link or code also does nothing, so an item with type "3" and an empty
     * productEnCode opens nothing.
     */
    @Override
    public void onItemClick(int itemPosition) {
        // banner广告轮播图，点击事件
        if (TextUtils.equals(bannerList.get(itemPosition).getAdvertiseTypeId(), "1")) {
            // 跳转到网页界面
            String linkUrl = bannerList.get(itemPosition).getLinkUrl();// 跳转链接
            // The link is passed to the web view screen under the key url.
            if (!TextUtils.isEmpty(linkUrl)) {
                adIntent = new Intent(activity, AdvertisingWebViewActivity.class);
                adIntent.putExtra("url", linkUrl);
                activity.startActivity(adIntent);
            }
        } else if (TextUtils.equals(bannerList.get(itemPosition).getAdvertiseTypeId(), "2")) {
            // 跳转到服务预约界面
            String serviceEnCode = bannerList.get(itemPosition).getServiceEnCode();
            if (!TextUtils.isEmpty(serviceEnCode)) {
                adIntent = new Intent(activity, MakeAppointmentActivity.class);
                // The service code is passed under the key sid.
                adIntent.putExtra("sid", serviceEnCode);
                activity.startActivity(adIntent);
            }
        } else if (TextUtils.equals(bannerList.get(itemPosition).getAdvertiseTypeId(), "3")) {
            // 跳转到商品详情界面
            String productEnCode = bannerList.get(itemPosition).getProductEnCode();
            if (!TextUtils.isEmpty(productEnCode)) {
                adIntent = new Intent(activity, GoodsDetailsActivity.class);
                // The product code goes under productId, the same key the product lists use.
                adIntent.putExtra("productId", productEnCode);
                activity.startActivity(adIntent);
            }
        } else if (TextUtils.equals(bannerList.get(itemPosition).getAdvertiseTypeId(), "4")) {
            // 跳转到开通会员界面
            if (MyAppLication.getInstance().isFlagFour()) {
                adIntent = new Intent(appContext, PurchaseMemberActivity.class);
                startActivity(adIntent);
            } else {
                // 跳转到登录界面
                adIntent = new Intent(appContext, UserLoginActivity.class);
                startActivityForResult(adIntent, 61703);
            }
        }
    }
}
