/*
 * Shows the coupons that apply to the caller's order, lets the user tick some of them below a
 * price ceiling, and sends the ticked ones back to the caller. loadData reads the intent extras,
 * builds the adapter and its click handler, and asks the presenter to load coupons. The presenter
 * answers through showCoupons, which pre-ticks coupons whose ids the caller passed in and hands
 * the list to the adapter. Each coupon bean's isselected flag holds the selection state and is
 * shared by the adapter's rendering and this activity's click and confirm handlers. Confirming
 * returns result code 4831 with the ticked beans, while the right-hand title text returns 4866
 * with no data.
 */
package com.demo.aibici.activity.newactivityabout;

import android.content.Intent;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewActivityCounponUseActivity extends NewMyBaseMvpActivity<CouponPresenterImpl> implements NewActivityCouponUseAdapter.OnCouponSelectListener, CouponContract.CouponView {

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
    @BindView(R.id.selected_counpon_btn)
    Button selectedCounponBtn;

    /**
     * Sum of the values of coupons already ticked. Each item click resets it to zero and rebuilds
     * it, so it only has meaning inside that handler.
     */
    private double selectedTotal;
    /**
     * Ceiling read from the "uplimitPricekey" extra, or 0 when that extra is absent. The adapter
     * also receives it.
     */
    private double uplimitPrice;
    private NewActivityCouponUseAdapter couponAdapter;
    /**
     * Stays null until showCoupons gets a successful response, and onCouponSelected indexes into
     * it.
     */
    private List<NewMyCouponDataModel.ResultBean> couponList;
    /**
     * Null when the caller sent no "aleradyselectedcounponkey" extra; showCoupons checks for that.
     */
    private List<String> selectedCoupons;//已经选择的优惠券id

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // Starts in full screen. On devices with a navigation bar, full screen is switched off
        // again and the navigation bar is painted black, whatever the fullScreen flag was.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(NewActivityCounponUseActivity.this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        initTitleBar();
        // Only the layout manager is set here. The adapter is attached later, in loadData.
        couponDataRecyclId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initTitleBar() {
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                // The right-hand text reads 不使用. Tapping it returns code 4866 with an empty
                // intent, which the caller can tell apart from 4831, the code sent when coupons
                // are confirmed.
                setResult(4866, intent);
                finish();

            }

            @Override
            public void onOtherClick() {

            }
        });

        titleHolder.titleText.setText("使用优惠劵");
        titleHolder.rightText.setVisibility(View.VISIBLE);
        titleHolder.rightText.setText("不使用");
        titleHolder.rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.coupon_prop_use));
        // The right button gets a background but is then hidden, so only the right-hand text shows
        // on that side.
        titleHolder.rightButton.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        // loadData calls presenter.loadCoupons, so this assignment must happen before loadData
        // runs.
        presenter = new CouponPresenterImpl();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // With the default of 0, every tap on an unticked coupon hits the limit check (0 >= 0), so
        // nothing can be ticked.
        uplimitPrice = intent.getDoubleExtra("uplimitPricekey", 0);

        intent.getDoubleExtra("activitbeforepricekeynew", 0);
        // A stored location string. The branch further down sends "" instead when it is empty or
        // null.
        String activitylocationNew = AppPrefs.SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        String activityBussid = intent.getStringExtra("activityBussidkey");
        String totalPriceabout = intent.getStringExtra("totalPrice");
        selectedCoupons = intent.getStringArrayListExtra("aleradyselectedcounponkey");
        // couponList is still null at this point, so the adapter starts empty. showCoupons later
        // supplies the rows through setNewData.
        couponAdapter = new NewActivityCouponUseAdapter(R.layout.new_activity_coupon_item_lay, couponList, uplimitPrice);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unticking is always allowed. Ticking is allowed only while the coupons already
                // ticked sum to less than uplimitPrice.
                selectedTotal = 0;
                if (couponAdapter.getData().get(position).isIsselected()) {
                    couponAdapter.getData().get(position).setIsselected(false);
                    couponAdapter.notifyDataSetChanged();
                    LogUtils.Logger.log("上限优惠价格---------" + uplimitPrice);
                    LogUtils.Logger.log("上限优惠价格----选择去掉-----" + selectedTotal);
                } else {
                    for (int i = 0; i < couponAdapter.getData().size(); i++) {
                        if (couponAdapter.getData().get(i).isIsselected()) {
                            selectedTotal += couponAdapter.getData().get(i).getValue();
                        }
                    }

                    // The tapped coupon's own value is not part of this sum. Example: ceiling 20,
                    // ticked 10 and 5, total 15 < 20, so a coupon worth 10 is still ticked and the
                    // total reaches 25.
                    if (selectedTotal >= uplimitPrice) {
                        showToast("已经达到优惠上限￥" + uplimitPrice);
                    } else {
                        couponAdapter.getData().get(position).setIsselected(true);

                    }
                    couponAdapter.notifyDataSetChanged();

                }

            }
        });
        couponAdapter.setOnCouponSelectListener(this);
        couponDataRecyclId.setAdapter(couponAdapter);


        // Hand-built JSON filter with CanUseForMembershipCard set to the string "False", sent with
        // every load.
        String cardMap = "{\"CanUseForMembershipCard\":\"" + "False" + "\"}";
        // TextUtils.isEmpty covers both null and "", and either one sends an empty location.
        if (TextUtils.isEmpty(activitylocationNew)) {
            presenter.loadCoupons("", cardMap, activityBussid, totalPriceabout, apiUtil, this, loadingPop);
            LogUtils.Logger.log("活动优惠券重新查询---------" + cardMap + "---------" + activityBussid);
        } else {
            presenter.loadCoupons(activitylocationNew, cardMap, activityBussid, totalPriceabout, apiUtil, this, loadingPop);
        }

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_counpon_use;
    }

    @OnClick(R.id.selected_counpon_btn)
    public void onViewClicked() {
        // Becomes 1 if at least one coupon is ticked, and gates the two branches below.
        int yesselct = 0;
        for (int m = 0; m < couponAdapter.getData().size(); m++) {
            if (couponAdapter.getData().get(m).isIsselected()) {
                yesselct = 1;
            }
        }
        if (yesselct == 0) {
            showToast("请选择优惠券");
        } else if (yesselct != 0) {
            // Collects the ticked beans in list order. ArrayList meets the Serializable cast, but
            // its elements must be serializable too for the extra to be written.
            List<NewMyCouponDataModel.ResultBean> selectData = new ArrayList<>();
            for (int i = 0; i < couponAdapter.getData().size(); i++) {
                if (couponAdapter.getData().get(i).isIsselected()) {
                    selectData.add(couponAdapter.getData().get(i));
                }
            }
            Intent intent = new Intent();
            intent.putExtra("newselectedActivityCounpkey", (Serializable) selectData);
            setResult(4831, intent);
            NewActivityCounponUseActivity.this.finish();
        }
    }

    @Override
    public void showCoupons(NewMyCouponDataModel couponDataModel) {
        // Only status code "0" is handled. Any other code leaves the list and the empty view as
        // they were.
        if (TextUtils.equals(couponDataModel.getStatus().getCode(), "0")) {
            if (couponDataModel.getResult() != null && couponDataModel.getResult().size() > 0) {
                couponList = couponDataModel.getResult();
                noCouponDataLay.setVisibility(View.GONE);
                // Pre-ticks each loaded coupon whose getUserCouponId equals one of the ids passed
                // in, skipping null entries on either side.
                if (selectedCoupons != null)
                    for (int i = 0; i < selectedCoupons.size(); i++) {
                        for (int j = 0; j < couponList.size(); j++) {
                            if (selectedCoupons.get(i) != null && couponList.get(j) != null) {
                                if (TextUtils.equals(selectedCoupons.get(i), couponList.get(j).getUserCouponId())) {

                                    couponList.get(j).setIsselected(true);
                                }
                            }
                        }
                    }
                couponAdapter.setNewData(couponList);
            } else {

                // Reached when the result is null or empty. The empty-state layout is shown and
                // the adapter is given that result.
                noCouponDataLay.setVisibility(View.VISIBLE);
                couponList = couponDataModel.getResult();
                couponAdapter.setNewData(couponList);

            }
        }
    }


    @Override
    public void onCouponSelected(int position) {
        LogUtils.Logger.log("接口回调走了吗-----活动优惠券-------");
        couponList.get(position).setIsselected(true);
        couponAdapter.notifyDataSetChanged();
        for (int i = 0; i < couponList.size(); i++) {

        }
    }
}
