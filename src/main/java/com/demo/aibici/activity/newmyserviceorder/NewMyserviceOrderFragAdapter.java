/*
 * FragmentPagerAdapter whose pages come from the public fragments list, which callers fill before
 * setting the adapter on a pager. getCount reports the list's size and getItem returns the entry
 * at that position.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewMyserviceOrderFragAdapter extends FragmentPagerAdapter {

    private Context context;

    public List<Fragment> fragments;

    public NewMyserviceOrderFragAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws from List.get rather than returning null.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
