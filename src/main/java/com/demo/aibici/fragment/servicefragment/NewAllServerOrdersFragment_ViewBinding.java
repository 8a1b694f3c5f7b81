/*
 * Connects the fragment's refresh view to the inflated layout: the constructor looks the view up
 * by id and assigns it to mRefreshLayout, failing if it is missing or of another type. unbind
 * clears that field.
 */
package com.demo.aibici.fragment.servicefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.example.refreshview.CustomRefreshView;

public class NewAllServerOrdersFragment_ViewBinding implements Unbinder {
  private NewAllServerOrdersFragment target;

  @UiThread
  public NewAllServerOrdersFragment_ViewBinding(NewAllServerOrdersFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.inculde_new_server_order_refresh_layout, "field 'mRefreshLayout'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAllServerOrdersFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
