package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent under the short name some callers use (MobclickAgent
 * hands its calls here). No statistics service can be reached, so nothing is sent: page visits
 * and events are only counted in memory for the life of the process.
 * a(page) opens a page visit, b(page) closes it, b(context, event) counts an event; d and e are
 * on/off switches the app sets at start.
 */
public class c_2 {

    private static final Map<String, Long> openPages = new HashMap<>();
    private static final List<String> visitedPages = new ArrayList<>();
    private static final Map<String, Integer> eventCounts = new HashMap<>();
    private static boolean d;
    private static boolean e;

    public static synchronized void a(String page) {
        openPages.put(page, System.currentTimeMillis());
    }

    public static synchronized void b(String page) {
        if (openPages.remove(page) != null) {
            visitedPages.add(page);
        }
    }

    public static synchronized void b(Context context, String event) {
        Integer count = eventCounts.get(event);
        eventCounts.put(event, count == null ? 1 : count + 1);
    }

    public static synchronized void d(boolean on) {
        d = on;
    }

    public static synchronized void e(boolean on) {
        e = on;
    }
}
