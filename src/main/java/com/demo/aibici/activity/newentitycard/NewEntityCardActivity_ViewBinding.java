/*
 * Connects NewEntityCardActivity's fields and click handler to views in its layout, and releases
 * them again. The constructor finds the four views by id and assigns them to the activity's
 * fields. Clicks on the submit and clear buttons go through debouncing listeners to onViewClicked.
 * Lookups are required ones, so the message strings name the field or method that needed a missing
 * or wrongly typed view. unbind undoes all of this.
 */
package com.demo.aibici.activity.newentitycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewEntityCardActivity_ViewBinding implements Unbinder {
  private NewEntityCardActivity target;

  private View submitBtnView;
  private View clearBtnView;

  @UiThread
  public NewEntityCardActivity_ViewBinding(NewEntityCardActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEntityCardActivity_ViewBinding(final NewEntityCardActivity target, View view) {
    this.target = target;

    target.cardNumberEdit = Utils.findRequiredViewAsType(view, R.id.card_number, "field 'cardNumberEdit'", EditText.class);
    target.cardPasswordEdit = Utils.findRequiredViewAsType(view, R.id.card_password, "field 'cardPasswordEdit'", EditText.class);
    View submitView = Utils.findRequiredView(view, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(submitView, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    // The view is kept so unbind can remove its click listener later.
    submitBtnView = submitView;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View clearView = Utils.findRequiredView(view, R.id.clear_password_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(clearView, R.id.clear_password_btn, "field 'clearBtn'", TextView.class);
    clearBtnView = clearView;
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NewEntityCardActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners drops the references between the activity and
    // its views.
    target.cardNumberEdit = null;
    target.cardPasswordEdit = null;
    target.submitBtn = null;
    target.clearBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
