/*
 * Binds hot-city rows by writing each item's area name into the city_name view.
 */
package com.demo.aibici.activity.newlocationabout;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAreaHotModel;

import java.util.List;

public class LocationHotCityAdapter extends BaseQuickAdapter<NewAreaHotModel.ResultBean, BaseViewHolder> {
    public LocationHotCityAdapter(int layoutResId, @Nullable List<NewAreaHotModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAreaHotModel.ResultBean item) {
        helper.setText(R.id.city_name, item.getAreaName());
    }
}
