/*
 * Binds the fragment's refresh layout field to its view by id, and clears the field again on
 * unbind. Construction must happen before the fragment uses mRefreshLayout.
 */
package com.demo.aibici.fragment.productfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.example.refreshview.CustomRefreshView;

public class NewAllProductOrdersFragment_ViewBinding implements Unbinder {
  private NewAllProductOrdersFragment target;

  @UiThread
  public NewAllProductOrdersFragment_ViewBinding(NewAllProductOrdersFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.inculde_new_product_order_refresh_layout, "field 'mRefreshLayout'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAllProductOrdersFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
