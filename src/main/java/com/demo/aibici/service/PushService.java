/*
 * Schedules a one-shot broadcast to AibiciPushBroadcastReceiver when the service is created; it
 * allows no binding and does no other work.
 */
package com.demo.aibici.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.demo.aibici.receiver.AibiciPushBroadcastReceiver;
import com.demo.aibici.utils.LogUtils;

public class PushService extends Service {
    public PushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.info("PushService", "PushService onCreate");
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, AibiciPushBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // ELAPSED_REALTIME alarms do not wake a sleeping device, and because request code 0 with
        // FLAG_UPDATE_CURRENT keeps one PendingIntent, each onCreate replaces the alarm instead of
        // adding another.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.currentThreadTimeMillis(),
                pendingIntent);
    }
}
