/*
 * Horizontally scrolling adapter view that creates one child per adapter item whenever the adapter
 * is set or its data changes, with no view reuse. onLayout places the children side by side,
 * starting at the left padding minus scrollOffset, and derives maxOffset from their total width.
 * Every touch event passes through a GestureDetector in dispatchTouchEvent. Drags and flings
 * change scrollOffset through scrollByOffset, which clamps it and requests a new layout; flings
 * are advanced by a Scroller in computeScroll. A tap hit-tests the children and reports the item
 * through performItemClick.
 */
package com.demo.aibici.myview.mviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表（如分类标签）：条目从左到右排列，可左右拖动、快速滑动，点击条目回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels the content is shifted left; kept between 0 and maxOffset by scrollByOffset.
     */
    private int scrollOffset = 0;
    /**
     * Largest allowed scrollOffset, recomputed on every layout; 0 until the first layout.
     */
    private int maxOffset = 0;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * Rebuilds all children whenever the registered adapter reports a change or an invalidation.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetChildren();
        }

        @Override
        public void onInvalidated() {
            resetChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling when a new touch begins; returning true makes the detector
                // follow the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset so the
                // content follows the finger.
                scrollByOffset((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling (negative velocity) must increase
                // the offset; the fling is bounded to 0..maxOffset and advanced in computeScroll.
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxOffset, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child index i is used as the adapter position, which holds because resetChildren
                // adds one child per item in adapter order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregisters from the old adapter so its changes no longer rebuild this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts scrolled to the beginning.
        scrollOffset = 0;
        resetChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Scrolls so that the child's left edge lands on the left padding, clamped to
        // 0..maxOffset; positions outside the child range are ignored.
        if (position >= 0 && position < getChildCount()) {
            scrollByOffset(getChildAt(position).getLeft() - getPaddingLeft());
        }
    }

    private void resetChildren() {
        // Drops all current children without triggering a layout; the explicit requestLayout at
        // the end covers it.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convert view is passed, so each item view is created fresh on every rebuild.
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without layout params take their natural width and the full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Children may be at most the inner height (height minus vertical padding), or unbounded
        // when the parent sets no limit.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A positive fixed width is enforced exactly; WRAP_CONTENT and MATCH_PARENT both
            // measure unbounded, so such items take their natural width.
            int childWidthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // 高度为MATCH_PARENT的条目在固定高度时撑满
            child.measure(childWidthSpec, params.height == LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                    : childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The width is taken straight from the spec size, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an exact height the spec wins; otherwise the tallest child plus padding is used,
        // limited by resolveSize.
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first child starts at the left padding shifted by the scroll offset; each next child
        // starts where the previous one ends, with no gap.
        int x = getPaddingLeft() - scrollOffset;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
            x += w;
            totalWidth += w;
        }
        // Example: no padding, view width 300 and five 100 px children give a total of 500 and a
        // maxOffset of 200; content narrower than the view gives 0.
        maxOffset = Math.max(0, totalWidth + getPaddingLeft() + getPaddingRight() - (right - left));
        // If the content shrank below the current offset, the offset is clamped and layout runs
        // again, so children are not left shifted past the end.
        if (scrollOffset > maxOffset) {
            scrollOffset = maxOffset;
            requestLayout();
        }
    }

    private void scrollByOffset(int dx) {
        // Clamps the new offset to 0..maxOffset; a layout is only requested when the value
        // actually changes.
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dx));
        if (target != scrollOffset) {
            scrollOffset = target;
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        // The Scroller reports an absolute x, so it is turned into a delta from the current offset
        // before clamping.
        if (scroller.computeScrollOffset()) {
            scrollByOffset(scroller.getCurrX() - scrollOffset);
            // Keeps requesting frames until the fling finishes.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 事件已在dispatchTouchEvent交给手势处理，这里保持接收后续事件
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 拖动、快速滑动、点击条目都由手势处理
        boolean handled = gestureDetector.onTouchEvent(ev);
        // The detector sees every event, even those a child consumes, and the dispatch counts as
        // handled if either side handled it.
        return super.dispatchTouchEvent(ev) || handled;
    }
}
