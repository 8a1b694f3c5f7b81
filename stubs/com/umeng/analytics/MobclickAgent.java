package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent. No statistics service can be reached, so nothing is
 * sent: page visits and events are only counted in memory for the life of the process.
 * onPageStart opens a page visit, onPageEnd closes it, onEvent counts an event;
 * openActivityDurationTrack and setDebugMode are on/off switches the app sets at start.
 */
public class MobclickAgent {

    private static final Map<String, Long> openPages = new HashMap<>();
    private static final List<String> visitedPages = new ArrayList<>();
    private static final Map<String, Integer> eventCounts = new HashMap<>();
    private static boolean activityDurationTrack;
    private static boolean debugMode;

    public static synchronized void onPageStart(String page) {
        openPages.put(page, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(String page) {
        if (openPages.remove(page) != null) {
            visitedPages.add(page);
        }
    }

    public static synchronized void onEvent(Context context, String event) {
        Integer count = eventCounts.get(event);
        eventCounts.put(event, count == null ? 1 : count + 1);
    }

    public static synchronized void openActivityDurationTrack(boolean on) {
        activityDurationTrack = on;
    }

    public static synchronized void setDebugMode(boolean on) {
        debugMode = on;
    }
}
