/*
 * Binds the views of the VIP card screen into the activity's fields and sends taps on the buy and
 * give buttons to the activity's onViewClicked. The constructor finds each id under a root view
 * and casts it to the field type. It keeps the two clickable Views privately so unbind, which may
 * run only once, can detach their listeners after nulling every activity field.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewOpenVipCardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is what makes a second unbind call throw.
   */
  private NewOpenVipCardActivity target;

  /**
   * Uncast buy button View, kept so unbind can remove its listener. The give button field below
   * does the same for its button.
   */
  private View viewBuyVipCardBtn;

  private View viewGiveVipCardBtn;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this is called.
   */
  @UiThread
  public NewOpenVipCardActivity_ViewBinding(NewOpenVipCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or its view has another type, and the message names
   * the field. A throw leaves the activity fields assigned before it still set.
   */
  @UiThread
  public NewOpenVipCardActivity_ViewBinding(final NewOpenVipCardActivity target, View source) {
    this.target = target;

    View view;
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
    target.ivClinicAvatar = Utils.findRequiredViewAsType(source, R.id.iv_clinic_avatar, "field 'ivClinicAvatar'", ImageView.class);
    target.cardNameTxt = Utils.findRequiredViewAsType(source, R.id.card_name_txt, "field 'cardNameTxt'", TextView.class);
    target.cardDescTxt = Utils.findRequiredViewAsType(source, R.id.card_desc_txt, "field 'cardDescTxt'", TextView.class);
    target.searcQualitTitle = Utils.findRequiredViewAsType(source, R.id.searc_qualit_title, "field 'searcQualitTitle'", CardView.class);
    // Buy and give are the only views here with listeners. Both call the same onViewClicked with
    // the tapped View, so the activity tells them apart by that View, for example by its id being
    // R.id.buy_vip_card_btn or R.id.give_vip_card_btn.
    view = Utils.findRequiredView(source, R.id.buy_vip_card_btn, "field 'buyVipCardBtn' and method 'onViewClicked'");
    target.buyVipCardBtn = Utils.castView(view, R.id.buy_vip_card_btn, "field 'buyVipCardBtn'", TextView.class);
    viewBuyVipCardBtn = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run.
    // This guard is shared with every other such listener, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_vip_card_btn, "field 'giveVipCardBtn' and method 'onViewClicked'");
    target.giveVipCardBtn = Utils.castView(view, R.id.give_vip_card_btn, "field 'giveVipCardBtn'", TextView.class);
    viewGiveVipCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views, including the WebView and both RecyclerViews, are only assigned. No
    // adapter, content or listener is set on them here, and that includes buyCardBtn and renewBtn.
    target.vipCardDescWebview = Utils.findRequiredViewAsType(source, R.id.vip_card_desc_webview, "field 'vipCardDescWebview'", WebView.class);
    // Field names and ids differ here: mRecyclerView is bound to R.id.equity_recycler, and
    // vipCardRecycler below is bound to R.id.vip_card_des_recycler.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.equity_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.vipCardRecycler = Utils.findRequiredViewAsType(source, R.id.vip_card_des_recycler, "field 'vipCardRecycler'", RecyclerView.class);
    target.enterpriseCard = Utils.findRequiredViewAsType(source, R.id.enterprise_card_layout, "field 'enterpriseCard'", CardView.class);
    target.ivEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_enterprise, "field 'ivEnterprise'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.enterpriseNameTxt = Utils.findRequiredViewAsType(source, R.id.enterprise_name_txt, "field 'enterpriseNameTxt'", TextView.class);
    target.enterpriseDateTxt = Utils.findRequiredViewAsType(source, R.id.enterprise_date_txt, "field 'enterpriseDateTxt'", TextView.class);
    target.cardNumberTxt = Utils.findRequiredViewAsType(source, R.id.card_number_txt, "field 'cardNumberTxt'", TextView.class);
    target.buyCardBtn = Utils.findRequiredViewAsType(source, R.id.buy_card_btn_layout, "field 'buyCardBtn'", LinearLayout.class);
    target.renewBtn = Utils.findRequiredViewAsType(source, R.id.renew_btn, "field 'renewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOpenVipCardActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference from the activity so it no longer holds this view tree. Activity
    // code that uses these fields afterwards gets null.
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
    target.ivClinicAvatar = null;
    target.cardNameTxt = null;
    target.cardDescTxt = null;
    target.searcQualitTitle = null;
    target.buyVipCardBtn = null;
    target.giveVipCardBtn = null;
    target.vipCardDescWebview = null;
    target.mRecyclerView = null;
    target.vipCardRecycler = null;
    target.enterpriseCard = null;
    target.ivEnterprise = null;
    target.ivLogo = null;
    target.enterpriseNameTxt = null;
    target.enterpriseDateTxt = null;
    target.cardNumberTxt = null;
    target.buyCardBtn = null;
    target.renewBtn = null;

    // Listeners are detached through the kept Views because the activity fields are already null.
    // Each listener still captures target, so leaving one in place would keep the activity
    // reachable.
    viewBuyVipCardBtn.setOnClickListener(null);
    viewBuyVipCardBtn = null;
    viewGiveVipCardBtn.setOnClickListener(null);
    viewGiveVipCardBtn = null;
  }
}
