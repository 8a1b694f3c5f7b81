/*
 * Assigns the order-confirmation activity's view fields from views looked up by id, under either
 * its window's decor view or a given root. Taps on six views (the VIP card row, the discount row,
 * the switch image, the invoice title row, the invoice address row and the finish-order row) all
 * go to the activity's single onViewClicked handler. Every lookup is required, so binding must
 * happen after the layout is in place, or it throws. The six clickable views are also kept in
 * their own fields, so that unbind can detach their listeners after it has nulled the activity's
 * fields. unbind works only once: a second call throws.
 */
package com.demo.aibici.activity.payfororder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
 * Holds the bound activity and the clickable views between construction and unbind. Outside
 * callers use it only through the Unbinder interface.
 */
public class NewServiceConformOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. That null is how a repeated unbind is detected.
   */
  private NewServiceConformOrderActivity target;

  /**
   * These six fields exist only so unbind can remove the listeners. Clearing the activity's fields
   * alone would leave the listeners, which keep a reference to the activity, attached to the
   * views.
   */
  private View vipUserLayLookView;
  private View discountLayLookView;
  private View switchImgYesOrNoView;
  private View invoiceTitleLayView;
  private View invoiceSendAddressLayView;
  private View finishOrderLayView;

  @UiThread
  public NewServiceConformOrderActivity_ViewBinding(NewServiceConformOrderActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Also accepts an arbitrary root, which lets the same bindings be applied to a view other than
   * the window.
   */
  @UiThread
  public NewServiceConformOrderActivity_ViewBinding(final NewServiceConformOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted field description in the
    // message, when the id is missing under the root or the view is not of the requested class.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.serviceOrderImage = Utils.findRequiredViewAsType(source, R.id.service_order_image, "field 'serviceOrderImage'", ImageView.class);
    target.orderServiceName = Utils.findRequiredViewAsType(source, R.id.order_service_name, "field 'orderServiceName'", TextView.class);
    target.orderServiceDesc = Utils.findRequiredViewAsType(source, R.id.order_service_desc, "field 'orderServiceDesc'", TextView.class);
    target.topTitel = Utils.findRequiredViewAsType(source, R.id.top_titel, "field 'topTitel'", FrameLayout.class);
    target.planeNumTxt = Utils.findRequiredViewAsType(source, R.id.plane_num_txt, "field 'planeNumTxt'", TextView.class);
    target.planeMoneTxt = Utils.findRequiredViewAsType(source, R.id.plane_mone_txt, "field 'planeMoneTxt'", TextView.class);
    target.newVipUseImage = Utils.findRequiredViewAsType(source, R.id.new_vip_use_image, "field 'newVipUseImage'", ImageView.class);
    target.useableCardCountTxt = Utils.findRequiredViewAsType(source, R.id.useable_card_count_txt, "field 'useableCardCountTxt'", TextView.class);
    // The find and the cast are split into two calls because the raw view is needed three times:
    // to fill the field, to remember it for unbind, and to attach the listener.
    view = Utils.findRequiredView(source, R.id.vipuser_lay_look, "field 'vipuserLayLook' and method 'onViewClicked'");
    target.vipuserLayLook = Utils.castView(view, R.id.vipuser_lay_look, "field 'vipuserLayLook'", RelativeLayout.class);
    vipUserLayLookView = view;
    // The debouncing listener ignores a tap that comes before the previous tap's re-enable has run
    // on the main thread, so a quick double tap calls onViewClicked only once. The handler tells
    // the source apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newDiscountUseImage = Utils.findRequiredViewAsType(source, R.id.new_discount_use_image, "field 'newDiscountUseImage'", ImageView.class);
    target.useableDiscountCardCountTxt = Utils.findRequiredViewAsType(source, R.id.useable_discount_card_count_txt, "field 'useableDiscountCardCountTxt'", TextView.class);
    // The discount row follows the same pattern and goes to the same handler, so any new clickable
    // view handled there must be matched by its id.
    view = Utils.findRequiredView(source, R.id.discount_lay_look, "field 'discountLayLook' and method 'onViewClicked'");
    target.discountLayLook = Utils.castView(view, R.id.discount_lay_look, "field 'discountLayLook'", RelativeLayout.class);
    discountLayLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aleardyDiscountMoneyTxt = Utils.findRequiredViewAsType(source, R.id.aleardy_discount_money_txt, "field 'aleardyDiscountMoneyTxt'", TextView.class);
    target.monegyAcountTxt = Utils.findRequiredViewAsType(source, R.id.monegy_acount_txt, "field 'monegyAcountTxt'", TextView.class);
    target.monegyTxt = Utils.findRequiredViewAsType(source, R.id.monegy_txt, "field 'monegyTxt'", TextView.class);
    // This field is typed ImageView, so the element with this id in the layout must be an
    // ImageView, or castView throws.
    view = Utils.findRequiredView(source, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo' and method 'onViewClicked'");
    target.switchImagYesOrNo = Utils.castView(view, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo'", ImageView.class);
    switchImgYesOrNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clickLeftImag = Utils.findRequiredViewAsType(source, R.id.click_left_imag, "field 'clickLeftImag'", ImageView.class);
    target.invoiceTitelName = Utils.findRequiredViewAsType(source, R.id.invoice_titel_name, "field 'invoiceTitelName'", TextView.class);
    // The invoice title row is a RelativeLayout and shares the single click handler with the other
    // five views.
    view = Utils.findRequiredView(source, R.id.invoice_title_lay, "field 'invoiceTitleLay' and method 'onViewClicked'");
    target.invoiceTitleLay = Utils.castView(view, R.id.invoice_title_lay, "field 'invoiceTitleLay'", RelativeLayout.class);
    invoiceTitleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clickLefttImag = Utils.findRequiredViewAsType(source, R.id.click_leftt_imag, "field 'clickLefttImag'", ImageView.class);
    target.invoiceAddressTxt = Utils.findRequiredViewAsType(source, R.id.invoice_address_txt, "field 'invoiceAddressTxt'", TextView.class);
    // The invoice address row is bound the same way. Its raw view is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.invoice_send_address_lay, "field 'invoiceSendAddressLay' and method 'onViewClicked'");
    target.invoiceSendAddressLay = Utils.castView(view, R.id.invoice_send_address_lay, "field 'invoiceSendAddressLay'", RelativeLayout.class);
    invoiceSendAddressLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.isshowOrNoLay = Utils.findRequiredViewAsType(source, R.id.isshow_or_no_lay, "field 'isshowOrNoLay'", LinearLayout.class);
    target.payTypeTxt = Utils.findRequiredViewAsType(source, R.id.pay_type_txt, "field 'payTypeTxt'", TextView.class);
    target.middleContainerLay = Utils.findRequiredViewAsType(source, R.id.middle_container_lay, "field 'middleContainerLay'", NestedScrollView.class);
    target.totalAccountTxt = Utils.findRequiredViewAsType(source, R.id.total_account_txt, "field 'totalAccountTxt'", TextView.class);
    target.allTotalAcount = Utils.findRequiredViewAsType(source, R.id.all_total_acount, "field 'allTotalAcount'", TextView.class);
    // The finish-order row is cast to LinearLayout. Changing its element type in the layout means
    // changing the field type here too.
    view = Utils.findRequiredView(source, R.id.finish_order_lay, "field 'finishOrderLay' and method 'onViewClicked'");
    target.finishOrderLay = Utils.castView(view, R.id.finish_order_lay, "field 'finishOrderLay'", LinearLayout.class);
    finishOrderLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Some field names differ from their ids; for example, usercardbenefit binds
    // vip_user_cardbenefit_txt. When editing the layout, match these bindings by id, not by field
    // name.
    target.usercardbenefit = Utils.findRequiredViewAsType(source, R.id.vip_user_cardbenefit_txt, "field 'usercardbenefit'", TextView.class);
    target.disscountTxt = Utils.findRequiredViewAsType(source, R.id.disscount_txt_id, "field 'disscountTxt'", TextView.class);
    // Ids are used exactly as spelled in the layout, for example selectd_coupon_lay. Renaming one
    // on either side makes this lookup throw.
    target.selectedcouponlay = Utils.findRequiredViewAsType(source, R.id.selectd_coupon_lay, "field 'selectedcouponlay'", RelativeLayout.class);
    target.selectedcoupontxt = Utils.findRequiredViewAsType(source, R.id.selected_counpon_txt, "field 'selectedcoupontxt'", TextView.class);
    target.selectedcounponmoneytxt = Utils.findRequiredViewAsType(source, R.id.selected_counpon_money, "field 'selectedcounponmoneytxt'", TextView.class);
    target.selectdfitcardlay = Utils.findRequiredViewAsType(source, R.id.selectd_fitcard_lay, "field 'selectdfitcardlay'", RelativeLayout.class);
    target.selectedfitcardtxt = Utils.findRequiredViewAsType(source, R.id.selected_fitcard_txt, "field 'selectedfitcardtxt'", TextView.class);
    target.selectedfitcardmoney = Utils.findRequiredViewAsType(source, R.id.selected_fitcard_money, "field 'selectedfitcardmoney'", TextView.class);
    target.cardInfoLayout = Utils.findRequiredViewAsType(source, R.id.card_info_layout, "field 'cardInfoLayout'", LinearLayout.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
    target.cardNameTxt = Utils.findRequiredViewAsType(source, R.id.card_name_txt, "field 'cardNameTxt'", TextView.class);
    target.cardMoneyTxt = Utils.findRequiredViewAsType(source, R.id.card_money_txt, "field 'cardMoneyTxt'", TextView.class);
    target.cardCountLayout = Utils.findRequiredViewAsType(source, R.id.card_count_layout, "field 'cardCountLayout'", FrameLayout.class);
    target.counponBackImg = Utils.findRequiredViewAsType(source, R.id.counpon_back_img, "field 'counponBackImg'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super, as the CallSuper annotation requires. The order
   * is: check and clear the target, null every bound field, then detach the six stored listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewServiceConformOrderActivity target = this.target;
    // The null target marks an earlier unbind, so calling this twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so that even a partial failure below
    // cannot allow a second unbind.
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
    target.serviceOrderImage = null;
    target.orderServiceName = null;
    target.orderServiceDesc = null;
    target.topTitel = null;
    target.planeNumTxt = null;
    target.planeMoneTxt = null;
    target.newVipUseImage = null;
    target.useableCardCountTxt = null;
    target.vipuserLayLook = null;
    target.newDiscountUseImage = null;
    target.useableDiscountCardCountTxt = null;
    target.discountLayLook = null;
    target.aleardyDiscountMoneyTxt = null;
    target.monegyAcountTxt = null;
    target.monegyTxt = null;
    target.switchImagYesOrNo = null;
    target.clickLeftImag = null;
    target.invoiceTitelName = null;
    target.invoiceTitleLay = null;
    target.clickLefttImag = null;
    target.invoiceAddressTxt = null;
    target.invoiceSendAddressLay = null;
    target.isshowOrNoLay = null;
    target.payTypeTxt = null;
    target.middleContainerLay = null;
    target.totalAccountTxt = null;
    target.allTotalAcount = null;
    target.finishOrderLay = null;
    target.usercardbenefit = null;
    target.disscountTxt = null;
    target.selectedcouponlay = null;
    target.selectedcoupontxt = null;
    target.selectedcounponmoneytxt = null;
    target.selectdfitcardlay = null;
    target.selectedfitcardtxt = null;
    target.selectedfitcardmoney = null;
    target.cardInfoLayout = null;
    target.cardImg = null;
    target.cardNameTxt = null;
    target.cardMoneyTxt = null;
    target.cardCountLayout = null;
    target.counponBackImg = null;

    // The stored views are used here because the activity's fields for these same views were
    // already nulled above. Each listener is removed first and then the reference is dropped.
    vipUserLayLookView.setOnClickListener(null);
    vipUserLayLookView = null;
    discountLayLookView.setOnClickListener(null);
    discountLayLookView = null;
    switchImgYesOrNoView.setOnClickListener(null);
    switchImgYesOrNoView = null;
    invoiceTitleLayView.setOnClickListener(null);
    invoiceTitleLayView = null;
    invoiceSendAddressLayView.setOnClickListener(null);
    invoiceSendAddressLayView = null;
    finishOrderLayView.setOnClickListener(null);
    finishOrderLayView = null;
  }
}
