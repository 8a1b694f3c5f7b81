/*
 * Binds the seven annotated views of the order detail activity by id and casts each one to its
 * field type. It also clears them again on unbind. Binding runs once from the constructor; unbind
 * may run only once.
 */
package com.demo.aibici.activity.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class ProductOrderDetailActivity_ViewBinding implements Unbinder {
  private ProductOrderDetailActivity target;

  @UiThread
  public ProductOrderDetailActivity_ViewBinding(ProductOrderDetailActivity target) {
    // With no root given, the activity's window decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductOrderDetailActivity_ViewBinding(ProductOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time, naming the field, if the id is missing from the layout or
    // has the wrong view type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlPayedInfo = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_rl_payed_info, "field 'mRlPayedInfo'", RelativeLayout.class);
    target.mRlBtn = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_rl_funtion, "field 'mRlBtn'", RelativeLayout.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_ll_funtion, "field 'mLlBtn'", LinearLayout.class);
    target.mBtnCancelRefund = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_btn_cancel_refund, "field 'mBtnCancelRefund'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.allorder_list_item_btn_delete, "field 'mBtnDelete'", Button.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderDetailActivity target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRlPayedInfo = null;
    target.mRlBtn = null;
    target.mLlBtn = null;
    target.mBtnCancelRefund = null;
    target.mBtnDelete = null;
    target.mTvCancel = null;
  }
}
