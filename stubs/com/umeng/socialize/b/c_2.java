package com.umeng.socialize.b;

/**
 * Stand-in for the Umeng share SDK's platform list under the short name some callers use
 * (the same platforms as com.umeng.socialize.bean.SHARE_MEDIA).
 */
public enum c_2 {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
