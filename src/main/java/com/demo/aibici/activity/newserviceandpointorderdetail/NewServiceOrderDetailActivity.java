/*
 * Shows the detail of one service order and lets the user act on it. initData registers a refresh
 * receiver, sets up the status bar and title bar, reads the order key from the launching Intent,
 * and asks the presenter to load the detail, either by service id or by record id. The chosen way
 * is stored in loadMode. The presenter calls back showOrderDetail, which fills every section,
 * stores the ids the click handlers need, and picks the status image and action button from
 * billState. Pay, confirm and close go through the presenter, and a successful result, onResume or
 * the broadcast reloads with the same loadMode and recordId. Scrolling switches the title bar
 * between a transparent look and a solid one.
 */
package com.demo.aibici.activity.newserviceandpointorderdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.activity.newpointshop.NewObservableScrollView;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewCommonOrderInfoDetailModel;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import org.litepal.LitePal;

/**
 * Plays two roles: the presenter's view, receiving showOrderDetail, showCommonData and
 * showActionResult, and the scroll listener of the container scroll view, which drives the title
 * bar look.
 */
public class NewServiceOrderDetailActivity extends NewMyBaseMvpActivity<OrderDetailPresenterImpl> implements NewObservableScrollView.ScrollViewListener, NewServiceOrderDetailContract.OrderDetailView {


    @BindView(R.id.new_service_order_detail_top_info)
    RelativeLayout newServiceOrderDetailTopInfo;
    @BindView(R.id.new_detail_service_status_imag)
    ImageView newDetailServiceStatusImag;

    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout toptitellay;
    /**
     * Height of the top title layout, measured once in the global layout callback in initData. It
     * is only read in onScrollChanged2, and the scroll listener is attached only after this is
     * set.
     */
    private int titleBarHeight;
    @BindView(R.id.service_order_status_desc_txt)
    TextView serviceOrderStatusDescTxt;
    @BindView(R.id.service_order_status_desc_txt_id)
    TextView serviceOrderStatusDescTxtId;
    @BindView(R.id.order_service_image)
    ImageView orderServiceImage;
    @BindView(R.id.order_service_name)
    TextView orderServiceName;
    @BindView(R.id.order_service_desc)
    TextView orderServiceDesc;
    @BindView(R.id.to_select_plane_image)
    ImageView toSelectPlaneImage;
    @BindView(R.id.plane_number_txt)
    TextView planeNumberTxt;
    @BindView(R.id.plane_progress_txt)
    TextView planeProgressTxt;
    @BindView(R.id.plane_nunber_lay)
    RelativeLayout planeNunberLay;
    @BindView(R.id.plane_money_txt_id)
    TextView planeMoneyTxtId;
    @BindView(R.id.plane_money_txt)
    TextView planeMoneyTxt;
    @BindView(R.id.plane_money_lay)
    RelativeLayout planeMoneyLay;
    @BindView(R.id.vip_people_use_lay)
    RelativeLayout vipPeopleUseLay;
    @BindView(R.id.vip_people_use_id)
    TextView vipPeopleUseId;
    @BindView(R.id.vip_people_use_txt)
    TextView vipPeopleUseTxt;
    @BindView(R.id.vip_discount_use_id)
    TextView vipDiscountUseId;
    @BindView(R.id.vip_discount_use_txt)
    TextView vipDiscountUseTxt;
    @BindView(R.id.vip_discount_use_lay)
    RelativeLayout vipDiscountUseLay;
    @BindView(R.id.need_pay_money_id)
    TextView needPayMoneyId;
    @BindView(R.id.need_pay_money_txt)
    TextView needPayMoneyTxt;
    @BindView(R.id.need_pay_money_lay)
    RelativeLayout needPayMoneyLay;
    @BindView(R.id.bill_receive_service_name_id)
    TextView billrecievetxt;
    @BindView(R.id.bill_receive_name_txt)
    TextView billReceiveNameTxt;
    @BindView(R.id.bill_receive_name_lay)
    RelativeLayout billReceiveNameLay;
    @BindView(R.id.bill_title_name_id)
    TextView billTitleNameId;
    @BindView(R.id.bill_title_name_txt)
    TextView billTitleNameTxt;
    @BindView(R.id.bill_title_name_lay)
    RelativeLayout billTitleNameLay;
    @BindView(R.id.bill_send_money_id)
    TextView billSendMoneyId;
    @BindView(R.id.bill_send_money_txt)
    TextView billSendMoneyTxt;
    @BindView(R.id.bill_send_money_lay)
    RelativeLayout billSendMoneyLay;
    @BindView(R.id.order_info_number_id)
    TextView orderInfoNumberId;
    @BindView(R.id.order_info_number_txt)
    TextView orderInfoNumberTxt;
    @BindView(R.id.order_info_number_lay)
    RelativeLayout orderInfoNumberLay;
    @BindView(R.id.order_info_createtime_id)
    TextView orderInfoCreatetimeId;
    @BindView(R.id.order_info_createtime_txt)
    TextView orderInfoCreatetimeTxt;
    @BindView(R.id.order_info_createtime_lay)
    RelativeLayout orderInfoCreatetimeLay;
    @BindView(R.id.order_info_finsihtime_id)
    TextView orderinfofinishtimetxtid;
    @BindView(R.id.order_info_paytype_lay)
    RelativeLayout orderinfopaytypelay;
    @BindView(R.id.order_info_paytype_id)
    TextView orderinfopaytypetxtid;
    @BindView(R.id.order_info_paytime_lay)
    RelativeLayout orderinfopaytimelay;
    @BindView(R.id.order_info_paytime_id)
    TextView orderinfopaytimetxt;
    @BindView(R.id.order_info_colsetime_id)
    TextView orderinofcolsetimetxt;
    @BindView(R.id.order_info_colsetime_lay)
    RelativeLayout orderinfocolsetimelay;
    @BindView(R.id.finsih_info_colsetime_lay)
    RelativeLayout finishinfocolsetimelay;
    @BindView(R.id.colse_btn_lay)
    RelativeLayout colsebtnlay;
    @BindView(R.id.new_btn_status_txt_id)
    TextView newbtnstatustxt;
    @BindView(R.id.new_btn_status_txt_lay)
    RelativeLayout newbtnstatustxtlay;
    @BindView(R.id.call_keep_house_lay)
    RelativeLayout callkeephouselay;
    @BindView(R.id.service_detail_colse_btn_txt)
    Button colseorderbtn;
    @BindView(R.id.btn_lay)
    RelativeLayout btnlay;
    @BindView(R.id.service_detail_status_btn_txt)
    Button serviceDetailStatusBtnTxt;
    @BindView(R.id.bill_info_txt)
    TextView billInfoTxt;
    @BindView(R.id.bill_info_lay)
    RelativeLayout billInfoLay;
    @BindView(R.id.order_new_info_txt)
    TextView orderNewInfoTxt;
    @BindView(R.id.order_new_info_lay)
    RelativeLayout orderNewInfoLay;
    @BindView(R.id.container_scrollview_id)
    NewObservableScrollView containerscrollview;
    @BindView(R.id.view_bottom_view_id)
    View viewbottomview;
    @BindView(R.id.bill_info_new_lay)
    RelativeLayout billInfoNewLay;
    @BindView(R.id.order_info_lay)
    RelativeLayout orderInfoLay;
    @BindView(R.id.fenge_view)
    View fengeView;
    @BindView(R.id.fenge_view1)
    View fengeView1;
    @BindView(R.id.fenge_view2)
    View fengeView2;
    @BindView(R.id.fenge_view3)
    View fengeView3;
    @BindView(R.id.selected_benfit_counpon_txt_activity)
    TextView selectedbenfittitletxt;
    @BindView(R.id.selected_benfit_counpon_money_activity)
    TextView selectedbenfitvaluetxt;
    @BindView(R.id.benfit_lay)
    RelativeLayout benfitlay;
    @BindView(R.id.counopns_lay)
    RelativeLayout counponslay;
    @BindView(R.id.selected_counpon_txt_activity)
    TextView selectedcoupontitletxt;
    @BindView(R.id.selected_counpon_money_activity)
    TextView selectedcouponvaluetxt;
    @BindView(R.id.need_pay_moneyall_id)
    TextView needpaymoneyalltxt;

    /**
     * Status bar helper built in initData with dark status bar text.
     */
    private ImmersionBar immersionBar10;


    /**
     * This field and the ids below are filled by showOrderDetail and read later by the click
     * handlers to build Intents, URLs and presenter calls. They stay null until the first
     * successful load.
     */
    private String serviceId;//服务id
    private String orderServiceId;//服务订单id
    private String requirementId;//预约单id
    /**
     * Key used for every reload. It holds the "newrecementid" extra, or the "Service_id" extra
     * when the Intent carries one.
     */
    private String recordId;
    private String solutionId;//解决方案id
    private String serviceName;//服务名称
    /**
     * Bill state code from the last loaded detail. onViewClicked reads it to decide what the
     * single action button does.
     */
    private String billState;//订单状态
    /**
     * 0 means reload with getOrderDetailByServiceId, 1 means reload with getOrderDetail. It is set
     * once in initData and read by every reload path.
     */
    private int loadMode;
    /**
     * Registered in initData and unregistered in onDestroy, so both calls must stay paired.
     */
    private OrderDetailReceiver orderReceiver;

    /**
     * Setup order matters here: receiver, status bar, title bar, layout listener, then the first
     * load. The load needs presenter, which initViews creates.
     */
    @Override
    protected void initData() {
        orderReceiver = new OrderDetailReceiver();
        IntentFilter mfilter = new IntentFilter();
        // Any broadcast with this action makes the receiver reload the detail, whatever its extras
        // are.
        mfilter.addAction("com.aibici.intentServiceOrdedetailResh");//收到后刷新订单详情
        registerReceiver(orderReceiver, mfilter);

        immersionBar10 = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f);
        immersionBar10.init();
        // Only runs on devices with a navigation bar. In both branches full screen is turned off
        // and the navigation bar is set to black.
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar10.getBarParams().fullScreen) {
                immersionBar10.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar10.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // The left button closes the screen. The right and other buttons do nothing.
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
        // This starting look matches the y <= 0 state in onScrollChanged2: color a title text and
        // the white back icon.
        listener.titleText.setText("订单详情");
        listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.a));
        listener.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_back));
        listener.rightText.setVisibility(View.GONE);
        // Waits for layout so getHeight returns the real height. The listener removes itself so it
        // runs only once. The scroll listener is attached here so that onScrollChanged2 always has
        // titleBarHeight set.
        toptitellay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toptitellay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                titleBarHeight = toptitellay.getHeight();
                containerscrollview.setScrollViewListener(NewServiceOrderDetailActivity.this);
            }
        });
        // Example: extras newrecementid=A and Service_id=B give recordId=B and loadMode 0, loaded
        // by service id. Without Service_id, recordId=A and loadMode=1.
        Intent intent = getIntent();
        recordId = intent.getStringExtra("newrecementid");
        LogUtils.log("获取的服务订单id-----------" + recordId);
        if (intent.hasExtra("Service_id")) {
            loadMode = 0;
            recordId = intent.getStringExtra("Service_id");
            presenter.getOrderDetailByServiceId(recordId, apiUtil, this, loadingPop);
        } else {
            loadMode = 1;
            presenter.getOrderDetail(recordId, apiUtil, this, loadingPop);
        }
    }


    /**
     * Unregisters the receiver registered in initData, so broadcasts stop reaching this screen
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(orderReceiver);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {


    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_service_order_detail;
    }

    /**
     * Creates the presenter. initData and every reload call presenter, so this assignment has to
     * come before them.
     */
    @Override
    protected void initViews() {
        presenter = new OrderDetailPresenterImpl();
    }

    /**
     * Acts only when the status code is "0" and a result is present. Otherwise every view keeps
     * what it showed before. Each row is rewritten on each call, so a reload replaces earlier
     * values.
     */
    @Override
    public void showOrderDetail(NewCommonOrderInfoDetailModel resultModel) {
        if (TextUtils.equals(resultModel.getStatus().getCode(), "0")) {
            if (resultModel.getResult() != null) {
                NewCommonOrderInfoDetailModel.ResultBean resultBean = resultModel.getResult();
                // These ids are kept for later use by onViewClicked when it builds Intents and
                // URLs.
                solutionId = resultBean.getSolutionId();
                serviceId = resultBean.getServiceId();
                orderServiceId = resultBean.getOrderServiceId();
                requirementId = resultBean.getRequirementId();
                serviceOrderStatusDescTxt.setText(resultBean.getBillStateName());
                serviceOrderStatusDescTxtId.setText(resultBean.getBillStateNameDetail());
                String serviceimag = resultBean.getServicePic();
                ImageLoader.loadImage(this, serviceimag, orderServiceImage, true);
                serviceName = resultBean.getServiceName();
                orderServiceName.setText(resultBean.getServiceName());
                // The text shown is the requirement code with a fixed label in front.
                orderServiceDesc.setText("预约编号:" + resultBean.getRequirementEnCode());
                planeNumberTxt.setText(resultBean.getSolutionEnCode());
                planeMoneyTxtId.setText(String.valueOf(resultBean.getSolutionTotalPrice()));
                billSendMoneyId.setText("");
                // Only the first benefit is shown, in two places: the price row and the benefit
                // row. Example: a first benefit with discount 12.5 shows "-￥12.5" in both.
                if (resultBean.getBenfits() != null && resultBean.getBenfits().size() > 0) {
                    List<NewCommonOrderInfoDetailModel.ResultBean.BenfitsBean> benfitsBeanList = resultBean.getBenfits();
                    vipPeopleUseId.setText("-￥" + String.valueOf(benfitsBeanList.get(0).getBenefitDiscountAmount()));
                    vipPeopleUseLay.setVisibility(View.VISIBLE);
                    benfitlay.setVisibility(View.VISIBLE);
                    selectedbenfittitletxt.setText(benfitsBeanList.get(0).getBenefitName());
                    selectedbenfitvaluetxt.setText("-￥" + String.valueOf(benfitsBeanList.get(0).getBenefitDiscountAmount()));
                } else {
                    vipPeopleUseLay.setVisibility(View.GONE);
                    benfitlay.setVisibility(View.GONE);
                    vipPeopleUseId.setText("-￥0.0");
                }
                // Same pattern as benefits: only the first coupon's actual used value is shown, in
                // both the discount row and the coupon row.
                if (resultBean.getCoupons() != null && resultBean.getCoupons().size() > 0) {
                    vipDiscountUseLay.setVisibility(View.VISIBLE);
                    counponslay.setVisibility(View.VISIBLE);
                    List<NewCommonOrderInfoDetailModel.ResultBean.CouponsBean> couponsBeanList = resultBean.getCoupons();
                    vipDiscountUseId.setText("-￥" + String.valueOf(couponsBeanList.get(0).getActualUsedValue()));
                    selectedcoupontitletxt.setText(couponsBeanList.get(0).getCouponName());
                    selectedcouponvaluetxt.setText("-￥" + String.valueOf(couponsBeanList.get(0).getActualUsedValue()));
                } else {
                    vipDiscountUseLay.setVisibility(View.GONE);
                    counponslay.setVisibility(View.GONE);
                    vipDiscountUseId.setText("-￥0.0");
                }
                // Two totals are shown: getTotalAmount in the payable row and getOrderTotalPrice
                // in the order total row.
                needPayMoneyId.setText("￥" + String.valueOf(resultBean.getTotalAmount()));
                needpaymoneyalltxt.setText("￥" + resultBean.getOrderTotalPrice());
                // The invoice section is hidden only when both receiver info and title are empty.
                // If either has text, the section shows both fields.
                if (TextUtils.isEmpty(resultBean.getInvoiceApprove().getReceiverInfo()) && TextUtils.isEmpty(resultBean.getInvoiceApprove().getTitle())) {
                    billInfoNewLay.setVisibility(View.GONE);
                    billTitleNameId.setText("");
                    billrecievetxt.setText("");
                } else {
                    billInfoNewLay.setVisibility(View.VISIBLE);
                    billTitleNameId.setText(resultBean.getInvoiceApprove().getTitle());
                    billrecievetxt.setText(resultBean.getInvoiceApprove().getReceiverInfo());
                }
                orderInfoNumberId.setText(resultBean.getEnCode());
                String createdate = resultBean.getCreateDate();
                if (!TextUtils.isEmpty(createdate)) {
                    String newdate[] = createdate.split(" ");

                }
                // The creation date string is shown unchanged.
                orderInfoCreatetimeId.setText(createdate);
                // The payment, close and confirm dates follow one rule. Each row is shown only
                // when its date is non-empty. Otherwise the row is hidden and its text cleared, so
                // a reload cannot leave an old date behind.
                if (!TextUtils.isEmpty(resultBean.getPaymentDate())) {
                    orderinfopaytimelay.setVisibility(View.VISIBLE);
                    orderinfopaytimetxt.setText(resultBean.getPaymentDate());
                } else {
                    orderinfopaytimelay.setVisibility(View.GONE);
                    orderinfopaytimetxt.setText("");
                }
                if (!TextUtils.isEmpty(resultBean.getCloseDate())) {
                    orderinfocolsetimelay.setVisibility(View.VISIBLE);
                    orderinofcolsetimetxt.setText(resultBean.getCloseDate());
                } else {
                    orderinfocolsetimelay.setVisibility(View.GONE);
                    orderinofcolsetimetxt.setText("");
                }
                if (!TextUtils.isEmpty(resultBean.getComfirmDate())) {
                    finishinfocolsetimelay.setVisibility(View.VISIBLE);
                    orderinfofinishtimetxtid.setText(resultBean.getComfirmDate());
                } else {
                    finishinfocolsetimelay.setVisibility(View.GONE);
                    orderinfofinishtimetxtid.setText("");
                }
                // Payment mode "1" shows Alipay, "2" shows WeChat, and any other non-empty value
                // shows balance. An empty mode hides the row.
                if (!TextUtils.isEmpty(resultBean.getPaymentMode())) {
                    orderinfopaytypelay.setVisibility(View.VISIBLE);
                    switch (resultBean.getPaymentMode()) {
                        case "1":
                            orderinfopaytypetxtid.setText("支付宝");
                            break;
                        case "2":
                            orderinfopaytypetxtid.setText("微信");
                            break;
                        default:
                            orderinfopaytypetxtid.setText("余额");
                            break;
                    }
                } else {
                    orderinfopaytypelay.setVisibility(View.GONE);
                    orderinfopaytypetxtid.setText("");
                }
                // billState must be non-null here, because a switch on a null String throws
                // NullPointerException.
                billState = resultBean.getBillState();
                // Every listed state hides the close layout and the button layout and sets its own
                // status image. Only "0", "4" and "2" show the single action button, labelled pay,
                // confirm complete and close order. Its click is handled by onViewClicked using
                // the same billState.
                switch (billState) {
                    case "0"://待付款
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_pay));
                        colsebtnlay.setVisibility(View.GONE);
                        btnlay.setVisibility(View.GONE);
                        newbtnstatustxtlay.setVisibility(View.VISIBLE);
                        newbtnstatustxt.setText("立即支付");
                        break;
                    // State "1" shows its status image and no action button.
                    case "1":
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_finish));
                        colsebtnlay.setVisibility(View.GONE);
                        btnlay.setVisibility(View.GONE);
                        newbtnstatustxtlay.setVisibility(View.GONE);
                        break;
                    case "3"://关闭
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_colse));
                        colsebtnlay.setVisibility(View.GONE);
                        btnlay.setVisibility(View.GONE);
                        newbtnstatustxtlay.setVisibility(View.GONE);
                        break;
                    case "6"://待服务
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_wait_service_imag));
                        colsebtnlay.setVisibility(View.GONE);
                        btnlay.setVisibility(View.GONE);
                        newbtnstatustxtlay.setVisibility(View.GONE);
                        break;
                    case "4"://待确认完成
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_corform));
                        colsebtnlay.setVisibility(View.GONE);
                        btnlay.setVisibility(View.GONE);
                        newbtnstatustxtlay.setVisibility(View.VISIBLE);
                        newbtnstatustxt.setText("确认完成");
                        break;
                    // The timeout state also sets the steward button text, even though its layout
                    // btnlay is hidden here.
                    case "2"://超时
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_tiemout));
                        colsebtnlay.setVisibility(View.GONE);
                        btnlay.setVisibility(View.GONE);
                        serviceDetailStatusBtnTxt.setText("联系管家");
                        newbtnstatustxt.setText("关闭订单");
                        newbtnstatustxtlay.setVisibility(View.VISIBLE);
                        break;
                    // An unlisted state changes neither the image nor the buttons. They keep
                    // whatever the previous load set.
                    default:

                        break;
                }
            }
        }
    }


    /**
     * One handler for every tappable area. Most branches need ids stored by showOrderDetail, so
     * they should only be reached after a successful load.
     */
    @OnClick({R.id.call_keep_house_lay, R.id.plane_nunber_lay, R.id.service_detail_colse_btn_txt, R.id.new_btn_status_txt_lay, R.id.new_service_order_detail_top_info, 2131299168})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_btn_status_txt_lay:
                // The action follows the billState from the last load: "0" opens the pay screen,
                // "4" confirms completion, "2" closes the order, and any other state does nothing.
                if (TextUtils.equals(billState, "0")) {//去支付
                    // The pay screen receives the order service id plus two fixed flags, passed
                    // through as they are.
                    Bundle bundle = new Bundle();
                    bundle.putString("newserviceorderdataid", orderServiceId);
                    bundle.putInt("payflag", 2);
                    bundle.putInt("towhereflag", 3);

                    Intent intent = new Intent(this, NewPayMoneyEdActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (TextUtils.equals(billState, "4")) {//确认完成
                    // The result comes back through the presenter callback, which toasts and
                    // reloads on success.
                    presenter.confirmFinish(orderServiceId, apiUtil, this, loadingPop);

                } else if (TextUtils.equals(billState, "2")) {//关闭订单
                    presenter.closeOrder(orderServiceId, apiUtil, this, loadingPop);
                }
                break;
            // Closes the order directly, whatever billState is.
            case R.id.service_detail_colse_btn_txt://关闭订单
                presenter.closeOrder(orderServiceId, apiUtil, this, loadingPop);
                break;
            // Opens the solution page in the web view. Example: requirementId R1 and solutionId S1
            // give baseUrl +
            // "Areas/H5/SchemeSelection/detail.html?RequirementId=R1&SolutionId=S1".
            case R.id.plane_nunber_lay://查看方案详情
                Intent toSolutionIntent = new Intent(this, NewMyWebViewActivity.class);
                toSolutionIntent.putExtra("isendmsgflagkenwkey", "2");
                toSolutionIntent.putExtra("title", serviceName);
                toSolutionIntent.putExtra("newserviceid", orderServiceId);
                toSolutionIntent.putExtra("soulationid", requirementId);
                toSolutionIntent.putExtra("url", ApiEndpoints.baseUrl + "Areas/H5/SchemeSelection/detail.html?RequirementId=" + requirementId + "&SolutionId=" + solutionId);
                LogUtils.log("订单跳转方案详情--------------" + ApiEndpoints.baseUrl + "Areas/H5/SchemeSelection/detail.html?RequirementId=" + orderServiceId + "&SolutionId=" + solutionId);
                startActivity(toSolutionIntent);
                break;
            // Opens chat with the steward account taken from the first user row stored locally
            // through LitePal.
            case R.id.call_keep_house_lay://联系管家
                LitePanUserModel model = LitePal.findFirst(LitePanUserModel.class);
                Intent intent = new Intent(this, NewMyChatActivity.class);
                intent.putExtra("isSendurlServicekey", "2");//是否需要发送当前url
                intent.putExtra("issendmsgTypekey", "0");
                intent.putExtra("userId", model.getKeepHouseHxAccount()); //  环信ID
                // With CLEAR_TOP, an existing chat activity in the task is brought forward and the
                // activities above it are closed, instead of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;
            // Opens the service page in the web view, keyed by serviceId from the last load.
            case R.id.new_service_order_detail_top_info:
                Intent serviceintent = new Intent(this, NewMyWebViewActivity.class);
                serviceintent.putExtra("title", serviceName);
                serviceintent.putExtra("isendmsgflagkenwkey", "1");
                serviceintent.putExtra("newserviceid", serviceId);
                serviceintent.putExtra("url", ApiEndpoints.baseUrl + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + serviceId);
                startActivity(serviceintent);
                break;
        }
    }

    /**
     * On success, toasts the server message and reloads the detail the same way the screen was
     * first loaded. On a non-zero code nothing happens, not even a toast.
     */
    @Override
    public void showCommonData(NewCommonDataModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            if (loadMode == 0) {
                presenter.getOrderDetailByServiceId(recordId, apiUtil, this, loadingPop);
            } else {
                presenter.getOrderDetail(recordId, apiUtil, this, loadingPop);
            }
        }
    }

    /**
     * Same handling as showCommonData: a toast and a reload on success, otherwise nothing.
     */
    @Override
    public void showActionResult(NewCommonDataModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            if (loadMode == 0) {
                presenter.getOrderDetailByServiceId(recordId, apiUtil, this, loadingPop);
            } else {
                presenter.getOrderDetail(recordId, apiUtil, this, loadingPop);
            }
        }
    }

    /**
     * Two looks. At y <= 0 the bar is fully transparent with color a text, the white back icon and
     * no bottom divider. Any positive y, for example y = 1, switches at once to a solid color a
     * background with color e text, the dark back icon and a visible divider.
     */
    @Override
    public void onScrollChanged2(NewObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            //滑动高度为0时的透明度
            toptitellay.setBackgroundColor(Color.argb(0, 255, 255, 255));
            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.a));
            listener.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.white_back));
            viewbottomview.setVisibility(View.GONE);

        } else if (y > 0) {

            float alpha = ((float) y / titleBarHeight) * 255;
            toptitellay.setBackgroundColor(ContextCompat.getColor(this, R.color.a));
            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.e));
            listener.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_back));
            viewbottomview.setVisibility(View.VISIBLE);
        } else {
            toptitellay.setBackgroundColor(Color.argb(255, 255, 255, 255));
            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.e));
            listener.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_back));
            viewbottomview.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads each time the screen becomes visible again, for example on return from the pay or
     * web view screens, so the shown state follows the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loadMode == 0) {
            presenter.getOrderDetailByServiceId(recordId, apiUtil, this, loadingPop);
        } else {
            presenter.getOrderDetail(recordId, apiUtil, this, loadingPop);
        }
    }

    /**
     * Inner, non-static receiver, so it reaches the activity's presenter, recordId and loadMode
     * directly. It is registered only while the activity lives.
     */
    class OrderDetailReceiver extends BroadcastReceiver {
        public OrderDetailReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any delivered Intent triggers a reload with the same loadMode rule as the other
            // refresh paths.
            if (intent != null) {
                if (loadMode == 0) {
                    presenter.getOrderDetailByServiceId(recordId, apiUtil, NewServiceOrderDetailActivity.this, loadingPop);
                } else {
                    presenter.getOrderDetail(recordId, apiUtil, NewServiceOrderDetailActivity.this, loadingPop);

                }
            }
        }
    }
}
