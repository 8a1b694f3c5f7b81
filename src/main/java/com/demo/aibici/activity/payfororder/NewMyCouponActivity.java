/*
 * Shows the user's coupons in a pull-to-refresh list and sends each coupon's "use" tap to a target
 * screen or web page. initData reads the stored area code into keepLocation and sets up the status
 * bar, title bar and list. loadData creates the adapter, installs the tap handler and asks the
 * presenter for coupons with that area code, as onRefreshData does again on a pull. The result
 * arrives through onCouponLoaded, which replaces the adapter's data and toggles the empty-state
 * layout. On a tap, the coupon's jump config decides the target: its numeric code picks the screen
 * and its trade value becomes that screen's id or URL part.
 */
package com.demo.aibici.activity.payfororder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.KeepHouseOrderServiceDetailActivity;
import com.demo.aibici.activity.newmypersoncenter.NewOpenVipCardActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;

import java.util.List;

import org.litepal.LitePal;

/**
 * 描述：我的优惠券
 */
public class NewMyCouponActivity extends NewMyBaseMvpActivity<CouponPresenterImpl> implements CouponContract.CouponView {

    /**
     * List and refresh views are filled in by NewMyCouponActivity_ViewBinding from the layout
     * returned by getLayoutId.
     */
    @BindView(R.id.coupon_data_recycl_id)
    RecyclerView couponDataRecyclId;

    @BindView(R.id.coupon_swpie_id)
    SwipeRefreshLayout couponswipe;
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

    /**
     * Shown only when a successful response carries a null or empty coupon list.
     */
    @BindView(R.id.no_coupon_data_lay)
    RelativeLayout nocouponDatalay;

    /**
     * Replaced wholesale by each successful response and handed to the adapter as its data.
     */
    private List<NewMyCouponDataModel.ResultBean> couponList;
    /**
     * Created in loadData before the first coupon request, so onCouponLoaded has an adapter to
     * fill.
     */
    private NewMyCouponAdapter couponAdapter;
    private String selectedCouponId;
    /**
     * Area code from the "allkeeplocationdefault" preference, read once in initData and sent with
     * every coupon request.
     */
    private String keepLocation;
    private String canUseForMembershipCard;//可以用于会员卡 false或True
    /**
     * Built from canUseForMembershipCard in initData, giving {"CanUseForMembershipCard":"False"}.
     */
    private String membershipCardFilterJson;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before loadData or onRefreshData call loadCoupons on it.
        presenter = new CouponPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_coupon;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initData() {
        // May be null or empty if no area was ever stored; it is passed to the presenter as is.
        String allkeepapi = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        keepLocation = allkeepapi;
        // 状态栏字体与颜色
        immersionBar.fullScreen(true).init();
        // On devices with a navigation bar, full screen is switched off again and the bar is
        // painted black, so content is not drawn under it.
        if (com.gyf.barlibrary.ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // Only the left title button does anything: it closes this screen.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }
        });
        // The right text and button are hidden; the button still gets the coupon drawable as its
        // background.
        listener.titleText.setText("我的优惠劵");
        listener.rightText.setVisibility(View.GONE);
        listener.rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.coupon_prop_use));
        listener.rightButton.setVisibility(View.GONE);
        setRecyclerViewWithRefresh(couponDataRecyclId, couponswipe, 1, 4);

        // The filter value is fixed to "False" here, so the JSON built next always carries that
        // value.
        canUseForMembershipCard = "False";
        membershipCardFilterJson = "{\"CanUseForMembershipCard\":\"" + canUseForMembershipCard + "\"}";
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void onRefreshData() {
        // The swipe spinner is stopped at once, before the reload request is sent.
        couponswipe.setRefreshing(false);
        presenter.loadCoupons(keepLocation, apiUtil, this, loadingPop);
    }

    @Override
    protected void loadData() {
        // couponList is still unset at this point; real data arrives later through setNewData in
        // onCouponLoaded.
        couponAdapter = new NewMyCouponAdapter(R.layout.new_my_coupon_item, couponList);
        setAdapter(couponAdapter, 3);
        // Only taps on the "use" child view are handled; any other child id falls through the
        // switch and does nothing.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.to_use_lay://去使用
                        // Coupons without a jump config ignore the tap.
                        if (couponAdapter.getData().get(i).getAppJumpConfig() != null) {
                            NewMyCouponDataModel.ResultBean.AppJumpConfigBean appJumpConfig = couponAdapter.getData().get(i).getAppJumpConfig();
                            // Each case reads getTradeValue as the id or URL part its target
                            // needs; unknown codes take the default branch.
                            switch (appJumpConfig.getCode()) {
                                // Opens the service order detail screen with the trade value as
                                // its service id.
                                case 306:
                                    Bundle bundle = new Bundle();
                                    bundle.putString("neworderServiceId", appJumpConfig.getTradeValue());
                                    openActivityWithBundle(KeepHouseOrderServiceDetailActivity.class, bundle, false);
                                    break;
                                case 307://standard_scheme_id(方案id)
                                    Intent intentyuyue = new Intent(NewMyCouponActivity.this, NewMyWebViewActivity.class);
                                    intentyuyue.putExtra("title", "");
                                    intentyuyue.putExtra("newserviceid", "");
                                    intentyuyue.putExtra("isendmsgflagkenwkey", "2");
                                    intentyuyue.putExtra("soulationid", appJumpConfig.getTradeValue());
                                    // The scheme page URL is the ApiEndpoints.userId prefix plus a
                                    // fixed path, with an empty RequirementId and the trade value
                                    // as SolutionId; for trade value "abc" it ends in
                                    // "detail.html?RequirementId=&SolutionId=abc".
                                    intentyuyue.putExtra("url", ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId=" + appJumpConfig.getTradeValue());
                                    Logger.log("预约详情里面方案--------" + ApiEndpoints.userId + "Areas/H5/SchemeSelection/detail.html?RequirementId=&SolutionId=" + appJumpConfig.getTradeValue());
                                    startActivity(intentyuyue);
                                    break;
                                // Opens the VIP user center, then broadcasts the VIP-card action
                                // with no extras so receivers of it can react.
                                case 309://会员卡列表
                                    Intent intentviptocard = new Intent(NewMyCouponActivity.this, NewVipUserCenterActivity.class);
                                    startActivity(intentviptocard);
                                    Intent intentkasdkglj = new Intent();
                                    intentkasdkglj.setAction("com.aibici.buyvipcardsuccesskeynew");
                                    sendBroadcast(intentkasdkglj);
                                    break;
                                // Opens the VIP card screen with the trade value as the card id.
                                case 310://用户所购vip卡详情
                                    Bundle bundlemycardvipdetail = new Bundle();
                                    bundlemycardvipdetail.putString("vipcardinfodatakeycardidnew", appJumpConfig.getTradeValue());
                                    openActivityWithBundle(NewOpenVipCardActivity.class, bundlemycardvipdetail, false);
                                    break;
                                case 311://实时活动h5（实时活动id）
                                    // Here the trade value is itself a URL; the first stored user
                                    // row's id and loginType=1 are appended, e.g. "…?x=1" becomes
                                    // "…?x=1&userId=<id>&loginType=1".
                                    String userKeepAcrivity = LitePal.findFirst(LitePanUserModel.class).getUserid();
                                    Intent webkeepiview = new Intent(NewMyCouponActivity.this, NewActivityUseWebViewActivity.class);
                                    webkeepiview.putExtra("title", "");
                                    webkeepiview.putExtra("url", appJumpConfig.getTradeValue() + "&userId=" + userKeepAcrivity + "&loginType=1");
                                    webkeepiview.putExtra("ACTIVITY_ID", appJumpConfig.getTradeValue());
                                    startActivity(webkeepiview);
                                    break;
                                case 312://服务的详情(预约详情界面)
                                    Intent in = new Intent(NewMyCouponActivity.this, NewMyWebViewActivity.class);
                                    // The area code is read from preferences again at tap time,
                                    // not taken from keepLocation.
                                    String areaCode = SharedPreferenceStore.getInstance(context).getString("allkeeplocationdefault");
                                    // With no stored area the URL still ends in "&areaCode=", just
                                    // with an empty value.
                                    if (TextUtils.isEmpty(areaCode)) {
                                        in.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + appJumpConfig.getTradeValue() + "&areaCode=");
                                    } else {
                                        in.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + appJumpConfig.getTradeValue() + "&areaCode=" + areaCode);
                                    }
                                    in.putExtra("isendmsgflagkenwkey", "1");
                                    in.putExtra("title", "");
                                    in.putExtra("newserviceid", appJumpConfig.getTradeValue());
                                    startActivity(in);
                                    break;
                                // First broadcasts the switch-label action carrying the service
                                // id, then brings NewQualityActivity to the front of a task with
                                // FLAG_ACTIVITY_CLEAR_TOP.
                                case 313://直接跳转到标准服务的详情页面
                                    Intent aibiciintentsdk = new Intent();
                                    aibiciintentsdk.putExtra("serviceIdkeywnew", appJumpConfig.getTradeValue());
                                    aibiciintentsdk.putExtra("ismychatactivity", "switchlabelstr");
                                    aibiciintentsdk.setAction("com.aibici.switchlableaction");
                                    sendBroadcast(aibiciintentsdk);
                                    Intent intentcall = new Intent(NewMyCouponActivity.this, NewQualityActivity.class);
                                    intentcall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭其他Activity并打开自己的activity
                                    startActivity(intentcall);
                                    break;
                                case 314://使用实时活动h5(实时活动id)
                                    String aibicitokens = SharedPreferenceStore.getInstance(NewMyCouponActivity.this).getString("aibicitoken");
                                    // With no stored token the activity page is opened with an
                                    // empty userId; otherwise the first stored user row supplies
                                    // it.
                                    if (TextUtils.isEmpty(aibicitokens)) {
                                        Intent mine = new Intent(NewMyCouponActivity.this, NewActivityUseWebViewActivity.class);
                                        mine.putExtra("title", "");
                                        mine.putExtra("newserviceid", "");
                                        mine.putExtra("ACTIVITY_ID", appJumpConfig.getTradeValue());
                                        mine.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?loginType=1&activity=" + appJumpConfig.getTradeValue() + "&userId=");
                                        startActivity(mine);
                                    } else {
                                        String userKeepAcrivity1 = LitePal.findFirst(LitePanUserModel.class).getUserid();
                                        Intent webkeepiview1 = new Intent(NewMyCouponActivity.this, NewActivityUseWebViewActivity.class);
                                        webkeepiview1.putExtra("title", "");
                                        webkeepiview1.putExtra("newserviceid", "");
                                        webkeepiview1.putExtra("ACTIVITY_ID", appJumpConfig.getTradeValue());
                                        webkeepiview1.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?loginType=1&activity=" + appJumpConfig.getTradeValue() + "&userId=" + userKeepAcrivity1);
                                        startActivity(webkeepiview1);
                                    }
                                    break;
                                // Unknown codes do the same as 313: broadcast the service id, then
                                // open NewQualityActivity.
                                default:
                                    Intent aibiciintentsdkpage = new Intent();
                                    aibiciintentsdkpage.putExtra("serviceIdkeywnew", appJumpConfig.getTradeValue());
                                    aibiciintentsdkpage.putExtra("ismychatactivity", "switchlabelstr");
                                    aibiciintentsdkpage.setAction("com.aibici.switchlableaction");
                                    sendBroadcast(aibiciintentsdkpage);
                                    Intent intentcallsdk = new Intent(NewMyCouponActivity.this, NewQualityActivity.class);
                                    intentcallsdk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭其他Activity并打开自己的activity
                                    startActivity(intentcallsdk);
                                    break;
                            }
                        }
                        break;
                }
            }
        });
        // First coupon request, sent once the tap handler is in place.
        presenter.loadCoupons(keepLocation, apiUtil, this, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCouponLoaded(NewMyCouponDataModel couponDataModel) {
        // Only a status code of "0" changes the list; any other code leaves the current data and
        // empty-state view untouched.
        if (TextUtils.equals(couponDataModel.getStatus().getCode(),"0")) {
            // A non-empty result hides the empty-state layout before showing the coupons.
            if (couponDataModel.getResult() != null && couponDataModel.getResult().size() > 0) {
                nocouponDatalay.setVisibility(View.GONE);
                couponList = couponDataModel.getResult();
                couponAdapter.setNewData(couponList);
            } else {
                nocouponDatalay.setVisibility(View.VISIBLE);
                couponList = couponDataModel.getResult();
                couponAdapter.setNewData(couponList);
            }
        }
    }
}
