/*
 * Serves the home service pages from a caller-filled fragment list. As each page is instantiated,
 * its fragment gets the matching ServiceProductListModel.DataBean through handleEvent, and each
 * tab is titled from that item's short name. Items are indexed by page position, so a non-empty
 * items list must line up with fragments. The fragments must be MyBaseFragment instances for the
 * cast.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.demo.aibici.fragment.basefragment.MyBaseFragment;
import com.demo.aibici.model.ServiceProductListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页新的服务页面
 */
public class MainHomeNewServerViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<ServiceProductListModel.DataBean> items;

    private final Context context;

    public MainHomeNewServerViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        this.fragments = new ArrayList<>();
        this.items = new ArrayList<>();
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

        // An empty items list skips handleEvent, so fragments can be shown before the service data
        // arrives.
        if (this.items.size() > 0) {
            fragment.handleEvent(items.get(position));
        }

        return fragment;
    }

    // 总是返回 POSITION_NONE，数据变化时重建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 标题取服务简称，最多前两个字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        if (items != null && items.size() > 0) {
            // For example, a short name of "ABCD" becomes "AB" and "A" stays "A". A null or empty
            // name, or a null or empty items list, gives "".
            title = items.get(position).getShortName();
            if (!TextUtils.isEmpty(title)) {
                if (title.length() > 2) {
                    title = title.substring(0, 2);
                }
            } else {
                title = "";
            }
        }
        return title;
    }
}
