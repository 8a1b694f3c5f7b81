/*
 * Wires the views of the activity's person-centre layout into the activity's fields and sends taps
 * on nine containers to the activity's single onViewClicked method. The constructor finds each
 * view by id under a root view, casts it to the field's declared type and assigns it to the
 * activity. Each clickable container also gets a debouncing listener, and its View is kept in a
 * private field here. unbind undoes this once: it nulls every activity field, detaches the nine
 * listeners and drops the stored Views. The layout must already be inflated when binding starts,
 * and unbind may run only once.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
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
import com.liji.circleimageview.CircleImageView;

public class NewMyPersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared first in unbind, so null
   * here means the bindings are gone and a further unbind call throws.
   */
  private NewMyPersonCenterActivity target;

  /**
   * Uncast wallet container View, kept so unbind can remove its click listener after the matching
   * activity field has been nulled. Each of the eight View fields below does the same for its own
   * container.
   */
  private View viewNewPersonWalletLay;

  private View viewNewPersonOrderLay;

  private View viewNewPersonKeepLay;

  private View viewNewPersonCollectLay;

  private View viewMyPsersonCenterLayNew;

  private View viewMyPsersonMessageLayNew;

  private View viewMyPsersonRedbackgLayNew;

  private View viewMyPsersonCardbackgLayNew;

  private View viewMyPsersonCollectLayNew;

  /**
   * Entry point for an activity whose content is already set. The decor view is the lookup root,
   * so every id anywhere in the window can be found.
   */
  @UiThread
  public NewMyPersonCenterActivity_ViewBinding(NewMyPersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups search under source. Each required lookup throws if the id is absent from that
   * tree or the view has another type, so a layout change that drops or retypes one of these ids
   * fails here, at bind time, not later as a null field. The description strings are used only in
   * those error messages.
   */
  @UiThread
  public NewMyPersonCenterActivity_ViewBinding(final NewMyPersonCenterActivity target,
      View source) {
    // Stored before any lookup. If a lookup below throws, the activity fields already assigned
    // stay set and no Unbinder is returned to the caller.
    this.target = target;

    // Scratch reference reused for each clickable container. It holds the uncast View so the same
    // object can be cast into the activity field, stored for unbind and given a listener.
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
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.personCenterNameTxtId = Utils.findRequiredViewAsType(source, R.id.person_center_name_txt_id, "field 'personCenterNameTxtId'", TextView.class);
    target.imagUserLeave = Utils.findRequiredViewAsType(source, R.id.imag_user_leave, "field 'imagUserLeave'", ImageView.class);
    target.leave1 = Utils.findRequiredViewAsType(source, R.id.leave_1, "field 'leave1'", ImageView.class);
    target.leave2 = Utils.findRequiredViewAsType(source, R.id.leave_2, "field 'leave2'", ImageView.class);
    target.leave3 = Utils.findRequiredViewAsType(source, R.id.leave_3, "field 'leave3'", ImageView.class);
    target.leaveAllLay = Utils.findRequiredViewAsType(source, R.id.leave_all_lay, "field 'leaveAllLay'", LinearLayout.class);
    target.layUserLeave = Utils.findRequiredViewAsType(source, R.id.lay_user_leave, "field 'layUserLeave'", LinearLayout.class);
    target.topTitel = Utils.findRequiredViewAsType(source, R.id.top_titel, "field 'topTitel'", FrameLayout.class);
    target.myWalletTxtId = Utils.findRequiredViewAsType(source, R.id.my_wallet_txt_id, "field 'myWalletTxtId'", TextView.class);
    // Each clickable container takes three steps: find it untyped, cast it into the activity
    // field, then remember it here. The description names both the field and onViewClicked, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.new_person_wallet_lay, "field 'newPersonWalletLay' and method 'onViewClicked'");
    target.newPersonWalletLay = Utils.castView(view, R.id.new_person_wallet_lay, "field 'newPersonWalletLay'", LinearLayout.class);
    viewNewPersonWalletLay = view;
    // ButterKnife's debouncing listener drops any click that arrives before the re-enable it posts
    // to the view has run. That flag is shared by all such listeners, so a fast double tap on this
    // or any other container reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every container in this class forwards to this same method with the tapped View. The
        // activity must tell the nine apart itself, for example by comparing clicked.getId() with
        // R.id.new_person_wallet_lay.
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views between the containers are only assigned, with no listener. Each lookup
    // is independent, so their order here does not affect the result.
    target.newPersonOrderFlagImage = Utils.findRequiredViewAsType(source, R.id.new_person_order_flag_image, "field 'newPersonOrderFlagImage'", ImageView.class);
    target.myOrderTxtId = Utils.findRequiredViewAsType(source, R.id.my_order_txt_id, "field 'myOrderTxtId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_person_order_lay, "field 'newPersonOrderLay' and method 'onViewClicked'");
    target.newPersonOrderLay = Utils.castView(view, R.id.new_person_order_lay, "field 'newPersonOrderLay'", LinearLayout.class);
    viewNewPersonOrderLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_person_keep_lay, "field 'newPersonKeepLay' and method 'onViewClicked'");
    target.newPersonKeepLay = Utils.castView(view, R.id.new_person_keep_lay, "field 'newPersonKeepLay'", LinearLayout.class);
    viewNewPersonKeepLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_person_collect_lay, "field 'newPersonCollectLay' and method 'onViewClicked'");
    target.newPersonCollectLay = Utils.castView(view, R.id.new_person_collect_lay, "field 'newPersonCollectLay'", LinearLayout.class);
    viewNewPersonCollectLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newPersonTopLabelLay = Utils.findRequiredViewAsType(source, R.id.new_person_top_label_lay, "field 'newPersonTopLabelLay'", CardView.class);
    target.myPsersonCenterImag = Utils.findRequiredViewAsType(source, R.id.my_pserson_center_imag, "field 'myPsersonCenterImag'", ImageView.class);
    target.clickBillTopSelect = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select, "field 'clickBillTopSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_pserson_center_lay_new, "field 'myPsersonCenterLayNew' and method 'onViewClicked'");
    target.myPsersonCenterLayNew = Utils.castView(view, R.id.my_pserson_center_lay_new, "field 'myPsersonCenterLayNew'", RelativeLayout.class);
    viewMyPsersonCenterLayNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myPsersonMessageImag = Utils.findRequiredViewAsType(source, R.id.my_pserson_message_imag, "field 'myPsersonMessageImag'", ImageView.class);
    target.clickBillTopSelect2 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select2, "field 'clickBillTopSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_pserson_message_lay_new, "field 'myPsersonMessageLayNew' and method 'onViewClicked'");
    target.myPsersonMessageLayNew = Utils.castView(view, R.id.my_pserson_message_lay_new, "field 'myPsersonMessageLayNew'", RelativeLayout.class);
    viewMyPsersonMessageLayNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myPsersonRedbackgImag = Utils.findRequiredViewAsType(source, R.id.my_pserson_redbackg_imag, "field 'myPsersonRedbackgImag'", ImageView.class);
    target.clickBillTopSelect3 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select3, "field 'clickBillTopSelect3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_pserson_redbackg_lay_new, "field 'myPsersonRedbackgLayNew' and method 'onViewClicked'");
    target.myPsersonRedbackgLayNew = Utils.castView(view, R.id.my_pserson_redbackg_lay_new, "field 'myPsersonRedbackgLayNew'", RelativeLayout.class);
    viewMyPsersonRedbackgLayNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myPsersonCardbackgImag = Utils.findRequiredViewAsType(source, R.id.my_pserson_cardbackg_imag, "field 'myPsersonCardbackgImag'", ImageView.class);
    target.myPsersonCardbackgTxtId = Utils.findRequiredViewAsType(source, R.id.my_pserson_cardbackg_txt_id, "field 'myPsersonCardbackgTxtId'", TextView.class);
    target.newPersonOrderFlagImagee = Utils.findRequiredViewAsType(source, R.id.new_person_order_flag_imagee, "field 'newPersonOrderFlagImagee'", ImageView.class);
    target.clickBillTopSelect4 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select4, "field 'clickBillTopSelect4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_pserson_cardbackg_lay_new, "field 'myPsersonCardbackgLayNew' and method 'onViewClicked'");
    target.myPsersonCardbackgLayNew = Utils.castView(view, R.id.my_pserson_cardbackg_lay_new, "field 'myPsersonCardbackgLayNew'", RelativeLayout.class);
    viewMyPsersonCardbackgLayNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myPsersonCollectImag = Utils.findRequiredViewAsType(source, R.id.my_pserson_collect_imag, "field 'myPsersonCollectImag'", ImageView.class);
    target.clickBillTopSelect5 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select5, "field 'clickBillTopSelect5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_pserson_collect_lay_new, "field 'myPsersonCollectLayNew' and method 'onViewClicked'");
    target.myPsersonCollectLayNew = Utils.castView(view, R.id.my_pserson_collect_lay_new, "field 'myPsersonCollectLayNew'", RelativeLayout.class);
    viewMyPsersonCollectLayNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookup. No refresh listener is set here; the SwipeRefreshLayout is only handed to the
    // activity field.
    target.myCenterSwipeId = Utils.findRequiredViewAsType(source, R.id.my_center_swipe_id, "field 'myCenterSwipeId'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyPersonCenterActivity target = this.target;
    // A second call finds target null and throws, so a double unbind shows up as an error and is
    // not silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call sees the bindings as already gone.
    this.target = null;

    // Nulling every view field stops the activity from holding on to its view tree. Activity code
    // that touches these fields after unbind gets null.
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
    target.imgUser = null;
    target.personCenterNameTxtId = null;
    target.imagUserLeave = null;
    target.leave1 = null;
    target.leave2 = null;
    target.leave3 = null;
    target.leaveAllLay = null;
    target.layUserLeave = null;
    target.topTitel = null;
    target.myWalletTxtId = null;
    target.newPersonWalletLay = null;
    target.newPersonOrderFlagImage = null;
    target.myOrderTxtId = null;
    target.newPersonOrderLay = null;
    target.newPersonKeepLay = null;
    target.newPersonCollectLay = null;
    target.newPersonTopLabelLay = null;
    target.myPsersonCenterImag = null;
    target.clickBillTopSelect = null;
    target.myPsersonCenterLayNew = null;
    target.myPsersonMessageImag = null;
    target.clickBillTopSelect2 = null;
    target.myPsersonMessageLayNew = null;
    target.myPsersonRedbackgImag = null;
    target.clickBillTopSelect3 = null;
    target.myPsersonRedbackgLayNew = null;
    target.myPsersonCardbackgImag = null;
    target.myPsersonCardbackgTxtId = null;
    target.newPersonOrderFlagImagee = null;
    target.clickBillTopSelect4 = null;
    target.myPsersonCardbackgLayNew = null;
    target.myPsersonCollectImag = null;
    target.clickBillTopSelect5 = null;
    target.myPsersonCollectLayNew = null;
    target.myCenterSwipeId = null;

    // Listeners are removed through the stored Views because the activity fields above are already
    // null. Each anonymous listener captures target, so a listener left in place would keep the
    // activity reachable from the view tree.
    viewNewPersonWalletLay.setOnClickListener(null);
    viewNewPersonWalletLay = null;
    viewNewPersonOrderLay.setOnClickListener(null);
    viewNewPersonOrderLay = null;
    viewNewPersonKeepLay.setOnClickListener(null);
    viewNewPersonKeepLay = null;
    viewNewPersonCollectLay.setOnClickListener(null);
    viewNewPersonCollectLay = null;
    viewMyPsersonCenterLayNew.setOnClickListener(null);
    viewMyPsersonCenterLayNew = null;
    viewMyPsersonMessageLayNew.setOnClickListener(null);
    viewMyPsersonMessageLayNew = null;
    viewMyPsersonRedbackgLayNew.setOnClickListener(null);
    viewMyPsersonRedbackgLayNew = null;
    viewMyPsersonCardbackgLayNew.setOnClickListener(null);
    viewMyPsersonCardbackgLayNew = null;
    viewMyPsersonCollectLayNew.setOnClickListener(null);
    viewMyPsersonCollectLayNew = null;
  }
}
