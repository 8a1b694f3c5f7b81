/*
 * Pages a list of order fragments in a ViewPager and hands each fragment the shared order item
 * list whenever the pager instantiates it. Callers fill fragments and orderItems directly.
 * Returning POSITION_NONE makes each notifyDataSetChanged re-run instantiateItem, which pushes the
 * current orderItems into the pages again.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.demo.aibici.fragment.basefragment.NewMyBaseFragment;
import com.demo.aibici.model.ProductOrderListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品订单ViewPager适配器
 */

public class ProductOrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * 上下文
     */
    private final Context context;

    /**
     * Fragments
     */
    public List<Fragment> fragments;

    /**
     * 订单条目
     */
    public List<ProductOrderListModel.DataBeanX.DataBean> orderItems;

    public ProductOrderPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
        orderItems = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the list directly, so position must be below fragments.size().
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every fragment in the list to extend NewMyBaseFragment. Any other type
        // fails here with ClassCastException.
        NewMyBaseFragment fragment = (NewMyBaseFragment) super.instantiateItem(container, position);
        fragment.handleEvent(orderItems);
        return fragment;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
