/*
 * ViewPager that takes page-change callbacks through its own nested listener interface. It adapts
 * them to the support ViewPager listener by wrapping, and each of the three callbacks is forwarded
 * unchanged.
 */
package com.demo.aibici.myview.mviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片浏览用的ViewPager，页面切换回调为LazyViewPager.OnPageChangeListener
 */
public class LazyViewPager extends ViewPager {

    /**
     * 页面切换回调
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // A null listener clears the callbacks; otherwise a new wrapper is installed, replacing
        // the listener set before through this method.
        super.setOnPageChangeListener(listener == null ? null : new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
