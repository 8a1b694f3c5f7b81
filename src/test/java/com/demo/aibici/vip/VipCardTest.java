package com.demo.aibici.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newmypersoncenter.GiveCardPhoneActivity;
import com.demo.aibici.activity.newmypersoncenter.NewBuyVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewGiveVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewOpenVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newwallet.NewMyWalletActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.wallet.PayPasswordTest;
import com.demo.aibici.wallet.WalletTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying a VIP card (wallet or the unpaid outside payers), run as a user does against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipCardTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    public static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Whether each row (an include's include_layout_rl) shows its word wholly on screen, scrolled to in turn. */
    public static void rowsShow(Activity a, int[] rows, String... words) {
        for (int i = 0; i < rows.length; i++) {
            View row = a.findViewById(rows[i]).findViewById(R.id.include_layout_rl);
            assertTrue(words[i], AppRun.seen(row) && AppRun.withText(row, words[i]) != null);
        }
    }

    /** Taps the shown view (any window: screen, dialog, popup) whose text is this. */
    public static boolean tap(String text) {
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View f = byText(g.getRootView(names[i]), text);
            if (f != null) {
                f.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /** Taps the shown view (any window) with this id. */
    public static boolean tapId(int id) {
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View f = g.getRootView(names[i]).findViewById(id);
            if (f != null && f.isShown()) {
                f.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /** The card's page as the member centre opens it (the card id in the bundle). */
    public static Activity openCard(Activity from, String cardId) throws Exception {
        Intent i = new Intent(from, NewOpenVipCardActivity.class);
        Bundle b = new Bundle();
        b.putString("vipcardinfodatakeycardidnew", cardId);
        i.putExtras(b);
        Activity open = AppRun.open(i);
        AppRun.runUntil(() -> AppRun.texts(open).contains("C-" + cardId), 8000);
        return open;
    }

    /** Taps buy on the card's page; the server's card check decides what follows. */
    public static void tapBuy(Activity open) {
        WalletTest.drain(open);
        assertTrue(AppRun.tap(open.findViewById(R.id.buy_vip_card_btn)));
    }

    /** Taps the view of the latest dialog (a pay choice, a close) where it shows. */
    public static boolean dialogTap(int id) {
        return AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** From the card's page to the purchase screen, its order confirmed, with the pay choices shown. */
    public static Activity toPayChoices(Activity open) throws Exception {
        tapBuy(open);
        Intent buy = WalletTest.started(open);
        assertEquals(NewBuyVipCardActivity.class.getName(), buy.getComponent().getClassName());
        Activity b = AppRun.open(buy);
        AppRun.runUntil(() -> AppRun.texts(b).contains("998.0"), 8000);
        assertTrue(AppRun.tap(b.findViewById(R.id.submit_btn_lay)));
        assertTrue(tap("确定"));
        // the wallet (whether a pay password is set) loads on its own: paying before it answered asks to set one
        AppRun.runUntil(() -> ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_balance_tv)).length() > 0, 8000);
        return b;
    }

    public static String balance(Activity from) throws Exception {
        Activity w = Robolectric.buildActivity(NewMyWalletActivity.class).setup().get();
        AppRun.runUntil(() -> w.findViewById(R.id.pay_password_layout).isEnabled(), 8000);
        return ((TextView) w.findViewById(R.id.available_balance_txt)).getText().toString();
    }

    public static void typePassword(String pwd) throws Exception {
        AppRun.runUntil(() -> byTextAnywhere("9") != null, 8000);
        for (char c : pwd.toCharArray()) tap(String.valueOf(c));
        AppRun.runUntil(() -> false, 2500);
    }

    public static View byTextAnywhere(String text) {
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        for (String n : g.getViewRootNames()) {
            View f = byText(g.getRootView(n), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void cardBoughtFromTheWalletWithItsPayPassword() throws Exception {
        Activity login = AppRun.signIn("13900013101");
        StubServer.setPaid(WalletTest.recharge(login, "1200"));
        PayPasswordTest.setPayPassword(login, "246800");

        Activity open = openCard(login, "vc1");
        toPayChoices(open);
        assertTrue(dialogTap(R.id.remaind_pay_lay));
        typePassword("111111");
        assertEquals("1200.00", balance(login));

        // a wrong password pays nothing; the password is asked for again
        typePassword("246800");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("202.00", balance(login));

        // the card is now held, waiting for activation: buying it again asks first
        tapBuy(open);
        AppRun.runUntil(() -> byTextAnywhere("去激活") != null, 8000);
        assertTrue(byTextAnywhere("去激活") != null);

        // activated from the member centre's list of held cards: 是 activates it
        Activity centre = AppRun.open(new Intent(login, NewVipUserCenterActivity.class).putExtra("GO_MY_CARD", 1));
        AppRun.runUntil(() -> byText(centre.getWindow().getDecorView(), "激活") != null, 8000);
        assertTrue(AppRun.tap(byText(centre.getWindow().getDecorView(), "激活")));
        assertTrue(tap("是"));
        String uid = StubServer.user("13900013101").get("userId").getAsString();
        assertTrue(AppRun.runUntil(() -> "1".equals(StubServer.rows("myCards", "customerId", uid).get(0).get("activateMark").getAsString()), 8000));
    }

    @Test
    public void cardNotPaidForGrantsNothing() throws Exception {
        Activity login = AppRun.signIn("13900013102");
        Activity open = openCard(login, "vc1");
        toPayChoices(open);
        assertTrue(dialogTap(R.id.ali_pay_lay));
        AppRun.runUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        // no card is held: buying again goes straight to the purchase screen
        tapBuy(open);
        assertEquals(NewBuyVipCardActivity.class.getName(), WalletTest.started(open).getComponent().getClassName());
    }

    @Test
    public void givenCardShowsForItsReceiversPhone() throws Exception {
        Activity giver = AppRun.signIn("13900013103");
        StubServer.setPaid(WalletTest.recharge(giver, "1000"));
        PayPasswordTest.setPayPassword(giver, "864200");

        Activity open = openCard(giver, "vc1");
        WalletTest.drain(open);
        assertTrue(AppRun.tap(open.findViewById(R.id.give_vip_card_btn)));
        Intent phone = WalletTest.started(open);
        assertEquals(GiveCardPhoneActivity.class.getName(), phone.getComponent().getClassName());
        Activity p = AppRun.open(phone);
        WalletTest.click(p, R.id.submit_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) p.findViewById(R.id.card_number)).setText("13900013104");
        WalletTest.click(p, R.id.submit_btn);
        Intent give = WalletTest.started(p);
        assertEquals(NewGiveVipCardActivity.class.getName(), give.getComponent().getClassName());
        Activity g = AppRun.open(give);
        AppRun.runUntil(() -> false, 1500);
        assertTrue(AppRun.tap(g.findViewById(R.id.submit_btn_lay)));
        assertTrue(tap("确定"));
        assertTrue(dialogTap(R.id.remaind_pay_lay));
        typePassword("864200");
        assertEquals("2.00", balance(giver));

        // the receiver, signed in with that phone, holds the card (waiting for activation)
        Activity receiver = AppRun.signIn("13900013104");
        Activity mine = openCard(receiver, "vc1");
        tapBuy(mine);
        AppRun.runUntil(() -> byTextAnywhere("去激活") != null, 8000);
        assertTrue(byTextAnywhere("去激活") != null);
    }

    @Test
    public void signedOutUserSayingYesToAnAdvertsLoginPromptGetsTheLoginScreen() throws Exception {
        NewVipUserCenterActivity centre = (NewVipUserCenterActivity) Robolectric.buildActivity(NewVipUserCenterActivity.class).setup().get();
        AppRun.runUntil(() -> false, 1500);
        // the member centre's advert, as the server answers it: a page (310) that needs a login
        centre.showBanner(com.demo.aibici.utils.json.GsonUtils.fromJson("{\"status\":{\"code\":\"0\"},\"result\":[{\"businessAdvertiseId\":\"b9\","
                + "\"pictureUrl\":\"\",\"hasLoginLimit\":1,\"appJumpConfig\":{\"code\":310,\"tradeValue\":\"vc1\"}}]}", com.demo.aibici.model.NewBannerModel.class));
        assertTrue(tapId(R.id.dialog_img));
        assertTrue(byTextAnywhere("您还没有登录,现在登录?") != null);
        WalletTest.drain(centre);
        assertTrue(tap("是"));
        assertEquals(com.demo.aibici.activity.newuserabout.NewUserLoginActivity.class.getName(), WalletTest.started(centre).getComponent().getClassName());
    }
}
