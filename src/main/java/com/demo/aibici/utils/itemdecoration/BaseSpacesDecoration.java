/*
 * Holds the gap sizes and optional divider that the layout-specific decorations share.
 * SpacesItemDecoration forwards its onDraw and getItemOffsets calls to the two abstract methods
 * here.
 */
package com.demo.aibici.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract public class BaseSpacesDecoration {
    protected int horizontalSpace;
    protected int verticalSpace;
    /**
     * Stays null when the color is 0. The grid and linear subclasses then return from drawDividers
     * without painting.
     */
    protected Drawable divider;

    public BaseSpacesDecoration(int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        if (color != 0) divider = new ColorDrawable(color);
    }

    /**
     * ItemDecoration onDraw 的实际实现
     *
     * @param c
     * @param parent
     * @param state
     */
    abstract void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state);

    /**
     * ItemDecoration getItemOffsets 的实际实现
     *
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    abstract void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
