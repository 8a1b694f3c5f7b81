/*
 * Glide module that replaces Glide's URL loading with OkHttp. registerComponents builds a client
 * with the SSL socket factory, trust manager and hostname verifier from HttpsUtils, then registers
 * an OkHttpModelLoader factory for GlideUrl-to-InputStream loads. applyOptions leaves Glide's
 * defaults unchanged.
 */
package com.demo.aibici.utils.apiutil;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import okhttp3.OkHttpClient;

import java.io.InputStream;

public class OkHttpGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .sslSocketFactory(HttpsUtils.getSslSocketFactory(), HttpsUtils.getTrustManager())
                .hostnameVerifier(HttpsUtils.getHostnameVerifier())
                .build();

        registry.register(GlideUrl.class, InputStream.class,
                new OkHttpModelLoader.Factory(okHttpClient));
    }

}
