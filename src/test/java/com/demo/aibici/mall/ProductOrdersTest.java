/*
 * Tests product orders after they are placed, under Robolectric against the StubServer. Orders are
 * created over HTTP with the user's token through MallTest.call, and StubServer moves them between
 * states (paid, shipped). The orders screen, the evaluation, refund and express screens, and
 * popups are then driven as a user would. pageView reaches each tab's fragment view through
 * ProductOrderPagerAdapter, and page collects the visible texts of that view. Tab indexes used
 * here: 0 all, 1 to pay, 2 to send, 3 to get, 4 to evaluate, 5 refund. Order ids travel bare to
 * ship and the detail call, and with a "P" prefix to setPaid and on screen.
 */
package com.demo.aibici.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.orders.MyAllProductOrdersActivity;
import com.demo.aibici.activity.refund.ApplyProductRefundActivity;
import com.demo.aibici.activity.refund.ProductRefundActivity;
import com.demo.aibici.adapter.ProductOrderPagerAdapter;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.serviceorders.OlderServiceOrdersTest;
import com.demo.aibici.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Product orders after they were placed: the state tabs, receipt, evaluation, express, cancel, delete
 *  and refund. Phones 1390009110x (and the seed user for the older refund screens). */
@RunWith(RobolectricTestRunner.class)
public class ProductOrdersTest {

    /**
     * Runs once for the class; the server and every user's orders persist across the tests.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Renews the tap state before each test, so the first tap on any screen registers.
     */
    @Before
    public void armClicks() throws Exception {
        AppRun.newTap();
    }

    /** Places an order of one product as the signed-in user; returns its orderId. */
    static String order(String token, String productId) throws Exception {
        // The body is a JSON order of one unit of the product; call still labels it as a form, and
        // the server's reply is returned unparsed.
        String r = MallTest.call("POST", "Api/Order/Create", token, "{\"Pro\":[{\"ProductId\":\"" + productId + "\",\"Qty\":1}]}");
        // Extracts the digits of "orderid" from the reply, for example "12"; if the reply has no
        // such field, replaceAll leaves it unchanged and that whole text is returned.
        return r.replaceAll(".*\"orderid\":\"(\\d+)\".*", "$1");
    }

    /** From the mall's orders button: each state tab lists that state's orders; a received order is
     *  evaluated (an unfilled form refused with its message) and then done. */
    @Test
    public void ordersListedByStateFromTheMall() throws Exception {
        // Adds a default address, then creates three orders, one per state: p2 stays unpaid, p1 is
        // paid (to send), and p3 is paid and shipped (to get).
        Activity login = MallTest.signIn("13900091101");
        String token = AppRun.token(login);
        MallTest.call("POST", "Api/User/AddAddress", token,
                "receivername=Li&mobile=13900091101&province=110000&city=110100&area=110105&address=Road+1&isdefault=1");
        String unpaid = order(token, "p2"), toSend = order(token, "p1"), toGet = order(token, "p3");
        StubServer.setPaid("P" + toSend);
        StubServer.setPaid("P" + toGet);
        StubServer.ship(toGet);

        Activity mall = Robolectric.buildActivity(MainShoppingMallNewActivity.class).setup().get();
        // With the new sign-in, the mall's left button starts the orders screen, which is then
        // opened from the recorded intent.
        assertTrue(AppRun.tap(mall.findViewById(R.id.activity_shopping_mall_new_rl_left)));
        Activity mine = AppRun.open(shadowOf(mall).getNextStartedActivity());
        MallTest.idle(1500);
        // The to-get entry opens the all-orders pager; the assertion below checks that it starts
        // on tab 3.
        mine.findViewById(R.id.activity_server_and_product_orders_rl_check_product_orders_waitget).performClick();
        Activity orders = AppRun.open(shadowOf(mine).getNextStartedActivity());
        ViewPager pager = orders.findViewById(R.id.activity_all_orders_vpager);
        // Waits until both tabs 3 and 2 have loaded, since each tab fetches its own list.
        AppRun.runUntil(() -> page(pager, 3).containsAll(Arrays.asList("订单号: P" + toGet, "纯棉四件套", "确认收货")) && page(pager, 2).contains("订单号: P" + toSend), 5000);
        assertEquals(3, pager.getCurrentItem());
        // The p3 order costs 299 with freight 0; the receipt button shows only on the to-get tab.
        assertTrue(page(pager, 3).containsAll(Arrays.asList("待收货", "纯棉四件套", "共 1 件商品 运费 ¥0.00元 合计:", "¥299.00", "确认收货")));
        assertTrue(page(pager, 2).contains("订单号: P" + toSend) && !page(pager, 2).contains("订单号: P" + toGet));
        // Selecting tab 1 loads the unpaid p2 order at 98 with its pay button.
        pager.setCurrentItem(1);
        AppRun.runUntil(() -> page(pager, 1).containsAll(Arrays.asList("订单号: P" + unpaid, "去支付")), 5000);
        assertTrue(page(pager, 1).containsAll(Arrays.asList("待付款", "¥98.00", "去支付")));

        // receipt from the list of all (the newest order, first): it moves on to the evaluation tab
        pager.setCurrentItem(0);
        AppRun.runUntil(() -> page(pager, 0).contains("订单号: P" + toGet), 5000);
        // findViewById returns the first receipt button on the page, which belongs to the newest
        // order, toGet.
        pageView(pager, 0).findViewById(R.id.allorder_list_item_btn_sureget).performClick();
        pager.setCurrentItem(4);
        // The received order must both leave tab 3 and appear on tab 4 before the test goes on.
        AppRun.runUntil(() -> page(pager, 4).contains("订单号: P" + toGet) && !page(pager, 3).contains("订单号: P" + toGet), 5000);
        assertTrue(!page(pager, 3).contains("订单号: P" + toGet) && page(pager, 4).contains("待评价"));

        // evaluation: not filled in is refused with its message; filled in, the order is done
        pageView(pager, 4).findViewById(R.id.allorder_list_item_btn_evaluate).performClick();
        // The evaluation screen receives the bare order id, without the "P".
        Intent toEvaluate = shadowOf(orders).getNextStartedActivity();
        assertEquals(toGet, toEvaluate.getStringExtra("productOrderId"));
        Activity evaluate = AppRun.open(toEvaluate);
        AppRun.runUntil(() -> AppRun.texts(evaluate).contains("纯棉四件套"), 5000);
        // Submitting before anything is filled is refused by a toast, and the screen stays open.
        evaluate.findViewById(R.id.activity_product_orders_btn_ok).performClick();
        assertEquals("亲,您还有未填写的评价信息哦!", ShadowToast.getTextOfLatestToast());
        // Inside the first item's row, child 1 is its rating bar and child 2 its text; the two
        // overall rating bars are filled as well.
        ViewGroup row = (ViewGroup) ((ViewGroup) evaluate.findViewById(R.id.activity_product_orders_lv)).getChildAt(0);
        ((RatingBar) row.getChildAt(1)).setRating(5);
        ((EditText) row.getChildAt(2)).setText("Soft and warm");
        ((RatingBar) evaluate.findViewById(R.id.include_product_evaluate_rb_steward_ratingbar)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.include_product_evaluate_rb_consumption_ratingbar)).setRating(5);
        evaluate.findViewById(R.id.activity_product_orders_btn_ok).performClick();
        // The screen finishes only on a successful submit; the server then reports BillState 5 for
        // the order.
        AppRun.runUntil(evaluate::isFinishing, 5000);
        assertEquals("亲,感谢您的评价!", ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(0);
        AppRun.runUntil(() -> page(pager, 0).contains("已完成"), 5000);
        assertTrue(MallTest.call0(token, toGet).contains("\"BillState\":5"));
    }

    /** Buy now: the express popup offers the stand-in's postage (a fee below the free-from total);
     *  the unpaid order is cancelled from the to-pay tab, then deleted from the list of all. */
    @Test
    public void buyNowWithExpressThenCancelAndDelete() throws Exception {
        Activity login = MallTest.signIn("13900091102");
        String token = AppRun.token(login);
        MallTest.call("POST", "Api/User/AddAddress", token,
                "receivername=Zhao&mobile=13900091102&province=110000&city=110100&area=110105&address=Road+2&isdefault=1");
        Activity det = AppRun.open(new Intent(login, GoodsDetailsActivity.class).putExtra("productId", "p2"));
        MallTest.idle(1500);
        // Buy now opens the count popup; its confirm button, at the default count of 1, starts the
        // confirmation screen.
        det.findViewById(R.id.activity_goods_detail_btn_buynow).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.choose_goodcount_item_btn_getincart).performClick();
        Activity sure = AppRun.open(shadowOf(det).getNextStartedActivity());
        AppRun.runUntil(() -> AppRun.texts(sure).contains("¥98.00"), 5000);
        // The send-way row opens the express popup. populateItems makes Robolectric create the
        // ListView's rows, so its single row can be clicked.
        sure.findViewById(R.id.activity_sureorder_rl_sendway).performClick();
        ListView express = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_layout_select_list);
        shadowOf(express).populateItems();
        assertEquals(1, express.getChildCount());
        express.getChildAt(0).performClick();
        // The express line now shows the fee of 10, while the total line still shows the product's
        // 98.
        assertTrue(AppRun.texts(sure).containsAll(Arrays.asList("快递  ¥10.00", "共 1 件,总金额", "¥98.00")));
        sure.findViewById(R.id.activity_sureorder_btn_sure).performClick();
        AppRun.runUntil(() -> shadowOf(sure).peekNextStartedActivity() != null, 5000);
        // The payment screen gets the id with its "P" prefix; substring(1) strips it for the
        // detail call and the list checks.
        String id = shadowOf(sure).getNextStartedActivity().getStringExtra("orderId").substring(1);

        // setIndex 1 opens the pager on the to-pay tab.
        Activity orders = AppRun.open(new Intent(login, MyAllProductOrdersActivity.class).putExtra("setIndex", 1));
        ViewPager pager = orders.findViewById(R.id.activity_all_orders_vpager);
        AppRun.runUntil(() -> page(pager, 1).contains("订单号: P" + id), 5000);
        // Cancel asks in a popup; pop_show_btn_other confirms it, and the server then holds
        // BillState -10 for the order.
        pageView(pager, 1).findViewById(R.id.product_order_list_item_tv_cancel).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您真的要取消订单吗？", ((TextView) pop.findViewById(R.id.pop_show_tv_content)).getText().toString());
        pop.findViewById(R.id.pop_show_btn_other).performClick();
        AppRun.runUntil(() -> !page(pager, 1).contains("订单号: P" + id), 5000);
        assertTrue(MallTest.call0(token, id).contains("\"BillState\":-10"));

        pager.setCurrentItem(0);
        // The cancelled order shows on the all tab. Delete asks in the same kind of popup, and
        // afterwards the server lists no orders at all for the user.
        AppRun.runUntil(() -> page(pager, 0).contains("已取消"), 5000);
        pageView(pager, 0).findViewById(R.id.allorder_list_item_btn_delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_show_btn_other).performClick();
        AppRun.runUntil(() -> !page(pager, 0).contains("订单号: P" + id), 5000);
        assertTrue(MallTest.call("GET", "Api/Order/GetMyProductOrder?BillState=0&Page=1&Rows=10", token, null).contains("\"total\":0"));
    }

    /** The to-pay tab paged on to its second page, then another tab and this one again: each order once. */
    @Test
    public void theToPayTabShownAgainAfterALoadMoreListsEachOrderOnce() throws Exception {
        Activity login = MallTest.signIn("13900091103");
        String token = AppRun.token(login);
        MallTest.call("POST", "Api/User/AddAddress", token,
                "receivername=Qian&mobile=13900091103&province=110000&city=110100&area=110105&address=Road+3&isdefault=1");
        // Twelve unpaid orders make two pages of 10 and 2.
        for (int i = 0; i < 12; i++) order(token, "p2");
        Intent toOrders = new Intent(login, MyAllProductOrdersActivity.class).putExtra("setIndex", 1);
        // visible() attaches the window, so the list lays out and scrollBy can reach its end.
        Activity orders = Robolectric.buildActivity(MyAllProductOrdersActivity.class, toOrders).setup().visible().get();
        ViewPager pager = orders.findViewById(R.id.activity_all_orders_vpager);
        // The tab's RecyclerView, taken from its page view.
        RecyclerView list = OlderServiceOrdersTest.recycler(pageView(pager, 1));
        // The adapter counts a footer besides the rows: 10 + 1 for the first page, then 12 + 1
        // once page 2 arrives.
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 10 + 1, 5000)); // the rows and the footer
        list.scrollBy(0, 100000); // the end of the list asks for page 2
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == 12 + 1, 5000));

        // Switching to tab 0 and back without animation, with idle time after each switch, lets
        // the to-pay tab reload.
        pager.setCurrentItem(0, false);
        AppRun.runUntil(() -> false, 1000);
        pager.setCurrentItem(1, false);
        AppRun.runUntil(() -> false, 2500);
        // More than 13 items would mean some orders are listed twice after the reload; the message
        // reports the count found.
        assertTrue(list.getAdapter().getItemCount() + " rows", list.getAdapter().getItemCount() <= 12 + 1);
    }

    /** A refund of a paid order's lines (the older screens, with the older sign-in): an empty amount
     *  is refused; the order asked back moves to the refund list, where its other line is asked back
     *  too and each line shows its refund's state; a line opens its record; the refund tab lists it. */
    @Test
    public void refundOfAPaidOrderLine() throws Exception {
        // The seed user signs in on the new screen to get a token for the HTTP calls.
        String token = AppRun.token(MallTest.signIn("13800000001"));
        // One order with two lines, p1 and p3; setPaid makes its lines refundable.
        String id = MallTest.call("POST", "Api/Order/Create", token, "{\"Pro\":[{\"ProductId\":\"p1\",\"Qty\":1},{\"ProductId\":\"p3\",\"Qty\":1}]}")
                .replaceAll(".*\"orderid\":\"(\\d+)\".*", "$1"); // to the seed's default address
        StubServer.setPaid("P" + id);
        // The lazy match takes the first OrderEntryId in the detail, p1's line.
        String line = MallTest.call0(token, id).replaceAll(".*?\"OrderEntryId\":\"(\\d+)\".*", "$1"); // p1's
        // The older refund screens need the older sign-in with a password.
        AppRun.oldSignIn("13800000001", "abc123");

        // The form takes the line id as an int and the line's amount, 168, as gSum.
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), ApplyProductRefundActivity.class)
                .putExtra("pid", Integer.parseInt(line)).putExtra("gSum", 168.0);
        Activity form = AppRun.open(apply);
        // Submitting with no amount is refused by a toast, and the form stays open.
        form.findViewById(R.id.activity_apply_for_refund_btn_ok).performClick();
        assertEquals("亲,退款金额不能为空哦!", ShadowToast.getTextOfLatestToast());
        refund(form, "168", "Wrong size");
        assertEquals("申请退款成功,请等待财务反馈!", ShadowToast.getTextOfLatestToast());

        // The refund list shows the order: p1's line is under review, while p3's line at 299 still
        // offers a refund button.
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProductRefundActivity.class));
        AppRun.runUntil(() -> AppRun.texts(list).contains("申请退款"), 5000);
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("订单号: P" + id, "退款审核中", "纯棉四件套", "¥299.00")));
        // The refund button passes p3's amount, 299, on to the form.
        button(list, "申请退款").performClick();
        Intent toApply = shadowOf(list).getNextStartedActivity();
        assertEquals(299.0, toApply.getDoubleExtra("gSum", 0), 0.001);
        Activity form2 = AppRun.open(toApply);
        refund(form2, "299", "Too big");
        // The form's result code is delivered with no data, and the list reloads; the refund
        // button disappears and both lines show as under review.
        shadowOf(list).receiveResult(toApply, shadowOf(form2).getResultCode(), null);
        AppRun.runUntil(() -> !AppRun.texts(list).contains("申请退款"), 5000);
        assertEquals(2, Collections.frequency(AppRun.texts(list), "退款审核中"));

        // The first under-review view opens the record for p1's line, found by its line id.
        button(list, "退款审核中").performClick();
        Intent toRecord = shadowOf(list).getNextStartedActivity();
        assertEquals(Integer.parseInt(line), toRecord.getIntExtra("pid", 0));
        Activity record = AppRun.open(toRecord);
        AppRun.runUntil(() -> AppRun.texts(record).contains("168元"), 5000);
        assertTrue(AppRun.texts(record).containsAll(Arrays.asList("客户 - 张三  发起了退款申请", "Zhang San", "Wrong size")));
        // setIndex -1 opens the orders pager; the refunded order is listed on tab 5.
        Activity orders = AppRun.open(new Intent(record, MyAllProductOrdersActivity.class).putExtra("setIndex", -1));
        ViewPager pager = orders.findViewById(R.id.activity_all_orders_vpager);
        assertTrue(AppRun.runUntil(() -> page(pager, 5).contains("订单号: P" + id), 5000));
    }

    /**
     * Fills the refund form with the caller's amount and remark and fixed account details,
     * submits, and waits for the form to finish, which it does only on success.
     */
    private static void refund(Activity form, String money, String remark) throws Exception {
        ((EditText) form.findViewById(R.id.activity_apply_for_refund_tv_money)).setText(money);
        ((EditText) form.findViewById(R.id.activity_apply_for_refund_et_account_style)).setText("6222000011112222");
        ((EditText) form.findViewById(R.id.activity_apply_for_refund_et_account_name)).setText("Zhang San");
        ((EditText) form.findViewById(R.id.activity_apply_for_refund_et_remark_info)).setText(remark);
        assertTrue(AppRun.tap(form.findViewById(R.id.activity_apply_for_refund_btn_ok))); // below the fields: scrolled to
        AppRun.runUntil(form::isFinishing, 5000);
    }

    /** The first shown view with that text. */
    private static View button(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case; the first
        // match in traversal order is returned, and get(0) throws IndexOutOfBoundsException when
        // nothing matches.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static View pageView(ViewPager pager, int i) {
        // getView is null until the fragment's view is created, which happens only after its tab
        // is laid out.
        return ((ProductOrderPagerAdapter) pager.getAdapter()).fragments.get(i).getView();
    }

    /** The texts that one tab's page shows. */
    static List<String> page(ViewPager pager, int i) {
        List<String> out = new ArrayList<>();
        View v = pageView(pager, i);
        // An unbuilt page yields an empty list, so runUntil conditions keep waiting instead of
        // failing.
        if (v != null) collect(v, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with its whole subtree; for example, a
        // hidden receipt button's text is not collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Adds each non-blank text, trimmed, in depth-first order; the same text can appear more
        // than once, which lets Collections.frequency count rows.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0)
            out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
