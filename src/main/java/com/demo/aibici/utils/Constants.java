package com.demo.aibici.utils;

/** App constants; Constants.WeChatConfig.APP_ID is the WeChat app id (utils.AlipayConfig). */
public class Constants {

    /**
     * Inherits every AlipayConfig constant, so WeChatConfig.APP_ID equals ApiConfig.wxAppId.
     */
    public static class WeChatConfig extends AlipayConfig {
    }
}
