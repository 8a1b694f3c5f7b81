/*
 * Connects MyPopGroupBuyingPassword's three annotated view fields to the views found in its
 * inflated layout, and clears them again on unbind.
 */
package com.demo.aibici.myview.mypop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MyPopGroupBuyingPassword_ViewBinding implements Unbinder {
  private MyPopGroupBuyingPassword target;

  @UiThread
  public MyPopGroupBuyingPassword_ViewBinding(MyPopGroupBuyingPassword target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used only in that error message.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.pop_group_buying_password_et_password, "field 'mEtPassword'", EditText.class);
    target.mTvBtnOk = Utils.findRequiredViewAsType(source, R.id.pop_group_buying_password_tv_btnok, "field 'mTvBtnOk'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.pop_group_buying_password_iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPopGroupBuyingPassword target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mTvBtnOk = null;
    target.mIvClose = null;
  }
}
