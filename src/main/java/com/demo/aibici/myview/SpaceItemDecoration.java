/*
 * Adds spacing between RecyclerView items. getItemOffsets puts a gap of `space` above each item
 * except those in the first row. When a span count is given, it also splits the horizontal gaps
 * across the columns so that neighbouring items always end up `space` apart. Without a span count
 * the items are treated as one column and only vertical gaps are set.
 */
package com.demo.aibici.myview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
   private int space;
   private int spanCount;

    /**
     * Sentinel for "no span count". It turns off the left/right calculation and makes isFirstRow
     * treat only position 0 as the first row.
     */
    private static final int UNLIMITED_SPAN = Integer.MAX_VALUE;
    public SpaceItemDecoration(int space) {
        this(space, UNLIMITED_SPAN);
    }

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item starts with a top gap, and items in the first row then clear it so no gap
        // sits above the list.
        outRect.top = space;
        // 获取 item 的布局位置
        int position = parent.getChildLayoutPosition(view);
        int count = parent.getChildCount();
        if (isFirstRow(position)) {
            outRect.top = 0;
        }
        if(isLastRow(position,count)){
            outRect.bottom = 5;

        }
        if (spanCount != UNLIMITED_SPAN) {

            // Each item gives up columnSpacing in total, split as left = col*(space-columnSpacing)
            // and right = columnSpacing-left. With spanCount 3 and space 30, columnSpacing is 20,
            // so columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, and every gap between
            // neighbours adds up to 30.
            float columnSpacing = (spanCount - 1) * space * 1.0f / spanCount;

            // 动态设定 left、right
            outRect.left = (int) (position % spanCount * (space - columnSpacing));
            outRect.right = (int) (columnSpacing - position % spanCount * (space - columnSpacing));

        }
    }

    boolean isFirstRow(int position) {
        return position < (spanCount == UNLIMITED_SPAN ? 1 : spanCount);
    }

    boolean isLastRow(int position,int count) {
         return count - position <= spanCount;
    }

    boolean isFirstColumn(int position) {
        return position % spanCount == 0;
    }

    boolean isSecondColumn(int position) {
        return isFirstColumn(position - 1);
    }

    boolean isLastColumn(int position) {
        return isFirstColumn(position + 1);
    }

    boolean isSecondLastColumn(int position) {
        return isLastColumn(position + 1);
    }
}
