/*
 * Connects AllClassRightListAdapter.ViewHolder to its layout: the constructor looks up the title,
 * the nested RecyclerView, the foot view and the line view by id and assigns them to the holder,
 * and unbind sets them back to null.
 */
package com.demo.aibici.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class AllClassRightListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllClassRightListAdapter.ViewHolder target;

  @UiThread
  public AllClassRightListAdapter$ViewHolder_ViewBinding(AllClassRightListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent; the typed lookups also throw when the view is of
    // another class.
    target.mTvTowLevelTitle = Utils.findRequiredViewAsType(source, R.id.three_level_class_tv_tow_level_title, "field 'mTvTowLevelTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.three_level_class_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mFootView = Utils.findRequiredView(source, R.id.three_level_class_foot_view, "field 'mFootView'");
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassRightListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTowLevelTitle = null;
    target.mRecyclerview = null;
    target.mFootView = null;
    target.mViewLine = null;
  }
}
