/*
 * Binds the views of the NewPayMoneyEdActivity layout into fields of the activity, sends taps on
 * four of them to one handler, and undoes all of this in unbind. The constructor looks up each id
 * in a source view, by default the window's decor view. A lookup fails if the id is missing or the
 * view has the wrong type. The four clickable views are also kept in private fields so that unbind
 * can remove their listeners after the activity's fields are nulled. unbind may run only once per
 * binding.
 */
package com.demo.aibici.activity.newpaymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewPayMoneyEdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private NewPayMoneyEdActivity target;

  /**
   * Raw references to the four clickable views. They are held apart from the target's fields so
   * their listeners can still be cleared in unbind.
   */
  private View remaindPayLayView;
  private View weixinPayLayView;
  private View aliPayLayView;
  private View payFinishBtnView;

  /**
   * Searches the activity's whole window, so the layout must already be set on the activity, or
   * the required lookups below throw.
   */
  @UiThread
  public NewPayMoneyEdActivity_ViewBinding(NewPayMoneyEdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPayMoneyEdActivity_ViewBinding(final NewPayMoneyEdActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view before it is cast, stored and given its
    // listener.
    View view;
    // Butter Knife's required lookup throws if the id is absent or the view is not of the given
    // class. The quoted text names the field in that error.
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.topTitleLay = Utils.findRequiredViewAsType(source, R.id.top_title_lay, "field 'topTitleLay'", FrameLayout.class);
    target.reamindHourTxt = Utils.findRequiredViewAsType(source, R.id.reamind_hour_txt, "field 'reamindHourTxt'", TextView.class);
    target.remaindMintTxt = Utils.findRequiredViewAsType(source, R.id.remaind_mint_txt, "field 'remaindMintTxt'", TextView.class);
    target.remaindSecondTxt = Utils.findRequiredViewAsType(source, R.id.remaind_second_txt, "field 'remaindSecondTxt'", TextView.class);
    target.remaindTimeLay = Utils.findRequiredViewAsType(source, R.id.remaind_time_lay, "field 'remaindTimeLay'", LinearLayout.class);
    target.orderPayMoneyTxt = Utils.findRequiredViewAsType(source, R.id.order_pay_money_txt, "field 'orderPayMoneyTxt'", TextView.class);
    target.orderPayMoneyLay = Utils.findRequiredViewAsType(source, R.id.order_pay_money_lay, "field 'orderPayMoneyLay'", LinearLayout.class);
    target.reamindMoneyImag = Utils.findRequiredViewAsType(source, R.id.reamind_money_imag, "field 'reamindMoneyImag'", ImageView.class);
    target.selectRemindImag = Utils.findRequiredViewAsType(source, R.id.select_remind_imag, "field 'selectRemindImag'", ImageView.class);
    // For clickable views, lookup and cast are split so the uncast View can be stored and wired.
    // The description names both the field and onViewClicked, so a failure message shows both
    // uses.
    view = Utils.findRequiredView(source, R.id.remaind_pay_lay, "field 'remaindPayLay' and method 'onViewClicked'");
    target.remaindPayLay = Utils.castView(view, R.id.remaind_pay_lay, "field 'remaindPayLay'", RelativeLayout.class);
    remaindPayLayView = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share onViewClicked, so the activity must tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.newWeixinMoneyImag = Utils.findRequiredViewAsType(source, R.id.new_weixin_money_imag, "field 'newWeixinMoneyImag'", ImageView.class);
    target.selectWeixinImag = Utils.findRequiredViewAsType(source, R.id.select_weixin_imag, "field 'selectWeixinImag'", ImageView.class);
    // Same pattern as above for the second payment option row.
    view = Utils.findRequiredView(source, R.id.weixin_pay_lay, "field 'weixinPayLay' and method 'onViewClicked'");
    target.weixinPayLay = Utils.castView(view, R.id.weixin_pay_lay, "field 'weixinPayLay'", RelativeLayout.class);
    weixinPayLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newAliMoneyImag = Utils.findRequiredViewAsType(source, R.id.new_ali_money_imag, "field 'newAliMoneyImag'", ImageView.class);
    target.selectAliImag = Utils.findRequiredViewAsType(source, R.id.select_ali_imag, "field 'selectAliImag'", ImageView.class);
    // Same pattern for the third payment option row.
    view = Utils.findRequiredView(source, R.id.ali_pay_lay, "field 'aliPayLay' and method 'onViewClicked'");
    target.aliPayLay = Utils.castView(view, R.id.ali_pay_lay, "field 'aliPayLay'", RelativeLayout.class);
    aliPayLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button uses the same shared handler, so it is also told apart by its id.
    view = Utils.findRequiredView(source, R.id.pay_finish_btn, "field 'payFinishBtn' and method 'onViewClicked'");
    target.payFinishBtn = Utils.castView(view, R.id.pay_finish_btn, "field 'payFinishBtn'", Button.class);
    payFinishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from its layout id encode_num_txt_id, so searching the layout by
    // field name will not find it.
    target.orderencode = Utils.findRequiredViewAsType(source, R.id.encode_num_txt_id, "field 'orderencode'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
  }

  /**
   * Clears everything the constructor set up. It must be called once, typically when the activity
   * is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewPayMoneyEdActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referring to the activity and any later call hits the
    // check above.
    this.target = null;

    // The activity's view fields are nulled, so code that runs after unbind sees null instead of
    // detached views.
    target.includeTitleItemBtnLeft = null;
    target.includeTitleItemTvLeft = null;
    target.includeTitleItemRlLeft = null;
    target.includeTitleItemIvOther = null;
    target.includeTitleItemBtnRight = null;
    target.includeTitleItemTvRight = null;
    target.includeTitleItemRlRight = null;
    target.includeTitleItemTvName = null;
    target.includeTitleItemIvCenter = null;
    target.includeTitleItemRlLayout = null;
    target.topTitleLay = null;
    target.reamindHourTxt = null;
    target.remaindMintTxt = null;
    target.remaindSecondTxt = null;
    target.remaindTimeLay = null;
    target.orderPayMoneyTxt = null;
    target.orderPayMoneyLay = null;
    target.reamindMoneyImag = null;
    target.selectRemindImag = null;
    target.remaindPayLay = null;
    target.newWeixinMoneyImag = null;
    target.selectWeixinImag = null;
    target.weixinPayLay = null;
    target.newAliMoneyImag = null;
    target.selectAliImag = null;
    target.aliPayLay = null;
    target.payFinishBtn = null;
    target.orderencode = null;
    target.balanceTv = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to
    // target, from the views.
    remaindPayLayView.setOnClickListener(null);
    remaindPayLayView = null;
    weixinPayLayView.setOnClickListener(null);
    weixinPayLayView = null;
    aliPayLayView.setOnClickListener(null);
    aliPayLayView = null;
    payFinishBtnView.setOnClickListener(null);
    payFinishBtnView = null;
  }
}
