/*
 * Connects MyAllProductOrdersActivity to its tab layout and view pager through Butter Knife's
 * Unbinder contract. The one-argument constructor searches the window's decor view, and the
 * two-argument one finds both views by id, failing if either is missing or has the wrong type.
 * unbind nulls both fields and can run only once.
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

public class MyAllProductOrdersActivity_ViewBinding implements Unbinder {
  private MyAllProductOrdersActivity activity;

  @UiThread
  public MyAllProductOrdersActivity_ViewBinding(MyAllProductOrdersActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyAllProductOrdersActivity_ViewBinding(MyAllProductOrdersActivity activity, View source) {
    this.activity = activity;

    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_mine_product_orders_new_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    activity.mVpager = Utils.findRequiredViewAsType(source, R.id.activity_all_orders_vpager, "field 'mVpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllProductOrdersActivity activity = this.activity;
    // A second unbind throws, because the first one nulled the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTabLayout = null;
    activity.mVpager = null;
  }
}
