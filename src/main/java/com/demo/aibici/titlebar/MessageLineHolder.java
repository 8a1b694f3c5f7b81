/*
 * Holds the views of a row with a left icon, a title and a subtitle, a right icon, top and bottom
 * dividers and a new-message indicator. Every constructor lets ViewHolder set contentView and then
 * fills the fields through initViews. Callers then toggle visibility and text on the public
 * fields.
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
 * 消息栏holder
 */
public class MessageLineHolder extends ViewHolder {
    //标题栏根布局
    public RelativeLayout rootLayout = null;
    //顶部分割线
    public View topLine = null;
    //底部分割线
    public View bottomLine = null;
    //左边图标
    public ImageView leftIcon = null;
    //中间主标题栏
    public TextView titleView = null;
    //中间副标题栏
    public TextView subtitleView = null;
    //右边图标
    public ImageView rightIcon = null;
    //有消息的提示图标
    public ImageView msgIcon;


    public MessageLineHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public MessageLineHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
        initViews();
    }

    public MessageLineHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    /**
     * Apart from the subtitle id include_layout_tv2, the ids match those ImageTextHolder reads, so
     * layouts built for that holder work here with subtitleView left null.
     */
    @Override
    public void initViews() {
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.include_layout_rl);
        leftIcon = (ImageView) contentView.findViewById(R.id.include_layout_iv);
        titleView = (TextView) contentView.findViewById(R.id.include_layout_tv);
        subtitleView = (TextView) contentView.findViewById(R.id.include_layout_tv2);
        rightIcon = (ImageView) contentView.findViewById(R.id.include_layout_iv2);
        topLine = contentView.findViewById(R.id.include_layout_line_top);
        bottomLine = contentView.findViewById(R.id.include_layout_line_bottom);
        // msgIcon and ImageTextHolder's badgeIcon read the same id home_iv_has_msg_icon.
        msgIcon = (ImageView) contentView.findViewById(R.id.home_iv_has_msg_icon);

    }
}
