/*
 * Fills each widget field of a NewProductListViewAdapter.ViewHolder from an inflated product row,
 * and clears those fields again on unbind. ButterKnife.bind, called from the holder's constructor,
 * finds this class by its name and runs the constructor, which resolves every field by view id.
 * unbind reverses that and may run only once per instance.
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

public class NewProductListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private NewProductListViewAdapter.ViewHolder holder;

  @UiThread
  public NewProductListViewAdapter$ViewHolder_ViewBinding(
      NewProductListViewAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class, and it quotes the field description in the message. A layout
    // that lacks any of these ids therefore fails when the holder is created, not on first use.
    holder.mRl = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_rl, "field 'mRl'", RelativeLayout.class);
    // mViewLine is a plain View, so no type check is needed and findRequiredView fails only on a
    // missing id.
    holder.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    holder.mIvProductIcon = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_iv_icon, "field 'mIvProductIcon'", ImageView.class);
    holder.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_title, "field 'mTvProductTitle'", TextView.class);
    holder.mTvProductDesc = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_desc, "field 'mTvProductDesc'", TextView.class);
    holder.mRlActivity = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_rl_activity_label, "field 'mRlActivity'", RelativeLayout.class);
    holder.mTvActivityOne = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_one, "field 'mTvActivityOne'", TextView.class);
    holder.mTvActivityTow = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_two, "field 'mTvActivityTow'", TextView.class);
    holder.mTvActivityThree = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_activity_three, "field 'mTvActivityThree'", TextView.class);
    holder.mTvPrice = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_price, "field 'mTvPrice'", TextView.class);
    holder.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_old_price, "field 'mTvOldPrice'", TextView.class);
    holder.mTvNeedIntegral = Utils.findRequiredViewAsType(source, R.id.include_new_product_list_item_tv_product_need_integral, "field 'mTvNeedIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference and clears the field before nulling the views, so a second unbind sees
    // null and throws instead of doing nothing.
    NewProductListViewAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping the view references lets the holder outlive its row without keeping the views
    // reachable.
    holder.mRl = null;
    holder.mViewLine = null;
    holder.mIvProductIcon = null;
    holder.mTvProductTitle = null;
    holder.mTvProductDesc = null;
    holder.mRlActivity = null;
    holder.mTvActivityOne = null;
    holder.mTvActivityTow = null;
    holder.mTvActivityThree = null;
    holder.mTvPrice = null;
    holder.mTvOldPrice = null;
    holder.mTvNeedIntegral = null;
  }
}
