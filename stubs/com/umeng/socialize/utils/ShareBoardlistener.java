package com.umeng.socialize.utils;

import com.umeng.socialize.b.c_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.shareboard.e_2;

/**
 * Stand-in for the Umeng share SDK's share-board click callback. The board answers in the form of
 * platform its display list was given in: onclick for SHARE_MEDIA, a for the short names.
 */
public interface ShareBoardlistener {

    default void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
    }

    default void a(e_2 snsPlatform, c_2 media) {
    }
}
