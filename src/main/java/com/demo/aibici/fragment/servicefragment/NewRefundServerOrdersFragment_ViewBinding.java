/*
 * Binds the fragment's refresh layout field to its view by id, and clears that field again on
 * unbind.
 */
package com.demo.aibici.fragment.servicefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.example.refreshview.CustomRefreshView;

public class NewRefundServerOrdersFragment_ViewBinding implements Unbinder {
    private NewRefundServerOrdersFragment target;

    @UiThread
    public NewRefundServerOrdersFragment_ViewBinding(NewRefundServerOrdersFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or the view is not a
        // CustomRefreshView.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.inculde_new_server_order_refresh_layout, "field 'mRefreshLayout'", CustomRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRefundServerOrdersFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
    }
}
