/*
 * Binds and releases GuideNamedAdapter.ViewHolder's icon view. The constructor finds
 * R.id.include_guide_named_item_iv in the item view and stores it as an ImageView in mIVNamedIcon,
 * and unbind clears that field and the target reference. A second unbind call throws
 * IllegalStateException because the target is already null.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class GuideNamedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideNamedAdapter.ViewHolder target;

  @UiThread
  public GuideNamedAdapter$ViewHolder_ViewBinding(GuideNamedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIVNamedIcon = Utils.findRequiredViewAsType(source, R.id.include_guide_named_item_iv, "field 'mIVNamedIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideNamedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVNamedIcon = null;
  }
}
