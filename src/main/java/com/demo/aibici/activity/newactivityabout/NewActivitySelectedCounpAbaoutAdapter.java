/*
 * Binds each row of the activity coupon picker: the coupon name goes into one text view and a
 * formatted amount into another, with the format chosen by the coupon's category.
 */
package com.demo.aibici.activity.newactivityabout;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.List;

public class NewActivitySelectedCounpAbaoutAdapter extends BaseQuickAdapter<NewMyCouponDataModel.ResultBean,BaseViewHolder> {

    public NewActivitySelectedCounpAbaoutAdapter(int layoutResId, @Nullable List<NewMyCouponDataModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewMyCouponDataModel.ResultBean item) {
        holder.setText(R.id.selected_counpon_txt_activity, item.getCouponName());
        TextView moneyTx=holder.getView(R.id.selected_counpon_money_activity);
        DecimalMath.setScale(item.getValue(), 1);
        // The category string must parse as an integer, or a NumberFormatException is thrown.
        // Category 1 shows the value after a ￥ sign, category 2 shows it followed by 折, and any
        // other value leaves the money text untouched.
        switch (Integer.parseInt(item.getCategory())){
            case 1:
                moneyTx.setText("￥"+String.valueOf(item.getValue()));
                break;
            case 2:
                moneyTx.setText(String.valueOf(item.getValue())+"折");
                break;
        }
    }
}
