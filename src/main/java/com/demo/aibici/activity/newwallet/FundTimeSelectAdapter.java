/*
 * Shows the time periods of the fund list dropdown and highlights one of them. convert styles each
 * row by comparing its position with selectedPosition, and setSelectedPosition changes that index
 * and redraws every row.
 */
package com.demo.aibici.activity.newwallet;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.WalletDateListModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class FundTimeSelectAdapter extends BaseQuickAdapter<WalletDateListModel.ResultBean,BaseViewHolder> {
    private RxAppCompatActivity activity;
    /**
     * Starts at 0, so the first period stays highlighted until the user picks another.
     */
    private int selectedPosition = 0;
    private List<WalletDateListModel.ResultBean> dataList;
    public FundTimeSelectAdapter(int layoutResId, @Nullable List<WalletDateListModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDateListModel.ResultBean item) {
        helper.setText(R.id.select_txt_id,item.getItemName());
        // Also writes the selected flag into the item. The flags therefore match the highlight
        // only for rows that have been bound.
        if (selectedPosition == helper.getAdapterPosition()) {
            item.setSelected(true);
            helper.setBackgroundRes(R.id.select_txt_id,R.drawable.selected_shape);
            helper.setTextColor(R.id.select_txt_id, ContextCompat.getColor(activity,R.color.a));
        }else{
            item.setSelected(false);
            helper.setBackgroundRes(R.id.select_txt_id,R.drawable.select_shape);
            helper.setTextColor(R.id.select_txt_id,ContextCompat.getColor(activity,R.color.a14));
        }
    }
    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored. Otherwise all rows are rebound so the old highlight
        // is cleared; moving from 0 to 2 redraws both.
        if(position<0 || position>=dataList.size()) return;
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
