/*
 * The two-argument constructor looks up each required view under source and writes it into the
 * activity's field. For four views it also installs a debouncing click listener that forwards to
 * the activity's one onViewClicked(View). Those four views are also kept in private fields because
 * unbind() must remove their listeners after it has nulled the activity's fields.
 */
package com.demo.aibici.activity.newissuebillabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

/**
 * Binds the views and click handlers of NewIssueBillActivity by id. unbind() clears them again and may be called only once.
 */
public class NewIssueBillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() treats a null value as the sign that the bindings were already
   * cleared.
   */
  private NewIssueBillActivity target;

  /**
   * Kept apart from the activity's field because unbind() nulls that field first and still needs
   * this view to drop its listener.
   */
  private View viewBillTitleLay;

  private View viewBillReceivePeopleLay;

  private View viewBillSendAdressLay;

  private View viewSwitchImagYesOrNo;

  @UiThread
  public NewIssueBillActivity_ViewBinding(NewIssueBillActivity target) {
    // Binding against the decor view searches the whole window, so every id below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewIssueBillActivity_ViewBinding(final NewIssueBillActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found View before it is cast into the typed
    // field and saved for unbinding.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error message.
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
    target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
    target.billTopTxt = Utils.findRequiredViewAsType(source, R.id.bill_top_txt, "field 'billTopTxt'", TextView.class);
    target.clickBillTopSelect = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select, "field 'clickBillTopSelect'", ImageView.class);
    // The view is looked up untyped first so that the same object can be cast into the field and
    // also kept for listener removal. The message names the method because a missing view also
    // breaks the click binding.
    view = Utils.findRequiredView(source, R.id.bill_title_lay, "field 'billTitleLay' and method 'onViewClicked'");
    target.billTitleLay = Utils.castView(view, R.id.bill_title_lay, "field 'billTitleLay'", RelativeLayout.class);
    viewBillTitleLay = view;
    // The debouncing listener ignores further clicks until its posted re-enable has run, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onViewClicked has to tell them apart
        // by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.billreceivepeopleTxt = Utils.findRequiredViewAsType(source, R.id.bill_receive_people_txt, "field 'billreceivepeopleTxt'", TextView.class);
    // The field is called billreceivepeople while the id is bill_receive_people_lay, and error
    // messages use the field name.
    view = Utils.findRequiredView(source, R.id.bill_receive_people_lay, "field 'billreceivepeople' and method 'onViewClicked'");
    target.billreceivepeople = Utils.castView(view, R.id.bill_receive_people_lay, "field 'billreceivepeople'", RelativeLayout.class);
    viewBillReceivePeopleLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.billSendAddressTxt = Utils.findRequiredViewAsType(source, R.id.bill_send_address_txt, "field 'billSendAddressTxt'", TextView.class);
    target.clickBillSendAddressSelect = Utils.findRequiredViewAsType(source, R.id.click_bill_send_address_select, "field 'clickBillSendAddressSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bill_send_adress_lay, "field 'billSendAdressLay' and method 'onViewClicked'");
    target.billSendAdressLay = Utils.castView(view, R.id.bill_send_adress_lay, "field 'billSendAdressLay'", RelativeLayout.class);
    viewBillSendAdressLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the switch image itself is the click target, while for the other three clickable views
    // it is a whole row layout.
    view = Utils.findRequiredView(source, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo' and method 'onViewClicked'");
    target.switchImagYesOrNo = Utils.castView(view, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo'", ImageView.class);
    viewSwitchImagYesOrNo = view;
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
    NewIssueBillActivity target = this.target;
    // A second unbind() throws here instead of touching views that were already released, because
    // target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no reference to the views of its window.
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
    target.topTitleLay = null;
    target.billTopTxt = null;
    target.clickBillTopSelect = null;
    target.billTitleLay = null;
    target.billreceivepeopleTxt = null;
    target.billreceivepeople = null;
    target.billSendAddressTxt = null;
    target.clickBillSendAddressSelect = null;
    target.billSendAdressLay = null;
    target.switchImagYesOrNo = null;

    // Listeners are removed through the saved views because the activity's own fields are already
    // null by this point.
    viewBillTitleLay.setOnClickListener(null);
    viewBillTitleLay = null;
    viewBillReceivePeopleLay.setOnClickListener(null);
    viewBillReceivePeopleLay = null;
    viewBillSendAdressLay.setOnClickListener(null);
    viewBillSendAdressLay = null;
    viewSwitchImagYesOrNo.setOnClickListener(null);
    viewSwitchImagYesOrNo = null;
  }
}
