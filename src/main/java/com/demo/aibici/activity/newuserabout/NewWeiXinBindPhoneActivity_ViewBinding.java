/*
 * Wires NewWeiXinBindPhoneActivity's layout views into its fields and makes the get-code, login
 * and agreement views call its onViewClicked, then reverses both on unbind. Each required lookup
 * fails at construction if the layout lacks the id or has the wrong view type, so the activity's
 * fields are never left null while bound.
 */
package com.demo.aibici.activity.newuserabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewWeiXinBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private NewWeiXinBindPhoneActivity target;

  /**
   * Views with listeners are kept here so unbind can detach them after the activity's fields are
   * cleared.
   */
  private View viewGetPhoneCodeTx;

  private View viewLoginBtn;

  private View viewUserDealLay;

  @UiThread
  public NewWeiXinBindPhoneActivity_ViewBinding(NewWeiXinBindPhoneActivity target) {
    // Searches the whole window from its decor view; the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWeiXinBindPhoneActivity_ViewBinding(final NewWeiXinBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.userImgLay = Utils.findRequiredViewAsType(source, R.id.user_img_lay, "field 'userImgLay'", RelativeLayout.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // then castView checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.get_phone_code_tx, "field 'getPhoneCodeTx' and method 'onViewClicked'");
    target.getPhoneCodeTx = Utils.castView(view, R.id.get_phone_code_tx, "field 'getPhoneCodeTx'", TextView.class);
    viewGetPhoneCodeTx = view;
    // The debouncing listener swallows a rapid second click, then hands the view to onViewClicked,
    // whose switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneLay = Utils.findRequiredViewAsType(source, R.id.phone_lay, "field 'phoneLay'", RelativeLayout.class);
    target.viewFenge = Utils.findRequiredView(source, R.id.view_fenge, "field 'viewFenge'");
    target.phoneCodeEd = Utils.findRequiredViewAsType(source, R.id.phone_code_ed, "field 'phoneCodeEd'", EditText.class);
    target.phoneCodeLay = Utils.findRequiredViewAsType(source, R.id.phone_code_lay, "field 'phoneCodeLay'", RelativeLayout.class);
    target.viewFenge1 = Utils.findRequiredView(source, R.id.view_fenge1, "field 'viewFenge1'");
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.infoLogin = Utils.findRequiredViewAsType(source, R.id.info_login, "field 'infoLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_deal_lay, "field 'userDealLay' and method 'onViewClicked'");
    target.userDealLay = Utils.castView(view, R.id.user_deal_lay, "field 'userDealLay'", RelativeLayout.class);
    viewUserDealLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target and nulls the field before anything else, so a second call throws "Bindings
    // already cleared."
    NewWeiXinBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this class assigned, dropping the activity's references to its views.
    target.userImgLay = null;
    target.phoneEd = null;
    target.getPhoneCodeTx = null;
    target.phoneLay = null;
    target.viewFenge = null;
    target.phoneCodeEd = null;
    target.phoneCodeLay = null;
    target.viewFenge1 = null;
    target.loginBtn = null;
    target.infoLogin = null;
    target.userDealLay = null;

    // Detaching each listener releases the anonymous class that captures the activity; the saved
    // view is then dropped as well.
    viewGetPhoneCodeTx.setOnClickListener(null);
    viewGetPhoneCodeTx = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewUserDealLay.setOnClickListener(null);
    viewUserDealLay = null;
  }
}
