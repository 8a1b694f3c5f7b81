/*
 * Connects MySelfUserInfoActivity's view fields to its layout by id, and sends clicks on six rows
 * (nickname, birthday, merray, sex, image and phone) to the activity's onViewClicked. All lookups
 * happen in the constructor. unbind nulls every bound field and then removes the six click
 * listeners through references this class keeps. unbind may run only once, since a second call
 * throws IllegalStateException. The other bound views, such as the title bar parts, the select
 * images, the text fields and the swipe layout, get no handlers here.
 */
package com.demo.aibici.activity.newsetabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.liji.circleimageview.CircleImageView;

/**
 * Binds the views and click handlers of MySelfUserInfoActivity by id. unbind() clears them again and may be called only once.
 */
public class MySelfUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so null here means the bindings are
   * gone.
   */
  private MySelfUserInfoActivity target;

  /**
   * Kept so that unbind can take the listener off this row after the activity's field for it has
   * been set to null.
   */
  private View viewNewMyselfUserNicknameSelectLay;

  /**
   * Same role as viewNewMyselfUserNicknameSelectLay, for the birthday row.
   */
  private View viewNewMyselfUserBirthdaySelectLay;

  /**
   * Same role as viewNewMyselfUserNicknameSelectLay, for the merray row.
   */
  private View viewNewMyselfUserMerraySelectLay;

  /**
   * Same role as viewNewMyselfUserNicknameSelectLay, for the sex row.
   */
  private View viewNewMyselfUserSexSelectLay;

  /**
   * Same role as viewNewMyselfUserNicknameSelectLay, for the image row.
   */
  private View viewNewMyselfUserImageSelectLay;

  /**
   * Same role as viewNewMyselfUserNicknameSelectLay, for the phone row.
   */
  private View viewNewMyselfUserPhoneSelectLay;

  @UiThread
  public MySelfUserInfoActivity_ViewBinding(MySelfUserInfoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelfUserInfoActivity_ViewBinding(final MySelfUserInfoActivity target, View source) {
    // Stored before any lookup, so that unbind can tell the bindings exist.
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source; the quoted text names the
    // field for that error.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    // Bound with the CircleImageView type, so the layout must use that class at this id; the typed
    // lookup throws if the view is of another class.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    // Looked up as a plain View, so one reference serves the typed field, the kept copy for unbind
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.new_myself_user_nickname_select_lay, "field 'newMyselfUserNicknameSelectLay' and method 'onViewClicked'");
    target.newMyselfUserNicknameSelectLay = Utils.castView(view, R.id.new_myself_user_nickname_select_lay, "field 'newMyselfUserNicknameSelectLay'", RelativeLayout.class);
    viewNewMyselfUserNicknameSelectLay = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once more, so a quick double tap on a row calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows call this same method with the clicked view, which is how the activity
        // tells them apart.
        target.onViewClicked(p0);
      }
    });
    // Same steps as the nickname row, for the birthday row.
    view = Utils.findRequiredView(source, R.id.new_myself_user_birthday_select_lay, "field 'newMyselfUserBirthdaySelectLay' and method 'onViewClicked'");
    target.newMyselfUserBirthdaySelectLay = Utils.castView(view, R.id.new_myself_user_birthday_select_lay, "field 'newMyselfUserBirthdaySelectLay'", RelativeLayout.class);
    viewNewMyselfUserBirthdaySelectLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps as the nickname row, for the merray row.
    view = Utils.findRequiredView(source, R.id.new_myself_user_merray_select_lay, "field 'newMyselfUserMerraySelectLay' and method 'onViewClicked'");
    target.newMyselfUserMerraySelectLay = Utils.castView(view, R.id.new_myself_user_merray_select_lay, "field 'newMyselfUserMerraySelectLay'", RelativeLayout.class);
    viewNewMyselfUserMerraySelectLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps as the nickname row, for the sex row.
    view = Utils.findRequiredView(source, R.id.new_myself_user_sex_select_lay, "field 'newMyselfUserSexSelectLay' and method 'onViewClicked'");
    target.newMyselfUserSexSelectLay = Utils.castView(view, R.id.new_myself_user_sex_select_lay, "field 'newMyselfUserSexSelectLay'", RelativeLayout.class);
    viewNewMyselfUserSexSelectLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps as the nickname row, for the image row.
    view = Utils.findRequiredView(source, R.id.new_myself_user_image_select_lay, "field 'newMyselfUserImageSelectLay' and method 'onViewClicked'");
    target.newMyselfUserImageSelectLay = Utils.castView(view, R.id.new_myself_user_image_select_lay, "field 'newMyselfUserImageSelectLay'", RelativeLayout.class);
    viewNewMyselfUserImageSelectLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps as the nickname row, for the phone row.
    view = Utils.findRequiredView(source, R.id.new_myself_user_phone_select_lay, "field 'newMyselfUserPhoneSelectLay' and method 'onViewClicked'");
    target.newMyselfUserPhoneSelectLay = Utils.castView(view, R.id.new_myself_user_phone_select_lay, "field 'newMyselfUserPhoneSelectLay'", RelativeLayout.class);
    viewNewMyselfUserPhoneSelectLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These image views are bound only and get no click handlers here.
    target.clickBillTopSelect7 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select7, "field 'clickBillTopSelect7'", ImageView.class);
    target.clickBillTopSelect8 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select8, "field 'clickBillTopSelect8'", ImageView.class);
    target.clickBillTopSelect9 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select9, "field 'clickBillTopSelect9'", ImageView.class);
    target.clickBillTopSelect10 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select10, "field 'clickBillTopSelect10'", ImageView.class);
    target.clickBillTopSelect11 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select11, "field 'clickBillTopSelect11'", ImageView.class);
    target.clickBillTopSelect12 = Utils.findRequiredViewAsType(source, R.id.click_bill_top_select12, "field 'clickBillTopSelect12'", ImageView.class);
    target.mySelftUserInfoNicknameTxt = Utils.findRequiredViewAsType(source, R.id.my_selft_user_info_nickname_txt, "field 'mySelftUserInfoNicknameTxt'", TextView.class);
    target.mySelftUserInfoSexTxt = Utils.findRequiredViewAsType(source, R.id.my_selft_user_info_sex_txt, "field 'mySelftUserInfoSexTxt'", TextView.class);
    target.mySelftUserInfoBirthdayTxt = Utils.findRequiredViewAsType(source, R.id.my_selft_user_info_birthday_txt, "field 'mySelftUserInfoBirthdayTxt'", TextView.class);
    // Bound from my_selft_user_info_constellation_txt, although the field name does not follow the
    // id.
    target.constellationTxt = Utils.findRequiredViewAsType(source, R.id.my_selft_user_info_constellation_txt, "field 'constellationTxt'", TextView.class);
    target.mySelftUserInfoMerrayTxt = Utils.findRequiredViewAsType(source, R.id.my_selft_user_info_merray_txt, "field 'mySelftUserInfoMerrayTxt'", TextView.class);
    target.mySelftUserInfoMhoneTxt = Utils.findRequiredViewAsType(source, R.id.my_selft_user_info_mhone_txt, "field 'mySelftUserInfoMhoneTxt'", TextView.class);
    // The swipe layout is bound only; any refresh listener has to be set by the activity.
    target.myselfUserinfoSwipeId = Utils.findRequiredViewAsType(source, R.id.myself_userinfo_swipe_id, "field 'myselfUserinfoSwipeId'", SwipeRefreshLayout.class);
    target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfUserInfoActivity target = this.target;
    // A second call stops here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound fields are null, so any code in the activity that reads
    // them after unbind must check for null.
    target.includeTitleItemBtnLeft = null;
    target.includeTitleItemTvName = null;
    target.includeTitleItemBtnRight = null;
    target.includeTitleItemTvRight = null;
    target.includeTitleItemRlRight = null;
    target.includeTitleItemIvCenter = null;
    target.includeTitleItemTvLeft = null;
    target.includeTitleItemRlLeft = null;
    target.includeTitleItemIvOther = null;
    target.includeTitleItemRlLayout = null;
    target.imgUser = null;
    target.newMyselfUserNicknameSelectLay = null;
    target.newMyselfUserBirthdaySelectLay = null;
    target.newMyselfUserMerraySelectLay = null;
    target.newMyselfUserSexSelectLay = null;
    target.newMyselfUserImageSelectLay = null;
    target.newMyselfUserPhoneSelectLay = null;
    target.clickBillTopSelect7 = null;
    target.clickBillTopSelect8 = null;
    target.clickBillTopSelect9 = null;
    target.clickBillTopSelect10 = null;
    target.clickBillTopSelect11 = null;
    target.clickBillTopSelect12 = null;
    target.mySelftUserInfoNicknameTxt = null;
    target.mySelftUserInfoSexTxt = null;
    target.mySelftUserInfoBirthdayTxt = null;
    target.constellationTxt = null;
    target.mySelftUserInfoMerrayTxt = null;
    target.mySelftUserInfoMhoneTxt = null;
    target.myselfUserinfoSwipeId = null;
    target.topTitleLay = null;

    // The listeners are removed through the kept references because the matching activity fields
    // were nulled above. Each kept reference is nulled right after its listener is removed.
    viewNewMyselfUserNicknameSelectLay.setOnClickListener(null);
    viewNewMyselfUserNicknameSelectLay = null;
    viewNewMyselfUserBirthdaySelectLay.setOnClickListener(null);
    viewNewMyselfUserBirthdaySelectLay = null;
    viewNewMyselfUserMerraySelectLay.setOnClickListener(null);
    viewNewMyselfUserMerraySelectLay = null;
    viewNewMyselfUserSexSelectLay.setOnClickListener(null);
    viewNewMyselfUserSexSelectLay = null;
    viewNewMyselfUserImageSelectLay.setOnClickListener(null);
    viewNewMyselfUserImageSelectLay = null;
    viewNewMyselfUserPhoneSelectLay.setOnClickListener(null);
    viewNewMyselfUserPhoneSelectLay = null;
  }
}
