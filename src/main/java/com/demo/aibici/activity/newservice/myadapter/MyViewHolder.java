/*
 * Row holder that keeps the item bound to it, so updateCountDown can later refresh the row's
 * countdown without the adapter passing the item again.
 */
package com.demo.aibici.activity.newservice.myadapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewActivityBeanDataModel;

import cn.iwgang.countdownview.CountdownView;

/**
 * 列表行：记住所绑定的数据项，活动行的倒计时按数据项的开始/结束时间刷新
 */
public class MyViewHolder extends BaseViewHolder {

    private Object item;

    public MyViewHolder(View view) {
        super(view);
    }

    public void bindItem(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    /**
     * Returns MyViewHolder so that calls can be chained without dropping to the BaseViewHolder
     * type.
     */
    public MyViewHolder setText2(int viewId, CharSequence value) {
        setText(viewId, value);
        return this;
    }

    public MyViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
        return this;
    }

    /**
     * 未开始的活动倒数到开始时间，进行中的倒数到结束时间（毫秒时间戳）
     */
    public void updateCountDown(long currentTime) {
        if (!(item instanceof NewActivityBeanDataModel.ResultBean)) {
            return;
        }
        NewActivityBeanDataModel.ResultBean bean = (NewActivityBeanDataModel.ResultBean) item;
        // A progress state of 1 counts down to the begin timestamp, and any other state to the end
        // timestamp. For example, a target of "5000" at currentTime 3000 shows 2000 ms. The string
        // must parse as a long, or Long.parseLong throws NumberFormatException.
        String target = bean.getProgressState() == 1 ? bean.getBeginDateTimeStamp() : bean.getEndDateTimeStamp();
        CountdownView countdownView = getView(R.id.time_count_down_view);
        countdownView.updateShow(Long.parseLong(target) - currentTime);
    }
}
