package com.demo.aibici.utils.banner;

/**
 * 创建家政banner的holder
 */
public class HousekeepHolderCreator implements com.bigkoo.convenientbanner.a.a_2 {
    @Override
    public Object a() {
        return createHolder();
    }

    public HousekeepImageHolder createHolder() {
        return new HousekeepImageHolder();
    }
}
