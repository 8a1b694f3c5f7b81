package com.demo.aibici.utils.banner;

/**
 * 创建banner的holder
 */
public class ImageHolderCreator implements com.bigkoo.convenientbanner.a.a_2 {
    @Override
    public Object a() {
        return createHolder();
    }

    public ImageViewHolder createHolder() {
        return new ImageViewHolder();
    }
}
