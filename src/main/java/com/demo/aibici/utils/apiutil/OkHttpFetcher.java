/*
 * Glide data fetcher that downloads one image URL synchronously through a supplied OkHttpClient
 * and exposes the body as an InputStream. loadData delegates to loadStream, which copies the URL
 * and its headers into a request and executes it. It keeps both the body and the wrapped stream in
 * fields so that cleanup can close them afterwards. getId gives Glide the model's cache key.
 */
package com.demo.aibici.utils.apiutil;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 创建自定义加载器 Fetcher OkHttpFetcher
 */
public class OkHttpFetcher implements DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final GlideUrl model;
    private InputStream stream;
    private ResponseBody responseBody;


    @Override
    public InputStream loadData(Priority priority) throws Exception {
        return loadStream(priority);
    }

    public OkHttpFetcher(OkHttpClient client, GlideUrl model) {
        this.client = client;
        this.model = model;
    }

    //获取图片输入流
    public InputStream loadStream(Priority priority) throws Exception {
        //构建请求
        Request.Builder requestBuilder = new Request.Builder()
                .url(model.toStringUrl());
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();

        //同步加载，加载失败时抛出异常
        Response response = client.newCall(request).execute();
        // Stored before the status check so that cleanup still closes the body when a non-2xx
        // response throws below.
        responseBody = response.body();

        //请求不成功时抛出异常
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        // ContentLengthInputStream pairs the byte stream with the length reported by the response;
        // OkHttp reports -1 when the length is unknown.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    //清理
    public void cleanup() {
        // Each close is guarded separately, so an exception closing the stream is swallowed and
        // the body is still closed.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    public void cancel() {
    }

    //标识符 （key）
    @Override
    public String getId() {
        // Glide uses this key to look up and store the loaded resource in its caches.
        return model.getCacheKey();
    }


}
