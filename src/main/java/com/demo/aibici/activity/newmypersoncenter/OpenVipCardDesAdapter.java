/*
 * Draws each price option in one of two row layouts, keyed by item type 1 or 2. Type 1 shows days,
 * price, an optional label and the chosen state, which it reads from the item's click flag. Type 2
 * shows the card name passed to the constructor, with days, price and the optional label, and no
 * chosen state. Whoever owns the list must set the flags and refresh the adapter; this adapter
 * only reads them.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.demo.aibici.R;
import com.demo.aibici.activity.newservice.myadapter.MyMultiItemQuickAdapter;
import com.demo.aibici.activity.newservice.myadapter.MyViewHolder;
import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.utils.DeviceUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 会员卡价格选项列表 Adapter，分多卡与单卡两种布局
 */


public class OpenVipCardDesAdapter extends MyMultiItemQuickAdapter<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean, MyViewHolder> {
    private List<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean> priceList;//数据源
    private RxAppCompatActivity activity;//页面上下文
    private final SparseArray<MyViewHolder> holderCache;
    /**
     * Shown only in type-2 rows; it is the same text for every row.
     */
    private String cardName;

    /**
     * Registers layouts for type keys 1 and 2 only. convert has no default branch, so an item of
     * any other type gets no text or styling set.
     */
    public OpenVipCardDesAdapter(List<NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean> data, RxAppCompatActivity cote, String cardName1) {
        super(data);
        addItemType(1, R.layout.buy_vip_card_item);//多加购
        addItemType(2, R.layout.buy_vip_card_item_single);//单加购
        holderCache = new SparseArray<>();
        this.activity = cote;
        this.priceList = data;
        this.cardName = cardName1;
    }

    @Override
    protected void convert(MyViewHolder helper, NewBuyVipCarddataModel.ResultBean.PriceSettingJsonBean item) {
        switch (helper.getItemViewType()) {
            case 1://多卡加购
                // setText2 returns the holder, which allows the chain. Days get a "天" suffix, so
                // 30 becomes "30天", and the price passes through DeviceUtils.formatDecimal.
                helper.setText2(R.id.card_buy_long_time_txt, String.valueOf(item.getDays()) + "天")
                        .setText2(R.id.buy_vip_card_money_txt, DeviceUtils.formatDecimal(item.getPrice()))
                        .setText2(R.id.limited_credits_txt, item.getCardLabel());
                FrameLayout contentLayout = helper.getView(R.id.content_all_lay);
                TextView limited_credits_txt = helper.getView(R.id.limited_credits_txt);
                ImageView vip_card_check_mark = helper.getView(R.id.vip_card_check_mark);

                // A null or empty label hides the tag; otherwise the tag shows with the label text
                // set just above.
                if (!StringUtils.isEmpty((CharSequence) item.getCardLabel())) {//是否显示标签
                    limited_credits_txt.setVisibility(View.VISIBLE);
                } else {
                    limited_credits_txt.setVisibility(View.GONE);
                }

                // The chosen row gets the selected state, the check mark and the tag background,
                // and its container is disabled, so it stops reacting to taps while chosen. Every
                // branch sets all of these, so recycled rows never keep an old style.
                if (item.isIsclcik()) {
                    contentLayout.setSelected(true);
                    vip_card_check_mark.setVisibility(View.VISIBLE);
                    contentLayout.setEnabled(false);
                    limited_credits_txt.setBackgroundResource(R.drawable.vip_card_item_credits);
                    limited_credits_txt.setTextColor(activity.getResources().getColor(R.color.a));
                } else {
                    contentLayout.setSelected(false);
                    vip_card_check_mark.setVisibility(View.GONE);
                    contentLayout.setEnabled(true);
                    limited_credits_txt.setTextColor(activity.getResources().getColor(R.color.g));
                    limited_credits_txt.setBackground(null);
                }
                break;
            case 2://单卡加购
                // The concatenation runs before String.valueOf, so 90 days gives "90天". This
                // layout has no check mark and no chosen styling.
                helper.setText2(R.id.card_name_txt, cardName)
                        .setText2(R.id.card_time_txt, String.valueOf(item.getDays() + "天"))
                        .setText2(R.id.card_price_txt, DeviceUtils.formatDecimal(item.getPrice()))
                        .setText2(R.id.limited_credits_txt, item.getCardLabel());
                TextView limited_credits_txt1 = helper.getView(R.id.limited_credits_txt);
                if (!StringUtils.isEmpty((CharSequence) item.getCardLabel())) {//是否显示标签
                    limited_credits_txt1.setVisibility(View.VISIBLE);
                } else {
                    limited_credits_txt1.setVisibility(View.GONE);
                }
                break;
        }
    }
}
