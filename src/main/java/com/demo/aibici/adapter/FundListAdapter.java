/*
 * Fills one wallet-history row from a WalletListModel.ResultBean. The change name and date go
 * straight into text views. The wallet change type and pay type then pick the amount's sign and
 * colour, the source label and its detail. Types "6", "1" and "12" label the source as the account
 * balance and show the ending balance. Every other type treats payType 1 and 2 as outgoing
 * third-party payments and payType 3 as a balance payment.
 */
package com.demo.aibici.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.WalletListModel;
import com.demo.aibici.utils.DeviceUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class FundListAdapter extends BaseQuickAdapter<WalletListModel.ResultBean, BaseViewHolder> {
    /**
     * Supplies the Resources used to look up R.color.a24 and R.color.a18 in convert.
     */
    private RxAppCompatActivity activity;

    public FundListAdapter(int layoutResId, @Nullable List<WalletListModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletListModel.ResultBean item) {
        helper.setText(R.id.item_type_txt, item.getWalletChangeName())
                .setText(R.id.item_time_txt, item.getCreateDate());
        TextView item_money_txt = helper.getView(R.id.item_money_txt);
        TextView money_type_txt = helper.getView(R.id.money_type_txt);//余额or第三方支付
        TextView money_content_txt = helper.getView(R.id.money_content_txt);//支付宝或微信或剩余的余额
        // Amounts are read once as doubles; wherever one is shown it passes through
        // DeviceUtils.formatDecimal and gets 元 appended.
        double changedBalance = item.getChangedBalance();
        double payAmouts = item.getPayAmouts();
        int payType = item.getPayType();
        double endingBalance = item.getEndingBalance();
        String walletChangeType = item.getWalletChangeType();
        // TextUtils.equals is null-safe, so a missing walletChangeType matches none of the typed
        // branches and falls through to the final else.
        if (TextUtils.equals(walletChangeType,"6")){
            money_type_txt.setText("账户余额");
            money_content_txt.setText(DeviceUtils.formatDecimal(endingBalance)+"元");//剩余账户余额
            // payType 1 and 2 both show payAmouts with an added plus sign in a24. A payType
            // outside 1 to 3 matches no case and sets neither the amount text nor its colour.
            switch (payType) {
                case 1:
                    item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                    item_money_txt.setText("+" + DeviceUtils.formatDecimal(payAmouts) + "元");
                    break;
                case 2:
                    item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                    item_money_txt.setText("+" +DeviceUtils.formatDecimal(payAmouts) + "元");
                    break;
                case 3://余额支付
                    // For example, a changedBalance of -20 takes this branch and is printed with
                    // no added sign in a18, so any minus comes from the formatted number itself. A
                    // value of 20 or 0 takes the else and gets a leading plus in a24.
                    if (changedBalance < 0) {
                        item_money_txt.setTextColor(activity.getResources().getColor(R.color.a18));
                        item_money_txt.setText(DeviceUtils.formatDecimal(changedBalance) + "元");
                    } else {
                        item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                        item_money_txt.setText("+" + DeviceUtils.formatDecimal(changedBalance) + "元");
                    }
                    break;
            }
        }else if(TextUtils.equals(walletChangeType,"1")){
            money_type_txt.setText("账户余额");
                money_content_txt.setText(DeviceUtils.formatDecimal(endingBalance)+"元");//剩余账户余额
                if(TextUtils.isEmpty(Integer.toString(payType))){
                    switch (payType) {
                        case 1:
                            item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                            item_money_txt.setText("+" + DeviceUtils.formatDecimal(payAmouts) + "元");
                            break;
                        case 2:
                            item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                            item_money_txt.setText("+" +DeviceUtils.formatDecimal(payAmouts) + "元");
                            break;
                        case 3://余额支付
                            if (changedBalance < 0) {
                                item_money_txt.setTextColor(activity.getResources().getColor(R.color.a18));
                                item_money_txt.setText(DeviceUtils.formatDecimal(changedBalance) + "元");
                            } else {
                                item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                                item_money_txt.setText("+" + DeviceUtils.formatDecimal(changedBalance) + "元");
                            }
                            break;
                    }
                }else{
                    item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                    item_money_txt.setText("+" + DeviceUtils.formatDecimal(changedBalance) + "元");
                }
        }else if (TextUtils.equals(walletChangeType,"12")) {
            money_type_txt.setText("账户余额");
            money_content_txt.setText(DeviceUtils.formatDecimal(endingBalance)+"元");//剩余账户余额
            if (changedBalance < 0) {
                item_money_txt.setTextColor(activity.getResources().getColor(R.color.a18));
                item_money_txt.setText(DeviceUtils.formatDecimal(changedBalance) + "元");
            } else {
                item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                item_money_txt.setText("+" + DeviceUtils.formatDecimal(changedBalance) + "元");
            }
        } else {
            // For the remaining types, payType 1 and 2 show payAmouts with an explicit minus sign
            // in a18, while payType 3 keeps changedBalance's own sign.
            switch (payType) {
                case 1:
                    item_money_txt.setTextColor(activity.getResources().getColor(R.color.a18));
                    item_money_txt.setText("-" + DeviceUtils.formatDecimal(payAmouts) + "元");
                    break;
                case 2:
                    item_money_txt.setTextColor(activity.getResources().getColor(R.color.a18));
                    item_money_txt.setText("-" + DeviceUtils.formatDecimal(payAmouts) + "元");
                    break;
                case 3://余额支付
                    if (changedBalance < 0) {
                        item_money_txt.setTextColor(activity.getResources().getColor(R.color.a18));
                        item_money_txt.setText(DeviceUtils.formatDecimal(changedBalance) + "元");
                    } else {
                        item_money_txt.setTextColor(activity.getResources().getColor(R.color.a24));
                        item_money_txt.setText("+" + DeviceUtils.formatDecimal(changedBalance) + "元");
                    }
                    break;
            }
            // A second switch on the same payType fills the source labels. 1 and 2 show the
            // third-party label with one of two fixed channel names, and 3 shows the account
            // balance label with the ending balance.
            switch (payType) {
                case 1:
                    money_type_txt.setText("第三方支付");
                    money_content_txt.setText("支付宝");
                    break;
                case 2:
                    money_type_txt.setText("第三方支付");
                    money_content_txt.setText("微信");
                    break;
                case 3://余额支付
                    money_type_txt.setText("账户余额");
                    money_content_txt.setText(DeviceUtils.formatDecimal(endingBalance) + "元");//剩余账户余额
                    break;
            }
        }
    }
}
