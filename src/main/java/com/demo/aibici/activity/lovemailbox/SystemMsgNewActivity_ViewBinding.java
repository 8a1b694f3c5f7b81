/*
 * Fills the activity's three view fields from a root view by id and clears them again in unbind.
 * findRequiredViewAsType checks that each view exists with the expected type and names the field
 * in its error. The one-argument constructor uses the window's decor view, so it works only after
 * setContentView. unbind works once; a second call throws IllegalStateException.
 */
package com.demo.aibici.activity.lovemailbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.demo.aibici.R;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;

public class SystemMsgNewActivity_ViewBinding implements Unbinder {
  private SystemMsgNewActivity target;

  @UiThread
  public SystemMsgNewActivity_ViewBinding(SystemMsgNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgNewActivity_ViewBinding(SystemMsgNewActivity target, View source) {
    this.target = target;

    target.mRlNoMsgLayoutl = Utils.findRequiredViewAsType(source, R.id.activity_love_mail_box_no_message, "field 'mRlNoMsgLayoutl'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_system_msg_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.activity_love_mail_system_message_listview, "field 'mLv'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRlNoMsgLayoutl = null;
    target.mRefreshLayout = null;
    target.mLv = null;
  }
}
