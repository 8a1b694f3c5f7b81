/*
 * Shows a wallet recharge amount passed in through the launching intent and starts a WeChat
 * payment for it. loadData reads the serialized entry from the extras and registers a receiver for
 * the com.aibici.finish.pay broadcast. A tap on the selection row toggles the payment-method
 * checkbox. A tap on the recharge button, once that box is ticked and WeChat is installed, calls
 * PayPresenter.submitPay with this activity as the callback view. onPayDataLoaded then turns the
 * payment JSON into a PayReq and sends it through the IWXAPI created on that tap. Leaving by the
 * back key or the title button goes through a confirmation dialog whose exit choice broadcasts the
 * finish action.
 */
package com.demo.aibici.activity.getinmoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.model.NewGetInMoneyActivityModel;
import com.demo.aibici.myview.dialog.CancelableTextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.AlipayConfig;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRechargeNextActivity extends MyBaseMvpActivity<PayPresenter> implements PayContract.View2 {


    @BindView(R.id.my_remain_money_txt)
    TextView myRemainMoneyTxt;
    @BindView(R.id.select_checkbox_id)
    ImageView selectCheckboxId;
    @BindView(R.id.recharge_money_btn_id)
    Button rechargeMoneyBtnId;
    /**
     * Holds 1 or 2 and only flips between them, mirroring the checkbox's selected state: 1 while
     * unticked, 2 while ticked.
     */
    private int selectState = 1;
    @BindView(R.id.include_title_item_btn_left)
    Button includeTitleItemBtnLeft;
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
    @BindView(R.id.weixin_img_id)
    ImageView weixinImgId;
    @BindView(R.id.select_lay_id)
    RelativeLayout selectLayId;
    /**
     * Together with chargeBalance and isActivity, filled from the intent's bean and sent unchanged
     * to submitPay; both strings stay null when no bean was passed.
     */
    private String chargeEntryId;
    private Double chargeBalance;
    /**
     * Created on every recharge tap; onPayDataLoaded calls sendReq on it, so payment data has to
     * arrive after at least one recharge tap.
     */
    private IWXAPI wxApi;
    private String appId;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String paySign;
    private FinishPayReceiver finishPayReceiver;
    /**
     * Stops a second exit dialog from stacking when back is pressed while one is open; only the
     * dialog's cancel listener clears it.
     */
    private boolean exitDialogShowing = false;
    private int isActivity;

    @Override
    protected void initData() {
        // The left title button takes the same path as the back key, so both exits go through one
        // confirmation dialog.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onLeftClick() {
                showExitDialog("您真的要退出吗？", "退出", "继续支付");
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        listener.titleText.setText(R.string.vault_str_getin);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Registered here and unregistered in onDestroy. The exit dialog broadcasts this action,
        // which reaches this receiver too, so the activity is finished both directly and through
        // the receiver.
        finishPayReceiver = new FinishPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aibici.finish.pay");
        activity.registerReceiver(finishPayReceiver, filter);
        Bundle bundle = getIntent().getExtras();
        // With a null bean the amount text keeps its layout default, chargeEntryId and
        // chargeBalance stay null and isActivity stays 0.
        NewGetInMoneyActivityModel.DataBean bean = (NewGetInMoneyActivityModel.DataBean) bundle.getSerializable("walletbean");
        if (bean != null) {
            chargeEntryId = bean.getEnty().getCustomerWalletChargeEntryId();
            chargeBalance = bean.getEnty().getChargeBalance();
            isActivity = bean.getIsActivity();
            // The text shows the balance passed through DecimalMath.setScale with scale 0, while
            // chargeBalance keeps the unscaled value that is submitted and saved.
            myRemainMoneyTxt.setText(String.valueOf(DecimalMath.setScale(bean.getEnty().getChargeBalance(), 0)));
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_recharge_next;
    }

    @Override
    protected void initViews() {
        // The presenter is created here; the recharge branch of onViewClicked needs it to be
        // non-null.
        presenter = new PayPresenter();

    }

    @OnClick({R.id.select_lay_id, R.id.recharge_money_btn_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_lay_id:
                // Toggles between 1 and 2; any other value would leave both the state and the
                // checkbox untouched.
                if (selectState == 1) {
                    selectCheckboxId.setSelected(true);
                    selectState = 2;

                } else if (selectState == 2) {
                    selectCheckboxId.setSelected(false);
                    selectState = 1;

                }
                break;
            case R.id.recharge_money_btn_id:
                // The API object is built and registered before the checks, so even a rejected tap
                // replaces wxApi.
                wxApi = WXAPIFactory.createWXAPI(activity, AlipayConfig.APP_ID, true);
                wxApi.registerApp(AlipayConfig.APP_ID);
                // Reads the checkbox's selected flag rather than selectState; the two agree
                // because only the toggle above changes either.
                if (!selectCheckboxId.isSelected()) {
                    showToast("请选择充值的方式");
                    return;
                }
                if (!wxApi.isWXAppInstalled()) {
                    showToast("请先安装微信");
                    return;
                }
                // Built by concatenation: with isActivity 1, payType is {"IsActivity":"1"} and
                // chargeWay is {"Type":"2"}.
                String payType = "{\"IsActivity\":\"" + isActivity + "\"}";
                //渠道方式
                String chargeWay = "{\"Type\":\"" + 2 + "\"}";
                presenter.submitPay(chargeEntryId, 2, chargeBalance, 2, chargeWay, payType, apiUtil, this, loadingPop);
                break;
        }

    }

    @Override
    public void onPayDataLoaded(String data) {
        try {
            // If any key below is missing, JSONException is thrown and only printed, so no payment
            // request is sent and no preferences are written.
            JSONObject object = new JSONObject(data);
            appId = object.getString("appId");
            mchId = object.getString("mch_Id");
            prepayId = object.getString("prepay_id");
            nonceStr = object.getString("nonce_str");
            // The value must be present under exactly the key timesstamp or parsing stops here.
            timeStamp = object.getString("timesstamp");
            packageValue = object.getString("package");
            paySign = object.getString("paysign");
            //调起微信支付
            if (!isFastClick()) {
                PayReq req = new PayReq();
                req.appId = AlipayConfig.APP_ID;
                req.partnerId = mchId;
                req.prepayId = prepayId;
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.packageValue = packageValue;
                req.sign = paySign;
                //客户充值
                int customerReChageType = 2;
                //微信支付
                int customerReChageWay = 2;
                // Trade type, pay type and amount are saved before sendReq, so they are already
                // stored when the payment request is sent.
                SharedPreferenceStore.getInstance(context).putValue("TradeType", customerReChageType);
                SharedPreferenceStore.getInstance(context).putValue("PayType", customerReChageWay);
                // chargeBalance is a Double, so a null balance is stored as the string "null".
                SharedPreferenceStore.getInstance(context).putValue("PayMoney", String.valueOf(chargeBalance));
                wxApi.sendReq(req);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class FinishPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(finishPayReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean pass = false;
        // Returning true consumes the back key, so the activity stays open until the dialog's exit
        // choice finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog("您真的要退出吗？", "退出", "继续支付");
            pass = true;
        } else {
            pass = super.onKeyDown(keyCode, event);
        }
        return pass;
    }

    //弹出退出dialog
    private void showExitDialog(final String message, final String sureText, final String cancelText) {
        // While the flag is set, further calls do nothing.
        if (!exitDialogShowing) {

            CancelableTextDialogBuilder dialogBuilder = new CancelableTextDialogBuilder(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = sureText;
                    data.cancelText = cancelText;
                    return data;
                }
            };
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    exitDialogShowing = false;
                }
            });//取消dialog监听
            // Exit choice broadcasts the finish action to every receiver registered for it,
            // including this activity's own, and then finishes this activity directly.
            dialogBuilder.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent broadIntent = new Intent();
                    broadIntent.setAction("com.aibici.finish.pay");
                    sendBroadcast(broadIntent);
                    finish();
                }
            });  //退出dialog
            dialogBuilder.setNeutralListener(null);
            dialogBuilder.create().show();
            // Set only after show(). It is cleared only by the cancel listener, not by the exit
            // choice, which finishes the activity anyway.
            exitDialogShowing = true;
        }
    }

    /**
     * Static, so the last call time is shared by every instance of this activity for the life of
     * the process; it starts at 0, so the first call is never fast.
     */
    private static long lastClickTime;
    private static final int CLICK_INTERVAL = 1000;

    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: calls at t=5000 and t=5600 give 600 < 1000, so the second is fast. The time is
        // updated even then, so a third call at t=6400 is also fast, 800 ms after the second.
        boolean result = (time - lastClickTime < CLICK_INTERVAL);
        lastClickTime = time;
        return result;
    }
}
