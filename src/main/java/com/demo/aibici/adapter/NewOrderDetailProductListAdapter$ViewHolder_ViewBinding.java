/*
 * Connects each view field of NewOrderDetailProductListAdapter.ViewHolder to its view inside an
 * order detail item layout, and later clears those fields. The constructor looks up seven ids
 * under the given source view and keeps a reference to the holder. unbind nulls the same seven
 * fields and drops the holder reference, so only the first unbind succeeds.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewOrderDetailProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private NewOrderDetailProductListAdapter.ViewHolder target;

  @UiThread
  public NewOrderDetailProductListAdapter$ViewHolder_ViewBinding(
      NewOrderDetailProductListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is missing under source
    // or the view found has a different type.
    target.mIvProcudtPic = Utils.findRequiredViewAsType(source, R.id.incoude_order_product_list_item_iv_pic, "field 'mIvProcudtPic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.incoude_order_product_list_item_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProductCounts = Utils.findRequiredViewAsType(source, R.id.incoude_order_product_list_item_numb, "field 'mTvProductCounts'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.incoude_order_product_list_item_tv_price, "field 'mTvPrice'", TextView.class);
    target.mLlNeedIntegral = Utils.findRequiredViewAsType(source, R.id.incoude_order_product_list_item_ll_need_integral, "field 'mLlNeedIntegral'", LinearLayout.class);
    target.mTvNeedIntegral = Utils.findRequiredViewAsType(source, R.id.incoude_order_product_list_item_tv_need_integral, "field 'mTvNeedIntegral'", TextView.class);
    target.mTvRefund = Utils.findRequiredViewAsType(source, R.id.incoude_order_product_list_item_btn_refund, "field 'mTvRefund'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderDetailProductListAdapter.ViewHolder target = this.target;
    // A second unbind finds null here and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer reaches the
    // holder even though it was cleared through a local copy.
    this.target = null;

    target.mIvProcudtPic = null;
    target.mTvTitle = null;
    target.mTvProductCounts = null;
    target.mTvPrice = null;
    target.mLlNeedIntegral = null;
    target.mTvNeedIntegral = null;
    target.mTvRefund = null;
  }
}
