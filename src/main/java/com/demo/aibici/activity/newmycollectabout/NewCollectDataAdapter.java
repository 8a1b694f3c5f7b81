/*
 * Binds each favourite entry to a list row: name, keywords, a usage count, and the picture loaded
 * through ImageLoader. The toggle icon is registered as a child click, so taps on it reach the
 * hosting screen's child-click listener rather than its row-click listener.
 */
package com.demo.aibici.activity.newmycollectabout;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewMyCollectDataModel;
import com.demo.aibici.utils.image.ImageLoader;

import java.util.List;

public class NewCollectDataAdapter extends BaseQuickAdapter<NewMyCollectDataModel.ResultBean, BaseViewHolder> {
    public NewCollectDataAdapter(int layoutResId, @Nullable List<NewMyCollectDataModel.ResultBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewMyCollectDataModel.ResultBean item) {
        helper.setText(R.id.collect_name_txt_id, item.getFullName())
                .setText(R.id.collect_desc_txt_id, item.getKeywords())
                .setText(R.id.alerady_use_count_id, String.valueOf(Integer.valueOf(item.getCount()) + 200))
                .addOnClickListener(R.id.isorcollect_image_id);
        ImageView my_collect_image = helper.getView(R.id.my_collect_image);
        ImageLoader.loadImage(mContext,item.getPicture(),my_collect_image, true);

    }
}
