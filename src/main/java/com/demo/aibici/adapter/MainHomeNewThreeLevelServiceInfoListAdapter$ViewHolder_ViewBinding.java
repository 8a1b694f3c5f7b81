/*
 * Binds the five views of a third-level service item to the holder's fields: the clickable root
 * layout, the cover and like images, and the title and tag texts. The constructor looks each one
 * up by id in the source view. unbind clears them and refuses a second call, because the stored
 * target is already null.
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

public class MainHomeNewThreeLevelServiceInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder target;

  @UiThread
  public MainHomeNewThreeLevelServiceInfoListAdapter$ViewHolder_ViewBinding(MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;
    
    // findRequiredViewAsType also casts the found view to the given class, and fails with the
    // quoted field name if the id is absent or the view has another type.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.three_level_service_info_item_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.three_level_service_info_item_iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.three_level_service_info_item_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLiked = Utils.findRequiredViewAsType(source, R.id.three_level_service_info_item_iv_liked, "field 'mIvLiked'", ImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.three_level_service_info_item_tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeNewThreeLevelServiceInfoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mRl = null;
    target.mIvCover = null;
    target.mTvTitle = null;
    target.mIvLiked = null;
    target.mTvTag = null;
  }
}
