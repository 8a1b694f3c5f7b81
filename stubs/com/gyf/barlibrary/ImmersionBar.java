// Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar), not served here. Sets the activity's status bar
// (transparent, content drawn beneath it, dark or light icons) and its navigation bar (colour, or content
// drawn beneath it when full screen) through the window. The app calls it by both its plain and its short
// names: with/a(activity), statusBarDarkFont/setDarkFont/a(dark, alpha), fullScreen/setEnabled/a(flag),
// navigationBarColor/c(res), init/apply/f(), getBarParams/i(), hasNavigationBar/c(activity).
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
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

    public static ImmersionBar a(Activity activity) {
        return with(activity);
    }

    public static boolean hasNavigationBar(Activity activity) {
        return f_2.c(activity);
    }

    public static boolean c(Activity activity) {
        return f_2.c(activity);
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

    public ImmersionBar setDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont);
    }

    public ImmersionBar a(boolean darkFont, float alpha) {
        return statusBarDarkFont(darkFont, alpha);
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        barParams.fullScreen = fullScreen;
        barParams.e = fullScreen;
        return this;
    }

    public ImmersionBar a(boolean fullScreen) {
        return fullScreen(fullScreen);
    }

    public ImmersionBar setEnabled(boolean fullScreen) {
        return fullScreen(fullScreen);
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        barParams.navigationBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar c(int colorRes) {
        return navigationBarColor(colorRes);
    }

    public BarParams getBarParams() {
        return barParams;
    }

    public BarParams i() {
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

    public void f() {
        init();
    }

    public void apply() {
        init();
    }
}
