/*
 * Collects the views of a page title bar, including the left and right areas, a search box with
 * its icon, a city label, two unread-message indicators and a divider. Callers use the fields to
 * show or hide parts of the bar and read the search text. Each constructor lets ViewHolder set
 * contentView and then fills the fields through initViews.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * 标题栏的holder
 */
public class TitleBarHolder extends ViewHolder {
    //标题栏根布局
    public RelativeLayout layoutRoot = null;
    //标题栏右边布局
    public RelativeLayout rightLayout = null;
    //标题栏左边布局
    public RelativeLayout leftLayout = null;
    //标题栏搜索布局
    public RelativeLayout searchLayout = null;
    //搜索输入框
    public EditText searchEdit = null;
    //搜索图标
    public ImageView searchIcon = null;
    //标题栏左边按键
    public Button leftButton = null;
    //标题栏右边图标
    public ImageView rightIcon = null;
    //城市显示文本
    public TextView cityText = null;
    //未读消息图标
    public ImageView unreadIcon = null;
    //标题栏的分隔线
    public View dividerLine = null;

    /**
     * This is a separate field from unreadIcon. It is filled from
     * include_title_item_iv_unread_msg, while unreadIcon comes from function_iv_unread_msg.
     */
    public ImageView unreadMsgIcon;



    public TitleBarHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public TitleBarHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
        initViews();
    }

    public TitleBarHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }


    @Override
    public void initViews() {
        layoutRoot = (RelativeLayout) contentView.findViewById(R.id.include_title_item_rl_layout);
        rightLayout = (RelativeLayout) contentView.findViewById(R.id.include_title_item_rl_right);
        leftLayout = (RelativeLayout) contentView.findViewById(R.id.include_title_item_rl_left);
        searchLayout = (RelativeLayout) contentView.findViewById(R.id.include_title_item_rl_search);
        searchEdit = (EditText) contentView.findViewById(R.id.include_title_item_edt_search);
        searchIcon = (ImageView) contentView.findViewById(R.id.include_title_item_iv_search);
        // The left side is exposed both as leftLayout and as leftButton, so callers can attach a
        // click handler to either.
        leftButton = (Button) contentView.findViewById(R.id.include_title_item_btn_left);
        rightIcon = (ImageView) contentView.findViewById(R.id.include_title_item_iv_right);
        unreadMsgIcon = (ImageView) contentView.findViewById(R.id.include_title_item_iv_unread_msg);
        cityText = (TextView) contentView.findViewById(R.id.include_title_item_tv_city);
        // This id does not use the include_title_item prefix, so the title layout must define it
        // or the field stays null.
        unreadIcon = (ImageView) contentView.findViewById(R.id.function_iv_unread_msg);
        // Kept as a plain View, so the divider can be any widget type.
        dividerLine = contentView.findViewById(R.id.include_title_item_line);
    }
}
