/*
 * Draws a vertical picker from a WheelAdapter, with the selected item centred between two lines. A
 * GestureDetector turns drags into direct doScroll calls. A fling starts a Scroller, whose
 * position computeScroll feeds into doScroll frame by frame. doScroll collects a pixel offset and
 * turns each whole item height of it into a new currentItem through setCurrentItem, which notifies
 * the listeners. snap settles the leftover offset when the finger lifts or a fling ends, and
 * onDraw places the rows around currentItem shifted by that offset.
 */
package com.demo.aibici.wheel.wheelextend;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：显示若干行（默认5行），中间一行为当前选中项（可带单位标签），
 * 上下拖动或快速滑动切换选中项，选中项变化时回调OnWheelChangedListener
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * When true, indices wrap around the item count. Otherwise the wheel stops at the first and
     * last item.
     */
    private boolean cyclic = false;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    // 拖动产生的偏移（像素），向下为正
    private int scrollingOffset = 0;
    /**
     * The Scroller's Y at the previous frame. It is reset to 0 when a fling starts at 0, so each
     * frame's difference is the movement since the last one.
     */
    private int lastFlingY;
    /**
     * 40 density-independent pixels converted to pixels. All offset arithmetic and the default
     * height are in these units.
     */
    private final int itemHeight;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        itemPaint.setTextSize(16 * density);
        itemPaint.setColor(Color.parseColor("#999999"));
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling, so the drag carries on from where the wheel
                // is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up. Negating it makes a downward
                // drag a positive offset, which moves toward lower indices.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingY = 0;
                // Only Y moves, from 0, and the fling is bounded to 100 item heights either way.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -itemHeight * 100, itemHeight * 100);
                // Schedules the next frame, which calls computeScroll.
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        // A new adapter clamps currentItem to its last index, or to 0 when it is empty, without
        // notifying the listeners.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        invalidate();
    }

    public void setLabel(String newLabel) {
        this.label = newLabel;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Listeners run synchronously, in the order they were added.
     */
    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置选中项，越界时循环模式下取模，否则忽略
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Example: count 10 and index -1 give ((-1 % 10) + 10) % 10 = 9; index 23 gives 3.
            index = ((index % count) + count) % count;
        }
        // Choosing the current item again notifies no one and keeps the offset.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // doScroll depends on this reset and writes its remainder back after calling this
            // method.
            scrollingOffset = 0;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    /**
     * 滚动到指定项；animated为true时从原来的位置滑过去
     */
    public void scrollToItem(int index, boolean animated) {
        int old = currentItem;
        setCurrentItem(index);
        // Example: moving from item 2 to item 5 with 80-pixel rows sets the offset to 240, which
        // draws item 2 at the centre, then animates it to 0. Cyclic wheels jump without animating.
        if (animated && currentItem != old && !cyclic) {
            scrollingOffset = (currentItem - old) * itemHeight;
            ValueAnimator animator = ValueAnimator.ofInt(scrollingOffset, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollingOffset = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division rounds toward zero, so shift counts the whole items dragged. Example:
        // itemHeight 80, currentItem 4 and offset 170 give shift 2, target 2 and a rest of 10.
        int shift = scrollingOffset / itemHeight;
        int target = currentItem - shift;
        if (cyclic) {
            target = ((target % count) + count) % count;
        } else if (target < 0) {
            shift = currentItem;
            target = 0;
        } else if (target >= count) {
            shift = currentItem - count + 1;
            target = count - 1;
        }
        // Worked out before setCurrentItem, which zeroes scrollingOffset.
        int rest = scrollingOffset - shift * itemHeight;
        if (target != currentItem) {
            setCurrentItem(target);
        }
        scrollingOffset = rest;
        // 两端不能继续拖动
        if (!cyclic) {
            if (currentItem == 0 && scrollingOffset > 0) {
                scrollingOffset = 0;
            } else if (currentItem == count - 1 && scrollingOffset < 0) {
                scrollingOffset = 0;
            }
        }
        invalidate();
    }

    private void snap() {
        // More than half a row finishes the move to the next item. With itemHeight 80, an offset
        // of 50 adds 30, reaching 80 and one item up the list, and -50 adds -30. A smaller offset
        // is dropped.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        scrollingOffset = 0;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame passes its Y movement to doScroll. Example: lastFlingY
        // 0 and currY 120 scroll by 120.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastFlingY);
            lastFlingY = y;
            if (scroller.isFinished()) {
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the view disabled or no adapter set, touches are taken but ignored.
        if (!isEnabled() || adapter == null) {
            return true;
        }
        // Runs before the lift check so that onFling can start the Scroller first. A lift then
        // snaps only when no fling is running, and a fling snaps itself in computeScroll.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops the parents from taking the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec size in every mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2f;
        // The selection lines are drawn even when there are no items.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        if (count == 0) {
            return;
        }
        // One extra row on each side covers rows partly dragged into view. For example, 5 visible
        // items draw rows from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i sits i rows from the centre plus the drag offset. Moving the baseline by half
            // of ascent plus descent centres the text vertically.
            float itemCenter = centerY + i * itemHeight + scrollingOffset;
            Paint paint = i == 0 ? centerPaint : itemPaint;
            // Only the centre row gets the label.
            if (i == 0 && label != null) {
                text = text + label;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, centerX, itemCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
