/*
 * Shows one product order fetched by its id: it loads the detail from the API, fills the header
 * rows, the item list and the money lines, and shows only the action buttons that fit the order's
 * numeric bill state. Loading starts in onResume, which also runs right after onCreate. Every
 * action (confirm receipt, cancel, delete) goes through the same request pipeline and shared
 * loading dialog. After the action it reloads or closes the page, and broadcasts so an order list
 * can refresh. refreshUi is the one place that turns the stored orderData into views, and it must
 * run on the UI thread after orderData is set.
 */
package com.demo.aibici.activity.orderdetail;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.evaluate.ProductEvaluateActivity;
import com.demo.aibici.activity.housekeeper.NewHousekeeperActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.adapter.NewOrderDetailProductListAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.ProductOrderDetailModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.AddressHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;

public class ProductOrderDetailActivity extends MyBaseActivity {
    @BindView(R.id.activity_order_detail_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.activity_order_detail_rl_payed_info)
    RelativeLayout mRlPayedInfo;
    @BindView(R.id.activity_order_detail_rl_funtion)
    RelativeLayout mRlBtn;
    @BindView(R.id.activity_order_detail_ll_funtion)
    LinearLayout mLlBtn;
    @BindView(R.id.allorder_list_item_btn_cancel_refund)
    Button mBtnCancelRefund;
    @BindView(R.id.allorder_list_item_btn_delete)
    Button mBtnDelete;
    @BindView(R.id.activity_order_detail_tv_cancel)
    TextView mTvCancel;
    /**
     * Row helpers that wrap a titled row in the layout; stateRow shows the state name with the
     * paid total and the express fee, addressRow shows the receiver, msgRow shows the buyer's
     * message.
     */
    private AddressHolder stateRow = null;
    private AddressHolder addressRow = null;//地址
    private RelativeLayout msgLayout = null;
    private AddressHolder msgRow = null;
    private NoScrollListView productList = null;
    private RelativeLayout housekeeperLayout = null;
    private RelativeLayout serverLayout = null;
    private TextView orderIdText = null;
    private TextView timeText = null;
    private RelativeLayout freightLayout = null;
    private TextView freightText = null;
    private RelativeLayout deductionLayout = null;
    private RelativeLayout usePointLayout = null;
    private RelativeLayout useAccountLayout = null;
    private TextView deductionText = null;
    private TextView usePointText = null;
    private TextView useAccountText = null;
    private RelativeLayout actualSumLayout = null;
    private TextView actualSumText = null;
    private LinearLayout functionLayout = null;
    private Button cancelButton = null;//取消
    private Button payButton = null;//去付款
    private Button receiveButton = null;//确认收货
    private Button evaluateButton = null;//去评价
    /**
     * One waiting dialog is shared by every request in this screen and by the membership check, so
     * it is created once in initView and never replaced.
     */
    private WaitingDialog loadingDialog31 = null;
    /**
     * Last order detail returned by loadOrderDetail; stays null until the first successful load,
     * so every click handler that reads it must check for null first.
     */
    private ProductOrderDetailModel.DataBeanX.DataBean orderData = null;
    private VipUserInfo vipUserInfo = null;

    private NewOrderDetailProductListAdapter productAdapter = null;

    /**
     * Set to true while the phone confirm popup is visible, so repeated taps on the server row
     * cannot stack popups.
     */
    private boolean callPopupBusy = false;
    /**
     * Shared by the delete, cancel-order and cancel-trade popups, so only one of those three
     * confirm dialogs can be open at a time.
     */
    private boolean deletePopupBusy = false;
    private Drawable stateIcon = null;
    private Drawable pendingIcon = null;
    private Drawable msgIcon = null;
    /**
     * Defaults to empty so that onResume skips loading when the launching intent carried no id.
     */
    private String productOrderId = "";

    /**
     * Read from the launching intent; when true, refreshUi hides the button area after
     * updateActionButtons has run, so it overrides whatever the bill state would show.
     */
    private boolean hideAllButtons = false;//隐藏全部订单内的按钮区域

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound and looked up in initView before initData,
        // initTitle and initListener use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initTitle();
        setupToolbar();
        initListener();

        // The receiver is registered here and unregistered in onDestroy; the two calls must stay
        // paired, or unregisterReceiver will throw for a receiver that was never registered.
        IntentFilter intentFilter = new IntentFilter("com.aibici.evalute");
        registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    /**
     * 收到广播后关闭页面
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                finish();
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3987 is the one used when starting the evaluate screen, so a successful
        // evaluation reloads the detail to pick up the new state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3987:
                    loadOrderDetail();//刷新界面
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        // Only the left title button does anything here: it closes the screen.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                ProductOrderDetailActivity.this.finish();
            }

            @Override
            public void onOtherClick() {

            }
        });

        stateRow = new AddressHolder(activity, R.id.activity_order_detail_state);
        addressRow = new AddressHolder(activity, R.id.activity_order_detail_address);
        msgLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_msg);
        // msgLayout and msgRow point at the same row id; one is the raw layout and the other is
        // the helper that fills its icon and texts.
        msgRow = new AddressHolder(activity, R.id.activity_order_detail_msg);
        productList = (NoScrollListView) findViewById(R.id.activity_order_detail_list);
        housekeeperLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_rl_housekeeper);
        serverLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_rl_server);
        orderIdText = (TextView) findViewById(R.id.activity_order_detail_tv_orderid);
        timeText = (TextView) findViewById(R.id.activity_order_detail_tv_time);
        freightText = (TextView) findViewById(R.id.activity_order_detail_tv_freight);
        deductionText = (TextView) findViewById(R.id.activity_order_detail_tv_deduction);
        actualSumText = (TextView) findViewById(R.id.activity_order_detail_tv_actual_sun);
        functionLayout = (LinearLayout) findViewById(R.id.activity_order_detail_ll_funtion);
        cancelButton = (Button) findViewById(R.id.activity_order_detail_btn_cancle);
        payButton = (Button) findViewById(R.id.activity_order_detail_btn_topay);
        receiveButton = (Button) findViewById(R.id.activity_order_detail_btn_sureget);
        evaluateButton = (Button) findViewById(R.id.activity_order_detail_btn_evaluate);

        freightLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_rl_freight);
        deductionLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_rl_deduction);
        actualSumLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_rl_actual_sun);
        usePointLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_rl_use_point);
        usePointText = (TextView) findViewById(R.id.activity_order_detail_tv_use_point);
        useAccountLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_rl_use_account);
        useAccountText = (TextView) findViewById(R.id.activity_order_detail_tv_use_account);
        // Guarded so a second initView call would reuse the existing dialog instead of orphaning
        // the one that requests are already bound to.
        if (loadingDialog31 == null) {
            loadingDialog31 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initTitle() {
        titleBar.titleText.setText(R.string.order_detail_str);
    }

    @Override
    protected void initListener() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; request progress is then shown through the
                // shared loading dialog instead.
                mSwipeRefresh.setRefreshing(false);
                loadOrderDetail();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderData is null until the first load finishes, so a tap before that only shows
                // a toast.
                if (orderData != null) {
                    Intent intent = new Intent(activity, PayForOrderActivity.class);
                    intent.putExtra("tradeType", 1);//交易类型
                    // The pay screen gets the order's display code from getEnCode, not getOrderId,
                    // together with the amount and points still owed.
                    intent.putExtra("orderId", orderData.getEnCode());//订单id
                    intent.putExtra("totalPrice", orderData.getTPayedAmounts());//需要支付的金额
                    intent.putExtra("productPoint", orderData.getPayedPoints());//需要使用的积分

                    startActivity(intent);
                } else {
                    ToastUtil.show("");
                }
            }
        });

        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderData != null) {
                    confirmReceipt(orderData.getOrderId());
                }
            }
        });
        // 去评价
        evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result with request code 3987 so onActivityResult can reload the
                // detail after a successful evaluation; the whole order bean is passed as an
                // extra.
                Intent intent = new Intent(appContext, ProductEvaluateActivity.class);
                intent.putExtra("ProductOrderItem", orderData);
                intent.putExtra("productOrderId", orderData.getOrderId());
                startActivityForResult(intent, 3987);
            }
        });
        //取消退款
        mBtnCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("");
            }
        });
        //删除订单
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flag as the two cancel popups below, so a delete popup cannot open while
                // one of them is showing.
                if (!deletePopupBusy) {
                    new ConfirmPopup2(appContext, activity, productList) {
                        @Override
                        public void onConfirm() {
                            if (orderData != null) {
                                deleteOrder(orderData.getOrderId());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onShowing(boolean isVisible) {
                            // The popup reports its own visibility, which keeps deletePopupBusy
                            // true only while the dialog is on screen.
                            deletePopupBusy = isVisible;
                        }

                        @Override
                        protected void onDismiss(boolean isVisible) {
                            deletePopupBusy = isVisible;
                        }
                    }.show("", "",
                            "", "");
                }
            }
        });
        //取消订单
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text-style cancel and the cancel-trade button both end in cancelOrder; they
                // differ only in which view the state switch makes visible.
                if (!deletePopupBusy) {
                    new ConfirmPopup2(appContext, activity, productList) {
                        @Override
                        public void onConfirm() {
                            if (orderData != null) {
                                cancelOrder(orderData.getOrderId());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onShowing(boolean isVisible) {
                            deletePopupBusy = isVisible;
                        }

                        @Override
                        protected void onDismiss(boolean isVisible) {
                            deletePopupBusy = isVisible;
                        }
                    }.show("", "",
                            "", "");
                }
            }
        });
        //取消交易
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deletePopupBusy) {
                    new ConfirmPopup2(appContext, activity, productList) {
                        @Override
                        public void onConfirm() {
                            if (orderData != null) {
                                cancelOrder(orderData.getOrderId());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        protected void onShowing(boolean isVisible) {
                            deletePopupBusy = isVisible;
                        }

                        @Override
                        protected void onDismiss(boolean isVisible) {
                            deletePopupBusy = isVisible;
                        }
                    }.show("", "",
                            "", "");
                }
            }
        });
        housekeeperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task moves to a pool thread and immediately posts back to the UI thread, so
                // reading the last logged-in user and the membership check both run on the UI
                // thread.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                vipUserInfo = new UserDao(appContext).getLastLoginUser();
                                // The housekeeper screen opens only when MembershipChecker does
                                // not block access; a block is handled inside the checker, which
                                // receives the anchor view and the loading dialog.
                                if (!MembershipChecker.shouldBlockAccess(vipUserInfo, apiManager, activity, appContext, housekeeperLayout, loadingDialog31)) {
                                    Intent intent = new Intent(activity, NewHousekeeperActivity.class);
                                    intent.putExtra("toHome", false);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });
        serverLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callPhone("", serverLayout);
            }
        });
    }


    /*************************************
     *            ========业务逻辑=======
     *********************************/

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras are optional; without productOrderId the id stays empty and no detail is
        // ever loaded.
        if (intent.hasExtra("productOrderId")) {
            productOrderId = intent.getStringExtra("productOrderId");
        }
        if (intent.hasExtra("isHideAllBtn")) {
            hideAllButtons = intent.getBooleanExtra("isHideAllBtn", false);
        }

        // Icons are loaded once here and reused on every refreshUi call.
        stateIcon = getResources().getDrawable(R.drawable.icon_orderdetail_state);
        msgIcon = getResources().getDrawable(R.drawable.icon_orderdetail_msg);
    }

    @Override
    protected void setupToolbar() {

    }

    // 加载订单的详细信息
    private void loadOrderDetail() {
        // The response arrives as a JSON string and is parsed with Gson; if the parse or either
        // nested data level is null, orderData keeps its old value and the screen is not
        // refreshed.
        apiManager.getProductOrderDetails(productOrderId).
                compose(RxTransformers.requestTransformer(activity, loadingDialog31)).
                subscribe(new ProgressSubscriber<String>(loadingDialog31) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.debug(deviceId, "" + data);
                        ProductOrderDetailModel orderDetailData = GsonUtils.fromJson(data, ProductOrderDetailModel.class);
                        if (orderDetailData != null) {
                            ProductOrderDetailModel.DataBeanX data1 = orderDetailData.getData();
                            if (data1 != null) {
                                // orderData is replaced before refreshUi runs, because refreshUi
                                // reads only this field.
                                orderData = data1.getData();
                                refreshUi();
                            }
                        }
                    }
                });
    }

    // 确认收货
    private void confirmReceipt(String productOrderId) {
        apiManager.getProductOrderPlease(productOrderId)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog31)).
                subscribe(new ProgressSubscriber<String>(loadingDialog31) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.debug(deviceId, "" + data);
                        ToastUtil.show("");
                        // The page reloads to show the new state, and the broadcast lets an order
                        // list refresh too.
                        loadOrderDetail();
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        sendBroadcast(intent);//通知订单列表刷新
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String productOrderId) {
        apiManager.abolishProductOrder(productOrderId)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog31)).
                subscribe(new ProgressSubscriber<String>(loadingDialog31) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.debug(deviceId, "" + data);
                        ToastUtil.show("");
                        // Same pattern as confirmReceipt: reload this page, then tell the order
                        // list to refresh.
                        loadOrderDetail();
                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        sendBroadcast(intent);//通知订单列表刷新
                    }
                });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String productOrderId) {
        apiManager.deleteProductOrder(productOrderId)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog31)).
                subscribe(new ProgressSubscriber<String>(loadingDialog31) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.debug(deviceId, "" + data);
                        ToastUtil.show("");

                        Intent intent = new Intent("aibici.broadcast.refreshproductorder");
                        sendBroadcast(intent);//通知订单列表刷新
                        // A deleted order has nothing left to show, so the page closes instead of
                        // reloading.
                        finish();
                    }
                });
    }

    @Override
    protected void refreshUi() {
        if (orderData != null) {
            stateRow.icon.setImageDrawable(stateIcon);
            stateRow.titleView.setText(orderData.getBillStateName());
            // Money values are shown as the currency symbol followed by DecimalMath.setScale with
            // scale 2; the state row's subtitle is the paid total and its detail line is the
            // express fee.
            stateRow.subtitleView.setText("" + CurrencyUtils.getCurrencySymbol() + DecimalMath.setScale(orderData.getTPayedAmounts(), 2));
            stateRow.detailView.setVisibility(View.VISIBLE);
            stateRow.detailView.setText("" + CurrencyUtils.getCurrencySymbol() + DecimalMath.setScale(orderData.getExpressFee(), 2));
            stateRow.nextIcon.setVisibility(View.GONE);

            addressRow.titleView.setText("" + orderData.getReceiverName()
                    + " " + orderData.getReceiverMobile());
            // The province, city, area and street parts are joined with no separator between them.
            addressRow.subtitleView.setText("" + orderData.getProvince_()
                    + orderData.getCity_() + orderData.getArea_() + orderData.getReceiverAddress());
            addressRow.nextIcon.setVisibility(View.INVISIBLE);

            msgRow.icon.setImageDrawable(msgIcon);
            msgRow.titleView.setText("");
            msgRow.subtitleView.setText(orderData.getLeaveWord());
            msgRow.nextIcon.setVisibility(View.GONE);

            // A new adapter is built on each refresh, so the list always matches the latest
            // entries without notifying an old adapter.
            productAdapter = new NewOrderDetailProductListAdapter(appContext,
                    orderData.getOrderEntryEntity());
            productList.setAdapter(productAdapter);
            // The paid-info block is hidden first because updateActionButtons never resets it; it
            // only turns it on for the states that need it.
            mRlPayedInfo.setVisibility(View.GONE);
            freightText.setText(CurrencyUtils.getCurrencySymbol() + DecimalMath.setScale(orderData.getExpressFee(), 2));
            usePointText.setText("" + orderData.getPayedPoints());
            useAccountText.setText(CurrencyUtils.getCurrencySymbol() + DecimalMath.setScale(orderData.getUseAccount(), 2));
            actualSumText.setText(CurrencyUtils.getCurrencySymbol() + DecimalMath.setScale(orderData.getTPayedAmounts(), 2));
            orderIdText.setText("" + orderData.getEnCode());
            timeText.setText("" + orderData.getCreateDate());
            // Button visibility must be set before the hideAllButtons check below, which can then
            // override it.
            updateActionButtons(orderData.getBillState());

            if (hideAllButtons) {//隐藏全部订单内的按钮区域
                //隐藏现有布局里的所有
                mRlBtn.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                mBtnCancelRefund.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                receiveButton.setVisibility(View.GONE);
                mBtnDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every button and both containers are reset to GONE first, so changing state after a reload
     * never leaves a button from the previous state on screen.
     */
    private void updateActionButtons(int state) {
        mRlBtn.setVisibility(View.GONE);
        mLlBtn.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        mBtnCancelRefund.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        receiveButton.setVisibility(View.GONE);
        mBtnDelete.setVisibility(View.GONE);
        // Each state turns on a fixed set: for example state 3 shows the paid info, both
        // containers and the receive button, and state 1 shows the containers with the pay button
        // and the cancel text. Any state not listed leaves everything hidden.
        switch (state) {
            case -10:
                mRlBtn.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.VISIBLE);
                break;
            case -1:
                mRlPayedInfo.setVisibility(View.VISIBLE);
                mRlBtn.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);
                mBtnCancelRefund.setVisibility(View.VISIBLE);
                break;
            case -2:
                mRlPayedInfo.setVisibility(View.VISIBLE);
                mRlBtn.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.VISIBLE);
                break;
            case 1:
                mRlBtn.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                break;
            // State 2 shows only the paid-info block; the button containers stay hidden.
            case 2:
                mRlPayedInfo.setVisibility(View.VISIBLE);
                break;
            case 3:
                mRlPayedInfo.setVisibility(View.VISIBLE);
                mRlBtn.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);
                receiveButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                mRlPayedInfo.setVisibility(View.VISIBLE);
                mRlBtn.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);
                evaluateButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                mRlPayedInfo.setVisibility(View.VISIBLE);
                mRlBtn.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 打电话
     */
    private void callPhone(final String phone, View parent) {
        // callPopupBusy stops a second popup while one is already on screen; its own onShowing and
        // onDismiss keep the flag in step.
        if (!callPopupBusy) {
            new ConfirmPopup2(appContext, activity, parent) {
                @Override
                @SuppressLint("MissingPermission")
                public void onConfirm() {
                    // The phone string is put straight into an ACTION_CALL URI and the call starts
                    // at once when confirmed.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phone));
                    startActivity(intent);
                }

                @Override
                public void onCancel() {

                }

                @Override
                protected void onShowing(boolean isVisible) {
                    callPopupBusy = isVisible;
                }

                @Override
                protected void onDismiss(boolean isVisible) {
                    callPopupBusy = isVisible;
                }
            }.show("", phone, "", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and after returning from any other screen, so the detail is
        // fetched again each time the page comes to the front.
        if (!TextUtils.isEmpty(productOrderId)) {
            loadOrderDetail();//重新加载数据
        }
    }
}
