/*
 * Base for message list rows that exposes an avatar, a name, a message preview, a time and a
 * count. It routes taps on the header container to a subclass hook. The constructor inflates the
 * row itself, finds the children, and then wires the click listener, in that order. Subclasses
 * supply onHeaderClick and can use the stored activity and context.
 */
package com.demo.aibici.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.imageview.RoundImageView;

/**
 * 消息列表的item holder
 */
public abstract class MessageItemHolder extends ViewHolder {
    //布局按键
    public RelativeLayout headerLayout = null;
    //头像
    public RoundImageView headPic = null;
    //姓名
    public TextView nameView = null;
    //消息内容
    public TextView messageView = null;
    //消息时间
    public TextView timeView = null;
    //消息数量
    public TextView countView = null;


    protected MyBaseActivity activity = null;
    protected Context context = null;



    /**
     * The activity goes to the superclass, while the context passed here is the one used for
     * inflation. Both are kept in the protected fields for subclasses.
     */
    public MessageItemHolder(Context context, MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        this.context = context;
        this.activity = activity;
        // Replaces whatever contentView the superclass set with a fresh inflation. With a null
        // root, the layout params of the row's root view are not applied until the row is added to
        // a parent.
        contentView = LayoutInflater.from(context).inflate(contentViewRes, null);
        initViews();
        // Must follow initViews because it dereferences headerLayout. If the layout lacks
        // header_item_rl, this throws NullPointerException.
        bindListeners();
    }


    @Override
    public void initViews() {
        headerLayout = (RelativeLayout) contentView.findViewById(R.id.header_item_rl);
        headPic = (RoundImageView) contentView.findViewById(R.id.item_iv_pic);
        nameView = (TextView) contentView.findViewById(R.id.item_tv_name);
        countView = (TextView) contentView.findViewById(R.id.item_tv_count);
        messageView = (TextView) contentView.findViewById(R.id.item_tv_message);
        timeView = (TextView) contentView.findViewById(R.id.item_tv_time);
    }


    private void bindListeners() {
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHeaderClick();
            }
        });
    }

    /**
     * Runs on the UI thread for each tap on headerLayout.
     */
    protected abstract void onHeaderClick();

}
