/*
 * Lists activated card benefits and lets the user pick one. Each row shows card name, description,
 * benefit name, picture and price label, plus a check image when the bean's selected flag is set.
 * Tapping a row's content area reports the row's position to the listener. The adapter never
 * changes a flag itself, so the listener must update the beans and refresh the list for the check
 * mark to move.
 */
package com.demo.aibici.activity.neweqitiescard;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewEquiteitesDataModel;
import com.demo.aibici.utils.image.ImageLoader;

import java.util.List;

public class NewBenFitBeanDataAdapter extends BaseQuickAdapter<NewEquiteitesDataModel.ResultBean.ActivateListBean, BaseViewHolder> {

    /**
     * May be null, in which case row taps do nothing.
     */
    public OnItemSelectListener itemSelectListener;

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public NewBenFitBeanDataAdapter(int activate_lay, @Nullable List<NewEquiteitesDataModel.ResultBean.ActivateListBean> beans) {
        super(activate_lay, beans);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewEquiteitesDataModel.ResultBean.ActivateListBean bean) {

        helper.setText(R.id.equites_card_name_txt, bean.getCustomerCardName())
                .setText(R.id.equites_card_desc_txt, bean.getOneWordDesc())
                .setText(R.id.equites_name_txt_id, bean.getBenefitName());

        LinearLayout linearLayout = helper.getView(R.id.all_equites_content_lay);
        // A new listener is set on every bind. The position is read at click time rather than
        // captured here, so it stays correct after items shift.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(helper.getAdapterPosition());
                }
            }
        });

        ImageView iSelected = helper.getView(R.id.equites_card_selected_image_id);

        // Both branches set visibility, so a recycled row does not keep another item's check mark.
        if (bean.isIselected()) {
            iSelected.setVisibility(View.VISIBLE);
        } else {
            iSelected.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.iv_clinic_avatar);
        ImageLoader.loadImage(mContext, bean.getMainPictureUrl(), imageView, true);


        // Types 1 and 3 show "￥" plus the rate, and type 2 shows the rate plus "折". Any other type
        // leaves the recycled row's previous text.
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

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
