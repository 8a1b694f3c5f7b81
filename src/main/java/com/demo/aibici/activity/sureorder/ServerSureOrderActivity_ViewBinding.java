/*
 * Connects the server order confirmation activity to its layout the way ButterKnife binders do.
 * Construction looks up ten views by id inside a source view and stores each one in a field of the
 * activity, and unbind later sets those same fields back to null. The one-argument constructor
 * uses the window's decor view as the source. The binder must be built on the UI thread after the
 * activity's content view exists, and unbind may be called only once.
 */
package com.demo.aibici.activity.sureorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class ServerSureOrderActivity_ViewBinding implements Unbinder {
  private ServerSureOrderActivity target;

  @UiThread
  public ServerSureOrderActivity_ViewBinding(ServerSureOrderActivity target) {
    // Binding against the decor view means every id below is searched for across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerSureOrderActivity_ViewBinding(ServerSureOrderActivity target,
                                             View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is absent from
    // source or the view is not of the given class, so the layout must hold all ten views.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_new_sure_server_order_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mRlWebView = Utils.findRequiredViewAsType(source, R.id.activity_rl_webview, "field 'mRlWebView'", RelativeLayout.class);
    target.mRlIsDispose = Utils.findRequiredViewAsType(source, R.id.activity_server_sure_order_rl_isdispose, "field 'mRlIsDispose'", RelativeLayout.class);
    target.mIvIsDispose = Utils.findRequiredViewAsType(source, R.id.activity_server_sure_order_iv_isdispose, "field 'mIvIsDispose'", ImageView.class);
    target.mRlIsPay = Utils.findRequiredViewAsType(source, R.id.activity_server_sure_order_rl_ispay, "field 'mRlIsPay'", RelativeLayout.class);
    target.mIvIsPay = Utils.findRequiredViewAsType(source, R.id.activity_server_sure_order_iv_ispay, "field 'mIvIsPay'", ImageView.class);
    target.mRlPayWay = Utils.findRequiredViewAsType(source, R.id.activity_server_sure_order_rl_payway, "field 'mRlPayWay'", RelativeLayout.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.activity_server_sure_order_tv_payway, "field 'mTvPayWay'", TextView.class);
    target.mRlTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_server_sure_order_rl_totalPrice, "field 'mRlTotalPrice'", RelativeLayout.class);
    target.mEtTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_server_sure_order_et_totalPrice, "field 'mEtTotalPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerSureOrderActivity target = this.target;
    // A second unbind throws instead of silently repeating, and target is cleared before the
    // fields so the binder keeps no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mRlWebView = null;
    target.mRlIsDispose = null;
    target.mIvIsDispose = null;
    target.mRlIsPay = null;
    target.mIvIsPay = null;
    target.mRlPayWay = null;
    target.mTvPayWay = null;
    target.mRlTotalPrice = null;
    target.mEtTotalPrice = null;
  }
}
