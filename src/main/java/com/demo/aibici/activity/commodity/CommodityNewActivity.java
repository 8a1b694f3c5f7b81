/*
 * Shows the products of one first-level category in a pull-to-refresh grid, with a horizontal
 * strip of second-level titles above it and three sort tabs. onCreate runs loadData, which reads
 * the parentId and title extras and creates both adapters. It then runs setupToolbar, which
 * requests the titles; when they arrive, a "全部" entry is put in front and the first product page
 * is requested. Each title tap, sort tap or pull-down sets page to 1 and calls loadProductList,
 * which builds its query from the shared fields page, pageSize, sortOrder, productCateId and
 * productCateMenusId. A pull-up asks for the page after loadedPage. The cart icon opens the cart,
 * or opens login first when isFlagFour is false.
 */
package com.demo.aibici.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.shoppingcart.NewMainShopCartActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.MallSecondLevelTitleListAdapter;
import com.demo.aibici.adapter.NewProductGridViewAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.ProductSecondLevelModel;
import com.demo.aibici.model.ProductSecondLevelTitleModel;
import com.demo.aibici.myview.mviewpager.HorizontalListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshGridView;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;

import java.util.List;

public class CommodityNewActivity extends MyBaseActivity {

    @BindView(R.id.activity_horizon_listview)
    HorizontalListView mListTitle;
    @BindView(R.id.activity_tv_comprehensive)
    TextView mTvComprehensive;
    @BindView(R.id.activity_rl_condition_price)
    RelativeLayout mRlConditionPrice;
    @BindView(R.id.activity_tv_condition_price)
    TextView mTvConditionPrice;
    @BindView(R.id.activity_iv_condition_price)
    ImageView mIvConditionPrice;
    @BindView(R.id.activity_tv_popularity)
    TextView mTvPopularity;
    @BindView(R.id.activity_commodity_gridview)
    PullToRefreshGridView mGv;

    private Intent intent;
    private int sortType = 0;//0综合排序1价格排序3人气排序
    /**
     * Starts at 1, so the first price tap switches to 0 and "P.MarketPrice asc"; a second tap
     * switches back to 1 and "P.MarketPrice desc".
     */
    private int priceSortAscending = 1;//0升序1降序
    private WaitingDialog loadingDialog5;
    private String parentId = "";//一级分类Id，即所选一级分类标题的Id
    private int page = 1;//页码
    /**
     * Starts at 0, so a pull-up before any page has loaded asks for page 1.
     */
    private int loadedPage = 0;//最近一次成功加载的页码
    private int pageSize = 10;//每页件数
    /**
     * Sent as sidx; the default matches the comprehensive tab, which sets the same value again
     * when tapped.
     */
    private String sortOrder = "P.createdate desc";
    /**
     * Only one of productCateId and productCateMenusId is non-empty at a time: the "全部" title sets
     * this one to parentId, and any other title sets productCateMenusId instead.
     */
    private String productCateId = "";//二级分类标题Id
    private String productCateMenusId = "";//二级分类目录Id



    private MallSecondLevelTitleListAdapter titleAdapter;
    private NewProductGridViewAdapter gridAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_new);
        ButterKnife.bind(this);
        // loadData must run before initData, because initData registers listeners on titleAdapter
        // and gridAdapter, which loadData creates.
        initView();
        initListener();
        loadData();
        setupToolbar();
        refreshUi();
        initData();
    }

    @Override
    protected void initView() {
        setTitleBarHolder(new TitleBarHolder2(activity,R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
                if (MyAppLication.getInstance().isFlagFour()){
                    intent = new Intent(appContext, NewMainShopCartActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(appContext, UserLoginActivity.class);
                    // Request code 61704 is checked in onActivityResult, so that a successful
                    // login continues to the cart.
                    startActivityForResult(intent,61704);
                }
            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {
                if (MyAppLication.getInstance().isFlagFour()){
                    intent = new Intent(appContext, NewMainShopCartActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(appContext, UserLoginActivity.class);
                    startActivityForResult(intent,61704);
                }
            }
        });
        // One dialog is shared by both requests, as the progress dialog for the request
        // transformer and the subscriber.
        if (loadingDialog5 == null) {
            loadingDialog5 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        mGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // With page 1, the response handler clears the grid before adding items, so a
                // pull-down replaces the list instead of appending to it.
                page = 1;
                loadProductList();
                // After 500 ms, the refresh indicator is stopped on the UI thread if it is still
                // showing, whether or not the response has arrived; the isFinishing check keeps a
                // closing activity's views untouched.
                ThreadPool.scheduleDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing() && mGv.isRefreshing()) {
                                    mGv.setRefreshing(false);
                                    mGv.onRefreshComplete();
                                }
                            }
                        });
                    }
                }, 500L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // The next page follows the last page that loaded successfully, so a failed page
                // is requested again on the next pull-up.
                page = loadedPage + 1;
                // The same 500 ms fallback as for pull-down follows this call.
                loadProductList();
                ThreadPool.scheduleDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing() && mGv.isRefreshing()) {
                                    mGv.setRefreshing(false);
                                    mGv.onRefreshComplete();
                                }
                            }
                        });
                    }
                }, 500L);
            }
        });
        //设置指示条点击事件
        mTvComprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                sortType = 0;
                mTvPopularity.setTextColor(ColorPalette.GRAY);
                mTvConditionPrice.setTextColor(ColorPalette.GRAY);
                mTvComprehensive.setTextColor(ColorPalette.GOLD);
                mIvConditionPrice.setImageResource(R.drawable.icon_condition_price);
                sortOrder = "P.createdate desc";
                loadProductList();
            }
        });
        mRlConditionPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                sortType = 1;
                mTvPopularity.setTextColor(ColorPalette.GRAY);
                mTvConditionPrice.setTextColor(ColorPalette.GOLD);
                mTvComprehensive.setTextColor(ColorPalette.GRAY);
                // The tap toggles the direction: a stored 0 (ascending) becomes 1 with a
                // descending sort, and a stored 1 becomes 0 with an ascending sort.
                if (priceSortAscending == 0) {
                    priceSortAscending = 1;
                    mIvConditionPrice.setImageResource(R.drawable.icon_condition_price_down);
                    sortOrder = "P.MarketPrice desc";
                } else {
                    priceSortAscending = 0;
                    mIvConditionPrice.setImageResource(R.drawable.icon_condition_price_up);
                    sortOrder = "P.MarketPrice asc";
                }
                loadProductList();
            }
        });
        mTvPopularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                sortType = 3;
                mTvPopularity.setTextColor(ColorPalette.GOLD);
                mTvConditionPrice.setTextColor(ColorPalette.GRAY);
                mTvComprehensive.setTextColor(ColorPalette.GRAY);
                mIvConditionPrice.setImageResource(R.drawable.icon_condition_price);
                sortOrder = "P.SaledCount desc";
                loadProductList();
            }
        });
        //二级分类标题item点击事件
        titleAdapter.setOnSecondTitleClickListener(new MallSecondLevelTitleListAdapter.OnSecondTitleClickListener() {
            @Override
            public void onSecondTitleClick(MallSecondLevelTitleListAdapter.ViewHolder holder, int position, ProductSecondLevelTitleModel.DataBean datas) {
                titleAdapter.setSelectedPosition(position);
                // Position 0 is the "全部" entry that loadSecondLevelTitles puts in front of the
                // list, and its id is parentId, so the whole first-level category is queried.
                if (position == 0) {
                    productCateId = parentId;
                    productCateMenusId = "";
                } else {
                    productCateId = "";
                    productCateMenusId = datas.getProductCateId();
                }
                page = 1;
                loadProductList();
            }
        });
        gridAdapter.setItemClickListener(new NewProductGridViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(NewProductGridViewAdapter.ViewHolder holder, int position, ProductSecondLevelModel.DataBeanX.DataBean datas) {
                intent = new Intent(appContext, GoodsDetailsActivity.class);
                intent.putExtra("productId", datas.getProductId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        // The cart icon sits in the title bar's other-icon slot, so taps on it reach onOtherClick.
        listener.otherIcon.setImageResource(R.drawable.icon_shopping_car);
        listener.otherIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        //商品二级界面获取跳转过来的一级分类title名称和一级分类ID
        intent = getIntent();
        if (intent != null) {
            // Without the extra, parentId stays "" and that empty id is still sent in both
            // requests.
            if (intent.hasExtra("parentId")) {
                parentId = intent.getStringExtra("parentId");
            }
            if (intent.hasExtra("title")) {
                listener.titleText.setText(intent.getStringExtra("title"));
            }
        }
        //适配器
        titleAdapter = new MallSecondLevelTitleListAdapter(appContext);
        mListTitle.setAdapter(titleAdapter);
        gridAdapter=new NewProductGridViewAdapter(appContext);
        mGv.setAdapter(gridAdapter);
    }

    @Override
    protected void setupToolbar() {
        // The first product list is not requested from onCreate; it is requested only when this
        // title request succeeds with at least one title.
        loadSecondLevelTitles(parentId);
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the login request opens the cart; other results and request
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 61704:
                    intent = new Intent(appContext, NewMainShopCartActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求商品模块二级界面上部分标题数据
     *
     * @param parentId 一级分类的Id
     */
    private void loadSecondLevelTitles(String parentId) {
        apiManager.getProductCatesByParent(parentId)
                .compose(RxTransformers.requestTransformer(activity,loadingDialog5))
                .subscribe(new ProgressSubscriber<String>(loadingDialog5) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(deviceId, "请求商品二级分类标题数据成功：" + response);
                        ProductSecondLevelTitleModel titleModel = GsonUtils.fromJson(response, ProductSecondLevelTitleModel.class);
                        if (titleModel != null) {
                            List<ProductSecondLevelTitleModel.DataBean> tempData = titleModel.getData();
                            // An empty or missing title list adds no "全部" entry and requests no
                            // products, so the grid stays empty; the adapter is still notified.
                            // For example, titles [A, B] become [全部, A, B], and products are then
                            // loaded for parentId.
                            if (tempData != null && tempData.size() > 0) {
                                ProductSecondLevelTitleModel.DataBean def = new ProductSecondLevelTitleModel.DataBean();
                                def.setFullName("全部");
                                def.setProductCateId(CommodityNewActivity.this.parentId);
                                def.setSortCode(0);
                                tempData.add(0, def);
                                titleAdapter.dataList=tempData;
                                productCateId = CommodityNewActivity.this.parentId;
                                loadProductList();
                            }
                        }
                        titleAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 请求对应二级分类标题类目的商品列表
     */
    private void loadProductList() {
        // The page is captured now, because the field can change before the response arrives;
        // loadedPage must record the page that was actually fetched.
        final int requestPage = page;
        String reqParams="{'page':'" + page + "','rows':'" + pageSize + "','sidx':'" + sortOrder + "','ProductCateId':'" + productCateId + "','ProductCateMenusId':'" + productCateMenusId + "'}";
        apiManager.getProductsByCate(reqParams)
                .compose(RxTransformers.requestTransformer(activity,loadingDialog5))
                .subscribe(new ProgressSubscriber<String>(loadingDialog5) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(deviceId, "请求对应二级分类标题类目的商品列表数据成功：" + response);
                        // Only a handled response advances loadedPage, so the next pull-up follows
                        // the last page that arrived.
                        loadedPage = requestPage;
                        if (!activity.isFinishing() && mGv.isRefreshing()){
                            mGv.setRefreshing(false);
                            mGv.onRefreshComplete();
                        }
                        // Reads the page field at response time: when it is 1, the old items are
                        // dropped and the response replaces the list; otherwise the items are
                        // appended.
                        if (page == 1) {
                            gridAdapter.items.clear();
                        }
                        ProductSecondLevelModel listModel = GsonUtils.fromJson(response, ProductSecondLevelModel.class);
                        if (listModel != null){
                            ProductSecondLevelModel.DataBeanX dataBeanX = listModel.getData();
                            if (dataBeanX != null){
                                List<ProductSecondLevelModel.DataBeanX.DataBean> data = dataBeanX.getData();
                                if (data != null && data.size() > 0) {
                                    gridAdapter.items.addAll(data);
                                }
                            }
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                });
    }
}
