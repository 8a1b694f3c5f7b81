/*
 * Lets Picasso fetch images through a supplied OkHttpClient. It turns Picasso's network policy
 * flags into an OkHttp cache-control header, runs the request synchronously and wraps the body
 * stream with its cache origin and length. shutdown closes only the client's cache.
 */
package com.demo.aibici.utils;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.io.IOException;

public class OkHttpDownloader implements Downloader {

    private OkHttpClient client = null;

    /**
     * 带入一个OkHttpClient对象
     *
     * @param client OkHttpClient
     */
    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        okhttp3.CacheControl cacheControl = null;
        // A policy of 0 sends no cache-control header, leaving caching to the client's defaults;
        // offline-only forces a cached answer, otherwise noCache skips reading and noStore skips
        // writing the disk cache.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = okhttp3.CacheControl.FORCE_CACHE;
            } else {
                okhttp3.CacheControl.Builder builder = new okhttp3.CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        okhttp3.Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // Any status of 300 or more closes the body before throwing. The message joins the code
        // and response.message() with a space.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
        }

        // cacheResponse is non-null when OkHttp's cache supplied or validated the response.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        // The stream stays open for the caller to read and close; contentLength is -1 when the
        // length is unknown.
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void shutdown() {
        // An IOException from closing the cache is ignored, and the client itself is left open.
        okhttp3.Cache cache = client.cache();
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
