/*
 * Adds pull-up "load more" to a SwipeRefreshLayout whose first child is a ListView. onScroll keeps
 * isAtBottom current. dispatchTouchEvent compares the raw finger positions, and an upward pull of
 * at least the touch slop while at the bottom shows the footer and calls the listener. The footer
 * stays and further loads are blocked until the host calls setUpPullLoading(false).
 * onInterceptTouchEvent leaves mostly horizontal drags to the children and defers every other move
 * to the refresh gesture.
 */
package com.demo.aibici.myview.swipe_refresh_view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.demo.aibici.R;

public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    /**
     * 上拉加载更多的监听
     */
    public interface OnPullLoadListener {
        void onPullLoad();
    }

    /**
     * Found lazily in onLayout from child 0; stays null when that child is not a ListView, and
     * then the footer and bottom tracking do nothing.
     */
    private ListView listView;
    private OnPullLoadListener loadListener;
    /**
     * Blocks repeated loads during one long pull; it is cleared only through
     * setUpPullLoading(false).
     */
    private boolean isLoading = false;
    private boolean isAtBottom = false;
    /**
     * Raw screen Y values, so startY - currentY is positive when the finger has moved up.
     */
    private int startY, currentY;
    private View footView;
    /**
     * Serves both as the minimum upward pull and as the horizontal drag threshold.
     */
    private int touchSlop;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        //加载一次初始化的xml视图
        footView = LayoutInflater.from(context).inflate(R.layout.pull_refresh_foot_layout, null, false);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //初始化对应控制
        if (listView == null) {
            // Runs after super.onLayout so the children are attached; once the list is found it is
            // not searched for again.
            getListView();
        }
    }
    /**
     * 获取listview对象
     */
    private void getListView() {
        int childs = getChildCount();
        if (childs > 0) {
            View childView = getChildAt(0);
            if (childView instanceof ListView) {
                listView = (ListView) childView;
                //滚动监听的对象并回调出对应的监听状态
                listView.setOnScrollListener(this);
            }
        }
    }
    /**
     * 分发到子view之前的拦截操作
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //手指按下
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getRawY();
                break;
            //手指移动
            case MotionEvent.ACTION_MOVE:
                currentY = (int) ev.getRawY();
                // Example: with touchSlop 8, startY 900 and currentY 890, the pull is 10 >= 8, so
                // a load starts if the list is at the bottom and not already loading.
                if (canLoadMore()) {
                    triggerLoad();
                }
                break;
            default:
                break;
        }
        // The event always reaches super, so list scrolling and pull-to-refresh keep working
        // during a load pull.
        return super.dispatchTouchEvent(ev);
    }
    private boolean canLoadMore() {
        return isAtBottom && !isLoading && isPullDistanceEnough();
    }
    private boolean isPullDistanceEnough() {
        return startY - currentY >= touchSlop;
    }
    private void triggerLoad() {
        if (loadListener != null) {
            // The footer is shown before the callback, so a listener that finishes at once and
            // calls setUpPullLoading(false) removes it again.
            setUpPullLoading(true);
            loadListener.onPullLoad();
        }
    }
    /**
     * 设置底部view的显示和隐藏
     */
    public void setUpPullLoading(boolean isLoad) {
        // Stored even when no list was found, so the load guard still applies.
        this.isLoading = isLoad;
        if (listView != null) {
            if (this.isLoading) {
                listView.addFooterView(footView);
            } else {
                listView.removeFooterView(footView);
                // Zeroes the pull distance so it stays 0 until the next ACTION_DOWN records a new
                // start.
                startY = 0;
                currentY = 0;
            }
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //判断是否为最底部
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            //最后一个view的对象
            View lastItemView = listView.getChildAt(totalItemCount - firstVisibleItem - 1);
            // Counts as the bottom only when the last row ends exactly at the list's height; a row
            // cut off at the edge leaves it false.
            if (lastItemView != null && lastItemView.getBottom() == view.getHeight()) {
                isAtBottom = true;
            } else {
                isAtBottom = false;
            }
        } else {
            isAtBottom = false;
        }
    }
    /**
     * 添加上拉加载更多时候的监听对象
     */
    public void setOnUpPullLoadListener(OnPullLoadListener loadListener) {
        this.loadListener = loadListener;
    }
    /**
     * View-local touch coordinates, kept apart from the raw startY/currentY used for the load
     * pull.
     */
    private float downX;
    private float downY;
    /**
     * Once set, it stays set for the rest of the gesture; it is cleared only by DOWN, UP or
     * CANCEL.
     */
    private boolean isDragging;
    //判断自己是否要拦截这个事件，如果返回为false则继续分发
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                downX = ev.getX();
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (isDragging) {
                    return false;
                }
                final float y = ev.getY();
                final float x = ev.getX();
                final float yDiff = Math.abs(y - downY);
                final float xDiff = Math.abs(x - downX);
                // Example: touchSlop 8, xDiff 20, yDiff 5 is horizontal, so the move goes to the
                // child; xDiff 5 falls through to super.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    isDragging = true;
                    return false;
                }
            }
        }
        // Vertical moves and moves still within the slop go to SwipeRefreshLayout's own decision.
        return super.onInterceptTouchEvent(ev);
    }
}
