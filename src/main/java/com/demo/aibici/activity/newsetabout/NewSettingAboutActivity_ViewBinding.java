/*
 * Wires the views of NewSettingAboutActivity's layout into that activity and later tears the
 * wiring down. The two-argument constructor finds every view by resource id under a root view and
 * stores it in the activity field of the same name. It also attaches a click handler to nine of
 * those views, eight row layouts and the logout button, and every handler forwards to the
 * activity's single onViewClicked method. The same nine views are kept in this object's own fields
 * so that unbind can remove their listeners. unbind clears the activity fields and the listeners
 * once, and a second call throws.
 */
package com.demo.aibici.activity.newsetabout;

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

public class NewSettingAboutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here means the bindings were already
   * cleared, and unbind checks for exactly that.
   */
  private NewSettingAboutActivity target;

  /**
   * These View fields and the eight below hold the nine views that get click listeners. They are
   * kept apart from the activity's typed fields so that unbind can still reach each view to detach
   * its listener after those fields have been set to null.
   */
  private View viewMyselfUserinfoNewLay;

  private View viewAddressManagerNewLay;

  private View viewCommonLinkmanNewLay;

  private View viewBillHelperNewLay;

  private View viewThreeAmountBindNewLay;

  private View viewCommonSettingNewLay;

  private View viewAbountAibiciNewLay;

  private View viewAdviceFeedbackNewLay;

  private View viewLoginOutBtn;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must be somewhere
   * in the activity's window content. Calling this before the content view is set makes the
   * required lookups fail.
   */
  @UiThread
  public NewSettingAboutActivity_ViewBinding(NewSettingAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws an IllegalStateException if its id is not found under
   * source. The quoted description string names the field in that error. castView and
   * findRequiredViewAsType fail the same way if the view has a different class, so a layout that
   * drops or retypes one of these ids breaks binding at once instead of leaving a null field.
   */
  @UiThread
  public NewSettingAboutActivity_ViewBinding(final NewSettingAboutActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is fetched untyped first, then cast into the
    // activity's typed field, stored in this object's field for unbind, and given its listener,
    // all through this one reference.
    View view;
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
    target.clickBillTopSelect7 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select7, "field 'clickBillTopSelect7'", ImageView.class);
    // The description names both the field and onViewClicked, because this one id serves both a
    // field and a click handler.
    view = Utils.findRequiredView(source, R.id.myself_userinfo_new_lay, "field 'myselfUserinfoNewLay' and method 'onViewClicked'");
    target.myselfUserinfoNewLay = Utils.castView(view, R.id.myself_userinfo_new_lay, "field 'myselfUserinfoNewLay'", RelativeLayout.class);
    viewMyselfUserinfoNewLay = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap normally
    // reaches onViewClicked only once. The clicked view is passed on, so onViewClicked has to
    // branch on its id to tell the nine views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The viewFenge views are bound as plain View with no cast and no listener. The activity gets
    // only a reference to them.
    target.viewFenge8 = Utils.findRequiredView(source, R.id.view_fenge8, "field 'viewFenge8'");
    target.clickBillTopSelect = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select, "field 'clickBillTopSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_manager_new_lay, "field 'addressManagerNewLay' and method 'onViewClicked'");
    target.addressManagerNewLay = Utils.castView(view, R.id.address_manager_new_lay, "field 'addressManagerNewLay'", RelativeLayout.class);
    viewAddressManagerNewLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewFenge2 = Utils.findRequiredView(source, R.id.view_fenge2, "field 'viewFenge2'");
    target.clickBillTopSelect1 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select1, "field 'clickBillTopSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_linkman_new_lay, "field 'commonLinkmanNewLay' and method 'onViewClicked'");
    target.commonLinkmanNewLay = Utils.castView(view, R.id.common_linkman_new_lay, "field 'commonLinkmanNewLay'", RelativeLayout.class);
    viewCommonLinkmanNewLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewFenge3 = Utils.findRequiredView(source, R.id.view_fenge3, "field 'viewFenge3'");
    target.clickBillTopSelect2 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select2, "field 'clickBillTopSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bill_helper_new_lay, "field 'billHelperNewLay' and method 'onViewClicked'");
    target.billHelperNewLay = Utils.castView(view, R.id.bill_helper_new_lay, "field 'billHelperNewLay'", RelativeLayout.class);
    viewBillHelperNewLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewFenge4 = Utils.findRequiredView(source, R.id.view_fenge4, "field 'viewFenge4'");
    target.clickBillTopSelect3 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select3, "field 'clickBillTopSelect3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.three_amount_bind_new_lay, "field 'threeAmountBindNewLay' and method 'onViewClicked'");
    target.threeAmountBindNewLay = Utils.castView(view, R.id.three_amount_bind_new_lay, "field 'threeAmountBindNewLay'", RelativeLayout.class);
    viewThreeAmountBindNewLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewFenge5 = Utils.findRequiredView(source, R.id.view_fenge5, "field 'viewFenge5'");
    target.clickBillTopSelect4 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select4, "field 'clickBillTopSelect4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_setting_new_lay, "field 'commonSettingNewLay' and method 'onViewClicked'");
    target.commonSettingNewLay = Utils.castView(view, R.id.common_setting_new_lay, "field 'commonSettingNewLay'", RelativeLayout.class);
    viewCommonSettingNewLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clickBillTopSelect5 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select5, "field 'clickBillTopSelect5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.abount_aibici_new_lay, "field 'abountAibiciNewLay' and method 'onViewClicked'");
    target.abountAibiciNewLay = Utils.castView(view, R.id.abount_aibici_new_lay, "field 'abountAibiciNewLay'", RelativeLayout.class);
    viewAbountAibiciNewLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewFenge6 = Utils.findRequiredView(source, R.id.view_fenge6, "field 'viewFenge6'");
    target.clickBillTopSelect6 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select6, "field 'clickBillTopSelect6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.advice_feedback_new_lay, "field 'adviceFeedbackNewLay' and method 'onViewClicked'");
    target.adviceFeedbackNewLay = Utils.castView(view, R.id.advice_feedback_new_lay, "field 'adviceFeedbackNewLay'", RelativeLayout.class);
    viewAdviceFeedbackNewLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout control is cast to Button, while the eight rows above are cast to RelativeLayout.
    // It still shares the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", Button.class);
    viewLoginOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last binding is a plain TextView with no listener. unbind clears it along with the other
    // fields.
    target.appversiontxt = Utils.findRequiredViewAsType(source, R.id.app_version_txt, "field 'appversiontxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field. The lines below can still reach the
    // activity, while any repeat call finds null and throws.
    NewSettingAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer refers to its views. Any later use of these
    // fields inside the activity sees null.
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
    target.clickBillTopSelect7 = null;
    target.myselfUserinfoNewLay = null;
    target.viewFenge8 = null;
    target.clickBillTopSelect = null;
    target.addressManagerNewLay = null;
    target.viewFenge2 = null;
    target.clickBillTopSelect1 = null;
    target.commonLinkmanNewLay = null;
    target.viewFenge3 = null;
    target.clickBillTopSelect2 = null;
    target.billHelperNewLay = null;
    target.viewFenge4 = null;
    target.clickBillTopSelect3 = null;
    target.threeAmountBindNewLay = null;
    target.viewFenge5 = null;
    target.clickBillTopSelect4 = null;
    target.commonSettingNewLay = null;
    target.clickBillTopSelect5 = null;
    target.abountAibiciNewLay = null;
    target.viewFenge6 = null;
    target.clickBillTopSelect6 = null;
    target.adviceFeedbackNewLay = null;
    target.loginOutBtn = null;
    target.appversiontxt = null;

    // Each anonymous listener holds a reference to the activity, so it is detached here before the
    // view field is cleared. These nine fields cannot be null at this point, because the
    // constructor assigns all of them before it can return.
    viewMyselfUserinfoNewLay.setOnClickListener(null);
    viewMyselfUserinfoNewLay = null;
    viewAddressManagerNewLay.setOnClickListener(null);
    viewAddressManagerNewLay = null;
    viewCommonLinkmanNewLay.setOnClickListener(null);
    viewCommonLinkmanNewLay = null;
    viewBillHelperNewLay.setOnClickListener(null);
    viewBillHelperNewLay = null;
    viewThreeAmountBindNewLay.setOnClickListener(null);
    viewThreeAmountBindNewLay = null;
    viewCommonSettingNewLay.setOnClickListener(null);
    viewCommonSettingNewLay = null;
    viewAbountAibiciNewLay.setOnClickListener(null);
    viewAbountAibiciNewLay = null;
    viewAdviceFeedbackNewLay.setOnClickListener(null);
    viewAdviceFeedbackNewLay = null;
    viewLoginOutBtn.setOnClickListener(null);
    viewLoginOutBtn = null;
  }
}
