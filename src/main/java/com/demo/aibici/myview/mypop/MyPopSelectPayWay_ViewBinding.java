/*
 * Assigns MyPopSelectPayWay's two choice TextViews from the inflated layout and clears them on
 * unbind.
 */
package com.demo.aibici.myview.mypop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MyPopSelectPayWay_ViewBinding implements Unbinder {
  private MyPopSelectPayWay target;

  @UiThread
  public MyPopSelectPayWay_ViewBinding(MyPopSelectPayWay target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing or its view is not a TextView.
    target.mTvBalancePay = Utils.findRequiredViewAsType(source, R.id.pop_select_tv_balance_pay, "field 'mTvBalancePay'", TextView.class);
    target.mTvTransferPay = Utils.findRequiredViewAsType(source, R.id.pop_select_tv_transfer_pay, "field 'mTvTransferPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPopSelectPayWay target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalancePay = null;
    target.mTvTransferPay = null;
  }
}
