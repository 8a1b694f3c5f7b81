/*
 * Wraps a string in a SpannableStringBuilder and colors one range with a color resource read
 * through the application instance.
 */
package com.demo.aibici.utils.span;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.demo.aibici.application.MyAppLication;

public class SpanUtils {


    public static SpannableStringBuilder colorSpan(String str, int start, int lenghth, int colorID) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(MyAppLication.getInstance().getApplicationContext().getResources().getColor(colorID));
        // The end index is start + lenghth, exclusive, so start 2 and length 3 colors characters
        // 2–4; text inserted at either edge stays uncolored.
        builder.setSpan(redSpan, start, start + lenghth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
