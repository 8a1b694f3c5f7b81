/*
 * Connects the six view fields of NewOrderProductListAdapter.ViewHolder to the views of a
 * confirm-order item layout, and clears them again. The constructor looks up each id under source
 * and stores the holder. unbind nulls the same six fields, and a second unbind throws because the
 * holder reference is already gone.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewOrderProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This field is null once unbind has run.
   */
  private NewOrderProductListAdapter.ViewHolder target;

  @UiThread
  public NewOrderProductListAdapter$ViewHolder_ViewBinding(NewOrderProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming this field, if the id is missing under source or the view is not
    // an ImageView; the lines that follow behave the same way.
    target.mIvProcudtPic = Utils.findRequiredViewAsType(source, R.id.sureorder_list_item_pic, "field 'mIvProcudtPic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.sureorder_list_item_title, "field 'mTvTitle'", TextView.class);
    target.mTvProductCounts = Utils.findRequiredViewAsType(source, R.id.sureorder_list_item_tv_numb, "field 'mTvProductCounts'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.sureorder_list_item_price, "field 'mTvPrice'", TextView.class);
    target.mTvNeedIntegral = Utils.findRequiredViewAsType(source, R.id.sureorder_list_item_tv_need_integral, "field 'mTvNeedIntegral'", TextView.class);
    target.mTvRefund = Utils.findRequiredViewAsType(source, R.id.sureorder_list_item_btn_refund, "field 'mTvRefund'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderProductListAdapter.ViewHolder target = this.target;
    // This check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProcudtPic = null;
    target.mTvTitle = null;
    target.mTvProductCounts = null;
    target.mTvPrice = null;
    target.mTvNeedIntegral = null;
    target.mTvRefund = null;
  }
}
