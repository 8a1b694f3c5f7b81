/*
 * Binds the views of NewGetInMoneyActivity's layout into that activity's fields, wires two of them
 * to its onViewClicked method, and undoes both in unbind. The constructor looks up each view by
 * resource id under a root view, casts it to the field's type and assigns it. unbind then nulls
 * those same fields and detaches the two click listeners. The instance holds the activity from
 * construction until unbind, and unbind can succeed only once.
 */
package com.demo.aibici.activity.getinmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewGetInMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private NewGetInMoneyActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove this view's click listener after
   * it has nulled the activity's fields.
   */
  private View rechargeMoneyBtnView;

  /**
   * Same role as rechargeMoneyBtnView, for the pay_regular_lay container.
   */
  private View payRegularLayView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup below fails.
   */
  @UiThread
  public NewGetInMoneyActivity_ViewBinding(NewGetInMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGetInMoneyActivity_ViewBinding(final NewGetInMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view is of another class, so a layout change that drops or retypes one of these views
    // fails here rather than leaving a null field.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", Button.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.myRemainMoneyTxtId = Utils.findRequiredViewAsType(source, R.id.my_remain_money_txt_id, "field 'myRemainMoneyTxtId'", TextView.class);
    target.freezonMoneyTxtId = Utils.findRequiredViewAsType(source, R.id.freezon_money_txt_id, "field 'freezonMoneyTxtId'", TextView.class);
    target.giveMoneyTxtId = Utils.findRequiredViewAsType(source, R.id.give_money_txt_id, "field 'giveMoneyTxtId'", TextView.class);
    target.myselfMoneyTxtId = Utils.findRequiredViewAsType(source, R.id.myself_money_txt_id, "field 'myselfMoneyTxtId'", TextView.class);
    target.activitiesTimeoutTxtId = Utils.findRequiredViewAsType(source, R.id.activities_timeout_txt_id, "field 'activitiesTimeoutTxtId'", TextView.class);
    target.timeOutLay = Utils.findRequiredViewAsType(source, R.id.time_out_lay, "field 'timeOutLay'", LinearLayout.class);
    target.moneyListviewId = Utils.findRequiredViewAsType(source, R.id.money_listview_id, "field 'moneyListviewId'", RecyclerView.class);
    target.accountMoneyTxtId = Utils.findRequiredViewAsType(source, R.id.account_money_txt_id, "field 'accountMoneyTxtId'", TextView.class);
    target.giveMoneyTxtAccountId = Utils.findRequiredViewAsType(source, R.id.give_money_txt_account_id, "field 'giveMoneyTxtAccountId'", TextView.class);
    // The clickable views are fetched untyped first so one View can be cast into the field and
    // also given a listener; the description names the method too, so a missing view's error
    // mentions both.
    view = Utils.findRequiredView(source, R.id.recharge_money_btn_id, "field 'rechargeMoneyBtnId' and method 'onViewClicked'");
    target.rechargeMoneyBtnId = Utils.castView(view, R.id.recharge_money_btn_id, "field 'rechargeMoneyBtnId'", Button.class);
    rechargeMoneyBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both clickable views call the same onViewClicked and pass themselves in, so the activity has
    // to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.pay_regular_lay, "field 'payregularlay' and method 'onViewClicked'");
    target.payregularlay = Utils.castView(view, R.id.pay_regular_lay, "field 'payregularlay'", LinearLayout.class);
    payRegularLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityTitletxt = Utils.findRequiredViewAsType(source, R.id.activity_title_txt_id, "field 'activityTitletxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field so the rest of the method can still clear
    // the activity's fields; the null check makes a second call fail with IllegalStateException.
    NewGetInMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTitleItemBtnLeft = null;
    target.includeTitleItemTvLeft = null;
    target.includeTitleItemRlLeft = null;
    target.includeTitleItemIvOther = null;
    target.includeTitleItemBtnRight = null;
    target.includeTitleItemTvRight = null;
    target.includeTitleItemRlRight = null;
    target.includeTitleItemTvName = null;
    target.includeTitleItemIvCenter = null;
    target.includeTitleItemRlLayout = null;
    target.myRemainMoneyTxtId = null;
    target.freezonMoneyTxtId = null;
    target.giveMoneyTxtId = null;
    target.myselfMoneyTxtId = null;
    target.activitiesTimeoutTxtId = null;
    target.timeOutLay = null;
    target.moneyListviewId = null;
    target.accountMoneyTxtId = null;
    target.giveMoneyTxtAccountId = null;
    target.rechargeMoneyBtnId = null;
    target.payregularlay = null;
    target.activityTitletxt = null;

    // Each anonymous listener captured the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    rechargeMoneyBtnView.setOnClickListener(null);
    rechargeMoneyBtnView = null;
    payRegularLayView.setOnClickListener(null);
    payRegularLayView = null;
  }
}
