/*
 * Serves pager pages from the public fragments list, which callers fill after construction.
 * getCount reports the list's size, and getItem returns the entry at each position.
 */
package com.demo.aibici.activity.newmypointorder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewMyPointOrderFragAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    private Context context;

    public NewMyPointOrderFragAdapter(Context context,FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The result is null only if a caller replaces the public list with null; a position past
        // the end throws from List.get.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
