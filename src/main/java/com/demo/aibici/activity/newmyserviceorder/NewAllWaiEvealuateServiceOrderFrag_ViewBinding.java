/*
 * Connects NewAllWaiEvealuateServiceOrderFrag's view fields to views in an inflated layout, and
 * later disconnects them. The constructor finds four views by id in the source and writes them
 * into the fragment's fields. unbind clears those fields again and may run only once per binding.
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

public class NewAllWaiEvealuateServiceOrderFrag_ViewBinding implements Unbinder {
    private NewAllWaiEvealuateServiceOrderFrag target;

    /**
     * Each lookup fails at once if the source has no view with that id or the view is of another
     * class, and the message names the field.
     */
    @UiThread
    public NewAllWaiEvealuateServiceOrderFrag_ViewBinding(NewAllWaiEvealuateServiceOrderFrag target, View source) {
        this.target = target;

        target.allServiceOrderList = Utils.findRequiredViewAsType(source, R.id.all_service_order_list, "field 'allServiceOrderList'", RecyclerView.class);
        target.noAddressDataImag = Utils.findRequiredViewAsType(source, R.id.no_address_data_imag, "field 'noAddressDataImag'", ImageView.class);
        target.noOrderdataLay = Utils.findRequiredViewAsType(source, R.id.no_orderdata_lay, "field 'noOrderdataLay'", RelativeLayout.class);
        target.allServiceOrderSwipe = Utils.findRequiredViewAsType(source, R.id.all_service_order_swipe, "field 'allServiceOrderSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw rather
        // than clear the views again.
        NewAllWaiEvealuateServiceOrderFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allServiceOrderList = null;
        target.noAddressDataImag = null;
        target.noOrderdataLay = null;
        target.allServiceOrderSwipe = null;
    }
}
