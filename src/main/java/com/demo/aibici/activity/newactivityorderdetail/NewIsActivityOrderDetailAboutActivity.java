/*
 * Shows the detail of one activity-type service order and runs the actions the order allows next.
 * initData reads the order key from the intent extra, registers a refresh receiver and prepares
 * the views. Every onResume, every broadcast on the refresh action, and every success reply in
 * showCommonData or showStatusData asks the presenter to reload the detail. The presenter answers
 * through showOrderDetail, which fills the views and stores ids, bill state and online state in
 * fields. onViewClicked reads those fields to choose which screen to open or which presenter call
 * to make, and scrolling recolours the title bar from onScrollChanged2.
 */
package com.demo.aibici.activity.newactivityorderdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.activity.newpointshop.NewObservableScrollView;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.adapter.ActivityPackageAdapter;
import com.demo.aibici.adapter.ActivityPropertyAdapter;
import com.demo.aibici.adapter.ActivitySpecificationAdapter;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.ActivityInventoryUsedData;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewCommonOrderInfoDetailModel;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.view.FullyLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Serves as the CommonOrderView for the presenter and as the scroll listener for its own
 * container. The presenter, apiUtil, loadingPop, listener, activity and context fields used here
 * are not declared in this class, so they come from NewMyBaseMvpActivity or its ancestors.
 */
public class NewIsActivityOrderDetailAboutActivity extends NewMyBaseMvpActivity<CommonOrderPresenterImpl> implements CommonOrderContract.CommonOrderView, NewObservableScrollView.ScrollViewListener {

    /**
     * Kept so initData can configure the status bar first and then set the navigation bar on the
     * same builder.
     */
    private ImmersionBar mImmersionBar3;
    @BindView(R.id.new_service_order_detail_top_info)
    RelativeLayout newServiceOrderDetailTopInfo;
    @BindView(R.id.new_detail_service_status_imag)
    ImageView newDetailServiceStatusImag;
    @BindView(R.id.order_info_lay)
    RelativeLayout orderInfoLay;
    @BindView(R.id.plane_number_txt)
    TextView planeNumberTxt;
    @BindView(R.id.plane_progress_txt)
    TextView planeProgressTxt;
    @BindView(R.id.plane_nunber_lay)
    RelativeLayout planeNunberLay;
    @BindView(R.id.need_pay_money_txt)
    TextView needPayMoneyTxt;
    @BindView(R.id.need_pay_money_id)
    TextView needPayMoneyId;
    @BindView(R.id.need_pay_money_lay)
    RelativeLayout needPayMoneyLay;
    @BindView(R.id.totalamout_number_txt)
    TextView totalamoutNumberTxt;
    @BindView(R.id.totalamout_progress_txt)
    TextView totalamoutProgressTxt;
    @BindView(R.id.totalamout_nunber_lay)
    RelativeLayout totalamoutNunberLay;
    @BindView(R.id.fenge_view)
    View fengeView;
    @BindView(R.id.bill_title_name_txt)
    TextView billTitleNameTxt;
    @BindView(R.id.bill_title_name_id)
    TextView billTitleNameId;
    @BindView(R.id.bill_title_name_lay)
    RelativeLayout billTitleNameLay;
    @BindView(R.id.fenge_view1)
    View fengeView1;
    @BindView(R.id.bill_receive_name_txt)
    TextView billReceiveNameTxt;
    @BindView(R.id.bill_receive_name_id)
    TextView billReceiveNameId;
    @BindView(R.id.bill_receive_name_lay)
    RelativeLayout billReceiveNameLay;
    @BindView(R.id.bill_info_new_lay)
    RelativeLayout billInfoNewLay;
    @BindView(R.id.fenge_view2)
    View fengeView2;
    @BindView(R.id.bill_info_txt)
    TextView billInfoTxt;
    @BindView(R.id.bill_info_lay)
    RelativeLayout billInfoLay;
    @BindView(R.id.order_service_image)
    ImageView orderServiceImage;
    @BindView(R.id.order_service_name)
    TextView orderServiceName;
    @BindView(R.id.order_service_desc)
    TextView orderServiceDesc;
    @BindView(R.id.order_new_info_txt)
    TextView orderNewInfoTxt;
    @BindView(R.id.order_new_info_lay)
    RelativeLayout orderNewInfoLay;
    @BindView(R.id.order_info_colsetimenew_lay)
    RelativeLayout orderinfocolsetimenwly;
    @BindView(R.id.order_info_colsetimenewtxt_id)
    TextView orderinfocolsetimetxt;
    @BindView(R.id.order_info_number_txt)
    TextView orderInfoNumberTxt;
    @BindView(R.id.order_info_number_id)
    TextView orderInfoNumberId;
    @BindView(R.id.order_info_number_lay)
    RelativeLayout orderInfoNumberLay;
    @BindView(R.id.vip_discount_use_id)
    TextView vipDiscountUseId;
    @BindView(R.id.vip_discount_use_txt)
    TextView vipDiscountUseTxt;
    @BindView(R.id.vip_discount_use_lay)
    RelativeLayout vipDiscountUseLay;
    @BindView(R.id.order_info_createtime_txt)
    TextView orderInfoCreatetimeTxt;
    @BindView(R.id.order_info_createtime_id)
    TextView orderInfoCreatetimeId;
    @BindView(R.id.order_info_createtime_lay)
    RelativeLayout orderInfoCreatetimeLay;
    @BindView(R.id.order_info_paytime_txt)
    TextView orderInfoPaytimeTxt;
    @BindView(R.id.order_info_paytime_id)
    TextView orderInfoPaytimeId;
    @BindView(R.id.order_info_paytime_lay)
    RelativeLayout orderInfoPaytimeLay;
    @BindView(R.id.order_info_paytype_txt)
    TextView orderInfoPaytypeTxt;
    @BindView(R.id.order_info_paytype_id)
    TextView orderInfoPaytypeId;
    @BindView(R.id.order_info_paytype_lay)
    RelativeLayout orderInfoPaytypeLay;
    @BindView(R.id.order_info_colsetime_txt)
    TextView orderInfoColsetimeTxt;
    @BindView(R.id.order_info_colsetime_id)
    TextView orderInfoColsetimeId;
    @BindView(R.id.order_info_colsetime_lay)
    RelativeLayout orderInfoColsetimeLay;
    @BindView(R.id.view_bottom_view_id)
    View viewbottomview;

    @BindView(R.id.top_title_lay)
    FrameLayout toptitlelay;
    /**
     * Shows the flattened key/value lines of the order's data field, fed through dataAdapter.
     */
    @BindView(R.id.order_activity_list_info_view)
    NoScrollListView orderactivitylistdataview;
    /**
     * Its items list is cleared and refilled on each successful detail load before
     * notifyDataSetChanged is called.
     */
    private NewOrderDetailInfoAdapter dataAdapter;

    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.isactivity_new_btn_status_txt_id)
    TextView isactivitynewbtntxtid;
    @BindView(R.id.service_detail_colse_btn_txt)
    Button serviceDetailColseBtnTxt;
    @BindView(R.id.service_detail_status_btn_txt)
    Button serviceDetailStatusBtnTxt;
    @BindView(R.id.colse_btn_lay)
    RelativeLayout colseBtnLay;
    @BindView(R.id.btn_lay)
    RelativeLayout btnLay;
    @BindView(R.id.fenge_view3)
    View fengeView3;
    @BindView(R.id.again_two_txt_id)
    TextView againtwotxtid;
    /**
     * Copied from the detail response and passed on to the evaluation screen.
     */
    private String serviceId;
    /**
     * Key taken from the launching intent and used for every detail reload; the response's own
     * orderServiceId is what the action buttons send.
     */
    private String orderServiceIdKey;
    @BindView(R.id.service_order_status_desc_txt_id)
    TextView serviceOrderStatusDescTxtId;
    @BindView(R.id.service_order_status_desc_txt)
    TextView serviceOrderStatusDescTxt;

    @BindView(R.id.isactivity_call_keep_house_lay)
    RelativeLayout isactivitycallkeephouselay;
    @BindView(R.id.isactivity_new_btn_status_txt_lay)
    RelativeLayout isactivitynewbtnstatustxtlay;
    @BindView(R.id.isactivity_again_two_order_lay)
    RelativeLayout isactivityagaintwoorder;
    /**
     * Its scroll offset drives the title bar colours, and its listener is attached only after the
     * title has been measured.
     */
    @BindView(R.id.isactivity_container_scrollview_id)
    NewObservableScrollView isactivitycontainserscrollview;

    @BindView(R.id.need_pay_moneyall_id)
    TextView needpaymoneyalltxt;

    @BindView(R.id.vip_discount_use_list_view)
    RecyclerView vipDiscountUseListView;

    /**
     * Height of the top title container; it stays 0 until the first global layout pass sets it.
     */
    private int titleHeight;
    /**
     * Bill state code from the last detail response; until a response arrives it is null, so every
     * state-dependent click branch falls through.
     */
    private String billState;
    private String requirementId;
    private String orderServiceId;
    private String activityId;
    /**
     * Only 1 lets the header and the reorder button open the activity page; the default 0 shows
     * the offline toast until a detail has loaded.
     */
    private int onlineState;

    @BindView(R.id.add_time_tv)
    TextView addTimeTv;
    @BindView(R.id.add_time_layout)
    RelativeLayout addTimeLayout;
    /**
     * Together with parentOrderServiceId, this is put into the URL that the add-time entry opens.
     */
    private String subActivityId;
    private String parentOrderServiceId;
    @BindView(R.id.pay_method_recycler)
    RecyclerView payMethodRecycler;
    /**
     * Raw text of the response's data field, kept from the last load.
     */
    private String dataJson;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private OrderDetailReceiver orderDetailReceiver;

    @Override
    protected void initData() {
        // Registers for the refresh action so that a broadcast on that action reloads the detail
        // while this screen exists.
        orderDetailReceiver = new OrderDetailReceiver();
        IntentFilter MyIntentFilter = new IntentFilter();
        MyIntentFilter.addAction("com.aibici.intentServiceOrdedetailResh");
        //注册广播
        registerReceiver(orderDetailReceiver, MyIntentFilter);
        // The coupon list lays out vertically and wraps its content instead of scrolling inside
        // the outer scroll view.
        vipDiscountUseListView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //状态栏设置
        mImmersionBar3 = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        mImmersionBar3.init();
        // Touches the navigation bar only when the device has one; both branches turn full screen
        // off and paint the bar black.
        if (ImmersionBar.hasNavigationBar(this)) {
            if (mImmersionBar3.getBarParams().fullScreen) {
                mImmersionBar3.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                mImmersionBar3.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        // Only the left title tap does anything, and it closes this screen.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                NewIsActivityOrderDetailAboutActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }
        });

        //初始化适配器
        dataAdapter = new NewOrderDetailInfoAdapter(context);
        orderactivitylistdataview.setAdapter(dataAdapter);
        setListViewHeight(orderactivitylistdataview);
        // The title starts in the colour and icon of the unscrolled state, which matches what
        // onScrollChanged2 sets for an offset of 0 or less.
        listener.titleText.setText("订单详情");
        listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.a));
        Drawable d6 = ContextCompat.getDrawable(this, R.drawable.white_back);
        listener.leftIcon.setImageDrawable(d6);
        listener.rightText.setVisibility(View.GONE);

        // getHeight returns 0 before layout, so the title is measured in the first global layout
        // callback. The callback removes itself, so it runs once, and attaches the scroll listener
        // only then so that onScrollChanged2 never sees titleHeight still at 0.
        ViewTreeObserver vto1 = toptitlelay.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toptitlelay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                titleHeight = toptitlelay.getHeight();

                isactivitycontainserscrollview.setScrollViewListener(NewIsActivityOrderDetailAboutActivity.this);
            }
        });
        //服务单 ID
        orderServiceIdKey = getIntent().getStringExtra("ordersercieidkeynew");
        Logger.log("活动订单详情id-----------" + orderServiceIdKey);
        // Starts the page at its top.
        isactivitycontainserscrollview.fullScroll(ScrollView.FOCUS_UP);
        // With nested scrolling and focus off, the outer scroll view handles all scrolling and the
        // list cannot pull the scroll position to itself.
        vipDiscountUseListView.setNestedScrollingEnabled(false);
        vipDiscountUseListView.setFocusable(false);
        vipDiscountUseListView.setHasFixedSize(true);

        // The add-time entry and the package recycler start hidden; showOrderDetail shows them
        // only for matching orders.
        addTimeLayout.setVisibility(View.GONE);
        addTimeTv.setVisibility(View.GONE);
        setupRecyclerLayout(payMethodRecycler);
        payMethodRecycler.setVisibility(View.GONE);


    }

    /**
     * Prepares a recycler to sit inside the scroll view: the manager refuses vertical scrolling
     * and auto-measures, so the recycler takes the full height of its items and the outer view
     * scrolls them.
     */
    public void setupRecyclerLayout(RecyclerView mRecyclerView) {
        //RecyclerView布局管理器
        RecyclerView.LayoutManager mLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ((FullyLinearLayoutManager) mLayoutManager).setSmoothScrollbarEnabled(true);
        ((FullyLinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the receiver does not outlive this activity.
        unregisterReceiver(orderDetailReceiver);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_is_order_detail_about;
    }

    @Override
    protected void initViews() {
        // Every presenter call in this class depends on the presenter created here.
        presenter = new CommonOrderPresenterImpl();
    }

    /**
     * Fills the screen from a detail reply and stores the ids and states that the click handlers
     * need. Nothing changes unless the status code is "0" and a result is present, so a failed
     * reload leaves the previous contents in place.
     */
    @Override
    public void showOrderDetail(NewCommonOrderInfoDetailModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            if (model.getResult() != null) {
                //服务单详情
                NewCommonOrderInfoDetailModel.ResultBean result = model.getResult();
                // These ids are read later by onViewClicked, and the add-time URL and the chat,
                // pay and evaluate intents are built from them.
                subActivityId = result.getSubActivityId();

                onlineState = result.getOnlineState();
                activityId = result.getActivityId();
                serviceId = result.getServiceId();
                orderServiceId = result.getOrderServiceId();
                requirementId = result.getRequirementId();

                serviceOrderStatusDescTxt.setText(result.getBillStateName());
                serviceOrderStatusDescTxtId.setText(result.getBillStateNameDetail());


                ImageLoader.loadImage(this, result.getActivityPic(), orderServiceImage, true);
                orderServiceName.setText(result.getActivityName());
                orderServiceDesc.setText(result.getActivityShortDesc());
                planeNumberTxt.setText(String.valueOf(result.getActivityAmount()));
                needPayMoneyId.setText("￥" + String.valueOf(result.getTotalAmount()));

                //订单总价
                needpaymoneyalltxt.setText("￥" + result.getOrderTotalPrice());
                // The invoice object is dereferenced without a null check, so the reply must carry
                // one. The invoice block is hidden only when both the receiver info and the title
                // are empty, and it is shown if either one has text.
                if (TextUtils.isEmpty(result.getInvoiceApprove().getReceiverInfo()) && TextUtils.isEmpty(result.getInvoiceApprove().getTitle())) {
                    billInfoNewLay.setVisibility(View.GONE);
                    billTitleNameId.setText("");
                    billReceiveNameId.setText("");
                } else {
                    billInfoNewLay.setVisibility(View.VISIBLE);
                    billTitleNameId.setText(result.getInvoiceApprove().getTitle());
                    billReceiveNameId.setText(result.getInvoiceApprove().getReceiverInfo());
                }
                //订单编号
                orderInfoNumberId.setText(result.getEnCode());
                // A null or empty coupon list hides the section and shows a zero discount.
                // Otherwise the actualUsedValue of every coupon is summed as a double, so coupons
                // worth 5.0 and 3.5 display as -￥8.5.
                if (result.getCoupons() != null && result.getCoupons().size() > 0) {
                    vipDiscountUseLay.setVisibility(View.VISIBLE);
                    vipDiscountUseListView.setVisibility(View.VISIBLE);
                    //得到集合
                    List<NewCommonOrderInfoDetailModel.ResultBean.CouponsBean> billProcess = result.getCoupons();
                    NewIsActivityCounponUseAdapter activityCounponUseAdapter = new NewIsActivityCounponUseAdapter(R.layout.new_activity_counpons_item, billProcess);
                    //控件绑定适配器
                    vipDiscountUseListView.setAdapter(activityCounponUseAdapter);

                    //得到用券总金额
                    double counponmonery = 0;
                    for (int i = 0; i < billProcess.size(); i++) {
                        counponmonery += billProcess.get(i).getActualUsedValue();
                    }
                    vipDiscountUseId.setText("-￥" + String.valueOf(counponmonery));
                } else {
                    vipDiscountUseLay.setVisibility(View.GONE);
                    vipDiscountUseListView.setVisibility(View.GONE);
                    vipDiscountUseId.setText("-￥0.0");
                }
                //创建时间
                String creattime = result.getCreateDate();
                // The create date is shown exactly as received.
                if (!TextUtils.isEmpty(creattime)) {
                    creattime.split(" ");
                }
                orderInfoCreatetimeId.setText(creattime);
                //支付时间
                if (!TextUtils.isEmpty(result.getPaymentDate())) {
                    orderInfoPaytimeLay.setVisibility(View.VISIBLE);
                    orderInfoPaytimeId.setText(result.getPaymentDate());
                } else {
                    orderInfoPaytimeLay.setVisibility(View.GONE);
                    orderInfoPaytimeId.setText("");
                }

                //支付类型 1 支付宝 2 微信 其他 余额
                if (!TextUtils.isEmpty(result.getPaymentMode())) {
                    orderInfoPaytypeLay.setVisibility(View.VISIBLE);
                    switch (result.getPaymentMode()) {
                        case "1":
                            //支付宝支付
                            orderInfoPaytypeId.setText("支付宝");
                            break;
                        case "2":
                            //微信支付
                            orderInfoPaytypeId.setText("微信");
                            break;
                        default:
                            //余额支付
                            orderInfoPaytypeId.setText("余额");
                            break;
                    }
                } else {
                    orderInfoPaytypeLay.setVisibility(View.GONE);
                    orderInfoPaytypeId.setText("");
                }

                //关闭时间
                if (!TextUtils.isEmpty(result.getCloseDate())) {
                    orderinfocolsetimenwly.setVisibility(View.VISIBLE);
                    orderinfocolsetimetxt.setText(result.getCloseDate());
                } else {
                    orderinfocolsetimenwly.setVisibility(View.GONE);
                    orderinfocolsetimetxt.setText("");
                }
                // The data field is flattened into display lines. Braces, double quotes and spaces
                // are removed, each "=" becomes ": ", and the text is split on commas. For
                // example, {"a":"1","b":"2"} gives "a:1" and "b:2", and {a=1, b=2} gives "a: 1"
                // and "b: 2". Because every comma splits, a value that contains a comma ends up on
                // two lines. getData() is dereferenced, so it must not be null.
                dataJson = result.getData().toString();
                Logger.log("拿到的活动订单详情data------------" + dataJson);
                if (!TextUtils.isEmpty(dataJson)) {
                    String newdatajson = dataJson.replace("{", "").replace("}", "").replace("\"", "").replace(" ", "").replace("=", ": ").toString();
                    Logger.log("拿到的活动订单详情data--------替换之后----" + newdatajson);
                    // Clearing first stops repeated reloads from onResume or broadcasts from
                    // appending duplicate lines.
                    dataAdapter.items.clear();
                    // Empty pieces, such as the one after a trailing comma, are skipped. Text
                    // without a comma becomes a single line.
                    if (newdatajson.contains(",")) {
                        String[] datakey = newdatajson.split(",");
                        for (int i = 0; i < datakey.length; i++) {
                            String newdata = datakey[i];
                            if (!TextUtils.isEmpty(newdata)) {
                                dataAdapter.items.add(newdata);
                            }
                        }
                    } else {
                        dataAdapter.items.add(newdatajson);
                    }
                    dataAdapter.notifyDataSetChanged();
                }


                //确认时间
                if (!TextUtils.isEmpty(result.getComfirmDate())) {
                    orderInfoColsetimeLay.setVisibility(View.VISIBLE);
                    orderInfoColsetimeId.setText(result.getComfirmDate());
                } else {
                    orderInfoColsetimeLay.setVisibility(View.GONE);
                    orderInfoColsetimeId.setText("");
                }


                //0-待支付  1-待评价  2-待委派 3-订单取消 4-待确认 5确认完成 6进行中
                billState = result.getBillState();
                //按钮显示的文字
                String buttonname = result.getSubActivityButtonName();
                switch (billState) {
                    // A confirmed order shows the evaluate label on the main button and the
                    // reorder label on the secondary one, and hides both bottom button bars.
                    case "5":
                        //确认完成
                        colseBtnLay.setVisibility(View.GONE);
                        btnLay.setVisibility(View.GONE);
                        isactivitynewbtntxtid.setText("立即评价");
                        againtwotxtid.setText("再来一单");
                        isactivityagaintwoorder.setVisibility(View.VISIBLE);
                        isactivitynewbtnstatustxtlay.setVisibility(View.VISIBLE);
                        break;
                    // The add-time entry appears only when the sub-activity id and the button name
                    // are both non-empty and the order type is 3. It starts hidden from initData.
                    case "4":
                        //待确认
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_corform));
                        colseBtnLay.setVisibility(View.GONE);
                        btnLay.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(result.getSubActivityId()) && !TextUtils.isEmpty(result.getSubActivityButtonName())) {
                            if (result.getOrderType() == 3) {
                                addTimeLayout.setVisibility(View.VISIBLE);
                                addTimeTv.setVisibility(View.VISIBLE);
                                addTimeTv.setText(buttonname);
                            }
                        }

                        isactivitynewbtntxtid.setText("确认完成");
                        isactivityagaintwoorder.setVisibility(View.GONE);
                        isactivitynewbtnstatustxtlay.setVisibility(View.VISIBLE);
                        break;
                    // Both action buttons are hidden while the order is in progress; the add-time
                    // entry follows the same rule as in the awaiting-confirmation state.
                    case "6":
                        //进行中

                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_wait_service_imag));
                        if (!TextUtils.isEmpty(result.getSubActivityId()) && !TextUtils.isEmpty(result.getSubActivityButtonName())) {
                            if (result.getOrderType() == 3) {
                                addTimeLayout.setVisibility(View.VISIBLE);
                                addTimeTv.setVisibility(View.VISIBLE);
                                addTimeTv.setText(buttonname);
                            }
                        }
                        colseBtnLay.setVisibility(View.GONE);
                        btnLay.setVisibility(View.GONE);
                        isactivityagaintwoorder.setVisibility(View.GONE);
                        isactivitynewbtnstatustxtlay.setVisibility(View.GONE);
                        break;
                    // This branch leaves btnLay and the status button visible and only relabels
                    // the status button. Its click opens the same chat screen as the keeper
                    // button.
                    case "2":
                        //待委派
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_tiemout));
                        colseBtnLay.setVisibility(View.GONE);
                        serviceDetailStatusBtnTxt.setText("联系管家");
                        isactivityagaintwoorder.setVisibility(View.GONE);
                        isactivitynewbtnstatustxtlay.setVisibility(View.GONE);
                        break;
                    case "1":
                        //待评价
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_finish));
                        colseBtnLay.setVisibility(View.GONE);
                        btnLay.setVisibility(View.GONE);
                        againtwotxtid.setText("再来一单");
                        isactivityagaintwoorder.setVisibility(View.VISIBLE);
                        isactivitynewbtnstatustxtlay.setVisibility(View.GONE);
                        break;
                    // A cancelled order hides every action button.
                    case "3":
                        //订单取消
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_colse));
                        colseBtnLay.setVisibility(View.GONE);
                        btnLay.setVisibility(View.GONE);
                        isactivityagaintwoorder.setVisibility(View.GONE);
                        isactivitynewbtnstatustxtlay.setVisibility(View.GONE);
                        break;
                    // The main button becomes pay and the secondary button becomes close. Their
                    // layouts keep whatever visibility they already had, because this branch does
                    // not set it.
                    case "0":
                        //待支付
                        newDetailServiceStatusImag.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_service_detail_wait_pay));
                        colseBtnLay.setVisibility(View.GONE);
                        isactivitynewbtntxtid.setText("立即支付");
                        againtwotxtid.setText("关闭订单");
                        break;
                    default:
                        break;
                }

                // The activity type selects how the purchased configuration is shown. Type 0 uses
                // the plain quantity row. Type 1 wraps the single package config in a one-item
                // list. Type 2 shows the specification map list with its price unit, and type 3
                // shows the property map list. Every adapter receives the same trailing argument
                // 2, and any other type leaves these views as they were.
                int activitytype = result.getActivityType();
                String activityInventoryUsedData = result.getActivityInventoryUsedData();
                // If parsing gives null, for example because the inventory string is missing, the
                // whole type switch is skipped.
                ActivityInventoryUsedData activityInventoryUsedData1 = GsonUtils.fromJson(activityInventoryUsedData, ActivityInventoryUsedData.class);
                if (activityInventoryUsedData1 != null) {
                    switch (activitytype) {
                        case 0:
                            planeNunberLay.setVisibility(View.VISIBLE);
                            fengeView1.setVisibility(View.VISIBLE);
                            payMethodRecycler.setVisibility(View.GONE);
                            break;
                        case 1:
                            payMethodRecycler.setVisibility(View.VISIBLE);
                            planeNunberLay.setVisibility(View.GONE);
                            fengeView1.setVisibility(View.GONE);
                            ActivityPackageAdapter activityPackageAdapter = new ActivityPackageAdapter(this);
                            List<ActivityInventoryUsedData.PackagePriceConfigBean> mapList = new ArrayList<>();
                            mapList.add(activityInventoryUsedData1.getPackagePriceConfig());
                            activityPackageAdapter.setItems(mapList, 2);
                            payMethodRecycler.setAdapter(activityPackageAdapter);
                            break;
                        case 2:
                            payMethodRecycler.setVisibility(View.VISIBLE);
                            planeNunberLay.setVisibility(View.GONE);
                            fengeView1.setVisibility(View.GONE);
                            ActivitySpecificationAdapter activitySpecificationAdapter = new ActivitySpecificationAdapter(this);
                            String priceUnit = activityInventoryUsedData1.getSpecificationPriceConfig().getPriceUnit();
                            //得到集合
                            List<ActivityInventoryUsedData.SpecificationPriceConfigBean.MapListBean> mapList1 = activityInventoryUsedData1.getSpecificationPriceConfig().getMapList();

                            activitySpecificationAdapter.setItems(mapList1, priceUnit, 2);
                            payMethodRecycler.setAdapter(activitySpecificationAdapter);
                            break;
                        case 3:
                            payMethodRecycler.setVisibility(View.VISIBLE);
                            planeNunberLay.setVisibility(View.GONE);
                            fengeView1.setVisibility(View.GONE);
                            ActivityPropertyAdapter activityPropertyAdapter = new ActivityPropertyAdapter(this);
                            activityPropertyAdapter.setItems(activityInventoryUsedData1.getPropertyPriceConfig().getMapList(), 2);
                            payMethodRecycler.setAdapter(activityPropertyAdapter);
                            break;
                    }
                }
                // Needed only by the add-time URL and its extras.
                parentOrderServiceId = result.getParentOrderServiceId();
            }
        }
    }

    /**
     * A successful close reply is shown as a toast, and the detail is reloaded with the intent key
     * so the buttons reflect the new bill state.
     */
    @Override
    public void showCommonData(NewCommonDataModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            //拉去详情
            presenter.loadOrderDetail(orderServiceIdKey, apiUtil, this, loadingPop);

        }
    }

    /**
     * Same flow as showCommonData, but for the reply to the confirm-complete call.
     */
    @Override
    public void showStatusData(NewCommonDataModel model) {
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            //拉去详情
            presenter.loadOrderDetail(orderServiceIdKey, apiUtil, this, loadingPop);

        }
    }

    /**
     * Dispatches every tappable area by id; each branch depends on fields set by the last
     * showOrderDetail.
     */
    @OnClick({R.id.isactivity_again_two_order_lay, R.id.isactivity_call_keep_house_lay, R.id.isactivity_new_btn_status_txt_lay, R.id.service_detail_colse_btn_txt, R.id.service_detail_status_btn_txt, R.id.new_service_order_detail_top_info, R.id.add_time_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the sub-activity web page. The URL is the ApiEndpoints.userId prefix followed
            // by the page path and the query values joined without encoding. With subActivityId
            // A1, parent P9 and no stored user id, the query becomes
            // ?activity=A1&parentOrderServiceId=P9; with a stored user id, &userId=... is inserted
            // before the parent id.
            case R.id.add_time_layout:
                if (!TextUtils.isEmpty(subActivityId)) {
                    String userIdtoken = SharedPreferenceStore.getInstance(this).getString("myselfuserid");
                    Intent myintent = new Intent(this, NewActivityUseWebViewActivity.class);
                    if (TextUtils.isEmpty(userIdtoken)) {
                        myintent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=" + subActivityId + "&parentOrderServiceId=" + parentOrderServiceId);
                    } else {
                        myintent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=" + subActivityId + "&userId=" + userIdtoken + "&parentOrderServiceId=" + parentOrderServiceId);
                    }
                    myintent.putExtra("ACTIVITY_ID", subActivityId);
                    myintent.putExtra("parentOrderServiceId", parentOrderServiceId);
                    startActivity(myintent);
                }
                break;
            // Sends the close request with the response's orderServiceId, not the intent key.
            case R.id.service_detail_colse_btn_txt:
                //关闭订单
                presenter.loadCommonInfo(orderServiceId, apiUtil, this, loadingPop);

                break;
            // Both keeper buttons open the chat screen with the keeper account from the first
            // locally stored user row, so that row must exist. CLEAR_TOP brings an existing chat
            // screen in the task to the front and finishes the screens above it.
            case R.id.service_detail_status_btn_txt:
            case R.id.isactivity_call_keep_house_lay:
                //联系管家
                LitePanUserModel litePanUserModel = LitePal.findFirst(LitePanUserModel.class);
                Intent keepintent = new Intent(this, NewMyChatActivity.class);
                keepintent.putExtra("isSendurlServicekey", "2");
                keepintent.putExtra("issendmsgTypekey", "0");
                keepintent.putExtra("userId", litePanUserModel.getKeepHouseHxAccount());
                keepintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(keepintent);
                break;
            // What the main button does depends on the bill state: "5" opens evaluation, "4" sends
            // the confirm call, and "0" opens payment. Any other state does nothing.
            case R.id.isactivity_new_btn_status_txt_lay:
                if (TextUtils.equals(billState, "5")) {
                    //立即评价
                    Logger.log("活动的订单id-------------" + orderServiceId);
                    // Passes on all of this screen's launch extras plus the two ids, so the
                    // evaluation screen also receives the original order key.
                    Bundle mExtras = getIntent().getExtras();
                    mExtras.putString("serviceId", serviceId);
                    mExtras.putString("orderserviceId", orderServiceId);
                    Intent eintent = new Intent(this, NewActivityOrderToEvaluateActivity.class);
                    eintent.putExtras(mExtras);
                    startActivity(eintent);
                } else if (TextUtils.equals(billState, "4")) {
                    //确认完成
                    presenter.loadStatusData(orderServiceId, apiUtil, this, loadingPop);
                } else if (TextUtils.equals(billState, "0")) {
                    //立即支付
                    Bundle maintenanceServiceId = new Bundle();
                    // The pay screen gets the response's orderServiceId along with the fixed flags
                    // 2 and 3.
                    maintenanceServiceId.putString("newserviceorderdataid", orderServiceId);
                    maintenanceServiceId.putInt("payflag", 2);
                    maintenanceServiceId.putInt("towhereflag", 3);

                    Intent intent = new Intent(NewIsActivityOrderDetailAboutActivity.this, NewPayMoneyEdActivity.class);
                    intent.putExtras(maintenanceServiceId);
                    startActivity(intent);
                }
                break;
            // The header opens the activity's web page only when onlineState is 1. The user id is
            // appended only when one is stored.
            case R.id.new_service_order_detail_top_info:
                //跳转活动
                if (onlineState == 1) {
                    String userId = SharedPreferenceStore.getInstance(this).getString("myselfuserid");
                    Intent intent = new Intent(this, NewActivityUseWebViewActivity.class);
                    intent.putExtra("ACTIVITY_ID", activityId);
                    intent.putExtra("title", "");
                    if (TextUtils.isEmpty(userId)) {
                        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=" + activityId);
                    } else {
                        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=" + activityId + "&userId=" + userId);
                    }
                    startActivity(intent);
                } else {
                    showToast("该活动已经下线!");
                }
                break;
            // This button serves two purposes, matching its label from showOrderDetail. In state
            // "0" it sends the same close call as the close button. In state "1" or "5" it
            // reorders by opening the same activity page as the header, under the same online
            // check.
            case R.id.isactivity_again_two_order_lay:
                if (TextUtils.equals(billState, "0")) {
                    //关闭订单
                    presenter.loadCommonInfo(orderServiceId, apiUtil, this, loadingPop);
                } else if (TextUtils.equals(billState, "1") || TextUtils.equals(billState, "5")) {
                    //再来一单
                    if (onlineState == 1) {
                        String userId = SharedPreferenceStore.getInstance(this).getString("myselfuserid");
                        Intent intent = new Intent(this, NewActivityUseWebViewActivity.class);
                        intent.putExtra("ACTIVITY_ID", activityId);
                        intent.putExtra("title", "");
                        if (TextUtils.isEmpty(userId)) {
                            intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=" + activityId);
                        } else {
                            intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=" + activityId + "&userId=" + userId);
                        }
                        startActivity(intent);
                    } else {
                        showToast("该活动已经下线!");
                    }
                }
                break;

        }
    }

    /**
     * Switches the title bar between two fixed looks at a threshold of zero offset. At 0 or above
     * the top it is transparent, uses title colour a and the white back icon, and hides the bottom
     * divider. Any positive offset, even 1px, switches to a solid colour-a background, colour-e
     * text, the new_back icon and a visible divider.
     */
    @Override
    public void onScrollChanged2(NewObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            toptitlelay.setBackgroundColor(Color.argb(0, 255, 255, 255));
            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.a));
            Drawable d5 = ContextCompat.getDrawable(this, R.drawable.white_back);
            listener.leftIcon.setImageDrawable(d5);
            viewbottomview.setVisibility(View.GONE);
        } else if (y > 0) {
            float alpha = 255 * ((float) y / titleHeight);
            toptitlelay.setBackgroundColor(ContextCompat.getColor(this, R.color.a));
            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.e));
            Drawable d4 = ContextCompat.getDrawable(this, R.drawable.new_back);
            listener.leftIcon.setImageDrawable(d4);
            viewbottomview.setVisibility(View.VISIBLE);
        } else {
            toptitlelay.setBackgroundColor(Color.argb(255, 255, 255, 255));
            listener.titleText.setTextColor(ContextCompat.getColor(this, R.color.e));
            Drawable d4 = ContextCompat.getDrawable(this, R.drawable.new_back);
            listener.leftIcon.setImageDrawable(d4);
            viewbottomview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first show, so changes made on the pay, evaluate
        // or web screens appear when the user returns.
        presenter.loadOrderDetail(orderServiceIdKey, apiUtil, this, loadingPop);
        super.onResume();
    }

    /**
     * Gives the list a fixed height equal to all its rows, so it can sit inside the scroll view
     * without its own scrolling. Each row is built and measured with unspecified constraints, and
     * dividers are added between rows. For example, three 40px rows with a 1px divider give 3 × 40
     * + 1 × 2 = 122px.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Dynamically registered, so onReceive runs on the main thread. Any non-null intent with the
     * refresh action reloads the detail using the intent key.
     */
    class OrderDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                //拉去详情
                presenter.loadOrderDetail(orderServiceIdKey, apiUtil, NewIsActivityOrderDetailAboutActivity.this, loadingPop);
            }
        }
    }
}
