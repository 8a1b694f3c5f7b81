/*
 * Runs phone-number registration or binding: the user enters a phone number, asks for an SMS code,
 * then submits the code together with any wxOpenId profile extras that came in the launching
 * Intent. If the server answers that the account is Bound, the activity logs in by wxOpenId,
 * stores the token, fetches the customer profile, writes it to the local user table and records
 * the login in SharedPreferences. Otherwise it starts UserSetRegisterInfoActivity and waits for
 * its result. The toMain flag, read from the Intent and possibly replaced by that result, decides
 * on each exit whether MainTabActivity is started or the activity simply finishes. The fields
 * phone, validateCode, userData and uid carry values between the chained network callbacks.
 */
package com.demo.aibici.activity.userlogin;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.LoginModel;
import com.demo.aibici.model.LoginParamsModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.crypto.AesCrypto;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterActivity extends MyBaseActivity {

    @BindView(R.id.activity_register_btn_next)
    Button mBtnNext;

    @BindView(R.id.activity_register_input_phonenumb)
    EditText mEdtInputPhone;

    @BindView(R.id.activity_register_input_recommend)
    EditText mEdtValidateCode;

    @BindView(R.id.activity_register_new_tv_hint)
    TextView mTvHint;

    @BindView(R.id.activity_register_new_tv_send_sms_code)
    TextView mTvSendSmsCode;

    /**
     * When true, the title-bar back button, the hardware back key, a successful login and an OK
     * result from the info screen all start MainTabActivity. When false, the activity finishes
     * instead, and returns RESULT_OK after a successful login or info step.
     */
    private boolean toMain = false;

    /**
     * Created once in loadData and passed to every request, so all network calls share one waiting
     * dialog.
     */
    private WaitingDialog loadingDialog51 = null;

    /**
     * Rewritten from the phone field, with spaces removed, each time either button is clicked; the
     * requests read this field rather than the input view.
     */
    private String phone = null;
    /**
     * Chosen in initListener: 0 when no wxOpenId was supplied and 1 when one was. It is sent to
     * checkCustomerInfo when the SMS code is requested.
     */
    private int registerMode = 0;// 默认为注册模式
    private String validateCode = "";

    /**
     * Filled in saveUserToDb and read by onLoginSuccess for the session key and the stored uid;
     * the login callback uses a local variable of the same name instead.
     */
    private String uid = "";
    /**
     * These profile fields default to empty strings, so without Intent extras registerUser
     * receives "" for each and registerMode stays 0.
     */
    private String wxOpenId = "";
    private String wxUserGender = "";
    private String wxUserScreenName = "";
    private String wxUserProUrl = "";
    /**
     * Set by the login response; saveUserToDb checks it for null, and onLoginSuccess dereferences
     * it, so it must be set before the save step runs.
     */
    private LoginModel.DataBean userData;
    /**
     * Holds the running countdown so a new SMS request and onDestroy can cancel it.
     */
    private SmsCountDownTimer smsTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        ButterKnife.bind(this);
        // loadData must run before initListener, because initListener picks the mode and title
        // from the wxOpenId that loadData reads.
        loadData();
        initView();
        setupToolbar();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                // Back from the title bar follows the same toMain rule as the hardware back key.
                if (toMain) {
                    Intent intentTo = new Intent(activity, MainTabActivity.class);
                    startActivity(intentTo);
                } else {
                    finish();
                }
            }

            @Override
            public void onOtherClick() {

            }
        });
    }

    @Override
    protected void initData() {
        mTvSendSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped before validation, so "138 0013 8000" is checked as
                // "13800138000". An empty number and an invalid number show the same toast.
                phone = mEdtInputPhone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(R.string.str_input_phone_right);
                } else {
                    //手机号码
                    if (!StringUtils.isPhoneNumber(phone)) {
                        ToastUtil.show(R.string.str_input_phone_right);
                    } else {
                        requestSmsCode();
                    }
                }
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = mEdtInputPhone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(R.string.str_input_phone_right);
                } else {
                    //手机号码
                    if (!StringUtils.isPhoneNumber(phone)) {
                        ToastUtil.show(R.string.str_input_phone_right);
                    } else {
                        // The code is only read once the phone number has passed both checks. A
                        // blank code, such as one made only of spaces, stops here with a toast.
                        validateCode = mEdtValidateCode.getText().toString().replace(" ", "");
                        if (TextUtils.isEmpty(validateCode)) {
                            ToastUtil.show(R.string.register_str_edt_code);
                        } else {
                                registerByCode();
                        }

                    }
                }

            }
        });

    }

    @Override
    protected void initListener() {
        // With no wxOpenId, the screen is a plain registration and the hint stays hidden. With
        // one, it becomes the phone-binding screen with the hint shown.
        if (TextUtils.isEmpty(wxOpenId)) {
            registerMode = 0;
            mTvHint.setVisibility(View.GONE);
            listener.titleText.setText(R.string.register_str);
        } else {
            registerMode = 1;
            mTvHint.setVisibility(View.VISIBLE);
            listener.titleText.setText("关联手机号");
        }
    }

    @Override
    protected void loadData() {
        // Each extra is read only when present, so missing extras leave the field defaults (false
        // and empty strings) in place.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("tomain")) {
                toMain = intent.getBooleanExtra("tomain", false);
            }
            if (intent.hasExtra("wxOpenId")) {
                wxOpenId = intent.getStringExtra("wxOpenId");
            }
            if (intent.hasExtra("wxUserGender")) {
                wxUserGender = intent.getStringExtra("wxUserGender");
            }
            if (intent.hasExtra("wxUserScreenName")) {
                wxUserScreenName = intent.getStringExtra("wxUserScreenName");
            }
            if (intent.hasExtra("wxUserProUrl")) {
                wxUserProUrl = intent.getStringExtra("wxUserProUrl");
            }
        }
        // The null guard keeps one dialog instance even if loadData were to run again.
        if (loadingDialog51 == null) {
            loadingDialog51 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void refreshUi() {
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        // 请求服务器获取验证码
        apiManager.checkCustomerInfo(phone,"",registerMode)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog51))
                .subscribe(new ProgressSubscriber<String>(loadingDialog51) {

                    // On a successful response, any previous countdown is cancelled before a new
                    // one starts, so two timers never write to the send label at the same time.
                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "获取到的验证码信息是：" + data);
                        ToastUtil.show("验证码已发送");
                        if (smsTimer != null) {
                            smsTimer.cancel();
                            smsTimer = null;
                        }
                        // 60000 ms in 1000 ms steps. The label shows whole seconds by integer
                        // division, so 59400 ms left displays as 59s.
                        smsTimer = new SmsCountDownTimer(60000, 1000);
                        smsTimer.start();
                    }
                });
    }

    /**
     * 提交验证码验证登陆
     */
    private void registerByCode() {
        // Only an exact "男" gives 1. An empty or missing gender and any other value give 0.
        int genderCode = 0;//1为男，其他为0

        if (TextUtils.equals(wxUserGender, "男")) {
            genderCode = 1;
        }
        apiManager.registerUser(phone, validateCode, wxOpenId, wxUserProUrl, wxUserScreenName, genderCode)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog51))
                .subscribe(new ProgressSubscriber<String>(loadingDialog51) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "验证码验证成功：" + data);
                        try {
                            // The response's Info value picks the path: "Bound" leads to a login
                            // by wxOpenId, any other value opens the info screen, and a response
                            // with no Info key does nothing. A parse error is only printed.
                            JSONObject validateCodeJson = new JSONObject(data);
                            if (validateCodeJson != null) {
                                if (validateCodeJson.has("Info")) {
                                    String booleanInfo = validateCodeJson.getString("Info");
                                    if (TextUtils.equals(booleanInfo, "Bound")) {//检测为已注册，直接登陆即可
                                        loginWithWxOpenId();
                                    } else {
                                        //未注册，先进行注册
                                        Intent intent = new Intent(activity, UserSetRegisterInfoActivity.class);
                                        intent.putExtra("userPhone", phone);
                                        intent.putExtra("valiCode", validateCode);
                                        intent.putExtra("wxOpenId", wxOpenId);
                                        intent.putExtra("wxUserGender", wxUserGender);
                                        intent.putExtra("wxUserScreenName", wxUserScreenName);
                                        intent.putExtra("wxUserProUrl", wxUserProUrl);
                                        // 61712 is the request code that onActivityResult matches
                                        // to handle the info screen's result.
                                        startActivityForResult(intent, 61712);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请求服务器进行登录操作
     */
    private void loginWithWxOpenId() {
        // The login body carries an empty mobile and password and only the wxOpenId. Gson
        // serializes it and it is sent as a UTF-8 JSON request body.
        LoginParamsModel loginParamsModelTemp = new LoginParamsModel();
        loginParamsModelTemp.setMobile("");
        loginParamsModelTemp.setPassword("");
        loginParamsModelTemp.setWxOpenId(wxOpenId);
        Gson gson = new Gson();
        String json = gson.toJson(loginParamsModelTemp);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        apiManager.login(requestBody)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog51))
                .subscribe(new ProgressSubscriber<String>(loadingDialog51) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "登陆成功：" + data);

                        LoginModel loginModel = GsonUtils.fromJson(data, LoginModel.class);

                        LogUtils.log(deviceId, "登陆成功，解析后的数据："
                                + (loginModel != null ? loginModel.getData() : null));
                        // A missing model or missing data shows the failure toast. No further step
                        // runs, and the user stays on this screen.
                        if (loginModel != null && loginModel.getData() != null) {
                            userData = loginModel.getData();
                            if (userData != null) {
                                String uid = userData.getUid();

                                // The push alias is the uid with every hyphen removed, so
                                // "ab-12-cd" becomes "ab12cd".
                                String aliasTemp = uid;
                                if (uid.contains("-")) {
                                    aliasTemp = uid.replace("-", "");
                                }

                                // The old alias binding is removed first, and the new one is bound
                                // 6000 ms later on the UI thread. Only the outcome of each call is
                                // logged, and login continues either way.
                                boolean bool = PushManager.getInstance().unBindAlias(appContext, aliasTemp, false);
                                LogUtils.log(deviceId, bool ? "个推别名解绑成功!" : "个推别名解绑失败!");

                                final String alias = aliasTemp;
                                ThreadPool.scheduleDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean bool1 = PushManager.getInstance().bindAlias(appContext, alias);
                                                LogUtils.log(deviceId, bool1 ? "个推别名绑定成功!" : "个推别名绑定失败!");
                                            }
                                        });
                                    }
                                }, 6000L);

                                // Token and client id are stored before fetchUserInfo is called,
                                // because that request follows immediately.
                                MyAppLication.getInstance().setChannel(userData.getLoginToken());
                                getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("token", userData.getLoginToken()).commit(); // the request header reads it (getUserToken)
                                MyAppLication.getInstance().setClientToken(uid);

                                //请求服务器
                                fetchUserInfo();
                            }
                        } else {
                            ToastUtil.show("登陆失败，请重新登陆！");
                        }
                    }
                });
    }

    /**
     * Fetches the profile after login. Only a response with a "Data" object reaches saveUserToDb;
     * any other response or a parse error ends the chain without onLoginSuccess.
     */
    private void fetchUserInfo() {
        apiManager.getCustomerInfo()
                .compose(RxTransformers.requestTransformer(activity, loadingDialog51))
                .subscribe(new ProgressSubscriber<String>(loadingDialog51) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, "获取个人信息成功：" + data);

                        try {
                            JSONObject checkJson = new JSONObject(data);
                            if (checkJson.has("Data")) {
                                JSONObject jsonObject = checkJson.getJSONObject("Data");
                                saveUserToDb(jsonObject);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds one user row from the login data plus the profile JSON. A profile key is written only
     * when it is present, and an empty value is stored as "". If jsonObject or userData is null,
     * only a log line is written and the login never completes.
     */
    private void saveUserToDb(final JSONObject jsonObject) {
        if (userData != null && jsonObject != null) {
            try {
                ContentValues initialValues = new ContentValues();

                uid = userData.getUid();
                initialValues.put("user_id", uid);
                initialValues.put("user_tempInt1", userData.getCustDegreeId());
                initialValues.put("user_vipexpired", userData.getVipEndDate());
                initialValues.put("user_tempStr1", userData.getCustLevelIdName());
                initialValues.put("user_currentJob", userData.getJobtitle());
                initialValues.put("user_phone", userData.getMobile());
                initialValues.put("user_timeLogin", userData.getLoginTime());

                // The boolean butler flag is stored as 1 or 0.
                if (userData.isIsPossessButler()) {
                    initialValues.put("user_isHasButler", 1);
                } else {
                    initialValues.put("user_isHasButler", 0);
                }

                if (jsonObject.has("HeadIcon")) {
                    String headIcon = jsonObject.getString("HeadIcon");
                    if (headIcon == null || TextUtils.isEmpty(headIcon)) {
                        headIcon = "";
                    }
                    initialValues.put("user_pic", headIcon);
                }

                if (jsonObject.has("RealName")) {
                    String realName = jsonObject.getString("RealName");
                    if (realName == null || TextUtils.isEmpty(realName)) {
                        realName = "";
                    }
                    initialValues.put("user_fullname", realName);
                }

                if (jsonObject.has("NickName")) {
                    String nickName = jsonObject.getString("NickName");
                    if (nickName == null || TextUtils.isEmpty(nickName)) {
                        nickName = "";
                    }
                    initialValues.put("user_nickname", nickName);
                }

                if (jsonObject.has("Gender")) {
                    String gender = jsonObject.getString("Gender");
                    if (gender == null || TextUtils.isEmpty(gender)) {
                        gender = "";
                    }
                    initialValues.put("user_sex", gender);
                }

                if (jsonObject.has("Birthday")) {
                    String birthday = jsonObject.getString("Birthday");
                    if (birthday == null || TextUtils.isEmpty(birthday)) {
                        birthday = "";
                    }
                    initialValues.put("user_birthday", birthday);
                }

                // getInt throws a JSONException when the value is not numeric. The catch below
                // then skips both the database save and onLoginSuccess.
                if (jsonObject.has("Iscertification")) {
                    int isCertification = jsonObject.getInt("Iscertification");
                    initialValues.put("certification", isCertification);
                }

                // Marks this row as the most recent login.
                initialValues.put("user_lastLogin", 1);
                new UserDao(appContext).saveUser(UserDao.TABLE_USER, initialValues);

                // onLoginSuccess is posted through the thread pool back to the UI thread, so it
                // runs only after saveUser has returned.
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
            LogUtils.log(deviceId, "用户信息存入数据库失败！");
        }
    }


    /**
     * Records the logged-in state. The user name and password are stored as encrypted empty
     * strings and the wxOpenId encrypted, while the token and uid are stored as plain text with
     * isLogin set to true. The identity preference and the pending count are then reset to 0
     * before the screen closes according to toMain.
     */
    private void onLoginSuccess() {
        ToastUtil.show(R.string.login_str_success);
        MyAppLication.getInstance().setFlagFour(true);
        MyAppLication.getInstance().setChannel(userData.getLoginToken());

        MyAppLication.getInstance().setSessionKey(uid);

        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "user_info", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userName", AesCrypto.encrypt(""));
        editor.putString("password", AesCrypto.encrypt(""));
        editor.putString("wxOpenId", AesCrypto.encrypt(wxOpenId));

        editor.putString("token", userData.getLoginToken());
        editor.putString("uid", uid);
        editor.putBoolean("isLogin", true);
        editor.commit();

        SharedPreferences sharedPreferences02 = getSharedPreferences(
                "userIdentitySp", 0);
        sharedPreferences02.edit().putInt("userIdentitySp", 0)
                .commit();
        MyAppLication.getInstance().setPendingCount(0);

        if (toMain) {
            Intent intentTo = new Intent(activity, MainTabActivity.class);
            startActivity(intentTo);
        } else {
            setResult(RESULT_OK);
        }
        activity.finish();
    }

    /**
     * Only a RESULT_OK from request 61712 is handled. An isToMain extra in the result replaces the
     * flag read at launch, and the activity then closes the same way a direct login does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 61712:
                    if (data != null && data.hasExtra("isToMain")) {
                        toMain = data.getBooleanExtra("isToMain", false);
                    }
                    if (toMain) {
                        Intent intentTo = new Intent(activity, MainTabActivity.class);
                        startActivity(intentTo);
                    } else {
                        setResult(RESULT_OK);
                    }
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * The back key follows the same toMain rule as the title bar before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (toMain) {
                Intent intentTo = new Intent(activity, MainTabActivity.class);
                startActivity(intentTo);
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击EditText外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean bool = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                Context context = appContext;
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        bool = onTouchEvent(event);
        return bool;
    }

    /**
     * 判断点击的位置是否在EditText组件外
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText. The bounds
        // are strict, so a touch exactly on an edge counts as outside: for example, with left 100
        // and width 200, rawX 100 or 300 returns true.
        boolean bool = false;
        if (view != null && (view instanceof EditText)) {
            int location[] = {0, 0};
            // 获取当前组件相对屏幕的坐标
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // 不在EditText范围内
            if (!(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom)) {
                bool = true;
            }
        }
        return bool;
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from writing to the label after the activity is
        // gone.
        super.onDestroy();
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
    }

    /**
     * Keeps the send label unclickable and shows the remaining seconds until the countdown ends.
     */
    private class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendSmsCode.setClickable(false);
            mTvSendSmsCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Makes the label clickable again and restores its text, so a new code can be
            // requested.
            mTvSendSmsCode.setClickable(true);
            mTvSendSmsCode.setText("发送验证码");
        }
    }
}
