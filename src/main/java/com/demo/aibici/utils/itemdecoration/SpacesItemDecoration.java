/*
 * RecyclerView decoration that hands its work to a BaseSpacesDecoration chosen by layout manager
 * type: grid, staggered grid, or linear for anything else. The delegate is built on the first
 * onDraw or getItemOffsets call and then kept. The layout manager present at that first call
 * therefore decides the behavior from then on.
 */
package com.demo.aibici.utils.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;
    private int verticalSpace;
    /**
     * Left at 0 by the two-argument constructor, which leaves the delegate's divider null so only
     * spacing is applied.
     */
    private int color;

    private BaseSpacesDecoration decoration;

    /**
     * 有ChildView直接的间隔(单位px)
     *
     * @param horizontalSpace
     * @param verticalSpace
     */
    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    /**
     * @param horizontalSpace
     * @param verticalSpace
     * @param color           间隔颜色
     */
    public SpacesItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this(horizontalSpace, verticalSpace);
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (decoration == null) {
            decoration = createDecoration(parent.getLayoutManager());
        }
        decoration.drawDividers(c,parent,state);
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (decoration == null) {
            decoration = createDecoration(parent.getLayoutManager());
        }
        decoration.computeOffsets(outRect, view, parent, state);
    }


    private BaseSpacesDecoration createDecoration(RecyclerView.LayoutManager layoutManager) {
        BaseSpacesDecoration decoration;
        // GridLayoutManager is tested first because it extends LinearLayoutManager and would
        // otherwise reach the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            decoration = new GridItemDecoration(horizontalSpace, verticalSpace, color);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            decoration = new StaggeredItemDecoration(horizontalSpace, verticalSpace, color);
        } else {
            decoration = new LinearItemDecoration(horizontalSpace, verticalSpace, color);
        }
        return decoration;
    }


}
