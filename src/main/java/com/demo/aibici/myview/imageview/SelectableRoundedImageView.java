/*
 * Clips an ImageView's drawing to a rounded rectangle covering the whole view. The corner radius
 * is a fixed 5 dp, converted to pixels at construction. Each onDraw rebuilds the path for the
 * current size before letting the ImageView draw.
 */
package com.demo.aibici.myview.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：四个角按圆角半径（默认5dp）裁剪后显示
 */
public class SelectableRoundedImageView extends ImageView {

    private static final float DEFAULT_RADIUS_DP = 5f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With density 2 the radius is 10 px.
        radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from applying to anything drawn after this view's
        // content.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
