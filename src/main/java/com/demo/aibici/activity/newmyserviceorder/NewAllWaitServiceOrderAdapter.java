/*
 * Renders one service order per row. convert fills the status name, creation date, service name
 * and amount. It also registers clicks on the pay and confirm layouts so that the fragment's
 * child-click listener receives them. It then picks the picture and the activity badge from the
 * order type. Both action layouts end hidden on every row, whatever the bill state.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.utils.image.ImageLoader;

import java.util.List;

public class NewAllWaitServiceOrderAdapter extends BaseQuickAdapter<NewOrderServiceAboutDatamodel.ResultBean, BaseViewHolder> {
    /**
     * Takes a starting list that may be null, as the annotation marks; the fragment passes its
     * orderList.
     */
    public NewAllWaitServiceOrderAdapter(int layoutResId, @Nullable List<NewOrderServiceAboutDatamodel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderServiceAboutDatamodel.ResultBean item) {
        // The amount is String.valueOf of getTotalAmount with a ¥ prefix and no other formatting,
        // so the digits are whatever that value prints as.
        helper.setText(R.id.order_status_txt,item.getBillStateName()).setText(R.id.order_service_two_time,item.getCreateDateStr())
                .setText(R.id.order_service_two_name,item.getServiceName())
                .setText(R.id.order_service_two_money,"¥"+String.valueOf(item.getTotalAmount()))
                .addOnClickListener(R.id.to_pay_lay).addOnClickListener(R.id.to_cofmorm_lay);
        ImageView imageView = helper.getView(R.id.order_service_two_imag);
        ImageView isActivity = helper.getView(R.id.is_activity_flag_image);
        // Type 1 hides the badge and loads the service picture, and type 3 shows the badge and
        // loads the activity picture; for other types neither view is set here.
        switch (item.getOrderType()){
            case 1:
                isActivity.setVisibility(View.GONE);
                ImageLoader.loadImage(mContext,item.getServicePic(),imageView, true);
                break;
            case 3:
                isActivity.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,item.getActivityPic(),imageView, true);
                break;
        }
        LinearLayout payLayout = helper.getView(R.id.to_pay_lay);
        // Both action layouts are hidden before the bill-state switch, so a recycled row never
        // keeps one visible from a previous item.
        payLayout.setVisibility(View.GONE);
        LinearLayout confirmLayout = helper.getView(R.id.to_cofmorm_lay);
        confirmLayout.setVisibility(View.GONE);
        // Each listed state from 0 to 6 hides both layouts again, and any other state keeps the
        // hiding done just above, so no row shows a pay or confirm action.
        switch (item.getBillState()){
            case 0:
                LinearLayout toPay = helper.getView(R.id.to_pay_lay);
                toPay.setVisibility(View.GONE);
                LinearLayout confirm = helper.getView(R.id.to_cofmorm_lay);
                confirm.setVisibility(View.GONE);
                break;
            case 1:
                LinearLayout topay = helper.getView(R.id.to_pay_lay);
                topay.setVisibility(View.GONE);
                LinearLayout confirm0 = helper.getView(R.id.to_cofmorm_lay);
                confirm0.setVisibility(View.GONE);
                break;
            case 2:
                LinearLayout topay1 = helper.getView(R.id.to_pay_lay);
                topay1.setVisibility(View.GONE);
                LinearLayout confirm1 = helper.getView(R.id.to_cofmorm_lay);
                confirm1.setVisibility(View.GONE);
                break;
            case 3:
                LinearLayout topay2 = helper.getView(R.id.to_pay_lay);
                topay2.setVisibility(View.GONE);
                LinearLayout confirm2 = helper.getView(R.id.to_cofmorm_lay);
                confirm2.setVisibility(View.GONE);
                break;
            case 4:
                LinearLayout topay3 = helper.getView(R.id.to_pay_lay);
                topay3.setVisibility(View.GONE);
                LinearLayout confirm3 = helper.getView(R.id.to_cofmorm_lay);
                confirm3.setVisibility(View.GONE);
                break;
            case 5:
                LinearLayout topay4 = helper.getView(R.id.to_pay_lay);
                topay4.setVisibility(View.GONE);
                LinearLayout confirm4 = helper.getView(R.id.to_cofmorm_lay);
                confirm4.setVisibility(View.GONE);
                break;
            case 6:
                LinearLayout topay5 = helper.getView(R.id.to_pay_lay);
                topay5.setVisibility(View.GONE);
                LinearLayout confirm5 = helper.getView(R.id.to_cofmorm_lay);
                confirm5.setVisibility(View.GONE);
                break;
        }
    }
}
