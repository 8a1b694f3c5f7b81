/*
 * Connects SelectCityNewRecyclerViewAdapter.ViewHolder to its layout: the constructor finds the
 * required city-name TextView by id in the source view and stores it in the holder's field, and
 * unbind later clears that field and drops the held target.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class SelectCityNewRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCityNewRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public SelectCityNewRecyclerViewAdapter$ViewHolder_ViewBinding(
      SelectCityNewRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.include_register_select_other_city_name, "field 'mTvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityNewRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCityName = null;
  }
}
