/*
 * Lets a user who arrived through WeChat attach a phone number: they request an SMS code, type it,
 * and the presenter logs in with the phone, the code and the WeChat identity passed in the
 * starting intent. loadData reads those extras and installs text watchers that enable the get-code
 * and login buttons only while their fields hold non-blank text; onViewClicked validates again
 * before calling WechatLoginPresenter. The replies are handled by the contract callbacks
 * onPhoneCodeSuccess, which starts a resend countdown, and onLoginSuccess, which stores the
 * account locally, signs in to EMClient and leaves this screen according to sourceType.
 */
package com.demo.aibici.activity.newuserabout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.webview.NewMyWebAgamentUseActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewUserLoginModel;
import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.countdown2.CodeCountDownTimer;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.validate.PhoneValidator;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.litepal.LitePal;

public class NewWeiXinBindPhoneActivity extends NewMyBaseMvpActivity<WechatLoginPresenter> implements WechatLoginContract.View {
    /**
     * WeChat identity values copied from the intent extras in loadData and forwarded unchanged to
     * loginByWechat; a missing extra leaves its value null.
     */
    private String wxOpenid, wxUnionId, wxNickName, wxIcon;
    /**
     * Read with Bundle.getInt, so an absent extra gives 0; only the value 1 takes the
     * broadcast-and-finish exit after login, and every other value opens NewQualityActivity.
     */
    private int sourceType;
    /**
     * Bound fields are package-visible because the generated binding class assigns them directly.
     */
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.phone_code_ed)
    EditText phoneCodeEd;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.info_login)
    TextView infoLogin;
    /**
     * Set in each watcher's beforeTextChanged and read in afterTextChanged of the same edit; null
     * until the field is first edited.
     */
    private CharSequence phoneInput;
    private CharSequence phoneCodeInput;
    @BindView(R.id.get_phone_code_tx)
    TextView getPhoneCodeTx;
    @BindView(R.id.user_img_lay)
    RelativeLayout userImgLay;
    @BindView(R.id.phone_lay)
    RelativeLayout phoneLay;
    @BindView(R.id.view_fenge)
    View viewFenge;
    @BindView(R.id.view_fenge1)
    View viewFenge1;
    @BindView(R.id.phone_code_lay)
    RelativeLayout phoneCodeLay;
    @BindView(R.id.user_deal_lay)
    RelativeLayout userDealLay;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onLoginSuccess(final NewUserLoginModel loginModel) {
        // Acts only when the status code is exactly "0"; any other code returns without touching
        // storage, EMClient or the screen, so the user stays here.
        if (TextUtils.equals(loginModel.getStatus().getCode(), "0")) {
            /* 清空表里的数据 */
            LitePal.deleteAll(LitePanUserModel.class);
            String token = loginModel.getResult().getToken();
            // A null or empty token skips all three writes, leaving the channel, flag and stored
            // token from before.
            if (!TextUtils.isEmpty(token)) {
                MyAppLication.getInstance().setChannel(token);
                MyAppLication.getInstance().setFlagFour(true);
                SharedPreferenceStore.getInstance(this).putValue("aibicitoken", token);
            }
            LitePanUserModel litePanUserModel = new LitePanUserModel();
            litePanUserModel.setAccount(loginModel.getResult().getAccount());
            litePanUserModel.setUserPhone(loginModel.getResult().getMobile());
            litePanUserModel.setHxAccount(loginModel.getResult().getHxAccount());
            litePanUserModel.setHxPwd(loginModel.getResult().getHxPwd());
            litePanUserModel.setUserid(loginModel.getResult().getUserId());
            litePanUserModel.setRealName(loginModel.getResult().getRealName());
            litePanUserModel.setUserNickName(loginModel.getResult().getNickName());
            litePanUserModel.setUserIcon(loginModel.getResult().getUserIcon());
            litePanUserModel.setGender(loginModel.getResult().getGender());
            litePanUserModel.setKeepHouseHxAccount(loginModel.getResult().getHxTraceAccount());
            litePanUserModel.setKeepNickName(loginModel.getResult().getTraceNickName());
            litePanUserModel.setKeepIcon(loginModel.getResult().getTraceIcon());
            // Written to preferences whether or not a token came back.
            SharedPreferenceStore.getInstance(this).putValue("keepAccount", loginModel.getResult().getHxTraceAccount());
            litePanUserModel.setKeepUserid(loginModel.getResult().getTraceUserId());
            litePanUserModel.save();
            /* 环信用户操作 */
            if (hasLoggedInBefore()) {
                // With a session already on record, the new account logs in only from the logout
                // success callback; if logout fails, the message is shown and no login is
                // attempted.
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        EMClient.getInstance().login(loginModel.getResult().getHxAccount(), loginModel.getResult().getHxPwd(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // sourceType 1 broadcasts com.aibici.bywxlogin carrying the keep
                                // account as userId, then closes without starting another screen.
                                if (sourceType == 1) {
                                    Intent intentrecevire = new Intent();
                                    intentrecevire.setAction("com.aibici.bywxlogin");
                                    intentrecevire.putExtra("ismychatactivity", "bywxlogin");
                                    Logger.log("拿到的微信的管家的环信账号--------" + loginModel.getResult().getHxTraceAccount());
                                    intentrecevire.putExtra("userId", loginModel.getResult().getHxTraceAccount());
                                    sendBroadcast(intentrecevire);
                                    finish();
                                } else {
                                    // Every other sourceType broadcasts
                                    // com.aibici.bywxloginoutnew, loads the stored conversations
                                    // and opens NewQualityActivity with the same keep account
                                    // before finishing.
                                    Intent intentrecevire = new Intent();
                                    intentrecevire.setAction("com.aibici.bywxloginoutnew");
                                    sendBroadcast(intentrecevire);
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    Intent intent = new Intent(NewWeiXinBindPhoneActivity.this, NewQualityActivity.class);
                                    intent.putExtra("userId", loginModel.getResult().getHxTraceAccount());
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                                // A login failure only shows the SDK message; the user row and
                                // preferences saved above stay in place and the screen remains
                                // open.
                                showToast(s);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        showToast(s);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            } else {
                // No earlier session, so log in directly; the success and failure handling matches
                // the branch above.
                EMClient.getInstance().login(loginModel.getResult().getHxAccount(), loginModel.getResult().getHxPwd(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        if (sourceType == 1) {
                            Intent intentrecevire = new Intent();
                            intentrecevire.setAction("com.aibici.bywxlogin");
                            intentrecevire.putExtra("ismychatactivity", "bywxlogin");
                            Logger.log("拿到的微信的管家的环信账号--------" + loginModel.getResult().getHxTraceAccount());
                            intentrecevire.putExtra("userId", loginModel.getResult().getHxTraceAccount());
                            sendBroadcast(intentrecevire);
                            finish();
                        } else {
                            Intent intentrecevire = new Intent();
                            intentrecevire.setAction("com.aibici.bywxloginoutnew");
                            sendBroadcast(intentrecevire);
                            EMClient.getInstance().chatManager().loadAllConversations();
                            Intent intent = new Intent(NewWeiXinBindPhoneActivity.this, NewQualityActivity.class);
                            intent.putExtra("userId", loginModel.getResult().getHxTraceAccount());
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        showToast(s);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        }
    }

    /* 以前是否已经进行过登录的 */
    private boolean hasLoggedInBefore() {
        // Asks the EMClient singleton whether an earlier login is on record, which decides between
        // logout-then-login and a direct login.
        return EMClient.getInstance().isLoggedInBefore();
    }

    @Override
    public void onPhoneCodeSuccess(final PhoneCodeBean bean) {
        // Only status "0" starts the countdown and shows the toast; any other status changes
        // nothing here.
        if (TextUtils.equals(bean.getStatus().getCode(), "0")) {
            // A new timer is made for each successful request: 60000 ms in total with a 1000 ms
            // tick gives 60 ticks shown on getPhoneCodeTx.
            CodeCountDownTimer timer = new CodeCountDownTimer(this, getPhoneCodeTx, 60000L, 1000L);
            timer.start();
            showToast("发送成功");
        }
    }

    @Override
    protected void initData() {
        // Requests dark status-bar text for this immersive screen; init applies the setting.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // Only the left title button does anything, and it closes the screen.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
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
        });
        listener.titleText.setText("绑定手机号");
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Precondition: the starting intent carries extras, since getExtras returns null when
        // there are none and every read below goes through bun.
        Bundle bun = getIntent().getExtras();
        wxOpenid = bun.getString("newWxOpenid");
        wxNickName = bun.getString("newWxNickName");
        wxIcon = bun.getString("newwxIcon");
        wxUnionId = bun.getString("wxunionidkey");
        sourceType = bun.getInt("istomankeynewwexinkey");
        // Both actions start disabled; the two watchers below are the only place that enables them
        // again.
        getPhoneCodeTx.setClickable(false);
        getPhoneCodeTx.setEnabled(false);
        loginBtn.setClickable(false);
        loginBtn.setEnabled(false);
        phoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneInput = s;
                // Blank or whitespace-only text such as "  ", which trims to length 0, disables
                // the get-code button.
                if (phoneInput.toString().trim().length() == 0) {
                    getPhoneCodeTx.setClickable(false);
                    getPhoneCodeTx.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blankness is checked here; the number's format is checked on click by
                // PhoneValidator. The background drawable changes along with the enabled state.
                if (phoneInput.toString().trim().length() > 0) {
                    getPhoneCodeTx.setBackgroundResource(R.drawable.click_true_get_code_selector);
                    getPhoneCodeTx.setClickable(true);
                    getPhoneCodeTx.setEnabled(true);
                } else {
                    getPhoneCodeTx.setBackgroundResource(R.drawable.get_code_pressed_selector);
                    getPhoneCodeTx.setClickable(false);
                    getPhoneCodeTx.setEnabled(false);
                }
            }
        });
        phoneCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneCodeInput = s;
                // Same rule for the code field: a blank code disables login.
                if (phoneCodeInput.toString().trim().length() == 0) {
                    loginBtn.setClickable(false);
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-blank code alone enables login, with no wait for a valid phone;
                // onViewClicked checks the phone.
                if (phoneCodeInput.toString().trim().length() > 0) {
                    loginBtn.setClickable(true);
                    loginBtn.setEnabled(true);
                    loginBtn.setBackgroundResource(R.drawable.login_btn_bg);
                } else {
                    loginBtn.setClickable(false);
                    loginBtn.setEnabled(false);
                    loginBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
                }
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_weixin_binding;
    }

    @Override
    protected void initViews() {
        // The only place the presenter is created; both server requests in onViewClicked go
        // through it.
        presenter = new WechatLoginPresenter();
    }

    /**
     * Bound by the generated binding class, which filters rapid repeat clicks; the switch branches
     * on the clicked view's id.
     */
    @OnClick({R.id.get_phone_code_tx, R.id.login_btn, R.id.user_deal_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_phone_code_tx:
                // Validates again even though the watcher enabled the button, because the watcher
                // lets any non-blank text through and only what PhoneValidator.isMobileNumber
                // accepts may reach the presenter.
                if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
                    showToast("请输入手机号码");
                    return;
                } else if (!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())) {
                    showToast("手机号码格式错误");
                    return;
                }
                // Passes the trimmed number, the fixed "1", and the base activity's apiUtil and
                // loadingPop to the presenter.
                presenter.requestPhoneCode(phoneEd.getText().toString().trim(), "1", apiUtil, this, loadingPop);
                break;
            case R.id.login_btn:
                String phone = phoneEd.getText().toString().trim();
                String code = phoneCodeEd.getText().toString().trim();
                // Checks run in this order: empty phone, phone format, empty code; the first
                // failure shows its toast and stops.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())) {
                    showToast("手机号码格式错误");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // Sends the phone, the code and the four WeChat values taken from the intent
                // extras.
                presenter.loginByWechat(phone, code, wxOpenid, wxUnionId, wxNickName, wxIcon, "1", apiUtil, activity, loadingPop);
                break;
            case R.id.user_deal_lay:
                Intent intent = new Intent(NewWeiXinBindPhoneActivity.this, NewMyWebAgamentUseActivity.class);
                intent.putExtra("title", "用户协议");
                // Opens the user agreement in the in-app web view; its address is a fixed path
                // appended to ApiEndpoints.baseUrl.
                intent.putExtra("url", ApiEndpoints.baseUrl + "Areas/H5/Agreement/index.html?type=2");
                startActivity(intent);
                break;
        }
    }
}
