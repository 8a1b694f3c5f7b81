package com.demo.aibici.utils;

import com.demo.aibici.utils.config.ApiConfig;

/**
 * WeChat's app id (ApiConfig.wxAppId) and secret, under the names the pay and share code uses.
 */
public class AlipayConfig {

    public static final String APP_ID = ApiConfig.wxAppId;
    /**
     * appId, WX_APP_ID and weixinAppId all equal APP_ID, so changing ApiConfig.wxAppId changes all
     * four.
     */
    public static final String appId = APP_ID;
    public static final String WX_APP_ID = APP_ID;
    public static final String weixinAppId = APP_ID;
    public static final String weixinAppSecret = "00000000000000000000000000000000";
}
