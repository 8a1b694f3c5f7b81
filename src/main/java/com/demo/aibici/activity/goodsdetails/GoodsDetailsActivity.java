/*
 * Shows one product fetched by its id from the launching Intent. The page has a square cover
 * image, prices and promotion tags, a WebView with the description page, an evaluation list, and
 * add-to-cart, buy-now, share and call actions. onCreate runs loadData, setupToolbar, initView,
 * initListener and initData in that order, and each step uses objects the earlier steps created.
 * onResume then requests the product through apiManager.getProductById; on a usable result it
 * stores the data in productDetail and calls refreshUi to fill the views and load the description
 * URL. The purchase and collection actions send the user to UserLoginActivity whenever
 * MyAppLication.getInstance().isFlagFour() is false. The purchasing and calling flags, set by
 * popup callbacks, stop a second popup from opening while one is active.
 */
package com.demo.aibici.activity.goodsdetails;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.shoppingcart.NewMainShopCartActivity;
import com.demo.aibici.activity.sureorder.SureOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.GoodsEvaluateAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.GetProductPriceParamsModel;
import com.demo.aibici.model.GoodsDetailItem;
import com.demo.aibici.model.ProductDetailNewModel;
import com.demo.aibici.model.ProductSureOrderModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.GoodCountPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LayoutUtils.ScreenInfo;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 */

public class GoodsDetailsActivity extends MyBaseActivity {

    /** 跳转带值 */
    private Intent intent;

    /** WebView容器 */
    private RelativeLayout webViewContainer;

    /** 产品详情实体类 */
    private ProductDetailNewModel.DataBean productDetail;
    /**
     * Pull-to-refresh wrapper. Its listener in initData fetches the product again only while the
     * details tab is selected.
     */
    @BindView(R.id.activity_goods_details_srl)
    SwipeRefreshLayout mSwipeRl;
    /**
     * Share trigger. refreshUi hides it when inventory is zero or below and shows it otherwise,
     * and a click on it opens the share board.
     */
    @BindView(R.id.activity_goods_detail_tv_product_share)
    TextView mTvShareProduct;

    /**
     * Points-offset tag. refreshUi shows what share of the price the product's points cover, or
     * hides the tag when the product has no points purchase or its points are zero.
     */
    @BindView(R.id.include_new_product_list_item_tv_product_activity_one)
    TextView mTvActivityOne;
    /**
     * Shown with the text of productDetail.getPoint() when isIsSongIntegral() is true, and hidden
     * otherwise.
     */
    @BindView(R.id.include_new_product_list_item_tv_product_activity_two)
    TextView mTvActivityTow;// 积分活动
    /**
     * Visible only when isIsVipenjoy() is true. Its text is never set in this class.
     */
    @BindView(R.id.include_new_product_list_item_tv_product_activity_three)
    TextView mTvActivityThree;// 会员活动

    /** 商品显示区域 */
    private ImageView productImage = null;
    /**
     * Sold-out marker. refreshUi makes it visible when inventory is at or below zero, and
     * updateBuyButtons makes it visible when getIsSellOut() returns 1.
     */
    private ImageView selloutImage = null;
    private TextView titleText = null;
    private TextView marketPriceText = null;
    private LinearLayout memberPriceLayout = null;
    private TextView memberPriceText = null;
    private LinearLayout groupPriceLayout = null;
    private TextView groupPriceText = null;
    private TextView lowestVipText = null;//最低V2
    private TextView lowestWhiteVipText = null;//最低白金
    private TextView lowestDiamondVipText = null;//最低钻石
    private TextView integralText = null;//积分
    private TextView recommendText = null;

    /** 商品详情、商品评价tab */
    private TextView detailsTab = null;
    private TextView assessTab = null;
    private TextView serviceText = null;
    private TextView collectionText = null;
    /**
     * Evaluation list, bound to assessAdapter in initListener. The two tab listeners swap its
     * visibility with webViewContainer.
     */
    private NoScrollListView assessListView = null;
    /**
     * Created in initListener instead of being inflated. releaseWebView sets it back to null,
     * which is why the back handlers check it for null.
     */
    public WebView webView;

    /**
     * Bar behind both purchase buttons. It is greyed together with them when the product is sold
     * out or the VIP check in updateBuyButtons fails.
     */
    private LinearLayout buttonLayout = null;
    private Button addCartButton = null;
    private Button buyNowButton = null;

    /** 产品需要多少积分可以兑换 */
    private TextView needIntegralText;

    /** 商品收藏图标 */
    private Drawable collectedDrawable = null;
    private Drawable uncollectedDrawable = null;

    /** 商品评价数据适配器 */
    private GoodsEvaluateAdapter assessAdapter = null;

    /** 加载提示 */
    private WaitingDialog loadingPopup = null;

    /**
     * Supplies the lowest VIP level and the sold-out flag that updateBuyButtons compares against.
     * loadData creates it empty.
     */
    private GoodsDetailItem goodsDetailItem = null;
    private ScreenInfo screenUtil = null;
    private VipUserInfo vipUserInfo = null;

    /**
     * 0 while the description WebView tab is showing, 1 while the evaluation tab is showing. The
     * refresh listener branches on this value.
     */
    private int selectedTab = 0;
    /**
     * Flipped by each click on collectionText, but only when isFlagFour() is true.
     */
    private boolean collected = false;
    /**
     * True while a GoodCountPopup reports a purchase in progress. Neither purchase button opens a
     * new popup while it is set.
     */
    private boolean purchasing = false;
    /**
     * The same kind of guard as purchasing, used by the ConfirmPopup2 in callService.
     */
    private boolean calling = false;

    /** 商品ID */
    private String productId = "";

    /**
     * Request code for the login screen opened from the title bar. A RESULT_OK reply carrying it
     * opens the shopping cart.
     */
    private static final int REQUEST_CODE_FINISH = 61704;
    /**
     * Order matters here. loadData builds screenUtil, loadingPopup and assessAdapter, which
     * initView and initListener use. initView finds the views that initListener and initData
     * attach to. The product itself is not requested here but in onResume, which always follows
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        loadData();
        setupToolbar();
        initView();
        initListener();
        initData();
    }

    /**
     * Acts only on REQUEST_CODE_FINISH with RESULT_OK. Logins started with 0x0f16 by the purchase
     * and collection buttons also return here but match no case, so the user simply stays on this
     * page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FINISH:
                    this.intent = new Intent(appContext, NewMainShopCartActivity.class);
                    startActivity(this.intent);
                    break;
            }
        }
    }

    @Override
    protected void loadData() {

        /** 初始化商品ID */
        Intent intent = getIntent();
        // A String extra "productId" wins over an int extra "pid". For example, pid 1024 becomes
        // "1024", and a pid with no int value becomes "0". With neither extra, productId stays the
        // empty string and that is what getProductById receives.
        if (intent.hasExtra("productId")) {
            productId = intent.getStringExtra("productId");
        } else if (intent.hasExtra("pid")) {
            productId = String.valueOf(intent.getIntExtra("pid", 0));
        }

        /** 初始从数据 */
        goodsDetailItem = new GoodsDetailItem();
        screenUtil = new ScreenInfo();
        // Measures the screen now because initView sizes the product image from getScreenWidth().
        screenUtil.init(appContext, activity);
        collectedDrawable = getResources().getDrawable(R.drawable.icon_good_detail_collection_click);
        uncollectedDrawable = getResources().getDrawable(R.drawable.icon_good_detail_collection_unclick);

        /** 初始化加载提示 */
        if (loadingPopup == null) {
            // Made once and then passed to both RxTransformers.requestTransformer and every
            // ProgressSubscriber, so every request shares the same dialog instance.
            loadingPopup = WaitingDialog.create(activity, true, null);
        }

        /** 初始化商品评论列表适配器 */
        assessAdapter = new GoodsEvaluateAdapter(appContext);
    }

    @Override
    protected void initView() {
        // The right icon and the other title-bar action follow one rule. When isFlagFour() is true
        // they open the cart; otherwise they open login with REQUEST_CODE_FINISH, so the cart
        // opens after a successful login.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
                if (MyAppLication.getInstance().isFlagFour()) {
                    intent = new Intent(appContext, NewMainShopCartActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(appContext, UserLoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_FINISH);
                }
            }

            @Override
            public void onLeftClick() {
                // The back arrow steps back through the description page's history before leaving,
                // matching onKeyDown.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onOtherClick() {
                if (MyAppLication.getInstance().isFlagFour()) {
                    intent = new Intent(appContext, NewMainShopCartActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(appContext, UserLoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_FINISH);
                }
            }
        });

        /** 商品区域UI */
        productImage = (ImageView) findViewById(R.id.activity_goods_detail_iv_pic);
        selloutImage = (ImageView) findViewById(R.id.activity_goods_detail_iv_sellout);
        titleText = (TextView) findViewById(R.id.activity_goods_detail_tv_title);
        marketPriceText = (TextView) findViewById(R.id.activity_goods_detail_tv_marketp);
        memberPriceText = (TextView) findViewById(R.id.activity_goods_detail_tv_memberp);
        memberPriceLayout = (LinearLayout) findViewById(R.id.activity_goods_detail_ly_memberp);
        groupPriceText = (TextView) findViewById(R.id.activity_goods_detail_tv_groupp);
        lowestVipText = (TextView) findViewById(R.id.activity_goods_detail_tv_lowestvip);
        lowestWhiteVipText = (TextView) findViewById(R.id.activity_goods_detail_tv_lowestwhitevip);
        lowestDiamondVipText = (TextView) findViewById(R.id.activity_goods_detail_tv_lowestdiamondvip);
        groupPriceLayout = (LinearLayout) findViewById(R.id.activity_goods_detail_ly_groupp);
        integralText = (TextView) findViewById(R.id.activity_goods_detail_tv_integral);
        recommendText = (TextView) findViewById(R.id.activity_goods_detail_tv_recommend);

        /** Tab区域UI */
        detailsTab = (TextView) findViewById(R.id.activity_goods_detail_tv_details);
        assessTab = (TextView) findViewById(R.id.activity_goods_detail_tv_assess);
        webViewContainer = (RelativeLayout) findViewById(R.id.activity_rl_webview);

        assessListView = (NoScrollListView) findViewById(R.id.activity_goods_detail_list_assess);
        serviceText = (TextView) findViewById(R.id.activity_goods_detail_tv_service);
        collectionText = (TextView) findViewById(R.id.activity_goods_detail_tv_collection);

        buttonLayout = (LinearLayout) findViewById(R.id.activity_goods_detail_btn_ly);
        addCartButton = (Button) findViewById(R.id.activity_goods_detail_btn_addcart);
        buyNowButton = (Button) findViewById(R.id.activity_goods_detail_btn_buynow);
        needIntegralText = (TextView) findViewById(R.id.activity_goods_detail_tv_need_integral);

        /** 动态设置商品图片的大小 */
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenUtil.getScreenWidth(), screenUtil.getScreenWidth());
        productImage.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {
        // Relies on initView having registered the title bar holder, whose titleText and rightIcon
        // are set here.
        listener.titleText.setText(R.string.goods_details_str);
        listener.rightIcon.setImageResource(R.drawable.icon_shopping_car);
        listener.rightIcon.setVisibility(View.VISIBLE);
        assessListView.setAdapter(assessAdapter);

        // Built with the application context, sized to fill webViewContainer and added in code.
        // releaseWebView later detaches it from this same parent before destroying it.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(webView);

        // Settings and clients must be installed before refreshUi calls loadUrl, which happens
        // only after a product response arrives.
        initWebSettings();
    }

    @Override
    protected void initData() {

        /** 商品下拉刷新 */
        mSwipeRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On the details tab the product is fetched again, which also reloads the
                // description page through refreshUi. On the evaluation tab nothing is fetched;
                // the list is only made visible.
                if(selectedTab == 0) {
                    loadProductDetail();
                    assessListView.setVisibility(View.GONE);
                }else {
                    webViewContainer.setVisibility(View.GONE);
                    assessListView.setVisibility(View.VISIBLE);
                }
                // The spinner stops at once rather than when the request returns; loadingPopup
                // covers the wait instead.
                mSwipeRl.setRefreshing(false);
            }
        });

        serviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callService("", serviceText);
            }
        });

        detailsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab state lives in two places, selectedTab and the gold and gray text colors.
                // Keep these in step with the assessTab listener below.
                selectedTab = 0;
                detailsTab.setTextColor(ColorPalette.GOLD);
                assessTab.setTextColor(ColorPalette.DARK_GRAY);
                assessListView.setVisibility(View.GONE);
                webViewContainer.setVisibility(View.VISIBLE);
            }
        });

        assessTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                detailsTab.setTextColor(ColorPalette.DARK_GRAY);
                assessTab.setTextColor(ColorPalette.GOLD);
                webViewContainer.setVisibility(View.GONE);
                assessListView.setVisibility(View.VISIBLE);
            }
        });

        collectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without isFlagFour() the login screen opens and the collected flag is left
                // untouched.
                if (!MyAppLication.getInstance().isFlagFour()) {
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 0x0f16);
                    return;
                }
                if (collected) {
                    collected = false;
                } else {
                    collected = true;
                }
            }
        });

        addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyAppLication.getInstance().isFlagFour()) {
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 0x0f16);
                    return;
                }
                // purchasing is true between the popup's onPurchaseStart and onPurchaseEnd
                // callbacks, so repeated taps do not stack popups.
                if (!purchasing) {
                    GoodCountPopup mGoodCountPopup = new GoodCountPopup(appContext, activity, addCartButton) {
                        @Override
                        protected void onPurchaseEnd(boolean purchasing) {
                            GoodsDetailsActivity.this.purchasing = purchasing;
                        }

                        @Override
                        protected void onPurchaseStart(boolean purchasing) {
                            GoodsDetailsActivity.this.purchasing = purchasing;
                        }

                        @Override
                        protected void onAddToCart(ProductDetailNewModel.DataBean paramObject, int count) {
                            // A null product only shows a toast. Otherwise the id sent to
                            // addToCart comes from the product object, not from the productId
                            // field.
                            if (paramObject != null) {
                                //提交到接口 添加到购物车
                                addToCart(paramObject.getProductId(), count);
                            } else {
                                ToastUtil.show("");
                            }
                        }
                    };
                    // Passes the current productDetail, which is still null if no product response
                    // has arrived yet.
                    mGoodCountPopup.show(productDetail, "");
                }
            }
        });

        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyAppLication.getInstance().isFlagFour()) {
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 0x0f16);
                    return;
                }
                // Uses the same login and purchasing guards as the add-to-cart button, but the
                // popup's result leads to the order page instead of the cart.
                if (!purchasing) {
                    GoodCountPopup mGoodCountPopup = new GoodCountPopup(appContext, activity, addCartButton) {
                        @Override
                        protected void onPurchaseEnd(boolean purchasing) {
                            GoodsDetailsActivity.this.purchasing = purchasing;
                        }

                        @Override
                        protected void onPurchaseStart(boolean purchasing) {
                            GoodsDetailsActivity.this.purchasing = purchasing;
                        }

                        @Override
                        protected void onAddToCart(ProductDetailNewModel.DataBean paramObject, int count) {
                            if (paramObject != null) {
                                //确认订单页面所需的价格查询参数
                                GetProductPriceParamsModel getProductPriceParamsModel = new GetProductPriceParamsModel();
                                List<GetProductPriceParamsModel.ProBean> pressArray = new ArrayList<>();
                                GetProductPriceParamsModel.ProBean pressObj = new GetProductPriceParamsModel.ProBean();
                                pressObj.setProductId(paramObject.getProductId());
                                pressObj.setQty(count);
                                pressArray.add(pressObj);
                                getProductPriceParamsModel.setPro(pressArray);

                                //商品下单数据信息
                                ProductSureOrderModel productSureOrderModel = new ProductSureOrderModel();
                                List<ProductSureOrderModel.DataBean> productOrderArray = new ArrayList<>();
                                ProductSureOrderModel.DataBean objOrder = new ProductSureOrderModel.DataBean();
                                objOrder.setProductId(paramObject.getProductId());
                                objOrder.setPic_top(paramObject.getPic_top());
                                objOrder.setFullName(paramObject.getFullName());
                                objOrder.setKeywords(paramObject.getKeywords());
                                objOrder.setUserCustomerPrice(paramObject.getUserCustomerPrice());
                                objOrder.setUserCustomerPoint(paramObject.getUserCustomerPoint());
                                // Both models carry the same count, so the price query and the
                                // listed order agree. For example, choosing 3 sets qty 3 in each.
                                objOrder.setQty(count);
                                productOrderArray.add(objOrder);
                                productSureOrderModel.setDataBeanList(productOrderArray);

                                intent = new Intent(context, SureOrderActivity.class);
                                intent.putExtra("GetProductPriceParamsModel", getProductPriceParamsModel);
                                intent.putExtra("ProductSureOrderModel", productSureOrderModel);
                                startActivity(intent);
                            } else {
                                ToastUtil.show("");
                            }
                        }
                    };
                    mGoodCountPopup.show(productDetail, "");
                }
            }
        });
        mTvShareProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share board opens only when AppInstallUtils.isInstalled(appContext) is true.
                // It lists the WEIXIN and WEIXIN_CIRCLE platforms.
                if (!AppInstallUtils.isInstalled(appContext)) {
                    ToastUtil.show("");
                } else {
                    new ShareAction(activity).setDisplayList(
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    if (productDetail != null) {
                                        // Concatenating with "" turns a null full name into the
                                        // text "null" instead of throwing.
                                        String strTitle = "" + productDetail.getFullName();
                                        UMImage imageSlider = null;
                                        String strHttpImageSlide = productDetail.getPic_top();
                                        String shareUrl = productDetail.getShareUrl();
                                        // The thumbnail falls back to the app icon resource when
                                        // the product has no top picture.
                                        if (TextUtils.isEmpty(strHttpImageSlide)) {
                                            imageSlider = new UMImage(activity, R.drawable.icon_app);
                                        } else {
                                            imageSlider = new UMImage(activity, strHttpImageSlide);
                                        }
                                        UMWeb umWeb = null;
                                        // umWeb is never left null, because a blank share URL
                                        // takes the else branch. This keeps the setTitle,
                                        // setDescription and setThumb calls below safe from a null
                                        // object.
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            umWeb = new UMWeb(shareUrl);
                                        } else {
                                            umWeb = new UMWeb("");
                                        }
                                        umWeb.setTitle(strTitle);
                                        umWeb.setDescription("优品汇您品质生活的管家");
                                        umWeb.setThumb(imageSlider);//网络图片或者本地图片
                                        // SINA gets plain text, the title followed by the URL,
                                        // plus the image. Any other platform gets the web card
                                        // built above.
                                        if (share_media.equals(SHARE_MEDIA.SINA)) {
                                            new ShareAction(GoodsDetailsActivity.this).withText(strTitle + shareUrl)
                                                    .withMedia(imageSlider)
                                                    .setPlatform(share_media)
                                                    .setCallback(shareListener).share();
                                        } else {
                                            new ShareAction(GoodsDetailsActivity.this).withMedia(umWeb)
                                                    .setPlatform(share_media)
                                                    .setCallback(shareListener).share();
                                        }
                                    } else {
                                        ToastUtil.show("");
                                    }
                                }
                            }).open();
                }
            }
        });
    }

    /**
     * Receives the outcome of every share started on this page. Each callback picks its toast by
     * the platform's toString() name, and names outside the five listed get no toast.
     */
    UMShareListener shareListener = new UMShareListener() {//自定义分享的回调接口可以用来实现分享自定义的分享失败成功等行为。

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.log("plat", "platform" + platform);
            String shareName = platform.toString();
            if (!TextUtils.isEmpty(shareName)) {
                if (shareName.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (shareName.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (shareName.equals("QQ")) {
                    ToastUtil.show("");
                } else if (shareName.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (shareName.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String shareName = platform.toString();
            if (!TextUtils.isEmpty(shareName)) {
                if (shareName.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (shareName.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (shareName.equals("QQ")) {
                    ToastUtil.show("");
                } else if (shareName.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (shareName.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
            if (t != null) {
                LogUtils.log("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String shareName = platform.toString();
            if (!TextUtils.isEmpty(shareName)) {
                if (shareName.equals("WEIXIN")) {
                    ToastUtil.show("");
                } else if (shareName.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.show("");
                } else if (shareName.equals("QQ")) {
                    ToastUtil.show("");
                } else if (shareName.equals("QZONE")) {
                    ToastUtil.show("");
                } else if (shareName.equals("SINA")) {
                    ToastUtil.show("");
                }
            }
        }
    };
    /**
     * Called from onCreate but empty. The title bar is set up in initView and initListener
     * instead.
     */
    @Override
    protected void setupToolbar() { }

    /**
     * 加载商品数据
     */
    private void loadProductDetail() {
        // Requests the product by productId, with the transformer and subscriber sharing
        // loadingPopup. The response string is parsed with Gson. A null parse result leaves
        // productDetail unchanged. A model whose data is null sets productDetail to null without
        // calling refreshUi, so refreshUi only ever sees a non-null product.
        apiManager.getProductById(productId).compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(deviceId, "" + response);
                        ProductDetailNewModel res = GsonUtils.fromJson(response, ProductDetailNewModel.class);
                        if (res != null) {
                            productDetail = res.getData();
                            if (productDetail != null) {
                                refreshUi();
                            }
                        }
                    }
                });
    }

    /** 添加商品到购物车 */
    private void addToCart(String productId, int count) {
        // Sends the id and count to apiManager.addToCart. Once handleData receives a response it
        // toasts the success string; the response body is only logged.
        apiManager.addToCart(productId, count).compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(deviceId, "请求添加商品到购物车成功：" + response);
                        ToastUtil.show(R.string.goods_details_str_getincart_ok);
                    }
                });
    }

    private void initWebSettings() {
        // Clears the cache on every setup, so each description load fetches fresh content.
        // JavaScript and file access are enabled, and zoom is off.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // The chrome client only logs alerts and load progress and keeps the default behavior by
        // calling super.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtils.log(deviceId, "" + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.log(deviceId, "" + newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.log(deviceId, "" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the superclass value, which for WebViewClient lets this WebView load the
                // link itself rather than handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only an error whose description equals that exact text shows the toast. If the
                // window is already gone, the resulting BadTokenException is caught and the
                // activity finishes.
                if ("找不到该网址".equals(description)) {//错误的页面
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
                LogUtils.log(deviceId, "" + url);
                // Makes the WebView visible once any page finishes loading.
                webView.setVisibility(View.VISIBLE);
            }
        });
        // Checks the network once at setup. It only shows a warning and does not stop later loads.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            ToastUtil.show("");
        }
    }

    /**
     * 更新商品UI
     */
    @Override
    protected void refreshUi() {
        // Only the first slider image is shown. A null or empty list loads an empty URL into the
        // image view.
        List<String> listUrl = productDetail.getPic_Slider();
        if (listUrl != null && listUrl.size() > 0) {
            String imgfullUrl = listUrl.get(0);
            ImageLoader.loadImage(activity, listUrl.get(0), productImage, true);
        } else {
            ImageLoader.loadImage(activity, "", productImage, true);
        }
        // Stock at or below zero greys the button bar and both buttons, disables the buttons and
        // hides share. The else branch only changes the visibility of the sold-out marker and the
        // share trigger.
        if (productDetail.getInventory()<=0) {
            selloutImage.setVisibility(View.VISIBLE);
            buttonLayout.setBackgroundColor(ColorPalette.SILVER);
            addCartButton.setBackgroundColor(ColorPalette.SILVER);
            buyNowButton.setBackgroundColor(ColorPalette.SILVER);
            addCartButton.setEnabled(false);
            buyNowButton.setEnabled(false);
            mTvShareProduct.setVisibility(View.GONE);
        } else {
            selloutImage.setVisibility(View.GONE);
            mTvShareProduct.setVisibility(View.VISIBLE);
        }
        titleText.setText(productDetail.getFullName());
        double userCustomerPrice = productDetail.getCustomerPrice();
        int userCustomerPoint = productDetail.getCustomerPoint();
        //积分抵现的百分之
        if (productDetail.isIsPointsBuy()) {
            // With a price of zero or less, the tag text is cleared and the division below is
            // never reached.
            if (userCustomerPrice > 0) {
                mTvActivityOne.setVisibility(View.VISIBLE);
                if (userCustomerPoint > 0) {
                    // Points are divided by 10 in integer math, then by the price, and the
                    // percentage is truncated to an int. For example, 250 points on a 50.0 price
                    // gives 25 / 50.0 * 100 = 50, shown as "50%". 259 points also gives 25 and the
                    // same 50%.
                    int percent = (int) ((userCustomerPoint / 10 / userCustomerPrice)*100);
                    mTvActivityOne.setText("" + percent+"%");
                } else {
                    mTvActivityOne.setVisibility(View.GONE);
                }
            } else {
                mTvActivityOne.setText("");
            }
        } else {
            //不显示积分抵现
            mTvActivityOne.setVisibility(View.GONE);
        }
        if (productDetail.isIsSongIntegral()) {
            //赠送积分活动
            mTvActivityTow.setVisibility(View.VISIBLE);
            mTvActivityTow.setText(""+productDetail.getPoint()+"");
        } else {
            mTvActivityTow.setVisibility(View.GONE);
        }

        if(productDetail.isIsVipenjoy()){
            //会员价活动
            mTvActivityThree.setVisibility(View.VISIBLE);
        }else {
            mTvActivityThree.setVisibility(View.GONE);
        }

        // Both prices are formatted by DecimalMath.toIntegerIfWhole and prefixed with
        // StringUtils.getCurrencySymbol(). The member price shown comes from getCustomerPrice.
        memberPriceText.setText(StringUtils.getCurrencySymbol() +
                DecimalMath.toIntegerIfWhole(userCustomerPrice));
        //不能使用完积分兑换
        if (userCustomerPoint==0) {
            needIntegralText.setVisibility(View.GONE);
            needIntegralText.setText("");
        } else {
            needIntegralText.setVisibility(View.GONE);
        }
        marketPriceText.setText(StringUtils.getCurrencySymbol() +
                DecimalMath.toIntegerIfWhole(productDetail.getMarketPrice()));

        // Loads the description page last. Because every product response reaches this line, both
        // pull-to-refresh and onResume reload the page.
        webView.loadUrl(productDetail.getDescription_Url());//网址
    }

    /** 更新商品Tab Button布局 */
    private void updateBuyButtons() {
        // Does nothing unless isFlagFour() is true. If the family VIP level, or failing that the
        // personal VIP level, is at or above getLowestVipLevel(), both buttons are enabled with
        // bg_btn, unless getIsSellOut() is 1, which greys and disables them again. Below both
        // levels they stay grey and disabled. For example, lowest 2, family 1 and personal 3 takes
        // the second branch.
        if (MyAppLication.getInstance().isFlagFour()) {
            if (vipUserInfo.getmIntFamilyVipLevel() >= goodsDetailItem.getLowestVipLevel()) {
                buttonLayout.setBackgroundResource(R.drawable.bg_btn);
                addCartButton.setBackgroundResource(R.drawable.bg_btn);
                buyNowButton.setBackgroundResource(R.drawable.bg_btn);
                addCartButton.setEnabled(true);
                buyNowButton.setEnabled(true);
                if (goodsDetailItem.getIsSellOut() == 1) {
                    selloutImage.setVisibility(View.VISIBLE);
                    buttonLayout.setBackgroundColor(ColorPalette.SILVER);
                    addCartButton.setBackgroundColor(ColorPalette.SILVER);
                    buyNowButton.setBackgroundColor(ColorPalette.SILVER);
                    addCartButton.setEnabled(false);
                    buyNowButton.setEnabled(false);
                }else {
                    selloutImage.setVisibility(View.GONE);
                }
            } else if (vipUserInfo.getmIntVipLevel() >= goodsDetailItem.getLowestVipLevel()) {
                buttonLayout.setBackgroundResource(R.drawable.bg_btn);
                addCartButton.setBackgroundResource(R.drawable.bg_btn);
                buyNowButton.setBackgroundResource(R.drawable.bg_btn);
                addCartButton.setEnabled(true);
                buyNowButton.setEnabled(true);
                if (goodsDetailItem.getIsSellOut() == 1) {
                    selloutImage.setVisibility(View.VISIBLE);
                    buttonLayout.setBackgroundColor(ColorPalette.SILVER);
                    addCartButton.setBackgroundColor(ColorPalette.SILVER);
                    buyNowButton.setBackgroundColor(ColorPalette.SILVER);
                    addCartButton.setEnabled(false);
                    buyNowButton.setEnabled(false);
                }else {
                    selloutImage.setVisibility(View.GONE);
                }
            } else {
                buttonLayout.setBackgroundColor(ColorPalette.SILVER);
                addCartButton.setBackgroundColor(ColorPalette.SILVER);
                buyNowButton.setBackgroundColor(ColorPalette.SILVER);
                addCartButton.setEnabled(false);
                buyNowButton.setEnabled(false);
                if (goodsDetailItem.getIsSellOut() == 1) {
                    selloutImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /** 呼叫电话 */
    private void callService(final String phone, View view) {
        // calling is true between onCallingStart and onCallingEnd, so taps while the popup is open
        // are ignored. On confirm, the phone string is parsed as given into the ACTION_CALL Uri.
        // The call starts only if CALL_PHONE is already granted; no permission request is made
        // here.
        if (!calling) {
            ConfirmPopup2 confirmPopup = new ConfirmPopup2(appContext, activity, view) {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phone));
                    if (ActivityCompat.checkSelfPermission(GoodsDetailsActivity.this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        GoodsDetailsActivity.this.startActivity(intent);
                    }
                }

                @Override
                protected void onCallingStart(boolean calling) {
                    GoodsDetailsActivity.this.calling = calling;
                }

                @Override
                protected void onCallingEnd(boolean calling) {
                    GoodsDetailsActivity.this.calling = calling;
                }

                @Override
                public void onCancel() {
                }
            };
            confirmPopup.show("", phone, "", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the product every time the page returns
        // to the foreground, for example after login or checkout.
        loadProductDetail();
    }

    public void releaseWebView() {
        // Detaches the WebView from its parent before destroy() and then nulls the field, so the
        // null checks in onKeyDown and onLeftClick skip it from then on.
        if (this.webView != null) {
            LogUtils.log(deviceId, "Clear webview's resources");
            this.webView.removeAllViews();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.setTag(null);
            this.webView.clearHistory();
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKSuper = false;
        // Back first steps through the description page's history. Only when there is no history,
        // or the WebView has been released, does the normal back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            isKSuper = true;
        } else {
            isKSuper = super.onKeyDown(keyCode, event);
        }
        return isKSuper;
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView first, then lets the base class finish its own teardown.
        releaseWebView();
        super.onDestroy();
    }

}
