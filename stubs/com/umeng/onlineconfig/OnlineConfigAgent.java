package com.umeng.onlineconfig;

/**
 * Stand-in for the Umeng online-config agent. No config service can be reached, so no listener is
 * ever called; the app only removes its listener on exit.
 */
public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void removeOnlineConfigListener() {
    }
}
