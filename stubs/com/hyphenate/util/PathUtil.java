package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's file locations: the folder where chat images
 * (and video thumbnails) are written, one per signed-in user, under the app's files folder.
 */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        Context context = EMClient.getInstance().getContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        String user = EMClient.getInstance().getCurrentUser();
        File dir = new File(base, "hyphenate" + File.separator + (user != null ? user : "anonymous") + File.separator + "image");
        dir.mkdirs();
        return dir;
    }
}
