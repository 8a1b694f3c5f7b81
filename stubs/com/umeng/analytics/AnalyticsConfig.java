package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics settings: whether logs are sent encrypted, set at start.
 * Nothing is sent anywhere, so it is only remembered.
 */
public class AnalyticsConfig {

    private static boolean encrypt;

    public static synchronized void enableEncrypt(boolean on) {
        encrypt = on;
    }
}
