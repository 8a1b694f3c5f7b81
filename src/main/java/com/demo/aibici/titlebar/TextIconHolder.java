/*
 * Holds a row with up to three labels and a trailing icon inside a root container. The four
 * constructors differ only in what they pass to ViewHolder, and each then calls initViews to look
 * the children up in contentView.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * 右边带有图标的文字栏holder
 */
public class TextIconHolder extends ViewHolder{
    //根布局
    public RelativeLayout itemLayout = null;
    //主标题
    public TextView titleView1 = null;
    //副标题
    public TextView titleView2 = null;
    //第二个副标题
    public TextView titleView3 = null;
    //图标
    public ImageView icon = null;


    public TextIconHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public TextIconHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
        initViews();
    }

    public TextIconHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    /**
     * The parent-view form of the constructor. It still calls initViews, so contentView must be
     * set by the superclass from these arguments.
     */
    public TextIconHolder(View view, int contentViewRes) {
        super(view, contentViewRes);
        initViews();
    }

    @Override
    public void initViews() {
        itemLayout = (RelativeLayout) contentView.findViewById(R.id.include_item_rl);
        titleView1 = (TextView) contentView.findViewById(R.id.include_tv_text1);
        titleView2 = (TextView) contentView.findViewById(R.id.include_tv_text2);
        titleView3 = (TextView) contentView.findViewById(R.id.include_tv_text3);
        // The icon id include_iv_icon is the only one here that InputItemHolder does not also
        // read.
        icon = (ImageView) contentView.findViewById(R.id.include_iv_icon);
    }
}
