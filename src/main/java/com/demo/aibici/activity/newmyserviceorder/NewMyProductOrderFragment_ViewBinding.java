/*
 * Sets NewMyProductOrderFragment's tab strip and pager fields from the fragment's inflated view,
 * and clears them in unbind. Both lookups are required, so a missing id or wrong view type throws;
 * unbind succeeds only once.
 */
package com.demo.aibici.activity.newmyserviceorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewMyProductOrderFragment_ViewBinding implements Unbinder {
  private NewMyProductOrderFragment target;

  @UiThread
  public NewMyProductOrderFragment_ViewBinding(NewMyProductOrderFragment target, View source) {
    this.target = target;

    target.myServicePointTabLabelTablayout = Utils.findRequiredViewAsType(source, R.id.my_service_point_tab_label_tablayout, "field 'myServicePointTabLabelTablayout'", SlidingTabLayout.class);
    target.allPointOrdersVpager = Utils.findRequiredViewAsType(source, R.id.all_point_orders_vpager, "field 'allPointOrdersVpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyProductOrderFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myServicePointTabLabelTablayout = null;
    target.allPointOrdersVpager = null;
  }
}
