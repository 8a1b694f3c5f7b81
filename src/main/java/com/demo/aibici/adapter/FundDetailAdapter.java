/*
 * Passes a row layout and an optional list of QualitydataModel.ResultBean to BaseQuickAdapter. It
 * also keeps the hosting activity and a keyword that setKeyword replaces.
 */
package com.demo.aibici.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.model.QualitydataModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/***
 * 资金进出详情Adapter
 */
public class FundDetailAdapter extends BaseQuickAdapter<QualitydataModel.ResultBean, BaseViewHolder> {

    private RxAppCompatActivity activity;
    private String keyword;

    /**
     * The layout id and data go straight to BaseQuickAdapter. The activity is only stored.
     */
    public FundDetailAdapter(int layoutResId, @Nullable List<QualitydataModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualitydataModel.ResultBean item) {
    }

    /**
     * Only stores the value and does not refresh any row.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
