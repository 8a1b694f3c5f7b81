/*
 * Finds the activity's five title-bar and container views by id and assigns them to its fields.
 * unbind later clears those fields. The single-argument constructor searches the activity window's
 * decor view, and the two-argument form searches any given root view.
 */
package com.demo.aibici.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class AdvertisingWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterward marks the bindings as cleared.
   */
  private AdvertisingWebViewActivity target;

  @UiThread
  public AdvertisingWebViewActivity_ViewBinding(AdvertisingWebViewActivity target) {
    // The decor view is the root of the whole window, so ids inside included title layouts are
    // found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingWebViewActivity_ViewBinding(AdvertisingWebViewActivity target, View source) {
    this.target = target;

    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'mRlLeft'", RelativeLayout.class);
    target.mRlLeftClose = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left_close, "field 'mRlLeftClose'", RelativeLayout.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'mBtnBack'", Button.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_close_webview_activity, "field 'mTvClose'", TextView.class);
    target.mRlWebView = Utils.findRequiredViewAsType(source, R.id.activity_advertising_webview_rl_webview, "field 'mRlWebView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingWebViewActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset so the activity no longer holds references to these views.
    target.mRlLeft = null;
    target.mRlLeftClose = null;
    target.mBtnBack = null;
    target.mTvClose = null;
    target.mRlWebView = null;
  }
}
