/*
 * Binds the refresh layout of NewPayServerOrdersFragment from an inflated view by its id. unbind
 * clears the field and throws IllegalStateException if it is called a second time.
 */
package com.demo.aibici.fragment.servicefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.example.refreshview.CustomRefreshView;

public class NewPayServerOrdersFragment_ViewBinding implements Unbinder {
  private NewPayServerOrdersFragment target;

  @UiThread
  public NewPayServerOrdersFragment_ViewBinding(NewPayServerOrdersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a CustomRefreshView.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.inculde_new_server_order_refresh_layout, "field 'mRefreshLayout'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPayServerOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind throw.
    this.target = null;

    target.mRefreshLayout = null;
  }
}
