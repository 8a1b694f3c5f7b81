/*
 * Drives the login screen, where a phone number and password, or a WeChat authorization through
 * the Umeng share API, lead into loginByPassword, which posts a JSON body to userApi.login. On the
 * reply, an unbound WeChat user is sent to UserRegisterActivity; otherwise the code stores the
 * token, rebinds the push alias and calls fetchUserInfo. fetchUserInfo passes the profile to
 * saveUserInfo, which writes the local user table and then calls onLoginSuccess. onLoginSuccess
 * saves the session into the "user_info" preferences and either opens MainTabActivity or returns
 * RESULT_OK. A second path, tag-based and built on the Volley callback in requestCallback, handles
 * replies for the "login", "GetUserHKInfo" and "UserUpdateInfo" tags and also ends in
 * onLoginSuccess. Fields such as mobile, password, wxOpenId, loginData, uid and userKey carry
 * state from one step to the next, so their order of assignment matters.
 */
package com.demo.aibici.activity.userlogin;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.LoginModel;
import com.demo.aibici.model.LoginParamsModel;
import com.demo.aibici.myview.dialog.ImageTextDialogBuilder;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.crypto.AesCrypto;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.screen.ScreenInfo;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：用户登录页面
 */
public class UserLoginActivity extends MyBaseActivity {
    /**
     * Request tags that requestCallback.onSuccess switches on; onDestroy cancels queued requests
     * carrying loginTag and updateInfoTag.
     */
    private final String loginTag = "login";
    private final String hkInfoTag = "GetUserHKInfo";
    private final String updateInfoTag = "UserUpdateInfo";
    /**
     * Views bound in initView; initData attaches their click listeners, so initView must run
     * before initData, as onCreate does.
     */
    public ImageView nameIcon = null;
    public EditText nameInput = null;
    public ImageView pwdIcon = null;
    public EditText pwdInput = null;
    public Button loginButton = null;
    public LinearLayout registerLayout = null;
    public TextView registerText = null;
    public LinearLayout findPwdLayout = null;
    public TextView findPwdText = null;
    private ImageView weixinLoginIcon;
    /**
     * Built and initialised with appContext and activity in loadData; nothing else in this class
     * reads it afterwards.
     */
    private ScreenInfo sessionInitializer = null;
    /**
     * Data of the last successful login reply; saveUserInfo needs it non-null, and onLoginSuccess
     * reads its login token twice, so it must be set before that step.
     */
    private LoginModel.DataBean loginData;
    /**
     * Created once in loadData and shared by the WeChat auth listener, the Volley callbacks and
     * every Rx request, which all receive this same dialog.
     */
    private WaitingDialog loadingPopup = null;//加载
    private HttpUtils requestCallback = null;
    private String apiUrl = null;
    /**
     * Credentials read from the inputs with all spaces removed on each button click;
     * onLoginSuccess stores them encrypted.
     */
    private String mobile = "";
    private String password = "";
    /**
     * Session identifiers set by saveLoginData or saveUserInfo; onLoginSuccess copies uid into the
     * session key and userKey into the account name.
     */
    private String uid = "";
    private String userKey = "";
    private String nickname = "";
    private String fullName = "";
    private String headImage = "";
    /**
     * Pending appellation read from the "userNamed" preferences; when non-empty, the GetUserHKInfo
     * reply goes on to requestUpdateAppellation, and saveLoginData prefers it over the server's
     * value.
     */
    private String userNamed;
    /**
     * Read from the "isToMain" extra, or replaced by a child's result; it decides whether leaving
     * opens MainTabActivity or returns RESULT_OK.
     */
    private boolean toMain = false;
    /**
     * Read from the "isInvalid" extra; when true, loadData shows the signed-in-elsewhere warning.
     */
    private boolean sessionInvalid = false;
    private boolean loadingCancelled = false;
    /**
     * Read from the "ClientId" preferences with "" as default; requestLogin sends it as
     * appClientId only when it is non-empty.
     */
    private String clientId = "";
    private int isHk = 0;
    /**
     * WeChat profile fields filled by authListener; a non-empty wxOpenId marks a login as
     * WeChat-based, and both the password button and onDestroy clear it.
     */
    private String wxOpenId = "";
    private String wxGender = "";
    private String wxScreenName = "";
    private String wxProfileUrl = "";
    /**
     * Preferences holding the pending appellation; kept as a field so the update reply can clear
     * the entry.
     */
    private SharedPreferences userNamedPrefs;
    /**
     * Receives Umeng's WeChat platform-info callbacks; each one checks isFinishing before touching
     * loadingPopup, so it never shows or dismisses the dialog on a closing activity.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (!activity.isFinishing()) {
                if (!loadingPopup.isShowing()) {
                    loadingPopup.show();
                }
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (!activity.isFinishing()) {
                if (loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
            }
            ToastUtil.show("微信授权成功");
            // Only the keys of the returned map are logged, never their values.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                LogUtils.debug(deviceId, entry.getKey());
            }
            // Copies only the keys that are present, with unionid becoming wxOpenId; mobile and
            // password are not reset here, so they still hold their initial empty strings or the
            // values from an earlier button click.
            if (data != null && data.size() > 0) {
                if (data.containsKey("unionid")) wxOpenId = data.get("unionid");
                if (data.containsKey("gender")) wxGender = data.get("gender");
                if (data.containsKey("screen_name")) wxScreenName = data.get("screen_name");
                if (data.containsKey("profile_image_url"))
                    wxProfileUrl = data.get("profile_image_url");
                // The same login call as the password path, now carrying wxOpenId, so handleData
                // can detect an unbound account.
                loginByPassword();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (!activity.isFinishing()) {
                if (loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
            }
            // Failure and cancellation only close the dialog and toast; no field is changed, so
            // wxOpenId keeps any earlier value.
            ToastUtil.show("微信授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (!activity.isFinishing()) {
                if (loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
            }
            ToastUtil.show("取消微信授权");
        }
    };

    /**
     * The order is required: loadData reads extras and creates loadingPopup, setupToolbar builds
     * requestCallback, initView binds views, initListener hides the title's right view, and
     * initData wires clicks on the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.loadData();
        this.setupToolbar();
        this.initView();
        this.initListener();
        this.initData();
    }

    @Override
    protected void initView() {
        // On a left click, when toMain is set, it finishes entries in ActivityStack under
        // this.getClass(), which here is the anonymous TitleBarHolder2 subclass, and opens
        // MainTabActivity; in every case it then finishes this activity.
        TitleBarHolder2 titleHolder = new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                if (toMain) {
                    ActivityStack.getInstance().finishActivity(this.getClass());
                    Intent intent = new Intent(activity, MainTabActivity.class);
                    startActivity(intent);
                }
                activity.finish();
            }

            @Override
            public void onOtherClick() {
            }
        };
        setListener(titleHolder);
        nameIcon = (ImageView) findViewById(R.id.activity_login_iv_input_name);
        nameInput = (EditText) findViewById(R.id.activity_login_edt_input_name);
        pwdIcon = (ImageView) findViewById(R.id.activity_login_iv_input_pwd);
        pwdInput = (EditText) findViewById(R.id.activity_login_edt_input_pwd);
        loginButton = (Button) findViewById(R.id.activity_login_btn_login);
        registerLayout = (LinearLayout) findViewById(R.id.activity_login_ly_register);
        registerText = (TextView) findViewById(R.id.activity_login_tv_register);
        findPwdLayout = (LinearLayout) findViewById(R.id.activity_login_ly_findpwd);
        findPwdText = (TextView) findViewById(R.id.activity_login_tv_findpwd);
        weixinLoginIcon = (ImageView) findViewById(R.id.activity_login_iv_weixin_login);
    }

    @Override
    protected void initData() {
        // Both inputs lose every space before checking, so "12 34" becomes "1234"; an empty field
        // shows str_phone_notnull, and a value that fails StringUtils.isPhoneNumber shows
        // str_input_phone_right.
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = nameInput.getText().toString().replace(" ", "");
                password = pwdInput.getText().toString().replace(" ", "");
                if (!StringUtils.isEmpty(mobile) && !StringUtils.isEmpty(password)) {
                    if (!StringUtils.isPhoneNumber(mobile)) {
                        ToastUtil.show(R.string.str_input_phone_right);
                    } else {
                        // Clears any open id left from an earlier WeChat authorization, so the
                        // request counts as a password login and handleData skips the unbound
                        // check.
                        wxOpenId = "";
                        loginByPassword();
                    }
                } else {
                    ToastUtil.show(R.string.str_phone_notnull);
                }
            }
        });
        // The register layout and its text view each open UserRegisterActivity, so a tap on either
        // one works.
        this.registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserRegisterActivity.class);
                startActivity(intent);
            }
        });
        this.registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserRegisterActivity.class);
                startActivity(intent);
            }
        });
        // The find-password layout and its text view each open UserResetPwdActivity.
        this.findPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserResetPwdActivity.class);
                startActivity(intent);

            }
        });
        this.findPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserResetPwdActivity.class);
                startActivity(intent);
            }
        });

        // Stops with a toast when WeChat is not installed; otherwise it sets
        // isNeedAuthOnGetUserInfo(true) on a fresh UMShareConfig before getPlatformInfo, with
        // every result going to authListener.
        this.weixinLoginIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppInstallUtils.isWeixinInstalled(appContext)) {
                    ToastUtil.show("亲,请先安装微信!");
                } else {
                    UMShareConfig mShareConfig = new UMShareConfig();
                    mShareConfig.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(appContext).setShareConfig(mShareConfig);
                    UMShareAPI.get(appContext).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Hides the title bar's right view, whose onRightClick body is empty.
        titleBarHolder.rightView.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // Both flags default to false when the caller did not pass them.
        Intent intent = this.getIntent();
        this.toMain = intent.getBooleanExtra("isToMain", false);
        this.sessionInvalid = intent.getBooleanExtra("isInvalid", false);
        this.sessionInitializer = new ScreenInfo();
        this.sessionInitializer.init(appContext, activity);
        SharedPreferences share = getSharedPreferences("ClientId", Context.MODE_PRIVATE);
        clientId = share.getString("clientId", "");

        userNamedPrefs = getSharedPreferences("userNamed", Context.MODE_PRIVATE);
        userNamed = userNamedPrefs.getString("userNamed", "");

        // The null check keeps a single dialog for the activity's life; its cancel listener only
        // assigns false to loadingCancelled.
        if (this.loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    loadingCancelled = false;
                }
            });
        }
        // Shown during onCreate, before the views are bound, because it only needs the activity
        // for the dialog.
        if (this.sessionInvalid) {
            this.showRemoteLoginWarning();
        }
    }

    @Override
    protected void setupToolbar() {
        // Builds the Volley callback used by requestLogin, requestHkInfo and
        // requestUpdateAppellation; each reply is routed by its request tag.
        this.requestCallback = new HttpUtils(this.activity) {
            @Override
            public void onSuccess(String tag, Object response) {
                // Closes the dialog before parsing, so every reply, even one that throws later,
                // leaves the dialog closed.
                LogUtils.debug(deviceId, tag + "_" + response.toString());
                if (null != loadingPopup && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                JSONObject json = (JSONObject) response;
                int state = 0;

                try {
                    // "state" is read as a string and parsed; a missing value stays 0 and takes
                    // the default branch, and a non-numeric value throws, which the catch below
                    // absorbs.
                    if (json.has("state")) {
                        state = Integer.parseInt(json.getString("state").toString());
                    }

                    switch (state) {
                        case 1:
                            // A login reply's dataStr is mapped by saveLoginData; without dataStr,
                            // nothing further happens on this tag.
                            if (tag.equals(loginTag)) {
                                if (json.has("dataStr")) {
                                    JSONObject obj = json.getJSONObject("dataStr");
                                    saveLoginData(obj);
                                }
                            } else if (tag.equals(hkInfoTag)) {
                                if (json.has("dataStr")) {
                                    JSONObject obj = json.getJSONObject("dataStr");
                                    if (obj.has("myHKInfo")) {
                                        JSONObject info = obj.getJSONObject("myHKInfo");
                                        if (info.has("uid") && !TextUtils.isEmpty(info.getString("uid"))) {
                                            if (!MyAppLication.getInstance().getPhoneNumber().equals(info.getString("uid"))) {
                                                MyAppLication.getInstance().setPhoneNumber(info.getString("uid"));
                                            }
                                        } else {
                                            MyAppLication.getInstance().setPhoneNumber("");
                                        }
                                    } else {
                                        MyAppLication.getInstance().setPhoneNumber("");
                                    }
                                }
                                // A pending appellation adds one more request before success;
                                // otherwise the login completes here.
                                if (!TextUtils.isEmpty(userNamed)) {
                                    requestUpdateAppellation();
                                } else {
                                    onLoginSuccess();
                                }

                            } else if (tag.equals(updateInfoTag)) {
                                // commit writes synchronously, so the pending appellation is
                                // cleared before onLoginSuccess finishes the activity.
                                userNamedPrefs.edit().putString("userNamed", "").commit();
                                onLoginSuccess();
                            }
                            break;

                        // Any state other than 1 that carries a message is shown as wrong
                        // credentials, and the user is logged out in "user_info" by clearing uid
                        // and key and setting isLogin false; a reply without a message changes
                        // nothing.
                        default:
                            if (json.has("message")) {
                                ToastUtil.show("账号或密码错误");
                                SharedPreferences pref = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("uid", "");
                                editor.putString("key", "");
                                editor.putBoolean("isLogin", false);
                                editor.commit();// 提交保存
                            }
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Network failures close the dialog and show the text NetErrorMessages derives from
            // the Volley error.
            @Override
            public void onError(String tag, VolleyError error) {
                if (null != loadingPopup && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                String errormsg = NetErrorMessages.getErrorMessage(error, appContext);
                ToastUtil.show(errormsg);
            }
        };
    }

    //根据用户账号密码登录
    private void loginByPassword() {
        // Serialises mobile, password and wxOpenId with Gson into a UTF-8 JSON body; the
        // transformer and ProgressSubscriber both receive loadingPopup.
        LoginParamsModel loginParamsModel = new LoginParamsModel();
        loginParamsModel.setMobile(mobile);
        loginParamsModel.setPassword(password);
        loginParamsModel.setWxOpenId(wxOpenId);
        String loginParams = new Gson().toJson(loginParamsModel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginParams);
        userApi.login(requestBody)
                .compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String loginResultJson) {
                        LogUtils.debug(deviceId, "登陆成功");
                        // Only for WeChat logins: when the reply's Info equals "Unbound", the
                        // WeChat profile and toMain go to UserRegisterActivity under request code
                        // 61712, and processing stops here until onActivityResult.
                        if (!TextUtils.isEmpty(wxOpenId)) {
                            try {
                                JSONObject js = new JSONObject(loginResultJson);
                                if (js != null && js.has("Info") && TextUtils.equals(js.getString("Info"), "Unbound")) {
                                    Intent intent = new Intent(appContext, UserRegisterActivity.class);
                                    intent.putExtra("tomain", toMain);
                                    intent.putExtra("wxOpenId", wxOpenId);
                                    intent.putExtra("wxUserGender", wxGender);
                                    intent.putExtra("wxUserScreenName", wxScreenName);
                                    intent.putExtra("wxUserProUrl", wxProfileUrl);
                                    startActivityForResult(intent, 61712);
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A null model or null data means failure and shows a toast; nothing is
                        // stored in that case.
                        LoginModel loginResult = GsonUtils.fromJson(loginResultJson, LoginModel.class);
                        if (loginResult != null && loginResult.getData() != null) {
                            LogUtils.debug(deviceId, "登陆成功，解析后的数据：" + loginResult.getData().toString());
                            loginData = loginResult.getData();
                            if (loginData != null) {
                                // The push alias is the uid with every dash removed, so "ab-cd"
                                // becomes "abcd"; it is unbound now, and the bind is posted back
                                // to the UI thread after the 6 * 1000 delay given to ThreadPool.
                                String user_id = loginData.getUid();
                                String aliasNamed = user_id;
                                if (user_id.contains("-")) aliasNamed = user_id.replace("-", "");
                                boolean b = PushManager.getInstance().unBindAlias(appContext, aliasNamed, false);
                                LogUtils.debug(deviceId, b ? "个推别名解绑成功!" : "个推别名解绑失败!");
                                final String temp = aliasNamed;
                                ThreadPool.scheduleDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean c = PushManager.getInstance().bindAlias(appContext, temp);
                                                LogUtils.debug(deviceId, c ? "个推别名绑定成功!" : "个推别名绑定失败!");
                                            }
                                        });

                                    }
                                }, 6 * 1000);
                                // The token is stored before fetchUserInfo, so the profile request
                                // made next already finds the new token.
                                MyAppLication.getInstance().setChannel(loginData.getLoginToken());
                                getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("token", loginData.getLoginToken()).commit(); // the request header reads it (getUserToken)
                                MyAppLication.getInstance().setClientToken(user_id);
                                fetchUserInfo();//获取用户信息
                            }
                        } else {
                            ToastUtil.show("登陆失败，请重新登陆！");
                        }
                    }
                });
    }

    //根据token获取用户个人信息
    private void fetchUserInfo() {
        // Passes the "Data" object to saveUserInfo; a reply without Data, or one that fails to
        // parse, ends the chain without reaching onLoginSuccess.
        userApi.getCustomerInfo()
                .compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String userInfoResultJson) {
                        LogUtils.debug(deviceId, "获取个人信息成功：" + userInfoResultJson);
                        try {
                            JSONObject json = new JSONObject(userInfoResultJson);
                            if (json.has("Data")) {
                                JSONObject obj = json.getJSONObject("Data");
                                saveUserInfo(obj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Shows the dialog, then queues a Volley request under loginTag with userName, pwd and, only
     * when known, appClientId; the reply reaches saveLoginData through requestCallback.
     */
    private void requestLogin() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }
        this.apiUrl = ApiConfig.apiHost + ApiConfig.loginPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userName", this.mobile);
        params.put("pwd", this.password);
        if (!TextUtils.isEmpty(clientId)) {
            params.put("appClientId", clientId);
        }
        MyAppLication.getInstance().addToRequestQueue(this.requestCallback.buildRequest(loginTag, this.apiUrl, params));
    }

    /**
     * uid and key come from the application's session key and account name, which onLoginSuccess
     * sets from uid and userKey.
     */
    private void requestHkInfo() {
        this.apiUrl = ApiConfig.apiHost + ApiConfig.userHkInfoPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        MyAppLication.getInstance().addToRequestQueue(this.requestCallback.buildRequest(hkInfoTag, this.apiUrl, params));
    }

    /**
     * Queued with updateInfoTag both as the reply tag and as the queue tag, which lets onDestroy
     * cancel it.
     */
    private void requestUpdateAppellation() {
        this.apiUrl = ApiConfig.apiHost + ApiConfig.updateUserInfoPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("appellation", userNamed);
        MyAppLication.getInstance().addToRequestQueue(this.requestCallback.buildRequest(updateInfoTag, this.apiUrl, params), updateInfoTag);
    }

    /**
     * Merges loginData fields with the profile object into one user row; both must be non-null,
     * otherwise only a debug line is written.
     */
    private void saveUserInfo(JSONObject obj) {
        if (loginData != null && obj != null) {
            try {
                ContentValues values = new ContentValues();
                // uid is taken from loginData because onLoginSuccess stores it as the session key;
                // userKey is not set on this path.
                uid = loginData.getUid();
                Logger.debug("用户ID-----------" + uid);
                values.put("user_id", uid);
                values.put("user_tempInt1", loginData.getCustDegreeId());//vip等级
                values.put("user_vipexpired", loginData.getVipEndDate());//vip 过期时间
                values.put("user_tempStr1", loginData.getCustLevelIdName());//vip 等级名
                values.put("user_currentJob", loginData.getJobtitle());//放用户职位
                values.put("user_phone", loginData.getMobile());//放用户
                // The phone number is also kept in SharedPreferenceStore, outside the user table.
                SharedPreferenceStore.getInstance(appContext).putValue("user_phone", loginData.getMobile());
                values.put("user_timeLogin", loginData.getLoginTime());

                // The butler flag is stored as 1 for true and 0 for false.
                values.put("user_isHasButler", loginData.isIsPossessButler() ? 1 : 0);//管家

                // Each profile string is written only when its key exists; a present but empty
                // value is written as "".
                if (obj.has("HeadIcon")) {
                    String user_pic = obj.getString("HeadIcon");
                    values.put("user_pic", user_pic != null && !TextUtils.isEmpty(user_pic) ? user_pic : "");//头像
                }
                if (obj.has("RealName")) {
                    String user_fullname = obj.getString("RealName");
                    values.put("user_fullname", user_fullname != null && !TextUtils.isEmpty(user_fullname) ? user_fullname : "");//实名
                }
                if (obj.has("NickName")) {
                    String user_nickname = obj.getString("NickName");
                    values.put("user_nickname", user_nickname != null && !TextUtils.isEmpty(user_nickname) ? user_nickname : "");//用户昵称
                }
                if (obj.has("Gender")) {
                    String user_sex = obj.getString("Gender");
                    values.put("user_sex", user_sex != null && !TextUtils.isEmpty(user_sex) ? user_sex : "");//用户性别
                }
                if (obj.has("Birthday")) {
                    String user_birthday = obj.getString("Birthday");
                    values.put("user_birthday", user_birthday != null && !TextUtils.isEmpty(user_birthday) ? user_birthday : "");//用户生日
                }
                // getInt throws JSONException for a non-numeric value, which jumps to the catch
                // and skips both the save and the success step.
                if (obj.has("Iscertification")) {
                    values.put("certification", obj.getInt("Iscertification"));// 是否认证
                }

                // Marks this row as the last logged-in user; the same marker is set in
                // saveLoginData.
                values.put("user_lastLogin", 1);// 1代表最后登录的用户
                new UserDao(appContext).saveUser(UserDao.TABLE_USER, values);
                // onLoginSuccess runs on the UI thread after a hop through the pool, so it runs
                // after this method has returned and the row has been saved.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onLoginSuccess();
                            }
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.debug(deviceId, "用户信息存入数据库失败！");
        }
    }

    /**
     * Maps the login reply's dataStr to user-table column names, copying each key only when
     * present and non-empty, and keeps uid, userKey, fullName, nickname, headImage and isHk for
     * later steps.
     */
    private void saveLoginData(JSONObject obj) {
        if (obj != null) {
            try {
                ContentValues values = new ContentValues();
                if (obj.has("uid") && !TextUtils.isEmpty(obj.getString("uid"))) {
                    values.put("user_id", obj.getString("uid"));
                    uid = obj.getString("uid").toString();
                }
                if (obj.has("key") && !TextUtils.isEmpty(obj.getString("key"))) {
                    values.put("user_key", obj.getString("key"));
                    userKey = obj.getString("key").toString();
                }
                if (obj.has("user_name") && !TextUtils.isEmpty(obj.getString("userName"))) {
                    values.put("user_name", obj.getString("userName"));
                }
                if (obj.has("birthday") && !TextUtils.isEmpty(obj.getString("birthday"))) {
                    // The birthday is parsed as yyyy-MM-dd and formatted back in the same pattern.
                    values.put("user_birthday", StringUtils.formatDate(StringUtils.parseDate(obj.getString("birthday"), "yyyy-MM-dd"), "yyyy-MM-dd"));
                }
                if (obj.has("fullName") && !TextUtils.isEmpty(obj.getString("fullName"))) {
                    values.put("user_fullname", obj.getString("fullName"));
                    fullName = obj.getString("fullName");
                }
                if (obj.has("cardId") && !TextUtils.isEmpty(obj.getString("cardId"))) {
                    values.put("user_cardid", obj.getString("cardId"));
                }
                if (obj.has("nickname") && !TextUtils.isEmpty(obj.getString("nickname"))) {
                    values.put("user_nickname", obj.getString("nickname"));
                    nickname = obj.getString("nickname");
                }
                if (obj.has("mobile") && !TextUtils.isEmpty(obj.getString("mobile"))) {
                    values.put("user_phone", obj.getString("mobile"));
                }
                if (obj.has("email") && !TextUtils.isEmpty(obj.getString("email"))) {
                    values.put("user_email", obj.getString("email"));
                }
                if (obj.has("sex") && !TextUtils.isEmpty(obj.getString("sex"))) {
                    values.put("user_sex", obj.getString("sex"));
                }
                if (obj.has("image") && !TextUtils.isEmpty(obj.getString("image"))) {
                    values.put("user_pic", obj.getString("image"));
                    headImage = obj.getString("image");
                }
                if (obj.has("assetsInfo") && !TextUtils.isEmpty(obj.getString("assetsInfo"))) {
                    values.put("user_assetsInfo", obj.getString("assetsInfo"));
                }
                if (obj.has("currentJob") && !TextUtils.isEmpty(obj.getString("currentJob"))) {
                    values.put("user_currentJob", obj.getString("currentJob"));
                }
                if (obj.has("isLegalPerson") && !TextUtils.isEmpty(obj.getString("isLegalPerson"))) {
                    values.put("user_isLegalPerson", obj.getString("isLegalPerson"));
                }
                if (obj.has("isStockHolder") && !TextUtils.isEmpty(obj.getString("isStockHolder"))) {
                    values.put("user_isStockHolder", obj.getString("isStockHolder"));
                }
                if (obj.has("vipLevel") && !TextUtils.isEmpty(obj.getString("vipLevel"))) {
                    // A negative VIP level is clamped to 0, so -3 is stored as 0.
                    int vipLevel = obj.getInt("vipLevel");
                    if (vipLevel < 0) {
                        vipLevel = 0;
                    }
                    values.put("user_tempInt1", vipLevel);
                }
                if (obj.has("certification") && !TextUtils.isEmpty(obj.getString("certification"))) {
                    values.put("certification", obj.getInt("certification"));// 是否认证
                }

                if (obj.has("vipLevelName") && !TextUtils.isEmpty(obj.getString("vipLevelName"))) {
                    values.put("user_tempStr1", obj.getString("vipLevelName"));
                }
                if (obj.has("area") && !TextUtils.isEmpty(obj.getString("area"))) {
                    values.put("user_tempStr2", obj.getString("area"));
                }
                if (obj.has("familyVipLevel") && !TextUtils.isEmpty(obj.getString("familyVipLevel"))) {
                    values.put("user_tempInt2", obj.getInt("familyVipLevel"));
                }
                if (obj.has("appClientId") && !TextUtils.isEmpty(obj.getString("appClientId"))) {
                    values.put("user_tempStr3", obj.getString("appClientId"));
                }

                // The expiry date is read in yyyy/MM/dd form and written as yyyy-MM-dd.
                if (obj.has("expired") && !TextUtils.isEmpty(obj.getString("expired"))) {
                    values.put("user_vipexpired", StringUtils.formatDate(StringUtils.parseDate(obj.getString("expired"), "yyyy/MM/dd"), "yyyy-MM-dd"));
                }

                // getInt throws for a non-numeric isHk, which jumps to the catch and skips the
                // broadcast below.
                if (obj.has("isHk") && !TextUtils.isEmpty(obj.getInt("isHk") + "")) {

                    values.put("user_isHk", obj.getInt("isHk"));
                    isHk = obj.getInt("isHk");
                }

                // A locally pending userNamed wins over the server's appellation; with neither
                // present, user_named is left out.
                if (obj.has("appellation")) {
                    if (!TextUtils.isEmpty(userNamed)) {
                        values.put("user_named", userNamed);
                    } else {
                        values.put("user_named", obj.getString("appellation"));
                    }
                } else {
                    if (!TextUtils.isEmpty(userNamed)) {
                        values.put("user_named", userNamed);
                    }
                }

                values.put("user_lastLogin", 1);// 1代表最后登录的用户
                ThreadPool.executeOnSingleThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // 告诉所有的页面做刷新哦
                Intent intent = new Intent("aibici.broadcast.memberinfo");
                // The refresh broadcast goes out only if every field above parsed without an
                // exception.
                intent.putExtra("isRefreshOther", true);
                sendBroadcast(intent);
                onUserDataSaved();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onUserDataSaved() {
    }

    @Override
    protected void refreshUi() {

    }

    /**
     * Sends the friend-list refresh broadcast with isRefreshUserFriend set to true.
     */
    private void sendRefreshFriendBroadcast() {
        Intent intentcc = new Intent("aibici.broadcast.refreshuserfriend");
        intentcc.putExtra("isRefreshUserFriend", true);
        sendBroadcast(intentcc);
    }

    /**
     * Requires loginData to be non-null, since it reads the login token for both the application
     * channel and the preferences.
     */
    private void onLoginSuccess() {
        ToastUtil.show(R.string.login_str_success);
        // Once this flag is set, onKeyDown stops redirecting back presses to MainTabActivity.
        MyAppLication.getInstance().setFlagFour(true);
        MyAppLication.getInstance().setChannel(loginData.getLoginToken());
        MyAppLication.getInstance().setSessionKey(uid);
        MyAppLication.getInstance().setAccountName(userKey);
        SharedPreferences pref = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // mobile, password and wxOpenId pass through AesCrypto.encrypt; token, uid and key are
        // written unchanged, and commit makes the write synchronous before the activity finishes.
        editor.putString("userName", AesCrypto.encrypt(mobile));
        editor.putString("password", AesCrypto.encrypt(password));
        editor.putString("wxOpenId", AesCrypto.encrypt(wxOpenId));
        editor.putString("token", loginData.getLoginToken());
        editor.putString("uid", uid);
        editor.putString("key", userKey);
        editor.putBoolean("isLogin", true);
        editor.commit();// 提交保存
        // Resets the stored user identity and the application's pending count to 0 for the new
        // session.
        SharedPreferences userIdentity = getSharedPreferences("userIdentitySp", Context.MODE_PRIVATE);
        userIdentity.edit().putInt("userIdentitySp", 0).commit();
        MyAppLication.getInstance().setPendingCount(0);
        // This activity always finishes; it either opens MainTabActivity or hands RESULT_OK back
        // to its caller.
        if (this.toMain) {
            startActivity(new Intent(activity, MainTabActivity.class));
        } else {
            setResult(RESULT_OK);
        }
        activity.finish();
    }

    /**
     * Shows a one-button warning that the account was signed in on another device; it is skipped
     * while finishing, and any exception skips setInitialized(true).
     */
    private void showRemoteLoginWarning() {
        LogUtils.debug(deviceId, "异地登录检测");
        if (!this.activity.isFinishing()) {
            try {
                new ImageTextDialogBuilder(activity) {
                    @Override
                    public ImageTextDialogBuilder.ImageTextDialogData createData() {
                        ImageTextDialogBuilder.ImageTextDialogData data = new ImageTextDialogBuilder.ImageTextDialogData();
                        data.imageResId = R.drawable.icon_hk_pic2;
                        data.title = "登录异常！";
                        data.content = "您的账号在其他设备登录，\n如果不是本人操作，\n请及时修改密码！";
                        data.positiveText = "重新登录";
                        return data;
                    }
                }.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
                MyAppLication.getInstance().setInitialized(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only RESULT_OK with request code 61702 or 61712 is handled; the child may override toMain
     * through an isToMain extra, and then this activity leaves the same way onLoginSuccess does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 61702:
                case 61712:
                    if (null != data && data.hasExtra("isToMain")) {
                        this.toMain = data.getBooleanExtra("isToMain", false);
                    }

                    if (toMain) {
                        startActivity(new Intent(activity, MainTabActivity.class));
                    } else {
                        setResult(RESULT_OK);
                    }
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * Until setFlagFour(true) runs, a back press with toMain set finishes this class's
     * ActivityStack entries and opens MainTabActivity; the default key handling still runs
     * afterwards in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (MyAppLication.getInstance().isFlagFour()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && this.toMain) {
            ActivityStack.getInstance().finishActivity(this.getClass());
            startActivity(new Intent(activity, MainTabActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the WeChat profile and cancels queued requests under the login and update tags.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.wxOpenId = "";
        this.wxGender = "";
        this.wxScreenName = "";
        this.wxProfileUrl = "";
        MyAppLication.getInstance().cancelRequests(this.loginTag);
        MyAppLication.getInstance().cancelRequests(this.updateInfoTag);
    }

    /**
     * On ACTION_DOWN it hides the keyboard when the focused EditText was touched outside its
     * bounds, then dispatches normally; other actions go to the window first and fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//dispatchTouchEvent在最上层View获取到触摸事件,能获取到当前的焦点

            if (isTouchOutsideEditText(v, ev)) {//判断是否点击在输入框外
                Context context = this.appContext;
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);

                if (inputMethodManager != null) {
                    // v is non-null here, because isTouchOutsideEditText returns true only for a
                    // non-null EditText.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);//关闭系统的输入法
                }
            }

            ret = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }

        return ret;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle using strict bounds, so
     * with left 0 and width 100, rawX 50 is inside while 0 or 100 is outside; a null or
     * non-EditText view gives false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean isOusideEditText = false;

        if (v != null && v instanceof EditText) {
            int[] point = {0, 0};

            v.getLocationOnScreen(point);

            int left = point[0];
            int top = point[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom) {
                isOusideEditText = false;
            } else {
                isOusideEditText = true;
            }

            return isOusideEditText;
        }

        return isOusideEditText;
    }
}
