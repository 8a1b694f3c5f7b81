/*
 * Connects FundDetailActivity's ten view fields to the views in its layout by id, and nulls them
 * all on unbind. The single-argument constructor searches the activity window's decor view; the
 * other searches a given root. Every lookup requires the view to be present and of the stated
 * type, otherwise binding fails with a message naming the field.
 */
package com.demo.aibici.activity.newwallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class FundDetailActivity_ViewBinding implements Unbinder {
  private FundDetailActivity target;

  @UiThread
  public FundDetailActivity_ViewBinding(FundDetailActivity target) {
    // Uses the whole window as the search root, which suits an activity that set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundDetailActivity_ViewBinding(FundDetailActivity target, View source) {
    this.target = target;

    // resultTxt, rechargeLayout and typeTxt are bound for both page types; FundDetailActivity only
    // hides or shows the layout afterwards.
    target.fundImg = Utils.findRequiredViewAsType(source, R.id.fund_img, "field 'fundImg'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.fund_title_txt, "field 'titleTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.resultTxt = Utils.findRequiredViewAsType(source, R.id.result_txt, "field 'resultTxt'", TextView.class);
    target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_layout, "field 'rechargeLayout'", LinearLayout.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.recharge_type_txt, "field 'typeTxt'", TextView.class);
    target.buyRechargeTxt = Utils.findRequiredViewAsType(source, R.id.buy_recharge_txt, "field 'buyRechargeTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.recharge_time_txt, "field 'timeTxt'", TextView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.recharge_code_txt, "field 'codeTxt'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.recharge_balance_txt, "field 'balanceTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundDetailActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view references
    // after unbind.
    target.fundImg = null;
    target.titleTxt = null;
    target.moneyTxt = null;
    target.resultTxt = null;
    target.rechargeLayout = null;
    target.typeTxt = null;
    target.buyRechargeTxt = null;
    target.timeTxt = null;
    target.codeTxt = null;
    target.balanceTxt = null;
  }
}
