/*
 * Binds the fragment's list, swipe layout and empty-state layout from the inflated view by id, and
 * clears those fields again on unbind, in the Butter Knife binding pattern.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewAllServiceOrderFrag_ViewBinding implements Unbinder {

    @UiThread
    public NewAllServiceOrderFrag_ViewBinding(NewAllServiceOrderFrag target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.allServiceOrderList = Utils.findRequiredViewAsType(source, R.id.all_service_order_list, "field 'allServiceOrderList'", RecyclerView.class);
        target.allServiceOrderSwipe = Utils.findRequiredViewAsType(source, R.id.all_service_order_swipe, "field 'allServiceOrderSwipe'", SwipeRefreshLayout.class);
        target.noorderdatalay = Utils.findRequiredViewAsType(source, R.id.no_orderdata_lay, "field 'noorderdatalay'", RelativeLayout.class);
    }

    private NewAllServiceOrderFrag target;

    @Override
    @CallSuper
    public void unbind() {
        NewAllServiceOrderFrag target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allServiceOrderList = null;
        target.allServiceOrderSwipe = null;
        target.noorderdatalay = null;
    }
}
