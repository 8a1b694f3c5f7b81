/*
 * Awaiting-receipt page that returns its layout id to the base fragment. View setup, initial load,
 * refresh, reload and lazy loading are all overridden with empty bodies, so this class fetches no
 * data.
 */
package com.demo.aibici.activity.newmypointorder;

import com.demo.aibici.R;
import com.demo.aibici.fragment.basefragment.NewMyBaseFragmentSecondBase;

/**
 * 功能描述: 待收货
 */


public class NewAllWaitReceivePoinOrderFrag extends NewMyBaseFragmentSecondBase {

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_all_wait_receive_point_order_lay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void lazyLoad() {

    }
}
