/*
 * Looks up the views of an order confirmation screen and stores them in fields of the activity.
 * These cover the title bar, service summary, discount, coupon, balance, invoice, payment and
 * totals. Three of those views are also wired to the activity's onViewClicked. The constructor
 * finds every view in the source hierarchy and gives each of the three clickable ones a debouncing
 * click listener, keeping a reference to each. unbind reverses both steps: it nulls every bound
 * field, then detaches the three listeners through the kept references. Build one instance after
 * the content view is set, and call unbind at most once.
 */
package com.demo.aibici.activity.newactivityabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

public class NewActivityAboutOrderCorformActivity_ViewBinding implements Unbinder {
  private NewActivityAboutOrderCorformActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on, even after
   * the activity's own field for it has been nulled. The next two fields serve the other clickable
   * views the same way.
   */
  private View discountLayLookView;

  private View switchImagYesOrNoView;

  private View finishOrderLayView;

  @UiThread
  public NewActivityAboutOrderCorformActivity_ViewBinding(
      NewActivityAboutOrderCorformActivity target) {
    // Uses the window's decor view as the search root, so views from included title layouts are
    // found too; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the three anonymous click listeners below capture it and call back
   * into it.
   */
  @UiThread
  public NewActivityAboutOrderCorformActivity_ViewBinding(
      final NewActivityAboutOrderCorformActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which need the raw View both for the cast and
    // for attaching a listener.
    View view;
    // Every required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type. A layout change that drops or retypes a view therefore surfaces
    // here at bind time.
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
    // 活动价格
    target.activityPriceTxt = Utils.findRequiredViewAsType(source, R.id.activity_price_txt, "field 'activityPriceTxt'", TextView.class);
    target.newDiscountUseImage = Utils.findRequiredViewAsType(source, R.id.new_discount_use_image, "field 'newDiscountUseImage'", ImageView.class);
    target.disscountTxtId = Utils.findRequiredViewAsType(source, R.id.disscount_txt_id, "field 'disscountTxtId'", TextView.class);
    // 可用折扣卡数量
    target.useableDiscountCardCountTxt = Utils.findRequiredViewAsType(source, R.id.useable_discount_card_count_txt, "field 'useableDiscountCardCountTxt'", TextView.class);
    // Clickable views take two steps. findRequiredView gets the plain View, with a description
    // naming both the field and the handler for error messages, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.discount_lay_look, "field 'discountLayLook' and method 'onViewClicked'");
    target.discountLayLook = Utils.castView(view, R.id.discount_lay_look, "field 'discountLayLook'", RelativeLayout.class);
    discountLayLookView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass. A fast double tap therefore runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same handler with the clicked View, so the activity has to
        // tell them apart by the view it receives, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.selectedCounponTxt = Utils.findRequiredViewAsType(source, R.id.selected_counpon_txt, "field 'selectedCounponTxt'", TextView.class);
    target.selectedCounponMoney = Utils.findRequiredViewAsType(source, R.id.selected_counpon_money, "field 'selectedCounponMoney'", TextView.class);
    target.selectdCouponLay = Utils.findRequiredViewAsType(source, R.id.selectd_coupon_lay, "field 'selectdCouponLay'", RelativeLayout.class);
    target.aleardyDiscountMoneyTxt = Utils.findRequiredViewAsType(source, R.id.aleardy_discount_money_txt, "field 'aleardyDiscountMoneyTxt'", TextView.class);
    target.maxDiscountMoneyTxt = Utils.findRequiredViewAsType(source, R.id.max_discount_money_txt, "field 'maxDiscountMoneyTxt'", TextView.class);
    // 余额
    target.monegyAcountTxt = Utils.findRequiredViewAsType(source, R.id.monegy_acount_txt, "field 'monegyAcountTxt'", TextView.class);
    target.monegyTxt = Utils.findRequiredViewAsType(source, R.id.monegy_txt, "field 'monegyTxt'", TextView.class);
    // Same find, cast and listener steps as the discount row, except that this view is an
    // ImageView rather than a layout.
    view = Utils.findRequiredView(source, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo' and method 'onViewClicked'");
    target.switchImagYesOrNo = Utils.castView(view, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo'", ImageView.class);
    switchImagYesOrNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clickLeftImag = Utils.findRequiredViewAsType(source, R.id.click_left_imag, "field 'clickLeftImag'", ImageView.class);
    target.invoiceTitelName = Utils.findRequiredViewAsType(source, R.id.invoice_titel_name, "field 'invoiceTitelName'", TextView.class);
    target.invoiceTitleLay = Utils.findRequiredViewAsType(source, R.id.invoice_title_lay, "field 'invoiceTitleLay'", RelativeLayout.class);
    target.clickLefttImag = Utils.findRequiredViewAsType(source, R.id.click_leftt_imag, "field 'clickLefttImag'", ImageView.class);
    target.invoiceAddressTxt = Utils.findRequiredViewAsType(source, R.id.invoice_address_txt, "field 'invoiceAddressTxt'", TextView.class);
    target.invoiceSendAddressLay = Utils.findRequiredViewAsType(source, R.id.invoice_send_address_lay, "field 'invoiceSendAddressLay'", RelativeLayout.class);
    target.isshowOrNoLay = Utils.findRequiredViewAsType(source, R.id.isshow_or_no_lay, "field 'isshowOrNoLay'", LinearLayout.class);
    target.payTypeTxt = Utils.findRequiredViewAsType(source, R.id.pay_type_txt, "field 'payTypeTxt'", TextView.class);
    target.middleContainerLay = Utils.findRequiredViewAsType(source, R.id.middle_container_lay, "field 'middleContainerLay'", NestedScrollView.class);
    target.totalAccountTxt = Utils.findRequiredViewAsType(source, R.id.total_account_txt, "field 'totalAccountTxt'", TextView.class);
    target.allTotalAcount = Utils.findRequiredViewAsType(source, R.id.all_total_acount, "field 'allTotalAcount'", TextView.class);
    // Third and last clickable view; unbind removes its listener through finishOrderLayView as
    // well.
    view = Utils.findRequiredView(source, R.id.finish_order_lay, "field 'finishOrderLay' and method 'onViewClicked'");
    target.finishOrderLay = Utils.castView(view, R.id.finish_order_lay, "field 'finishOrderLay'", LinearLayout.class);
    finishOrderLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both RecyclerViews are only looked up here; adapters and layout managers are left to the
    // activity.
    target.selectedactivitycounplist = Utils.findRequiredViewAsType(source, R.id.selected_activity_counp_list, "field 'selectedactivitycounplist'", RecyclerView.class);
    target.payMethodRecycler = Utils.findRequiredViewAsType(source, R.id.pay_method_recycler, "field 'payMethodRecycler'", RecyclerView.class);
    target.discountBackImg = Utils.findRequiredViewAsType(source, R.id.discount_back_img, "field 'discountBackImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before any other work makes a second
    // unbind throw at the check instead of touching views that are already cleared.
    NewActivityAboutOrderCorformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, and after this the activity must not
    // use any of them.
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
    target.activityPriceTxt = null;
    target.newDiscountUseImage = null;
    target.disscountTxtId = null;
    target.useableDiscountCardCountTxt = null;
    target.discountLayLook = null;
    target.selectedCounponTxt = null;
    target.selectedCounponMoney = null;
    target.selectdCouponLay = null;
    target.aleardyDiscountMoneyTxt = null;
    target.maxDiscountMoneyTxt = null;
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
    target.selectedactivitycounplist = null;
    target.payMethodRecycler = null;
    target.discountBackImg = null;

    // Removing the listeners drops the anonymous objects that still hold the activity, so these
    // views no longer keep it reachable. This runs after the fields are nulled, which is why the
    // separate View references are needed.
    discountLayLookView.setOnClickListener(null);
    discountLayLookView = null;
    switchImagYesOrNoView.setOnClickListener(null);
    switchImagYesOrNoView = null;
    finishOrderLayView.setOnClickListener(null);
    finishOrderLayView = null;
  }
}
