/*
 * Binds a wallet record row's holder to its views: the constructor looks up nine children of the
 * row by id, casts each to its field's type and stores it in the holder. unbind clears the holder
 * reference and then each of the nine fields. The binding keeps the holder until unbind runs, and
 * a second call to unbind throws because the stored holder is already null.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class UseableListAdapter$Holder_ViewBinding implements Unbinder {
  private UseableListAdapter.Holder target;

  @UiThread
  public UseableListAdapter$Holder_ViewBinding(UseableListAdapter.Holder target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, fails here with an error that names the field
    // from the description string, so the row layout must contain all nine ids.
    target.orderNumberTxtId = Utils.findRequiredViewAsType(source, R.id.order_number_txt_id, "field 'orderNumberTxtId'", TextView.class);
    target.orderCreateTimeTxtId = Utils.findRequiredViewAsType(source, R.id.order_create_time_txt_id, "field 'orderCreateTimeTxtId'", TextView.class);
    target.leftContentLay = Utils.findRequiredViewAsType(source, R.id.left_content_lay, "field 'leftContentLay'", RelativeLayout.class);
    target.moneyChangeTxtId = Utils.findRequiredViewAsType(source, R.id.money_change_txt_id, "field 'moneyChangeTxtId'", TextView.class);
    target.activityFreezeMoney = Utils.findRequiredViewAsType(source, R.id.activity_freeze_money, "field 'activityFreezeMoney'", LinearLayout.class);
    target.paytypetxtid = Utils.findRequiredViewAsType(source, R.id.pay_type_txt_id, "field 'paytypetxtid'", TextView.class);
    target.myselfmoneytxtid = Utils.findRequiredViewAsType(source, R.id.myself_money_txt_id, "field 'myselfmoneytxtid'", TextView.class);
    target.givemoneytxtid = Utils.findRequiredViewAsType(source, R.id.give_money_txt_id, "field 'givemoneytxtid'", TextView.class);
    target.thridmoneytxtid = Utils.findRequiredViewAsType(source, R.id.thrid_money_txt_id, "field 'thridmoneytxtid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseableListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.orderNumberTxtId = null;
    target.orderCreateTimeTxtId = null;
    target.leftContentLay = null;
    target.moneyChangeTxtId = null;
    target.activityFreezeMoney = null;
    target.paytypetxtid = null;
    target.myselfmoneytxtid = null;
    target.givemoneytxtid = null;
    target.thridmoneytxtid = null;
  }
}
