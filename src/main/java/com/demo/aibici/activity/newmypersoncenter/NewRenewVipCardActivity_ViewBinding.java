/*
 * Binds the renew-card activity's fields to the views found by id under a root view and routes
 * taps on the renew button to the activity's onViewClicked. Construction performs every lookup in
 * one pass, and unbind later clears each field and detaches the listener. The two must run in that
 * order, once each. The binding holds the activity in target between the two calls, and that field
 * also shows whether unbind has already run.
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

public class NewRenewVipCardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null, so a second unbind call can detect that
     * the bindings are already cleared.
     */
    private NewRenewVipCardActivity target;

    /**
     * Kept apart from target.renewBtn because unbind nulls the activity's field before it removes
     * the click listener, and it still needs the view reference for that step.
     */
    private View renewBtnView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window; call
     * it only after the content view is set, or the required lookups throw.
     */
    @UiThread
    public NewRenewVipCardActivity_ViewBinding(NewRenewVipCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if its id is missing or the view has another type. A layout
     * edit that drops or retypes one of these views fails here, and the fields after it stay
     * unbound.
     */
    @UiThread
    public NewRenewVipCardActivity_ViewBinding(final NewRenewVipCardActivity target, View source) {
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
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoIv'", ImageView.class);
        target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
        target.vipCardDescWebview = Utils.findRequiredViewAsType(source, R.id.vip_card_desc_webview, "field 'vipCardDescWebview'", WebView.class);
        // The field name differs from its id (equity_recycler); renaming one side does not rename
        // the other.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.equity_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.vipCardRecycler = Utils.findRequiredViewAsType(source, R.id.vip_card_des_recycler, "field 'vipCardRecycler'", RecyclerView.class);
        target.enterpriseCard = Utils.findRequiredViewAsType(source, R.id.enterprise_card_layout, "field 'enterpriseCard'", CardView.class);
        target.ivEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_enterprise, "field 'ivEnterprise'", ImageView.class);
        target.enterpriseNameTxt = Utils.findRequiredViewAsType(source, R.id.enterprise_name_txt, "field 'enterpriseNameTxt'", TextView.class);
        target.enterpriseDateTxt = Utils.findRequiredViewAsType(source, R.id.enterprise_date_txt, "field 'enterpriseDateTxt'", TextView.class);
        target.cardNumberTxt = Utils.findRequiredViewAsType(source, R.id.card_number_txt, "field 'cardNumberTxt'", TextView.class);
        target.buyCardBtn = Utils.findRequiredViewAsType(source, R.id.buy_card_btn_layout, "field 'buyCardBtn'", LinearLayout.class);
        // Fetched as a plain View first so one reference serves the typed field, the listener and
        // unbind; the message names both the field and the method, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.renew_btn, "field 'renewBtn' and method 'onViewClicked'");
        target.renewBtn = Utils.castView(view, R.id.renew_btn, "field 'renewBtn'", TextView.class);
        renewBtnView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps. The anonymous class captures
        // the final target, so the button keeps the activity reachable until unbind removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it nulls target first, then every
     * bound field, so the activity holds no view references afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewRenewVipCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.includeTitleItemBtnLeft = null;
        target.includeTitleItemTvLeft = null;
        target.includeTitleItemRlLeft = null;
        target.includeTitleItemIvOther = null;
        target.includeTitleItemBtnRight = null;
        target.includeTitleItemTvRight = null;
        target.includeTitleItemRlRight = null;
        target.includeTitleItemTvName = null;
        target.includeTitleItemIvCenter = null;
        target.logoIv = null;
        target.includeTitleItemRlLayout = null;
        target.vipCardDescWebview = null;
        target.mRecyclerView = null;
        target.vipCardRecycler = null;
        target.enterpriseCard = null;
        target.ivEnterprise = null;
        target.enterpriseNameTxt = null;
        target.enterpriseDateTxt = null;
        target.cardNumberTxt = null;
        target.buyCardBtn = null;
        target.renewBtn = null;

        // renewBtnView cannot be null here: the constructor either set it or threw before the
        // binding existed.
        renewBtnView.setOnClickListener(null);
        renewBtnView = null;
    }
}
