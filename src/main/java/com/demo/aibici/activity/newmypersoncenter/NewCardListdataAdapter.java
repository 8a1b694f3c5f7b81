package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewCardListdataModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Card list rows showing the name, a one-line description and the main picture.
 */
public class NewCardListdataAdapter extends BaseQuickAdapter<NewCardListdataModel.ResultBean,BaseViewHolder> {
    public NewCardListdataAdapter(int layoutResId, @Nullable List<NewCardListdataModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCardListdataModel.ResultBean item) {
        helper.setText(R.id.card_name_txt,item.getFullName())
                .setText(R.id.card_desc_txt,item.getOneWordDesc());
        ImageView icon_image =helper.getView(R.id.iv_clinic_avatar);
        // An empty or null URL loads the default image in place of any earlier request. The loader
        // uses the same image as placeholder and on error, so every row shows an image.
        if (!TextUtils.isEmpty(item.getMainPictureUrl())){
             Glide.with(mContext)
                     .load(item.getMainPictureUrl())
                     .placeholder(R.drawable.new_default)
                     .error(R.drawable.new_default)
                     .into(icon_image);
        }else {
            Glide.with(mContext)
                    .load(R.drawable.new_default)
                    .into(icon_image);
        }
    }
}
