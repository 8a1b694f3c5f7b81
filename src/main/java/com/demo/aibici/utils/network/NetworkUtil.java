/*
 * Reports device connectivity through the system ConnectivityManager. getNetworkType classifies
 * Wi-Fi versus mobile using the application singleton's context. isNetworkAvailable checks the
 * active network for a caller's context and, when there is none, logs and forwards code 99992 to
 * NetErrorHandler.
 */
package com.demo.aibici.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.error.NetErrorHandler;

/**
 * 网络管理类
 */

public class NetworkUtil {

    /**
     * NONE also covers any state other than CONNECTED, such as connecting.
     */
    public enum NetworkType {
        WIFI, MOBILE, NONE
    }

    /**
     * 判断网络状况 可判断当前网络是手机端还是wifi状态
     * 
     * @return 网络状态标志位
     */
    public static NetworkUtil.NetworkType getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyAppLication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo gprsInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A missing NetworkInfo, as on a device without that radio, is treated as DISCONNECTED
        // rather than null.
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.State gprs = gprsInfo != null ? gprsInfo.getState() : NetworkInfo.State.DISCONNECTED;

        if (wifi != null && gprs != null && NetworkInfo.State.CONNECTED != wifi && NetworkInfo.State.CONNECTED == gprs) {
            return NetworkUtil.NetworkType.MOBILE;
        } else if (wifi != null && gprs != null && NetworkInfo.State.CONNECTED != wifi && NetworkInfo.State.CONNECTED != gprs) {
            return NetworkUtil.NetworkType.NONE;
        } else if (wifi != null && NetworkInfo.State.CONNECTED == wifi) {
            return NetworkUtil.NetworkType.WIFI;
        } else {
            return NetworkType.NONE;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        try {
            // Any exception here, for example from a null context, is caught and leaves available
            // false, which then triggers the error report below.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            available = info != null ? info.isAvailable() : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every failed check reports to NetErrorHandler, so even a quiet probe of connectivity
        // sends the error code.
        if (!available) {
            LogUtils.log("NetWorkUtil", "99992;");
            NetErrorHandler.sendCode(99992, context);
        }
        return available;
    }
}
