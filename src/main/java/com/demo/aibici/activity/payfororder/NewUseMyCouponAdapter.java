/*
 * Binds each coupon of the selection list to a row and reports taps on usable rows to a listener.
 * convert shows the name, description and expiry, sets the check mark from the bean's isselected
 * flag, and derives the spending threshold from the UseCondition JSON. It then picks the row's
 * enabled state, label text and colors from CanUse and State, and draws the amount as cash or as a
 * discount by Category. The threshold lives in a field shared by all rows, so it is read only on
 * paths where the current row's condition string is non-empty.
 */
package com.demo.aibici.activity.payfororder;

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

public class NewUseMyCouponAdapter  extends BaseQuickAdapter<NewMyCouponDataModel.ResultBean, BaseViewHolder> {

    private List<NewMyCouponDataModel.ResultBean> coupons;
    /**
     * Shared across rows, so it holds the value from the last bound row whose condition parsed;
     * branches read it only when conditionStr is non-empty.
     */
    private Double thresholdAmount;//门槛
    /**
     * Null until setSelectListener; until then a row click only shows the check mark.
     */
    public NewUseMyCouponAdapter.OnCouponSelectListener selectListener;

    public void setSelectListener(NewUseMyCouponAdapter.OnCouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * data may be null; the activity passes its coupons field, which onCouponUsed fills later
     * through setNewData.
     */
    public NewUseMyCouponAdapter(int layoutResId, @Nullable List<NewMyCouponDataModel.ResultBean> data) {
        super(layoutResId, data);
        this.coupons = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NewMyCouponDataModel.ResultBean resultBean) {

        FrameLayout mFrameLayout = holder.getView(R.id.all_context_lay);
        final ImageView select = holder.getView(R.id.select_coupon_image);


        // A disabled view does not deliver this click, so the setEnabled(false) branches below
        // keep expired and unusable coupons from being picked. The check mark is shown at once;
        // the bean's own flag is set by the activity.
        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select.setVisibility(View.VISIBLE);
                if (selectListener != null) {
                    selectListener.onCouponSelected(holder.getAdapterPosition());
                }
            }
        });

        ImageView image = holder.getView(R.id.timeout_coupon_image);

        // textView1 is the threshold label, textView2 the amount, textView3 the name, textView4
        // the expiry and textView5 the description, matching the ids set below.
        TextView textView1 = holder.getView(R.id.money_desc_txt_id);
        TextView textView2 = holder.getView(R.id.moeny_txt_id);
        TextView textView3 = holder.getView(R.id.coupon_card_desc_txt_id);
        TextView textView4 = holder.getView(R.id.coupon_card_timeout_txt_id);
        TextView textView5 = holder.getView(R.id.coupon_card_useway_txt_id);

        holder.setText(R.id.coupon_card_desc_txt_id,resultBean.getCouponName())
                .setText(R.id.coupon_card_useway_txt_id,resultBean.getDescription());
        // Expiry text is the raw end time followed by 到期 ("expires").
        holder.setText(R.id.coupon_card_timeout_txt_id,resultBean.getEndUseTime()+"到期");

        // Both branches are needed because rows are recycled; a reused view would otherwise keep
        // the previous coupon's check mark.
        if (resultBean.isIsselected()) {
            select.setVisibility(View.VISIBLE);
        }else {
            select.setVisibility(View.GONE);
        }

        String conditionStr = resultBean.getUseCondition();
        // A CanUseWhenGreaterThan value is read as a Double and a missing key gives 0.0, e.g.
        // {"CanUseWhenGreaterThan":100} gives 100.0.
        JSONObject jsStrToJson = JSONObject.parseObject(conditionStr);
        if (null != jsStrToJson) {
            if (null != jsStrToJson.getDouble("CanUseWhenGreaterThan")) {
                thresholdAmount = jsStrToJson.getDouble("CanUseWhenGreaterThan");
            } else {
                thresholdAmount = 0.0;
            }
        }

        // State and Category must be numeric strings; Integer.parseInt throws
        // NumberFormatException on anything else.
        int state = Integer.parseInt(resultBean.getState());
        // Values other than 1 and 3 leave the expiry image as the recycled row had it.
        switch (state) {

            case 1://待使用
                image.setVisibility(View.GONE);
                break;
            case 3://已过期
                image.setVisibility(View.VISIBLE);
                break;
        }

        //			优惠劵可用
        if (resultBean.getCanUse() == 1) {
            // Usable coupons: state 1 rows are enabled with active colors, state 3 rows are greyed
            // and disabled. CanUse values other than 1 and 0 set neither, so such a row keeps the
            // enabled state and colors of its previous binding.
            switch (state) {
                case 1://待使用
                    image.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(conditionStr)) {
                        // A threshold of 0.0 and an empty condition both get the any-amount label
                        // 满任意金额使用; otherwise the Double is concatenated as is, e.g. 100.0 gives
                        // 满100.0元使用.
                        if (thresholdAmount.doubleValue() == 0.0) {
                            mFrameLayout.setEnabled(true);
                            mFrameLayout.setClickable(true);

                            textView1.setText("满任意金额使用");
                            textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a14));
                            textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a39));
                        } else {
                            mFrameLayout.setEnabled(true);
                            mFrameLayout.setClickable(true);

                            textView1.setText("满" + thresholdAmount + "元使用");
                            textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a14));
                            textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                            textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a39));
                        }
                    } else {
                        mFrameLayout.setEnabled(true);
                        mFrameLayout.setClickable(true);

                        textView1.setText("满任意金额使用");
                        textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a14));
                        textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                        textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                        textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a40));
                        textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a39));
                    }
                    break;
                case 3://已过期
                    image.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(conditionStr)) {
                        if (thresholdAmount.doubleValue() == 0.0) {
                            textView1.setText("满任意金额使用");
                            textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                            textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                            textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                            textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                            textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a47));

                            mFrameLayout.setEnabled(false);
                            mFrameLayout.setClickable(false);
                        } else {
                            textView1.setText("满" + thresholdAmount + "元使用");
                            textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                            textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                            textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                            textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                            textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a47));

                            mFrameLayout.setEnabled(false);
                            mFrameLayout.setClickable(false);

                        }
                    } else {
                        textView1.setText("满任意金额使用");
                        textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                        textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                        textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                        textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                        textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a47));

                        mFrameLayout.setEnabled(false);
                        mFrameLayout.setClickable(false);
                    }
                    break;
            }
        }else if (resultBean.getCanUse() == 0) {
//			优惠劵不可用
            if (!TextUtils.isEmpty(conditionStr)) {
                // Unusable coupons are greyed and disabled whatever their state; only the label
                // text depends on the threshold, as above.
                if (thresholdAmount.doubleValue() == 0.0) {
                    textView1.setText("满任意金额使用");
                    textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a47));

                    mFrameLayout.setEnabled(false);
                    mFrameLayout.setClickable(false);
                } else {
                    textView1.setText("满" + thresholdAmount + "元使用");
                    textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                    textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                    textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a47));

                    mFrameLayout.setEnabled(false);
                    mFrameLayout.setClickable(false);

                }
            } else {
                textView1.setText("满任意金额使用");
                textView3.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                textView4.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                textView5.setTextColor(ContextCompat.getColor(mContext, R.color.a46));
                textView1.setTextColor(ContextCompat.getColor(mContext, R.color.a47));
                textView2.setTextColor(ContextCompat.getColor(mContext, R.color.a47));

                mFrameLayout.setEnabled(false);
                mFrameLayout.setClickable(false);
            }
        }


        DecimalMath.setScale(resultBean.getValue(), 1);
        //优惠券类别 ：1=代金劵 2=折扣劵
        int category = Integer.parseInt(resultBean.getCategory());
        // Category 1 puts the value after a yuan sign; category 2 puts it before 折, e.g. 8.5 gives
        // 8.5折; other categories leave the amount text from the recycled row.
        switch (category){
            case 1:
                textView2.setText("￥" + String.valueOf(resultBean.getValue()));
                break;
            case 2:
                textView2.setText(String.valueOf(resultBean.getValue()) + "折");
                break;
        }
    }



    /**
     * Implemented by NewUseCouponActivity, which uses the position to index the adapter's
     * getData() list and then closes with the chosen coupon.
     */
    public interface OnCouponSelectListener {
        // receives the adapter position of the tapped coupon
        void onCouponSelected(int position);
    }
}
