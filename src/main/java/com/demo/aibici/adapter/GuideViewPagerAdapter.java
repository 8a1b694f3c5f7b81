/*
 * Serves guide pages from a caller-filled list of fragments. As each page is instantiated, the
 * matching entry of pageTypes goes to the fragment's handleEvent with false as the second
 * argument. Fragments must be MyBaseFragment instances because of the cast. When pageTypes is
 * non-empty it needs an entry for every fragment position.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.demo.aibici.fragment.basefragment.MyBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<Integer> pageTypes;

    private final Context context;

    public GuideViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        this.fragments = new ArrayList<>();
        this.pageTypes = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MyBaseFragment fragment = (MyBaseFragment) super.instantiateItem(container, position);

        // An empty pageTypes skips handleEvent entirely, so pages are still created before any
        // types are supplied.
        if (this.pageTypes.size() > 0) {
            fragment.handleEvent(pageTypes.get(position), false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    // 总是返回 POSITION_NONE，数据变化时重建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
