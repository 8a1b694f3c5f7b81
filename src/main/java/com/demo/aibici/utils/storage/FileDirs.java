/*
 * Fixes one set of external-storage directories for the app, all under a folder named by
 * ApiConfig.packageName. The File objects and a storage-state snapshot are computed once, when the
 * class is first used. createDirs and getAppDirPath create missing folders on demand. The other
 * methods check mount state, readability, or whether a URL's file name exists in a given folder.
 */
package com.demo.aibici.utils.storage;

import android.os.Environment;

import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.log.TagLog;

import java.io.File;

public class FileDirs {
    public static final File externalDir;
    public static final File appDir;
    public static final File pictureDir;        //图片目录
    public static final File screenshotDir;
    public static final File compressionDir;
    public static final File tempDir;
    public static final File locationDir;        //位置存储文件夹
    public static final String storageState;
    public static String currentPath = "";

    static {
        // storageState is read only here, so isMounted, isMountedReadOnly and isUnmounted report
        // the state at class load, not the current one.
        externalDir = Environment.getExternalStorageDirectory();
        storageState = Environment.getExternalStorageState();
        appDir = new File(externalDir, ApiConfig.packageName);
        pictureDir = new File(appDir, "picture");
        screenshotDir = new File(appDir, "screenshots");
        // The names ".Compression" and ".Location" start with a dot, so these folders are hidden
        // by file browsers that hide dot entries.
        compressionDir = new File(appDir, ".Compression");
        tempDir = new File(appDir, "temp");
        locationDir = new File(appDir, ".Location");
    }

    /**
     * 创建文件夹目录
     */
    public static void createDirs() {
        // Only missing folders are created. mkdirs also creates any missing parents, and its
        // boolean result is not checked, so a failed creation goes unnoticed here.
        if (!appDir.exists()) {
            TagLog.log("", "FILE_AIBICI_mkdir");
            appDir.mkdirs();
        }
        if (!pictureDir.exists()) {
            TagLog.log("", "");
            pictureDir.mkdirs();
        }
        if (!screenshotDir.exists()) {
            TagLog.log("", "");
            screenshotDir.mkdirs();
        }
        if (!tempDir.exists()) {
            TagLog.log("", "FILE_TEMP_mkdir");
            tempDir.mkdirs();
        }
        if (!compressionDir.exists()) {
            TagLog.log("", "FILE_Compression_mkdir");
            compressionDir.mkdirs();
        }
        if (!locationDir.exists()) {
            TagLog.log("", "FILE_LOCATION_mkdir");
            locationDir.mkdirs();
        }
    }

    /**
     * 获取应用根目录
     *
     * @return 应用根目录
     */
    public static String getAppDirPath() {
        // The folder is created on demand, so callers get the path even if createDirs was never
        // run.
        if (!appDir.exists()) appDir.mkdirs();
        return appDir.getAbsolutePath();
    }

    /**
     * 外部存储是否已挂载
     *
     * @return 是否已挂载
     */
    public static boolean isMounted() {
        return storageState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 是否可读
     *
     * @return 可读
     */
    public static boolean canRead() {
        // Unlike the mount checks, this queries the external root each time it is called.
        return externalDir.canRead();
    }

    /**
     * 是否只读
     *
     * @return 是否只读
     */
    public static boolean isMountedReadOnly() {
        return storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    /**
     * 是否卸载
     *
     * @return 是否卸载
     */
    public static boolean isUnmounted() {
        return storageState.equals(Environment.MEDIA_UNMOUNTED);
    }

    /**
     * 文件是否存在
     * 所属目录
     *
     * @param url
     * @param parent
     * @return
     */
    public static boolean fileExists(String url, File parent) {
        String filename = "";
        if (url.contains("/")) {
            filename = url.substring(url.lastIndexOf("/")+1, url.length());
        }
        return new File(parent, filename).exists();
    }
}
