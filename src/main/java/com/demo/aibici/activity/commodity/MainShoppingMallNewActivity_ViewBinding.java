/*
 * Connects each @BindView field of MainShoppingMallNewActivity to its view. The constructor looks
 * up each id under a root view and assigns the result to the activity's field, and unbind clears
 * those fields again. Each instance can be unbound only once.
 */
package com.demo.aibici.activity.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.demo.aibici.R;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.banner.MyAdBannerView;

public class MainShoppingMallNewActivity_ViewBinding implements Unbinder {
  private MainShoppingMallNewActivity target;

  @UiThread
  public MainShoppingMallNewActivity_ViewBinding(MainShoppingMallNewActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    // onCreate keeps that order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainShoppingMallNewActivity_ViewBinding(MainShoppingMallNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has a different type.
    target.mSwipeRl = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_srl, "field 'mSwipeRl'", RefreshLayout.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_rl_left, "field 'mRlLeft'", RelativeLayout.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_iv_left, "field 'mIvLeft'", ImageView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_edt_search, "field 'mEtSearch'", EditText.class);
    target.myAdBannerView = Utils.findRequiredViewAsType(source, R.id.activity_banner, "field 'myAdBannerView'", MyAdBannerView.class);
    target.shopbannerimag = Utils.findRequiredViewAsType(source, R.id.shop_new_banner_image, "field 'shopbannerimag'", ConvenientBanner.class);
    target.mRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_hor_recyclerview_title, "field 'mRecyclerViewTitle'", RecyclerView.class);
    target.mNoScrollLvNew = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_noscroll_lv_new_products, "field 'mNoScrollLvNew'", NoScrollListView.class);
    target.mNoScrollLvHot = Utils.findRequiredViewAsType(source, R.id.activity_shopping_mall_new_noscroll_lv_hot_recommend, "field 'mNoScrollLvHot'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShoppingMallNewActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. Adapters, dialogs and data lists in the activity are left
    // as they are.
    target.mSwipeRl = null;
    target.mRlLeft = null;
    target.mIvLeft = null;
    target.mRlRight = null;
    target.mIvRight = null;
    target.mRlSearch = null;
    target.mEtSearch = null;
    target.myAdBannerView = null;
    target.shopbannerimag = null;
    target.mRecyclerViewTitle = null;
    target.mNoScrollLvNew = null;
    target.mNoScrollLvHot = null;
  }
}
