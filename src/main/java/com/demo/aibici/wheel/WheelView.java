package com.demo.aibici.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.demo.aibici.wheel.wheelextend.WheelAdapter;

/**
 * 地址选择用的滚轮：与wheelextend.WheelView相同，数据用setViewAdapter设置，
 * 选中项变化回调com.demo.aibici.wheel.OnWheelChangedListener
 */
public class WheelView extends com.demo.aibici.wheel.wheelextend.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        setAdapter(adapter);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.demo.aibici.wheel.wheelextend.OnWheelChangedListener() {
            @Override
            public void onChanged(com.demo.aibici.wheel.wheelextend.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
