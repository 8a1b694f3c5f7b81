package com.demo.aibici.utils;

import android.util.Log;

import com.demo.aibici.utils.storage.FileDirs;

import java.io.File;

/**
 * The app's one logger. Every level writes to Logcat under the caller's tag (or "aibici" when the
 * caller gives none). The other logger names of the code (Logger, LogUtils.Logger,
 * LogUtils.TagLogger, LogUtils.Companion, log.LogUtil, log.TagLog, log.TagLogUtils) point here.
 */
public class LogUtils {

    public static final String TAG = "aibici";

    /** Kotlin-style holders of the same logger, as some callers name it. */
    public static final LogUtils Companion = new LogUtils(), logger = Companion;

    private static boolean enabled = true;
    private static File logDir;

    /** The same logger under the name LogUtils.Logger. */
    public static class Logger extends LogUtils {
    }

    /** The same logger under the name LogUtils.TagLogger. */
    public static class TagLogger extends LogUtils {
    }

    /** Turns logging on and fixes the app's log (and local config) directory. */
    public static void init() {
        enabled = true;
        // Relies on FileDirs.appDir being set. The directory is only named here, not created.
        logDir = new File(FileDirs.appDir, "log");
    }

    public static File getLogDir() {
        // A call before init still gets a directory. But init also turns logging back on, even
        // after setEnabled(false).
        if (logDir == null) {
            init();
        }
        return logDir;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    private static void write(int level, Object tag, Object msg) {
        if (enabled) {
            // A null tag, or one whose text is empty, falls back to TAG. A null msg is logged as
            // the text "null".
            Log.println(level, tag == null || "".equals(String.valueOf(tag)) ? TAG : String.valueOf(tag),
                    String.valueOf(msg));
        }
    }

    /**
     * All the names map to one of three levels: DEBUG, INFO or ERROR.
     */
    public static void log(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void log(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void print(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void print(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void debug(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void debug(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void d(Object msg) { write(Log.DEBUG, TAG, msg); }
    public static void d(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void info(Object msg) { write(Log.INFO, TAG, msg); }
    public static void info(Object tag, Object msg) { write(Log.INFO, tag, msg); }
    public static void error(Object msg) { write(Log.ERROR, TAG, msg); }
    public static void error(Object tag, Object msg) { write(Log.ERROR, tag, msg); }
    public static void e(Object msg) { write(Log.ERROR, TAG, msg); }
    public static void e(Object tag, Object msg) { write(Log.ERROR, tag, msg); }
}
