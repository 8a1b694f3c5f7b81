/*
 * Lets the user enter a phone number, request an SMS code for it and submit that code for
 * verification, then announces success by broadcast and closes. loadData starts both the get-code
 * text and the finish button disabled, and two text watchers enable each one only while its field
 * holds non-whitespace text. onViewClicked validates the inputs and hands requests to the
 * SmsCodePresenterImpl created in initViews, which reports back through showSmsCode and
 * showSmsVerifyResult. A successful send starts a one-minute countdown on the get-code text, and a
 * successful verification broadcasts an action and finishes.
 */
package com.demo.aibici.activity.newsetabout;

import android.content.Intent;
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

public class NewUpdateOldPhoneTwoActivity extends NewMyBaseMvpActivity<SmsCodePresenterImpl> implements SmsCodeContract.SmsCodeView {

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
    @BindView(R.id.get_phone_code_tx)
    TextView getPhoneCodeTx;
    @BindView(R.id.phone_lay)
    RelativeLayout phoneLay;
    @BindView(R.id.view_fenge)
    View viewFenge;
    @BindView(R.id.phone_code_ed)
    EditText phoneCodeEd;
    @BindView(R.id.phone_code_lay)
    RelativeLayout phoneCodeLay;
    @BindView(R.id.view_fenge1)
    View viewFenge1;
    /**
     * The finish button starts disabled in loadData, and only the code field's watcher enables it.
     */
    @BindView(R.id.finish_btn)
    Button finishBtn;

    /**
     * Each holds the CharSequence last passed to its watcher's beforeTextChanged. afterTextChanged
     * then reads it instead of its own argument, and the framework calls beforeTextChanged first
     * for each edit.
     */
    private CharSequence phoneInputText;
    private CharSequence phoneCodeInputText;
    private String savedPhone;

    @Override
    protected void initTitle() {
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    public boolean isImmersive() {
        // Returning true opts into the immersive status bar, which initData then configures.
        return true;
    }

    @Override
    protected void initData() {
        //设置状态栏文字颜色及图标为深色
        immersionBar.statusBarDarkFont(true).init();
        // A left tap closes the screen. Right and other taps do nothing.
        setListener(new ImageTitleBarHolder(activity,R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewUpdateOldPhoneTwoActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("修改号码");
        // The right-side title text is hidden, and no right action is handled.
        listener.rightText.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void loadData() {
        // Both controls start disabled, so nothing can be pressed before the user types. The
        // watchers below are the only code here that enables them.
        getPhoneCodeTx.setClickable(false);
        getPhoneCodeTx.setEnabled(false);
        //不可点击
        finishBtn.setClickable(false);
        finishBtn.setEnabled(false);
        phoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneInputText = s;
                // Disables get-code when the text before an edit is blank. afterTextChanged then
                // settles the final state for that edit.
                if (phoneInputText.toString().trim().length() == 0) {
                    //获取验证码不可点击
                    getPhoneCodeTx.setClickable(false);
                    getPhoneCodeTx.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The enabled state follows the trimmed text. Typing "1" enables get-code and
                // switches its background, while clearing the field or leaving only spaces such as
                // "  " disables it again.
                if (phoneInputText.toString().trim().length() > 0) {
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
                phoneCodeInputText = s;
                if (phoneCodeInputText.toString().trim().length() == 0) {
                    //完成按钮不可点击
                    finishBtn.setClickable(false);
                    finishBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The finish button follows the same rule. Any non-blank code enables it with the
                // login_btn_bg background, and a blank code disables it and shows login_btn_bg_no.
                if (phoneCodeInputText.toString().trim().length() > 0) {
                    finishBtn.setClickable(true);
                    finishBtn.setEnabled(true);
                    finishBtn.setBackgroundResource(R.drawable.login_btn_bg);
                } else {
                    finishBtn.setClickable(false);
                    finishBtn.setEnabled(false);
                    finishBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_update_old_phone_two;
    }

    @Override
    protected void initViews() {
        presenter = new SmsCodePresenterImpl();
    }

    @OnClick({R.id.finish_btn, R.id.get_phone_code_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_phone_code_tx://获取验证码
                // The enabled state only proves the field is non-blank, so the number is checked
                // again here, first for emptiness and then for format, before any request is sent.
                // A number that isMobileNumber rejects only produces a toast.
                if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())) {
                    showToast("手机号格式错误");
                } else {
                    // The same literal "1" is passed here and to verifySmsCode.
                    presenter.loadSmsCode(phoneEd.getText().toString().trim(), "1", apiUtil, this, loadingPop);
                }
                break;

            case R.id.finish_btn://完成
                // The phone number is validated again because it can be edited after the code was
                // sent. The code field is checked last, so with both fields empty the user sees
                // only the phone message.
                if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())) {
                    showToast("手机号格式错误");
                } else if (TextUtils.isEmpty(phoneCodeEd.getText().toString().trim())) {
                    showToast("验证码不能为空");
                } else {
                    presenter.verifySmsCode(phoneEd.getText().toString().trim(),
                            phoneCodeEd.getText().toString().trim(), "1", apiUtil, this, loadingPop);
                }
                break;
        }
    }

    @Override
    public void showSmsCode(PhoneCodeBean phoneCodeBean) {
        // Only status code "0" counts as sent. Any other status leaves the screen unchanged and
        // shows no message, and TextUtils.equals treats a null code as not equal.
        if (TextUtils.equals(phoneCodeBean.getStatus().getCode(), "0")) {
            // 60000 ms in total with 1000 ms ticks gives 60 updates on getPhoneCodeTx. A new timer
            // is created for each successful send.
            CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(this, getPhoneCodeTx, 60000L, 1000L);
            codeCountDownTimer.start();//倒计时
            showToast("发送成功");
        }

    }

    @Override
    public void showSmsVerifyResult(PhoneCodeBean verifyResult) {
        if (TextUtils.equals(verifyResult.getStatus().getCode(), "0")) {
            //发广播
            Intent intent = new Intent();
            // The intent carries only this action and no extras, so receivers learn that
            // verification succeeded but not what the new number is.
            intent.setAction("com.aibici.bymodifePhonekeyaction");
            sendBroadcast(intent);
            finish();
        } else {
            // For any non-"0" status, the server's description text is shown and the screen stays
            // open for another try.
            showToast(verifyResult.getStatus().getDesc());
        }
    }
}
