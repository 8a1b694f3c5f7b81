// Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar), not served here. Sets the activity's status bar
// (transparent, content drawn beneath it, dark or light icons) and its navigation bar (colour, or content
// drawn beneath it when full screen) through the window, and says whether the device shows a navigation bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private final BarParams barParams = new BarParams();

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    // The screen has a navigation bar when the real display is larger than the area the app may use.
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.widthPixels - usable.widthPixels > 0 || real.heightPixels - usable.heightPixels > 0;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    // alpha darkens the status bar where the system can't show dark icons, so that light icons stay legible.
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        barParams.darkFont = darkFont;
        barParams.statusBarAlpha = darkFont ? alpha : 0f;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        barParams.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        barParams.navigationBarColorRes = colorRes;
        return this;
    }

    public BarParams getBarParams() {
        return barParams;
    }

    public void init() {
        Window window = activity.getWindow();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int statusBarColor = Color.TRANSPARENT;
        if (barParams.darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                statusBarColor = Color.argb((int) (barParams.statusBarAlpha * 255), 0, 0, 0);
            }
        }
        window.setStatusBarColor(statusBarColor);
        if (barParams.fullScreen) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (barParams.navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, barParams.navigationBarColorRes));
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }
}
