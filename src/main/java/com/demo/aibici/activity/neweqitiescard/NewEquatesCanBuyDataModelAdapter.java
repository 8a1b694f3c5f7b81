/*
 * Lists card benefits that can be bought, one row each with full name, description, benefit name,
 * picture and price label. The buy button is registered as a child click, so the owning screen
 * handles it by view id.
 */
package com.demo.aibici.activity.neweqitiescard;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewEquiteitesDataModel;
import com.demo.aibici.utils.image.ImageLoader;

import java.util.List;

public class NewEquatesCanBuyDataModelAdapter extends BaseQuickAdapter<NewEquiteitesDataModel.ResultBean.CanBuyListBean, BaseViewHolder> {


    public NewEquatesCanBuyDataModelAdapter(int mCanBuyLay, @Nullable List<NewEquiteitesDataModel.ResultBean.CanBuyListBean> beans) {
        super(mCanBuyLay,beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewEquiteitesDataModel.ResultBean.CanBuyListBean bean) {

        helper.setText(R.id.equites_card_name_txt, bean.getFullName())
                .setText(R.id.equites_card_desc_txt, bean.getOneWordDesc())
                .setText(R.id.equites_name_txt_id, bean.getBenefitName())
                .addOnClickListener(R.id.can_buy_btn_id);

        ImageView imageView = helper.getView(R.id.iv_clinic_avatar);
        ImageLoader.loadImage(mContext, bean.getMainPictureUrl(), imageView, true);

        // With rate 50, types 1 and 3 give "￥50" and type 2 gives "50折". Other types leave the
        // label unchanged from the row's previous binding.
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
