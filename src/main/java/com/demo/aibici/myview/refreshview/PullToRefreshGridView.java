/*
 * A pull-to-refresh container whose inner view is a two-column GridView. Its edge checks reuse the
 * list helpers in PullToRefreshListView, and setAdapter forwards to the grid.
 */
package com.demo.aibici.myview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可下拉刷新、上拉加载的GridView（两列）
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // Passing attrs lets XML attributes on the container also configure the grid;
        // setNumColumns then fixes the grid at two columns, whatever numColumns says.
        GridView gridView = new GridView(context, attrs);
        gridView.setNumColumns(2);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return PullToRefreshListView.AbsListViews.isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return PullToRefreshListView.AbsListViews.isLastItemVisible(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
