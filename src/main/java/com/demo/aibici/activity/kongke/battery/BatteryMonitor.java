/*
 * Subclasses implement the three callbacks. register() attaches the single receiver to the
 * application context. Because the battery-changed broadcast is sticky, the first report comes
 * right away and later ones follow each change until unregister().
 */
package com.demo.aibici.activity.kongke.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Watches the battery state after register() and reports each change as discharging, full or
 * charging, with the level in percent. unregister() stops it (and throws when it is not registered).
 */
public abstract class BatteryMonitor {
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The raw level is scaled to a percent with integer division. For example, level 45 on
            // scale 50 gives 45*100/50 = 90, and 1 on scale 3 gives 33. A missing scale defaults
            // to 100, so the raw level passes through unchanged.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                    / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    onCharging(level);
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    onFull(level);
                    break;
                // Any status other than charging or full, including not-charging and unknown, is
                // reported as discharging.
                default:
                    onDischarging(level);
                    break;
            }
        }
    };

    public BatteryMonitor(Context context) {
        // Only the application context is kept, so register and unregister act on it whatever
        // context was passed in.
        this.context = context.getApplicationContext();
    }

    public void register() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    public abstract void onDischarging(int level);

    public abstract void onFull(int level);

    public abstract void onCharging(int level);
}
