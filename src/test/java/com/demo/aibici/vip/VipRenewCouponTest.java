/*
 * Drives two card purchases through the app's own screens against the stub server, each signing in
 * a fresh phone number, recharging the wallet, marking the recharge paid and setting a pay
 * password first. The first test picks a coupon on the purchase screen and checks the lowered
 * price, the wallet charge and the coupon's state on the server. The second activates a card by
 * code and key, opens it from the user's card list and renews it by wallet payment. Both tests end
 * by reading the outcome straight from server rows with myCard and StubServer.rows, not from the
 * screens.
 */
package com.demo.aibici.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newentitycard.NewEntityCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewBuyVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewBuyVipCardUseCouponActivity;
import com.demo.aibici.activity.newmypersoncenter.NewRenewVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.wallet.PayPasswordTest;
import com.demo.aibici.wallet.WalletTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A coupon chosen on buying a card, a physical card activated by its code, and a held card renewed. */
@RunWith(RobolectricTestRunner.class)
public class VipRenewCouponTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Reads one field of the user's first card row, found by matching myCards.customerId to the
     * user's userId; a user with no card row makes get(0) throw, so callers use it only after a
     * card exists.
     */
    private static String myCard(String phone, String key) {
        return StubServer.rows("myCards", "customerId", StubServer.user(phone).get("userId").getAsString()).get(0).get(key).getAsString();
    }

    /** Submits the purchase screen and pays from the wallet with the pay password. */
    private static void payFromWallet(Activity buy, String password) throws Exception {
        // The purchase screen's submit, the "确定" confirmation, the wallet pay row in the dialog
        // and the password entry must come in this order, because each step opens the UI the next
        // one taps.
        assertTrue(AppRun.tap(buy.findViewById(R.id.submit_btn_lay)));
        assertTrue(VipCardTest.tap("确定"));
        assertTrue(VipCardTest.dialogTap(R.id.remaind_pay_lay));
        VipCardTest.typePassword(password);
    }

    @Test
    public void couponChosenOnBuyingLowersThePriceAndIsUsedUp() throws Exception {
        Activity login = AppRun.signIn("13900013111");
        // recharge returns the trade code and setPaid marks that trade paid on the server, so the
        // wallet holds 1200 before the card is bought.
        StubServer.setPaid(WalletTest.recharge(login, "1200"));
        PayPasswordTest.setPayPassword(login, "135790");
        String coupon = StubServer.giveCoupon("13900013111", "会员卡立减100", 100, 500);

        Activity open = VipCardTest.openCard(login, "vc1");
        VipCardTest.tapBuy(open);
        Activity b = AppRun.open(WalletTest.started(open));
        // The purchase screen lists one usable coupon once its data loads; waiting for that text
        // makes sure the coupon row is live before it is tapped.
        AppRun.runUntil(() -> AppRun.texts(b).contains("1个可选"), 8000);
        WalletTest.drain(b);
        assertTrue(AppRun.tap(b.findViewById(R.id.discount_lay_look)));
        Intent choose = WalletTest.started(b);
        assertEquals(NewBuyVipCardUseCouponActivity.class.getName(), choose.getComponent().getClassName());
        Activity c = AppRun.open(choose);
        AppRun.runUntil(() -> AppRun.texts(c).contains("会员卡立减100"), 8000);
        c.findViewById(R.id.all_context_lay).performClick();
        // The chooser and the purchase screen are separate Robolectric activities, so the
        // chooser's result code and intent are handed to the purchase screen by hand, as the
        // system would on finish.
        shadowOf(b).receiveResult(choose, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // The coupon takes 100 off, so the shown price drops to 898.0 and the saving line reads
        // 100.0.
        AppRun.runUntil(() -> AppRun.texts(b).contains("898.0"), 8000);
        assertTrue(AppRun.texts(b).contains("已优惠￥100.0"));

        payFromWallet(b, "135790");
        // 1200 recharged minus the 898 paid leaves 302.00 in the wallet.
        assertEquals("302.00", VipCardTest.balance(login));
        // A coupon state of "1" on the server is what marks it spent after the payment.
        assertEquals("1", StubServer.rows("coupons", "userCouponId", coupon).get(0).get("state").getAsString());
    }

    @Test
    public void entityCardActivatedByItsCodeThenRenewed() throws Exception {
        Activity login = AppRun.signIn("13900013112");
        StubServer.setPaid(WalletTest.recharge(login, "1000"));
        PayPasswordTest.setPayPassword(login, "975310");

        Activity centre = AppRun.open(new Intent(login, NewVipUserCenterActivity.class));
        WalletTest.drain(centre);
        centre.findViewById(R.id.vip_user_card_activate_btn).performClick();
        Intent entity = WalletTest.started(centre);
        assertEquals(NewEntityCardActivity.class.getName(), entity.getComponent().getClassName());
        Activity e = AppRun.open(entity);
        // Submitting with both fields empty is refused by a toast before any request is sent.
        assertTrue(AppRun.tap(e.findViewById(R.id.submit_btn)));
        assertEquals("请输入实体卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.card_number)).setText("GOLD0001");
        ((EditText) e.findViewById(R.id.card_password)).setText("1234");
        AppRun.newTap();
        e.findViewById(R.id.submit_btn).performClick();
        // Key 1234 is rejected with the server's own message; only key 8888 then activates the
        // same code.
        AppRun.runUntil(() -> "wrong card code or key".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("wrong card code or key", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.card_password)).setText("8888");
        AppRun.newTap();
        e.findViewById(R.id.submit_btn).performClick();
        AppRun.runUntil(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // activateMark of "1" on the card row confirms the activation reached the server.
        assertEquals("1", myCard("13900013112", "activateMark"));

        // the active card in the user's cards; tapping it opens its renewal
        Activity mine = AppRun.open(new Intent(login, NewVipUserCenterActivity.class).putExtra("GO_MY_CARD", 1));
        AppRun.runUntil(() -> AppRun.texts(mine).contains("金卡"), 8000);
        WalletTest.drain(mine);
        // Taps the first row of the activated-card list, which is the card just activated, since
        // this user holds no other card.
        assertTrue(AppRun.tap(((ViewGroup) mine.findViewById(R.id.alerady_activate_card_recyclerview_list_id)).getChildAt(0)));
        Intent renewIntent = WalletTest.started(mine);
        assertEquals(NewRenewVipCardActivity.class.getName(), renewIntent.getComponent().getClassName());
        Activity renew = AppRun.open(renewIntent);
        AppRun.runUntil(() -> AppRun.texts(renew).contains("2027-12-31"), 8000);
        WalletTest.drain(renew);
        // The first tap on renew only shows the term choice; a second tap is needed before the
        // purchase screen starts.
        assertTrue(AppRun.tap(renew.findViewById(R.id.renew_btn)));
        AppRun.runUntil(() -> AppRun.texts(renew).contains("选择续费期限"), 2000);
        AppRun.newTap();
        renew.findViewById(R.id.renew_btn).performClick();
        Intent buy = WalletTest.started(renew);
        assertEquals(NewBuyVipCardActivity.class.getName(), buy.getComponent().getClassName());
        Activity b = AppRun.open(buy);
        AppRun.runUntil(() -> AppRun.texts(b).contains("会员卡续费"), 8000);

        payFromWallet(b, "975310");
        assertNotNull(VipCardTest.byTextAnywhere("续费成功"));
        WalletTest.drain(b);
        assertTrue(VipCardTest.dialogTap(R.id.colse_lay));
        // Closing the success dialog returns the user to the member centre.
        assertEquals(NewVipUserCenterActivity.class.getName(), WalletTest.started(b).getComponent().getClassName());
        // 1000 recharged minus the 998 renewal price leaves 2.00.
        assertEquals("2.00", VipCardTest.balance(login));
        // The renewal moves the card's end date from 2027-12-31 to 2028-12-30 on the server.
        assertEquals("2028-12-30", myCard("13900013112", "endDate"));
    }
}
