/*
 * Configures a ConvenientBanner of image URLs through static helpers that each chain builder
 * calls: pages come from a holder creator that loads each URL into an image view, the indicator is
 * centered, auto-turning starts and looping is turned on. The first two helpers differ only in
 * whether an item-click listener is attached. The housekeeping variant swaps in
 * HousekeepHolderCreator, sets no indicator drawables and uses an interval so long that the pages
 * barely turn on their own.
 */
package com.demo.aibici.utils.banner;

import android.content.Context;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.demo.aibici.R;

import java.util.ArrayList;

/**
　　* 轮播图的管理类
 */
public class BannerConfigurer {
    /**
     * 配置轮播类
     */
    public static void setupBannerWithListener(ConvenientBanner<String> convenientBanner, ArrayList<String> networkImages, com.bigkoo.convenientbanner.listener.OnItemClickListener onItemClickListener, Context context) {
        // The two drawables serve as the indicator dots, and 2 * 1000 keeps each page on screen
        // for two seconds before it turns.
        convenientBanner.setPages(new ImageHolderCreator(), networkImages)
                .setPageIndicator(new int[]{R.drawable.no_select_point, R.drawable.yes_select_point})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(onItemClickListener)
                .startTurning(2 * 1000)
                .setCanLoop(true);
    }

    /**
     * 如果不需要点击监听，则用这个
     */
    public static void setupBanner(ConvenientBanner<String> convenientBanner, ArrayList<String> networkImages, Context context) {
        // Same chain as above without setOnItemClickListener, so taps on pages are not reported to
        // the caller.
        convenientBanner.setPages(new ImageHolderCreator(), networkImages)
                .setPageIndicator(new int[]{R.drawable.no_select_point, R.drawable.yes_select_point})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2 * 1000)
                .setCanLoop(true);
    }

    /**
     * 家政的banner
     */
    public static void setupHousekeepBanner(ConvenientBanner<String> convenientBanner, ArrayList<String> networkImages, Context context) {
        // startTurning gets 100 * 2000 * 1000 = 200,000,000 ms, about 55 hours, which still fits
        // in an int.
        convenientBanner.setPages(new HousekeepHolderCreator(), networkImages)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(100 * 2000 * 1000)
                .setCanLoop(true);
    }
}
