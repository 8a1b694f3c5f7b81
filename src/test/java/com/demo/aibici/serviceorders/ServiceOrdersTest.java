/*
 * Runs one service order through the orders screens under Robolectric, against the stub server,
 * and checks each state change in the stub's stored order. The first test books, pays, confirms
 * and evaluates an order, then checks the detail and finished pages. The other two check that the
 * to-pay list stays free of duplicates after a load-more and a reload, and that a rebound rating
 * row shows its new item's rating. page() opens the orders screen on one state tab and
 * clickInRow() taps a control in the first row of a list. Every test uses the one server started
 * in @BeforeClass, and each signs in with a phone number of its own.
 */
package com.demo.aibici.serviceorders;

import static com.demo.aibici.booking.BookServiceTest.click;
import static com.demo.aibici.booking.BookServiceTest.confirmOrder;
import static com.demo.aibici.booking.BookServiceTest.started;
import static com.demo.aibici.booking.BookServiceTest.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.NewHousekeepingServiceActivity;
import com.demo.aibici.activity.newmyserviceorder.NewMyOrderSecondActivity;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.activity.newservice.NewServiceToEvaluateActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.booking.BookServiceTest;
import com.demo.aibici.model.NewOrderServiceAboutDatamodel;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** A booked order in my service orders, moved state by state to finished. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrdersTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class, so every test shares the server and its stored rows.
        AppRun.startServer();
    }

    @Test
    public void bookedOrderIsPaidConfirmedAndEvaluatedFromMyOrders() throws Exception {
        String phone = "13900008001";
        String token = AppRun.token(AppRun.signIn(phone));
        // The pay password and a balance of 200 are set before booking, so the order's price of
        // 100 can be paid from the balance later on.
        BookServiceTest.setPayPassword(phone, token, "112233");
        BookServiceTest.recharge(token, 200);
        // ids[0] is the requirement id and ids[1] the solution id: the second test posts them
        // under those names, and the detail page below is opened with ids[0].
        String[] ids = StubServer.proposeSolution(phone, "s411", "日常保洁三小时", 100);
        String orderId = confirmOrder(ids);

        // waiting for payment: pay it from its page
        Activity orders = page(1);
        assertTrue(AppRun.texts(orders).contains("日常保洁"));
        assertTrue(AppRun.texts(orders).contains("待付款"));
        clickInRow(orders, R.id.all_waitpay_service_order_list, R.id.to_pay_lay);
        Intent payIntent = started(orders, NewPayMoneyEdActivity.class);
        assertEquals(orderId, payIntent.getStringExtra("newserviceorderdataid"));
        Activity pay = AppRun.open(payIntent);
        // The balance comes from the server after the screen opens, so the test waits for it
        // before picking balance payment; a click made too early could act on an empty balance.
        AppRun.runUntil(() -> pay.<android.widget.TextView>findViewById(R.id.balance_tv).getText().length() > 0, 10000);
        // Balance payment is chosen first, then finished, and the password is typed into the
        // prompt that the finish opens; this order is needed.
        click(pay, R.id.remaind_pay_lay);
        click(pay, R.id.pay_finish_btn);
        BookServiceTest.typePayPassword("112233");
        // The wait's result is not checked, so the assertEquals below is what fails the test when
        // billState never reaches "6" within 10 seconds.
        AppRun.runUntil(() -> "6".equals(state(orderId)), 10000);
        assertEquals("6", state(orderId));
        // After payment the order shows on tab 2 as "待服务".
        assertTrue(AppRun.texts(page(2)).contains("待服务"));

        // the housekeeper has done it: confirm it from the to-confirm page
        StubServer.serviceDone(orderId);
        // After serviceDone on the stub, tab 3 lists the order as "待确认".
        Activity toConfirm = page(3);
        assertTrue(AppRun.texts(toConfirm).contains("待确认"));
        clickInRow(toConfirm, R.id.all_service_confirm_order_list, R.id.to_cofmorm_lay);
        // Confirming moves billState from "6" to "5".
        AppRun.runUntil(() -> "5".equals(state(orderId)), 10000);
        assertEquals("5", state(orderId));

        // evaluate it from my appointments
        Activity mine = Robolectric.buildActivity(NewHousekeepingServiceActivity.class).setup().get();
        // The evaluate control is tapped in the first row of my appointments, the screen that
        // lists the same order.
        clickInRow(mine, R.id.service_list_view, R.id.evaluate_service_lay);
        View row = ((RecyclerView) mine.findViewById(R.id.service_list_view)).getChildAt(0);
        // In that row the evaluate control must be shown and the pay control hidden, now that the
        // order is paid.
        assertTrue(row.findViewById(R.id.evaluate_service_lay).isShown() && !row.findViewById(R.id.pay_service_lay).isShown());
        // started() returns the Intent the tap started, which is opened as the evaluation screen.
        Activity eval = AppRun.open(started(mine, NewServiceToEvaluateActivity.class));
        ((EditText) eval.findViewById(R.id.evaluate_txt_id)).setText("准时又干净");
        // The publish button is found by its text "发布" and not by id.
        viewWithText(eval.getWindow().getDecorView(), "发布").performClick();
        // Publishing the evaluation moves billState to "1".
        AppRun.runUntil(() -> "1".equals(state(orderId)), 10000);
        assertEquals("1", state(orderId));

        // the detail and the finished page show it finished
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), NewServiceOrderDetailActivity.class);
        // The detail page is keyed by the requirement id (ids[0]) under "newrecementid", not by
        // the order id.
        detailIntent.putExtra("newrecementid", ids[0]);
        Activity detail = AppRun.open(detailIntent);
        AppRun.runUntil(() -> AppRun.texts(detail).contains("已完成"), 10000);
        // The message argument prints every text on the screen when the check fails.
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).contains("已完成"));
        // Tab 5 is the finished tab.
        assertTrue(AppRun.texts(page(5)).contains("已完成"));
    }

    @Test
    public void theToPayPageShownAgainAfterALoadMoreListsEachOrderOnce() throws Exception {
        String phone = "13900008002";
        String token = AppRun.token(AppRun.signIn(phone));
        // Twelve orders are created straight through the API, skipping the UI, so the first page
        // holds 10 and a load-more must bring in the last 2.
        for (int i = 0; i < 12; i++) {
            String[] ids = StubServer.proposeSolution(phone, "s411", "日常保洁三小时", 100);
            BookServiceTest.post("Api/OrderService/CreateOrder", token, "requirementId", ids[0], "solutionId", ids[1]);
        }
        Activity orders = page(1);
        RecyclerView list = orders.findViewById(R.id.all_waitpay_service_order_list);
        BaseQuickAdapter<NewOrderServiceAboutDatamodel.ResultBean, ?> adapter = (BaseQuickAdapter) list.getAdapter();
        // The first load gives exactly 10 rows, the page size this check relies on.
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1); // the end of the list asks for page 2
        AppRun.runUntil(() -> adapter.getData().size() == 12, 5000);
        assertEquals(12, adapter.getData().size());

        // another tab, then this one again: it loads again, each order once
        ViewPager pager = orders.findViewById(R.id.all_service_orders_vpager);
        // setCurrentItem(..., false) switches without animation. Tab 0 is opened and then tab 1
        // again, so that the to-pay tab loads anew over its existing data.
        pager.setCurrentItem(0, false);
        // The condition is never true, so runUntil just runs the looper for the whole second.
        AppRun.runUntil(() -> false, 1000);
        pager.setCurrentItem(1, false);
        AppRun.runUntil(() -> false, 2500);
        // Rows are collected by order id; a set smaller than the list means an order was added
        // twice when the reload met the loaded data.
        Set<String> shown = new HashSet<>();
        for (NewOrderServiceAboutDatamodel.ResultBean row : adapter.getData()) shown.add(row.getOrderServiceId());
        assertEquals(adapter.getData().size(), shown.size());
    }

    @Test
    public void aRecycledIndicatorRowShowsItsNewItemsRating() throws Exception {
        AppRun.signIn("13900008003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewServiceToEvaluateActivity.class);
        // Service "s421" is expected to have two rating indicators, as the wait below asserts.
        intent.putExtra("serviceId", "s421");
        Activity eval = AppRun.open(intent);
        RecyclerView list = eval.findViewById(R.id.evealuate_list_recy);
        assertTrue(AppRun.runUntil(() -> AppRun.rows(list).size() == 2, 8000));
        View row = AppRun.rows(list).get(0);
        // A touch down at x=1, on the far left of the rating bar, sets the lowest rating, which
        // the label shows as "非常差".
        row.findViewById(R.id.rating_start_evea).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TextView label = row.findViewById(R.id.rating_leave_txt);
        assertEquals("非常差", label.getText().toString());

        // the row is recycled for the second indicator, which keeps the server's 5
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        // The same holder and label are reused for position 1, whose rating from the server is 5;
        // if the row kept the rating set by the touch, the label would still read "非常差".
        assertEquals("非常好", label.getText().toString());
    }

    /**
     * Reads billState from the stub's stored order as a string: "6" once paid, "5" once confirmed,
     * "1" once evaluated in the first test.
     */
    static String state(String orderId) {
        return StubServer.serviceOrder(orderId).get("billState").getAsString();
    }

    /** My service orders (NewMyOrderSecondActivity) turned to a state page, once its list has loaded. */
    static Activity page(int index) throws Exception {
        // visible() attaches and lays out the views, so rows have real sizes for clickInRow's tap.
        Activity a = Robolectric.buildActivity(NewMyOrderSecondActivity.class).setup().visible().get();
        // The condition is never true, so this just lets the screen's first load run for 1.5
        // seconds before the tab is switched.
        AppRun.runUntil(() -> false, 1500);
        ViewPager pager = a.findViewById(R.id.all_service_orders_vpager);
        // Switching without animation puts the page in place at once; the 2.5 seconds after it let
        // that tab's list load.
        pager.setCurrentItem(index, false);
        AppRun.runUntil(() -> false, 2500);
        return a;
    }

    /** Taps a control of the list's first row, as a user does: the row laid out wholly in the list, the control showing. */
    static void clickInRow(Activity a, int listId, int childId) throws Exception {
        RecyclerView list = a.findViewById(listId);
        // Waits up to 5 seconds for at least one row and asserts that the wait succeeded, so an
        // empty list fails here and not as an index error.
        assertTrue(AppRun.runUntil(() -> !AppRun.rows(list).isEmpty(), 5000));
        // The tap's boolean result is asserted, so a tap that does not land fails the test.
        assertTrue(AppRun.tap(AppRun.rows(list).get(0).findViewById(childId)));
    }
}
