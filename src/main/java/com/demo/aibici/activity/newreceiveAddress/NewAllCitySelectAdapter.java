/*
 * Binds one city per row of the picker by name. The activity reads the code and the nested
 * district list from the clicked item.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAllProAndCityModel;

import java.util.List;

/**
 * 城市选择
 */

public class NewAllCitySelectAdapter extends BaseQuickAdapter<NewAllProAndCityModel.ResultBean.SubBeanX, BaseViewHolder> {

    public NewAllCitySelectAdapter(int layoutResId, @Nullable List<NewAllProAndCityModel.ResultBean.SubBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAllProAndCityModel.ResultBean.SubBeanX item) {
        helper.setText(R.id.title, item.getAreaName());
    }
}
