/*
 * Looks up five views of the goods detail screen from a root view, casts each one to its field's
 * type and stores it in the activity. unbind drops the activity reference and then nulls the same
 * five fields.
 */
package com.demo.aibici.activity.goodsdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

/**
 * Binds the views of GoodsDetailsActivity by id. unbind() clears them again and may be called only once.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // is used in that error. Lookups run in order, so a failure leaves the later fields unset.
    target.mSwipeRl = Utils.findRequiredViewAsType(source, R.id.activity_goods_details_srl, "field 'mSwipeRl'", SwipeRefreshLayout.class);
    target.mTvShareProduct = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_tv_product_share, "field 'mTvShareProduct'", TextView.class);
    target.mTvActivityOne = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_one, "field 'mTvActivityOne'", TextView.class);
    target.mTvActivityTow = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_two, "field 'mTvActivityTow'", TextView.class);
    target.mTvActivityThree = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_three, "field 'mTvActivityThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind fails at the check
    // above.
    this.target = null;

    target.mSwipeRl = null;
    target.mTvShareProduct = null;
    target.mTvActivityOne = null;
    target.mTvActivityTow = null;
    target.mTvActivityThree = null;
  }
}
