/*
 * Shows the user's service orders as five swipeable fragment pages under a sliding tab strip,
 * whose titles come from string resources. onCreate binds the views and then calls the setup hooks
 * in a fixed order. initView builds the title bar and waiting dialog, and initListener builds the
 * titles and pager adapter. loadData reads the starting page from the intent, refreshUi selects
 * that page, and initData attaches tab-selection logging. refreshUi depends on tabTitles from
 * initListener and on initIndex from loadData, so those two must run before it.
 */
package com.demo.aibici.activity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.adapter.NewServerOrdersPagerAdapter;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.fragment.servicefragment.NewAllServerOrdersFragment;
import com.demo.aibici.fragment.servicefragment.NewAppointmentServerOrdersFragment;
import com.demo.aibici.fragment.servicefragment.NewEvaluateServerOrdersFragment;
import com.demo.aibici.fragment.servicefragment.NewPayServerOrdersFragment;
import com.demo.aibici.fragment.servicefragment.NewRefundServerOrdersFragment;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 服务订单
 *
 */

public class MineAllServerOrdersNewActivity extends MyBaseActivity {

    @BindView(R.id.activity_mine_server_orders_new_tablayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.activity_mine_server_orders_new_viewpager)
    ViewPager mViewpager;

    /**
     * Static, so one array is shared by every instance and is rebuilt on each initListener call;
     * its length picks the last page in refreshUi.
     */
    private static String[] tabTitles;

    private NewServerOrdersPagerAdapter pagerAdapter;

    /**
     * Page shown first; stays 0 unless the intent carries "setIndex", and -1 means the last page.
     */
    private int initIndex = 0;

    /**
     * Created only when still null, so a repeated initView call keeps the same dialog.
     */
    private WaitingDialog loadingPopup = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_server_orders_new);
        // Fills mTabLayout and mViewpager; every hook below uses them, so binding must come first.
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
        setupToolbar();
        refreshUi();
        initData();
    }

    @Override
    protected void initView() {
        TitleBarHolder2 titleHolder = new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        };
        // Stores the holder as listener, whose titleText initListener sets, so initView must run
        // before initListener.
        this.setListener(titleHolder);
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.log(deviceId, "当前onTabSelect按下了：" + position);
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.log(deviceId, "当前onTabReselect按下了：" + position);
            }
        });
    }

    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.memberclub_str_server_orders);
        tabTitles = new String[]{getResources().getString(R.string.all_orders_str_all), getResources().getString(R.string.all_orders_str_reserved), getResources().getString(R.string.all_orders_str_waitpay), getResources().getString(R.string.all_orders_str_waitevaluate), getResources().getString(R.string.refund_ing)};
        pagerAdapter = new NewServerOrdersPagerAdapter(appContext, getSupportFragmentManager());
        // Fragments are added in the same order as tabTitles (all, reserved, awaiting payment,
        // awaiting evaluation, refunding), so each tab opens its matching page.
        pagerAdapter.fragments.add(new NewAllServerOrdersFragment());
        pagerAdapter.fragments.add(new NewAppointmentServerOrdersFragment());
        pagerAdapter.fragments.add(new NewPayServerOrdersFragment());
        pagerAdapter.fragments.add(new NewEvaluateServerOrdersFragment());
        pagerAdapter.fragments.add(new NewRefundServerOrdersFragment());
        mViewpager.setAdapter(pagerAdapter);
        // Hands the five titles to the tab strip for the five pages, keeping the two counts equal.
        mTabLayout.setViewPager(mViewpager, tabTitles);
    }

    @Override
    protected void loadData() {
        final Intent intent = getIntent();
        if (intent != null) {
            // Example: setIndex 2 opens the awaiting-payment page, and without the extra the first
            // page opens.
            if (intent.hasExtra("setIndex"))
                initIndex = intent.getIntExtra("setIndex", 0);
        }
    }

    @Override
    protected void setupToolbar() {
    }

    /**
     * Example: with five titles, an index of -1 selects item 4, the refund page.
     */
    @Override
    protected void refreshUi() {
        // An index of -1 selects the last tab
        if (initIndex == -1)
            mViewpager.setCurrentItem(tabTitles.length - 1);
        else
            mViewpager.setCurrentItem(initIndex);
    }

}
