/*
 * Binds the fragment's refresh layout: the constructor looks up the required view by id in the
 * source view and assigns it to mRefreshLayout, and unbind clears that field and the target.
 */
package com.demo.aibici.fragment.productfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.example.refreshview.CustomRefreshView;

/**
 * 产品订单管理
 */

public class NewRefundProductOrdersFragment_ViewBinding implements Unbinder {
    private NewRefundProductOrdersFragment target;

    @UiThread
    public NewRefundProductOrdersFragment_ViewBinding(NewRefundProductOrdersFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.inculde_new_product_order_refresh_layout, "field 'mRefreshLayout'", CustomRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRefundProductOrdersFragment target = this.target;
        // A second unbind call throws, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
    }
}
