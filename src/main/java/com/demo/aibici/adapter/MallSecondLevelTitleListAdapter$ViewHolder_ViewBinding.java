/*
 * Binds the three views of a horizontal title item to the holder: the clickable RelativeLayout,
 * the title text and the underline view. unbind nulls them once, and throws on a second call.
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

public class MallSecondLevelTitleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallSecondLevelTitleListAdapter.ViewHolder target;

  @UiThread
  public MallSecondLevelTitleListAdapter$ViewHolder_ViewBinding(MallSecondLevelTitleListAdapter.ViewHolder target,
      View source) {
    this.target = target;
    
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_rl_title, "field 'mRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'mTvTitle'", TextView.class);
    // The underline is looked up as a plain View with no cast, while the other two are also
    // checked against their types.
    target.mViewLine = Utils.findRequiredView(source, R.id.item_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSecondLevelTitleListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mRl = null;
    target.mTvTitle = null;
    target.mViewLine = null;
  }
}
