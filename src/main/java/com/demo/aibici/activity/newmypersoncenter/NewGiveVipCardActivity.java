/*
 * Sells a membership card as a gift to another phone number and takes payment by Alipay, WeChat or
 * wallet balance, then offers a share dialog. initData reads the price option and the receiver
 * from the launching intent and registers a broadcast receiver. loadData fills the price labels,
 * asks the presenter for coupon counts and builds the bottom payment sheet. A coupon chosen on
 * another screen comes back through onActivityResult, which asks for a final price that replaces
 * payAmount. The submit button opens a confirmation whose neutral action shows the sheet; every
 * payment route sends Days, an optional CouponId and the receiver's phone and name, and success
 * ends in showShareDialog.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.demo.aibici.R;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.activity.paypwdsetabout.NewPhoneCodeGetActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.model.TransferCardInfoModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.mypop.MyPopInputPayPwd;
import com.demo.aibici.alipay.AliPayResult;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.AppInstallUtils;
import com.demo.aibici.utils.AlertDialogBuilder;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.AlipayConfig;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡购买送人
 */

public class NewGiveVipCardActivity extends NewMyBaseMvpActivity<WalletPresenter> implements WalletContract.View2{
    @BindView(R.id.vip_card_type_image)
    ImageView vipCardTypeImage;
    @BindView(R.id.buy_vip_card_time_long_txt)
    TextView buyVipCardTimeLongTxt;
    @BindView(R.id.buy_vip_card_moeny_txt)
    TextView buyVipCardMoenyTxt;
    @BindView(R.id.use_coupon_money_txt)
    TextView usecounpmoneytxt;
    @BindView(R.id.selected_counpon_money)
    TextView selectedCounponMoney;
    @BindView(R.id.selectd_coupon_lay)
    RelativeLayout selectdCouponLay;
    @BindView(R.id.discount_lay_look)
    RelativeLayout discountLayLook;
    @BindView(R.id.new_discount_use_image)
    ImageView newDiscountUseImage;
    @BindView(R.id.give_name_txt)
    TextView getNameTxt;
    @BindView(R.id.give_phone_txt)
    TextView givePhoneTxt;
    @BindView(R.id.buy_vip_card_moeny_upon_txt)
    TextView buyVipCardMoenyUponTxt;
    @BindView(R.id.submit_btn_lay)
    TextView submitBtnLay;
    @BindView(R.id.selected_counpon_txt)
    TextView selectedCounponTxt;
    @BindView(R.id.disscount_txt_id)
    TextView disscountTxtId;
    @BindView(R.id.useable_discount_card_count_txt)
    TextView useableDiscountCardCountTxt;//有多少次可用
    @BindView(R.id.money_flag_txt)
    TextView moneyFlagTxt;
    @BindView(R.id.all_total_moeny)
    TextView allTotalMoeny;//总价格
    /**
     * 会员卡parameter值
     */
    private String businessCardId;
    /**
     * Price option passed in by the launching screen; its days and price seed cardDays, price and
     * payAmount in loadData, and the price labels stay unset when it is null.
     */
    private NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean priceSetting;
    /**
     * Discount from the last successful final-price reply; it starts at 0, so loadData first shows
     * 已优惠￥0.0 until a coupon result arrives.
     */
    private double discountPrice;//优惠卷优惠了多少钱
    /**
     * Handed to ImageLoader in loadData as the source of the card image.
     */
    private String cardId;
    /**
     * Used only to build the confirmation message shown by the submit button.
     */
    private String receiverFullName;//赠送会员名称
    /**
     * Bottom payment sheet built once in loadData; the confirmation dialog's neutral action shows
     * it and the payment choices dismiss it.
     */
    private Dialog buyDialog;//弹框
    //优惠卷传的值
    private NewMyCouponDataModel.ResultBean selectedCoupon;
    private int cardDays;//会员卡时长
    private String location;
    /**
     * 1 after the coupon screen returns 325, 0 after it returns 320; it decides whether CouponId
     * is added to each payment's extended JSON and which ids the coupon screen receives.
     */
    private int couponSelected;//是否有使用优惠券
    /**
     * Null until the first coupon result, then the chosen user coupon id, or empty after the
     * coupon is cleared.
     */
    private String selectedCouponId;//选取的优惠券id
    private String receiverName;//赠送用户名称;
    private String receiverPhone;//赠送用户手机号
    /**
     * Amount sent with every payment request: the list price after loadData, overwritten by each
     * successful final-price reply.
     */
    private double payAmount;//支付金额
    /**
     * Read from the intent; 1 makes a successful share only broadcast and finish, any other value
     * also opens the VIP user center first.
     */
    private int jumpFlag;//跳转标识位
    /**
     * Registered in initData and unregistered in onDestroy, so it listens for as long as the
     * screen exists.
     */
    private PayResultReceiver payResultReceiver;
    /**
     * Prepay fields parsed in the WeChat branch of onUnifiedPay and then copied into the PayReq.
     */
    private String wxAppId;
    private String wxPartnerId;
    private String wxPrepayId;
    private String wxNonceStr;
    private String wxTimestamp;
    private String wxPackage;
    private String wxSign;
    /**
     * Created and registered in payByWechat and used again in onUnifiedPay, so a WeChat reply
     * relies on payByWechat having run first.
     */
    private IWXAPI wxApi;
    /**
     * 2 once WeChat is chosen, 3 once balance is chosen; onUnifiedPay reads it to pick how to
     * treat the reply. The Alipay route leaves it as it was because its reply is handled by its
     * own subscriber.
     */
    private int payChannel = 0;
    /**
     * Both views come from the payment sheet inflated in loadData; onWallet writes the formatted
     * balance into balanceText.
     */
    private RelativeLayout remainPayLay;
    private TextView balanceText;
    /**
     * Status strings compared in PayHandler against the status AliPayResult extracts; any status
     * not listed here falls through to showOtherError.
     */
    private static final String PAY_SUCCESS_CODE = "9000";
    private static final String PAY_CONFIRMING_CODE = "8000";
    private static final String NETWORK_ERROR_CODE = "6002";
    private static final String PAY_CANCEL_CODE = "6001";
    private static final String PAY_FAILED_CODE = "4000";
    private String extraText;
    /**
     * Guard that stops showConfirmDialog from stacking a second confirmation; set after the dialog
     * is shown and cleared by its cancel listener.
     */
    private boolean dialogShowing = false;
    /**
     * Kept as a field because loadData reads the business card id from it after initData has
     * finished.
     */
    private Bundle extras;
    /**
     * Built and shown by showLoading2.
     */
    private AlertDialog payMethodDialog;
    /**
     * Boxed and null until loadData finds a price option; it is the base amount sent to
     * getDiscount, finalPrice and the coupon screen, and String.valueOf turns a null into the text
     * null for getDiscount.
     */
    private Double price;
    /**
     * Copied from the wallet reply; while it is 0, which is also its value before any wallet
     * reply, the balance route opens the set-password screen instead of the password input.
     */
    private int existPwdFlag;
    /**
     * Created during field initialisation on the main thread, so the Alipay result posted from the
     * worker thread is handled on the main thread.
     */
    private PayHandler payHandler = new PayHandler(this);

    /**
     * Assigned when showLoading2 builds its dialog; null before that.
     */
    private CheckBox balanceCheck;
    private CheckBox wechatCheck;
    private CheckBox alipayCheck;

    /**
     * Window used by isFastClick: two checks less than 1000 ms apart count as a fast repeat.
     */
    private static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Static, so the last check time is shared by every instance of this screen; it starts at 0,
     * which makes the first check pass.
     */
    private static long lastClickTime;


    @Override
    protected void initData() {
        //状态栏显示
        immersionBar.fullScreen(true).init();
        // On devices with a navigation bar, full screen is turned off and the bar is coloured
        // black; both branches make the same call.
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                //设置黑色字体
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // The launching screen must supply these extras; loadData later calls replaceAll on the
        // NUMBER value, so that extra must be present.
        extras = getIntent().getExtras();
        priceSetting = (NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean) extras.getSerializable("selectedbuycarddatakey");
        cardId = extras.getString("cardbuykeydatabeannew");
        receiverFullName = extras.getString("cardbuykeydatabeannewfullname");
        jumpFlag = extras.getInt("isjumpflagkeynewStr");
        receiverPhone = extras.getString("NUMBER");
        receiverName = extras.getString("NAME");
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                // The back button reports an analytics event before closing the screen.
                EventReporter.reportEvent(NewGiveVipCardActivity.this, 3, businessCardId, "HYGM", "001", "会员卡购买赠送好友返回");
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("会员卡购买");
        listener.rightText.setVisibility(View.GONE);
        // Stored location string that is later passed to getDiscount.
        location = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        // While this screen exists, any broadcast with this action opens the share dialog through
        // PayResultReceiver.
        payResultReceiver = new PayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.aibici.bywxbuycardkeyactionnew");
        registerReceiver(payResultReceiver, intentFilter);
    }


    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void loadData() {
        // Spaces and dashes are stripped before masking; an empty result or one of six characters
        // or fewer shows the original text unmasked, formatting included.
        String resultEmptyPhoneNumer = receiverPhone.replaceAll(" ", "").replaceAll("-", "");
        String resultNumberPhone;
        if (TextUtils.isEmpty(resultEmptyPhoneNumer) || resultEmptyPhoneNumer.length() <= 6) {
            resultNumberPhone = receiverPhone;
        } else {
            // Positions 3 to 6 become asterisks: 123-4567-8901 strips to 12345678901 and shows as
            // 123****8901, and a seven-digit 1234567 shows as 123****.
            char[] phone = resultEmptyPhoneNumer.toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < phone.length; i++) {
                if (i >= 3 && i <= 6) {
                    stringBuilder.append('*');
                } else {
                    stringBuilder.append(phone[i]);
                }
            }
            resultNumberPhone = stringBuilder.toString();
        }
        givePhoneTxt.setText("(" + resultNumberPhone + ")");
        getNameTxt.setText(receiverName);
        // With no price option the labels, price and businessCardId are left unset and payAmount
        // stays 0.0.
        if (priceSetting != null) {
            buyVipCardTimeLongTxt.setText(String.valueOf(priceSetting.getDays()) + "天");
            price = priceSetting.getPrice();
            buyVipCardMoenyTxt.setText("￥" + String.valueOf(priceSetting.getPrice()));
            // businessCardId is only assigned here, and every payment call sends it as the first
            // argument.
            businessCardId = extras.getString("BusinessCardIdkeyintent");
            cardDays = priceSetting.getDays();
            buyVipCardMoenyUponTxt.setText(String.valueOf(price));
            allTotalMoeny.setText(String.valueOf(price));
            payAmount = price;
            ImageLoader.loadRoundedImage(this, cardId, vipCardTypeImage, true, 10);//设置图片
            usecounpmoneytxt.setText("已优惠￥" + String.valueOf(discountPrice));
        }
        //获取优惠卷方案
        String jsonStringNumber = new StringBuilder()
                .append("{\"CanUseForMembershipCard\":\"")
                .append("True")
                .append("\"}")
                .toString();
        presenter.getDiscount("", location, jsonStringNumber, String.valueOf(price), apiUtil, this, loadingPop);
        // The payment sheet is built here once and reused; its handlers below set up the three
        // payment routes.
        buyDialog = new Dialog(NewGiveVipCardActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(NewGiveVipCardActivity.this).inflate(R.layout.buy_vip_card_dialog_lay, null);
        buyDialog.setContentView(contentView);
        // The width is set to the screen width so the sheet spans the full screen at the bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //宽度设为屏幕宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        //设置弹窗出现的位置
        buyDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置点击外围解散idalog
        buyDialog.setCanceledOnTouchOutside(true);
        buyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        TextView cancledBtn = (TextView) contentView.findViewById(R.id.cancle_btn);
        cancledBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyDialog.dismiss();
            }
        });
        remainPayLay = (RelativeLayout) contentView.findViewById(R.id.remaind_pay_lay);
        balanceText = (TextView) contentView.findViewById(R.id.dialog_balance_tv);
        // Balance route: payChannel is set to 3 before any request so that onUnifiedPay takes the
        // balance branch when the payment reply comes back; the password-count reply goes to
        // onPayPwdCount.
        remainPayLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChannel = 3;
                presenter.getPayPwdCount(apiUtil, NewGiveVipCardActivity.this, loadingPop);
                buyDialog.dismiss();
            }
        });
        // WeChat route: reports an event, then payByWechat dismisses the sheet only when WeChat is
        // installed.
        RelativeLayout weixinPayLay = (RelativeLayout) contentView.findViewById(R.id.weixin_pay_lay);
        weixinPayLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent(NewGiveVipCardActivity.this, 3, businessCardId, "HYZF", "001", "会员卡赠送微信支付");
                payByWechat();
            }
        });
        // Alipay route: reports an event, then payByAlipay places the order and dismisses the
        // sheet.
        RelativeLayout aliPayLay = (RelativeLayout) contentView.findViewById(R.id.ali_pay_lay);
        aliPayLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent(NewGiveVipCardActivity.this, 3, businessCardId, "HYZF", "002", "会员卡赠送支付宝支付");
                payByAlipay();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        //支付宝
        String extendJson;
        // CouponId is added only when a coupon is selected; phone and name go through
        // JSONObject.quote, which adds quotes and escapes, and a null becomes the quoted text
        // null. With 30 days and no coupon the result is {"Days": "30","TransferMobile":
        // "…","TransferName": "…"}.
        if (couponSelected == 1) {
            extendJson = "{" +
                    "\"Days\": " + "\"" + cardDays + "\"," +
                    "\"CouponId\": " + "\"" + selectedCouponId + "\"," +
                    "\"TransferMobile\": " + JSONObject.quote(String.valueOf(receiverPhone)) + "," +
                    "\"TransferName\": " + JSONObject.quote(String.valueOf(receiverName)) +
                    "}";
        } else {
            extendJson = "{" +
                    "\"Days\": " + "\"" + cardDays + "\"," +
                    "\"TransferMobile\": " + JSONObject.quote(String.valueOf(receiverPhone)) + "," +
                    "\"TransferName\": " + JSONObject.quote(String.valueOf(receiverName)) +
                    "}";
        }
        // Fixed payment extra {"Type":"3"}, sent next to the same 3 passed as the second argument.
        String extraPayjson = new StringBuilder()
                .append("{")
                .append("\"Type\":")
                .append("\"")
                .append(3)
                .append("\"")
                .append("}")
                .toString();

        Logger.log("扩展字段-------" + "extraPayjson" + "-----" + extraPayjson);
        Logger.log("扩展字段" + "------" + "mExtendedField" + "------" + extendJson);
        Logger.log("扩展字段" + "------" + "参数" + "------" + businessCardId + "-----" + "3"
                + "------" + "1" + "-------" + payAmount);
        // Calls apiUtil directly rather than the presenter, so the reply is handled in this
        // subscriber and never reaches onUnifiedPay; the 1 after payAmount is the channel value
        // this route sends, where WeChat sends 2 and balance sends 3.
        apiUtil.unifiedPreOrder(businessCardId, 3, payAmount, 1, extraPayjson, extendJson)
                .compose(RxTransformers.requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(final String response) {
                        Logger.log("统一支付新的信息" + "----------" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // result is read for the log before the code is checked, so a
                                // reply without result ends in the catch and no payment starts; a
                                // code other than "0" also starts nothing and shows nothing.
                                String code = jsonObject.getJSONObject("status").getString("code");
                                Logger.log("统一支付新的信息" + "-------" + "支付宝支付" + "-------" + jsonObject.getString("result"));
                                if (TextUtils.equals(code, "0")) {
                                    final String result = jsonObject.getString("result");
                                    Logger.log("统一支付新的信息" + "-------" + "支付宝支付" + "-------" + result);
                                    // PayTask.pay blocks until the Alipay flow ends, so it runs on
                                    // a new thread and hands the raw result string to payHandler
                                    // as message 1.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(NewGiveVipCardActivity.this);
                                            String ret = alipay.pay(result);//订单信息传入pay方法，支付失败或成功的状态都通过此方法返回

                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = ret;//对要发送的msg加上结果ret数据
                                            payHandler.sendMessage(msg);
                                        }
                                    };
                                    new Thread(payRunnable).start();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // The sheet is dismissed as soon as the request is subscribed, without waiting for the
        // reply.
        if (buyDialog != null) {
            buyDialog.dismiss();
        }
    }

    /**
     * 微信支付
     */
    private void payByWechat() {
        // Written before the install check, so the value is stored even when WeChat turns out to
        // be missing.
        SharedPreferenceStore.getInstance(this).putValue("serviceandcardorderwxkey", Integer.valueOf(2));
        payChannel = 2;
        wxApi = WXAPIFactory.createWXAPI(activity, AlipayConfig.WX_APP_ID, true);
        wxApi.registerApp(AlipayConfig.WX_APP_ID);
        // Without WeChat only a toast is shown and the sheet stays open, since the dismiss sits in
        // the else branch.
        if (!wxApi.isWXAppInstalled()) {
            showToast("请先安装微信");
        } else {
            String extendedField;
            if (couponSelected == 1) {
                extendedField = "{" +
                        "\"Days\": " + "\"" + cardDays + "\"," +
                        "\"CouponId\": " + "\"" + selectedCouponId + "\"," +
                        "\"TransferMobile\": " + JSONObject.quote(String.valueOf(receiverPhone)) + "," +
                        "\"TransferName\": " + JSONObject.quote(String.valueOf(receiverName)) +
                        "}";
            } else {
                extendedField = "{" +
                        "\"Days\": " + "\"" + cardDays + "\"," +
                        "\"TransferMobile\": " + JSONObject.quote(String.valueOf(receiverPhone)) + "," +
                        "\"TransferName\": " + JSONObject.quote(String.valueOf(receiverName)) +
                        "}";
            }
            String extraPayjson = new StringBuilder()
                    .append("{")
                    .append("\"Type\":")
                    .append("\"")
                    .append(3)
                    .append("\"")
                    .append("}")
                    .toString();

            Logger.log("扩展字段-------" + "extraPayjson" + "-----" + extraPayjson);
            Logger.log("扩展字段" + "------" + "mExtendedField" + "------" + extendedField);
            Logger.log("扩展字段" + "------" + "参数" + "------" + businessCardId + "-----" + "3"
                    + "------" + "2" + "-------" + payAmount);
            // The presenter's reply arrives in onUnifiedPay, where payChannel 2, set above,
            // selects the WeChat branch.
            presenter.unifiedPay(businessCardId, 3, payAmount, 2, extraPayjson, extendedField, apiUtil, NewGiveVipCardActivity.this, loadingPop);
            if (buyDialog != null) {
                buyDialog.dismiss();
            }
        }
    }

    @OnClick({R.id.discount_lay_look, R.id.submit_btn_lay})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // With no coupon selected, selectedCouponId (null at first, empty after clearing) goes
            // as the solution id and "0" as the user coupon id; with a coupon selected, its id
            // goes as the user coupon id. onActivityResult does not check request code 2200, only
            // the result codes 325 and 320.
            case R.id.discount_lay_look://使用优惠卷
                EventReporter.reportEvent(NewGiveVipCardActivity.this, 3, businessCardId, "HYGM", "002", "会员卡赠送优惠券选择");
                //判断有没有传value值过去
                if (couponSelected == 0) {
                    intent = new Intent(NewGiveVipCardActivity.this, NewBuyVipCardUseCouponActivity.class);
                    intent.putExtra("solutionIdkey", selectedCouponId);
                    intent.putExtra("UserCouponIdkey", "0");
                    intent.putExtra("beforemoneykeynew", price);
                    startActivityForResult(intent, 2200);
                } else {
                    intent = new Intent(NewGiveVipCardActivity.this, NewBuyVipCardUseCouponActivity.class);
                    intent.putExtra("solutionIdkey", "");
                    intent.putExtra("UserCouponIdkey", selectedCouponId);

                    intent.putExtra("beforemoneykeynew", price);
                    startActivityForResult(intent, 2200);
                }
                break;
            // Submitting does not pay directly; it opens the confirmation, whose neutral action
            // shows the payment sheet.
            case R.id.submit_btn_lay:
                EventReporter.reportEvent(NewGiveVipCardActivity.this, 3, businessCardId, "HYGM", "003", "会员卡购买提交赠送订单");
                showConfirmDialog("确定赠送" + receiverFullName + "此会员卡吗?", "暂不", "确定");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_give_vip_card;
    }

    @Override
    protected void initViews() {
        presenter = new WalletPresenter();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onUnifiedPay(String data, String code, String message) {
        // The WeChat reply must be a JSON object with appId, mch_Id, prepay_id, nonce_str,
        // timesstamp, package and paysign; any missing key ends in the catch and no request is
        // sent.
        if (payChannel == 2) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                wxAppId = jsonObject.getString("appId");
                wxPartnerId = jsonObject.getString("mch_Id");
                wxPrepayId = jsonObject.getString("prepay_id");
                wxNonceStr = jsonObject.getString("nonce_str");
                wxTimestamp = jsonObject.getString("timesstamp");
                wxPackage = jsonObject.getString("package");
                wxSign = jsonObject.getString("paysign");
                // A second reply within one second of the previous check sends no PayReq. The
                // request uses the configured app id that wxApi was registered with, while the
                // parsed wxAppId is only stored.
                if (!isFastClick()) {
                    PayReq request = new PayReq();
                    request.appId = AlipayConfig.WX_APP_ID;
                    request.partnerId = wxPartnerId;
                    request.prepayId = wxPrepayId;
                    request.nonceStr = wxNonceStr;
                    request.timeStamp = wxTimestamp;
                    request.packageValue = wxPackage;
                    request.sign = wxSign;
                    wxApi.sendReq(request);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (payChannel == 3) {
            // Balance reply: code "0" opens the share dialog, any other code toasts the server
            // message. If payChannel is still 0, the reply matches neither branch and is ignored.
            if (TextUtils.equals("0", code)) {//支付成功
                //show分享给好友布局
                showShareDialog();
            } else {
                //弹出message
                showToast(message);
            }
        }
    }

    @Override
    public void onDiscount(NewDiscountDataModel discountDataModel) {
        // With no coupon-count block the labels keep their layout text; otherwise a value of 3,
        // for example, shows as 3个可选.
        if (discountDataModel.getResult().getCouponCount() != null) {
            NewDiscountDataModel.ResultBean.CouponCountBean couponCount = discountDataModel.getResult().getCouponCount();
            disscountTxtId.setText(couponCount.getName());
            // 一共有几次可用
            int couponUseTimes = couponCount.getValue();
            useableDiscountCardCountTxt.setText(couponUseTimes + "个可选");
        }
    }

    @Override
    public void onFinalPrice(NewFinalPriceDataModel newFinalPriceDataModel) {
        // Only a "0" status with a result changes state: both price labels and payAmount take
        // getFinalPrice() as returned. A reply of final price 80.0 and discount 20.0 shows 80.0
        // and 已优惠￥20.0, and the next payment is sent for 80.0.
        if (TextUtils.equals(newFinalPriceDataModel.getStatus().getCode(), "0")) {
            if (newFinalPriceDataModel.getResult() != null) {
                DecimalMath.setScale(newFinalPriceDataModel.getResult().getFinalPrice(), 1);
                buyVipCardMoenyUponTxt.setText(String.valueOf(newFinalPriceDataModel.getResult().getFinalPrice()));
                allTotalMoeny.setText(String.valueOf(newFinalPriceDataModel.getResult().getFinalPrice()));
                payAmount = newFinalPriceDataModel.getResult().getFinalPrice();
                discountPrice = newFinalPriceDataModel.getResult().getDiscountPrice();
                usecounpmoneytxt.setText("已优惠￥" + String.valueOf(discountPrice));
            }
        }
    }

    @Override
    public void onTransferCard(TransferCardInfoModel transferCardInfoModel) {
        if (TextUtils.equals(transferCardInfoModel.getStatus().getCode(), "0")) {
            if (transferCardInfoModel.getResult() != null) {
                transferCardInfoModel.getResult().getTransferId();
                transferCardInfoModel.getResult().getCardName();
            }
        }
    }

    // 优惠卷选择完之后返回当前activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 325 means a coupon was chosen and 320 means it was cleared; any other code,
        // such as backing out, changes nothing.
        if (resultCode == 325) {
            // Set before the null check, so a 325 result without data still marks a coupon as
            // selected while keeping the old id.
            couponSelected = 1;
            if (data != null) {
                selectdCouponLay.setVisibility(View.VISIBLE);
                selectedCoupon = (NewMyCouponDataModel.ResultBean) data.getSerializableExtra("mselecteddatakey");//返回选择的优惠劵
                if (selectedCoupon != null) {
                    selectedCounponTxt.setText(selectedCoupon.getCouponName());
                    double couponValue = selectedCoupon.getValue();
                    DecimalMath.setScale(couponValue, 1);
                    // Category "1" shows the value as a money amount and "2" shows it with 折; any
                    // other category leaves the previous text in place.
                    switch (selectedCoupon.getCategory()) {
                        case "1":
                            selectedCounponMoney.setText("￥" + String.valueOf(selectedCoupon.getValue()));//显示优惠卷
                            break;
                        case "2":
                            selectedCounponMoney.setText(String.valueOf(selectedCoupon.getValue()) + "折");//显示优惠卷
                            break;
                    }
                    selectedCouponId = selectedCoupon.getUserCouponId();//优惠券id
                    Logger.log("选取的会员卡id------" + selectedCouponId);
                    // Asks for the discounted price for this coupon; the reply updates payAmount
                    // in onFinalPrice.
                    presenter.finalPrice(price, selectedCoupon.getUserCouponId(), "", apiUtil, NewGiveVipCardActivity.this, loadingPop);
                }
            }
        } else if (resultCode == 320) {//取消选择优惠卷重新赋值
            // Clearing resets the flag and the id to empty, hides the row and asks for the price
            // again with no coupon, which puts payAmount back through onFinalPrice.
            couponSelected = 0;
            selectedCouponId = "";
            selectdCouponLay.setVisibility(View.GONE);
            selectedCounponTxt.setText("");//显示优惠卷
            selectedCounponMoney.setText("");//显示优惠卷
            presenter.finalPrice(price, selectedCouponId, "", apiUtil, NewGiveVipCardActivity.this, loadingPop);
        }
    }

    /**
     * 检测是否快速点击
     *
     * @return boolean
     */
    private boolean isFastClick() {
        // Every call records its time, even a rejected one: checks at 5000 ms and 5600 ms make the
        // second a fast repeat, and a third at 6700 ms passes because 1100 ms have gone by since
        // 5600.
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime < CLICK_INTERVAL_MS);
        lastClickTime = time;
        return flag;
    }

    private void showConfirmDialog(final String message, final String sureText, final String cancelText) {
        // The texts are passed in the order message, 暂不, 确定; the positive listener only closes the
        // dialog and the neutral listener opens the payment sheet.
        if (!dialogShowing) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = sureText;
                    data.cancelText = cancelText;
                    return data;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    buyDialog.show();//弹出
                    dialog.dismiss();
                }

            }).create().show();
            dialogShowing = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallet is fetched on every resume, so the balance text and existPwdFlag are
        // refreshed after returning from the password screens.
        presenter.getWallet(apiUtil, NewGiveVipCardActivity.this, loadingPop);
    }

    /**
     * 支付宝支付结果处理
     */
    static class PayHandler extends Handler {
        /**
         * A soft reference lets the activity be reclaimed while an Alipay thread still holds the
         * handler.
         */
        private SoftReference<NewGiveVipCardActivity> activityRef;

        public PayHandler(NewGiveVipCardActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewGiveVipCardActivity activity = activityRef.get();
            //支付宝支付结果获取
            switch (msg.what) {
                case 1:
                    // AliPayResult parses the raw string returned by PayTask.pay; success toasts
                    // and opens the share dialog, and every other status maps to one of the toast
                    // helpers below.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    String resultStatus = resultInfo;

                    if (TextUtils.equals(resultStatus, PAY_SUCCESS_CODE)) {
                        activity.showToast("支付成功");
                        activity.showShareDialog();
                    } else {

                        // 判断resultStatus 为9000则代表支付成功,其他状态则为支付失败
                        if (TextUtils.equals(resultStatus, PAY_CANCEL_CODE)) {
                            activity.showPayCancelled();
                        } else if (TextUtils.equals(resultStatus, NETWORK_ERROR_CODE)) {
                            activity.showNetworkError();
                        } else if (TextUtils.equals(resultStatus, PAY_CONFIRMING_CODE)) {
                            activity.showPayConfirming();
                        } else if (TextUtils.equals(resultStatus, PAY_FAILED_CODE)) {
                            activity.showPayFailed();
                        } else {
                            activity.showOtherError();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Toast helpers for the non-success Alipay statuses, called from PayHandler.
     */
    private void showPayCancelled() {
        showToast("支付取消");
    }

    private void showNetworkError() {
        showToast("网络出现问题");
    }

    private void showPayConfirming() {
        showToast("支付结果确认中");
    }

    private void showPayFailed() {
        showToast("支付失败");
    }

    private void showOtherError() {
        showToast("其他原因");
    }


    /**
     * Umeng callback handed to ShareAction in shareToPlatform; a completed share closes the gift
     * flow screens through ActivityStack.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showToast("分享到微信");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.log("plat", "platform" + platform);

            // jumpFlag 1 only broadcasts the success action and finishes; any other value also
            // opens the VIP user center with NEW_TASK and CLEAR_TOP, which brings an existing
            // instance forward and closes the activities above it.
            if (jumpFlag == 1) {
                Intent intent = new Intent();
                intent.setAction("com.aibici.buyvipcardsuccesskeynew");
                sendBroadcast(intent);
                ActivityStack.getInstance().finishActivity(GiveCardPhoneActivity.class);
                ActivityStack.getInstance().finishActivity(PhoneContactActivity.class);
                ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);

                finish();
            } else {
                ActivityStack.getInstance().finishActivity(GiveCardPhoneActivity.class);
                ActivityStack.getInstance().finishActivity(PhoneContactActivity.class);
                ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                ActivityStack.getInstance().finishActivity(PhoneContactActivity.class);
                //跳转
                Intent intent = new Intent(NewGiveVipCardActivity.this, NewVipUserCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Intent intent2 = new Intent();
                intent2.setAction("com.aibici.buyvipcardsuccesskeynew");
                sendBroadcast(intent2);
                finish();
            }
            String platformName = platform.toString();
            if (TextUtils.isEmpty(platformName)) {

            } else if (platformName.equals("WEIXIN")) {


            } else if (platformName.equals("WEIXIN_CIRCLE")) {


            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String platformName = platform.toString();
            if (TextUtils.isEmpty(platformName)) {

            } else if (platformName.equals("WEIXIN")) {
            } else if (platformName.equals("WEIXIN_CIRCLE")) {
            }
            // Share errors are only logged with the throwable's message; the screen stays open.
            if (t != null) {
                LogUtils.log("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String platformName = platform.toString();
            Logger.log("取消分享走的-----" + platformName);
            if (TextUtils.isEmpty(platformName)) {

            } else if (platformName.equals("WEIXIN")) {
            } else if (platformName.equals("WEIXIN_CIRCLE")) {
            }
        }
    };

    /**
     * 分享的弹框
     **/
    private View shareView;
    private String shareTitle;
    private String shareImageUrl;
    /**
     * Fixed description text used for every share.
     */
    private String shareContent = "省时又省力,来自好友的墙裂推荐！";

    private void showShareDialog() {
        // A new view and dialog are built on each call, so each success path gets its own share
        // dialog.
        shareView = LayoutInflater.from(this).inflate(R.layout.new_give_card_share_layout, null, false);
        RelativeLayout colseLay = (RelativeLayout) shareView.findViewById(R.id.colse_lay);
        TextView openCardBtn = (TextView) shareView.findViewById(R.id.open_card_btn);
        TextView cancelBtn = (TextView) shareView.findViewById(R.id.cancel_btn);
        openCardBtn.setVisibility(View.VISIBLE);
        //跳转到赠送记录
        openCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewGiveVipCardActivity.this, GiveCardRecordsActivity.class);
                ActivityStack.getInstance().finishActivity(GiveCardPhoneActivity.class);
                ActivityStack.getInstance().finishActivity(PhoneContactActivity.class);
                ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // 跳转到个人中心
        colseLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishActivity(GiveCardPhoneActivity.class);
                ActivityStack.getInstance().finishActivity(PhoneContactActivity.class);
                ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                //跳转
                Intent intent = new Intent(NewGiveVipCardActivity.this, NewVipUserCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Intent intent2 = new Intent();
                intent2.setAction("com.aibici.buyvipcardsuccesskeynew");
                sendBroadcast(intent2);
                finish();
            }
        });
        // 跳转到个人中心
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishActivity(GiveCardPhoneActivity.class);
                ActivityStack.getInstance().finishActivity(PhoneContactActivity.class);
                ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                //跳转
                Intent intent = new Intent(NewGiveVipCardActivity.this, NewVipUserCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Intent intent2 = new Intent();
                intent2.setAction("com.aibici.buyvipcardsuccesskeynew");
                sendBroadcast(intent2);
                finish();
            }
        });

        // Touches outside the dialog do not close it, but the back key still does, leaving the
        // user on this screen.
        AlertDialog shareDialog = new AlertDialog.Builder(this).setView(shareView).create();
        shareDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setCancelable(true);
        shareDialog.show();
    }

    /**
     * 广播接受微信支付后发送来的消息
     */
    class PayResultReceiver extends BroadcastReceiver {

        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent transmitIntent) {
            // Any non-null intent with the registered action opens the share dialog; its extras
            // are not inspected.
            if (transmitIntent != null) {
                showShareDialog();
            }
        }
    }

    private void shareToPlatform(SHARE_MEDIA platform) {
        UMImage image = new UMImage(activity, R.drawable.icon_app);//资源文件
        UMWeb shareMedia;
        // Falls back to an empty link when no image url has been set.
        if (!TextUtils.isEmpty(shareImageUrl)) {
            shareMedia = new UMWeb(shareImageUrl);
        } else {
            shareMedia = new UMWeb("");
        }
        shareMedia.setTitle(shareTitle);
        shareMedia.setDescription(shareContent);
        shareMedia.setThumb(image);
        // Only WeChat and WeChat Moments are handled; for any other platform nothing is shared and
        // no message is shown.
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!AppInstallUtils.isWeChatInstalled(context)) {
                showToast("亲,请先安装微信!");
            } else {
                new ShareAction(this)
                        .withMedia(shareMedia)
                        .setPlatform(platform)
                        .setCallback(shareListener)
                        .share();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onPayPwdCount(NewPayPwdAccountModel newPayPwdAccountModel) {
        // A non-"0" status goes to the no-password dialog; otherwise getCanPay above 0 allows
        // paying, and the remaining count decides between a warning and the locked prompt.
        if (TextUtils.equals(newPayPwdAccountModel.getStatus().getCode(), "0")) {
            int remind = newPayPwdAccountModel.getResult().getCanPay();
            if (remind > 0) {
                // existPwdFlag comes from onWallet; while it is 0 the user is sent to set a
                // password (type 1) instead of entering one.
                if (existPwdFlag == 0) {
                    //跳转到设置支付密码页面
                    Intent intent = new Intent(NewGiveVipCardActivity.this, SetPayPasswordActivity.class);
                    intent.putExtra("PASSWORD_TYPE", 1);
                    startActivity(intent);
                } else {
                    MyPopInputPayPwd payPwd = new MyPopInputPayPwd(context, activity, submitBtnLay) {
                        @Override
                        protected void onShown(boolean flag) {

                        }

                        @Override
                        protected void onDismissed(boolean flag) {

                        }

                        @Override
                        public void onPasswordInput(String passwords) {
                            // The entered password is checked by the presenter; the reply arrives
                            // in onPayPwdConfirm.
                            presenter.confirmPayPwd(passwords, apiUtil, NewGiveVipCardActivity.this, loadingPop);
                        }
                    };
                    payPwd.show();
                }
            } else {
                int remainTimes = newPayPwdAccountModel.getResult().getRemainderCounts();
                // With tries left the dialog only reports the count and both buttons do nothing;
                // at 0 tries the locked prompt offers the phone code screen.
                if (remainTimes > 0) {
                    new AlertDialogBuilder(NewGiveVipCardActivity.this).setup().setTitle("提示")
                            .setMessage("您还有" + remainTimes + "几次")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    new AlertDialogBuilder(NewGiveVipCardActivity.this).setup().setTitle("提示")
                            .setMessage("您的支付密码锁定")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(NewPhoneCodeGetActivity.class, false);
                        }
                    }).show();
                }
            }
        } else {
            // A non-"0" status offers the set-password screen.
            new AlertDialogBuilder(NewGiveVipCardActivity.this).setup().setTitle("提示")
                    .setMessage("没有设置支付密码")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("去设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(SetPayPasswordActivity.class, false);
                }
            }).show();


        }
    }

    @Override
    public void onPayPwdConfirm(NewPayPwdConformModel newPayPwdConformModel) {
        if (TextUtils.equals(newPayPwdConformModel.getStatus().getCode(), "0")) {
            String extended;
            // Builds the same extended JSON as the other routes: CouponId only when a coupon is
            // selected, phone and name quoted.
            if (couponSelected == 1) {
                extended = "{" +
                        "\"Days\": " + "\"" + cardDays + "\"" + "," +
                        "\"CouponId\": " + "\"" + selectedCouponId + "\"" + "," +
                        "\"TransferMobile\": " + JSONObject.quote(String.valueOf(receiverPhone)) + "," +
                        "\"TransferName\": " + JSONObject.quote(String.valueOf(receiverName)) +
                        "}";
            } else {
                extended = "{" +
                        "\"Days\": " + "\"" + cardDays + "\"" + "," +
                        "\"TransferMobile\": " + JSONObject.quote(String.valueOf(receiverPhone)) + "," +
                        "\"TransferName\": " + JSONObject.quote(String.valueOf(receiverName)) +
                        "}";
            }
            String extraPayjson = new StringBuilder()
                    .append("{")
                    .append("\"Type\":")
                    .append("\"")
                    .append(3)
                    .append("\"")
                    .append("}")
                    .toString();

            Logger.log("扩展字段-------" + "extraPayjson" + "-----" + extraPayjson);
            Logger.log("扩展字段" + "------" + "mExtendedField" + "------" + extended);
            Logger.log("扩展字段" + "------" + "参数" + "------" + businessCardId + "-----" + "3"
                    + "------" + "2" + "-------" + payAmount);
            // Balance payment goes through unifiedPay with channel 3; because payChannel was set
            // to 3 when the balance row was tapped, the reply takes the balance branch of
            // onUnifiedPay.
            presenter.unifiedPay(businessCardId, 3, payAmount, 3, extraPayjson, extended, apiUtil, NewGiveVipCardActivity.this, loadingPop);


        } else {
            // A rejected password fetches the count again, which leads back to the password input
            // or to the warning and locked prompts in onPayPwdCount.
            presenter.getPayPwdCount(apiUtil, NewGiveVipCardActivity.this, loadingPop);
        }
    }

    @Override
    public void onWallet(MyWalletModel walletModel) {
        // Only a "0" status updates the balance text and existPwdFlag; on any other status both
        // keep their previous values.
        if (TextUtils.equals(walletModel.getStatus().getCode(), "0")) {
            //有多少余额
            double balanceNumber = walletModel.getResult().getBalance();
            balanceText.setText(DeviceUtils.formatDecimal(balanceNumber));
            existPwdFlag = walletModel.getResult().getExistPwd();
        }
    }

    @Override
    public void showLoading2() {
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own content while showing; calling setContentView afterwards swaps in the gift
        // layout, and the views must be looked up only after that.
        payMethodDialog = new AlertDialog.Builder(this).create();
        final View listener = getLayoutInflater().inflate(R.layout.pay_method_dialog_layout, null);
        payMethodDialog.setView(listener);
        payMethodDialog.show();
        payMethodDialog.getWindow().setContentView(R.layout.give_vip_card_dialog);
        payMethodDialog.setCancelable(false);
        payMethodDialog.setCanceledOnTouchOutside(false);
        ImageView payMethodCloseBtn = payMethodDialog.findViewById(R.id.close_dialog);
        LinearLayout balanceLayout = payMethodDialog.findViewById(R.id.balance_layout);
        LinearLayout wechatLayout = payMethodDialog.findViewById(R.id.wechat_layout);
        LinearLayout alipayLayout = payMethodDialog.findViewById(R.id.alipay_layout);
        // The three checkboxes are stored in fields; the close button only dismisses the dialog.
        balanceCheck = payMethodDialog.findViewById(R.id.balance_check);
        wechatCheck = payMethodDialog.findViewById(R.id.wechat_check);
        alipayCheck = payMethodDialog.findViewById(R.id.alipay_check);
        TextView availableBalanceText = payMethodDialog.findViewById(R.id.available_balance_txt);
        payMethodCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethodDialog.dismiss();
            }
        });
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void onError2() {

    }
}
