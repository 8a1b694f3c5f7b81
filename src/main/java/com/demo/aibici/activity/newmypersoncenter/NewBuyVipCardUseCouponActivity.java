/*
 * Shows the coupons a user may apply when buying a membership card and returns the chosen one to
 * the calling screen. initData reads the saved location, the solution id and the already-chosen
 * coupon id, and sets up the title bar and list. loadData uses those fields, so it must run after
 * initData; it builds the adapter, registers this activity as its selection listener and asks the
 * presenter for coupons. The response comes back through onCoupon, which marks the preselected
 * coupon and fills the list. A tap on a coupon ends the screen with result 325 and the coupon; the
 * "不使用" text ends it with 320 and no coupon; back just finishes.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.LogUtils.Logger;
import com.demo.aibici.utils.AppPrefs.SharedPreferenceStore;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class NewBuyVipCardUseCouponActivity extends NewMyBaseMvpActivity<CouponPresenter> implements NewBuyVipCardUseMyCouponAdapter.OnCouponSelectListener,CouponContract.View2{
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.coupon_data_recycl_id)
    RecyclerView couponDataRecyclId;
    @BindView(R.id.no_coupon_data_image)
    ImageView noCouponDataImage;
    @BindView(R.id.no_coupon_data_lay)
    RelativeLayout noCouponDataLay;

    /**
     * Built in loadData; onCoupon and onCouponSelected both call it, so they rely on loadData
     * having run first.
     */
    private NewBuyVipCardUseMyCouponAdapter couponAdapter;
    /**
     * Stays null until onCoupon receives a response; it then holds the server list, with at most
     * one item flagged as selected.
     */
    private List<NewMyCouponDataModel.ResultBean> couponList;
    /**
     * userCouponId of "0" means no coupon is preselected; the other two are passed unchanged to
     * the coupon request.
     */
    private String userCouponId, defaultLocation, solutionId;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before loadData, which calls getCoupon on it.
        presenter = new CouponPresenter();
    }
    @Override
    protected void initData() {
        defaultLocation = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        solutionId = getIntent().getStringExtra("solutionIdkey");
        userCouponId = getIntent().getStringExtra("UserCouponIdkey");
        Logger.log("选中的id-------------" + userCouponId);

        immersionBar.fullScreen(true).init();

        // Whichever branch runs, a device with a navigation bar ends up not full-screen and with a
        // black navigation bar.
        if (ImmersionBar.hasNavigationBar(this)) {

            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                EventReporter.reportEvent(NewBuyVipCardUseCouponActivity.this, 3, "", "HYYHQ", "001", "会员卡优惠券页面返回");
                finish();
            }

            @Override
            public void onRightClick() {
                // "不使用" means no coupon is used: result 320 with an empty intent and no coupon
                // data.
                EventReporter.reportEvent(NewBuyVipCardUseCouponActivity.this, 3, "", "HYYHQ", "002", "会员卡优惠券页面不适用");
                Intent returnit = new Intent();
                setResult(320, returnit);
                couponAdapter = null;
                finish();
            }

            @Override
            public void onCenterClick() {
            }
        });
        listener.titleText.setText("使用优惠劵");
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText("不使用");
        listener.rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.coupon_prop_use));
        // Only the right text is shown as the action; the right button stays hidden.
        listener.rightButton.setVisibility(View.GONE);
        couponDataRecyclId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }


    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        couponAdapter = new NewBuyVipCardUseMyCouponAdapter(R.layout.new_my_use_coupon_item, couponList);
        couponDataRecyclId.setAdapter(couponAdapter);
        couponAdapter.setOnCouponSelectListener(this);
        // The order amount defaults to 0.0 when the extra is missing and is sent as text, so 199.0
        // becomes "199.0".
        Double beforemoney=getIntent().getDoubleExtra("beforemoneykeynew",0.0);
        // Fixed filter sent with each request, limiting the list to coupons usable for membership
        // cards.
        String s="{\"CanUseForMembershipCard\":\"True\"}";
        presenter.getCoupon(solutionId, defaultLocation, s, String.valueOf(beforemoney), apiUtil, this, loadingPop);

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_buy_vip_card_use_coupon;
    }



    @Override
    public void onCoupon(NewMyCouponDataModel m) {
        // Only status code "0" is handled; any other code leaves the list and the empty-state
        // layout unchanged.
        if (TextUtils.equals(m.getStatus().getCode(), "0")) {
            if (m.getResult() != null && m.getResult().size() > 0) {
                couponList = m.getResult();
                // With a real id, only the first coupon whose id matches is flagged, e.g. id "57"
                // flags the first item with id "57"; "0" skips the search.
                if (!TextUtils.equals(userCouponId, "0")) {
                    for (int i = 0; i < couponList.size(); i++) {
                        if (TextUtils.equals(couponList.get(i).getUserCouponId(), userCouponId)) {
                            couponList.get(i).setIsselected(true);
                            break;
                        }

                    }
                }
                noCouponDataLay.setVisibility(View.GONE);
                couponAdapter.setNewData(couponList);


            } else {
                noCouponDataLay.setVisibility(View.VISIBLE);
                couponList = m.getResult();
                couponAdapter.setNewData(couponList);
            }


        }
    }

    @Override
    public void onCouponSelected(int coupoposition) {
        EventReporter.reportEvent(this, 3, "", "HYYHQ", "003", "会员卡优惠券页面选择优惠券");
        // Flags the tapped item and sends it back in a Bundle, so the caller receives the coupon
        // with result 325.
        couponAdapter.getData().get(coupoposition).setIsselected(true);
        NewMyCouponDataModel.ResultBean models = couponAdapter.getData().get(coupoposition);
        Intent returnit = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mselecteddatakey", models);
        returnit.putExtras(bundle);
        setResult(325, returnit);
        couponAdapter = null;
        finish();
    }



}
