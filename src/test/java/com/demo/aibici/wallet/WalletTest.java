/*
 * Exercises the wallet against the stub server: recharge input checks, recharge by chosen option,
 * the balance before and after the server marks a trade paid, the fund list, its detail and the
 * bills. It also holds helpers that other test classes call. click taps and idles the main looper;
 * drain empties the activity's queue of started intents so that started, which polls that queue
 * for up to 8000 ms, returns the screen a later tap opens. recharge chains the recharge and pay
 * screens and returns the trade code that StubServer.setPaid takes to credit the wallet.
 */
package com.demo.aibici.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.getinmoney.GetInMoneyActivity;
import com.demo.aibici.activity.getinmoney.NewGetInMoneyActivity;
import com.demo.aibici.activity.getred.GetRedMoneyActivity;
import com.demo.aibici.activity.newwallet.FundDetailActivity;
import com.demo.aibici.activity.newwallet.FundListActivity;
import com.demo.aibici.activity.newwallet.NewMyWalletActivity;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.activity.newwallet.SetPayPasswordTwoActivity;
import com.demo.aibici.activity.wallet.MyBillsActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** The wallet, its recharge, the fund list and the bills, run as a user does against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per looper turn). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that the app starts from here (earlier ones are passed over). */
    public static Intent started(Activity a) throws InterruptedException {
        final Intent[] next = new Intent[1];
        // The assignment inside the predicate keeps the last polled intent; if nothing is started
        // within 8000 ms the slot stays null and null is returned.
        AppRun.runUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 8000);
        return next[0];
    }

    /**
     * Pops started intents until the queue is empty, so stale ones left from earlier taps are not
     * taken by started.
     */
    public static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /** Recharges an amount through GetInMoneyActivity and the pay screen (Alipay, unpaid); returns the trade code. */
    public static String recharge(Activity from, String amount) throws Exception {
        // Emptying the caller's queue first keeps earlier screens from being mistaken for the pay
        // screen in the caller's later started calls.
        drain(from);
        Activity g = Robolectric.buildActivity(GetInMoneyActivity.class).setup().get();
        ((EditText) g.findViewById(R.id.activity_getin_et_money)).setText(amount);
        click(g, R.id.activity_getin_btn_sure);
        Activity pay = AppRun.open(started(g));
        // The predicate is never true, so this is a fixed 1500 ms wait for the pay screen to load
        // its payment options.
        AppRun.runUntil(() -> false, 1500);
        pay.findViewById(R.id.activity_payfor_order_inculde_alipay).findViewById(R.id.include_layout_way_item_rl).performClick();
        click(pay, R.id.activity_payfor_order_btn_sure);
        // The trade code is read from the application's shared params under "encoded", which the
        // pay screen fills once it has an order; waiting for it means the order exists.
        AppRun.runUntil(() -> MyAppLication.getInstance().getAppParams() != null
                && MyAppLication.getInstance().getAppParams().get("encoded") != null, 8000);
        return (String) MyAppLication.getInstance().getAppParams().get("encoded");
    }

    /** The text that a screen's view shows. */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPickedRechargeOptionShowsOnceInTheWalletFundsAndBillsOncePaid() throws Exception {
        String phone = "13900012101";
        drain(AppRun.signIn(phone));
        // WeChat is on the phone: its package, signed as the WeChat SDK checks
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Reads the signature constant the WeChat SDK compares against, by reflection since the
        // field is not public, so the installed package passes the SDK's check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        // the wallet's recharge: the 500 option (limited to 3) is picked and sent to pay by WeChat
        Activity wallet = Robolectric.buildActivity(NewMyWalletActivity.class).setup().get();
        assertTrue(AppRun.tap(wallet.findViewById(R.id.recharge_btn)));
        Intent toOptions = started(wallet);
        Activity options = Robolectric.buildActivity(NewGetInMoneyActivity.class, toOptions).setup().visible().get();
        RecyclerView list = options.findViewById(R.id.money_listview_id);
        // The options list holds two rows; the second, index 1, is the 500 option.
        AppRun.runUntil(() -> AppRun.rows(list).size() == 2, 8000);
        assertTrue(AppRun.texts(options).toString(), AppRun.texts(options).contains("限充3次"));
        assertTrue(AppRun.tap(options.findViewById(R.id.pay_regular_lay)));
        // The regular-pay link opens a web page whose URL ends with the agreement path of type 3.
        assertTrue(started(options).getStringExtra("url").endsWith("Agreement/index.html?type=3"));
        AppRun.rows(list).get(1).performClick();
        AppRun.runUntil(() -> text(options, R.id.account_money_txt_id).endsWith("500"), 2000);
        click(options, R.id.recharge_money_btn_id);
        Activity next = AppRun.open(started(options));
        click(next, R.id.select_lay_id);
        click(next, R.id.recharge_money_btn_id);
        String uid = StubServer.user(phone).get("userId").getAsString();
        // The recharge row appears on the server only after the WeChat pay is submitted; its code
        // is then used to mark it paid.
        AppRun.runUntil(() -> !StubServer.rows("recharges", "customerId", uid).isEmpty(), 8000);
        String trade = StubServer.rows("recharges", "customerId", uid).get(0).get("code").getAsString();
        Activity unpaid = Robolectric.buildActivity(NewMyWalletActivity.class).setup().get();
        AppRun.runUntil(() -> false, 1500);
        // Before the trade is paid the wallet still shows 0.00, so an unpaid recharge is not
        // credited.
        assertEquals("0.00", text(unpaid, R.id.available_balance_txt));

        StubServer.setPaid(trade);
        Activity w = Robolectric.buildActivity(NewMyWalletActivity.class).setup().get();
        // After setPaid, a fresh wallet screen loads the 500.00 balance from the server.
        AppRun.runUntil(() -> "500.00".equals(text(w, R.id.available_balance_txt)), 8000);
        assertEquals("500.00", text(w, R.id.total_money_txt));
        // the option's 赠送20元 is a red packet of the user's, counted on the recharge screen
        Activity again = Robolectric.buildActivity(NewGetInMoneyActivity.class).setup().get();
        AppRun.runUntil(() -> "¥20.00".equals(text(again, R.id.give_money_txt_id)), 8000);
        assertEquals("¥20.00", text(again, R.id.give_money_txt_id));

        // the fund list shows the recharge once; its row opens the recharge's detail
        drain(w);
        assertTrue(AppRun.tap(w.findViewById(R.id.fund_list_layout)));
        Activity funds = AppRun.open(started(w));
        RecyclerView rows = (RecyclerView) funds.findViewById(R.id.list_view);
        AppRun.runUntil(() -> AppRun.rows(rows).size() > 0, 8000);
        // Counts exact matches of the row text, so a recharge listed twice would fail even though
        // contains would pass.
        assertEquals(AppRun.texts(funds).toString(), 1, Collections.frequency(AppRun.texts(funds), "+500.00元"));
        AppRun.rows(rows).get(0).performClick();
        Intent detail = started(funds);
        assertEquals(FundDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity d = AppRun.open(detail);
        // The detail screen shows the recharge's trade code, which ties it to this recharge.
        AppRun.runUntil(() -> AppRun.texts(d).toString().contains(trade), 8000);
        assertTrue(AppRun.texts(d).toString(), AppRun.texts(d).toString().contains("500.00"));

        // the bills count it once, as a recharge
        Activity bills = Robolectric.buildActivity(MyBillsActivity.class).setup().get();
        AppRun.runUntil(() -> AppRun.texts(bills).contains("充值金额:500.00"), 8000);
        // The summary line counts 0.00 spent and 500.00 recharged, so the recharge is not also
        // counted as spending.
        assertTrue(AppRun.texts(bills).toString(), AppRun.texts(bills).contains("支出¥0.00  充值¥500.00"));
    }

    @Test
    public void theSeedUsersRedPacketIsListedAndCountedOnTheRechargeScreen() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity red = Robolectric.buildActivity(GetRedMoneyActivity.class).setup().get();
        // The server's seeded account has a red packet named 新人红包, which the recharge screen
        // counts as 10.00.
        AppRun.runUntil(() -> AppRun.texts(red).contains("新人红包"), 8000);
        assertTrue(AppRun.texts(red).toString(), AppRun.texts(red).contains("新人红包"));
        Activity options = Robolectric.buildActivity(NewGetInMoneyActivity.class).setup().get();
        AppRun.runUntil(() -> "¥10.00".equals(text(options, R.id.give_money_txt_id)), 8000);
        assertEquals("¥10.00", text(options, R.id.give_money_txt_id));
    }

    @Test
    public void rechargeAmountIsChecked() throws Exception {
        drain(AppRun.signIn("13900012102"));
        Activity g = Robolectric.buildActivity(GetInMoneyActivity.class).setup().get();
        click(g, R.id.activity_getin_btn_sure);
        // An empty amount is refused.
        assertEquals("亲，请输入有效的金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) g.findViewById(R.id.activity_getin_et_money)).setText("1.234");
        click(g, R.id.activity_getin_btn_sure);
        // A third decimal place, as in 1.234, is refused with its own message.
        assertEquals("亲，小数点后只能输入两位！", ShadowToast.getTextOfLatestToast());
        ((EditText) g.findViewById(R.id.activity_getin_et_money)).setText("0.00");
        click(g, R.id.activity_getin_btn_sure);
        // A zero amount is refused as invalid, like an empty one.
        assertEquals("亲，请输入有效的金额！", ShadowToast.getTextOfLatestToast());
        // None of the refused amounts started the pay screen.
        assertEquals(null, shadowOf(g).getNextStartedActivity());
    }
}
