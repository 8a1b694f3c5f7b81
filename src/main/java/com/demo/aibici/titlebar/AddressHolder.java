/*
 * Binds the child views of an address row to public fields so callers can fill in and style the
 * row directly. Every constructor passes its arguments to the ViewHolder superclass and then calls
 * initViews, which looks each child up in the inherited contentView. That field must therefore
 * already be set when the superclass constructor returns.
 */
package com.demo.aibici.titlebar;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;

/**
 * 地址栏的item holder
 */
public class AddressHolder extends ViewHolder {
    //地址栏小图标
    public ImageView icon = null;
    //主标题
    public TextView titleView = null;
    //副标题
    public TextView subtitleView = null;
    //详情
    public TextView detailView = null;
    //下一页图标
    public ImageView nextIcon = null;



    public AddressHolder(MyBaseActivity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();

    }

    public AddressHolder(Context context, int contentViewRes) {
        super(context, contentViewRes);
        initViews();
    }

    public AddressHolder(Activity activity, int contentViewRes) {
        super(activity, contentViewRes);
        initViews();
    }

    /**
     * Each lookup returns null when the id is missing from the layout, and a cast throws
     * ClassCastException if the id belongs to a view of another type.
     */
    @Override
    public void initViews() {
        icon = (ImageView) contentView.findViewById(R.id.include_getaddress_iv);
        titleView = (TextView) contentView.findViewById(R.id.include_getaddress_tv1);
        subtitleView = (TextView) contentView.findViewById(R.id.include_getaddress_tv2);
        detailView = (TextView) contentView.findViewById(R.id.include_getaddress_tv3);
        nextIcon = (ImageView) contentView.findViewById(R.id.include_getaddress_iv_next);
    }
}
