/*
 * Connects the seven annotated view fields of MyPopInputPayPwd to views found by id in the
 * inflated pay-password layout, and sets them to null on unbind.
 */
package com.demo.aibici.myview.mypop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.myview.mypaypwdview.CodeView;
import com.demo.aibici.myview.mypaypwdview.KeyboardView;

public class MyPopInputPayPwd_ViewBinding implements Unbinder {
  private MyPopInputPayPwd target;

  @UiThread
  public MyPopInputPayPwd_ViewBinding(MyPopInputPayPwd target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another class. A layout
    // that lacks any of these seven ids therefore fails at bind time rather than on first use, and
    // the quoted text names the field in that error.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.pop_input_pay_pwd_iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.pop_input_pay_pwd_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPwdCheckError = Utils.findRequiredViewAsType(source, R.id.pop_input_pay_pwd_tv_pwd_error_hint, "field 'mTvPwdCheckError'", TextView.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.pop_input_pay_pwd_cv_pwdet, "field 'mCodeView'", CodeView.class);
    target.mTvFindPayPwd = Utils.findRequiredViewAsType(source, R.id.pop_input_pay_pwd_tv_find_pwd, "field 'mTvFindPayPwd'", TextView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.pop_input_pay_pwd_keyboardview, "field 'mKeyboardView'", KeyboardView.class);
    target.mRlProgressBar = Utils.findRequiredViewAsType(source, R.id.pop_input_pay_pwd_rl_progressbar, "field 'mRlProgressBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated unbind throws
    // IllegalStateException.
    MyPopInputPayPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the popup's references to the inflated views.
    target.mIvClose = null;
    target.mTvTitle = null;
    target.mTvPwdCheckError = null;
    target.mCodeView = null;
    target.mTvFindPayPwd = null;
    target.mKeyboardView = null;
    target.mRlProgressBar = null;
  }
}
