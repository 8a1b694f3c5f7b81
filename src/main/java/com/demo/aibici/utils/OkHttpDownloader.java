package com.demo.aibici.utils;

import android.net.Uri;

import com.g.a.j;
import com.g.a.s;

import e.ac;
import e.ae;
import e.af;
import e.z;

import java.io.IOException;

public class OkHttpDownloader implements j {

    private z client = null;

    /**
     * 带入一个OkHttpClient对象
     *
     * @param client OkHttpClient
     */
    public OkHttpDownloader(z client) {
        this.client = client;
    }

    @Override
    public a_2 a(Uri uri, int networkPolicy) throws IOException {
        e.d_2 cacheControl = null;
        // A policy of 0 sends the request with no cache-control setting.
        if (networkPolicy != 0) {
            if (s.c(networkPolicy)) {
                cacheControl = e.d_2.b;
            } else {
                e.d_2.a_2 builder = new e.d_2.a_2();
                if (!s.a(networkPolicy)) {
                    builder.a();
                }
                if (!s.b(networkPolicy)) {
                    builder.b();
                }
                cacheControl = builder.f();
            }
        }

        ac.a_2 builder = new ac.a_2().a(uri.toString());
        if (cacheControl != null) {
            builder.a(cacheControl);
        }

        ae response = client.a(builder.c()).b();
        int responseCode = response.c();
        // Any status of 300 or more closes the body before throwing. The message joins the code
        // and response.e() with a space.
        if (responseCode >= 300) {
            response.h().close();
            throw new b_2(responseCode + " " + response.e(), networkPolicy, responseCode);
        }

        boolean fromCache = response.l() != null;

        af responseBody = response.h();
        // The body stream is returned open, and the caller must close it.
        return new a_2(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void a() {
        e.c_2 cache = client.h();
        if (cache != null) {
            // Close errors are ignored, so this method never throws.
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
