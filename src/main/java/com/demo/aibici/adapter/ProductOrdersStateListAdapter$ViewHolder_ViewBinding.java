/*
 * Binds the title text and the underline view of a horizontal title item to the holder's fields,
 * and clears them in unbind. The constructor throws if an id is not found in the row. A second
 * unbind throws because the holder reference is already null.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class ProductOrdersStateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductOrdersStateListAdapter.ViewHolder target;

  @UiThread
  public ProductOrdersStateListAdapter$ViewHolder_ViewBinding(ProductOrdersStateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.item_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrdersStateListAdapter.ViewHolder target = this.target;
    // Clearing the reference before the fields marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewLine = null;
  }
}
