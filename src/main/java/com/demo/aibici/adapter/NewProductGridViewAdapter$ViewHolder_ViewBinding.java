/*
 * Connects the eleven view fields of NewProductGridViewAdapter.ViewHolder to the views of a
 * product grid cell, and clears them again. The constructor looks up each id under source and
 * stores the holder. unbind nulls the same eleven fields, and a second call throws because the
 * stored holder is already gone. The holder's fields are package-visible, which is what lets this
 * class in the same package assign them.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewProductGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This field is set by the constructor and becomes null after unbind.
   */
  private NewProductGridViewAdapter.ViewHolder target;

  @UiThread
  public NewProductGridViewAdapter$ViewHolder_ViewBinding(NewProductGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing under source or the
    // view's type differs from the class passed in.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.include_new_product_grid_item_rl, "field 'mRl'", RelativeLayout.class);
    // This uses plain findRequiredView with no type check, because the field is declared as a
    // View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_pic, "field 'mProductIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvActivityOne = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_one, "field 'mTvActivityOne'", TextView.class);
    target.getmTvActivityTwo = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_two, "field 'getmTvActivityTwo'", TextView.class);
    target.mLlActivity = Utils.findRequiredViewAsType(source, R.id.include_new_product_grid_item_ll_activity, "field 'mLlActivity'", LinearLayout.class);
    target.getmTvActivityThree = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_three, "field 'getmTvActivityThree'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_price, "field 'mProductPrice'", TextView.class);
    target.mTvNeedIntegral = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_need_integral, "field 'mTvNeedIntegral'", TextView.class);
    target.mProductOldPrice = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_old_price, "field 'mProductOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductGridViewAdapter.ViewHolder target = this.target;
    // A null value here means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled.
    this.target = null;

    target.mRl = null;
    target.mViewLine = null;
    target.mProductIcon = null;
    target.mTvTitle = null;
    target.mTvActivityOne = null;
    target.getmTvActivityTwo = null;
    target.mLlActivity = null;
    target.getmTvActivityThree = null;
    target.mProductPrice = null;
    target.mTvNeedIntegral = null;
    target.mProductOldPrice = null;
  }
}
