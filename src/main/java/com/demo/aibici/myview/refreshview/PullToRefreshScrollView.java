/*
 * A pull-to-refresh container around a ScrollView, into which children declared inside it in XML
 * are moved. addView passes the first three children (header, scroll view, footer) to LinearLayout
 * and puts every later one into the ScrollView. The edge checks compare the scroll offset with the
 * height of the single child.
 */
package com.demo.aibici.myview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView；布局里写在它里面的子控件放进内部的ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 构造时的头部、列表、底部已加好，之后加入的子控件属于内部的ScrollView
        if (getChildCount() >= 3) {
            // The caller's index and params are dropped. A ScrollView accepts only one direct
            // child, so the XML should hold exactly one.
            getRefreshableView().addView(child, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        // The view is at the bottom once scrollY reaches content height minus view height: 2000 px
        // of content in an 800 px view needs 1200. Content shorter than the view gives a negative
        // limit and counts as at the bottom at once.
        return child != null && view.getScrollY() >= child.getHeight() - view.getHeight();
    }
}
