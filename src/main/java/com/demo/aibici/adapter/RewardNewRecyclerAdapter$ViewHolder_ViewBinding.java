/*
 * Binds the container, amount text and icon of a reward row to the holder's fields, and clears
 * them again in unbind. Each lookup throws if its id is not found or the view has the wrong type.
 * unbind throws on a second call because the holder reference is cleared before the fields.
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

public class RewardNewRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardNewRecyclerAdapter.ViewHolder target;

  @UiThread
  public RewardNewRecyclerAdapter$ViewHolder_ViewBinding(RewardNewRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.include_reward_new_list_item_rl, "field 'mRl'", RelativeLayout.class);
    target.mTvRewardMoney = Utils.findRequiredViewAsType(source, R.id.include_reward_new_list_item_tv_reward_money, "field 'mTvRewardMoney'", TextView.class);
    target.mIvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.include_reward_new_list_item_iv_reward_money_icon, "field 'mIvMoneyIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardNewRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes the next call hit the check above.
    this.target = null;

    target.mRl = null;
    target.mTvRewardMoney = null;
    target.mIvMoneyIcon = null;
  }
}
