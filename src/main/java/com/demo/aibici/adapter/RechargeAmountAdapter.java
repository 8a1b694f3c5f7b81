/*
 * Renders recharge amount choices through BaseQuickAdapter, styling each row from its item's click
 * flag. The selected amount gets the checked background and highlight text colors, and its
 * container is disabled. Other amounts get the normal background and colors and stay enabled.
 */
package com.demo.aibici.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.RechargeAmountModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class RechargeAmountAdapter extends BaseQuickAdapter<RechargeAmountModel.ResultBean, BaseViewHolder>{

    private List<RechargeAmountModel.ResultBean> items;
    /**
     * Used only to resolve colors while binding.
     */
    private RxAppCompatActivity activity;

    public RechargeAmountAdapter(int layoutResId,@Nullable List<RechargeAmountModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeAmountModel.ResultBean item) {
        // The amount text is set before the selected and normal branches, so every row shows its
        // value either way.
        helper.setText(R.id.recharge_amount_txt, item.getItemValue());
        LinearLayout layout = helper.getView(R.id.recharge_amount_item);
        TextView symbol = helper.getView(R.id.recharge_amount_symbol);
        TextView amount = helper.getView(R.id.recharge_amount_txt);

        if(item.isClick()){
            layout.setSelected(true);
            // A disabled container does not fire its own click listener, so the chosen amount
            // stops reacting to taps. Unselected rows are enabled again on their next bind.
            layout.setEnabled(false);
            layout.setBackgroundResource(R.drawable.recharge_amount_check_bg);
            amount.setTextColor(activity.getResources().getColor(R.color.a));
            symbol.setTextColor(activity.getResources().getColor(R.color.a));
        }else{
            symbol.setTextColor(activity.getResources().getColor(R.color.a18));
            amount.setTextColor(activity.getResources().getColor(R.color.a18));
            layout.setSelected(false);
            layout.setEnabled(true);
            layout.setBackgroundResource(R.drawable.recharge_amount_normal_bg);
        }
    }
}
