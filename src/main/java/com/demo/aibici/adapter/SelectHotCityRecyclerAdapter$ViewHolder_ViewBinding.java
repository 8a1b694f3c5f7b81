/*
 * Connects SelectHotCityRecyclerAdapter.ViewHolder to its layout: the constructor finds the
 * required hot-city name TextView by id in the source view and stores it, and unbind clears that
 * field and the held target.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class SelectHotCityRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectHotCityRecyclerAdapter.ViewHolder target;

  @UiThread
  public SelectHotCityRecyclerAdapter$ViewHolder_ViewBinding(
      SelectHotCityRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.include_register_select_hot_city_name, "field 'mTvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHotCityRecyclerAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCityName = null;
  }
}
