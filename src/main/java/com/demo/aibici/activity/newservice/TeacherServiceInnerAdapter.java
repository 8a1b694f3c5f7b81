/*
 * Lists the services inside one group, binding each item's full name into service_titel.
 */
package com.demo.aibici.activity.newservice;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.QualitydataModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class TeacherServiceInnerAdapter extends BaseQuickAdapter<QualitydataModel.ResultBean.ServiceListBean,BaseViewHolder> {
    private RxAppCompatActivity activity;

    public TeacherServiceInnerAdapter(int layoutResId, @Nullable List<QualitydataModel.ResultBean.ServiceListBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualitydataModel.ResultBean.ServiceListBean item) {
        // Only the name is bound here; the service id is read by the outer adapter's click
        // listener.
        helper.setText(R.id.service_titel,item.getFullName());
    }
}
