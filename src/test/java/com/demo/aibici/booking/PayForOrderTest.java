/*
 * Drives PayForOrderActivity under Robolectric against StubServer, which the @BeforeClass hook
 * starts once for the whole class. Each test first signs a user in and prepares the wallet through
 * BookServiceTest helpers. It then confirms an order from a proposed solution, opens the pay
 * screen with openPay, and taps through either the balance way or the WeChat way. Results are
 * checked on both sides: on screen through texts and started intents, and on the server through
 * the order's billState and the user's balance and payPwdTries as StubServer records them.
 */
package com.demo.aibici.booking;

import static com.demo.aibici.booking.BookServiceTest.confirmOrder;
import static com.demo.aibici.booking.BookServiceTest.inDialog;
import static com.demo.aibici.booking.BookServiceTest.popup;
import static com.demo.aibici.booking.BookServiceTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.activity.orders.MineAllServerOrdersNewActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The older pay screen (PayForOrderActivity) as the waiting-for-payment orders page opens it, and its success screen. */
@RunWith(RobolectricTestRunner.class)
public class PayForOrderTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test; every test relies on this server for sign-in, orders and
        // wallet state.
        AppRun.startServer();
    }

    @Test
    public void payServiceOrderFromWalletThenSuccessScreenLeadsToServiceOrders() throws Exception {
        // A phone number used only by this test, so its balance and pay password start from
        // nothing.
        String phone = "13900007021";
        String token = AppRun.token(AppRun.signIn(phone));
        // The password has to exist before paying from the balance; the 300 top-up covers the 120
        // order and leaves the 180 checked below.
        BookServiceTest.setPayPassword(phone, token, "246810");
        BookServiceTest.recharge(token, 300);
        String orderId = confirmOrder(StubServer.proposeSolution(phone, "s411", "日常保洁三小时", 120));
        // The order's code is what the success screen shows, so it is read before paying to
        // compare later.
        String code = StubServer.serviceOrder(orderId).get("code").getAsString();

        Activity pay = openPay(orderId);
        assertTrue(AppRun.texts(pay).containsAll(Arrays.asList("支付订单", "余额支付", "微信支付", "¥120.00")));
        // Tapping the balance item opens its popup asynchronously, hence the wait for it to show.
        assertTrue(AppRun.tap(wayItem(pay, R.id.activity_payfor_order_inculde_balance)));
        AppRun.runUntil(() -> popup() != null && popup().isShowing(), 10000);
        popup().getContentView().findViewById(R.id.pop_payfor_btn_suremoney).performClick(); // the whole sum, from the wallet
        // With the whole 120 taken from the wallet, the sum still left to pay shows as ¥0.00.
        assertEquals("¥0.00", text(pay, R.id.activity_payfor_order_tv_sum));
        assertTrue(AppRun.tap(pay.findViewById(R.id.activity_payfor_order_btn_sure)));
        // Typing the right password makes the screen start WXPayEntryActivity, which serves here
        // as the success page.
        BookServiceTest.typePayPassword("246810");
        Intent next = started(pay, WXPayEntryActivity.class);

        // billState 6 is what the server records for the paid order, and 300 - 120 leaves 180 in
        // the wallet.
        assertEquals("6", StubServer.serviceOrder(orderId).get("billState").getAsString());
        assertEquals(180.0, StubServer.user(phone).get("balance").getAsDouble(), 0.001);
        Activity success = AppRun.open(next);
        assertTrue(AppRun.texts(success).containsAll(Arrays.asList("支付成功", code, "¥120.00", "完成")));
        // The right-hand title item leads to the service orders list, opened on index 3.
        assertTrue(AppRun.tap(success.findViewById(R.id.include_title_item_tv_right)));
        assertEquals(3, started(success, MineAllServerOrdersNewActivity.class).getIntExtra("setIndex", 0));
    }

    @Test
    public void noPayPasswordSendsToSetOneAndAWrongOneIsToldWithTheServersCount() throws Exception {
        String phone = "13900007022";
        String token = AppRun.token(AppRun.signIn(phone));
        // No pay password is set for this user, so choosing the balance way brings up the not-set
        // popup instead of the amount popup.
        BookServiceTest.recharge(token, 100);
        String orderId = confirmOrder(StubServer.proposeSolution(phone, "s411", "日常保洁", 60));
        Activity pay = openPay(orderId);
        assertTrue(AppRun.tap(wayItem(pay, R.id.activity_payfor_order_inculde_balance)));
        AppRun.runUntil(() -> popup() != null && popup().isShowing(), 10000);
        assertEquals("您尚未设置支付密码", ((TextView) popup().getContentView().findViewById(R.id.pop_show_tv_title)).getText().toString());
        // The popup's cancel button is the one that starts SetPayPasswordActivity, with
        // PASSWORD_TYPE 1.
        popup().getContentView().findViewById(R.id.pop_show_btn_cancle).performClick();
        assertEquals(1, started(pay, SetPayPasswordActivity.class).getIntExtra("PASSWORD_TYPE", 0));

        BookServiceTest.setPayPassword(phone, token, "135790");
        // A fresh pay screen is opened after the password is set, so it loads the wallet state
        // again.
        pay = openPay(orderId);
        assertTrue(AppRun.tap(wayItem(pay, R.id.activity_payfor_order_inculde_balance)));
        AppRun.runUntil(() -> popup() != null && popup().isShowing(), 10000);
        popup().getContentView().findViewById(R.id.pop_payfor_btn_suremoney).performClick();
        assertTrue(AppRun.tap(pay.findViewById(R.id.activity_payfor_order_btn_sure)));
        // A wrong password: the dialog's remaining count of 4 goes with the single try the server
        // records.
        BookServiceTest.typePayPassword("111111");
        AppRun.runUntil(() -> inDialog("密码输入错误您还有4次机会") != null, 10000);
        assertTrue(inDialog("密码输入错误您还有4次机会") != null);
        assertEquals(1, StubServer.user(phone).get("payPwdTries").getAsInt());
        // Nothing is charged: the order stays at billState 0 and the balance stays at 100.
        assertEquals("0", StubServer.serviceOrder(orderId).get("billState").getAsString());
        assertEquals(100.0, StubServer.user(phone).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void weChatPayAsksTheServerForThePrepayAndTheOrderStaysUnpaid() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123"); // WxPayHelper posts with the older session (uid, key)
        String orderId = confirmOrder(StubServer.proposeSolution("13800000001", "s411", "日常保洁", 90));
        // Counts the recharge rows of customer 1001 before paying, so the last check can show the
        // prepay request added none.
        int recharges = StubServer.rows("recharges", "customerId", "1001").size();
        Activity pay = openPay(orderId);
        assertTrue(AppRun.tap(wayItem(pay, R.id.activity_payfor_order_inculde_weixin)));
        assertTrue(AppRun.tap(pay.findViewById(R.id.activity_payfor_order_btn_sure)));
        // the server stand-in answered the order's prepay; WeChat, not on this device, takes no pay request
        AppRun.runUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The order stays unpaid after the failed hand-off.
        assertEquals("0", StubServer.serviceOrder(orderId).get("billState").getAsString());
        assertEquals(recharges, StubServer.rows("recharges", "customerId", "1001").size()); // no trade of its own for the prepay
    }

    /** Opens the pay screen with the extras that the waiting-for-payment page (NewPayServerOrdersFragment) passes. */
    private static Activity openPay(String orderId) throws Exception {
        // Reads the order back from the server so the extras carry its code and totalAmount, as
        // the waiting-for-payment page passes them.
        JsonObject order = StubServer.serviceOrder(orderId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayForOrderActivity.class);
        // tradeType 5 and setIndex 2 are the values that page passes; the tests rely on nothing
        // more about them.
        intent.putExtra("tradeType", 5);
        // The orderId extra carries the order's code, not its id.
        intent.putExtra("orderId", order.get("code").getAsString());
        intent.putExtra("totalPrice", order.get("totalAmount").getAsDouble());
        intent.putExtra("productPoint", 0);
        intent.putExtra("freezeAmounts", 0.0);
        intent.putExtra("setIndex", 2);
        Activity pay = AppRun.open(intent);
        // A condition that never holds makes runUntil simply run for 1500 ms, letting the wallet
        // and pay-check replies land before any tap.
        AppRun.runUntil(() -> false, 1500); // the wallet and the order's pay check come back
        return pay;
    }

    private static android.view.View wayItem(Activity pay, int include) {
        // Each pay way is an included layout, and the tappable row has the same id in every
        // include, so it is looked up inside the given include.
        return pay.findViewById(include).findViewById(R.id.include_layout_way_item_rl);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
