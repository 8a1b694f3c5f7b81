/*
 * Connects NewCommonSettingActivity's annotated fields to views under a root view. It sends taps
 * on the image-settings, message-reminder and clear-cache rows to the activity's single
 * onViewClicked(View) handler. The constructor binds the title-bar views, the three rows with
 * their images, and the cache label. Each clickable row is also kept in a field here, so unbind
 * can detach its listener after clearing the activity's fields. The target field is set to null on
 * unbind, so binding happens once and a second unbind throws.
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
 * 通用设置
 */
public class NewCommonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It stays non-null from construction until unbind.
   */
  private NewCommonSettingActivity target;

  /**
   * These three fields hold the clickable rows only so unbind can detach them. They are the same
   * views as the activity's imageSetLay, messageReceiveSetLay and clearSetLay.
   */
  private View imageSetLayView;

  private View messageReceiveSetLayView;

  private View clearSetLayView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups throw.
   */
  @UiThread
  public NewCommonSettingActivity_ViewBinding(NewCommonSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommonSettingActivity_ViewBinding(final NewCommonSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing under source, or when
    // the view found is not the stated class.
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
    // Each clickable row follows the same steps in order: it is found as a plain View, cast to
    // RelativeLayout for the field, stored for unbind and given a listener. castView throws if the
    // layout uses another view class for this id.
    view = Utils.findRequiredView(source, R.id.image_set_lay, "field 'imageSetLay' and method 'onViewClicked'");
    target.imageSetLay = Utils.castView(view, R.id.image_set_lay, "field 'imageSetLay'", RelativeLayout.class);
    imageSetLayView = view;
    // The tapped view is passed through, so onViewClicked can tell the three rows apart by id.
    // Debouncing drops a repeat tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clickBillTopSelect8 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select8, "field 'clickBillTopSelect8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_receive_set_lay, "field 'messageReceiveSetLay' and method 'onViewClicked'");
    target.messageReceiveSetLay = Utils.castView(view, R.id.message_receive_set_lay, "field 'messageReceiveSetLay'", RelativeLayout.class);
    messageReceiveSetLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clickBillTopSelect9 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select9, "field 'clickBillTopSelect9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clear_set_lay, "field 'clearSetLay' and method 'onViewClicked'");
    target.clearSetLay = Utils.castView(view, R.id.clear_set_lay, "field 'clearSetLay'", RelativeLayout.class);
    clearSetLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cache label needs no listener. loadData and the clear-cache branch write the cache size
    // into it.
    target.cacheTxt = Utils.findRequiredViewAsType(source, R.id.cache_txt_id, "field 'cacheTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommonSettingActivity target = this.target;
    // Calling unbind a second time fails here, because the target was set to null on the first
    // call.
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
    target.clickBillTopSelect7 = null;
    target.imageSetLay = null;
    target.clickBillTopSelect8 = null;
    target.messageReceiveSetLay = null;
    target.clickBillTopSelect9 = null;
    target.clearSetLay = null;
    target.cacheTxt = null;

    // All three listeners are removed, so the anonymous handlers stop holding a reference to the
    // activity.
    imageSetLayView.setOnClickListener(null);
    imageSetLayView = null;
    messageReceiveSetLayView.setOnClickListener(null);
    messageReceiveSetLayView = null;
    clearSetLayView.setOnClickListener(null);
    clearSetLayView = null;
  }
}
