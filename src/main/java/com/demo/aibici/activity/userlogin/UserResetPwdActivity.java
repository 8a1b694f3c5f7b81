/*
 * Lets a user reset the login password by phone: one button sends an SMS code to the entered
 * number and starts a 60-second countdown on it, and the other submits phone, code and new
 * password. On success it opens the login screen and closes this one. Both buttons validate their
 * input, then call userApi through RxTransformers with the shared waiting dialog and hand the
 * reply to a ProgressSubscriber. A second, Volley-based path builds JSON requests tagged codeTag
 * or resetTag and routes their replies through the HttpUtils callback, which chooses a branch by
 * tag and by the numeric state field. The dialog must be created first because both paths show and
 * dismiss it.
 */
package com.demo.aibici.activity.userlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 重置用户的登录密码
 */

public class UserResetPwdActivity extends MyBaseActivity {

    /**
     * Tags that label the two Volley requests; the response callback compares the interface code
     * against them to pick a branch, and onDestroy passes both for cancellation.
     */
    private final String codeTag = "getCode";
    private final String resetTag = "resetPwd";
    public ImageView phoneIcon = null;
    public EditText phoneInput = null;
    public Button getCodeButton = null;
    public ImageView codeIcon = null;
    public EditText codeInput = null;
    public ImageView newPwdIcon = null;
    public EditText newPwdInput = null;
    public Button sureButton = null;
    private HttpUtils responseCallback = null;
    private String requestUrl = null;
    private WaitingDialog loadingDialog52 = null;
    private String phone = null;
    private String validCode = null;
    private String newPwd = null;
    private CodeCountDownTimer countDownTimer = null;
    /**
     * Set to true when a countdown starts and back to false when it finishes or a code request is
     * rejected.
     */
    private boolean isCounting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);

        // loadData runs first so loadingDialog52 exists before setupToolbar builds the callback
        // and before any click can start a request; initView must come before initData because the
        // click listeners go onto the views it looks up.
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
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
//绑定UI对象
        phoneIcon = (ImageView) this.findViewById(R.id.activity_reset_pwd_iv_phonenumb);
        phoneInput = (EditText) this.findViewById(R.id.activity_reset_pwd_edt_phonenumb);
        getCodeButton = (Button) this.findViewById(R.id.activity_reset_pwd_btn_getcode);
        codeIcon = (ImageView) this.findViewById(R.id.activity_reset_pwd_iv_input_code);
        codeInput = (EditText) this.findViewById(R.id.activity_reset_pwd_edt_input_code);
        newPwdIcon = (ImageView) this.findViewById(R.id.activity_reset_pwd_iv_input_newpwd);
        newPwdInput = (EditText) this.findViewById(R.id.activity_reset_pwd_edt_input_newpwd);
        sureButton = (Button) this.findViewById(R.id.activity_reset_pwd_btn_sure);

    }

    @Override
    protected void initData() {

        getCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only space characters are stripped, so "138 0000 0000" becomes "13800000000"
                // before the checks; the value is also stored in the phone field that requestCode
                // reads.
                phone = phoneInput.getText().toString().replace(" ", "");
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号码！");
                } else if (!StringUtils.isPhoneNumber(phone)) {
                    ToastUtil.show(R.string.str_input_phone_right);
                } else {
                    sendCode(phone);
                }
            }

        });

        sureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                phone = phoneInput.getText().toString().replace(" ", "");
                validCode = codeInput.getText().toString().replace(" ", "");
                newPwd = newPwdInput.getText().toString().replace(" ", "");
                // Checks run in order and stop at the first failure: empty phone, badly formatted
                // phone, then empty code or password; the request is sent only when all of them
                // pass.
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.show("请输入手机号码！");
                }else if (!StringUtils.isPhoneNumber(phone)){
                    ToastUtil.show(R.string.str_input_phone_right);
                }else if (TextUtils.isEmpty(validCode)||TextUtils.isEmpty(newPwd))  {
                    ToastUtil.show("验证码或者新密码不能为空！");
                }else {
                    // The screen has a single password field, so newPwd is passed both as the new
                    // password and as its confirmation.
                    resetPassword(phone,validCode,newPwd,newPwd);
                }
            }

        });

    }

    @Override
    protected void initListener() {

        super.titlebarHolder.titleText.setText("手机重置密码");//设置布局中的标题

    }

    @Override
    protected void loadData() {
        // Created at most once; the null check keeps a repeated call from replacing a dialog that
        // may be showing.
        if (loadingDialog52 == null) {
            loadingDialog52 = WaitingDialog.create(activity, true, null);

        }
    }

    @Override
    protected void setupToolbar() {
        // Shared handler for the Volley requests; it receives the tag the request was built with,
        // so one object serves both the code request and the reset request.
        responseCallback = new HttpUtils(activity) {

            @Override
            public void onSuccess(String interfaceCode, Object response) {
                LogUtils.debug(deviceId, interfaceCode + "_" + response.toString());
                // status stays 0 when the reply has no state key or its value does not parse as an
                // integer, which sends both request types to their failure branches.
                int status = 0;
                // The dialog is only dismissed while the activity is not finishing, so a window
                // that is being torn down is left alone.
                if (!activity.isFinishing()) {
                    if (loadingDialog52.isShowing())
                        loadingDialog52.dismiss();


                }
                JSONObject jso = (JSONObject) response;
                try {
                    if (jso.has("state")) {
                        // A reply such as {"state":"1"} yields 1, the only value treated as
                        // success.
                        status = Integer.parseInt(jso.getString("state").toString());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                if (interfaceCode.equals(codeTag)) {
                    switch (status) {
                        case 1:
                            ToastUtil.show("已发送");
                            isCounting = true;
                            // 60000 ms in total with 1000 ms ticks gives about one label update
                            // per second on the code button.
                            countDownTimer = new CodeCountDownTimer(60000, 1000);
                            countDownTimer.start();
                            break;

                        default:
                            isCounting = false;
                            try {
                                // On failure the server's message is shown when present; a missing
                                // message or a JSON error produces no toast.
                                if (jso.has("message")) {
                                    ToastUtil.show(jso.getString("message"));
                                }
                            } catch (Exception e) {
                            }

                            break;
                    }

                    LogUtils.debug(deviceId, interfaceCode + "_" + response.toString());
                } else if (interfaceCode.equals(resetTag)) {

                    switch (status) {
                        case 1:
                            ToastUtil.show(R.string.str_resetpwd_success);
                            // Success opens the login screen with isToMain set and finishes this
                            // screen, so Back does not return to the reset form.
                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            intent.putExtra("isToMain", true);
                            startActivity(intent);
                            finish();
                            break;

                        default:

                            try {
                                if (jso.has("message")) {
                                    ToastUtil.show(jso.getString("message"));
                                }
                            } catch (Exception e) {
                            }

                            break;
                    }


                }

            }

            @Override
            public void onError(String interfaceCode, VolleyError error) {
                if (!activity.isFinishing()) {
                    if (loadingDialog52.isShowing())
                        loadingDialog52.dismiss();

                }
                // Network failures only dismiss the dialog and show a message built from the
                // Volley error; no countdown starts and no screen changes.
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };

    }

    /**
     * Asks the server to send an SMS code to the given number; handleData receives the reply
     * string, logs it and starts the same 60-second countdown as the Volley success branch.
     */
    private void sendCode(String phone){
        userApi.smsCheckCustomerInfo(phone)
                .compose(RxTransformers.requestTransformer(activity,loadingDialog52))
                .subscribe(new ProgressSubscriber<String>(loadingDialog52) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(deviceId,"请求发送验证码到手机成功："+s);
                        ToastUtil.show("已发送");
                        isCounting = true;
                        countDownTimer = new CodeCountDownTimer(60000, 1000);
                        countDownTimer.start();
                    }
                });
    }

    /**
     * Submits the reset through userApi; handleData logs the reply, confirms success and leaves
     * for the login screen in the same way as the Volley reset branch.
     */
    private void resetPassword(String phone,String validCode,String newPwd,String confirmPwd){
        userApi.smsUpdatePassword(phone,validCode,newPwd,confirmPwd)
                .compose(RxTransformers.requestTransformer(activity,loadingDialog52))
                .subscribe(new ProgressSubscriber<String>(loadingDialog52) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(deviceId,"请求重置登录密码成功："+s);
                        ToastUtil.show(R.string.str_resetpwd_success);
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        intent.putExtra("isToMain", true);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * 请求验证码
     */
    private void requestCode() {
        // Shows the dialog unless it is already up, then queues a JSON request to the code path
        // with the stored phone and msgType 2, tagged codeTag so its reply reaches the code branch
        // of responseCallback.
        if (!loadingDialog52.isShowing()) {
            loadingDialog52.show();

        }
        requestUrl = ApiConfig.apiHost + ApiConfig.sendPhoneValicodePath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("msgType", 2);
        MyAppLication.getInstance().addToRequestQueue(responseCallback.getJsonRequest(codeTag, requestUrl, params));


    }

    /**
     * 请求重置密码
     */
    private void requestReset() {
        if (!loadingDialog52.isShowing()) {
            loadingDialog52.show();

        }
        // Sends phone, valiCode and newPwd under resetTag; unlike resetPassword, it sends no
        // separate confirmation value.
        requestUrl = ApiConfig.apiHost + ApiConfig.updateUserPwdPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("valiCode", validCode);
        params.put("newPwd", newPwd);
        MyAppLication.getInstance().addToRequestQueue(responseCallback.getJsonRequest(resetTag, requestUrl, params));

    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes both request tags so pending Volley requests filed under them can be dropped when
        // the screen closes.
        MyAppLication.getInstance().cancelRequests(codeTag);
        MyAppLication.getInstance().cancelRequests(resetTag);
    }

    /**
     * Drives the code button: each tick disables it and shows the whole seconds left, and onFinish
     * restores the original label and enables it again.
     */
    class CodeCountDownTimer extends android.os.CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isCounting = false;
            getCodeButton.setText("获取验证码");
            getCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setEnabled(false);
            // Integer division truncates, so 59400 ms left shows "59秒后可重新获取".
            getCodeButton.setText((millisUntilFinished / 1000) + "秒后可重新获取");
        }
    }
}
