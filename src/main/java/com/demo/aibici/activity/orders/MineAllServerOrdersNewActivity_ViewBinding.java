/*
 * Connects the activity's tab strip and pager fields to views looked up by id under a root view,
 * which defaults to the window's decor view. unbind clears both fields and allows only one call.
 */
package com.demo.aibici.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MineAllServerOrdersNewActivity_ViewBinding implements Unbinder {
  private MineAllServerOrdersNewActivity target;

  @UiThread
  public MineAllServerOrdersNewActivity_ViewBinding(MineAllServerOrdersNewActivity target) {
    // Uses the decor view as the root so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAllServerOrdersNewActivity_ViewBinding(MineAllServerOrdersNewActivity target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or the view has the
    // wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_mine_server_orders_new_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.activity_mine_server_orders_new_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAllServerOrdersNewActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
