/*
 * Binds every view field of PayForOrderActivity to its layout id and releases them again. The
 * constructors look up each id under a root view with Butter Knife's required-lookup helpers,
 * which throw when a view is missing or of another type. unbind nulls the same set of fields. The
 * instance keeps the activity until unbind, which may run only once.
 */
package com.demo.aibici.activity.payfororder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class PayForOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; it is null after unbind, which is how a second unbind is detected.
     */
    private PayForOrderActivity target;

    @UiThread
    public PayForOrderActivity_ViewBinding(PayForOrderActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayForOrderActivity_ViewBinding(PayForOrderActivity target, View source) {
        // Stored first so unbind can later reach the activity whose fields were filled.
        this.target = target;

        // The quoted text only labels the field in the exception raised when the id is missing or
        // the view has the wrong class.
        target.allParentLay = Utils.findRequiredViewAsType(source, R.id.all_parent_lay, "field 'allParentLay'", RelativeLayout.class);
        target.mRlOrederPrice = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_rl_cost_price, "field 'mRlOrederPrice'", RelativeLayout.class);
        target.mTvProdutPrice = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_tv_cost_price, "field 'mTvProdutPrice'", TextView.class);
        target.mRlFreezeAmounts = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_rl_freezeAmounts, "field 'mRlFreezeAmounts'", RelativeLayout.class);
        target.mTvFreezeAmounts = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_tv_freezeAmounts, "field 'mTvFreezeAmounts'", TextView.class);
        target.mRlPNeedIntegral = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_rl_new_product_integral, "field 'mRlPNeedIntegral'", RelativeLayout.class);
        target.mTvPNeedIntegral = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_tv_new_product_integral, "field 'mTvPNeedIntegral'", TextView.class);
        target.mLlSNeedIntegral = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_ly_server_integral, "field 'mLlSNeedIntegral'", LinearLayout.class);
        target.mRlIntegralAddOrSub = Utils.findRequiredViewAsType(source, R.id.activity_rl_integral_add_or_sub, "field 'mRlIntegralAddOrSub'", RelativeLayout.class);
        target.mTvUseMaxIntegral = Utils.findRequiredViewAsType(source, R.id.activity_tv_use_max_integral, "field 'mTvUseMaxIntegral'", TextView.class);
        target.mIvIsUseIntegral = Utils.findRequiredViewAsType(source, R.id.activity_iv_check_use_integral, "field 'mIvIsUseIntegral'", ImageView.class);
        target.mTvMineIntegral = Utils.findRequiredViewAsType(source, R.id.activity_tv_integral, "field 'mTvMineIntegral'", TextView.class);
        target.mIvSubIntegral = Utils.findRequiredViewAsType(source, R.id.choose_iv_down, "field 'mIvSubIntegral'", ImageView.class);
        target.mTvUseIntegral = Utils.findRequiredViewAsType(source, R.id.choose_tv_integral, "field 'mTvUseIntegral'", TextView.class);
        target.mIvAddIntegral = Utils.findRequiredViewAsType(source, R.id.choose_iv_up, "field 'mIvAddIntegral'", ImageView.class);
        target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_tv_pay, "field 'mTvPayDesc'", TextView.class);
        target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_tv_sum, "field 'mTvPayPrice'", TextView.class);
        target.mRlBalance = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_rl_balance, "field 'mRlBalance'", RelativeLayout.class);
        // mViewLine uses the untyped lookup, so it is held as a plain View with no cast check.
        target.mViewLine = Utils.findRequiredView(source, R.id.activity_payfor_order_line, "field 'mViewLine'");
        target.mLlAliPay = Utils.findRequiredViewAsType(source, R.id.activity_new_pay_ll_alipay, "field 'mLlAliPay'", LinearLayout.class);
        target.mLlWxPay = Utils.findRequiredViewAsType(source, R.id.activity_new_pay_ll_wxpay, "field 'mLlWxPay'", LinearLayout.class);
        target.mLlPayView = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_ly_inculde, "field 'mLlPayView'", LinearLayout.class);
        target.mLlThreadPay = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_ly_third_party, "field 'mLlThreadPay'", LinearLayout.class);
        // All twenty-four fields are filled here; adding a field to the activity means adding its
        // lookup here and its reset in unbind.
        target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.activity_payfor_order_btn_sure, "field 'mBtnSure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        PayForOrderActivity target = this.target;
        // A second call fails here rather than nulling fields on an activity that is no longer
        // bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each reference drops this activity's hold on the views once binding ends.
        target.allParentLay = null;
        target.mRlOrederPrice = null;
        target.mTvProdutPrice = null;
        target.mRlFreezeAmounts = null;
        target.mTvFreezeAmounts = null;
        target.mRlPNeedIntegral = null;
        target.mTvPNeedIntegral = null;
        target.mLlSNeedIntegral = null;
        target.mRlIntegralAddOrSub = null;
        target.mTvUseMaxIntegral = null;
        target.mIvIsUseIntegral = null;
        target.mTvMineIntegral = null;
        target.mIvSubIntegral = null;
        target.mTvUseIntegral = null;
        target.mIvAddIntegral = null;
        target.mTvPayDesc = null;
        target.mTvPayPrice = null;
        target.mRlBalance = null;
        target.mViewLine = null;
        target.mLlAliPay = null;
        target.mLlWxPay = null;
        target.mLlPayView = null;
        target.mLlThreadPay = null;
        target.mBtnSure = null;
    }
}
