/*
 * Holds the screen size in pixels, read from the activity's default display; both fields stay 0
 * until init or measure has been called.
 */
package com.demo.aibici.utils.screen;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** The size of the screen in pixels, measured from an activity's display (init or measure). */
public class ScreenInfo {

    public int screenWidth;
    public int screenHeight;

    /**
     * Only the activity is read; the context argument takes no part in the measurement.
     */
    public void init(Context context, Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public void measure(Context context, Activity activity) {
        init(context, activity);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Returns the height that init or measure last stored.
     */
    public int getHeight() {
        return screenHeight;
    }
}
