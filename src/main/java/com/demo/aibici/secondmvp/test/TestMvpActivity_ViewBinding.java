/*
 * Fills TestMvpActivity's RecyclerView and SwipeRefreshLayout fields from the activity's decor
 * view and clears them again in unbind. Both lookups are required, so a layout lacking either id
 * fails at bind time instead of leaving a null field for initData to dereference.
 */
package com.demo.aibici.secondmvp.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class TestMvpActivity_ViewBinding implements Unbinder {
  private TestMvpActivity target;

  @UiThread
  public TestMvpActivity_ViewBinding(TestMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestMvpActivity_ViewBinding(TestMvpActivity target, View source) {
    this.target = target;

    target.useableMoneyListviewId = Utils.findRequiredViewAsType(source, R.id.useable_money_listview_id, "field 'useableMoneyListviewId'", RecyclerView.class);
    target.swipReshLayId = Utils.findRequiredViewAsType(source, R.id.swip_resh_lay_id, "field 'swipReshLayId'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestMvpActivity target = this.target;
    // Guards against a second unbind; the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useableMoneyListviewId = null;
    target.swipReshLayId = null;
  }
}
