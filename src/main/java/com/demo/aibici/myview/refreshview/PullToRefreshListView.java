/*
 * A pull-to-refresh container around a plain ListView, with helpers that decide whether any
 * AbsListView is scrolled to its first or its last item. The list is created without the XML
 * attributes and given the id android.R.id.list. The edge checks feed the base class's pull
 * detection, and the setters forward to the list.
 */
package com.demo.aibici.myview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return AbsListViews.isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return AbsListViews.isLastItemVisible(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /**
     * 判断列表是否滚到顶部、底部
     */
    static final class AbsListViews {
        private AbsListViews() {
        }

        static boolean isFirstItemVisible(AbsListView view) {
            // An empty list counts as being at the top, so pull-to-refresh works with no data; the
            // bottom check returns false in the same case, so load-more needs at least one item.
            if (view.getCount() == 0 || view.getChildCount() == 0) {
                return true;
            }
            if (view.getFirstVisiblePosition() > 0) {
                return false;
            }
            View first = view.getChildAt(0);
            // Even when item 0 is visible, it has to sit at or below the top padding; a child top
            // of -5 with padding 0 means part of it has scrolled out.
            return first.getTop() >= view.getPaddingTop();
        }

        static boolean isLastItemVisible(AbsListView view) {
            int count = view.getCount();
            if (count == 0 || view.getChildCount() == 0) {
                return false;
            }
            // The last adapter item has to be on screen: with 20 items, getLastVisiblePosition
            // must be 19.
            if (view.getLastVisiblePosition() < count - 1) {
                return false;
            }
            View last = view.getChildAt(view.getChildCount() - 1);
            // The last child's bottom has to lie within the list's height minus its bottom
            // padding.
            return last.getBottom() <= view.getHeight() - view.getPaddingBottom();
        }
    }
}
