/*
 * ButterKnife binding for `NewHousekeeperActivity`. The constructor looks up the three annotated
 * views by id, in the window's decor view or a given root, and assigns them;
 * `findRequiredViewAsType` throws if a view is missing or of the wrong type. `unbind` clears them
 * again.
 */
package com.demo.aibici.activity.housekeeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewHousekeeperActivity_ViewBinding implements Unbinder {
  private NewHousekeeperActivity target;

  @UiThread
  public NewHousekeeperActivity_ViewBinding(NewHousekeeperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHousekeeperActivity_ViewBinding(NewHousekeeperActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_new_housekeeper_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvNowReward = Utils.findRequiredViewAsType(source, R.id.activity_reward_new_tv_now_reward, "field 'mTvNowReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHousekeeperActivity target = this.target;
    // A second `unbind` throws, because the first one clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIv = null;
    target.mTvNowReward = null;
  }
}
