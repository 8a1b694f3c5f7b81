/*
 * Collects a new account's password, resident city, optional referral phone and agreement consent,
 * then registers the account, logs it in, saves the profile and opens the main tab screen.
 * onCreate reads the phone, verification code and any WeChat identity from the launching Intent,
 * then finds the views and attaches listeners; the confirm button validates the input and starts
 * registerAccount. Every request passes through RxTransformers and a ProgressSubscriber that share
 * loadingDialog53, and each success starts the next step: registerAccount, login, fetchUserInfo,
 * saveUserInfo, onLoginSuccess. Fields such as password, loginData and userId are filled by
 * earlier steps and read by later ones, so that order matters. dispatchTouchEvent hides the soft
 * keyboard when a press lands outside the focused EditText.
 */
package com.demo.aibici.activity.userlogin;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.data.db.DbUtils;
import com.demo.aibici.model.LoginModel;
import com.demo.aibici.model.LoginParamsModel;
import com.demo.aibici.model.RegisterSelectCityModel;
import com.demo.aibici.myview.mypop.AddressPickerPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.crypto.AesCrypto;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSetRegisterInfoActivity extends MyBaseActivity {

    public LinearLayout pwdLayout = null;
    public LinearLayout infoLayout = null;

    //设置密码界面
    public ImageView pwdIcon = null;
    public EditText pwdEdit = null;
    public LinearLayout selectCityLayout = null;
    public TextView selectCityText = null;
    public ImageView pwdSureIcon = null;
    public EditText pwdSureEdit = null;

    //设置个人信息
    public ImageView addressIcon = null;
    public EditText addressEdit = null;
    public EditText recommendEdit = null;
    public Button sureButton = null;
    public Button manButton = null;
    public Button womanButton = null;
    public Button completeButton = null;
    private TextView agreementText;
    private Button agreementCheckButton;

    private HttpUtils titleBarHelper = null;
    private String lastValue = null;
    private String phone = "";
    private String nickname = "";
    private String fullName = "";
    private String headImage = "";

    /**
     * Copied from the "valiCode" Intent extra and sent unchanged to addUser; it stays null when
     * that extra is absent.
     */
    private String validCode = null; //填写的验证码
    /**
     * Set from pwdEdit with every space removed when the confirm button is tapped; login sends it
     * and onLoginSuccess stores it encrypted.
     */
    private String password = null; //填写的密码
    /**
     * Stripped the same way as password; the confirm handler only calls registerAccount when the
     * two are equal, so addUser receives the same text login later uses.
     */
    private String confirmedPassword = null;//确认后的密码
    /**
     * Filled by a successful login response; saveUserInfo returns early while it is null, and
     * onLoginSuccess reads its token.
     */
    private LoginModel.DataBean loginData;
    /**
     * Filled from the "Data" part of the resident-city response requested at the end of onCreate.
     */
    private RegisterSelectCityModel.DataBean cityData;

    private SharedPreferences cityIdPrefs;
    /**
     * Assigned from loginData's uid inside saveUserInfo; onLoginSuccess stores it as the session
     * key and as the "uid" preference, so saveUserInfo must run first.
     */
    private String userId = "";
    private String userKey = "";
    /**
     * Read from the "ClientId" preferences in loadData, falling back to an empty string.
     */
    private String clientId = "";
    private String recommendCode = "";

    /**
     * Created once in loadData and handed to every request transformer and ProgressSubscriber, so
     * all requests share this one waiting dialog.
     */
    private WaitingDialog loadingDialog53 = null;
    private boolean loadingShown = false;
    private boolean isDismissing = false;
    private String tempText = "";
    /**
     * Prevents a second address picker from opening while one is shown; the popup's callbacks
     * update it.
     */
    private boolean cityPickerOpen = false;//选择城市的对话框打开标记
    /**
     * Toggled by agreementCheckButton; while false the confirm button only shows a toast and does
     * not register.
     */
    private boolean agreementChecked = true;//是否同意会员协议复选框，默认是同意的。

    /**
     * Both codes stay empty until an address is picked; the confirm check does not test them but
     * tests the city label against its placeholder text.
     */
    private String provinceCode = "";
    private String cityCode = "";
    /**
     * All four WeChat fields stay empty for a plain phone signup; a non-empty wxOpenId makes login
     * check the "Info" binding flag.
     */
    private String wxOpenId = "";//微信用户的open_id;
    private String wxGender = "";//  微信用户性别
    private String wxScreenName = "";//  微信用户昵称
    private String wxProfileUrl = "";//  微信用户头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_register_info);
        loadData();
        initView();
        setupToolbar();
        initListener();
        initData();
        fetchResidentCity(); //获取常住地城市信息
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void initView() {
        // Only the left title-bar button acts, closing this screen; the right and other clicks do
        // nothing.
        setListener(new TitleBarHolder2(activity,R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                UserSetRegisterInfoActivity.this.finish();
            }

            @Override
            public void onOtherClick() {

            }
        });

        pwdLayout = (LinearLayout) findViewById(R.id.activity_set_register_info_ly_setpwd);
        pwdIcon = (ImageView) findViewById(R.id.activity_set_register_info_iv_pwd);
        pwdEdit = (EditText) findViewById(R.id.activity_set_register_info_edt_pwd);
        selectCityLayout = (LinearLayout) findViewById(R.id.activity_set_register_info_ll_select_city);
        selectCityText = (TextView) findViewById(R.id.activity_set_register_info_tv_select_city);
        pwdSureIcon = (ImageView) findViewById(R.id.activity_set_register_info_iv_pwd_sure);
        pwdSureEdit = (EditText) findViewById(R.id.activity_set_register_info_edt_pwd_sure);
        sureButton = (Button) findViewById(R.id.activity_set_register_info_btn_sure);

        infoLayout = (LinearLayout) findViewById(R.id.activity_set_register_info_ly_setinfo);
        addressIcon = (ImageView) findViewById(R.id.activity_set_register_info_iv_address);
        addressEdit = (EditText) findViewById(R.id.activity_set_register_info_edt_address);
        recommendEdit = (EditText) findViewById(R.id.activity_register_input_recommend);
        manButton = (Button) findViewById(R.id.activity_set_register_info_btn_man);
        womanButton = (Button) findViewById(R.id.activity_set_register_info_btn_woman);
        completeButton = (Button) findViewById(R.id.activity_set_register_info_btn_complete_all);
        agreementCheckButton = (Button) findViewById(R.id.activity_register_btn_check);//会员协议复选框
        agreementText = (TextView) findViewById(R.id.activity_register_tv_agreement);//会员协议
    }

    @Override
    protected void initData() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace removes every space, not only leading and trailing ones, so "ab c" is
                // treated as "abc".
                password = pwdEdit.getText().toString().replace(" ", "");
                confirmedPassword = pwdSureEdit.getText().toString().replace(" ", "");
                recommendCode = recommendEdit.getText().toString().replace(" ", "");//推荐码
                String cityEditStr = selectCityText.getText().toString().replace(" ", "");

                // The checks run in order and the first failure shows its toast and stops; for
                // example, two filled but different passwords give the mismatch toast even when no
                // city has been picked.
                if (!StringUtils.isEmpty(password) &&!StringUtils.isEmpty(confirmedPassword)) {
                    if (!password.equals(confirmedPassword)) {
                        ToastUtil.show(R.string.set_register_info_notequals);
                    } else if (TextUtils.equals(cityEditStr, getResources().getString(R.string.set_register_info_edt_select_city))) {
                        ToastUtil.show(R.string.set_register_info_edt_select_city);
                    } else if (!TextUtils.isEmpty(recommendCode) && !StringUtils.isPhoneNumber(recommendCode)) {
                        ToastUtil.show(R.string.str_input_phone_right);
                    } else if (!agreementChecked) {
                        ToastUtil.show("请查看并同意爱彼此会员协议！");
                    } else {
                        // Passes the province and city codes last stored by the address picker
                        // callback.
                        registerAccount(provinceCode, cityCode, recommendCode);
                    }
                } else {
                    // Reached when either password field is empty after spaces are removed.
                    ToastUtil.show(R.string.set_register_info_edt_pwd);
                }
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        selectCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cityPickerOpen) {
                    // The popup reports the chosen names and codes through onAddressSelected and
                    // its open state through the two picker callbacks.
                    new AddressPickerPopup(appContext, activity, selectCityLayout) {
                        @Override
                        protected void onAddressSelected(String province, String city, String povinceName, String cityName, String area, String povinceCode, String cityCode, String areaCode) {
                            // The label joins the province and city names and cuts anything over
                            // 12 characters to the first 12 plus "..."; a 14-character join shows
                            // 12 characters and the ellipsis, while the codes are stored in full.
                            String selectCityStr = povinceName + cityName;
                            if (selectCityStr.length() > 12)
                                selectCityText.setText(selectCityStr.substring(0, 12) + "...");
                            else
                                selectCityText.setText(selectCityStr);
                            provinceCode = povinceCode;
                            // Qualified with the outer class because the cityCode parameter
                            // shadows the field of the same name.
                            UserSetRegisterInfoActivity.this.cityCode = cityCode;
                        }

                        @Override
                        protected void onPickerOpenChanged(boolean isOpen) {
                            cityPickerOpen = isOpen;
                        }

                        @Override
                        protected void onPickerCloseChanged(boolean isClose) {

                            cityPickerOpen = isClose;
                        }
                    }.showPicker(false);
                }
            }
        });

        //点击同意会员协议，判断是否选中而已，但不请求协议的URL地址。
        agreementCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the consent flag and swaps the background drawable, which is the only
                // visible sign of the checked state.
                if (agreementChecked) {
                    agreementChecked = false;
                    agreementCheckButton.setBackgroundResource(R.drawable.icon_jin_uncheck);//未选中时的按钮背景图
                } else {
                    agreementChecked = true;
                    agreementCheckButton.setBackgroundResource(R.drawable.icon_jin_check);//选中
                }
            }
        });
        //点击请求会员协议的地址
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement URL is requested again on every tap; nothing is cached.
                openMemberAgreement();//获取会员协议的URL并加载网页。
            }
        });
    }


    @Override
    protected void initListener() {
        // listener is the TitleBarHolder2 that initView registers, so this must run after
        // initView.
        listener.titleText.setText(R.string.set_register_pwd);
    }

    @Override
    protected void loadData() {
        // Each extra is read only when present, so missing ones keep their defaults: empty
        // strings, and null for validCode.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("userPhone")) {
                phone = intent.getStringExtra("userPhone");
            }

            if (intent.hasExtra("valiCode")) {
                validCode = intent.getStringExtra("valiCode");  //验证码
            }

            //接收微信授权返回的数据：用于判断是否需要重新绑定手机号。
            if (intent.hasExtra("wxOpenId")) {
                wxOpenId = intent.getStringExtra("wxOpenId");
            }
            if (intent.hasExtra("wxUserGender")) {
                wxGender = intent.getStringExtra("wxUserGender");
            }
            if (intent.hasExtra("wxUserScreenName")) {
                wxScreenName = intent.getStringExtra("wxUserScreenName");
            }
            if (intent.hasExtra("wxUserProUrl")) {
                wxProfileUrl = intent.getStringExtra("wxUserProUrl");
            }
        }

        SharedPreferences clientIdSharedPreferences = getSharedPreferences("ClientId", Context.MODE_PRIVATE);
        clientId = clientIdSharedPreferences.getString("clientId", "");
        // Created only if absent, so the dialog instance is kept for the activity's lifetime.
        if (loadingDialog53 == null) {
            loadingDialog53 = WaitingDialog.create(activity, true, null);
        }
        cityIdPrefs = getSharedPreferences("currentCityId", MODE_PRIVATE);

    }

    @Override
    protected void setupToolbar() {

    }


    /**
     * Maps the WeChat gender to 1 only when wxGender is exactly "男" and to 0 otherwise, including
     * a phone signup where it is empty. On success it shows a toast, logs the response and logs in
     * with the same phone and password.
     */
    private void registerAccount(String provinceCode, String cityCode, String recommendCode) {
        int gender = TextUtils.equals(wxGender, "男") ? 1 : 0;
        userApi.addUser(phone, validCode, confirmedPassword, provinceCode, cityCode, recommendCode, wxOpenId, wxProfileUrl, wxScreenName, gender)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog53))
                .subscribe(new ProgressSubscriber<String>(loadingDialog53) {
                    @Override
                    public void handleData(String data) {
                        ToastUtil.show(appContext.getResources().getString(R.string.register_str_success));
                        LogUtils.log(deviceId, "注册成功：" + data);
                        login();
                    }
                });
    }


    private void login() {
        // Builds the login body as JSON from the phone, the stripped password and wxOpenId, which
        // is an empty string for a phone signup.
        LoginParamsModel paramsModel = new LoginParamsModel();
        paramsModel.setMobile(phone);
        paramsModel.setPassword(password);
        paramsModel.setWxOpenId(wxOpenId);
        String json = new Gson().toJson(paramsModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);//申请一个MediaType类型,设置Content-Type标头中包含的媒体类型值。
        userApi.login(body)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog53))
                .subscribe(new ProgressSubscriber<String>(loadingDialog53) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "登陆成功");
                        //判断微信openId是否需要和手机号绑定。如果Info为"Unbound"表示未绑定，需进入绑定界面。
                        if (!TextUtils.isEmpty(wxOpenId)) {
                            try {
                                JSONObject jObject = new JSONObject(data);
                                if (jObject != null && jObject.has("Info")) {
                                    if (TextUtils.equals(jObject.getString("Info"), "Unbound")) {
                                        Intent intent = new Intent(appContext, UserRegisterActivity.class);
                                        intent.putExtra("wxOpenId", wxOpenId);
                                        intent.putExtra("wxUserGender", wxGender);
                                        intent.putExtra("wxUserScreenName", wxScreenName);
                                        intent.putExtra("wxUserProUrl", wxProfileUrl);
                                        startActivity(intent);
                                        UserSetRegisterInfoActivity.this.finish();
                                    }
                                }
                            } catch (JSONException e) {
                                // A response that is not a JSON object is only printed, and the
                                // parsing below still runs.
                                e.printStackTrace();
                            }
                        }

                        // A null model or null data ends the flow with the failure toast and
                        // nothing is stored.
                        LoginModel loginModel = GsonUtils.fromJson(data, LoginModel.class);
                        if (loginModel != null && loginModel.getData() != null) {
                            loginData = loginModel.getData();
                            if (loginData != null) {
                                // The push alias is the uid with every hyphen removed, so
                                // "ab-12-cd" becomes "ab12cd"; it is first unbound, then bound
                                // again after the delay below.
                                final String alias = new String(loginData.getUid().replace("-", ""));
                                boolean isUnBind = PushManager.getInstance().unBindAlias(appContext, alias, false);
                                LogUtils.log(deviceId, isUnBind ? "个推别名解绑成功!" : "个推别名解绑失败!");
                                //延迟6秒再绑定别名
                                ThreadPool.scheduleDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean isBind = PushManager.getInstance().bindAlias(appContext, alias);
                                                LogUtils.log(deviceId, isBind ? "个推别名绑定成功!" : "个推别名绑定失败!");
                                            }
                                        });

                                    }
                                }, 6000L);
                                // The token is put in MyAppLication and committed synchronously to
                                // "user_info" before fetchUserInfo starts, so it is already stored
                                // when that request is built.
                                MyAppLication.getInstance().setChannel(loginData.getLoginToken());
                                getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("token", loginData.getLoginToken()).commit(); // the request header reads it (getUserToken)
                                // The client token is set to the raw uid, hyphens included.
                                MyAppLication.getInstance().setClientToken(loginData.getUid());
                                fetchUserInfo();
                            }
                        } else {
                            ToastUtil.show("登陆失败，请重新登陆！");
                        }
                    }
                });
    }

    /**
     * 获取个人信息
     */
    private void fetchUserInfo() {
        // Only the "Data" object reaches saveUserInfo; without it, or on a parse error, nothing is
        // saved and onLoginSuccess never runs, leaving the user on this screen.
        userApi.getCustomerInfo().compose(RxTransformers.requestTransformer(activity, loadingDialog53))
                .subscribe(new ProgressSubscriber<String>(loadingDialog53) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "获取个人信息成功：" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("Data")) {
                                JSONObject strObj = jsonObject.getJSONObject("Data");
                                saveUserInfo(strObj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取管家信息
     */
    private void fetchHousekeeperInfo() {
        // Logs the response; the parse only tests whether it is a JSON object, printing the error
        // if not.
        userApi.getMyButler().compose(RxTransformers.requestTransformer(activity, loadingDialog53))
                .subscribe(new ProgressSubscriber<String>(loadingDialog53) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "成功获取管家信息：" + data);
                        try {
                            new JSONObject(data).has("Data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取常住地城市信息
     */
    private void fetchResidentCity() {
        // Runs once from onCreate; cityData is replaced only when the response parses into a
        // non-null model.
        userApi.getPermanentPlace().compose(RxTransformers.requestTransformer(activity, loadingDialog53))
                .subscribe(new ProgressSubscriber<String>(loadingDialog53) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "获取常住地城市信息成功：" + data);
                        RegisterSelectCityModel registerCityModel = GsonUtils.fromJson(data, RegisterSelectCityModel.class);
                        if (registerCityModel != null) {
                            cityData = registerCityModel.getData();
                        }
                    }
                });
    }


    /**
     * 获取问券调查URL地址接口
     */
    private void fetchQuestionnaireUrl() {
        // Logs the response text and does nothing else with it.
        userApi.getQuestionnaireUrl().compose(RxTransformers.requestTransformer(activity, loadingDialog53))
                .subscribe(new ProgressSubscriber<String>(loadingDialog53) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "请求获取问卷调查URL地址成功：" + data);
                    }
                });
    }

    /**
     * 会员协议地址接口
     */
    private void openMemberAgreement() {
        // Takes the URL from the response's "Info" field; an empty value shows a failure toast, a
        // missing field does nothing, and otherwise MyWebViewActivity opens with "title" and "url"
        // extras.
        userApi.getAgreementUrl().compose(RxTransformers.requestTransformer(activity, loadingDialog53))
                .subscribe(new ProgressSubscriber<String>(loadingDialog53) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "请求获取会员协议的URL地址成功：" + data);
                        try {
                            JSONObject jsonObject2 = new JSONObject(data);
                            if (jsonObject2 != null && jsonObject2.has("Info")) {
                                String memberAgreementUrl = jsonObject2.getString("Info");
                                if (TextUtils.isEmpty(memberAgreementUrl)) {
                                    ToastUtil.show("会员协议获取失败,请稍后再试!");
                                    return;
                                } else {
                                    //跳转到会员协议的H5界面
                                    Intent intent = new Intent(activity, MyWebViewActivity.class);
                                    intent.putExtra("title", "爱彼此会员协议");
                                    intent.putExtra("url", memberAgreementUrl);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Merges the login fields from loginData with the profile fields from jObject into one row,
     * saves it through UserDao into TABLE_USER, then finishes the login on the UI thread. It
     * returns early when either input is null.
     */
    private void saveUserInfo(JSONObject jObject) {
        if (loginData == null || jObject == null) {
            LogUtils.log(deviceId, "用户信息存入数据库失败！");
            return;
        } else {
            try {
                ContentValues userValues = new ContentValues();

                //从登陆接口返回的数据
                userId = loginData.getUid();

                userValues.put("user_id", userId);
                userValues.put("user_tempInt1", loginData.getCustDegreeId());
                userValues.put("user_vipexpired", loginData.getVipEndDate());
                userValues.put("user_tempStr1", loginData.getCustLevelIdName());
                userValues.put("user_currentJob", loginData.getJobtitle());
                userValues.put("user_phone", loginData.getMobile());
                userValues.put("user_timeLogin", loginData.getLoginTime());
                // The butler flag is stored as 1 or 0 rather than as a boolean.
                if (loginData.isIsPossessButler()) {
                    userValues.put("user_isHasButler", 1);//是否拥有管家
                } else {
                    userValues.put("user_isHasButler", 0);
                }

                //从个人信息的返回数据，为个人信息数据
                if (jObject.has("HeadIcon")) {
                    String headIcon = jObject.getString("HeadIcon");
                    userValues.put("user_pic", headIcon == null || TextUtils.isEmpty(headIcon) ? "" : headIcon);
                }
                if (jObject.has("RealName")) {
                    String realName = jObject.getString("RealName");
                    userValues.put("user_fullname", realName == null || TextUtils.isEmpty(realName) ? "" : realName);
                }

                if (jObject.has("NickName")) {
                    String nickName = jObject.getString("NickName");
                    userValues.put("user_nickname", nickName == null || TextUtils.isEmpty(nickName) ? "" : nickName);
                }
                if (jObject.has("Gender")) {
                    String sex = jObject.getString("Gender");
                    userValues.put("user_sex", sex == null || TextUtils.isEmpty(sex) ? "" : sex);
                }
                if (jObject.has("Birthday")) {
                    String birthDay = jObject.getString("Birthday");
                    userValues.put("user_birthday", birthDay == null || TextUtils.isEmpty(birthDay) ? "" : birthDay);
                }
                if (jObject.has("Iscertification")) {
                    // getInt throws JSONException when "Iscertification" is not numeric; the catch
                    // below then prints it, nothing is saved and onLoginSuccess does not run.
                    userValues.put("certification", jObject.getInt("Iscertification"));
                }
                // Marks this saved row with user_lastLogin set to 1.
                userValues.put("user_lastLogin", 1);
                new UserDao(appContext).saveUser(UserDao.TABLE_USER, userValues);

                // Posting through the pool and back with runOnUiThread makes onLoginSuccess run on
                // the main thread after this callback returns.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onLoginSuccess();//登录成功操作
                            }
                        });
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Copies only keys that are present and non-empty into a ContentValues set, and also keeps
     * fullName, nickname and headImage in fields. Birthdays are parsed as yyyy-MM-dd and written
     * in the same pattern, while expiry dates are parsed as yyyy/MM/dd and written as yyyy-MM-dd.
     */
    private void saveRegisterInfo(JSONObject subObject) {
        if (subObject != null) {
            try {
                ContentValues userValues = new ContentValues();
                if (subObject.has("uid") && !TextUtils.isEmpty(subObject.getString("uid"))) {
                    userValues.put("user_id", subObject.getString("uid"));
                }
                if (subObject.has("key") && !TextUtils.isEmpty(subObject.getString("key"))) {
                    userValues.put("user_key", subObject.getString("key"));
                }
                if (subObject.has("userName") && !TextUtils.isEmpty(subObject.getString("userName"))) {
                    userValues.put("user_name", subObject.getString("userName"));
                }
                if (subObject.has("birthday") && !TextUtils.isEmpty(subObject.getString("birthday"))) {
                    userValues.put("user_birthday", StringUtils.formatDate(StringUtils.parseDate(subObject.getString("birthday"), "yyyy-MM-dd"), "yyyy-MM-dd"));
                }
                if (subObject.has("fullName") && !TextUtils.isEmpty(subObject.getString("fullName"))) {
                    userValues.put("user_fullname", subObject.getString("fullName"));
                    fullName = subObject.getString("fullName");
                }
                if (subObject.has("cardId") && !TextUtils.isEmpty(subObject.getString("cardId"))) {
                    userValues.put("user_cardid", subObject.getString("cardId"));
                }
                if (subObject.has("nickname") && !TextUtils.isEmpty(subObject.getString("nickname"))) {
                    userValues.put("user_nickname", subObject.getString("nickname"));
                    nickname = subObject.getString("nickname");
                }
                if (subObject.has("mobile") && !TextUtils.isEmpty(subObject.getString("mobile"))) {
                    userValues.put("user_phone", subObject.getString("mobile"));
                }
                if (subObject.has("email") && !TextUtils.isEmpty(subObject.getString("email"))) {
                    userValues.put("user_email", subObject.getString("email"));
                }
                if (subObject.has("sex") && !TextUtils.isEmpty(subObject.getString("sex"))) {
                    userValues.put("user_sex", subObject.getString("sex"));
                }
                if (subObject.has("image") && !TextUtils.isEmpty(subObject.getString("image"))) {
                    userValues.put("user_pic", subObject.getString("image"));
                    headImage = subObject.getString("image");
                }
                if (subObject.has("assetsInfo") && !TextUtils.isEmpty(subObject.getString("assetsInfo"))) {
                    userValues.put("user_assetsInfo", subObject.getString("assetsInfo"));
                }
                if (subObject.has("currentJob") && !TextUtils.isEmpty(subObject.getString("currentJob"))) {
                    userValues.put("user_currentJob", subObject.getString("currentJob"));
                }
                if (subObject.has("isLegalPerson") && !TextUtils.isEmpty(subObject.getString("isLegalPerson"))) {
                    userValues.put("user_isLegalPerson", subObject.getString("isLegalPerson"));
                }
                if (subObject.has("isStockHolder") && !TextUtils.isEmpty(subObject.getString("isStockHolder"))) {
                    userValues.put("user_isStockHolder", subObject.getString("isStockHolder"));
                }
                if (subObject.has("vipLevel") && !TextUtils.isEmpty(subObject.getString("vipLevel"))) {// 会员级别
                    int accountLevel = subObject.getInt("vipLevel");
                    // Negative levels are clamped, so -1 is stored as 0.
                    if (accountLevel < 0) {
                        accountLevel = 0;
                    }
                    userValues.put("user_tempInt1", accountLevel);
                }
                if (subObject.has("certification") && !TextUtils.isEmpty(subObject.getString("certification"))) {
                    userValues.put("certification", subObject.getInt("certification"));
                }

                if (subObject.has("vipLevelName") && !TextUtils.isEmpty(subObject.getString("vipLevelName"))) {
                    userValues.put("user_tempStr1", subObject.getString("vipLevelName"));//级别名称
                }
                if (subObject.has("area") && !TextUtils.isEmpty(subObject.getString("area"))) {
                    userValues.put("user_tempStr2", subObject.getString("area"));//会员所属地区
                }

                if (subObject.has("familyVipLevel") && !TextUtils.isEmpty(subObject.getString("familyVipLevel"))) {
                    userValues.put("user_tempInt2", subObject.getInt("familyVipLevel"));
                }

                if (subObject.has("expired") && !TextUtils.isEmpty(subObject.getString("expired"))) {
                    userValues.put("user_vipexpired", StringUtils.formatDate(StringUtils.parseDate(subObject.getString("expired"), "yyyy/MM/dd"), "yyyy-MM-dd"));
                }

                userValues.put("user_lastLogin", 1);

                ToastUtil.show("注册成功！");
                storeUserData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示加载框，并按用户ID交给 DbUtils 处理
     */
    private void storeUserData() {
        // Shows the shared dialog only if it is not already showing, then hands userId to DbUtils
        // for both loads, so userId must already be set.
        if (loadingDialog53 != null && !loadingDialog53.isShowing()) {
            loadingShown = true;
            loadingDialog53.show();
        }
        DbUtils.loadUserAccount(userId);
        DbUtils.loadUserDetails(userId);
    }

    private void sendRefreshBroadcasts() {
        // Sends two broadcasts, each carrying a true boolean extra under its own key.
        Intent friendIntent = new Intent("aibici.broadcast.refreshuserfriend");
        friendIntent.putExtra("isRefreshUserFriend", true);
        this.sendBroadcast(friendIntent);

        Intent otherIntent = new Intent("aibici.broadcast.memberinfo");
        otherIntent.putExtra("isRefreshOther", true);
        this.sendBroadcast(otherIntent);
    }

    //登录成功后的操作
    private void onLoginSuccess() {
        // Relies on loginData from login and on userId from saveUserInfo, both set before this
        // runs.
        ToastUtil.show(R.string.login_str_success);
        //修改全局 登录成功的状态
        MyAppLication.getInstance().setLoggedIn(true);
        //个人信息登陆接口返回的参数更新到 MyAppLication
        MyAppLication.getInstance().setChannel(loginData.getLoginToken());
        MyAppLication.getInstance().setSessionKey(userId);
        MyAppLication.getInstance().setAccountName(userKey);

        //保存登陆成功后的数据，不用重新登陆。
        SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Phone and password are stored encrypted with AesCrypto, while the token, uid and key are
        // stored as plain text; commit writes synchronously before the main screen starts.
        editor.putString("userName", AesCrypto.encrypt(phone));
        editor.putString("password", AesCrypto.encrypt(password));
        editor.putString("token", loginData.getLoginToken());
        editor.putString("uid", userId);
        editor.putString("key", userKey);
        editor.putBoolean("isLogin", true);
        editor.commit();

        startActivity(new Intent(activity, MainTabActivity.class));
        activity.finish();
        activity.finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev)) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // view is non-null here, because isOutsideEditText returns false for null.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            ret = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
        }
        return ret;
    }

    /**
     * Returns false for null or non-EditText views, so only a focused EditText can trigger hiding.
     * Bounds use screen coordinates against raw touch coordinates with strict comparisons, so an
     * edge counts as outside: for left 100 and width 200, rawX 150 is inside and rawX 300 is
     * outside.
     */
    public boolean isOutsideEditText(View view, MotionEvent event) {
        boolean outside = false;
        if (view != null && view instanceof EditText) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            outside = !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return outside;
    }


}
