/*
 * Binds the views of the quality screen's layout to the activity's fields and wires thirteen of
 * them to the activity's onViewClicked. The constructor looks up each id in the source view, casts
 * it to the field's type and stores it on the target. For a clickable view it also keeps the view
 * in a private field and sets a debouncing click listener that forwards to onViewClicked. unbind
 * reverses this: it clears every target field, removes the listeners through the kept views, and
 * may run only once per binding.
 */
package com.demo.aibici.activity.newservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.demo.aibici.R;
import com.demo.aibici.utils.view.CustomDrawerLayout;
import com.liji.circleimageview.CircleImageView;

public class NewQualityActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private NewQualityActivity target;

    /**
     * Each of these View fields keeps a clickable view, so unbind can still remove its listener
     * after the target's own field has been cleared.
     */
    private View includeTitleItemBtnLeftView; // include_title_item_btn_left [ImageView]
    private View searchEdView; // searche_edit [EditText]
    private View noreadmesagebtnView; // no_read_message_btn [ImageView]
    private View imgUserTitleView; // img_user_title [CircleImageView]
    private View imgUserView; // img_user [CircleImageView]
    private View tvLoginRegisterView; // tv_login_register [TextView]
    private View layLocationView; // lay_location [RelativeLayout]
    private View sideMainHousekeepLayView; // side_main_housekeep_lay [LinearLayout]
    private View siedMainUserCenterLayView; // sied_main_user_center_lay [LinearLayout]
    private View sideMainPrizeLayView; // side_main_prize_lay [LinearLayout]
    private View sidemainmyorderslayView; // side_main_myorders_lay [LinearLayout]
    private View clicktologinlayView; // click_to_login_lay [RelativeLayout]
    private View invitationLayoutView; // invitation_friend_layout [LinearLayout]

    /**
     * Binds against the activity's decor view, so every id must be found somewhere in the activity
     * window.
     */
    @UiThread
    public NewQualityActivity_ViewBinding(NewQualityActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Lookups run in order, and the first missing or wrongly typed view throws, leaving the fields
     * already assigned in place.
     */
    @UiThread
    public NewQualityActivity_ViewBinding(final NewQualityActivity target, View source) {
        this.target = target;

        // Reused for each clickable view; after each block its value is copied to the matching
        // private field.
        View view;
        // The description string goes into the exception message when the id is missing, naming
        // the field and the method that need it.
        view = Utils.findRequiredView(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft' and method 'onViewClicked'");
        // castView checks the found view against ImageView and reports the field name if the type
        // does not match.
        target.includeTitleItemBtnLeft = Utils.castView(view, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
        this.includeTitleItemBtnLeftView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a quick double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view goes to the same onViewClicked, which has to tell them
                // apart by the view it is passed.
                target.onViewClicked(v);
            }
        });

        // Views without a click handler are found and cast in a single call.
        target.serceImag = Utils.findRequiredViewAsType(source, R.id.serce_imag, "field 'serceImag'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.quality_viewpager, "field 'mViewPager'", ViewPager.class);
        target.middleTabLay = Utils.findRequiredViewAsType(source, R.id.middle_tab_lay, "field 'middleTabLay'", LinearLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_view, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.searchlay = Utils.findRequiredViewAsType(source, R.id.searche_to_lay, "field 'searchlay'", RelativeLayout.class);

        // Only a click listener is set on the search EditText; this binding attaches no text
        // watcher.
        view = Utils.findRequiredView(source, R.id.searche_edit, "field 'searchEd' and method 'onViewClicked'");
        target.searchEd = Utils.castView(view, R.id.searche_edit, "field 'searchEd'", EditText.class);
        searchEdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.no_read_message_btn, "field 'noreadmesagebtn' and method 'onViewClicked'");
        target.noreadmesagebtn = Utils.castView(view, R.id.no_read_message_btn, "field 'noreadmesagebtn'", ImageView.class);
        noreadmesagebtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // newbannderavtivity uses new_banner_image_service_homepage and bannerimage, bound further
        // down, uses new_banner_image_service; the two are distinct ids.
        target.newbannderavtivity = Utils.findRequiredViewAsType(source, R.id.new_banner_image_service_homepage, "field 'newbannderavtivity'", ConvenientBanner.class);
        target.newbannderiamgeactivity = Utils.findRequiredViewAsType(source, R.id.new_banner_image_service_lay, "field 'newbannderiamgeactivity'", CardView.class);
        target.callliaotiannewlayservice = Utils.findRequiredViewAsType(source, R.id.call_liaotian_new_service_lay, "field 'callliaotiannewlayservice'", FrameLayout.class);
        target.noreadmsgtxt = Utils.findRequiredViewAsType(source, R.id.no_read_message, "field 'noreadmsgtxt'", TextView.class);

        // imgUserTitle and imgUser are two separate CircleImageViews with their own ids, and each
        // is wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_user_title, "field 'imgUserTitle' and method 'onViewClicked'");
        target.imgUserTitle = Utils.castView(view, R.id.img_user_title, "field 'imgUserTitle'", CircleImageView.class);
        imgUserTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.swipelay = Utils.findRequiredViewAsType(source, R.id.swip_lay, "field 'swipelay'", SwipeRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onViewClicked'");
        target.imgUser = Utils.castView(view, R.id.img_user, "field 'imgUser'", CircleImageView.class);
        imgUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
        target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
        tvLoginRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These user-level views are bound without listeners.
        target.loginGetMore = Utils.findRequiredViewAsType(source, R.id.login_get_more, "field 'loginGetMore'", TextView.class);
        target.imagUserLeave = Utils.findRequiredViewAsType(source, R.id.imag_user_leave, "field 'imagUserLeave'", ImageView.class);
        target.layUserLeave = Utils.findRequiredViewAsType(source, R.id.lay_user_leave, "field 'layUserLeave'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);

        view = Utils.findRequiredView(source, R.id.lay_location, "field 'layLocation' and method 'onViewClicked'");
        target.layLocation = Utils.castView(view, R.id.lay_location, "field 'layLocation'", RelativeLayout.class);
        layLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // sideMainQualityLay is bound without a listener, unlike the other side_main rows that
        // follow.
        target.sideMainQualityLay = Utils.findRequiredViewAsType(source, R.id.side_main_quality_lay, "field 'sideMainQualityLay'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.side_main_housekeep_lay, "field 'sideMainHousekeepLay' and method 'onViewClicked'");
        target.sideMainHousekeepLay = Utils.castView(view, R.id.side_main_housekeep_lay, "field 'sideMainHousekeepLay'", LinearLayout.class);
        sideMainHousekeepLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.sied_main_user_center_lay, "field 'siedMainUserCenterLay' and method 'onViewClicked'");
        target.siedMainUserCenterLay = Utils.castView(view, R.id.sied_main_user_center_lay, "field 'siedMainUserCenterLay'", LinearLayout.class);
        siedMainUserCenterLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.side_main_prize_lay, "field 'sideMainPrizeLay' and method 'onViewClicked'");
        target.sideMainPrizeLay = Utils.castView(view, R.id.side_main_prize_lay, "field 'sideMainPrizeLay'", LinearLayout.class);
        sideMainPrizeLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // mainSideLay is typed as CustomDrawerLayout, so the homepage_drawer element must be that
        // class or castView throws.
        target.mainSideLay = Utils.findRequiredViewAsType(source, R.id.homepage_drawer, "field 'mainSideLay'", CustomDrawerLayout.class);
        target.leavealllay = Utils.findRequiredViewAsType(source, R.id.leave_all_lay, "field 'leavealllay'", LinearLayout.class);
        target.leave1 = Utils.findRequiredViewAsType(source, R.id.leave_1, "field 'leave1'", ImageView.class);
        target.leave2 = Utils.findRequiredViewAsType(source, R.id.leave_2, "field 'leave2'", ImageView.class);
        target.leave3 = Utils.findRequiredViewAsType(source, R.id.leave_3, "field 'leave3'", ImageView.class);
        target.bannerimage = Utils.findRequiredViewAsType(source, R.id.new_banner_image_service, "field 'bannerimage'", ConvenientBanner.class);

        view = Utils.findRequiredView(source, R.id.side_main_myorders_lay, "field 'sidemainmyorderslay' and method 'onViewClicked'");
        target.sidemainmyorderslay = Utils.castView(view, R.id.side_main_myorders_lay, "field 'sidemainmyorderslay'", LinearLayout.class);
        sidemainmyorderslayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.click_to_login_lay, "field 'clicktologinlay' and method 'onViewClicked'");
        target.clicktologinlay = Utils.castView(view, R.id.click_to_login_lay, "field 'clicktologinlay'", RelativeLayout.class);
        clicktologinlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'appBarLayout'", AppBarLayout.class);

        // This is the last clickable binding; its view is kept so unbind can clear it like the
        // others.
        view = Utils.findRequiredView(source, R.id.invitation_friend_layout, "field 'invitationLayout' and method 'onViewClicked'");
        target.invitationLayout = Utils.castView(view, R.id.invitation_friend_layout, "field 'invitationLayout'", LinearLayout.class);
        invitationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before the field is cleared, so the nulling below still
        // has an object to work on.
        NewQualityActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the binding is already marked as cleared while the remaining
        // steps run.
        this.target = null;

        // Nulls all 35 bound fields so the activity no longer references views from this layout.
        target.includeTitleItemBtnLeft = null;
        target.serceImag = null;
        target.mViewPager = null;
        target.middleTabLay = null;
        target.coordinatorLayout = null;
        target.searchlay = null;
        target.searchEd = null;
        target.noreadmesagebtn = null;
        target.newbannderavtivity = null;
        target.newbannderiamgeactivity = null;
        target.callliaotiannewlayservice = null;
        target.noreadmsgtxt = null;
        target.imgUserTitle = null;
        target.swipelay = null;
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
        target.leavealllay = null;
        target.leave1 = null;
        target.leave2 = null;
        target.leave3 = null;
        target.bannerimage = null;
        target.sidemainmyorderslay = null;
        target.clicktologinlay = null;
        target.appBarLayout = null;
        target.invitationLayout = null;

        // Listeners are removed through the kept views because the target fields are already null
        // at this point.
        this.includeTitleItemBtnLeftView.setOnClickListener(null);
        this.includeTitleItemBtnLeftView = null;
        this.searchEdView.setOnClickListener(null);
        this.searchEdView = null;
        this.noreadmesagebtnView.setOnClickListener(null);
        this.noreadmesagebtnView = null;
        this.imgUserTitleView.setOnClickListener(null);
        this.imgUserTitleView = null;
        this.imgUserView.setOnClickListener(null);
        this.imgUserView = null;
        this.tvLoginRegisterView.setOnClickListener(null);
        this.tvLoginRegisterView = null;
        this.layLocationView.setOnClickListener(null);
        this.layLocationView = null;
        this.sideMainHousekeepLayView.setOnClickListener(null);
        this.sideMainHousekeepLayView = null;
        this.siedMainUserCenterLayView.setOnClickListener(null);
        this.siedMainUserCenterLayView = null;
        this.sideMainPrizeLayView.setOnClickListener(null);
        this.sideMainPrizeLayView = null;
        this.sidemainmyorderslayView.setOnClickListener(null);
        this.sidemainmyorderslayView = null;
        this.clicktologinlayView.setOnClickListener(null);
        this.clicktologinlayView = null;
        this.invitationLayoutView.setOnClickListener(null);
        this.invitationLayoutView = null;
    }
}
