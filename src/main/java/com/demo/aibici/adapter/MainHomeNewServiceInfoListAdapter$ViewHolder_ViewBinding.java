/*
 * Binds the four views of a second-level service row to the holder's fields, and clears them again
 * on unbind. The constructor finds each view by id inside the source view and stores it in the
 * target holder. unbind works only once: it drops the stored target first, so a second call finds
 * null and throws IllegalStateException.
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

public class MainHomeNewServiceInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeNewServiceInfoListAdapter.ViewHolder target;

  @UiThread
  public MainHomeNewServiceInfoListAdapter$ViewHolder_ViewBinding(MainHomeNewServiceInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;
    
    // Each lookup is required, so a layout without that id fails here, and the quoted field name
    // appears in the error message.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvSecondLevelTitle = Utils.findRequiredViewAsType(source, R.id.main_home_new_tv_second_level_service_title, "field 'mTvSecondLevelTitle'", TextView.class);
    target.mRecyclerViewThreeLevelService = Utils.findRequiredViewAsType(source, R.id.main_home_new_recyclerview_three_level_service_info, "field 'mRecyclerViewThreeLevelService'", RecyclerView.class);
    target.mFootView = Utils.findRequiredView(source, R.id.main_home_new_recyclerview_three_level_foot_view, "field 'mFootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeNewServiceInfoListAdapter.ViewHolder target = this.target;
    // Nulls the target before clearing the fields, so the binding cannot be reused after
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mViewLine = null;
    target.mTvSecondLevelTitle = null;
    target.mRecyclerViewThreeLevelService = null;
    target.mFootView = null;
  }
}
