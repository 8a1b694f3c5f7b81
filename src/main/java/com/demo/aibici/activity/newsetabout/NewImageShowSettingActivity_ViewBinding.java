/*
 * Binds NewImageShowSettingActivity's title-bar views, heading text and switch image to views
 * under a root view. It routes taps on the switch image to the activity's no-argument
 * onViewClicked. The constructor fills the activity's fields and attaches a debounced listener to
 * the switch. unbind clears those fields, removes the listener and marks this binding as used, so
 * a second unbind throws.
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

/**
 * 通用设置--》图片设置
 */
public class NewImageShowSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null on unbind to detect a repeated call.
   */
  private NewImageShowSettingActivity target;

  /**
   * Keeps the switch view only so unbind can remove its listener. The activity's switchImagYesOrNo
   * field points at the same view.
   */
  private View switchImagYesOrNoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs.
   */
  @UiThread
  public NewImageShowSettingActivity_ViewBinding(NewImageShowSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewImageShowSettingActivity_ViewBinding(final NewImageShowSettingActivity target,
      View source) {
    // The target is stored before the lookups, so unbind can later clear the same object these
    // lines fill.
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing or the view is of
    // another class.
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
    target.imageSetTitleTxtId = Utils.findRequiredViewAsType(source, R.id.image_set_title_txt_id, "field 'imageSetTitleTxtId'", TextView.class);
    // The switch is found as a plain View, then cast to ImageView for the field, and the same
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo' and method 'onViewClicked'");
    target.switchImagYesOrNo = Utils.castView(view, R.id.switch_imag_yes_or_no, "field 'switchImagYesOrNo'", ImageView.class);
    switchImagYesOrNoView = view;
    // Debounced: a tap that arrives before the previous one has been handled is dropped, so one
    // quick double tap flips the switch once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewImageShowSettingActivity target = this.target;
    // A second unbind throws here rather than touching fields that are already null.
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
    target.topTitleLay = null;
    target.imageSetTitleTxtId = null;
    target.switchImagYesOrNo = null;

    // Removing the listener releases the anonymous handler's reference to the activity, so the
    // switch view no longer keeps it reachable.
    switchImagYesOrNoView.setOnClickListener(null);
    switchImagYesOrNoView = null;
  }
}
