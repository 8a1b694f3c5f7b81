package com.umeng.socialize;

import com.umeng.socialize.b.c_2;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK's share callback. A ShareAction answers in the form of platform
 * it was given: SHARE_MEDIA or its short name c_2. A caller overrides the form it uses.
 */
public interface UMShareListener {

    default void onStart(SHARE_MEDIA platform) {
    }

    default void onResult(SHARE_MEDIA platform) {
    }

    default void onError(SHARE_MEDIA platform, Throwable t) {
    }

    default void onCancel(SHARE_MEDIA platform) {
    }

    default void onStart(c_2 platform) {
    }

    default void onResult(c_2 platform) {
    }

    default void onError(c_2 platform, Throwable t) {
    }

    default void onCancel(c_2 platform) {
    }
}
