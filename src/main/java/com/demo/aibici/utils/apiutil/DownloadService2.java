package com.demo.aibici.utils.apiutil;

import okhttp3.ResponseBody;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * RetrofitService 接口
 */
public interface DownloadService2 {

    //下载文件
    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String url);
}
