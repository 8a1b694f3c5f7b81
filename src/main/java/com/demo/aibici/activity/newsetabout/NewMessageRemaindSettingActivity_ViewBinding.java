/*
 * Connects the annotated fields of NewMessageRemaindSettingActivity to views found by id under a
 * root view, and routes clicks on its two switch images to onViewClicked. The constructor looks up
 * and casts each required view and keeps the two clickable switch views in its own fields. unbind
 * later clears the activity's fields and removes those listeners. The constructor must run first,
 * and unbind may run at most once, because target is nulled on the first unbind.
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

public class NewMessageRemaindSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward; that null is how a second unbind is detected.
   */
  private NewMessageRemaindSettingActivity target;

  /**
   * Kept so that unbind can remove the first switch's click listener after the activity's own
   * field has already been cleared.
   */
  private View speciallSwitchView;

  /**
   * Kept for the same reason as speciallSwitchView, but for the second switch.
   */
  private View goodserviceSwitchView;

  @UiThread
  public NewMessageRemaindSettingActivity_ViewBinding(NewMessageRemaindSettingActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view, so every id
    // must be present in the content the activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageRemaindSettingActivity_ViewBinding(final NewMessageRemaindSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the quoted field if the id is absent or the
    // view has the wrong type. A layout edit that drops or retypes one of these views therefore
    // fails here, at bind time.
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
    target.speciallSetTitleTxtId = Utils.findRequiredViewAsType(source, R.id.speciall_set_title_txt_id, "field 'speciallSetTitleTxtId'", TextView.class);
    // The switch is found as a plain View first, so the same reference can be cast into the field
    // and also given the click listener. The description string covers both uses for error
    // messages.
    view = Utils.findRequiredView(source, R.id.speciall_switch_imag_yes_or_no, "field 'speciallSwitchImagYesOrNo' and method 'onViewClicked'");
    target.speciallSwitchImagYesOrNo = Utils.castView(view, R.id.speciall_switch_imag_yes_or_no, "field 'speciallSwitchImagYesOrNo'", ImageView.class);
    speciallSwitchView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks,
    // and then reach onViewClicked with the tapped view, whose id selects the switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodserviceSetTitleTxtId = Utils.findRequiredViewAsType(source, R.id.goodservice_set_title_txt_id, "field 'goodserviceSetTitleTxtId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goodservice_switch_imag_yes_or_no, "field 'goodserviceSwitchImagYesOrNo' and method 'onViewClicked'");
    target.goodserviceSwitchImagYesOrNo = Utils.castView(view, R.id.goodservice_switch_imag_yes_or_no, "field 'goodserviceSwitchImagYesOrNo'", ImageView.class);
    goodserviceSwitchView = view;
    // Same wiring as the first switch: both listeners call the one onViewClicked, which tells the
    // switches apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageRemaindSettingActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any later use of them in the
    // activity throws NullPointerException.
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
    target.speciallSetTitleTxtId = null;
    target.speciallSwitchImagYesOrNo = null;
    target.goodserviceSetTitleTxtId = null;
    target.goodserviceSwitchImagYesOrNo = null;

    // The listeners are removed through the saved views because the activity's switch fields are
    // already null here. Without this, the anonymous listeners, which capture the activity, would
    // stay attached to the views.
    speciallSwitchView.setOnClickListener(null);
    speciallSwitchView = null;
    goodserviceSwitchView.setOnClickListener(null);
    goodserviceSwitchView = null;
  }
}
