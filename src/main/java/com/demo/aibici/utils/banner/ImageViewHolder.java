/*
 * Same page holder as the housekeeping one but backed by a plain AppCompatImageView: createView
 * makes and stores the view, then UpdateUI loads the page's URL into it through Glide with full
 * disk caching and center cropping.
 */
package com.demo.aibici.utils.banner;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * banner的view，含有图片
 */
public class ImageViewHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    private AppCompatImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Loads into the view kept by the most recent createView call, so the library must create
        // the view before it updates it.
        Glide.with(context).load(data).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }
}
