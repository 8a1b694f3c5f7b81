/*
 * Binds the fragment's mRefreshLayout at construction by looking up
 * inculde_new_server_order_refresh_layout in the source view, which throws if that view is missing
 * or of another type, and clears the field on unbind.
 */
package com.demo.aibici.fragment.servicefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.example.refreshview.CustomRefreshView;

public class NewAppointmentServerOrdersFragment_ViewBinding implements Unbinder {
  private NewAppointmentServerOrdersFragment target;

  @UiThread
  public NewAppointmentServerOrdersFragment_ViewBinding(NewAppointmentServerOrdersFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.inculde_new_server_order_refresh_layout, "field 'mRefreshLayout'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAppointmentServerOrdersFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
