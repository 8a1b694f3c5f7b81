/*
 * Sets NewMyServiceOrderFragment's tab strip and pager fields from the fragment's inflated view,
 * and sets them to null in unbind. A missing id or wrong view type throws at construction; unbind
 * may succeed only once.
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

public class NewMyServiceOrderFragment_ViewBinding implements Unbinder {
  private NewMyServiceOrderFragment target;

  @UiThread
  public NewMyServiceOrderFragment_ViewBinding(NewMyServiceOrderFragment target, View source) {
    this.target = target;

    target.myServiceTabLabelTablayout = Utils.findRequiredViewAsType(source, R.id.my_service_tab_label_tablayout, "field 'myServiceTabLabelTablayout'", SlidingTabLayout.class);
    target.allServiceOrdersVpager = Utils.findRequiredViewAsType(source, R.id.all_service_orders_vpager, "field 'allServiceOrdersVpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyServiceOrderFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myServiceTabLabelTablayout = null;
    target.allServiceOrdersVpager = null;
  }
}
