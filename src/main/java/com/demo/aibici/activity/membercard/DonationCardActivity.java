/*
 * Runs the screen for transferring a member card to another person's phone number. loadData reads
 * the card id from the launching intent and the stored, encrypted user name from preferences;
 * initData then wires every click handler. Sending a code validates the phone, refuses the user's
 * own number, calls checkCustomerInfo and starts a 60-second countdown on the send button.
 * Confirming checks phone, code, address, consent and card id in turn, then calls giveCard; a
 * returned share url opens DonationSuccessActivity, otherwise a toast shows and the screen closes.
 * A tap outside the focused input hides the soft keyboard.
 */
package com.demo.aibici.activity.membercard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.AddressPickerPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.crypto.AesCrypto;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡转赠
 */

public class DonationCardActivity extends MyBaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields through the generated binding class,
     * which fails if any id is missing from the layout or has another view type.
     */
    @BindView(R.id.activity_register_input_phonenumb)
    EditText mEtPhone;

    @BindView(R.id.activity_register_input_phone_code)
    EditText mEtPhoneCode;

    @BindView(R.id.activity_register_new_tv_send_sms_code)
    TextView mTvSendCode;

    @BindView(R.id.activity_donation_member_card_rl_donation_to_address)
    RelativeLayout mRlSelectAddress;

    @BindView(R.id.activity_register_tv_address)
    TextView mTvAddress;

    @BindView(R.id.activity_donation_member_card_tv_donation_sure_btn)
    TextView mTvBtnSure;

    @BindView(R.id.activity_register_iv_check_consent)
    ImageView mIvCheckConsent;

    @BindView(R.id.activity_register_tv_agreement)
    TextView mTvagreement;

    /**
     * Re-read from the phone field, with spaces stripped, on each send or confirm click;
     * sendSmsCode and transferCard read this field rather than the input, so it must be set before
     * either runs.
     */
    private String phoneNumber = "";
    /**
     * Set from the code field only on confirm, just before transferCard sends it.
     */
    private String phoneCode;
    /**
     * Holds the shown address label, which may be the truncated form; it is only checked for being
     * non-empty.
     */
    private String address;

    /**
     * Starts true, so the consent icon begins checked; the icon click flips it, and confirm
     * refuses to proceed while it is false.
     */
    private boolean agreeConsent = true;
    /**
     * One waiting dialog shared by all three requests; the request transformer and
     * ProgressSubscriber both receive it.
     */
    private WaitingDialog loadingPopup = null;
    /**
     * At most one countdown is kept; a successful send replaces it and onDestroy cancels it.
     */
    private SmsCodeTimer smsCodeTimer = null;

    private boolean addressSelecting = false;   // 防止重复点击，重复弹出省市区数据选择框
    /**
     * Both codes stay empty until an address is picked; cityCode is passed to giveCard.
     */
    private String provinceCode = "";
    private String cityCode = "";

    /**
     * Empty unless the intent carries "cardId"; confirm shows an error toast and stops while it is
     * empty.
     */
    private String cardId = "";
    /**
     * Kept in its stored, encrypted form; it is decrypted only when compared with the target phone
     * number.
     */
    private String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before initListener, which sets the title bar text, and creates the
        // loading dialog that later requests use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_member_card);
        ButterKnife.bind(this);
        initView();
        loadData();
        initListener();
        setupToolbar();
        refreshUi();
        initData();
    }

    @Override
    protected void initView() {
        // 初始化标题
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
        // Guarded so the dialog is created once even if initView runs again.
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {

        // 给对方手机发送验证码
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stripping spaces turns a typed "138 0013 8000" into "13800138000" before the
                // empty and format checks.
                phoneNumber = mEtPhone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("手机号不能为空!");
                    return;
                } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtil.show(R.string.str_input_phone_right);
                    return;
                } else {
                    // If the decrypted stored user name equals the entered number, the card would
                    // go to the same account, so the request is refused before any code is sent.
                    String myUserName = AesCrypto.decrypt(userName);
                    if (TextUtils.equals(myUserName, phoneNumber)) {
                        ToastUtil.show("会员卡不能转赠给自己!");
                        return;
                    } else {
                        // 获取对方手机验证码
                        sendSmsCode();
                    }
                }
            }
        });

        // 确认转赠按钮
        mTvBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order (phone, code, address, consent, card id); the first
                // failure shows its toast and returns, so transferCard runs only when all pass.
                phoneNumber = mEtPhone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("手机号不能为空!");
                    return;
                } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtil.show(R.string.str_input_phone_right);
                    return;
                }

                phoneCode = mEtPhoneCode.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtil.show("验证码不能为空!");
                    return;
                }

                address = mTvAddress.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("常住地不能为空!");
                    return;
                }

                if (!agreeConsent) {
                    ToastUtil.show("请查看并同意爱彼此会员卡转赠协议!");
                    return;
                }

                if (TextUtils.isEmpty(cardId)) {
                    ToastUtil.show("会员卡信息异常,请联系您的管家!");
                    return;
                }

                // 转赠会员卡
                transferCard();
            }
        });

        //  常住地选择
        mRlSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!addressSelecting) {
                    // A new picker is built on each tap, anchored to the row; addressSelecting
                    // blocks a second one while the first is showing or updating.
                    AddressPickerPopup pickerPopupWindow = new AddressPickerPopup(appContext, activity, mRlSelectAddress) {
                        @Override
                        protected void onAddressSelected(String provinceId, String cityId, String province, String city, String county, String selectedProvinceCode, String selectedCityCode, String countyCode) {
                            // Only the label is shortened: a province of 7 characters plus a city
                            // of 6 gives 13, over 12, so the first 12 characters plus "..." are
                            // shown; the selected codes are stored in full.
                            String addressDetail = province + city;
                            if (addressDetail.length() > 12) {
                                String substring = addressDetail.substring(0, 12);
                                mTvAddress.setText(substring + "...");
                            } else {
                                mTvAddress.setText(addressDetail);
                            }

                            provinceCode = selectedProvinceCode;
                            cityCode = selectedCityCode;
                        }

                        @Override
                        protected void onShowingChanged(boolean isShowing) {
                            // Follows the popup's visibility, so dismissing it clears the flag and
                            // the next tap opens a picker again.
                            addressSelecting = isShowing;
                        }

                        @Override
                        protected void onUpdatingChanged(boolean updating) {
                            addressSelecting = updating;
                        }
                    };
                    pickerPopupWindow.showPicker(false);
                }

            }
        });

        // The address label opens the same picker, anchored to the label instead of the row, and
        // shares the same addressSelecting guard.
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!addressSelecting) {
                    AddressPickerPopup pickerPopupWindow = new AddressPickerPopup(appContext, activity, mTvAddress) {
                        @Override
                        protected void onAddressSelected(String provinceId, String cityId, String province, String city, String county, String selectedProvinceCode, String selectedCityCode, String countyCode) {
                            String addressDetail = province + city;
                            if (addressDetail.length() > 12) {
                                String substring = addressDetail.substring(0, 12);
                                mTvAddress.setText(substring + "...");
                            } else {
                                mTvAddress.setText(addressDetail);
                            }

                            provinceCode = selectedProvinceCode;
                            cityCode = selectedCityCode;
                        }

                        @Override
                        protected void onShowingChanged(boolean isShowing) {
                            addressSelecting = isShowing;
                        }

                        @Override
                        protected void onUpdatingChanged(boolean updating) {
                            addressSelecting = updating;
                        }
                    };
                    pickerPopupWindow.showPicker(false);
                }

            }
        });

        // 同意协议图标点击
        mIvCheckConsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the icon change together, so the icon always shows the state
                // confirm will check.
                if (agreeConsent) {
                    agreeConsent = false;
                    mIvCheckConsent.setImageResource(R.drawable.icon_donation_card_unconsent);
                } else {
                    agreeConsent = true;
                    mIvCheckConsent.setImageResource(R.drawable.icon_donation_card_consent);
                }


            }
        });

        // 协议点击
        mTvagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDonationAgreement();
            }
        });


    }

    @Override
    protected void initListener() {
        listener.titleText.setText(getResources().getString(R.string.str_member_card_donation_member_card));
    }

    @Override
    protected void loadData() {
        // A null intent or one without "cardId" leaves cardId empty, which confirm later rejects.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("cardId")) {
                cardId = intent.getStringExtra("cardId");
            }
        }
        // A missing "userName" entry yields an empty string, which is passed to decryption before
        // the self-transfer comparison.
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        userName = sp.getString("userName", "");
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {

    }

    /**
     * Sends the entered number, an empty string and 1 to checkCustomerInfo; on success it restarts
     * the countdown and switches the send button to its inactive look.
     */
    private void sendSmsCode() {
        apiService.checkCustomerInfo(phoneNumber, "", 1)
                .compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(deviceId, "获取到的验证码信息是：" + response);
                        ToastUtil.show("验证码已发送");

                        // The old timer is cancelled first so two countdowns never write to the
                        // same button.
                        if (smsCodeTimer != null) {
                            smsCodeTimer.cancel();
                            smsCodeTimer = null;
                        }

                        // 60,000 ms with 1,000 ms ticks; a tick at 59,400 ms remaining shows 59400
                        // / 1000 = 59 seconds because integer division drops the remainder.
                        smsCodeTimer = new SmsCodeTimer(60 * 1000, 1000);
                        smsCodeTimer.start();

                        mTvSendCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_k_solid_4));
                        mTvSendCode.setTextColor(getResources().getColor(R.color.g));
                    }
                });
    }

    /**
     * Submits phone, code, city code and card id to giveCard; success marks the button as
     * transferred and then either opens the share screen or toasts and finishes.
     */
    private void transferCard() {
        apiService.giveCard(phoneNumber, phoneCode, cityCode, cardId)
                .compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(deviceId, "请求转赠会员卡成功：" + response);
                        // The button is marked as transferred before the response is parsed, so it
                        // shows the result even when no share url follows.
                        mTvBtnSure.setText("已转赠");
                        mTvBtnSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_k_solid_4));
                        mTvBtnSure.setTextColor(getResources().getColor(R.color.a));


                        // Only a non-empty Data.url opens the success screen and returns; a
                        // missing field, an empty url or a JSONException all fall through to the
                        // toast and finish below.
                        try {
                            JSONObject jso = new JSONObject(response);
                            if (jso != null) {
                                if (jso.has("Data")) {
                                    JSONObject data = jso.getJSONObject("Data");
                                    if (data != null) {
                                        if (data.has("url")) {
                                            String urlUri = data.getString("url");
                                            if (!TextUtils.isEmpty(urlUri)) {
                                                Intent intent = new Intent(activity, DonationSuccessActivity.class);
                                                intent.putExtra("shareUrl", urlUri);
                                                startActivity(intent);
                                                finish();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ToastUtil.show("会员卡转赠成功");
                        finish();
                    }
                });
    }

    /**
     * Fetches the agreement link from the Info field; a non-empty value opens it in the web view,
     * an empty one shows a toast, and a missing field or parse error does nothing visible.
     */
    private void showDonationAgreement() {
        apiService.getCardTransferInfo()
                .compose(RxTransformers.requestTransformer(activity, loadingPopup))
                .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.log(deviceId, "请求获取会员卡转赠协议url地址成功：" + response);
                        try {
                            JSONObject jso = new JSONObject(response);
                            if (jso != null) {
                                if (jso.has("Info")) {
                                    String urlUri = jso.getString("Info");
                                    if (!TextUtils.isEmpty(urlUri)) {
                                        // 跳转到加载网页页面
                                        Intent intent = new Intent(activity, MyWebViewActivity.class);
                                        intent.putExtra("title", "会员卡转赠协议");
                                        intent.putExtra("url", urlUri);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.show("没有获取到会员卡转赠协议");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update the button after the activity is
        // destroyed.
        super.onDestroy();
        if (smsCodeTimer != null) {
            smsCodeTimer.cancel();
            smsCodeTimer = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, the keyboard is hidden when the touch lands outside the focused input,
        // and the event is still dispatched normally so the tapped view gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (shouldHideKeyboard(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the raw touch lies outside its on-screen box;
     * with left 100 and width 200, right is 300, so rawX 350 gives true, and because the
     * comparisons are strict, rawX exactly 100 also counts as outside.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Countdown that drives the send-code button; as an inner class it updates the activity's
     * mTvSendCode directly.
     */
    private class SmsCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick so the code cannot be resent until onFinish re-enables it.
            mTvSendCode.setClickable(false);
            mTvSendCode.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the clickable state, the label and the active colours that sendSmsCode
            // replaced.
            mTvSendCode.setClickable(true);
            mTvSendCode.setText("给对方手机发送\n验证码");
            mTvSendCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_c_solid_4));
            mTvSendCode.setTextColor(getResources().getColor(R.color.a));
        }
    }

}
