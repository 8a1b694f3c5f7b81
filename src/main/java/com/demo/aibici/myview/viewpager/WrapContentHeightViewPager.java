/*
 * Sizes a ViewPager to the height of the page registered for the current position. Pages are
 * registered by index with addPageView. onMeasure measures the current page at its natural height
 * and then forces that height exactly. setCurrentPosition stores the index and writes the last
 * measured height into the layout params; setting those params asks for a new layout.
 */
package com.demo.aibici.myview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 *
 *	按当前页面的高度调整自身高度
 *
 */
public class WrapContentHeightViewPager extends ViewPager {
    /**
     * Stays 0 until a registered page has been measured, so the pager has no height before that.
     */
    private int measuredHeight = 0;
    /**
     * Keyed by page index.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private int currentPosition;
    private boolean scrollble = true;
    public WrapContentHeightViewPager(Context context) {
        super(context);
    }
    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the entry count, not the keys, so keys 0..size-1 must be registered for
        // currentPosition to find its page.
        if (pageViews.size() > currentPosition){
            View view = pageViews.get(currentPosition);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight  = view.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight,MeasureSpec.EXACTLY));
    }
    public void setCurrentPosition(int position){
        this.currentPosition = position;
        if (pageViews.size() > currentPosition){
            // The cast requires LinearLayout params from the parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null){
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, measuredHeight);
            }else {
                layoutParams.height = measuredHeight;
            }
            setLayoutParams(layoutParams);
        }
    }
    public void addPageView(View view ,int index) {
        pageViews.put(index, view);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrollble is false, touches are consumed without paging.
        return scrollble ? super.onTouchEvent(ev) : true;
    }
    public boolean isScrollble() {
        return scrollble;
    }
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
