/*
 * Binds eight view fields of MainMemberCenterActivity to views found by resource id, and later
 * clears them. The constructor looks up each id under a source view, casts the view to the field's
 * type and stores it on the activity. unbind then drops the activity reference and nulls the same
 * eight fields. Each binding instance can be unbound only once, so construction and unbind must be
 * paired.
 */
package com.demo.aibici.activity.memberclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class MainMemberCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards means the binding has already been
   * cleared.
   */
  private MainMemberCenterActivity target;

  @UiThread
  public MainMemberCenterActivity_ViewBinding(MainMemberCenterActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's content
    // view. The content view therefore has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMemberCenterActivity_ViewBinding(MainMemberCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // not of the requested class. A layout change that drops or retypes one of these views
    // therefore fails at binding time, not later.
    target.mSwipeRl = Utils.findRequiredViewAsType(source, R.id.activity_member_center_swipeRL, "field 'mSwipeRl'", SwipeRefreshLayout.class);
    target.mTvSystemMsg = Utils.findRequiredViewAsType(source, R.id.member_center_tv_system_msg, "field 'mTvSystemMsg'", TextView.class);
    target.mTvCalendarRemind = Utils.findRequiredViewAsType(source, R.id.member_center_tv_calendar_remind, "field 'mTvCalendarRemind'", TextView.class);
    target.mTvMemberRules = Utils.findRequiredViewAsType(source, R.id.member_center_tv_member_rules, "field 'mTvMemberRules'", TextView.class);
    target.mBuyMember = Utils.findRequiredViewAsType(source, R.id.member_center_tv_buy_member, "field 'mBuyMember'", TextView.class);
    target.mRlAvatarAndMemberInfo = Utils.findRequiredViewAsType(source, R.id.member_center_rl_user_avatar_and_member_info, "field 'mRlAvatarAndMemberInfo'", RelativeLayout.class);
    target.mIvSystemMsgRedPoint = Utils.findRequiredViewAsType(source, R.id.member_center_iv_system_msg_redpoint, "field 'mIvSystemMsgRedPoint'", ImageView.class);
    target.mIvRemindRedPoint = Utils.findRequiredViewAsType(source, R.id.member_center_iv_remind_redpoint, "field 'mIvRemindRedPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMemberCenterActivity target = this.target;
    // The reference is cleared before the fields, so a second call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any callback that still runs and touches
    // them must allow for null.
    target.mSwipeRl = null;
    target.mTvSystemMsg = null;
    target.mTvCalendarRemind = null;
    target.mTvMemberRules = null;
    target.mBuyMember = null;
    target.mRlAvatarAndMemberInfo = null;
    target.mIvSystemMsgRedPoint = null;
    target.mIvRemindRedPoint = null;
  }
}
