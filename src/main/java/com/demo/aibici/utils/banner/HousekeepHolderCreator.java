/*
 * Supplies ConvenientBanner with a fresh HousekeepImageHolder each time it asks for a page holder;
 * the housekeeping banner setup uses it.
 */
package com.demo.aibici.utils.banner;

/**
 * 创建家政banner的holder
 */
public class HousekeepHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    @Override
    public HousekeepImageHolder createHolder() {
        return new HousekeepImageHolder();
    }
}
