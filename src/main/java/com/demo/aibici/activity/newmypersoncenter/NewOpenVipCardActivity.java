/*
 * Shows one membership card offer (picture, name, price options, benefit list and an HTML
 * description) and lets the user buy it, give it away or follow a benefit link. loadData asks
 * BuyVipCardPresenter for the card. The presenter's onBuyVipCard callback fills the views, stores
 * the price options and benefits, and marks the first option as chosen. The buy button finds the
 * flagged price option and asks the presenter to check the user's existing cards; onVipCardCheck
 * then either opens NewBuyVipCardActivity or shows a confirm dialog. The isIsclcik flags on
 * priceSettingList are the selection state that both buttons read, and a receiver registered in
 * initData closes the screen when the purchase-success action is broadcast, including when this
 * screen sends it itself.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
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
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.model.NewCardListdataModel;
import com.demo.aibici.model.VipCardCheckModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.dialog.TextTwoDialog;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.view.FullyLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Implements VipCardContract.View2 so the presenter can hand back the card details through
 * onBuyVipCard and the ownership check through onVipCardCheck.
 */
public class NewOpenVipCardActivity extends NewMyBaseMvpActivity<BuyVipCardPresenter> implements VipCardContract.View2 {

    @BindView(R.id.vip_card_desc_webview)
    WebView vipCardDescWebview;
    /**
     * Holds the price options; its layout manager is chosen in onBuyVipCard from how many options
     * the server returns.
     */
    @BindView(R.id.vip_card_des_recycler)
    RecyclerView vipCardRecycler;
    @BindView(R.id.buy_vip_card_btn)
    TextView buyVipCardBtn;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.card_name_txt)
    TextView cardNameTxt;
    @BindView(R.id.card_desc_txt)
    TextView cardDescTxt;
    @BindView(R.id.iv_clinic_avatar)
    ImageView ivClinicAvatar;
    /**
     * Holds the benefit list; it is set up empty in initEquityRecycler and filled in onBuyVipCard.
     */
    @BindView(R.id.equity_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.give_vip_card_btn)
    TextView giveVipCardBtn;
    /**
     * Hidden together with the price list and the searcQualitTitle card when the card type is 3;
     * enterpriseCard is shown in their place.
     */
    @BindView(R.id.buy_card_btn_layout)
    LinearLayout buyCardBtn;
    @BindView(R.id.enterprise_card_layout)
    CardView enterpriseCard;
    @BindView(R.id.iv_enterprise)
    ImageView ivEnterprise;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.enterprise_name_txt)
    TextView enterpriseNameTxt;
    @BindView(R.id.enterprise_date_txt)
    TextView enterpriseDateTxt;
    @BindView(R.id.card_number_txt)
    TextView cardNumberTxt;
    @BindView(R.id.renew_btn)
    TextView renewBtn;
    @BindView(R.id.searc_qualit_title)
    CardView searcQualitTitle;
    private ImmersionBar immersionBar5;
    private OpenVipCardDesAdapter priceAdapter;
    private NewOpenCardAdapter equityAdapter;
    private NewVipCardBuyAdapter buyAdapter;
    private List<View> cardViews;
    /**
     * Index into priceSettingList of the option that was flagged when the buy button was last
     * pressed; onVipCardCheck and both confirm dialogs read it later, so the buy click must set it
     * before the check reply arrives.
     */
    private int selectedIndex;//选择的套餐方案位置
    /**
     * Price options from the last successful load. Each element's isIsclcik flag marks the current
     * choice, and after onBuyVipCard runs with a non-empty list exactly one element is flagged.
     */
    private List<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean> priceSettingList;
    /**
     * Benefits shown in the equity list; the click handler indexes it with the adapter position,
     * so it must be the same list that was handed to equityAdapter.
     */
    private List<NewBuyVipCarddataModel.ResultBean.BenfitsBean> benefitsList;
    /**
     * Created and registered in initData and unregistered in onDestroy; it finishes this activity
     * when the purchase-success action arrives.
     */
    private BuyCardSuccessReceiver receiver;
    private List<NewBuyVipCarddataModel.ResultBean.BenfitsBean> pendingBenefits;
    /**
     * Card id from the launching intent; it is sent to the presenter for loading and checking, and
     * to every event report.
     */
    private String cardId;
    private NewCardListdataModel.ResultBean cardInfo;
    /**
     * Id taken from the server reply, separate from cardId; it goes into the description URL and
     * is passed to the buy and give screens.
     */
    private String businessCardId;
    /**
     * Read from the incoming extra isjumpflagkeyintnew and forwarded under the key
     * isjumpflagkeynewStr; getInt gives 0 when the extra is absent.
     */
    private int jumpFlag;
    /**
     * iconUrl and fullName are copied from the server reply so that the buy and give screens
     * receive them as extras.
     */
    private String iconUrl;
    private String fullName;
    /**
     * Keeps a second login dialog from opening while one is up; only that dialog's cancel listener
     * clears it.
     */
    private boolean loginDialogShowing = false;
    /**
     * The same guard for the buy confirm dialog; it is cleared by the dialog's extra and cancel
     * listeners.
     */
    private boolean buyDialogShowing = false;
    private boolean renewDialogShowing = false;
    private int selectedPosition=0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData; unregistering a receiver that was
        // never registered throws, so the two calls must stay together.
        unregisterReceiver(receiver);
    }

    @Override
    protected void initData() {
        // Listens for the same action that jumpByType broadcasts in case 309, so following that
        // benefit also closes this screen.
        receiver = new BuyCardSuccessReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.aibici.buyvipcardsuccesskeynew");
        registerReceiver(receiver, mIntentFilter);
        // Dark status-bar icons with 0.2 alpha. On devices with a navigation bar, the bar is also
        // switched out of full screen and the navigation bar is made black.
        immersionBar5 = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar5.init();

        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar5.getBarParams().fullScreen) {
                immersionBar5.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar5.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // Only the left button does anything: it closes the screen.
        ImageTitleBarHolder titleBarHolder = new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {

            }
        };
        setListener(titleBarHolder);
        //获取intent中传过来的套餐ID
        Bundle extras = getIntent().getExtras();
        cardId = extras.getString("vipcardinfodatakeycardidnew");
        jumpFlag = extras.getInt("isjumpflagkeyintnew");

        WebSettings mWebSettings = vipCardDescWebview.getSettings();
        String ua = mWebSettings.getUserAgentString();
        // Appends ";aibiciapp" to the default user agent, so every page request from this WebView
        // carries that marker.
        mWebSettings.setUserAgentString(ua + ";aibiciapp");
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript and DOM storage are turned on for the description page that onBuyVipCard
        // loads from ApiEndpoints.baseUrl.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setSavePassword(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // Must run before any onBuyVipCard callback, because that callback calls
        // equityAdapter.setNewData.
        initEquityRecycler();
        // Loads DIN-Medium.otf from the app assets for the enterprise card number; createFromAsset
        // throws if the asset is missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf");
        cardNumberTxt.setTypeface(typeface);
    }

    /**
     * Sets up the benefit list with an empty list. The data arrives later through setNewData in
     * onBuyVipCard, and item taps are routed to jumpByType.
     */
    private void initEquityRecycler() {
        List<NewBuyVipCarddataModel.ResultBean.BenfitsBean> equityList = new ArrayList<>();
        equityAdapter = new NewOpenCardAdapter(R.layout.card_equity_item, equityList, this);
        int orientation = LinearLayoutManager.VERTICAL;
        // With vertical scrolling and nested scrolling turned off, the list grows to its full
        // content height and the surrounding page does the scrolling.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this, orientation, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(equityAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setHasFixedSize(true);

        equityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.item_layout:
                        // Reports the benefit tap before jumping. The reported id is cardId, not
                        // the benefit's own id.
                        EventReporter.reportEvent(NewOpenVipCardActivity.this, 3, cardId,
                                "KTHY", "004", "开通会员页面权益");

                        // Reads the jump code and target value of the tapped benefit. For example,
                        // a benefit with code 312 and value "abc" opens the service detail page
                        // whose URL ends in serviceId=abc.
                        int clickFlag = benefitsList.get(i).getAppJumpConfig().getCode();
                        String url = benefitsList.get(i).getAppJumpConfig().getTradeValue();
                        jumpByType(clickFlag, url);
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
    protected void loadData() {
        // Clears the WebView cache first, so the description page is fetched fresh on every load.
        vipCardDescWebview.clearCache(true);
        // The reply arrives in onBuyVipCard; apiUtil, activity and loadingPop come from the base
        // activity.
        presenter.buyVipCard(cardId, apiUtil, activity, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_open_vip_card;
    }

    @Override
    protected void initViews() {
        // loadData and both click handlers call into presenter, which is only created here.
        presenter = new BuyVipCardPresenter();
    }

    @OnClick({R.id.buy_vip_card_btn, R.id.give_vip_card_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_vip_card_btn:
                //点击购买
                EventReporter.reportEvent(this, 3, cardId,
                        "KTHY", "003", "开通会员页面购买");
                // A non-empty stored token counts as logged in, here and in every other login
                // check on this screen.
                String token = SharedPreferenceStore.getInstance(this).getString("aibicitoken");
                if (!TextUtils.isEmpty(token)) {
                    boolean isSelect = false;
                    // Scans all options and keeps the index of the flagged one. For example, flags
                    // [false, true, false] give selectedIndex 1; if several were flagged, the last
                    // one would win. A null or empty list leaves isSelect false and shows the
                    // toast.
                    selectedIndex = 0;
                    if (priceSettingList != null && priceSettingList.size() > 0) {
                        for (int i = 0; i < priceSettingList.size(); i++) {
                            boolean clcik = priceSettingList.get(i).isIsclcik();
                            if (priceSettingList.get(i).isIsclcik()) {
                                isSelect = true;
                                selectedIndex = i;
                            }
                        }
                    }

                    if (!isSelect) {
                        showToast("请选择购买类型");
                        return;
                    }
                    //验证服务器中的卡状态判断是否可以购买
                    presenter.checkVipCard(cardId, apiUtil, activity, loadingPop);
                } else {
                    showLoginDialog("您还没有登录,现在登录?", "否", "是");
                }

                break;
            case R.id.give_vip_card_btn:
                //赠送按钮
                EventReporter.reportEvent(this, 3, cardId,
                        "KTHY", "002", "开通会员页面赠送");
                // The give path checks the selection before the login state, the reverse of the
                // buy path, and it skips the server card check.
                boolean isHaveSelect = false;
                int selectPo = 0;
                if (priceSettingList != null && priceSettingList.size() > 0) {
                    for (int i = 0; i < priceSettingList.size(); i++) {
                        boolean clcik = priceSettingList.get(i).isIsclcik();
                        if (priceSettingList.get(i).isIsclcik()) {
                            isHaveSelect = true;
                            selectPo = i;
                        }
                    }
                }
                if (!isHaveSelect) {
                    showToast("请选择赠送类型");
                    return;
                }
                token = SharedPreferenceStore.getInstance(this).getString("aibicitoken");
                if (!TextUtils.isEmpty(token)) {

                    // Passes the chosen option and card details under the same keys as the buy
                    // bundle, but without PRICE_FLAG.
                    Intent intent = new Intent(this, GiveCardPhoneActivity.class);
                    intent.putExtra("selectedbuycarddatakey", priceSettingList.get(selectPo));
                    intent.putExtra("BusinessCardIdkeyintent", businessCardId);
                    intent.putExtra("cardbuykeydatabeannew", iconUrl);
                    intent.putExtra("cardbuykeydatabeannewfullname", fullName);
                    intent.putExtra("isjumpflagkeynewStr", jumpFlag);

                    startActivity(intent);
                } else {
                    showLoginDialog("您还没有登录,现在登录?", "否", "是");
                }
                break;
        }
    }

    /**
     * Confirm dialog for check state 2, where a card of this type is waiting for activation. The
     * flag is set after show() and blocks a second copy while this one is open.
     */
    private void showBuyCardDialog(String message, String sureStr, String cancelStr, final String value) {
        if (!buyDialogShowing) {
            new TextTwoDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData textDialogData = new TextDialogBuilder.TextDialogData();
                    textDialogData.message = message;
                    textDialogData.sureText = sureStr;
                    textDialogData.cancelText = cancelStr;
                    return textDialogData;
                }
            }.setExtraListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    buyDialogShowing = false;
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    buyDialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Builds the same bundle as state 1 in onVipCardCheck, so
                    // NewBuyVipCardActivity receives the same extras on both paths.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedbuycarddatakey", priceSettingList.get(selectedIndex));
                    bundle.putString("BusinessCardIdkeyintent", businessCardId);
                    bundle.putString("cardbuykeydatabeannew", iconUrl);
                    bundle.putString("cardbuykeydatabeannewfullname", fullName);
                    bundle.putInt("isjumpflagkeynewStr", jumpFlag);
                    bundle.putInt("PRICE_FLAG", 1);
                    openActivityWithBundle(NewBuyVipCardActivity.class, bundle, false);
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // First finishes any NewVipUserCenterActivity in the ActivityStack, so that
                    // only the new instance carrying GO_MY_CARD=1 remains, and then closes this
                    // screen.
                    ActivityStack.getInstance().finishActivity(NewVipUserCenterActivity.class);
                    Intent it = new Intent(NewOpenVipCardActivity.this, NewVipUserCenterActivity.class);
                    it.putExtra("GO_MY_CARD", 1);
                    startActivity(it);
                    finish();
                    dialog.dismiss();
                }
            }).create().show();
            buyDialogShowing = true;
        }
    }

    /**
     * Confirm dialog for check state 3, where a card of this type already exists; it is guarded by
     * renewDialogShowing in the same way as the buy dialog.
     */
    private void showRenewDialog(String message, String sureStr, String cancelStr, final String value) {
        if (!renewDialogShowing) {
            new TextTwoDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData textDialogData = new TextDialogBuilder.TextDialogData();
                    textDialogData.message = message;
                    textDialogData.sureText = sureStr;
                    textDialogData.cancelText = cancelStr;
                    return textDialogData;
                }
            }.setExtraListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    renewDialogShowing = false;
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    renewDialogShowing = false;

                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedbuycarddatakey", priceSettingList.get(selectedIndex));
                    bundle.putString("BusinessCardIdkeyintent", businessCardId);
                    bundle.putString("cardbuykeydatabeannew", iconUrl);
                    bundle.putString("cardbuykeydatabeannewfullname", fullName);
                    bundle.putInt("isjumpflagkeynewStr", jumpFlag);
                    bundle.putInt("PRICE_FLAG", 1);
                    openActivityWithBundle(NewBuyVipCardActivity.class, bundle, false);
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the renew screen with this screen's cardId, the value returned by the
                    // check as CARD_ID, and a jump flag of 0.
                    Bundle b = new Bundle();

                    b.putString("vipcardinfodatakeycardidnew", cardId);
                    b.putString("CARD_ID", value);
                    b.putInt("isjumpflagkeyintnew", 0);
                    openActivityWithBundle(NewRenewVipCardActivity.class, b, true);
                    dialog.dismiss();
                }
            }).create().show();
            renewDialogShowing = true;
        }

    }

    /**
     * Builds a dialog from the give_vip_card_dialog layout. It cannot be closed with back or an
     * outside touch; both the submit text and the close icon only dismiss it.
     */
    private void showGiveCardDialog(int sureNum) {
        final AlertDialog giveDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.give_vip_card_dialog, null);
        giveDialog.setView(dialogView);
        giveDialog.show();
        // Replaces the window's content after show(), so the custom layout fills the dialog
        // window; the views found below come from this content.
        giveDialog.getWindow().setContentView(R.layout.give_vip_card_dialog);
        giveDialog.setCancelable(false);
        giveDialog.setCanceledOnTouchOutside(false);

        EditText inputEdt = (EditText) giveDialog.findViewById(R.id.input_number_edit);
        ImageView closeImg = (ImageView) giveDialog.findViewById(R.id.close_dialog_img);
        TextView submitTxt = (TextView) giveDialog.findViewById(R.id.submit_btn);
        final String inputStr = inputEdt.getText().toString();
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveDialog.dismiss();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveDialog.dismiss();
            }
        });
    }

    /**
     * The neutral button goes to login and the positive button only dismisses; loginDialogShowing
     * is cleared only through the cancel listener.
     */
    private void showLoginDialog(String message, String sureStr, String cancelStr) {
        if (!loginDialogShowing) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData textDialogData = new TextDialogBuilder.TextDialogData();
                    textDialogData.message = message;
                    textDialogData.sureText = sureStr;
                    textDialogData.cancelText = cancelStr;
                    return textDialogData;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
                    Intent intent = new Intent(context, NewUserLoginActivity.class);
                    intent.putExtra("istomaninkey", 2);
                    // FLAG_ACTIVITY_NEW_TASK is set because the intent is built from context
                    // rather than from the activity reference.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).create().show();

            loginDialogShowing = true;
        }
    }

    /**
     * Fills the whole screen from the card reply. Nothing is changed unless the status code is "0"
     * and a result is present.
     */
    @Override
    public void onBuyVipCard(NewBuyVipCarddataModel dataModel) {
        cardViews = new ArrayList<>();
        if (TextUtils.equals(dataModel.getStatus().getCode(), "0")) {
            if (dataModel.getResult() != null) {
                // Card type 3 shows the enterprise card (picture, logo, name, end date, number) in
                // place of the price options and the buy buttons; every other type shows the
                // reverse.
                if (dataModel.getResult().getCardType() == 3) {
                    searcQualitTitle.setVisibility(View.GONE);
                    vipCardRecycler.setVisibility(View.GONE);
                    buyCardBtn.setVisibility(View.GONE);
                    enterpriseCard.setVisibility(View.VISIBLE);
                } else {
                    searcQualitTitle.setVisibility(View.VISIBLE);
                    vipCardRecycler.setVisibility(View.VISIBLE);
                    buyCardBtn.setVisibility(View.VISIBLE);
                    enterpriseCard.setVisibility(View.GONE);
                }

                // The main picture goes into both ivEnterprise and ivClinicAvatar, so both card
                // styles show it.
                ImageLoader.loadImage(this, dataModel.getResult().getMainPictureUrl(), ivEnterprise, true);
                ImageLoader.loadImage(this, dataModel.getResult().getEnterpriseLogoUrl(), ivLogo, true);
                enterpriseNameTxt.setText(dataModel.getResult().getFullName());
                enterpriseDateTxt.setText(dataModel.getResult().getEndDate());
                cardNumberTxt.setText(dataModel.getResult().getEnCode());
                // listener is the title bar holder passed to setListener in initData, so the title
                // shows the card's full name.
                listener.titleText.setText(dataModel.getResult().getFullName());
                businessCardId = dataModel.getResult().getBusinessCardId();
                cardNameTxt.setText(dataModel.getResult().getFullName());
                cardDescTxt.setText(dataModel.getResult().getOneWordDesc());
                ImageLoader.loadImage(this, dataModel.getResult().getMainPictureUrl(), ivClinicAvatar, true);
                iconUrl = dataModel.getResult().getIconUrl();
                fullName = dataModel.getResult().getFullName();
                //动态设置权益介绍地址
                String introductionUrl = ApiEndpoints.baseUrl+"Areas/H5/MembershipCard/detail.html?cardId="+businessCardId;
                vipCardDescWebview.loadUrl(introductionUrl);
                LogUtils.Logger.log("卡片详情地址-----------"+introductionUrl);

                priceSettingList = dataModel.getResult().getPriceSettingJson();
                // Each flag change below is applied both to the adapter data and to
                // priceSettingList, which keeps the two lists in step for the button scans.
                priceAdapter = new OpenVipCardDesAdapter(priceSettingList, this, dataModel.getResult().getFullName());
                if (priceSettingList != null && priceSettingList.size() > 0) {
                    for (int k = 0; k < priceAdapter.getData().size(); k++) {
                        // The first option starts out selected, so pressing buy right after load
                        // buys option 0.
                        if (k == 0) {
                            priceAdapter.getData().get(0).setIsclcik(true);//默认选中
                            priceSettingList.get(0).setIsclcik(true);
                        } else {
                            priceAdapter.getData().get(k).setIsclcik(false);
                            priceSettingList.get(k).setIsclcik(false);
                        }
                    }
                    priceAdapter.notifyDataSetChanged();
                    // A tap flags only the tapped option and clears the rest. For example, tapping
                    // position 2 of three options gives flags [false, false, true].
                    priceAdapter.setOnItemClickListener(new MyQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(MyQuickAdapter adapter, View view, int position) {
                            selectedPosition=position;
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
                            EventReporter.reportEvent(NewOpenVipCardActivity.this, 3, cardId,
                                    "KTHY", "001", "开通会员页面选择类型");
                        }
                    });
                    // Two or more options use item type 1 in a grid: 2 options give 2 columns, and
                    // 3 or more give 3 columns, so 5 options take two rows of 3. A single option
                    // uses item type 2 in a vertical list.
                    if (priceSettingList.size() > 1) {
                        for (int i = 0; i < priceSettingList.size(); i++) {
                            // List.set returns the element that was at that position, which is the
                            // same object being put back, so this line only sets the item type on
                            // each element.
                            priceSettingList.set(i, priceSettingList.get(i)).setItemType(1);
                        }
                        if (priceSettingList.size() < 3) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                            gridLayoutManager.setSmoothScrollbarEnabled(true);
                            gridLayoutManager.setAutoMeasureEnabled(true);
                            vipCardRecycler.setLayoutManager(gridLayoutManager);
                        } else {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                            gridLayoutManager.setSmoothScrollbarEnabled(true);
                            gridLayoutManager.setAutoMeasureEnabled(true);
                            vipCardRecycler.setLayoutManager(gridLayoutManager);
                        }

                    } else {
                        for (int i = 0; i < priceSettingList.size(); i++) {
                            priceSettingList.set(i, priceSettingList.get(i)).setItemType(2);//一个一行显示
                        }

                        int orientation = LinearLayoutManager.VERTICAL;
                        // Vertical scrolling is turned off so the single-option list sizes to its
                        // content inside the page.
                        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this, orientation, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        linearLayoutManager.setSmoothScrollbarEnabled(true);
                        linearLayoutManager.setAutoMeasureEnabled(true);
                        vipCardRecycler.setLayoutManager(linearLayoutManager);
                    }

                    vipCardRecycler.setNestedScrollingEnabled(false);
                    vipCardRecycler.setFocusable(false);
                    vipCardRecycler.setHasFixedSize(true);
                    vipCardRecycler.setAdapter(priceAdapter);
                }
                benefitsList = dataModel.getResult().getBenfits();
                // Replaces the benefit list data; the click handler in initEquityRecycler then
                // indexes benefitsList with the adapter positions.
                equityAdapter.setNewData(benefitsList);

            }

        }
    }

    /**
     * Handles the ownership check. State 1 opens the purchase screen directly, states 2 and 3 ask
     * for confirmation first, and any other state or a null result does nothing.
     */
    @Override
    public void onVipCardCheck(VipCardCheckModel dataModel) {
        if (dataModel.getResult() != null) {
            int state = dataModel.getResult().getState();
            String value = dataModel.getResult().getValue();

            switch (state) {
                case 1://不存在
                    Bundle bundle = new Bundle();
                    // selectedIndex was set by the buy click that started this check.
                    bundle.putSerializable("selectedbuycarddatakey", priceSettingList.get(selectedIndex));
                    bundle.putString("BusinessCardIdkeyintent", businessCardId);
                    bundle.putString("cardbuykeydatabeannew", iconUrl);
                    bundle.putString("cardbuykeydatabeannewfullname", fullName);
                    bundle.putInt("isjumpflagkeynewStr", jumpFlag);
                    bundle.putInt("PRICE_FLAG",1);
                    openActivityWithBundle(NewBuyVipCardActivity.class, bundle, false);
                    break;
                case 2://待激活
                    showBuyCardDialog("您的账户存在一张该类型的待激活会员卡，您确定要再购买一张吗？", "再买一张", "去激活", value);
                    break;
                case 3://已存在
                    showRenewDialog("您的账户已存在一张该类型的会员卡，\n您确定要再购买一张吗？", "再买一张", "去续费", value);
                    break;
            }
        }
    }

    /**
     * Inner receiver, so onReceive can finish the enclosing activity.
     */
    class BuyCardSuccessReceiver extends BroadcastReceiver {

        public BuyCardSuccessReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NewOpenVipCardActivity.this.finish();
        }
    }

    /**
     * 更新价格选择状态
     *
     * @param target 选中的位置
     */
    public void updateCardSelection(int target, List<View> views, List<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean> priceSelectList) {
        // Walks views and priceSelectList in parallel, so both must share the same order and the
        // list must be at least as long as views. For a target of 1 with three views, view 1
        // becomes selected and shows its check mark, and views 0 and 2 are reset.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.content_all_lay);
            ImageView mark = (ImageView) view.findViewById(R.id.vip_card_check_mark);
            TextView creditsTxt = (TextView) view.findViewById(R.id.limited_credits_txt);
            if (target == i) {
                frameLayout.setSelected(true);//设置被选中的选中
                mark.setVisibility(View.VISIBLE);
                // The selected frame is disabled so that it cannot be tapped again; every other
                // frame is re-enabled.
                frameLayout.setEnabled(false);
                creditsTxt.setBackgroundResource(R.drawable.vip_card_item_credits);
                creditsTxt.setTextColor(getResources().getColor(R.color.a));
                // set returns the same element it replaces, so this only updates the flag to match
                // the view state.
                priceSelectList.set(i, priceSelectList.get(i)).setIsclcik(true);
            } else {
                frameLayout.setSelected(false);
                mark.setVisibility(View.GONE);
                frameLayout.setEnabled(true);
                creditsTxt.setTextColor(getResources().getColor(R.color.g));
                priceSelectList.set(i, priceSelectList.get(i)).setIsclcik(false);
                creditsTxt.setBackground(null);

            }
        }
    }

    /**
     * Opens the target of a benefit according to its jump code; url is the benefit's trade value,
     * used as an id or as part of a URL depending on the code. Codes that match no case do
     * nothing.
     */
    private void jumpByType(int clickFlag, String url) {
        switch (clickFlag) {
            case 306://家政
                Bundle bundle = new Bundle();
                bundle.putString("neworderServiceId", url);
                openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class, bundle, false);
                break;
            // Opens a web page whose URL ends in SolutionId= followed by the value. For example, a
            // value of 42 gives baseUrl +
            // "Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId=42".
            case 307:
                Intent intent = new Intent(NewOpenVipCardActivity.this, NewMyWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("newserviceid", "");
                intent.putExtra("isendmsgflagkenwkey", "2");
                intent.putExtra("soulationid", url);//方案详情页面id
                String urlDetail = ApiEndpoints.baseUrl + "Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId=";
                String url1 = urlDetail + url;
                intent.putExtra("url", url1);
                LogUtils.Logger.log("预约详情里面方案--------" + url1);
                startActivity(intent);
                break;
            // When logged in, opens the VIP user center with the value as its url, then broadcasts
            // the action that this activity's own receiver catches, which closes this screen.
            case 309:
                String token = SharedPreferenceStore.getInstance(this).getString("aibicitoken");
                if (!TextUtils.isEmpty(token)) {
                    Intent intent2 = new Intent(NewOpenVipCardActivity.this, NewVipUserCenterActivity.class);
                    intent2.putExtra("url", url);
                    startActivity(intent2);
                    //通知本页面关闭
                    Intent intent4 = new Intent();
                    intent4.setAction("com.aibici.buyvipcardsuccesskeynew");
                    sendBroadcast(intent4);
                } else {
                    showLoginDialog("您还没有登录,现在登录?", "否", "是");
                }
                break;
            // Opens a new instance of this screen with the value as its card id; the jump-flag
            // extra is not set, so the new instance reads it as 0.
            case 310:
                Bundle b = new Bundle();
                b.putString("vipcardinfodatakeycardidnew", url);
                openActivityWithBundle(NewOpenVipCardActivity.class, b, false);

                break;
            // The value is expected to already hold a query string, because parameters are
            // appended with "&". For example, "x?id=1" becomes "x?id=1&userId=U&loginType=1",
            // where U is the userid of the first LitePanUserModel row when logged in and is empty
            // otherwise.
            case 311:
                //先判断是否登录
                String token2 = SharedPreferenceStore.getInstance(NewOpenVipCardActivity.this).getString("aibicitoken");
                if (!TextUtils.isEmpty(token2)) {
                    String userId = LitePal.findFirst(LitePanUserModel.class).getUserid();
                    Intent intentActivity = new Intent(NewOpenVipCardActivity.this, NewActivityUseWebViewActivity.class);
                    intentActivity.putExtra("title", "");
                    intentActivity.putExtra("ACTIVITY_ID", url);
                    String activityUrl = url + "&userId=" + userId + "&loginType=1";
                    LogUtils.Logger.log("活动地址问题-----------"+activityUrl);
                    intentActivity.putExtra("url", activityUrl);
                    startActivity(intentActivity);
                } else {
                    Intent intentActivity = new Intent(NewOpenVipCardActivity.this, NewActivityUseWebViewActivity.class);
                    intentActivity.putExtra("title", "");
                    intentActivity.putExtra("ACTIVITY_ID", url);
                    intentActivity.putExtra("url", url+ "&userId=&loginType=1");
                    startActivity(intentActivity);
                }
                break;

            // Opens the service reservation detail page, with the value as the service id both in
            // the extras and at the end of the URL.
            case 312://预约详情
                Intent it = new Intent(this, NewMyWebViewActivity.class);
                it.putExtra("isendmsgflagkenwkey", "1");
                it.putExtra("title", "");
                it.putExtra("newserviceid", url);
                String urlDetail1 = ApiEndpoints.baseUrl + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=";
                String url2 = urlDetail1 + url;
                it.putExtra("url", url2);
                startActivity(it);
                break;
            // Builds the activity page URL from baseUrl with the value as the activity parameter;
            // logged-in users also get the first stored user's id, and others get an empty userId.
            case 314:
                token = SharedPreferenceStore.getInstance(NewOpenVipCardActivity.this).getString("aibicitoken");
                if (!TextUtils.isEmpty(token)) {
                    String userId3 = LitePal.findFirst(LitePanUserModel.class).getUserid();
                    Intent intentActivity3 = new Intent(NewOpenVipCardActivity.this, NewActivityUseWebViewActivity.class);
                    intentActivity3.putExtra("title", "");
                    intentActivity3.putExtra("newserviceid", "");
                    intentActivity3.putExtra("ACTIVITY_ID", url);
                    String activityUrl3 = ApiEndpoints.baseUrl + "Areas/H5/Activity/index.html?loginType=1&activity=" + url + "&userId=" + userId3;
                    intentActivity3.putExtra("url", activityUrl3);
                    startActivity(intentActivity3);
                } else {
                    Intent intentActivity2 = new Intent(NewOpenVipCardActivity.this, NewActivityUseWebViewActivity.class);
                    intentActivity2.putExtra("title", "");
                    intentActivity2.putExtra("newserviceid", "");
                    intentActivity2.putExtra("ACTIVITY_ID", url);
                    String activityUrl3 = ApiEndpoints.baseUrl + "Areas/H5/Activity/index.html?loginType=1&activity=" + url + "&userId=";
                    intentActivity2.putExtra("url", activityUrl3);
                    startActivity(intentActivity2);
                }
                break;
        }
    }
}
