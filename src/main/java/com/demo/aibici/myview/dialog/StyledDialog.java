/*
 * Plain Dialog subclass that DialogBuilder.create instantiates with the theme from getStyleRes.
 */
package com.demo.aibici.myview.dialog;

import android.app.Dialog;
import android.content.Context;

public class StyledDialog extends Dialog {
    public StyledDialog(Context context) {
        super(context);
    }

    public StyledDialog(Context context, int theme) {
        super(context, theme);
    }
}
