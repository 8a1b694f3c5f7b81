/*
 * Shows an order's amount, code and payment countdown, lets the user choose balance, WeChat or
 * Alipay, and carries each payment through to a result screen. Order and wallet data are requested
 * through the presenter in loadData and again in every onResume. The replies arrive in the View2
 * callbacks, which fill the shared fields orderCode, totalAmount and existPwd that the submit
 * button reads later. Balance payment runs attempt count, then password popup, then password
 * check, then unified order; WeChat runs unified order, then a PayReq; Alipay requests its order
 * string inline, pays on a worker thread and reports through PayResultHandler. A broadcast
 * receiver registered in initView and removed in onDestroy lets other screens close this one.
 */
package com.demo.aibici.activity.newpaymoney;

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
import com.demo.aibici.activity.newactivityorderdetail.NewIsActivityOrderDetailAboutActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.activity.paypwdsetabout.NewPhoneCodeGetActivity;
import com.demo.aibici.alipay.AliPayResult;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.model.NewPayOrderInfoModel;
import com.demo.aibici.model.NewPayPwdAccountModel;
import com.demo.aibici.model.NewPayPwdConformModel;
import com.demo.aibici.myview.dialog.CancelableTextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.mypaypwdview.CodeView;
import com.demo.aibici.myview.mypaypwdview.KeyboardView;
import com.demo.aibici.myview.mypop.MyPopInputPayPwd;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.Constants;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.countdown.CountdownTextView;
import com.demo.aibici.utils.AlertDialogBuilder;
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
 * Implements View2 so the presenter's replies arrive in the show* methods below. The extras read
 * in initView decide which requests loadData and onResume send.
 */
public class NewPayMoneyEdActivity extends NewMyBaseMvpActivity<NewPayMoneyPresenterImpl> implements NewPayMoneyContract.View2{

    /**
     * 支付方式：0未选择，1余额，2微信，3支付宝
     */
    private int payType=0;
    /**
     * Created only in the WeChat branch of the submit button. showUnifiedPayResult sends the
     * PayReq through it, so a WeChat reply must follow that branch.
     */
    private IWXAPI wxApi;
    /**
     * Set from a successful order info reply and null until then. Every payment request sends it.
     */
    private String orderCode;

    /**
     * Milliseconds within which a repeated WeChat send is dropped by isDoubleClick. lastClickTime
     * is static, so every instance of this screen shares the window.
     */
    private static final int CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * Receives Alipay results posted from the worker thread. It is created with the activity, so
     * its no-argument Handler constructor binds it to that thread's Looper.
     */
    private PayResultHandler payHandler = new PayResultHandler(this);
    /**
     * Compared with AliPayResult.getResultStatus in PayResultHandler. A status matching none of
     * these five falls through to onPayOther.
     */
    private static final String ALIPAY_SUCCESS = "9000";
    private static final String ALIPAY_CONFIRMING = "8000";
    private static final String ALIPAY_NETWORK_ERROR = "6002";
    private static final String ALIPAY_CANCELED = "6001";
    private static final String ALIPAY_FAILED = "4000";
    /**
     * 服务请求id
     */
    private String serviceOrderId;

    /**
     * payflag
     */
    private int payFlag;

    /**
     * 广播接受者
     */
    private FinishReceiver finishReceiver;

    /**
     * 倒计时
     */
    private Long remainingSeconds;

    /**
     * 弹窗
     */
    private boolean dialogShowing =false;
    /**
     * towhereflag
     */
    private int toWhereFlag;

    /**
     * towhereflagwxtoflag
     */
    private int toWhereWxFlag;
    /**
     * 是否已设置支付密码
     */
    private int existPwd;

    /**
     * Built by showPasswordDialog. codeHandler only gets messages from the listener set on
     * codeView, so codeView is set whenever that handler runs.
     */
    private Dialog pwdDialog;
    private CodeView codeView;
    /**
     * Message what used both to schedule and to cancel the delayed reset of codeView's display
     * type.
     */
    private int codeShowMsg=999;


    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    /**
     * Filled only by showWallet after a status code of 0.
     */
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    /**
     * Shows totalAmount after the currency sign, written by showPayOrderInfo.
     */
    @BindView(R.id.order_pay_money_txt)
    TextView orderPayMoneyTxt;
    @BindView(R.id.encode_num_txt_id)
    TextView orderencode;
    @BindView(R.id.order_pay_money_lay)
    LinearLayout orderPayMoneyLay;
    @BindView(R.id.remaind_pay_lay)
    RelativeLayout remaindPayLay;
    @BindView(R.id.weixin_pay_lay)
    RelativeLayout weixinPayLay;
    @BindView(R.id.ali_pay_lay)
    RelativeLayout aliPayLay;
    /**
     * Enabled or disabled by the expiry check in showPayOrderInfo, and used as the anchor of the
     * password popup.
     */
    @BindView(R.id.pay_finish_btn)
    Button payFinishBtn;
    @BindView(R.id.select_remind_imag)
    ImageView selectRemindImag;
    @BindView(R.id.select_weixin_imag)
    ImageView selectWeixinImag;
    @BindView(R.id.select_ali_imag)
    ImageView selectAliImag;
    @BindView(R.id.remaind_time_lay)
    LinearLayout remaindTimeLay;
    @BindView(R.id.reamind_money_imag)
    ImageView reamindMoneyImag;
    /**
     * Driven by CountdownTextView. showPayOrderInfo reads its text back as h:m:s to decide whether
     * the order has expired.
     */
    @BindView(R.id.reamind_hour_txt)
    TextView reamindHourTxt;
    @BindView(R.id.remaind_mint_txt)
    TextView remaindMintTxt;
    @BindView(R.id.remaind_second_txt)
    TextView remaindSecondTxt;
    @BindView(R.id.new_weixin_money_imag)
    ImageView newWeixinMoneyImag;
    @BindView(R.id.new_ali_money_imag)
    ImageView newAliMoneyImag;

    /**
     * 总价
     */
    private  Double totalAmount;
    /**
     * 订单过期时间戳
     */
    private String expiredTimeStamp;

    /**
     * 微信支付参数
     */
    private String wxAppId;
    /**
     * Filled from the WeChat unified order reply. wxAppId is parsed, but the PayReq takes its
     * appId from Constants.
     */
    private String wxPartnerId;
    private String wxPrepayId;
    private String wxNonceStr;
    private String wxTimeStamp;
    private String wxPackage;
    private String wxSign;


    @Override
    protected boolean isUseButterKnife() {
        return true;
    }

    /**
     * getExtras is used without a check, so the launching intent must carry extras. Missing int
     * keys read as 0, and a flag of 0 sends no order info request.
     */
    @Override
    protected void initView() {
        statusBar.statusBarDarkFont(true).init();
        Bundle bundle=getIntent().getExtras();
        serviceOrderId=bundle.getString("newserviceorderdataid");
        payFlag=bundle.getInt("payflag");
        toWhereFlag=bundle.getInt("towhereflag");
        toWhereWxFlag=bundle.getInt("towhereflagwxtoflag");
        // The back arrow reports event 001 tagged 2 when toWhereWxFlag is 1 and 1 otherwise, the
        // same tagging every click report here uses, then closes the screen.
        setListener(new ImageTitleBarHolder(activity,R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                if(toWhereWxFlag==1){
                    EventReporter.reportEvent(NewPayMoneyEdActivity.this, 2, serviceOrderId, "DDZF", "001", "订单支付返回");
                }else {
                    EventReporter.reportEvent(NewPayMoneyEdActivity.this, 1, serviceOrderId, "DDZF", "001", "订单支付返回");
                }
                finish();
            }

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
        // The right text is hidden because both right-side callbacks above are empty.
        listener.titleText.setText("订单支付");
        listener.rightText.setVisibility(View.GONE);

        // Any broadcast with this action finishes the screen. The receiver stays registered until
        // onDestroy unregisters it.
        finishReceiver=new FinishReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.aibici.finishnewfeedbackactionpay");
        activity.registerReceiver(finishReceiver,mFilter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Resets all three selection ticks, then asks for order info. payFlag is passed through only
     * as 1 or 2; any other value sends nothing. payType is not reset here, so the ticks can show
     * nothing selected while payType keeps an earlier choice.
     */
    @Override
    protected void loadData() {
        selectRemindImag.setImageResource(R.drawable.new_pay_no);
        selectWeixinImag.setImageResource(R.drawable.new_pay_no);
        selectAliImag.setImageResource(R.drawable.new_pay_no);
        if(payFlag==1){
            presenter.requestPayInfo(serviceOrderId,1,apiUtil,this,loadingPop);
        }else if(payFlag==2){
            presenter.requestPayInfo(serviceOrderId,2,apiUtil,this,loadingPop);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pay_money_ed;
    }

    @Override
    protected void createPresenter() {
        presenter=new NewPayMoneyPresenterImpl();
    }


    /**
     * The three method rows only move the tick and set payType. The submit button dispatches on
     * payType to one of three flows, and each flow's reply arrives in a different callback.
     */
    @OnClick({R.id.remaind_pay_lay, R.id.weixin_pay_lay, R.id.ali_pay_lay, R.id.pay_finish_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remaind_pay_lay:
                // Exactly one tick shows as selected after each row tap, matching the payType
                // value set just below.
                selectRemindImag.setImageResource(R.drawable.new_pay_yes);
                selectWeixinImag.setImageResource(R.drawable.new_pay_no);
                selectAliImag.setImageResource(R.drawable.new_pay_no);
                payType=1;
                break;
            case R.id.ali_pay_lay:
                if(toWhereWxFlag==1){
                    EventReporter.reportEvent(NewPayMoneyEdActivity.this, 2, serviceOrderId, "DDZF", "003", "订单支付支付宝支付");
                }else {
                    EventReporter.reportEvent(NewPayMoneyEdActivity.this, 1, serviceOrderId, "DDZF", "003", "订单支付支付宝支付");
                }
                selectAliImag.setImageResource(R.drawable.new_pay_yes);
                selectRemindImag.setImageResource(R.drawable.new_pay_no);
                selectWeixinImag.setImageResource(R.drawable.new_pay_no);
                payType=3;
                break;
            case R.id.weixin_pay_lay:if(toWhereWxFlag==1){
                    EventReporter.reportEvent(NewPayMoneyEdActivity.this, 2, serviceOrderId, "DDZF", "002", "订单支付微信支付");
                }else {
                    EventReporter.reportEvent(NewPayMoneyEdActivity.this, 1, serviceOrderId, "DDZF", "002", "订单支付微信支付");
                }
                selectWeixinImag.setImageResource(R.drawable.new_pay_yes);
                selectRemindImag.setImageResource(R.drawable.new_pay_no);
                selectAliImag.setImageResource(R.drawable.new_pay_no);
                payType=2;
                break;
            case R.id.pay_finish_btn:
                // The submit event is reported before payType is checked, so it is logged even
                // when no method has been chosen.
                if(toWhereWxFlag==1){
                    EventReporter.reportEvent(NewPayMoneyEdActivity.this, 2, serviceOrderId, "DDZF", "004", "订单支付提交");
                }else {
                    EventReporter.reportEvent(NewPayMoneyEdActivity.this, 1, serviceOrderId, "DDZF", "004", "订单支付提交");
                }
                if(payType==0){
                    showToast("请选择付款方式");
                }else if(payType==1){
                   // Balance starts with the remaining password attempts. showPayPwdAccount
                   // decides from that reply whether to ask for the password.
                   presenter.requestPayPwdCount(apiUtil,this,loadingPop);
                }else if(payType==2){
                    // Stores 1 in shared preferences when toWhereWxFlag is 1 and 3 otherwise,
                    // before control leaves for WeChat. Nothing in this class reads the key back.
                    if(toWhereWxFlag==1){
                        AppPrefs.SharedPreferenceStore.getInstance(this).putValue("serviceandcardorderwxkey", 1);
                    }else {
                        AppPrefs.SharedPreferenceStore.getInstance(this).putValue("serviceandcardorderwxkey", 3);
                    }
                    // The API object is created and registered on every WeChat submit. No order is
                    // requested when WeChat is not installed.
                    wxApi = WXAPIFactory.createWXAPI(activity, Constants.WeChatConfig.APP_ID, true);
                    wxApi.registerApp(Constants.WeChatConfig.APP_ID);
                    if(!wxApi.isWXAppInstalled()){
                        showToast("请先安装微信");
                    }else {
                        // The fourth argument of the unified order is 2 here, 3 in the balance
                        // flow and 1 in the Alipay call below. This reply reaches
                        // showUnifiedPayResult, which picks the WeChat branch from payType.
                        String typejson="{\"Type\":\""+"1"+"\"}";
                        presenter.createUnifiedPayOrder(orderCode,1,totalAmount,2,typejson,"",apiUtil,this, loadingPop);
                    }

                }else if(payType==3){
                    String typejson="{\"Type\":\""+"1"+"\"}";
                    LogUtils.Logger.print("服务统一支付-------"+orderCode+"=======1========"+totalAmount+"======1====="+typejson );
                    // Alipay skips the presenter and handles the reply inline. Only status code 0
                    // starts payment; 206 shows the server's desc; any other code, an empty reply
                    // or a JSON error produces nothing visible.
                    apiUtil.unifiedPreOrder(orderCode, 1,totalAmount,1,typejson,"").compose(RxTransformers.<String>requestTransformer(activity, loadingPop)).subscribe(new ProgressSubscriber<String>(loadingPop) {
                                @Override
                                public void handleData(String s) {
                                    LogUtils.Logger.print("统一支付新的信息----------" + s);
                                    if (!TextUtils.isEmpty(s)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            JSONObject statusobj=jsonObject.getJSONObject("status");
                                            String code = statusobj.getString("code");
                                            if (TextUtils.equals(code, "0")) {
                                                /**
                                                 * 调用阿里
                                                 */
                                                final String orderInfo = jsonObject.getString("result");
                                                LogUtils.Logger.print("统一支付新的信息-------支付宝支付-------" + orderInfo);
                                                // PayTask.pay blocks until the Alipay flow ends. It
                                                // runs on a new thread, and its raw result string
                                                // goes back to payHandler as message what 1.
                                                Runnable payRunnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // 构造PayTask 对象
                                                        PayTask alipay = new PayTask(NewPayMoneyEdActivity.this);
                                                        // 调用支付接口，获取支付结果
                                                        String result = alipay.pay(orderInfo);
                                                        Message msg = Message.obtain();
                                                        msg.what = 1;
                                                        msg.obj = result;
                                                        payHandler.sendMessage(msg);
                                                    }
                                                };
                                                // 必须异步调用
                                                Thread payThread = new Thread(payRunnable);
                                                payThread.start();

                                            } else if (TextUtils.equals(code, "206")) {
                                                showToast(statusobj.getString("desc"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                    });
                }
                break;
            default:
                break;
        }
    }

    // 密码输入对话框
    private void showPasswordDialog() {
        // Builds a full-width bottom sheet holding a CodeView fed by a KeyboardView. The code
        // entered is only stored in inputPwd, and nothing here sends it on.
        pwdDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.verify_password_layout, null);
        pwdDialog.setContentView(contentView);
        // The content view's width is forced to the screen width in pixels so the sheet spans the
        // whole bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        pwdDialog.getWindow().setGravity(Gravity.BOTTOM);
        pwdDialog.setCanceledOnTouchOutside(true);
        pwdDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The close row only dismisses. Tapping outside also cancels because of
        // setCanceledOnTouchOutside(true).
        LinearLayout closeLayout = (LinearLayout) contentView.findViewById(R.id.close_layout);
        final KeyboardView keyboardView = (KeyboardView) contentView.findViewById(R.id.new_activity_update_user_pay_pwd_kb_input);
        codeView = (CodeView) contentView.findViewById(R.id.new_activity_update_user_pay_pwd_cv_pwdet);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        keyboardView.setCodeView(codeView);
        codeView.setListener(new CodeView.CodeViewListener() {
            @Override
            public void onInputComplete(String s) {
                // On completion the view switches to display type 3, and a message sent 500 ms
                // later switches it to type 2. Pending messages are removed first, so completions
                // within 500 ms restart the delay instead of stacking resets.
                inputPwd = s;
                codeView.setShowType(3);
                codeHandler.removeMessages(codeShowMsg);
                Message message = codeHandler.obtainMessage();
                message.what = codeShowMsg;
                codeHandler.sendMessageDelayed(message , 500);
            }

            @Override
            public void onInputChange(String s) {

            }
        });
        // The keyboard is shown only if not already visible, so the method can run again without
        // calling show twice.
        if(!keyboardView.isShown()){
            keyboardView.show();
        }
    }



    /**
     * Bound to the Looper of the thread that creates the activity. It reacts only to codeShowMsg,
     * which resets codeView's display type.
     */
    private Handler codeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == codeShowMsg){
                codeView.setShowType(2);
            }
        }
    };


    private String inputPwd="";

    @Override
    public void showWallet(MyWalletModel myWalletModel) {
        // Only status code 0 updates the balance and existPwd. Otherwise existPwd keeps its last
        // value, 0 before any success, and the balance flow treats 0 as no password set.
        if(TextUtils.equals(myWalletModel.getStatus().getCode(),"0")){
            double balance= myWalletModel.getResult().getBalance();
            balanceTv.setText(DeviceUtils.formatDecimal(balance));
            existPwd=myWalletModel.getResult().getExistPwd();
        }
    }

    /**
     * A successful reply with canPay above 0 opens password setup when existPwd is 0, or the
     * password popup otherwise. With canPay at 0 or below, remainderCounts above 0 shows the
     * remaining count and 0 or less shows the locked dialog. A non-zero status shows a dialog that
     * leads to phone code verification.
     */
    @Override
    public void showPayPwdAccount(NewPayPwdAccountModel newPayPwdAccountModel) {
        if(TextUtils.equals(newPayPwdAccountModel.getStatus().getCode(), "0")){
            if(newPayPwdAccountModel.getResult().getCanPay()>0){
                if(existPwd==0){
                    Intent intent=new Intent(this, SetPayPasswordActivity.class);
                    intent.putExtra("PASSWORD_TYPE",1);
                    startActivity(intent);
                }else {
                    // The popup is anchored to the submit button. Each entered password is checked
                    // by the presenter, and the answer comes back in showPayPwdConform.
                    MyPopInputPayPwd myPopInputPayPwd=new MyPopInputPayPwd(context,activity,payFinishBtn) {
                        @Override
                        protected void onPopupShow(boolean showing) {

                        }

                        @Override
                        protected void onPopupDismiss(boolean showing) {

                        }

                        @Override
                        public void onPasswordInput(String pwd) {
                            presenter.checkPayPwd(pwd,apiUtil,NewPayMoneyEdActivity.this,loadingPop);
                        }
                    };
                    myPopInputPayPwd.show();
                }

            }else {
                // Both buttons of the remaining-attempts dialog have empty handlers in this class,
                // so this dialog only informs.
                int remainderCount =newPayPwdAccountModel.getResult().getRemainderCounts();
                if(remainderCount>0){
                    new AlertDialogBuilder(this)
                            .builder()
                            .setTitle("提示")
                            .setMsg("您还有"+remainderCount+"几次")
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
                }else {
                    new AlertDialogBuilder(this)
                            .builder()
                            .setTitle("提示")
                            .setMsg("您的支付密码锁定")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens password setup without the PASSWORD_TYPE extra that
                                    // the existPwd branch above adds.
                                    openActivity(SetPayPasswordActivity.class,false);
                                }
                            })
                            .show();
                }
            }
        }else {
            new AlertDialogBuilder(this)
                    .builder()
                    .setTitle("提示")
                    .setMsg("没有设置支付密码")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openActivity(NewPhoneCodeGetActivity.class,false);
                        }
                    })
                    .show();
        }
    }

    /**
     * A correct password goes straight to the unified order with 3 as its fourth argument. Any
     * other code asks for the attempt count again, so a wrong entry loops back through
     * showPayPwdAccount and its dialogs.
     */
    @Override
    public void showPayPwdConform(NewPayPwdConformModel newPayPwdConformModel) {
        if(TextUtils.equals(newPayPwdConformModel.getStatus().getCode(), "0")){
            String typejson="{\"Type\":\""+"1"+"\"}";
            presenter.createUnifiedPayOrder(orderCode,1,totalAmount,3,typejson,"",apiUtil,this, loadingPop);
        }else {
            presenter.requestPayPwdCount(apiUtil,this,loadingPop);
        }
    }

    /**
     * Repeats the order info request from loadData and adds the wallet request. Coming back from
     * WeChat, Alipay or a password screen therefore refreshes the bill state, amount, countdown
     * and existPwd.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(payFlag==1){
            presenter.requestPayInfo(serviceOrderId,1,apiUtil,this,loadingPop);
        }else if(payFlag==2){
            presenter.requestPayInfo(serviceOrderId,2,apiUtil,this,loadingPop);
        }
        presenter.requestWallet(apiUtil,this,loadingPop);
    }

    @Override
    public void showPayOrderInfo(NewPayOrderInfoModel newPayOrderInfoModel) {
        if(TextUtils.equals(newPayOrderInfoModel.getStatus().getCode(), "0")){
           // A billState other than 0 opens the detail screen chosen by toWhereWxFlag, with
           // NEW_TASK and CLEAR_TOP, and finishes. The lines after this block still run on the
           // finishing screen.
           if(newPayOrderInfoModel.getResult().getBillState()!=0){
                if(toWhereWxFlag==1){
                    String aibicinewrequirementId = AppPrefs.SharedPreferenceStore.getInstance(this).getString("aibicinewrequirementId");
                    Intent intentserivestop = new Intent(this, NewServiceOrderDetailActivity.class);
                    intentserivestop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentserivestop.putExtra("newrecementid", aibicinewrequirementId);
                    startActivity(intentserivestop);
                    finish();
                }else {
                    String newserviceorderdataid = AppPrefs.SharedPreferenceStore.getInstance(this).getString("newserviceorderdataid");
                    Intent intent=new  Intent(this,NewIsActivityOrderDetailAboutActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ordersercieidkeynew",newserviceorderdataid);
                    startActivity(intent);
                    finish();
                }

            }
            // These three fields feed every later payment request. totalAmount is a Double shown
            // in its default string form, so 12.5 appears as ￥12.5.
            orderCode=newPayOrderInfoModel.getResult().getEnCode();
            totalAmount = newPayOrderInfoModel.getResult().getTotalAmount();
            expiredTimeStamp = newPayOrderInfoModel.getResult().getExpiredTimeStamp();
            orderPayMoneyTxt.setText("￥"+totalAmount);
            orderencode.setText(orderCode);
            // expiredTimeStamp is parsed as milliseconds, and both values are cut to whole seconds
            // before subtracting. An expiry of 905000 and a clock of 300999 give 905 - 300 = 605
            // seconds. A non-numeric timestamp makes parseLong throw.
            Long startTime= System.currentTimeMillis();
            remainingSeconds=Long.parseLong(expiredTimeStamp)/1000-startTime/1000;
            // A new CountdownTextView is started on each successful reply, and so on every
            // onResume.
            CountdownTextView countdownTextView=new CountdownTextView(remainingSeconds,reamindHourTxt);
            countdownTextView.start();
            // The label is read back right after start() and split on ':'. Only when all three
            // parts read exactly "0" is the order treated as expired, which disables the button
            // and shows the close dialog. An empty label leaves the button as it was.
            String timeH=reamindHourTxt.getText().toString().trim();
            String[] times=null;
            if(!TextUtils.isEmpty(timeH)){
                times=timeH.split(":");
                if(TextUtils.equals(times[0],"0")&&TextUtils.equals(times[1],"0")&&TextUtils.equals(times[2],"0")){
                    showCloseDialog("支付超时,订单关闭","联系管家","");
                    payFinishBtn.setEnabled(false);
                    payFinishBtn.setClickable(false);
                    payFinishBtn.setBackgroundResource(R.drawable.login_btn_bg_no);
                }else {
                    payFinishBtn.setEnabled(true);
                    payFinishBtn.setClickable(true);
                    payFinishBtn.setBackgroundResource(R.drawable.login_btn_bg);
                }
            }
        }else {
            showToast(newPayOrderInfoModel.getStatus().getDesc());
        }
    }


    /**
     * 关闭弹窗通知
     */
    private void showCloseDialog(final String str, final String button1, final String button2) {
        // dialogShowing keeps to one close dialog at a time. It is reset only in the cancel
        // listener.
        if (dialogShowing == false) {
            new CancelableTextDialogBuilder(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = str;
                    data.sureText = button1;
                    data.cancelText = button2;
                    return data;
                }
            }
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialogShowing = false;
                        }
                    })
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The positive button opens chat with the keep-house account of the
                            // first locally stored LitePanUserModel. The chat is started from the
                            // application instance with NEW_TASK.
                            LitePanUserModel litePanUserModel = LitePal.findFirst(LitePanUserModel.class);
                            Intent intent = new Intent(MyAppLication.getInstance(), NewMyChatActivity.class);
                            intent.putExtra("isSendurlServicekey", "2");
                            intent.putExtra("issendmsgTypekey", "0");
                            intent.putExtra("userId", litePanUserModel.getKeepHouseHxAccount());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).setNeutralListener(null)
                    .create().show();
            dialogShowing=true;
        }

    }

    /**
     * Shared reply handler for the WeChat and balance flows, told apart by the current payType.
     * For WeChat, s is parsed as JSON before code is checked, and a parse failure is only printed.
     */
    @Override
    public void showUnifiedPayResult( String s, String code, String desc) {
        if(payType==2){
            try {
                JSONObject jsonObject=new JSONObject(s);
                if(TextUtils.equals(code,"0")){
                    wxAppId=jsonObject.getString("appId");
                    wxPartnerId=jsonObject.getString("mch_Id");
                    wxPrepayId=jsonObject.getString("prepay_id");
                    wxNonceStr=jsonObject.getString("nonce_str");
                    wxTimeStamp=jsonObject.getString("timesstamp");
                    wxPackage=jsonObject.getString("package");
                    wxSign=jsonObject.getString("paysign");
                    // isDoubleClick guards sendReq: a reply arriving within CLICK_INTERVAL of the
                    // previous check is dropped.
                    if(!isDoubleClick()){
                        PayReq req = new PayReq();
                        req.appId = Constants.WeChatConfig.APP_ID;
                        req.partnerId = wxPartnerId;
                        req.prepayId = wxPrepayId;
                        req.nonceStr = wxNonceStr;
                        req.timeStamp = wxTimeStamp;
                        req.packageValue = wxPackage;
                        req.sign = wxSign;
                        wxApi.sendReq(req);
                    }
                }else if(TextUtils.equals(code,"206")){
                    showToast(desc);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(payType==1){
            // Balance success navigates like onPaySuccess, including the refresh broadcast. A
            // toWhereFlag other than 1, 2 or 3 only shows the toast and keeps the screen open.
            if(TextUtils.equals("0",code)){
                showToast("支付成功");
                if(toWhereFlag==1){
                    String aibicinewrequirementId = AppPrefs.SharedPreferenceStore.getInstance(this).getString("aibicinewrequirementId");
                    Intent intentserivestop = new Intent(this, NewServiceOrderDetailActivity.class);
                    intentserivestop.putExtra("newrecementid", aibicinewrequirementId);
                    startActivity(intentserivestop);
                    Intent intent = new Intent();
                    // The refresh broadcast is sent after the detail screen is started and before
                    // this screen finishes, so receivers registered on other screens can reload.
                    intent.setAction("com.aibici.intentServiceOrdedetailResh");
                    sendBroadcast(intent);
                    finish();
                }else if(toWhereFlag==2){
                    String newserviceorderdataid = AppPrefs.SharedPreferenceStore.getInstance(this).getString("newserviceorderdataid");
                    Intent intentaboutserivestop=new Intent(this,NewIsActivityOrderDetailAboutActivity.class);
                    intentaboutserivestop.putExtra("ordersercieidkeynew", newserviceorderdataid);
                    startActivity(intentaboutserivestop);
                    Intent intent = new Intent();
                    intent.setAction("com.aibici.intentServiceOrdedetailResh");
                    sendBroadcast(intent);
                    finish();
                }else if(toWhereFlag==3){
                    Intent intent = new Intent();
                    intent.setAction("com.aibici.intentServiceOrdedetailResh");
                    sendBroadcast(intent);
                    finish();
                }
            }else {
                showToast(desc);
            }
        }
    }

    /**
     * 是否点击双击
     */
    private boolean isDoubleClick(){
        // Compares with the previous call and always records the current time. With lastClickTime
        // 0 the first call returns false; a call 400 ms later returns true; a call 1000 ms or more
        // after that returns false again.
        boolean flag = false;
        long current = System.currentTimeMillis();
        flag = current -lastClickTime < CLICK_INTERVAL;
        lastClickTime = current;
        return flag;
    }


    /**
     * Alipay success path, reached only from PayResultHandler. toWhereFlag 1 or 2 opens the
     * matching detail screen with the id stored in preferences; 1, 2 and 3 all send the refresh
     * broadcast and finish.
     */
    private void onPaySuccess(){
        showToast("支付成功");
        if(toWhereFlag==1){
            String aibicinewrequirementId = AppPrefs.SharedPreferenceStore.getInstance(this).getString("aibicinewrequirementId");
            Intent intentserivestop = new Intent(this, NewServiceOrderDetailActivity.class);
            intentserivestop.putExtra("newrecementid", aibicinewrequirementId);
            startActivity(intentserivestop);
            Intent intent = new Intent();
            intent.setAction("com.aibici.intentServiceOrdedetailResh");
            sendBroadcast(intent);
            finish();
        }else if(toWhereFlag==2){
            String newserviceorderdataid = AppPrefs.SharedPreferenceStore.getInstance(this).getString("newserviceorderdataid");
            Intent intentaboutserivestop=new Intent(this,NewIsActivityOrderDetailAboutActivity.class);
            intentaboutserivestop.putExtra("ordersercieidkeynew", newserviceorderdataid);
            startActivity(intentaboutserivestop);
            Intent intent = new Intent();
            intent.setAction("com.aibici.intentServiceOrdedetailResh");
            sendBroadcast(intent);
            finish();
        }else if(toWhereFlag==3){
            Intent intent = new Intent();
            intent.setAction("com.aibici.intentServiceOrdedetailResh");
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * This and the outcomes below only show a toast and leave the screen and payType unchanged, so
     * the user can pay again.
     */
    private void onPayCancel(){
        showToast("支付取消");
    }

    private void onNetworkError(){
        showToast("网络出现问题");
    }

    private void onPayConfirming(){
        showToast("支付结果确认中");
    }

    private void onPayFailed(){
        showToast("支付失败");
    }

    private void onPayOther(){
        showToast("其他原因");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registerReceiver call in initView for this instance.
        activity.unregisterReceiver(finishReceiver);
    }

    /**
     * Static, holding the activity through a SoftReference, so a pending Alipay result does not
     * keep the activity strongly reachable. The reference is read once per message.
     */
    static class PayResultHandler extends Handler {
        private SoftReference<NewPayMoneyEdActivity> activityRef;
        public PayResultHandler(NewPayMoneyEdActivity activity) {
            this.activityRef = new SoftReference<NewPayMoneyEdActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewPayMoneyEdActivity payMoneyEdActivity = activityRef.get();
            switch (msg.what) {
                case 1:
                    // Only what 1 is handled. The raw PayTask string is parsed by AliPayResult,
                    // and its status is matched against the constants above in order.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultStatus= payResult.getResultStatus();
                    if(TextUtils.equals(resultStatus, ALIPAY_SUCCESS)){
                        payMoneyEdActivity.onPaySuccess();
                    } else {
                        if(TextUtils.equals(resultStatus, ALIPAY_CANCELED)){
                            payMoneyEdActivity.onPayCancel();
                        }else if(TextUtils.equals(resultStatus, ALIPAY_NETWORK_ERROR)){
                            payMoneyEdActivity.onNetworkError();
                        }else if(TextUtils.equals(resultStatus, ALIPAY_CONFIRMING)){
                            payMoneyEdActivity.onPayConfirming();
                        }else if(TextUtils.equals(resultStatus, ALIPAY_FAILED)){
                            payMoneyEdActivity.onPayFailed();
                        }else{
                            payMoneyEdActivity.onPayOther();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ignores the intent's contents: receiving the filtered action is enough to close the screen.
     */
    class FinishReceiver extends BroadcastReceiver {
        public FinishReceiver() {

        }


        @Override
        public void onReceive(Context context, Intent intent) {
           finish();
        }


    }



}
