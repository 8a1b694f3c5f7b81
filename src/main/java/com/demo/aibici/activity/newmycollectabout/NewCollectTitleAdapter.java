/*
 * Shows the category tabs and highlights one of them. convert colours the selected tab's text and
 * shows its underline line; every other tab gets the second colour and a hidden line.
 * setSelectedPosition changes the selection and redraws every row. selectedPosition starts at 0,
 * so the first tab is highlighted until another is chosen.
 */
package com.demo.aibici.activity.newmycollectabout;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewSecondMyCollectDataModel;

import java.util.List;

public class NewCollectTitleAdapter extends BaseQuickAdapter<NewSecondMyCollectDataModel.ResultBean, BaseViewHolder> {
    private List<NewSecondMyCollectDataModel.ResultBean> titles;
    private int selectedPosition;
    public NewCollectTitleAdapter(int layoutResId, @Nullable List<NewSecondMyCollectDataModel.ResultBean> data) {
        super(layoutResId, data);
        // This list is kept only for the range check in setSelectedPosition.
        this.titles=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSecondMyCollectDataModel.ResultBean item) {
       helper.setText(R.id.title_tab_id,item.getItemName());
       if (selectedPosition==helper.getAdapterPosition()){
           helper.setTextColor(R.id.title_tab_id, ContextCompat.getColor(mContext, R.color.a));
           helper.setVisible(R.id.line,true);
       }else {
           helper.setTextColor(R.id.title_tab_id, ContextCompat.getColor(mContext, R.color.a42));
           helper.setVisible(R.id.line,false);
       }
    }

    public void setSelectedPosition(int position){
        // Out-of-range positions are ignored with no redraw. With 3 tabs, for example, 3 or -1
        // leave the highlight where it was.
        if (position>=0&&position<titles.size()){
            this.selectedPosition=position;
            notifyDataSetChanged();
        }
    }
}
