/*
 * Binds the single ImageView of NewHousekeeperRecyclerViewAdapter.ViewHolder by id from the item
 * view and nulls it on unbind. A second unbind throws IllegalStateException because target is
 * cleared on the first.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewHousekeeperRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewHousekeeperRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public NewHousekeeperRecyclerViewAdapter$ViewHolder_ViewBinding(
      NewHousekeeperRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the item layout lacks this id or the view is not an ImageView.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.include_new_housekeeperinfo_iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHousekeeperRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
  }
}
