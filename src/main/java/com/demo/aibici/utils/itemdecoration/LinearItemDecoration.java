/*
 * Spaces and divides LinearLayoutManager items. computeOffsets puts the along-axis gap before
 * every item and after the last adapter item, and the cross-axis gap on both sides. Each gap
 * between items is therefore one space wide. drawDividers paints a strip in the gap after each
 * visible child except the last.
 */
package com.demo.aibici.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性布局间隔
 */

public class LinearItemDecoration extends BaseSpacesDecoration {

    public LinearItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        super(horizontalSpace, verticalSpace, color);
    }

    @Override
    public void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (divider == null || linearLayoutManager.getChildCount() == 0) return;
        int childCount = parent.getChildCount();
        if (linearLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            // Stops one short of childCount, so no strip follows the last visible child. With the
            // top decoration equal to verticalSpace, extraHeight is (v + 1 - v) / 2 = 0 in integer
            // math, and the strip starts at the child's bottom.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                float extraHeight = (linearLayoutManager.getTopDecorationHeight(child) + 1 - verticalSpace) / 2;
                int left = linearLayoutManager.getLeftDecorationWidth(child);
                // The strip is inset on each side by the left decoration width, which
                // computeOffsets sets to horizontalSpace.
                int right = parent.getWidth() - linearLayoutManager.getLeftDecorationWidth(child);
                int top = (int) (child.getBottom() + extraHeight);
                int bottom = top + verticalSpace;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same calculation on the horizontal axis. The cast to float happens after the
                // integer division.
                float extraWidth = (float) ((linearLayoutManager.getLeftDecorationWidth(child) + 1 - horizontalSpace) / 2);
                int left = (int) (child.getRight() + extraWidth);
                int right = left + horizontalSpace;
                int top = linearLayoutManager.getTopDecorationHeight(child);
                int bottom = parent.getHeight() - linearLayoutManager.getTopDecorationHeight(child);
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (linearLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            // Only the last adapter position gets the closing bottom gap. Each item's top gap
            // separates it from the item before.
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.bottom = verticalSpace;
            }
            outRect.top = verticalSpace;
            outRect.left = horizontalSpace;
            outRect.right = horizontalSpace;
        } else {
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.right = horizontalSpace;
            }
            outRect.top = verticalSpace;
            outRect.left = horizontalSpace;
            outRect.bottom = verticalSpace;
        }
    }
}
