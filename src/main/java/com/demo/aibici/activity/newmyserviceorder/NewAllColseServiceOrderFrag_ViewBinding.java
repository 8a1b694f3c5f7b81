/*
 * Attaches the three views of NewAllColseServiceOrderFrag's layout to its fields, and unbind
 * detaches them again.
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

public class NewAllColseServiceOrderFrag_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null to mark the binding as cleared.
     */
    private NewAllColseServiceOrderFrag target;

    @UiThread
    public NewAllColseServiceOrderFrag_ViewBinding(NewAllColseServiceOrderFrag target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has another type, so no field is left null or mistyped.
        target.allColseServiceOrderList = Utils.findRequiredViewAsType(source, R.id.all_colse_service_order_list, "field 'allColseServiceOrderList'", RecyclerView.class);
        target.allColseServiceOrderSwipe = Utils.findRequiredViewAsType(source, R.id.all_colse_service_order_swipe, "field 'allColseServiceOrderSwipe'", SwipeRefreshLayout.class);
        target.nocolseorderdatalay = Utils.findRequiredViewAsType(source, R.id.no_colseorderdata_lay, "field 'nocolseorderdatalay'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAllColseServiceOrderFrag target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to these views; the fragment must not use them until it
        // is bound again.
        target.allColseServiceOrderList = null;
        target.allColseServiceOrderSwipe = null;
        target.nocolseorderdatalay = null;
    }
}
