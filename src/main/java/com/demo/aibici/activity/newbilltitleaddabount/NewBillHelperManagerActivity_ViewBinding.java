/*
 * Binds the views of NewBillHelperManagerActivity for Butterknife. The one-argument constructor
 * looks views up under the activity's window decor view. The two-argument constructor fills each
 * annotated field from a given root view. unbind() must run at most once, after binding; it drops
 * the target and nulls every field so the views can be collected with the activity.
 */
package com.demo.aibici.activity.newbilltitleaddabount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewBillHelperManagerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null once unbind() has run, which is how a second unbind
     * is detected.
     */
    private NewBillHelperManagerActivity target;

    /**
     * The activity's decor view is used as the search root, so the constructor must run after the
     * activity's content view has been set.
     */
    @UiThread
    public NewBillHelperManagerActivity_ViewBinding(NewBillHelperManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns each view field in turn; if any lookup fails, construction stops there and the
     * remaining fields stay unset.
     */
    @UiThread
    public NewBillHelperManagerActivity_ViewBinding(NewBillHelperManagerActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws IllegalStateException when the id is missing
        // from the hierarchy or the view has a different class. The quoted field description names
        // the field in that error.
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
        target.middleTabLay = Utils.findRequiredViewAsType(source, R.id.middle_tab_lay, "field 'middleTabLay'", LinearLayout.class);
        // These fields are the swipe-to-refresh container, the two bill lists and their two
        // empty-state layouts.
        target.allinfoswpie = Utils.findRequiredViewAsType(source, R.id.all_info_swpie, "field 'allinfoswpie'", SwipeRefreshLayout.class);
        target.allbilllogrecycle = Utils.findRequiredViewAsType(source, R.id.all_bill_log_recycle, "field 'allbilllogrecycle'", RecyclerView.class);
        target.allbilldatarecycle = Utils.findRequiredViewAsType(source, R.id.all_bill_data_recycle, "field 'allbilldatarecycle'", RecyclerView.class);
        target.nobilllogdatalay = Utils.findRequiredViewAsType(source, R.id.no_bill_log_data_lay, "field 'nobilllogdatalay'", RelativeLayout.class);
        target.nobilldatalay = Utils.findRequiredViewAsType(source, R.id.no_bill_data_lay, "field 'nobilldatalay'", RelativeLayout.class);
    }

    /**
     * Clears the activity's references so the views do not outlive it. The activity must not use
     * these fields after this call.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewBillHelperManagerActivity target = this.target;
        // Guards against unbinding twice or unbinding a target that was never bound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is detached before the fields are cleared, so a second call fails at the null
        // check above even if this call throws partway.
        this.target = null;

        // Every field set in the constructor is cleared here. A field added there must also be
        // nulled here.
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
        target.middleTabLay = null;
        target.allinfoswpie = null;
        target.allbilllogrecycle = null;
        target.allbilldatarecycle = null;
        target.nobilllogdatalay = null;
        target.nobilldatalay = null;
    }
}
