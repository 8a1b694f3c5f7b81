/*
 * Gives each holder its contentView: found in an activity or in a fragment's root view, inflated
 * from a layout, or taken as given. Subclasses then read their views from it in initViews.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.activity.MyBaseFragmentActivity;

/**
 * 各个holder的基类：持有一块布局（contentView），由子类在initViews里查找控件
 */
public abstract class ViewHolder {
    //holder对应的布局
    public View contentView = null;

    public ViewHolder(MyBaseActivity activity, int contentViewRes) {
        // findViewById returns null for an id that is not in the current content view, and
        // contentView then stays null.
        contentView = activity.findViewById(contentViewRes);
    }

    public ViewHolder(MyBaseFragmentActivity activity, int contentViewRes) {
        contentView = activity.findViewById(contentViewRes);
    }

    /**
     * contentViewRes是activity布局里include的id
     */
    public ViewHolder(Activity activity, int contentViewRes) {
        contentView = activity.findViewById(contentViewRes);
    }

    /**
     * context是activity时查找include的id，否则把contentViewRes当作布局加载
     */
    public ViewHolder(Context context, int contentViewRes) {
        if (context instanceof Activity) {
            contentView = ((Activity) context).findViewById(contentViewRes);
        } else {
            // The layout is inflated with no parent, so the view is detached and its root layout
            // params are not applied.
            contentView = LayoutInflater.from(context).inflate(contentViewRes, null);
        }
    }

    /**
     * 在view（例如fragment的根布局）里查找include的id
     */
    public ViewHolder(View view, int contentViewRes) {
        contentView = view.findViewById(contentViewRes);
    }

    /**
     * 直接使用已加载的view
     */
    public ViewHolder(Context context, View view) {
        // context is not used; the view is kept as it is.
        contentView = view;
    }

    public abstract void initViews();
}
