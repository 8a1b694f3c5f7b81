/*
 * Sets and changes the wallet's pay password through the app's screens and checks the result on
 * the stub server. openSetScreen, passCode and setPayPassword form a chain that other test classes
 * reuse: open the wallet, tap its password row, fetch and type the SMS code the server recorded,
 * then type the same password twice. The tests cover the first set, the change with the old
 * password, refusal of wrong codes and differing entries, and the SMS reset route, which is then
 * proved by a real wallet payment. lastSet is static state that carries the set screen from
 * openSetScreenKeep to passCode.
 */
package com.demo.aibici.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newwallet.NewMyWalletActivity;
import com.demo.aibici.activity.newwallet.ResetPayPasswordActivity;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.activity.newwallet.SetPayPasswordTwoActivity;
import com.demo.aibici.activity.paypwdsetabout.NewPayPwdSetActivity;
import com.demo.aibici.activity.paypwdsetabout.NewPhoneCodeGetActivity;
import com.demo.aibici.vip.VipCardTest;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay password, set from the wallet by SMS code and two equal entries. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** The wallet's password row, for a user without a pay password, opens the set-password screen. */
    static Activity openSetScreen(Activity from) throws Exception {
        WalletTest.drain(from);
        Activity wallet = Robolectric.buildActivity(NewMyWalletActivity.class).setup().get();
        // The password row stays disabled until the wallet has loaded the user's data, so tapping
        // earlier would do nothing.
        AppRun.runUntil(() -> wallet.findViewById(R.id.pay_password_layout).isEnabled(), 8000);
        assertTrue(AppRun.tap(wallet.findViewById(R.id.pay_password_layout)));
        Intent set = WalletTest.started(wallet);
        // The row leads to SetPayPasswordActivity only while the user has no pay password; once
        // one is set it leads to ResetPayPasswordActivity instead.
        assertEquals(SetPayPasswordActivity.class.getName(), set.getComponent().getClassName());
        return AppRun.open(set);
    }

    /** Asks for the SMS code, types it (the server stand-in stands in for the phone) and goes on. */
    static Activity passCode(Activity set, String phone) throws Exception {
        assertTrue(AppRun.tap(set.findViewById(R.id.activity_register_new_tv_send_sms_code)));
        // The server records each code it sends per phone, so the test waits for that record and
        // types it as the user would from the SMS.
        AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 8000);
        ((EditText) set.findViewById(R.id.verify_edit)).setText(StubServer.lastCode(phone));
        assertTrue(AppRun.tap(set.findViewById(R.id.submit_btn)));
        Intent two = WalletTest.started(set);
        assertEquals(SetPayPasswordTwoActivity.class.getName(), two.getComponent().getClassName());
        return AppRun.open(two);
    }

    /** Sets the signed-in user's pay password through the wallet's screens. */
    public static void setPayPassword(Activity from, String pwd) throws Exception {
        // The phone number is read from the set screen itself, so callers need only the signed-in
        // activity. openSetScreenKeep runs first within this expression and stores the screen in
        // lastSet, which passCode then uses on the next line.
        String phone = ((android.widget.TextView) openSetScreenKeep(from).findViewById(R.id.phone_number_txt)).getText().toString();
        Activity two = passCode(lastSet, phone);
        ((EditText) two.findViewById(R.id.password_one_edit)).setText(pwd);
        ((EditText) two.findViewById(R.id.password_two_edit)).setText(pwd);
        // click idles the main looper after the tap, and the screen finishing is the sign that the
        // server accepted the password.
        WalletTest.click(two, R.id.submit_btn);
        AppRun.runUntil(two::isFinishing, 8000);
    }

    /**
     * Holds the most recent set-password screen; it is shared across calls and overwritten by each
     * openSetScreenKeep.
     */
    private static Activity lastSet;

    private static Activity openSetScreenKeep(Activity from) throws Exception {
        lastSet = openSetScreen(from);
        return lastSet;
    }

    @Test
    public void passwordSetFromTheWalletTurnsItsRowToReset() throws Exception {
        Activity login = AppRun.signIn("13900012201");
        Activity set = openSetScreen(login);
        // The set screen shows the signed-in user's phone number, the one the SMS code goes to.
        assertTrue(AppRun.texts(set).contains("13900012201"));
        Activity two = passCode(set, "13900012201");
        ((EditText) two.findViewById(R.id.password_one_edit)).setText("135790");
        ((EditText) two.findViewById(R.id.password_two_edit)).setText("135790");
        assertTrue(AppRun.tap(two.findViewById(R.id.submit_btn)));
        AppRun.runUntil(two::isFinishing, 8000);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        Activity wallet = Robolectric.buildActivity(NewMyWalletActivity.class).setup().get();
        AppRun.runUntil(() -> wallet.findViewById(R.id.pay_password_layout).isEnabled(), 8000);
        WalletTest.drain(wallet);
        assertTrue(AppRun.tap(wallet.findViewById(R.id.pay_password_layout)));
        Intent toReset = WalletTest.started(wallet);
        assertEquals(ResetPayPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        // the reset screen: 忘记密码 leads to the SMS route, 确定 changes it with the current one
        Activity reset = AppRun.open(toReset);
        assertTrue(AppRun.tap(reset.findViewById(R.id.forget_password_txt)));
        // 忘记密码 starts the SMS route; the reset screen stays open, so the change below is still
        // made on it.
        assertEquals(SetPayPasswordActivity.class.getName(), WalletTest.started(reset).getComponent().getClassName());
        ((EditText) reset.findViewById(R.id.old_password_edit)).setText("135790");
        ((EditText) reset.findViewById(R.id.password_one_edit)).setText("246800");
        ((EditText) reset.findViewById(R.id.password_two_edit)).setText("246800");
        assertTrue(AppRun.tap(reset.findViewById(R.id.submit_btn)));
        assertTrue(AppRun.runUntil(reset::isFinishing, 8000));
        // The stored payPwd on the server is now the new value, proving the change with the old
        // password went through.
        assertEquals("246800", StubServer.user("13900012201").get("payPwd").getAsString());
    }

    @Test
    public void wrongCodeAndDifferingEntriesAreRefused() throws Exception {
        Activity login = AppRun.signIn("13900012202");
        Activity set = openSetScreen(login);
        WalletTest.click(set, R.id.submit_btn);
        // An empty code is refused locally, before any request.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        WalletTest.click(set, R.id.activity_register_new_tv_send_sms_code);
        AppRun.runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 8000);
        String code = StubServer.lastCode("13900012202");
        ((EditText) set.findViewById(R.id.verify_edit)).setText(code.equals("000000") ? "111111" : "000000");
        WalletTest.click(set, R.id.submit_btn);
        AppRun.runUntil(() -> "wrong verify code".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("wrong verify code", ShadowToast.getTextOfLatestToast());
        // No screen was started, so the wrong code did not let the user through to the password
        // entry.
        assertNull(shadowOf(set).getNextStartedActivity());

        ((EditText) set.findViewById(R.id.verify_edit)).setText(code);
        WalletTest.click(set, R.id.submit_btn);
        Activity two = AppRun.open(WalletTest.started(set));
        ((EditText) two.findViewById(R.id.password_one_edit)).setText("135790");
        ((EditText) two.findViewById(R.id.password_two_edit)).setText("135791");
        WalletTest.click(two, R.id.submit_btn);
        // Entries 135790 and 135791 differ, so the screen refuses them and stays open.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(!two.isFinishing());

        // nothing was set: the wallet's row still opens the set-password screen
        openSetScreen(two);
    }

    @Test
    public void passwordResetBySmsCodeIsTheOneTheWalletChecks() throws Exception {
        Activity login = AppRun.signIn("13900012203");
        StubServer.setPaid(WalletTest.recharge(login, "1000"));
        setPayPassword(login, "111222");

        // reset by SMS code (the screen the locked-password dialog opens)
        Activity code = Robolectric.buildActivity(NewPhoneCodeGetActivity.class).setup().get();
        ((EditText) code.findViewById(R.id.phone_ed)).setText("13900012203");
        assertTrue(AppRun.tap(code.findViewById(R.id.get_phone_code_tx)));
        AppRun.runUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        ((EditText) code.findViewById(R.id.phone_code_ed)).setText(StubServer.lastCode("13900012203"));
        WalletTest.drain(code);
        WalletTest.click(code, R.id.next_btn);
        Intent next = WalletTest.started(code);
        assertEquals(NewPayPwdSetActivity.class.getName(), next.getComponent().getClassName());
        Activity set = AppRun.open(next);
        ((EditText) set.findViewById(R.id.pwd_ed)).setText("333444");
        ((EditText) set.findViewById(R.id.again_pwd_ed)).setText("333445");
        WalletTest.click(set, R.id.rest_btn);
        // The NewPayPwdSetActivity screen runs its own check and wording for differing entries.
        assertEquals("两次密码输入不一样", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.again_pwd_ed)).setText("333444");
        WalletTest.click(set, R.id.rest_btn);
        // The predicate is never true, so this waits the full 1500 ms for the reset request to
        // finish.
        AppRun.runUntil(() -> false, 1500);

        // a wallet payment now takes the new password, not the old one
        Activity open = VipCardTest.openCard(login, "vc1");
        VipCardTest.toPayChoices(open);
        assertTrue(VipCardTest.tapId(R.id.remaind_pay_lay));
        // The old password 111222 is refused by the payment, so the balance stays at the recharged
        // 1000.00.
        VipCardTest.typePassword("111222");
        assertEquals("1000.00", VipCardTest.balance(login));
        VipCardTest.typePassword("333444");
        // The new password 333444 pays; 1000 minus the 998 card price leaves 2.00.
        assertEquals("2.00", VipCardTest.balance(login));
    }
}
