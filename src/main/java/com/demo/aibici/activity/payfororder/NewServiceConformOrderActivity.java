/*
 * Shows the service order confirmation screen. It loads the solution for the requirement passed in
 * the launching intent, lets the user pick a coupon, a membership benefit and invoice details,
 * keeps the payable price in step with the server, and submits the order before handing off to
 * payment. Data moves through a presenter chain: onResume asks for the solution, onSolutionLoaded
 * asks for discounts, onDiscountLoaded resolves the best or user-picked coupon and benefit and
 * asks for the final price, and onFinalPriceLoaded writes the totals. Picker screens report back
 * through onActivityResult, which updates the shared selection fields and flags and requests a new
 * price. Those fields are what createOrder finally sends, and onOrderCreated closes other screens
 * and opens payment.
 */
package com.demo.aibici.activity.payfororder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.demo.aibici.activity.neweqitiescard.NewEquitiesActivity;
import com.demo.aibici.activity.newissuebillabout.NewIssueBillActivity;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.model.NewAddressListModel;
import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewDiscountDataModel;
import com.demo.aibici.model.NewEquiteitesDataModel;
import com.demo.aibici.model.NewFinalPriceDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.model.NewMyCouponDataModel;
import com.demo.aibici.model.NewServiceCreatOrderDataModel;
import com.demo.aibici.model.NewSolutionDataModel;
import com.demo.aibici.myview.dialog.TextDialogBuilder.TextDialogData;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * Acts as the OrderView for OrderPresenterImpl, which the presenter calls back through the
 * on...Loaded methods below. Selection state is kept in fields spread through the class, and both
 * onActivityResult and onDiscountLoaded overwrite it.
 */
public class NewServiceConformOrderActivity extends NewMyBaseMvpActivity<OrderPresenterImpl> implements OrderContract.OrderView {
   @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.top_titel)
    FrameLayout topTitel;
    //方案编号以及总价的信息
    @BindView(R.id.plane_num_txt)
    TextView planeNumTxt;
    @BindView(R.id.plane_mone_txt)
    TextView planeMoneTxt;
    //服务的详细信息相关的布局信息
    @BindView(R.id.service_order_image)
    ImageView serviceOrderImage;
    @BindView(R.id.order_service_name)
    TextView orderServiceName;
    @BindView(R.id.order_service_desc)
    TextView orderServiceDesc;
    //已经优惠的金额
    @BindView(R.id.aleardy_discount_money_txt)
    TextView aleardyDiscountMoneyTxt;
    //优惠卡显示
    @BindView(R.id.discount_lay_look)
    RelativeLayout discountLayLook;
    @BindView(R.id.disscount_txt_id)
    TextView disscountTxt;
    @BindView(R.id.counpon_back_img)
    ImageView counponBackImg;
    @BindView(R.id.click_left_imag)
    ImageView clickLeftImag;
    @BindView(R.id.click_leftt_imag)
    ImageView clickLefttImag;
    @BindView(R.id.new_discount_use_image)
    ImageView newDiscountUseImage;
    @BindView(R.id.new_vip_use_image)
    ImageView newVipUseImage;
    //已经选择优惠券显示的信息
    @BindView(R.id.selectd_coupon_lay)
    RelativeLayout selectedcouponlay;
    @BindView(R.id.selected_counpon_txt)
    TextView selectedcoupontxt;
    @BindView(R.id.selected_counpon_money)
    TextView selectedcounponmoneytxt;
    @BindView(R.id.selectd_fitcard_lay)
    RelativeLayout selectdfitcardlay;
    @BindView(R.id.selected_fitcard_txt)
    TextView selectedfitcardtxt;
    @BindView(R.id.selected_fitcard_money)
    TextView selectedfitcardmoney;
    //可用卡优惠券的叠加显示信息
    @BindView(R.id.useable_discount_card_count_txt)
    TextView useableDiscountCardCountTxt;
    @BindView(R.id.vipuser_lay_look)
    RelativeLayout vipuserLayLook;
    //权益的叠加显示左边的
    @BindView(R.id.vip_user_cardbenefit_txt)
    TextView usercardbenefit;
    @BindView(R.id.useable_card_count_txt)
    TextView useableCardCountTxt;
    /**
     * cardCountLayout and cardInfoLayout are always toggled as a pair: the count label shows while
     * no benefit is applied, and the card info shows while one is.
     */
    @BindView(R.id.card_count_layout)
    FrameLayout cardCountLayout;
    //服务费用的信息
    @BindView(R.id.monegy_txt)
    TextView monegyTxt;
    //结算显示金额
    @BindView(R.id.all_total_acount)
    TextView allTotalAcount;
    @BindView(R.id.total_account_txt)
    TextView totalAccountTxt;
    @BindView(R.id.pay_type_txt)
    TextView payTypeTxt;
    @BindView(R.id.switch_imag_yes_or_no)
    ImageView switchImagYesOrNo;
    @BindView(R.id.invoice_title_lay)
    RelativeLayout invoiceTitleLay;
    @BindView(R.id.invoice_titel_name)
    TextView invoiceTitelName;
    @BindView(R.id.invoice_send_address_lay)
    RelativeLayout invoiceSendAddressLay;
    @BindView(R.id.invoice_address_txt)
    TextView invoiceAddressTxt;
    @BindView(R.id.middle_container_lay)
    NestedScrollView middleContainerLay;
    //最下面的
    @BindView(R.id.finish_order_lay)
    LinearLayout finishOrderLay;
    @BindView(R.id.monegy_acount_txt)
    TextView monegyAcountTxt;


    /**
     * Requirement id from the launching intent; it is sent to getSolution and createOrder.
     */
    private String requirementId;
    /**
     * Holds the intent extra named solutionId and identifies the solution to getSolution,
     * getDiscount, createOrder and both picker screens; the solutionId field below holds a
     * different, server-side id.
     */
    private String solutionKey;
    /**
     * Set from the first solution entry in onSolutionLoaded and stays null until then; only
     * getFinalPrice receives it.
     */
    private String solutionId;//获取的解决方案的ID
    /**
     * Written from the create-order response and handed to the payment screen.
     */
    private String orderServiceId;//生成订单的id信息 回调中
    private String enCode;
    /**
     * Undiscounted solution total from the server; it is also passed to the coupon picker as an
     * extra.
     */
    private Double solutionTotalPrice;//获取的总的价格 不变的
    /**
     * Read from shared preferences in initData and passed unchanged to getDiscount.
     */
    private String couponId;
    @BindView(R.id.card_img)
    ImageView cardImg;
    @BindView(R.id.card_name_txt)
    TextView cardNameTxt;
    @BindView(R.id.card_money_txt)
    TextView cardMoneyTxt;
    @BindView(R.id.card_info_layout)
    LinearLayout cardInfoLayout;
    /**
     * Holds the invoice title and address rows; it is visible only while invoiceState is 1.
     */
    @BindView(R.id.isshow_or_no_lay)
    LinearLayout isshowOrNoLay;
    /**
     * Is 0 while no invoice is attached and becomes 1 when a result with code 2222 arrives; the
     * switch click either opens the invoice screen or clears the invoice fields, depending on this
     * value.
     */
    private int invoiceState = 0;//发票状态信息
    /**
     * Last successful discount result, cached so the 9033 branch of onActivityResult can redraw
     * the benefit count without a new request.
     */
    private NewDiscountDataModel.ResultBean discountResult;
    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private FinishReceiver finishReceiver;
    private double alreadyDiscount;
    /**
     * Coupon count label built in onDiscountLoaded; it is reused whenever no coupon is applied.
     */
    private String discountCountText;

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Does the setup that the first onResume relies on: it registers the close receiver, reads the
     * stored coupon id and the intent extras that getSolution needs, and then configures the
     * immersive bars and the title bar.
     */
    @Override
    protected void initData() {
        finishReceiver = new FinishReceiver();
        // Any broadcast with this action closes the screen through FinishReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.aibici.intentServiceOrdedetailResh");
        registerReceiver(finishReceiver, intentFilter);
        couponId = SharedPreferenceStore.getInstance(this).getString("allkeeplocationdefault");
        // Starts full screen. On devices with a navigation bar, both branches below turn full
        // screen off and paint the navigation bar black, so the result does not depend on the
        // flag.
        immersionBar.fullScreen(true).init();
        //有导航栏时重新设置状态栏
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
        //传递的数据

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and getSolution then receives null.
        requirementId = intent.getStringExtra("requirementId");
        solutionKey = intent.getStringExtra("solutionId");
        LogUtils.Logger.log("传递的solutionId================" + solutionKey);
        // The back control reports an event and then finishes. The right and other clicks do
        // nothing, and the right button and text are hidden just after.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                EventReporter.reportEvent(NewServiceConformOrderActivity.this, 2, solutionKey, "SCDD", "001", "服务订单页面返回");
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        titleBarHolder.rightButton.setVisibility(View.GONE);
        titleBarHolder.rightText.setVisibility(View.GONE);
    }

    /**
     * Reloads the solution each time the screen becomes visible, including after every picker
     * returns, so the whole solution, discount and final-price chain runs again. Android delivers
     * onActivityResult before onResume, so the flags set there are already in place when
     * onDiscountLoaded runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取解决方案
        presenter.getSolution(requirementId, solutionKey, apiUtil, this, loadingPop);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    /**
     * Hides the invoice section while no invoice is attached; with invoiceState 1 the current
     * display is left as it is.
     */
    @Override
    protected void loadData() {
        //去选择显示的选择开关
        if (invoiceState == 0) {
            switchImagYesOrNo.setImageResource(R.drawable.swich_no);
            isshowOrNoLay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_service_conform_order;
    }

    /**
     * The presenter is null until this runs, and onResume, the dialog and onActivityResult all
     * call through it.
     */
    @Override
    protected void initViews() {
        presenter = new OrderPresenterImpl();
    }

    /**
     * Each branch first reports a click event tagged with solutionKey. onActivityResult ignores
     * the request codes used here and dispatches only on the returned result code. Taps on the
     * invoice title and address rows match no case and have no effect here.
     */
    @OnClick({R.id.discount_lay_look, R.id.finish_order_lay, R.id.switch_imag_yes_or_no, R.id.invoice_send_address_lay, R.id.invoice_title_lay, R.id.vipuser_lay_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discount_lay_look://点击跳转优惠券
                EventReporter.reportEvent(this, 2, solutionKey, "SCDD", "004", "服务订单页面优惠券");
                // Both branches launch the coupon picker with the same extras: the solution key,
                // the coupon now applied and the undiscounted total.
                if (couponState == 0) {
                    Intent toUseCouponIntent = new Intent(this, NewUseCouponActivity.class);
                    toUseCouponIntent.putExtra("solutionIdkey", solutionKey);
                    toUseCouponIntent.putExtra("UserCouponIdkey", userCouponId);
                    toUseCouponIntent.putExtra("usercoupricekeynew", solutionTotalPrice);
                    startActivityForResult(toUseCouponIntent, 2200);
                } else {
                    Intent toUseCouponIntent = new Intent(this, NewUseCouponActivity.class);
                    toUseCouponIntent.putExtra("solutionIdkey", solutionKey);
                    toUseCouponIntent.putExtra("UserCouponIdkey", userCouponId);
                    toUseCouponIntent.putExtra("usercoupricekeynew", solutionTotalPrice);
                    startActivityForResult(toUseCouponIntent, 2200);
                }
                break;
            // Only opens a confirmation dialog; the order itself is created from the dialog's
            // neutral listener.
            case R.id.finish_order_lay://确认后生成当前的订单并且提交订单
                EventReporter.reportEvent(this, 2, solutionKey, "SCDD", "006", "服务订单页面提交");
                showConfirmDialog("确认提交订单吗?", "确定", "再想想");
                break;
            case R.id.switch_imag_yes_or_no://选择开关，点击是否显示

                EventReporter.reportEvent(this, 2, solutionKey, "SCDD", "005", "服务订单页面发票");
                // With no invoice attached, opens the invoice screen. With one attached, turns the
                // switch off and empties the three ids, so createOrder then sends empty strings
                // for them.
                if (invoiceState == 0) {
                    Intent toFapiaoIntent = new Intent(this, NewIssueBillActivity.class);
                    toFapiaoIntent.putExtra("isfromwherekey", 2);
                    startActivityForResult(toFapiaoIntent, 1111);
                } else if (invoiceState == 1) {
                    switchImagYesOrNo.setImageResource(R.drawable.swich_no);
                    isshowOrNoLay.setVisibility(View.GONE);
                    invoiceState = 0;
                    //清空数据信息
                    invoiceInfoId = "";
                    addressId = "";
                    familyMemberId = "";
                    invoiceAddressTxt.setText("");
                    invoiceTitelName.setText("");
                }
                break;


            case R.id.vipuser_lay_look:
                EventReporter.reportEvent(this, 2, solutionKey, "SCDD", "003", "服务订单页面会员权益");
                // Opens the benefit picker with the solution key and the benefit now applied,
                // which is null before the first discount response and empty after an opt-out.
                if (cardState == 0) {
                    Bundle data = new Bundle();
                    data.putString("souationidkey", solutionKey);//方案Id
                    data.putString("fitbeanidkey", cardBenefitId);//占用的权益ID
                    Intent intent = new Intent(this, NewEquitiesActivity.class);
                    intent.putExtras(data);
                    startActivityForResult(intent, 7065);
                } else {
                    Bundle data = new Bundle();
                    data.putString("souationidkey", solutionKey);//方案Id
                    data.putString("fitbeanidkey", cardBenefitId);//占用的权益ID
                    Intent intent = new Intent(this, NewEquitiesActivity.class);
                    intent.putExtras(data);
                    startActivityForResult(intent, 7065);

                }


                break;

        }
    }

    /**
     * Stops a second confirmation dialog from opening while one is up; only the cancel listener
     * resets it.
     */
    private boolean dialogShowing = false;

    /**
     * The second argument is stored as cancelText and the third as sureText. The neutral listener
     * submits the order using whatever ids are current at click time, and the positive listener
     * only dismisses.
     */
    private void showConfirmDialog(String message, String cancel, String sure) {
        if (!dialogShowing) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogData createData() {
                    TextDialogData dialogData = new TextDialogData();
                    dialogData.message = message;
                    dialogData.cancelText = cancel;
                    dialogData.sureText = sure;
                    return dialogData;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   // When no invoice is attached, the three invoice ids are the empty strings set
                   // by the field initializers or by the switch-off branch.
                   presenter.createOrder(requirementId, solutionKey, cardBenefitId, userCouponId, invoiceInfoId, addressId, familyMemberId, 1, "", "", apiUtil, NewServiceConformOrderActivity.this, loadingPop);
                    dialog.dismiss();
                }
            }).create().show();
            // Set right after show(), so repeated taps on the submit bar do not stack dialogs.
            dialogShowing = true;
        }
    }

    /**
     * Invoice ids filled from the 2222 result and cleared when the switch is turned off; an empty
     * string means no invoice.
     */
    private String invoiceInfoId = "";
    private String addressId = "";
    private String familyMemberId = "";

    /**
     * Dispatches only on resultCode, so any returning screen that uses one of these codes triggers
     * the matching branch, whatever the request code. Every branch except the 2222 one requests a
     * new final price, always from totalPrice, the undiscounted total.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Marks the invoice as attached even when data is null, then copies whichever of the
        // address, contact and invoice models the extras hold. A missing model leaves its id at
        // its previous value.
        if (resultCode == 2222) {
            invoiceState = 1;
            switchImagYesOrNo.setImageResource(R.drawable.swich_yes);
            isshowOrNoLay.setVisibility(View.VISIBLE);
            //当前的储存赋值
            if (data != null) {//选择返回之后赋值操作
                Bundle data1 = data.getExtras();
                NewAddressListModel.ResultBean maddressdatamodel = (NewAddressListModel.ResultBean) data1.getSerializable("maddressdatakeynew");
                NewLinkManDataModel.ResultBean linkmanmodel = (NewLinkManDataModel.ResultBean) data1.getSerializable("linkmandatamodelkeynew");
                NewBillGetDataModel.ResultBean billdatamodel = (NewBillGetDataModel.ResultBean) data1.getSerializable("billdatamodelkeynew");
                //添加部分的赋值
                if (maddressdatamodel != null) {
                    // The label joins province, city, area and street with no separators.
                    invoiceAddressTxt.setText(maddressdatamodel.get_province() + maddressdatamodel.get_city() + maddressdatamodel.get_area() + maddressdatamodel.getAddress());
                    addressId = maddressdatamodel.getCustomerAddressId();
                }
                if (billdatamodel != null) {
                    invoiceInfoId = billdatamodel.getCustomerInvoiceInfoId();
                    // Title type "1" shows the company title and "2" the personal title; any other
                    // type leaves the label as it was.
                    switch (billdatamodel.getTitleType()) {
                        case "1":
                            invoiceTitelName.setText(billdatamodel.getCompanyTitle());
                            break;
                        case "2":
                            invoiceTitelName.setText(billdatamodel.getPersonalTitle());
                            break;
                    }
                }
                if (linkmanmodel != null) {
                    familyMemberId = linkmanmodel.getCustomerFamilyMemberId();

                }
            }
        } else if (resultCode == 325) {//优惠券的返回选择结果

            // couponState 1 makes later onDiscountLoaded calls keep this coupon instead of the
            // best one, and couponSelected 0 clears any earlier opt-out.
            couponState = 1;
            couponSelected = 0;
            if (data != null) {
                selectedCoupon = (NewMyCouponDataModel.ResultBean) data.getSerializableExtra("mselecteddatakey");
                if (selectedCoupon != null) {//更改UI 然后重新获取价格信息
                    userCouponId = selectedCoupon.getUserCouponId();//点击选择优惠券的时候的Id信息
                    DecimalMath.setScale(selectedCoupon.getValue(), 1);

                    counponBackImg.setVisibility(View.GONE);
                    useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a58));
                    useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    // Here the category is compared as a string. "1" shows a money deduction and
                    // "2" a rate followed by 折; other values keep the previous text but still take
                    // the highlighted style.
                    switch (selectedCoupon.getCategory()) {
                        case "1":
                            useableDiscountCardCountTxt.setText("-¥" + DeviceUtils.formatDecimal(selectedCoupon.getValue()));
                            break;
                        case "2":
                            useableDiscountCardCountTxt.setText(String.valueOf(selectedCoupon.getValue() + "折"));
                            break;
                    }
                    //重新设置优惠券之后重新获取下更改信息
                    presenter.getFinalPrice(totalPrice, userCouponId, cardBenefitId, solutionId, apiUtil, this, loadingPop);

                }
            }

        } else if (resultCode == 9021) {
            // cardState 1 makes onDiscountLoaded redraw this card rather than the best one, and
            // cardSelected 0 clears any earlier opt-out.
            cardState = 1;
            cardSelected = 0;
            if (data != null) {
                Bundle bundle = data.getExtras();
                selectedCard = (NewEquiteitesDataModel.ResultBean.ActivateListBean) bundle.getSerializable("selecfitdatabeannewkey");
                cardBenefitId = selectedCard.getCustomerCardBenefitsId();
                cardCountLayout.setVisibility(View.GONE);
                cardInfoLayout.setVisibility(View.VISIBLE);
                LogUtils.Logger.log("获取的服务非id--------" + cardBenefitId);
                selectedfitcardtxt.setText(selectedCard.getCustomerCardName());
                cardNameTxt.setText(selectedCard.getCustomerCardName());
                ImageLoader.loadImage(this, selectedCard.getIconUrl(), cardImg, true);
                // Types 1 and 3 show the deposit rate as a money deduction and type 2 as a
                // discount rate. The raw double is concatenated, so a rate of 8.5 reads "8.5折".
                switch (selectedCard.getBenefitType()) {
                    case 1:
                        cardMoneyTxt.setText("-￥" + selectedCard.getDepositRate());
                        break;
                    case 2:
                        cardMoneyTxt.setText(selectedCard.getDepositRate() + "折");
                        break;
                    case 3:
                        cardMoneyTxt.setText("-￥" + selectedCard.getDepositRate());
                        break;
                }
                // Prices the newly picked benefit together with whatever coupon is currently
                // applied.
                presenter.getFinalPrice(totalPrice, userCouponId, cardBenefitId, solutionId, apiUtil, this, loadingPop);
            }
        } else if (resultCode == 5963) {//不使用优惠券
            // Coupon opt-out: couponState 0 with couponSelected 1 makes onDiscountLoaded show the
            // count label instead of re-applying the best coupon.
            couponState = 0;
            //重新获取未使用的优惠券中的最优解
            couponSelected = 1;
            userCouponId = "";//回到初始化的状态
            selectedcouponlay.setVisibility(View.GONE);
            selectedcoupontxt.setText("");
            selectedcounponmoneytxt.setText("");
            // Restores the count label from the last onDiscountLoaded; it is null if no discount
            // response has arrived yet.
            useableDiscountCardCountTxt.setText(discountCountText);
            useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a));
            useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            counponBackImg.setVisibility(View.VISIBLE);
            presenter.getFinalPrice(totalPrice, "", cardBenefitId, solutionId, apiUtil, this, loadingPop);
        } else if (resultCode == 9033) {
            //重新获取 最优解
            cardSelected = 1;
            // Benefit opt-out, mirroring the coupon one: cardSelected 1 stops onDiscountLoaded
            // from applying the best card on the next reload.
            cardState = 0;
            cardBenefitId = "";
            //回到原始状态
            selectdfitcardlay.setVisibility(View.GONE);
            selectedfitcardtxt.setText("");
            selectedfitcardmoney.setText("");
            cardNameTxt.setText("");//应用中的卡名字信息
            // Reads discountResult, so the count label changes only once a discount response with
            // a benefit count has arrived.
            // If a best list exists, the available count is shown; otherwise the number of
            // benefits awaiting activation is shown.
            if (discountResult != null && discountResult.getCardbenefitCount() != null) {
                // The count comes from getValue only when a best list exists, so this restores the
                // same label the benefit side of onDiscountLoaded shows when nothing is applied.
                if (discountResult.getCardbenefitCount().getBestList() != null && discountResult.getCardbenefitCount().getBestList().size() > 0) {//存在最优解
                    int bestCardNum = discountResult.getCardbenefitCount().getValue();
                    useableCardCountTxt.setText(bestCardNum + "个权益可选");
                    cardCountLayout.setVisibility(View.VISIBLE);
                    cardInfoLayout.setVisibility(View.GONE);
                } else {
                    //表示没有可选的最优解
                    useableCardCountTxt.setText("您有" + discountResult.getCardbenefitCount().getUnActivateValue() + "张权益待激活");
                    cardCountLayout.setVisibility(View.VISIBLE);
                    cardInfoLayout.setVisibility(View.GONE);
                }
            }
            //重新获取优惠券总的金额信息然后更改UI
            presenter.getFinalPrice(totalPrice, userCouponId, "", solutionId, apiUtil, this, loadingPop);
        }
    }

    /**
     * Last coupon returned by the coupon picker; onDiscountLoaded redraws it while couponState is
     * 1.
     */
    private NewMyCouponDataModel.ResultBean selectedCoupon;
    /**
     * Last benefit returned by the benefit picker; onDiscountLoaded reads it while cardState is 1.
     */
    private NewEquiteitesDataModel.ResultBean.ActivateListBean selectedCard;
    /**
     * The ids that createOrder sends. They start null, are set to the best or picked option, and
     * are emptied when the user opts out or when nothing is available.
     */
    private String cardBenefitId, userCouponId;//选择的最新的服务权益ID

    /**
     * 0 means that side follows the server's best choice and 1 means the user picked an option;
     * couponState covers coupons and cardState covers benefits. Only onActivityResult changes
     * them.
     */
    private int couponState = 0;
    private int cardState = 0;

    //获取优惠券和权益的优惠信息
    @Override
    public void onDiscountLoaded(NewDiscountDataModel discountModel) {
        // Resolves which benefit and coupon apply, then requests the final price. On each side, a
        // user pick wins; if there is none and no opt-out, the first best-list entry is applied;
        // otherwise the count label shows and the id is emptied. The used ids feed only the price
        // request, while cardBenefitId and userCouponId keep them for createOrder.
        String usedCouponId = "";
        String usedCardBenefitId = "";
        // A non-zero status code or a null result leaves every field and label unchanged, and no
        // price request follows.
        if (TextUtils.equals(discountModel.getStatus().getCode(), "0")) {
            if (discountModel.getResult() != null) {
                discountResult = discountModel.getResult();
                //进行数据的初始化选择最优 或者选择使用优惠券
                if (cardState == 0) {
                    // With no benefit count in the response, usedCardBenefitId stays empty and
                    // cardBenefitId keeps its previous value.
                    if (discountModel.getResult().getCardbenefitCount() != null) {
                        NewDiscountDataModel.ResultBean.CardbenefitCountBean cardbenefitCount = discountModel.getResult().getCardbenefitCount();
                        cardbenefitCount.getValue();
                        // cardSelected 0 allows the best card to be applied; 1, set by the opt-out
                        // result, goes straight to the count label.
                        if (cardSelected == 0) {
                            if (cardbenefitCount.getBestList() != null && cardbenefitCount.getBestList().size() > 0) {
                                // Only the first best-list entry is used. Its id goes both to the
                                // price request and to cardBenefitId for createOrder.
                                usedCardBenefitId = discountModel.getResult().getCardbenefitCount().getBestList().get(0).getCustomerCardBenefitsId();
                                //显示卡信息
                                cardCountLayout.setVisibility(View.GONE);
                                cardInfoLayout.setVisibility(View.VISIBLE);
                                String iconUrl = discountModel.getResult().getCardbenefitCount().getBestList().get(0).getIconUrl();
                                ImageLoader.loadImage(this, iconUrl, cardImg, true);
                                cardBenefitId = discountModel.getResult().getCardbenefitCount().getBestList().get(0).getCustomerCardBenefitsId();
                                selectedfitcardtxt.setText(discountModel.getResult().getCardbenefitCount().getBestList().get(0).getCustomerCardName());
                                double depositRate = discountModel.getResult().getCardbenefitCount().getBestList().get(0).getDepositRate();
                                int benefitType = discountModel.getResult().getCardbenefitCount().getBestList().get(0).getBenefitType();
                                cardNameTxt.setText(discountModel.getResult().getCardbenefitCount().getBestList().get(0).getCustomerCardName());
                                // Unlike the picker path, rates here pass through
                                // DeviceUtils.formatDecimal; types outside 1 to 3 keep the
                                // previous amount text.
                                switch (benefitType) {
                                    case 1:
                                        cardMoneyTxt.setText("-￥" + DeviceUtils.formatDecimal(depositRate));
                                        break;
                                    case 2:
                                        cardMoneyTxt.setText(DeviceUtils.formatDecimal(depositRate) + "折");
                                        break;
                                    case 3:
                                        cardMoneyTxt.setText("-￥" + DeviceUtils.formatDecimal(depositRate));
                                        break;
                                }
                            } else {
                                // For example, value 3 shows "3个权益可选", while value 0 with
                                // unActivateValue 2 shows "您有2张权益待激活".
                                if (cardbenefitCount.getValue() > 0) {
                                    useableCardCountTxt.setText(cardbenefitCount.getValue() + "个权益可选");
                                } else {
                                    useableCardCountTxt.setText("您有" + cardbenefitCount.getUnActivateValue() + "张权益待激活");
                                }
                                usercardbenefit.setText(cardbenefitCount.getName());//初始化的填充
                                selectedfitcardtxt.setText("");
                                cardCountLayout.setVisibility(View.VISIBLE);
                                cardInfoLayout.setVisibility(View.GONE);
                                // Emptied so that createOrder and the benefit picker receive no
                                // stale benefit.
                                cardBenefitId = "";
                            }
                        } else {//如果不能使用权益的话那么就获取到个数信息
                            // Same count display as the empty-best-list case above, reached here
                            // because the user opted out.
                            if (cardbenefitCount.getValue() > 0) {
                                useableCardCountTxt.setText(cardbenefitCount.getValue() + "个权益可选");
                            } else {
                                useableCardCountTxt.setText("您有" + cardbenefitCount.getUnActivateValue() + "张权益待激活");
                            }
                            usercardbenefit.setText(cardbenefitCount.getName());//初始化的填充
                            selectedfitcardtxt.setText("");
                            cardCountLayout.setVisibility(View.VISIBLE);
                            cardInfoLayout.setVisibility(View.GONE);
                            cardBenefitId = "";
                        }
                    }
                } else {//选择了权益

                    // Redraws selectedCard, stored by the 9021 result branch, and concatenates the
                    // deposit rate raw, as that branch does.
                    usedCardBenefitId = selectedCard.getCustomerCardBenefitsId();
                    cardCountLayout.setVisibility(View.GONE);
                    cardInfoLayout.setVisibility(View.VISIBLE);
                    LogUtils.Logger.log("获取的服务非id--------" + cardBenefitId);
                    selectedfitcardtxt.setText(selectedCard.getCustomerCardName());
                    cardNameTxt.setText(selectedCard.getCustomerCardName());
                    ImageLoader.loadImage(this, selectedCard.getIconUrl(), cardImg, true);
                    switch (selectedCard.getBenefitType()) {
                        case 1:
                            cardMoneyTxt.setText("-￥" + selectedCard.getDepositRate());
                            break;
                        case 2:
                            cardMoneyTxt.setText(selectedCard.getDepositRate() + "折");
                            break;
                        case 3:
                            cardMoneyTxt.setText("-￥" + selectedCard.getDepositRate());
                            break;
                    }

                }
                //---------------------------------------------------------------------------------------------优惠券部分

                if (couponState == 0) {
                    //初始化没有 走最优id
                    if (discountModel.getResult().getCouponCount() != null) {
                        // A missing coupon count leaves usedCouponId empty and userCouponId
                        // unchanged. The count text is rebuilt on every response; for example,
                        // value 4 gives "4个可选".
                        NewDiscountDataModel.ResultBean.CouponCountBean couponCount = discountModel.getResult().getCouponCount();
                        disscountTxt.setText(couponCount.getName());
                        discountCountText = couponCount.getValue() + "个可选";
                        // couponSelected 1, set by the opt-out result, skips the best coupon.
                        if (couponSelected == 0) {
                            if (couponCount.getBestList() != null && couponCount.getBestList().size() > 0) {
                                counponBackImg.setVisibility(View.GONE);
                                selectedcouponlay.setVisibility(View.GONE);
                                // Category 1 shows the best coupon's discountAmount as a deduction
                                // and category 2 shows its value as a rate; any other category
                                // keeps the previous text but still takes the highlighted style.
                                double amount = couponCount.getBestList().get(0).getValue();
                                double discountAmount = couponCount.getBestList().get(0).getDiscountAmount();
                                int category = couponCount.getBestList().get(0).getCategory();
                                userCouponId = couponCount.getBestList().get(0).getUserCouponId();
                                switch (category) {
                                    case 1:
                                        useableDiscountCardCountTxt.setText("-¥" + DeviceUtils.formatDecimal(discountAmount));
                                        break;
                                    case 2:
                                        useableDiscountCardCountTxt.setText(DeviceUtils.formatDecimal(amount) + "折");
                                        break;
                                }
                                useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a58));
                                useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                usedCouponId = discountModel.getResult().getCouponCount().getBestList().get(0).getUserCouponId();
                            } else {
                                // No best coupon: show the count label in the muted style and send
                                // no coupon.
                                counponBackImg.setVisibility(View.VISIBLE);
                                selectedcouponlay.setVisibility(View.GONE);

                                useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a));
                                useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                useableDiscountCardCountTxt.setText(discountCountText);
                                userCouponId = "";
                                usedCouponId = "";
                            }
                        } else {
                            counponBackImg.setVisibility(View.VISIBLE);
                            selectedcouponlay.setVisibility(View.GONE);
                            useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a));
                            useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            useableDiscountCardCountTxt.setText(discountCountText);
                            userCouponId = "";
                            usedCouponId = "";
                        }
                    }
                } else {//选择优惠券 那么就显示优惠券信息
                    // If selectedCoupon is null, usedCouponId stays empty for this price request,
                    // while userCouponId keeps its earlier value for createOrder.
                    if (selectedCoupon != null) {
                        usedCouponId = selectedCoupon.getUserCouponId();//点击选择优惠券的时候的Id信息
                        DecimalMath.setScale(selectedCoupon.getValue(), 1);
                        counponBackImg.setVisibility(View.GONE);
                        useableDiscountCardCountTxt.setTextColor(getResources().getColor(R.color.a58));
                        useableDiscountCardCountTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        switch (selectedCoupon.getCategory()) {
                            case "1":
                                useableDiscountCardCountTxt.setText("-¥" + DeviceUtils.formatDecimal(selectedCoupon.getValue()));
                                break;
                            case "2":
                                useableDiscountCardCountTxt.setText(String.valueOf(selectedCoupon.getValue() + "折"));
                                break;
                        }
                    }
                }
                // Prices with the ids resolved above, against the undiscounted total set in
                // onSolutionLoaded.
                presenter.getFinalPrice(totalPrice, usedCouponId, usedCardBenefitId, solutionId, apiUtil, this, loadingPop);

            }
        }
    }

    /**
     * Base price for every getFinalPrice call; it is set only in onSolutionLoaded and is never
     * reduced by a discount.
     */
    private double totalPrice;

    //获取解决方案
    @Override
    public void onSolutionLoaded(NewSolutionDataModel solutionDataModel) {

        // Reads only the first solution in the result list. It fills the header, the service card
        // and both price labels with the undiscounted total before any discount arrives, then
        // chains to the discount request.
        if (TextUtils.equals(solutionDataModel.getStatus().getCode(), "0")) {
            if (solutionDataModel.getResult() != null) {
                List<NewSolutionDataModel.ResultBean> resultBeans = solutionDataModel.getResult();
                //获取单个数据 赋值更改
                solutionId = resultBeans.get(0).getCustomerSolutionId();

                enCode = resultBeans.get(0).getEnCode();
                solutionTotalPrice = resultBeans.get(0).getTotalPrice();
                // Copies the boxed total into the primitive used by the price requests.
                totalPrice = solutionTotalPrice;
                //加载数据
                planeNumTxt.setText(enCode);
                planeMoneTxt.setText("￥" + DeviceUtils.formatDecimal(solutionTotalPrice));

                orderServiceName.setText(solutionDataModel.getResult().get(0).getServiceName());
                orderServiceDesc.setText(solutionDataModel.getResult().get(0).getKeywords());
                ImageLoader
                        .loadImage(this, solutionDataModel.getResult().get(0).getPicture(), serviceOrderImage, true);

                // Shows the discount line only for a positive amount; onFinalPriceLoaded later
                // rewrites it from the server's discount price.
                if (alreadyDiscount > 0) {
                    aleardyDiscountMoneyTxt.setText("已优惠¥" + DeviceUtils.formatDecimal(alreadyDiscount));
                } else {
                    aleardyDiscountMoneyTxt.setText("");
                }
                monegyTxt.setText("￥" + DeviceUtils.formatDecimal(totalPrice));
                allTotalAcount.setText("￥" + DeviceUtils.formatDecimal(totalPrice));
                StringBuilder sb = new StringBuilder();
                sb.append("{\"CanUseForMembershipCard\":\"").append("False").append("\"}").toString();
                // Passes the intent's solution key, the stored coupon id and the total as a
                // string; the reply arrives in onDiscountLoaded.
                presenter.getDiscount(solutionKey, couponId, String.valueOf(solutionTotalPrice), apiUtil, this, loadingPop);//获取优惠券的优惠价格
            }
        }
    }

    //创建订单成功之后跳转支付
    @Override
    public void onOrderCreated(NewServiceCreatOrderDataModel orderDataModel) {
        // On a zero status code, broadcasts so other screens listening for that action close, then
        // opens payment with the new order id and finishes. Any other status leaves the screen as
        // it is.
        if (TextUtils.equals(orderDataModel.getStatus().getCode(), "0")) {
            orderServiceId = orderDataModel.getResult().getOrderServiceId();

            //通知其他页面关闭
            Intent intentserd = new Intent();
            intentserd.setAction("com.aibici.finishnewfeedbackaction");
            intentserd.putExtra("ismychatactivity", "finishnewfeedbackaction");
            sendBroadcast(intentserd);

            //跳转到支付的页面处理
            Bundle data = new Bundle();
            data.putString("newserviceorderdataid", orderServiceId);
            data.putInt("payflag", 2);
            data.putInt("towhereflag", 1);
            data.putInt("towhereflagwxtoflag", 1);
            Intent intentforbuy = new Intent(this, NewPayMoneyEdActivity.class);
            intentforbuy.putExtras(data);
            startActivity(intentforbuy);
            // Finishing removes this screen from the back stack, so backing out of payment does
            // not land on this confirmation again.
            finish();
        }
    }

    //监听优惠券金额和权益改变的时候判断 更改显示
    @Override
    public void onFinalPriceLoaded(NewFinalPriceDataModel response) {

        // Writes the server's final price to both the service fee and the bottom total. The
        // discount line shows only for a positive discount price, and a non-zero status keeps the
        // previous values.
        if (TextUtils.equals(response.getStatus().getCode(), "0")) {
            if (response.getResult() != null) {
                //如果权益和优惠券改变 重新获取总的最优解
                DecimalMath.setScale((response.getResult().getFinalPrice()), 1);
                monegyTxt.setText("￥" + DeviceUtils.formatDecimal(response.getResult().getFinalPrice()));
                allTotalAcount.setText("￥" + DeviceUtils.formatDecimal(response.getResult().getFinalPrice()));
                if (response.getResult().getDiscountPrice() > 0) {
                    aleardyDiscountMoneyTxt.setText("已优惠¥" + DeviceUtils.formatDecimal(response.getResult().getDiscountPrice()));
                } else {
                    aleardyDiscountMoneyTxt.setText("");
                }
            }
        }
    }

    //为了解决本页面的选择的优惠券和选择的权益
    private int couponSelected = 0;//这是每次制定的时候选择不使用优惠的时候选择不使用
    /**
     * Opt-out flags: 1 after the user chose no coupon (couponSelected) or no benefit
     * (cardSelected), which stops onDiscountLoaded from re-applying the best option on the next
     * reload. Picking an option resets the matching flag to 0.
     */
    private int cardSelected = 0;

    /**
     * Closes the screen on any broadcast that matches the filter registered in initData; the
     * intent contents are not read.
     */
    class FinishReceiver extends BroadcastReceiver {
        public FinishReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            finish();
        }
    }

    /**
     * Unregisters the receiver from initData, after which close broadcasts no longer reach this
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
}
