/*
 * Finds every view the service-order detail screen uses, looks each one up by resource id under
 * one root view, and writes it straight into the matching field of a ServerOrderDetailNewActivity.
 * Because this class sits in the same package and assigns those fields directly, each of them must
 * be visible at package level or wider. The activity reference kept in the single field `target`
 * is shared by the constructor and `unbind()`. Binding happens once when the object is built, and
 * `unbind()` then clears the same set of fields. It must be called exactly once, because a second
 * call throws.
 */
package com.demo.aibici.activity.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.demo.aibici.myview.mylistview.NoScrollListView;

/**
 * Implements ButterKnife's Unbinder, so a caller can keep the returned object and later release
 * every view reference through `unbind()` without knowing any field names.
 */
public class ServerOrderDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Set when the object is built and reset to null by the first `unbind()`, so a null value
     * means the bindings are already gone.
     */
    private ServerOrderDetailNewActivity target;

    /**
     * Convenience form for binding an activity to its own window.
     */
    @UiThread
    public ServerOrderDetailNewActivity_ViewBinding(ServerOrderDetailNewActivity target) {
        // Uses the window's decor view as the search root, which holds the whole window hierarchy.
        // Call this only after the activity has set its content view, or the ids below will not be
        // in the tree and the first lookup will throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main constructor. `source` can be any view whose subtree contains all the ids used below.
     */
    @UiThread
    public ServerOrderDetailNewActivity_ViewBinding(ServerOrderDetailNewActivity target, View source) {
        // The target is stored before any lookup. If a later lookup throws, this field is already
        // set while some of the activity's fields stay unassigned.
        this.target = target;

        // `findRequiredViewAsType` searches `source` for the id, throws IllegalStateException when
        // no view has it, and fails when the view has a different class. The quoted string is used
        // only to name the field in that error. For example, if the layout lacks the id used for
        // `mBtnCancel`, the constructor stops at that line with a message naming `field
        // 'mBtnCancel'`. Every field assigned before it keeps its view, and the ones after it are
        // left as they were.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_getaddress_swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_orderid, "field 'mTvOrderCode'", TextView.class);
        target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_orderstate, "field 'mTvOrderState'", TextView.class);
        target.mIvServicePic = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_iv_product_icon, "field 'mIvServicePic'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_product_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_product_description, "field 'mTvDesc'", TextView.class);
        target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_time, "field 'mTvServiceTime'", TextView.class);
        // Bound as a NoScrollListView rather than a plain ListView, so the view in the layout with
        // this id must be of that class or a subclass.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_server_info_no_lv_server_info_listview, "field 'mListView'", NoScrollListView.class);
        target.mTvServiceRemark = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_sever_remark, "field 'mTvServiceRemark'", TextView.class);
        // The time rows come in pairs from here on: a LinearLayout container and the TextView
        // inside it. The activity can hide a whole row through the container and set the text
        // through the TextView, so both ids must exist even for rows that are never shown.
        target.mLlServiceTimeInfo = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_time_info, "field 'mLlServiceTimeInfo'", LinearLayout.class);
        target.mLlServerOrderCode = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_order_id, "field 'mLlServerOrderCode'", LinearLayout.class);
        target.mTvServerOrderCode = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_order_id, "field 'mTvServerOrderCode'", TextView.class);
        target.mLlServerCreatTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_creat_time, "field 'mLlServerCreatTime'", LinearLayout.class);
        target.mTvServerCreatTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_creat_time, "field 'mTvServerCreatTime'", TextView.class);
        target.mLlServerSchemeTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_scheme_time, "field 'mLlServerSchemeTime'", LinearLayout.class);
        target.mTvServerSchemeTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_scheme_time, "field 'mTvServerSchemeTime'", TextView.class);
        target.mLlServerSureScheme = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_sure_server_scheme_time, "field 'mLlServerSureScheme'", LinearLayout.class);
        target.mTvServerSureScheme = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_sure_server_scheme_time, "field 'mTvServerSureScheme'", TextView.class);
        target.mLlServerCheckTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_check_time, "field 'mLlServerCheckTime'", LinearLayout.class);
        target.mTvServerCheckTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_check_time, "field 'mTvServerCheckTime'", TextView.class);
        target.mLlServerPayTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_pay_time, "field 'mLlServerPayTime'", LinearLayout.class);
        target.mTvServerPayTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_pay_time, "field 'mTvServerPayTime'", TextView.class);
        target.mLlServerSureTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_sure_time, "field 'mLlServerSureTime'", LinearLayout.class);
        target.mTvServerSureTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_sure_time, "field 'mTvServerSureTime'", TextView.class);
        target.mLlServerCompleteTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_complete_time, "field 'mLlServerCompleteTime'", LinearLayout.class);
        target.mTvServerCompleteTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_complete_time, "field 'mTvServerCompleteTime'", TextView.class);
        target.mLlServerEvaluateTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_ll_server_evaluate_time, "field 'mLlServerEvaluateTime'", LinearLayout.class);
        target.mTvServerEvaluateTime = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_tv_server_evaluate_time, "field 'mTvServerEvaluateTime'", TextView.class);
        // Payment breakdown: one container plus four amount TextViews. All five are required even
        // if the activity shows only some of them.
        target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_ll_pay_info, "field 'mLlPayInfo'", LinearLayout.class);
        target.mTvUseIntegral = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_tv_pay_ues_integral, "field 'mTvUseIntegral'", TextView.class);
        target.mTvUseFreeze = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_tv_pay_ues_freeze_amounts, "field 'mTvUseFreeze'", TextView.class);
        target.mTvUseBalance = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_tv_pay_ues_balance, "field 'mTvUseBalance'", TextView.class);
        target.mTvUseCash = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_tv_pay_ues_cash, "field 'mTvUseCash'", TextView.class);
        target.mRlScheme = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_rl_scheme, "field 'mRlScheme'", RelativeLayout.class);
        target.mTvSchemeDesc = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_tv_scheme_desc, "field 'mTvSchemeDesc'", TextView.class);
        target.mLlSchemePrice = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_ll_scheme_price, "field 'mLlSchemePrice'", LinearLayout.class);
        target.mTvSchemePrice = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_tv_scheme_price, "field 'mTvSchemePrice'", TextView.class);
        // These ids use the include_ prefix while the others are under activity_ or
        // server_order_list_item_. The search still covers the whole subtree of `source`, so views
        // from an included layout are found the same way. If an id appears more than once in the
        // tree, findViewById returns the first match it finds.
        target.mRLWaitPayPrice = Utils.findRequiredViewAsType(source, R.id.include_server_orders_derail_new_list_item_rl_price, "field 'mRLWaitPayPrice'", RelativeLayout.class);
        target.mTvWaitPayPrice = Utils.findRequiredViewAsType(source, R.id.include_server_orders_new_list_item_tv_product_price_num, "field 'mTvWaitPayPrice'", TextView.class);
        target.mTvWaitPayPriceDesc = Utils.findRequiredViewAsType(source, R.id.include_server_orders_new_list_item_tv_product_price_text, "field 'mTvWaitPayPriceDesc'", TextView.class);
        // Seven action buttons are bound one after another. Each is its own required lookup, so a
        // layout missing any one of them fails the whole binding, not just that button.
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_delete, "field 'mBtnDelete'", Button.class);
        target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_check, "field 'mBtnCheck'", Button.class);
        target.mBtnNowEvaluate = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_nowevaluate, "field 'mBtnNowEvaluate'", Button.class);
        target.mBtnCancelRefund = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_cancelrefund, "field 'mBtnCancelRefund'", Button.class);
        target.mBtnSelectScheme = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_selectscheme, "field 'mBtnSelectScheme'", Button.class);
        target.mBtnNowPay = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_nowtopay, "field 'mBtnNowPay'", Button.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_btn_cancel, "field 'mBtnCancel'", Button.class);
        target.mTvFreezeDesc = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_freeze_amounts_desc, "field 'mTvFreezeDesc'", TextView.class);
        target.mTvFreeze = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_freeze_amounts, "field 'mTvFreeze'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvProcessing = Utils.findRequiredViewAsType(source, R.id.server_order_list_item_tv_processing, "field 'mTvProcessing'", TextView.class);
        // Last lookup. Only when it succeeds have all fields on the activity been filled.
        target.mRlBtnState = Utils.findRequiredViewAsType(source, R.id.activity_server_order_detail_new_rl_btn, "field 'mRlBtnState'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local so the clearing below can still reach the activity
        // after `this.target` is set to null.
        ServerOrderDetailNewActivity target = this.target;
        // Guards against a second call. The first call leaves `this.target` null, so every later
        // call throws here and touches no fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the object counts as unbound as soon as this line runs.
        this.target = null;

        // Each assignment drops the activity's reference to one view. The views are not detached
        // or changed. After this, any activity code that reads one of these fields gets null and
        // throws NullPointerException on use.
        target.mSwipeRefresh = null;
        target.mTvOrderCode = null;
        target.mTvOrderState = null;
        target.mIvServicePic = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvServiceTime = null;
        target.mListView = null;
        target.mTvServiceRemark = null;
        target.mLlServiceTimeInfo = null;
        target.mLlServerOrderCode = null;
        target.mTvServerOrderCode = null;
        target.mLlServerCreatTime = null;
        target.mTvServerCreatTime = null;
        target.mLlServerSchemeTime = null;
        target.mTvServerSchemeTime = null;
        target.mLlServerSureScheme = null;
        target.mTvServerSureScheme = null;
        target.mLlServerCheckTime = null;
        target.mTvServerCheckTime = null;
        target.mLlServerPayTime = null;
        target.mTvServerPayTime = null;
        target.mLlServerSureTime = null;
        target.mTvServerSureTime = null;
        target.mLlServerCompleteTime = null;
        target.mTvServerCompleteTime = null;
        target.mLlServerEvaluateTime = null;
        target.mTvServerEvaluateTime = null;
        target.mLlPayInfo = null;
        target.mTvUseIntegral = null;
        target.mTvUseFreeze = null;
        target.mTvUseBalance = null;
        target.mTvUseCash = null;
        target.mRlScheme = null;
        target.mTvSchemeDesc = null;
        target.mLlSchemePrice = null;
        target.mTvSchemePrice = null;
        target.mRLWaitPayPrice = null;
        target.mTvWaitPayPrice = null;
        target.mTvWaitPayPriceDesc = null;
        target.mBtnDelete = null;
        target.mBtnCheck = null;
        target.mBtnNowEvaluate = null;
        target.mBtnCancelRefund = null;
        target.mBtnSelectScheme = null;
        target.mBtnNowPay = null;
        target.mBtnCancel = null;
        target.mTvFreezeDesc = null;
        target.mTvFreeze = null;
        target.mTvCancel = null;
        target.mTvProcessing = null;
        // Mirrors the last lookup in the constructor. When adding or removing a binding, change
        // both lists together, or a field will keep its view after unbind.
        target.mRlBtnState = null;
    }
}
