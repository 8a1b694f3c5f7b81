/*
 * Posts status-bar notifications through a NotificationManager that the constructor stores in a
 * static field. All three show methods build the notification the same way. Sound and vibration
 * defaults are applied only when more than minInterval milliseconds have passed since the last
 * ring time recorded in SettingsPreferences, and every call records a new ring time. The timed
 * variants start a background thread that cancels the notification by id one second after posting.
 */
package com.demo.aibici.utils.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.demo.aibici.R;

public class NotificationHelper {
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;

        // The field is static, so each new helper replaces the manager that all helpers and any
        // pending cancel threads use.
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManager notificationManager;
    /**
     * Milliseconds; with the last ring at 10000 and a call at 11500, the gap of 1500 is not above
     * 2000, so the notification is silent.
     */
    public static long minInterval = 2000;

    @SuppressLint({ "InlinedApi", "NewApi" })
    public void showNotification(final String ticker, final String title, final String text, int id, Class activityClass) {

        Notification.Builder builder = new Notification.Builder(context);

        // The first call ever passes, since getLastRingTime returns 0 when nothing is stored.
        if (System.currentTimeMillis() - (SettingsPreferences.getInstance().getLastRingTime()) > minInterval) {
            if (SettingsPreferences.getInstance().isVibrateEnabled()) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

                // Android vibrate pattern alternating off and on: wait 0 ms, vibrate 100, pause
                // 200, vibrate 300.
                builder.setVibrate(new long[] { 0, 100, 200, 300 });
            }
            if (SettingsPreferences.getInstance().isSoundEnabled()) {
                // setDefaults replaces rather than adds flags, and DEFAULT_ALL includes sound,
                // vibration and lights, so this overrides the flags set just above.
                builder.setDefaults(Notification.DEFAULT_ALL);

            }
        }
        // Recorded on every call, even a silent one, so notifications arriving less than 2000 ms
        // apart stay silent after the first.
        SettingsPreferences.getInstance().setLastRingTime(System.currentTimeMillis());
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.icon_app);// ico
        builder.setTicker(ticker);// 提示信息

        // The notification is removed when the user taps it.
        builder.setAutoCancel(true);
        builder.setContentTitle(title);


        builder.setContentText(text);// 详细信息

        Intent intent = new Intent(context, activityClass);
        // Tapping starts activityClass; request code 0 and flags 0 are used by all three methods.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        Notification notification = builder.build();
        // Posting with an id already shown replaces that notification.
        notificationManager.notify(id, notification);
    }

    @SuppressLint({ "InlinedApi", "NewApi" })
    public void showTimedNotification(final String ticker, final String title, final String text, final int id) {
        Notification.Builder builder = new Notification.Builder(context);
        if (System.currentTimeMillis() - (SettingsPreferences.getInstance().getLastRingTime()) > minInterval) {
            if (SettingsPreferences.getInstance().isVibrateEnabled()) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                builder.setVibrate(new long[] { 0, 100, 200, 300 });
            }
            if (SettingsPreferences.getInstance().isSoundEnabled()) {
                builder.setDefaults(Notification.DEFAULT_ALL);

            }
        }
        SettingsPreferences.getInstance().setLastRingTime(System.currentTimeMillis());
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.icon_app);// ico
        builder.setTicker(ticker);// 提示信息

        builder.setAutoCancel(true);
        builder.setContentTitle(title);


        builder.setContentText(text);// 详细信息

        // This Intent has no component or action, so the notification names no activity to open.
        Intent intent = new Intent();
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        final Notification notification = builder.build();
        notificationManager.notify(id, notification);
        // remove the notification again after one second
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Sleeps on its own thread, not the caller's; if interrupted, the cancel is
                    // skipped and the notification stays.
                    Thread.sleep(1000);
                    // Cancels by id, so a newer notification posted with the same id within that
                    // second is removed as well.
                    notificationManager.cancel(id);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @SuppressLint({ "InlinedApi", "NewApi" })
    public void showTimedActivityNotification(final String ticker, final String title, final String text, final int id,Class activityClass) {

        Notification.Builder builder = new Notification.Builder(context);
        if (System.currentTimeMillis() - (SettingsPreferences.getInstance()
                .getLastRingTime()) > minInterval) {
            if (SettingsPreferences.getInstance().isVibrateEnabled()) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                builder.setVibrate(new long[] { 0, 100, 200, 300 });
            }
            if (SettingsPreferences.getInstance().isSoundEnabled()) {
                builder.setDefaults(Notification.DEFAULT_ALL);

            }
        }
        SettingsPreferences.getInstance().setLastRingTime(
                System.currentTimeMillis());
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.icon_app);// ico
        builder.setTicker(ticker);// 提示信息

        builder.setAutoCancel(true);
        builder.setContentTitle(title);

        builder.setContentText(text);// 详细信息

        // The tap target is set, but the notification is only shown for about one second before
        // the thread below cancels it.
        Intent intent = new Intent(context, activityClass);
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                0));
        final Notification notification = builder.build();
        notificationManager.notify(id, notification);
        // remove the notification again after one second
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    notificationManager.cancel(id);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


}
