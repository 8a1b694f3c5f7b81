/*
 * Finds the four views of a card-package child row inside a source view and stores them on a
 * ChildViewHolder through ButterKnife's Utils. unbind later clears those references, and it can do
 * so once.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class CardPackageExListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind. Null means the bindings are already cleared, and
   * unbind checks for it to reject a second call.
   */
  private CardPackageExListAdapter.ChildViewHolder target;

  @UiThread
  public CardPackageExListAdapter$ChildViewHolder_ViewBinding(
      CardPackageExListAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the id is absent or the view has another type, and
    // names the quoted field in the message. Without this, the problem would only show up later as
    // a null field.
    target.mRlChild = Utils.findRequiredViewAsType(source, R.id.include_card_package_child_list_item_rl, "field 'mRlChild'", RelativeLayout.class);
    target.mTvChildCardTitle = Utils.findRequiredViewAsType(source, R.id.include_card_package_child_list_item_tv_card_title, "field 'mTvChildCardTitle'", TextView.class);
    target.mChildViewLine = Utils.findRequiredView(source, R.id.include_card_package_child_list_item_viewline, "field 'mChildViewLine'");
    target.mChildBottomViewLine = Utils.findRequiredView(source, R.id.include_card_package_child_list_item_bottom_viewline, "field 'mChildBottomViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageExListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a repeated unbind throws at once.
    this.target = null;

    target.mRlChild = null;
    target.mTvChildCardTitle = null;
    target.mChildViewLine = null;
    target.mChildBottomViewLine = null;
  }
}
