package com.demo.aibici.utils;

/** App-level helpers; AppUtils.AppInstallUtils is the installed-app check (utils.AppInstallUtils). */
public class AppUtils {

    /**
     * Adds nothing; the inherited static checks are reached under this name too.
     */
    public static class AppInstallUtils extends com.demo.aibici.utils.AppInstallUtils {
    }
}
