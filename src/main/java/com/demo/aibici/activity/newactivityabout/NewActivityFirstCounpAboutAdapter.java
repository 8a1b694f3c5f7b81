/*
 * Fills each best-coupon row with the coupon's name and an amount, written as a price for category
 * 1 and as a discount for category 2.
 */
package com.demo.aibici.activity.newactivityabout;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewDiscountDataModel;

import java.util.List;

public class NewActivityFirstCounpAboutAdapter extends BaseQuickAdapter<NewDiscountDataModel.ResultBean.CouponCountBean.BestList, BaseViewHolder> {
    public NewActivityFirstCounpAboutAdapter(int layoutResId, @Nullable List<NewDiscountDataModel.ResultBean.CouponCountBean.BestList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewDiscountDataModel.ResultBean.CouponCountBean.BestList bestList) {

        holder.setText(R.id.selected_counpon_txt_activity,bestList.getCouponName());
        TextView amt = holder.getView(R.id.selected_counpon_money_activity);
        // getCategory is switched on directly. Any category other than 1 or 2 keeps the amount
        // text from the row's previous binding.
        switch (bestList.getCategory()) {
            case 1:
                amt.setText("￥" + String.valueOf(bestList.getValue()));
                break;

            case 2:
                // Shows the value's string form followed by 折, with no price sign.
                amt.setText(String.valueOf(bestList.getValue()) + "折");
                break;

        }

    }
}
