/*
 * Looks up the five payment-password screen views by id inside a source view, stores them in the
 * activity's fields, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the source, so the activity's layout must already be set. Each lookup
 * fails with an exception if its view is missing or has a different type.
 */
package com.demo.aibici.activity.userset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.myview.mypaypwdview.CodeView;
import com.demo.aibici.myview.mypaypwdview.KeyboardView;

public class UpdateUserPayPwdActivity_ViewBinding implements Unbinder {
  private UpdateUserPayPwdActivity target;

  @UiThread
  public UpdateUserPayPwdActivity_ViewBinding(UpdateUserPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserPayPwdActivity_ViewBinding(UpdateUserPayPwdActivity target, View source) {
    this.target = target;

    target.mTvPwdHint = Utils.findRequiredViewAsType(source, R.id.activity_update_user_pay_pwd_tv_pwd_hint, "field 'mTvPwdHint'", TextView.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.activity_update_user_pay_pwd_cv_pwdet, "field 'mCodeView'", CodeView.class);
    target.mTvBtnNext = Utils.findRequiredViewAsType(source, R.id.activity_update_user_pay_pwd_tv_btn_next, "field 'mTvBtnNext'", TextView.class);
    target.mTvFindPwd = Utils.findRequiredViewAsType(source, R.id.activity_update_user_pay_pwd_tv_find_pwd, "field 'mTvFindPwd'", TextView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.activity_update_user_pay_pwd_kb_input, "field 'mKeyboardView'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserPayPwdActivity target = this.target;
    // Clearing target before the fields makes any second unbind call throw here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references, so the activity no longer holds them after
    // unbinding.
    target.mTvPwdHint = null;
    target.mCodeView = null;
    target.mTvBtnNext = null;
    target.mTvFindPwd = null;
    target.mKeyboardView = null;
  }
}
