/*
 * Connects MyPopRegisterSelectCity's two section containers and two RecyclerViews to the views in
 * its inflated layout, and releases them on unbind.
 */
package com.demo.aibici.myview.mypop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MyPopRegisterSelectCity_ViewBinding implements Unbinder {
  private MyPopRegisterSelectCity target;

  @UiThread
  public MyPopRegisterSelectCity_ViewBinding(MyPopRegisterSelectCity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. Both sections are
    // looked up, even when setupCityLists later hides one of them.
    target.mLlHotCity = Utils.findRequiredViewAsType(source, R.id.pop_register_select_city_ll_hot_city, "field 'mLlHotCity'", LinearLayout.class);
    target.mRVHotCity = Utils.findRequiredViewAsType(source, R.id.pop_register_select_city_recycler_view_hot_city, "field 'mRVHotCity'", RecyclerView.class);
    target.mLlOtherCity = Utils.findRequiredViewAsType(source, R.id.pop_register_select_city_ll_other_city, "field 'mLlOtherCity'", LinearLayout.class);
    target.mRVOtherCity = Utils.findRequiredViewAsType(source, R.id.pop_register_select_city_recycler_view_other_city, "field 'mRVOtherCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPopRegisterSelectCity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHotCity = null;
    target.mRVHotCity = null;
    target.mLlOtherCity = null;
    target.mRVOtherCity = null;
  }
}
