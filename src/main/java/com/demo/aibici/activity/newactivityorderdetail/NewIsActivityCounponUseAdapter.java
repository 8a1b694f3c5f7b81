/*
 * Fills each coupon row with the coupon's name and the amount it took off, shown as "- ￥ "
 * followed by getActualUsedValue().
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewCommonOrderInfoDetailModel;

import java.util.List;

public class NewIsActivityCounponUseAdapter extends BaseQuickAdapter<NewCommonOrderInfoDetailModel.ResultBean.CouponsBean, BaseViewHolder> {
    public NewIsActivityCounponUseAdapter(int layoutResId, @Nullable List<NewCommonOrderInfoDetailModel.ResultBean.CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCommonOrderInfoDetailModel.ResultBean.CouponsBean item) {
        // The amount is plain string concatenation with no formatting: a value of 12.5 shows as "-
        // ￥ 12.5".
        helper.setText(R.id.selected_counpon_txt_activity, item.getCouponName()).setText(R.id.selected_counpon_money_activity, "- ￥ " + item.getActualUsedValue());

    }
}
