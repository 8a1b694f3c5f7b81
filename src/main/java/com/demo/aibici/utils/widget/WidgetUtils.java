/*
 * Helpers that wire Android views. One ties the look and enabled state of an optional clear icon
 * and button to whether an EditText holds text; the other places a drawable above a TextView's
 * text.
 */
package com.demo.aibici.utils.widget;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class WidgetUtils {

    //UI初始与UI变化时所用到的监听事件
    public static void bindClearButtonState(final ImageView imageView, final EditText editText,
            final Drawable clearButtonWithTextDrawable,
            final Drawable clearButtonWithoutTextDrawable, final Button button,
            final Drawable buttonWithTextDrawable, final Drawable buttonWithoutTextDrawable) {
        // The state changes only on a text change after this call, so the views keep their current
        // look until the first edit.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the with-text drawables and enables the button; empty text
                // shows the without-text drawables and disables it. A null imageView or button is
                // skipped.
                if (s.length() > 0) {
                    if (imageView != null) {
                        imageView.setImageDrawable(clearButtonWithTextDrawable);
                    }

                    if(button!=null){
                        button.setBackgroundDrawable(buttonWithTextDrawable);
                        button.setEnabled(true);
                    }
                } else {
                    if (imageView != null) {
                        imageView.setImageDrawable(clearButtonWithoutTextDrawable);
                    }

                    if(button!=null){
                        button.setBackgroundDrawable(buttonWithoutTextDrawable);
                        button.setEnabled(false);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void setDrawableTop(TextView textView, Drawable drawable){
        // setCompoundDrawables uses the drawable's existing bounds, so they are set here to its
        // minimum size; with empty bounds the drawable would draw nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
