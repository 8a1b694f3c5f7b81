/*
 * Resolves every widget field of a NewProductOrderListAdapter.ViewHolder from an inflated order
 * row and clears them on unbind. The holder's constructor triggers it through ButterKnife.bind.
 * The constructor here looks up each id in source, and unbind may be called at most once.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.myview.mylistview.NoScrollListView;

public class NewProductOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to reject a repeated call.
   */
  private NewProductOrderListAdapter.ViewHolder holder;

  @UiThread
  public NewProductOrderListAdapter$ViewHolder_ViewBinding(
      NewProductOrderListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Every lookup is required: a missing id or a view of the wrong class throws
    // IllegalStateException naming the field. The row layout must therefore contain all sixteen
    // ids.
    holder.mRl = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_rl_all, "field 'mRl'", RelativeLayout.class);
    holder.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_tv_orderid, "field 'mTvOrderCode'", TextView.class);
    holder.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_tv_orderstate, "field 'mTvOrderState'", TextView.class);
    // The nested product list is cast to NoScrollListView, so the layout must declare that class
    // for this id, not a plain ListView.
    holder.mLvProduct = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_listview, "field 'mLvProduct'", NoScrollListView.class);
    holder.mTvProductTCounts = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_tv_count, "field 'mTvProductTCounts'", TextView.class);
    holder.mTvProductTPrice = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_tv_price, "field 'mTvProductTPrice'", TextView.class);
    holder.mTvProductTIntegral = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_tv_integral, "field 'mTvProductTIntegral'", TextView.class);
    holder.mRlBtn = Utils.findRequiredViewAsType(source, R.id.include_new_product_order_list_item_rl_btn, "field 'mRlBtn'", RelativeLayout.class);
    holder.mLlBtn = Utils.findRequiredViewAsType(source, R.id.include_new_product_order_list_item_ll_btn, "field 'mLlBtn'", LinearLayout.class);
    holder.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_btn_cancle, "field 'mBtnCancel'", Button.class);
    holder.mBtnPay = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_btn_topay, "field 'mBtnPay'", Button.class);
    holder.mBtnSuerGet = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_btn_sureget, "field 'mBtnSuerGet'", Button.class);
    holder.mBtnEvaluate = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_btn_evaluate, "field 'mBtnEvaluate'", Button.class);
    holder.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_btn_delete, "field 'mBtnDelete'", Button.class);
    holder.mBtnCancelRefund = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_btn_cancel_refund, "field 'mBtnCancelRefund'", Button.class);
    // mTvCancel is a TextView, unlike the cancel Button above; the adapter routes both to the same
    // cancel listener.
    holder.mTvCancel = Utils.findRequiredViewAsType(source, R.id.product_order_list_item_tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductOrderListAdapter.ViewHolder holder = this.holder;
    // holder is copied and the field nulled before the widgets are cleared, so a second unbind
    // throws instead of running again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling all sixteen fields leaves the holder without references to the row's views.
    holder.mRl = null;
    holder.mTvOrderCode = null;
    holder.mTvOrderState = null;
    holder.mLvProduct = null;
    holder.mTvProductTCounts = null;
    holder.mTvProductTPrice = null;
    holder.mTvProductTIntegral = null;
    holder.mRlBtn = null;
    holder.mLlBtn = null;
    holder.mBtnCancel = null;
    holder.mBtnPay = null;
    holder.mBtnSuerGet = null;
    holder.mBtnEvaluate = null;
    holder.mBtnDelete = null;
    holder.mBtnCancelRefund = null;
    holder.mTvCancel = null;
  }
}
