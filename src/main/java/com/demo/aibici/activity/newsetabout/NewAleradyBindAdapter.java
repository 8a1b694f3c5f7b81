package com.demo.aibici.activity.newsetabout;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewAlreadyBindDataModel;

import java.util.List;

/**
 * One row per third-party account (WeChat). State 1 means the account is bound, so a tap on the
 * row offers to unbind it; any other state means unbound, so a tap starts binding.
 */
public class NewAleradyBindAdapter extends BaseQuickAdapter<NewAlreadyBindDataModel.ResultBean, BaseViewHolder> {

    public NewAleradyBindAdapter(int layoutResId, @Nullable List<NewAlreadyBindDataModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAlreadyBindDataModel.ResultBean item) {
        // Only state 1 counts as bound; any other value shows 未绑定. The tap is registered on the
        // whole row layout and reaches the adapter's child-click listener, not an item-click
        // listener.
        helper.setText(R.id.three_amout_bind_state_txt, item.getState() == 1 ? "已绑定" : "未绑定")
                .addOnClickListener(R.id.three_amout_bind_lay);
    }
}
