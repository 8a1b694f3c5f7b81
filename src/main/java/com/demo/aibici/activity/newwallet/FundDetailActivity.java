/*
 * Shows the detail of one wallet entry: a top-up order or a membership-card purchase, chosen by
 * the PAGE_TYPE intent extra. initData reads the wallet id and page type, then sets the title,
 * header image and which rows are visible. Each onResume asks OrderDetailPresenter for the
 * matching detail, and the presenter calls back into showRechargeOrderDetail or
 * showBuyVipCardOrderDetail. Both callbacks fill the screen only when the status code is "0", and
 * they format amounts with DeviceUtils.formatDecimal.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.model.BuyVipCardOrderDetailModel;
import com.demo.aibici.model.RechargeOrderDetailModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.DeviceUtils;

public class FundDetailActivity extends NewMyBaseMvpActivity<OrderDetailPresenter>implements OrderDetailContract.OrderDetailViewContract {
    /**
     * Order id from the WALLET_ID extra; it is passed unchanged to whichever detail request runs.
     */
    private String walletId;
    private int pageType;//1充值订单明细 2购买明细
    @BindView(R.id.fund_img)
    ImageView fundImg;
    @BindView(R.id.fund_title_txt)
    TextView titleTxt;
    @BindView(R.id.money_txt)
    TextView moneyTxt;
    @BindView(R.id.result_txt)
    TextView resultTxt;
    @BindView(R.id.recharge_layout)
    LinearLayout rechargeLayout;
    @BindView(R.id.recharge_type_txt)
    TextView typeTxt;
    @BindView(R.id.buy_recharge_txt)
    TextView buyRechargeTxt;
    @BindView(R.id.recharge_time_txt)
    TextView timeTxt;
    @BindView(R.id.recharge_code_txt)
    TextView codeTxt;
    @BindView(R.id.recharge_balance_txt)
    TextView balanceTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_detail;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initViews() {
        presenter = new OrderDetailPresenter(this);
    }

    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        Intent intent = getIntent();

        walletId = intent.getStringExtra("WALLET_ID");
        // A missing PAGE_TYPE defaults to 0, which takes the purchase branch everywhere below, the
        // same as 2.
        pageType = intent.getIntExtra("PAGE_TYPE",0);
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });

        // Only top-up pages show the payment-type row. The time label switches between top-up time
        // and purchase time.
        if (pageType == 1){
            listener.titleText.setText("充值明细");
            fundImg.setImageDrawable(getResources().getDrawable(R.drawable.recharge_order_detail_img));
            rechargeLayout.setVisibility(View.VISIBLE);
            buyRechargeTxt.setText("充值时间");
        }else {
            listener.titleText.setText("会员卡购买");
            fundImg.setImageDrawable(getResources().getDrawable(R.drawable.buy_vip_card_order_detail_img));
            rechargeLayout.setVisibility(View.GONE);
            buyRechargeTxt.setText("购买时间");
        }
        listener.rightText.setVisibility(View.GONE);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requests repeat on every resume, so returning to the screen reloads the detail.
        if (pageType == 1){
            presenter.fetchRechargeOrderDetail(apiUtil,this,walletId);
        }else {
           presenter.fetchBuyVipCardOrderDetail(apiUtil,this,walletId);
        }

    }

    @Override
    public void showBuyVipCardOrderDetail(BuyVipCardOrderDetailModel model) {
        //协议请求状态，0表示正常
        if (TextUtils.equals(model.getStatus().getCode(),"0")){
            String cardName = model.getResult().getCardName();
            // The title is the purchase label followed by the card name from the reply.
            titleTxt.setText("购买"+cardName);
            //实付金额
            double payAmouts = model.getResult().getPayAmouts();
            //余额变动金额
            double changedBalance = model.getResult().getChangedBalance();
            // Pay types 1 and 2 show the amount paid. Type 3 shows the balance change negated: a
            // change of -30.0 is shown as "- ¥ " followed by the formatted 30.0. Any other type
            // leaves moneyTxt as it was.
            switch (model.getResult().getPayType()){
                case 1://在线支付
                    moneyTxt.setText("- ¥ "+ DeviceUtils.formatDecimal(payAmouts));
                    break;
                case 2://微信
                    moneyTxt.setText("- ¥ "+ DeviceUtils.formatDecimal(payAmouts));
                    break;
                case 3://余额支付
                    moneyTxt.setText("- ¥ "+ DeviceUtils.formatDecimal(-changedBalance));
                    break;
            }

            timeTxt.setText(model.getResult().getCreateDate());
            codeTxt.setText(model.getResult().getOrderCode());
            // The balance after the transaction, shown without a sign.
            double endingBalance = model.getResult().getEndingBalance();
            balanceTxt.setText("¥ "+ DeviceUtils.formatDecimal(endingBalance));
        }
    }

    @Override
    public void showRechargeOrderDetail(RechargeOrderDetailModel model) {
        //协议请求状态，0表示正常
        if (TextUtils.equals(model.getStatus().getCode(),"0")){
            //交易金额
            double changedBalance = model.getResult().getChangedBalance();
            // The sign picks the prefix and the magnitude is formatted. -50.0 shows "- ¥ " with
            // 50.0, 50.0 shows "+ ¥ " with 50.0, and zero takes the plus branch.
            if (changedBalance<0){
                moneyTxt.setText("- ¥ "+ DeviceUtils.formatDecimal(-changedBalance));
            }else {
                moneyTxt.setText("+ ¥ "+DeviceUtils.formatDecimal(changedBalance));
            }


            titleTxt.setText("充值金额");
             // Maps pay types 1 to 3 to a label in the payment row, which only top-up pages show;
             // other values leave the label unchanged.
             switch (model.getResult().getPayType()){
                 case 1://在线支付
                     typeTxt.setText("支付宝支付");
                     break;
                 case 2://微信
                     typeTxt.setText("微信支付");
                     break;
                 case 3://余额支付
                     typeTxt.setText("余额支付");
                     break;
             }
            timeTxt.setText(model.getResult().getCreateDate());
            codeTxt.setText(model.getResult().getOrderCode());
            double endingBalance = model.getResult().getEndingBalance();
            balanceTxt.setText("¥ "+DeviceUtils.formatDecimal(endingBalance));
        }
    }

}
