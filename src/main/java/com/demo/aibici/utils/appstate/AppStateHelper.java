/*
 * Reports whether this app's process is running and whether it is in the foreground. It asks the
 * system ActivityManager for the running processes and matches them by name against
 * ApiConfig.packageName. getAppState builds a map with two keys. The two boolean helpers each call
 * getAppState again, so every check is a fresh system query with its own log lines.
 */
package com.demo.aibici.utils.appstate;

import android.app.ActivityManager;
import android.content.Context;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppStateHelper {

    private static String TAG = "GetAppState";

    public static Map<String, Boolean> getAppState() {
        LogUtils.log(TAG, "appIs 正在运行app：mContext = " + MyAppLication.getInstance() + ";");
        Map<String, Boolean> map = new HashMap<>();
        ActivityManager mActivityManager = (ActivityManager) MyAppLication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager
                .getRunningAppProcesses();
        // Both keys are seeded false, so the map always holds them, even when the system returns
        // no process list or no name matches.
        map.put("appIsRunning", false);
        map.put("appIsForeGround", false);
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo app : processInfos) {
                if (ApiConfig.packageName.equals(app.processName)) {
                    LogUtils.log(TAG, "appIs" + ApiConfig.packageName + "在运行");
                    map.put("appIsRunning", true);
                    // Only a match whose importance equals IMPORTANCE_FOREGROUND counts as
                    // foreground; a running match at any other importance leaves the flag false.
                    if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == app.importance) {
                        LogUtils.log(TAG, "appIs" + ApiConfig.packageName + "在前台");
                        map.put("appIsForeGround", true);
                    }
                    // Stops at the first process with the package name, so later entries are not
                    // checked.
                    break;
                }
            }
        }
        LogUtils.log(TAG, "appIsQianTai = " + map.get("appIsForeGround") + "前后台;");
        LogUtils.log(TAG, "appIsRunning = " + map.get("appIsRunning") + "是否Run;");
        return map;
    }

    public static boolean isAppForeground() {
        Map<String, Boolean> map = getAppState();
        if (map != null && map.containsKey("appIsForeGround")) {
            return map.get("appIsForeGround");
        }
        return false;
    }

    public static boolean isAppRunning() {
        Map<String, Boolean> map = getAppState();
        if (map != null && map.containsKey("appIsRunning")) {
            return map.get("appIsRunning");
        }
        return false;
    }
}
