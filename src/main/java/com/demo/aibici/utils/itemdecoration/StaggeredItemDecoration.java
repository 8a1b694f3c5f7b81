/*
 * Computes item spacing for a StaggeredGridLayoutManager with the same rules as the grid
 * decoration, and draws nothing. The span size comes from the item's full-span flag instead of a
 * span size lookup.
 */
package com.demo.aibici.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 交错网格布局(瀑布流)
 */

public class StaggeredItemDecoration extends BaseSpacesDecoration {
    public StaggeredItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        super(horizontalSpace, verticalSpace, color);
    }

    @Override
    void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int pos = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        // A full-span item counts as spanCount wide and any other item as 1. For example, with 3
        // spans, a full-span item at position 0 gives 0 + 3 - 1 < 3, so it gets a top gap.
        int spanSize = layoutParams.isFullSpan() ? layoutManager.getSpanCount() : 1;
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            //如果是列表形式布局，列宽由SpanCount和整个GridView宽度共同决定
            //设置顶部间隔
            boolean isLastRow = pos + spanSize - 1 < spanCount;
            if (isLastRow) {
                outRect.top = verticalSpace;
            }
            //设置右边间距
            boolean isLastColumn = layoutParams.getSpanIndex() + spanSize == spanCount;
            if (isLastColumn) {
                outRect.right = horizontalSpace;
            }
            outRect.bottom = verticalSpace;
            outRect.left = horizontalSpace;
        } else {
            //设置左边间距
            boolean isLastColumn = pos + spanSize - 1 < spanCount;
            if (isLastColumn) {
                outRect.left = horizontalSpace;
            }
            //如果是网格形式布局，行高由SpanCount和整个GridView高度共同决定
            boolean isLastRow = layoutParams.getSpanIndex() + spanSize == spanCount;
            if (isLastRow) {
                outRect.bottom = verticalSpace;
            }
            outRect.right = horizontalSpace;
            outRect.top = verticalSpace;
        }
    }
}
