package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's holder of the application context, which UMShareAPI.get
 * fills in and some callers read as {@code b_2.c}.
 */
public class b_2 {

    public static Context c;
}
