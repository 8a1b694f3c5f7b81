/*
 * Binds and clears FeedbackNewActivity's two view fields. A constructor looks up each required id
 * under the source view, which defaults to the window's decor view, and unbind nulls both fields
 * and throws if called again after the target is cleared.
 */
package com.demo.aibici.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class FeedbackNewActivity_ViewBinding implements Unbinder {
  private FeedbackNewActivity target;

  @UiThread
  public FeedbackNewActivity_ViewBinding(FeedbackNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackNewActivity_ViewBinding(FeedbackNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in its message.
    target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.activity_feedback_new_edt_input, "field 'mFeedbackEt'", EditText.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.activity_feedback_new_tv_btn, "field 'mTvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackEt = null;
    target.mTvBtn = null;
  }
}
