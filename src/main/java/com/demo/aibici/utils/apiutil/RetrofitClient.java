/*
 * Eagerly built singleton owning the app's main OkHttpClient. The client adds fixed JSON headers,
 * applies CacheInterceptor at both the application and network level, logs at BASIC level and
 * stores responses in a 50 MB disk cache. Application interceptors run in the order added, so the
 * fixed headers come first and logging sees the request after CacheInterceptor has changed it.
 * create2 builds a Retrofit service on that client for a given base URL.
 */
package com.demo.aibici.utils.apiutil;

import com.demo.aibici.application.MyAppLication;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 封装RetrofitManager 管理类
 */
public class RetrofitClient {

    //超时时长【30s】 读写时长 【60s】
    public static final int connectTimeout = 30;
    public static final int readTimeout = 60;

    //管理单例对象
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    //配置缓存
    File cacheDir = new File(MyAppLication.getInstance().getCacheDir(), "rcache");
    /**
     * Capacity 50*1024*1024 = 52,428,800 bytes, kept in the rcache folder under the app cache
     * directory.
     */
    Cache cache = new Cache(cacheDir, 50 * 1024 * 1024);

    public final OkHttpClient okHttpClient;

    //构造方法
    private RetrofitClient() {
        //初始化日志拦截器（不输出请求头，避免Token写入日志）
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC);

        //初始化自定义缓存拦截器
        CacheInterceptor cacheInterceptor = new CacheInterceptor();

        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        // addHeader appends rather than replaces, so a header the caller already
                        // set stays alongside these values.
                        Request.Builder requestBuilder = request.newBuilder()
                                .addHeader("Content-Type", "application/json; charset=utf-8")
                                .addHeader("Connection", "keep-alive")
                                .addHeader("Accept", "*/*");
                        request = requestBuilder
                                .build();
                        return chain.proceed(request);
                    }
                })
                .sslSocketFactory(HttpsUtils.getSslSocketFactory(), HttpsUtils.getTrustManager())
                .hostnameVerifier(HttpsUtils.getHostnameVerifier())
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(cache)//配置缓存
                .build();
    }

    //获取单例对象
    public static RetrofitClient getInstance(){
        return INSTANCE;
    }


    /**
     * 通过此方式获取自定义的Retrofit ApiService
     */
    public <T> T create2(final Class<T> service, String baseUrl) {
        // A new Retrofit is built per call, with only the RxJava2 call adapter and no converter
        // factory.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(service);
    }

}
