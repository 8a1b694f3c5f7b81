/*
 * Shows the coupons that can apply to a solution and returns the user's choice to the calling
 * screen. initData reads the stored location, the solutionId extra and the already applied coupon
 * id, and sets up the title bar; initViews creates the presenter, and loadData attaches the
 * adapter and asks the presenter for coupons with solutionId and location. The list arrives in
 * onCouponUsed, the coupon contract's view callback, which marks the preselected coupon and fills
 * the adapter. A row tap reaches onCouponSelected through the adapter listener and returns the
 * chosen coupon with result 325; the right title text returns 5963 with no data, and the left
 * button closes without setting a result.
 */
package com.demo.aibici.activity.payfororder;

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
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;

import java.util.List;

public class NewUseCouponActivity  extends NewMyBaseMvpActivity<UseCouponPresenterImpl> implements NewUseMyCouponAdapter.OnCouponSelectListener, UseCouponContract.UseCouponView {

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
    private String solutionId;
    private String location;
    private String userCouponId; //选中的优惠卷id
    /**
     * Replaced on each successful response in onCouponUsed; loadData builds the adapter from
     * whatever this holds at that moment.
     */
    private List<NewMyCouponDataModel.ResultBean> coupons;
    /**
     * Null before loadData and again after a coupon is picked or "don't use" is chosen;
     * onCouponSelected checks it, so a tap that arrives after the result is set is dropped.
     */
    private NewUseMyCouponAdapter couponAdapter;

    @Override
    public void onCouponSelected(int position) {
        if (couponAdapter == null) {
            return;
        }
        //选中状态
        (couponAdapter.getData().get(position)).setIsselected(true);
        // The whole bean is sent back; putSerializable needs ResultBean to be Serializable, and
        // the caller reads it under the key mselecteddatakey.
        NewMyCouponDataModel.ResultBean resultBean = couponAdapter.getData().get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mselecteddatakey",resultBean);
        intent.putExtras(bundle);
        // The caller tells this outcome apart from the 5963 "don't use" result and from a back
        // press, which sets no result.
        setResult(325,intent);
        couponAdapter = null;
        finish();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // Taken from shared preferences, not the intent, and passed unchanged to the presenter in
        // loadData.
        location = SharedPreferenceStore.getInstance(NewUseCouponActivity.this).getString("allkeeplocationdefault");
        solutionId = this.getIntent().getStringExtra("solutionIdkey");
        // Id of the coupon already applied to the order; onCouponUsed treats "0" as no coupon
        // preselected.
        userCouponId = this.getIntent().getStringExtra("UserCouponIdkey");
        LogUtils.Logger.log("选中的id-------------"+userCouponId);
        immersionBar.fullScreen(true).init();

        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                // Back leaves without calling setResult, so the caller gets Android's default
                // RESULT_CANCELED and no data.
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                // Result 5963 with an empty intent means no coupon should be used; the right text
                // reads 不使用 ("don't use").
                setResult(5963,intent);
                couponAdapter = null;
                finish();
            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("使用优惠劵");
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText("不使用");
        listener.rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.coupon_prop_use));
        // Only the right text is shown; the image button gets a background but stays hidden.
        listener.rightButton.setVisibility(View.GONE);
        couponDataRecyclId.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Must run before any response arrives, because onCouponUsed calls setNewData on this
        // adapter without a null check.
        couponAdapter = new NewUseMyCouponAdapter(R.layout.new_my_use_coupon_item, coupons);
        couponDataRecyclId.setAdapter(couponAdapter);
        // Registering this activity routes row taps to onCouponSelected.
        couponAdapter.setSelectListener(this);
        double paymoney = this.getIntent().getDoubleExtra("usercoupricekeynew",0.0);
        String canUseForMembershipCard = "{\"CanUseForMembershipCard\":\""+"False"+"\"}";
        // Uses the presenter built in initViews, so initViews must have run first; solutionId and
        // location come from initData.
        presenter.useCoupon(solutionId, location, apiUtil, this, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_new_use_coupon;
    }

    @Override
    protected void initViews() {
        presenter = new UseCouponPresenterImpl();
    }

    @Override
    public void onCouponUsed(NewMyCouponDataModel newMyCouponDataModel) {
        // Only a status code of "0" is handled; any other code leaves the list and the empty view
        // as they were.
        if (TextUtils.equals(newMyCouponDataModel.getStatus().getCode(),"0")) {

            if (newMyCouponDataModel.getResult() != null && newMyCouponDataModel.getResult().size() > 0) {
                coupons = newMyCouponDataModel.getResult();
                // A preselected id of "0" skips the search; otherwise only the first coupon whose
                // UserCouponId equals it is marked, e.g. id "17" over ids "5", "17", "17" marks
                // index 1 only.
                if (!TextUtils.equals(userCouponId,"0")) {
                    for (int i = 0; i < coupons.size();i++) {
                        if (TextUtils.equals(coupons.get(i).getUserCouponId(),userCouponId)) {
                            (coupons.get(i)).setIsselected(true);
                            break;
                        }
                    }
                }
                noCouponDataLay.setVisibility(View.GONE);
                couponAdapter.setNewData(coupons);
            }else {
                // An empty or null result shows the empty-state layout and still hands the result
                // to the adapter, so rows from an earlier load are replaced.
                noCouponDataLay.setVisibility(View.VISIBLE);
                coupons = newMyCouponDataModel.getResult();
                couponAdapter.setNewData(coupons);
            }
        }
    }


}
