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
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.sureorder.SureOrderActivity;
import com.demo.aibici.booking.BookServiceTest;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The points shop: its banner leads to the gift list, whose sort tabs flip their order; a product paid partly with points. */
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
        // Gives the banner half a second to load its pages before its first page is tapped.
        AppRun.runUntil(() -> false, 500);
        ViewGroup banner = shop.findViewById(R.id.shop_new_banner_image);
        // The banner's first child is its pager. The page clicked is the pager's first child view.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(NewPointSecondLookActivity.class.getName(), next.getComponent().getClassName());

        Activity gifts = AppRun.open(next);
        assertTrue(AppRun.texts(gifts).contains("礼品专区"));
        ImageView arrow = gifts.findViewById(R.id.total_sort_imag);
        TextView total = gifts.findViewById(R.id.total_sort_txt);
        gifts.findViewById(R.id.total_sort_lay).performClick();
        // The first tap on the total tab sorts downward and colours its label a14.
        assertEquals(R.drawable.down_select_new, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals(gifts.getResources().getColor(R.color.a14), total.getCurrentTextColor());
        AppRun.runUntil(() -> false, 300); // the click guard lets the next click through
        gifts.findViewById(R.id.total_sort_lay).performClick();
        // A second tap on the same tab flips the arrow to upward.
        assertEquals(R.drawable.up_select_new, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        AppRun.runUntil(() -> false, 300);
        gifts.findViewById(R.id.sale_sort_lay).performClick();
        // Choosing the sales tab moves the highlight off the total label, which turns a34.
        assertEquals(gifts.getResources().getColor(R.color.a34), total.getCurrentTextColor());
        assertTrue(AppRun.tap(shop.findViewById(R.id.shop_back_imag_id))); // back
        assertTrue(shop.isFinishing());
    }

    /** My orders' point label turns to the point orders: five pages, each showing only its layout, since their fragments load nothing. */
    @Test
    public void pointLabelShowsThePointOrderPages() throws Exception {
        AppRun.signIn("13900092021");
        Activity orders = Robolectric.buildActivity(NewMyOrderSecondActivity.class).setup().visible().get();
        AppRun.runUntil(() -> false, 500);
        // Before the point label is tapped, none of the point order tabs are on screen.
        assertTrue(!AppRun.texts(orders).contains("待发货"));
        orders.findViewById(R.id.order_point_label_lay).performClick();
        AppRun.runUntil(() -> false, 300);
        assertTrue(AppRun.texts(orders).containsAll(java.util.Arrays.asList("待发货", "待签收", "待评价", "完成", "关闭")));
        ViewPager pages = orders.findViewById(R.id.all_point_orders_vpager);
        assertEquals(5, pages.getAdapter().getCount());
        assertTrue(pages.isShown() && pages.getChildCount() > 0);
    }

    /** A product that takes points (100 of them, 10 a yuan), bought by a user who holds 120: the pay screen offers
     *  100, the wallet pays the rest, and the points spent leave the user's. */
    @Test
    public void aPointsProductIsPaidPartlyWithPoints() throws Exception {
        String phone = "13900092022";
        Activity pay = payScreenForP3(phone, 120);

        pay.findViewById(R.id.activity_iv_check_use_integral).performClick();
        // 120 points are held, but the order takes at most 100. At 10 points a yuan that is ¥10
        // off the ¥299 price, leaving ¥289.00.
        assertTrue(AppRun.texts(pay).toString(), AppRun.texts(pay).containsAll(Arrays.asList("您共有积分 120", "当前订单最多可用 100", "¥289.00")));
        payRestFromWallet(pay);
        // 120 − 100 = 20 points left.
        assertEquals(20, StubServer.user(phone).get("points").getAsInt());
        // The wallet is charged ¥289, so 400 − 289 = 111.
        assertEquals(111.0, StubServer.user(phone).get("balance").getAsDouble(), 0.001);
    }

    /** A user who holds 95 points (not a multiple of ten) buys the same product: the pay screen offers 90, and the up
     *  button can't go past what the user holds, so the points sent are ones the user has and the order is paid. */
    @Test
    public void theUpButtonStopsAtThePointsTheUserHolds() throws Exception {
        String phone = "13900092023";
        Activity pay = payScreenForP3(phone, 95);

        pay.findViewById(R.id.activity_iv_check_use_integral).performClick();
        // A step past 90 would exceed the 95 held, so a press of up leaves the count at 90.
        pay.findViewById(R.id.choose_iv_up).performClick();
        assertEquals("90", ((TextView) pay.findViewById(R.id.choose_tv_integral)).getText().toString());
        // 90 points take ¥9 off ¥299, leaving ¥290.00.
        assertTrue(AppRun.texts(pay).contains("¥290.00"));
        payRestFromWallet(pay);
        // 95 − 90 = 5 points left.
        assertEquals(5, StubServer.user(phone).get("points").getAsInt());
    }

    /** A user with a pay password, 400 in the wallet, a default address and the given points buys p3 now from its
     *  details, one piece, to that address; the pay screen it reaches, once the wallet and the order's pay check are back. */
    private static Activity payScreenForP3(String phone, int points) throws Exception {
        Activity login = AppRun.signIn(phone);
        String token = AppRun.token(login);
        BookServiceTest.setPayPassword(phone, token, "112233");
        BookServiceTest.recharge(token, 400);
        BookServiceTest.post("Api/User/AddAddress", token, "receivername", "Wu", "mobile", phone, "province", "110000",
                "city", "110100", "area", "110105", "address", "Road 2", "isdefault", "1");
        // The points are put on the stub server directly, after sign-in and before the product is
        // opened.
        StubServer.givePoints(phone, points);
        Activity det = AppRun.open(new Intent(login, GoodsDetailsActivity.class).putExtra("productId", "p3"));
        AppRun.runUntil(() -> AppRun.texts(det).contains("纯棉四件套"), 5000);
        det.findViewById(R.id.activity_goods_detail_btn_buynow).performClick();
        // Buy now opens the count popup. Confirming it unchanged buys one piece.
        BookServiceTest.popup().getContentView().findViewById(R.id.choose_goodcount_item_btn_getincart).performClick();
        Activity sure = AppRun.open(BookServiceTest.started(det, SureOrderActivity.class));
        // Waits for the default address and free shipping to show before the order is confirmed.
        AppRun.runUntil(() -> AppRun.texts(sure).containsAll(Arrays.asList("收件人：Wu  " + phone, "快递  ¥0.00")), 5000);
        sure.findViewById(R.id.activity_sureorder_btn_sure).performClick();
        Activity pay = AppRun.open(BookServiceTest.started(sure, PayForOrderActivity.class));
        // Lets the wallet balance and the order's pay check come back before the pay screen is
        // used.
        AppRun.runUntil(() -> false, 1500);
        return pay;
    }

    /** The rest of the price from the wallet, with the pay password. */
    private static void payRestFromWallet(Activity pay) throws Exception {
        // Picks the wallet as the way to pay.
        pay.findViewById(R.id.activity_payfor_order_inculde_balance).findViewById(R.id.include_layout_way_item_rl).performClick();
        // The wallet's amount popup can take a while to show; this waits up to ten seconds for it.
        AppRun.runUntil(() -> BookServiceTest.popup() != null && BookServiceTest.popup().isShowing(), 10000);
        BookServiceTest.popup().getContentView().findViewById(R.id.pop_payfor_btn_suremoney).performClick();
        pay.findViewById(R.id.activity_payfor_order_btn_sure).performClick();
        BookServiceTest.typePayPassword("112233");
        // The payment counts as done once the screen moves on to WXPayEntryActivity.
        BookServiceTest.started(pay, WXPayEntryActivity.class);
    }
}
