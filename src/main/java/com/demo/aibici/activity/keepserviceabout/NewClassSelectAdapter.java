/*
 * Adapter for a single-choice list of option labels. Each row shows an item's name, and only the
 * row at selectedPosition gets the selected background and text colour. convert also writes the
 * choice into each item's isselect flag, so the flags match the highlight only for rows that have
 * been bound. setSelectedPosition ignores out-of-range positions and otherwise redraws every row.
 */
package com.demo.aibici.activity.keepserviceabout;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewConditionStatusModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * function: 通用选择适配器
 **/
public class NewClassSelectAdapter extends BaseQuickAdapter<NewConditionStatusModel.ResultBean,BaseViewHolder> {
    private RxAppCompatActivity activity;
    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    private List<NewConditionStatusModel.ResultBean> data;
    public NewClassSelectAdapter(int layoutResId, @Nullable List<NewConditionStatusModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewConditionStatusModel.ResultBean item) {
          helper.setText(R.id.select_txt_id,item.getItemName());
          if (selectedPosition == helper.getAdapterPosition()) {
              item.setIsselect(true);
              helper.setBackgroundRes(R.id.select_txt_id, R.drawable.selected_shape);
              helper.setTextColor(R.id.select_txt_id, ContextCompat.getColor(activity, R.color.a));
          } else {
              item.setIsselect(false);
              helper.setBackgroundRes(R.id.select_txt_id, R.drawable.select_shape);
              helper.setTextColor(R.id.select_txt_id, ContextCompat.getColor(activity,R.color.a14));
          }
    }

    public void setSelectedPosition(int selectedPosition) {
        // For example, with 3 items the positions 3 and -1 are dropped and the old selection
        // stays, while 2 is accepted.
        if (selectedPosition < 0 || selectedPosition >= data.size()) {
            return; //数组越界
        }
        this.selectedPosition = selectedPosition;
        // A full refresh is used so the previously selected row is rebound and loses its
        // highlight.
        notifyDataSetChanged();
    }
}
