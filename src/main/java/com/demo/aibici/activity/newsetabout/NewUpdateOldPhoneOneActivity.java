/*
 * Runs the first step of changing the account phone number, where the current number is confirmed
 * with a verification code. initData shows the old number passed in the 'myselfphoneold' extra and
 * registers a receiver that closes the screen on the 'com.aibici.bymodifePhonekeyaction'
 * broadcast. loadData wires TextWatchers that enable the get-code control and the next button only
 * while their fields hold text. Clicks validate input and call the PhoneCodePresenterImpl created
 * in initViews. Results come back through the PhoneCodeView callbacks: showPhoneCode starts a
 * countdown, and showVerifyResult opens NewUpdateOldPhoneTwoActivity on status code '0'. The
 * receiver is unregistered in onDestroy.
 */
package com.demo.aibici.activity.newsetabout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

public class NewUpdateOldPhoneOneActivity extends NewMyBaseMvpActivity<PhoneCodePresenterImpl> implements PhoneCodeContract.PhoneCodeView {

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
    @BindView(R.id.view_fenge)
    View viewFenge;
    @BindView(R.id.phone_lay)
    RelativeLayout phoneLay;
    @BindView(R.id.phone_code_ed)
    EditText phoneCodeEd;
    @BindView(R.id.get_phone_code_tx)
    TextView getPhoneCodeTx;
    @BindView(R.id.phone_code_lay)
    RelativeLayout phoneCodeLay;
    @BindView(R.id.view_fenge1)
    View viewFenge1;
    @BindView(R.id.next_btn)
    Button nextBtn;

    /**
     * Created and registered in initData and unregistered in onDestroy. The two calls must stay
     * paired or the registration outlives the activity.
     */
    private CloseReceiver closeReceiver;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewUpdateOldPhoneOneActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        titleBarHolder.titleText.setText("修改号码");
        titleBarHolder.rightText.setVisibility(View.GONE);

        // Only fills the field. The code request and the verification both use whatever phoneEd
        // holds at click time.
        String oldPhone = getIntent().getExtras().getString("myselfphoneold");
        phoneEd.setText(oldPhone);

        closeReceiver = new CloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aibici.bymodifePhonekeyaction");
        registerReceiver(closeReceiver, filter);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Sets the starting state: the get-code control is enabled before any typing, which
        // matches phoneEd already holding the old number. Next stays disabled until a code is
        // typed.
        getPhoneCodeTx.setClickable(true);
        getPhoneCodeTx.setEnabled(true);
        getPhoneCodeTx.setBackgroundResource(R.drawable.click_true_get_code_selector);

        nextBtn.setClickable(false);
        nextBtn.setEnabled(false);

        phoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before the edit. When it was blank, the control is disabled at
                // once, before afterTextChanged decides the final state.
                lastPhoneText = s;
                if(lastPhoneText.toString().trim().length() == 0){
                    getPhoneCodeTx.setClickable(false);
                    getPhoneCodeTx.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The decision uses lastPhoneText, the pre-edit snapshot, and switches both the
                // enabled flags and the background drawable.
                if(lastPhoneText.toString().trim().length() > 0){
                    getPhoneCodeTx.setBackgroundResource(R.drawable.click_true_get_code_selector);
                    getPhoneCodeTx.setClickable(true);
                    getPhoneCodeTx.setEnabled(true);
                }else{
                    getPhoneCodeTx.setBackgroundResource(R.drawable.get_code_pressed_selector);
                    getPhoneCodeTx.setClickable(false);
                    getPhoneCodeTx.setEnabled(false);
                }
            }
        });

        phoneCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Follows the same pattern for the code field, gating nextBtn instead of the
                // get-code control.
                lastCodeText = s;
                if(lastCodeText.toString().trim().length() == 0){
                    nextBtn.setClickable(false);
                    nextBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(lastCodeText.toString().trim().length() > 0){
                    nextBtn.setClickable(true);
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.login_btn_bg);
                }else{
                    nextBtn.setClickable(false);
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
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
        return R.layout.activity_new_update_old_phone;
    }

    @Override
    protected void initViews() {
        presenter = new PhoneCodePresenterImpl();
    }

    @Override
    public void showPhoneCode(PhoneCodeBean bean) {
        // Only status code '0' starts the countdown and toast. Any other status produces no
        // feedback here.
        if(TextUtils.equals(bean.getStatus().getCode(),"0")){
            // Counts down 60*1000L = 60000 ms in 1000 ms steps on getPhoneCodeTx.
            new CodeCountDownTimer(this,getPhoneCodeTx,60*1000L,1000L).start();
            showToast("发送成功");
        }
    }

    @Override
    public void showVerifyResult(PhoneCodeBean bean) {
        if(TextUtils.equals(bean.getStatus().getCode(),"0")){
            // Opens the second step with no extras. Any non-'0' status shows its description as a
            // toast instead.
            openActivity(NewUpdateOldPhoneTwoActivity.class, false);
        }else{
            showToast(bean.getStatus().getDesc());
        }
    }

    /**
     * Pre-edit snapshots, written in each watcher's beforeTextChanged and read in its
     * afterTextChanged.
     */
    private CharSequence lastPhoneText;
    private CharSequence lastCodeText;
    @OnClick({R.id.next_btn, R.id.get_phone_code_tx})
    public void onViewClicked(View view) {
        // Both branches check, in order, for an empty number and then for a failed
        // PhoneValidator.isMobileNumber test, stopping at the first failure with a toast. Next
        // also requires a non-empty code.
        switch (view.getId()) {
            case R.id.next_btn:
                if(TextUtils.isEmpty(phoneEd.getText().toString().trim())){
                    showToast("请输入手机号码");
                } else if(!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())){
                    showToast("手机号格式错误");
                } else if(TextUtils.isEmpty(phoneCodeEd.getText().toString().trim())){
                    showToast("验证码不能为空");
                }else{
                    // Sends the trimmed number and code with the same '1' argument used for the
                    // code request, plus the inherited apiUtil and loadingPop.
                    presenter.verifyPhoneCode(phoneEd.getText().toString().trim(), phoneCodeEd.getText().toString().trim(),"1",apiUtil,this,loadingPop);
                }
                break;
            case R.id.get_phone_code_tx:
                if(TextUtils.isEmpty(phoneEd.getText().toString().trim())){
                    showToast("请输入手机号码");
                } else if(!PhoneValidator.isMobileNumber(phoneEd.getText().toString().trim())){
                    showToast("手机号格式错误");
                }else {
                    // Requests a code for the trimmed number, and the answer arrives in
                    // showPhoneCode.
                    presenter.loadPhoneCode(phoneEd.getText().toString().trim(),"1",apiUtil,this,loadingPop);
                }
                break;
        }
    }

    // Closes this screen when the phone-modification broadcast arrives.
    class CloseReceiver extends BroadcastReceiver {

        /**
         * Ignores the intent's contents, so the action filter set in initData alone selects which
         * broadcasts land here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            NewUpdateOldPhoneOneActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(closeReceiver);
    }
}
