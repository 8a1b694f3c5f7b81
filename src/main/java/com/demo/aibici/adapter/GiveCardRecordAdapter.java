/*
 * Fills one gift-card record row with the card name, the creation date and the recipient. It
 * registers R.id.share_layout as a child click target so BaseQuickAdapter's child-click listener
 * receives taps on it. A named recipient is shown with a 9dp right margin and the mobile number in
 * parentheses. Otherwise the mobile number is shown bare and the margin is zero.
 */
package com.demo.aibici.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.GiveCardRecordModel;
import com.demo.aibici.utils.DeviceUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class GiveCardRecordAdapter extends BaseQuickAdapter<GiveCardRecordModel.ResultBean, BaseViewHolder> {
    private RxAppCompatActivity activity;

    public GiveCardRecordAdapter(int layoutResId, @Nullable List<GiveCardRecordModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId,data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveCardRecordModel.ResultBean item) {
        helper.setText(R.id.give_card_name_txt,item.getCardName())
                .setText(R.id.give_card_time_txt,item.getCreateDateToStr());
        TextView give_name_txt = helper.getView(R.id.give_name_txt);
        TextView give_phone_txt=helper.getView(R.id.give_phone_txt);
        if (!TextUtils.isEmpty(item.getDoneeName())){
            give_name_txt.setText(item.getDoneeName());
            // New LayoutParams are set on every bind in both branches. Rows are recycled, so a
            // margin left by a named row must be reset when the same view shows an unnamed one.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DeviceUtils.dpToPx(mContext, 9f), 0);
            give_name_txt.setLayoutParams(params);
            give_phone_txt.setText("("+item.getDoneeMobile()+")");
        }else{
            give_name_txt.setText(item.getDoneeName());//没有名字，但是给用户看的是手机号
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            give_name_txt.setLayoutParams(params);
            give_phone_txt.setText(item.getDoneeMobile());
        }
        helper.addOnClickListener(R.id.share_layout);
    }
}
