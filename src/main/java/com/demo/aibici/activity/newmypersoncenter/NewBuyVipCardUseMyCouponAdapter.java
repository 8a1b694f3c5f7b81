/*
 * Renders each coupon row for the membership-card coupon screen and reports taps to a listener.
 * convert fills in name, description and expiry, shows the check mark from the item's selected
 * flag, and reads the minimum spend from the item's JSON condition into minimumAmount. It then
 * sets row colors and whether the row takes taps from the item's canUse and state values, and
 * writes the amount as money off or a discount depending on category. A tap shows the check mark
 * at once and passes the row's current adapter position to the registered listener.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.List;

public class NewBuyVipCardUseMyCouponAdapter extends BaseQuickAdapter<NewMyCouponDataModel.ResultBean,BaseViewHolder>{
    private List<NewMyCouponDataModel.ResultBean> couponList;
    /**
     * Receives the adapter position of a tapped row; when null, taps only show the check mark.
     */
    public OnCouponSelectListener selectListener;
    public  void setOnCouponSelectListener(OnCouponSelectListener selectlister){
        selectListener=selectlister;
    }
    public NewBuyVipCardUseMyCouponAdapter(int layoutResId,@Nullable List<NewMyCouponDataModel.ResultBean> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, NewMyCouponDataModel.ResultBean item) {
        final FrameLayout all_context_lay=helper.getView(R.id.all_context_lay);
        final ImageView selectImage=helper.getView(R.id.select_coupon_image);
        // A new listener is set on each bind, and it reads the position at tap time, so a reused
        // row still reports the item it now shows.
        all_context_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage.setVisibility(View.VISIBLE);

                if (selectListener!=null){
                    selectListener.onCouponSelected(helper.getAdapterPosition());
                }
            }
        });
        final ImageView timeout_coupon_image=helper.getView(R.id.timeout_coupon_image);
        final TextView money_desc_txt_id=helper.getView(R.id.money_desc_txt_id);
        final TextView moeny_txt_id=helper.getView(R.id.moeny_txt_id);
        final TextView coupon_card_desc_txt_id=helper.getView(R.id.coupon_card_desc_txt_id);
        final TextView coupon_card_timeout_txt_id=helper.getView(R.id.coupon_card_timeout_txt_id);
        //优惠券说明

        final TextView coupon_card_useway_txt_id=helper.getView(R.id.coupon_card_useway_txt_id);
        // The to_use_lay child is registered for the adapter's child-click callback; no such
        // callback is set in this adapter.
        helper.setText(R.id.coupon_card_desc_txt_id,item.getCouponName())
                .setText(R.id.coupon_card_useway_txt_id,item.getDescription())
                .addOnClickListener(R.id.to_use_lay);
        // Expiry text is the end-use time followed by "到期".
        helper.setText(R.id.coupon_card_timeout_txt_id,item.getEndUseTime()+"到期");
        // Rows are reused, so the check mark is set both ways from the item's flag instead of only
        // when it is selected.
        if (item.isIsselected()){
            selectImage.setVisibility(View.VISIBLE);
        }else {
            selectImage.setVisibility(View.GONE);
        }
        String condition=item.getUseCondition();
        // The minimum spend is read from CanUseWhenGreaterThan; if the key is absent it becomes
        // 0.0, e.g. {"CanUseWhenGreaterThan":100} gives 100.0.
        JSONObject eventChain=JSONObject.parseObject(condition);
        if (eventChain!=null){
            if (eventChain.getDouble("CanUseWhenGreaterThan")!=null){
                minimumAmount=eventChain.getDouble("CanUseWhenGreaterThan");
            }else {
                minimumAmount=0.0;
            }
        }
        // State must be numeric text, otherwise parseInt throws. Only 1 and 3 change the expired
        // mark; any other state leaves it as the last bind set it.
        int state=Integer.parseInt(item.getState());
        switch (state){
            case 1:
                timeout_coupon_image.setVisibility(View.GONE);
                break;
            case 3:
                timeout_coupon_image.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // canUse 1 with state 1 gives a tappable row in normal colors; canUse 1 with state 3 and
        // canUse 0 give a disabled row in grey colors. Any other combination leaves colors and tap
        // state as they were.
        if (item.getCanUse()==1){
            //可用:
            switch (state){
                case 1:
                    timeout_coupon_image.setVisibility(View.GONE);
                    // An empty condition and a zero minimum both show "满任意金额使用"; a minimum of
                    // 100.0 shows "满100.0元使用", since the Double is joined as text.
                    if (!TextUtils.isEmpty(condition)){
                        if (minimumAmount==0.0){
                            all_context_lay.setEnabled(true);
                            all_context_lay.setClickable(true);
                            money_desc_txt_id.setText("满任意金额使用");
                            coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a14));
                            coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a39));
                        }else {
                            all_context_lay.setEnabled(true);
                            all_context_lay.setClickable(true);
                            money_desc_txt_id.setText("满"+minimumAmount+"元使用");
                            coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a14));
                            coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                            moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a39));
                        }
                    }else {
                        all_context_lay.setEnabled(true);
                        all_context_lay.setClickable(true);
                        money_desc_txt_id.setText("满任意金额使用");
                        coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a14));
                        coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                        coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                        money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a40));
                        moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a39));
                    }
                    break;
                case 3:

                    // Expired coupons show the expired mark and are greyed out even though canUse
                    // is 1.
                    timeout_coupon_image.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(condition)){
                        if (minimumAmount==0.0){

                            money_desc_txt_id.setText("满任意金额使用");
                            coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                            moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                            // A disabled view does not fire its click listener, so an expired row
                            // cannot report a selection.
                            all_context_lay.setEnabled(false);
                            all_context_lay.setClickable(false);
                        }else {
                            money_desc_txt_id.setText("满"+minimumAmount+"元使用");
                            coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                            money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                            moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                            all_context_lay.setEnabled(false);
                            all_context_lay.setClickable(false);
                        }
                    }else {
                        money_desc_txt_id.setText("满任意金额使用");
                        coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                        coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                        coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                        money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                        moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                        all_context_lay.setEnabled(false);
                        all_context_lay.setClickable(false);
                    }
                    break;
                default:
                    break;
            }
        }else if (item.getCanUse()==0){
            if (!TextUtils.isEmpty(condition)){
                if (minimumAmount==0.0){
                    money_desc_txt_id.setText("满任意金额使用");
                    coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                    moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                    all_context_lay.setEnabled(false);
                    all_context_lay.setClickable(false);
                }else {
                    money_desc_txt_id.setText("满"+minimumAmount+"元使用");
                    coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                    money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                    moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                    all_context_lay.setEnabled(false);
                    all_context_lay.setClickable(false);
                }

            }else {
                money_desc_txt_id.setText("满任意金额使用");
                coupon_card_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                coupon_card_timeout_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                coupon_card_useway_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a46));
                money_desc_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                moeny_txt_id.setTextColor(ContextCompat.getColor(mContext,R.color.a47));
                all_context_lay.setEnabled(false);
                all_context_lay.setClickable(false);
            }

        }

        DecimalMath.setScale(item.getValue(),1);
        // Category must be numeric text. 1 shows the value as money off, e.g. a value printing as
        // 20 gives "￥20"; 2 shows it as a discount, e.g. 8.5 gives "8.5折". Other categories keep
        // the old text.
        int category=Integer.parseInt(item.getCategory());
        switch (category){
            case 1://减免劵
                moeny_txt_id.setText("￥"+String.valueOf(item.getValue()));
                break;
            case 2://折扣劵
                moeny_txt_id.setText(String.valueOf(item.getValue())+"折");
                break;
            default:
                break;
        }

    }
    /**
     * Shared by all rows: each bind writes it from its own condition and then reads it within the
     * same convert call.
     */
    private Double minimumAmount;


    /**
     * Implemented by the activity, which returns the tapped coupon to its caller and closes.
     */
    public  interface OnCouponSelectListener{
        void onCouponSelected(int coupoposition);
    }

}
