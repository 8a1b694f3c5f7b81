/*
 * Robolectric tests for how the app handles push messages. setUp initializes the push SDK's
 * PushManager and makes ActivityManager report a running task. push() feeds raw JSON bytes to
 * deliverMessage and drains the main looper so the app's handling finishes before any assertion.
 * The tests then read the shadow NotificationManager and the app's SharedPreferences files to see
 * what a message left behind, and fire a notification's contentIntent to see which activity it
 * starts. With MainTabActivity as the top task the tap must open MainTabActivity; with an empty
 * task list the last test expects the package's launch activity instead.
 */
package com.demo.aibici.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.demo.aibici.activity.maintab.MainTabActivity;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/**
 * Getui push: the client id is kept, a pushed anniversary reminder becomes a notification and a
 * red dot, and tapping the notification opens the main screen on the mailbox.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * A fresh Robolectric application for each test; every preferences file and system service
     * below is read through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // as WelcomeActivity does at the start
        PushManager.getInstance().initialize(app);
        // Drains work that initialize posted to the main thread, so it has run before a test reads
        // the ClientId preference.
        ShadowLooper.idleMainLooper();
        // the app's main screen is the top task
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MainTabActivity.class);
        // The only running task has MainTabActivity on top; the last test replaces this list with
        // an empty one.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    private void push(String json) {
        PushManager.getInstance().deliverMessage(json.getBytes());
        // Idling here means the message handling, and any notification it posts, is complete when
        // push returns.
        ShadowLooper.idleMainLooper();
    }

    private List<Notification> notifications() {
        // Re-read on every call, so each call includes notifications posted since the last one.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void anAnniversaryPushIsNotifiedCountedAndItsTapOpensTheMailbox() throws Exception {
        // initialize must have stored a client id under clientId in the ClientId file; null means
        // none was stored.
        assertNotNull(app.getSharedPreferences("ClientId", Context.MODE_PRIVATE).getString("clientId", null));

        // Two type 2 / code 211 messages with different values; the count of 2 below means each
        // gets its own notification rather than updating the first.
        push("{\"type\":2,\"code\":211,\"value\":\"a24\",\"message\":\"结婚纪念日\"}");
        push("{\"type\":2,\"code\":211,\"value\":\"a25\",\"message\":\"生日\"}");

        assertEquals(2, notifications().size());
        Notification n = notifications().get(0);
        // The content text is a fixed string, not the pushed message field.
        assertEquals("您有新的消息，请点击登录后查看。", shadowOf(n).getContentText().toString());
        SharedPreferences mailbox = app.getSharedPreferences("lovemailbox_data", Context.MODE_PRIVATE);
        // AnniversaryCount reaches 2, one per push, and isShowInMainTab is set in the same file.
        assertEquals(2, mailbox.getInt("AnniversaryCount", 0));
        assertTrue(mailbox.getBoolean("isShowInMainTab", false));

        // Sending the PendingIntent and idling lets the app handle the tap; because setUp made the
        // main tab the top task, the started intent targets MainTabActivity with type 3 in the
        // getFriendMsg bundle.
        n.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getBundleExtra("getFriendMsg").getInt("type"));
    }

    @Test
    public void aPushWithoutTypeOrThatIsNotJsonIsDropped() {
        // Counted first, so notifications that already exist do not affect the comparison.
        int before = notifications().size();
        // One message lacks type and one is not JSON; neither may post a notification or write
        // msgCode to lovemailbox_data.
        push("{\"code\":211,\"value\":\"x\"}");
        push("not json");
        assertEquals(before, notifications().size());
        assertFalse(app.getSharedPreferences("lovemailbox_data", Context.MODE_PRIVATE).contains("msgCode"));
    }

    @Test
    public void anOrderStateChangeKeepsItsValueForTheRedDot() {
        // A type 1 / code 106 message stores its value o24 under isOrderStateChanged and sets the
        // red-dot flag in that file, but posts no notification.
        push("{\"type\":1,\"code\":106,\"value\":\"o24\"}");
        SharedPreferences order = app.getSharedPreferences("isOrderStateChanged", Context.MODE_PRIVATE);
        assertEquals("o24", order.getString("isOrderStateChanged", null));
        assertTrue(order.getBoolean("isShowInMainTab", false));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void theBadgeServiceReplacesItsNotificationWithTheNewCount() throws Exception {
        // Two rounds, with counts 2 then 5; each waits up to 5000 ms until exactly one
        // notification shows that count's text, so the second round must replace the first
        // notification rather than add another.
        for (int count : new int[]{2, 5}) {
            Intent start = new Intent(app, com.demo.aibici.service.BadgeIntentService.class).putExtra("badgeCount", count);
            org.robolectric.Robolectric.buildService(com.demo.aibici.service.BadgeIntentService.class, start).create().startCommand(0, count);
            String text = "收到" + count + "条新消息";
            com.demo.aibici.AppRun.runUntil(() -> notifications().size() == 1
                    && text.equals(shadowOf(notifications().get(0)).getContentText().toString()), 5000);
        }
        assertEquals(1, notifications().size());
        assertEquals("收到5条新消息", shadowOf(notifications().get(0)).getContentText().toString());
    }

    @Test
    public void aTapAfterEveryScreenClosedStartsTheAppOnTheMailbox() throws Exception {
        // With no running task, the tap must start the package's launch activity, still carrying
        // type 3 in getFriendMsg.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        push("{\"type\":2,\"code\":211,\"value\":\"a26\",\"message\":\"结婚纪念日\"}");
        notifications().get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
        assertEquals(3, opened.getBundleExtra("getFriendMsg").getInt("type"));
    }
}
