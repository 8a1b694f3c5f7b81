/*
 * Binds the eight views of a card-package group row onto a GroupViewHolder. Each lookup is
 * required, so a layout that lacks an id, or holds a view of the wrong class, fails while the
 * holder is being built. unbind nulls every reference it set and then refuses to run a second
 * time.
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

public class CardPackageExListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind. unbind uses that null to detect
   * repeated calls.
   */
  private CardPackageExListAdapter.GroupViewHolder target;

  @UiThread
  public CardPackageExListAdapter$GroupViewHolder_ViewBinding(
      CardPackageExListAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // The two divider lines are looked up as plain View with no type check, because the adapter
    // only switches their visibility. The other six are cast to the widget class their field
    // declares.
    target.mGroupTopLine = Utils.findRequiredView(source, R.id.include_card_package_group_list_item_top_viewline, "field 'mGroupTopLine'");
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.include_card_package_group_list_rl, "field 'mRlGroup'", RelativeLayout.class);
    target.mIvGroupCardIcon = Utils.findRequiredViewAsType(source, R.id.include_card_package_group_list_iv_card_icon, "field 'mIvGroupCardIcon'", ImageView.class);
    target.mTvGroupCardTitle = Utils.findRequiredViewAsType(source, R.id.include_card_package_group_list_tv_card_title, "field 'mTvGroupCardTitle'", TextView.class);
    target.mTvGroupDelete = Utils.findRequiredViewAsType(source, R.id.include_card_package_group_list_tv_delete_card, "field 'mTvGroupDelete'", TextView.class);
    target.mTvGroupCardDate = Utils.findRequiredViewAsType(source, R.id.include_card_package_group_list_tv_card_create_date, "field 'mTvGroupCardDate'", TextView.class);
    target.mIvGroupUpOrDown = Utils.findRequiredViewAsType(source, R.id.include_card_package_group_list_iv_up_or_down, "field 'mIvGroupUpOrDown'", ImageView.class);
    target.mGroupBottomLine = Utils.findRequiredView(source, R.id.include_card_package_group_list_item_bottom_viewline, "field 'mGroupBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageExListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw "Bindings already cleared." before it
    // touches the holder.
    this.target = null;

    target.mGroupTopLine = null;
    target.mRlGroup = null;
    target.mIvGroupCardIcon = null;
    target.mTvGroupCardTitle = null;
    target.mTvGroupDelete = null;
    target.mTvGroupCardDate = null;
    target.mIvGroupUpOrDown = null;
    target.mGroupBottomLine = null;
  }
}
