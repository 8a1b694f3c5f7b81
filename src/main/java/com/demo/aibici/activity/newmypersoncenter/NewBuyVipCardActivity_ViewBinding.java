/*
 * Connects NewBuyVipCardActivity's view fields to views in its layout by id, and routes clicks on
 * the discount row and the submit row to the activity's onViewClicked. The constructor does all
 * lookups at once. unbind later nulls every bound field and removes the two click listeners, after
 * which the activity's fields no longer reach its views. unbind may run only once, since a second
 * call throws IllegalStateException.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

/**
 * Binds the views and click handlers of NewBuyVipCardActivity by id. unbind() clears them again and may be called only once.
 */
public class NewBuyVipCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already cleared.
   */
  private NewBuyVipCardActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still reach this view to remove its
   * click listener after the activity's fields have been nulled.
   */
  private View viewDiscountLayLook;

  /**
   * Same role as viewDiscountLayLook, for the submit row.
   */
  private View viewSubmitBtnLay;

  @UiThread
  public NewBuyVipCardActivity_ViewBinding(NewBuyVipCardActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBuyVipCardActivity_ViewBinding(final NewBuyVipCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is not in source; the quoted text names the field in
    // that error message.
    target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
    target.buyVipCardMoenyTxt = Utils.findRequiredViewAsType(source, R.id.buy_vip_card_moeny_txt, "field 'buyVipCardMoenyTxt'", TextView.class);
    target.buyVipCardMoenyUponTxt = Utils.findRequiredViewAsType(source, R.id.buy_vip_card_moeny_upon_txt, "field 'buyVipCardMoenyUponTxt'", TextView.class);
    target.buyVipCardTimeLongTxt = Utils.findRequiredViewAsType(source, R.id.buy_vip_card_time_long_txt, "field 'buyVipCardTimeLongTxt'", TextView.class);
    // Looked up as a plain View first, so one reference can be cast into the typed field, kept for
    // unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.discount_lay_look, "field 'discountLayLook' and method 'onViewClicked'");
    target.discountLayLook = Utils.castView(view, R.id.discount_lay_look, "field 'discountLayLook'", RelativeLayout.class);
    viewDiscountLayLook = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once more, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable rows call this same method with the clicked view, which is how the
        // activity tells them apart.
        target.onViewClicked(p0);
      }
    });
    // Same steps as the discount row: the submit row gets a typed field, a kept reference and a
    // debounced click that also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.submit_btn_lay, "field 'submitBtnLay' and method 'onViewClicked'");
    target.submitBtnLay = Utils.castView(view, R.id.submit_btn_lay, "field 'submitBtnLay'", LinearLayout.class);
    viewSubmitBtnLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar views are bound here but get no click handlers.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.vipCardTypeImage = Utils.findRequiredViewAsType(source, R.id.vip_card_type_image, "field 'vipCardTypeImage'", ImageView.class);
    target.moneyFlagTxt = Utils.findRequiredViewAsType(source, R.id.money_flag_txt, "field 'moneyFlagTxt'", TextView.class);
    target.disscountTxtId = Utils.findRequiredViewAsType(source, R.id.disscount_txt_id, "field 'disscountTxtId'", TextView.class);
    target.newDiscountUseImage = Utils.findRequiredViewAsType(source, R.id.new_discount_use_image, "field 'newDiscountUseImage'", ImageView.class);
    target.useableDiscountCardCountTxt = Utils.findRequiredViewAsType(source, R.id.useable_discount_card_count_txt, "field 'useableDiscountCardCountTxt'", TextView.class);
    target.selectedCounponTxt = Utils.findRequiredViewAsType(source, R.id.selected_counpon_txt, "field 'selectedCounponTxt'", TextView.class);
    target.selectedCounponMoney = Utils.findRequiredViewAsType(source, R.id.selected_counpon_money, "field 'selectedCounponMoney'", TextView.class);
    target.selectdCouponLay = Utils.findRequiredViewAsType(source, R.id.selectd_coupon_lay, "field 'selectdCouponLay'", RelativeLayout.class);
    target.allTotalMoeny = Utils.findRequiredViewAsType(source, R.id.all_total_moeny, "field 'allTotalMoeny'", TextView.class);
    // This field is bound from use_coupon_money_txt, although its name does not follow the id.
    target.usecounpmoneytxt = Utils.findRequiredViewAsType(source, R.id.use_coupon_money_txt, "field 'usecounpmoneytxt'", TextView.class);
    target.buyPriceTv = Utils.findRequiredViewAsType(source, R.id.buy_price_tv, "field 'buyPriceTv'", TextView.class);
    target.buyDataTv = Utils.findRequiredViewAsType(source, R.id.buy_data_tv, "field 'buyDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuyVipCardActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the next call sees the bindings as cleared even if a
    // later step throws.
    this.target = null;

    target.topTitleLay = null;
    target.buyVipCardMoenyTxt = null;
    target.buyVipCardMoenyUponTxt = null;
    target.buyVipCardTimeLongTxt = null;
    target.discountLayLook = null;
    target.submitBtnLay = null;
    target.includeTitleItemBtnLeft = null;
    target.includeTitleItemBtnRight = null;
    target.includeTitleItemTvLeft = null;
    target.includeTitleItemTvName = null;
    target.includeTitleItemIvCenter = null;
    target.includeTitleItemIvOther = null;
    target.includeTitleItemTvRight = null;
    target.includeTitleItemRlLeft = null;
    target.includeTitleItemRlRight = null;
    target.includeTitleItemRlLayout = null;
    target.vipCardTypeImage = null;
    target.moneyFlagTxt = null;
    target.disscountTxtId = null;
    target.newDiscountUseImage = null;
    target.useableDiscountCardCountTxt = null;
    target.selectedCounponTxt = null;
    target.selectedCounponMoney = null;
    target.selectdCouponLay = null;
    target.allTotalMoeny = null;
    target.usecounpmoneytxt = null;
    target.buyPriceTv = null;
    target.buyDataTv = null;

    // The listeners are removed through the kept references because the activity's own fields were
    // nulled just above.
    viewDiscountLayLook.setOnClickListener(null);
    viewDiscountLayLook = null;
    viewSubmitBtnLay.setOnClickListener(null);
    viewSubmitBtnLay = null;
  }
}
