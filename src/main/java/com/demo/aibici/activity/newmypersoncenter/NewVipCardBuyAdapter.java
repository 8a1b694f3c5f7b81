/*
 * Shows one price option per row, with its length in months and its price. The single chosen row
 * is drawn with a highlighted background and its model's click flag set to true.
 * setSelectedPosition stores the chosen position and redraws all rows.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewBuyVipCarddataModel;

import java.util.List;

public class NewVipCardBuyAdapter extends
        BaseQuickAdapter<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean, BaseViewHolder> {
    /**
     * -1 means nothing is chosen, so every row draws unselected until setSelectedPosition receives
     * a position of zero or more.
     */
    private int selectedPosition = -1;
    private List<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean> items;

    public NewVipCardBuyAdapter(int layoutResId, @Nullable List<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean> data) {
        super(layoutResId, data);
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean item) {
        LinearLayout contentLayout = helper.getView(R.id.content_all_lay);
        // Integer division truncates: 90 days shows "3个月", 45 shows "1个月", and anything under 30
        // shows "0个月".
        helper.setText(R.id.card_buy_long_time_txt, String.valueOf(item.getDays() / 30) + "个月");
        helper.setText(R.id.buy_vip_card_money_txt, String.valueOf(item.getPrice()));
        // Also writes the result back into the item's flag, so a row's model reflects the
        // selection once that row has been bound.
        if (selectedPosition == helper.getAdapterPosition()) {
            contentLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.buy_vip_card_shape_selected));
            item.setIsclcik(true);
        } else {
            contentLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.buy_vip_card_shape_unselected));
            item.setIsclcik(false);
        }
    }

    /**
     * A negative position is ignored, so this cannot clear a selection. The full refresh redraws
     * the old row with the unselected style as well as the new one.
     */
    public void setSelectedPosition(int position) {
        if (position < 0) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
