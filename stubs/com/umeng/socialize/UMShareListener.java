package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK's share callback: a ShareAction reports the platform it shares
 * to.
 */
public interface UMShareListener {

    /**
     * These are empty defaults in this stub; the Umeng SDK declares all four callbacks abstract.
     */
    default void onStart(SHARE_MEDIA platform) {
    }

    default void onResult(SHARE_MEDIA platform) {
    }

    default void onError(SHARE_MEDIA platform, Throwable t) {
    }

    default void onCancel(SHARE_MEDIA platform) {
    }
}
