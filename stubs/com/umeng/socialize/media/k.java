package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's image content under the short name some callers use.
 */
public class k extends UMImage {

    public k(Context context, int resId) {
        super(context, resId);
    }

    public k(Context context, String url) {
        super(context, url);
    }
}
