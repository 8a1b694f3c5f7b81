package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Stand-in for the Umeng share SDK's share-board click callback: told the board item and the
 * platform that was tapped.
 */
public interface ShareBoardlistener {

    /**
     * This is an empty default in this stub; the Umeng SDK declares onclick abstract.
     */
    default void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
    }
}
