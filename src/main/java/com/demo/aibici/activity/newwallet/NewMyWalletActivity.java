/*
 * Shows the wallet's available balance, frozen amount and total, and routes taps to recharge, fund
 * records, frozen records or pay-password setup. Each onResume requests the wallet through the
 * presenter. showMyWallet fills the amounts and the pay-password state only when the reply's
 * status code is "0". The pay-password row stays disabled until such a reply arrives, so a tap on
 * it always acts on a value from a reply.
 */
package com.demo.aibici.activity.newwallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.getinmoney.NewGetInMoneyActivity;
import com.demo.aibici.model.MyWalletModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.DeviceUtils;

public class NewMyWalletActivity extends NewMyBaseMvpActivity<MyWalletPresenter> implements MyWalletContract.View2 {
    @BindView(R.id.total_money_txt)
    TextView totalMoneyTxt;
    @BindView(R.id.available_balance_txt)
    TextView balanceTxt;
    @BindView(R.id.freeze_money_txt)
    TextView freezeMoneyTxt;
    @BindView(R.id.recharge_btn)
    TextView rechargeBtn;
    @BindView(R.id.fund_list_layout)
    LinearLayout fundListLayout;
    @BindView(R.id.pay_password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.freeze_money_layout)
    LinearLayout freeze_layout;

    /**
     * Available balance from the last successful reply. The recharge screen is given the shown
     * text, not this number.
     */
    private double balance;
    @Override
    protected void initData() {
        immersionBar.fullScreen(true).init();
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) { // 沉浸式状态栏
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        setTitleBar(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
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
        listener.titleText.setText("我的钱包");
        listener.rightText.setVisibility(View.GONE);
        passwordLayout.setEnabled(false);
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
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_wallet;
    }

    @Override
    protected void initViews() {
        presenter = new MyWalletPresenter(this);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @OnClick({R.id.recharge_btn, R.id.fund_list_layout, R.id.pay_password_layout,R.id.freeze_money_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                Intent rechargeIntent = new Intent(NewMyWalletActivity.this, NewGetInMoneyActivity.class);
                // Sends the balance as formatted on screen, so before the first reply it is
                // whatever text the layout holds.
                rechargeIntent.putExtra("BALANCE",balanceTxt.getText().toString());
                startActivity(rechargeIntent);
                break;
            case R.id.fund_list_layout:
                startActivity(new Intent(this,FundListActivity.class));
                break;
            case R.id.freeze_money_layout:
                startActivity(new Intent(this,FreezeListActivity.class));
                break;
            case R.id.pay_password_layout:
                // 0 opens password setup with PASSWORD_TYPE 1, and 1 opens password reset with
                // PASSWORD_TYPE 2. Any other value does nothing.
                switch (existPwd) {
                    case 0:
                        Intent setActivity = new Intent(this, SetPayPasswordActivity.class);
                        setActivity.putExtra("PASSWORD_TYPE", 1);
                        startActivity(setActivity);
                        break;
                    case 1:
                        Intent resetActivity = new Intent(this, ResetPayPasswordActivity.class);
                        resetActivity.putExtra("PASSWORD_TYPE", 2);
                        startActivity(resetActivity);
                        break;
                }
                break;
        }
    }

    /**
     * Stays 0 until a successful reply, but the row that reads it is disabled until then.
     */
    private int existPwd;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, so the amounts refresh after coming back from any screen opened
        // here.
        presenter.getMyWallet(apiUtil, this, loadingPop);
    }

    @Override
    public void showMyWallet(MyWalletModel model) {
        // Any other status leaves the previous amounts on screen and leaves the row's enabled
        // state unchanged.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            balance = model.getResult().getBalance();
            double freeze = model.getResult().getFrozen();
            // The total is taken from the reply rather than summed from balance and frozen.
            double total = model.getResult().getTotalBalance();
            balanceTxt.setText(DeviceUtils.formatDecimal(balance));
            freezeMoneyTxt.setText(DeviceUtils.formatDecimal(freeze));
            totalMoneyTxt.setText(DeviceUtils.formatDecimal(total));
            existPwd = model.getResult().getExistPwd();
            passwordLayout.setEnabled(true);
        }
    }


}
