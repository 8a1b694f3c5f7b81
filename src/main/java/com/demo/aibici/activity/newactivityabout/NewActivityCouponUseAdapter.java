/*
 * Fills each coupon row with its name, description, expiry, a checkbox driven by the bean's
 * isselected flag, and its value as a price or a discount. A minimum-spend label is parsed from
 * the useCondition JSON. Rows where canUse is 1 and state is 1 are drawn enabled in one colour
 * set. Rows where canUse is 0 are greyed out and made non-clickable. The activity implements
 * OnCouponSelectListener and sets itself through setOnCouponSelectListener.
 */
package com.demo.aibici.activity.newactivityabout;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.utils.LogUtils;

import java.util.List;

public class NewActivityCouponUseAdapter extends BaseQuickAdapter<NewMyCouponDataModel.ResultBean, BaseViewHolder> {
    /**
     * Set by the activity through setOnCouponSelectListener.
     */
    public OnCouponSelectListener selectListener;
    private double upLimitPrice;

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.selectListener = listener;
    }

    private double totalValue, discountValue;
    /**
     * A field rather than a local, so it keeps the last parsed value from one row to the next. It
     * is read only when useCondition is non-empty.
     */
    private Double threshold;

    /**
     * data may be null. The activity passes null here and fills the rows later through setNewData.
     */
    public NewActivityCouponUseAdapter(int layoutResId, @Nullable List<NewMyCouponDataModel.ResultBean> data, double upLimitPrice) {
        super(layoutResId, data);
        this.upLimitPrice = upLimitPrice;
        LogUtils.Logger.log("上限优惠价格---------" + upLimitPrice);

    }

    @Override
    protected void convert(BaseViewHolder holder, NewMyCouponDataModel.ResultBean couponDataModel) {
        FrameLayout allAontextLay = holder.getView(R.id.all_context_lay);
        CheckBox checkBox = holder.getView(R.id.group_new_iv);
        ImageView timeout = holder.getView(R.id.timeout_coupon_image);
        TextView moneyDesc = holder.getView(R.id.money_desc_txt_id);
        TextView moneyValue = holder.getView(R.id.moeny_txt_id);
        TextView countpTitil = holder.getView(R.id.coupon_card_desc_txt_id);
        TextView couponCardTimeoutTxt = holder.getView(R.id.coupon_card_timeout_txt_id);
        TextView couponCardWayTxt = holder.getView(R.id.coupon_card_useway_txt_id);
        holder.setText(R.id.coupon_card_desc_txt_id, couponDataModel.getCouponName())
                .setText(R.id.coupon_card_useway_txt_id, couponDataModel.getDescription());

        // The checkbox mirrors the bean flag. The activity changes that flag and calls
        // notifyDataSetChanged to redraw it.
        holder.setChecked(R.id.group_new_iv, couponDataModel.isIsselected());

        holder.setText(R.id.coupon_card_timeout_txt_id, couponDataModel.getEndUseTime() + "到期");
        //判断优惠设定，是满减多少元才能使用
        String discount_string = couponDataModel.getUseCondition();

        //判断优惠条件
        JSONObject eventChain = JSONObject.parseObject(discount_string);
        // fastjson's parseObject returns null for empty or null text, and then threshold is left
        // as it was. Example: {"CanUseWhenGreaterThan":50} sets it to 50.0.
        if (eventChain != null) {
            if (eventChain.getDouble("CanUseWhenGreaterThan") != null) {
                threshold = eventChain.getDouble("CanUseWhenGreaterThan");
            } else {
                threshold = 0.00;
            }
        }
        // parseInt throws NumberFormatException when the state is not numeric. State 1 hides the
        // expired image and 3 shows it. Any other state keeps the visibility from the row's
        // previous binding.
        int couponstate = Integer.parseInt(couponDataModel.getState());
        switch (couponstate) {
            case 1:
                timeout.setVisibility(View.GONE);
                break;
            case 3:
                timeout.setVisibility(View.VISIBLE);
                break;
        }

        // canUse 1 with a state other than 1 changes nothing in this block. The checkbox and
        // colours then keep what the recycled row last had.
        if (couponDataModel.getCanUse() == 1) {
            switch (couponstate) {
                case 1:
                    checkBox.setVisibility(View.VISIBLE);
                    timeout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(discount_string)) {
                        // Unboxes the Double threshold. A missing CanUseWhenGreaterThan key gives
                        // 0.00, which produces the any-amount label.
                        if (threshold == 0.0) {
                            allAontextLay.setEnabled(true);
                            allAontextLay.setClickable(true);
                            moneyDesc.setText("满任意金额使用");
                            countpTitil.setTextColor(ContextCompat.getColor(mContext, R.color.a14));


                            couponCardTimeoutTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            couponCardWayTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            moneyDesc.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            moneyValue.setTextColor(ContextCompat.getColor(mContext, R.color.a39));


                        } else {
                            allAontextLay.setEnabled(true);
                            allAontextLay.setClickable(true);
                            // Concatenating the Double keeps its decimal, so 50 shows as 满50.0元使用.
                            moneyDesc.setText("满" + threshold + "元使用");
                            countpTitil.setTextColor(ContextCompat.getColor(mContext, R.color.a14));


                            couponCardTimeoutTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            couponCardWayTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            moneyDesc.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            moneyValue.setTextColor(ContextCompat.getColor(mContext, R.color.a39));

                        }

                    } else {
                        allAontextLay.setEnabled(true);
                        allAontextLay.setClickable(true);
                        moneyDesc.setText("满任意金额使用");
                        countpTitil.setTextColor(ContextCompat.getColor(mContext, R.color.a14));


                        couponCardTimeoutTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                        couponCardWayTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                        moneyDesc.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                        moneyValue.setTextColor(ContextCompat.getColor(mContext, R.color.a39));
                    }


                    break;

            }

        } else if (couponDataModel.getCanUse() == 0) {
            // Same text choices as the usable branch, but with greyed colours and a row that
            // cannot be enabled or clicked. Checkbox visibility is not changed here.
            if (!TextUtils.isEmpty(discount_string)) {
                if (threshold == 0.0) {
                    moneyDesc.setText("满任意金额使用");
                    countpTitil.setTextColor(ContextCompat.getColor(mContext, R.color.a46));

                    couponCardTimeoutTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    couponCardWayTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    moneyDesc.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    moneyValue.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    allAontextLay.setEnabled(false);
                    allAontextLay.setClickable(false);

                } else {
                    moneyDesc.setText("满" + threshold + "元使用");
                    countpTitil.setTextColor(ContextCompat.getColor(mContext, R.color.a46));

                    couponCardTimeoutTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    couponCardWayTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    moneyDesc.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    moneyValue.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    allAontextLay.setEnabled(false);
                    allAontextLay.setClickable(false);

                }

            } else {
                moneyDesc.setText("满任意金额使用");
                countpTitil.setTextColor(ContextCompat.getColor(mContext, R.color.a46));

                couponCardTimeoutTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                couponCardWayTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                moneyDesc.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                moneyValue.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                allAontextLay.setEnabled(false);
                allAontextLay.setClickable(false);
            }

        }
        // parseInt throws on a non-numeric category. 1 shows "￥" plus the value, 2 shows the value
        // plus "折". Other categories keep the text from the row's previous binding.
        int flag = Integer.parseInt(couponDataModel.getCategory());

        switch (flag) {
            case 1:
                moneyValue.setText("￥" + String.valueOf(couponDataModel.getValue()));
                break;

            case 2:
                moneyValue.setText(String.valueOf(couponDataModel.getValue()) + "折");
                break;

        }

    }

    /**
     * Implemented by the activity, which ticks the coupon at the given position and redraws the
     * list.
     */
    public interface OnCouponSelectListener {
        void onCouponSelected(int position);
    }


}
