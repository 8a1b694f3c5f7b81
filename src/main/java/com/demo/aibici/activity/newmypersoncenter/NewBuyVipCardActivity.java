/*
 * Runs the checkout screen for buying or renewing a membership card. It reads the chosen price
 * plan from the launching intent and asks the presenter for a final discounted price. The user can
 * then pick a coupon and pay by wallet balance, WeChat or Alipay from a bottom sheet. Fields such
 * as price, payPrice, payType, days, couponSelected and couponId are filled step by step and then
 * folded into the order JSON that each pay path sends. Presenter callbacks move the flow forward,
 * and payChannel records which channel started so onPayResult knows how to read the reply. Success
 * reaches the user through the balance reply, the Alipay handler or a broadcast on the registered
 * action, and each route ends in a success dialog the user cannot cancel.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.mypop.MyPopInputPayPwd;
import com.demo.aibici.alipay.AliPayResult;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.DialogUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.PayConfig;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implements PayView so PayPresenter can report wallet, discount, final-price, password and order
 * results back through the on... callbacks below.
 */
public class NewBuyVipCardActivity extends NewMyBaseMvpActivity<PayPresenter> implements PayContract.PayView {
    /**
     * Status strings compared in PayHandler against AliPayResult.getResultStatus(); any status not
     * listed here falls through to showOtherError.
     */
    private static final String PAY_SUCCESS_CODE = "9000";
    private static final String PAY_PROCESSING_CODE = "8000";
    private static final String NETWORK_ERROR_CODE = "6002";
    private static final String PAY_CANCEL_CODE = "6001";
    private static final String PAY_FAILED_CODE = "4000";
    /**
     * Window in milliseconds used by isDoubleClick to drop a second WeChat prepay reply.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.buy_vip_card_moeny_txt)
    TextView buyVipCardMoenyTxt;
    @BindView(R.id.buy_vip_card_moeny_upon_txt)
    TextView buyVipCardMoenyUponTxt;
    @BindView(R.id.buy_vip_card_time_long_txt)
    TextView buyVipCardTimeLongTxt;
    @BindView(R.id.discount_lay_look)
    RelativeLayout discountLayLook;
    @BindView(R.id.submit_btn_lay)
    LinearLayout submitBtnLay;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.vip_card_type_image)
    ImageView vipCardTypeImage;
    @BindView(R.id.money_flag_txt)
    TextView moneyFlagTxt;
    @BindView(R.id.disscount_txt_id)
    TextView disscountTxtId;
    @BindView(R.id.new_discount_use_image)
    ImageView newDiscountUseImage;
    @BindView(R.id.useable_discount_card_count_txt)
    TextView useableDiscountCardCountTxt;
    @BindView(R.id.selected_counpon_txt)
    TextView selectedCounponTxt;
    @BindView(R.id.selected_counpon_money)
    TextView selectedCounponMoney;
    @BindView(R.id.selectd_coupon_lay)
    RelativeLayout selectdCouponLay;
    @BindView(R.id.all_total_moeny)
    TextView allTotalMoeny;
    @BindView(R.id.use_coupon_money_txt)
    TextView usecounpmoneytxt;
    @BindView(R.id.buy_price_tv)
    TextView buyPriceTv;
    @BindView(R.id.buy_data_tv)
    TextView buyDataTv;

    /**
     * Boxed list price from the plan bean. It stays null when the bundle carries no plan bean, and
     * initView then passes the text "null" as the price to getFinalPrice.
     */
    private Double price;
    private String userId;
    private Dialog payDialog;
    /**
     * Plan length in days. It is sent as a quoted string in the "Days" entry of every order's
     * extended-field JSON.
     */
    private int days;

    /**
     * Set to 1 when the coupon picker returns a coupon and to 0 when it clears one. It decides
     * whether CouponId goes into the order JSON and which extras the picker receives.
     */
    private int couponSelected;
    private NewMyCouponDataModel.ResultBean selectedCoupon;
    /**
     * User coupon id taken from the picked coupon. It is reset to "" when the coupon is cleared
     * and is null before any pick.
     */
    private String couponId;
    private String businessCardId;
    private String cardImageUrl;
    /**
     * Order type sent to the server and inside the {"Type": ...} JSON. It is 5 when priceFlag is 2
     * (renewal) and 3 otherwise.
     */
    private int payType;
    private String cardFullName;
    /**
     * Read from the launch bundle. A value of 1 makes the success button only broadcast and close
     * screens; any other value also opens NewVipUserCenterActivity.
     */
    private int jumpFlag;
    /**
     * Amount actually charged. It starts as the list price and is replaced by the server's final
     * price in onFinalPriceLoaded.
     */
    private double payPrice;
    /**
     * Copied from the wallet reply. A value of 0 sends the balance path to SetPayPasswordActivity
     * instead of the password popup.
     */
    private int hasPayPassword;
    /**
     * A value of 2 selects renewal pricing, the renewal title and the renewal success layout. It
     * defaults to 0 (purchase) when the extra is missing.
     */
    private int priceFlag;
    /**
     * These views live inside the pay dialog, not the activity layout, so ButterKnife does not
     * bind them. initView finds them before the first onResume wallet load writes into
     * balanceText.
     */
    private TextView balanceText;
    private RelativeLayout remainPayLay;
    private String locationDefault;
    /**
     * Stays 0.0 until onFinalPriceLoaded, so the "discounted" label first shows 0.0.
     */
    private double discountPrice;
    /**
     * Records the channel that started the order: 1 Alipay, 2 WeChat, 3 balance. onPayResult only
     * acts on 2 and 3, because the Alipay reply is handled inline and then goes through
     * payHandler.
     */
    private int payChannel = 0;
    private PaySuccessReceiver paySuccessReceiver;
    /**
     * Created on the WeChat tap and reused in onPayResult to send the PayReq. The string fields
     * below are filled from the prepay reply.
     */
    private IWXAPI wxApi;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String packageValue;
    private String paySign;
    /**
     * Built during construction on the main thread, so its no-argument Handler binds to the main
     * looper. The Alipay result posted from the worker thread is therefore handled on the UI
     * thread.
     */
    private PayHandler payHandler = new PayHandler(this);
    /**
     * Static, so the one-second window is shared by every instance of this activity. Because it
     * starts at 0, the first call is never treated as a repeat.
     */
    private static long lastClickTime;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        // Assumes at least one stored user row exists; the id is read from the first one.
        userId = LitePal.findFirst(LitePanUserModel.class).getUserid();
        // Default location string passed to getFinalPrice below.
        locationDefault = AppPrefs.SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        immersionBar
                .fullScreen(true)
                .init();
        // When the device shows a navigation bar, the bar is re-initialised without full screen
        // and with a black navigation bar, so content is not drawn under it.
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar
                        .fullScreen(false)
                        .navigationBarColor(R.color.black)
                        .init();
            } else {
                immersionBar
                        .fullScreen(false)
                        .navigationBarColor(R.color.black)
                        .init();
            }
        }
        // Registered here and unregistered in onDestroy. The flag form exists from API 33, and
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
        paySuccessReceiver = new PaySuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aibici.bywxbuycardkeyactionnew");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(paySuccessReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(paySuccessReceiver, filter);
        }
        // The launch intent must carry extras. The plan bean is under "selectedbuycarddatakey" and
        // may be absent.
        Bundle bundle = getIntent().getExtras();
        NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean mdataBean = (NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean) bundle.getSerializable("selectedbuycarddatakey");
        cardImageUrl = bundle.getString("cardbuykeydatabeannew");
        cardFullName = bundle.getString("cardbuykeydatabeannewfullname");
        jumpFlag = bundle.getInt("isjumpflagkeynewStr");
        // Defaults to 0 when the extra is absent, which means a normal purchase.
        priceFlag = bundle.getInt("PRICE_FLAG", 0);
        // 设置标题
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // 会员卡购买返回
                EventReporter.reportEvent(NewBuyVipCardActivity.this, 3, businessCardId, "HYGM", "001", "会员卡购买返回");

                finish();
            }
        });
        // The right-side title text is not used on this screen.
        listener.rightText.setVisibility(View.GONE);
        // Every price field, the title and payType are set only when a plan bean arrived. Without
        // one, the title stays unset and payType stays 0.
        if (mdataBean != null) {
            days = mdataBean.getDays();
            buyVipCardTimeLongTxt.setText(String.valueOf(days) + "天");
            // Example: with priceFlag 2 and a renew price of 99.0, the screen shows "￥99.0", price
            // is 99.0, payType is 5 and the renewal title is used. Otherwise the plain price and
            // payType 3 apply.
            if (priceFlag == 2) {//续费
                buyVipCardMoenyTxt.setText("￥" + String.valueOf(mdataBean.getRenewPrice()));
                price = mdataBean.getRenewPrice();
                payType = 5;
                listener.titleText.setText("会员卡续费");
            } else {
                buyVipCardMoenyTxt.setText("￥" + String.valueOf(mdataBean.getPrice()));
                price = mdataBean.getPrice();
                payType = 3;
                listener.titleText.setText("会员卡购买");
            }
            businessCardId = bundle.getString("BusinessCardIdkeyintent");
            days = mdataBean.getDays();
            // Until the final-price reply arrives, both totals and payPrice show the list price.
            // For example, a 199.0 plan shows 199.0 in each place.
            buyVipCardMoenyUponTxt.setText(String.valueOf(price));
            allTotalMoeny.setText(String.valueOf(price));
            payPrice = price;
            //加载图片
            ImageLoader.loadImage(this, cardImageUrl, vipCardTypeImage, true);
            //显示已优惠金额
            usecounpmoneytxt.setText("已优惠￥" + String.valueOf(discountPrice));
        }
        // Fixed JSON filter sent with the final-price request. Its reply reaches
        // onFinalPriceLoaded, which overwrites payPrice and discountPrice.
        String canUseJson = "{\"CanUseForMembershipCard\":\"" + "True" + "\"}";
        presenter.getFinalPrice("", locationDefault, canUseJson, String.valueOf(price), apiUtil, this, loadingPop);

        // 支付弹框布局初始化
        payDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.buy_vip_card_dialog_lay, null);
        payDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Forces the sheet's content to the full screen width so the bottom sheet spans edge to
        // edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        payDialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        payDialog.setCanceledOnTouchOutside(true);//点击弹框外部可取消
        payDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//设置窗口弹出动画

        TextView dialogTitleBtn = (TextView) contentView.findViewById(R.id.cancle_btn);
        dialogTitleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });

        remainPayLay = (RelativeLayout) contentView.findViewById(R.id.remaind_pay_lay);
        balanceText = (TextView) contentView.findViewById(R.id.dialog_balance_tv);

        // Balance payment. payChannel 3 makes onPayResult treat the later order reply as a balance
        // result; the path itself starts with presenter.loadDiscount.
        remainPayLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payChannel = 3;
                presenter.loadDiscount(apiUtil, NewBuyVipCardActivity.this, loadingPop);
                payDialog.dismiss();
            }
        });
        RelativeLayout payWithWeixinView = (RelativeLayout) contentView.findViewById(R.id.weixin_pay_lay);
        payWithWeixinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent(NewBuyVipCardActivity.this, 3, businessCardId, "HYZF", "001", "会员卡购买微信支付");

                // Stores 2 under a shared preference key before the order is placed, so code
                // reading that key later can tell this order type apart.
                AppPrefs.SharedPreferenceStore.getInstance(NewBuyVipCardActivity.this).putValue("serviceandcardorderwxkey", 2);
                payChannel = 2;
                // The API object is registered before the install check, so a missing WeChat app
                // stops the flow with a toast before any order is submitted.
                wxApi = WXAPIFactory.createWXAPI(activity, PayConfig.AlipayConfig.appId, true);
                // 将该app注册到微信
                wxApi.registerApp(PayConfig.AlipayConfig.appId);
                if (!wxApi.isWXAppInstalled()) {
                    showToast("请先安装微信");
                    return;
                }
                // Example: with days 30 and coupon id "c1", this builds {"Days": "30","CouponId":
                // "c1"}; without a coupon it builds {"Days": "30"}. The same construction is
                // repeated in the Alipay and balance paths and must stay in step with them.
                String mExtendedField;
                if (couponSelected == 1) {
                    mExtendedField = "{\"Days\": \"" + days + "\",\"CouponId\": \"" + couponId + "\"}";
                } else {
                    mExtendedField = "{\"Days\": \"" + days + "\"}";
                }
                String extraPayjson = "{\"Type\":\"" + payType + "\"}";
                LogUtils.Logger.log("扩展字段-------extraPayjson-----" + extraPayjson);
                LogUtils.Logger.log("扩展字段------mExtendedField------" + mExtendedField);
                LogUtils.Logger.log("扩展字段------参数------" + businessCardId + "-----3------2-------" + payPrice);
                // Channel argument 2 requests a WeChat prepay order. The reply comes back through
                // onPayResult, which reads it as WeChat because payChannel is 2.
                presenter.submitOrder(businessCardId, payType, payPrice, 2, extraPayjson, mExtendedField, apiUtil, NewBuyVipCardActivity.this, loadingPop);
                payDialog.dismiss();
            }
        });
        RelativeLayout payWithAliPayView = (RelativeLayout) contentView.findViewById(R.id.ali_pay_lay);
        payWithAliPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay payment calls apiUtil.unifiedPreOrder directly with channel 1 instead of
                // going through the presenter, so its reply is handled inline here.
                EventReporter.reportEvent(NewBuyVipCardActivity.this, 3, businessCardId, "HYZF", "002", "会员卡购买支付宝支付");

                payChannel = 1;
                String mExtendedField;
                if (couponSelected == 1) {
                    mExtendedField = "{\"Days\": \"" + days + "\",\"CouponId\": \"" + couponId + "\"}";
                } else {
                    mExtendedField = "{\"Days\": \"" + days + "\"}";
                }
                String extraPayjson = "{\"Type\":\"" + payType + "\"}";
                LogUtils.Logger.log("扩展字段-------extraPayjson-----" + extraPayjson);
                LogUtils.Logger.log("扩展字段------mExtendedField------" + mExtendedField);
                LogUtils.Logger.log("扩展字段------参数------" + businessCardId + "-----3------1-------" + payPrice);
                apiUtil.unifiedPreOrder(businessCardId, payType, payPrice, 1, extraPayjson, mExtendedField)
                        .compose(RxTransformers.requestTransformer(activity, loadingPop))
                        .subscribe(new ProgressSubscriber<String>(loadingPop) {
                            @Override
                            public void handleData(String resultString) {
                                LogUtils.Logger.log("统一支付新的信息----------" + resultString);
                                // An empty reply is ignored, and a JSON error is only printed.
                                // Neither case shows the user anything.
                                if (!TextUtils.isEmpty(resultString)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultString);
                                        JSONObject status = jsonObject.getJSONObject("status");
                                        String code = status.getString("code");
                                        LogUtils.Logger.log("统一支付新的信息-------支付宝支付-------" + jsonObject.getString("result"));
                                        // Only status code "0" launches the Alipay client. Any
                                        // other code ends here with nothing shown.
                                        if (TextUtils.equals(code, "0")) {
                                            String result = jsonObject.getString("result");
                                            LogUtils.Logger.log("统一支付新的信息-------支付宝支付-------" + result);
                                            // PayTask.pay blocks while the Alipay client runs, so
                                            // it runs on a new thread. Its raw result is handed to
                                            // payHandler as what = 1.
                                            Runnable payRunnable = new Runnable() {

                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(NewBuyVipCardActivity.this);
                                                    String result1 = alipay.pay(result);
                                                    Message message = Message.obtain();
                                                    message.what = 1;
                                                    message.obj = result1;
                                                    payHandler.sendMessage(message);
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
                // Dismissed right after the request is started, without waiting for the reply.
                payDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onReload() {

    }

    /**
     * Reloads the wallet on every resume, so the balance and hasPayPassword are fresh after
     * returning from, for example, password setup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadWallet(apiUtil, NewBuyVipCardActivity.this, loadingPop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView. Leaving it out would leak the receiver after the
        // activity ends.
        unregisterReceiver(paySuccessReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_buy_vip_card;
    }

    @Override
    protected void initPresenter() {
        presenter = new PayPresenter();
    }

    /**
     * The coupon row opens the picker with request code 2200. The reply is handled in
     * onActivityResult by result code alone.
     */
    @OnClick({R.id.discount_lay_look, R.id.submit_btn_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discount_lay_look:
                EventReporter.reportEvent(this, 3, businessCardId, "HYGM", "002", "会员卡购买优惠券选择");

                // With no coupon picked, couponId goes as the solution id and "0" as the user
                // coupon id. With one picked, the solution id is "" and the current coupon id is
                // the user coupon id. The list price always goes as the before-discount amount.
                if (couponSelected == 0) {
                    //选择优惠券用来计算再次优惠费用
                    Intent intent = new Intent(this, NewBuyVipCardUseCouponActivity.class);
                    intent.putExtra("solutionIdkey", couponId);
                    intent.putExtra("UserCouponIdkey", "0");
                    intent.putExtra("beforemoneykeynew", price);
                    startActivityForResult(intent, 2200);
                } else {
                    Intent intent = new Intent(this, NewBuyVipCardUseCouponActivity.class);
                    intent.putExtra("solutionIdkey", "");
                    intent.putExtra("UserCouponIdkey", couponId);
                    intent.putExtra("beforemoneykeynew", price);
                    startActivityForResult(intent, 2200);
                }
                break;
            case R.id.submit_btn_lay:
                EventReporter.reportEvent(this, 3, businessCardId, "HYGM", "003", "会员卡购买提交订单");

                // The submit button only asks for confirmation. Renewal uses a generic question,
                // and a purchase names the card.
                if (priceFlag == 2) {
                    showConfirmDialog("是否提交订单?", "暂不", "确定");
                } else {
                    showConfirmDialog("确定购买" + cardFullName + "此会员卡吗?", "暂不", "确定");
                }
                break;
        }
    }

    /**
     * Keeps a second confirm dialog from opening on top of the first. It is set after show and
     * cleared only in the cancel listener.
     */
    private boolean isDialogShowing = false;

    /**
     * The second argument goes to sureText and the third to cancelText. The positive listener only
     * dismisses, and the neutral listener opens the payment sheet, which is the only way to reach
     * it.
     */
    private void showConfirmDialog(final String message, final String sureText, final String cancelText) {
        if (!isDialogShowing) {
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
                    isDialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    payDialog.show();
                    dialog.dismiss();
                }
            }).create().show();

            isDialogShowing = true;
        }
    }

    /**
     * Applies only when the status code is "0". It fills the sheet's balance text and records
     * whether a pay password exists.
     */
    @Override
    public void onWalletLoaded(MyWalletModel walletModel) {
        if (TextUtils.equals(walletModel.getStatus().getCode(), "0")) {
            double moneyCount = walletModel.getResult().getBalance();
            balanceText.setText(DeviceUtils.formatDecimal(moneyCount));
            hasPayPassword = walletModel.getResult().getExistPwd();
        }
    }

    /**
     * Shows the coupon label and the count of usable coupons, for example "3个可选". The views are
     * left unchanged when the reply has no coupon count.
     */
    @Override
    public void onDiscountLoaded(NewDiscountDataModel discountBack) {
        if (discountBack.getResult().getCouponCount() != null) {
            NewDiscountDataModel.ResultBean.CouponCountBean couponCount = discountBack.getResult().getCouponCount();
            disscountTxtId.setText(couponCount.getName());
            int count = couponCount.getValue();
            useableDiscountCardCountTxt.setText(count + "个可选");
        }
    }

    /**
     * Handles order replies for WeChat and balance. For any other payChannel, including 1, nothing
     * happens here.
     */
    @Override
    public void onPayResult(String result, String code, String msg) {
        if (payChannel == 2) {//微信支付
            try {
                // The prepay fields are read under the exact keys the server sends. A missing key
                // throws JSONException, which is only printed, so no request is sent.
                JSONObject jsonObject = new JSONObject(result);
                appId = jsonObject.getString("appId");
                partnerId = jsonObject.getString("mch_Id");
                prepayId = jsonObject.getString("prepay_id");
                nonceStr = jsonObject.getString("nonce_str");
                timestamp = jsonObject.getString("timesstamp");
                packageValue = jsonObject.getString("package");
                paySign = jsonObject.getString("paysign");
                // A second reply within one second of the previous call is dropped so WeChat is
                // not launched twice. The request carries the configured app id, not the appId
                // read from the reply.
                if (!isDoubleClick()) {
                    PayReq request = new PayReq();
                    request.appId = PayConfig.AlipayConfig.appId;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timestamp;
                    request.packageValue = packageValue;
                    request.sign = paySign;
                    wxApi.sendReq(request);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (payChannel == 3) {//余额支付
            // Code "0" means the balance payment succeeded. Any other code shows the server's
            // message as a toast.
            if (TextUtils.equals("0", code)) {
                //支付成功
                showPaySuccessDialog();
            } else {
                showToast(msg);
            }
        }

    }

    /**
     * Applies only when the status is "0" and a result exists. Example: with a list price of
     * 199.0, a final price of 179.0 and a discount of 20.0, both totals and payPrice become 179.0
     * and the label shows "已优惠￥20.0".
     */
    @Override
    public void onFinalPriceLoaded(NewFinalPriceDataModel mFinalPriceDataModel) {
        if (TextUtils.equals(mFinalPriceDataModel.getStatus().getCode(), "0")) {
            if (mFinalPriceDataModel.getResult() != null) {
                DecimalMath.setScale(mFinalPriceDataModel.getResult().getFinalPrice(), 1);
                buyVipCardMoenyUponTxt.setText(String.valueOf(mFinalPriceDataModel.getResult().getFinalPrice()));
                allTotalMoeny.setText(String.valueOf(mFinalPriceDataModel.getResult().getFinalPrice()));
                payPrice = mFinalPriceDataModel.getResult().getFinalPrice();
                discountPrice = mFinalPriceDataModel.getResult().getDiscountPrice();
                usecounpmoneytxt.setText("已优惠￥" + String.valueOf(discountPrice));
            }
        }
    }

    /**
     * Example: if lastClickTime is 10000 and the time now is 10600, the gap of 600 is under 1000,
     * so the call counts as a repeat. lastClickTime is updated on every call, so repeats keep
     * pushing the window forward.
     */
    private boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        //两次调用间隔小于1秒视为重复
        boolean isClick2 = timeD < MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return isClick2;
    }

    /**
     * Only the result code is checked, not the request code. Code 325 marks a coupon picked before
     * data is even checked; code 320 clears the coupon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 325) {
            couponSelected = 1;
            if (data != null) {
                selectdCouponLay.setVisibility(View.VISIBLE);
                //优惠券返回----显示优惠券
                selectedCoupon = (NewMyCouponDataModel.ResultBean) data.getSerializableExtra("mselecteddatakey");
                if (selectedCoupon != null) {
                    selectedCounponTxt.setText(selectedCoupon.getCouponName());
                    DecimalMath.setScale(selectedCoupon.getValue(), 1);
                    // Category "1" shows the value as money with a "￥" prefix, and category "2"
                    // adds a "折" suffix. Any other category leaves the amount text unchanged.
                    switch (selectedCoupon.getCategory()) {
                        case "1":
                            selectedCounponMoney.setText("￥" + String.valueOf(selectedCoupon.getValue()));
                            break;
                        case "2":
                            selectedCounponMoney.setText(String.valueOf(selectedCoupon.getValue()) + "折");
                            break;
                    }
                    couponId = selectedCoupon.getUserCouponId();
                    LogUtils.Logger.log("选取的会员卡id------" + couponId);
                    // Asks for a new price from the original list price plus the picked coupon, so
                    // coupons never stack on an already discounted amount.
                    presenter.payByAmount(price, selectedCoupon.getUserCouponId(), "", apiUtil, this, loadingPop);
                }
            }
        } else if (resultCode == 320) {
            // Clearing resets the coupon state and asks for the price again with an empty coupon
            // id, which drops CouponId from later orders.
            couponSelected = 0;
            couponId = "";
            selectdCouponLay.setVisibility(View.GONE);
            selectedCounponTxt.setText("");
            selectedCounponMoney.setText("");
            presenter.payByAmount(price, couponId, "", apiUtil, this, loadingPop);
        }
    }

    //显示支付成功
    private void showPaySuccessDialog() {
        // Renewal uses the gift-success layout with its title and open-card section hidden. A
        // purchase uses the buy-success layout and loads the card image.
        View contentview = null;
        if (priceFlag == 2) {//续费
            showToast("续费成功");
            contentview = LayoutInflater.from(NewBuyVipCardActivity.this).inflate(R.layout.new_give_vip_card_success, null, false);
            TextView giveTitleView = contentview.findViewById(R.id.give_title_tv);
            TextView successTxt = contentview.findViewById(R.id.vip_buy_success_txt_id);
            giveTitleView.setVisibility(View.GONE);
            successTxt.setText("续费成功");
            LinearLayout opencardlayout = contentview.findViewById(R.id.open_card_layout);
            opencardlayout.setVisibility(View.GONE);
        } else {
            showToast("支付成功");
            contentview = LayoutInflater.from(NewBuyVipCardActivity.this).inflate(R.layout.new_vip_card_buy_success_dialog_lay, null, false);
            final ImageView vipCardImage = (ImageView) contentview.findViewById(R.id.card_type_image);
            //加载图片
            ImageLoader.loadImage(this, cardImageUrl, vipCardImage, true);
        }
        RelativeLayout closeLay = (RelativeLayout) contentview.findViewById(R.id.colse_lay);
        final Button openCardBtn = (Button) contentview.findViewById(R.id.open_card_btn);
        openCardBtn.setVisibility(View.VISIBLE);
        openCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With jumpFlag 1, the button broadcasts the success action, closes the open and
                // renew screens through ActivityStack, and finishes. Otherwise it also starts
                // NewVipUserCenterActivity with NEW_TASK and CLEAR_TOP so that screen comes to the
                // top.
                if (jumpFlag == 1) {
                    Intent intent = new Intent();
                    intent.setAction("com.aibici.buyvipcardsuccesskeynew");
                    sendBroadcast(intent);
                    ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                    ActivityStack.getInstance().finishActivity(NewRenewVipCardActivity.class);
                    finish();
                } else {
                    ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                    ActivityStack.getInstance().finishActivity(NewRenewVipCardActivity.class);
                    Intent userintennt = new Intent(NewBuyVipCardActivity.this, NewVipUserCenterActivity.class);
                    userintennt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(userintennt);
                    Intent intent = new Intent();
                    intent.setAction("com.aibici.buyvipcardsuccesskeynew");
                    sendBroadcast(intent);
                    finish();
                }

            }
        });
        // The close button always takes the member-center route, whatever jumpFlag is.
        closeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                ActivityStack.getInstance().finishActivity(NewRenewVipCardActivity.class);
                Intent userintennt = new Intent(NewBuyVipCardActivity.this, NewVipUserCenterActivity.class);
                userintennt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(userintennt);
                Intent intent = new Intent();
                intent.setAction("com.aibici.buyvipcardsuccesskeynew");
                sendBroadcast(intent);
                finish();
            }
        });
        AlertDialog ad = new AlertDialog.Builder(this).setView(contentview).create();
        ad.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        // The dialog can't be cancelled by touching outside it or by pressing back, so the user
        // must leave through one of its two buttons.
        ad.setCanceledOnTouchOutside(false);
        ad.setCancelable(false);
        ad.show();
    }

    // 支付取消
    private void showPayCancelled() {
        showToast("支付取消");
    }

    // 网络异常
    private void showNetworkError() {
        showToast("网络出现问题");
    }

    // 正在处理
    private void showPayPending() {
        showToast("支付结果确认中");
    }

    // 支付失败
    private void showPayFailed() {
        showToast("支付失败");
    }

    // 其他错误
    private void showOtherError() {
        showToast("其他原因");
    }

    /**
     * A non-"0" status shows the set-password prompt. With status "0", a positive canPay either
     * sends the user to set a password (hasPayPassword 0) or opens the password popup. A canPay of
     * zero or less shows the remaining attempts, or a locked message once none remain.
     */
    @Override
    public void onPayPwdAccount(NewPayPwdAccountModel mPayPwdAccountModel) {
        if (TextUtils.equals(mPayPwdAccountModel.getStatus().getCode(), "0")) {
            if (mPayPwdAccountModel.getResult().getCanPay() > 0) {
                // 可以进行支付
                if (hasPayPassword == 0) {
                    // 没有支付密码 -- 直接调去设置支付密码
                    Intent intent = new Intent(this, SetPayPasswordActivity.class);
                    // PASSWORD_TYPE 1 is passed to the password-setup screen. Its meaning is
                    // decided in that screen.
                    intent.putExtra("PASSWORD_TYPE", 1);
                    startActivity(intent);
                } else {
                    // 有支付密码，输入支付密码
                    new MyPopInputPayPwd(context, activity, submitBtnLay) {
                        @Override
                        protected void onPopupShow(boolean hasAnimation) {

                        }

                        @Override
                        protected void onPopupDismiss(boolean hasAnimation) {

                        }

                        @Override
                        public void onPasswordInput(String pwdcontent) {
                            presenter.checkPayPwd(pwdcontent, apiUtil, NewBuyVipCardActivity.this, loadingPop);
                        }
                    }.show();
                }
            } else {
                int times = mPayPwdAccountModel.getResult().getRemainderCounts();
                if (times > 0) {
                    // Both buttons of the remaining-attempts dialog do nothing beyond closing it.
                    new DialogUtils.AlertDialogBuilder(this).init()
                            .setTitle("提示")
                            .setMessage("您还有" + times + "几次")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                } else {
                    new DialogUtils.AlertDialogBuilder(this).init()
                            .setTitle("提示")
                            .setMessage("您的支付密码锁定")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When the password is locked, the positive button opens the
                                    // phone-code screen without finishing this one.
                                    openActivity(NewPhoneCodeGetActivity.class, false);
                                }
                            })
                            .show();
                }

            }
        } else {
            // 没有设置密码，请去设置
            new DialogUtils.AlertDialogBuilder(this).init()
                    .setTitle("提示")
                    .setMessage("没有设置支付密码")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(SetPayPasswordActivity.class, false);
                        }
                    })
                    .show();
        }
    }

    /**
     * Once the password is accepted, the balance order is submitted with channel 3 and the same
     * extended JSON as the other paths. Its reply goes to onPayResult, where payChannel 3 shows
     * success or the server message.
     */
    @Override
    public void onPayPwdConfirmed(NewPayPwdConformModel mPayPwdConformModel) {
        if (TextUtils.equals(mPayPwdConformModel.getStatus().getCode(), "0")) {
            String mExtendedField;
            if (couponSelected == 1) {
                mExtendedField = "{\"Days\": \"" + days + "\",\"CouponId\": \"" + couponId + "\"}";
            } else {
                mExtendedField = "{\"Days\": \"" + days + "\"}";
            }
            String extraPayjson = "{\"Type\":\"" + payType + "\"}";
            LogUtils.Logger.log("扩展字段-------extraPayjson-----" + extraPayjson);
            LogUtils.Logger.log("扩展字段------mExtendedField------" + mExtendedField);
            LogUtils.Logger.log("扩展字段------参数------" + businessCardId + "-----3------2-------" + payPrice);
            presenter.submitOrder(businessCardId, payType == 1 ? 1 : payType, payPrice, 3, extraPayjson, mExtendedField, apiUtil, NewBuyVipCardActivity.this, loadingPop);
        } else {
            // 支付密码不正确
            presenter.loadDiscount(apiUtil, NewBuyVipCardActivity.this, loadingPop);
        }
    }

    /**
     * Static, so it holds no implicit reference to the outer activity. The activity is reached
     * through a SoftReference taken at construction.
     */
    static class PayHandler extends Handler {
        private SoftReference<NewBuyVipCardActivity> activityRef;

        public PayHandler(NewBuyVipCardActivity activity) {
            this.activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewBuyVipCardActivity mActivity = activityRef.get();
            switch (msg.what) {
                case 1:
                    // Parses the raw string returned by PayTask.pay. The 9000 status opens the
                    // success dialog, and each other status maps to its own toast helper.
                    AliPayResult aLiPayResult = new AliPayResult((String) msg.obj);
                    String resultStatus = aLiPayResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, PAY_SUCCESS_CODE)) {
                        mActivity.showPaySuccessDialog();
                    } else {
                        // “8000” 代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, PAY_CANCEL_CODE)) {
                            mActivity.showPayCancelled();
                        } else if (TextUtils.equals(resultStatus, NETWORK_ERROR_CODE)) {
                            mActivity.showNetworkError();
                        } else if (TextUtils.equals(resultStatus, PAY_PROCESSING_CODE)) {
                            mActivity.showPayPending();
                        } else if (TextUtils.equals(resultStatus, PAY_FAILED_CODE)) {
                            mActivity.showPayFailed();
                        } else {
                            mActivity.showOtherError();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * An inner class, so it reads priceFlag, jumpFlag and cardImageUrl directly. It builds the
     * same success dialog as showPaySuccessDialog, and changes to one must be repeated in the
     * other.
     */
    class PaySuccessReceiver extends BroadcastReceiver {

        public PaySuccessReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored. Any non-null intent on the registered action is treated as
            // a completed payment.
            if (intent != null) {
                View contentview = null;
                if (priceFlag == 2) {//续费
                    showToast("续费成功");
                    contentview = LayoutInflater.from(NewBuyVipCardActivity.this).inflate(R.layout.new_give_vip_card_success, null, false);
                    TextView giveTitleView = contentview.findViewById(R.id.give_title_tv);
                    TextView successTxt = contentview.findViewById(R.id.vip_buy_success_txt_id);
                    giveTitleView.setVisibility(View.GONE);
                    successTxt.setText("续费成功");
                    LinearLayout opencardlayout = contentview.findViewById(R.id.open_card_layout);
                    opencardlayout.setVisibility(View.GONE);
                } else {
                    showToast("支付成功");
                    contentview = LayoutInflater.from(NewBuyVipCardActivity.this).inflate(R.layout.new_vip_card_buy_success_dialog_lay, null, false);
                    final ImageView vipCardImage = (ImageView) contentview.findViewById(R.id.card_type_image);
                    //加载图片
                    ImageLoader.loadImage(NewBuyVipCardActivity.this, cardImageUrl, vipCardImage, true);
                }
                RelativeLayout closeLay = (RelativeLayout) contentview.findViewById(R.id.colse_lay);
                final Button openCardBtn = (Button) contentview.findViewById(R.id.open_card_btn);
                openCardBtn.setVisibility(View.VISIBLE);
                openCardBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same two routes as in showPaySuccessDialog. In the member-center route
                        // here, the success broadcast is sent before the screens are closed and
                        // the new activity is started.
                        if (jumpFlag == 1) {
                            Intent intent = new Intent();
                            intent.setAction("com.aibici.buyvipcardsuccesskeynew");
                            sendBroadcast(intent);
                            ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                            ActivityStack.getInstance().finishActivity(NewRenewVipCardActivity.class);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("com.aibici.buyvipcardsuccesskeynew");
                            sendBroadcast(intent);
                            ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                            ActivityStack.getInstance().finishActivity(NewRenewVipCardActivity.class);
                            Intent userintennt = new Intent(NewBuyVipCardActivity.this, NewVipUserCenterActivity.class);
                            userintennt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(userintennt);
                            finish();
                        }

                    }
                });
                closeLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStack.getInstance().finishActivity(NewOpenVipCardActivity.class);
                        ActivityStack.getInstance().finishActivity(NewRenewVipCardActivity.class);
                        Intent userintennt = new Intent(NewBuyVipCardActivity.this, NewVipUserCenterActivity.class);
                        userintennt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(userintennt);
                        Intent successIntent = new Intent();
                        successIntent.setAction("com.aibici.buyvipcardsuccesskeynew");
                        sendBroadcast(successIntent);
                        finish();
                    }
                });
                // Built with the activity as its context, like showPaySuccessDialog, and made
                // non-cancelable so the user must leave through one of its two buttons.
                AlertDialog ad = new AlertDialog.Builder(NewBuyVipCardActivity.this).setView(contentview).create();
                ad.getWindow().setWindowAnimations(R.style.popwin_anim_style);
                ad.setCanceledOnTouchOutside(false);
                ad.setCancelable(false);
                ad.show();
            }
        }
    }
}
