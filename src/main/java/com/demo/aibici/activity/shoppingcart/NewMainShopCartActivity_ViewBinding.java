/*
 * Connects the shopping-cart activity's view fields to views in its layout and sends three
 * clickable views to one click handler, then undoes both on unbind. The two-argument constructor
 * looks up each id under the given root, casts the view to the field's type and assigns it to the
 * activity. The select-all row, the delete icon and the checkout button also get a debouncing
 * listener that forwards to target.onViewClicked. Those three views are kept in fields so unbind
 * can detach their listeners. unbind clears every field, and a second call throws.
 */
package com.demo.aibici.activity.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewMainShopCartActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private NewMainShopCartActivity target;

    /**
     * The three views below carry click listeners and are held only so unbind can remove those
     * listeners.
     */
    private View allCheckedLayView;
    private View deleteView;
    private View accountsView;

    /**
     * The window's decor view is the root of the whole activity window, so every id in the content
     * layout is found under it; this only works after the layout has been set, or the required
     * lookups throw.
     */
    @UiThread
    public NewMainShopCartActivity_ViewBinding(NewMainShopCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMainShopCartActivity_ViewBinding(final NewMainShopCartActivity target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click source, so it can be cast, stored
        // and given a listener in turn.
        View view;
        // Each required lookup throws IllegalStateException if the id is absent or the view is not
        // of the requested class; the quoted description names the field in that message.
        target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", Button.class);
        target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
        target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
        target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
        target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
        target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
        target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
        target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
        target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
        target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
        target.includeIvNull = Utils.findRequiredViewAsType(source, R.id.include_iv_null, "field 'includeIvNull'", ImageView.class);
        target.includeTvNull = Utils.findRequiredViewAsType(source, R.id.include_tv_null, "field 'includeTvNull'", TextView.class);
        target.includeBtnToFootprint = Utils.findRequiredViewAsType(source, R.id.include_btn_to_footprint, "field 'includeBtnToFootprint'", Button.class);
        target.includeBtnToMall = Utils.findRequiredViewAsType(source, R.id.include_btn_to_mall, "field 'includeBtnToMall'", Button.class);
        target.activityShopcartGoodslist = Utils.findRequiredViewAsType(source, R.id.activity_shopcart_goodslist, "field 'activityShopcartGoodslist'", RecyclerView.class);
        target.activityShopcartSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.activity_shopcart_swipe_refresh, "field 'activityShopcartSwipeRefresh'", SwipeRefreshLayout.class);
        target.activityShopcartTvAllprice = Utils.findRequiredViewAsType(source, R.id.activity_shopcart_tv_allprice, "field 'activityShopcartTvAllprice'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.activityShopcartLine = Utils.findRequiredView(source, R.id.activity_shopcart_line, "field 'activityShopcartLine'");
        target.activityShopcartIvCheckall = Utils.findRequiredViewAsType(source, R.id.activity_shopcart_iv_checkall, "field 'activityShopcartIvCheckall'", ImageView.class);
        // The description names both the field and onViewClicked, because this view fills the
        // field and also feeds the handler.
        view = Utils.findRequiredView(source, R.id.all_checked_lay, "field 'allCheckedLay' and method 'onViewClicked'");
        target.allCheckedLay = Utils.castView(view, R.id.all_checked_lay, "field 'allCheckedLay'", LinearLayout.class);
        allCheckedLayView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a fast double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onViewClicked(v), so the activity must tell
                // them apart by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_shopcart_iv_delete, "field 'activityShopcartIvDelete' and method 'onViewClicked'");
        target.activityShopcartIvDelete = Utils.castView(view, R.id.activity_shopcart_iv_delete, "field 'activityShopcartIvDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityShopcartLyCheckall = Utils.findRequiredViewAsType(source, R.id.activity_shopcart_ly_checkall, "field 'activityShopcartLyCheckall'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_shopcart_btn_accounts, "field 'activityShopcartBtnAccounts' and method 'onViewClicked'");
        target.activityShopcartBtnAccounts = Utils.castView(view, R.id.activity_shopcart_btn_accounts, "field 'activityShopcartBtnAccounts'", Button.class);
        accountsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityShopcartRlBtn = Utils.findRequiredViewAsType(source, R.id.activity_shopcart_rl_btn, "field 'activityShopcartRlBtn'", LinearLayout.class);
        target.activityShopcartRlFunction = Utils.findRequiredViewAsType(source, R.id.activity_shopcart_rl_function, "field 'activityShopcartRlFunction'", RelativeLayout.class);
        // The field name and the id differ; the id activity_shopcart_rl_null decides which view is
        // bound.
        target.activityshopnodata = Utils.findRequiredViewAsType(source, R.id.activity_shopcart_rl_null, "field 'activityshopnodata'", RelativeLayout.class);
        target.mAllPriceTxt = Utils.findRequiredViewAsType(source, R.id.activity_allprice, "field 'mAllPriceTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is nulled first, so a second call reaches the
        // throw and does not clear anything twice.
        NewMainShopCartActivity target = this.target;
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
        target.includeTitleItemRlLayout = null;
        target.includeIvNull = null;
        target.includeTvNull = null;
        target.includeBtnToFootprint = null;
        target.includeBtnToMall = null;
        target.activityShopcartGoodslist = null;
        target.activityShopcartSwipeRefresh = null;
        target.activityShopcartTvAllprice = null;
        target.activityShopcartLine = null;
        target.activityShopcartIvCheckall = null;
        target.allCheckedLay = null;
        target.activityShopcartIvDelete = null;
        target.activityShopcartLyCheckall = null;
        target.activityShopcartBtnAccounts = null;
        target.activityShopcartRlBtn = null;
        target.activityShopcartRlFunction = null;
        target.activityshopnodata = null;
        target.mAllPriceTxt = null;

        // Clearing the listeners drops the anonymous classes that capture target, so these views
        // no longer reach the activity.
        allCheckedLayView.setOnClickListener(null);
        allCheckedLayView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        accountsView.setOnClickListener(null);
        accountsView = null;
    }
}
