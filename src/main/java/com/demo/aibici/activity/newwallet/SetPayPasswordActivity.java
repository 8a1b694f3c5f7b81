/*
 * First step of setting or recovering a payment password. The screen shows the phone number of the
 * stored user, requests an SMS code for it and checks the code the user types, both through
 * VerifyPhonePresenter. The presenter reports back through showVerifyCode, showCheckResult or
 * showError, and a status code of "0" counts as success. A successful send starts a 60-second
 * countdown that keeps the send button disabled. A successful check opens
 * SetPayPasswordTwoActivity with the typed code and the password type. The presenter is created in
 * initViews, and the click handler relies on it existing.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.toast.ToastUtil;

import org.litepal.LitePal;

/**
 * 设置支付密码/找回支付密码第一步界面
 */
public class SetPayPasswordActivity extends NewMyBaseMvpActivity<VerifyPhonePresenter> implements VerifyPhoneContract.View2 {
    /**
     * Countdown for the resend button. It is replaced on each successful send and cancelled in
     * onDestroy so that it stops ticking once the activity is destroyed.
     */
    private SendCodeTimer sendCodeTimer;

    @BindView(R.id.finish_btn)
    RelativeLayout backBtn;
    @BindView(R.id.title_tv)
    TextView titleTxt;
    @BindView(R.id.phone_number_txt)
    TextView phoneTv;
    @BindView(R.id.activity_register_new_tv_send_sms_code)
    TextView sendCodeBtn;
    @BindView(R.id.verify_edit)
    EditText verifyEdit;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    private String phoneNumber;

    /**
     * Read from the PASSWORD_TYPE extra with a default of 0, and passed on unchanged to the second
     * step.
     */
    private int passwordType;  //1：设置支付密码，其他：找回支付密码


    @OnClick({R.id.finish_btn, R.id.submit_btn, R.id.activity_register_new_tv_send_sms_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_btn:
                finish();
                break;
            case R.id.submit_btn:
                // Input that is empty after trimming is rejected here, so no check request is
                // sent; the presenter receives the same trimmed text.
                if (TextUtils.isEmpty(verifyEdit.getText().toString().trim())) {
                    showToast("验证码不能为空");
                    return;
                }
                //校验短信验证码
                presenter.checkVerifyCode(phoneNumber, verifyEdit.getText().toString().trim(), "1", apiUtil, this, loadingPop);
                break;
            case R.id.activity_register_new_tv_send_sms_code:
                // The button is disabled before the request so that repeated taps cannot send
                // several codes. On failure, showVerifyCode or showError enables it again; on
                // success, the timer keeps it disabled.
                sendCodeBtn.setEnabled(false);
                sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.submit_password_normal_bg));
                //获取验证码
                presenter.getVerifyCode(apiUtil, this, loadingPop, phoneNumber, "1");
                break;
        }
    }

    @Override
    protected void initViews() {
        presenter = new VerifyPhonePresenter(this);

    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        // On devices with a navigation bar, full-screen mode is switched off again and the bar is
        // painted black.
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        Intent intent = getIntent();
        // If the extra is missing, the value defaults to 0, which selects the recover title.
        passwordType = intent.getIntExtra("PASSWORD_TYPE", 0);
        if (passwordType == 1) {
            titleTxt.setText("设置支付密码");
        } else {
            titleTxt.setText("找回支付密码");
        }

        // Takes the phone number from the first locally stored user record; the same number is
        // used both to send the code and to check it.
        phoneNumber = LitePal.findFirst(LitePanUserModel.class).getUserPhone();
        phoneTv.setText(phoneNumber);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
        // Watches the code field to switch whether the submit button can be pressed.
        verifyEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {
                lastText = text;
                if (lastText.toString().trim().length() == 0) {
                    submitBtn.setClickable(false);
                    submitBtn.setEnabled(false);
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                if (lastText.toString().trim().length() > 0) {
                    submitBtn.setClickable(true);
                    submitBtn.setEnabled(true);
                    submitBtn.setBackgroundResource(R.drawable.new_keep_house_selected_use);

                } else {
                    submitBtn.setClickable(false);
                    submitBtn.setEnabled(false);
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.submit_password_normal_bg));
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }


    @Override
    public void showVerifyCode(PhoneCodeBean phoneCodeBean) {
        // A status of "0" means the SMS was sent. Any earlier timer is cancelled first so that two
        // countdowns never write to the button at once.
        if (TextUtils.equals(phoneCodeBean.getStatus().getCode(), "0")) {
            ToastUtil.show("验证码已发送");
            if (sendCodeTimer != null) {
                sendCodeTimer.cancel();
                sendCodeTimer = null;
            }
            sendCodeTimer = new SendCodeTimer(60000, 1000);
            sendCodeTimer.start();
        } else {
            // On failure, the server's description is shown and the button is enabled again so the
            // user can retry.
            showToast(phoneCodeBean.getStatus().getDesc());
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
        }
    }

    @Override
    public void showCountryCode(PhoneCodeBean countryCodeBean) {

    }

    @Override
    public void showCheckResult(PhoneCodeBean phoneCodeBean) {
        // Only a "0" status moves on. The untrimmed field text is passed as VERIFY_CODE, and this
        // activity stays open so that the second step can close it after a successful bind.
        if (TextUtils.equals(phoneCodeBean.getStatus().getCode(), "0")) {
            Intent intent = new Intent(SetPayPasswordActivity.this, SetPayPasswordTwoActivity.class);
            intent.putExtra("VERIFY_CODE", verifyEdit.getText().toString());
            intent.putExtra("PASSWORD_TYPE", passwordType);
            startActivity(intent);
        } else {
            showToast(phoneCodeBean.getStatus().getDesc());
        }
    }


    @Override
    public void showError(String error) {
        // Any reported error enables the send button again; the error text itself is not shown
        // here.
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
    }


    /**
     * Drives the resend button during the wait after a successful send. Each tick keeps the button
     * disabled, and onFinish restores its enabled look and label.
     */
    private class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.submit_password_normal_bg));
            // The remaining milliseconds are divided by 1000 as integers; for example, 45300 ms
            // left shows as 45s.
            sendCodeBtn.setText(millisUntilFinished / 1000 + "s后重新发送");
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setBackground(getResources().getDrawable(R.drawable.new_keep_house_selected_use));
            sendCodeBtn.setText("发送验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }
}
