/*
 * ButterKnife binding for TestMyChatActivity. The constructor finds R.id.login under the source
 * view, stores it in the activity's login field and routes clicks to onViewClicked through a
 * debouncing listener. unbind clears the field and the listener, and can run only once.
 */
package com.demo.aibici.neweasemob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class TestMyChatActivity_ViewBinding implements Unbinder {
  private TestMyChatActivity target;

  private View loginClickView;

  @UiThread
  public TestMyChatActivity_ViewBinding(TestMyChatActivity target) {
    // Uses the window's decor view as the root for view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestMyChatActivity_ViewBinding(final TestMyChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description string appears in the error message.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginClickView = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestMyChatActivity target = this.target;
    // target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
