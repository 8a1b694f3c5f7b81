package com.demo.aibici.utils;

/** Layout helpers; LayoutUtils.ScreenInfo is the screen size (utils.screen.ScreenInfo). */
public class LayoutUtils {

    /**
     * Empty subclass; every member comes from screen.ScreenInfo.
     */
    public static class ScreenInfo extends com.demo.aibici.utils.screen.ScreenInfo {
    }
}
