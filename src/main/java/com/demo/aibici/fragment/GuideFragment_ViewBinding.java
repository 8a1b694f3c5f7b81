/*
 * Binds GuideFragment's five views from an inflated layout. The constructor looks up each id in
 * the source view, casts the view to the field's type and stores it in the fragment's public
 * field, and unbind clears those fields. ButterKnife's findRequiredViewAsType throws
 * IllegalStateException, naming the field, when an id is missing.
 */
package com.demo.aibici.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.fragment_guide_image_iv, "field 'mIvGuide'", ImageView.class);
    target.mNamedLl = Utils.findRequiredViewAsType(source, R.id.fragment_guide_named_ll, "field 'mNamedLl'", LinearLayout.class);
    target.mEtNamed = Utils.findRequiredViewAsType(source, R.id.fragment_guide_named_et_edit, "field 'mEtNamed'", EditText.class);
    target.mIvNamedSure = Utils.findRequiredViewAsType(source, R.id.fragment_guide_named_iv_sure, "field 'mIvNamedSure'", ImageView.class);
    target.mRecyclerViewNamed = Utils.findRequiredViewAsType(source, R.id.fragment_guide_named_recyclerview, "field 'mRecyclerViewNamed'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // unbind can run only once; after that target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGuide = null;
    target.mNamedLl = null;
    target.mEtNamed = null;
    target.mIvNamedSure = null;
    target.mRecyclerViewNamed = null;
  }
}
