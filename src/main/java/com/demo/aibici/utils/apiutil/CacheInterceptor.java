/*
 * Rewrites Cache-Control on the request and the response based on whether the device has network
 * at that moment. This lets an OkHttp client with a disk cache answer from it while offline.
 * Online requests also get a Token header from the application singleton. The network check runs
 * twice, once before proceeding and once after, so the request and response halves can take
 * different branches if connectivity changes during the call.
 */
package com.demo.aibici.utils.apiutil;

import android.content.Context;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.network.NetworkUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CacheInterceptor implements Interceptor {

    private static final String TAG = "CacheInterceptor";
    /**
     * Maximum staleness accepted offline: 60*60*24*28 = 2,419,200 seconds.
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 28; // 4周 ===== 单位：秒
    /**
     * Taken once from the application singleton when the interceptor is constructed, so the
     * application instance must already exist by then.
     */
    private Context context = MyAppLication.getInstance().getApplicationContext();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request(); //获取到原request
        if (!NetworkUtil.isNetworkAvailable(context)) { //判断网络状况
            // only-if-cached makes OkHttp answer from its cache without contacting the server, and
            // max-stale lets an entry up to four weeks past expiry still be used.
            request = request.newBuilder()
                    //不使用持久化缓存，使用本地缓存
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE)
                    //清除不想要的请求头 (此处也可使用addHeader方法，添加其他请求头)
                    .removeHeader("Pragma")
                    .build();
        } else {
            //每次请求都添加一个token用户标识
            request = request.newBuilder()
                    .header("Token", MyAppLication.getInstance().getUserToken())
                    .build();
        }
        Response originalResponse = chain.proceed(request);//获取原始Response
        //处理服务器返回的响应
        if (NetworkUtil.isNetworkAvailable(context)) {
            //有网络时 则设置过期时间0
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=0")
                    //清除不想要的响应头
                    .removeHeader("Pragma")
                    .build();
        } else {
            //无网络 设置超时为4周
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE)
                    //移除不想要的响应头
                    .removeHeader("Pragma")
                    .build();
        }
    }

}
