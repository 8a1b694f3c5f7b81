package com.demo.aibici.utils;

import android.content.Context;

/** WeChat helpers; WechatUtils.InstallChecker tells whether WeChat is installed (utils.AppInstallUtils). */
public class WechatUtils {

    public static class InstallChecker {

        /**
         * The name is spelled "Wechat"; the check is AppInstallUtils.isWeChatInstalled.
         */
        public static boolean isWechatInstalled(Context context) {
            return AppInstallUtils.isWeChatInstalled(context);
        }
    }
}
