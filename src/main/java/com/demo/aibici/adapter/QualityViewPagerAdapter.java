/*
 * Pages through a fixed list of ready-made views in a ViewPager. The view for a position is added
 * to the pager when needed and removed when the pager drops it.
 */
package com.demo.aibici.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页各分类页面的ViewPager适配器：每页是一个已建好的View
 */
public class QualityViewPagerAdapter extends PagerAdapter {

    private final List<View> pageViews;

    public QualityViewPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A view still attached to a parent is detached first, because addView does not accept a
        // view that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
