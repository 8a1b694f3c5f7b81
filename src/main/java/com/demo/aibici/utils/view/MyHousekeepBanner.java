/*
 * Extends ConvenientBanner over String pages with helpers that report positions within the data
 * list. setPages records the list size. getCurrentItem and the wrapped page-change listener reduce
 * the inner ViewPager's position modulo that size, so any pager position maps back to a list
 * index. The pager is found by scanning the direct children.
 */
package com.demo.aibici.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.List;

/**
 * 管家照片轮播：ConvenientBanner，另可设置翻页间隔、取当前页（从0开始的真实位置）和监听翻页
 */
public class MyHousekeepBanner extends ConvenientBanner<String> {

    /**
     * Stays 0 until setPages is called. With 0 the helpers return 0 instead of dividing by zero.
     */
    private int pageCount = 0;

    public MyHousekeepBanner(Context context) {
        super(context);
    }

    public MyHousekeepBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ConvenientBanner<String> setPages(com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderCreator, List<String> data) {
        // A null list counts as zero pages.
        pageCount = data == null ? 0 : data.size();
        return super.setPages(holderCreator, data);
    }

    /**
     * 自动翻页的间隔（毫秒）
     */
    public void setLooperTime(long looperTime) {
        // Goes through startTurning, so setting the interval also starts automatic paging.
        startTurning(looperTime);
    }

    /**
     * 当前显示的是第几张（从0开始）
     */
    public int getCurrentItem() {
        ViewPager pager = findPager();
        if (pager == null || pageCount == 0) {
            return 0;
        }
        // Example: 3 pages and pager position 7 give 7 % 3 = 1.
        return pager.getCurrentItem() % pageCount;
    }

    /**
     * 翻页监听，回调里的位置是真实位置（从0开始）
     */
    public void setPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        // Without a ViewPager child, nothing is registered. Each call adds one more wrapper, and
        // listener must not be null because every callback uses it.
        ViewPager pager = findPager();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    private int real(int position) {
        return pageCount == 0 ? 0 : position % pageCount;
    }

    /**
     * Only direct children are checked, so a pager nested deeper is not found.
     */
    private ViewPager findPager() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
        }
        return null;
    }
}
