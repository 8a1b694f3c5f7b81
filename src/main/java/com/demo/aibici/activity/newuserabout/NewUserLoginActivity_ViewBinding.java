/*
 * Wires the views of NewUserLoginActivity's layout into the activity's fields and sends clicks on
 * five of them to the activity's onViewClicked, then undoes both on unbind. The constructor looks
 * up each view by id under a source view and assigns it straight into the activity's
 * package-visible field. For each clickable view it also keeps its own reference, so unbind can
 * detach the listener. It must be built after the activity's layout is set, because the required
 * lookups fail otherwise, and unbind may run only once per instance.
 */
package com.demo.aibici.activity.newuserabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewUserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private NewUserLoginActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View viewColseLay;

  private View viewGetPhoneCodeTx;

  private View viewLoginBtn;

  private View viewUserDealLay;

  private View viewLoginByWeixinImg;

  @UiThread
  public NewUserLoginActivity_ViewBinding(NewUserLoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserLoginActivity_ViewBinding(final NewUserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // so a layout missing any bound id fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.colse_lay, "field 'colseLay' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout and throws, naming the field,
    // if it is not.
    target.colseLay = Utils.castView(view, R.id.colse_lay, "field 'colseLay'", RelativeLayout.class);
    viewColseLay = view;
    // The debouncing listener drops a rapid repeat click before doClick runs, then passes the
    // clicked view on, so all five clickable views share one handler that receives the view
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userImgLay = Utils.findRequiredViewAsType(source, R.id.user_img_lay, "field 'userImgLay'", RelativeLayout.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_phone_code_tx, "field 'getPhoneCodeTx' and method 'onViewClicked'");
    target.getPhoneCodeTx = Utils.castView(view, R.id.get_phone_code_tx, "field 'getPhoneCodeTx'", TextView.class);
    viewGetPhoneCodeTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneLay = Utils.findRequiredViewAsType(source, R.id.phone_lay, "field 'phoneLay'", RelativeLayout.class);
    // Plain View fields need no cast, so findRequiredView alone is enough.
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
    target.bottomFenge = Utils.findRequiredView(source, R.id.bottom_fenge, "field 'bottomFenge'");
    target.otherLogin = Utils.findRequiredViewAsType(source, R.id.other_login, "field 'otherLogin'", TextView.class);
    target.bottomFenge1 = Utils.findRequiredView(source, R.id.bottom_fenge1, "field 'bottomFenge1'");
    target.otherLoginLay = Utils.findRequiredViewAsType(source, R.id.other_login_lay, "field 'otherLoginLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_by_weixin_img, "field 'loginByWeixinImg' and method 'onViewClicked'");
    target.loginByWeixinImg = Utils.castView(view, R.id.login_by_weixin_img, "field 'loginByWeixinImg'", ImageView.class);
    viewLoginByWeixinImg = view;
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
    // Copies and then nulls this.target first, so a second unbind hits the null check and throws
    // instead of clearing twice.
    NewUserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.colseLay = null;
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
    target.bottomFenge = null;
    target.otherLogin = null;
    target.bottomFenge1 = null;
    target.otherLoginLay = null;
    target.loginByWeixinImg = null;

    // Removing each listener drops the anonymous class that captures the activity; the saved view
    // reference is then cleared too.
    viewColseLay.setOnClickListener(null);
    viewColseLay = null;
    viewGetPhoneCodeTx.setOnClickListener(null);
    viewGetPhoneCodeTx = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewUserDealLay.setOnClickListener(null);
    viewUserDealLay = null;
    viewLoginByWeixinImg.setOnClickListener(null);
    viewLoginByWeixinImg = null;
  }
}
