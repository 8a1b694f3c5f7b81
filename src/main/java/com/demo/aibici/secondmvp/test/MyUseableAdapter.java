/*
 * Binds each wallet balance-change record to one list row, showing an order number or a
 * change-type name, the creation date and the changed amount; TestMvpActivity creates it and feeds
 * it pages of records.
 */
package com.demo.aibici.secondmvp.test;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.UseableMoneyModel;

import java.util.List;

public class MyUseableAdapter extends BaseQuickAdapter<UseableMoneyModel.DataBean, BaseViewHolder> {
    public MyUseableAdapter(int layoutResId, @Nullable List<UseableMoneyModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UseableMoneyModel.DataBean item) {
        // The literal comes first so a null type name falls to the else branch instead of
        // throwing.
        if ("支付订单".equals(item.getWalletChangeTypeName())){
         baseViewHolder.setText(R.id.order_number_txt_id,"订单编号："+item.getOrderEnCode());
        }else {
            baseViewHolder.setText(R.id.order_number_txt_id,item.getWalletChangeTypeName());
        }

        baseViewHolder.setText(R.id.order_create_time_txt_id,item.getCreatedate());
        baseViewHolder.setText(R.id.money_change_txt_id,String.valueOf(item.getChangeBalance()));
    }
}
