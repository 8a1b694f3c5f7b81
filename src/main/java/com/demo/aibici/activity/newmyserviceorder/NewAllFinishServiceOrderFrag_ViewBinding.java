/*
 * Attaches the three views of NewAllFinishServiceOrderFrag's layout to its fields, and unbind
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

public class NewAllFinishServiceOrderFrag_ViewBinding implements Unbinder {
    /**
     * Fragment being filled. unbind sets this to null to mark the binding as cleared.
     */
    private NewAllFinishServiceOrderFrag target;

    @UiThread
    public NewAllFinishServiceOrderFrag_ViewBinding(NewAllFinishServiceOrderFrag target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has a different type, so no field ends up null or mistyped.
        target.allFinishServiceOrderList = Utils.findRequiredViewAsType(source, R.id.all_finish_service_order_list, "field 'allFinishServiceOrderList'", RecyclerView.class);
        target.allFinishServiceOrderSwipe = Utils.findRequiredViewAsType(source, R.id.all_finish_service_order_swipe, "field 'allFinishServiceOrderSwipe'", SwipeRefreshLayout.class);
        target.nofinishorderdatalay = Utils.findRequiredViewAsType(source, R.id.no_finishorderdata_lay, "field 'nofinishorderdatalay'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAllFinishServiceOrderFrag target = this.target;
        // Calling unbind twice throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view references; they must not be touched again until it is bound
        // again.
        target.allFinishServiceOrderList = null;
        target.allFinishServiceOrderSwipe = null;
        target.nofinishorderdatalay = null;
    }
}
