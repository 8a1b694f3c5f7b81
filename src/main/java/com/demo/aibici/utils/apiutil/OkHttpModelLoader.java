/*
 * Glide model loader that turns each GlideUrl into a new OkHttpFetcher bound to one OkHttpClient.
 * Its Factory carries the client, either passed in or a process-wide default created lazily. The
 * factory builds a loader with that client each time Glide asks.
 */
package com.demo.aibici.utils.apiutil;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import okhttp3.OkHttpClient;

import java.io.InputStream;

/**
 * 创建自定义加载器 ModelLoader okHttpModelLoader
 */
public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

    //模型加载器需要使用一个OkHttpClient
    private final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * A new fetcher is made for every load; width and height are not used, so the full resource is
     * downloaded.
     */
    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        //获取用于加载图像的流
        return new OkHttpFetcher(client, model);
    }


    //构建 ModelLoaderFactory
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Volatile so that the double-checked lazy creation in getDefaultClient publishes a fully
         * built client to other threads.
         */
        private static volatile OkHttpClient sharedClient;
        private OkHttpClient client;


        private static OkHttpClient getDefaultClient() {
            if (sharedClient == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a client.
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        //默认构造方法
        public Factory() {
            this(getDefaultClient());
        }

        // 使用自定义的OkHttpClient
        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new OkHttpModelLoader(client);
        }

        /**
         * Nothing is released here; the client is left open.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }

    }

}
