/*
 * Binds the seven view fields of CommodityNewActivity by resource id. When only the activity is
 * given, it looks the views up in the window's decor view. unbind nulls the fields and clears the
 * target, so a second call throws IllegalStateException.
 */
package com.demo.aibici.activity.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.myview.mviewpager.HorizontalListView;
import com.demo.aibici.myview.refreshview.PullToRefreshGridView;

public class CommodityNewActivity_ViewBinding implements Unbinder {
  private CommodityNewActivity target;

  @UiThread
  public CommodityNewActivity_ViewBinding(CommodityNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityNewActivity_ViewBinding(CommodityNewActivity target, View source) {
    this.target = target;

    // Each lookup is the required form, and the quoted field name labels the error if the id is
    // missing or has another type.
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.activity_horizon_listview, "field 'mListTitle'", HorizontalListView.class);
    target.mTvComprehensive = Utils.findRequiredViewAsType(source, R.id.activity_tv_comprehensive, "field 'mTvComprehensive'", TextView.class);
    target.mRlConditionPrice = Utils.findRequiredViewAsType(source, R.id.activity_rl_condition_price, "field 'mRlConditionPrice'", RelativeLayout.class);
    target.mTvConditionPrice = Utils.findRequiredViewAsType(source, R.id.activity_tv_condition_price, "field 'mTvConditionPrice'", TextView.class);
    target.mIvConditionPrice = Utils.findRequiredViewAsType(source, R.id.activity_iv_condition_price, "field 'mIvConditionPrice'", ImageView.class);
    target.mTvPopularity = Utils.findRequiredViewAsType(source, R.id.activity_tv_popularity, "field 'mTvPopularity'", TextView.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.activity_commodity_gridview, "field 'mGv'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityNewActivity target = this.target;
    // The target is cleared before the fields are nulled, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListTitle = null;
    target.mTvComprehensive = null;
    target.mRlConditionPrice = null;
    target.mTvConditionPrice = null;
    target.mIvConditionPrice = null;
    target.mTvPopularity = null;
    target.mGv = null;
  }
}
