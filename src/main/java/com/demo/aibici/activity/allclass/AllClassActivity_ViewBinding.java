/*
 * Binds the activity's two lists and its refresh layout from its view tree, then clears them on
 * unbind. Each lookup throws if its id is missing or has the wrong type, and a second unbind
 * throws because the first one cleared target.
 */
package com.demo.aibici.activity.allclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class AllClassActivity_ViewBinding implements Unbinder {
  private AllClassActivity target;

  @UiThread
  public AllClassActivity_ViewBinding(AllClassActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllClassActivity_ViewBinding(AllClassActivity target, View source) {
    this.target = target;

    target.mRlvLeft = Utils.findRequiredViewAsType(source, R.id.atcitity_allclass_left_recyclerview, "field 'mRlvLeft'", RecyclerView.class);
    target.mRlvRight = Utils.findRequiredViewAsType(source, R.id.atcitity_allclass_right_recyclerview, "field 'mRlvRight'", RecyclerView.class);
    target.mSwipeRl = Utils.findRequiredViewAsType(source, R.id.activity_allclass_swiperl, "field 'mSwipeRl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvLeft = null;
    target.mRlvRight = null;
    target.mSwipeRl = null;
  }
}
