/*
 * Connects AllClassLeftListAdapter.ViewHolder to its layout: the constructor finds each required
 * view by id and stores it in the holder's public fields, and unbind clears those fields again.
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

public class AllClassLeftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllClassLeftListAdapter.ViewHolder target;

  @UiThread
  public AllClassLeftListAdapter$ViewHolder_ViewBinding(AllClassLeftListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the quoted field name is used in that error.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.tow_level_class_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.tow_level_class_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tow_level_class_tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewLineEndwise = Utils.findRequiredView(source, R.id.view_line_endwise, "field 'mViewLineEndwise'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassLeftListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mViewLineEndwise = null;
  }
}
