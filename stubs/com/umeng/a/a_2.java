package com.umeng.a;

/**
 * Stand-in for an Umeng analytics setting under the short name the app uses: an on/off switch set
 * at start. Nothing is sent anywhere, so it is only remembered.
 */
public class a_2 {

    private static boolean a;

    public static synchronized void a(boolean on) {
        a = on;
    }
}
