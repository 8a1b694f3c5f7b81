/*
 * Binds HomeServiceInfoFragment's list, its empty-state scroll view and the message text. The
 * constructor looks up each id in the source view, casts the view and stores it in the fragment's
 * field, and unbind clears those fields. A missing id makes findRequiredViewAsType throw
 * IllegalStateException naming the field.
 */
package com.demo.aibici.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class HomeServiceInfoFragment_ViewBinding implements Unbinder {
  private HomeServiceInfoFragment target;

  @UiThread
  public HomeServiceInfoFragment_ViewBinding(HomeServiceInfoFragment target, View source) {
    this.target = target;

    target.mRecyclerViewLiving = Utils.findRequiredViewAsType(source, R.id.fragment_service_info_recycleview, "field 'mRecyclerViewLiving'", RecyclerView.class);
    target.mNestedSvNodata = Utils.findRequiredViewAsType(source, R.id.fragment_service_info_nestedsv_nodata, "field 'mNestedSvNodata'", NestedScrollView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.fragment_service_info_tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceInfoFragment target = this.target;
    // unbind works only once; after that target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewLiving = null;
    target.mNestedSvNodata = null;
    target.mTvNodata = null;
  }
}
