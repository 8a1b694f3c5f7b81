/*
 * Binds the views of a NewGiveVipCardActivity by looking each one up by id under a root view and
 * storing it in the matching activity field. Two of those views, the discount row and the submit
 * button, also get a click listener that forwards to the activity's onViewClicked. The binding
 * keeps a reference to the target and to both clickable views so that unbind can null every field
 * and detach both listeners. unbind works once per binding, and a second call throws.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewGiveVipCardActivity_ViewBinding implements Unbinder {
  private NewGiveVipCardActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; the activity field holds the same
   * view cast to RelativeLayout.
   */
  private View discountLayLookView;

  private View submitBtnLayView;

  @UiThread
  public NewGiveVipCardActivity_ViewBinding(NewGiveVipCardActivity target) {
    // With no root given, the lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGiveVipCardActivity_ViewBinding(final NewGiveVipCardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the quoted
    // text names the field in that error message.
    target.givePhoneTxt = Utils.findRequiredViewAsType(source, R.id.give_phone_txt, "field 'givePhoneTxt'", TextView.class);
    target.vipCardTypeImage = Utils.findRequiredViewAsType(source, R.id.vip_card_type_image, "field 'vipCardTypeImage'", ImageView.class);
    target.buyVipCardTimeLongTxt = Utils.findRequiredViewAsType(source, R.id.buy_vip_card_time_long_txt, "field 'buyVipCardTimeLongTxt'", TextView.class);
    target.buyVipCardMoenyTxt = Utils.findRequiredViewAsType(source, R.id.buy_vip_card_moeny_txt, "field 'buyVipCardMoenyTxt'", TextView.class);
    target.newDiscountUseImage = Utils.findRequiredViewAsType(source, R.id.new_discount_use_image, "field 'newDiscountUseImage'", ImageView.class);
    target.useableDiscountCardCountTxt = Utils.findRequiredViewAsType(source, R.id.useable_discount_card_count_txt, "field 'useableDiscountCardCountTxt'", TextView.class);
    target.disscountTxtId = Utils.findRequiredViewAsType(source, R.id.disscount_txt_id, "field 'disscountTxtId'", TextView.class);
    // The plain View is fetched first and cast after, because the uncast reference is also what
    // receives the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.discount_lay_look, "field 'discountLayLook' and method 'onViewClicked'");
    target.discountLayLook = Utils.castView(view, R.id.discount_lay_look, "field 'discountLayLook'", RelativeLayout.class);
    discountLayLookView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views call the same handler, so onViewClicked must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.selectedCounponTxt = Utils.findRequiredViewAsType(source, R.id.selected_counpon_txt, "field 'selectedCounponTxt'", TextView.class);
    target.selectedCounponMoney = Utils.findRequiredViewAsType(source, R.id.selected_counpon_money, "field 'selectedCounponMoney'", TextView.class);
    target.selectdCouponLay = Utils.findRequiredViewAsType(source, R.id.selectd_coupon_lay, "field 'selectdCouponLay'", RelativeLayout.class);
    target.moneyFlagTxt = Utils.findRequiredViewAsType(source, R.id.money_flag_txt, "field 'moneyFlagTxt'", TextView.class);
    target.buyVipCardMoenyUponTxt = Utils.findRequiredViewAsType(source, R.id.buy_vip_card_moeny_upon_txt, "field 'buyVipCardMoenyUponTxt'", TextView.class);
    target.allTotalMoeny = Utils.findRequiredViewAsType(source, R.id.all_total_moeny, "field 'allTotalMoeny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn_lay, "field 'submitBtnLay' and method 'onViewClicked'");
    target.submitBtnLay = Utils.castView(view, R.id.submit_btn_lay, "field 'submitBtnLay'", TextView.class);
    submitBtnLayView = view;
    // Same forwarding as the discount row; the handler receives the submit view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.usecounpmoneytxt = Utils.findRequiredViewAsType(source, R.id.use_coupon_money_txt, "field 'usecounpmoneytxt'", TextView.class);
    target.getNameTxt = Utils.findRequiredViewAsType(source, R.id.give_name_txt, "field 'getNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGiveVipCardActivity target = this.target;
    // A null target means unbind already ran, so a repeated call stops here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partial unbind leaves the guard above in force.
    this.target = null;

    target.givePhoneTxt = null;
    target.vipCardTypeImage = null;
    target.buyVipCardTimeLongTxt = null;
    target.buyVipCardMoenyTxt = null;
    target.newDiscountUseImage = null;
    target.useableDiscountCardCountTxt = null;
    target.disscountTxtId = null;
    target.discountLayLook = null;
    target.selectedCounponTxt = null;
    target.selectedCounponMoney = null;
    target.selectdCouponLay = null;
    target.moneyFlagTxt = null;
    target.buyVipCardMoenyUponTxt = null;
    target.allTotalMoeny = null;
    target.submitBtnLay = null;
    target.usecounpmoneytxt = null;
    target.getNameTxt = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbind.
    discountLayLookView.setOnClickListener(null);
    discountLayLookView = null;
    submitBtnLayView.setOnClickListener(null);
    submitBtnLayView = null;
  }
}
