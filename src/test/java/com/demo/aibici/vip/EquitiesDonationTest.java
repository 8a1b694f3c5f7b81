/*
 * Runs the app's screens under Robolectric against StubServer, which is started once per class,
 * and checks both what they show and the rows the server keeps. The first test has the benefits
 * screen list the signed-in user's card benefits for solution "sol1", picks one, and then checks
 * the order screen for the same solution. The second test buys a card through
 * GiveToContactTest.buySilverCard and steps through the donation form's checks in order: phone,
 * code, place. It ends by reading the given card's row and the success screen's intent. Each test
 * signs in a different phone, so the cards and codes one creates do not show in the other.
 */
package com.demo.aibici.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.membercard.DonationCardActivity;
import com.demo.aibici.activity.membercard.DonationSuccessActivity;
import com.demo.aibici.activity.neweqitiescard.NewEquitiesActivity;
import com.demo.aibici.activity.payfororder.NewServiceConformOrderActivity;
import com.demo.aibici.model.NewEquiteitesDataModel;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.wheel.wheelextend.WheelView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A card benefit chosen for a service order, and a held card given by phone, code and place. */
@RunWith(RobolectricTestRunner.class)
public class EquitiesDonationTest {

    /**
     * Runs once before either test; signing in and every screen's loading need the server to be
     * up.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void benefitOfAnActiveCardIsChosenForTheOrder() throws Exception {
        // the seed user holds an active silver card; the gold card is one he could buy
        Activity login = AppRun.signIn("13800000001");
        // The solution id matches the one the order screen gets below, so the benefit picked here
        // is one that order can use.
        Activity e = AppRun.open(new Intent(login, NewEquitiesActivity.class).putExtra("souationidkey", "sol1").putExtra("fitbeanidkey", ""));
        // The gold card's benefit is waited for because the assertion below needs the whole list
        // to have loaded, and a failure prints every shown text.
        AppRun.runUntil(() -> AppRun.texts(e).contains("保洁立减30"), 8000);
        assertTrue(AppRun.texts(e).toString(), AppRun.texts(e).containsAll(java.util.Arrays.asList("银卡", "保洁立减10", "￥10.0", "金卡", "保洁立减30")));

        // Tapping the list area picks the active card's benefit and finishes the screen with
        // result code 9021, with the bean under the extra key read next.
        assertTrue(AppRun.tap(e.findViewById(R.id.all_equites_content_lay)));
        assertEquals(9021, shadowOf(e).getResultCode());
        NewEquiteitesDataModel.ResultBean.ActivateListBean bean = (NewEquiteitesDataModel.ResultBean.ActivateListBean)
                shadowOf(e).getResultIntent().getSerializableExtra("selecfitdatabeannewkey");
        // The id belongs to the silver card's benefit, not to the gold card's, which is listed but
        // not held.
        assertEquals("mc1-cb2", bean.getCustomerCardBenefitsId());
        // the order screen of his seeded request puts the card's benefit on it at its amount
        Activity confirm = AppRun.open(new Intent(login, NewServiceConformOrderActivity.class).putExtra("requirementId", "r1").putExtra("solutionId", "sol1"));
        TextView benefit = confirm.findViewById(R.id.card_money_txt);
        AppRun.runUntil(() -> benefit.getText().length() > 0, 8000);
        // The list shows "￥10.0" while the order screen shows the same benefit as a deduction with
        // two decimals: "-￥10.00".
        assertEquals("-￥10.00", benefit.getText().toString());
    }

    @Test
    public void donationChecksThePhoneCodeAndPlace() throws Exception {
        Activity login = AppRun.signIn("13900013151");
        // Returns the customerCardId of the silver card the giver now holds, waiting for
        // activation.
        String card = GiveToContactTest.buySilverCard(login, "13900013151");
        Activity d = AppRun.open(new Intent(login, DonationCardActivity.class).putExtra("cardId", card));
        // With the phone field empty no code is requested and only the toast is shown.
        d.findViewById(R.id.activity_register_new_tv_send_sms_code).performClick();
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.activity_register_input_phonenumb)).setText("13900013152");
        d.findViewById(R.id.activity_register_new_tv_send_sms_code).performClick();
        // A non-null code means the server received a code request for the typed phone; the same
        // code is typed into the form at the next step.
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode("13900013152") != null, 5000));

        // The sure button checks the code before the place, so the two toasts come in that order.
        d.findViewById(R.id.activity_donation_member_card_tv_donation_sure_btn).performClick();
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.activity_register_input_phone_code)).setText(StubServer.lastCode("13900013152"));
        d.findViewById(R.id.activity_donation_member_card_tv_donation_sure_btn).performClick();
        assertEquals("常住地不能为空!", ShadowToast.getTextOfLatestToast());

        // a place from the picker, its province wheel turned to 广东省: the card passes to the phone's user
        d.findViewById(R.id.activity_donation_member_card_rl_donation_to_address).performClick();
        // The address picker opens as a new window, the last root in this list, which is why the
        // province wheel is looked up there.
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        String[] windows = g.getViewRootNames();
        ((WheelView) g.getRootView(windows[windows.length - 1]).findViewById(R.id.pop_select_adr_province)).setCurrentItem(2);
        assertTrue(VipCardTest.tapId(R.id.pop_select_adr_btn_sure));
        assertEquals("广东省广州市", ((TextView) d.findViewById(R.id.activity_register_tv_address)).getText().toString());
        d.findViewById(R.id.activity_donation_member_card_tv_donation_sure_btn).performClick();
        // The activity finishing is the sign that the donation went through; until then the server
        // row is not read.
        assertTrue(AppRun.runUntil(d::isFinishing, 8000));
        JsonObject given = StubServer.rows("myCards", "customerCardId", card).get(0);
        assertEquals(StubServer.user("13900013152").get("userId").getAsString(), given.get("customerId").getAsString());
        // The place is stored as a code, not as the "广东省广州市" text the form shows.
        assertEquals("440100", given.get("city").getAsString());

        // the success page of the gift, with the share page that the server names: sharing asks for WeChat
        Intent success = shadowOf(d).getNextStartedActivity();
        assertEquals(DonationSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The share link names the card type (vc2) and not the customerCardId that was given.
        assertTrue(success.getStringExtra("shareUrl").endsWith("detail.html?cardId=vc2"));
        Activity ok = AppRun.open(success);
        assertTrue(AppRun.tap(ok.findViewById(R.id.donation_success_share_wechat)));
        // With WeChat not installed in the test environment, sharing ends at this toast.
        assertEquals("亲,请先安装微信!", ShadowToast.getTextOfLatestToast());
    }
}
