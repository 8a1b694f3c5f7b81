package com.demo.aibici.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an app that a share or sign-in needs is installed on the device: WeChat (under the
 * several names the screens use) and QQ.
 */
public class AppInstallUtils {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** The same checks under the name AppInstallUtils.Checker. */
    public static class Checker extends AppInstallUtils {
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed. Flags 0 asks
     * for no extra package data.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    /**
     * isWeixinInstalled, isAppInstalled and isInstalled all check for WeChat only, never QQ.
     */
    public static boolean isAppInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, QQ_PACKAGE);
    }
}
