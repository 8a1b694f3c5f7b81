/*
 * Builds the HTTPS settings once and caches them: getTrustManager takes the platform's default
 * X509 trust manager, getSslSocketFactory wraps that same manager in a TLS context, and
 * getHostnameVerifier hands back the platform default. Both cached getters lock on the class, and
 * the factory is built from getTrustManager, so the two always hold the same trust manager.
 */
package com.demo.aibici.utils.apiutil;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The HTTPS settings of the app's OkHttp clients: the system's trusted certificates and the
 * default host name check. OkHttp takes the socket factory together with its trust manager.
 */
public class HttpsUtils {

    private static X509TrustManager trustManager;
    private static SSLSocketFactory sslSocketFactory;

    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default set of trusted
                // certificates.
                factory.init((KeyStore) null);
                // If several X509 managers come back, the last one in the array is kept.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // The failure is wrapped as unchecked so callers need no try block; the field
                // stays null, so the next call tries again.
                throw new IllegalStateException("no system trust manager", e);
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered, and a null random
                // source means the default one is used.
                context.init(null, new TrustManager[]{getTrustManager()}, null);
                sslSocketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("no TLS context", e);
            }
        }
        return sslSocketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
