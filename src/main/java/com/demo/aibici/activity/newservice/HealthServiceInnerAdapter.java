/*
 * Binds each service of one category to an inner list row, showing only its full name in
 * service_titel.
 */
package com.demo.aibici.activity.newservice;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.QualitydataModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class HealthServiceInnerAdapter extends BaseQuickAdapter<QualitydataModel.ResultBean.ServiceListBean, BaseViewHolder> {


    public HealthServiceInnerAdapter(int layoutResId, @Nullable List<QualitydataModel.ResultBean.ServiceListBean> data, RxAppCompatActivity  activity) {
        super(layoutResId, data);
    }

    /**
     * Called by the base adapter for each visible position; no click handling is set here, because
     * the parent adapter attaches it to the RecyclerView.
     */
    @Override
    protected void convert(BaseViewHolder holder, QualitydataModel.ResultBean.ServiceListBean item) {
            holder.setText(R.id.service_titel, item.getFullName());

    }
}
