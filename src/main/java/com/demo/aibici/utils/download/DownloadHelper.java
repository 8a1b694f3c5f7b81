/*
 * Saves an OkHttp response body into the app's external files download directory and drives a
 * single progress notification. downloadFile first checks that external storage is mounted and has
 * room. It then picks a file name from the content type, replaces any existing file and streams
 * the body into it, returning the file, or null on failure. init must run first to set up the
 * shared static notification manager and builder; until then showProgress does nothing.
 * cancelNotification removes the app's notifications.
 */
package com.demo.aibici.utils.download;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.demo.aibici.R;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;

import okhttp3.ResponseBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件下载的具体操作及其弹出进度显示。
 */
public class DownloadHelper {

    private static final String TAG = "DownloadManager";
    private static final String MIME_JPEG = "image/jpeg";
    private static final String MIME_PNG = "image/png";
    private static final String DOWNLOAD_DIR = "download";

    /**
     * Shared by all the static methods and stays null until init is called.
     */
    private static NotificationManager notificationManager = null;
    private static Notification.Builder notificationBuilder;
    private static RemoteViews remoteViews;
    private static Notification notification;

    /**
     * 下载文件。
     */
    public static File downloadFile(Context context, ResponseBody body, String name) {
        long total;
        long sum = 0;
        if (android.text.TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            long availableSize = getAvailableStorage();
            total = body.contentLength();
            // Free space must be above four times the reported length, so a 10 MB body needs more
            // than 40 MB free. An unknown length of -1 gives a limit of -4, so the check passes.
            if (availableSize > 4 * total) {
                BufferedOutputStream bos = null;
                File file = null;
                InputStream is = null;
                try {
                    // This is null when the body has no content type, which falls through to the
                    // .apk naming below.
                    String tempName = body.contentType() == null ? null : body.contentType().toString();

                    //具体的文件保存操作
                    byte[] buf = new byte[ThreadPool.CPU_COUNT * 1024 * 2];
                    int len;

                    // 外部存储私有目录：/storage/emulated/0/Android/data/包名/files/
                    File path = context.getExternalFilesDir(DOWNLOAD_DIR);
                    if (!path.exists()) {
                        path.mkdirs();
                    }

                    LogUtils.log(TAG, "下载文件保存的路径为：" + path.toString());

                    // The name argument is used only in the default branch. image/jpeg and
                    // image/png get the current time in milliseconds plus .jpg or .png. Anything
                    // else becomes AiBiCiApp_<name>.apk, so a name of "2.1" gives
                    // AiBiCiApp_2.1.apk.
                    if (android.text.TextUtils.equals(tempName, MIME_JPEG)) {
                        name = System.currentTimeMillis() + ".jpg";
                    } else if (android.text.TextUtils.equals(tempName, MIME_PNG)) {
                        name = System.currentTimeMillis() + ".png";
                    } else {//默认APK
                        name = "AiBiCiApp_" + name + ".apk";
                    }

                    //若文件已存在则进行删除操作
                    file = new File(path + File.separator + name);
                    if (file.exists()) {
                        file.delete();
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    is = body.byteStream();
                    // Copies until read returns -1, logging the running byte count against the
                    // reported total after every chunk.
                    while ((len = is.read(buf)) != -1) {
                        bos.write(buf, 0, len);
                        sum += len;
                        LogUtils.log(TAG, "文件保存进度：" + sum + "/" + total);
                    }
                    // The file is flushed before it is returned. The finally block then closes
                    // both streams, both on success and on IOException.
                    bos.flush();
                    return file;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    try {
                        if (is != null) is.close();
                        if (bos != null) bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtil.show("SD卡空间不足,下载失败!");
                return null;
            }
        } else {
            ToastUtil.show("手机未安装SD卡!");
            return null;
        }
    }

    /**
     * Reports usable space, not total space, on the primary external storage directory; the total
     * is only logged.
     */
    private static long getAvailableStorage() {
        //取得SD卡文件路径
        File path = Environment.getExternalStorageDirectory();

        //获取总的存储空间大小
        long totalSize = path.getTotalSpace();
        //获取可用的存储空间大小。
        long availableSize = path.getUsableSpace();

        LogUtils.log(TAG, "SD卡的总空间大小为：" + totalSize
                + "--------可用空间大小为：" + availableSize);

        return availableSize;
    }

    public static void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.icon_app);
        notificationBuilder.setTicker(null);
        notificationBuilder.setAutoCancel(false);
    }

    /**
     * 显示下载的进度。
     */
    @SuppressLint("NewApi")
    public static void showProgress(String message, long total, long localSize) {
        if (notificationManager == null || notificationBuilder == null) return;
        //计算当前进度。
        int progress = (int) (100L * localSize / total);

        notificationBuilder.setContentTitle(message);
        notificationBuilder.setContentText("当前下载进度：" + progress + "%");
        notificationBuilder.setProgress(99, progress, false);

        notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;//不能被移除
        // The layout id serves as the notification id, so each call replaces the same notification
        // instead of adding a new one.
        notificationManager.notify(R.layout.item_download_notification, notification);
    }

    /**
     * 取消notification。
     */
    public static void cancelNotification() {
        if (notificationManager != null) {
            // Removes every notification this app has posted, not only the download one.
            notificationManager.cancelAll();
        }
    }
}
