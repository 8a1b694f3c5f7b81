package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform list: the platforms that the app shares to and
 * signs in with.
 */
public enum SHARE_MEDIA {
    /**
     * Only five platforms exist in this stub; the Umeng SDK's enum lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
