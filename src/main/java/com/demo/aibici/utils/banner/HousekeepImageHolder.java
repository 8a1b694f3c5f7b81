/*
 * Page holder for the housekeeping banner: createView builds one MyHousekeepImageView and keeps
 * it, and UpdateUI later loads an image URL into that same view with Glide.
 */
package com.demo.aibici.utils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.demo.aibici.utils.view.MyHousekeepImageView;

/**
 * banner的view，含有图片
 */
public class HousekeepImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
    private MyHousekeepImageView imageView;
    @Override
    public View createView(Context context) {
        imageView = new MyHousekeepImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Writes into the view stored by createView, so createView must run first; the disk cache
        // keeps both source and transformed images, and centerCrop fills the view's bounds.
        Glide.with(context).load(data).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }
}
