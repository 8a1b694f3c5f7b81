/*
 * Second step of setting or changing a payment password. The user types the new password twice.
 * Once both entries match after trimming, BindPhonePresenter.bindPhone is called with the
 * verification code received from the first step. Two text watchers keep the submit button enabled
 * only while both fields hold text, and each field clears completely when the delete key is
 * pressed. On a "0" status, the first-step and reset screens are finished through ActivityStack
 * along with this one; on failure or error, the submit button is enabled again.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;

/**
 * 设置支付密码/修改支付密码第二步界面
 */
public class SetPayPasswordTwoActivity extends NewMyBaseMvpActivity<BindPhonePresenter> implements BindPhoneContract.View2 {
    @BindView(R.id.finish_btn)
    RelativeLayout backBtn;
    @BindView(R.id.title_tv)
    TextView titleTxt;
    @BindView(R.id.password_one_edit)
    EditText passwordOne;
    @BindView(R.id.password_two_edit)
    EditText passwordTwo;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * The latest text of each field, updated by the watchers. Each watcher reads the other field's
     * value to decide the state of the button.
     */
    private String passwordOneText;
    private String passwordTwoText;



    /**
     * Null if the VERIFY_CODE extra is missing; it is sent unchanged to bindPhone.
     */
    private String verifyCode;   //上个界面获取到的验证码




    @Override
    protected void initViews() {
        presenter = new BindPhonePresenter(this);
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
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        Intent intent = getIntent();
        verifyCode = intent.getStringExtra("VERIFY_CODE");
        // If the extra is missing, the value is 0, which picks the change-password title.
        int passwordType = intent.getIntExtra("PASSWORD_TYPE",0);
        if (passwordType==1){
            titleTxt.setText("设置支付密码");
        }else {
            titleTxt.setText("修改支付密码");
        }
        // Masks both entries so the typed characters are hidden.
        passwordOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordOneText=s.toString();
                // For example, if the first field holds 123456 and the second is empty, the button
                // stays disabled. When the second field then gets text, its watcher sees that
                // passwordOneText is not empty and enables the button.
                if (s.toString().trim().length()>0&&!TextUtils.isEmpty(passwordTwoText)){
                    submitBtn.setClickable(true);
                    submitBtn.setEnabled(true);
                    submitBtn.setBackgroundResource(R.drawable.new_keep_house_selected_use);
                }else {
                    submitBtn.setClickable(false);
                    submitBtn.setEnabled(false);
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.submit_password_normal_bg));
                }
            }
        });

        passwordTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordTwoText=s.toString();
                if (s.toString().trim().length()>0&&!TextUtils.isEmpty(passwordOneText)){
                    submitBtn.setClickable(true);
                    submitBtn.setEnabled(true);
                    submitBtn.setBackgroundResource(R.drawable.new_keep_house_selected_use);
                }else {
                    submitBtn.setClickable(false);
                    submitBtn.setEnabled(false);
                    submitBtn.setBackground(getResources().getDrawable(R.drawable.submit_password_normal_bg));
                }
            }
        });


        // A delete key-down empties the whole field instead of removing one character. Returning
        // true consumes the event, so the default deletion does not also run.
        passwordOne.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    passwordOne.setText("");
                    return true;
                }
                return false;
            }
        });

        passwordTwo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    passwordTwo.setText("");
                    return true;
                }
                return false;
            }
        });
        // Starts disabled because the watchers only run after the first edit.
        submitBtn.setClickable(false);
        submitBtn.setEnabled(false);
        submitBtn.setBackground(getResources().getDrawable(R.drawable.submit_password_normal_bg));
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
        return R.layout.activity_set_pay_password_two;
    }


    @OnClick({R.id.finish_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_btn:
                finish();
                break;
            case R.id.submit_btn:
                // The checks run in order: first field empty, second field empty, then mismatch.
                // Each shows its own message and stops.
                if (TextUtils.isEmpty(passwordOne.getText().toString().trim())){
                    showToast("请输入支付密码");
                    return;
                }
                if (TextUtils.isEmpty(passwordTwo.getText().toString().trim())){
                    showToast("请再次输入支付密码");
                    return;
                }
                // The comparison uses trimmed text, so "123456" and " 123456 " count as equal. The
                // trimmed second entry is what gets sent.
                if (!TextUtils.equals(passwordOne.getText().toString().trim(),passwordTwo.getText().toString().trim())){
                    showToast("两次密码不一致");
                    return;
                }

                presenter.bindPhone(apiUtil,this, loadingPop, verifyCode, passwordTwo.getText().toString().trim());
                break;


        }
    }

    @Override
    public void showBindResult(PhoneCodeBean phoneCodeBean) {
        // Asks ActivityStack to finish the step-one screen and ResetPayPasswordActivity by class,
        // so those screens close together with this one.
        if (TextUtils.equals(phoneCodeBean.getStatus().getCode(), "0")) {
            showToast("密码设置成功");
            ActivityStack.getInstance().finishActivity(SetPayPasswordActivity.class);
            ActivityStack.getInstance().finishActivity(ResetPayPasswordActivity.class);
            finish();
        } else {
            showToast(phoneCodeBean.getStatus().getDesc());
            // Enables submit again so the user can retry after a rejected request.
            submitBtn.setEnabled(true);
        }
    }

    @Override
    public void showError(String error) {
        // On any reported error, submit is enabled again; the error text is not shown.
        submitBtn.setEnabled(true);
    }


}
