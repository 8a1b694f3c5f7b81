/*
 * Calls MembershipChecker.shouldBlockAccess with a user info built from a VIP level and a
 * housekeeper flag, on a card screen the test has opened. blocked passes the app's API service,
 * the activity in two parameter positions, its decor view and a waiting dialog. It then lets 1000
 * ms run so that work posted by the check finishes before the next call.
 */
package com.demo.aibici.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.demo.aibici.AppRun;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The membership check (utils/gate) stays in force: only an active VIP (level 2) with a housekeeper passes. */
@RunWith(RobolectricTestRunner.class)
public class MembershipGateTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    static boolean blocked(RxAppCompatActivity a, int vipLevel, int hasButler) throws Exception {
        VipUserInfo info = new VipUserInfo();
        info.setmIntVipLevel(vipLevel);
        info.mIntIsHasButler = hasButler;
        boolean b = MembershipChecker.shouldBlockAccess(info, MyAppLication.getInstance().getApiService(), a, a,
                a.getWindow().getDecorView(), WaitingDialog.create(a, true, null));
        // A condition that is never true makes runUntil simply run the looper for the whole 1000
        // ms.
        AppRun.runUntil(() -> false, 1000);
        return b;
    }

    @Test
    public void onlyAnActiveVipWithAHousekeeperPasses() throws Exception {
        Activity screen = VipCardTest.openCard(AppRun.signIn("13900013201"), "vc1");
        RxAppCompatActivity a = (RxAppCompatActivity) screen;
        // Levels 0 and 1 are blocked even with a housekeeper, level 2 is blocked without one, and
        // only level 2 with a housekeeper passes.
        assertTrue(blocked(a, 0, 1));
        assertTrue(blocked(a, 1, 1));
        assertTrue(blocked(a, 2, 0));
        assertFalse(blocked(a, 2, 1));
    }
}
