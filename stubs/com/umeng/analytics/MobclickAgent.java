package com.umeng.analytics;

import com.umeng.a.c_2;

/**
 * Stand-in for the Umeng analytics agent: page visits go to the in-memory agent
 * (com.umeng.a.c_2); nothing is sent anywhere.
 */
public class MobclickAgent {

    public static void onPageStart(String page) {
        c_2.a(page);
    }

    public static void onPageEnd(String page) {
        c_2.b(page);
    }
}
