/*
 * ButterKnife binding for the activity's pull-to-refresh layout. The constructor finds the view in
 * the window's decor view and assigns it to mSwipeRl, and unbind clears it.
 */
package com.demo.aibici.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MineOrdersActivity_ViewBinding implements Unbinder {
  private MineOrdersActivity target;

  @UiThread
  public MineOrdersActivity_ViewBinding(MineOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrdersActivity_ViewBinding(MineOrdersActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id.
    target.mSwipeRl = Utils.findRequiredViewAsType(source, R.id.activity_loveshare_swiperl, "field 'mSwipeRl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrdersActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRl = null;
  }
}
