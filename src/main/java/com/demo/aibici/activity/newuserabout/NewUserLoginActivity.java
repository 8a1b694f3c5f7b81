/*
 * Login screen that signs a user in either with a phone number plus SMS code or through WeChat
 * authorization via the Umeng SDK, then signs into the Hyphenate chat client. Button clicks
 * validate the input and pass requests to NewUserPresenter, which reports back through
 * onPhoneCodeSuccess and onLoginSuccess. On status 0 the stored LitePal user is replaced and the
 * token and ids go to shared preferences. The screen then logs into chat, logging out any earlier
 * session first, and either returns a result to the caller or opens NewQualityActivity, depending
 * on the fromType extra. A receiver registered in initData and unregistered in onDestroy closes
 * the screen when the com.aibici.bywxlogin broadcast arrives.
 */
package com.demo.aibici.activity.newuserabout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.countdown2.CodeCountDownTimer;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.validate.PhoneValidator;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.litepal.LitePal;

public class NewUserLoginActivity extends MyBaseMvpActivity<NewUserPresenter> implements NewUserContract.View{
    @BindView(R.id.colse_lay)
    RelativeLayout colseLay;
    @BindView(R.id.other_login)
    TextView otherLogin;
    @BindView(R.id.info_login)
    TextView infoLogin;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.get_phone_code_tx)
    TextView getPhoneCodeTx;
    @BindView(R.id.phone_lay)
    RelativeLayout phoneLay;
    @BindView(R.id.phone_code_ed)
    EditText phoneCodeEd;
    @BindView(R.id.phone_code_lay)
    RelativeLayout phoneCodeLay;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.view_fenge)
    View viewFenge;
    @BindView(R.id.view_fenge1)
    View viewFenge1;
    @BindView(R.id.other_login_lay)
    RelativeLayout otherLoginLay;
    @BindView(R.id.login_by_weixin_img)
    ImageView loginByWeixinImg;
    @BindView(R.id.user_deal_lay)
    RelativeLayout userDealLay;
    @BindView(R.id.user_img_lay)
    RelativeLayout userImgLay;
    @BindView(R.id.bottom_fenge1)
    View bottomFenge1;
    @BindView(R.id.bottom_fenge)
    View bottomFenge;
    /**
     * Hold the sequences captured in the two watchers' beforeTextChanged. afterTextChanged reads
     * these fields, not its own argument, to decide whether the buttons are enabled.
     */
    private CharSequence phoneText;
    private CharSequence codeText;
    /**
     * Read from the istomaninkey extra with a default of 99. Only the value 1 makes a successful
     * login return a result to the caller instead of opening NewQualityActivity. It is also
     * forwarded to the WeChat bind-phone screen.
     */
    private int fromType;

    /**
     * Filled from the Umeng authorization data in onComplete and forwarded to
     * NewWeiXinBindPhoneActivity when a login ends with a status other than 0 or 203. A key
     * missing from the data leaves the previous value, which is null on first use.
     */
    private String wxOpenId;
    private String wxGender;
    private String wxScreenName;
    private String wxProfileUrl;
    private String wxUnionId;
    /**
     * Registered in initData and unregistered in onDestroy, so the unregister call relies on
     * initData having run on this same instance.
     */
    private LoginReceiver loginReceiver;

    private ImmersionBar immersionBar11;
    @Override
    protected void initData() {
        immersionBar11=ImmersionBar.with(this).statusBarDarkFont(true,0.2f);
        immersionBar11.init();
        //为广播创建一个实例
        loginReceiver=new LoginReceiver();
        //为登录广播创建一个意图过滤器
        IntentFilter  loginFilter=new IntentFilter();
        loginFilter.addAction("com.aibici.bywxlogin");
        loginFilter.addAction("");
        registerReceiver(loginReceiver,loginFilter);

        // An intent without the extra yields 99, which takes the non-result branch after login.
        fromType = getIntent().getIntExtra("istomaninkey", 99);
        LogUtils.Logger.log(""+fromType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_login;
    }

    @Override
    protected void initViews() {
        // The presenter is created here and must exist before any click handler or the Umeng
        // callback calls into it.
        presenter = new NewUserPresenter(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

        // Both buttons start disabled, and only the text watchers below enable them again.
        getPhoneCodeTx.setClickable(false);
        getPhoneCodeTx.setEnabled(false);
        loginBtn.setClickable(false);
        loginBtn.setEnabled(false);


        phoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phoneText = charSequence;
                // Disables the code button when the field is blank before an edit.
                // afterTextChanged then sets the final state together with the matching
                // background.
                if (phoneText.toString().trim().length() == 0) {
                    getPhoneCodeTx.setClickable(false);
                    getPhoneCodeTx.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Only checks for non-blank text: two spaces keep the button disabled, while a
                // single digit enables it. The number format is checked later, on click.
                if (phoneText.toString().trim().length() > 0) {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                codeText = charSequence;
                if (codeText.toString().trim().length() == 0) {
                    loginBtn.setClickable(false);
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Any non-blank code enables login and switches to the active background. The
                // code's length and format are not checked here.
                if (codeText.toString().trim().length() > 0) {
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

    @OnClick({R.id.colse_lay, R.id.get_phone_code_tx, R.id.login_btn, R.id.login_by_weixin_img, R.id.user_deal_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.colse_lay:

                // With NEW_TASK and CLEAR_TOP, an existing NewQualityActivity in the task is
                // brought forward and the activities above it are removed, and then this screen
                // finishes.
                Intent intent = new Intent(NewUserLoginActivity.this, NewQualityActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

                break;


            case R.id.get_phone_code_tx:

                // The checks run in order: empty, then format via PhoneValidator. Only a number
                // passing both is sent to the presenter to request a code.
                if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())) {

                    showToast("手机号格式错误");
                } else {
                    presenter.requestPhoneCode(phoneEd.getText().toString().trim(), "1", apiUtil, NewUserLoginActivity.this, loadingPop);
                }

                break;


            case R.id.login_btn:

                String user_phoen = phoneEd.getText().toString().trim();
                String user_phone_code = phoneCodeEd.getText().toString().trim();


                // Applies the same two phone checks as the code request, then requires a non-empty
                // code. The presenter receives the phone and code with blank WeChat ids.
                if (TextUtils.isEmpty(user_phoen)) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())) {
                    showToast("手机号格式错误");

                } else if (TextUtils.isEmpty(user_phone_code)) {
                    showToast("");
                } else {
                    presenter.login(phoneEd.getText().toString().trim(), "", "", user_phone_code, "1", apiUtil, NewUserLoginActivity.this, loadingPop);

                }
                break;

            case R.id.login_by_weixin_img:


                // WeChat login is attempted only when AppInstallUtils reports the app as
                // installed. Otherwise only a toast is shown.
                if (!AppInstallUtils.isAppInstalled(context)) {
                    ToastUtil.show("");

                } else {
                    UMShareConfig config = new UMShareConfig();
                    // Makes Umeng run authorization as part of fetching the user info. The results
                    // arrive in umAuthListener.
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(context).setShareConfig(config);
                    UMShareAPI.get(context).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;

            case R.id.user_deal_lay:

                Intent intentdeal = new Intent(NewUserLoginActivity.this, NewMyWebAgamentUseActivity.class);
                intentdeal.putExtra("title", "");
                intentdeal.putExtra("url", ApiEndpoints.userId + "Areas/H5/Agreement/index.html?type=2");
                startActivity(intentdeal);
                break;
        }
    }

    @Override
    public void onLoginSuccess(final NewUserLoginModel loginModel) {

        // TextUtils.equals tolerates a null code, and a null code falls through to the bind-phone
        // branch at the end.
        if (TextUtils.equals(loginModel.getStatus().getCode(), "0")) {

            // Deleting all stored users before saving the new one leaves a single LitePanUserModel
            // row, the signed-in user.
            LitePal.deleteAll(LitePanUserModel.class);
            String tokenString = loginModel.getResult().getToken();
            // An empty token is not written, so any earlier token in the application object and
            // preferences stays as it was.
            if (!TextUtils.isEmpty(tokenString)) {
                MyAppLication.getInstance().setChannel(tokenString);
                MyAppLication.getInstance().setFlagFour(true);
                SharedPreferenceStore.getInstance(NewUserLoginActivity.this).putValue("aibicitoken", tokenString);

            }


            LitePanUserModel liteUser = new LitePanUserModel();
            liteUser.setAccount(loginModel.getResult().getAccount());
            liteUser.setUserPhone(loginModel.getResult().getMobile());
            liteUser.setHxAccount(loginModel.getResult().getHxAccount());


            liteUser.setRealName(loginModel.getResult().getRealName());
            liteUser.setHxPwd(loginModel.getResult().getHxPwd());
            liteUser.setUserid(loginModel.getResult().getUserId());

            LogUtils.Logger.log("" + loginModel.getResult().getUserId());
            SharedPreferenceStore.getInstance(NewUserLoginActivity.this).putValue("myselfuserid", loginModel.getResult().getUserId());


            liteUser.setUserNickName(loginModel.getResult().getNickName());
            liteUser.setUserIcon(loginModel.getResult().getUserIcon());
            liteUser.setGender(loginModel.getResult().getGender());

            liteUser.setKeepHouseHxAccount(loginModel.getResult().getHxTraceAccount());

            liteUser.setKeepNickName(loginModel.getResult().getTraceNickName());
            liteUser.setKeepIcon(loginModel.getResult().getTraceIcon());
            liteUser.setKeepUserid(loginModel.getResult().getTraceUserId());
            // 保存管家的环信账号
            SharedPreferenceStore.getInstance(NewUserLoginActivity.this).putValue("keepAccount", loginModel.getResult().getHxTraceAccount());


            // Saved only after every field is set, so the row written to LitePal holds the
            // complete profile.
            liteUser.save();

            // An existing chat session is logged out first, and the new chat login starts only in
            // the logout success callback. A logout error shows its message and stops the flow
            // there.
            if (isChatLoggedInBefore()) {
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        EMClient.getInstance().login(loginModel.getResult().getHxAccount(), loginModel.getResult().getHxPwd(), new EMCallBack() {
                            @Override
                            public void onSuccess() {

                                // fromType 1 sets result code 400 and finishes, with the keeper
                                // chat account added as the userId extra. Every other value opens
                                // NewQualityActivity with that same extra.
                                if (fromType == 1) {
                                    EMClient.getInstance().chatManager().loadAllConversations();

                                    Intent intent = new Intent();
                                    setResult(400, intent);
                                    intent.putExtra("userId", loginModel.getResult().getHxTraceAccount());

                                    finish();
                                } else {
                                    EMClient.getInstance().chatManager().loadAllConversations();


                                    Intent intenttwo = new Intent(NewUserLoginActivity.this, NewQualityActivity.class);
                                    intenttwo.putExtra("userId", loginModel.getResult().getHxTraceAccount());
                                    startActivity(intenttwo);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(int i, String s) {

                                LogUtils.Logger.log(s + "");
                                // A failed chat login leaves the user on this screen, even though
                                // the LitePal record and preferences are already saved.
                                showToast("");

                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        showToast(s);
                    }
                });


            } else {

                // With no earlier session the chat login runs directly. Its success branch mirrors
                // the one inside the logout callback above.
                EMClient.getInstance().login(loginModel.getResult().getHxAccount(), loginModel.getResult().getHxPwd(), new EMCallBack() {
                    @Override
                    public void onSuccess() {


                        if (fromType == 1) {
                            EMClient.getInstance().chatManager().loadAllConversations();

                            Intent intent = new Intent();
                            setResult(400, intent);
                            intent.putExtra("userId", loginModel.getResult().getHxTraceAccount());
                            finish();
                        } else {
                            EMClient.getInstance().chatManager().loadAllConversations();

                            Intent intent = new Intent(NewUserLoginActivity.this, NewQualityActivity.class);
                            intent.putExtra("userId", loginModel.getResult().getHxTraceAccount());
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtils.Logger.log(s + "");
                        showToast("");
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            }


        } else if (TextUtils.equals(loginModel.getStatus().getCode(), "203")) {


            // Status 203 only shows the server's description and keeps the user on this screen.
            showToast(loginModel.getStatus().getDesc());


        } else {

            // Any other status opens NewWeiXinBindPhoneActivity with the WeChat values collected
            // in onComplete and with fromType. After a phone login these fields may still be null.
            Bundle bundle = new Bundle();
            bundle.putString("newWxOpenid", wxOpenId);
            bundle.putString("newWxNickName", wxScreenName);
            bundle.putString("", wxProfileUrl);
            bundle.putString("wxunionidkey", wxUnionId);
            bundle.putInt("istomankeynewwexinkey", fromType);
            openActivityWithBundle(NewWeiXinBindPhoneActivity.class, bundle, false);

        }

    }

    /**
     * Asks the chat client whether an earlier session was kept, which decides whether
     * onLoginSuccess logs out before logging in.
     */
    private boolean isChatLoggedInBefore() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    @Override
    public void onPhoneCodeSuccess(PhoneCodeBean bean) {

        if (TextUtils.equals(bean.getStatus().getCode(), "0")) {
            // The countdown starts on the code button only for status 0, running 60000 ms with
            // 1000 ms ticks, which is 60 one-second steps.
            new CodeCountDownTimer(NewUserLoginActivity.this, getPhoneCodeTx, 60000, 1000).start();
            showToast("");

        }

    }


    //友盟微信授权回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The finishing check stops the dialog from being shown or dismissed on a closing
            // activity. All four callbacks follow this pattern.
            if (!activity.isFinishing()) {
                if (!loadingPop.isShowing()) {
                    loadingPop.show();
                }
            }

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (!activity.isFinishing()) {
                if (loadingPop.isShowing()) {
                    loadingPop.dismiss();
                }
            }
            ToastUtil.show("");
            // Null or empty data ends the flow here without any login request.
            if (data != null && data.size() > 0) {
                // 只记录返回的字段名, 不记录授权凭据的值
                for (Map.Entry<String, String> map : data.entrySet()) {
                    LogUtils.TagLogger.log(userToken, map.getKey());
                }


                // The flag is stored as soon as non-empty data arrives, before the server's login
                // result is known.
                SharedPreferenceStore.getInstance(NewUserLoginActivity.this).putValue("wxaleradyloginkey", 1);

                if (data.containsKey("openid")) {
                    wxOpenId = data.get("openid");
                    SharedPreferenceStore.getInstance(NewUserLoginActivity.this).putValue("wxOpenIdkey", wxOpenId);
                    LogUtils.Logger.log("微信openid------" + wxOpenId);
                }

                if (data.containsKey("gender")) {
                    wxGender = data.get("gender");
                    LogUtils.Logger.log("微信wxUserGender------" + wxGender);
                }
                if (data.containsKey("screen_name")) {
                    wxScreenName = data.get("screen_name");
                    SharedPreferenceStore.getInstance(NewUserLoginActivity.this).putValue("wxUserScreenNamekey", wxScreenName);
                    LogUtils.Logger.log("微信wxUserScreenName------" + wxScreenName);
                }
                if (data.containsKey("profile_image_url")) {
                    wxProfileUrl = data.get("profile_image_url");
                    SharedPreferenceStore.getInstance(NewUserLoginActivity.this).putValue("wxUserProUrlkey", wxProfileUrl);
                    LogUtils.Logger.log("" + wxProfileUrl);
                }

                if (data.containsKey("unionid")) {
                    wxUnionId = data.get("unionid");
                }
                // Sends a WeChat login with blank phone and code. openid or unionid may be null if
                // the data lacked those keys. The answer comes back through onLoginSuccess.
                presenter.login("", wxOpenId, wxUnionId, "", "1", apiUtil, NewUserLoginActivity.this, loadingPop);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (!activity.isFinishing()) {
                if (loadingPop.isShowing()) {
                    loadingPop.dismiss();
                }
            }

            // The throwable's message is appended to the toast text, and a null message shows as
            // the text null.
            ToastUtil.show("" + t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (!activity.isFinishing()) {
                if (loadingPop.isShowing()) {
                    loadingPop.dismiss();
                }
            }
            ToastUtil.show("");
        }
    };
    /**
     * Finishes the activity on any broadcast matching the filter built in initData, ignoring the
     * intent's contents.
     */
    class LoginReceiver extends BroadcastReceiver {

        public  LoginReceiver()
        {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }
}
