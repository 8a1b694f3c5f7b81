/*
 * Adds nothing to TitleBarHolder2: its three constructors pass straight through, and subclasses
 * must still supply onRightClick. leftIcon is set only when the layout's left button really is an
 * ImageView.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;

import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * 左边返回键是图片（ImageView，即leftIcon）的标题栏holder，其余与TitleBarHolder2相同
 */
public abstract class ImageTitleBarHolder extends TitleBarHolder2 {

    public ImageTitleBarHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
    }

    public ImageTitleBarHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
    }

    public ImageTitleBarHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
    }
}
