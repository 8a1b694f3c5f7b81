/*
 * Draws a single order row: status name, creation date, service name and ¥-prefixed total amount.
 * The order type chooses between the service and activity picture and toggles the activity badge,
 * and the bill state decides whether the pay or confirm layout appears. Taps on those two layouts
 * are forwarded to the adapter's item-child click listener.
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

public class NewAllServiceOrderFinishAdapter extends BaseQuickAdapter<NewOrderServiceAboutDatamodel.ResultBean, BaseViewHolder> {

    public NewAllServiceOrderFinishAdapter(int layoutResId, @Nullable List<NewOrderServiceAboutDatamodel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderServiceAboutDatamodel.ResultBean item) {
        // Clicks on the pay and confirm layouts are registered so the owning screen's
        // OnItemChildClickListener receives them with the row position.
        helper.setText(R.id.order_status_txt, item.getBillStateName())
                .setText(R.id.order_service_two_time, item.getCreateDateStr())
                .setText(R.id.order_service_two_name, item.getServiceName())
                .setText(R.id.order_service_two_money,"¥" +  String.valueOf(item.getTotalAmount()))
                .addOnClickListener(R.id.to_pay_lay)
                .addOnClickListener(R.id.to_cofmorm_lay);//点击
        ImageView imgitem = helper.getView(R.id.order_service_two_imag);

        ImageView activityflagimg = helper.getView(R.id.is_activity_flag_image);//活动标识图片
        // Type 1 uses the service picture and hides the badge; type 3 uses the activity picture
        // and shows it. For any other type the reused row keeps its previous picture and badge.
        switch (item.getOrderType()) {
            case 1:
                activityflagimg.setVisibility(View.GONE);//不显示活动标签
                ImageLoader.loadImage(mContext, item.getServicePic(), imgitem, true);

                break;
            case 3:
                //活动订单
                activityflagimg.setVisibility(View.VISIBLE);//显示活动标签
                ImageLoader.loadImage(mContext, item.getActivityPic(), imgitem, true);
                break;
        }

        int itemstatevalue = item.getBillState();
        LinearLayout paylay = helper.getView(R.id.to_pay_lay);
        // Because row views are recycled, both action layouts start hidden on every bind and at
        // most one is shown again below.
        paylay.setVisibility(View.GONE);
        LinearLayout conformlay = helper.getView(R.id.to_cofmorm_lay);
        conformlay.setVisibility(View.GONE);
        // Only bill state 0 shows pay and only state 4 shows confirm; for example, a state 6 order
        // ends with both layouts hidden.
        switch (itemstatevalue) {
            case 0:
                //待付款
                paylay.setVisibility(View.VISIBLE);

                break;
            case 1:
                paylay.setVisibility(View.GONE);
                conformlay.setVisibility(View.GONE);
                break;
            case 2:
                paylay.setVisibility(View.GONE);
                conformlay.setVisibility(View.GONE);
                break;
            case 3:
                paylay.setVisibility(View.GONE);
                conformlay.setVisibility(View.GONE);
                break;
            case 4:
                conformlay.setVisibility(View.VISIBLE);
                break;
            case 5:
                paylay.setVisibility(View.GONE);
                conformlay.setVisibility(View.GONE);
                break;
            case 6:
                paylay.setVisibility(View.GONE);
                conformlay.setVisibility(View.GONE);
                break;
        }
    }
}
