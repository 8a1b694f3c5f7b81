/*
 * Shows the details of one service order and the actions allowed in its current state. onCreate
 * reads the order id and work-order flag from the launching Intent, and onResume fetches the order
 * whenever both are non-empty. loadOrderDetail parses the JSON reply into orderDetail and calls
 * refreshUi, which first hides every optional row and button and then shows the ones that match
 * the bill state. Confirm, cancel-refund and delete go through confirmation popups and server
 * calls, and afterwards the screen either reloads or closes and sends the refresh broadcast. An
 * OrderCountDownTimer counts down the payment deadline for orders in bill state 1 and reloads when
 * the deadline runs out.
 */
package com.demo.aibici.activity.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.adapter.ServerDetailInfoAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.ServiceOrderItemDetailModel;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.span.SpanUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.lang.annotation.ElementType;

/**
 * @describe: 订单详情
 */

public class ServerOrderDetailNewActivity extends MyBaseActivity {

    /**
     * Pull-to-refresh container. Its listener in initData hides the spinner at once and reloads
     * the order, so loadingPop is the only progress shown.
     */
    @BindView(R.id.activity_server_order_detail_getaddress_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Hint text inside the scheme block. refreshUi makes it visible only for bill states 100, -2
     * and 1.
     */
    @BindView(R.id.activity_server_order_detail_new_tv_scheme_desc)
    TextView mTvSchemeDesc;
    @BindView(R.id.activity_server_order_detail_iv_product_icon)
    ImageView mIvServicePic;
    @BindView(R.id.activity_server_order_detail_tv_product_title)
    TextView mTvTitle;
    @BindView(R.id.activity_server_order_detail_tv_product_description)
    TextView mTvDesc;
    @BindView(R.id.activity_server_order_detail_tv_sever_remark)
    TextView mTvServiceRemark;
    @BindView(R.id.activity_server_order_detail_tv_server_time)
    TextView mTvServiceTime;
    @BindView(R.id.activity_server_order_detail_tv_server_order_id)
    TextView mTvServerOrderCode;
    @BindView(R.id.activity_server_order_detail_tv_server_creat_time)
    TextView mTvServerCreatTime;
    /**
     * Each of these LinearLayout rows wraps the TextView that follows it. refreshUi hides the
     * whole row when the matching time is not shown, so an empty label never appears on its own.
     */
    @BindView(R.id.activity_server_order_detail_ll_server_scheme_time)
    LinearLayout mLlServerSchemeTime;
    @BindView(R.id.activity_server_order_detail_tv_server_scheme_time)
    TextView mTvServerSchemeTime;
    @BindView(R.id.activity_server_order_detail_ll_sure_server_scheme_time)
    LinearLayout mLlServerSureScheme;
    @BindView(R.id.activity_server_order_detail_tv_sure_server_scheme_time)
    TextView mTvServerSureScheme;
    @BindView(R.id.activity_server_order_detail_ll_server_pay_time)
    LinearLayout mLlServerPayTime;
    @BindView(R.id.activity_server_order_detail_tv_server_pay_time)
    TextView mTvServerPayTime;
    @BindView(R.id.activity_server_order_detail_ll_server_evaluate_time)
    LinearLayout mLlServerEvaluateTime;
    @BindView(R.id.activity_server_order_detail_tv_server_evaluate_time)
    TextView mTvServerEvaluateTime;
    @BindView(R.id.activity_server_order_detail_ll_server_creat_time)
    LinearLayout mLlServerCreatTime;
    @BindView(R.id.activity_server_order_detail_ll_server_time_info)
    LinearLayout mLlServiceTimeInfo;
    @BindView(R.id.activity_server_order_detail_ll_server_order_id)
    LinearLayout mLlServerOrderCode;
    @BindView(R.id.activity_server_order_detail_ll_server_check_time)
    LinearLayout mLlServerCheckTime;
    @BindView(R.id.activity_server_order_detail_tv_server_check_time)
    TextView mTvServerCheckTime;
    @BindView(R.id.activity_server_order_detail_ll_server_complete_time)
    LinearLayout mLlServerCompleteTime;
    @BindView(R.id.activity_server_order_detail_tv_server_complete_time)
    TextView mTvServerCompleteTime;
    @BindView(R.id.activity_server_order_detail_ll_server_sure_time)
    LinearLayout mLlServerSureTime;
    @BindView(R.id.activity_server_order_detail_tv_server_sure_time)
    TextView mTvServerSureTime;
    /**
     * Non-scrolling list of "key: value" lines. refreshUi fills it through listAdapter.dataList,
     * using the text form of the order's data object.
     */
    @BindView(R.id.activity_server_info_no_lv_server_info_listview)
    NoScrollListView mListView;
    /**
     * Payment breakdown block (points, frozen balance, available balance, cash). It is shown only
     * for bill states -1, 2 and 3.
     */
    @BindView(R.id.activity_server_order_detail_new_ll_pay_info)
    LinearLayout mLlPayInfo;
    @BindView(R.id.activity_server_order_detail_new_tv_pay_ues_integral)
    TextView mTvUseIntegral;
    @BindView(R.id.activity_server_order_detail_new_tv_pay_ues_freeze_amounts)
    TextView mTvUseFreeze;
    @BindView(R.id.activity_server_order_detail_new_tv_pay_ues_balance)
    TextView mTvUseBalance;
    @BindView(R.id.activity_server_order_detail_new_tv_pay_ues_cash)
    TextView mTvUseCash;
    @BindView(R.id.activity_server_order_detail_new_tv_scheme_price)
    TextView mTvSchemePrice;
    @BindView(R.id.activity_server_order_detail_new_ll_scheme_price)
    LinearLayout mLlSchemePrice;
    @BindView(R.id.activity_server_order_detail_new_rl_scheme)
    RelativeLayout mRlScheme;
    /**
     * Container for the bottom action bar. refreshUi shows it for every handled bill state, and
     * hides it again when isHideAllBtn is set.
     */
    @BindView(R.id.activity_server_order_detail_new_rl_btn)
    RelativeLayout mRlBtnState;
    @BindView(R.id.server_order_list_item_tv_orderid)
    TextView mTvOrderCode;
    @BindView(R.id.server_order_list_item_tv_orderstate)
    TextView mTvOrderState;
    @BindView(R.id.server_order_list_item_btn_cancelrefund)
    Button mBtnCancelRefund;
    @BindView(R.id.server_order_list_item_btn_selectscheme)
    Button mBtnSelectScheme;
    @BindView(R.id.server_order_list_item_btn_nowevaluate)
    Button mBtnNowEvaluate;
    @BindView(R.id.server_order_list_item_btn_check)
    Button mBtnCheck;
    @BindView(R.id.server_order_list_item_btn_delete)
    Button mBtnDelete;
    @BindView(R.id.server_order_list_item_btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.server_order_list_item_btn_nowtopay)
    Button mBtnNowPay;
    @BindView(R.id.server_order_list_item_tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.server_order_list_item_tv_processing)
    TextView mTvProcessing;
    /**
     * Amount still to pay, prefixed with the currency symbol. Only bill state 1 shows it, and
     * OrderCountDownTimer rewrites the description next to it once a second.
     */
    @BindView(R.id.include_server_orders_new_list_item_tv_product_price_num)
    TextView mTvWaitPayPrice;
    @BindView(R.id.include_server_orders_new_list_item_tv_product_price_text)
    TextView mTvWaitPayPriceDesc;
    @BindView(R.id.include_server_orders_derail_new_list_item_rl_price)
    RelativeLayout mRLWaitPayPrice;
    /**
     * Total frozen amount. It is shown in bill state 1 only when getFreezeAmounts() is greater
     * than zero.
     */
    @BindView(R.id.server_order_list_item_tv_freeze_amounts)
    TextView mTvFreeze;
    @BindView(R.id.server_order_list_item_tv_freeze_amounts_desc)
    TextView mTvFreezeDesc;

    /**
     * Intent that launched this screen. It is kept after loadData reads the order id, work-order
     * flag and hide flag from it.
     */
    private Intent intent;

    //等待框
    private WaitingDialog loadingPop = null;
    //订单id
    private String orderServiceId = "";
    //是否工单标记
    private String workOrderFlag = "";

    /**
     * Created in loadData. refreshUi clears its dataList on every refresh and then refills it.
     */
    private ServerDetailInfoAdapter listAdapter;
    /**
     * Null until the first successful loadOrderDetail. After that, each successful reload replaces
     * it, and refreshUi and the click handlers read from it.
     */
    private ServiceOrderItemDetailModel.DataBeanX orderDetail;

    /**
     * At most one countdown runs. refreshUi cancels the old timer before starting a new one in
     * bill state 1, and cancels it in states 100 and -2; onDestroy cancels it and clears the
     * field.
     */
    private OrderCountDownTimer countDownTimer;

    /**
     * Binds the views first so the later steps can use the bound fields. loadData runs before
     * initData and before onResume, so orderServiceId, workOrderFlag and listAdapter are set
     * before any request or refresh can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order_detail_new);
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
        setupToolbar();
        initData();
    }

    @Override
    protected void initView() {
        // Title bar callbacks. Only the left button does anything: it closes the screen.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });

        if (loadingPop == null) {
            loadingPop = WaitingDialog.create(activity, true, null);
        }
    }

    /**
     * Registers the pull-to-refresh and button listeners. The listeners call the request methods
     * below, which share loadingPop and the orderServiceId and workOrderFlag fields.
     */
    @Override
    protected void initData() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefresh.setRefreshing(false);
                loadOrderDetail();
            }
        });
        // Cancel button: asks for confirmation and then calls confirmOrder. The isSubmitting check
        // keeps a second popup from opening while one is already showing.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSubmitting) {
                    new ConfirmPopup2(appContext, activity, mBtnCancel) {
                        @Override
                        public void onConfirm() {
                            confirmOrder(orderServiceId, workOrderFlag);
                        }

                        @Override
                        protected void onShowStateChanged(boolean isSubmitting) {
                            // The qualified this is needed because the parameter has the same name
                            // as the field. An unqualified assignment would only change the
                            // parameter.
                            ServerOrderDetailNewActivity.this.isSubmitting = isSubmitting;
                        }

                        @Override
                        protected void onDismissStateChanged(boolean isSubmitting) {
                            ServerOrderDetailNewActivity.this.isSubmitting = isSubmitting;
                        }

                        @Override
                        public void onCancel() {

                        }
                    }.show("", "", "", "");
                }
            }
        });
        // The cancel text link behaves like the cancel button: it uses the same popup, the same
        // isSubmitting guard and the same confirmOrder call.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSubmitting) {
                    new ConfirmPopup2(appContext, activity, mBtnCancel) {
                        @Override
                        public void onConfirm() {
                            confirmOrder(orderServiceId, workOrderFlag);
                        }

                        @Override
                        protected void onShowStateChanged(boolean isSubmitting) {
                            ServerOrderDetailNewActivity.this.isSubmitting = isSubmitting;
                        }

                        @Override
                        protected void onDismissStateChanged(boolean isSubmitting) {
                            ServerOrderDetailNewActivity.this.isSubmitting = isSubmitting;
                        }

                        @Override
                        public void onCancel() {

                        }
                    }.show("", "", "", "");
                }
            }
        });
        // Delete button: after confirmation it calls deleteOrder, which closes this screen when
        // the call succeeds.
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSubmitting) {
                    new ConfirmPopup2(appContext, activity, mBtnCancel) {
                        @Override
                        public void onConfirm() {
                            deleteOrder(orderServiceId, workOrderFlag);
                        }

                        @Override
                        protected void onShowStateChanged(boolean isSubmitting) {
                            ServerOrderDetailNewActivity.this.isSubmitting = isSubmitting;
                        }

                        @Override
                        protected void onDismissStateChanged(boolean isSubmitting) {
                            ServerOrderDetailNewActivity.this.isSubmitting = isSubmitting;
                        }

                        @Override
                        public void onCancel() {

                        }
                    }.show("", "", "", "");
                }
            }
        });


        // Opens the review page in a web view. Request code 3991 lets onActivityResult reload the
        // order once the review returns RESULT_OK.
        mBtnNowEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, MyWebViewActivity.class);
                // The URL is built from ApiEndpoints.userId plus a path, with the session key as
                // UserId and the current orderServiceId as query parameters.
                intent.putExtra("url", ApiEndpoints.userId + "OrderConfirm/ServiceCommentary?UserId=" + MyAppLication.getInstance().getSessionKey() + "&OrderServiceId=" + orderServiceId);
                intent.putExtra("title", "");
                startActivityForResult(intent, 3991);
            }
        });
        // Opens the solution page from orderDetail.getSolutionUrl(), passing the requirement id
        // and the share name, description, picture and link taken from the loaded order.
        mBtnSelectScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, MyWebViewActivity.class);
                intent.putExtra("url", orderDetail.getSolutionUrl());
                intent.putExtra("title", "");
                intent.putExtra("requirementId", orderDetail.getRequirementId());
                intent.putExtra("shareName", orderDetail.getServiceName());
                intent.putExtra("shareDesc", orderDetail.getKeywords());
                intent.putExtra("sharePicUrl", orderDetail.getPic());
                intent.putExtra("shareContentUrl", orderDetail.getShareUrl());
                startActivity(intent);
            }
        });
        // Tapping the scheme block opens the same solution page, with the same extras as the
        // select-scheme button.
        mRlScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, MyWebViewActivity.class);
                intent.putExtra("url", orderDetail.getSolutionUrl());
                intent.putExtra("title", "");
                intent.putExtra("requirementId", orderDetail.getRequirementId());
                intent.putExtra("shareName", orderDetail.getServiceName());
                intent.putExtra("shareDesc", orderDetail.getKeywords());
                intent.putExtra("sharePicUrl", orderDetail.getPic());
                intent.putExtra("shareContentUrl", orderDetail.getShareUrl());
                startActivity(intent);
            }
        });

        // Starts payment with tradeType 5, the order code, the total payable amount, the limit
        // points and the frozen amount. It checks for null first, so it does nothing harmful if
        // the order is not loaded yet and shows a toast instead.
        mBtnNowPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail != null) {
                    Intent intent = new Intent(appContext, PayForOrderActivity.class);
                    intent.putExtra("tradeType", 5);
                    intent.putExtra("orderId", orderDetail.getEnCode());
                    intent.putExtra("totalPrice", orderDetail.getTPayedAmounts());
                    intent.putExtra("productPoint", orderDetail.getLimitPoint());
                    intent.putExtra("freezeAmounts", orderDetail.getFreezeAmounts());
                    startActivity(intent);
                } else {
                    ToastUtil.show("");
                }
            }
        });
        // Calls refundOrder with the order's customer id. On success, refundOrder reloads the
        // order and sends the refresh broadcast.
        mBtnCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundOrder(orderDetail.getCustomerId());
            }
        });
    }

    /**
     * Sets the title text from the string resource. In onCreate this runs after initView.
     */
    @Override
    protected void initListener() {
        titleBarHolder.titleText.setText(R.string.order_detail_str);
    }

    /**
     * Copies only the extras that are present, so a missing extra keeps the field's default. If
     * "IsWorkOrder" is absent, workOrderFlag stays empty and onResume never loads the order.
     */
    @Override
    protected void loadData() {
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("OrderServiceId")) {
                orderServiceId = intent.getStringExtra("OrderServiceId");
            }
            if (intent.hasExtra("IsWorkOrder")) {
                workOrderFlag = intent.getStringExtra("IsWorkOrder");
            }
            if (intent.hasExtra("isHideAllBtn")) {
                // When this extra is true, refreshUi hides the scheme block and every action
                // control after the state switch, whatever the bill state is.
                isHideAllBtn = intent.getBooleanExtra("isHideAllBtn", false);
            }
        }


        listAdapter = new ServerDetailInfoAdapter(appContext);
        mListView.setAdapter(listAdapter);
    }

    @Override
    protected void setupToolbar() {

    }

    /**
     * Redraws the screen from orderDetail and does nothing while it is null. Every optional row
     * and button is hidden first, then the switch on getBillState() turns on the ones for that
     * state, so nothing from the previous state is left showing. A state not listed in the switch
     * ends with only the header, list, remark and creation time shown.
     */
    @Override
    protected void refreshUi() {
        if (orderDetail != null) {
            mTvOrderState.setText(orderDetail.getBillStateName());

            ImageLoader.loadImage(activity, orderDetail.getPic(), mIvServicePic, true);

            mTvTitle.setText(orderDetail.getServiceName());
            mTvDesc.setText(orderDetail.getKeywords());

            // getData() is called with no null check, so it must not return null here.
            String data = orderDetail.getData().toString();

            LogUtils.log(deviceId, data + "");
            // The list is emptied before the empty check, so a refresh with empty data leaves no
            // old lines behind.
            listAdapter.dataList.clear();
            if (!TextUtils.isEmpty(data)) {
                // Turns the data object's text into readable lines. Braces, double quotes and all
                // spaces are removed, then each "=" becomes ": ". For example "{name=Tom, age=3}"
                // becomes "name: Tom,age: 3", which the split turns into two lines. Spaces inside
                // values are removed too, so "New York" shows as "NewYork".
                String data1 = data.replace("{", "")
                        .replace("}", "")
                        .replace("\"", "")
                        .replace(" ", "")
                        .replace("=", ": ")
                        .toString();
                // Empty pieces, such as those made by a trailing comma, are skipped. Text with no
                // comma becomes a single line.
                if (data1.contains(",")) {
                    String[] data2 = data1.split(",");
                    for (int i = 0; i < data2.length; i++) {
                        if (!TextUtils.isEmpty(data2[i])) {
                            listAdapter.dataList.add(data2[i]);
                        }
                    }
                } else {
                    listAdapter.dataList.add(data1);
                }
                listAdapter.notifyDataSetChanged();
            }
            String remark = orderDetail.getDescription();
            if (!TextUtils.isEmpty("")) {
                mTvServiceRemark.setVisibility(View.VISIBLE);
                mTvServiceRemark.setText("" + remark);
            } else {
                mTvServiceRemark.setVisibility(View.GONE);
                mTvServiceRemark.setText("");
            }
            mLlServerCreatTime.setVisibility(View.VISIBLE);
            mTvServerCreatTime.setText(orderDetail.getOWCreateDate());

            // The payment deadline string. It is used only in bill state 1, to start the
            // countdown.
            String waitPayTime = orderDetail.getPayEndTime();

            // The amounts are scaled to two places with DecimalMath.setScale and read before the
            // switch, because the -1, 2, 3 and 1 branches all use them.
            int point = orderDetail.getUsePoint();
            String freeze = DecimalMath.setScale(orderDetail.getUseFreezeAmounts(), 2).toString();
            String freezeAll = DecimalMath.setScale(orderDetail.getFreezeAmounts(), 2).toString();

            String balance = DecimalMath.setScale(orderDetail.getUseAccount(), 2).toString();
            String cash = DecimalMath.setScale(orderDetail.getUseMoney(), 2).toString();

            // Reset step: the later branches make each row visible again only when their state
            // needs it.
            mLlServerSchemeTime.setVisibility(View.GONE);
            mLlServerSureScheme.setVisibility(View.GONE);
            mLlServerPayTime.setVisibility(View.GONE);
            mLlServerEvaluateTime.setVisibility(View.GONE);

            mLlPayInfo.setVisibility(View.GONE);
            mRlScheme.setVisibility(View.GONE);
            mRLWaitPayPrice.setVisibility(View.GONE);
            mRlBtnState.setVisibility(View.GONE);

            mTvFreezeDesc.setVisibility(View.GONE);
            mTvFreeze.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
            mTvProcessing.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBtnCheck.setVisibility(View.GONE);
            mBtnNowEvaluate.setVisibility(View.GONE);
            mBtnCancelRefund.setVisibility(View.GONE);
            mBtnSelectScheme.setVisibility(View.GONE);
            mBtnNowPay.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.GONE);

            // Branches on the order's bill state. Each branch sets the order code, the time rows
            // it needs, the price or pay blocks and the action buttons for that state.
            switch (orderDetail.getBillState()) {
                // States 100 and -2 share one branch. Any running countdown is stopped first,
                // since these states show no deadline.
                case 100:
                case -2:
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    mTvOrderCode.setText("" + orderDetail.getEnCode());

                    String schemeTime1 = orderDetail.getSolutionTime();
                    // Each time row appears only if the one before it is non-empty: scheme time,
                    // then confirm time, then pay time, then evaluate time. An empty scheme time
                    // hides all four rows.
                    if (!TextUtils.isEmpty(schemeTime1)) {
                        mLlServerSchemeTime.setVisibility(View.VISIBLE);
                        mTvServerSchemeTime.setText(schemeTime1);
                        String schemeSureTime1 = orderDetail.getSolutionConfirmTime();
                        if (!TextUtils.isEmpty(schemeSureTime1)) {
                            mLlServerSureScheme.setVisibility(View.VISIBLE);
                            mTvServerSureScheme.setText(schemeSureTime1);
                            String payTime1 = orderDetail.getPaymentDate();
                            if (!TextUtils.isEmpty(payTime1)) {
                                mLlServerPayTime.setVisibility(View.VISIBLE);
                                mTvServerPayTime.setText(payTime1);
                                String evaluateTime1 = orderDetail.getEvaluateTime();
                                if (!TextUtils.isEmpty(evaluateTime1)) {
                                    mLlServerEvaluateTime.setVisibility(View.VISIBLE);
                                    mTvServerEvaluateTime.setText(evaluateTime1);
                                }
                            }
                        }
                    }

                    // Extra step only for state 100. The frozen-amount note appears when
                    // getFreezeAmounts() is greater than zero and is cleared otherwise.
                    if (orderDetail.getBillState() == 100) {
                        mTvOrderState.setText("");
                        if (orderDetail.getFreezeAmounts() > 0) {
                            mTvFreezeDesc.setVisibility(View.VISIBLE);
                            mTvFreezeDesc.setText("冻结中，联系管家支付或解除冻结");
                        } else {
                            mTvFreezeDesc.setVisibility(View.GONE);
                            mTvFreezeDesc.setText("");
                        }
                    }
                    mRlScheme.setVisibility(View.VISIBLE);
                    mTvSchemeDesc.setVisibility(View.VISIBLE);
                    mRlBtnState.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    break;
                // State -1 shows the scheme, confirm and pay times without checking them. It shows
                // the evaluate time only when it is non-empty. It also shows the payment
                // breakdown, the paid price and the cancel-refund button.
                case -1:
                    mTvOrderCode.setText("" + orderDetail.getEnCode());

                    mLlServerSchemeTime.setVisibility(View.VISIBLE);
                    mTvServerSchemeTime.setText(orderDetail.getSolutionTime());
                    mLlServerSureScheme.setVisibility(View.VISIBLE);
                    mTvServerSureScheme.setText(orderDetail.getSolutionConfirmTime());
                    mLlServerPayTime.setVisibility(View.VISIBLE);
                    mTvServerPayTime.setText(orderDetail.getPaymentDate());
                    String evaluateTime1 = orderDetail.getEvaluateTime();
                    if (!TextUtils.isEmpty(evaluateTime1)) {
                        mLlServerEvaluateTime.setVisibility(View.VISIBLE);
                        mTvServerEvaluateTime.setText(evaluateTime1);
                    }

                    mLlPayInfo.setVisibility(View.VISIBLE);
                    mTvUseIntegral.setVisibility(View.VISIBLE);
                    mTvUseIntegral.setText("" + point + "");
                    mTvUseFreeze.setText("使用冻结余额: " + freeze + "");
                    mTvUseBalance.setText("使用可用余额: " + balance + "");
                    mTvUseCash.setText("" + cash + "");
                    mRlScheme.setVisibility(View.VISIBLE);
                    mLlSchemePrice.setVisibility(View.VISIBLE);
                    // Paid total shown as the currency symbol followed by getTPayedAmounts()
                    // scaled to two places.
                    mTvSchemePrice.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(orderDetail.getTPayedAmounts(), 2));
                    mRlBtnState.setVisibility(View.VISIBLE);
                    mBtnCancelRefund.setVisibility(View.VISIBLE);
                    break;
                // State 2 shows the same rows as -1 except the evaluate time. Its only action is
                // the review button.
                case 2:
                    mTvOrderCode.setText("" + orderDetail.getEnCode());

                    mLlServerSchemeTime.setVisibility(View.VISIBLE);
                    mTvServerSchemeTime.setText(orderDetail.getSolutionTime());
                    mLlServerSureScheme.setVisibility(View.VISIBLE);
                    mTvServerSureScheme.setText(orderDetail.getSolutionConfirmTime());
                    mLlServerPayTime.setVisibility(View.VISIBLE);
                    mTvServerPayTime.setText(orderDetail.getPaymentDate());

                    mLlPayInfo.setVisibility(View.VISIBLE);
                    mTvUseIntegral.setVisibility(View.VISIBLE);
                    mTvUseIntegral.setText("" + point + "");
                    mTvUseFreeze.setText("使用冻结余额: " + freeze + "");
                    mTvUseBalance.setText("使用可用余额: " + balance + "");
                    mTvUseCash.setText("" + cash + "");
                    mRlScheme.setVisibility(View.VISIBLE);
                    mLlSchemePrice.setVisibility(View.VISIBLE);
                    mTvSchemePrice.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(orderDetail.getTPayedAmounts(), 2));
                    mRlBtnState.setVisibility(View.VISIBLE);
                    mBtnNowEvaluate.setVisibility(View.VISIBLE);
                    break;
                // State 3 shows all four time rows without checking them, the payment breakdown
                // and the paid price. Its action is delete.
                case 3:
                    mTvOrderCode.setText("" + orderDetail.getEnCode());

                    mLlServerSchemeTime.setVisibility(View.VISIBLE);
                    mTvServerSchemeTime.setText(orderDetail.getSolutionTime());
                    mLlServerSureScheme.setVisibility(View.VISIBLE);
                    mTvServerSureScheme.setText(orderDetail.getSolutionConfirmTime());
                    mLlServerPayTime.setVisibility(View.VISIBLE);
                    mTvServerPayTime.setText(orderDetail.getPaymentDate());
                    mLlServerEvaluateTime.setVisibility(View.VISIBLE);
                    mTvServerEvaluateTime.setText(orderDetail.getEvaluateTime());
                    mLlPayInfo.setVisibility(View.VISIBLE);
                    mTvUseIntegral.setVisibility(View.VISIBLE);
                    mTvUseIntegral.setText("" + point + "");
                    mTvUseFreeze.setText("使用冻结余额: " + freeze + "");
                    mTvUseBalance.setText("使用可用余额: " + balance + "");
                    mTvUseCash.setText("" + cash + "");
                    mRlScheme.setVisibility(View.VISIBLE);
                    mLlSchemePrice.setVisibility(View.VISIBLE);
                    mTvSchemePrice.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(orderDetail.getTPayedAmounts(), 2));
                    mRlBtnState.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    break;
                // State 1 shows the scheme time, the amount due with its countdown, the frozen
                // amount, the cancel link and the pay and select-scheme buttons.
                case 1:
                    mTvOrderCode.setText("" + orderDetail.getEnCode());

                    mLlServerSchemeTime.setVisibility(View.VISIBLE);
                    mTvServerSchemeTime.setText(orderDetail.getSolutionTime());
                    mRlScheme.setVisibility(View.VISIBLE);
                    mTvSchemeDesc.setVisibility(View.VISIBLE);
                    mRLWaitPayPrice.setVisibility(View.VISIBLE);
                    mTvWaitPayPrice.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(orderDetail.getTPayedAmounts(), 2));
                    // With no deadline, the price description is set to an empty string and no
                    // countdown starts.
                    if (TextUtils.isEmpty(waitPayTime)) {
                        mTvWaitPayPriceDesc.setText("");
                    } else {
                        // Example: a deadline of 10:30:00 read at 10:00:00 gives 1,800,000 ms
                        // left. The timer then ticks once every 1000 ms for 30 minutes. A deadline
                        // that has already passed, or a non-positive parsed time, starts no timer.
                        long predate_endTime = DateUtils.parseTimestamp(waitPayTime, "yyyy-MM-dd HH:mm:ss");
                        long nowTime_endTime = System.currentTimeMillis();
                        if (predate_endTime > 0 && nowTime_endTime > 0) {
                            if (predate_endTime > nowTime_endTime) {
                                // Any older timer is cancelled and dropped first, so repeated
                                // refreshes (from onResume, pull-to-refresh or onFinish) never
                                // leave two timers writing to the same label.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                countDownTimer = new OrderCountDownTimer(predate_endTime - nowTime_endTime, 1000);
                                // 开始倒计时
                                countDownTimer.start();
                            }
                        }
                    }
                    mRlBtnState.setVisibility(View.VISIBLE);
                    if (orderDetail.getFreezeAmounts() > 0) {
                        mTvFreeze.setVisibility(View.VISIBLE);
                        mTvFreeze.setText("" + StringUtils.getCurrencySymbol() + freezeAll);
                    } else {
                        mTvFreeze.setVisibility(View.GONE);
                        mTvFreeze.setText("");
                    }
                    mTvCancel.setVisibility(View.VISIBLE);
                    mBtnNowPay.setVisibility(View.VISIBLE);
                    mBtnSelectScheme.setVisibility(View.VISIBLE);
                    break;
                // State 0 shows only the order code, the cancel link and the processing label.
                case 0:
                    mTvOrderCode.setText("" + orderDetail.getEnCode());

                    mRlBtnState.setVisibility(View.VISIBLE);
                    mTvCancel.setVisibility(View.VISIBLE);
                    mTvProcessing.setVisibility(View.VISIBLE);
                    break;
                // State -10 uses the same chained time rows as 100 and -2. Its action is delete,
                // but the countdown is not stopped in this branch.
                case -10:
                    mTvOrderCode.setText("" + orderDetail.getEnCode());

                    String schemeTime2 = orderDetail.getSolutionTime();
                    if (!TextUtils.isEmpty(schemeTime2)) {
                        mLlServerSchemeTime.setVisibility(View.VISIBLE);
                        mTvServerSchemeTime.setText(schemeTime2);
                        String schemeSureTime2 = orderDetail.getSolutionConfirmTime();
                        if (!TextUtils.isEmpty(schemeSureTime2)) {
                            mLlServerSureScheme.setVisibility(View.VISIBLE);
                            mTvServerSureScheme.setText(schemeSureTime2);
                            String payTime2 = orderDetail.getPaymentDate();
                            if (!TextUtils.isEmpty(payTime2)) {
                                mLlServerPayTime.setVisibility(View.VISIBLE);
                                mTvServerPayTime.setText(payTime2);
                                String evaluateTime2 = orderDetail.getEvaluateTime();
                                if (!TextUtils.isEmpty(evaluateTime2)) {
                                    mLlServerEvaluateTime.setVisibility(View.VISIBLE);
                                    mTvServerEvaluateTime.setText(evaluateTime2);
                                }
                            }
                        }
                    }
                    mRlBtnState.setVisibility(View.VISIBLE);
                    mBtnDelete.setVisibility(View.VISIBLE);
                    break;
            }

            // Runs after the switch so it overrides whatever the branch turned on. The time rows
            // and price blocks are not affected.
            if (isHideAllBtn) {
                mRlScheme.setVisibility(View.GONE);
                mRlBtnState.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                mTvProcessing.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);
                mBtnCheck.setVisibility(View.GONE);
                mBtnNowEvaluate.setVisibility(View.GONE);
                mBtnCancelRefund.setVisibility(View.GONE);
                mBtnSelectScheme.setVisibility(View.GONE);
                mBtnNowPay.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {

        // Requests the order using the current orderServiceId and workOrderFlag. The transformer
        // and ProgressSubscriber share loadingPop. If the reply cannot be parsed into a model,
        // orderDetail and the screen stay as they were.
        apiManager.getOrderEntity(orderServiceId, workOrderFlag)
                .compose(RxTransformers.<String>requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String jsonStr) {
                        LogUtils.log(deviceId, jsonStr + "");
                        ServiceOrderItemDetailModel model = GsonUtils.fromJson(jsonStr, ServiceOrderItemDetailModel.class);
                        if (model != null) {
                            orderDetail = model.getData();
                            refreshUi();
                        }
                    }
                });
    }

    /**
     * Set by the ConfirmPopup2 show and dismiss callbacks. While it is true, the cancel,
     * cancel-link and delete handlers open no new popup.
     */
    private boolean isSubmitting = false;
    /**
     * Default false. Only the "isHideAllBtn" extra read in loadData changes it.
     */
    private boolean isHideAllBtn = false;

    //    确定订单，删除订单
    private void confirmOrder(String orderServiceId, String workOrderFlag) {
        apiManager.cancelServiceOrder(orderServiceId, workOrderFlag)
                .compose(RxTransformers.<String>requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String jsonStr) {
                        LogUtils.log(ElementType.PACKAGE, "" + jsonStr);
                        ToastUtil.show("");
                        //重新加载
                        loadOrderDetail();
                        //通知刷新服务订单
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        sendBroadcast(intent);
                    }
                });
    }

    /**
     * Sends the delete request. On success it sends the refresh broadcast and closes the screen
     * instead of reloading, because the order has been deleted.
     */
    private void deleteOrder(String orderServiceId, String workOrderFlag) {
        apiManager.deleteServiceOrder(orderServiceId, workOrderFlag)
                .compose(RxTransformers.<String>requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String jsonStr) {
                        LogUtils.log(ElementType.PACKAGE, "" + jsonStr);

                        ToastUtil.show("");
                        //通知刷新服务订单
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        sendBroadcast(intent);

                        finish();
                    }
                });
    }

    /**
     * Sends the cancel-refund request for the given customer id. On success it reloads the order
     * and sends the refresh broadcast.
     */
    private void refundOrder(String customerId) {
        apiManager.cancelRefund(customerId)
                .compose(RxTransformers.<String>requestTransformer(activity, loadingPop))
                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                    @Override
                    public void handleData(String jsonStr) {
                        LogUtils.log(ElementType.PACKAGE, "" + jsonStr);

                        ToastUtil.show("");
                        //重新加载
                        loadOrderDetail();
                        //通知刷新服务订单
                        Intent intent = new Intent("aibici.broadcast.refreshserverorder");
                        sendBroadcast(intent);
                    }
                });
    }

    /**
     * Reloads only when the review page started with request code 3991 returns RESULT_OK. Other
     * results and codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //评价返回后刷新数据
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3991:
                    //重新加载
                    loadOrderDetail();
                    break;
            }
        }
    }

    /**
     * This is where the first load happens after onCreate, and the order reloads each time the
     * screen comes back to the foreground. Both ids must be non-empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(orderServiceId) && !TextUtils.isEmpty(workOrderFlag)) {
            loadOrderDetail();
        }
    }

    /**
     * Stops the countdown so onTick and onFinish do not update views or reload after the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /*
     * 倒计时
     */
    private class OrderCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to
         *                          {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            // Receives the remaining milliseconds up to the deadline and a 1000 ms tick interval
            // from refreshUi.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Builds the label from the remaining time formatted by DateUtils.formatElapsedSimple,
            // followed by the pay prompt. It passes 4 and the formatted time's length to
            // SpanUtils.colorSpan along with the colour resource.
            String timeDesc = DateUtils.formatElapsedSimple(millisUntilFinished);
            String text = timeDesc + " " + "内确认方案并支付";
            mTvWaitPayPriceDesc.setText(SpanUtils.colorSpan(text, 4, timeDesc.length(), R.color.c));
            LogUtils.log(deviceId, text + "");
        }

        /**
         * When the deadline is reached, the order is reloaded so the screen shows its new state,
         * and the refresh broadcast lets other order lists update too.
         */
        @Override
        public void onFinish() {
            //重新加载
            loadOrderDetail();
            //通知刷新服务订单
            Intent intent = new Intent("aibici.broadcast.refreshserverorder");
            sendBroadcast(intent);
        }
    }

}
