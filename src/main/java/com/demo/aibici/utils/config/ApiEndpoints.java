package com.demo.aibici.utils.config;

/**
 * Addresses of the app's server for the Retrofit service and the web pages, all made from the
 * server setting (ConfigLoader). userToken is the base address of the Retrofit ApiService; userId
 * (also Urls.userId), baseUrl and h5ApiBase are the prefix the web pages ("Areas/H5/...") are
 * added to.
 */
public class ApiEndpoints {

    /**
     * Not final: reassigned each time ConfigLoader.load runs.
     */
    public static String userToken, userId, baseUrl, h5ApiBase;

    /** The web pages' prefix under the name Urls.userId. */
    public static class Urls {
        public static String userId;
    }

    /** Sign-in and share keys handed to the share SDK. */
    public static final String sinaAppKey = "sina-app-key";
    public static final String sinaAppSecret = "sina-app-secret";
    public static final String sinaCallbackUrl = "http://127.0.0.1/sina/callback";
    public static final String qqAppId = "qq-app-id";
    public static final String qqAppKey = "qq-app-key";

    static {
        // Runs on the first use of ApiEndpoints, with the shipped or system-property server until
        // ConfigLoader.load runs.
        setServer(ConfigLoader.getServerUrl());
    }

    /** Points every address at the server; ConfigLoader.load calls it with the setting. */
    static void setServer(String server) {
        // All take the same server, which ends in "/", as Retrofit needs of a base address for
        // relative paths.
        userToken = server;
        userId = server;
        baseUrl = server;
        h5ApiBase = server;
        Urls.userId = server;
    }
}
