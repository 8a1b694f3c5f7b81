package com.demo.aibici.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newactivityabout.NewActivityAboutOrderCorformActivity;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The event order screen as the event page (its 602 call) opens it, through to the pay screen. Phones 1390009200x. */
@RunWith(RobolectricTestRunner.class)
public class EventOrderTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** ButterKnife's click guard is one static flag, re-armed by a post to the main looper; an
     *  earlier test's looper may have been dropped before it ran. */
    @org.junit.Before
    public void armClicks() throws Exception {
        AppRun.newTap();
    }

    @Test
    public void orderAnEventAndGoToPay() throws Exception {
        Activity login = AppRun.signIn("13900092001");
        while (shadowOf(login).getNextStartedActivity() != null) ; // the home screen it opened
        // what the event page stores before it opens the order screen
        SharedPreferenceStore p = SharedPreferenceStore.getInstance(login);
        p.putValue("newbusinessActivityIdkey", "a1");
        p.putValue("newfrmdatakey", "");
        p.putValue("newactualServiceTimekey", "2027-01-10 09:00");
        Activity a = AppRun.open(new Intent(login, NewActivityAboutOrderCorformActivity.class).putExtra("parentOrderServiceId", ""));
        AppRun.runUntil(() -> AppRun.texts(a).contains("￥96.0"), 5000);
        assertTrue(AppRun.texts(a).contains("春季家庭保洁"));
        a.findViewById(R.id.finish_order_lay).performClick();
        AppRun.runUntil(() -> false, 1000);
        android.view.View sure = null; // "确定" of the confirm dialog (its cancel-side button)
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(R.id.dialog_item_btn_cancle) != null) sure = d.findViewById(R.id.dialog_item_btn_cancle);
        sure.performClick();
        AppRun.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 4000);
        Intent n = shadowOf(a).getNextStartedActivity();
        assertEquals(NewPayMoneyEdActivity.class.getName(), n.getComponent().getClassName());
        String orderId = n.getStringExtra("newserviceorderdataid");
        assertTrue(orderId != null && orderId.length() > 0);
        StubServer.setPaid(orderId); // the server holds the event order as a payable trade
    }
}
