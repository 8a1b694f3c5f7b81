/*
 * Static helpers that read the OS release and device model, serialize a string-keyed map with a
 * new Gson, convert dp to pixels and format numbers.
 */
package com.demo.aibici.utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Map;

public class DeviceUtils {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static <T> String toJson(Map<String, T> params) {

        Gson gson = new Gson();
        return gson.toJson(params);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }

    public static String formatDecimal(double money) {
        // Always two decimals and at least one integer digit, e.g. 0.5 becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(money);
    }
}
