/*
 * Shows the user's product orders as six swipeable tabs: all, waiting payment, waiting shipment,
 * waiting receipt, waiting evaluation and refund, each backed by its own fragment. loadData builds
 * the titles and fragments in matching order and links the tab strip to the pager. refreshUi then
 * selects the tab given by the "setIndex" extra, so it must run after loadData. Leaving through
 * the back button reports RESULT_OK to the caller.
 */
package com.demo.aibici.activity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.adapter.ProductOrderPagerAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.fragment.productfragment.NewAllProductOrdersFragment;
import com.demo.aibici.fragment.productfragment.NewEvaluateProductOrdersFragment;
import com.demo.aibici.fragment.productfragment.NewGetProductOrdersFragment;
import com.demo.aibici.fragment.productfragment.NewPayProductOrdersFragment;
import com.demo.aibici.fragment.productfragment.NewRefundProductOrdersFragment;
import com.demo.aibici.fragment.productfragment.NewSendProductOrdersFragment;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 我的所有产品订单界面
 */
public class MyAllProductOrdersActivity extends MyBaseActivity {
    @BindView(R.id.activity_mine_product_orders_new_tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.activity_all_orders_vpager)
    ViewPager mVpager;
    private String[] tabTitles;
    private ProductOrderPagerAdapter pagerAdapter = null;//产品订单列表的适配器
    /**
     * Tab to open, taken from the caller's "setIndex" extra. It is 0 when the extra is absent, and
     * -1 stands for the last tab.
     */
    private int startIndex = 0;//该参数传过来，确实显示在那一个产品订单列表的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_product_orders);
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
        setupToolbar();
        // setupToolbar does nothing here, so its place in the order is free; refreshUi must come
        // after loadData, which creates tabTitles and the pager adapter it relies on.
        refreshUi();
        initData();
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // Reports RESULT_OK so that a caller which started this screen for a result, such
                // as the order center with request code 3976, learns it closed normally.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        titleBar.titleView.setText(R.string.memberclub_str_product_orders);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // Without the extra, the first tab (all orders) is shown.
        if (intent.hasExtra("setIndex")) {
            startIndex = intent.getIntExtra("setIndex", 0);
        }
        // The title order must match the fragment order below, because the tab strip pairs title i
        // with page i.
        tabTitles = new String[]{getResources().getString(R.string.allserver_str), getResources().getString(R.string.all_orders_str_waitpay), getResources().getString(R.string.all_orders_str_waitsend), getResources().getString(R.string.all_orders_str_waitget), getResources().getString(R.string.all_orders_str_waitevaluate), getResources().getString(R.string.refund_ing)};
        pagerAdapter = new ProductOrderPagerAdapter(appContext, getSupportFragmentManager());//实例化产品订单列表的适配器
        pagerAdapter.fragments.add(new NewAllProductOrdersFragment());
        pagerAdapter.fragments.add(new NewPayProductOrdersFragment());//待付款
        pagerAdapter.fragments.add(new NewSendProductOrdersFragment());//待发货
        pagerAdapter.fragments.add(new NewGetProductOrdersFragment());//待收货
        pagerAdapter.fragments.add(new NewEvaluateProductOrdersFragment());//待评价
        pagerAdapter.fragments.add(new NewRefundProductOrdersFragment());//全部退款
        mVpager.setAdapter(pagerAdapter);//设置ViewPager的适配器
        mTabLayout.setViewPager(mVpager, tabTitles);
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {
        // -1 selects tabTitles.length - 1, which is 5, the refund tab. Any other value is used
        // directly as the page index; for example, 2 opens waiting shipment.
        if (startIndex == -1) {
            mVpager.setCurrentItem(tabTitles.length - 1);
        } else {
            mVpager.setCurrentItem(startIndex);
        }
    }
}
