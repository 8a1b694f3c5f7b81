/*
 * Fills one order row with its status name, creation date, service name and price. It then picks
 * the picture and activity flag by order type, and the pay and confirm buttons by bill state. The
 * two button views are registered as child clicks, so a child-click listener receives their taps
 * with the row position.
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

/**
 * Description ${全部适配器的}
 */
public class NewAllServiceOrderOutTimeAdapter extends BaseQuickAdapter<NewOrderServiceAboutDatamodel.ResultBean, BaseViewHolder> {

    /**
     * The first argument is the row layout id handed to the base adapter; data may be null.
     */
    public NewAllServiceOrderOutTimeAdapter(int WaitPay, @Nullable List<NewOrderServiceAboutDatamodel.ResultBean> data) {
        super(WaitPay, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewOrderServiceAboutDatamodel.ResultBean resultBean) {

        // The price is the total amount turned into text by String.valueOf, with a yuan sign in
        // front; 99.5 becomes "¥99.5".
        baseViewHolder.setText(R.id.order_status_txt, resultBean.getBillStateName()).
                setText(R.id.order_service_two_time, resultBean.getCreateDateStr()).
                setText(R.id.order_service_two_name, resultBean.getServiceName()).
                setText(R.id.order_service_two_money, "¥" + String.valueOf(resultBean.getTotalAmount())).
                addOnClickListener(R.id.to_pay_lay).
                addOnClickListener(R.id.to_cofmorm_lay);

        ImageView imageView = baseViewHolder.getView(R.id.order_service_two_imag);
        ImageView isacferflagimage = baseViewHolder.getView(R.id.is_activity_flag_image);

        // Type 1 shows the service picture and hides the activity flag, and type 3 shows the
        // activity picture and the flag; other types leave both views as they were set before.
        switch (resultBean.getOrderType()) {

            case 1://普通的服务订单
                isacferflagimage.setVisibility(View.GONE);
                ImageLoader.loadImage(mContext, resultBean.getServicePic(), imageView, true);
                break;

            case 3://活动订单
                isacferflagimage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, resultBean.getActivityPic(), imageView, true);
                break;

        }

        int billState = resultBean.getBillState();
        LinearLayout topay = baseViewHolder.getView(R.id.to_pay_lay);
        // Both buttons are hidden before the switch because row views are reused; without this, a
        // row could keep a button shown for another order.
        topay.setVisibility(View.GONE);
        LinearLayout conform = baseViewHolder.getView(R.id.to_cofmorm_lay);
        conform.setVisibility(View.GONE);
        // Only bill state 0 shows the pay button and only state 4 shows confirm; states 1, 2, 3,
        // 5, 6 and any other value leave both hidden.
        switch (billState) {

            case 0://--待付款
                topay.setVisibility(View.VISIBLE);
                break;
            case 1://--待支服务
                topay.setVisibility(View.GONE);
                conform.setVisibility(View.GONE);
                break;
            case 2://--服务中
                topay.setVisibility(View.GONE);
                conform.setVisibility(View.GONE);
                break;
            case 3://--待商家评价
                topay.setVisibility(View.GONE);
                conform.setVisibility(View.GONE);
                break;
            case 4://--待用户确认
                conform.setVisibility(View.VISIBLE);
                break;
            case 5://--待用户评价
                topay.setVisibility(View.GONE);
                conform.setVisibility(View.GONE);
                break;
            case 6://--已完成
                topay.setVisibility(View.GONE);
                conform.setVisibility(View.GONE);
                break;
        }

    }
}
