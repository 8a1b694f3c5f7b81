/*
 * Butter Knife binding for NewUseCouponActivity: the constructor looks up each @BindView view by
 * its id under a root view and stores it in the matching activity field, and unbind drops those
 * references again. The binding must be created after the activity's layout is inflated, since
 * every lookup is a required one, and unbind may run only once per binding.
 */
package com.demo.aibici.activity.payfororder;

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
import butterknife.internal.Utils;

import com.demo.aibici.R;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class NewUseCouponActivity_ViewBinding implements Unbinder {
    private NewUseCouponActivity target;

    @UiThread
    public NewUseCouponActivity_ViewBinding(NewUseCouponActivity target) {
        // With no explicit root, views are looked up under the window's decor view, which contains
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewUseCouponActivity_ViewBinding(NewUseCouponActivity target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing from the layout or the view is not of the
        // given class, Butter Knife throws an error naming the field from the description string,
        // so layout ids and field types must stay in step with the activity.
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
        target.couponDataRecyclId = Utils.findRequiredViewAsType(source,R.id.coupon_data_recycl_id ,"field 'couponDataRecyclId'", RecyclerView.class);
        target.noCouponDataImage = Utils.findRequiredViewAsType(source,R.id.no_coupon_data_image ,"field 'noCouponDataImage'", ImageView.class);
        target.noCouponDataLay = Utils.findRequiredViewAsType(source,R.id.no_coupon_data_lay ,"field 'noCouponDataLay'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewUseCouponActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind hits the check above.
        this.target = null;

        // Nulling every field lets the views be released along with the activity; after this,
        // activity code that reads these fields gets null.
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
    }
}
