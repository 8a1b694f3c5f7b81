package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's global switches.
 */
public class Config {

    public static boolean DEBUG = false;
}
