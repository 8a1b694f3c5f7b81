/*
 * Connects SelectOtherCityRecyclerAdapter.ViewHolder to its layout: the constructor finds the
 * required city-name TextView by id in the source view and assigns it to the holder, and unbind
 * nulls both that field and the stored target.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class SelectOtherCityRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectOtherCityRecyclerAdapter.ViewHolder target;

  @UiThread
  public SelectOtherCityRecyclerAdapter$ViewHolder_ViewBinding(
      SelectOtherCityRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.include_register_select_other_city_name, "field 'mTvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOtherCityRecyclerAdapter.ViewHolder target = this.target;
    // Once cleared, a repeat unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCityName = null;
  }
}
