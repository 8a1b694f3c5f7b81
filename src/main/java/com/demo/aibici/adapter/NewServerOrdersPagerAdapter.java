/*
 * Pages through a list of fragments the caller supplies, handing each page the shared order list
 * whenever the pager instantiates it. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged runs that hand-off again.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.demo.aibici.fragment.basefragment.NewMyBaseFragment;
import com.demo.aibici.model.ServiceOrderListModel;

import java.util.ArrayList;
import java.util.List;

public class NewServerOrdersPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "NewServerOrdersPagerAdapter";
    /**
     * Filled by the caller, and the pages appear in list order.
     */
    public List<Fragment> fragments;
    public List<ServiceOrderListModel.DataBean> dataList;
    private final Context context;


    public NewServerOrdersPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
        dataList = new ArrayList<>();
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
        // Every page must be a NewMyBaseFragment, or this cast throws.
        NewMyBaseFragment fragment = (NewMyBaseFragment) super.instantiateItem(container, position);

        // Runs whether the fragment was just created or reused from the FragmentManager, so each
        // page always receives the current dataList.
        fragment.handleEvent(dataList);

        return fragment;
    }

    /**
     * Reporting every page as changed makes the pager call instantiateItem again after each
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    // Fragments are kept alive; nothing is destroyed here.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
