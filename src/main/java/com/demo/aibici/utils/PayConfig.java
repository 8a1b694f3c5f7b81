package com.demo.aibici.utils;

/** Pay settings; PayConfig.AlipayConfig is utils.AlipayConfig (the WeChat app id). */
public class PayConfig {

    /**
     * Empty subclass sharing the parent's static constants under this nested name.
     */
    public static class AlipayConfig extends com.demo.aibici.utils.AlipayConfig {
    }
}
