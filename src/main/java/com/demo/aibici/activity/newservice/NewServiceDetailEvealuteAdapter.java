/*
 * Fills each evaluation row of the given item layout with the nickname, the description after
 * CurrencyUtils.StringUtils.decodeUnicode, the creation date, a fixed level drawable and the
 * avatar. ImageLoader loads the avatar with the activity kept from the constructor as its context,
 * and nothing else reads that activity.
 */
package com.demo.aibici.activity.newservice;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewServiceEvaluateModel;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.liji.circleimageview.CircleImageView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewServiceDetailEvealuteAdapter extends BaseQuickAdapter<NewServiceEvaluateModel.ResultBean, BaseViewHolder> {
    private RxAppCompatActivity activity;
    private int fengePosition;
    private int fengePosition2;
    public NewServiceDetailEvealuteAdapter(int layoutResId, @Nullable List<NewServiceEvaluateModel.ResultBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder h, NewServiceEvaluateModel.ResultBean resultBean) {
        h.setText(R.id.user_name_txt,resultBean.getNickName())
                .setText(R.id.evealute_desc_txt,CurrencyUtils.StringUtils.decodeUnicode(resultBean.getDescription()));
        h.setText(R.id.evealute_time_txt_id,resultBean.getCreateDate());
        resultBean.getCustLevelId();
        ImageView leave_imag= ((ImageView)h.getView(R.id.leave_imag));//等级
        leave_imag.setImageResource(R.drawable.leave_0);
        //头像
        CircleImageView ig_head=h.getView(R.id.img_user);
        ImageLoader.loadImage(activity,resultBean.getHeadIcon(),ig_head, true);
        //最后一项隐藏分割线
        if (fengePosition2-1!=-1) {
            // Runs only when fengePosition2 is nonzero, and then hides the divider on the single
            // row whose adapter position is fengePosition2-1; with fengePosition2 of 5 that is
            // position 4.
            if (h.getAdapterPosition()==fengePosition2-1) {
                h.getView(R.id.fenge).setVisibility(View.INVISIBLE);
            }
        }
    }
}
