/*
 * Gives the line height of a Paint's current font as descent minus ascent, rounded up.
 */
package com.demo.aibici.utils.lunar;

import android.graphics.Paint;

/**
 * 描述：关于Paint的工具类
 */
public class PaintUtils {

    public static double getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return Math.ceil(metrics.descent - metrics.ascent);
    }
}
