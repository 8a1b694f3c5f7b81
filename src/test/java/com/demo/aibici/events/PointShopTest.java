package com.demo.aibici.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newmyserviceorder.NewMyOrderSecondActivity;
import com.demo.aibici.activity.newpointshop.NewPointSecondLookActivity;
import com.demo.aibici.activity.newpointshop.NewPointShopActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points shop: its banner leads to the gift list, whose sort tabs flip their order. */
@RunWith(RobolectricTestRunner.class)
public class PointShopTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** ButterKnife's click guard is one static flag, re-armed by a post to the main looper; an
     *  earlier test's looper may have been dropped before it ran. */
    @org.junit.Before
    public void armClicks() throws Exception {
        AppRun.newTap();
    }

    @Test
    public void bannerOpensTheGiftListWhoseSortTabsFlip() throws Exception {
        Activity shop = Robolectric.buildActivity(NewPointShopActivity.class).setup().get();
        AppRun.runUntil(() -> false, 500);
        ViewGroup banner = shop.findViewById(R.id.shop_new_banner_image);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(NewPointSecondLookActivity.class.getName(), next.getComponent().getClassName());

        Activity gifts = AppRun.open(next);
        assertTrue(AppRun.texts(gifts).contains("礼品专区"));
        ImageView arrow = gifts.findViewById(R.id.total_sort_imag);
        TextView total = gifts.findViewById(R.id.total_sort_txt);
        gifts.findViewById(R.id.total_sort_lay).performClick();
        assertEquals(R.drawable.down_select_new, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals(gifts.getResources().getColor(R.color.a14), total.getCurrentTextColor());
        AppRun.runUntil(() -> false, 300); // the click guard lets the next click through
        gifts.findViewById(R.id.total_sort_lay).performClick();
        assertEquals(R.drawable.up_select_new, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        AppRun.runUntil(() -> false, 300);
        gifts.findViewById(R.id.sale_sort_lay).performClick();
        assertEquals(gifts.getResources().getColor(R.color.a34), total.getCurrentTextColor());
    }

    /** My orders' point label turns to the point orders: five pages, which the first commit leaves without content. */
    @Test
    public void pointLabelShowsThePointOrderPages() throws Exception {
        AppRun.signIn("13900092021");
        Activity orders = Robolectric.buildActivity(NewMyOrderSecondActivity.class).setup().visible().get();
        AppRun.runUntil(() -> false, 500);
        assertTrue(!AppRun.texts(orders).contains("待发货"));
        orders.findViewById(R.id.order_point_label_lay).performClick();
        AppRun.runUntil(() -> false, 300);
        assertTrue(AppRun.texts(orders).containsAll(java.util.Arrays.asList("待发货", "待签收", "待评价", "完成", "关闭")));
        ViewPager pages = orders.findViewById(R.id.all_point_orders_vpager);
        assertEquals(5, pages.getAdapter().getCount());
        assertTrue(pages.isShown() && pages.getChildCount() > 0);
    }
}
