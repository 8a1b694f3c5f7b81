/*
 * Looks up the address manager activity's title bar, list, refresh layout and empty placeholder
 * and stores them in the activity's fields, then nulls those fields again on unbind. Unlike the
 * add screen's binding it attaches no click listeners, so unbind has only view references to
 * clear. A second unbind throws.
 */
package com.demo.aibici.activity.newreceiveAddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewReceiveAddressManagerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; serves as the flag that rejects a repeated unbind.
     */
    private NewReceiveAddressManagerActivity target;

    @UiThread
    public NewReceiveAddressManagerActivity_ViewBinding(NewReceiveAddressManagerActivity newReceiveAddressManagerActivity) {
        // Searches from the window's decor view, so the content layout must already be set when
        // this runs.
        this(newReceiveAddressManagerActivity, newReceiveAddressManagerActivity.getWindow().getDecorView());
    }

    @UiThread
    public NewReceiveAddressManagerActivity_ViewBinding(NewReceiveAddressManagerActivity target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // missing or the view is not of the given class.
        target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
        target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
        target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
        target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
        target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
        target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
        target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
        target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
        target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
        target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
        target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
        // The activity uses these three fields for loading, refreshing and the empty state; the
        // title bar fields are bound here, but the activity reaches its title through
        // ImageTitleBarHolder instead.
        target.addressRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.address_recyclerview_id, "field 'addressRecyclerviewId'", RecyclerView.class);
        target.addressSwipeLay = Utils.findRequiredViewAsType(source, R.id.address_swipe_lay, "field 'addressSwipeLay'", SwipeRefreshLayout.class);
        target.nodatalay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'nodatalay'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes a local copy, nulls the field, then clears the activity's references so its views
        // can be collected even if the activity object lives on.
        NewReceiveAddressManagerActivity target = this.target;
        if (target == null) {
            // Reached when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.includeTitleItemBtnLeft = null;
        target.includeTitleItemTvLeft = null;
        target.includeTitleItemRlLeft = null;
        target.includeTitleItemIvOther = null;
        target.includeTitleItemBtnRight = null;
        target.includeTitleItemTvRight = null;
        target.includeTitleItemRlRight = null;
        target.includeTitleItemTvName = null;
        target.includeTitleItemIvCenter = null;
        target.includeTitleItemRlLayout = null;
        target.topTitleLay = null;
        target.addressRecyclerviewId = null;
        target.addressSwipeLay = null;
        target.nodatalay = null;
    }
}
