/*
 * Connects NewEvaluateServerOrdersFragment's refresh layout field to the view with the matching id
 * when bound, and clears that field again on unbind.
 */
package com.demo.aibici.fragment.servicefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.example.refreshview.CustomRefreshView;

public class NewEvaluateServerOrdersFragment_ViewBinding implements Unbinder {
    private NewEvaluateServerOrdersFragment target;

    @UiThread
    public NewEvaluateServerOrdersFragment_ViewBinding(NewEvaluateServerOrdersFragment target, View source) {
        this.target = target;

        // Fails at bind time if the view is missing or is not a CustomRefreshView.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.inculde_new_server_order_refresh_layout, "field 'mRefreshLayout'", CustomRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewEvaluateServerOrdersFragment target = this.target;
        // unbind can succeed only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
    }
}
