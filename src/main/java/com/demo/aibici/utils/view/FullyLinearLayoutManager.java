/*
 * Measures a RecyclerView to the combined size of every adapter item instead of the size of its
 * viewport. onMeasure asks measureItem about each position. measureItem gets a bound view from the
 * Recycler, measures it against the parent's specs less padding, adds its margins and hands it
 * back. Sizes add up along the orientation and take the largest value across it, and an EXACTLY
 * spec still overrides the total.
 */
package com.demo.aibici.utils.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 嵌在ScrollView里的RecyclerView用的LinearLayoutManager：按全部条目的大小测量，
 * 使列表完整展开（未开启自动测量时生效）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every item is bound and measured on each measure pass, so the cost grows with the item
        // count.
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            int[] size = measureItem(recycler, i, widthSpec, heightSpec);
            // A null result, when the Recycler throws for the position, leaves that position out
            // of the total.
            if (size == null) {
                continue;
            }
            // Example: vertical, with items 100, 120 and 80 tall and 300, 320 and 310 wide, gives
            // height 300 and width 320 before padding.
            if (getOrientation() == HORIZONTAL) {
                width += size[0];
                height = Math.max(height, size[1]);
            } else {
                height += size[1];
                width = Math.max(width, size[0]);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // Only EXACTLY replaces the total. AT_MOST and UNSPECIFIED keep the summed size, even when
        // it is larger than the AT_MOST size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private int[] measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view;
        try {
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Child specs come from the parent specs, the padding and the item's own layout width and
        // height, in the same way a ViewGroup measures a direct child.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        int[] size = new int[]{
                view.getMeasuredWidth() + p.leftMargin + p.rightMargin,
                view.getMeasuredHeight() + p.topMargin + p.bottomMargin};
        // The view goes back to the Recycler once its size is read, so the real layout can use it
        // again.
        recycler.recycleView(view);
        return size;
    }
}
