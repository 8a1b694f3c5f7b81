/*
 * Holds one lazily built OkHttpClient for file downloads and hands out Retrofit services bound to
 * it. Each getInstance call stores the given listener in a static field before touching the
 * holder, so the listener from the first call is present when the constructor runs. The response
 * interceptor reads that field on every response, so progress goes to whichever listener was
 * passed most recently. Each response body is wrapped in a ProgressResponseBody reporting to that
 * listener.
 */
package com.demo.aibici.utils.apiutil;

import com.demo.aibici.utils.download.DownloadListener2;
import com.demo.aibici.utils.download.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadClient {

    //超时时长【300s】 读写时长 【600s】
    public static final int connectTimeout = 300;
    public static final int readTimeout = 600;

    //获取单例
    private static class SingletonHolder{
        /**
         * Built on first access to the holder class, which happens inside getInstance right after
         * the listener is stored.
         */
        private final static DownloadClient INSTANCE = new DownloadClient();
    }

    private final OkHttpClient okHttpClient;

    public static DownloadClient getInstance(DownloadListener2 listener){
        progressListener = listener;
        return SingletonHolder.INSTANCE;
    }

    private static DownloadListener2 progressListener;

    //构造方法
    private DownloadClient() {

        //初始化进度监听器，此处非空判断要做，否者无法初始化
        if (progressListener == null){
            // Thrown during the holder's static initialization, so the first getInstance call must
            // pass a non-null listener; once the instance exists this check never runs again.
            throw new RuntimeException("mDownloadProgressListener can't be empty!");
        }

        //初始化日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);

        //初始化OkHttpClient
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    // Reads the static listener at response time, not at construction, so a later
                    // getInstance call redirects progress for later downloads.
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        //拦截
                        Response originalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(),progressListener))
                                .build();
                    }
                })
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .build();
    }


    //通过此方法获取自定义的Retrofit ApiService
    public <T> T create3(final Class<T> service, String baseUrl) {
        // A new Retrofit is built on every call, with only the RxJava2 call adapter and no
        // converter factory registered.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(service);
    }

}
