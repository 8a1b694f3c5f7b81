package com.demo.aibici.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newmyserviceorder.NewMyOrderSecondActivity;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.config.ApiEndpoints;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The event order screen as the event page (its 602 call) opens it, through to the pay screen and my orders. Phones 1390009200x. */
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
    public void anEventOrderCostsWhatItsSpecsAddUpToAndIsListedUnderTheEvent() throws Exception {
        Activity login = AppRun.signIn("13900092001");
        while (shadowOf(login).getNextStartedActivity() != null) ; // the home screen it opened
        // the event's page (as an event's coupon opens it); its order button (602) names two specs, x1 and x2
        Intent toPage = new Intent(login, NewActivityUseWebViewActivity.class).putExtra("title", "").putExtra("ACTIVITY_ID", "a1")
                .putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=a1&userId=&loginType=1");
        Activity page = AppRun.open(toPage);
        // The page's JavaScript bridge is the object the web view registered under "JSWebView".
        // Calling it directly stands in for a call from the page.
        Object bridge = shadowOf(AppRun.web(page.getWindow().getDecorView())).getJavascriptInterface("JSWebView");
        // getDeclaredMethod looks only on the bridge's own class.
        Method fromPage = bridge.getClass().getDeclaredMethod("requestFromNative", String.class);
        // setAccessible lets the invoke go through whatever the method's or the class's access is.
        fromPage.setAccessible(true);
        // The two specs cost 96 × 1 + 30 × 2 = 156. That is the ￥156.0 the order screen must show
        // and the totalAmount the server must store.
        fromPage.invoke(bridge, "{\"requestFromNative\":{\"runflag\":\"602\",\"para\":{\"businessActivityId\":\"a1\",\"frmdata\":\"\","
                + "\"actualServiceTime\":\"2027-01-10 09:00\",\"activityType\":2,\"ActivityPriceConfig\":{\"specificationPriceConfig\":"
                + "{\"priceUnit\":\"次\",\"mapList\":[{\"name\":\"三小时\",\"unitPrice\":96,\"usedCounts\":1},"
                + "{\"name\":\"加一小时\",\"unitPrice\":30,\"usedCounts\":2}]}}}}}");
        Activity a = AppRun.open(shadowOf(page).getNextStartedActivity());
        AppRun.runUntil(() -> AppRun.texts(a).contains("￥156.0"), 5000);
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(Arrays.asList("春季家庭保洁", "￥156.0")));
        assertTrue(AppRun.tap(a.findViewById(R.id.finish_order_lay)));
        // Lets the confirm dialog be shown before the shown dialogs are searched.
        AppRun.runUntil(() -> false, 1000);
        android.view.View sure = null; // "确定" of the confirm dialog (its cancel-side button)
        // If no shown dialog has the cancel-side button, sure stays null and performClick throws,
        // failing the test there.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.findViewById(R.id.dialog_item_btn_cancle) != null) sure = d.findViewById(R.id.dialog_item_btn_cancle);
        sure.performClick();
        // Waits for the pay screen to start before taking the intent; getNextStartedActivity also
        // consumes it.
        AppRun.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 4000);
        Intent n = shadowOf(a).getNextStartedActivity();
        assertEquals(NewPayMoneyEdActivity.class.getName(), n.getComponent().getClassName());
        String orderId = n.getStringExtra("newserviceorderdataid");
        assertEquals(156.0, StubServer.serviceOrder(orderId).get("totalAmount").getAsDouble(), 0.001);

        // my service orders list it under the event's name
        Activity orders = Robolectric.buildActivity(NewMyOrderSecondActivity.class).setup().visible().get();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(orders).contains("春季家庭保洁"), 5000));
        // The order is listed under the event's name only, not under 日常保洁.
        assertFalse(AppRun.texts(orders).contains("日常保洁"));
    }
}
