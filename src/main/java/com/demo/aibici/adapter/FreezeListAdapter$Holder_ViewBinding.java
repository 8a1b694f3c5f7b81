/*
 * Attaches five views of a freeze-money row to a FreezeListAdapter.Holder. It uses required, typed
 * lookups, so a missing id or a wrong widget class fails during construction and names the field
 * it was filling. unbind reverses this, nulling the same five fields, and it works once per
 * binding.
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

public class FreezeListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind. Null signals that the bindings were already cleared.
   */
  private FreezeListAdapter.Holder target;

  @UiThread
  public FreezeListAdapter$Holder_ViewBinding(FreezeListAdapter.Holder target, View source) {
    this.target = target;

    // Each call checks both presence and class against the inflated row, so a layout change that
    // renames or retypes a view breaks here at bind time.
    target.orderNumberTxtId = Utils.findRequiredViewAsType(source, R.id.order_number_txt_id, "field 'orderNumberTxtId'", TextView.class);
    target.orderNumberPaymoneyTxtId = Utils.findRequiredViewAsType(source, R.id.order_number_paymoney_txt_id, "field 'orderNumberPaymoneyTxtId'", TextView.class);
    target.orderCreateTimeTxtId = Utils.findRequiredViewAsType(source, R.id.order_create_time_txt_id, "field 'orderCreateTimeTxtId'", TextView.class);
    target.orderStatusTxtId = Utils.findRequiredViewAsType(source, R.id.order_status_txt_id, "field 'orderStatusTxtId'", TextView.class);
    target.activityFreezeMoney = Utils.findRequiredViewAsType(source, R.id.activity_freeze_money, "field 'activityFreezeMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a second unbind throws instead of nulling them
    // again.
    this.target = null;

    target.orderNumberTxtId = null;
    target.orderNumberPaymoneyTxtId = null;
    target.orderCreateTimeTxtId = null;
    target.orderStatusTxtId = null;
    target.activityFreezeMoney = null;
  }
}
