/*
 * Drives the event-order screens under Robolectric against the StubServer. orderScreen signs a
 * user in, grants four coupons, stores the event id, form and service time in preferences, and
 * opens the order-confirmation screen for event a2. couponPage, row, tap and back then open the
 * coupon page, click its rows and hand its result back to the order screen. The tests carry the
 * chosen coupons through placing, paying, completing and evaluating the order, check a rating row
 * rebound to another indicator, and check the coupon page's refusals and cap. The server is
 * started once per class and the tap state is renewed before each test.
 */
package com.demo.aibici.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newactivityabout.NewActivityAboutOrderCorformActivity;
import com.demo.aibici.activity.newactivityabout.NewActivityCounponUseActivity;
import com.demo.aibici.activity.newactivityorderdetail.NewActivityEvaluateAllListActivity;
import com.demo.aibici.activity.newactivityorderdetail.NewActivityOrderToEvaluateActivity;
import com.demo.aibici.activity.newactivityorderdetail.NewIsActivityOrderDetailAboutActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An event order's coupons (event a2: ￥699, at most ￥100 off), its detail, confirmation and
 * evaluation, as the event page, the order list and the event's evaluation link open them.
 * Phones 1390009201x.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCouponTest {

    /**
     * Runs once before every test in the class, so the server and its data outlive each test;
     * every test signs in with its own phone number.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Renews the tap state before each test; the helpers renew it again before a tap that must
     * open a new screen.
     */
    @Before
    public void armClicks() throws Exception {
        AppRun.newTap();
    }

    /** Signs in with coupons of 60 (from 0), 50 (from 90), 30 (from 200), 80 (from 1000) and opens the order screen of a2. */
    private static Activity orderScreen(String phone) throws Exception {
        // Signing in starts the home screen; the loop drains every recorded start, so later
        // getNextStartedActivity calls see only what the order screen opens.
        Activity login = AppRun.signIn(phone);
        while (shadowOf(login).getNextStartedActivity() != null) ;
        // Each coupon is given as amount then threshold; against the 699 price the first three
        // qualify (thresholds 0, 90 and 200) and the 1000 one does not.
        StubServer.giveCoupon(phone, "立减60", 60, 0);
        StubServer.giveCoupon(phone, "满90减50", 50, 90);
        StubServer.giveCoupon(phone, "满200减30", 30, 200);
        StubServer.giveCoupon(phone, "满1000减80", 80, 1000);
        // The order screen reads these preferences: the event id a2, the event page's form (its
        // contact shows later on the detail screen), and the service time.
        SharedPreferenceStore p = SharedPreferenceStore.getInstance(login);
        p.putValue("newbusinessActivityIdkey", "a2");
        p.putValue("newfrmdatakey", "{\"联系人\":\"王女士\"}");
        p.putValue("newactualServiceTimekey", "2027-02-01 09:00");
        Activity a = AppRun.open(new Intent(login, NewActivityAboutOrderCorformActivity.class).putExtra("parentOrderServiceId", ""));
        // the three usable coupons are picked at first: 140 off, capped at 100
        AppRun.runUntil(() -> AppRun.texts(a).contains("￥599.0"), 5000);
        // The coupon line shows the full sum 60 + 50 + 30 = 140, while the total above applied
        // only the cap: 699 − 100 = 599.
        assertTrue(AppRun.texts(a).contains("-￥140.00"));
        return a;
    }

    /** Opens the coupon page from the order screen; returns it with its rows shown. */
    private static Activity couponPage(Activity order) throws Exception {
        // Renews the tap state so the tap on the discount row is not swallowed by the order
        // screen's earlier clicks.
        AppRun.newTap();
        assertTrue(AppRun.tap(order.findViewById(R.id.discount_lay_look)));
        // Peek leaves the for-result request queued so that back can take it later and pair the
        // page's result with it.
        Intent i = shadowOf(order).peekNextStartedActivityForResult().intent;
        assertEquals(NewActivityCounponUseActivity.class.getName(), i.getComponent().getClassName());
        Activity c = AppRun.open(i);
        // The 1000 coupon's row appearing shows the whole list has loaded, including the coupon
        // that does not qualify.
        AppRun.runUntil(() -> AppRun.texts(c).contains("满1000减80"), 5000);
        return c;
    }

    /** The coupon page's row of the named coupon, scrolled onto the screen as the user does. */
    private static android.view.View row(Activity page, String name) {
        // Scrolls to the top, then moves down 50 px per step for up to 40 steps; only laid-out
        // rows are checked, so a row counts once it has been scrolled onto the screen.
        RecyclerView list = page.findViewById(R.id.coupon_data_recycl_id);
        list.scrollBy(0, -100000);
        for (int step = 0; step < 40; step++, list.scrollBy(0, 50))
            for (android.view.View r : AppRun.rows(list))
                if (((android.widget.TextView) r.findViewById(R.id.coupon_card_desc_txt_id)).getText().toString().equals(name))
                    return r;
        throw new AssertionError("no row " + name);
    }

    /**
     * Clicks each named row in turn and idles 200 ms after each, so that click's toast and check
     * state settle before the next one.
     */
    private static void tap(Activity page, String... names) throws Exception {
        for (String name : names) {
            row(page, name).performClick();
            AppRun.runUntil(() -> false, 200);
        }
    }

    /** Hands the coupon page's result back to the order screen, as the system does. */
    private static void back(Activity order, Activity page) {
        // Takes the for-result request queued by couponPage, drains any other starts, then
        // delivers the page's result code and intent to the order screen as onActivityResult.
        Intent req = shadowOf(order).getNextStartedActivityForResult().intent;
        while (shadowOf(order).getNextStartedActivity() != null) ;
        shadowOf(order).receiveResult(req, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void pickedCouponsGoWithTheOrderWhichIsConfirmedAndEvaluated() throws Exception {
        String phone = "13900092011";
        Activity order = orderScreen(phone);
        Activity page = couponPage(order);
        tap(page, "满90减50"); // dropped: 60 + 30 stay picked
        page.findViewById(R.id.selected_counpon_btn).performClick();
        back(order, page);
        // With 50 dropped, 60 + 30 = 90 off stays under the cap, so the total becomes 699 − 90 =
        // 609.
        AppRun.runUntil(() -> AppRun.texts(order).contains("￥609.0"), 5000);
        assertTrue(AppRun.texts(order).contains("-￥90.00"));
        assertTrue(AppRun.texts(order).contains("已优惠￥90.00"));

        AppRun.newTap();
        // Submits the order. After 500 ms, any showing dialog that has a dialog_item_btn_cancle
        // button is answered through it, and the test then waits for the next started screen.
        assertTrue(AppRun.tap(order.findViewById(R.id.finish_order_lay)));
        AppRun.runUntil(() -> false, 500);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.dialog_item_btn_cancle) != null) d.findViewById(R.id.dialog_item_btn_cancle).performClick();
        AppRun.runUntil(() -> shadowOf(order).peekNextStartedActivity() != null, 4000);
        // The started screen receives the new order's id. On the server, that order holds the 609
        // total and the two kept coupons, 60 and 30.
        String orderId = shadowOf(order).getNextStartedActivity().getStringExtra("newserviceorderdataid");
        JsonObject held = StubServer.serviceOrder(orderId);
        assertEquals(609.0, held.get("totalPrice").getAsDouble(), 0.001);
        assertEquals(2, held.getAsJsonArray("coupons").size());
        // Marks the order paid and its service done on the server, so the detail screen offers the
        // completion button.
        StubServer.setPaid(orderId);
        StubServer.serviceDone(orderId);

        // the order list opens an event order's detail by its id
        Activity detail = AppRun.open(new Intent(order, NewIsActivityOrderDetailAboutActivity.class).putExtra("ordersercieidkeynew", orderId));
        AppRun.runUntil(() -> AppRun.texts(detail).contains("确认完成"), 5000);
        assertTrue(AppRun.texts(detail).contains("体检月"));
        assertTrue(AppRun.texts(detail).contains("-￥90.0"));
        assertTrue(AppRun.texts(detail).contains("王女士")); // the event page's form
        // The first tap on the status button confirms completion; billState becomes "5" and the
        // same button turns into the evaluation entry.
        assertTrue(AppRun.tap(detail.findViewById(R.id.isactivity_new_btn_status_txt_lay)));
        AppRun.runUntil(() -> AppRun.texts(detail).contains("立即评价"), 5000);
        assertEquals("5", StubServer.serviceOrder(orderId).get("billState").getAsString());
        AppRun.newTap();
        // A renewed tap state lets a second tap on the same button register; that tap starts the
        // evaluation screen.
        assertTrue(AppRun.tap(detail.findViewById(R.id.isactivity_new_btn_status_txt_lay)));
        Intent ev = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewActivityOrderToEvaluateActivity.class.getName(), ev.getComponent().getClassName());

        Activity evaluate = AppRun.open(ev);
        // Idles so the evaluation screen finishes loading before its text is filled in.
        AppRun.runUntil(() -> false, 500);
        ((EditText) evaluate.findViewById(R.id.evaluate_txt_id)).setText("体检很细致");
        // The title bar's right button submits; the screen finishes, and the server's billState
        // for the order moves to "1".
        assertTrue(AppRun.tap(evaluate.findViewById(R.id.include_title_item_tv_right)));
        AppRun.runUntil(evaluate::isFinishing, 5000);
        assertEquals("1", StubServer.serviceOrder(orderId).get("billState").getAsString());

        // the event page's evaluation link (its 201 call) opens the list with the event's id
        Activity all = AppRun.open(new Intent(order, NewActivityEvaluateAllListActivity.class).putExtra("newservicedetailid", "a2"));
        RecyclerView list = all.findViewById(R.id.service_evaluate_all_listvew); // its row lies wholly in the list
        // runUntil returns whether its condition held in time; the new evaluation text must appear
        // inside a row laid out in the list.
        assertTrue(AppRun.runUntil(() -> AppRun.rows(list).stream().anyMatch(r -> AppRun.withText(r, "体检很细致") != null), 5000));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(all).contains("体检月"), 5000)); // the title comes by its own call
    }

    @Test
    public void aRecycledIndicatorRowShowsItsNewItemsRating() throws Exception {
        // Opens the evaluation screen for event a2 directly and waits for its two indicator rows
        // from the server.
        Activity login = AppRun.signIn("13900092013");
        Activity eval = AppRun.open(new Intent(login, NewActivityOrderToEvaluateActivity.class).putExtra("serviceId", "a2"));
        RecyclerView list = eval.findViewById(R.id.evealuate_list_recy);
        assertTrue(AppRun.runUntil(() -> AppRun.rows(list).size() == 2, 8000));
        View row = AppRun.rows(list).get(0);
        // A touch at (1, 1) on the first row's rating bar sets its lowest rating, and the label
        // shows the text for that rating.
        row.findViewById(R.id.rating_start_evea).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TextView label = row.findViewById(R.id.rating_leave_txt);
        assertEquals("非常差", label.getText().toString());
        // the row is recycled for the second indicator, which keeps the server's 5
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        // The same label view, rebound to position 1, must show the text for that item's rating of
        // 5 and not keep the first row's value.
        assertEquals("非常好", label.getText().toString());
    }

    @Test
    public void couponPageWantsAPickKeepsTheCapAndCanDropAll() throws Exception {
        Activity order = orderScreen("13900092012");
        Activity page = couponPage(order);
        tap(page, "立减60", "满90减50", "满200减30"); // all three dropped
        page.findViewById(R.id.selected_counpon_btn).performClick();
        // With every coupon dropped, confirming is refused by a toast and the page stays open.
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());
        tap(page, "立减60", "满90减50"); // 60 picked: the 50 still goes on
        tap(page, "满200减30"); // 110 picked: the cap of 100 is reached
        assertEquals("已经达到优惠上限￥100.0", ShadowToast.getTextOfLatestToast());
        // The refused coupon's checkbox stays unchecked, so the picked sum stays 110.
        assertTrue(!((android.widget.CheckBox) row(page, "满200减30").findViewById(R.id.group_new_iv)).isChecked());
        assertTrue(AppRun.tap(page.findViewById(R.id.include_title_item_tv_right))); // "不使用"
        back(order, page);
        // With no coupon used, the total returns to the full 699, and the coupon entry shows the 3
        // qualifying coupons.
        AppRun.runUntil(() -> AppRun.texts(order).contains("￥699.0"), 5000);
        assertTrue(AppRun.texts(order).contains("3个可选"));
    }
}
