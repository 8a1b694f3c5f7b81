/*
 * Binds each coupon record to one list row. It fills in the name, description and expiry text,
 * then reads a spend threshold from the coupon's JSON use condition. Next it sets visibility,
 * colors and clickability from the numeric state and the can-use flag. Last, it formats the value
 * as a yuan amount or a discount according to the category. The threshold lives in one field
 * shared by every row, and each bind rewrites it only when the condition text parses to an object.
 * Taps on the use area reach the owner through the base adapter's child-click registration, and
 * only while that area is enabled.
 */
package com.demo.aibici.activity.payfororder;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.List;

/**
 * Rows are recycled, so every visual property that some branch changes must be set again on each
 * bind, or the row keeps the look of the coupon it last showed.
 */
public class NewMyCouponAdapter extends BaseQuickAdapter<NewMyCouponDataModel.ResultBean,BaseViewHolder> {
/**
 * Starts null. It is set to the condition's threshold, or to 0.0 when the key is absent, each time
 * a row's condition parses. It is then compared with 0.0 and printed in the label below.
 */
private Double canUseThreshold;
    public NewMyCouponAdapter(int layoutResId, @Nullable List<NewMyCouponDataModel.ResultBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called once per visible row. The work runs in a fixed order: text first, then the threshold,
     * then the state-driven visibility, then the can-use styling, which depends on both the state
     * and the threshold, and finally the value text by category.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewMyCouponDataModel.ResultBean item) {
        RelativeLayout toUselayu = null;
        ImageView timeoutImag = null;
        TextView moneyDescTxt = null;
        TextView moneyTxt = null;
        TextView coupontxt = null;
        TextView timeoutTxt = null;
        TextView useWayTxt = null;
        RelativeLayout toUseLay = null;


        toUselayu = helper.getView(R.id.to_use_lay);
        timeoutImag = helper.getView(R.id.timeout_coupon_image);
        moneyDescTxt = helper.getView(R.id.money_desc_txt_id);
        moneyTxt = helper.getView(R.id.moeny_txt_id);
        coupontxt = helper.getView(R.id.coupon_card_desc_txt_id);
        timeoutTxt = helper.getView(R.id.coupon_card_timeout_txt_id);
        useWayTxt = helper.getView(R.id.coupon_card_useway_txt_id);
        toUseLay = helper.getView(R.id.to_use_lay);

        // Registers the use area as a child click target, so the owner's item-child-click listener
        // gets the tap. The enabled and clickable flags set further down decide whether taps
        // arrive at all.
        helper.setText(R.id.coupon_card_desc_txt_id,item.getCouponName()).setText(R.id.coupon_card_useway_txt_id,item.getDescription())
                .addOnClickListener(R.id.to_use_lay);
        // The expiry text is the raw end-use time string with the expiry suffix appended. It is
        // not reformatted here.
        helper.setText(R.id.coupon_card_timeout_txt_id,item.getEndUseTime()+"到期");
        String jsonIs = item.getUseCondition();

        // When parsing gives null, the threshold keeps whatever value it already had.
        JSONObject eventChain = JSONObject.parseObject(jsonIs);
        if (eventChain != null){
            // Example: a condition of {"CanUseWhenGreaterThan":100} gives 100.0, which later shows
            // as 满100.0元使用. A condition without this key gives 0.0, which selects the any-amount
            // label.
            if (eventChain.getDouble("CanUseWhenGreaterThan")!=null){
                canUseThreshold= eventChain.getDouble("CanUseWhenGreaterThan");//满多少可以使用
            }else {
                canUseThreshold= 0.0;
            }
        }
        // The state must be a numeric string, or parseInt throws NumberFormatException. Here only
        // 3 (expired) and 1 (valid) change the views. Any other value leaves the use area and the
        // expired badge as the recycled row had them.
        int state = Integer.parseInt(item.getState());
        switch (state){
            case 3://已过期
                toUselayu.setVisibility(View.GONE);
                timeoutImag.setVisibility(View.VISIBLE);
                break;
            case 1://有效状态
                toUselayu.setVisibility(View.VISIBLE);
                timeoutImag.setVisibility(View.GONE);
                break;
        }


        // canUse 1 styles the row by state: expired rows are greyed out and disabled, and valid
        // rows get normal colors and are enabled. canUse 0 greys out and disables the row whatever
        // the state. Any other value leaves the colors, label and enabled flags unchanged.
        int canUse = item.getCanUse();
        if (canUse == 1) {//允许使用
            switch (state){
                case 3://已过期
                    timeoutImag.setVisibility(View.VISIBLE);
                    // Both an empty condition and a threshold of 0.0 show the any-amount label.
                    // Only a nonzero threshold produces the 满N元使用 form.
                    if (!TextUtils.isEmpty(jsonIs)){
                        if (canUseThreshold == 0.0) {
                            moneyDescTxt.setText("满任意金额使用");
                            coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                            timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                            moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                            // Turning off enabled and clickable together stops the child-click
                            // registered above from reaching the owner for this expired coupon.
                            toUseLay.setEnabled(false);
                            toUseLay.setClickable(false);
                        } else {
                            // The threshold is concatenated as a Double, so a threshold of 50
                            // shows as 满50.0元使用.
                            moneyDescTxt.setText("满"+canUseThreshold +"元使用");
                            coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                            timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                            moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                            toUseLay.setEnabled(false);
                            toUseLay.setClickable(false);

                        }
                    }else {
                        moneyDescTxt.setText("满任意金额使用");
                        coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                        timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                        useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                        moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                        moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                        toUseLay.setEnabled(false);
                        toUseLay.setClickable(false);
                    }
                    break;
                // Valid coupons set enabled and clickable back on explicitly, because the recycled
                // row may last have shown a disabled coupon.
                case 1://有效状态
                    timeoutImag.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(jsonIs)){
                        if (canUseThreshold == 0.0){
                            toUseLay.setEnabled(true);
                            toUseLay.setClickable(true);
                            moneyDescTxt.setText("满任意金额使用");
                            coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a14));
                            timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a39));
                        }else {
                            toUseLay.setEnabled(true);
                            toUseLay.setClickable(true);

                            // Same label rule as the expired branch. Only the colors and the
                            // enabled state differ.
                            moneyDescTxt.setText("满"+canUseThreshold +"元使用");
                            coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a14));
                            timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a39));
                        }
                    }else {
                        toUseLay.setEnabled(true);
                        toUseLay.setClickable(true);
                        moneyDescTxt.setText("满任意金额使用");
                        coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a14));
                        timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                        useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                        moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                        moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a39));
                    }
                    break;
            }
        } else if (canUse == 0) {//不允许使用
            if (!TextUtils.isEmpty(jsonIs)){
                if (canUseThreshold == 0.0) {
                    moneyDescTxt.setText("满任意金额使用");
                    coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    toUseLay.setEnabled(false);
                    toUseLay.setClickable(false);
                } else {
                    moneyDescTxt.setText("满"+canUseThreshold +"元使用");
                    coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    toUseLay.setEnabled(false);
                    toUseLay.setClickable(false);
                }
            }else {
                moneyDescTxt.setText("满任意金额使用");
                coupontxt.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                timeoutTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                useWayTxt.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                moneyDescTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                toUseLay.setEnabled(false);
                toUseLay.setClickable(false);
            }
        }
        int scale = 1;
        DecimalMath.setScale(item.getValue(),scale);
        // The category must be a numeric string, or parseInt throws. Category 1 puts the yuan sign
        // before the value, so a value printing as 20 shows ￥20. Category 2 appends the discount
        // suffix, so 8.5 shows 8.5折. Any other category leaves the amount text from the previous
        // bind.
        String type = item.getCategory();//优惠券类型(1满减券,2折扣券)
        switch (Integer.parseInt(type)){
            case 1:
                moneyTxt.setText("￥"+String.valueOf(item.getValue()));
                break;
            case 2:
                moneyTxt.setText(String.valueOf(item.getValue())+"折");
                break;
        }
    }
}
