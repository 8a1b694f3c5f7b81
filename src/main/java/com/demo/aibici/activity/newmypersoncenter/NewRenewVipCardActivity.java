/*
 * Shows a membership card's renewal screen: the card face, an H5 description page, a list of
 * benefits and a set of renewal periods to choose from. On each resume the presenter is asked for
 * the card detail, and the result comes back through showVipCardDetail. That method fills the
 * views, loads the description URL and builds the period list with the first period preselected.
 * The renew button works in two taps: the first reveals the period list, and the second reads
 * which price entry carries the click flag and hands it to NewBuyVipCardActivity. Tapping a
 * benefit routes through handleAppJump by its jump code, and a broadcast receiver registered in
 * initData finishes this screen when its action is sent.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.newservice.myadapter.MyQuickAdapter;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.adapter.NewOpenCardAdapter;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.model.NewCardListdataModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.view.FullyLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Implements BuyVipCardContract.View2 so the presenter created in initViews can deliver the detail
 * model to showVipCardDetail. The view fields below are injected by ButterKnife from the ids in
 * their annotations.
 */
public class NewRenewVipCardActivity extends NewMyBaseMvpActivity<BuyVipCardDetailPresenter> implements BuyVipCardContract.View2 {
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.card_number_txt)
    TextView cardNumberTxt;
    @BindView(R.id.enterprise_date_txt)
    TextView enterpriseDateTxt;
    @BindView(R.id.enterprise_name_txt)
    TextView enterpriseNameTxt;
    @BindView(R.id.iv_enterprise)
    ImageView ivEnterprise;
    @BindView(R.id.enterprise_card_layout)
    CardView enterpriseCard;
    /**
     * Shows the H5 card description. Its settings are configured once in initData, and its URL is
     * loaded in showVipCardDetail.
     */
    @BindView(R.id.vip_card_desc_webview)
    WebView vipCardDescWebview;
    @BindView(R.id.renew_btn)
    TextView renewBtn;
    /**
     * Benefit list, filled from the benefits in the detail model.
     */
    @BindView(R.id.equity_recycler)
    RecyclerView mRecyclerView;
    /**
     * Period (price) list. It stays hidden until the first renew tap and is hidden again on each
     * resume.
     */
    @BindView(R.id.vip_card_des_recycler)
    RecyclerView vipCardRecycler;
    @BindView(R.id.iv_logo)
    ImageView logoIv;
    /**
     * Hidden for card type 3 and shown for every other type.
     */
    @BindView(R.id.buy_card_btn_layout)
    LinearLayout buyCardBtn;
    /**
     * Status-bar helper configured in initData.
     */
    private ImmersionBar immersionBar6;
    /**
     * Card id read from the launch extras. It is sent to the presenter on each resume and used as
     * the value in event reports.
     */
    private String vipCardId;
    private NewCardListdataModel.ResultBean cardInfo;
    private List<View> cardViews;
    private int selectedIndex;
    /**
     * Index of the price entry forwarded to the buy screen, recomputed on every second renew tap.
     */
    private int selectedPriceIndex;
    private OpenVipCardDesAdapter priceAdapter;
    private NewVipCardBuyAdapter vipCardBuyAdapter;
    /**
     * Price entries from the last detail result. Their click flags record which period is chosen.
     */
    private List<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean> priceSettingList;
    /**
     * iconUrl and fullName are copied from the last detail result and forwarded to the buy screen;
     * cardId comes from the launch extras.
     */
    private String iconUrl, fullName, cardId;
    /**
     * Read from the launch extras and forwarded unchanged to the buy screen.
     */
    private int jumpFlag;
    private NewOpenCardAdapter equityAdapter;
    private List<NewBuyVipCarddataModel.ResultBean.BenfitsBean> unusedBenefits;
    /**
     * Same list the equity adapter displays; benefit clicks index into it by adapter position.
     */
    private List<NewBuyVipCarddataModel.ResultBean.BenfitsBean> benefits;
    /**
     * Guards showLoginDialog against building a second dialog while one is up. Only the dialog's
     * cancel callback clears it.
     */
    private boolean loginDialogShown = false;
    private boolean unusedFlag = false;
    private boolean unusedSecondFlag = false;
    /**
     * False while the renew button is in its first state and true after the period list has been
     * revealed. onResume resets it.
     */
    private boolean selectingPeriod = false;

    /**
     * Registered in initData and unregistered in onDestroy. The two calls must stay paired,
     * because unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private BuyCardSuccessReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void initData() {
        // Listens for the action that handleAppJump sends in case 309, so opening the VIP user
        // center from here also closes this screen.
        receiver = new BuyCardSuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aibici.buyvipcardsuccesskeynew");
        registerReceiver(receiver, filter);
        // Turns on dark status-bar text. When a navigation bar is present, it is painted black and
        // full-screen mode is switched off in either branch.
        immersionBar6 = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar6.init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar6.getBarParams().fullScreen) {
                immersionBar6.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar6.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        // The launching intent must carry extras, because getExtras returns null otherwise and the
        // next line would throw. Missing keys just give null strings and 0 for jumpFlag.
        Bundle bundle = getIntent().getExtras();
        vipCardId = bundle.getString("vipcardinfodatakeycardidnew");
        jumpFlag = bundle.getInt("isjumpflagkeyintnew");
        cardId = bundle.getString("CARD_ID");
        // The title-bar back button reports an event before closing; the right and other clicks do
        // nothing.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                EventReporter.reportEvent(NewRenewVipCardActivity.this, 3, vipCardId, "HYXF", "001", "会员卡续费返回");
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        final WebSettings settings = vipCardDescWebview.getSettings();
        String ua = settings.getUserAgentString();//原UserAgent;
        // Appends a fixed suffix to the WebView's existing user agent, so requests from the
        // description page carry the platform agent plus that marker.
        settings.setUserAgentString(ua + ";aibiciapp");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript, DOM storage and database storage are enabled for the H5 description page
        // loaded later.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Single-column layout, together with the wide viewport and overview mode set below, fits
        // the page to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // The equity adapter must exist before showVipCardDetail calls setNewData on it, so it is
        // created here during setup.
        initEquityRecycler();
        // Loads the font from the app assets. Typeface.createFromAsset throws if the file is
        // missing, so the asset must ship with the app.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf");

        cardNumberTxt.setTypeface(typeface);
        // The period list stays hidden until the first renew tap.
        vipCardRecycler.setVisibility(View.GONE);
    }

    /**
     * Starts the benefit adapter on an empty list; the real data arrives in showVipCardDetail
     * through setNewData.
     */
    private void initEquityRecycler() {
        List<NewBuyVipCarddataModel.ResultBean.BenfitsBean> list = new ArrayList<>();
        equityAdapter = new NewOpenCardAdapter(R.layout.card_equity_item, list, this);
        // Vertical scrolling is turned off so the list lays out at full height inside the page's
        // own scroll. Nested scrolling and focus are disabled below for the same reason.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(equityAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setHasFixedSize(true);
        // Only taps on the item_layout child are handled. Each one reports an event, then passes
        // the benefit's jump code and value to handleAppJump.
        equityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_layout:
                        EventReporter.reportEvent(NewRenewVipCardActivity.this, 3, vipCardId, "HYXF", "003", "会员卡续费权益");
                        // Reads from benefits, not from the adapter, so it relies on benefits
                        // being the list last passed to setNewData. A null jump config here
                        // throws.
                        int jumpTypeCode = benefits.get(position).getAppJumpConfig().getCode();
                        String jumpTypeValue = benefits.get(position).getAppJumpConfig().getTradeValue();
                        handleAppJump(jumpTypeCode, jumpTypeValue);
                        break;
                }
            }
        });

    }


    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void loadData() {
        // Clears the WebView cache, including disk files because the argument is true, so the
        // description page is fetched again rather than served from cache.
        vipCardDescWebview.clearCache(true);
    }

    @Override
    protected void onResume() {
        // Each return to this screen resets the two-step renew button and refetches the card
        // detail. That refetch also resets the period selection to the first entry.
        super.onResume();
        selectingPeriod = false;
        renewBtn.setText("立即续费");
        vipCardRecycler.setVisibility(View.GONE);
        // The result arrives in showVipCardDetail.
        presenter.loadVipCardDetail(vipCardId, apiUtil, activity, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_renew_vip_card;
    }

    @Override
    protected void initViews() {
        // The presenter is created here, and onResume depends on it being set.
        presenter = new BuyVipCardDetailPresenter();
    }


    @OnClick({R.id.renew_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renew_btn:
                EventReporter.reportEvent(this, 3, vipCardId, "HYXF", "002", "会员卡续费续费按钮");

                // First tap shows the period list; the next tap continues with the selected period
                if (!selectingPeriod) {
                    selectingPeriod = true;
                    vipCardRecycler.setVisibility(View.VISIBLE);
                    renewBtn.setText("选择续费期限");
                } else {
                    // Defaults to index 0, but the default is only used when a flagged entry is
                    // found.
                    selectedPriceIndex = 0;
                    boolean b = false;
                    if (priceSettingList != null && priceSettingList.size() > 0) {
                        // Scans every entry with no early exit, so if several entries carry the
                        // click flag the last one wins. For example, flags false,true,true give
                        // index 2.
                        for (int i = 0; i < priceSettingList.size(); i++) {
                            priceSettingList.get(i).isIsclcik();
                            if (priceSettingList.get(i).isIsclcik()) {
                                b = true;
                                selectedPriceIndex = i;
                                renewBtn.setText("立即续费");
                            }
                        }
                    }
                    // When nothing is flagged, including a null or empty list, the period list
                    // collapses and the button returns to its first state without opening
                    // anything.
                    if (b == false) {
                        vipCardRecycler.setVisibility(View.GONE);
                        renewBtn.setText("立即续费");
                        selectingPeriod = false;
                        return;
                    }
                    // Serializes the chosen price entry and forwards the card id from the launch
                    // extras, the icon URL and full name from the last detail result, and jumpFlag
                    // unchanged, with PRICE_FLAG fixed at 2.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedbuycarddatakey", priceSettingList.get(selectedPriceIndex));
                    bundle.putString("BusinessCardIdkeyintent", cardId);
                    bundle.putString("cardbuykeydatabeannew", iconUrl);
                    bundle.putString("cardbuykeydatabeannewfullname", fullName);
                    bundle.putInt("isjumpflagkeynewStr", jumpFlag);
                    bundle.putInt("PRICE_FLAG", 2);
                    openActivityWithBundle(NewBuyVipCardActivity.class, bundle, false);
                }

                break;
        }
    }

    /**
     * Shows a two-button text dialog at most once at a time. The first button text becomes the
     * dialog's sure text and the second its cancel text. The positive listener only dismisses,
     * while the neutral listener opens the login screen in a new task with istomaninkey set to 2.
     */
    private void showLoginDialog(String mesaage, String cancel, String enter) {
        if (!loginDialogShown) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = mesaage;
                    data.sureText = cancel;
                    data.cancelText = enter;
                    return data;
                }
            }
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Resetting the flag here lets a later call show the dialog again.
                            loginDialogShown = false;
                        }
                    })
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNeutralListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, NewUserLoginActivity.class);
                            intent.putExtra("istomaninkey", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();

            // Set after show, so repeated calls while the dialog is up return without building a
            // second one.
            loginDialogShown = true;
        }
    }

    @Override
    public void showVipCardDetail(NewBuyVipCarddataModel successModel) {
        cardViews = new ArrayList<>();
        cardViews.clear();
        // The screen is updated only when the status code is "0" and the result is non-null; any
        // other response leaves the views as they were.
        if (TextUtils.equals(successModel.getStatus().getCode(), "0")) {
            if (successModel.getResult() != null) {
                // Fixes the logo width at 78 dp with wrap-content height before deciding whether
                // to show it.
                ViewGroup.LayoutParams lp = logoIv.getLayoutParams();
                lp.width = DeviceUtils.dpToPx(context, 78);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                logoIv.setLayoutParams(lp);
                // Card type 3 hides the buy button and shows the enterprise logo; every other type
                // does the opposite.
                if (successModel.getResult().getCardType() == 3) {
                    buyCardBtn.setVisibility(View.GONE);
                    logoIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(this, successModel.getResult().getEnterpriseLogoUrl(), logoIv, true);

                } else {
                    buyCardBtn.setVisibility(View.VISIBLE);
                    logoIv.setVisibility(View.GONE);
                }
                ImageLoader.loadImage(this, successModel.getResult().getMainPictureUrl(), ivEnterprise, true);
                enterpriseNameTxt.setText(successModel.getResult().getFullName());
                enterpriseDateTxt.setText(successModel.getResult().getEndDate());
                cardNumberTxt.setText(successModel.getResult().getEnCode());
                includeTitleItemTvName.setText(successModel.getResult().getFullName());

                // iconUrl and fullName are kept in fields because the renew tap forwards them
                // later.
                String businessCardId = successModel.getResult().getBusinessCardId();
                iconUrl = successModel.getResult().getIconUrl();
                fullName = successModel.getResult().getFullName();

                // The description URL is the ApiEndpoints.userId prefix, then the detail page
                // path, then the business card id as the cardId query parameter.
                String urdString = com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/MembershipCard/detail.html?cardId=" + businessCardId;
                vipCardDescWebview.loadUrl(urdString);
                LogUtils.Logger.log("卡片详情地址-----------" + com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/MembershipCard/detail.html?cardId=" + businessCardId);
                // Replaces the price list with the new result; the renew tap later reads the click
                // flags from this same field.
                priceSettingList = successModel.getResult().getPriceSettingJson();
                priceAdapter = new OpenVipCardDesAdapter(priceSettingList, this, successModel.getResult().getFullName());
                // With a null or empty list, the period recycler keeps whatever adapter and layout
                // it had, and only the benefits below are refreshed.
                if (priceSettingList != null && priceSettingList.size() > 0) {
                    // Marks entry 0 as clicked and all others as not, in both the adapter's data
                    // and priceSettingList, so the renew tap has a default choice. The loop
                    // indexes priceSettingList by the adapter's size, so both must have the same
                    // length.
                    for (int i = 0; i < priceAdapter.getData().size(); i++) {
                        if (i == 0) {
                            priceAdapter.getData().get(0).setIsclcik(true);
                            priceSettingList.get(0).setIsclcik(true);
                        } else {
                            priceAdapter.getData().get(i).setIsclcik(false);
                            priceSettingList.get(i).setIsclcik(false);
                        }
                    }
                    priceAdapter.notifyDataSetChanged();
                    priceAdapter.setOnItemClickListener(new MyQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(MyQuickAdapter adapter, View view, int position) {
                            selectedIndex = position;
                            renewBtn.setText("立即续费");
                            for (int i = 0; i < priceAdapter.getData().size(); i++) {
                                if (i == position) {
                                    priceAdapter.getData().get(i).setIsclcik(true);
                                    priceSettingList.get(i).setIsclcik(true);
                                } else {
                                    priceAdapter.getData().get(i).setIsclcik(false);
                                    priceSettingList.get(i).setIsclcik(false);
                                }
                            }
                            priceAdapter.notifyDataSetChanged();

                        }
                    });

                    // With more than one entry, items use type 1 in a grid: two columns for
                    // exactly two entries, three columns for three or more. A single entry uses
                    // type 2 in a non-scrolling vertical list.
                    if (priceSettingList.size() > 1) {
                        for (int i = 0; i < priceSettingList.size(); i++) {
                            // List.set returns the element it replaces, which here is the same
                            // element, so setItemType is applied to entry i in place.
                            priceSettingList.set(i, priceSettingList.get(i)).setItemType(1);
                        }
                        if (priceSettingList.size() < 3) {
                            GridLayoutManager manager = new GridLayoutManager(this, 2);
                            manager.setSmoothScrollbarEnabled(true);
                            manager.setAutoMeasureEnabled(true);
                            vipCardRecycler.setLayoutManager(manager);
                        } else {
                            GridLayoutManager manager = new GridLayoutManager(this, 3);
                            manager.setSmoothScrollbarEnabled(true);
                            manager.setAutoMeasureEnabled(true);
                            vipCardRecycler.setLayoutManager(manager);
                        }

                    } else {
                        for (int i = 0; i < priceSettingList.size(); i++) {
                            priceSettingList.set(i, priceSettingList.get(i)).setItemType(2);
                        }
                        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        manager.setSmoothScrollbarEnabled(true);
                        manager.setAutoMeasureEnabled(true);
                        vipCardRecycler.setLayoutManager(manager);

                    }
                    // Uses the same container settings as the benefit list, so the periods lay out
                    // fully inside the page scroll.
                    vipCardRecycler.setNestedScrollingEnabled(false);
                    vipCardRecycler.setFocusable(false);
                    vipCardRecycler.setHasFixedSize(true);
                    vipCardRecycler.setAdapter(priceAdapter);


                }
                // Kept in a field because benefit clicks look up entries in it by position.
                benefits = successModel.getResult().getBenfits();
                equityAdapter.setNewData(benefits);
            }


        }
    }

    /**
     * Styles a set of card views so only the one at selectedIndex appears selected: it gets the
     * selected background, a visible check mark, a disabled state and the credits highlight, while
     * the rest are reset. The click flag in priceSettingList is set to match each index, so that
     * list needs at least as many entries as there are views.
     */
    public void updateCardSelection(int selectedIndex, List<View> views, List<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean> priceSettingList) {
        for (int i = 0; i < views.size(); i++) {
            View card = views.get(i);
            // Each view must contain these three child ids; findViewById returns null otherwise,
            // and the calls below would throw.
            FrameLayout bgLayout = card.findViewById(R.id.content_all_lay);
            ImageView checkMark = card.findViewById(R.id.vip_card_check_mark);
            TextView creditsTxt = card.findViewById(R.id.limited_credits_txt);
            if (selectedIndex == i) {
                bgLayout.setSelected(true);
                checkMark.setVisibility(View.VISIBLE);
                bgLayout.setEnabled(false);
                creditsTxt.setBackgroundResource(R.drawable.vip_card_item_credits);
                creditsTxt.setTextColor(getResources().getColor(R.color.a));
                priceSettingList.set(i, priceSettingList.get(i)).setIsclcik(true);
            } else {
                bgLayout.setSelected(false);
                checkMark.setVisibility(View.GONE);
                bgLayout.setEnabled(true);
                creditsTxt.setTextColor(getResources().getColor(R.color.g));
                priceSettingList.set(i, priceSettingList.get(i)).setIsclcik(false);
                creditsTxt.setBackground(null);
            }

        }
    }

    /**
     * Dispatches a benefit tap by its jump code, using the value as an id or a URL depending on
     * the case. Codes not listed here do nothing.
     */
    private void handleAppJump(int jumpTypeCode, String jumpTypeValue) {
        switch (jumpTypeCode) {
            // Opens the open-card screen for the card id held in the value.
            case 310:
                Bundle bundle = new Bundle();
                bundle.putString("vipcardinfodatakeycardidnew", jumpTypeValue);
                openActivityWithBundle(NewOpenVipCardActivity.class, bundle, false);
                break;
            case 309:
                // A non-empty stored token counts as logged in; otherwise the login dialog is
                // offered instead.
                String str = AppPrefs.SharedPreferenceStore.getInstance(this).getString("aibicitoken");
                if (!TextUtils.isEmpty(str)) {
                    Intent intent = new Intent(this, NewVipUserCenterActivity.class);
                    intent.putExtra("url", jumpTypeValue);
                    startActivity(intent);
                    // Sends the action this activity's own receiver listens for, so this renew
                    // screen finishes right after starting the user center.
                    Intent intent2 = new Intent();
                    intent2.setAction("com.aibici.buyvipcardsuccesskeynew");
                    sendBroadcast(intent2);
                } else {
                    showLoginDialog("您还没有登录,现在登录?", "否", "是");
                }
                break;
            case 306:
                // The value is passed as the service id to the order service detail screen.
                Bundle bundle1 = new Bundle();
                bundle1.putString("neworderServiceId", jumpTypeValue);
                openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class, bundle1, false);
                break;
            case 307:
                Intent jumpIntent = new Intent(this, NewMyWebViewActivity.class);
                jumpIntent.putExtra("title", "");
                jumpIntent.putExtra("newserviceid", "");
                jumpIntent.putExtra("isendmsgflagkenwkey", "2");
                jumpIntent.putExtra("soulationid", jumpTypeValue);
                // Builds the scheme detail URL with an empty RequirementId and the value as
                // SolutionId.
                String url = com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=" + "" + "&SolutionId=" + jumpTypeValue;
                jumpIntent.putExtra("url", url);
                LogUtils.Logger.log("预约详情里面方案--------" + url);
                startActivity(jumpIntent);
                break;
            case 312:
                // Opens the service detail page, passing the value both as newserviceid and in the
                // serviceId query.
                Intent intent = new Intent(this, NewMyWebViewActivity.class);
                intent.putExtra("isendmsgflagkenwkey", "1");
                intent.putExtra("title", "");
                intent.putExtra("newserviceid", jumpTypeValue);
                intent.putExtra("url", com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + jumpTypeValue);
                startActivity(intent);
                break;

            case 311:
                // The value is treated as a URL that already has a query string, since userId and
                // loginType are appended with '&'. When logged out, the userId parameter is left
                // empty.
                String usertoken = AppPrefs.SharedPreferenceStore.getInstance(this).getString("aibicitoken");
                if (TextUtils.isEmpty(usertoken)) {
                    Intent intentAcyivity = new Intent(this, NewActivityUseWebViewActivity.class);
                    intentAcyivity.putExtra("title", "");
                    intentAcyivity.putExtra("ACTIVITY_ID", jumpTypeValue);
                    intentAcyivity.putExtra("url", jumpTypeValue + "&userId=" + "" + "&loginType=1");
                    startActivity(intentAcyivity);
                } else {
                    // When logged in, the user id comes from the first LitePanUserModel row stored
                    // through LitePal. findFirst returns null when the table is empty, and the
                    // next line would then throw.
                    LitePanUserModel userInfo = LitePal.findFirst(LitePanUserModel.class);
                    String userId = userInfo.getUserid();
                    Intent intentAcyivity = new Intent(this, NewActivityUseWebViewActivity.class);
                    intentAcyivity.putExtra("title", "");
                    intentAcyivity.putExtra("ACTIVITY_ID", jumpTypeValue);
                    String acUrl = jumpTypeValue + "&userId=" + userId + "&loginType=1";
                    LogUtils.Logger.log("活动地址问题-----------" + acUrl);
                    intentAcyivity.putExtra("url", acUrl);
                    startActivity(intentAcyivity);
                }
                break;
            case 314:
                // Same login split as case 311, but the URL is built from the ApiEndpoints.userId
                // prefix and the activity index page, with the value as the activity parameter.
                String usertoken2 = AppPrefs.SharedPreferenceStore.getInstance(this).getString("aibicitoken");
                if (TextUtils.isEmpty(usertoken2)) {
                    Intent intentAcyivity = new Intent(this, NewActivityUseWebViewActivity.class);
                    intentAcyivity.putExtra("title", "");
                    intentAcyivity.putExtra("newserviceid", "");
                    intentAcyivity.putExtra("ACTIVITY_ID", jumpTypeValue);
                    intentAcyivity.putExtra("url", com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/Activity/index.html?loginType=1" + "&activity=" + jumpTypeValue + "&userId=");
                    startActivity(intentAcyivity);
                } else {
                    LitePanUserModel userInfo = LitePal.findFirst(LitePanUserModel.class);
                    String userId1 = userInfo.getUserid();
                    Intent intentAcyivity = new Intent(this, NewActivityUseWebViewActivity.class);
                    intentAcyivity.putExtra("title", "");
                    intentAcyivity.putExtra("newserviceid", "");
                    intentAcyivity.putExtra("ACTIVITY_ID", jumpTypeValue);
                    intentAcyivity.putExtra("url", com.demo.aibici.utils.config.ApiEndpoints.userId + "Areas/H5/Activity/index.html?loginType=1" + "&activity=" + jumpTypeValue + "&userId=" + userId1);
                    startActivity(intentAcyivity);
                }
                break;
        }
    }

    /**
     * Finishes this activity on any broadcast it receives; it is registered only for the single
     * action set up in initData.
     */
    class BuyCardSuccessReceiver extends BroadcastReceiver {

        public BuyCardSuccessReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
