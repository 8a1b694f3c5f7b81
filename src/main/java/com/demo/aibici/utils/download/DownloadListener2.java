package com.demo.aibici.utils.download;

/**
 * 下载Api回调接口。
 */
public interface DownloadListener2 {
    /**
     * 已完成的进度。
     */
    void onProgress(long total, long progress, boolean done);
    /**
     * 下载过程中中断了。
     */
    void onInterrupted();
}
