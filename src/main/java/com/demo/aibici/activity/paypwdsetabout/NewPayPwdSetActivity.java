/*
 * Final step of setting a payment password: it takes the phone number and verification code handed
 * over by the previous screen, collects a password typed twice, checks it locally and passes it
 * with the code to PayPwdSetPresenterImpl. The submit button starts disabled, and only text in the
 * confirmation field switches it on, so onViewClicked does the full validation. onPayPwdSet reacts
 * to the returned status: it closes the screen unless the code is "0".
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
import com.demo.aibici.model.NewPayPwdModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Description:设置支付密码页面
 */
public class NewPayPwdSetActivity extends NewMyBaseMvpActivity<PayPwdSetPresenterImpl> implements PayPwdSetContract.PayPwdSetView {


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
    @BindView(R.id.pwd_ed)
    EditText pwdEd;
    @BindView(R.id.phone_lay)
    RelativeLayout phoneLay;
    @BindView(R.id.view_fenge)
    View viewFenge;
    @BindView(R.id.again_pwd_ed)
    EditText againPwdEd;
    @BindView(R.id.pwd_code_lay)
    RelativeLayout pwdCodeLay;
    @BindView(R.id.view_fenge1)
    View viewFenge1;
    @BindView(R.id.rest_btn)
    Button restBtn;
    private ImmersionBar immersionBar12;
    /**
     * Holds the confirmation field's text from before the latest edit, and is read only inside the
     * watcher that sets it.
     */
    private CharSequence lastAgainPwdText;
    /**
     * Both values come from the launching intent's extras, and only userPhoneCode is sent along
     * with the new password.
     */
    private String userPhoneCode;
    private String userPhone;

    @Override
    protected void initData() {
        immersionBar12 = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar12.init();
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewPayPwdSetActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("支付密码");
        // Reads the keys written by NewPhoneCodeGetActivity.onPhoneCodeVerified, so the key
        // strings must match in both places; an intent started without extras would leave bundle1
        // null.
        Bundle bundle1 = getIntent().getExtras();
        userPhone = bundle1.getString("keepuserphone");
        userPhoneCode = bundle1.getString("keepuserphonecode");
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
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pay_pwd_set;
    }

    @Override
    protected void initViews() {
        // presenter must be assigned here before onViewClicked can call setPayPassword on it.
        presenter = new PayPwdSetPresenterImpl();
    }

    @Override
    protected void loadData() {
        // Submit starts inactive, and only the confirmation field's watcher turns it on, so text
        // in the first field alone never enables it.
        restBtn.setEnabled(false);
        restBtn.setClickable(false);
        againPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastAgainPwdText = s;
                // Disables the button as soon as an edit begins on an empty field;
                // afterTextChanged then settles the final state and background.
                if (lastAgainPwdText.toString().trim().length() == 0) {
                    restBtn.setClickable(false);
                    restBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty: "   " trims to length 0, which keeps the
                // button off with the inactive background.
                if (s.toString().trim().length() > 0) {
                    restBtn.setClickable(true);
                    restBtn.setEnabled(true);
                    restBtn.setBackgroundResource(R.drawable.login_btn_bg);
                } else {
                    restBtn.setClickable(false);
                    restBtn.setEnabled(false);
                    restBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
                }
            }
        });
    }

    @Override
    public void onPayPwdSet(NewPayPwdModel newPayPwd) {
        // TextUtils.equals treats a null code as unequal, so a missing code takes the else branch
        // and closes the screen, while code "0" only shows the description and keeps the user
        // here.
        if (TextUtils.equals(newPayPwd.getStatus().getCode(), "0")) {
            showToast(newPayPwd.getStatus().getDesc());
        } else {
            showToast(newPayPwd.getStatus().getDesc());
            finish();
        }
    }


    @OnClick(R.id.rest_btn)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure, each with its own toast. For example,
        // "12345" fails the six-character minimum, while "123456" with "123465" passes both length
        // checks and fails only the equality check.
        String paypwd = pwdEd.getText().toString().trim();
        String againpaypwd = againPwdEd.getText().toString().trim();
        if (TextUtils.isEmpty(paypwd)) {
            showToast("密码不能为空");
        } else if (paypwd.length() < 6) {
            showToast("密码不能少于6位");
        } else if (TextUtils.isEmpty(againpaypwd)) {
            showToast("校验密码不能为空");
        } else if (againpaypwd.length() < 6) {
            showToast("密码不能少于6位");
        } else if (!TextUtils.equals(paypwd, againpaypwd)) {
            showToast("两次密码输入不一样");
        } else {
            // Sends the confirmation value, which equals paypwd at this point, together with the
            // code received from the previous screen.
            presenter.setPayPassword(userPhoneCode, againpaypwd, apiUtil, this, loadingPop);
        }
    }
}
