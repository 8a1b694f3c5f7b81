/*
 * Spaces GridLayoutManager items and paints the gaps with the divider. computeOffsets gives every
 * item a left and bottom gap, adds a top gap for items among the first spanCount positions, and
 * adds a right gap for items ending in the last span. drawDividers fills those gaps using the
 * decoration sizes the layout manager reports. Both methods cast to GridLayoutManager, so the list
 * must use one.
 */
package com.demo.aibici.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends BaseSpacesDecoration {

    public GridItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        super(horizontalSpace, verticalSpace, color);
    }

    @Override
    public void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        if (divider == null || layoutManager.getChildCount() == 0) return;

        int spanCount = layoutManager.getSpanCount();
        int childCount = parent.getChildCount();

        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int pos = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(pos);
                int spanIndex = spanSizeLookup.getSpanIndex(pos, layoutManager.getSpanCount());
                //水平间隔处理,调整控制顶部和底部分割线的绘制区域
                float extraLRHeight = (layoutManager.getLeftDecorationWidth(child) + 1 - horizontalSpace) / 2;
                float extraSpaceHeight = (layoutManager.getBottomDecorationHeight(child) + 1 - verticalSpace) / 2;
                // True when pos + spanSize does not exceed spanCount; with spanCount 3 and single
                // spans, that is positions 0 to 2. These items get their top gap from
                // computeOffsets, and no top strip is drawn for them.
                boolean isLastRow = pos + spanSize <= layoutManager.getSpanCount();
                //绘制顶部间隔
                if (isLastRow == false && spanIndex == 0) {
                    int left = layoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - extraSpaceHeight) - verticalSpace;
                    int bottom = top + verticalSpace;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                //绘制右侧间隔
                boolean isLastColumn = spanIndex + spanSize == spanCount;
                if (isLastColumn == false) {
                    int left = (int) (child.getRight() + extraLRHeight);
                    int right = left + horizontalSpace;
                    int top = child.getTop();
                    //如果当前Item不在第一行其getTop位置应该要向上移动不需要绘制底部分割线的区域否则会出现交错
                    if (pos + spanSize - 1 >= spanCount) {
                        top = (int) (top - extraSpaceHeight);
                    }
                    int bottom = (int) (child.getBottom() + extraSpaceHeight);
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int pos = parent.getChildAdapterPosition(child);
                int spanSize = spanSizeLookup.getSpanSize(pos);
                int spanIndex = spanSizeLookup.getSpanIndex(pos, layoutManager.getSpanCount());
                //水平间隔处理调整控制顶部和底部分割线的绘制区域
                float extraRLHeight = (layoutManager.getRightDecorationWidth(child) + 1 - horizontalSpace) / 2;
                float extraSpaceHeight = (layoutManager.getTopDecorationHeight(child) + 1 - verticalSpace) / 2;
                boolean isLastColumn = pos + spanSize <= layoutManager.getSpanCount();
                //绘制左侧间隔
                if (isLastColumn == false && spanIndex == 0) {
                    int left = (int) (child.getLeft() - extraRLHeight) - horizontalSpace;
                    int right = left + horizontalSpace;
                    int top = layoutManager.getRightDecorationWidth(child);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                //绘制网格底部间隔
                boolean isLastRow = spanIndex + spanSize == spanCount;
                if (isLastRow == false) {
                    int left = child.getLeft();
                    //如果当前Item不在第一列其getLeft位置应该要向左移动不需要绘制右边分割线的区域否则会出现交错
                    if (pos + spanSize - 1 >= spanCount) {
                        left = (int) (left - extraRLHeight);
                    }
                    int right = (int) (child.getRight() + extraSpaceHeight);
                    int top = (int) (child.getBottom() + extraRLHeight);
                    int bottom = top + horizontalSpace;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }

    }

    @Override
    public void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int pos = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            //如果是列表形式布局，列宽由SpanCount和整个GridView宽度共同决定
            //设置顶部间隔
            boolean isLastRow = pos + layoutParams.getSpanSize() - 1 < spanCount;
            if (isLastRow) {
                outRect.top = verticalSpace;
            }
            //设置右边间距
            boolean isLastColumn = layoutParams.getSpanIndex() + layoutParams.getSpanSize() == spanCount;
            if (isLastColumn) {
                outRect.right = horizontalSpace;
            }
            outRect.bottom = verticalSpace;
            outRect.left = horizontalSpace;
        } else {
            //设置左边间距
            boolean isLastColumn = pos + layoutParams.getSpanSize() - 1 < spanCount;
            if (isLastColumn) {
                outRect.left = horizontalSpace;
            }
            //如果是网格形式布局，行高由SpanCount和整个GridView高度共同决定
            boolean isLastRow = layoutParams.getSpanIndex() + layoutParams.getSpanSize() == spanCount;
            if (isLastRow) {
                outRect.bottom = verticalSpace;
            }
            outRect.right = horizontalSpace;
            outRect.top = verticalSpace;
        }
    }


}
