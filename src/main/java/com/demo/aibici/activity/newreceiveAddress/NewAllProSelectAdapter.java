/*
 * Binds one province per row by name. A click in the activity uses the item's code and its nested
 * city list.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAllProAndCityModel;

import java.util.List;

/**
 * 省份选择
 */

public class NewAllProSelectAdapter extends BaseQuickAdapter<NewAllProAndCityModel.ResultBean, BaseViewHolder> {

    public NewAllProSelectAdapter(int layoutResId, @Nullable List<NewAllProAndCityModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAllProAndCityModel.ResultBean item) {
        helper.setText(R.id.title, item.getAreaName());
    }
}
