/*
 * Shows the user's private butler either as a five-page tabbed pager or, when
 * `MyAppLication.isFlagFour()` is false or the server returns no butler, as a fallback layout with
 * only a call area and a home button. `initView` picks the path. The data path first builds the
 * Volley callback in `initHelper`, then `requestHousekeeperInfo` queues a JSON request tagged
 * `requestTag`. The callback parses the reply into `butlerItem` and then calls `setContentView`,
 * `initData`, `loadData` and `initListener` in that order, because each step uses views or data
 * the one before it set. A reply state of 1000 sends the user to login, and a successful login
 * result repeats the request through `onActivityResult`.
 */
package com.demo.aibici.activity.housekeeper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseFragmentActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.PrivateButlerItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HousekeeperActivity extends MyBaseFragmentActivity {

    /**
     * Volley tag for the butler-info request. `onSuccess` routes replies by it and `onDestroy`
     * cancels by it, so all three uses must share this one value.
     */
    private final String requestTag = "GetUserHKInfo";

    /**
     * Page indices for the ViewPager. They must run from 0 to PAGE_COUNT-1 in the same order as
     * `backIcons` in `initData`, because `onPageSelected` indexes that array with the page number.
     */
    private final int tabExpertise = 0;         //专业方面

    private final int tabContactWay = 1;        //联系方式

    private final int tabPic = 2;               //管家照片

    private final int tabInfo = 3;              //基本信息

    private final int tabDeclaration = 4;       //管家宣言

    /**
     * Page count returned by the adapter; `getItem` has a case for each index from 0 to 4.
     */
    private static final int PAGE_COUNT = 5;

    //首个Tab序号（0~(PAGE_COUNT-1)）
    private int currentTabIndex = tabPic;

    /**
     * Root of the tab layout. It is made visible in `loadData`, only after the butler data has
     * been parsed.
     */
    private RelativeLayout rootLayout;

    //View-Pager控件
    private ViewPager viewPager = null;

    //呼叫图片布局
    private RelativeLayout callLayout = null;

    //返回首页按钮
    private Button homeButton = null;

    //专业Tab图片
    private ImageView expertiseIcon = null;

    //专业未选中Tab图片
    private ImageView expertiseBackIcon = null;

    //联系方式Tab图片
    private ImageView contactWayIcon = null;

    //联系方式未选中Tab图片
    private ImageView contactWayBackIcon = null;

    //照片Tab图片
    private ImageView picIcon = null;

    //照片未选中Tab图片
    private ImageView picBackIcon = null;

    //基本信息Tab图片
    private ImageView infoIcon = null;

    //基本信息未选中Tab图片
    private ImageView infoBackIcon = null;

    //宣言Tab图片
    private ImageView declarationIcon = null;

    //宣言未选中Tab图片
    private ImageView declarationBackIcon = null;

    //我要打赏按钮
    private Button rewardButton = null;

    //View-Pager适配器
    private HousekeeperPagerAdapter pagerAdapter = null;

    //专业Fragment
    private TabHkExpertiseFragment expertiseFragment = null;

    //联系方式Fragment
    private TabHkContactWayFragment contactWayFragment = null;

    //照片Fragment
    private TabHkPicFragment picFragment = null;

    //基本信息Fragment
    private TabHkInfoFragment infoFragment = null;

    //宣言Fragment
    private TabHkDeclarationFragment declarationFragment = null;

    /**
     * Source bitmaps decoded once in `initView`. `loadData` draws rotated copies of them and
     * leaves these originals as they are.
     */
    private Bitmap expertiseBitmap = null;

    private Bitmap contactWayBitmap = null;

    private Bitmap infoBitmap = null;

    private Bitmap declarationBitmap = null;

    /**
     * Shared base image for all five unselected-tab overlays, each rotated to its own tab's angle.
     */
    private Bitmap defaultBitmap = null;

    /**
     * Volley callback built by `initHelper`. `requestHousekeeperInfo` uses it without a null
     * check, so `initHelper` must run first, as it does at both call sites.
     */
    private HttpUtils apiCallback = null;

    private String requestUrl = null;

    /**
     * Single loading dialog, created once in `initView` and shown while a request is in flight;
     * both callbacks dismiss it.
     */
    private WaitingDialog loadingPopup = null;

    /**
     * Reused for every rotation. `setRotate` replaces the previous angle rather than adding to it.
     */
    private Matrix rotateMatrix = new Matrix();

    /**
     * Null until a successful reply with a non-empty uid arrives. `loadData` and the tab fragments
     * read it, so they may only run after that point.
     */
    private PrivateButlerItem butlerItem = null;

    /**
     * True while the call popup is on screen. The popup's own show and dismiss callbacks set it,
     * so a second tap does not stack another popup.
     */
    private boolean callPopupShowing = false;

    /**
     * Read from the launching intent, defaulting to true. It decides both the home button's action
     * and its background.
     */
    private boolean toHome = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is replaced in `initView` or in the reply callback by whichever layout the
        // chosen path needs.
        this.setContentView(R.layout.activity_housekeeper);
        this.initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results are handled; a cancelled login leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 3956 is the request code passed to `startActivityForResult` on state 1000. After
                // a successful login the callback is rebuilt and the request sent again.
                case 3956:
                    this.initHelper();

                    //请求我的管家信息
                    this.requestHousekeeperInfo();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        // Created only on the first call, so a repeat does not replace a dialog that may be
        // showing.
        if (this.loadingPopup == null) {
            this.loadingPopup = WaitingDialog.create(this.activity, true, null);
        }

        // The casts assume these drawables are plain bitmaps; any other drawable type would throw
        // ClassCastException here.
        this.expertiseBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_personal_expertise)).getBitmap();
        this.contactWayBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_personal_contact_way)).getBitmap();
        this.infoBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_personal_info)).getBitmap();
        this.declarationBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_personal_declaration)).getBitmap();
        this.defaultBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_personal_default)).getBitmap();

        this.toHome = this.getIntent().getBooleanExtra("toHome", true);

        // With the flag set, the tab layout is built later in the reply callback. Otherwise the
        // fallback layout is shown at once, with only its call area and home button wired.
        if (MyAppLication.getInstance().isFlagFour()) {
            this.initHelper();

            this.requestHousekeeperInfo();
        } else {
            this.setContentView(R.layout.activity_housekeeper_default);

            this.findDefaultViews();

            this.initListener();
        }
    }

    @Override
    protected void initData() {
        // Must run after `setContentView(R.layout.activity_housekeeper)`, as it does in
        // `onSuccess`; otherwise these lookups find nothing and return null.
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.activity_housekeeper_rl);
        this.viewPager = (ViewPager) this.findViewById(R.id.activity_hk_tab_vpager);
        this.callLayout = (RelativeLayout) this.findViewById(R.id.activity_hk_rl_call);
        this.homeButton = (Button) this.findViewById(R.id.activity_hk_btn_tohome);
        this.rewardButton = (Button) this.findViewById(R.id.activity_hk_btn_reward);

        this.expertiseIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_expertise);
        this.expertiseBackIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_expertise_back);
        this.contactWayIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_contact_way);
        this.contactWayBackIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_contact_way_back);
        this.picIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_hkpic);
        this.picBackIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_hkpic_back);
        this.infoIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_personal_info);
        this.infoBackIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_info_back);
        this.declarationIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_personal_declaration);
        this.declarationBackIcon = (ImageView) this.findViewById(R.id.activity_hk_tab_declaration_back);

        // Unselected-tab overlays in page-index order, so `backIcons[i]` belongs to page i.
        ImageView[] backIcons = {this.expertiseBackIcon, this.contactWayBackIcon, this.picBackIcon, this.infoBackIcon, this.declarationBackIcon};

        // Fragments are created lazily by `getItem` from the current `butlerItem`, which is why
        // the adapter is set up only after the reply is parsed.
        this.pagerAdapter = new HousekeeperPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // This is called before the page listener below is attached, so `onPageSelected` does not
        // fire for the first page. `currentTabIndex` starts at `tabPic` to match it.
        this.viewPager.setCurrentItem(this.tabPic);

        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // Shows the overlay on the tab being left and hides it on the new one. For
                // example, moving from page 2 to page 3 makes `backIcons[2]` visible and
                // `backIcons[3]` invisible, then sets `currentTabIndex` to 3.
                backIcons[currentTabIndex].setVisibility(View.VISIBLE);
                backIcons[index].setVisibility(View.INVISIBLE);
                currentTabIndex = index;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Opens the reward screen on top of this one.
        this.rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rewardIntent = new Intent(activity, RewardNewActivity.class);
                startActivity(rewardIntent);
            }
        });

    }

    private void findDefaultViews() {
        // Only the fallback layout's call area and home button are looked up; the tab-view fields
        // are not touched.
        this.callLayout = (RelativeLayout) this.findViewById(R.id.activity_hk_default_rl_call);
        this.homeButton = (Button) this.findViewById(R.id.activity_hk_default_btn_tohome);
    }

    @Override
    public void onClick(View view) {
        // Tapping an unselected overlay only switches the pager page. Overlay visibility then
        // changes through `onPageSelected`.
        switch (view.getId()) {
            case R.id.activity_hk_tab_expertise_back:
                this.viewPager.setCurrentItem(this.tabExpertise);
                break;
            case R.id.activity_hk_tab_contact_way_back:
                this.viewPager.setCurrentItem(this.tabContactWay);
                break;
            case R.id.activity_hk_tab_hkpic_back:
                this.viewPager.setCurrentItem(this.tabPic);
                break;
            case R.id.activity_hk_tab_info_back:
                this.viewPager.setCurrentItem(this.tabInfo);
                break;
            case R.id.activity_hk_tab_declaration_back:
                this.viewPager.setCurrentItem(this.tabDeclaration);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // The null checks let this method also serve the fallback layout, where, when reached from
        // `initView`, the tab overlays were never looked up.
        for (View tab : new View[]{expertiseBackIcon, contactWayBackIcon, picBackIcon, infoBackIcon, declarationBackIcon})
            if (tab != null)
                tab.setOnClickListener(this);
        // `callLayout` and `homeButton` must already have been found by `initData` or
        // `findDefaultViews`; they are used here without a null check.
        this.callLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showCallPopup("4001234567", callLayout);
            }
        });
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When `toHome` is true, the main tab screen is started and this activity is not
                // finished. Otherwise this screen just closes.
                if (toHome) {
                    Intent intent = new Intent(activity, MainTabActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Needs `butlerItem` set and `initData`'s views found, which both hold when it is called
        // from `onSuccess`.
        this.rootLayout.setVisibility(View.VISIBLE);

        // The photo is loaded only for a non-empty URL; otherwise `picIcon` keeps whatever image
        // its layout gives it.
        if (!this.butlerItem.getPic().equals("")) {
            //显示照片
            ImageLoaderHelper.display(this.butlerItem.getPic(), this.picIcon,
                    ImageLoaderHelper.buildDefaultOptions(), 0);
        }
        // The tabs fan out around the unrotated photo tab. 339 and 349 degrees equal -21 and -11,
        // and the info and declaration tabs use +11 and +21. With a non-rotation-free matrix,
        // `createBitmap` returns a new bitmap sized to hold the rotated image, smoothed because
        // the last argument is true.
        this.rotateMatrix.setRotate((float) 339);
        // 按矩阵旋转生成新位图
        Bitmap rotate = Bitmap.createBitmap(this.expertiseBitmap, 0, 0,
                this.expertiseBitmap.getWidth(), this.expertiseBitmap.getHeight(),
                this.rotateMatrix, true);
        this.expertiseIcon.setImageBitmap(rotate);

        // Each overlay uses the same angle as its tab, so it lines up over the tab's icon.
        Bitmap rotate2 = Bitmap.createBitmap(this.defaultBitmap, 0, 0,
                this.defaultBitmap.getWidth(), this.defaultBitmap.getHeight(),
                this.rotateMatrix, true);
        this.expertiseBackIcon.setImageBitmap(rotate2);

        // Replaces the 339-degree angle; the next icon and its overlay both use 349.
        this.rotateMatrix.setRotate((float) 349);
        Bitmap rotate3 = Bitmap.createBitmap(this.contactWayBitmap, 0, 0,
                this.expertiseBitmap.getWidth(), this.expertiseBitmap.getHeight(),
                this.rotateMatrix, true);
        this.contactWayIcon.setImageBitmap(rotate3);

        Bitmap rotate4 = Bitmap.createBitmap(this.defaultBitmap, 0, 0,
                this.defaultBitmap.getWidth(), this.defaultBitmap.getHeight(),
                this.rotateMatrix, true);
        this.contactWayBackIcon.setImageBitmap(rotate4);

        this.rotateMatrix.setRotate((float) 11);
        Bitmap rotate5 = Bitmap.createBitmap(this.infoBitmap, 0, 0,
                this.infoBitmap.getWidth(), this.infoBitmap.getHeight(),
                this.rotateMatrix, true);
        this.infoIcon.setImageBitmap(rotate5);

        Bitmap rotate6 = Bitmap.createBitmap(this.defaultBitmap, 0, 0,
                this.defaultBitmap.getWidth(), this.defaultBitmap.getHeight(),
                this.rotateMatrix, true);
        this.infoBackIcon.setImageBitmap(rotate6);

        this.rotateMatrix.setRotate((float) 21);
        Bitmap rotate7 = Bitmap.createBitmap(this.declarationBitmap, 0, 0,
                this.declarationBitmap.getWidth(), this.declarationBitmap.getHeight(),
                this.rotateMatrix, true);
        this.declarationIcon.setImageBitmap(rotate7);

        Bitmap rotate8 = Bitmap.createBitmap(this.defaultBitmap, 0, 0,
                this.defaultBitmap.getWidth(), this.defaultBitmap.getHeight(),
                this.rotateMatrix, true);
        this.declarationBackIcon.setImageBitmap(rotate8);

        // The background follows the same `toHome` choice the click handler uses.
        if (this.toHome) {
            this.homeButton.setBackgroundResource(R.drawable.icon_go_homemain);
        } else {
            this.homeButton.setBackgroundResource(R.drawable.activity_hk_btn_finish);
        }

    }

    /**
     * Does nothing while a popup is already showing.
     */
    private void showCallPopup(final String phoneNumber, View belowView) {
        if (!this.callPopupShowing) {
            new ConfirmPopup2(HousekeeperActivity.this.appContext, HousekeeperActivity.this.activity, belowView) {

                @Override
                public void onConfirm() {
                    // ACTION_CALL dials directly. The call starts only if CALL_PHONE is already
                    // granted; otherwise the confirm tap has no effect, since no permission is
                    // requested here.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + phoneNumber));
                    if (ActivityCompat.checkSelfPermission(HousekeeperActivity.this,
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                protected void onPopupShow(boolean isShow) {
                    callPopupShowing = isShow;
                }

                @Override
                protected void onPopupDismiss(boolean isShow) {
                    callPopupShowing = isShow;
                }

            }.show("",
                    phoneNumber, "取消", "呼叫");
        }
    }

    /**
     * Builds the Volley callback that turns the butler-info reply into a layout. It must exist
     * before `requestHousekeeperInfo` runs.
     */
    protected void initHelper() {
        this.apiCallback = new HttpUtils(activity) {

            @Override
            public void onSuccess(String tag, Object result) {
                LogUtils.print(deviceId, tag + "_" + result.toString());
                // The dialog is dismissed only while the activity is not finishing.
                if (!activity.isFinishing()) {
                    if (loadingPopup.isShowing()) {
                        loadingPopup.dismiss();
                    }
                }
                // The reply is cast to a JSONObject. `state` stays 0 when the key is absent, and 0
                // falls to the default branch.
                JSONObject jsonObject = (JSONObject) result;
                int state = 0;
                try {
                    if (jsonObject.has("state")) {
                        // A non-numeric state throws NumberFormatException, which the catch below
                        // handles, leaving the screen unchanged.
                        state = Integer.parseInt(jsonObject.getString("state").toString());
                    }
                    switch (state) {
                        case 1:
                            // State 1 is handled only for this request's tag, and nothing changes
                            // if `dataStr` or `myHKInfo` is missing.
                            if (tag.equals(requestTag)) {
                                if (jsonObject.has("dataStr")) {
                                    JSONObject dataObject = jsonObject.getJSONObject("dataStr");
                                    if (dataObject.has("myHKInfo")) {
                                        JSONObject myHKInfoObject = dataObject.getJSONObject("myHKInfo");
                                        // A present, non-empty uid builds the tab layout;
                                        // otherwise the fallback layout is shown.
                                        if (myHKInfoObject.has("uid") && !myHKInfoObject.getString("uid").equals("")) {
                                            butlerItem = new PrivateButlerItem();

                                            if (myHKInfoObject.has("uid")) {
                                                // Each field is copied only when its key is present;
                                                // absent keys keep whatever `PrivateButlerItem`
                                                // starts with.
                                                butlerItem.setButletId(myHKInfoObject.getString("uid"));

                                                // The uid value is also stored in the application
                                                // through `setPhoneNumber`.
                                                MyAppLication.getInstance().setPhoneNumber(butlerItem.getButletId());
                                            }
                                            if (myHKInfoObject.has("nickName")) {
                                                butlerItem.setName(myHKInfoObject.getString("nickName"));
                                            }
                                            if (myHKInfoObject.has("email")) {
                                                butlerItem.setEmail(myHKInfoObject.getString("email"));
                                            }
                                            if (myHKInfoObject.has("qq")) {
                                                butlerItem.setQq(myHKInfoObject.getString("qq"));
                                            }
                                            if (myHKInfoObject.has("workMobilePhone")) {
                                                butlerItem.setPhone(myHKInfoObject.getString("workMobilePhone"));
                                            }
                                            if (myHKInfoObject.has("weChat")) {
                                                butlerItem.setWeixin(myHKInfoObject.getString("weChat"));
                                            }
                                            if (myHKInfoObject.has("pic")) {
                                                butlerItem.setPic(myHKInfoObject.getString("pic"));
                                            }
                                            if (myHKInfoObject.has("miniPic")) {
                                                butlerItem.setMiniPic(myHKInfoObject.getString("miniPic"));
                                            }
                                            if (myHKInfoObject.has("roleName")) {
                                                butlerItem.setRoleName(myHKInfoObject.getString("roleName"));
                                            }
                                            if (myHKInfoObject.has("zodiac")) {
                                                butlerItem.setZodiac(myHKInfoObject.getString("zodiac"));
                                            }
                                            if (myHKInfoObject.has("constellation")) {
                                                butlerItem.setConstellation(myHKInfoObject.getString("constellation"));
                                            }
                                            if (myHKInfoObject.has("education")) {
                                                butlerItem.setEducation(myHKInfoObject.getString("education"));
                                            }
                                            if (myHKInfoObject.has("origin")) {
                                                butlerItem.setOrigin(myHKInfoObject.getString("origin"));
                                            }
                                            if (myHKInfoObject.has("specialty")) {
                                                butlerItem.setSpecialty(myHKInfoObject.getString("specialty"));
                                            }
                                            if (myHKInfoObject.has("declaration")) {
                                                butlerItem.setDeclaration(myHKInfoObject.getString("declaration"));
                                            }

                                            // Order matters: the layout must be set before
                                            // `initData` finds its views, `loadData` fills those
                                            // views from `butlerItem`, and `initListener` wires
                                            // the `callLayout` and `homeButton` that `initData`
                                            // found.
                                            setContentView(R.layout.activity_housekeeper);

                                            initData();

                                            loadData();

                                            initListener();

                                        } else {
                                            setContentView(R.layout.activity_housekeeper_default);

                                            findDefaultViews();

                                            initListener();
                                        }
                                    }
                                }
                            }
                            break;
                        // Clears the stored login state and opens the login screen with request
                        // code 3956, which `onActivityResult` uses to retry.
                        case 1000:
                            ToastUtil.show(R.string.str_validate_fail);

                            MyAppLication.getInstance().setFlagFour(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");

                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            intent.putExtra("isToMain", false);
                            startActivityForResult(intent,
                                    3956);
                            break;
                        default:
                            // Any other state, including a missing one, shows the server's message
                            // if the reply has one.
                            if (jsonObject.has("message")) {
                                ToastUtil.show(jsonObject.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String tag, VolleyError error) {
                // Dismisses the dialog under the same condition as `onSuccess`, then shows a
                // message derived from the Volley error.
                if (!activity.isFinishing()) {
                    if (loadingPopup.isShowing()) {
                        loadingPopup.dismiss();
                    }
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }

        };
    }

    private void loadHousekeeperInfo() {
        // Fetches the butler info through the Rx API, with the loading dialog tied to the request,
        // and only logs the raw string.
        this.apiManager.getMyButlerInfo()
                .compose(RxTransformers.requestTransformer(this.activity,
                        this.loadingPopup))
                .subscribe(new ProgressSubscriber<String>(this.loadingPopup) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.print(deviceId, "请求我的管家成功：" + data);

                    }
                });
    }

    private void requestHousekeeperInfo() {
        // Shows the dialog unless it is already up, so a retry does not open it twice.
        if (!this.loadingPopup.isShowing()) {
            this.loadingPopup.show();
        }
        this.requestUrl = ApiConfig.apiHost
                + ApiConfig.userHkInfoPath;

        Map<String, Object> params = new HashMap<String, Object>();
        // The stored session key is sent under "uid" and the account name under "key".
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        // Queued with `requestTag`, so `onSuccess` can route the reply and `onDestroy` can cancel
        // it.
        MyAppLication
                .getInstance()
                .addRequest(this.apiCallback.getJsonRequest(this.requestTag, this.requestUrl,
                        params));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any queued request with this tag, so Volley delivers no reply to this destroyed
        // screen.
        MyAppLication.getInstance().cancelRequests((Object) requestTag);
    }

    //ViewPager适配器
    private class HousekeeperPagerAdapter extends FragmentPagerAdapter {

        public HousekeeperPagerAdapter(
                FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int index) {
            // Each fragment is created once, from `butlerItem` as it is at that moment, cached in
            // a field and returned again on later calls. An index outside 0 to 4 returns null. The
            // switch compiles because these private final ints with initializers are constant
            // variables.
            Fragment result = null;
            switch (index) {
                case tabExpertise:
                    if (expertiseFragment == null) {
                        expertiseFragment = TabHkExpertiseFragment.newInstance(butlerItem);
                    }
                    result = expertiseFragment;
                    break;
                case tabContactWay:
                    if (contactWayFragment == null) {
                        contactWayFragment = TabHkContactWayFragment.newInstance(butlerItem);
                    }
                    result = contactWayFragment;
                    break;
                case tabPic:
                    if (picFragment == null) {
                        picFragment = TabHkPicFragment.newInstance(butlerItem);
                    }
                    result = picFragment;
                    break;
                case tabInfo:
                    if (infoFragment == null) {
                        infoFragment = TabHkInfoFragment.newInstance(butlerItem);
                    }
                    result = infoFragment;
                    break;
                case tabDeclaration:
                    if (declarationFragment == null) {
                        declarationFragment = TabHkDeclarationFragment.newInstance(butlerItem);
                    }
                    result = declarationFragment;
                    break;
                default:
                    break;
            }
            return result;
        }

    }

}
