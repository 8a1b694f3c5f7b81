/*
 * Keeps touches that start on one registered view away from the drawer. setView stores that view,
 * and onInterceptTouchEvent compares each event's raw screen position with the view's visible
 * rectangle; a touch inside it is not intercepted, and any other touch gets DrawerLayout's usual
 * handling.
 */
package com.demo.aibici.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 侧滑菜单布局：setView设置的控件（如首页轮播图）区域内的横向滑动留给该控件，不拉出侧滑菜单
 */
public class CustomDrawerLayout extends DrawerLayout {

    private View view;
    /**
     * Refilled by getGlobalVisibleRect on each intercepted event, in screen coordinates, so it
     * matches getRawX and getRawY.
     */
    private final Rect rect = new Rect();

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The view is only left alone while the start drawer is closed; an open drawer keeps
        // DrawerLayout's handling everywhere.
        if (view != null && view.isShown() && !isDrawerOpen(android.view.Gravity.START)
                && view.getGlobalVisibleRect(rect)
                && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
