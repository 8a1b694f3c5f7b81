/*
 * Measures an ImageView as a square whose side is the width the parent allows, whatever height is
 * offered.
 */
package com.demo.aibici.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形图片：高度等于宽度
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both axes makes the superclass measure against the width
        // alone.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // The measured width is used for the height too, so a 200-pixel-wide result becomes 200 by
        // 200.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
