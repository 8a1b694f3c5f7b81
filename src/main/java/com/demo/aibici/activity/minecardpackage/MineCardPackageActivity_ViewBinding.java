/*
 * Finds three views of the card package screen, a SwipeRefreshLayout and two title bar views, in a
 * view hierarchy and stores them in the activity's fields. unbind clears those fields again.
 * Create one instance after the content view is set, and call unbind once when the views are no
 * longer needed.
 */
package com.demo.aibici.activity.minecardpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MineCardPackageActivity_ViewBinding implements Unbinder {
  private MineCardPackageActivity target;

  @UiThread
  public MineCardPackageActivity_ViewBinding(MineCardPackageActivity target) {
    // The decor view covers the whole window, so ids from included title layouts are found as
    // well.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCardPackageActivity_ViewBinding(MineCardPackageActivity target, View source) {
    this.target = target;

    target.mSwipeRl = Utils.findRequiredViewAsType(source, R.id.activity_card_package_swipeRL, "field 'mSwipeRl'", SwipeRefreshLayout.class);
    target.mRlLeftBack = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left_close, "field 'mRlLeftBack'", RelativeLayout.class);
    target.mBtnLeftBack = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'mBtnLeftBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCardPackageActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRl = null;
    target.mRlLeftBack = null;
    target.mBtnLeftBack = null;
  }
}
