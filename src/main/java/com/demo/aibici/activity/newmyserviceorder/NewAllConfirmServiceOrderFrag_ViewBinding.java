/*
 * Attaches the three views of NewAllConfirmServiceOrderFrag's layout to its fields, and unbind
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

public class NewAllConfirmServiceOrderFrag_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null to mark the binding as cleared.
     */
    private NewAllConfirmServiceOrderFrag target;

    @UiThread
    public NewAllConfirmServiceOrderFrag_ViewBinding(NewAllConfirmServiceOrderFrag target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view is of another type, so a field is never left null or mistyped.
        target.allServiceConfirmOrderList = Utils.findRequiredViewAsType(source, R.id.all_service_confirm_order_list, "field 'allServiceConfirmOrderList'", RecyclerView.class);
        target.allServiceConfirmOrderSwipe = Utils.findRequiredViewAsType(source, R.id.all_service_confirm_order_swipe, "field 'allServiceConfirmOrderSwipe'", SwipeRefreshLayout.class);
        target.nocorformorderdatalay = Utils.findRequiredViewAsType(source, R.id.no_corformorderdata_lay, "field 'nocorformorderdatalay'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAllConfirmServiceOrderFrag target = this.target;
        // A repeated unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the fragment's references to these views; they must not be used again until a
        // new binding is made.
        target.allServiceConfirmOrderList = null;
        target.allServiceConfirmOrderSwipe = null;
        target.nocorformorderdatalay = null;
    }
}
