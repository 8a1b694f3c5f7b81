/*
 * An ImageView with no behaviour of its own; its three constructors pass straight to ImageView.
 */
package com.demo.aibici.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 管家照片：单张照片和轮播里的每一页都用它显示
 */
public class MyHousekeepImageView extends ImageView {

    public MyHousekeepImageView(Context context) {
        super(context);
    }

    public MyHousekeepImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHousekeepImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
