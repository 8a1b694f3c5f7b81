/*
 * Connects FundListActivity's six view fields to views found by id under a root view, and sets
 * them back to null on unbind. A missing id, or a view of the wrong class, makes the lookup throw
 * with the field named in the message.
 */
package com.demo.aibici.activity.newwallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class FundListActivity_ViewBinding implements Unbinder {
    private FundListActivity target;

    @UiThread
    public FundListActivity_ViewBinding(FundListActivity target) {
        // Uses the activity window's decor view as the root, so all six ids are looked up across
        // the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundListActivity_ViewBinding(FundListActivity target, View source) {
        this.target = target;

        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe_lay, "field 'swipe'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.fengeview = Utils.findRequiredView(source, R.id.fenge_content, "field 'fengeview'");
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", DropdownColumnView.class);
        target.timeDropdownbtn = Utils.findRequiredViewAsType(source, R.id.time_dropdownbtn, "field 'timeDropdownbtn'", DropdownButton.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_fund_lay, "field 'noData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundListActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.listView = null;
        target.fengeview = null;
        target.timeView = null;
        target.timeDropdownbtn = null;
        target.noData = null;
    }
}
