/*
 * Performs ButterKnife view binding for MyChatActivity. The constructor looks up each annotated
 * view by id under a root view and assigns it to the matching field, and unbind clears those
 * fields again. ButterKnife.bind(activity) reaches the one-argument constructor, which uses the
 * window's decor view as root, so the activity's content view must already be set. Each lookup is
 * required and typed: an absent id or a view of another class makes construction throw, and the
 * exception message uses the quoted field description.
 */
package com.demo.aibici.neweasemob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.demo.aibici.R;
import com.liji.circleimageview.CircleImageView;

public class MyChatActivity_ViewBinding implements Unbinder {
  /**
   * This is held only so unbind can clear the fields. It becomes null afterward, which marks the
   * binding as already released.
   */
  private MyChatActivity target;

  @UiThread
  public MyChatActivity_ViewBinding(MyChatActivity target) {
    // The decor view spans the whole window, so views inside the side drawer and the chat
    // container are all found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form lets the caller choose the root, and lookups search only that view and its
   * descendants.
   */
  @UiThread
  public MyChatActivity_ViewBinding(MyChatActivity target, View source) {
    this.target = target;

    // Assignments run in order. If one lookup throws, fields assigned before it stay set and later
    // ones are left unassigned.
    target.containerChat = Utils.findRequiredViewAsType(source, R.id.container_chat, "field 'containerChat'", FrameLayout.class);
    target.openSideLayImg = Utils.findRequiredViewAsType(source, R.id.open_side_lay_img, "field 'openSideLayImg'", ImageView.class);
    target.gotoShopcenterImg = Utils.findRequiredViewAsType(source, R.id.goto_shopcenter_img, "field 'gotoShopcenterImg'", ImageView.class);
    target.mainTitleLay = Utils.findRequiredViewAsType(source, R.id.main_title_lay, "field 'mainTitleLay'", RelativeLayout.class);
    target.mainMiddleLay = Utils.findRequiredViewAsType(source, R.id.main_middle_lay, "field 'mainMiddleLay'", ImageView.class);
    target.btnSetModeKeyboard = Utils.findRequiredViewAsType(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.edittextLayout = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'edittextLayout'", RelativeLayout.class);
    target.ivFaceNormal = Utils.findRequiredViewAsType(source, R.id.iv_face_normal, "field 'ivFaceNormal'", ImageView.class);
    target.ivFaceChecked = Utils.findRequiredViewAsType(source, R.id.iv_face_checked, "field 'ivFaceChecked'", ImageView.class);
    target.rlFace = Utils.findRequiredViewAsType(source, R.id.rl_face, "field 'rlFace'", RelativeLayout.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    target.loginGetMore = Utils.findRequiredViewAsType(source, R.id.login_get_more, "field 'loginGetMore'", TextView.class);
    target.imagUserLeave = Utils.findRequiredViewAsType(source, R.id.imag_user_leave, "field 'imagUserLeave'", ImageView.class);
    target.layUserLeave = Utils.findRequiredViewAsType(source, R.id.lay_user_leave, "field 'layUserLeave'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.layLocation = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'layLocation'", RelativeLayout.class);
    target.sideMainQualityLay = Utils.findRequiredViewAsType(source, R.id.side_main_quality_lay, "field 'sideMainQualityLay'", LinearLayout.class);
    target.sideMainHousekeepLay = Utils.findRequiredViewAsType(source, R.id.side_main_housekeep_lay, "field 'sideMainHousekeepLay'", LinearLayout.class);
    target.siedMainUserCenterLay = Utils.findRequiredViewAsType(source, R.id.sied_main_user_center_lay, "field 'siedMainUserCenterLay'", LinearLayout.class);
    target.sideMainPrizeLay = Utils.findRequiredViewAsType(source, R.id.side_main_prize_lay, "field 'sideMainPrizeLay'", LinearLayout.class);
    // openSideMenu calls openDrawer on this field, so the view with this id must be a
    // DrawerLayout; the typed lookup enforces that.
    target.mainSideLay = Utils.findRequiredViewAsType(source, R.id.main_side_lay, "field 'mainSideLay'", DrawerLayout.class);
    target.nologinLay = Utils.findRequiredViewAsType(source, R.id.no_login, "field 'nologinLay'", LinearLayout.class);
    target.leavealllay = Utils.findRequiredViewAsType(source, R.id.leave_all_lay, "field 'leavealllay'", LinearLayout.class);
    target.leave1 = Utils.findRequiredViewAsType(source, R.id.leave_1, "field 'leave1'", ImageView.class);
    target.leave2 = Utils.findRequiredViewAsType(source, R.id.leave_2, "field 'leave2'", ImageView.class);
    target.leave3 = Utils.findRequiredViewAsType(source, R.id.leave_3, "field 'leave3'", ImageView.class);
    // The layout must declare a ConvenientBanner, or a subclass of it, under this id for the cast
    // to succeed; the same rule applies to the CircleImageView above.
    target.bannerimage = Utils.findRequiredViewAsType(source, R.id.new_banner_image_service, "field 'bannerimage'", ConvenientBanner.class);
    target.nologinlay = Utils.findRequiredViewAsType(source, R.id.no_login_lay_new_id, "field 'nologinlay'", RelativeLayout.class);
    target.nologinclicklay = Utils.findRequiredViewAsType(source, R.id.no_login_click_lay, "field 'nologinclicklay'", RelativeLayout.class);
    target.sidemainmyorderslay = Utils.findRequiredViewAsType(source, R.id.side_main_myorders_lay, "field 'sidemainmyorderslay'", LinearLayout.class);
    target.clicktologinlay = Utils.findRequiredViewAsType(source, R.id.click_to_login_lay, "field 'clicktologinlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChatActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and the fields stay null
    // from then on.
    target.containerChat = null;
    target.openSideLayImg = null;
    target.gotoShopcenterImg = null;
    target.mainTitleLay = null;
    target.mainMiddleLay = null;
    target.btnSetModeKeyboard = null;
    target.etSendmessage = null;
    target.edittextLayout = null;
    target.ivFaceNormal = null;
    target.ivFaceChecked = null;
    target.rlFace = null;
    target.btnMore = null;
    target.btnSend = null;
    target.rlBottom = null;
    target.imgUser = null;
    target.tvLoginRegister = null;
    target.loginGetMore = null;
    target.imagUserLeave = null;
    target.layUserLeave = null;
    target.tvLocation = null;
    target.layLocation = null;
    target.sideMainQualityLay = null;
    target.sideMainHousekeepLay = null;
    target.siedMainUserCenterLay = null;
    target.sideMainPrizeLay = null;
    target.mainSideLay = null;
    target.nologinLay = null;
    target.leavealllay = null;
    target.leave1 = null;
    target.leave2 = null;
    target.leave3 = null;
    target.bannerimage = null;
    target.nologinlay = null;
    target.nologinclicklay = null;
    target.sidemainmyorderslay = null;
    target.clicktologinlay = null;
  }
}
