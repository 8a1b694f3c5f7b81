/*
 * Assigns the four @BindView fields of MyBuilderPromptX from the inflated layout and nulls them on
 * unbind. ButterKnife.bind in createView reaches this class by its name. Each lookup throws when
 * its id is missing or the view has another type, so the layout must contain all four.
 */
package com.demo.aibici.myview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MyBuilderPromptX_ViewBinding implements Unbinder {
  private MyBuilderPromptX target;

  @UiThread
  public MyBuilderPromptX_ViewBinding(MyBuilderPromptX target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.dialog_iv_image, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.dialog_tv_btn, "field 'mTvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuilderPromptX target = this.target;
    // unbind may run only once per binding. target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvBtn = null;
  }
}
