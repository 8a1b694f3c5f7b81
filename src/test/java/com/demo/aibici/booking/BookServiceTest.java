/*
 * An end-to-end booking test, plus static helpers that other tests reuse. The test signs in, then
 * sets a pay password and tops up the wallet with direct HTTP posts. It has StubServer propose a
 * solution, drives the confirm and pay screens by taps, and finally checks the order state and
 * balance on the server. Because screens fill from network replies, the helpers poll with
 * AppRun.runUntil rather than idling once. started drains the shadow's queue of started
 * activities, and inDialog searches open dialogs for visible text.
 */
package com.demo.aibici.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.activity.payfororder.NewServiceConformOrderActivity;
import com.demo.aibici.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Book a service from its solution, confirm the order and pay it. */
@RunWith(RobolectricTestRunner.class)
public class BookServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void confirmOrderThenPayFromWalletWithPayPassword() throws Exception {
        String phone = "13900007001";
        Activity login = AppRun.signIn(phone);
        String token = AppRun.token(login);
        // Pay password 246810 and a top-up of 300; with an order of 120, the wallet must end at
        // 300 − 120 = 180.
        setPayPassword(phone, token, "246810");
        recharge(token, 300);
        // ids[0] is the requirement id and ids[1] the solution id, as confirmOrder reads them.
        String[] ids = StubServer.proposeSolution(phone, "s411", "日常保洁三小时", 120);

        String orderId = confirmOrder(ids);
        JsonObject order = StubServer.serviceOrder(orderId);
        // billState is 0 right after submitting; after payment it must be 6.
        assertEquals("0", order.get("billState").getAsString());
        assertEquals(120.0, order.get("totalAmount").getAsDouble(), 0.001);

        Activity pay = openPay(orderId);
        // The pay screen must show the balance as 300.00, the price as ￥120.0 and the order id
        // prefixed with S.
        assertTrue(AppRun.texts(pay).containsAll(java.util.Arrays.asList("300.00", "￥120.0", "S" + orderId)));
        // Choose the balance option and press finish; the password is then typed on the popup
        // keypad, and success is the toast within 10000 ms.
        click(pay, R.id.remaind_pay_lay);
        click(pay, R.id.pay_finish_btn);
        typePayPassword("246810");
        AppRun.runUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        assertEquals("6", StubServer.serviceOrder(orderId).get("billState").getAsString());
        assertEquals(180.0, StubServer.user(phone).get("balance").getAsDouble(), 0.001);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        started(pay, NewServiceOrderDetailActivity.class);
    }

    // ---- steps the user takes ----

    /** Opens the order screen as the solution page does, waits for the price, submits; returns the new order's id. */
    public static String confirmOrder(String[] ids) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewServiceConformOrderActivity.class);
        intent.putExtra("requirementId", ids[0]);
        intent.putExtra("solutionId", ids[1]);
        Activity confirm = AppRun.open(intent);
        TextView total = confirm.findViewById(R.id.all_total_acount);
        // After the total fills, a further second with a false condition lets later replies settle
        // before submitting.
        AppRun.runUntil(() -> total.getText().length() > 0, 10000);
        AppRun.runUntil(() -> false, 1000);
        return submit(confirm);
    }

    /** Submits the order screen's order ("确定" in its dialog); returns the new order's id. */
    public static String submit(Activity confirm) throws Exception {
        click(confirm, R.id.finish_order_lay);
        clickInDialog("确定");
        // The pay screen receives the new order id under newserviceorderdataid, and that id is
        // returned.
        return started(confirm, NewPayMoneyEdActivity.class).getStringExtra("newserviceorderdataid");
    }

    /** A user's tap (the view scrolled into view, showing a word or a shape), then the main looper runs. */
    public static void click(Activity screen, int id) throws Exception {
        assertTrue(AppRun.tap(screen.findViewById(id)));
    }

    /** The next screen the app starts that is of the given class (the ones started before it are passed over). */
    public static Intent started(Activity from, Class<?> type) throws Exception {
        // A one-slot array lets the lambda hand the intent it found back out.
        Intent[] next = new Intent[1];
        // Each poll drains the queue of started activities; intents of other classes are consumed
        // and cannot be seen by a later call.
        AppRun.runUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return (next[0] = i) != null;
            return false;
        }, 10000);
        // Reports a screen that never started by its class name.
        assertTrue("no " + type.getSimpleName() + " started", next[0] != null);
        return next[0];
    }

    public static Activity openPay(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPayMoneyEdActivity.class);
        intent.putExtra("newserviceorderdataid", orderId);
        intent.putExtra("payflag", 2);
        intent.putExtra("towhereflag", 1);
        intent.putExtra("towhereflagwxtoflag", 1);
        Activity pay = AppRun.open(intent);
        TextView sum = pay.findViewById(R.id.order_pay_money_txt);
        TextView balance = pay.findViewById(R.id.balance_tv);
        // The sum and the balance both come from replies, so the screen counts as ready only when
        // both are non-empty.
        AppRun.runUntil(() -> sum.getText().length() > 0 && balance.getText().length() > 0, 10000);
        return pay;
    }

    public static void typePayPassword(String pwd) throws Exception {
        // The keypad is the application's latest PopupWindow; each digit is pressed by finding the
        // visible TextView that shows it.
        AppRun.runUntil(() -> popup() != null && popup().isShowing(), 10000);
        View content = popup().getContentView();
        for (char c : pwd.toCharArray()) viewWithText(content, String.valueOf(c)).performClick();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void clickInDialog(String text) throws Exception {
        // Waits up to 10000 ms for a showing dialog to contain a visible view with this exact
        // text, then clicks it.
        AppRun.runUntil(() -> inDialog(text) != null, 10000);
        inDialog(text).performClick();
    }

    public static View inDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that have closed are skipped.
            View v = d.isShowing() ? viewWithText(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    public static View viewWithText(View v, String text) {
        // Depth-first search; the first visible TextView with exactly this text wins, so a hidden
        // view with the same text is passed over.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    // ---- what the user did before, on the wallet screens, over the app's own calls ----

    public static void setPayPassword(String phone, String token, String pwd) throws Exception {
        // Requests a code for this phone first, so StubServer.lastCode has one to pass to RestPwd.
        post("Api/Login/SendCode", token, "mobile", phone);
        post("Api/Pay/RestPwd", token, "verifyCode", StubServer.lastCode(phone), "pwd", pwd);
    }

    public static void recharge(String token, double amount) throws Exception {
        // Type 2, with ThirdPartyPay as the whole amount and BalancePay 0; the reply's Info code
        // is marked paid, after which the pay screen shows 300.00 as the balance.
        String reply = post("Api/Pay/GeneratePrePayment", token, "Type", "2", "ThirdPartyPay", String.valueOf(amount), "BalancePay", "0");
        StubServer.setPaid(new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("Info").getAsString());
    }

    public static String post(String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form holds name, value pairs in turn, so its length must be even; only the values are
        // URL-encoded.
        for (int i = 0; i < form.length; i += 2)
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token goes in a Token header, even when it is empty.
        c.setRequestProperty("Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            String s = b.toString("UTF-8");
            // A substring check on the raw reply: any body without "code":"0" fails the calling
            // test, with the path and the body in the message.
            if (!s.contains("\"code\":\"0\"")) throw new AssertionError(path + ": " + s);
            return s;
        }
    }
}
