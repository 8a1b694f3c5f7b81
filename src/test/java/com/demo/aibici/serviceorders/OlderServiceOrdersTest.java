/*
 * Exercises the service-order screens against StubServer: the older list
 * (MineAllServerOrdersActivity) and the newer pages (MineAllServerOrdersNewActivity), plus order
 * detail, refund apply, refund detail and an adapter's row countdown. Most tests seed orders with
 * StubServer.proposeSolution and BookServiceTest.confirmOrder and set states such as paid or
 * served on the server. They then open a screen with open, find an order's row by its visible
 * text, and tap a button. Afterwards they check the toast and the order's state, refund state or
 * stored rows on the server. Activities started by taps are caught with BookServiceTest.started
 * and shown in turn with open, and popups are answered through BookServiceTest.popup.
 */
package com.demo.aibici.serviceorders;

import static com.demo.aibici.booking.BookServiceTest.confirmOrder;
import static com.demo.aibici.booking.BookServiceTest.started;
import static com.demo.aibici.serviceorders.ServiceOrdersTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.evaluate.ServerEvaluateActivity;
import com.demo.aibici.activity.orderdetail.ServerOrderDetailActivity;
import com.demo.aibici.activity.orderdetail.ServerOrderDetailNewActivity;
import com.demo.aibici.activity.orders.MineAllServerOrdersActivity;
import com.demo.aibici.activity.orders.MineAllServerOrdersNewActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.refund.ApplyServerRefundActivity;
import com.demo.aibici.activity.refund.ServerRefundDetailActivity;
import com.demo.aibici.adapter.NewServerOrdersListAdapter;
import com.demo.aibici.booking.BookServiceTest;
import com.demo.aibici.model.ServiceOrderListModel;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The older service order screens (old session): the list's actions and evaluation, the detail, a refund asked and its detail. */
@RunWith(RobolectricTestRunner.class)
public class OlderServiceOrdersTest {
    /**
     * The phone used with oldSignIn and its password; tests on the newer pages sign in with their
     * own phones.
     */
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void paidOrderAsksARefundFromItsDetailAndTheRefundDetailShowsIt() throws Exception {
        AppRun.oldSignIn(PHONE, "abc123");
        String orderId = confirmOrder(StubServer.proposeSolution(PHONE, "s411", "日常保洁三小时", 100));
        StubServer.setPaid(orderId);

        Activity list = open(list(3));
        // The older list labels each order 订单号: S followed by its id, and row climbs from that
        // text to the row holding server_order_list_item_rl.
        row(list, "订单号: S" + orderId).findViewById(R.id.server_order_list_item_rl).performClick();
        Activity detail = open(started(list, ServerOrderDetailActivity.class));
        Button refund = detail.findViewById(R.id.activity_server_order_detail_btn_refund);
        // The refund button may appear only once the detail has loaded the paid order, so the test
        // waits until it is shown.
        AppRun.runUntil(refund::isShown, 10000);
        assertEquals("退款", refund.getText().toString());
        assertTrue(AppRun.tap(refund));
        Intent toApply = started(detail, ApplyServerRefundActivity.class);
        // The apply screen receives the order id under pid.
        assertEquals(orderId, toApply.getStringExtra("pid"));

        Activity apply = AppRun.open(toApply);
        type(apply, R.id.activity_apply_for_refund_tv_money, "60");
        type(apply, R.id.activity_apply_for_refund_et_account_name, "张三");
        // The account is still blank, so the screen refuses with a toast and stays open; the money
        // and name alone are not enough.
        apply.findViewById(R.id.activity_apply_for_refund_btn_ok).performClick();
        assertEquals("亲,退款账号不能为空哦!", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.activity_apply_for_refund_et_account_style, "6222020000000001");
        type(apply, R.id.activity_apply_for_refund_et_remark_info, "改期了");
        apply.findViewById(R.id.activity_apply_for_refund_btn_ok).performClick();
        AppRun.runUntil(apply::isFinishing, 10000);
        assertEquals("申请退款成功,请等待财务反馈!", ShadowToast.getTextOfLatestToast());
        // refundState "1" on the server is what a successful application leaves.
        assertEquals("1", StubServer.serviceOrder(orderId).get("refundState").getAsString());

        // Handing RESULT_OK back to the detail makes it reload, after which the same button reads
        // 退款中 and leads to the refund detail.
        shadowOf(detail).receiveResult(toApply, Activity.RESULT_OK, null);
        AppRun.runUntil(() -> "退款中".equals(refund.getText().toString()), 10000);
        assertTrue(AppRun.tap(refund));
        Activity refundDetail = open(started(detail, ServerRefundDetailActivity.class));
        AppRun.runUntil(() -> AppRun.texts(refundDetail).contains("买家申请退款"), 10000);
        // Every field typed on the apply screen must reappear, the money with 元 appended, and a
        // failure message lists all texts shown.
        for (String shown : new String[]{"买家申请退款", "60元", "6222020000000001", "张三", "改期了"})
            assertTrue(AppRun.texts(refundDetail).toString(), AppRun.texts(refundDetail).contains(shown));
    }

    @Test
    public void olderListPaysCancelsAnUnpaidOrderAndConfirmsAndEvaluatesADoneOne() throws Exception {
        AppRun.oldSignIn(PHONE, "abc123");
        String unpaid = confirmOrder(StubServer.proposeSolution(PHONE, "s311", "小学家教两小时", 150));
        String done = confirmOrder(StubServer.proposeSolution(PHONE, "s421", "水电维修", 80));
        StubServer.setPaid(done);
        // done is paid and then marked served, so it appears under tab 4 of the older list, while
        // unpaid stays under tab 2.
        StubServer.serviceDone(done);

        Activity toPay = open(list(2));
        View row = row(toPay, "订单号: S" + unpaid);
        row.findViewById(R.id.server_order_list_item_btn_topay).performClick();
        Intent pay = started(toPay, PayForOrderActivity.class);
        // The older list passes the id to payment as an int under oid and the amount under
        // receiptMoney, which must equal totalAmount within 0.001.
        assertEquals(Integer.parseInt(unpaid), pay.getIntExtra("oid", 0));
        assertEquals(total(unpaid), pay.getDoubleExtra("receiptMoney", 0), 0.001);
        row.findViewById(R.id.server_order_list_item_btn_cancle).performClick();
        // Cancel asks through a popup whose pop_show_btn_other button confirms, after which the
        // server holds state "3".
        AppRun.runUntil(() -> BookServiceTest.popup() != null && BookServiceTest.popup().isShowing(), 5000);
        BookServiceTest.popup().getContentView().findViewById(R.id.pop_show_btn_other).performClick();
        AppRun.runUntil(() -> "3".equals(state(unpaid)), 10000);
        assertEquals("3", state(unpaid));
        // The row leaves the to-pay tab only when the list reloads, so the test waits for that
        // before asserting it is gone.
        AppRun.runUntil(() -> !AppRun.texts(toPay).contains("订单号: S" + unpaid), 5000);
        assertEquals("取消服务订单成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(!AppRun.texts(toPay).contains("订单号: S" + unpaid));

        Activity toConfirm = open(list(4));
        row(toConfirm, "订单号: S" + done).findViewById(R.id.server_order_list_item_btn_sureget).performClick();
        // Confirming receipt puts the order in state "5".
        AppRun.runUntil(() -> "5".equals(state(done)), 10000);
        assertEquals("5", state(done));
        // it moves on to the to-evaluate tab, which offers its evaluation
        AppRun.runUntil(() -> inRow(toConfirm, "订单号: S" + done, R.id.server_order_list_item_btn_evaluate) != null, 10000);
        // showedToast looks at every toast shown, not only the latest, so a later toast cannot
        // hide this one.
        assertTrue(ShadowToast.showedToast("确认服务订单成功!"));
        assertTrue(inRow(toConfirm, "订单号: S" + done, R.id.server_order_list_item_btn_evaluate) != null);

        // evaluated from there, it is stored and the order is finished
        inRow(toConfirm, "订单号: S" + done, R.id.server_order_list_item_btn_evaluate).performClick();
        Activity eval = open(started(toConfirm, ServerEvaluateActivity.class));
        AppRun.runUntil(() -> AppRun.texts(eval).contains("水电维修"), 10000);
        type(eval, R.id.activity_publish_server_evaluate_et_content, "修得很快");
        // All three rating bars are set to 5 along with the text before the evaluation is
        // submitted.
        for (int id : new int[]{R.id.activity_publish_server_evaluate_rb_product_ratingbar,
                R.id.activity_publish_server_evaluate_rb_steward_ratingbar, R.id.activity_publish_server_evaluate_rb_consumption_ratingbar})
            ((RatingBar) eval.findViewById(id)).setRating(5);
        eval.findViewById(R.id.activity_publish_server_btn_ok).performClick();
        AppRun.runUntil(eval::isFinishing, 10000);
        // After evaluation the server holds state "1" and an evaluations row for the order with
        // the typed description.
        assertEquals("1", state(done));
        assertEquals("修得很快", StubServer.rows("evaluations", "orderServiceId", done).get(0).get("description").getAsString());
    }

    @Test
    public void aRefundOverTheOrderIsRefusedAndAClosedRefundLeavesTheOrderWaiting() throws Exception {
        AppRun.oldSignIn(PHONE, "abc123");
        String orderId = confirmOrder(StubServer.proposeSolution(PHONE, "s121", "专人陪诊半天", 90));
        StubServer.setPaid(orderId);
        // The apply screen is opened directly, with pid and gSum 90.0, rather than from the
        // detail.
        Activity apply = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ApplyServerRefundActivity.class)
                .putExtra("pid", orderId).putExtra("gSum", 90.0));
        type(apply, R.id.activity_apply_for_refund_tv_money, "120");
        type(apply, R.id.activity_apply_for_refund_et_account_style, "6222020000000002");
        type(apply, R.id.activity_apply_for_refund_et_account_name, "李四");
        apply.findViewById(R.id.activity_apply_for_refund_btn_ok).performClick();
        // 120 exceeds the order, so the toast names the order's totalAmount as a Java double; a
        // total of 90.0, for example, would read 退款金额不能超过订单金额90.0元.
        AppRun.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("退款金额不能超过"), 10000);
        assertEquals("退款金额不能超过订单金额" + total(orderId) + "元", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen open and stores no serviceRefunds row.
        assertTrue(!apply.isFinishing() && StubServer.rows("serviceRefunds", "orderServiceId", orderId).isEmpty());
        // Asking for exactly the total is accepted, and exactly one refund row is stored.
        type(apply, R.id.activity_apply_for_refund_tv_money, String.valueOf(total(orderId)));
        apply.findViewById(R.id.activity_apply_for_refund_btn_ok).performClick();
        AppRun.runUntil(apply::isFinishing, 10000);
        assertEquals(1, StubServer.rows("serviceRefunds", "orderServiceId", orderId).size());

        // The refund detail is also opened directly, with pid, isRefund "0" and gSum, and must
        // show the total with 元 and the account name.
        Activity refund = open(new Intent(RuntimeEnvironment.getApplication(), ServerRefundDetailActivity.class)
                .putExtra("pid", orderId).putExtra("isRefund", "0").putExtra("gSum", 90.0));
        AppRun.runUntil(() -> AppRun.texts(refund).contains(total(orderId) + "元"), 10000);
        assertTrue(AppRun.texts(refund).toString(), AppRun.texts(refund).contains("李四"));
        // Closing the refund through tv_colse_refund and the popup's pop_btn1 finishes the screen,
        // sets refundState back to "0" and leaves the order in state "6".
        refund.findViewById(R.id.activity_refund_detail_tv_colse_refund).performClick();
        AppRun.runUntil(() -> BookServiceTest.popup() != null && BookServiceTest.popup().isShowing(), 5000);
        BookServiceTest.popup().getContentView().findViewById(R.id.pop_btn1).performClick();
        AppRun.runUntil(refund::isFinishing, 10000);
        assertEquals("0", StubServer.serviceOrder(orderId).get("refundState").getAsString());
        assertEquals("6", state(orderId));
    }

    @Test
    public void olderPagesPayCancelDeleteAndWithdrawARefund() throws Exception {
        // This part runs under the newer sign-in with a phone of its own.
        AppRun.signIn("13900008021");
        String unpaid = confirmOrder(StubServer.proposeSolution("13900008021", "s311", "小学家教两小时", 150));
        Activity toPay = open(pages(2));
        // find compares a TextView's whole text, so the newer list must show exactly 小学家教 for this
        // order.
        View row = row(toPay, "小学家教");
        row.findViewById(R.id.server_order_list_item_btn_nowtopay).performClick();
        Intent pay = started(toPay, PayForOrderActivity.class);
        // Unlike the older list, payment here gets S plus the order id as a string under orderId,
        // and the amount under totalPrice.
        assertEquals("S" + unpaid, pay.getStringExtra("orderId"));
        assertEquals(total(unpaid), pay.getDoubleExtra("totalPrice", 0), 0.001);
        row.findViewById(R.id.server_order_list_item_rl).performClick();
        // Tapping the row itself opens the newer detail with OrderServiceId set to the order id.
        assertEquals(unpaid, started(toPay, ServerOrderDetailNewActivity.class).getStringExtra("OrderServiceId"));
        row.findViewById(R.id.server_order_list_item_tv_cancel).performClick();
        confirmPopup();
        // The toast and the row's removal are awaited in one condition because the list refresh
        // can come after the toast.
        AppRun.runUntil(() -> ShadowToast.showedToast("取消服务订单成功!") && !AppRun.texts(toPay).contains("小学家教"), 10000);
        assertEquals("3", state(unpaid));
        assertTrue(!AppRun.texts(toPay).contains("小学家教"));

        Activity all = open(pages(0));
        row(all, "小学家教").findViewById(R.id.server_order_list_item_btn_delete).performClick();
        confirmPopup();
        AppRun.runUntil(() -> ShadowToast.showedToast("删除服务订单成功!") && !AppRun.texts(all).contains("小学家教"), 10000);
        // Deleting removes the order from the server entirely, so serviceOrder returns null.
        assertTrue(StubServer.serviceOrder(unpaid) == null);
        assertTrue(!AppRun.texts(all).contains("小学家教"));

        // the refunding page (the last one) withdraws the refunds asked
        AppRun.oldSignIn(PHONE, "abc123");
        String paid = confirmOrder(StubServer.proposeSolution(PHONE, "s211", "机场接送", 120));
        StubServer.setPaid(paid);
        // This refund goes through the apply screen under the old session, without a gSum extra.
        Activity apply = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ApplyServerRefundActivity.class).putExtra("pid", paid));
        type(apply, R.id.activity_apply_for_refund_tv_money, "20");
        type(apply, R.id.activity_apply_for_refund_et_account_style, "6222020000000003");
        type(apply, R.id.activity_apply_for_refund_et_account_name, "王五");
        apply.findViewById(R.id.activity_apply_for_refund_btn_ok).performClick();
        AppRun.runUntil(apply::isFinishing, 10000);
        Activity refunding = open(pages(-1));
        // The withdrawal needs no popup: the tap alone sends it, and refundState returns to "0".
        row(refunding, "机场接送").findViewById(R.id.server_order_list_item_btn_cancelrefund).performClick();
        AppRun.runUntil(() -> ShadowToast.showedToast("取消服务退款成功!") && !AppRun.texts(refunding).contains("机场接送"), 10000);
        assertEquals("0", StubServer.serviceOrder(paid).get("refundState").getAsString());
        assertTrue(!AppRun.texts(refunding).contains("机场接送"));
    }

    @Test
    public void theAppointmentPageShownAgainAfterALoadMoreListsEachRequestOnce() throws Exception {
        String phone = "13900008022";
        AppRun.signIn(phone);
        // Twelve proposals are left unconfirmed; the counts below show they fill page 1's list.
        for (int i = 0; i < 12; i++) StubServer.proposeSolution(phone, "s411", "日常保洁三小时", 100);
        Activity a = open(pages(1));
        ViewPager pager = a.findViewById(R.id.activity_mine_server_orders_new_viewpager);
        // The list is found by searching the view of the pager's item 1 depth first.
        RecyclerView list = recycler(((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView());
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // the rows and the footer
        list.scrollBy(0, 100000); // the end of the list asks for page 2
        // 10 rows from the first page plus 2 from the second, with the footer, make 13.
        AppRun.runUntil(() -> list.getAdapter().getItemCount() == 12 + 1, 5000);
        assertEquals(12 + 1, list.getAdapter().getItemCount());

        // another tab, then this one again: it loads again, each request once
        pager.setCurrentItem(0, false);
        // Fixed waits follow each switch so that any reload on leaving or returning has time to
        // run.
        AppRun.runUntil(() -> false, 1000);
        pager.setCurrentItem(1, false);
        AppRun.runUntil(() -> false, 2500);
        // More than 13 items would mean a page was listed twice after returning to this tab.
        assertTrue(list.getAdapter().getItemCount() + " rows", list.getAdapter().getItemCount() <= 12 + 1);
    }

    @Test
    public void aRecycledRowStopsTheCountdownOfTheOrderItShowedBefore() throws Exception {
        // The adapter is bound by hand to a single holder with no activity, so reusing a row can
        // be replayed exactly.
        NewServerOrdersListAdapter adapter = new NewServerOrdersListAdapter(RuntimeEnvironment.getApplication());
        ServiceOrderListModel.DataBean toPay = new ServiceOrderListModel.DataBean(), done = new ServiceOrderListModel.DataBean();
        toPay.setBillState("1");
        // billState "1" with a pay deadline one hour (3600000 ms) ahead, formatted as yyyy-MM-dd
        // HH:mm:ss in the default time zone, must start a countdown in the price text.
        toPay.setPayEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000)));
        done.setBillState("3");
        // dataList is filled directly, and onBindViewHolder reads the bound position from it.
        adapter.dataList.add(toPay);
        adapter.dataList.add(done);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        NewServerOrdersListAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        TextView priceText = holder.itemView.findViewById(R.id.include_server_orders_new_list_item_tv_product_price_text);
        adapter.onBindViewHolder(holder, 0);
        AppRun.runUntil(() -> false, 1500);
        assertTrue(priceText.getText().toString().contains("内确认方案并支付"));

        // the row scrolled away is reused for the done order: the countdown of the first one stops
        adapter.onBindViewHolder(holder, 1);
        // The longer wait gives any countdown still tied to the holder time to write, and the
        // empty text shows that none did.
        AppRun.runUntil(() -> false, 2500);
        assertEquals("", priceText.getText().toString());
    }

    /**
     * Intent for the newer pages screen; setIndex picks the page, and -1 is passed as well.
     */
    private static Intent pages(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), MineAllServerOrdersNewActivity.class).putExtra("setIndex", index);
    }

    /**
     * Waits up to 5 s for the latest popup to show, then confirms through pop_show_btn_other, the
     * button both cancel and delete use.
     */
    private static void confirmPopup() throws Exception {
        AppRun.runUntil(() -> BookServiceTest.popup() != null && BookServiceTest.popup().isShowing(), 5000);
        BookServiceTest.popup().getContentView().findViewById(R.id.pop_show_btn_other).performClick();
    }

    /** What the order costs after its coupon, as the stand-in holds it. */
    private static double total(String orderId) {
        return StubServer.serviceOrder(orderId).get("totalAmount").getAsDouble();
    }

    /**
     * Intent for the older list screen opened on the given tab, through the same setIndex extra as
     * pages.
     */
    private static Intent list(int tab) {
        return new Intent(RuntimeEnvironment.getApplication(), MineAllServerOrdersActivity.class).putExtra("setIndex", tab);
    }

    /** The screen an intent names, shown (lists lay out their rows). */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        AppRun.newTap();
        // The class comes from the intent's component, so the intent must name an activity
        // explicitly. visible() attaches the window so lists lay out their rows, and the 1.5 s
        // wait lets the first load arrive.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().visible().get();
        AppRun.runUntil(() -> false, 1500);
        return a;
    }

    /**
     * The view must be an EditText, or the cast throws.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The list row (the item holding server_order_list_item_rl) that shows a text. */
    static View row(Activity a, String text) throws Exception {
        // A one-element array lets the lambda keep the match, since locals a lambda captures must
        // be effectively final.
        View[] found = new View[1];
        AppRun.runUntil(() -> (found[0] = find(a.getWindow().getDecorView(), text)) != null, 10000);
        // On failure the message lists every text the screen showed.
        assertTrue("no row shows " + text + ": " + AppRun.texts(a), found[0] != null);
        // findViewById also checks the view itself, so the climb stops at the first ancestor that
        // is or contains server_order_list_item_rl.
        View r = found[0];
        while (r.findViewById(R.id.server_order_list_item_rl) == null) r = (View) r.getParent();
        return r;
    }

    /** A shown view of the row that shows a text, or null. */
    private static View inRow(Activity a, String text, int id) {
        // Unlike row this does not wait: it returns null while the text or the wanted view is not
        // shown, so callers can poll it.
        View r = find(a.getWindow().getDecorView(), text);
        while (r != null && r.findViewById(R.id.server_order_list_item_rl) == null) r = (View) r.getParent();
        return r == null || !r.findViewById(id).isShown() ? null : r.findViewById(id);
    }

    /**
     * Depth first, the view itself before its children, returning the first RecyclerView in child
     * order, or null.
     */
    public static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    private static View find(View v, String text) {
        // Only shown TextViews whose full text equals the given one match, including buttons since
        // Button extends TextView, and the first match in depth-first order wins.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
