/*
 * First step of setting a payment password: the user enters a phone number, requests a
 * verification code, then enters the code and continues. Watchers on the two fields switch the
 * get-code text and the next button on or off, and onViewClicked validates the inputs before
 * calling PhoneCodePresenterImpl through either requestPhoneCode or requestPhoneCodeWithType.
 * After a "0" status, onPhoneCodeSent starts a countdown on the get-code text, and
 * onPhoneCodeVerified passes the phone and code to NewPayPwdSetActivity under the keys that
 * activity reads.
 */
package com.demo.aibici.activity.paypwdsetabout;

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
import com.demo.aibici.model.PhoneCodeBean;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.countdown2.CodeCountDownTimer;
import com.demo.aibici.utils.validate.PhoneValidator;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Description:获取手机验证码
 */
public class NewPhoneCodeGetActivity extends NewMyBaseMvpActivity<PhoneCodePresenterImpl> implements PhoneCodeContract.PhoneCodeView {


    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.phone_lay)
    RelativeLayout phoneLay;
    @BindView(R.id.get_phone_code_tx)
    TextView getPhoneCodeTx;
    @BindView(R.id.view_fenge)
    View viewFenge;
    @BindView(R.id.phone_code_ed)
    EditText phoneCodeEd;
    @BindView(R.id.phone_code_lay)
    RelativeLayout phoneCodeLay;
    @BindView(R.id.view_fenge1)
    View viewFenge1;
    @BindView(R.id.next_btn)
    Button nextBtn;
    private ImmersionBar immersionBar13;
    /**
     * Both hold a field's text from before the latest edit, and each is read only within the
     * watcher that sets it.
     */
    private CharSequence lastPhoneText;
    private CharSequence lastPhoneCodeText;

    @Override
    protected void initData() {
        immersionBar13 = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar13.init();
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewPhoneCodeGetActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText("获取验证码");
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Both controls start inactive, and each is tied to one field. The next button can
        // therefore turn on from the code field while the phone field is still empty, and
        // onViewClicked then catches that case.
        getPhoneCodeTx.setClickable(false);
        getPhoneCodeTx.setEnabled(false);
        nextBtn.setClickable(false);
        nextBtn.setEnabled(false);
        phoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastPhoneText = s;
                // An edit that begins on an empty phone field disables the get-code text right
                // away; afterTextChanged decides the final state.
                if (lastPhoneText.toString().trim().length() == 0) {
                    getPhoneCodeTx.setClickable(false);
                    getPhoneCodeTx.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank phone text enables code requests, and the format is checked only
                // on click, so "123" enables the control and is then rejected by PhoneValidator.
                if (s.toString().trim().length() > 0) {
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
                lastPhoneCodeText = s;
                // Works like the phone watcher but gates the next button from the code field.
                if (lastPhoneCodeText.toString().trim().length() == 0) {
                    nextBtn.setClickable(false);
                    nextBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only codes count as empty, which keeps next inactive with the
                // inactive background.
                if (s.toString().trim().length() > 0) {
                    nextBtn.setClickable(true);
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.login_btn_bg);
                } else {
                    nextBtn.setClickable(false);
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
                }
            }
        });

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_phone_code_get;
    }

    @Override
    protected void initViews() {
        // presenter must be assigned before any click arrives, since both branches of
        // onViewClicked call it.
        presenter = new PhoneCodePresenterImpl();
    }

    @Override
    public void onPhoneCodeSent(PhoneCodeBean phoneCodeBean) {
        // Only status "0" is acted on; any other code, including null, shows nothing.
        if (TextUtils.equals(phoneCodeBean.getStatus().getCode(), "0")) {
            // A fresh timer is made for each successful send, held only in this local variable and
            // bound to the get-code view.
            CodeCountDownTimer mCountDownTimer = new CodeCountDownTimer(this, getPhoneCodeTx, 60000L, 1000L);
            mCountDownTimer.start();
            showToast("发送成功");
        }
    }

    @Override
    public void onPhoneCodeVerified(PhoneCodeBean phoneCodeBean) {
        // On success the values are read again from the fields when the response arrives, so edits
        // made while the request was pending are what gets forwarded.
        if (TextUtils.equals(phoneCodeBean.getStatus().getCode(), "0")) {
            Bundle bundle1 = new Bundle();
            // These keys must match the ones NewPayPwdSetActivity.initData reads.
            bundle1.putString("keepuserphone", phoneEd.getText().toString().trim());
            bundle1.putString("keepuserphonecode", phoneCodeEd.getText().toString().trim());
            openActivityWithBundle(NewPayPwdSetActivity.class, bundle1, false);
        } else {
            showToast(phoneCodeBean.getStatus().getDesc());
        }
    }

    @OnClick({R.id.next_btn, R.id.get_phone_code_tx})
    public void onViewClicked(View view) {
        // The OnClick binding routes both ids here, the switch separates them, and the default
        // branch ignores anything else.
        switch (view.getId()) {
            case R.id.next_btn:
                // Checks stop at the first failure: first an empty phone, then a format
                // PhoneValidator rejects, then an empty code. The verification request is made
                // only when all three pass.
                if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())) {
                    showToast("手机号格式错误");
                } else if (TextUtils.isEmpty(phoneCodeEd.getText().toString().trim())) {
                    showToast("验证码不能为空");
                } else {
                    // Sends the phone, the code and the literal type "1", the same type the send
                    // request below uses.
                    presenter.requestPhoneCodeWithType(phoneEd.getText().toString().trim(), phoneCodeEd.getText().toString().trim(), "1", apiUtil, this, loadingPop);
                }
                break;
            case R.id.get_phone_code_tx:
                // Sending a code needs only a valid phone number, and the code field is not
                // consulted.
                if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())) {
                    showToast("手机号格式错误");
                } else {
                    presenter.requestPhoneCode(phoneEd.getText().toString().trim(), "1", apiUtil, this, loadingPop);
                }
                break;
            default:
                break;
        }
    }
}
