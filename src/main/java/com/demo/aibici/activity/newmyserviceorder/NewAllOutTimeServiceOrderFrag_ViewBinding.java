/*
 * Connects the fragment's three @BindView fields to views found by id in the source view, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is absent or has the wrong
 * type, so the layout must contain all three ids.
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

public class NewAllOutTimeServiceOrderFrag_ViewBinding implements Unbinder {
  private NewAllOutTimeServiceOrderFrag target;

  @UiThread
  public NewAllOutTimeServiceOrderFrag_ViewBinding(NewAllOutTimeServiceOrderFrag target,
      View source) {
    this.target = target;

    target.allOuttimeServiceOrderList = Utils.findRequiredViewAsType(source, R.id.all_outtime_service_order_list, "field 'allOuttimeServiceOrderList'", RecyclerView.class);
    target.allOuttimeServiceOrderSwipe = Utils.findRequiredViewAsType(source, R.id.all_outtime_service_order_swipe, "field 'allOuttimeServiceOrderSwipe'", SwipeRefreshLayout.class);
    target.noouttimeorderdatalay = Utils.findRequiredViewAsType(source, R.id.no_outtimepayorderdata_lay, "field 'noouttimeorderdatalay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAllOutTimeServiceOrderFrag target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding holds no reference to
    // the fragment afterwards.
    this.target = null;

    target.allOuttimeServiceOrderList = null;
    target.allOuttimeServiceOrderSwipe = null;
    target.noouttimeorderdatalay = null;
  }
}
