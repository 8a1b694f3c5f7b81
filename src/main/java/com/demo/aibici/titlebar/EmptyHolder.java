/*
 * Holds the views of the empty-list placeholder: a clickable container, an icon, a message text
 * and a call button. Each constructor defers to ViewHolder and then runs initViews against the
 * inherited contentView, so the layout passed in must contain these ids.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * 列表为空的view holder
 */
public class EmptyHolder extends ViewHolder{
    //空布局按键
    public RelativeLayout emptyLayout = null;
    //空布局图标
    public ImageView emptyIcon = null;
    //空文字
    public TextView emptyText = null;
    //拨打电话按键
    public Button tellButton = null;

    public EmptyHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    public EmptyHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
        initViews();
    }

    public EmptyHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    /**
     * Any field whose id the layout lacks stays null. A caller that reuses this holder with a
     * different layout must check fields before use.
     */
    @Override
    public void initViews() {
        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.item_rl_null);
        emptyIcon = (ImageView) contentView.findViewById(R.id.item_iv_null);
        emptyText = (TextView) contentView.findViewById(R.id.item_tv_null);
        tellButton = (Button) contentView.findViewById(R.id.item_btn_tell);
    }
}
