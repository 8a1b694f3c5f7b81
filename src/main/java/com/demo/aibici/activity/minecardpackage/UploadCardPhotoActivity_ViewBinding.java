/*
 * Looks up ten views of the card photo upload screen and stores them in the activity's fields,
 * then clears them in unbind. The fields include two RelativeLayout containers, an ImageView and
 * status TextView for each, a RecyclerView, and two TextViews whose ids mark them as buttons.
 * Create one instance after the content view is set, and call unbind once when the views are no
 * longer needed.
 */
package com.demo.aibici.activity.minecardpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class UploadCardPhotoActivity_ViewBinding implements Unbinder {
  private UploadCardPhotoActivity target;

  @UiThread
  public UploadCardPhotoActivity_ViewBinding(UploadCardPhotoActivity target) {
    // Searches the whole window from its decor view, so this must run after setContentView or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCardPhotoActivity_ViewBinding(UploadCardPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type. A layout that lacks any of these ten views therefore fails at bind time rather
    // than leaving a null field to crash later.
    target.mRlNoUpload = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_rl_no_upload, "field 'mRlNoUpload'", RelativeLayout.class);
    target.mIvNoUploadDefaultBg = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_iv_no_upload_default, "field 'mIvNoUploadDefaultBg'", ImageView.class);
    target.mTvNoUploadDesc = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_tv_no_upload_desc, "field 'mTvNoUploadDesc'", TextView.class);
    target.mRlHasUpload = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_rl_has_upload, "field 'mRlHasUpload'", RelativeLayout.class);
    target.mTvHasUploadState = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_tv_has_upload_state, "field 'mTvHasUploadState'", TextView.class);
    target.mIvHasedUpload = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_iv_hased_upload, "field 'mIvHasedUpload'", ImageView.class);
    target.mTvHasUploadChange = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_tv_has_upload_change, "field 'mTvHasUploadChange'", TextView.class);
    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_recyclerview, "field 'mRecyView'", RecyclerView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_tv_btn_next, "field 'mTvNext'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.activity_upload_card_package_tv_btn_ok, "field 'mTvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCardPhotoActivity target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so the next call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind, and the activity must
    // not touch these fields afterwards.
    target.mRlNoUpload = null;
    target.mIvNoUploadDefaultBg = null;
    target.mTvNoUploadDesc = null;
    target.mRlHasUpload = null;
    target.mTvHasUploadState = null;
    target.mIvHasedUpload = null;
    target.mTvHasUploadChange = null;
    target.mRecyView = null;
    target.mTvNext = null;
    target.mTvOk = null;
  }
}
