/*
 * Connects the activity's view fields to views found by id under a root view, and wires the
 * confirm button to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind clears the same fields and detaches the click listener, and it may run only
 * once.
 */
package com.demo.aibici.activity.newactivityabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class NewActivityCounponUseActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Null means the bindings have already been
     * cleared.
     */
    private NewActivityCounponUseActivity target;

    /**
     * Kept separately so unbind can still detach the listener after the activity's field has been
     * nulled.
     */
    private View selectedCounponView;

    @UiThread
    public NewActivityCounponUseActivity_ViewBinding(NewActivityCounponUseActivity target) {
        // The decor view contains the content only after the layout has been set. Until then, the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewActivityCounponUseActivity_ViewBinding(final NewActivityCounponUseActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing
        // or the view has another type. The quoted description is used in that exception's
        // message.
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
        target.couponDataRecyclId = Utils.findRequiredViewAsType(source, R.id.coupon_data_recycl_id, "field 'couponDataRecyclId'", RecyclerView.class);
        target.noCouponDataImage = Utils.findRequiredViewAsType(source, R.id.no_coupon_data_image, "field 'noCouponDataImage'", ImageView.class);
        target.noCouponDataLay = Utils.findRequiredViewAsType(source, R.id.no_coupon_data_lay, "field 'noCouponDataLay'", RelativeLayout.class);
        // Looked up once and then cast, because the same view backs both the field and the click
        // method.
        View view = Utils.findRequiredView(source, R.id.selected_counpon_btn, "field 'selectedCounponBtn' and method 'onViewClicked'");
        target.selectedCounponBtn = Utils.castView(view, R.id.selected_counpon_btn, "field 'selectedCounponBtn'", Button.class);
        selectedCounponView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewActivityCounponUseActivity target = this.target;
        // A second unbind reaches this throw, because the previous call already nulled target.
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
        target.topTitleLay = null;
        target.couponDataRecyclId = null;
        target.noCouponDataImage = null;
        target.noCouponDataLay = null;
        target.selectedCounponBtn = null;

        // Detaches the anonymous listener, which holds a reference to the activity.
        selectedCounponView.setOnClickListener(null);
        selectedCounponView = null;
    }
}
