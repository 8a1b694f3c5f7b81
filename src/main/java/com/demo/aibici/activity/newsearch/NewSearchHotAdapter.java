/*
 * Fills each hot-service grid cell with the service's name over its picture. convert runs for each
 * shown cell and loads the image through ImageLoader using the adapter's own mContext.
 */
package com.demo.aibici.activity.newsearch;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewServiceHotModel;
import com.demo.aibici.utils.image.ImageLoader;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewSearchHotAdapter extends BaseQuickAdapter<NewServiceHotModel.ResultBean, BaseViewHolder> {
    private RxAppCompatActivity activity;
    public NewSearchHotAdapter(int layoutResId, @Nullable List<NewServiceHotModel.ResultBean> data,RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewServiceHotModel.ResultBean item) {
        // The title comes from getFullName, the same field the activity puts in the detail page's
        // title extra.
        helper.setText(R.id.three_level_service_info_item_tv_title,item.getFullName()); //图片上的文字
        ImageView hotImg = helper.getView(R.id.three_level_service_info_item_iv_cover); //加载图片
        ImageLoader.loadImage(mContext,item.getPicture(),hotImg, true);
    }
}
