/*
 * Runs a payment screen for a product order, a recharge, a membership purchase, a steward reward
 * or a service order. It can combine wallet balance (balance plus red packet), a points deduction
 * and either Alipay or WeChat. onCreate reads the intent extras and the wallet, sets payPrice to
 * the total minus the frozen amount and wires the click handlers; onStart verifies the order with
 * checkPayInfo before submitPay reloads balance and points. payPrice is the shared remaining
 * amount: the balance and points handlers add to or subtract from it and then rewrite mTvPayPrice,
 * whose TextWatcher decides whether any payment is still owed. Only the confirm button sets
 * submitPending, which lets submitPay go on to charge, and every charge path stores its parameters
 * in the application object before the shared result screen opens.
 */
package com.demo.aibici.activity.payfororder;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.CheckPayMod;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.model.PwdCheckModel;
import com.demo.aibici.model.PwdCountModel;
import com.demo.aibici.model.RedMoneyItem;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.dialog.CancelableTextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialogBuilder.TextDialogData;
import com.demo.aibici.myview.mypop.BalancePopup;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.MyPopInputPayPwd;
import com.demo.aibici.myview.mypop.SingleButtonPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.alipay.AliPayResult;
import com.demo.aibici.alipay.AlipayPayHelper;
import com.demo.aibici.pay.wxpay.WxPayHelper;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.titlebar.WayItemHolder;
import com.demo.aibici.utils.crypto.AesCrypto;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.network.NetworkUtil;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.wxapi.WXPayEntryActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class PayForOrderActivity extends MyBaseActivity {

    /**
     * Read from the "setIndex" extra and passed unchanged to WXPayEntryActivity after a balance
     * payment.
     */
    private int setIndex;
    /**
     * Remaining amount parsed back from the mTvPayPrice text at submit time, so it already
     * reflects points and balance deductions; it is the sum sent on the balance, Alipay and WeChat
     * paths.
     */
    private double totalAfterIntegral;

    /**
     * Row holders built in initView from the included layouts; initListener and initData
     * dereference them, so initView has to run first.
     */
    private WayItemHolder balancePayView = null;
    private WayItemHolder alipayView = null;
    private WayItemHolder weixinPayView = null;
    /**
     * One progress dialog shared by every request transformer and ProgressSubscriber on this
     * screen.
     */
    private WaitingDialog loadingPopup = null;
    public ArrayList<RedMoneyItem> redMoneyItems = null;
    /**
     * Rebuilt before each hand-off and stored through MyAppLication.setParams, where
     * WXPayEntryActivity can pick up the order number, total, pay sign and trade type.
     */
    private Map<String, Object> payParams = null;
    private OrdersTabItem order = null;
    private HttpUtils unusedAdapter = null;
    private String orderId2 = null;

    /**
     * The payment helpers and the timer are created in loadData rather than at construction.
     */
    private AlipayPayHelper aliPayHelper = null;
    private WxPayHelper wxPayHelper = null;

    /**
     * Created in loadData and cancelled in onDestroy.
     */
    private Timer pollTimer = null;
    private VipUserInfo vipUserInfo = null;
    /**
     * Row icons loaded in loadData and reused whenever a row is reset; checkedIcon and
     * uncheckedIcon are the only markers of which methods are selected.
     */
    private Drawable balanceIcon = null;
    private Drawable alipayIcon = null;
    private Drawable weixinIcon = null;
    private Drawable checkedIcon = null;
    private Drawable uncheckedIcon = null;

    @BindView(R.id.all_parent_lay)
    RelativeLayout allParentLay;
    @BindView(R.id.activity_payfor_order_tv_cost_price)
    TextView mTvProdutPrice;
    @BindView(R.id.activity_payfor_order_tv_freezeAmounts)
    TextView mTvFreezeAmounts;
    @BindView(R.id.choose_tv_integral)
    TextView mTvUseIntegral;
    @BindView(R.id.activity_payfor_order_tv_sum)
    TextView mTvPayPrice;
    @BindView(R.id.activity_new_pay_ll_wxpay)
    LinearLayout mLlWxPay;
    @BindView(R.id.activity_new_pay_ll_alipay)
    LinearLayout mLlAliPay;
    @BindView(R.id.activity_payfor_order_btn_sure)
    Button mBtnSure;
    @BindView(R.id.activity_payfor_order_ly_third_party)
    LinearLayout mLlThreadPay;
    @BindView(R.id.activity_payfor_order_ly_inculde)
    LinearLayout mLlPayView;
    @BindView(R.id.activity_payfor_order_rl_new_product_integral)
    RelativeLayout mRlPNeedIntegral;
    @BindView(R.id.activity_payfor_order_ly_server_integral)
    LinearLayout mLlSNeedIntegral;
    @BindView(R.id.activity_payfor_order_rl_cost_price)
    RelativeLayout mRlOrederPrice;
    @BindView(R.id.activity_payfor_order_rl_balance)
    RelativeLayout mRlBalance;
    @BindView(R.id.activity_payfor_order_tv_new_product_integral)
    TextView mTvPNeedIntegral;
    @BindView(R.id.activity_payfor_order_rl_freezeAmounts)
    RelativeLayout mRlFreezeAmounts;
    @BindView(R.id.activity_payfor_order_line)
    View mViewLine;
    @BindView(R.id.activity_iv_check_use_integral)
    ImageView mIvIsUseIntegral;
    @BindView(R.id.choose_iv_down)
    ImageView mIvSubIntegral;
    @BindView(R.id.choose_iv_up)
    ImageView mIvAddIntegral;
    @BindView(R.id.activity_payfor_order_tv_pay)
    TextView mTvPayDesc;
    @BindView(R.id.activity_tv_integral)
    TextView mTvMineIntegral;
    @BindView(R.id.activity_tv_use_max_integral)
    TextView mTvUseMaxIntegral;
    @BindView(R.id.activity_rl_integral_add_or_sub)
    RelativeLayout mRlIntegralAddOrSub;

    private double totalPrice = 0.00;        // 商品总价
    private double freezeAmounts = 0.00;     // 享豆冻结的可用金额
    private double payPrice = 0.00;             // 支付的总金额

    private double useBalanceAmount = 0.00;     //选择余额支付时输入的值
    private double balance = 0.00;              // 当前用户的余额
    /**
     * Wallet total as first loaded in loadData; the points step buttons pass this value to
     * updateBalanceState, while balance itself is reloaded by submitPay.
     */
    private double originalBalance = 0.00;              // 当前用户的余额
    private int userPoint = 0;                       // 当前用户的积分
    /**
     * Each unit is worth 1.00 off payPrice, so 30 points in use lower the amount by 3.00.
     */
    private int useIntegralUnits = 0;           // 使用积分的单位（10个积分为一个单位）
    private int tradeType = 0;                  // 交易项目（0：无效，1：产品交易，2：充值，3：会员购买，4：打赏管家，5：服务交易）
    private String orderId = "";                // 订单号
    private String tradeName = "订单支付";       // 交易名称
    /**
     * Starts as the order's point allowance from the intent and seeds maxUsableIntegral in
     * refreshUi; submitPay later overwrites it with the points actually being spent, which is why
     * the cap is kept in a separate field.
     */
    private int productPoint = 0;               // 商品需要的积分值
    private String vipCardId = "";              // VIP卡ID（会员购买/充值）
    private String rewardValueId = "";          // 服务（打赏）项目ID
    private int redPacketPayType = 0;           // 第三方支付方式（0：不使用，1：支付宝，2：微信）
    private int paySign = 0;                    // 支付方式：0-余额，1-支付宝，2-微信，3-未使用余额的免支付
    private boolean useBalance = false;         // 标记“是否使用余额支付”
    private boolean useAlipay = false;          // 标记“是否使用支付宝支付”
    private boolean useWeixin = false;          // 标记“是否使用微信支付”
    private boolean integralEnabled = false;    // 标记“是否启动使用积分功能”
    private boolean redPacketSelected = false;  // 标记“余额输入弹窗是否显示”
    private boolean unusedFlagU = false;
    private boolean payNotRequired = false;     // 标记“是否使用必须支付”（当前订单不需要支付）

    /**
     * Mirrors whether the points confirmation popup is on screen, so repeated taps on the points
     * controls open only one.
     */
    private boolean pwdDialogShowing = false;
    private boolean unusedFlagX = false;
    private boolean dialogShowing = false;      // 标记“提示对话框是否显示”
    private boolean submitPending = false;      // 标记“是否等待处理提交”
    private int maxUsableIntegral = 0;          // 当前订单最大可使用的积分数
    private boolean pwdNotSet = false;          // 标记“支付密码提示框是否显示”
    /**
     * Added to Balance in loadData and submitPay; a response without RedPacket leaves the previous
     * value, initially 0, in the sum.
     */
    private Double redPacketAmount = 0.00;          // 红包   红包+余额=总余额

    /**
     * 处理支付宝支付结果
     */
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is acted on; its obj is handed to AliPayResult as the result
            // string from the Alipay call that payByAlipay starts with this handler. On the
            // success status the shared result screen opens with the trade type and reads the
            // params payByAlipay stored. The status 8000 gets a toast, and any other status gets
            // no feedback here.
            switch (msg.what) {
                case 1: {
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
                        // The same result screen is used by the balance and WeChat paths, so it
                        // tells trade types apart by the mIntTradeType extra.
                        Intent intent1 = new Intent(activity, WXPayEntryActivity.class);
                        intent1.putExtra("mIntTradeType", tradeType);
                        startActivity(intent1);
                    } else {
                        // “8000”代表支付结果还在确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show("支付结果确认中");
                        }
                    }
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfor_order);
        ButterKnife.bind(this);

        // Order matters: loadData fills fields from the intent before refreshUi derives payPrice
        // and initListener chooses rows by tradeType. initView creates the title bar and row
        // holders that initListener and initData use. initData attaches the amount TextWatcher
        // last, so the text refreshUi sets does not reach it and refreshUi must set payNotRequired
        // itself.
        loadData();
        initView();
        refreshUi();
        initListener();
        setupToolbar();
        initData();
    }

    /**
     * Binds the title bar so its back arrow shows the same exit confirmation as the hardware back
     * key, then creates the three payment-row holders and the loading popup.
     */
    @Override
    protected void initView() {

        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                showExitDialog("确定要退出支付吗？", "退出", "继续支付");
            }

            @Override
            public void onOtherClick() {

            }
        });

        balancePayView = new WayItemHolder(activity, R.id.activity_payfor_order_inculde_balance);
        alipayView = new WayItemHolder(activity, R.id.activity_payfor_order_inculde_alipay);
        weixinPayView = new WayItemHolder(activity, R.id.activity_payfor_order_inculde_weixin);

        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
    }

    /**
     * Attaches every interactive handler: the amount watcher, the points toggle and step buttons,
     * the balance row and its check icon, the two third-party rows and the confirm button. They
     * all share payPrice and the use* flags, and each handler that changes a deduction writes
     * payPrice before it rewrites the label.
     */
    @Override
    protected void initData() {

        // Runs whenever the amount label's text is set, but it reads the payPrice field rather
        // than the text, so every caller must update payPrice before calling setText.
        mTvPayPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Three outcomes. Nothing owed and no balance used (for example, points cover
                // everything) hides the whole payment block. Nothing owed because the balance
                // covers it hides only the third-party rows and the divider, so the balance row
                // stays tappable to undo. Any remaining amount shows everything again.
                if (payPrice == 0.00 && !useBalance) {    // 判断当前订单不需要支付
                    payNotRequired = true;
                    mLlPayView.setVisibility(View.GONE);
                } else if (payPrice == 0.00 && useBalance) {
                    payNotRequired = true;
                    //第三方支付方式 隐藏
                    mLlThreadPay.setVisibility(View.GONE);
                    // 隐藏支付方式虚线
                    mViewLine.setVisibility(View.GONE);
                } else {  // 判断当前订单需要支付
                    payNotRequired = false;
                    mLlPayView.setVisibility(View.VISIBLE);
                    mLlThreadPay.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                }
            }
        });
        // 开关按钮点击事件
        mIvIsUseIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the frozen amount already covers the total, points have nothing left to
                // reduce.
                if (freezeAmounts >= totalPrice) {
                    ToastUtil.show("当前订单不能使用积分抵扣");
                } else {
                    // Changing points moves payPrice, which would leave the entered balance amount
                    // inconsistent, so with balance in use the user has to confirm first.
                    // Confirming returns the balance amount to payPrice, clears the balance,
                    // Alipay and WeChat selections and only then toggles points; toggleIntegral
                    // rewrites the label itself.
                    if (useBalance) {
                        // pwdDialogShowing is updated by the popup's onShow and onDismiss
                        // callbacks, which keeps a second confirmation from stacking on the first.
                        if (!pwdDialogShowing) {
                            new ConfirmPopup2(appContext, activity, mIvIsUseIntegral) {
                                @Override
                                public void onConfirm() {
                                    if (useBalance) {
                                        payPrice = DecimalMath.add(payPrice, useBalanceAmount);

                                        useBalance = false;
                                        useBalanceAmount = 0.00;
                                        balancePayView.showView.setText("");
                                        balancePayView.nextIcon.setImageDrawable(uncheckedIcon);
                                    }
                                    if (useAlipay) {
                                        alipayView.nextIcon.setImageDrawable(uncheckedIcon);
                                        useAlipay = false;
                                    }
                                    if (useWeixin) {
                                        weixinPayView.nextIcon.setImageDrawable(uncheckedIcon);
                                        useWeixin = false;
                                    }
                                    toggleIntegral();
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                protected void onShow(boolean pwdDialogShowing) {
                                    PayForOrderActivity.this.pwdDialogShowing = pwdDialogShowing;
                                }

                                @Override
                                protected void onDismiss(boolean pwdDialogShowing) {
                                    PayForOrderActivity.this.pwdDialogShowing = pwdDialogShowing;
                                }
                            }.show("", "修改使用积分将需要您重新输入余额" + "\n" +
                                    "是否继续？", "否", "是");
                        }
                    }else {
                        toggleIntegral();
                    }
                }
            }
        });
        // 向下按钮点击事件
        mIvSubIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (useBalance) {
                    if (!pwdDialogShowing) {
                        new ConfirmPopup2(appContext, activity, mIvIsUseIntegral) {
                            @Override
                            public void onConfirm() {
                                if (useBalance) {
                                    payPrice = DecimalMath.add(payPrice, useBalanceAmount);

                                    useBalance = false;
                                    useBalanceAmount = 0.00;
                                    balancePayView.showView.setText("");
                                    balancePayView.nextIcon.setImageDrawable(uncheckedIcon);
                                    mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
                                }
                                if (useAlipay) {
                                    alipayView.nextIcon.setImageDrawable(uncheckedIcon);
                                    useAlipay = false;
                                }
                                if (useWeixin) {
                                    weixinPayView.nextIcon.setImageDrawable(uncheckedIcon);
                                    useWeixin = false;
                                }
                                subtractIntegral();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            protected void onShow(boolean pwdDialogShowing) {
                                PayForOrderActivity.this.pwdDialogShowing = pwdDialogShowing;
                            }

                            @Override
                            protected void onDismiss(boolean pwdDialogShowing) {
                                PayForOrderActivity.this.pwdDialogShowing = pwdDialogShowing;
                            }
                        }.show("", "修改使用积分将需要您重新输入余额" + "\n" +
                                "是否继续？", "否", "是");
                    }
                } else {
                    subtractIntegral();
                }
            }
        });
        // 向上按钮点击事件
        mIvAddIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (useBalance) {
                    if (!pwdDialogShowing) {
                        new ConfirmPopup2(appContext, activity, mIvIsUseIntegral) {
                            @Override
                            public void onConfirm() {
                                if (useBalance) {
                                    payPrice = DecimalMath.add(payPrice, useBalanceAmount);

                                    useBalance = false;
                                    useBalanceAmount = 0.00;
                                    balancePayView.showView.setText("");
                                    balancePayView.nextIcon.setImageDrawable(uncheckedIcon);
                                    mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
                                }
                                if (useAlipay) {
                                    alipayView.nextIcon.setImageDrawable(uncheckedIcon);
                                    useAlipay = false;
                                }
                                if (useWeixin) {
                                    weixinPayView.nextIcon.setImageDrawable(uncheckedIcon);
                                    useWeixin = false;
                                }
                                addIntegral();
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            protected void onShow(boolean pwdDialogShowing) {
                                PayForOrderActivity.this.pwdDialogShowing = pwdDialogShowing;
                            }

                            @Override
                            protected void onDismiss(boolean pwdDialogShowing) {
                                PayForOrderActivity.this.pwdDialogShowing = pwdDialogShowing;
                            }
                        }.show("", "修改使用积分将需要您重新输入余额" + "\n" +
                                "是否继续？", "否", "是");
                    }
                } else {
                    addIntegral();
                }
            }
        });
        // 余额支付
        balancePayView.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiManager.getPaymentPwd().compose(RxTransformers.requestTransformer(activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.debug(deviceId, "请求获取当前支付密码状态成功：" + response);
                        JSONObject info;
                        try {
                            info = new JSONObject(response);
                            if (info != null && info.has("Info")) {
                                String message = info.getString("Info");
                                // "NoPwd" blocks balance use until a password is set. The popup's
                                // button opens SetPayPasswordActivity with PASSWORD_TYPE 1, and
                                // pwdNotSet keeps a second popup from opening while one is shown.
                                if (message.equalsIgnoreCase("NoPwd")) {// 未设置支付密码
                                    if (!pwdNotSet) {
                                        // 显示未设置支付密码的提示框
                                        new SingleButtonPopup(appContext, activity, balancePayView.itemLayout) {

                                            @Override
                                            protected void onShow(boolean pwdNotSet) {
                                                PayForOrderActivity.this.pwdNotSet = pwdNotSet;
                                            }

                                            @Override
                                            protected void onDismiss(boolean pwdNotSet) {
                                                PayForOrderActivity.this.pwdNotSet = pwdNotSet;
                                            }

                                            @Override
                                            public void onConfirm() {
                                                startActivity(new Intent(activity, SetPayPasswordActivity.class).putExtra("PASSWORD_TYPE", 1));
                                            }
                                        }.show("您尚未设置支付密码", "", "确认");
                                    }
                                } else {    // 已设置支付密码
                                    // Undo path: the deducted amount goes back into payPrice
                                    // before the label is rewritten, so the TextWatcher sees the
                                    // restored amount.
                                    if (useBalance) {
                                        balancePayView.nextIcon.setImageDrawable(uncheckedIcon);
                                        useBalance = false;
                                        payPrice = DecimalMath.add(payPrice, useBalanceAmount);
                                        useBalanceAmount = 0.00;
                                        balancePayView.showView.setText("");
                                        mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
                                    } else {
                                        // Zero when no order object is held; a non-numeric encode
                                        // string makes Long.parseLong throw NumberFormatException.
                                        long orderEncode = order != null ? Long.parseLong(order.getoEncode()) : 0L;

                                        // redPacketSelected follows the popup's onShow and
                                        // onDismiss, so a double tap opens only one amount popup.
                                        if (!redPacketSelected) {
                                            new BalancePopup(appContext, activity, balancePayView.itemLayout) {
                                                @Override
                                                protected void onConfirm(double amount) {
                                                    // A zero entry is ignored. An amount above payPrice
                                                    // is refused and reset. An amount equal to payPrice
                                                    // zeroes it without any decimal check. A smaller
                                                    // amount must pass the two-decimal check before it
                                                    // is applied.
                                                    if (amount != 0.00) {
                                                        useBalanceAmount = amount;
                                                        //如果输入的额度大于支付金额
                                                        if (useBalanceAmount > payPrice) {
                                                            ToastUtil.show("超出应支付金额！");
                                                            useBalanceAmount = 0.00;
                                                        } else if (useBalanceAmount == payPrice) {
                                                            useBalance = true;
                                                            balancePayView.nextIcon.setImageDrawable(checkedIcon);
                                                            payPrice = 0.00;
                                                            if (useBalanceAmount > 0.00) {
                                                                balancePayView.showView.setText("-" + useBalanceAmount);
                                                            }
                                                            mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
                                                        } else {
                                                            // The digit count after the dot comes from
                                                            // String.valueOf: 12.345 gives "12.345", length 6
                                                            // minus dot index 2 is 4, which is over 3 and so
                                                            // refused; 12.5 gives 4 minus 2 = 2 and passes.
                                                            String temp = String.valueOf(useBalanceAmount);
                                                            int length = temp.length();
                                                            int point = temp.indexOf(".");
                                                            int sub = length - point;
                                                            if (sub > 3) {
                                                                ToastUtil.show("亲，小数点后只能输入两位！");
                                                            } else {
                                                                useBalance = true;
                                                                balancePayView.nextIcon.setImageDrawable(checkedIcon);
                                                                // Example: payPrice 50.00 with an entry of 20 leaves
                                                                // payPrice 30.00, and the row shows "-20.0" because
                                                                // String.valueOf prints the double.
                                                                payPrice = DecimalMath.subtract(payPrice, useBalanceAmount);

                                                                if (useBalanceAmount > 0.00) {
                                                                    balancePayView.showView.setText("-" + useBalanceAmount);
                                                                }
                                                                mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                protected void onShow(boolean redPacketSelected) {
                                                    PayForOrderActivity.this.redPacketSelected = redPacketSelected;
                                                }

                                                @Override
                                                protected void onDismiss(boolean redPacketSelected) {
                                                    PayForOrderActivity.this.redPacketSelected = redPacketSelected;
                                                }
                                            }.show(balance, mTvPayPrice.getText().toString(), orderEncode);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        // 余额支付选中图标
        balancePayView.nextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiManager.getPaymentPwd().compose(RxTransformers.requestTransformer(activity, loadingPopup))
                        .subscribe(new ProgressSubscriber<String>(loadingPopup) {
                            @Override
                            public void handleData(String response) {
                                LogUtils.debug(deviceId, "请求获取当前支付密码状态成功：" + response);
                                JSONObject info;
                                try {
                                    info = new JSONObject(response);
                                    if (info != null && info.has("Info")) {
                                        String message = info.getString("Info");

                                        if (message.equalsIgnoreCase("NoPwd")) {// 未设置支付密码
                                            if (!pwdNotSet) {
                                                // 显示未设置支付密码的提示框
                                                new SingleButtonPopup(appContext, activity, balancePayView.itemLayout) {

                                                    @Override
                                                    protected void onShow(boolean pwdNotSet) {
                                                        PayForOrderActivity.this.pwdNotSet = pwdNotSet;
                                                    }

                                                    @Override
                                                    protected void onDismiss(boolean pwdNotSet) {
                                                        PayForOrderActivity.this.pwdNotSet = pwdNotSet;
                                                    }

                                                    @Override
                                                    public void onConfirm() {
                                                        startActivity(new Intent(activity, SetPayPasswordActivity.class).putExtra("PASSWORD_TYPE", 1));
                                                    }
                                                }.show("您尚未设置支付密码", "", "确认");
                                            }
                                        } else {    // 已设置支付密码

                                            // Same undo as the row handler: the deduction returns
                                            // to payPrice before the label changes.
                                            if (useBalance) {
                                                balancePayView.nextIcon.setImageDrawable(uncheckedIcon);
                                                useBalance = false;
                                                payPrice = DecimalMath.add(payPrice, useBalanceAmount);
                                                useBalanceAmount = 0.00;
                                                balancePayView.showView.setText("");
                                                mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
                                            } else {
                                                // Same fallback as the row handler: zero when no
                                                // order object is held.
                                                long orderEncode = order != null ? Long.parseLong(order.getoEncode()) : 0L;
                                                if (!redPacketSelected) {
                                                    new BalancePopup(appContext, activity, balancePayView.itemLayout) {
                                                        @Override
                                                        protected void onConfirm(double amount) {
                                                            if (amount != 0.00) {
                                                                useBalanceAmount = amount;
                                                                //如果输入的额度大于支付金额
                                                                if (useBalanceAmount > payPrice) {
                                                                    ToastUtil.show("超出应支付金额！");
                                                                    useBalanceAmount = 0.00;
                                                                } else if (useBalanceAmount == payPrice) {
                                                                    useBalance = true;
                                                                    balancePayView.nextIcon.setImageDrawable(checkedIcon);
                                                                    payPrice = 0.00;
                                                                    if (useBalanceAmount > 0.00) {
                                                                        balancePayView.showView.setText("-" + useBalanceAmount);
                                                                    }
                                                                    mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
                                                                } else {
                                                                    String temp = String.valueOf(useBalanceAmount);
                                                                    int length = temp.length();
                                                                    int point = temp.indexOf(".");
                                                                    int sub = length - point;
                                                                    if (sub > 3) {
                                                                        ToastUtil.show("亲，小数点后只能输入两位！");
                                                                    } else {
                                                                        useBalance = true;
                                                                        balancePayView.nextIcon.setImageDrawable(checkedIcon);
                                                                        payPrice = DecimalMath.subtract(payPrice, useBalanceAmount);

                                                                        if (useBalanceAmount > 0.00) {
                                                                            balancePayView.showView.setText("-" + useBalanceAmount);
                                                                        }
                                                                        mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        protected void onShow(boolean redPacketSelected) {
                                                            PayForOrderActivity.this.redPacketSelected = redPacketSelected;
                                                        }

                                                        @Override
                                                        protected void onDismiss(boolean redPacketSelected) {
                                                            PayForOrderActivity.this.redPacketSelected = redPacketSelected;
                                                        }
                                                    }.show(balance, mTvPayPrice.getText().toString(), orderEncode);
                                                }
                                            }

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        });

        // 支付宝支付
        alipayView.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useAlipay) {
                    alipayView.nextIcon.setImageDrawable(uncheckedIcon);
                    useAlipay = false;
                } else {
                    useAlipay = true;
                    alipayView.nextIcon.setImageDrawable(checkedIcon);
                    useWeixin = false;
                    weixinPayView.nextIcon.setImageDrawable(uncheckedIcon);
                }
            }
        });
        // 微信支付
        weixinPayView.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useWeixin) {
                    weixinPayView.nextIcon.setImageDrawable(uncheckedIcon);
                    useWeixin = false;
                } else {
                    useWeixin = true;
                    weixinPayView.nextIcon.setImageDrawable(checkedIcon);
                    useAlipay = false;
                    alipayView.nextIcon.setImageDrawable(uncheckedIcon);
                }
            }
        });
        // 确认按钮，确认支付
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPending = true;

                if (NetworkUtil.isNetworkAvailable(appContext)) {
                    // tradeType stays 0 when the intent lacks the extra; the dialog's button then
                    // closes the screen.
                    if (tradeType != 0) {

                        if (!TextUtils.isEmpty(orderId)) {
                            checkPayInfo(tradeType, orderId);
                        } else {
                            submitPay();
                        }
                    } else {
                        showExitDialog("支付信息异常,无法完成支付!", "确定", "");
                    }
                } else {
                    showExitDialog("当前网络异常,无法完成支付!", "确定", "");
                }
            }
        });
    }

    /**
     * Sets the title and the static rows, and hides or shows sections by trade type. Recharge (2)
     * and reward (4) hide the balance, Alipay and original-price rows and relabel the amount,
     * leaving WeChat as the only method. Product (1) and service (5) orders show the points block
     * only when productPoint is positive. Service orders also show the frozen-amount row when a
     * frozen amount exists.
     */
    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.pay_order_str);
        mTvPayDesc.setText("支付金额");
        switch (tradeType) {
            case 1: // 产品交易
                // For orders with points, the toggle block mLlSNeedIntegral is shown, while
                // mRlPNeedIntegral stays hidden in both branches.
                if (productPoint <= 0) {
                    mLlSNeedIntegral.setVisibility(View.GONE);
                    mRlPNeedIntegral.setVisibility(View.GONE);
                } else {
                    mLlSNeedIntegral.setVisibility(View.VISIBLE);
                    mRlPNeedIntegral.setVisibility(View.GONE);
                    mTvPNeedIntegral.setText("" + productPoint);
                }
                break;
            case 2: // 充值
                mRlPNeedIntegral.setVisibility(View.GONE);
                mLlSNeedIntegral.setVisibility(View.GONE);

                // Hiding these rows leaves only the WeChat row for recharges.
                mRlBalance.setVisibility(View.GONE);
                mLlAliPay.setVisibility(View.GONE);
                mRlOrederPrice.setVisibility(View.GONE);
                mTvPayDesc.setText("转入金额");
                break;
            case 3: // 会员购买
                mRlPNeedIntegral.setVisibility(View.GONE);
                mLlSNeedIntegral.setVisibility(View.GONE);
                break;
            case 4: // 打赏管家
                mRlPNeedIntegral.setVisibility(View.GONE);
                mLlSNeedIntegral.setVisibility(View.GONE);

                mRlBalance.setVisibility(View.GONE);
                mLlAliPay.setVisibility(View.GONE);
                mRlOrederPrice.setVisibility(View.GONE);
                mTvPayDesc.setText("打赏金额");
                break;
            case 5: // 服务交易
                if (productPoint <= 0) {
                    mLlSNeedIntegral.setVisibility(View.GONE);
                    mRlPNeedIntegral.setVisibility(View.GONE);
                } else {
                    mLlSNeedIntegral.setVisibility(View.VISIBLE);
                    mRlPNeedIntegral.setVisibility(View.GONE);
                }
                // The frozen-amount row is shown only for service orders; refreshUi still
                // subtracts freezeAmounts from payPrice for every trade type.
                if (freezeAmounts > 0.00) {
                    mRlFreezeAmounts.setVisibility(View.VISIBLE);
                } else {
                    mRlFreezeAmounts.setVisibility(View.GONE);
                }
                break;


            default:
                break;
        }

        // Both third-party rows start unchecked, matching useAlipay and useWeixin being false.
        alipayView.picIcon.setImageDrawable(alipayIcon);
        alipayView.titleView.setText(R.string.pay_order_str_aliplay);
        alipayView.contentView2.setText(R.string.pay_order_str_aliplay_explain);
        alipayView.nextIcon.setImageDrawable(uncheckedIcon);

        weixinPayView.picIcon.setImageDrawable(weixinIcon);
        weixinPayView.titleView.setText(R.string.pay_order_str_weizxin);
        weixinPayView.contentView2.setText(R.string.pay_order_str_weizxin_explain);
        weixinPayView.nextIcon.setImageDrawable(uncheckedIcon);

        balancePayView.showView.setText("");
    }

    /**
     * 根据余额判断是否能余额支付
     */
    private void updateBalanceState(Double usedBalance) {
        // Compares the displayed remaining amount with the given wallet total. substring(1) drops
        // the first character, the currency symbol, so a label like "¥12.50" parses as 12.50; an
        // empty label makes substring throw. Because it uses the label, a points change that
        // lowers the amount can re-enable the row.
        String totalText = mTvPayPrice.getText().toString().trim();
        double toatalSum = Double.parseDouble(totalText.substring(1));

        // Not enough money: the row and its icon stop taking clicks, the row is dimmed to 30%
        // opacity and shown unchecked.
        if (toatalSum > usedBalance) {// 应付金额大于余额，不能使用余额支付
            balancePayView.picIcon.setImageDrawable(balanceIcon);

            String titleStr = "余额支付(余额不足)";
            SpannableString spanStr = new SpannableString(titleStr);
            // The span starts at index 4, just past the four characters of "余额支付", so only
            // "(余额不足)" is colored.
            spanStr.setSpan(new ForegroundColorSpan(Color.rgb(0xfe, 0x3a, 0x36)), 4, spanStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            balancePayView.titleView.setText(spanStr);
            balancePayView.contentView2.setText(R.string.pay_order_str_balance_explain);
            balancePayView.showView.setVisibility(View.VISIBLE);
            balancePayView.itemLayout.setClickable(false);
            balancePayView.itemLayout.setAlpha(0.3f);
            balancePayView.nextIcon.setClickable(false);
            balancePayView.nextIcon.setImageDrawable(uncheckedIcon);
        } else {//余额支付可点
            // Enough money: full opacity and both click targets re-enabled. The icon is reset to
            // unchecked here too, whatever useBalance holds.
            balancePayView.itemLayout.setAlpha(1.0f);
            balancePayView.picIcon.setImageDrawable(balanceIcon);
            balancePayView.itemLayout.setClickable(true);
            balancePayView.nextIcon.setClickable(true);
            balancePayView.titleView.setText(R.string.pay_order_str_balance);
            balancePayView.contentView2.setText(R.string.pay_order_str_balance_explain);
            balancePayView.showView.setVisibility(View.VISIBLE);
            balancePayView.nextIcon.setVisibility(View.VISIBLE);
            balancePayView.nextIcon.setImageDrawable(uncheckedIcon);
        }
    }

    /**
     * Starts the wallet request, then loads the icons, creates the payment helpers and timer, and
     * copies intent extras into fields; an absent extra keeps its default. The request callback
     * calls updateBalanceState, which reads the amount label and the balance row.
     */
    @Override
    protected void loadData() {
        apiManager.getUserWallet().compose(RxTransformers.requestTransformer(activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("Data")) {
                        JSONObject Data = jsonObject.getJSONObject("Data");
                        if (Data.has("RedPacket")) {
                            // RedPacket is read before Balance so the sum uses this response's
                            // value.
                            redPacketAmount = Data.getDouble("RedPacket");
                        }
                        if (Data.has("Balance")) {
                            // Example: Balance 80.5 and RedPacket 19.5 give a usable wallet of
                            // 100.0, stored both as balance and as originalBalance.
                            balance = Data.getDouble("Balance") + redPacketAmount;
                            originalBalance = balance;
                            updateBalanceState(originalBalance);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        balanceIcon = this.getResources().getDrawable(R.drawable.icon_pay_balance);
        alipayIcon = this.getResources().getDrawable(R.drawable.icon_alipay);
        weixinIcon = this.getResources().getDrawable(R.drawable.icon_weixin);
        checkedIcon = this.getResources().getDrawable(R.drawable.checked);
        uncheckedIcon = this.getResources().getDrawable(R.drawable.un_check);

        redMoneyItems = new ArrayList<>();
        aliPayHelper = new AlipayPayHelper();
        wxPayHelper = new WxPayHelper(activity);
        pollTimer = new Timer();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("tradeType")) {
                tradeType = intent.getIntExtra("tradeType", 0);

                // tradeName becomes the subject sent to Alipay and WeChat; an unknown type keeps
                // the default "订单支付".
                switch (tradeType) {
                    case 1: // 产品交易
                        tradeName = "购买产品";
                        break;
                    case 2: // 充值
                        tradeName = "充值";
                        break;
                    case 3: // 会员购买
                        tradeName = "会员购买";
                        break;
                    case 4:// 打赏管家
                        tradeName = "打赏管家";
                        break;
                    case 5:// 服务交易
                        tradeName = "购买服务";
                        break;
                    default:
                        break;
                }
            }

            if (intent.hasExtra("orderId")) {
                orderId = intent.getStringExtra("orderId");
            }

            // totalPrice stays the full order total throughout and is what the result-screen
            // params report as totalsum.
            if (intent.hasExtra("totalPrice")) {
                totalPrice = intent.getDoubleExtra("totalPrice", 0.00);
            }

            if (intent.hasExtra("productPoint")) {
                productPoint = intent.getIntExtra("productPoint", 0);
            }

            if (intent.hasExtra("vipCardId")) {
                vipCardId = intent.getStringExtra("vipCardId");
            }

            if (intent.hasExtra("rewardValueId")) {
                rewardValueId = intent.getStringExtra("rewardValueId");
            }

            if (intent.hasExtra("freezeAmounts")) {
                freezeAmounts = intent.getDoubleExtra("freezeAmounts", 0.00);
            }

            if (intent.hasExtra("setIndex")) {
                setIndex = intent.getIntExtra("setIndex", 0);
            }
        }
    }

    @Override
    protected void setupToolbar() {
    }

    /**
     * payPrice starts as the total minus the frozen amount, for example 100.00 − 30.00 = 70.00,
     * and the points cap is taken from the order's productPoint.
     */
    @Override
    protected void refreshUi() {
        payPrice = totalPrice - freezeAmounts;
        maxUsableIntegral = productPoint;

        // 刷新订单总额
        mTvProdutPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(totalPrice, 2));
        mTvFreezeAmounts.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(freezeAmounts, 2));
        mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
        // A free order hides the payment block here, because the TextWatcher is not attached yet
        // when this text is set.
        if (totalPrice <= 0.00) {
            mLlPayView.setVisibility(View.GONE);
            payNotRequired = true;
        }
    }

    /***
     * 开启关闭积分
     */
    private void toggleIntegral() {
        // Turning points off adds the units back to payPrice at 1.00 each and hides the step
        // buttons. Turning them on takes all of the user's points if they fit under the cap,
        // otherwise the cap, in whole units of ten. It then limits the units to the whole part of
        // payPrice, so the deduction cannot exceed what is owed.
        if (integralEnabled) {
            // 关闭积分，把抵扣的金额加回支付金额
            payPrice = DecimalMath.add(payPrice, (double) useIntegralUnits);
            mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));

            useIntegralUnits = 0;
            mTvUseIntegral.setText("" + useIntegralUnits);
            integralEnabled = false;
            mIvIsUseIntegral.setImageResource(R.drawable.icon_off);
            mRlIntegralAddOrSub.setVisibility(View.GONE);
        } else {
            // userPoint is filled only by submitPay's wallet reload, which onStart triggers, so it
            // reads 0 until that request completes.
            mTvMineIntegral.setText("您共有积分 " + userPoint);
            mTvUseMaxIntegral.setText("当前订单最多可用 " + maxUsableIntegral);
            if (userPoint <= maxUsableIntegral) {
                useIntegralUnits = userPoint / 10;
            } else {
                useIntegralUnits = maxUsableIntegral / 10;
            }
            // Example: 235 points with a cap of 150 give 15 units; with payPrice 9.80, (int) gives
            // 9, so 9 units are used, the label shows 90 and payPrice becomes 0.80.
            useIntegralUnits = Math.min(useIntegralUnits, (int) payPrice);
            mTvUseIntegral.setText("" + (useIntegralUnits * 10));
            payPrice = DecimalMath.subtract(payPrice, useIntegralUnits);

            mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));

            integralEnabled = true;
            mIvIsUseIntegral.setImageResource(R.drawable.icon_on);
            mRlIntegralAddOrSub.setVisibility(View.VISIBLE);
        }
    }

    private void addIntegral() {
        // The points in use are read back from the label, which holds multiples of ten. A step is
        // allowed only if ten more points stay within the user's total, the current value is below
        // the cap, and at least 1.00 is still owed. It then adds 10 points, takes 1.00 off
        // payPrice and re-checks whether the balance row is usable.
        int useIntegral = Integer.parseInt(mTvUseIntegral.getText().toString());
        int payInt = (int) payPrice;
        // Example of a refusal: label 90, 235 points, cap 150, payPrice 0.80; (int) 0.80 is 0, so
        // the toast names 90 as the limit.
        if (useIntegral + 10 <= userPoint && useIntegral < maxUsableIntegral && payInt >= 1) {
            useIntegral = useIntegral + 10;
            useIntegralUnits = (useIntegral / 10);
            mTvUseIntegral.setText("" + useIntegral);
            payPrice = DecimalMath.subtract(payPrice, 1.0);
            // Clamped at zero after the subtraction, so the label never shows a negative amount.
            if (DecimalMath.compare(payPrice, 0.00) == -1) {
                payPrice = 0.00;
            }
            mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
            updateBalanceState(originalBalance);
        } else {
            ToastUtil.show("本次支付最多可使用" + useIntegral + "积分");
        }
    }

    private void subtractIntegral() {
        // The reverse step: 10 points come back and payPrice rises by 1.00, so a label of 30 with
        // payPrice 2.50 becomes 20 and 3.50. At 0 nothing changes.
        int useIntegral = Integer.parseInt(mTvUseIntegral.getText().toString());
        if (useIntegral > 0) {
            useIntegral = useIntegral - 10;
            useIntegralUnits = (useIntegral / 10);
            mTvUseIntegral.setText("" + useIntegral);
            payPrice = DecimalMath.add(payPrice, 1.0);
            mTvPayPrice.setText(StringUtils.getCurrencySymbol()+ DecimalMath.setScale(payPrice, 2));
            updateBalanceState(originalBalance);
        }
    }

    @SuppressWarnings("Duplicates")

    /**
     * 验证支付信息
     */
    private void checkPayInfo(final int mIntTradeType, String orderID) {
        // Asks the server whether this order can still be paid. Code 1 continues to submitPay.
        // Codes 2 to 5 show the server message in the exit dialog, whose button closes the screen.
        // Other codes, or a response that does not parse into data, do nothing.
        apiManager.checkPay(mIntTradeType, orderID).compose(RxTransformers.requestTransformer(activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String response) {
                LogUtils.debug(deviceId, "请求获取支付验证信息成功：" + response);
                CheckPayMod checkPayMod = GsonUtils.fromJson(response, CheckPayMod.class);
                if (checkPayMod != null) {
                    CheckPayMod.DataBean data = checkPayMod.getData();
                    if (data != null) {
                        String msg = data.getMsg();
                        int code = data.getCode();
                        switch (code) {
                            case 1://验证成功可以继续支付
                                submitPay();
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                showExitDialog("异常信息:" + msg, "确定", "");
                                break;
                            default:
                                break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Reloads the wallet so balance and points are current. Then, only if the confirm button set
     * submitPending, it picks a charge path: a password-checked balance payment when nothing
     * remains to pay, otherwise Alipay or WeChat for the remaining amount.
     */
    @SuppressWarnings("Duplicates")
    private void submitPay() {
        apiManager.getUserWallet().compose(RxTransformers.requestTransformer(activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String response) {
                Logger.debug("新的我的钱包----------" + response);
                LogUtils.debug(deviceId, "请求我的余额和积分成功：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("Data")) {
                        JSONObject Data = jsonObject.getJSONObject("Data");
                        if (Data.has("RedPacket")) {
                            redPacketAmount = Data.getDouble("RedPacket");
                        }
                        if (Data.has("Balance")) {
                            balance = Data.getDouble("Balance") + redPacketAmount;
                        }
                        if (Data.has("Point")) {
                            userPoint = Data.getInt("Point");
                        }
                    }
                    // Cleared before charging, so one confirm tap leads to one charge attempt;
                    // calls made from onStart stop here after the wallet reload.
                    if (submitPending) {
                        submitPending = false;
                        // productPoint is reused to hold the points being spent: the label value
                        // capped at maxUsableIntegral, or 0 when points are off or the user has
                        // none. Spaces are stripped before parsing.
                        if (userPoint > 0 && integralEnabled) {
                            String useIntegralInput = mTvUseIntegral.getText().toString().replace(" ", "");
                            if (!TextUtils.isEmpty(useIntegralInput)) {
                                productPoint = Integer.parseInt(useIntegralInput);
                                if (productPoint > maxUsableIntegral) {
                                    productPoint = maxUsableIntegral;
                                }
                            } else {
                                productPoint = 0;
                            }
                        } else {
                            productPoint = 0;
                        }
                        // Removes the currency symbol from the label; this remaining amount is
                        // what every charge path sends.
                        totalAfterIntegral = Double.parseDouble(mTvPayPrice.getText().toString().replace(StringUtils.getCurrencySymbol(), ""));

                        // paySign 0 marks a payment that used balance and 3 a free order with no
                        // balance. The third-party flags are cleared so no other method is
                        // charged.
                        if (payNotRequired) {    //无需支付
                            useAlipay = false;
                            useWeixin = false;
                            redPacketPayType = 0;
                            if (useBalanceAmount > 0.00) {
                                paySign = 0;
                            } else {
                                paySign = 3;
                            }

                            // Before the password prompt, the server reports whether payment is
                            // still allowed: a positive getCanPay opens the password input, and
                            // anything else shows the locked-password popup.
                            apiManager.getPaymentPwd().compose(RxTransformers.requestTransformer(activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
                                @Override
                                public void handleData(String response) {
                                    PwdCountModel pwdCountModel = GsonUtils.fromJson(response, PwdCountModel.class);
                                    if (pwdCountModel != null) {
                                        if (pwdCountModel.getData().getCanPay() > 0) {// 密码未被锁定
                                            new MyPopInputPayPwd(appContext, activity, mBtnSure) {
                                                @Override
                                                protected void onShow(boolean show) {
                                                }

                                                @Override
                                                protected void onDismiss(boolean close) {
                                                }

                                                @Override
                                                public void onPasswordInput(String pwd) {
                                                    // The password is AES-encrypted before it is sent.
                                                    // State 0 means it was wrong; the remaining attempts
                                                    // are then fetched again to show either the retry
                                                    // dialog or, at zero, the locked popup.
                                                    apiManager.checkPayPwd(AesCrypto.encrypt(pwd)).compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
                                                        @Override
                                                        public void handleData(String response) {
                                                            PwdCheckModel pwdCheckModel = GsonUtils.fromJson(response, PwdCheckModel.class);
                                                            if (pwdCheckModel.getData().getState()==0){// 验证失败
                                                                apiManager.getPaymentPwd().compose(RxTransformers.requestTransformer((RxAppCompatActivity) activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
                                                                    @Override
                                                                    public void handleData(String response) {
                                                                        PwdCountModel pwdCountModel = GsonUtils.fromJson(response, PwdCountModel.class);
                                                                        if (pwdCountModel != null) {
                                                                            int RemainderCounts = pwdCountModel.getData().getRemainderCounts();
                                                                            Logger.debug("还有几次输入机会-------" + RemainderCounts);
                                                                            if (RemainderCounts > 0) {
                                                                                showPwdErrorDialog(RemainderCounts, "找回密码", "重新输入");
                                                                            } else {// 密码被锁定
                                                                                // pwdNotSet doubles as the guard for the locked
                                                                                // popup, so it will not open while the no-password
                                                                                // popup is showing.
                                                                                if (!pwdNotSet) {
                                                                                    // 显示支付密码被锁定的提示框
                                                                                    new SingleButtonPopup(appContext, activity, balancePayView.itemLayout) {

                                                                                        @Override
                                                                                        protected void onShow(boolean flag) {
                                                                                            pwdNotSet = flag;
                                                                                        }

                                                                                        @Override
                                                                                        protected void onDismiss(boolean flag) {
                                                                                            pwdNotSet = flag;
                                                                                        }

                                                                                        @Override
                                                                                        public void onConfirm() {
                                                                                            openActivity(SetPayPasswordActivity.class, false);
                                                                                        }
                                                                                    }.show("支付密码被锁定", "", "找回密码");
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                });
                                                            }else{//验证成功
                                                                // On a correct password, the balance payment is sent
                                                                // with the order, trade type, card and reward ids
                                                                // and the points being spent.
                                                                payByBalance(orderId, tradeType, vipCardId, productPoint, totalAfterIntegral, rewardValueId);
                                                            }
                                                        }
                                                    });
                                                }
                                            }.show();
                                        } else { // 密码被锁定
                                            if (!pwdNotSet) {
                                                // 显示支付密码被锁定的提示框
                                                new SingleButtonPopup(appContext, activity, balancePayView.itemLayout) {

                                                    @Override
                                                    protected void onShow(boolean flag) {
                                                        pwdNotSet = flag;
                                                    }

                                                    @Override
                                                    protected void onDismiss(boolean flag) {
                                                        pwdNotSet = flag;
                                                    }

                                                    @Override
                                                    public void onConfirm() {
                                                        openActivity(SetPayPasswordActivity.class, false);
                                                    }
                                                }.show("支付密码被锁定", "", "找回密码");
                                            }
                                        }
                                    }
                                }
                            });
                        } else {// 有支付金额
                            String orderNumberSuffix = "";      // 判断订单号后缀（用于保证在支付时每次都使用不同的订单号）
                            // Seconds since the epoch with the first two digits dropped:
                            // "1234567890" becomes "34567890", so attempts made a second or more
                            // apart use different order numbers.
                            String currentTime = "" + System.currentTimeMillis() / 1000;
                            if (!TextUtils.isEmpty(currentTime)) {
                                orderNumberSuffix = currentTime.substring(2, currentTime.length());
                            }

                            double balanceChangeAmount = 0.00;
                            // The part of the total not left for the third party and not covered
                            // by points: total minus remaining minus productPoint/10, using
                            // integer division. Example: total 100, remaining 60 and 150 points
                            // give 100 − 60 − 15 = 25; 155 points would also give 15.
                            balanceChangeAmount = DecimalMath.subtract(DecimalMath.subtract(totalPrice, totalAfterIntegral),productPoint/10);
                            // Recharge (2), membership (3) and reward (4) get a server-generated
                            // order number through submitVipPay, with pay type 4 for Alipay. The
                            // balance part sent is the remaining amount for 2, the computed
                            // balance change for 3 and 0 for 4. Other types pay against the local
                            // order id plus the suffix.
                            if (useAlipay) {//使用支付宝生成本地订单号
                                redPacketPayType = 1;
                                paySign = 1;
                                if (tradeType == 2) {
                                    submitVipPay(tradeType, vipCardId, 4, totalAfterIntegral, totalAfterIntegral, rewardValueId);
                                } else if (tradeType == 3) {// 会员购买
                                    submitVipPay(tradeType, vipCardId, 4, totalAfterIntegral, balanceChangeAmount, rewardValueId);
                                } else if (tradeType == 4) {
                                    submitVipPay(tradeType, vipCardId, 4, totalAfterIntegral, 0.00, rewardValueId);
                                } else {
                                    // Both values are forced to zero or below so they read as
                                    // deductions: 25.0 becomes "-25.0" and 150 points become
                                    // "-150".
                                    String alipayChangeInfo = "{\"ChangeBalance\":\""+
                                            ((balanceChangeAmount <= 0.00) ? balanceChangeAmount : -balanceChangeAmount)+
                                            "\",\"ChangeRedPacket\":\"0\",\"ChangePoint\":\""+
                                            ((productPoint<=0)?productPoint:-productPoint)+
                                            "\",\"Type\":\""+tradeType+
                                            "\",\"PaySign\":\"APP\"}";
                                    payByAlipay(orderId + "_" + orderNumberSuffix, tradeName, alipayChangeInfo,totalAfterIntegral+"");
                                }
                            } else if (useWeixin) {//使用微信生成本地订单号
                                // Same split as the Alipay branch, with pay type 5 selecting
                                // WeChat in submitVipPay.
                                redPacketPayType = 2;
                                paySign = 2;
                                if (tradeType == 2) {
                                    submitVipPay(tradeType, vipCardId, 5, totalAfterIntegral, totalAfterIntegral, rewardValueId);
                                } else if (tradeType == 3) {// 会员购买
                                    submitVipPay(tradeType, vipCardId, 5, totalAfterIntegral, balanceChangeAmount, rewardValueId);
                                } else if (tradeType == 4) {
                                    submitVipPay(tradeType, vipCardId, 5, totalAfterIntegral, 0.00, rewardValueId);
                                } else {
                                    String weixinChangeInfo = "{\"ChangeBalance\":\""+
                                            ((balanceChangeAmount <= 0.00) ? balanceChangeAmount : -balanceChangeAmount)+"" +
                                            "\",\"ChangeRedPacket\":\"0\",\"ChangePoint\":\""+
                                            ((productPoint<=0)?productPoint:-productPoint)+
                                            "\",\"Type\":\""+tradeType+
                                            "\",\"PaySign\":\"APP\"}";
                                    payByWeixin(orderId + "_" + orderNumberSuffix, totalAfterIntegral, tradeName, weixinChangeInfo);
                                }
                            } else {
                                // Money is still owed, but no third-party method is selected.
                                ToastUtil.show("请选择支付方式！");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * dialogShowing keeps a single dialog on screen. It is cleared only by cancel, and the
     * positive button finishes the activity, so every caller's confirmation leaves the payment
     * screen.
     */
    private void showExitDialog(final String message, final String sureText, final String cancelText) {
        if (!dialogShowing) {
            new CancelableTextDialogBuilder(activity, false, false) {
                @Override
                public TextDialogData createData() {
                    TextDialogData result = new TextDialogData();
                    result.message = message;
                    result.sureText = sureText;
                    result.cancelText = cancelText;

                    return result;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            }).setNeutralListener(null).create().show();

            dialogShowing = true;
        }
    }

    /**
     * Shares dialogShowing with showExitDialog, so neither opens while the other is up. The
     * positive button opens SetPayPasswordActivity to recover the password, and the neutral
     * listener does nothing, leaving a retry to the confirm button.
     */
    private void showPwdErrorDialog(final int count, final String positiveText, final String neutralText) {
        if (!dialogShowing) {
            new CancelableTextDialogBuilder(activity, false, false) {
                @Override
                public TextDialogData createData() {
                    TextDialogData result = new TextDialogData();
                    result.message = "密码输入错误"+"您还有" + count + "次机会";
                    result.sureText = positiveText;
                    result.cancelText = neutralText;

                    return result;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openActivity(SetPayPasswordActivity.class, false);
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();

            dialogShowing = true;
        }
    }

    /**
     * Gets a prepayment order number from the server's "Info" and builds the balance and points
     * change JSON for the trade type. Recharge and reward change nothing, membership changes
     * balance only, and product and service orders change both, each as zero or below. Pay type 5
     * routes to WeChat and 4 to Alipay with the same amount; any other value starts nothing.
     */
    private void submitVipPay(final int tradeType, String cardId, final int payType, final double amount, final double balanceAmount, String rewardValueId) {
        apiManager.generatePrePayment(tradeType, cardId, payType, amount, balanceAmount, rewardValueId).compose(RxTransformers.requestTransformer(activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String response) {
                LogUtils.debug(deviceId, "请求充值或购买会员预支付数据成功：" + response);
                JSONObject resultObject;
                try {
                    resultObject = new JSONObject(response);
                    if (resultObject.has("Info")) {
                        String orderNumber = resultObject.getString("Info");

                        // Stays empty for a trade type with no case below.
                        String balanceChangeInfo = "";
                        switch (tradeType){
                            case 1: // 产品交易
                                String deductedIntegral = (productPoint<=0)?productPoint+"":-productPoint+"";
                                balanceChangeInfo = "{\"ChangeBalance\":\""+
                                        ((balanceAmount <= 0.00) ? balanceAmount : -balanceAmount)+
                                        "\",\"ChangeRedPacket\":\"0\",\"ChangePoint\":\""+
                                        deductedIntegral+
                                        "\",\"Type\":\""+tradeType+
                                        "\",\"PaySign\":\"APP\"}";
                                break;
                            case 2: // 充值
                                balanceChangeInfo = "{\"ChangeBalance\":\"0\",\"ChangeRedPacket\":\"0\",\"ChangePoint\":\"0\",\"Type\":\""+tradeType+"\",\"PaySign\":\"APP\"}";
                                break;
                            case 3: // 会员购买
                                balanceChangeInfo = "{\"ChangeBalance\":\""+
                                        ((balanceAmount <= 0.00) ? balanceAmount : -balanceAmount)+
                                        "\",\"ChangeRedPacket\":\"0\",\"ChangePoint\":\"0\",\"Type\":\""+tradeType+"\",\"PaySign\":\"APP\"}";
                                break;
                            case 4://打赏
                                balanceChangeInfo = "{\"ChangeBalance\":\"0\",\"ChangeRedPacket\":\"0\",\"ChangePoint\":\"0\",\"Type\":\""+tradeType+"\",\"PaySign\":\"APP\"}";
                                break;
                            case 5:// 服务交易
                                deductedIntegral = (productPoint<=0)?productPoint+"":-productPoint+"";
                                balanceChangeInfo = "{\"ChangeBalance\":\""+
                                        ((balanceAmount <= 0.00) ? balanceAmount : -balanceAmount)+
                                        "\",\"ChangeRedPacket\":\"0\",\"ChangePoint\":\""+
                                        deductedIntegral+
                                        "\",\"Type\":\""+tradeType+
                                        "\",\"PaySign\":\"APP\"}";
                                break;

                        }
                        if (payType == 5) {
                            payByWeixin(orderNumber, amount, tradeName, balanceChangeInfo);
                        } else if (payType == 4) {
                            payByAlipay(orderNumber, tradeName, balanceChangeInfo, amount+"");
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 余额支付
     */
    private void payByBalance(String orderId, int tradeType, String vipCodeId, int integral, double amount, String rewardValueId) {
        // The server's "Info" is taken as the order number, left empty if it is missing or the
        // response does not parse. totalsum carries the full order total, not the remaining
        // amount. The trade type and setIndex go to the result screen, and this screen finishes so
        // back does not return to a paid order.
        apiManager.balancePay(orderId, tradeType, vipCodeId, integral + "", rewardValueId, "APP").compose(RxTransformers.requestTransformer(activity, loadingPopup)).subscribe(new ProgressSubscriber<String>(loadingPopup) {
            @Override
            public void handleData(String response) {
                LogUtils.debug(deviceId, "请求使用余额支付成功：" + response);
                JSONObject Info;
                String orderNumber = "";
                try {
                    Info = new JSONObject(response);
                    if (Info.has("Info")) {
                        orderNumber = Info.getString("Info");
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                payParams = new HashMap<>();
                payParams.put("encoded", orderNumber);
                payParams.put("totalsum", "" + DecimalMath.setScale(totalPrice, 2));
                // 支付方式：0-余额，1-支付宝，2-微信，3-未使用余额的免支付
                payParams.put("paytypesign", paySign);
                payParams.put("orderType", tradeType);
                MyAppLication.getInstance().setParams(payParams);
                Intent intent1 = new Intent(activity, WXPayEntryActivity.class);
                intent1.putExtra("mIntTradeType", tradeType);
                intent1.putExtra("setIndex", setIndex);
                startActivity(intent1);
                finish();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(String encoded, String tradeName, String balanceChangeInfo ,String moneyStr) {
        // Params are stored before the Alipay call, so they are already in place when
        // payResultHandler opens the result screen. The subject is URL-encoded as UTF-8, and any
        // exception is only printed.
        payParams = new HashMap<>();
        payParams.put("encoded", encoded);
        payParams.put("totalsum", "" + DecimalMath.setScale(totalPrice, 2));
        payParams.put("paytypesign", paySign);
        payParams.put("orderType", tradeType);
        MyAppLication.getInstance().setParams(payParams);
        try {
            aliPayHelper.pay3(activity, payResultHandler, encoded,
                    URLEncoder.encode(tradeName, "UTF-8"), balanceChangeInfo,moneyStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    private void payByWeixin(String orderId2, double amount, String orderTitle, String balanceChangeInfo) {
        // Stores the same params as the Alipay path. The amount is sent in cents with rounding
        // rather than truncation: 19.99 × 100.0 is 1998.9999999999998 as a double, which
        // Math.round turns into 1999.
        payParams = new HashMap<>();
        payParams.put("encoded", orderId2);
        payParams.put("totalsum", "" + DecimalMath.setScale(totalPrice, 2));
        payParams.put("paytypesign", paySign);
        payParams.put("orderType", tradeType);
        MyAppLication.getInstance().setParams(payParams);
        // 金额以分为单位
        wxPayHelper.pay(orderId2, "" + Math.round(100.0 * amount), orderTitle, balanceChangeInfo);
    }

    /**
     * Runs on first show and on every return, for example from Alipay, WeChat or the password
     * screen, so the order is re-verified and wallet and points are reloaded each time. Without a
     * pending confirm, submitPay charges nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (NetworkUtil.isNetworkAvailable(appContext)) {
            if (tradeType != 0) {
                if (!TextUtils.isEmpty(orderId)) {
                    checkPayInfo(tradeType, orderId);
                } else {
                    submitPay();
                }
            } else {
                showExitDialog("支付信息异常,无法完成支付!", "确定", "");
            }
        } else {
            showExitDialog("当前网络异常,无法完成支付!", "确定", "");
        }
    }
    //拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the exit confirmation, matching the title bar's
        // back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog("确定要退出支付吗？", "退出", "继续支付");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the timer that loadData created, once the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        pollTimer.cancel();
    }
}
