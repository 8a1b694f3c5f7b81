/*
 * Connects NewMyWalletActivity's fields to views in its layout and forwards clicks on four of them
 * to target.onViewClicked. It keeps those four views so that unbind can detach their listeners.
 * Construction must run after the content view is set, because every lookup is required. unbind
 * then nulls the activity fields and the listeners.
 */
package com.demo.aibici.activity.newwallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

/**
 * Binds the views and click handlers of NewMyWalletActivity by id. unbind() clears them again and may be called only once.
 */
public class NewMyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private NewMyWalletActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewRechargeBtn;

  private View viewFundListLayout;

  private View viewPayPasswordLayout;

  private View viewFreezeMoneyLayout;

  @UiThread
  public NewMyWalletActivity_ViewBinding(NewMyWalletActivity target) {
    // With no explicit source, views are looked up from the window's decor view, which holds the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyWalletActivity_ViewBinding(final NewMyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is not
    // in the layout. A renamed id therefore breaks here, at bind time.
    target.totalMoneyTxt = Utils.findRequiredViewAsType(source, R.id.total_money_txt, "field 'totalMoneyTxt'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.available_balance_txt, "field 'balanceTxt'", TextView.class);
    target.freezeMoneyTxt = Utils.findRequiredViewAsType(source, R.id.freeze_money_txt, "field 'freezeMoneyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", TextView.class);
    viewRechargeBtn = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once. All four views call this same method and pass the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fund_list_layout, "field 'fundListLayout' and method 'onViewClicked'");
    target.fundListLayout = Utils.castView(view, R.id.fund_list_layout, "field 'fundListLayout'", LinearLayout.class);
    viewFundListLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_password_layout, "field 'passwordLayout' and method 'onViewClicked'");
    target.passwordLayout = Utils.castView(view, R.id.pay_password_layout, "field 'passwordLayout'", RelativeLayout.class);
    viewPayPasswordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeze_money_layout, "field 'freeze_layout' and method 'onViewClicked'");
    target.freeze_layout = Utils.castView(view, R.id.freeze_money_layout, "field 'freeze_layout'", LinearLayout.class);
    viewFreezeMoneyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalMoneyTxt = null;
    target.balanceTxt = null;
    target.freezeMoneyTxt = null;
    target.rechargeBtn = null;
    target.fundListLayout = null;
    target.passwordLayout = null;
    target.freeze_layout = null;

    // The anonymous listeners capture the activity, and clearing them stops the views from holding
    // it after unbind.
    viewRechargeBtn.setOnClickListener(null);
    viewRechargeBtn = null;
    viewFundListLayout.setOnClickListener(null);
    viewFundListLayout = null;
    viewPayPasswordLayout.setOnClickListener(null);
    viewPayPasswordLayout = null;
    viewFreezeMoneyLayout.setOnClickListener(null);
    viewFreezeMoneyLayout = null;
  }
}
