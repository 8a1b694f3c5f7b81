package com.demo.aibici.common.image;

import android.text.TextUtils;

/**
 * Builds the address of a picture at the size it is shown: a server picture (http/https) is
 * asked for at width x height pixels through the w and h query keys. Anything else (a local
 * path, an empty string) is handed back unchanged.
 */
public class ImageResizer {

    public static String resize(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        // Appends to an existing query. For example, a/b.jpg?v=2 at 200 by 100 gives
        // a/b.jpg?v=2&w=200&h=100; without "?" the query starts with "?".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
