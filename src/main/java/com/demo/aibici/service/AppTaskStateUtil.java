package com.demo.aibici.service;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppTaskStateUtil {

    /**
     * 获取当前应用程序所属的Task状态
     *
     * @param context     context
     * @param packageName 包名
     * @return 1：在前台；2：在后台；3：不在任务列表中
     */
    public static int getAppTaskState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 20 tasks, most recent first; from Android 5.0 the list mostly holds the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(20);

        // An empty task list means the package is not in the task list.
        if (taskList.isEmpty()) {
            return 3;
        }
        if (!taskList.get(0).topActivity.getPackageName().equals(packageName)) {
            // 最前面的任务不是本应用时，在其余任务中查找本应用
            for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
                if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                    return 2;
                }
            }
            return 3;
        }
        // The package owns the top task, so it is in the foreground.
        return 1;
    }
}
