/*
 * Runs the confirmation step for an activity order: it gathers the inputs, shows the price, lets
 * the user pick coupons and an invoice, and submits the order. Inputs come from shared preferences
 * (location, activity id, form data, service time) and from the Intent (activity type,
 * price-config JSON, parent order id). loadData starts a presenter chain: showBasicInfo stores
 * price and discount cap and requests a coupon-free final price; the first showFinalPrice requests
 * discounts; showDiscounts preselects the best coupons and requests the price again. Coupon and
 * invoice screens report back through onActivityResult, which updates the shared coupon and
 * invoice fields. A confirm dialog then submits those fields, and showOrderResult opens the
 * payment page.
 */
package com.demo.aibici.activity.newactivityabout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.newissuebillabout.NewIssueBillActivity;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.adapter.ActivityPackageAdapter;
import com.demo.aibici.adapter.ActivityPropertyAdapter;
import com.demo.aibici.adapter.ActivitySpecificationAdapter;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.model.ActivityInventoryUsedData;
import com.demo.aibici.model.NewActivityBeanBasicInfoModel;
import com.demo.aibici.model.NewActivityOrderDataModel;
import com.demo.aibici.model.NewAddressListModel;
import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewDiscountDataModel.ResultBean.CouponCountBean;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.secondmvp.test.WrapContentLinearLayoutManager;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.demo.aibici.utils.view.FullyLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:活动订单确认页面
 */

public class NewActivityAboutOrderCorformActivity extends NewMyBaseMvpActivity<ActivityDetailPresenterImpl>
        implements ActivityDetailContract.ActivityDetailView {

    @BindView(R.id.middle_container_lay)
    NestedScrollView middleContainerLay;
    @BindView(R.id.discount_lay_look)
    RelativeLayout discountLayLook;
    @BindView(R.id.finish_order_lay)
    LinearLayout finishOrderLay;
    @BindView(R.id.service_order_image)
    ImageView serviceOrderImage;
    @BindView(R.id.order_service_name)
    TextView orderServiceName;
    @BindView(R.id.order_service_desc)
    TextView orderServiceDesc;
    @BindView(R.id.switch_imag_yes_or_no)
    ImageView switchImagYesOrNo;
    @BindView(R.id.disscount_txt_id)
    TextView disscountTxtId;
    @BindView(R.id.total_account_txt)
    TextView totalAccountTxt;
    @BindView(R.id.selected_counpon_txt)
    TextView selectedCounponTxt;
    @BindView(R.id.selected_counpon_money)
    TextView selectedCounponMoney;
    @BindView(R.id.selectd_coupon_lay)
    RelativeLayout selectdCouponLay;
    @BindView(R.id.activity_price_txt)
    TextView activityPriceTxt;
    @BindView(R.id.pay_method_recycler)
    RecyclerView payMethodRecycler;
    @BindView(R.id.pay_type_txt)
    TextView payTypeTxt;
    @BindView(R.id.aleardy_discount_money_txt)
    TextView aleardyDiscountMoneyTxt;
    @BindView(R.id.max_discount_money_txt)
    TextView maxDiscountMoneyTxt;
    @BindView(R.id.monegy_txt)
    TextView monegyTxt;
    @BindView(R.id.all_total_acount)
    TextView allTotalAcount;
    @BindView(R.id.monegy_acount_txt)
    TextView monegyAcountTxt;
    @BindView(R.id.top_titel)
    FrameLayout topTitel;
    @BindView(R.id.useable_discount_card_count_txt)
    TextView useableDiscountCardCountTxt;
    @BindView(R.id.selected_activity_counp_list)
    RecyclerView selectedactivitycounplist;
    @BindView(R.id.discount_back_img)
    ImageView discountBackImg;
    @BindView(R.id.invoice_title_lay)
    RelativeLayout invoiceTitleLay;
    @BindView(R.id.invoice_titel_name)
    TextView invoiceTitelName;
    @BindView(R.id.invoice_send_address_lay)
    RelativeLayout invoiceSendAddressLay;
    @BindView(R.id.invoice_address_txt)
    TextView invoiceAddressTxt;
    @BindView(R.id.isshow_or_no_lay)
    LinearLayout isshowOrNoLay;
    @BindView(R.id.new_discount_use_image)
    ImageView newDiscountUseImage;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.click_left_imag)
    ImageView clickLeftImag;
    @BindView(R.id.click_leftt_imag)
    ImageView clickLefttImag;
    /**
     * 是否有发票 0表示没有  1表示有
     */
    private int invoiceState = 0;
    /**
     * Created and registered in initData and unregistered in onDestroy, so both lifecycle methods
     * must keep this pairing.
     */
    private OrderDetailReceiver orderDetailReceiver;
    private String location;
    private String orderActivityId;
    private String formData;
    /**
     * Set from the basic-info response. It is sent to every loadFinalPrice call and passed to the
     * coupon screen as the pre-discount price.
     */
    private double activityPrice;
    /**
     * Final price as a string, captured only on the first showFinalPrice response. It is used for
     * the discount query and passed to the coupon screen.
     */
    private String totalPrice;
    private String remarkText;
    /**
     * Set in showBasicInfo, passed to loadDiscounts and to the coupon screen.
     */
    private String businessActivityId;
    /**
     * Discount cap from basic info. showFinalPrice compares the returned discount against it, and
     * every price request includes it.
     */
    private double upLimitAmount;
    /**
     * 以下是必备的参数在列表和规格以及套餐列表下的变化
     */
    private String invoiceId = "";
    /**
     * Filled from the invoice screen's result and reset to "" when the invoice switch is turned
     * off, so submission then sends empty ids.
     */
    private String addressId = "";
    private String familyMemberId = "";
    private double pendingAmount;
    /**
     * Comma-terminated coupon id list such as "c1,c2,". Senders strip the last character before
     * use; null or empty means no coupons are submitted.
     */
    private StringBuffer couponIdsBuffer;
    private String serviceTime;
    /**
     * Coupon ids currently chosen, passed to the coupon screen as already selected. It is refilled
     * by showDiscounts and by the coupon result, and cleared when coupons are declined.
     */
    private ArrayList<String> selectedCouponIds = new ArrayList<>();
    /**
     * Stays 0 if the Intent has no ACTIVITY_TYPE. In that case setupPayAdapter attaches no
     * adapter.
     */
    private int activityType;
    //活动价格配置
    private String activityPriceConfig;
    private String parentOrderServiceId;
    //库存信息
    private ActivityInventoryUsedData activityInventoryData;
    /**
     * Becomes 1 once the coupon screen returns a selection. Either value opens the coupon screen
     * with the same extras.
     */
    private int couponSelectedFlag = 0;
    /**
     * Blocks a second confirm dialog while one is up. It is set after show() and cleared only in
     * the dialog's cancel listener.
     */
    private boolean dialogShown = false;
    /**
     * Coupon count from the discount response, shown as "N个可选" when no coupon is applied.
     */
    private int couponCount;
    /**
     * True until the first showFinalPrice finishes, so only that first price response triggers the
     * discount query.
     */
    private boolean firstLoad = true;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        //注册广播
        orderDetailReceiver = new OrderDetailReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.aibici.intentServiceOrdedetailResh");
        registerReceiver(orderDetailReceiver, intentFilter1);

        /**
         * 1.获得地址  2.获得活动id   3.获取表单信息 4.获得服务时间
         */
        String locations = SharedPreferenceStore.getInstance(
                NewActivityAboutOrderCorformActivity.this).getString(
                "allkeeplocationdefault");
        // A missing or empty stored location becomes "", so loadDiscounts never receives null for
        // it.
        if (TextUtils.isEmpty(locations)) {
            location = "";
        } else {
            location = locations;
        }
        orderActivityId = SharedPreferenceStore.getInstance(
                NewActivityAboutOrderCorformActivity.this).getString(
                "newbusinessActivityIdkey");
        formData = SharedPreferenceStore.getInstance(
                NewActivityAboutOrderCorformActivity.this).getString(
                "newfrmdatakey");
        serviceTime = SharedPreferenceStore.getInstance(
                NewActivityAboutOrderCorformActivity.this).getString(
                "newactualServiceTimekey");
        /**
         * 1.获得当前活动类型
         * 2.活动库存信息
         * 3.activityPriceConfig
         */
        Intent getIntent = getIntent();
        // Both extras are optional; without them activityType stays 0 and activityPriceConfig
        // stays null.
        if (getIntent.hasExtra("ACTIVITY_TYPE")) {
            activityType = getIntent.getIntExtra("ACTIVITY_TYPE", 0);
        }
        if (getIntent.hasExtra("ActivityPriceConfig")) {
            activityPriceConfig = getIntent.getStringExtra("ActivityPriceConfig");
        }

        parentOrderServiceId = getIntent.getStringExtra("parentOrderServiceId");
        // The same JSON string is parsed here for display and later sent raw to loadFinalPrice and
        // submitActivityOrder.
        activityInventoryData = GsonUtils.fromJson(activityPriceConfig,
                ActivityInventoryUsedData.class);
        // The bar is first made full screen. On devices with a navigation bar it is then switched
        // back out of full screen with a black navigation bar.
        immersionBar.fullScreen(true).init();
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        // Back in the title bar reports a page event with the activity id before finishing.
        setTitleBar(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                EventReporter.reportEvent(NewActivityAboutOrderCorformActivity.this,
                        1, orderActivityId, "SCDD",
                        "001", "活动订单页面返回");
                NewActivityAboutOrderCorformActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {

            }
        });

        //隐藏标题栏右侧的控件
        titleBar.rightView.setVisibility(View.GONE);
        titleBar.otherView.setVisibility(View.GONE);
        // The coupon list uses a wrap-content manager because its adapter is replaced each time
        // coupons change.
        selectedactivitycounplist.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Must run after activityType and activityInventoryData are read above, since the adapter
        // choice depends on both.
        setupPayAdapter();
    }

    private void setupPayAdapter() {
        /**
         * 根据活动类型显示对应的价格配置
         */
        switch (activityType) {
            case 1:
                ActivityPackageAdapter activityPackageAdapter = new ActivityPackageAdapter(this);
                List<ActivityInventoryUsedData.PackagePriceConfigBean> packagePriceConfigBeans = new ArrayList<>();
                // The package config is one object, so it is wrapped in a one-element list for the
                // adapter.
                packagePriceConfigBeans.add(activityInventoryData.getPackagePriceConfig());
                activityPackageAdapter.setItems(
                        packagePriceConfigBeans, 1);
                payMethodRecycler.setAdapter(activityPackageAdapter);
                break;
            case 2:
                ActivitySpecificationAdapter specificationAdapter = new ActivitySpecificationAdapter(this);
                String priceUnit = activityInventoryData.getSpecificationPriceConfig().getPriceUnit();
                specificationAdapter.setItems(
                        activityInventoryData.getSpecificationPriceConfig().getMapList(), priceUnit, 1);
                payMethodRecycler.setAdapter(specificationAdapter);
                break;
            case 3:
                ActivityPropertyAdapter propertyAdapter = new ActivityPropertyAdapter(this);
                propertyAdapter.setItems(
                        activityInventoryData.getPropertyPriceConfig().getMapList(), 1);
                payMethodRecycler.setAdapter(propertyAdapter);
                break;
        }
        // Runs for every activity type, including those that attach no adapter.
        setupRecycler(payMethodRecycler);
    }

    /**
     * Vertical layout with vertical scrolling switched off, so the list lays out at full height
     * inside the page's NestedScrollView instead of scrolling by itself.
     */
    public void setupRecycler(RecyclerView payMethodRecycler) {

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        payMethodRecycler.setLayoutManager(layoutManager);
        // With nested scrolling off, scroll gestures go to the enclosing NestedScrollView.
        payMethodRecycler.setNestedScrollingEnabled(false);
        payMethodRecycler.setFocusable(false);
        payMethodRecycler.setHasFixedSize(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in initData; if the registration is removed, this call
        // would fail.
        unregisterReceiver(orderDetailReceiver);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        /**
         * 首先获得基本信息 默认不使用优惠券 - -当然后续步骤会进行选择
         */
        if (invoiceState == 0) {
            switchImagYesOrNo.setImageResource(R.drawable.swich_no);
            isshowOrNoLay.setVisibility(View.GONE);
        }
        // Starts the chain basic info → final price → discounts → final price. The presenter must
        // already exist, which initViews provides.
        presenter.loadBasicInfo(orderActivityId, apiUtil, this, loadingPop);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_about_order_corform;
    }

    @Override
    protected void initViews() {
        // The presenter is created here and used by loadData and every later callback.
        presenter = new ActivityDetailPresenterImpl();
    }

    @OnClick({R.id.switch_imag_yes_or_no, R.id.finish_order_lay, R.id.discount_lay_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_imag_yes_or_no:
                EventReporter.reportEvent(this,
                        1, orderActivityId,
                        "SCDD", "005", "活动订单页面发票");
                // Off: opens the invoice screen. Its answer is recognised in onActivityResult by
                // result code 2222, not by this request code. On: clears all invoice state.
                if (invoiceState == 0) {
                    Intent intent = new Intent(NewActivityAboutOrderCorformActivity.this, NewIssueBillActivity.class);
                    intent.putExtra("isfromwherekey", 1);
                    startActivityForResult(intent, 1111);
                } else if (invoiceState == 1) {
                    switchImagYesOrNo.setImageResource(R.drawable.swich_no);
                    isshowOrNoLay.setVisibility(View.GONE);
                    invoiceState = 0;
                    // Clearing these ids means the next submission carries no invoice, address or
                    // family member.
                    invoiceId = "";
                    addressId = "";
                    familyMemberId = "";
                    invoiceTitelName.setText("");
                    invoiceAddressTxt.setText("");
                }
                break;
            case R.id.finish_order_lay:
                EventReporter.reportEvent(this,
                        1, orderActivityId,
                        "SCDD", "006", "活动订单页面提交");
                String string = "确认提交订单吗?";
                String sureleft = "再想想";
                String sureRight = "确定";
                // Submission happens only through the dialog's neutral listener, never directly
                // from this click.
                showConfirmDialog(string,sureleft,sureRight);
                break;
            case R.id.discount_lay_look:
                EventReporter.reportEvent(this,
                        1, orderActivityId,
                        "SCDD", "004", "活动订单页面优惠券");
                // Both branches send the same five extras. The coupon screen's answer comes back
                // as result code 4831 (coupons chosen) or 4866 (none).
                if (couponSelectedFlag == 0) {
                    Intent intent = new Intent(NewActivityAboutOrderCorformActivity.this, NewActivityCounponUseActivity.class);
                    intent.putExtra("activitbeforepricekeynew", activityPrice);
                    intent.putExtra("activityBussidkey", businessActivityId);
                    intent.putStringArrayListExtra("aleradyselectedcounponkey", selectedCouponIds);
                    intent.putExtra("uplimitPricekey", upLimitAmount);
                    intent.putExtra("totalPrice",totalPrice);
                    startActivityForResult(intent, 8902);
                } else {
                    Intent intent = new Intent(NewActivityAboutOrderCorformActivity.this, NewActivityCounponUseActivity.class);
                    /**
                     * 活动价格,活动id,已经选择的优惠券
                     */
                    intent.putExtra("activitbeforepricekeynew", activityPrice);
                    intent.putExtra("activityBussidkey", businessActivityId);
                    intent.putStringArrayListExtra("aleradyselectedcounponkey", selectedCouponIds);
                    intent.putExtra("uplimitPricekey", upLimitAmount);
                    intent.putExtra("totalPrice",totalPrice);
                    startActivityForResult(intent, 8902);
                }
                break;
        }
    }

    /**
     * @param message   显示的文字
     * @param leftText  左侧按钮的文字
     * @param rightText 右侧按钮的文字
     */
    private void showConfirmDialog(String message, String leftText, String rightText) {
        // While dialogShown is true, further submit taps do nothing.
        if(!dialogShown) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    // The left text is stored as sureText and the right as cancelText. The
                    // positive listener below only dismisses; the neutral listener submits.
                    data.sureText = leftText;
                    data.cancelText = rightText;
                    return data;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogShown = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // TextUtils.isEmpty treats a null buffer (set after declining coupons) as
                    // empty. Otherwise the trailing comma is cut, e.g. "c1,c2," becomes "c1,c2".
                    if (!TextUtils.isEmpty(couponIdsBuffer)) {
                        presenter.submitActivityOrder(orderActivityId,
                                serviceTime, formData,
                                couponIdsBuffer.substring(0, couponIdsBuffer.length() - 1),
                                invoiceId, addressId, familyMemberId, 3,
                                activityPriceConfig, parentOrderServiceId, apiUtil,
                                NewActivityAboutOrderCorformActivity.this, loadingPop);
                    } else {
                        presenter.submitActivityOrder(orderActivityId, serviceTime,
                                formData, "",
                                invoiceId, addressId, familyMemberId, 3,
                                activityPriceConfig, parentOrderServiceId, apiUtil,
                                NewActivityAboutOrderCorformActivity.this, loadingPop);
                    }
                    dialog.dismiss();
                }
            }).create().show();
            dialogShown = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 发票信息选择返回
         */
        if (resultCode == 2222) {
            invoiceState = 1;
            switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
            isshowOrNoLay.setVisibility(View.VISIBLE);
            if (data != null) {
                Bundle getIntent = data.getExtras();
                // Each of the three returned objects may be null independently; each updates only
                // its own id and label.
                NewAddressListModel.ResultBean maddressdatakeynew = (NewAddressListModel.ResultBean) getIntent.getSerializable("maddressdatakeynew");
                NewLinkManDataModel.ResultBean linkmandatamodelkeynew = (NewLinkManDataModel.ResultBean) getIntent.getSerializable("linkmandatamodelkeynew");
                NewBillGetDataModel.ResultBean billdatamodelkeynew = (NewBillGetDataModel.ResultBean) getIntent.getSerializable("billdatamodelkeynew");
                if (maddressdatakeynew != null) {
                    // Province, city, area and street are joined with no separator.
                    invoiceAddressTxt.setText(maddressdatakeynew.get_province() + maddressdatakeynew.get_city()
                            + maddressdatakeynew.get_area() + maddressdatakeynew.getAddress());
                    addressId = maddressdatakeynew.getCustomerAddressId();
                }
                if (billdatamodelkeynew != null) {
                    invoiceId = billdatamodelkeynew.getCustomerInvoiceInfoId();
                    // Title type "1" shows the company title and "2" the personal title. Any other
                    // value leaves the label's previous text.
                    switch (billdatamodelkeynew.getTitleType()) {
                        case "1":
                            invoiceTitelName.setText(billdatamodelkeynew.getCompanyTitle());
                            break;
                        case "2":
                            invoiceTitelName.setText(billdatamodelkeynew.getPersonalTitle());
                            break;
                    }
                }
                if (linkmandatamodelkeynew != null) {
                    familyMemberId = linkmandatamodelkeynew.getCustomerFamilyMemberId();
                }
            }

        }
        /**
         * 选择优惠券返回
         */
        else if (resultCode == 4831) {
            selectdCouponLay.setVisibility(View.VISIBLE);
            couponSelectedFlag = 1;
            /**
             * 存储最新的值
             */
            double sum = 0.00;
            if (data != null) {
                if (selectedCouponIds != null) {
                    // The old selection is dropped and rebuilt from the returned list.
                    selectedCouponIds.clear();
                }
                List<NewMyCouponDataModel.ResultBean> list = (List<NewMyCouponDataModel.ResultBean>) data.getSerializableExtra("newselectedActivityCounpkey");
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        selectedCouponIds.add(list.get(i).getUserCouponId());
                    }
                }
                // With a null or empty list nothing else changes: the buffer, the discount label
                // and the price keep their previous values.
                if (list != null && list.size() > 0) {
                    NewActivitySelectedCounpAbaoutAdapter selectedCounpAboutAdapter
                            = new NewActivitySelectedCounpAbaoutAdapter(R.layout.new_selected_activity_coupon_item_lay, list);
                    selectedactivitycounplist.setAdapter(selectedCounpAboutAdapter);
                    // Builds the id list and the total value together. For coupons "a" worth 10
                    // and "b" worth 5 this gives "a,b," and sum 15, shown as "-￥" plus 15
                    // formatted by formatDecimal.
                    couponIdsBuffer = new StringBuffer();
                    couponIdsBuffer.delete(0, couponIdsBuffer.length());
                    for (int j = 0; j < selectedCounpAboutAdapter.getData().size(); j++) {
                        couponIdsBuffer.append(selectedCounpAboutAdapter.getData().get(j).getUserCouponId()).append(",");
                        sum += selectedCounpAboutAdapter.getData().get(j).getValue();
                    }
                    discountBackImg.setVisibility(View.GONE);
                    useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a58));
                    useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    useableDiscountCardCountTxt.setText("-￥"+DeviceUtils.formatDecimal(sum));
                    Logger.debug("选择的优惠券---------"+couponIdsBuffer.substring(0,couponIdsBuffer.length()-1));
                    // The price is recomputed with the selected ids; the response comes back
                    // through showFinalPrice.
                    presenter.loadFinalPrice(activityPrice, upLimitAmount,
                            couponIdsBuffer.substring(0, couponIdsBuffer.length() - 1),
                            activityPriceConfig,orderActivityId, apiUtil,
                            NewActivityAboutOrderCorformActivity.this, loadingPop);
                }
            }
            /**
             * 不使用优惠券
             */
        } else if (resultCode == 4866) {
            couponIdsBuffer=null;
            selectdCouponLay.setVisibility(View.GONE);
            useableDiscountCardCountTxt.setText(couponCount+"个可选");
            useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            discountBackImg.setVisibility(View.VISIBLE);
            if (selectedCouponIds != null) {
                selectedCouponIds.clear();
            }
            useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a));
            presenter.loadFinalPrice(activityPrice, upLimitAmount,
                    "",
                    activityPriceConfig,orderActivityId, apiUtil,
                    NewActivityAboutOrderCorformActivity.this, loadingPop);
        }
    }

    /**
     * 活动基本信息
     *
     * @param newActivityBeanBasicInfoModel respones
     */
    @Override
    public void showBasicInfo(NewActivityBeanBasicInfoModel newActivityBeanBasicInfoModel) {
        // With a null result nothing is set and the loading chain stops here.
        if (newActivityBeanBasicInfoModel.getResult() != null) {
            upLimitAmount = newActivityBeanBasicInfoModel.getResult().getUpLimitAmount();
            ImageLoader.loadImage(NewActivityAboutOrderCorformActivity.this, newActivityBeanBasicInfoModel.getResult().getThumbUrl(),
                    serviceOrderImage, true);
            orderServiceName.setText(newActivityBeanBasicInfoModel.getResult().getFullName());
            double activityPric = newActivityBeanBasicInfoModel.getResult().getActivityPrice();
            final String businessActivityIds = newActivityBeanBasicInfoModel.getResult().getBusinessActivityId();
            Logger.debug("活动id-------" + businessActivityIds);
            this.businessActivityId = businessActivityIds;
            // Both price labels show the base price until a final price arrives.
            activityPrice = activityPric;
            monegyTxt.setText("￥" + DeviceUtils.formatDecimal(activityPrice));
            allTotalAcount.setText("￥" + DeviceUtils.formatDecimal(activityPrice));
            /**
             * 以上为必备条件直接转向计算优惠券
             */
            presenter.loadFinalPrice(activityPrice, upLimitAmount, "",
                    activityPriceConfig,orderActivityId, apiUtil,
                    NewActivityAboutOrderCorformActivity.this, loadingPop);
        }
    }

    /**
     * 可用优惠券,默认选中最优的优惠券
     *
     * @param newDiscountDataModel respones
     */
    @Override
    public void showDiscounts(NewDiscountDataModel newDiscountDataModel) {
        // Everything below, including the second price request, runs only when the response has a
        // coupon count.
        if (newDiscountDataModel.getResult().getCouponCount() != null) {
            final CouponCountBean mCounponLists = newDiscountDataModel.getResult().getCouponCount();
            final String name1 = mCounponLists.getName();
            disscountTxtId.setText(name1);
            couponCount = mCounponLists.getValue();
            List<CouponCountBean.BestList> bestLists = mCounponLists.getBestList();
            // With recommended coupons, their discountAmount values are summed into a green
            // "-￥sum" label. Without them, the label shows how many coupons can be chosen.
            if (bestLists != null && bestLists.size() > 0) {
                double sum = 0;
                for (int i = 0; i < bestLists.size(); i++) {
                    sum += bestLists.get(i).getDiscountAmount();
                }
                discountBackImg.setVisibility(View.GONE);
                useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a58));
                useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                useableDiscountCardCountTxt.setText("-￥"+DeviceUtils.formatDecimal(sum));
            }else {
                discountBackImg.setVisibility(View.VISIBLE);
                useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a));
                useableDiscountCardCountTxt.setText(couponCount+"个可选");
                useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            }
            // The adapter receives the best list as is, even when it is empty.
            NewActivityFirstCounpAboutAdapter coupnFirstAdapter = new NewActivityFirstCounpAboutAdapter(R.layout.new_selected_activity_coupon_item_lay,
                    mCounponLists.getBestList());
            selectedactivitycounplist.setAdapter(coupnFirstAdapter);
            // The buffer is reset here. If there is no best list it stays empty, and submission
            // then sends no coupons.
            couponIdsBuffer = new StringBuffer();
            couponIdsBuffer.delete(0, couponIdsBuffer.length());
            /**
             * 默认使用最优的优惠券
             */
            String couponIds = "";
            if (mCounponLists.getBestList() != null
                    && mCounponLists.getBestList().size() > 0) {
                if (selectedCouponIds != null) {
                    selectedCouponIds.clear();
                }
                // Each recommended coupon is preselected, both in selectedCouponIds for the coupon
                // screen and in the buffer for submission.
                for (int i = 0; i < mCounponLists.getBestList().size(); i++) {
                    selectedCouponIds.add(mCounponLists.getBestList().get(i).getUserCouponId());
                    couponIdsBuffer.append(mCounponLists.getBestList().get(i).getUserCouponId()).append(",");
                }
                couponIds = couponIdsBuffer.substring(0, couponIdsBuffer.length() - 1);
                Logger.debug("选择的优惠券---------"+couponIdsBuffer.substring(0, couponIdsBuffer.length() - 1));
            }
            // Responses handled after the first showFinalPrice has returned find firstLoad false,
            // so this request does not start another discount query.
            presenter.loadFinalPrice(activityPrice, upLimitAmount, couponIds,
                    activityPriceConfig,orderActivityId, apiUtil,
                    NewActivityAboutOrderCorformActivity.this, loadingPop);
        }
    }

    /**
     * 计算过后的价格
     *
     * @param newFinalPriceDataModel respones
     */
    @Override
    public void showFinalPrice(NewFinalPriceDataModel newFinalPriceDataModel) {
        if (newFinalPriceDataModel.getResult() != null) {

            // Discount at or above a positive cap shows the cap. For example, cap 20 and discount
            // 25 give "已优惠￥20" and "(最多优惠￥20)". A cap of 0 or less blanks both labels.
            if(newFinalPriceDataModel.getResult().getDiscountPrice() >= upLimitAmount){
                if(upLimitAmount > 0){
                    aleardyDiscountMoneyTxt.setText("已优惠￥" + DeviceUtils.formatDecimal(upLimitAmount));
                    maxDiscountMoneyTxt.setText("(最多优惠￥" + DeviceUtils.formatDecimal(upLimitAmount) + ")");
                }else {
                    aleardyDiscountMoneyTxt.setText("");
                    maxDiscountMoneyTxt.setText("");
                }
            } else {
                // Below the cap, a positive discount is shown against the cap: discount 8, cap 20
                // gives "已优惠￥8" and "(最多优惠￥20)". Zero or negative blanks both labels.
                if(newFinalPriceDataModel.getResult().getDiscountPrice() > 0 ){
                    aleardyDiscountMoneyTxt.setText("已优惠￥"+ DeviceUtils.formatDecimal(newFinalPriceDataModel.getResult().getDiscountPrice()));
                    maxDiscountMoneyTxt.setText("(最多优惠￥" + DeviceUtils.formatDecimal(upLimitAmount) + ")");
                }else {
                    aleardyDiscountMoneyTxt.setText("");
                    maxDiscountMoneyTxt.setText("");
                }
            }

            // The final price is printed with String.valueOf, not formatDecimal, so 99.5 shows as
            // "￥99.5".
            double monegy = newFinalPriceDataModel.getResult().getFinalPrice();
            monegyTxt.setText("￥" + String.valueOf(monegy));
            allTotalAcount.setText("￥" + String.valueOf(monegy));
            if(firstLoad) {
                totalPrice = String.valueOf(newFinalPriceDataModel.getResult().getFinalPrice());
                // The discount query is sent this filter JSON, which sets CanUseForMembershipCard
                // to False.
                String string = "{\"CanUseForMembershipCard\":\"" + "False" + "\"}";
                Logger.debug("相关参数--------------" + location + "-------" + totalPrice + "----------"
                        + businessActivityId + "---" + string);
                presenter.loadDiscounts(location, totalPrice, businessActivityId, string, apiUtil,
                        NewActivityAboutOrderCorformActivity.this, loadingPop);
            }
        }
        // Cleared even when the result is null, so a failed first price response never triggers
        // the discount query.
        firstLoad=false;
    }

    /**
     * 下单成功后跳转到支付页面
     *
     * @param newActivityOrderDataModel respones
     */
    @Override
    public void showOrderResult(NewActivityOrderDataModel newActivityOrderDataModel) {
        // With no result the user stays on this page and can submit again.
        if (newActivityOrderDataModel.getResult() != null) {
            Bundle bundle = new Bundle();
            // The new order service id is passed to the payment page and also written to shared
            // preferences under the same key.
            bundle.putString("newserviceorderdataid", newActivityOrderDataModel.getResult().getOrderServiceId());
            SharedPreferenceStore.getInstance(NewActivityAboutOrderCorformActivity.this).putValue(
                    "newserviceorderdataid", newActivityOrderDataModel.getResult().getOrderServiceId());
            bundle.putInt("payflag", 2);
            bundle.putInt("towhereflag", 2);
            bundle.putInt("towhereflagwxtoflag", 2);
            // The payment page receives the order id and three flags, each set to 2.
            Intent intent = new Intent(this, NewPayMoneyEdActivity.class);
            intent.putExtras(bundle);
            this.startActivity(intent);
            // Finishing removes this confirmation page from the back stack once the order exists.
            finish();
        }
    }


    //订单详情刷新广播
    class OrderDetailReceiver extends BroadcastReceiver {

        public OrderDetailReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //关闭当前页面
            finish();
        }
    }
}
