/*
 * Connects NewAllWaitPayServiceOrderFrag's list, swipe-refresh and empty-state fields to views
 * found by id in its inflated layout, and clears them again on unbind.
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

public class NewAllWaitPayServiceOrderFrag_ViewBinding implements Unbinder {
    private NewAllWaitPayServiceOrderFrag target;

    /**
     * Runs on the UI thread against the inflated source; each required lookup fails at once if the
     * id is missing or the view is of another class.
     */
    @UiThread
    public NewAllWaitPayServiceOrderFrag_ViewBinding(NewAllWaitPayServiceOrderFrag target, View source) {
        this.target = target;

        target.allWaitpayServiceOrderList = Utils.findRequiredViewAsType(source, R.id.all_waitpay_service_order_list, "field 'allWaitpayServiceOrderList'", RecyclerView.class);
        target.allWaitpayServiceOrderSwipe = Utils.findRequiredViewAsType(source, R.id.all_waitpay_service_order_swipe, "field 'allWaitpayServiceOrderSwipe'", SwipeRefreshLayout.class);
        target.nowaitpayorderdatalay = Utils.findRequiredViewAsType(source, R.id.no_waitpayorderdata_lay, "field 'nowaitpayorderdatalay'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws; afterwards the
        // fragment's three view fields are null and must not be used.
        NewAllWaitPayServiceOrderFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allWaitpayServiceOrderList = null;
        target.allWaitpayServiceOrderSwipe = null;
        target.nowaitpayorderdatalay = null;
    }
}
