/*
 * Looks up the five register-screen views by id in a root view and assigns them to
 * UserRegisterActivity's annotated fields; unbind clears them again. A missing view or a view of
 * the wrong type fails at binding time.
 */
package com.demo.aibici.activity.userlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.activity_register_new_tv_hint, "field 'mTvHint'", TextView.class);
    target.mEdtInputPhone = Utils.findRequiredViewAsType(source, R.id.activity_register_input_phonenumb, "field 'mEdtInputPhone'", EditText.class);
    target.mEdtValidateCode = Utils.findRequiredViewAsType(source, R.id.activity_register_input_recommend, "field 'mEdtValidateCode'", EditText.class);
    target.mTvSendSmsCode = Utils.findRequiredViewAsType(source, R.id.activity_register_new_tv_send_sms_code, "field 'mTvSendSmsCode'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.activity_register_btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterActivity target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mEdtInputPhone = null;
    target.mEdtValidateCode = null;
    target.mTvSendSmsCode = null;
    target.mBtnNext = null;
  }
}
