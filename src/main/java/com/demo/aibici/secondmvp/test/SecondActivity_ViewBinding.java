/*
 * Connects a SecondActivity to its layout: it finds the send button, stores it in the activity
 * field and wires its clicks to onViewClicked, then undoes both in unbind. The view must already
 * exist when it is built, and unbind may run only once.
 */
package com.demo.aibici.secondmvp.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class SecondActivity_ViewBinding implements Unbinder {
  private SecondActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131297458;

  @UiThread
  public SecondActivity_ViewBinding(SecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondActivity_ViewBinding(final SecondActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sendsms_id, "field 'btnSendsmsId' and method 'onViewClicked'");
    target.btnSendsmsId = Utils.castView(view, R.id.btn_sendsms_id, "field 'btnSendsmsId'", Button.class);
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSendsmsId = null;

    view2131297458.setOnClickListener(null);
    view2131297458 = null;
  }
}
