/*
 * Scroll container that reports each scroll change to one optional listener and never scrolls by
 * itself to bring a focused child into view. A caller registers through setScrollViewListener, and
 * every onScrollChanged then passes the new and previous offsets on through onScrollChanged2.
 */
package com.demo.aibici.activity.newpointshop;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class NewObservableScrollView extends NestedScrollView {
    private ScrollViewListener scrollViewListener = null;

    public NewObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewObservableScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No listener exists until setScrollViewListener runs, so scroll changes before that are
        // simply not forwarded.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    /**
     * 始终返回0，子控件获得焦点时不自动滚动
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Because the delta is 0, a child that requests to be shown on screen leaves the current
        // scroll position where it is.
        return 0;
    }

    public interface ScrollViewListener {
        void onScrollChanged2(NewObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

}
