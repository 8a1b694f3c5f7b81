/*
 * Wraps an OkHttp ResponseBody so that each read reports progress to a DownloadListener2, and a
 * failed read reports an interruption. contentType and contentLength pass straight through. source
 * builds the counting wrapper once and reuses it, so all reads share one running total.
 */
package com.demo.aibici.utils.download;

import com.demo.aibici.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * 下文件的时候重写ResponseBody，完成显示下载的进度。
 */

public class ProgressResponseBody extends ResponseBody {
    private String TAG = "DownloadProgressResponseBody";
    private final ResponseBody responseBody;
    private final DownloadListener2 listener;
    private BufferedSource bufferedSource;
    private long bytesRead = 0;
    /**
     * Starts true, so a failure before any successful read is not reported. Each successful read
     * clears it, and the first failure after that reports once and sets it again.
     */
    private boolean reportedInterrupt = true;//判断是否回调过下载中断动作

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener2 listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            long totalRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                try {
                    bytesRead = super.read(sink, byteCount);
                    // At end of stream the read returns -1, which adds nothing to the total and is
                    // passed on as done = true. For a 1000-byte body the last callback is (1000,
                    // 1000, true).
                    totalRead += bytesRead != -1 ? bytesRead : 0;
                    if (listener != null)
                        listener.onProgress(responseBody.contentLength(), totalRead, bytesRead == -1);
                    reportedInterrupt = false;
                } catch (IOException e) {
                    if (!reportedInterrupt) {
                        LogUtils.log(TAG, "下载中断");
                        if (listener != null)
                            listener.onInterrupted();
                        reportedInterrupt = true;
                    }
                    // Rethrown so the reader of the body still sees the failure after the listener
                    // has been told.
                    throw e;
                }
                return bytesRead;
            }
        };
    }
}
