/*
 * Assigns the fragment's list and swipe-refresh fields from a given root view and nulls them on
 * unbind. A second unbind throws because target is cleared first.
 */
package com.demo.aibici.activity.newservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewSimpleServiceFragment_ViewBinding implements Unbinder {
  private NewSimpleServiceFragment target;

  @UiThread
  public NewSimpleServiceFragment_ViewBinding(NewSimpleServiceFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing under source or the view has another class.
    target.recycleviewList = Utils.findRequiredViewAsType(source, R.id.recycleview_list, "field 'recycleviewList'", RecyclerView.class);
    target.swipwLay = Utils.findRequiredViewAsType(source, R.id.swipw_lay, "field 'swipwLay'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSimpleServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewList = null;
    target.swipwLay = null;
  }
}
