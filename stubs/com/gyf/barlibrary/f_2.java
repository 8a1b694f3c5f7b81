// Stand-in for a helper class of ImmersionBar (com.gyf.barlibrary), not served here; the app calls it as
// f_2.c(activity): whether the device shows a navigation bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class f_2 {

    // The screen has a navigation bar when the real display is larger than the area the app may use.
    public static boolean c(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.widthPixels - usable.widthPixels > 0 || real.heightPixels - usable.heightPixels > 0;
    }
}
