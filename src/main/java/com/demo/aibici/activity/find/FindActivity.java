package com.demo.aibici.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.collection.MyCollectionActivity;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.kongke.KongKeWebActivity;
import com.demo.aibici.activity.loveshare.LoveShareActivity;
import com.demo.aibici.activity.orders.MineOrdersActivity;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.activity.shoppingcart.NewMainShopCartActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.CityNewModel;
import com.demo.aibici.model.SelectCityModel;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.myview.mypop.CityGridPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.ImageTextHolder;
import com.demo.aibici.titlebar.TitleBarHolder;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现界面
 * */
public class FindActivity extends MyBaseActivity {


    @BindView(R.id.activity_find_community_rl)
    public RelativeLayout mRlCommunity;
    @BindView(R.id.activity_find_community_iv_last_community)
    public RoundImageView mIvLastCommunity;
    @BindView(R.id.activity_find_community_iv_redpoint)
    public ImageView mIvRedPoint;

    private HttpUtils httpRequest;
    private TitleBarHolder titleBar;
    private ImageTextHolder shoppingEntry;
    private ImageTextHolder shoppingCartEntry;
    private ImageTextHolder favoriteEntry;
    private ImageTextHolder cyysEntry;
    private ImageTextHolder intelligentEntry;

    private List<CityNewModel.DataBean> hotCities;
    private List<SelectCityModel> cities;
    private Drawable shoppingIcon;
    private Drawable shoppingCartIcon;
    private Drawable favoriteIcon;
    private Drawable cyysIcon;
    private Drawable intelligentIcon;

    private Intent intent;
    private WaitingDialog loadingDialog9;

    private SharedPreferences orderPrefs;
    private SharedPreferences loveSharePrefs;
    private SharedPreferences searchPrefs;
    private SharedPreferences currentCityPrefs;
    private SharedPreferences littleLoveLifePrefs;
    private String konkeUrl;
    private String cyysTitle;
    private String cyysUrl;
    private String shareUrl = "";
    private final String areaRequestTag = "AREA";

    private final String shareListRequestTag="GetUserShareList";

    private boolean isCityPickerShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the saved state carries "isConflict" set to true, nothing below runs. No layout is
        // set, no views are bound, no receiver is registered, and every field initialised by the
        // steps below stays null.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            return;
        }
        setContentView(R.layout.activity_find);
        // Binding has to come before initListener, because that method sets a click listener on
        // mRlCommunity.
        ButterKnife.bind(this);
        // Order matters here. initView creates the holders that refreshUi and initListener
        // dereference. loadData opens the preference files that the click handlers and onResume
        // read. setupToolbar creates httpRequest before onResume can issue the share-list request.
        setupToolbar();
        initView();
        refreshUi();
        loadData();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar = new TitleBarHolder(activity, R.id.activity_inculde_title_new);
        shoppingEntry = new ImageTextHolder(activity, R.id.activity_find_shopping);
        shoppingCartEntry = new ImageTextHolder(activity, R.id.activity_find_shopping_cart);
        favoriteEntry = new ImageTextHolder(activity, R.id.activity_find_favorite);
        cyysEntry = new ImageTextHolder(activity, R.id.activity_find_cyys);
        intelligentEntry = new ImageTextHolder(activity, R.id.activity_find_intelligent);
        if (loadingDialog9 == null) {
            loadingDialog9 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initListener() {
        titleBar.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the city label first fetches hot cities; the picker opens only from the
                // response in requestHomeData.
                requestHomeData();
            }
        });
        //搜索框跳转到搜索界面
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
        //跳转到个人订单中心未读信息提醒
        titleBar.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFlagFour() is false, every gated entry on this screen sends the user to
                // UserLoginActivity instead.
                if (MyAppLication.getInstance().isFlagFour()) {
                    intent = new Intent(appContext, MineOrdersActivity.class);
                    startActivity(intent);
                    // onResume shows the unread icon for any non-empty value, so an empty string
                    // is the cleared state.
                    SharedPreferences.Editor editor = orderPrefs.edit();
                    editor.putString("isOrderStateChanged", "");
                    editor.putBoolean("isShowInMainTab", false);
                    editor.commit();
                    titleBar.unreadMsgIcon.setVisibility(View.GONE);
                } else {
                    intent = new Intent(activity, UserLoginActivity.class);
                    // Every login redirect on this screen uses the same request code, 61698, so a
                    // result cannot tell which entry started it.
                    startActivityForResult(intent, 61698);
                }
            }
        });

        //根据社区信息跳转
        mRlCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyAppLication.getInstance().isFlagFour()) {
                    intent = new Intent(appContext, LoveShareActivity.class);
                    startActivity(intent);
                    // Both views are hidden at once. The next onResume shows them again only if
                    // the newest share id differs from the stored "loveShareId".
                    mIvLastCommunity.setVisibility(View.GONE);
                    mIvRedPoint.setVisibility(View.GONE);
                } else {
                    intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 61698);
                }
            }
        });
        //        跳转到小爱商城
        shoppingEntry.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到小爱商城界面
                intent = new Intent(appContext, MainShoppingMallNewActivity.class);
                startActivity(intent);
            }
        });

        //购物车
        shoppingCartEntry.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyAppLication.getInstance().isFlagFour()) {
                    intent = new Intent(activity, NewMainShopCartActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 61698);
                }
            }
        });
        favoriteEntry.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyAppLication.getInstance().isFlagFour()) {
                    intent = new Intent(activity, MyCollectionActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 61698);
                }
            }
        });
        //跳转到春雨医生
        cyysEntry.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyAppLication.getInstance().isFlagFour()) {
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            intent = new Intent(appContext, MyWebViewActivity.class);
                            intent.putExtra("title", cyysTitle);
                            intent.putExtra("url", cyysUrl);
                            startActivity(intent);
                        }
                    });
                } else {
                    intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 61698);
                }
            }
        });
        //跳转到智能控件
        intelligentEntry.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyAppLication.getInstance().isFlagFour()) {
                    intent = new Intent(appContext, KongKeWebActivity.class);
                    // konkeUrl comes from the "LittleLoveLife" preferences, or from
                    // ApiConfig.equipmentUrl when that key is unset.
                    intent.putExtra("konkeUrl", konkeUrl);
                    startActivity(intent);
                } else {
                    intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 61698);
                }
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refreshUi() {
        // The search box is made non-focusable so a tap reaches the click listeners that open
        // SearchActivity, instead of opening the keyboard here.
        titleBar.layoutRoot.setBackgroundColor(getResources().getColor(R.color.b));
        titleBar.searchEdit.setFocusable(false);
        titleBar.searchEdit.setFocusableInTouchMode(false);
        titleBar.searchEdit.requestFocus();
        titleBar.searchEdit.requestFocusFromTouch();
        shoppingIcon = getResources().getDrawable(R.drawable.icon_find_shopping);
        shoppingCartIcon = getResources().getDrawable(R.drawable.icon_find_shopping_cart);
        favoriteIcon = getResources().getDrawable(R.drawable.icon_find_favorite);
        cyysIcon = getResources().getDrawable(R.drawable.icon_find_cyys);
        intelligentIcon = getResources().getDrawable(R.drawable.icon_find_intelligent);

        shoppingEntry.topLine.setVisibility(View.VISIBLE);
        shoppingEntry.bottomLine.setVisibility(View.VISIBLE);
        shoppingEntry.leftIcon.setImageDrawable(shoppingIcon);
        shoppingEntry.titleView.setText("小爱商城");

        shoppingCartEntry.topLine.setVisibility(View.VISIBLE);
        shoppingCartEntry.bottomLine.setVisibility(View.VISIBLE);
        shoppingCartEntry.leftIcon.setImageDrawable(shoppingCartIcon);
        shoppingCartEntry.titleView.setText("购物车");

        favoriteEntry.topLine.setVisibility(View.VISIBLE);
        // INVISIBLE hides the divider but keeps its space, so this row stays the same height as
        // rows whose line is shown.
        favoriteEntry.bottomLine.setVisibility(View.INVISIBLE);
        favoriteEntry.leftIcon.setImageDrawable(favoriteIcon);
        favoriteEntry.titleView.setText("收藏夹");

        cyysEntry.topLine.setVisibility(View.INVISIBLE);
        cyysEntry.bottomLine.setVisibility(View.VISIBLE);
        cyysEntry.leftIcon.setImageDrawable(cyysIcon);
        cyysEntry.titleView.setText("春雨医生");

        intelligentEntry.topLine.setVisibility(View.VISIBLE);
        intelligentEntry.bottomLine.setVisibility(View.INVISIBLE);
        intelligentEntry.leftIcon.setImageDrawable(intelligentIcon);
        intelligentEntry.titleView.setText("智能控件");
    }

    @Override
    protected void loadData() {
        orderPrefs = getSharedPreferences("isOrderStateChanged", Context.MODE_PRIVATE);
        loveSharePrefs = getSharedPreferences("loveShareId", Context.MODE_PRIVATE);
        searchPrefs = getSharedPreferences("searchKey", Context.MODE_PRIVATE);
        currentCityPrefs = getSharedPreferences("currentCityId", Context.MODE_PRIVATE);
        littleLoveLifePrefs = getSharedPreferences("LittleLoveLife", Context.MODE_PRIVATE);
        // These values are read once per creation, so changes to the preferences take effect only
        // on the next onCreate.
        konkeUrl = littleLoveLifePrefs.getString("konkeurl", ApiConfig.equipmentUrl);
        cyysTitle = littleLoveLifePrefs.getString("cyystitle", "春雨医生");
        cyysUrl = littleLoveLifePrefs.getString("cyysurl", ApiConfig.cyysUrl);
        //消息提醒广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("aibici.broadcast.refreshorderredpoint");
        // The receiver registered here is unregistered in onDestroy.
        // From API 33 (TIRAMISU) the receiver is registered as not exported; on older releases a
        // sender must hold the package's INTERNAL_BROADCAST permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderRedPointReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderRedPointReceiver, filter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }
    }

    @Override
    protected void setupToolbar() {
        httpRequest = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object output) {
                LogUtils.debug(deviceId, tag + "_" + output.toString());
                // The dialog is not dismissed while the activity is finishing, when its window may
                // already be going away.
                if (!activity.isFinishing() && loadingDialog9.isShowing()) {
                    loadingDialog9.dismiss();
                }
                // A response without "state" defaults to 0 and is ignored, since only state 1 is
                // handled. Both request tags share this handler and are told apart by tag.
                JSONObject jsonOutput = (JSONObject) output;
                try {
                    int state = 0;
                    if (jsonOutput.has("state")) {
                        state = jsonOutput.getInt("state");
                    }
                    switch (state) {
                        case 1:
                            if (tag.equals(areaRequestTag) && jsonOutput.has("dataStr")) {
                                JSONArray dataJson = jsonOutput.getJSONArray("dataStr");
                                saveCityList(dataJson);
                            }

                            if (tag.equals(shareListRequestTag)&&jsonOutput.has("dataStr")){
                                JSONObject dataJson = jsonOutput.getJSONObject("dataStr");
                                if (dataJson!=null){
                                    if (dataJson.has("shareList")){
                                        JSONArray shareArray = dataJson.getJSONArray("shareList");
                                        // Only element 0 is used. The request asks for a page size
                                        // of 1, so this is the newest share.
                                        if (shareArray!=null&&shareArray.length()>0){
                                            JSONObject shareObject = shareArray.getJSONObject(0);
                                            updateLastCommunity(shareObject);
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                if (!activity.isFinishing() && loadingDialog9.isShowing()) {
                    loadingDialog9.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * 更新最后的社区信息
     * */
    private void updateLastCommunity(JSONObject object){

        String shareId;

        // This local holds the avatar address and shadows the field of the same name, which holds
        // the request URL.
        String shareUrl;

        if (object!=null){
            shareId = "";
            shareUrl = "";
            try {
                if (object.has("id")){
                    // If "id" is absent, shareId stays "", so any non-empty stored id counts as
                    // different and the badge shows.
                    shareId = object.getString("id");
                }
                if (object.has("avatar")){
                    shareUrl = object.getString("avatar");
                }
                // The badge shows only when a stored loveShareId exists and differs from the
                // newest share id. For example, stored "12" with newest "15" shows the avatar and
                // red dot, stored "15" hides them, and stored "" hides them. Nothing in this class
                // writes loveShareId.
                String loveShareId = loveSharePrefs.getString("loveShareId", "");

                if (!TextUtils.isEmpty(loveShareId)){
                    if (!shareId.equals(loveShareId)){
                        mIvLastCommunity.setVisibility(View.VISIBLE);
                        mIvRedPoint.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(shareUrl)){
                            ImageLoaderHelper.display(shareUrl,mIvLastCommunity,1);
                        }else{
                            mIvLastCommunity.setImageResource(R.drawable.system_msg_icon);
                        }
                    }else{
                        mIvLastCommunity.setVisibility(View.GONE);
                        mIvRedPoint.setVisibility(View.GONE);
                    }
                }else{
                    mIvLastCommunity.setVisibility(View.GONE);
                    mIvRedPoint.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 解析城市列表
     */
    protected void saveCityList(JSONArray cityArray) {
        cities = new ArrayList<>();
        if (cityArray != null && cityArray.length() > 0) {
            for (int i = 0; i < cityArray.length(); i++) {
                SelectCityModel model = new SelectCityModel();
                try {
                    JSONObject cityObj = cityArray.getJSONObject(i);
                    // City names shorter than two characters are skipped entirely, and the list is
                    // rebuilt from scratch on every call.
                    String city = cityObj.getString("city");
                    int lenthCity = city.length();
                    if (lenthCity < 2) {
                        continue;
                    }
                    model.areaId = cityObj.getString("areaId");
                    model.province = cityObj.getString("province");
                    model.city = cityObj.getString("city");
                    model.imageId_Url = cityObj.getString("imageId_Url");
                    model.zipCode = cityObj.getString("zipCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cities.add(model);
            }
        }
    }

    /**
     * 切换城市窗口
     */
    private void showCityPicker() {
        //选择城市
        if (hotCities == null || isCityPickerShowing) {
            return;
        }
        new CityGridPopup(appContext, activity, titleBar.cityText) {
            @Override
            protected void onLoadingChanged(boolean isloading) {
                // Both callbacks feed the same flag, so the guard above covers the loading phase
                // as well as the visible phase.
                isCityPickerShowing = isloading;
            }

            @Override
            protected void onShowingChanged(boolean isloading) {
                isCityPickerShowing = isloading;
            }

            @Override
            public void onCityItemClick(List<CityNewModel.DataBean> datas, int position, CityNewModel.DataBean data, String letter) {
                if (datas != null && datas.size() > 0) {
                    CityNewModel.DataBean dataBean = datas.get(position);
                    String areaCode = dataBean.getAreaCode();
                    String areaName = dataBean.getAreaName();
                    // The choice is saved before the label changes, because onResume rebuilds the
                    // label from "currentCityName".
                    SharedPreferences.Editor editor = currentCityPrefs.edit();
                    editor.putString("currentCityId", areaCode);
                    editor.putString("currentCityName", areaName);
                    editor.commit();
                    // A trailing "市" is dropped for display only, while the saved name keeps it.
                    // For example, "北京市" shows as "北京". A one-character name, including "市" alone,
                    // is shown unchanged because the length must exceed 1.
                    if (!TextUtils.isEmpty(areaName)) {
                        int lenth = areaName.length();
                        if (lenth > 1) {
                            if (TextUtils.equals(areaName.substring(lenth - 1, lenth), "市")) {
                                titleBar.cityText.setText(areaName.substring(0, lenth - 1));
                            } else {
                                titleBar.cityText.setText(areaName);
                            }
                        } else {
                            titleBar.cityText.setText(areaName);
                        }
                    } else {
                        titleBar.cityText.setText(areaName);
                    }
                    // The home-service refresh is broadcast first, then the city-information
                    // refresh. Both fire on every pick, even when the same city is chosen again.
                    intent = new Intent();
                    intent.setAction("aibici.broadcast.refreshhomeservice");
                    sendBroadcast(intent);
                    intent = new Intent();
                    intent.setAction("aibici.broadcast.refreshcityinformation");
                    sendBroadcast(intent);
                }
            }
        }.show(hotCities, appContext.getResources().getString(R.string.change_city), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This applies the same trailing-"市" trimming as the picker, so the label matches after
        // returning from other screens. The null checks cover a creation that stopped early.
        if (titleBar != null && currentCityPrefs != null) {
            String currentCityName = currentCityPrefs.getString("currentCityName", "");
            if (!TextUtils.isEmpty(currentCityName)) {
                int lenth = currentCityName.length();
                if (lenth > 1) {
                    if (TextUtils.equals(currentCityName.substring(lenth - 1, lenth), "市")) {
                        titleBar.cityText.setText(currentCityName.substring(0, lenth - 1));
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
            // The last search keyword is restored as text; the box stays non-focusable, so it is
            // only displayed.
            titleBar.searchEdit.setText(searchPrefs.getString("searchKey", ""));
        }

        // The newest share is requested on every resume, so the community badge updates after
        // returning from any screen.
        if (httpRequest != null && MyAppLication.getInstance().isFlagFour()) {
            requestUserShareList();
        }

        if (orderPrefs != null) {
            String isOrderStateChanged = orderPrefs.getString("isOrderStateChanged", "");
            if (!TextUtils.isEmpty(isOrderStateChanged)) {
                titleBar.unreadMsgIcon.setVisibility(View.VISIBLE);
            } else {
                titleBar.unreadMsgIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取热门城市信息
     */
    private void requestHomeData() {
        // loadingDialog9 is handed to both the transformer and the subscriber, which drive its
        // showing and dismissal around the request.
        apiService.getServiceCities().compose(RxTransformers.requestTransformer(activity, loadingDialog9)).
                subscribe(new ProgressSubscriber<String>(loadingDialog9) {
                    @Override
                    public void handleData(String output) {
                        LogUtils.debug(deviceId, "请求获取首页、分类热门城市信息成功：" + output);
                        CityNewModel cityNewModel = GsonUtils.fromJson(output, CityNewModel.class);
                        // A null model leaves hotCities unchanged, and no picker opens.
                        if (cityNewModel != null) {
                            hotCities = cityNewModel.getData();
                            showCityPicker();
                        }
                    }
                });
    }

    /**
     * 订单红点刷新广播
     */
    private BroadcastReceiver orderRedPointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case "aibici.broadcast.refreshorderredpoint":
                        // The icon is hidden while MineOrdersActivity.instance is set and shown
                        // otherwise. The order preference is not touched here, so the next
                        // onResume recomputes the icon from it.
                        if (MineOrdersActivity.instance != null) {
                            titleBar.unreadMsgIcon.setVisibility(View.GONE);
                        } else {
                            titleBar.unreadMsgIcon.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 获取最新的用户分享
     * */
    private void requestUserShareList(){
        shareUrl = ApiConfig.apiHost+ApiConfig.userShareListPath;
        Map<String ,Object> param = new HashMap<>();
        param.put("uid", MyAppLication.getInstance().getSessionKey());
        param.put("key", MyAppLication.getInstance().getAccountName());
        // Page 1 with size 1 asks only for the newest share, which is all updateLastCommunity
        // inspects.
        param.put("pageSize",1);
        param.put("pageIndex",1);
        // The tag lets onDestroy cancel this request.
        MyAppLication.getInstance().addRequest(httpRequest.getJsonRequest(shareListRequestTag,shareUrl,param), shareListRequestTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderPrefs != null) {
            unregisterReceiver(orderRedPointReceiver);
        }
        // Pending requests are cancelled by tag so their callbacks do not touch this screen's
        // views after it is destroyed.
        MyAppLication.getInstance().cancelRequests(areaRequestTag);
        MyAppLication.getInstance().cancelRequests(shareListRequestTag);
    }
}
