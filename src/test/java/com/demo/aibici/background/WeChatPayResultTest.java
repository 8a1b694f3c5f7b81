/*
 * Checks how WXPayEntryActivity routes a WeChat pay result. payResult packs a PayResp into a
 * bundle, sends it through the SDK's MMessageActV2 and takes the resulting intent back from the
 * shadow application. A service order marked in SharedPreferenceStore beforehand decides where a
 * success goes: one refresh broadcast to listening screens and the order detail screen, opened
 * with the stored requirement id. A cancelled result finishes the entry screen without starting
 * another.
 */
package com.demo.aibici.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.demo.aibici.AppRun;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WXPayEntryActivity takes WeChat's pay result and hands it to the screens that wait for it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayResultTest {

    /** WeChat's answer as its SDK channel sends it to the app's WXPayEntryActivity. */
    private static Intent payResult(int errCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "pp24";
        Bundle bundle = new Bundle();
        // errCode and prepayId travel in this bundle as part of the message.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // send starts an activity instead of returning an intent, so the intent is taken back from
        // the shadow application's queue of started activities.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The same token set on args is also added under wx_token_key.
        intent.putExtra("wx_token_key", args.token);
        return intent;
    }

    @Test
    public void aPaidServiceOrderTellsTheWaitingScreensAndOpensTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as NewPayMoneyEdActivity marks a service order before it asks WeChat to pay
        SharedPreferenceStore.getInstance(app).putValue("serviceandcardorderwxkey", 1);
        SharedPreferenceStore.getInstance(app).putValue("aibicinewrequirementId", "req24");
        List<String> heard = new ArrayList<>();
        // Records each received action so the test can check the refresh is broadcast exactly
        // once.
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                heard.add(i.getAction());
            }
        }, new android.content.IntentFilter("com.aibici.intentServiceOrdedetailResh"));

        // errCode 0 is success; the wait for the broadcast lasts up to 2000 ms.
        Activity entry = AppRun.open(payResult(0));
        AppRun.runUntil(() -> !heard.isEmpty(), 2000);
        assertEquals(1, heard.size());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(NewServiceOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("req24", next.getStringExtra("newrecementid"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aCancelledPayOpensNothing() throws Exception {
        SharedPreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putValue("serviceandcardorderwxkey", 1);
        // errCode -2 is the SDK's cancel code; the entry screen still finishes.
        Activity entry = AppRun.open(payResult(-2));
        assertTrue(entry.isFinishing());
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
    }
}
