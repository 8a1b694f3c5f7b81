package com.demo.aibici.utils.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the app's settings: first aibici-config.properties as shipped with the app, then a file of
 * that name in the directory handed to load (the app's log directory), then a system property of
 * the same key. The server address (SERVER_URL) is the one setting that every request address is
 * made from; load hands it to ApiConfig and ApiEndpoints.
 */
public class ConfigLoader {

    public static final String FILE_NAME = "aibici-config.properties";
    public static final String SERVER_URL = "aibici.server.url";

    private static final Properties settings = new Properties();

    static {
        // Loaded at class init, because the static blocks of ApiConfig and ApiEndpoints call
        // getServerUrl before any load.
        readShipped();
    }

    private static void readShipped() {
        InputStream in = ConfigLoader.class.getClassLoader().getResourceAsStream(FILE_NAME);
        if (in != null) {
            try {
                settings.load(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the settings again, with the file in dir (when there is one) over the shipped ones,
     * and points the request addresses at the server setting.
     */
    public void load(File dir) {
        // Cleared first so that a key dropped from the local file doesn't survive an earlier load;
        // the shipped file is then read again as the base.
        settings.clear();
        readShipped();
        File local = dir == null ? null : new File(dir, FILE_NAME);
        if (local != null && local.isFile()) {
            try {
                FileInputStream in = new FileInputStream(local);
                // Loading into the same Properties makes the local file's keys replace the shipped
                // ones.
                settings.load(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Without this, both address classes keep the server from their static blocks.
        ApiConfig.setServer(getServerUrl());
        ApiEndpoints.setServer(getServerUrl());
    }

    /** A setting: the system property of that key wins over the files. */
    public static String get(String key) {
        // Order of precedence: system property, then the local file, then the shipped file.
        return System.getProperty(key, settings.getProperty(key));
    }

    /** The server address, always ending in "/" so that paths can be added to it. */
    public static String getServerUrl() {
        String url = get(SERVER_URL).trim();
        // The setting is trimmed first. For example, " h:8080 " becomes "h:8080/", and an address
        // already ending in "/" is kept as is.
        return url.endsWith("/") ? url : url + "/";
    }
}
