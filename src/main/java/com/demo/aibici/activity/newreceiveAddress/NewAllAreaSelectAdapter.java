/*
 * Binds one district per row of the picker. Each row shows only the district's name, and the
 * activity reads the district code from the adapter's data when a row is clicked.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAllProAndCityModel;

import java.util.List;

/**
 * 地区选择
 */

public class NewAllAreaSelectAdapter extends BaseQuickAdapter<NewAllProAndCityModel.ResultBean.SubBeanX.SubBean, BaseViewHolder> {

    public NewAllAreaSelectAdapter(int layoutResId, @Nullable List<NewAllProAndCityModel.ResultBean.SubBeanX.SubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAllProAndCityModel.ResultBean.SubBeanX.SubBean item) {
        helper.setText(R.id.title, item.getAreaName());
    }
}
