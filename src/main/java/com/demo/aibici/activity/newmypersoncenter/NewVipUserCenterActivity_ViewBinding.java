/*
 * Binds the VIP user-center activity's fields to views found by id under a root view. This covers
 * the header with avatar, level images and progress bar, the shared title-bar ids, the card
 * sections and their lists, and the refresh and empty-state containers. Three tappable views
 * forward clicks to the activity's single onViewClicked(View), which must tell them apart by the
 * view it receives. unbind clears every field, then detaches the three listeners. Construction and
 * unbind must each run once, in that order.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.liji.circleimageview.CircleImageView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class NewVipUserCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind nulls it first, so it serves as the already-cleared check.
     */
    private NewVipUserCenterActivity target;

    /**
     * These three views keep listeners that point at the activity. They are stored here so unbind
     * can still reach them after the activity's own fields are nulled.
     */
    private View openVipUserCardLayView;
    private View myVipUserCardLayView;
    private View vipUserCardActivateBtnView;

    /**
     * Searches the whole window from the decor view, so it must run after the activity's content
     * view is set, or the first required lookup throws.
     */
    @UiThread
    public NewVipUserCenterActivity_ViewBinding(NewVipUserCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom, and the first missing id or wrong view type throws. The fields
     * bound before that point stay set, and those after it stay null. Listeners are attached as
     * each clickable view is found, so a failure further down leaves the earlier listeners in
     * place.
     */
    @UiThread
    public NewVipUserCenterActivity_ViewBinding(final NewVipUserCenterActivity target, View source) {
        this.target = target;

        View view;
        // The avatar's declared type is the library's CircleImageView, so the layout must use that
        // exact class here or the cast check fails.
        target.vipUserImageId = Utils.findRequiredViewAsType(source, R.id.vip_user_image_id, "field 'vipUserImageId'", CircleImageView.class);
        target.vipUserLeaveIamge = Utils.findRequiredViewAsType(source, R.id.vip_user_leave_iamge, "field 'vipUserLeaveIamge'", ImageView.class);
        target.vipUserPointTxtId = Utils.findRequiredViewAsType(source, R.id.vip_user_point_txt_id, "field 'vipUserPointTxtId'", TextView.class);
        target.vipUserVIamge = Utils.findRequiredViewAsType(source, R.id.vip_user_v_iamge, "field 'vipUserVIamge'", ImageView.class);
        // The progress bar comes from an external library; the field type and the layout element
        // must match.
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ZzHorizontalProgressBar.class);
        target.vipUserV1Iamge = Utils.findRequiredViewAsType(source, R.id.vip_user_v1_iamge, "field 'vipUserV1Iamge'", ImageView.class);
        target.vipUserUpgradeTxtDesc = Utils.findRequiredViewAsType(source, R.id.vip_user_upgrade_txt_desc, "field 'vipUserUpgradeTxtDesc'", TextView.class);
        target.topTitel = Utils.findRequiredViewAsType(source, R.id.top_titel, "field 'topTitel'", FrameLayout.class);
        // These title-bar ids are the same ones NewRenewVipCardActivity_ViewBinding binds, apart
        // from its logo, so both screens' layouts must contain each of them.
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
        // Bound as a plain View with no type check, so any widget with this id passes; code that
        // casts it must match whatever type the layout uses.
        target.openVipUserCardView = Utils.findRequiredView(source, R.id.open_vip_user_card_view, "field 'openVipUserCardView'");
        // Fetched untyped first so one reference can serve the typed field, the stored view for
        // unbind and the listener.
        view = Utils.findRequiredView(source, R.id.open_vip_user_card_lay, "field 'openVipUserCardLay' and method 'onViewClicked'");
        target.openVipUserCardLay = Utils.castView(view, R.id.open_vip_user_card_lay, "field 'openVipUserCardLay'", LinearLayout.class);
        openVipUserCardLayView = view;
        // Each of the three listeners calls the same target method with the tapped view. Adding
        // another clickable view means handling its id inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Another untyped View, like openVipUserCardView; only myVipUserCard below is checked as a
        // LinearLayout.
        target.myVipUserCardView = Utils.findRequiredView(source, R.id.my_vip_user_card_view, "field 'myVipUserCardView'");
        target.myVipUserCard = Utils.findRequiredViewAsType(source, R.id.my_vip_user_card, "field 'myVipUserCard'", LinearLayout.class);
        // This is the container around the card; it is tapped through its own listener, separate
        // from the inner myVipUserCard, which has none.
        view = Utils.findRequiredView(source, R.id.my_vip_user_card_lay, "field 'myVipUserCardLay' and method 'onViewClicked'");
        target.myVipUserCardLay = Utils.castView(view, R.id.my_vip_user_card_lay, "field 'myVipUserCardLay'", LinearLayout.class);
        myVipUserCardLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The app bar is bound only as a field; nothing here wires it to the coordinator or
        // refresh layouts bound further down.
        target.activityMainHomeNewAppbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_appbar_layout, "field 'activityMainHomeNewAppbarLayout'", AppBarLayout.class);
        // The only Button among the three clickable views. Its tap reaches the same onViewClicked
        // as the two layouts.
        view = Utils.findRequiredView(source, R.id.vip_user_card_activate_btn, "field 'vipUserCardActivateBtn' and method 'onViewClicked'");
        target.vipUserCardActivateBtn = Utils.castView(view, R.id.vip_user_card_activate_btn, "field 'vipUserCardActivateBtn'", Button.class);
        vipUserCardActivateBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vipUserCardActivateLay = Utils.findRequiredViewAsType(source, R.id.vip_user_card_activate_lay, "field 'vipUserCardActivateLay'", LinearLayout.class);
        target.sexCardDescLay = Utils.findRequiredViewAsType(source, R.id.sex_card_desc_lay, "field 'sexCardDescLay'", LinearLayout.class);
        target.activityMianHomeNewViewpager = Utils.findRequiredViewAsType(source, R.id.activity_mian_home_new_viewpager, "field 'activityMianHomeNewViewpager'", FrameLayout.class);
        target.themeCardRecyclerviewListId = Utils.findRequiredViewAsType(source, R.id.theme_card_recyclerview_list_id, "field 'themeCardRecyclerviewListId'", RecyclerView.class);
        // Each card section pairs a LinearLayout with its RecyclerView under parallel ids: already
        // activated, waiting and timed out. All six are required, even when a section has no
        // cards.
        target.aleradyActivateLay = Utils.findRequiredViewAsType(source, R.id.alerady_activate_lay, "field 'aleradyActivateLay'", LinearLayout.class);
        target.aleradyActivateCardRecyclerviewListId = Utils.findRequiredViewAsType(source, R.id.alerady_activate_card_recyclerview_list_id, "field 'aleradyActivateCardRecyclerviewListId'", RecyclerView.class);
        target.waitAleradyActivateLay = Utils.findRequiredViewAsType(source, R.id.wait_alerady_activate_lay, "field 'waitAleradyActivateLay'", LinearLayout.class);
        target.waitAleradyActivateCardRecyclerviewListId = Utils.findRequiredViewAsType(source, R.id.wait_alerady_activate_card_recyclerview_list_id, "field 'waitAleradyActivateCardRecyclerviewListId'", RecyclerView.class);
        target.timeoutLay = Utils.findRequiredViewAsType(source, R.id.timeout_lay, "field 'timeoutLay'", LinearLayout.class);
        target.timeoutCardRecyclerviewListId = Utils.findRequiredViewAsType(source, R.id.timeout_card_recyclerview_list_id, "field 'timeoutCardRecyclerviewListId'", RecyclerView.class);
        target.activityMainHomeNewCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_coordinator_layout, "field 'activityMainHomeNewCoordinatorLayout'", CoordinatorLayout.class);
        // The swipe-refresh container is only bound here; its refresh listener, if any, has to be
        // set elsewhere.
        target.activityMainHomeNewSwipeRL = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_swipeRL, "field 'activityMainHomeNewSwipeRL'", SwipeRefreshLayout.class);
        // The field name and its id (no_equitessdata_lay) are spelled differently; search for both
        // when renaming.
        target.noequtestssdatalay = Utils.findRequiredViewAsType(source, R.id.no_equitessdata_lay, "field 'noequtestssdatalay'", RelativeLayout.class);
    }

    /**
     * A second call throws IllegalStateException because target is already null; every field is
     * then nulled in the order it was bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewVipUserCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vipUserImageId = null;
        target.vipUserLeaveIamge = null;
        target.vipUserPointTxtId = null;
        target.vipUserVIamge = null;
        target.pb = null;
        target.vipUserV1Iamge = null;
        target.vipUserUpgradeTxtDesc = null;
        target.topTitel = null;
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
        target.openVipUserCardView = null;
        target.openVipUserCardLay = null;
        target.myVipUserCardView = null;
        target.myVipUserCard = null;
        target.myVipUserCardLay = null;
        target.activityMainHomeNewAppbarLayout = null;
        target.vipUserCardActivateBtn = null;
        target.vipUserCardActivateLay = null;
        target.sexCardDescLay = null;
        target.activityMianHomeNewViewpager = null;
        target.themeCardRecyclerviewListId = null;
        target.aleradyActivateLay = null;
        target.aleradyActivateCardRecyclerviewListId = null;
        target.waitAleradyActivateLay = null;
        target.waitAleradyActivateCardRecyclerviewListId = null;
        target.timeoutLay = null;
        target.timeoutCardRecyclerviewListId = null;
        target.activityMainHomeNewCoordinatorLayout = null;
        target.activityMainHomeNewSwipeRL = null;
        target.noequtestssdatalay = null;

        // Each stored view is non-null here, since the constructor stored it or threw. Removing
        // the listeners breaks the link from the three views back to the activity.
        openVipUserCardLayView.setOnClickListener(null);
        openVipUserCardLayView = null;
        myVipUserCardLayView.setOnClickListener(null);
        myVipUserCardLayView = null;
        vipUserCardActivateBtnView.setOnClickListener(null);
        vipUserCardActivateBtnView = null;
    }
}
