/*
 * Downloads a file named by the start intent and, for APKs, reports progress and the saved path by
 * broadcast. onStartCommand copies the title, URL, APK flag and version from the extras; unless a
 * download is marked in progress, it builds a download API whose listener reports progress,
 * streams the body on the io scheduler into a file through DownloadHelper, and handles the result
 * on the main thread. Both the success path and the error path clear isDownloading and stop the
 * service.
 */
package com.demo.aibici.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.DownloadClient;
import com.demo.aibici.utils.apiutil.DownloadService2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.download.DownloadHelper;
import com.demo.aibici.utils.download.DownloadListener2;
import com.demo.aibici.utils.toast.ToastUtil;

import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.io.File;

/**
 * 下载Apk的Service.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    /**
     * These fields keep their previous values when a later intent lacks the matching extra, so a
     * second start reuses the earlier URL and flags.
     */
    private String downloadUrl = "";//软件的下载路径.
    private String newVersion = "";
    private String downloadTitle = "";//下载标题.
    private boolean isApkFile = false;
    /**
     * Set true only by a progress callback of an APK download and cleared in handleFile or
     * onError; while it is true, onStartCommand starts no new download, and non-APK downloads
     * never set it.
     */
    private boolean isDownloading = false;
    private DownloadService2 downloadApi ;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            if (intent.hasExtra("downloadTitle")) {
                downloadTitle = intent.getStringExtra("downloadTitle");
            }
            if (intent.hasExtra("downloadUrl")) {
                downloadUrl = intent.getStringExtra("downloadUrl");
            }
            if (intent.hasExtra("isApkFile")) {
                isApkFile = intent.getBooleanExtra("isApkFile", false);
            }
            if (intent.hasExtra("appNewVersion")) {
                newVersion = intent.getStringExtra("appNewVersion");
            }
        }

        LogUtils.info(TAG, "isDownloading的值是：" + isDownloading);

        // A start that arrives during an APK download only updates the fields, and the running
        // callbacks read them live, so isApkFile and newVersion take their new values
        // mid-download.
        if (!isDownloading) {
            /** 初始化下载配置 */
            DownloadHelper.init(getApplicationContext());

            downloadApi = DownloadClient.getInstance(

                    new DownloadListener2() {

                        @Override
                        public void onProgress(long total, long progress, boolean done) {

                            LogUtils.info(TAG,"文件下载的进度监听："+progress+"   /   "+total);

                            if (isApkFile) {
                                isDownloading = true;
                                Intent intent = new Intent("aibici.broadcast.apkdownloading");
                                // Multiplying as a long before dividing keeps precision: 300 of
                                // 1200 bytes gives 30000 / 1200 = 25 percent.
                                intent.putExtra("downloadProgress", (int) (100L * progress / total));
                                sendBroadcast(intent);
                            }
                        }

                        @Override
                        public void onInterrupted() {

                            // Sent for every file type, unlike the progress broadcast, which
                            // requires isApkFile.
                            Intent intent = new Intent("aibici.broadcast.apkdownloadingerror");
                            sendBroadcast(intent);
                        }
                    }).create3(DownloadService2.class, ApiConfig.websiteUrl);

            // The request, the unsubscribe and the map that writes the file all run on io; only
            // the Subscriber callbacks switch to the main thread for broadcasts and toasts.
            downloadApi.downloadFile(downloadUrl)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .map(new Function<ResponseBody, File>() {
                        @Override
                        public File apply(@NonNull ResponseBody body) throws Exception {
                            LogUtils.info(TAG, "文件正在保存中");
                            return DownloadHelper.downloadFile(getApplicationContext(), body, newVersion);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Requests an unbounded amount, so backpressure never holds the
                            // upstream back.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(File file) {
                            handleFile(file);
                        }

                        public void handleFile(@Nullable File file) {

                            isDownloading = false;

                            if (file != null) {

                                String filePath = file.getAbsolutePath();

                                LogUtils.info(TAG, "文件下载成功：" + filePath);

                                // Only a path ending in .apk counts as a finished update; any
                                // other saved file shows a not-found toast and sends no broadcast.
                                if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".apk")) {
                                    DownloadHelper.cancelNotification();
                                    Intent intent = new Intent("aibici.broadcast.apkdownloadfinished");
                                    intent.putExtra("updateApkFilePath", filePath);
                                    sendBroadcast(intent);
                                } else {
                                    ToastUtil.show("文件不存在！");
                                }

                            } else {
                                ToastUtil.show("文件下载失败！");
                                LogUtils.info(TAG, "文件下载失败！");
                            }

                            // Reached through onNext; onError clears isDownloading and stops the
                            // service on its own.
                            stopSelf();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            isDownloading = false;
                            // Only an unresolved-host error gets a network toast; other errors are
                            // only printed before the service stops.
                            if (e.toString().contains("UnknownHostException")) {
                                ToastUtil.show("响应失败，请检查网络或稍后重试!");
                            }
                            stopSelf();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
