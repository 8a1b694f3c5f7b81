package com.demo.aibici.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.getinmoney.GetInMoneyActivity;
import com.demo.aibici.activity.newwallet.FundDetailActivity;
import com.demo.aibici.activity.newwallet.FundListActivity;
import com.demo.aibici.activity.newwallet.NewMyWalletActivity;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.activity.newwallet.SetPayPasswordTwoActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12: the wallet, its recharge and the fund list, run as a user does against the server stand-in. */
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
        AppRun.runUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 8000);
        return next[0];
    }

    public static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /** Recharges an amount through GetInMoneyActivity and the pay screen (Alipay, unpaid); returns the trade code. */
    public static String recharge(Activity from, String amount) throws Exception {
        drain(from);
        Activity g = Robolectric.buildActivity(GetInMoneyActivity.class).setup().get();
        ((EditText) g.findViewById(R.id.activity_getin_et_money)).setText(amount);
        click(g, R.id.activity_getin_btn_sure);
        Activity pay = AppRun.open(started(g));
        AppRun.runUntil(() -> false, 1500);
        pay.findViewById(R.id.activity_payfor_order_inculde_alipay).findViewById(R.id.include_layout_way_item_rl).performClick();
        click(pay, R.id.activity_payfor_order_btn_sure);
        AppRun.runUntil(() -> MyAppLication.getInstance().getAppParams() != null
                && MyAppLication.getInstance().getAppParams().get("encoded") != null, 8000);
        return (String) MyAppLication.getInstance().getAppParams().get("encoded");
    }

    @Test
    public void rechargeLandsInTheWalletOnlyOncePaid() throws Exception {
        Activity login = AppRun.signIn("13900012101");
        String trade = recharge(login, "150");

        Activity wallet = Robolectric.buildActivity(NewMyWalletActivity.class).setup().get();
        AppRun.runUntil(() -> false, 1500);
        assertEquals("0.00", ((android.widget.TextView) wallet.findViewById(R.id.available_balance_txt)).getText().toString());

        StubServer.setPaid(trade);
        wallet = Robolectric.buildActivity(NewMyWalletActivity.class).setup().get();
        Activity w = wallet;
        AppRun.runUntil(() -> "150.00".equals(((android.widget.TextView) w.findViewById(R.id.available_balance_txt)).getText().toString()), 8000);
        assertEquals("150.00", ((android.widget.TextView) w.findViewById(R.id.total_money_txt)).getText().toString());

        // the fund list shows the recharge; its row opens the recharge's detail
        drain(w);
        click(w, R.id.fund_list_layout);
        Activity funds = AppRun.open(started(w));
        RecyclerView list = (RecyclerView) funds.findViewById(R.id.list_view);
        AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 8000);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(AppRun.texts(funds).toString(), AppRun.texts(funds).toString().contains("150"));
        list.getChildAt(0).performClick();
        Intent detail = started(funds);
        assertEquals(FundDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity d = AppRun.open(detail);
        AppRun.runUntil(() -> AppRun.texts(d).toString().contains(trade), 8000);
        assertTrue(AppRun.texts(d).toString(), AppRun.texts(d).toString().contains("150.00"));
    }

    @Test
    public void rechargeAmountIsChecked() throws Exception {
        drain(AppRun.signIn("13900012102"));
        Activity g = Robolectric.buildActivity(GetInMoneyActivity.class).setup().get();
        click(g, R.id.activity_getin_btn_sure);
        assertEquals("亲，请输入有效的金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) g.findViewById(R.id.activity_getin_et_money)).setText("1.234");
        click(g, R.id.activity_getin_btn_sure);
        assertEquals("亲，小数点后只能输入两位！", ShadowToast.getTextOfLatestToast());
        ((EditText) g.findViewById(R.id.activity_getin_et_money)).setText("0.00");
        click(g, R.id.activity_getin_btn_sure);
        assertEquals("亲，请输入有效的金额！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(g).getNextStartedActivity());
    }
}
