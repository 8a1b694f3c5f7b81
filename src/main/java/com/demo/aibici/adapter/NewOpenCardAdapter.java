/*
 * Renders membership card benefit rows. Each row loads the service picture through PictureUtils
 * using the given activity, sets the service name, benefit name and description, and registers
 * item_layout as a child click so taps reach the base adapter's child-click listener. The
 * line_view divider is hidden only on the last row.
 */
package com.demo.aibici.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewBuyVipCarddataModel;
import com.demo.aibici.utils.PictureUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewOpenCardAdapter extends BaseQuickAdapter<NewBuyVipCarddataModel.ResultBean.BenfitsBean, BaseViewHolder> {

    private RxAppCompatActivity activity;
    public NewOpenCardAdapter(int layoutResId, @Nullable List<NewBuyVipCarddataModel.ResultBean.BenfitsBean> data,RxAppCompatActivity  activity) {
        super(layoutResId, data);
        this.activity=activity;

    }

    @Override
    protected void convert(BaseViewHolder helper,final  NewBuyVipCarddataModel.ResultBean.BenfitsBean item) {
        ImageView mIvPic=helper.getView(R.id.product_img);
        PictureUtils.PictureLoader.getInstance().load(activity, item.getServicePic(), mIvPic);
        //标题
        helper.setText(R.id.product_name,item.getServiceName()).setText(R.id.product_content_txt,item.getBenefitName()).setText(R.id.discount_txt,item.getBenefitDescription());
        //整体
        helper.addOnClickListener(R.id.item_layout);
        View mainLay=helper.getView(R.id.line_view);
        // Set in both branches because holders are reused; with 5 items, position 4 hides the
        // divider and positions 0 to 3 show it.
        if(helper.getAdapterPosition()==getData().size()-1){
            mainLay.setVisibility(View.GONE);
        }else{
            mainLay.setVisibility(View.VISIBLE);
        }


    }
}
