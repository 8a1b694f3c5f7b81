/*
 * Wraps the pager's touch handling so that an IllegalArgumentException thrown while handling or
 * intercepting a touch event is swallowed instead of propagating.
 */
package com.demo.aibici.myview.mviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 修正版ViewPager：页面里是可缩放的图片时，多指触摸可能抛出IllegalArgumentException
 * （pointerIndex out of range），这里忽略该异常
 */
public class ViewPagerFixed extends LazyViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // The failed event is reported as not handled.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // A failed intercept leaves the event to the child views.
            return false;
        }
    }
}
