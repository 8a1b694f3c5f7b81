/*
 * Places a scrollable child between a hidden header and footer text view, and turns an over-pull
 * at either end into a refresh or load-more request. Subclasses create the child and report
 * whether it sits at its top or bottom. onInterceptTouchEvent claims a vertical drag past the
 * touch slop only at such an edge, and onTouchEvent then shifts the child by half the finger's
 * travel and updates the hint text. A release far enough out makes startRefresh mark the view as
 * refreshing, show the header or footer and notify both listener kinds. While refreshing, touches
 * are ignored until onRefreshComplete or setRefreshing(false) clears the state.
 */
package com.demo.aibici.myview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：内部是一个可滚动的控件（列表、表格、ScrollView），
 * 该控件滚到顶部后继续下拉松手即刷新，滚到底部后继续上拉松手即加载更多，
 * 数据处理完后调用onRefreshComplete()恢复
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新回调：下拉回调onRefresh和onPullDownToRefresh，上拉回调onLoadMore和onPullUpToRefresh，
     * 按需实现
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * The default methods let a caller override only the callbacks it needs; a pull-down fires
         * onRefresh and then onPullDownToRefresh.
         */
        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onLoadMore(PullToRefreshBase<V> refreshView) {
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        }
    }

    /**
     * 下拉刷新和上拉加载两个回调
     */
    public interface OnRefreshListener2<V extends View> {
        /**
         * This listener is stored separately from OnRefreshListener and is notified after it when
         * both are set.
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Drag distance is divided by this value, so the child moves half as far as the finger: a 240
     * px pull moves it 120 px.
     */
    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private TextView headerView;
    private TextView footerView;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    /**
     * While this is true, both touch handlers return false at once, so no new pull can start until
     * onRefreshComplete clears it.
     */
    private boolean refreshing = false;
    private boolean beingDragged = false;
    /**
     * This is the direction of the claimed pull: true means from the top (refresh) and false means
     * from the bottom (load more).
     */
    private boolean pullingDown = true;
    /**
     * Every distance is measured from the finger-down position in initialY; lastY only tracks the
     * latest position.
     */
    private float initialY;
    private float lastY;
    private final int touchSlop;
    private final int refreshDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        // 60 dp in pixels. On a density-3 screen that is 180 px of child movement, which takes 360
        // px of finger travel after FRICTION.
        refreshDistance = (int) (60 * density);

        headerView = createLoadingView(context, density);
        footerView = createLoadingView(context, density);
        // This runs during construction, before a subclass's field initializers, so
        // createRefreshableView should rely only on its arguments.
        refreshableView = createRefreshableView(context, attrs);
        // super.addView bypasses subclass overrides of addView, such as the ScrollView variant's,
        // so the three children are always header, child and footer in that order.
        super.addView(headerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the child all the space that the header and footer
        // leave.
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView createLoadingView(Context context, float density) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        view.setPadding(0, padding, 0, padding);
        // The header and footer start GONE and take no space until a refresh shows them.
        view.setVisibility(GONE);
        return view;
    }

    /**
     * 创建内部可滚动的控件
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内部控件已滚到顶部
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内部控件已滚到底部
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true：显示正在刷新并回调下拉刷新；false：结束刷新
     */
    public final void setRefreshing(boolean doRefresh) {
        if (doRefresh) {
            // Asking to refresh while a refresh is already running does nothing, so listeners are
            // not notified twice; true always takes the top (pull-down) path.
            if (!refreshing) {
                startRefresh(true);
            }
        } else {
            onRefreshComplete();
        }
    }

    /**
     * 刷新或加载完成，收起提示
     */
    public final void onRefreshComplete() {
        // Both the header and the footer are reset, whichever one was shown, and the child returns
        // to its resting position.
        refreshing = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        refreshableView.setTranslationY(0);
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        refreshableView.setTranslationY(0);
        if (fromStart) {
            headerView.setText("正在刷新...");
            headerView.setVisibility(VISIBLE);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
                onRefreshListener.onPullDownToRefresh(this);
            }
            if (onRefreshListener2 != null) {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        } else {
            footerView.setText("正在加载...");
            footerView.setVisibility(VISIBLE);
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore(this);
                onRefreshListener.onPullUpToRefresh(this);
            }
            if (onRefreshListener2 != null) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh nothing is intercepted, so the child scrolls normally.
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // A downward move past the slop is claimed only when the child is at its top, and
                // an upward move only when it is at its bottom. With a slop of 24 px, a 30 px drag
                // down at the top is claimed.
                if (dy > touchSlop && isReadyForPullStart()) {
                    beingDragged = true;
                    pullingDown = true;
                    lastY = event.getY();
                } else if (dy < -touchSlop && isReadyForPullEnd()) {
                    beingDragged = true;
                    pullingDown = false;
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // This is reached when no child consumed DOWN; it is consumed only at an edge, so
                // that later MOVE events arrive here.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    float dy = event.getY() - initialY;
                    // For gestures that come straight here, the direction comes from the first
                    // move past the slop, without checking the edge again.
                    if (Math.abs(dy) > touchSlop) {
                        beingDragged = true;
                        pullingDown = dy > 0;
                    }
                }
                if (beingDragged) {
                    lastY = event.getY();
                    float distance = (lastY - initialY) / FRICTION;
                    if (pullingDown) {
                        // Clamping stops a pull-down from pushing the child upward if the finger
                        // comes back past its start, and the same holds for a pull-up.
                        distance = Math.max(0, distance);
                        headerView.setText(distance >= refreshDistance ? "松开刷新" : "下拉刷新");
                    } else {
                        distance = Math.min(0, distance);
                        footerView.setText(-distance >= refreshDistance ? "松开加载" : "上拉加载更多");
                    }
                    refreshableView.setTranslationY(distance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // The distance is recomputed from the release point, so a drag that went far
                    // but came back short does not trigger.
                    float distance = Math.abs(event.getY() - initialY) / FRICTION;
                    refreshableView.setTranslationY(0);
                    // ACTION_CANCEL only snaps the child back. A real release at or beyond
                    // refreshDistance starts a refresh in the direction fixed when the drag began;
                    // for example, a release 400 px below the start gives 200 ≥ 180.
                    if (distance >= refreshDistance && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh(pullingDown);
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
