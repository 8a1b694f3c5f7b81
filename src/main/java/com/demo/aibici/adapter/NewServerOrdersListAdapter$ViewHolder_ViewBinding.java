/*
 * Connects a NewServerOrdersListAdapter.ViewHolder to the views of one inflated order row and
 * later releases them. The constructor looks up each view by id inside the given source view and
 * assigns it straight into the holder's package-visible fields, and unbind clears those same
 * fields. The two calls pair up as one construction followed by at most one unbind, since a second
 * unbind throws.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewServerOrdersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. The constructor sets it and unbind nulls it, so it also records
   * whether the bindings are still live.
   */
  private NewServerOrdersListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. The holder passes its own item view as source, and every id below
   * must exist under it.
   */
  @UiThread
  public NewServerOrdersListAdapter$ViewHolder_ViewBinding(NewServerOrdersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType finds the id under source and casts the view to the
    // given class. A missing view or a view of the wrong type makes it throw, and the quoted field
    // text names the field in that error.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_rl, "field 'mRl'", RelativeLayout.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_orderid, "field 'mTvOrderCode'", TextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_orderstate, "field 'mTvOrderState'", TextView.class);
    target.mIvProductIcon = Utils.findRequiredViewAsType(source, R.id.include_server_orders_list_item_iv_product_icon, "field 'mIvProductIcon'", ImageView.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.include_server_orders_list_item_tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvProductDesc = Utils.findRequiredViewAsType(source, R.id.include_server_orders_list_item_tv_product_from, "field 'mTvProductDesc'", TextView.class);
    target.mTvProductPriceDesc = Utils.findRequiredViewAsType(source, R.id.include_server_orders_new_list_item_tv_product_price_text, "field 'mTvProductPriceDesc'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.include_server_orders_new_list_item_tv_product_price_num, "field 'mTvProductPrice'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mLlGetIntegral = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_ll_get_integral, "field 'mLlGetIntegral'", LinearLayout.class);
    target.mTvGetIntegral = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_get_integral, "field 'mTvGetIntegral'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_delete, "field 'mBtnDelete'", Button.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_check, "field 'mBtnCheck'", Button.class);
    target.mBtnNowEvaluate = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_nowevaluate, "field 'mBtnNowEvaluate'", Button.class);
    target.mBtnCancelRefund = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_cancelrefund, "field 'mBtnCancelRefund'", Button.class);
    target.mBtnSelectScheme = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_selectscheme, "field 'mBtnSelectScheme'", Button.class);
    target.mBtnNowToPay = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_nowtopay, "field 'mBtnNowToPay'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_cancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewServerOrdersListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent, while the local copy is still used
    // below.
    this.target = null;

    // Once these references are dropped, the holder no longer keeps the row's views reachable
    // through its fields.
    target.mRl = null;
    target.mTvOrderCode = null;
    target.mTvOrderState = null;
    target.mIvProductIcon = null;
    target.mTvProductTitle = null;
    target.mTvProductDesc = null;
    target.mTvProductPriceDesc = null;
    target.mTvProductPrice = null;
    target.mTvCancel = null;
    target.mLlGetIntegral = null;
    target.mTvGetIntegral = null;
    target.mBtnDelete = null;
    target.mBtnCheck = null;
    target.mBtnNowEvaluate = null;
    target.mBtnCancelRefund = null;
    target.mBtnSelectScheme = null;
    target.mBtnNowToPay = null;
    target.mBtnCancel = null;
  }
}
