/*
 * Connects NewAllWaitServiceOrderFrag's list, empty-state image, empty-state layout and
 * swipe-refresh fields to views found by id in its inflated layout; unbind reverses this once.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewAllWaitServiceOrderFrag_ViewBinding implements Unbinder {
    private NewAllWaitServiceOrderFrag target;

    /**
     * Must run on the UI thread with the inflated layout as source; each lookup fails at once with
     * a message naming the field if the id is absent or the view is of another class.
     */
    @UiThread
    public NewAllWaitServiceOrderFrag_ViewBinding(NewAllWaitServiceOrderFrag target, View source) {
        this.target = target;

        target.allWaitServiceOrderList = Utils.findRequiredViewAsType(source, R.id.all_wait_service_order_list, "field 'allWaitServiceOrderList'", RecyclerView.class);
        target.noAddressDataImag = Utils.findRequiredViewAsType(source, R.id.no_address_data_imag, "field 'noAddressDataImag'", ImageView.class);
        target.noWaitorderdataLay = Utils.findRequiredViewAsType(source, R.id.no_waitorderdata_lay, "field 'noWaitorderdataLay'", RelativeLayout.class);
        target.allWaitServiceOrderSwipe = Utils.findRequiredViewAsType(source, R.id.all_wait_service_order_swipe, "field 'allWaitServiceOrderSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target first makes any second unbind throw; afterwards all four of the
        // fragment's view fields are null.
        NewAllWaitServiceOrderFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allWaitServiceOrderList = null;
        target.noAddressDataImag = null;
        target.noWaitorderdataLay = null;
        target.allWaitServiceOrderSwipe = null;
    }
}
