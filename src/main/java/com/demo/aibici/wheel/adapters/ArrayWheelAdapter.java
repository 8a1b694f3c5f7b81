package com.demo.aibici.wheel.adapters;

import android.content.Context;

/**
 * 数组数据的滚轮适配器（地址选择用），显示每一项的toString()
 */
public class ArrayWheelAdapter<T> extends com.demo.aibici.wheel.wheelextend.ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(Context context, T[] items) {
        super(items);
    }
}
