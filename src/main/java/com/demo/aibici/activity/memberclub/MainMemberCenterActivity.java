/*
 * Runs the member-center screen. It shows the last logged-in user's avatar, name, sex and VIP
 * level, a badge count for each of four order states, up to four recent footprint thumbnails, and
 * a set of entry rows that open other screens. onCreate sets things up in a fixed order: views,
 * then resources and the receiver, then row styling, then the HttpUtils callback object, then
 * listeners, and it ends by firing the VIP product request. Data arrives two ways: tagged
 * HttpUtils requests, whose responses onSuccess routes by tag, and Rx calls through apiManager for
 * login, profile and the member-rights link. A broadcast receiver, activity results and
 * pull-to-refresh trigger those requests again, and flags in SharedPreferences shared with other
 * screens drive the red-dot badges.
 */
package com.demo.aibici.activity.memberclub;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.collection.MyCollectionActivity;
import com.demo.aibici.activity.evaluate.MyEvaluateActivity;
import com.demo.aibici.activity.footprint.MyFootPrintActivity;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.housekeeper.NewHousekeeperActivity;
import com.demo.aibici.activity.newmypersoncenter.NewMyMessageMangerActivity;
import com.demo.aibici.activity.lovemailbox.SystemMsgNewActivity;
import com.demo.aibici.activity.lovememorial.MineRemindActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.minecardpackage.MineCardPackageActivity;
import com.demo.aibici.activity.orders.MineOrdersActivity;
import com.demo.aibici.activity.orders.MyAllProductOrdersActivity;
import com.demo.aibici.activity.refund.ProductRefundActivity;
import com.demo.aibici.activity.server.MyTellListActivity;
import com.demo.aibici.activity.setting.MySettingActivity;
import com.demo.aibici.activity.shoppingcart.NewMainShopCartActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.activity.userset.UserSetInfoActivity;
import com.demo.aibici.activity.newwallet.NewMyWalletActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.LoginModel;
import com.demo.aibici.model.LoginParamsModel;
import com.demo.aibici.model.OrderCountItem;
import com.demo.aibici.model.VipClassItem;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.imageview.SelectableRoundedImageView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.ImageTextHolder;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.crypto.CryptoUtils;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.screen.ScreenInfo;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The names activity, appContext, apiManager and deviceId used throughout are not declared in this
 * class; they come from the MyBaseActivity superclass.
 */
public class MainMemberCenterActivity extends MyBaseActivity {

    /**
     * Each tag does three jobs. It labels a request passed to addRequest, onSuccess matches it to
     * pick the parser, and onDestroy cancels pending requests by it. A new request type needs its
     * tag in all three places.
     */
    private final String tagGetUserInfo = "getUserInfo";
    private final String tagGetUserFootmarks = "GetUserFootmarks";
    private final String tagGetOrderStateInfo = "GetOrderStateInfo";
    private final String tagVipProducts = "Vip_Products";

    /**
     * These views are bound by ButterKnife.bind in onCreate. They are null until that call, so
     * nothing that touches them may run earlier.
     */
    @BindView(R.id.activity_member_center_swipeRL)
    public SwipeRefreshLayout mSwipeRl;

    @BindView(R.id.member_center_rl_user_avatar_and_member_info)
    public RelativeLayout mRlAvatarAndMemberInfo;

    @BindView(R.id.member_center_tv_buy_member)
    public TextView mBuyMember;

    @BindView(R.id.member_center_tv_calendar_remind)
    public TextView mTvCalendarRemind;

    /**
     * The visibility of this dot and the system-message dot comes from boolean flags in the
     * lovemailbox_data preferences, read in updateRedPoints and cleared by the matching click
     * handlers.
     */
    @BindView(R.id.member_center_iv_remind_redpoint)
    public ImageView mIvRemindRedPoint;

    @BindView(R.id.member_center_tv_system_msg)
    public TextView mTvSystemMsg;

    @BindView(R.id.member_center_iv_system_msg_redpoint)
    public ImageView mIvSystemMsgRedPoint;

    @BindView(R.id.member_center_tv_member_rules)
    public TextView mTvMemberRules;

    /**
     * The views below are looked up by findViewById in initView, not bound by ButterKnife. They
     * stay null until initView runs, which is why onCreate calls initView before loadData and
     * initListener.
     */
    private RelativeLayout infoLayout = null;
    private ImageView avatarView = null;
    private TextView nicknameView = null;
    private ImageView sexView = null;
    private RelativeLayout vipLevelLayout = null;
    private TextView vipLevelView = null;
    private TextView expiredView = null;
    private Button openMemberButton = null;

    /**
     * This row, and the four order-state rows below, open MyAllProductOrdersActivity or
     * ProductRefundActivity for a result. A RESULT_OK return re-requests the order counts.
     */
    private RelativeLayout checkOrdersLayout = null;

    private RelativeLayout waitPayLayout = null;
    private TextView waitPayCountView = null;
    private RelativeLayout waitSendLayout = null;
    private TextView waitSendCountView = null;
    private RelativeLayout waitGetLayout = null;
    private TextView waitGetCountView = null;
    private RelativeLayout refundLayout = null;
    private TextView refundCountView = null;

    /**
     * The footprint strip has two states. footsEmptyLayout shows when the server returns no
     * footprints; otherwise footsLayout holds up to four thumbnails.
     */
    private RelativeLayout footsEmptyLayout;
    private TextView myFootsView;
    private LinearLayout footsLayout = null;
    /**
     * Scratch reference to the thumbnail being filled. Both the footprint parser and
     * clearFootImages reassign it, so it holds no meaning between calls.
     */
    private SelectableRoundedImageView currentFootImage;
    private SelectableRoundedImageView footImage1 = null;
    private SelectableRoundedImageView footImage2 = null;
    private SelectableRoundedImageView footImage3 = null;
    private SelectableRoundedImageView footImage4 = null;
    private ImageView footsNextArrow = null;
    /**
     * Each holder wraps one included row layout. The code uses its rootLayout for clicks, leftIcon
     * and titleView for content, topLine and bottomLine as separators, and badgeIcon as a red dot.
     */
    private ImageTextHolder shopCartItem = null;
    private ImageTextHolder footsItem;
    private ImageTextHolder vaultItem = null;
    private ImageTextHolder memberCardItem = null;
    private ImageTextHolder memberItem = null;
    private ImageTextHolder memberRulesItem = null;
    private ImageTextHolder messageItem = null;
    private ImageTextHolder evaluateItem = null;
    private ImageTextHolder collectItem = null;
    private ImageTextHolder housekeeperItem = null;
    private ImageTextHolder remindItem = null;
    private ImageTextHolder tellsItem;
    private ImageTextHolder contactsItem;
    private ImageTextHolder settingItem = null;
    private ImageTextHolder ordersItem;
    private ImageTextHolder cardPackageItem;

    /**
     * These drawables are loaded once in loadData. initData assigns them to the rows, and
     * refreshUi picks ladyDrawable or manDrawable for the sex icon.
     */
    private Drawable ladyDrawable = null;
    private Drawable manDrawable = null;
    private Drawable shopCartIcon = null;
    private Drawable footsIcon;
    private Drawable walletIcon = null;
    private Drawable memberCardIcon = null;
    private Drawable memberIcon = null;
    private Drawable rulesIcon = null;
    private Drawable collectIcon = null;
    private Drawable evaluateIcon = null;
    private Drawable settingIcon = null;
    private Drawable messageIcon = null;
    private Drawable housekeeperIcon = null;
    private Drawable remindIcon = null;
    private Drawable ordersIcon = null;
    private Drawable tellsIcon;
    private Drawable contactsIcon;
    private Drawable cardPackageIcon;

    /**
     * One dialog is shared by the HttpUtils requests and the Rx calls; the Rx calls pass it to
     * requestTransformer and ProgressSubscriber. It is created in loadData, so request methods
     * must not run before loadData.
     */
    private WaitingDialog loadingDialog;
    /**
     * Created in setupToolbar. Every request* method calls getJsonRequest on it, so no request may
     * be issued before setupToolbar, which is why requestVipProducts is the last call in onCreate.
     */
    private HttpUtils apiRequester = null;
    /**
     * Overwritten by each request* method just before it builds its request; it holds no state
     * between requests.
     */
    private String requestUrl = "";
    /**
     * Shared by all click handlers and some network callbacks. Each one assigns a new Intent
     * before starting it, so the previous value is never reused.
     */
    private Intent pendingIntent = null;

    /**
     * Loaded from UserDao in loadData. refreshUi dereferences it without a null check, so every
     * caller of refreshUi checks it for null first. The VIP gates and the member-rules handler
     * also read it.
     */
    private VipUserInfo userInfo = null;
    private ScreenInfo screenInfo = null;
    /**
     * Holds the four thumbnails in on-screen order. The footprint parser uses footCount as the
     * index into this list, so the list order decides which slot each picture fills.
     */
    private List<SelectableRoundedImageView> footImageViews = null;
    /**
     * Number of thumbnails filled during the current footprint parse. It is reset to 0 at the
     * start of each footmarks response and stops parsing once it passes 3.
     */
    private int footCount = 0;

    /**
     * Four preference files shared with other screens. Only boolean or string flags are read here,
     * and the order and message flags are also written here when the user opens the matching
     * screen.
     */
    private SharedPreferences orderStatePrefs;
    private SharedPreferences lovemailboxPrefs;
    private SharedPreferences contactsPrefs;
    private SharedPreferences friendInfoPrefs;
    /**
     * Filled by updateOrderCounts from the order-state response. Index 0 feeds the wait-pay badge,
     * 1 wait-send, 2 wait-get and 3 refund.
     */
    private List<OrderCountItem> orderCounts = null;
    /**
     * Product ids of the shown footprint thumbnails, rebuilt on every non-empty footmarks
     * response. The thumbnail click handlers read it at fixed indexes 0 to 3.
     */
    private List<Integer> footPids = null;
    /**
     * Filled from the VIP products response. The open-member button reads it to find the link URL
     * for the user's current VIP level.
     */
    private ArrayList<VipClassItem> vipClasses = null;
    /**
     * Set by a successful loginWithSavedAccount. saveUserProfile copies its fields and then sets
     * it back to null on a worker thread, and saveUserInfoDetail reads its token and uid on the UI
     * thread.
     */
    private LoginModel.DataBean loginData;
    /**
     * Written into the saved state under "isConflict" by onSaveInstanceState and checked on
     * re-creation in onCreate.
     */
    private boolean isConflictChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When restored with "isConflict" set, the activity returns before any layout, binding,
        // receiver or listener is set up. onSaveInstanceState writes that flag from
        // isConflictChecked once the application reports itself initialized.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            return;
        }

        // The steps below depend on each other's order. initView finds the views that loadData
        // puts into footImageViews, loadData creates screenInfo, the drawables and loadingDialog
        // that initData and the requests use, and setupToolbar creates apiRequester before
        // requestVipProducts uses it.
        setContentView(R.layout.activity_member_center_new);

        ButterKnife.bind(this);

        initView();
        loadData();
        initData();
        setupToolbar();
        initListener();
        requestVipProducts();
    }

    @Override
    protected void loadData() {
        // Makes the pull-to-refresh spinner scale in, moving from offset -20 to 100 pixels.
        mSwipeRl.setProgressViewOffset(true, -20, 100);
        mSwipeRl.setColorSchemeResources(R.color.b);
        mSwipeRl.setSize(SwipeRefreshLayout.DEFAULT);
        // The order-state and mailbox flags read by updateRedPoints and onResume come from these
        // two files. contactsPrefs and friendInfoPrefs are opened further down.
        orderStatePrefs = getSharedPreferences("isOrderStateChanged", MODE_PRIVATE);
        lovemailboxPrefs = getSharedPreferences("lovemailbox_data", MODE_PRIVATE);

        // The last logged-in user comes from the local database. The null check happens on a
        // worker thread, which then posts refreshUi back to the UI thread. Because onCreate is
        // still running on the UI thread, the posted refreshUi runs only after onCreate returns,
        // by which point the drawables and preferences assigned below are set.
        userInfo = new UserDao(appContext).getLastLoginUser();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (userInfo != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshUi();
                        }
                    });
                }
            }
        });

        // screenInfo supplies screenWidth, which initData uses to size the footprint thumbnails.
        screenInfo = new ScreenInfo();
        screenInfo.init(appContext, activity);

        // The lists are created empty here so the response handlers can clear and refill them
        // without null checks.
        footImageViews = new ArrayList<SelectableRoundedImageView>();
        vipClasses = new ArrayList<VipClassItem>();
        orderCounts = new ArrayList<OrderCountItem>();
        ladyDrawable = getResources().getDrawable(R.drawable.icon_lady);
        manDrawable = getResources().getDrawable(R.drawable.icon_man);
        shopCartIcon = getResources().getDrawable(R.drawable.icon_member_shopcart);
        footsIcon = getResources().getDrawable(R.drawable.icon_member_foots);
        walletIcon = getResources().getDrawable(R.drawable.icon_wallet);
        memberCardIcon = getResources().getDrawable(R.drawable.icon_member_card);
        memberIcon = getResources().getDrawable(R.drawable.icon_member);
        rulesIcon = getResources().getDrawable(R.drawable.icon_member_rules);
        collectIcon = getResources().getDrawable(R.drawable.icon_collect);
        evaluateIcon = getResources().getDrawable(R.drawable.icon_evaluate);
        settingIcon = getResources().getDrawable(R.drawable.icon_set);
        messageIcon = getResources().getDrawable(R.drawable.icon_messages);
        housekeeperIcon = getResources().getDrawable(R.drawable.icon_hk);
        remindIcon = getResources().getDrawable(R.drawable.icon_remind);
        ordersIcon = getResources().getDrawable(R.drawable.icon_member_club_mine_orders);
        tellsIcon = getResources().getDrawable(R.drawable.icon_member_club_mine_tell);
        contactsIcon = getResources().getDrawable(R.drawable.icon_member_club_contact);
        cardPackageIcon = getResources().getDrawable(R.drawable.icon_card_package);
        friendInfoPrefs = getSharedPreferences("isHasFriendInfo", MODE_PRIVATE);
        contactsPrefs = getSharedPreferences("isOpenContacts", MODE_PRIVATE);

        // This relies on initView having run first. Otherwise the list would hold four nulls and
        // the footprint parser would fail on the first thumbnail.
        footImageViews.add(footImage1);
        footImageViews.add(footImage2);
        footImageViews.add(footImage3);
        footImageViews.add(footImage4);

        // The receiver listens for four actions. The three refresh actions update the red dots,
        // and any action can also carry boolean extras that start reloads; see refreshReceiver.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("aibici.broadcast.memberinfo");
        mFilter.addAction("aibici.broadcast.refreshlovemailbox");
        mFilter.addAction("aibici.broadcast.refreshrequestmsg");
        mFilter.addAction("aibici.broadcast.refreshorderredpoint");
        // From API 33 the receiver is registered as not exported, so only this app's own
        // broadcasts reach it. On older versions the broadcaster must hold the package-scoped
        // INTERNAL_BROADCAST permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, mFilter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }

        // Created only once. The null check keeps a second call to loadData from replacing a
        // dialog that is already showing.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initView() {
        infoLayout = (RelativeLayout) findViewById(R.id.member_center_rl_info);
        avatarView = (ImageView) findViewById(R.id.member_center_iv_pic);
        nicknameView = (TextView) findViewById(R.id.member_center_tv_nickname);
        sexView = (ImageView) findViewById(R.id.member_center_iv_sex);
        vipLevelLayout = (RelativeLayout) findViewById(R.id.member_center_rl_vipLevel);
        vipLevelView = (TextView) findViewById(R.id.member_center_tv_vipLevel);
        expiredView = (TextView) findViewById(R.id.member_center_tv_expired);
        openMemberButton = (Button) findViewById(R.id.member_center_btn_open_member);

        checkOrdersLayout = (RelativeLayout) findViewById(R.id.member_center_rl_check_orders);

        refundLayout = (RelativeLayout) findViewById(R.id.all_orders_rl_refund);
        refundCountView = (TextView) findViewById(R.id.all_orders_tv_refund_count);
        waitPayLayout = (RelativeLayout) findViewById(R.id.all_orders_rl_waitpay);
        waitPayCountView = (TextView) findViewById(R.id.all_orders_tv_waitpay_count);
        waitSendLayout = (RelativeLayout) findViewById(R.id.all_orders_rl_waitsend);
        waitSendCountView = (TextView) findViewById(R.id.all_orders_tv_waitsend_count);
        waitGetLayout = (RelativeLayout) findViewById(R.id.all_orders_rl_waitget);
        waitGetCountView = (TextView) findViewById(R.id.all_orders_tv_waitget_count);

        footsEmptyLayout = (RelativeLayout) findViewById(R.id.member_center_ly_foots_null);
        myFootsView = (TextView) findViewById(R.id.member_center_tv_my_foots);
        footsLayout = (LinearLayout) findViewById(R.id.member_center_ly_foots);
        footImage1 = (SelectableRoundedImageView) findViewById(R.id.member_center_foots_iv1);
        footImage2 = (SelectableRoundedImageView) findViewById(R.id.member_center_foots_iv2);
        footImage3 = (SelectableRoundedImageView) findViewById(R.id.member_center_foots_iv3);
        footImage4 = (SelectableRoundedImageView) findViewById(R.id.member_center_foots_iv4);
        footsNextArrow = (ImageView) findViewById(R.id.member_center_iv_foots_to_next);

        shopCartItem = new ImageTextHolder(activity, R.id.member_center_shopcart);
        footsItem = new ImageTextHolder(activity, R.id.member_center_foots);
        vaultItem = new ImageTextHolder(activity, R.id.member_center_vault);
        memberCardItem = new ImageTextHolder(activity, R.id.member_center_mine_member_card);
        memberItem = new ImageTextHolder(activity, R.id.member_center_member);
        memberRulesItem = new ImageTextHolder(activity, R.id.member_center_member_rules);
        housekeeperItem = new ImageTextHolder(activity, R.id.member_center_myhk);
        remindItem = new ImageTextHolder(activity, R.id.member_center_myremind);
        messageItem = new ImageTextHolder(activity, R.id.member_center_message);
        evaluateItem = new ImageTextHolder(activity, R.id.member_center_evaluate);
        collectItem = new ImageTextHolder(activity, R.id.member_center_collect);
        ordersItem = new ImageTextHolder(activity, R.id.member_center_mine_orders);
        tellsItem = new ImageTextHolder(activity, R.id.member_center_mine_tells);
        contactsItem = new ImageTextHolder(activity, R.id.member_center_contacts);
        cardPackageItem = new ImageTextHolder(activity, R.id.member_center_mine_card_package);
        settingItem = new ImageTextHolder(activity, R.id.member_center_setting);
    }

    @Override
    protected void initListener() {
        // The spinner is stopped at once, and progress is shown through loadingDialog by the Rx
        // profile call instead, so the swipe gesture never leaves the spinner running.
        mSwipeRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRl.setRefreshing(false);
                fetchUserProfile();
            }
        });

        // Request code 61701 tells onActivityResult to reload the profile through fetchUserProfile
        // when the edit screen returns RESULT_OK.
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, UserSetInfoActivity.class);
                startActivityForResult(pendingIntent, 61701);
            }
        });

        vipLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        vipLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // For a member (VIP level above 0), the handler looks for a link URL in vipClasses and
        // opens it in a web view. It falls back to the purchase screen when userInfo is null, the
        // level is 0 or below, or no product matches.
        openMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vipUrl = "";
                if (null != userInfo && userInfo.getmIntVipLevel() > 0) {
                    // The loop keeps the URL of the last item whose vipLevel equals the user's
                    // level. For example, with level 2 and items at levels 1, 2 and 2, it ends
                    // with the third item's URL. It stays empty if vipClasses has not arrived yet.
                    for (int i = 0; i < vipClasses.size(); i++) {
                        VipClassItem item = vipClasses.get(i);
                        vipUrl = item.getVipLevel() == userInfo.getmIntVipLevel() ? item.getUrl() : vipUrl;
                    }
                }

                if (!TextUtils.isEmpty(vipUrl)) {
                    pendingIntent = new Intent(activity, MyWebViewActivity.class);
                    pendingIntent.putExtra("title", "会员权益");
                    pendingIntent.putExtra("backBtnIsEnable", false);
                    pendingIntent.putExtra("url", vipUrl);
                } else {
                    pendingIntent = new Intent(activity, PurchaseMemberActivity.class);
                }
                startActivity(pendingIntent);
            }
        });

        // All four order entry points share request code 3976 and differ only by the setTag extra:
        // 0 for all orders, 1 wait-pay, 2 wait-send, 3 wait-get. A RESULT_OK return reloads the
        // counts.
        checkOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyAllProductOrdersActivity.class);
                pendingIntent.putExtra("setTag", 0);
                startActivityForResult(pendingIntent, 3976);
            }
        });

        // The footprint strip, its title, the empty placeholder, the footprint row and the arrow
        // all open the same footprint list screen.
        footsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyFootPrintActivity.class);
                startActivity(pendingIntent);
            }
        });
        myFootsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyFootPrintActivity.class);
                startActivity(pendingIntent);
            }
        });
        footsEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyFootPrintActivity.class);
                startActivity(pendingIntent);
            }
        });

        shopCartItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, NewMainShopCartActivity.class);
                startActivity(pendingIntent);
            }
        });
        footsItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyFootPrintActivity.class);
                startActivity(pendingIntent);
            }
        });
        vaultItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, NewMyWalletActivity.class);
                startActivity(pendingIntent);
            }
        });
        memberCardItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, NewVipUserCenterActivity.class).putExtra("GO_MY_CARD", 1);
                startActivity(pendingIntent);
            }
        });
        memberItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, PurchaseMemberActivity.class);
                startActivity(pendingIntent);
            }
        });
        memberRulesItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Opening messages clears the isHasSystemMsg flag, so the system-message dot in
        // updateRedPoints also stays hidden after this row is used.
        messageItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, NewMyMessageMangerActivity.class);
                startActivity(pendingIntent);
                lovemailboxPrefs.edit().putBoolean("isHasSystemMsg", false).commit();
                messageItem.badgeIcon.setVisibility(View.GONE);
            }
        });
        evaluateItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyEvaluateActivity.class);
                startActivity(pendingIntent);
            }
        });
        collectItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyCollectionActivity.class);
                startActivity(pendingIntent);
            }
        });
        // The membership check hands off to a worker thread and then back to the UI thread before
        // it runs. For shouldBlockAccess, true means access is denied, so the screen opens only on
        // false.
        housekeeperItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // shouldBlockAccess receives infoLayout and loadingDialog along
                                // with the user, so it can show its own UI feedback when access is
                                // blocked.
                                boolean isError = MembershipChecker.shouldBlockAccess(userInfo, apiManager, activity, appContext, infoLayout,
                                        loadingDialog);
                                if (!isError) {
                                    pendingIntent = new Intent(activity, NewHousekeeperActivity.class);
                                    pendingIntent.putExtra("toHome", false);
                                    startActivity(pendingIntent);
                                }
                            }
                        });
                    }
                });
            }
        });
        // Unlike the housekeeper and tells rows, this gate uses checkVipLevel, whose true result
        // means allowed. On success the handler opens reminders and clears isHasNewMsg, which also
        // controls mIvRemindRedPoint.
        remindItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isAllowed = MembershipChecker.checkVipLevel(userInfo, apiManager, activity, appContext, infoLayout,
                                        loadingDialog);
                                if (isAllowed) {
                                    pendingIntent = new Intent(activity, MineRemindActivity.class);
                                    startActivity(pendingIntent);
                                    lovemailboxPrefs.edit().putBoolean("isHasNewMsg", false).commit();
                                    remindItem.badgeIcon.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
            }
        });
        settingItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MySettingActivity.class);
                startActivity(pendingIntent);
            }
        });

        refundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, ProductRefundActivity.class);
                startActivityForResult(pendingIntent, 3977);
            }
        });
        waitPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyAllProductOrdersActivity.class);
                pendingIntent.putExtra("setTag", 1);
                startActivityForResult(pendingIntent, 3976);
            }
        });
        waitSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyAllProductOrdersActivity.class);
                pendingIntent.putExtra("setTag", 2);
                startActivityForResult(pendingIntent, 3976);
            }
        });
        waitGetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MyAllProductOrdersActivity.class);
                pendingIntent.putExtra("setTag", 3);
                startActivityForResult(pendingIntent, 3976);
            }
        });

        // Each thumbnail reads footPids at its own fixed index, so a tap works only when footPids
        // has an entry at that index from the latest footmarks response.
        footImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("pid", footPids.get(0));
                startActivity(intent);
            }
        });
        footImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("pid", footPids.get(1));
                startActivity(intent);
            }
        });
        footImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("pid", footPids.get(2));
                startActivity(intent);
            }
        });
        footImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("pid", footPids.get(3));
                startActivity(intent);
            }
        });
        footsNextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyFootPrintActivity.class);
                startActivity(intent);
            }
        });
        // Opening orders clears the badge and stores an empty string under isOrderStateChanged.
        // That keeps the badge hidden in updateRedPoints and onResume until another screen writes
        // a non-empty value.
        ordersItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(appContext, MineOrdersActivity.class);
                startActivity(pendingIntent);
                ordersItem.badgeIcon.setVisibility(View.GONE);
                orderStatePrefs.edit().putString("isOrderStateChanged", "").commit();
            }
        });
        // Uses the same deny-on-true shouldBlockAccess gate as the housekeeper row before it opens
        // the tells list.
        tellsItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isError = MembershipChecker.shouldBlockAccess(userInfo, apiManager, activity, appContext, infoLayout,
                                        loadingDialog);
                                if (!isError) {
                                    pendingIntent = new Intent(appContext, MyTellListActivity.class);
                                    startActivity(pendingIntent);
                                }
                            }
                        });
                    }
                });
            }
        });
        // Mirrors the message row. It clears isHasSystemMsg and hides the dot right away, without
        // waiting for a broadcast to refresh the badges.
        mTvSystemMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(appContext, SystemMsgNewActivity.class);
                startActivity(pendingIntent);
                lovemailboxPrefs.edit().putBoolean("isHasSystemMsg", false).commit();
                mIvSystemMsgRedPoint.setVisibility(View.GONE);
            }
        });
        // Mirrors the reminder row, with the checkVipLevel allow-on-true gate, and hides the
        // header's remind dot instead of the row badge.
        mTvCalendarRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isAllowed = MembershipChecker.checkVipLevel(userInfo, apiManager, activity, appContext, infoLayout,
                                        loadingDialog);
                                if (isAllowed) {
                                    pendingIntent = new Intent(activity, MineRemindActivity.class);
                                    startActivity(pendingIntent);
                                    lovemailboxPrefs.edit().putBoolean("isHasNewMsg", false).commit();
                                    mIvRemindRedPoint.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
            }
        });
        // Only VIP level 2 asks the server for a member-rights URL. Any other level opens the
        // purchase screen, and a null userInfo shows a toast asking the user to refresh.
        mTvMemberRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    if (userInfo.getmIntVipLevel() == 2) {
                        apiManager.getCustomerRightUrl()
                                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                                .subscribe(new ProgressSubscriber<String>(loadingDialog) {

                                    @Override
                                    public void handleData(String response) {
                                        LogUtils.debug(deviceId, "请求获取会员权益网页地址成功：" + response);
                                        try {
                                            JSONObject obj = new JSONObject(response);
                                            // The response is a JSON object whose "Info" string is
                                            // the page URL. If it is missing or empty, nothing
                                            // opens, and a parse error is only printed.
                                            if (null != obj && obj.has("Info")) {
                                                String infoUrl = obj.getString("Info");
                                                if (!TextUtils.isEmpty(infoUrl)) {
                                                    pendingIntent = new Intent(activity, MyWebViewActivity.class);
                                                    pendingIntent.putExtra("title", getResources().getString(R.string.memberclub_str_my_right));
                                                    pendingIntent.putExtra("backBtnIsEnable", false);
                                                    pendingIntent.putExtra("url", infoUrl);
                                                    startActivity(pendingIntent);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else {
                        pendingIntent = new Intent(activity, PurchaseMemberActivity.class);
                        startActivity(pendingIntent);
                    }
                } else {
                    ToastUtil.show("获取个人信息异常,请刷新重试!");
                }
            }
        });
        mBuyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, PurchaseMemberActivity.class);
                startActivity(pendingIntent);
            }
        });

        // The card-package row opens its screen directly, with no membership check.
        cardPackageItem.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIntent = new Intent(activity, MineCardPackageActivity.class);
                startActivity(pendingIntent);
            }
        });
    }

    @Override
    protected void initData() {
        // Each thumbnail is made square with side (screenWidth - 20) / 5. For example, a
        // 1080-pixel-wide screen gives (1080 - 20) / 5 = 212 pixels, so four thumbnails plus the
        // arrow fit across the width.
        ViewGroup.LayoutParams fiParams_0 = footImage1.getLayoutParams();
        fiParams_0.width = (screenInfo.screenWidth - 20) / 5;
        fiParams_0.height = (screenInfo.screenWidth - 20) / 5;
        footImage1.setLayoutParams(fiParams_0);
        ViewGroup.LayoutParams fiParams_1 = footImage2.getLayoutParams();
        fiParams_1.width = (screenInfo.screenWidth - 20) / 5;
        fiParams_1.height = (screenInfo.screenWidth - 20) / 5;
        footImage2.setLayoutParams(fiParams_1);
        ViewGroup.LayoutParams fiParams_2 = footImage3.getLayoutParams();
        fiParams_2.width = (screenInfo.screenWidth - 20) / 5;
        fiParams_2.height = (screenInfo.screenWidth - 20) / 5;
        footImage3.setLayoutParams(fiParams_2);
        ViewGroup.LayoutParams fiParams_3 = footImage4.getLayoutParams();
        fiParams_3.width = (screenInfo.screenWidth - 20) / 5;
        fiParams_3.height = (screenInfo.screenWidth - 20) / 5;
        footImage4.setLayoutParams(fiParams_3);

        // Every row gets its icon and title here. The separators are tuned per row: a visible
        // topLine appears only on the tells and contacts rows, and the orders, card-package and
        // setting rows hide their bottom line too.
        shopCartItem.topLine.setVisibility(View.INVISIBLE);
        shopCartItem.leftIcon.setImageDrawable(shopCartIcon);
        shopCartItem.titleView.setText("购物车");
        ordersItem.topLine.setVisibility(View.INVISIBLE);
        ordersItem.bottomLine.setVisibility(View.INVISIBLE);
        ordersItem.leftIcon.setImageDrawable(ordersIcon);
        ordersItem.titleView.setText("我的订单");
        footsItem.topLine.setVisibility(View.INVISIBLE);
        footsItem.bottomLine.setVisibility(View.VISIBLE);
        footsItem.leftIcon.setImageDrawable(footsIcon);
        footsItem.titleView.setText("我的足迹");
        vaultItem.topLine.setVisibility(View.INVISIBLE);
        vaultItem.bottomLine.setVisibility(View.VISIBLE);
        vaultItem.leftIcon.setImageDrawable(walletIcon);
        vaultItem.titleView.setText("我的钱包");
        memberCardItem.topLine.setVisibility(View.INVISIBLE);
        memberCardItem.bottomLine.setVisibility(View.VISIBLE);
        memberCardItem.leftIcon.setImageDrawable(memberCardIcon);
        memberCardItem.titleView.setText("我的会员卡");
        cardPackageItem.topLine.setVisibility(View.INVISIBLE);
        cardPackageItem.bottomLine.setVisibility(View.INVISIBLE);
        cardPackageItem.leftIcon.setImageDrawable(cardPackageIcon);
        cardPackageItem.titleView.setText("我的卡证包");
        memberItem.topLine.setVisibility(View.INVISIBLE);
        memberItem.bottomLine.setVisibility(View.VISIBLE);
        memberItem.leftIcon.setImageDrawable(memberIcon);
        memberItem.titleView.setText("我的会员");
        memberRulesItem.topLine.setVisibility(View.INVISIBLE);
        memberRulesItem.bottomLine.setVisibility(View.VISIBLE);
        memberRulesItem.leftIcon.setImageDrawable(rulesIcon);
        memberRulesItem.titleView.setText("会员权益");
        housekeeperItem.topLine.setVisibility(View.INVISIBLE);
        housekeeperItem.bottomLine.setVisibility(View.VISIBLE);
        housekeeperItem.leftIcon.setImageDrawable(housekeeperIcon);
        housekeeperItem.titleView.setText("我的管家");
        tellsItem.topLine.setVisibility(View.VISIBLE);
        tellsItem.bottomLine.setVisibility(View.VISIBLE);
        tellsItem.leftIcon.setImageDrawable(tellsIcon);
        tellsItem.titleView.setText("我的吩咐");
        remindItem.topLine.setVisibility(View.INVISIBLE);
        remindItem.bottomLine.setVisibility(View.VISIBLE);
        remindItem.leftIcon.setImageDrawable(remindIcon);
        remindItem.titleView.setText("我的提醒");
        messageItem.topLine.setVisibility(View.INVISIBLE);
        messageItem.bottomLine.setVisibility(View.VISIBLE);
        messageItem.leftIcon.setImageDrawable(messageIcon);
        messageItem.titleView.setText("我的消息");
        evaluateItem.topLine.setVisibility(View.INVISIBLE);
        evaluateItem.bottomLine.setVisibility(View.VISIBLE);
        evaluateItem.leftIcon.setImageDrawable(evaluateIcon);
        evaluateItem.titleView.setText("我的评价");
        collectItem.topLine.setVisibility(View.INVISIBLE);
        collectItem.bottomLine.setVisibility(View.VISIBLE);
        collectItem.leftIcon.setImageDrawable(collectIcon);
        collectItem.titleView.setText("我的收藏");
        contactsItem.topLine.setVisibility(View.VISIBLE);
        contactsItem.bottomLine.setVisibility(View.VISIBLE);
        contactsItem.leftIcon.setImageDrawable(contactsIcon);
        contactsItem.titleView.setText("联系人");
        settingItem.topLine.setVisibility(View.INVISIBLE);
        settingItem.bottomLine.setVisibility(View.INVISIBLE);
        settingItem.leftIcon.setImageDrawable(settingIcon);
        settingItem.titleView.setText("设置");
    }

    @Override
    protected void setupToolbar() {
        // One callback object handles every HttpUtils response. The what argument is the request
        // tag, and it selects the parser in the state 1 branch.
        apiRequester = new HttpUtils(activity) {
            @Override
            public void onSuccess(String what, Object obj) {
                LogUtils.debug(deviceId, what + "_" + obj.toString());

                // Both the dialog and the swipe spinner are dismissed before parsing, so a later
                // parse exception cannot leave them on screen. The isFinishing checks avoid
                // touching a dialog whose activity is going away.
                if (!activity.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                if (!activity.isFinishing()) {
                    if (mSwipeRl.isRefreshing()) {
                        mSwipeRl.setRefreshing(false);
                    }
                }

                // The response's state string picks the branch. A missing state counts as 0 and
                // falls to the default branch, 1 means success, and 1000 signs the user out.
                JSONObject jsonObject = (JSONObject) obj;
                try {
                    int state = 0;
                    if (jsonObject.has("state")) {
                        state = Integer.parseInt(jsonObject.getString("state").toString());
                    }
                    switch (state) {
                        case 1:
                            if (what.equals(tagGetUserFootmarks)) {
                                // footCount is reset for every footmarks response, so the new
                                // thumbnails fill the slots starting again from the first.
                                footCount = 0;
                                if (jsonObject.has("dataStr")) {
                                    JSONArray dataArray = jsonObject.getJSONArray("dataStr");
                                    // The response is an array of groups, each with a groupList of
                                    // items. Thumbnails are filled across all groups in order
                                    // until four are shown. For example, two groups of three items
                                    // fill slots 0 to 2 from the first group and slot 3 from the
                                    // second, then parsing stops.
                                    if (dataArray.length() > 0) {
                                        footsEmptyLayout.setVisibility(View.GONE);
                                        footsLayout.setVisibility(View.VISIBLE);
                                        footPids = new ArrayList<Integer>();

                                        // at most four footprint pictures are shown
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject o = (JSONObject) dataArray.get(i);
                                            // Once footCount reaches 4, both loops break, so extra
                                            // items are ignored and footImageViews.get is never
                                            // called past index 3.
                                            if (footCount > 3) {
                                                break;
                                            } else {
                                                if (o.has("groupList")) {
                                                    JSONArray listData = o.getJSONArray("groupList");
                                                    for (int j = 0; j < listData.length(); j++) {
                                                        JSONObject oo = (JSONObject) listData.get(j);
                                                        if (footCount > 3) {
                                                            break;
                                                        } else {
                                                            if (oo.has("pid")) {
                                                                // The slot is chosen by footCount, which advances
                                                                // only when a picture is shown. An item with an
                                                                // empty pic hides the current slot, and the next
                                                                // item reuses that same slot.
                                                                currentFootImage = footImageViews.get(footCount);
                                                                currentFootImage.setImageDrawable(null);

                                                                if (oo.has("pid") && !oo.get("pid").equals("") && !oo.get("pic").equals("")) {
                                                                    // footPids gets one entry for every pid whose picture
                                                                    // is shown. The thumbnail click
                                                                    // handlers read it by fixed index 0 to 3.
                                                                    footPids.add(Integer.valueOf(oo.getString("pid")));
                                                                }
                                                                if (!oo.get("pic").equals("")) {
                                                                    footCount++;
                                                                    currentFootImage.setVisibility(View.VISIBLE);
                                                                    ImageLoaderHelper.display(oo.get("pic").toString(), currentFootImage,
                                                                            ImageLoaderHelper.buildDefaultOptions(),
                                                                            0);
                                                                } else {
                                                                    currentFootImage.setVisibility(View.GONE);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // An empty array switches to the placeholder. A response
                                        // without dataStr changes neither layout and leaves the
                                        // earlier thumbnails as they were.
                                        footsEmptyLayout.setVisibility(View.VISIBLE);
                                        footsLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else if (what.equals(tagGetUserInfo)) {
                                // The user info response's dataStr object goes to
                                // saveUserInfoDetail, which maps it and then refreshes the header.
                                if (jsonObject.has("dataStr")) {
                                    JSONObject jsonData = jsonObject.getJSONObject("dataStr");
                                    saveUserInfoDetail(jsonData);
                                }
                            } else if (what.equals(tagGetOrderStateInfo)) {
                                // Counts are cleared before parsing, so a response without dataStr
                                // leaves an empty list. The badges are then updated only when
                                // dataStr is present.
                                orderCounts.clear();
                                if (jsonObject.has("dataStr")) {
                                    JSONArray stateArray = jsonObject.getJSONArray("dataStr");
                                    updateOrderCounts(stateArray);
                                }
                            } else if (what.equals(tagVipProducts)) {
                                // The product list is rebuilt from scratch on each response, so
                                // the open-member button always sees the latest set.
                                vipClasses.clear();
                                if (jsonObject.has("dataStr")) {
                                    JSONObject dataObj = jsonObject.getJSONObject("dataStr");
                                    JSONArray dataArray = null;
                                    if (dataObj.has("vipProductList")) {
                                        dataArray = dataObj.getJSONArray("vipProductList");
                                    }
                                    // Each product becomes one VipClassItem. Numeric fields are
                                    // set only when present and non-empty, and a malformed number
                                    // throws into the outer catch, which drops the rest of the
                                    // list.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject obj2 = dataArray.getJSONObject(i);
                                        VipClassItem item = new VipClassItem();

                                        if (obj2.has("title")) {
                                            item.setTitle(obj2.getString("title"));
                                        }
                                        if (obj2.has("price") && !TextUtils.isEmpty(obj2.getString("price"))) {
                                            item.setPrice(Double.valueOf(obj2.getString("price")));
                                        }
                                        if (obj2.has("vipName")) {
                                            item.setVipName(obj2.getString("vipName"));
                                        }
                                        if (obj2.has("vipLevel") && !TextUtils.isEmpty(obj2.getString("vipLevel"))) {
                                            item.setVipLevel(Integer.valueOf(obj2.getString("vipLevel")));
                                        }
                                        if (obj2.has("linkUrl")) {
                                            item.setUrl(obj2.getString("linkUrl"));
                                        }
                                        if (obj2.has("priceDesc")) {
                                            item.setPriceDesc(obj2.getString("priceDesc"));
                                        }
                                        if (obj2.has("state") && !TextUtils.isEmpty(obj2.getString("state"))) {
                                            item.setState(Integer.valueOf(obj2.getString("state")));
                                        }
                                        vipClasses.add(item);
                                    }
                                }
                            }
                            break;
                        // State 1000 clears the login, session key and account name, then opens
                        // the login screen with isToMain set to false.
                        case 1000:
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setLoggedIn(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent loginIntent = new Intent(activity, UserLoginActivity.class);
                            loginIntent.putExtra("isToMain", false);
                            startActivityForResult(loginIntent, 3925);
                            break;
                        // Any other state shows the server's message as a toast when one is
                        // present.
                        default:
                            if (jsonObject.has("message")) {
                                ToastUtil.show(jsonObject.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures stop both progress indicators and show a toast with the text
            // NetErrorMessages gives for the error. The tag is not used.
            @Override
            public void onError(String what, VolleyError error) {
                if (!activity.isFinishing()) {
                    if (mSwipeRl.isRefreshing()) {
                        mSwipeRl.setRefreshing(false);
                    }
                }
                if (!activity.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                String error_tip = NetErrorMessages.getErrorMessage(error, appContext);
                ToastUtil.show(error_tip);
            }
        };
    }

    @Override
    protected void refreshUi() {
        // Needs userInfo to be non-null; every caller checks this before posting. The header block
        // is revealed only from here, once user data exists.
        mRlAvatarAndMemberInfo.setVisibility(View.VISIBLE);
        // A non-empty picture URL is loaded as a circle. The old drawable is cleared first, so a
        // stale avatar does not stay while the new one loads. With no URL, the app icon is used.
        String getmStrUserPic = userInfo.getmStrUserPic();
        if (!TextUtils.isEmpty(getmStrUserPic)) {
            avatarView.setImageDrawable(null);
            ImageLoader.loadCircleImage(appContext, getmStrUserPic, avatarView, false);
        } else {
            ImageLoader.loadCircleImage(appContext, R.drawable.icon_app, avatarView, false);
        }

        // The display name uses the first non-empty value among the appellation, the nickname and
        // the phone number.
        if (!TextUtils.isEmpty(userInfo.getmStrNamed())) {
            nicknameView.setText(userInfo.getmStrNamed());
        } else if (!TextUtils.isEmpty(userInfo.getmStrUserNickname())) {
            nicknameView.setText(userInfo.getmStrUserNickname());
        } else {
            nicknameView.setText(userInfo.getmStrUserPhone());
        }

        // Sex 1 shows the man icon and 0 the lady icon. Any other value hides the icon.
        int sex = userInfo.getmIntUserSex();
        if (sex == 1) {
            sexView.setImageDrawable(manDrawable);
            sexView.setVisibility(View.VISIBLE);
        } else if (sex == 0) {
            sexView.setImageDrawable(ladyDrawable);
            sexView.setVisibility(View.VISIBLE);
        } else {
            sexView.setVisibility(View.GONE);
        }

        // Only VIP level 2 shows the expiry date and relabels the button as member rights. Every
        // other level resets the button to the open-membership label and hides the expiry.
        if (userInfo.getmIntVipLevel() == 2) {
            vipLevelView.setText(userInfo.getmStrVipLevelName());

            if (!TextUtils.isEmpty(userInfo.getmStrVipExpired())) {
                LogUtils.debug(deviceId, "会员到期时间：" + userInfo.getmStrVipExpired());
                expiredView.setVisibility(View.VISIBLE);
                expiredView.setText(userInfo.getmStrVipExpired());
            }

            openMemberButton.setText("会员权益");
        } else {
            vipLevelView.setText(userInfo.getmStrVipLevelName());
            openMemberButton.setText("开通会员");
            expiredView.setText("");
            expiredView.setVisibility(View.GONE);
        }

        // The badges are refreshed after every header update, so a profile reload also picks up
        // flag changes made by other screens.
        updateRedPoints();
    }

    /**
     * Turns the order-state array into OrderCountItem entries and updates the four badges. A parse
     * error part-way keeps the items parsed so far.
     */
    private void updateOrderCounts(JSONArray stateArray) {
        try {
            for (int i = 0; i < stateArray.length(); i++) {
                JSONObject o = (JSONObject) stateArray.get(i);
                OrderCountItem item = new OrderCountItem();

                if (o.has("ind")) {
                    item.setInd(Integer.valueOf(o.getString("ind")));
                }
                if (o.has("orderCount")) {
                    item.setOrderCount(Integer.valueOf(o.getString("orderCount")));
                }
                if (o.has("orderState")) {
                    item.setOrderState(o.getString("orderState"));
                }
                orderCounts.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The four badges are read by fixed position, so a non-empty response must list the states
        // in the order wait-pay, wait-send, wait-get, refund, with at least four entries.
        if (orderCounts.size() <= 0) {
            refundCountView.setVisibility(View.GONE);
            waitPayCountView.setVisibility(View.GONE);
            waitSendCountView.setVisibility(View.GONE);
            waitGetCountView.setVisibility(View.GONE);
        } else {
            // Each count maps to a badge. 0 or less hides it, 1 to 99 shows the number, and
            // anything larger shows the str_more_message text. For example, 7 shows "7", and 150
            // shows the overflow string.
            if (orderCounts.get(0).getOrderCount() <= 0) {
                waitPayCountView.setVisibility(View.GONE);
            } else if (orderCounts.get(0).getOrderCount() <= 99) {
                waitPayCountView.setVisibility(View.VISIBLE);
                waitPayCountView.setText(orderCounts.get(0).getOrderCount() + "");
            } else {
                waitPayCountView.setVisibility(View.VISIBLE);
                waitPayCountView.setText(R.string.str_more_message);
            }

            if (orderCounts.get(1).getOrderCount() <= 0) {
                waitSendCountView.setVisibility(View.GONE);
            } else if (orderCounts.get(1).getOrderCount() <= 99) {
                waitSendCountView.setVisibility(View.VISIBLE);
                waitSendCountView.setText(orderCounts.get(1).getOrderCount() + "");
            } else {
                waitSendCountView.setVisibility(View.VISIBLE);
                waitSendCountView.setText(R.string.str_more_message);
            }

            if (orderCounts.get(2).getOrderCount() <= 0) {
                waitGetCountView.setVisibility(View.GONE);
            } else if (orderCounts.get(2).getOrderCount() <= 99) {
                waitGetCountView.setVisibility(View.VISIBLE);
                waitGetCountView.setText(orderCounts.get(2).getOrderCount() + "");
            } else {
                waitGetCountView.setVisibility(View.VISIBLE);
                waitGetCountView.setText(R.string.str_more_message);
            }

            // The refund badge only changes visibility. Its text is never set here, so it shows
            // whatever the layout provides.
            if (orderCounts.get(3).getOrderCount() <= 0) {
                refundCountView.setVisibility(View.GONE);
            } else if (orderCounts.get(3).getOrderCount() <= 99) {
                refundCountView.setVisibility(View.VISIBLE);
            } else {
                refundCountView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Blanks and hides all four thumbnails before a footprint reload, so slots the new response
     * does not fill do not keep old pictures.
     */
    private void clearFootImages() {
        for (int i = 0; i < footImageViews.size(); i++) {
            currentFootImage = footImageViews.get(i);
            currentFootImage.setImageDrawable(null);
            currentFootImage.setVisibility(View.GONE);
        }
    }

    /**
     * Signs in again with credentials saved in the user_info preferences. It then rebinds the push
     * alias and reloads the profile. It does nothing when neither an account and password pair nor
     * a WeChat open id is stored.
     */
    private void loginWithSavedAccount() {
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        String hasSaveAccount = sp.getString("userName", "");
        String hasSavePassword = sp.getString("password", "");
        String hasSaveWxOpenId = sp.getString("wxOpenId", "");
        LogUtils.debug(deviceId, "加密的用户名：" + hasSaveAccount);
        // The stored values are encrypted, and CryptoUtils decrypts them before the emptiness
        // checks. An account alone, without a password, is not enough unless a WeChat open id is
        // present.
        hasSaveAccount = CryptoUtils.decrypt(hasSaveAccount);
        hasSavePassword = CryptoUtils.decrypt(hasSavePassword);
        hasSaveWxOpenId = CryptoUtils.decrypt(hasSaveWxOpenId);
        LogUtils.debug(deviceId, "解密后的用户名：" + hasSaveAccount);

        if ((!TextUtils.isEmpty(hasSaveAccount) && !TextUtils.isEmpty(hasSavePassword)) || !TextUtils.isEmpty(hasSaveWxOpenId)) {
            LoginParamsModel model = new LoginParamsModel();
            model.setMobile(hasSaveAccount);
            model.setPassword(hasSavePassword);
            model.setWxOpenId(hasSaveWxOpenId);
            Gson gson = new Gson();
            String params = gson.toJson(model);
            // The login parameters are sent as a JSON request body built by Gson from
            // LoginParamsModel.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
            apiManager.login(requestBody)
                    .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                    .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                        @Override
                        public void handleData(String response) {
                            LogUtils.debug(deviceId, "登陆成功：" + response);
                            LoginModel model = GsonUtils.fromJson(response, LoginModel.class);
                            LogUtils.debug(deviceId, "登陆成功，解析后的数据：" + (null != model ? model.getData() : null));

                            // Success needs both a parsed model and a data section. Otherwise the
                            // user is told to sign in again, and loginData keeps its old value.
                            if (null != model && null != model.getData()) {
                                loginData = model.getData();
                                if (null != loginData) {
                                    String uid = loginData.getUid();
                                    // The push alias is the uid with every hyphen removed. For
                                    // example, "ab-12-cd" becomes "ab12cd". The application's
                                    // client token keeps the raw uid.
                                    String clientToken = uid;
                                    if (clientToken.contains("-")) {
                                        clientToken = clientToken.replace("-", "");
                                    }

                                    // the push alias is unbound first and bound again after a delay
                                    boolean isOk1 = PushManager.getInstance().unBindAlias(appContext, clientToken, false);
                                    if (isOk1) {
                                        LogUtils.debug(deviceId, "个推别名解绑成功!");
                                    } else {
                                        LogUtils.debug(deviceId, "个推别名解绑失败!");
                                    }
                                    final String alias = clientToken;
                                    ThreadPool.scheduleDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    boolean isOk1 = PushManager.getInstance().bindAlias(appContext, alias);
                                                    if (isOk1) {
                                                        LogUtils.debug(deviceId, "个推别名绑定成功!");
                                                    } else {
                                                        LogUtils.debug(deviceId, "个推别名绑定失败!");
                                                    }
                                                }
                                            });
                                        }
                                    }, 6000);

                                    // The login token is stored as the application's channel and
                                    // the uid as its client token before the profile request,
                                    // which runs after the login succeeds.
                                    MyAppLication.getInstance().setChannel(loginData.getLoginToken());
                                    MyAppLication.getInstance().setClientToken(uid);

                                    // The profile fetch goes through saveUserProfile, which reads
                                    // the loginData set just above.
                                    fetchUserProfile();
                                }
                            } else {
                                ToastUtil.show("登陆失败，请重新登陆！");
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the current customer's profile through apiManager. The "Data" object of the response
     * goes to saveUserProfile, and a response without it changes nothing.
     */
    private void fetchUserProfile() {
        apiManager.getCustomerInfo()
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {
                    @Override
                    public void handleData(String result) {
                        LogUtils.debug(deviceId, "获取个人信息成功：" + result);

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("Data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("Data");
                                saveUserProfile(jsonData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The four request methods share one pattern. They show the dialog only when neither it nor
     * the swipe spinner is visible, build the URL from ApiConfig, and queue a tagged request whose
     * response comes back through apiRequester.
     */
    private void requestUserInfo() {
        if (!loadingDialog.isShowing()) {
            if (!mSwipeRl.isRefreshing()) {
                loadingDialog.show();
            }
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.userInfoPath;
        Map<String, Object> params = new HashMap<String, Object>();
        // The uid parameter is the application's session key and the key parameter its account
        // name. Both are cleared on a 1000 response, so requests sent after that carry empty
        // values.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        MyAppLication.getInstance().addRequest(apiRequester.getJsonRequest(tagGetUserInfo, requestUrl, params));
    }

    /**
     * The response is parsed in onSuccess into orderCounts and the four badges. onActivityResult
     * and the receiver's isRefreshOrderCount extra call this.
     */
    private void requestOrderStates() {
        if (!loadingDialog.isShowing()) {
            if (!mSwipeRl.isRefreshing()) {
                loadingDialog.show();
            }
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.orderStateInfoPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        MyAppLication.getInstance().addRequest(apiRequester.getJsonRequest(tagGetOrderStateInfo, requestUrl, params));
    }

    /**
     * Called from the receiver after clearFootImages. The response refills the thumbnails from
     * slot 0.
     */
    private void requestFootmarks() {
        if (!loadingDialog.isShowing()) {
            if (!mSwipeRl.isRefreshing()) {
                loadingDialog.show();
            }
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.userFootmarksPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        MyAppLication.getInstance().addRequest(apiRequester.getJsonRequest(tagGetUserFootmarks, requestUrl, params));
    }

    /**
     * Unlike the other requests, this one sends no user parameters, only methodSet GET. It runs at
     * startup to fill vipClasses for the open-member button.
     */
    private void requestVipProducts() {
        if (!loadingDialog.isShowing()) {
            if (!mSwipeRl.isRefreshing()) {
                loadingDialog.show();
            }
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.vipProductsPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("methodSet", "GET");
        MyAppLication.getInstance().addRequest(apiRequester.getJsonRequest(tagVipProducts, requestUrl, params));
    }

    /**
     * Maps the profile's fields to user_* keys in a ContentValues. It then refreshes the header
     * from a worker thread and clears loginData. A null argument only logs a message.
     */
    private void saveUserProfile(JSONObject data) {
        if (null == data) {
            LogUtils.debug(deviceId, "用户信息存入数据库失败！");
        } else {
            try {
                ContentValues values = new ContentValues();
                // The login data's fields go in first, but user_id is then overwritten with the
                // application's session key, so the session key always wins for that key.
                if (null != loginData) {
                    values.put("user_id", loginData.getUid());
                    values.put("user_tempInt1", loginData.getCustDegreeId());
                    values.put("user_vipexpired", loginData.getVipEndDate());
                    values.put("user_tempStr1", loginData.getCustLevelIdName());
                    values.put("user_currentJob", loginData.getJobtitle());
                    values.put("user_phone", loginData.getMobile());
                    values.put("user_timeLogin", loginData.getLoginTime());
                    if (loginData.isIsPossessButler()) {
                        values.put("user_isHasButler", 1);
                    } else {
                        values.put("user_isHasButler", 0);
                    }
                }

                values.put("user_id", MyAppLication.getInstance().getSessionKey());
                if (data.has("HeadIcon")) {
                    String HeadIcon = data.getString("HeadIcon");
                    // Present but empty string fields are stored as "". Absent fields are not
                    // added at all.
                    if (null == HeadIcon || TextUtils.isEmpty(HeadIcon)) {
                        HeadIcon = "";
                    }
                    values.put("user_pic", HeadIcon);
                }
                if (data.has("RealName")) {
                    String RealName = data.getString("RealName");
                    if (null == RealName || TextUtils.isEmpty(RealName)) {
                        RealName = "";
                    }
                    values.put("user_fullname", RealName);
                }
                if (data.has("NickName")) {
                    String NickName = data.getString("NickName");
                    if (null == NickName || TextUtils.isEmpty(NickName)) {
                        NickName = "";
                    }
                    values.put("user_nickname", NickName);
                }
                if (data.has("Gender")) {
                    String Gender = data.getString("Gender");
                    if (null == Gender || TextUtils.isEmpty(Gender)) {
                        Gender = "";
                    }
                    values.put("user_sex", Gender);
                }
                if (data.has("Birthday")) {
                    String Birthday = data.getString("Birthday");
                    if (null == Birthday || TextUtils.isEmpty(Birthday)) {
                        Birthday = "";
                    }
                    values.put("user_birthday", Birthday);
                }
                // Iscertification is read as an int. A non-numeric value throws JSONException,
                // which skips the header refresh below.
                if (data.has("Iscertification")) {
                    int isiscertification = data.getInt("Iscertification");
                    values.put("certification", isiscertification);
                }
                values.put("user_lastLogin", 1);

                // loginData is cleared on the worker thread before refreshUi is posted, so one
                // login result feeds at most one profile save.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug(deviceId, "个人中心用户信息数据更新成功！");
                        loginData = null;

                        if (null != userInfo) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshUi();
                                }
                            });
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the user info response to user_* keys; a field is added only when it is present and
     * non-empty. It then marks the user as logged in from loginData, saves the token and uid, and
     * refreshes the header.
     */
    private void saveUserInfoDetail(final JSONObject jsonData) {
        if (null != jsonData) {
            try {
                ContentValues values = new ContentValues();
                if (jsonData.has("uid") && !TextUtils.isEmpty(jsonData.getString("uid"))) {
                    values.put("user_id", jsonData.getString("uid"));
                }
                if (jsonData.has("key") && !TextUtils.isEmpty(jsonData.getString("key"))) {
                    values.put("user_key", jsonData.getString("key"));
                }
                if (jsonData.has("userName") && !TextUtils.isEmpty(jsonData.getString("userName"))) {
                    values.put("user_name", jsonData.getString("userName"));
                }
                if (jsonData.has("birthday") && !TextUtils.isEmpty(jsonData.getString("birthday"))) {
                    // The birthday is parsed and formatted with the same yyyy-MM-dd pattern, which
                    // normalizes it to that form.
                    values.put("user_birthday", StringUtils.formatDate(StringUtils.parseDate(jsonData.getString("birthday"), "yyyy-MM-dd"), "yyyy-MM-dd"));
                }
                if (jsonData.has("fullName") && !TextUtils.isEmpty(jsonData.getString("fullName"))) {
                    values.put("user_fullname", jsonData.getString("fullName"));
                }
                if (jsonData.has("cardId") && !TextUtils.isEmpty(jsonData.getString("cardId"))) {
                    values.put("user_cardid", jsonData.getString("cardId"));
                }
                if (jsonData.has("nickname") && !TextUtils.isEmpty(jsonData.getString("nickname"))) {
                    values.put("user_nickname", jsonData.getString("nickname"));
                }
                if (jsonData.has("mobile") && !TextUtils.isEmpty(jsonData.getString("mobile"))) {
                    values.put("user_phone", jsonData.getString("mobile"));
                }
                if (jsonData.has("email") && !TextUtils.isEmpty(jsonData.getString("email"))) {
                    values.put("user_email", jsonData.getString("email"));
                }
                if (jsonData.has("sex") && !TextUtils.isEmpty(jsonData.getString("sex"))) {
                    values.put("user_sex", jsonData.getString("sex"));
                }
                if (jsonData.has("image") && !TextUtils.isEmpty(jsonData.getString("image"))) {
                    values.put("user_pic", jsonData.getString("image"));
                }
                if (jsonData.has("assetsInfo") && !TextUtils.isEmpty(jsonData.getString("assetsInfo"))) {
                    values.put("user_assetsInfo", jsonData.getString("assetsInfo"));
                }

                if (jsonData.has("currentJob") && !TextUtils.isEmpty(jsonData.getString("currentJob"))) {
                    values.put("user_currentJob", jsonData.getString("currentJob"));
                }
                if (jsonData.has("isLegalPerson") && !TextUtils.isEmpty(jsonData.getString("isLegalPerson"))) {
                    values.put("user_isLegalPerson", jsonData.getString("isLegalPerson"));
                }
                if (jsonData.has("isStockHolder") && !TextUtils.isEmpty(jsonData.getString("isStockHolder"))) {
                    values.put("user_isStockHolder", jsonData.getString("isStockHolder"));
                }

                // A negative VIP level is stored as 0. For example, -1 becomes 0, while 2 stays 2.
                if (jsonData.has("vipLevel") && !TextUtils.isEmpty(jsonData.getString("vipLevel"))) {
                    int vipLevel = jsonData.getInt("vipLevel");
                    vipLevel = vipLevel < 0 ? 0 : vipLevel;
                    values.put("user_tempInt1", vipLevel);
                }
                if (jsonData.has("certification") && !TextUtils.isEmpty(jsonData.getString("certification"))) {
                    values.put("certification", jsonData.getInt("certification"));
                }
                if (jsonData.has("vipLevelName") && !TextUtils.isEmpty(jsonData.getString("vipLevelName"))) {
                    values.put("user_tempStr1", jsonData.getString("vipLevelName"));
                }
                if (jsonData.has("area") && !TextUtils.isEmpty(jsonData.getString("area"))) {
                    values.put("user_tempStr2", jsonData.getString("area"));
                }
                if (jsonData.has("familyVipLevel") && !TextUtils.isEmpty(jsonData.getString("familyVipLevel"))) {
                    values.put("user_tempInt2", jsonData.getInt("familyVipLevel"));
                }

                if (jsonData.has("expired") && !TextUtils.isEmpty(jsonData.getString("expired"))) {
                    // The expiry arrives with slashes in yyyy/MM/dd form and is stored with dashes
                    // in yyyy-MM-dd form.
                    values.put("user_vipexpired", StringUtils.formatDate(StringUtils.parseDate(jsonData.getString("expired"), "yyyy/MM/dd"), "yyyy-MM-dd"));
                }
                // Prefixing with "" makes the emptiness test always pass once isHk is present. The
                // real guard is getInt, which throws on a non-numeric value and so skips the
                // refresh.
                if (jsonData.has("isHk") && !TextUtils.isEmpty("" + jsonData.getInt("isHk"))) {
                    values.put("user_isHk", jsonData.getInt("isHk"));
                }

                // appellation is stored even when empty. It feeds user_named, which refreshUi
                // prefers over the nickname when it is non-empty.
                if (jsonData.has("appellation")) {
                    values.put("user_named", jsonData.getString("appellation"));
                }

                // The hkId value is passed to setPhoneNumber on the application.
                if (jsonData.has("hkId")) {
                    MyAppLication.getInstance().setPhoneNumber(jsonData.getString("hkId"));
                }

                values.put("user_lastLogin", 1);

                // The login state is applied only when userInfo is non-null. It reads loginData's
                // token and uid, so it needs a login result that saveUserProfile has not yet
                // cleared.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (null != userInfo) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The logged-in flag, channel and session key are set on the
                                    // application and saved to user_info as token, uid and
                                    // isLogin=true, and then the header is redrawn.
                                    MyAppLication.getInstance().setLoggedIn(true);
                                    MyAppLication.getInstance().setChannel(loginData.getLoginToken());
                                    MyAppLication.getInstance().setSessionKey(loginData.getUid());

                                    SharedPreferences.Editor editor = activity.getSharedPreferences("user_info", MODE_PRIVATE).edit();
                                    editor.putString("token", loginData.getLoginToken());
                                    editor.putString("uid", loginData.getUid());
                                    editor.putBoolean("isLogin", true);
                                    editor.commit();

                                    refreshUi();
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws all four badges from preference flags alone, with no network call. It runs after
     * each header refresh and on each of the three refresh broadcast actions.
     */
    private void updateRedPoints() {
        if (lovemailboxPrefs.getBoolean("isHasNewMsg", false)) {
            mIvRemindRedPoint.setVisibility(View.VISIBLE);
        } else {
            mIvRemindRedPoint.setVisibility(View.GONE);
        }

        if (lovemailboxPrefs.getBoolean("isHasSystemMsg", false)) {
            mIvSystemMsgRedPoint.setVisibility(View.VISIBLE);
        } else {
            mIvSystemMsgRedPoint.setVisibility(View.GONE);
        }

        // The contacts badge is hidden once contacts have been opened. Otherwise the
        // isShowInMainMember flag forces it on, and failing that it needs getFriendCount above 0.
        if (!contactsPrefs.getBoolean("isOpenContacts", false)) {
            if (!friendInfoPrefs.getBoolean("isShowInMainMember", false)) {
                if (getFriendCount() > 0) {
                    contactsItem.badgeIcon.setVisibility(View.VISIBLE);
                } else {
                    contactsItem.badgeIcon.setVisibility(View.GONE);
                }
            } else {
                contactsItem.badgeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            contactsItem.badgeIcon.setVisibility(View.GONE);
        }

        // Any non-empty string under isOrderStateChanged turns the orders badge on. Opening the
        // orders row stores an empty string to turn it off.
        if (!TextUtils.isEmpty(orderStatePrefs.getString("isOrderStateChanged", ""))) {
            ordersItem.badgeIcon.setVisibility(View.VISIBLE);
        } else {
            ordersItem.badgeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns 0, so the friend-count branch of updateRedPoints hides the contacts badge.
     */
    public int getFriendCount() {
        return 0;
    }

    /**
     * Only RESULT_OK returns cause a reload. Code 61701, from the profile edit, refetches the
     * profile, and codes 3976 and 3977, from the order and refund screens, refetch the order
     * counts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 61701:
                    fetchUserProfile();
                    break;
                case 3976:
                case 3977:
                    requestOrderStates();
                    break;
            }
        }
    }

    /**
     * On every return to the screen, only the orders badge is rechecked, because other screens may
     * have written isOrderStateChanged while this one was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(orderStatePrefs.getString("isOrderStateChanged", ""))) {
            ordersItem.badgeIcon.setVisibility(View.VISIBLE);
        } else {
            ordersItem.badgeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The boolean extras are checked independently, so one broadcast can start several reloads at
     * once. Each extra counts only when it is present and true.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // isRefreshOther only redraws the header from the cached userInfo. It makes no network
            // call.
            if (intent.hasExtra("isRefreshOther")) {
                if (intent.getBooleanExtra("isRefreshOther", false)) {
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (null != userInfo) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshUi();
                                    }
                                });
                            }
                        }
                    });
                }
            }
            if (intent.hasExtra("isRefreshUserInfo")) {
                if (intent.getBooleanExtra("isRefreshUserInfo", false)) {
                    // isRefreshUserInfo runs the full saved-credentials login again, followed by
                    // the profile fetch.
                    loginWithSavedAccount();
                }
            }
            if (intent.hasExtra("isRefreshFootPrint")) {
                if (intent.getBooleanExtra("isRefreshFootPrint", false)) {
                    // The old thumbnails are cleared before the request, so slots the new response
                    // leaves empty do not show stale pictures.
                    clearFootImages();
                    requestFootmarks();
                }
            }
            if (intent.hasExtra("isRefreshOrderCount")) {
                if (intent.getBooleanExtra("isRefreshOrderCount", false)) {
                    requestOrderStates();
                }
            }

            // The red dots are redrawn for the three refresh actions but not for the member-info
            // action, which takes effect only through its extras.
            if (intent.getAction().equals("aibici.broadcast.refreshlovemailbox") || intent.getAction().equals("aibici.broadcast.refreshrequestmsg") || intent.getAction().equals("aibici.broadcast.refreshorderredpoint")) {
                LogUtils.debug(deviceId, "接收事件 个人中心收到新的聊天广播");
                updateRedPoints();
            }
        }
    };

    /**
     * The flag is written only after the application reports itself initialized, so onCreate's
     * early return can only follow a save made once initialization was done.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (MyAppLication.getInstance().isInitialized()) {
            outState.putBoolean("isConflict", isConflictChecked);
        }
    }

    /**
     * Pending requests are cancelled by all four tags so that no callback touches this activity's
     * views after it is destroyed, and the receiver registered in loadData is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyAppLication.getInstance().cancelPendingRequests(tagGetUserInfo);
        MyAppLication.getInstance().cancelPendingRequests(tagGetUserFootmarks);
        MyAppLication.getInstance().cancelPendingRequests(tagGetOrderStateInfo);
        MyAppLication.getInstance().cancelPendingRequests(tagVipProducts);
        unregisterReceiver(refreshReceiver);
    }
}
