/*
 * Binds the nine row views of MyBillsChildAdapter.ViewHolder from an inflated row and clears them
 * again. The constructor looks up each view by id in the source view, checks it against the
 * expected widget type, and writes it into the holder's package-visible fields. unbind nulls those
 * same fields and can be called only once per binding.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MyBillsChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to tell whether the bindings
   * were already cleared.
   */
  private MyBillsChildAdapter.ViewHolder target;

  @UiThread
  public MyBillsChildAdapter$ViewHolder_ViewBinding(MyBillsChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or has another widget type,
    // and the quoted field text names the failing field in that error.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.bill_list_item_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.bill_list_item_iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.bill_list_item_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.bill_list_item_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.bill_list_item_tv_value, "field 'mTvValue'", TextView.class);
    target.paytypetxtid = Utils.findRequiredViewAsType(source, R.id.pay_type_txt_id, "field 'paytypetxtid'", TextView.class);
    target.myselfmoneytxtid = Utils.findRequiredViewAsType(source, R.id.myself_money_txt_id, "field 'myselfmoneytxtid'", TextView.class);
    target.givemoneytxtid = Utils.findRequiredViewAsType(source, R.id.give_money_txt_id, "field 'givemoneytxtid'", TextView.class);
    target.thridmoneytxtid = Utils.findRequiredViewAsType(source, R.id.thrid_money_txt_id, "field 'thridmoneytxtid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillsChildAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder no longer keeps the row's views reachable once they are released.
    target.mRl = null;
    target.mIvPic = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvValue = null;
    target.paytypetxtid = null;
    target.myselfmoneytxtid = null;
    target.givemoneytxtid = null;
    target.thridmoneytxtid = null;
  }
}
