/*
 * Binds the splash activity's ImageView by view id into its field and releases it again on unbind.
 * The one-argument constructor searches the window's decor view. unbind drops the reference to the
 * activity and clears the field, and a second unbind throws.
 */
package com.demo.aibici.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewWelcomeActivity_ViewBinding implements Unbinder {
  private NewWelcomeActivity target;

  @UiThread
  public NewWelcomeActivity_ViewBinding(NewWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWelcomeActivity_ViewBinding(NewWelcomeActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not an ImageView.
    target.newWelcomeImagId = Utils.findRequiredViewAsType(source, R.id.new_welcome_imag_id, "field 'newWelcomeImagId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWelcomeActivity target = this.target;
    // Clearing target first makes any later unbind fail here rather than touch the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newWelcomeImagId = null;
  }
}
