package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's sign-in settings: whether each profile request authorizes
 * anew (a new access token) or reuses an earlier authorization.
 */
public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
    }
}
