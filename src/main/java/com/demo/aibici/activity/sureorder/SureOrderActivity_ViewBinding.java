/*
 * Assigns nine SureOrderActivity fields from the layout by id at construction and nulls them in
 * unbind. It sets no listeners, so unbinding only clears fields. A second unbind throws.
 */
package com.demo.aibici.activity.sureorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

/**
 * Binds the views of SureOrderActivity by id. unbind() clears them again and may be called only once.
 */
public class SureOrderActivity_ViewBinding implements Unbinder {
  private SureOrderActivity target;

  @UiThread
  public SureOrderActivity_ViewBinding(SureOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureOrderActivity_ViewBinding(SureOrderActivity target, View source) {
    this.target = target;

    // Every lookup is required. An id missing from the layout, or a view of another type, makes
    // construction throw with the field named in the message.
    target.mRlIsPay = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_rl_ispay, "field 'mRlIsPay'", RelativeLayout.class);
    target.mIvIsPay = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_iv_ispay, "field 'mIvIsPay'", ImageView.class);
    target.mRlPostage = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_rl_postage, "field 'mRlPostage'", RelativeLayout.class);
    target.mEtPostage = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_et_postage, "field 'mEtPostage'", EditText.class);
    target.mRlPayWay = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_rl_payway, "field 'mRlPayWay'", RelativeLayout.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_tv_payway, "field 'mTvPayWay'", TextView.class);
    target.mEtTotalPrice = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_et_totalprice, "field 'mEtTotalPrice'", EditText.class);
    target.mTvAfterSumByHk = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_tv_after_sum_by_hk, "field 'mTvAfterSumByHk'", TextView.class);
    target.mLlAferSumByHk = Utils.findRequiredViewAsType(source, R.id.activity_sureorder_ll_after_sum_by_hk, "field 'mLlAferSumByHk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the null check instead of clearing twice.
    this.target = null;

    // After this the activity holds no views, so its code must not touch these fields once
    // unbound.
    target.mRlIsPay = null;
    target.mIvIsPay = null;
    target.mRlPostage = null;
    target.mEtPostage = null;
    target.mRlPayWay = null;
    target.mTvPayWay = null;
    target.mEtTotalPrice = null;
    target.mTvAfterSumByHk = null;
    target.mLlAferSumByHk = null;
  }
}
