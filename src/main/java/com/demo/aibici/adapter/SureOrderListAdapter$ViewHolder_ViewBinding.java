/*
 * Connects SureOrderListAdapter.ViewHolder to its layout: the constructor finds the required
 * integral-row LinearLayout and its TextView by id in the source view and assigns them to the
 * holder. unbind nulls both fields and the stored target, so the holder no longer references those
 * views.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class SureOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SureOrderListAdapter.ViewHolder target;

  @UiThread
  public SureOrderListAdapter$ViewHolder_ViewBinding(SureOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mLlIntegral = Utils.findRequiredViewAsType(source, R.id.sureorder_list_item_ll_need_integral, "field 'mLlIntegral'", LinearLayout.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.sureorder_list_item_tv_need_integral, "field 'mTvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureOrderListAdapter.ViewHolder target = this.target;
    // A repeat unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlIntegral = null;
    target.mTvIntegral = null;
  }
}
