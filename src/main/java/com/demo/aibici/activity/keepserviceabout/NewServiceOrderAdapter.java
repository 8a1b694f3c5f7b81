package com.demo.aibici.activity.keepserviceabout;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewServiceOrderModel;
import com.demo.aibici.utils.image.ImageLoader;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * One row per housekeeping service order. The buttons follow the order's process state as the
 * appointment detail screen reads it: 3 waits for a plan to be chosen, 4 waits for payment, 10
 * waits for the order to be confirmed, 5 waits for the evaluation and can be booked again, 6 is
 * finished and can be booked again.
 */
public class NewServiceOrderAdapter extends BaseQuickAdapter<NewServiceOrderModel.ResultBean, BaseViewHolder> {
    /**
     * Used only as the context for loading the row image.
     */
    private RxAppCompatActivity activity;

    public NewServiceOrderAdapter(int layoutResId, @Nullable List<NewServiceOrderModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewServiceOrderModel.ResultBean item) {
        // All five buttons get a click listener in every row, and the state check below decides
        // which are visible. Click callbacks tell them apart by view id.
        helper.setText(R.id.order_status_txt, item.getBillStateName())
                .setText(R.id.order_service_two_name, item.getServiceName())
                .setText(R.id.order_service_two_time, item.getCreateDateStr())
                .addOnClickListener(R.id.pay_service_lay)
                .addOnClickListener(R.id.conform_service_lay)
                .addOnClickListener(R.id.again_select_plane_lay)
                .addOnClickListener(R.id.evaluate_service_lay)
                .addOnClickListener(R.id.again_service_lay);
        ImageView picture = helper.getView(R.id.order_service_two_imag);
        ImageLoader.loadImage(activity, item.getServicePic(), picture, true);

        int processState = item.getProcessState();
        // The flag means visible. State 5 shows both evaluate and book-again. Any state not
        // listed, such as 7, shows no button.
        helper.setGone(R.id.again_select_plane_lay, processState == 3)
                .setGone(R.id.pay_service_lay, processState == 4)
                .setGone(R.id.conform_service_lay, processState == 10)
                .setGone(R.id.evaluate_service_lay, processState == 5)
                .setGone(R.id.again_service_lay, processState == 5 || processState == 6);
    }
}
