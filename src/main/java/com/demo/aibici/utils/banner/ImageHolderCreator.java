/*
 * Supplies ConvenientBanner with a new ImageViewHolder for each page holder it needs;
 * BannerConfigurer's general banners pass it to setPages.
 */
package com.demo.aibici.utils.banner;

/**
 * 创建banner的holder
 */
public class ImageHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    @Override
    public ImageViewHolder createHolder() {
        return new ImageViewHolder();
    }
}
