/*
 * Fills one list row for each card benefit that is not activated yet: card name, description,
 * benefit name, picture and price label. Clicks on the activate and give buttons are registered as
 * child clicks, so the screen that owns the adapter handles them by view id.
 */
package com.demo.aibici.activity.neweqitiescard;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewEquiteitesDataModel;
import com.demo.aibici.utils.image.ImageLoader;

import java.util.List;

public class NewBeanUnActivateListBeanAdapter extends BaseQuickAdapter<NewEquiteitesDataModel.ResultBean.UnActivateListBean, BaseViewHolder> {
    public NewBeanUnActivateListBeanAdapter(int mCanActivateLay, @Nullable List<NewEquiteitesDataModel.ResultBean.UnActivateListBean> beans) {
        super(mCanActivateLay,beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewEquiteitesDataModel.ResultBean.UnActivateListBean bean) {

        helper.setText(R.id.equites_card_name_txt, bean.getCustomerCardName())
                .setText(R.id.equites_card_desc_txt, bean.getOneWordDesc())
                .setText(R.id.equites_name_txt_id, bean.getBenefitName()).addOnClickListener(R.id.activit_btn_id)
                .addOnClickListener(R.id.give_card_btn);
        TextView transfer = helper.getView(R.id.give_card_btn);
        // An isTransfer value of 1 hides the give button and any other value shows it. Both
        // branches set visibility because recycled rows keep their last state.
        if (bean.getIsTransfer() == 1) {
            transfer.setVisibility(View.GONE);
        } else {
            transfer.setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_clinic_avatar);
        ImageLoader.loadImage(mContext, bean.getMainPictureUrl(), imageView, true);

        // The price label depends on benefit type. Types 1 and 3 put ￥ before the rate (rate 50
        // gives "￥50"), and type 2 puts 折 after it (rate 8 gives "8折"). Any other type leaves
        // whatever text the recycled row last had.
        switch (bean.getBenefitType()) {
            case 1:
                helper.setText(R.id.equites_money_txt_id, "￥" + bean.getDepositRate());
                break;
            case 2:
                helper.setText(R.id.equites_money_txt_id, bean.getDepositRate() + "折");
                break;
            case 3:
                helper.setText(R.id.equites_money_txt_id, "￥" + bean.getDepositRate());
                break;
        }
    }
}
