/*
 * Exposes the parts of a selectable option row as public fields: a picture, a title, a second
 * text, a display text and a next arrow. Every constructor delegates to ViewHolder and then runs
 * initViews against the inherited contentView. Callers fill the texts and attach a click handler
 * to itemLayout.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * contentView2 is a TextView for the row's content text. It is separate from the inherited
 * contentView that initViews searches.
 */
public class WayItemHolder extends ViewHolder{
    //主布局按键
    public RelativeLayout itemLayout = null;
    //图片图标
    public ImageView picIcon = null;
    //主标题
    public TextView titleView = null;
    //副标题
    public TextView contentView2 = null;
    //显示文字
    public TextView showView = null;
    //进入下一页图标
    public ImageView nextIcon = null;



    public WayItemHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public WayItemHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
        initViews();
    }

    public WayItemHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    @Override
    public void initViews() {
       // Every id uses the include_layout_way_item prefix. A row layout that omits one leaves the
       // matching field null, and the casts fail if an id names a view of another type.
       itemLayout = (RelativeLayout) contentView.findViewById(R.id.include_layout_way_item_rl);
        picIcon = (ImageView) contentView.findViewById(R.id.include_layout_way_item_iv_pic);
        titleView = (TextView) contentView.findViewById(R.id.include_layout_way_item_tv_title);
        contentView2 = (TextView) contentView.findViewById(R.id.include_layout_way_item_tv_content);
        showView = (TextView) contentView.findViewById(R.id.include_layout_way_item_tv_show);
        nextIcon = (ImageView) contentView.findViewById(R.id.include_layout_way_item_iv_next);

    }
}
