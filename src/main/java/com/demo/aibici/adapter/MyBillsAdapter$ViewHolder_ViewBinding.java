/*
 * Attaches the month label, the total label and the nested list of a bills row to a
 * MyBillsAdapter.ViewHolder, and detaches them in unbind. Each view is required by id and by type.
 * unbind clears its holder reference before nulling the fields, so a repeated call throws
 * IllegalStateException.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.myview.mylistview.NoScrollListView;

public class MyBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBillsAdapter.ViewHolder target;

  @UiThread
  public MyBillsAdapter$ViewHolder_ViewBinding(MyBillsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.include_my_bills_list_item_tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.include_my_bills_list_item_tv_total, "field 'mTvTotal'", TextView.class);
    // The nested list must be a NoScrollListView; a view of any other type under this id makes
    // binding throw.
    target.mNoScrList = Utils.findRequiredViewAsType(source, R.id.include_my_bills_list_item_chlid_list, "field 'mNoScrList'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
    target.mTvTotal = null;
    target.mNoScrList = null;
  }
}
