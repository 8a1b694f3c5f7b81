/*
 * Binds each view field of NewBuyVipCardUseCouponActivity to its view, found by id in a given
 * root, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, so it works only once the content view is set. Each lookup requires the
 * view to exist and match the field's type; otherwise binding fails at construction. unbind nulls
 * every bound field and may be called only once.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewBuyVipCardUseCouponActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; null after unbind, which is how a second unbind is
   * detected.
   */
  private NewBuyVipCardUseCouponActivity target;

  @UiThread
  public NewBuyVipCardUseCouponActivity_ViewBinding(NewBuyVipCardUseCouponActivity target) {
    // Uses the whole window as the search root, so ids inside included layouts such as the title
    // bar are found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBuyVipCardUseCouponActivity_ViewBinding(NewBuyVipCardUseCouponActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or has the
    // wrong type.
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
    target.couponDataRecyclId = Utils.findRequiredViewAsType(source, R.id.coupon_data_recycl_id, "field 'couponDataRecyclId'", RecyclerView.class);
    target.noCouponDataImage = Utils.findRequiredViewAsType(source, R.id.no_coupon_data_image, "field 'noCouponDataImage'", ImageView.class);
    target.noCouponDataLay = Utils.findRequiredViewAsType(source, R.id.no_coupon_data_lay, "field 'noCouponDataLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuyVipCardUseCouponActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    // Nulls each of the fourteen bound fields, so the activity no longer holds views once unbound.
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
    target.couponDataRecyclId = null;
    target.noCouponDataImage = null;
    target.noCouponDataLay = null;
  }
}
