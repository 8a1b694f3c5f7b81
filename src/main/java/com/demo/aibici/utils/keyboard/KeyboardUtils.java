/*
 * Hides the soft keyboard by taking a window token and asking the input method service to hide it;
 * hide, hideSoftInput and hideSoftKeyboard all call hideKeyboard.
 */
package com.demo.aibici.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard of a screen (under the several names the screens use). */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // getCurrentFocus is null when no view has focus, and the decor view still carries the
        // window's token.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened.
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }
}
