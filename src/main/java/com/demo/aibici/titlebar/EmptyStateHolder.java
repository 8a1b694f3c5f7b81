/*
 * Finds the four views of an empty-list placeholder inside the holder's contentView. There is one
 * constructor for each way the base class can locate it: an activity, a plain Activity, or a
 * fragment's root view.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * 列表为空时的holder：图标、文字、去商城和去足迹两个按键
 */
public class EmptyStateHolder extends ViewHolder {
    //空布局图标
    public ImageView emptyIcon = null;
    //空文字
    public TextView emptyText = null;
    //去商城按键
    public Button mallButton = null;
    //去足迹按键
    public Button footprintButton = null;

    /**
     * Each constructor calls initViews after super returns, so the null field initializers have
     * already run and cannot wipe the views it finds.
     */
    public EmptyStateHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public EmptyStateHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    /**
     * view是fragment的根布局
     */
    public EmptyStateHolder(View view, int contentViewRes) {
        super(view, contentViewRes);
        initViews();
    }

    @Override
    public void initViews() {
        // An id missing from the included layout leaves its field null; contentView itself must
        // not be null.
        emptyIcon = (ImageView) contentView.findViewById(R.id.include_iv_null);
        emptyText = (TextView) contentView.findViewById(R.id.include_tv_null);
        mallButton = (Button) contentView.findViewById(R.id.include_btn_to_mall);
        footprintButton = (Button) contentView.findViewById(R.id.include_btn_to_footprint);
    }
}
