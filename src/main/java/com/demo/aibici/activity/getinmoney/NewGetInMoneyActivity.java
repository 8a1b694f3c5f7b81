/*
 * Newer top-up screen on the MVP base, where InMoneyPresenter makes the requests and results come
 * back through this class's view callbacks. showWalletData fills the balance fields, and
 * showGetInMoneyData builds the list of recharge packages with single selection. showMessage opens
 * a JSON-supplied URL in a web view. The first package's isActivity and end date decide the
 * screen's mode (plain or time-limited) and how the recharge button behaves. The button sends the
 * checked package to NewRechargeNextActivity. A "com.aibici.finish.pay" broadcast reloads both
 * wallet and packages; the receiver is registered in loadData and unregistered in onDestroy.
 */
package com.demo.aibici.activity.getinmoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.adapter.NewGetInMoneyAdapter;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.model.MyWalletDataModel;
import com.demo.aibici.model.NewGetInMoneyActivityModel;
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGetInMoneyActivity extends MyBaseMvpActivity<InMoneyPresenter> implements GetInMoneyContract.GetInMoneyView {
    /**
     * Stays 3 until packages arrive, so the recharge button falls to the default branch and only
     * shows a toast. It is overwritten with the first package's isActivity: 0 for plain, 1 for
     * time-limited.
     */
    private int rechargeType = 3;//判断充值类型

    @BindView(R.id.my_remain_money_txt_id)
    TextView myRemainMoneyTxtId;
    @BindView(R.id.myself_money_txt_id)
    TextView myselfMoneyTxtId;
    @BindView(R.id.freezon_money_txt_id)
    TextView freezonMoneyTxtId;
    @BindView(R.id.give_money_txt_id)
    TextView giveMoneyTxtId;
    @BindView(R.id.recharge_money_btn_id)
    Button rechargeMoneyBtnId;
    @BindView(R.id.activities_timeout_txt_id)
    TextView activitiesTimeoutTxtId;
    @BindView(R.id.give_money_txt_account_id)
    TextView giveMoneyTxtAccountId;//送红包的钱
    @BindView(R.id.account_money_txt_id)
    TextView accountMoneyTxtId;//充值的账户余额钱
    @BindView(R.id.money_listview_id)
    RecyclerView moneyListviewId;
    @BindView(R.id.pay_regular_lay)
    LinearLayout payregularlay;
    @BindView(R.id.activity_title_txt_id)
    TextView activityTitletxt;//充值标题
    @BindView(R.id.time_out_lay)
    LinearLayout timeOutLay;//时间行布局

    @BindView(R.id.include_title_item_btn_left)
    Button includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;

    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;//头部
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;

    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;


    /**
     * Null until showGetInMoneyData receives a non-empty list; a new instance replaces it on every
     * such response.
     */
    private NewGetInMoneyAdapter adapter2;
    private List<NewGetInMoneyActivityModel.DataBean> dataList;

    /**
     * Raw end date of the first package; it is parsed into activityEndDate only when the recharge
     * button is pressed in time-limited mode.
     */
    private String endDateText;//结束日期
    private Date currentDate;
    private Date activityEndDate;//判断结束日期
    private PayFinishReceiver payFinishReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_get_in_money;
    }

    @Override
    protected void initViews() {
        // The presenter is created here and used by loadData, the click handler and the broadcast
        // receiver.
        presenter = new InMoneyPresenter();

    }

    @Override
    protected void initData() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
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
        //注册充值成功的广播
        payFinishReceiver = new PayFinishReceiver();
        IntentFilter PayFinishReceiverFilter = new IntentFilter();
        PayFinishReceiverFilter.addAction("com.aibici.finish.pay");
        activity.registerReceiver(payFinishReceiver, PayFinishReceiverFilter);
        setRecyclerView(moneyListviewId, 2, 3);
        // Both requests are fired on entry, and again after a payment broadcast or when a
        // time-limited offer is found expired.
        presenter.requestPayment(apiUtil, this, loadingPop);
        presenter.requestGetInMoney(apiUtil, this, loadingPop);
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void onViewCreated() {

    }


    @OnClick({R.id.pay_regular_lay, R.id.recharge_money_btn_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_regular_lay:
                //点击进入充值条款页面
                presenter.requestAccountInfo(apiUtil, this, loadingPop);
                break;
            case R.id.recharge_money_btn_id:
                //判断充值状态
                switch (rechargeType) {
                    case 0:
                        int pos = -1;
                        //1.判断列表是否选择了充值类型
                        if (adapter2.getData().get(selectedIndex).isCheck()) {
                            for (int i = 0; i < adapter2.getData().size(); i++) {
                                if (adapter2.getData().get(i).isCheck()) {
                                    pos = i;
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("walletbean", adapter2.getData().get(pos));
                            openActivityWithBundle(NewRechargeNextActivity.class, bundle, false);
                        } else {
                            showToast("请选择充值的类型");
                        }
                        break;
                    case 1:
                        //限时
                        int temppos = -1;
                        //1.判断列表是否选择了充值类型
                        boolean tempisCheck = false;
                        // Case 1 only asks whether any row is checked, then checks the offer's end
                        // time before proceeding.
                        for (int i = 0; i < adapter2.getData().size(); i++) {
                            if (adapter2.getData().get(i).isCheck()) {
                                tempisCheck = true;
                            }
                        }
                        if (tempisCheck) {
                            // activityEndDate is refreshed only when endDateText is non-empty;
                            // otherwise it keeps whatever value it already had.
                            if (!TextUtils.isEmpty(endDateText)) {
                                activityEndDate = DateUtils.parseDateTime(endDateText);
                            }
                            currentDate = DateUtils.getCurrentDateTime();
                            // A positive difference means now is past the end. With the end at
                            // 10:00:00 and now at 10:01:00, the result is 60000 ms > 0, so the
                            // offer counts as ended; the exact end instant still passes.
                            if (currentDate.getTime() - activityEndDate.getTime() > 0) {
                                showToast("限时充值活动已经结束");
                                presenter.requestPayment(apiUtil, activity, loadingPop);
                                // Reloads so the list and mode reflect the server's state after
                                // the offer ended.
                                presenter.requestGetInMoney(apiUtil, activity, loadingPop);
                            } else {
                                for (int i = 0; i < adapter2.getData().size(); i++) {
                                    if (adapter2.getData().get(i).isCheck()) {
                                        temppos = i;
                                    }
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("walletbean", adapter2.getData().get(temppos));
                                openActivityWithBundle(NewRechargeNextActivity.class, bundle, false);
                            }
                        } else {
                            showToast("请选择充值的类型");
                        }
                        break;
                    default:
                        showToast("请选择充值的类型");
                        break;
                }
                break;
        }
    }

    /**
     * Position of the last tapped row, set by the item click listener; case 0 of the recharge
     * button reads it.
     */
    private int selectedIndex;

    @Override
    public void showGetInMoneyData(NewGetInMoneyActivityModel model) {
        if (model.getData() != null && model.getData().size() > 0) {
            dataList = model.getData();
            // Only the first package sets the mode and end date for the whole screen.
            int status = dataList.get(0).getIsActivity();//判断充值的状态
            rechargeType = status;
            endDateText = dataList.get(0).getEnddate();
            updateActivityTitle(status, endDateText);


            // Built anew on each response, so a reload drops the old adapter, its listeners and
            // any selection.
            adapter2 = new NewGetInMoneyAdapter(context, R.layout.new_get_in_money_item, dataList);
            setAdapter(adapter2, 1);
            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedIndex = position;
                    //单选的实现逻辑
                    adapter2.setSelectedPosition(position);

                }
            });

            // Both modes reset the shown amounts to 0. Only time-limited mode shows the gift line,
            // and status values other than 0 or 1 leave these views unchanged.
            switch (status) {
                case 0://普通充值
                    giveMoneyTxtAccountId.setVisibility(View.GONE);
                    accountMoneyTxtId.setText(StringUtils.getCurrencySymbol() + "0");
                    giveMoneyTxtAccountId.setText("赠送0元");
                    break;
                case 1://限时充值
                    giveMoneyTxtAccountId.setVisibility(View.VISIBLE);
                    accountMoneyTxtId.setText(StringUtils.getCurrencySymbol() + "0");//初始金额
                    giveMoneyTxtAccountId.setText("赠送0元");
                    break;
            }

            adapter2.setListener(new NewGetInMoneyAdapter.OnItemCheckListener() {
                @Override
                public void onItemChecked(NewGetInMoneyActivityModel.DataBean model2, int position) {
                    // A checked row shows its ChargeBalance and DonateRedPacket rounded to whole
                    // units, so a charge of 100.0 shows as the currency symbol plus 100.
                    // Unchecking resets both to 0.
                    if (adapter2.getData().get(position).isCheck()) {
                        accountMoneyTxtId.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(model2.getEnty().getChargeBalance(), 0));
                        giveMoneyTxtAccountId.setText("赠送" + DecimalMath.setScale(model2.getEnty().getDonateRedPacket(), 0) + "元");
                    } else {
                        accountMoneyTxtId.setText(StringUtils.getCurrencySymbol() + "0");//初始金额
                        giveMoneyTxtAccountId.setText("赠送0元");
                    }
                }
            });
        }
    }


    @Override
    public void showWalletData(MyWalletDataModel myWalletDataModel) {
        if (myWalletDataModel.getData() != null) {
            // The total is balance + red packet + frozen, rounded to two places and shown without
            // a currency symbol: 10 + 5 + 2.5 gives 17.5. The three parts below each carry the
            // symbol.
            Double price = myWalletDataModel.getData().getBalance() + myWalletDataModel.getData().getRedPacket() + myWalletDataModel.getData().getFrozen();
            myRemainMoneyTxtId.setText(String.valueOf(DecimalMath.setScale(price, 2)));//总额度
            freezonMoneyTxtId.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(myWalletDataModel.getData().getFrozen(), 2));//冻结金额
            giveMoneyTxtId.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(myWalletDataModel.getData().getRedPacket(), 2));//红包余额
            myselfMoneyTxtId.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(myWalletDataModel.getData().getBalance(), 2));//账户余额
        }
    }

    @Override
    public void showMessage(String response) {
        try {
            // The response must be JSON with a string "Info" holding the page URL. A JSONException
            // is only printed, and no page opens.
            JSONObject jsb = new JSONObject(response);
            String url = jsb.getString("Info");
            Intent intent = new Intent(NewGetInMoneyActivity.this, MyWebViewActivity.class);
            intent.putExtra("title", "充值条款及规则");
            intent.putExtra("backBtnIsEnable", false);
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void updateActivityTitle(int type, String endText) {
        switch (type) {
            case 0:
                activityTitletxt.setText("普通充值");
                activitiesTimeoutTxtId.setVisibility(View.INVISIBLE);
                break;
            case 1:
                activityTitletxt.setText("限时充值");
                activitiesTimeoutTxtId.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(endText)) {
                    // endText is expected as a date, a space, then a time, with the date written
                    // year-month-day. The date part is split on "-" and the three parts are
                    // rejoined with dots for display.
                    String[] splits = endText.split(" ");
                    if (splits != null) {
                        String[] splitsDate = splits[0].split("-");
                        if (splitsDate != null) {
                            activitiesTimeoutTxtId.setText("( 本次活动有效期至" + splitsDate[0] + "." + splitsDate[1] + "." + splitsDate[2] + " )");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadData.
        activity.unregisterReceiver(payFinishReceiver);
    }

    /**
     * Calls the same two presenter requests as loadData, so balances and packages are refreshed
     * after a payment finishes.
     */
    class PayFinishReceiver extends BroadcastReceiver {
        public PayFinishReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.requestPayment(apiUtil, activity, loadingPop);
            presenter.requestGetInMoney(apiUtil, activity, loadingPop);
        }
    }
}
