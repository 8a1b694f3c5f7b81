/*
 * Connects AllThreeLevelClassListAdapter.ViewHolder to its layout by finding its one title
 * TextView by id, and clears that field on unbind.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class AllThreeLevelClassListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllThreeLevelClassListAdapter.ViewHolder target;

  @UiThread
  public AllThreeLevelClassListAdapter$ViewHolder_ViewBinding(AllThreeLevelClassListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.include_three_level_child_class_item_tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllThreeLevelClassListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
