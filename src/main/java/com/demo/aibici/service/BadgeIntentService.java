/*
 * Turns a badgeCount extra into a launcher icon badge and a status-bar notification that opens
 * NewQualityActivity. Each intent runs on the IntentService worker thread, which cancels the
 * previous notification, builds a new one (on its own channel from Android O), applies the count
 * through ShortcutBadger and posts the notification under the same id.
 */
package com.demo.aibici.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.demo.aibici.R;
import com.demo.aibici.activity.newservice.NewQualityActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 更新Badge的IntentService.
 */
public class BadgeIntentService extends IntentService {

    private NotificationManager notificationManager;
    /**
     * The same fixed id is used by cancel and notify, so each new count replaces the earlier
     * notification instead of stacking.
     */
    private int NOTIFICATION_ID = 341;
    private static BadgeIntentService instance;
    private static final String CHANNEL_ID = "com.demo.aibici";

    public BadgeIntentService() {
        // Used to name the worker thread, important only for debugging.
        super("BadgeIntentService");
    }

    public static synchronized BadgeIntentService getInstance() {
        if (instance == null) {
            instance = new BadgeIntentService();
        }

        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra reads as 0, and 0 is then applied as the badge count and shown in
            // the text.
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            notificationManager.cancel(NOTIFICATION_ID);

            Intent mIntent = new Intent(this, NewQualityActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
            PendingIntent mPendingIntent = PendingIntent.getActivity(this,0,mIntent,PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle("爱彼此")
                    .setContentText("收到" + badgeCount +"条新消息")
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_app)
                    .setContentIntent(mPendingIntent);

            // setChannelId exists only from API 26, and a notification there needs an existing
            // channel, so the channel is created first; calling it again with the same id does not
            // add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
                builder.setChannelId(CHANNEL_ID);
            }

            Notification notification = builder.build();

            // applyCount sets the launcher badge; applyNotification hands the built notification
            // to ShortcutBadger for launchers that badge through notifications, before notify
            // posts it.
            ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            notificationManager.notify(NOTIFICATION_ID,notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "aibici_notification",
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
    }
}
