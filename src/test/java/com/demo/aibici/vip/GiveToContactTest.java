/*
 * Gives a held card away, either to a friend picked from the phone's contacts or to a typed phone,
 * and checks the owner recorded by StubServer. Contacts answers every contacts query with two
 * fixed rows. giveScreen signs in, buys a card through buySilverCard (which EquitiesDonationTest
 * also calls), and returns the intent for the give screen. The contact test must register the
 * provider and grant READ_CONTACTS before the pick screen opens, because that screen queries
 * contacts when it opens. giveTo finds a contact's row by its shown name and taps that row's give
 * button.
 */
package com.demo.aibici.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newmypersoncenter.GiveCardPhoneTwoActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newmypersoncenter.PhoneContactActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.wallet.PayPasswordTest;
import com.demo.aibici.wallet.WalletTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A card waiting for activation given to a friend picked from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class GiveToContactTest {

    /** The phone's contacts (the framework's contacts provider holds these phone rows). */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection, arguments and sort order are all ignored, so every query returns
         * these same two rows, with numbers written with dashes and spaces as a phone might store
         * them.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"王五", "139-0001-3142"});
            c.addRow(new Object[]{"Amy", "139 0001 3143"});
            return c;
        }
        /**
         * Only query is used, so the write methods change nothing and report no rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps the give button on the contact's row. */
    private static boolean giveTo(String name) {
        // byTextAnywhere searches every window, so the name is found whichever window holds the
        // list.
        android.view.View v = VipCardTest.byTextAnywhere(name);
        while (v != null && v.findViewById(R.id.give_btn) == null) v = (android.view.View) v.getParent();
        if (v == null) return false;
        v.findViewById(R.id.give_btn).performClick();
        // Idling the main looper runs the work the click posted, so the confirm prompt exists when
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** A silver card bought from the wallet: held, waiting for activation. Returns its customerCardId. */
    static String buySilverCard(Activity giver, String phone) throws Exception {
        // The 400 top-up covers the card's 398.0 price shown on the purchase screen below.
        StubServer.setPaid(WalletTest.recharge(giver, "400"));
        // The password has to be set now, because the wallet payment below asks for it.
        PayPasswordTest.setPayPassword(giver, "112233");
        Activity open = VipCardTest.openCard(giver, "vc2");
        VipCardTest.tapBuy(open);
        // The intent that tapping buy started, which is the purchase screen, opened as its own
        // activity.
        Activity b = AppRun.open(WalletTest.started(open));
        AppRun.runUntil(() -> AppRun.texts(b).contains("398.0"), 8000);
        b.findViewById(R.id.submit_btn_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VipCardTest.tap("确定"));
        // the wallet (whether a pay password is set) loads on its own: paying before it answered asks to set one
        AppRun.runUntil(() -> ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_balance_tv)).length() > 0, 8000);
        // Chooses the pay option that asks for the pay password, which is typed next.
        assertTrue(VipCardTest.tapId(R.id.remaind_pay_lay));
        // typePassword waits for the keypad's "9" key, taps each digit in turn, and then lets 2500
        // ms pass for the payment to finish.
        VipCardTest.typePassword("112233");
        String uid = StubServer.user(phone).get("userId").getAsString();
        // Takes the first card row of this user; the phone is a fresh one, so the card just bought
        // is the only one it holds.
        return StubServer.rows("myCards", "customerId", uid).get(0).get("customerCardId").getAsString();
    }

    /** The give screen of a silver card that the signed-in giver bought: the card's give button in the user's cards. */
    private static Intent giveScreen(String phone) throws Exception {
        Activity giver = AppRun.signIn(phone);
        buySilverCard(giver, phone);
        // The extra set to 1 opens the user centre on its list of cards.
        Activity mine = AppRun.open(new Intent(giver, NewVipUserCenterActivity.class).putExtra("GO_MY_CARD", 1));
        AppRun.runUntil(() -> AppRun.texts(mine).contains("银卡"), 8000);
        // Drains the screen's started intents first, so the intent read after the click is the one
        // that click started.
        WalletTest.drain(mine);
        ((ViewGroup) mine.findViewById(R.id.wait_alerady_activate_card_recyclerview_list_id)).getChildAt(0).findViewById(R.id.give_card_btn).performClick();
        Intent two = WalletTest.started(mine);
        assertEquals(GiveCardPhoneTwoActivity.class.getName(), two.getComponent().getClassName());
        return two;
    }

    @Test
    public void heldCardGivenToAPhoneContact() throws Exception {
        // Registered under the contacts authority, so the pick screen's query reaches the Contacts
        // provider above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent two = giveScreen("13900013141");
        Activity t = AppRun.open(two);
        WalletTest.drain(t);
        t.findViewById(R.id.contact_img).performClick();
        Intent pick = WalletTest.started(t);
        assertEquals(PhoneContactActivity.class.getName(), pick.getComponent().getClassName());
        Activity p = AppRun.open(pick);
        // The pick screen strips the separators and masks the middle digits: "139 0001 3143"
        // becomes "139****3143".
        assertTrue(AppRun.texts(p).toString(), AppRun.texts(p).containsAll(java.util.Arrays.asList("Amy", "139****3143", "王五", "139****3142")));

        assertTrue(giveTo("王五"));
        // The confirm prompt names the contact, without the question mark used for a typed phone
        // below.
        assertTrue(VipCardTest.byTextAnywhere("赠送给王五") != null);
        assertTrue(VipCardTest.tap("确定"));
        // giveScreen's intent carries the id of the card being given, which is used to find its
        // server row.
        String card = two.getStringExtra("CUSTOMER_CARD_ID");
        // The gift is done when the row's isTransfer turns to 1; the wait is up to 5000 ms.
        AppRun.runUntil(() -> StubServer.rows("myCards", "customerCardId", card).get(0).get("isTransfer").getAsInt() == 1, 5000);
        // "139-0001-3142" from the contacts reaches the user whose phone is 13900013142, so the
        // separators were removed before the number was sent.
        assertEquals(StubServer.user("13900013142").get("userId").getAsString(),
                StubServer.rows("myCards", "customerCardId", card).get(0).get("customerId").getAsString());
    }

    @Test
    public void heldCardGivenToATypedPhone() throws Exception {
        Intent two = giveScreen("13900013171");
        Activity t = AppRun.open(two);
        assertTrue(AppRun.tap(t.findViewById(R.id.submit_btn)));
        // Submitting with no phone typed gives only this toast and no confirm prompt.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) t.findViewById(R.id.card_number)).setText("13900013172");
        assertTrue(AppRun.tap(t.findViewById(R.id.submit_btn)));
        assertTrue(VipCardTest.byTextAnywhere("赠送给13900013172?") != null);
        assertTrue(VipCardTest.tap("确定"));
        String card = two.getStringExtra("CUSTOMER_CARD_ID");
        // The dialog with a close area appears once the gift has gone through, so the owner is
        // checked only after it shows.
        AppRun.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.colse_lay) != null, 5000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(StubServer.user("13900013172").get("userId").getAsString(),
                StubServer.rows("myCards", "customerCardId", card).get(0).get("customerId").getAsString());

        // the giver's records list the gift under the typed phone
        WalletTest.drain(t);
        assertTrue(AppRun.tap(t.findViewById(R.id.give_record_btn)));
        Activity records = AppRun.open(WalletTest.started(t));
        AppRun.runUntil(() -> AppRun.texts(records).contains("13900013172"), 5000);
        // Exactly one record: this phone has given only this one card.
        assertEquals(1, AppRun.rows(records.findViewById(R.id.give_card_record_recyclerview)).size());
    }
}
