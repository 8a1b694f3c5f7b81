/*
 * Binds the coupon screen's views to its fields and later clears them. The constructor looks up
 * each view by id under the source view and stores it in the matching field of the activity;
 * unbind drops the target and sets every bound field back to null. Binding has to happen before
 * the activity uses these fields, and unbind can run only once per binding object.
 */
package com.demo.aibici.activity.payfororder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class NewMyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and so marks the binding as used.
   */
  private NewMyCouponActivity target;

  /**
   * For an activity, the window's decor view is the root under which all views are looked up.
   */
  @UiThread
  public NewMyCouponActivity_ViewBinding(NewMyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyCouponActivity_ViewBinding(NewMyCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the source or the view has another type; the
    // quoted field name appears in that error.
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
    target.couponswipe = Utils.findRequiredViewAsType(source, R.id.coupon_swpie_id, "field 'couponswipe'", SwipeRefreshLayout.class);
    target.nocouponDatalay = Utils.findRequiredViewAsType(source, R.id.no_coupon_data_lay, "field 'nocouponDatalay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyCouponActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen bound fields are nulled so the activity keeps no references to its views after
    // unbinding.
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
    target.couponswipe = null;
    target.nocouponDatalay = null;
  }
}
