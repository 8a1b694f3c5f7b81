/*
 * Exposes the views of an icon, title and icon row, plus two dividers, a badge icon and a
 * right-hand text, as public fields. Callers show, hide or fill these fields after construction.
 * Every constructor fills the fields by calling initViews once the superclass has set contentView.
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
 * 图片-文本-图片栏的holder
 */
public class ImageTextHolder extends ViewHolder {
    //标题栏根布局
    public RelativeLayout rootLayout = null;
    //顶部分割线
    public View topLine = null;
    //底部分割线
    public View bottomLine = null;
    //左边图标
    public ImageView leftIcon = null;
    //中间标题栏
    public TextView titleView = null;
    //中间标题栏右图标
    public ImageView rightIcon = null;
    //有消息的提示图标
    public ImageView badgeIcon;
    //右边文字
    public TextView msgText;


    public ImageTextHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public ImageTextHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
        initViews();
    }

    public ImageTextHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }



    /**
     * The include_layout_* ids are the same ones MessageLineHolder reads, so both holders can wrap
     * one layout. badgeIcon and msgText use ids outside that family and are null when the layout
     * does not define them.
     */
    @Override
    public void initViews() {
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.include_layout_rl);
        leftIcon = (ImageView) contentView.findViewById(R.id.include_layout_iv);
        titleView = (TextView) contentView.findViewById(R.id.include_layout_tv);
        rightIcon = (ImageView) contentView.findViewById(R.id.include_layout_iv2);
        // The divider fields are typed as plain View, so any widget type can carry these ids
        // without a cast failing.
        topLine = contentView.findViewById(R.id.include_layout_line_top);
        bottomLine = contentView.findViewById(R.id.include_layout_line_bottom);
        badgeIcon = (ImageView) contentView.findViewById(R.id.home_iv_has_msg_icon);
        msgText = (TextView) contentView.findViewById(R.id.msg_set_txt_id);
    }
}
