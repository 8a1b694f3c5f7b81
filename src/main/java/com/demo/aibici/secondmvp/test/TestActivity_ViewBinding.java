/*
 * Looks up the txt_id view in the activity's decor view, casts it to Button and stores it in
 * TestActivity.txtId; unbind clears that field and rejects a second call.
 */
package com.demo.aibici.secondmvp.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Throws with the field name in its message if the view is missing or is not a Button, so
    // txtId is never left null by a successful bind.
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtId = null;
  }
}
