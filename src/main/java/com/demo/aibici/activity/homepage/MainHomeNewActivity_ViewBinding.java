/*
 * Looks up twelve views of the home screen from a root view, casts each one to its field's type
 * and stores it in the activity. unbind drops the activity reference and then nulls all twelve
 * fields.
 */
package com.demo.aibici.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.banner.MyAdBannerView;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the views of MainHomeNewActivity by id. unbind() clears them again and may be called only once.
 */
public class MainHomeNewActivity_ViewBinding implements Unbinder {
  private MainHomeNewActivity target;

  @UiThread
  public MainHomeNewActivity_ViewBinding(MainHomeNewActivity target) {
    // The decor view serves as the root, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainHomeNewActivity_ViewBinding(MainHomeNewActivity target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing id or wrong view type throws, and the fields
    // after it stay unset.
    target.mCoordinatorLayou = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_coordinator_layout, "field 'mCoordinatorLayou'", CoordinatorLayout.class);
    target.mAdBannerView = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_banner, "field 'mAdBannerView'", MyAdBannerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The resource id is used exactly as written and must match the id in the layout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_mian_home_new_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_iv_gif_tablayout, "field 'mIvGif'", ImageView.class);
    target.mSwipeRl = Utils.findRequiredViewAsType(source, R.id.activity_main_home_new_swipeRL, "field 'mSwipeRl'", RefreshLayout.class);
    // These four lookups use ids from the title item, which must therefore be present in the same
    // view tree as the screen's own ids.
    target.mRlNewSearch = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_new_search, "field 'mRlNewSearch'", RelativeLayout.class);
    target.mIvNewSearch = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_new_search, "field 'mIvNewSearch'", ImageView.class);
    target.mRlMineOrders = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'mRlMineOrders'", RelativeLayout.class);
    target.mIvMineOrders = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_right, "field 'mIvMineOrders'", ImageView.class);
    // This is a separate banner from mAdBannerView, and both are required.
    target.newBannerImage = Utils.findRequiredViewAsType(source, R.id.new_banner_image, "field 'newBannerImage'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws at the check above instead of
    // nulling the fields again.
    this.target = null;

    // Nulling each field removes the activity's references to the views, even if the activity
    // object itself stays alive.
    target.mCoordinatorLayou = null;
    target.mAdBannerView = null;
    target.mAppBarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvGif = null;
    target.mSwipeRl = null;
    target.mRlNewSearch = null;
    target.mIvNewSearch = null;
    target.mRlMineOrders = null;
    target.mIvMineOrders = null;
    target.newBannerImage = null;
  }
}
