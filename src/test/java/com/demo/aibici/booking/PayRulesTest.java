/*
 * Checks the rules behind the pay screen opened by BookServiceTest.openPay and behind the order
 * confirm screen, all against StubServer. The cases are a wrong then a right pay password, no pay
 * way chosen, the Alipay way, and a coupon taken off the total. The tests share the server that
 * server() starts once, and they borrow the popup, click, started and submit helpers from
 * BookServiceTest. Each test signs in its own phone number so wallet and password state stay
 * apart.
 */
package com.demo.aibici.booking;

import static com.demo.aibici.booking.BookServiceTest.click;
import static com.demo.aibici.booking.BookServiceTest.confirmOrder;
import static com.demo.aibici.booking.BookServiceTest.openPay;
import static com.demo.aibici.booking.BookServiceTest.popup;
import static com.demo.aibici.booking.BookServiceTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.activity.payfororder.NewServiceConformOrderActivity;
import com.demo.aibici.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the order and pay screens rest on: the pay password, the pay ways, the coupon in the price. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    private static String orderFor(String phone, double price) throws Exception {
        // Every order here is service s411 proposed at the given price and then confirmed; the
        // confirmed order's id is returned.
        return confirmOrder(StubServer.proposeSolution(phone, "s411", "日常保洁", price));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndCountedTheRightOneThenPays() throws Exception {
        String phone = "13900007011";
        String token = AppRun.token(AppRun.signIn(phone));
        BookServiceTest.setPayPassword(phone, token, "135790");
        BookServiceTest.recharge(token, 100);
        String orderId = orderFor(phone, 60);
        Activity pay = openPay(orderId);
        // remaind_pay_lay picks the wallet way, and pay_finish_btn then asks for the pay password.
        click(pay, R.id.remaind_pay_lay);
        click(pay, R.id.pay_finish_btn);
        // The popup current right after typing is kept, so the wait below can tell a newly shown
        // password popup from this one.
        PopupWindow first = typed("111111");
        // refused: the server counts the try, the order stays unpaid and the app asks again
        AppRun.runUntil(() -> popup() != first && popup() != null && popup().isShowing(), 10000);
        assertEquals(1, StubServer.user(phone).get("payPwdTries").getAsInt());
        assertEquals("0", StubServer.serviceOrder(orderId).get("billState").getAsString());
        assertEquals(100.0, StubServer.user(phone).get("balance").getAsDouble(), 0.001);

        typed("135790");
        // The right password pays the order: billState turns 6, the try count resets to 0 and 100
        // - 60 leaves 40.
        AppRun.runUntil(() -> "6".equals(StubServer.serviceOrder(orderId).get("billState").getAsString()), 10000);
        assertEquals("6", StubServer.serviceOrder(orderId).get("billState").getAsString());
        assertEquals(0, StubServer.user(phone).get("payPwdTries").getAsInt());
        assertEquals(40.0, StubServer.user(phone).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void noPayWayChosenIsToldAndFirstTimeUserIsSentToSetPayPassword() throws Exception {
        String phone = "13900007012";
        AppRun.signIn(phone);
        String orderId = orderFor(phone, 50);
        Activity pay = openPay(orderId);
        // Confirming with no way chosen only shows a toast, and the screen stays open.
        click(pay, R.id.pay_finish_btn);
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.remaind_pay_lay);
        click(pay, R.id.pay_finish_btn);
        // This user never set a password, so the wallet way plus confirm starts
        // SetPayPasswordActivity with PASSWORD_TYPE 1 and leaves the order unpaid.
        Intent set = started(pay, SetPayPasswordActivity.class);
        assertEquals(1, set.getIntExtra("PASSWORD_TYPE", 0));
        assertEquals("0", StubServer.serviceOrder(orderId).get("billState").getAsString());
    }

    @Test
    public void alipayStandInAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        String phone = "13900007013";
        AppRun.signIn(phone);
        String orderId = orderFor(phone, 70);
        Activity pay = openPay(orderId);
        click(pay, R.id.ali_pay_lay);
        click(pay, R.id.pay_finish_btn);
        // The Alipay way ends in a cancel toast here, and billState stays 0.
        AppRun.runUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", StubServer.serviceOrder(orderId).get("billState").getAsString());
    }

    @Test
    public void bestCouponComesOffTheFinalPriceOnlyFromItsLimitUp() throws Exception {
        String phone = "13900007014";
        AppRun.signIn(phone);
        // A coupon worth 20 that applies from a total of 100; its id is checked later on the
        // submitted order.
        String couponId = StubServer.giveCoupon(phone, "满100减20", 20, 100);

        // At a price of 80 the coupon does not apply: the total stays ￥80.00 and the discount text
        // is empty.
        Activity below = confirmScreen(StubServer.proposeSolution(phone, "s411", "日常保洁", 80), "￥80.00");
        assertEquals("", ((TextView) below.findViewById(R.id.aleardy_discount_money_txt)).getText().toString());

        String[] ids = StubServer.proposeSolution(phone, "s411", "深度保洁", 150);
        // At a price of 150 the coupon applies: 150 - 20 = 130, and the discount line shows the 20
        // taken off.
        Activity above = confirmScreen(ids, "￥130.00");
        assertEquals("已优惠¥20.00", ((TextView) above.findViewById(R.id.aleardy_discount_money_txt)).getText().toString());

        // Submitting the confirm screen creates the order with the discounted total and the
        // coupon's id.
        JsonObject order = StubServer.serviceOrder(BookServiceTest.submit(above));
        assertEquals(130.0, order.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(couponId, order.get("userCouponId").getAsString());
    }

    /** The order screen as the solution page opens it, once it shows the expected total. */
    private static Activity confirmScreen(String[] ids, String total) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewServiceConformOrderActivity.class);
        intent.putExtra("requirementId", ids[0]);
        intent.putExtra("solutionId", ids[1]);
        Activity confirm = AppRun.open(intent);
        TextView shown = confirm.findViewById(R.id.all_total_acount);
        // Waits until the total text matches, then runs one more second so that any later reply
        // which could change the total has landed before the final check.
        AppRun.runUntil(() -> shown.getText().toString().equals(total), 10000);
        AppRun.runUntil(() -> false, 1000);
        assertEquals(total, shown.getText().toString());
        return confirm;
    }

    /**
     * Returns the popup current after typing, which the caller compares against the next one to
     * show.
     */
    private static PopupWindow typed(String pwd) throws Exception {
        BookServiceTest.typePayPassword(pwd);
        return popup();
    }
}
