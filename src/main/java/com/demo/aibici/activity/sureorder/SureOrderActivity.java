/*
 * Drives the product order confirmation screen. It takes the price parameters and the chosen
 * products from the launching intent, fetches the user's addresses, asks the server for postage
 * options for the chosen address, and submits the order before handing off to the payment screen.
 * Control runs onResume → loadAddressList → refreshAddressUi → loadExpressPrice → loadExpressInfo
 * → applyExpress, and the chain restarts at refreshAddressUi when the address manager returns an
 * address. The express fields that applyExpress fills are the shared state the submit handler
 * checks and copies into the order request.
 */
package com.demo.aibici.activity.sureorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.getaddress.ManagerAddressActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.adapter.SureOrderListAdapter;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.CreateProductOrderParamsModel;
import com.demo.aibici.model.CreateRealOrderModel;
import com.demo.aibici.model.CustomerModel;
import com.demo.aibici.model.ExpressInfoModel;
import com.demo.aibici.model.GetProductPriceParamsModel;
import com.demo.aibici.model.NewAddressModel;
import com.demo.aibici.model.ProductSureOrderModel;
import com.demo.aibici.model.RedMoneyItem;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ExpressSelectPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.AddressHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 产品确认订单 页面
 * Sure Order Activity
 *
 */
public class SureOrderActivity extends MyBaseActivity {

    /**
     * Created in loadData and used to serialize both the postage request and the order request, so
     * neither can be built before loadData has run.
     */
    private Gson gson;
    private CustomerModel customerModel;

    /* 电商地址 */
    private RelativeLayout addressLayout = null;
    private AddressHolder addressView = null;
    //产品列表
    private NoScrollListView productList = null;
    //配送方式
    private RelativeLayout sendWayLayout = null;
    private TextView sendWayText = null;
    //留言
    private EditText messageEdit = null;
    // 红包
    private TextView redMoneyText = null;
    private ImageView redMoneyIcon = null;
    //前面总价
    private TextView beforeSumText = null;
    // 后面总价
    private TextView afterSumText = null;
    //确定按钮
    private Button sureButton = null;
    private HttpUtils titleBar = null;
    private String extraInfo = null;
    private NumberFormat priceFormat;
    //等待框
    private WaitingDialog loadingDialog50 = null;
    //选择框弹出状态
    private boolean isPopupShowing = false;
    private int selectedIndex = 0;
    private double postageFee = 0;
    //订单清单适配器
    private SureOrderListAdapter productAdapter = null;
    private RedMoneyItem redMoneyItem = null;
    private List<Map<String, Object>> itemList = null;

    // 用户地址数据
    private NewAddressModel.DataBean address;
    // 快递信息数据
    private ExpressInfoModel expressInfo;
    // 计算快递参数数据
    private GetProductPriceParamsModel priceParams;
    // 用户选购的产品列表的实体模型
    private ProductSureOrderModel productOrder;
    private LinearLayout noHkAfterSumLayout;
    /**
     * Shows the payable total of the applied express option and is emptied when the address is
     * cleared.
     */
    private TextView afterSumPriceText;
    private TextView needIntegralText;
    /**
     * Rebuilt from the message box on every submit tap, then validated and sent in its cleaned
     * form.
     */
    private String leaveWord = "";
    private double discount = 0.0;

    @SuppressWarnings("unused")
    private boolean useRedMoney = false;
    private Drawable checkedIcon = null;
    private Drawable uncheckedIcon = null;
    private int redMoneyPosition = -1;
    private String distributionName = "";
    private String payWayName = "";
    private boolean isLoading = false;
    private boolean isSubmitting = false;

    @BindView(R.id.activity_sureorder_rl_ispay)
    public RelativeLayout mRlIsPay;
    @BindView(R.id.activity_sureorder_iv_ispay)
    public ImageView mIvIsPay;
    @BindView(R.id.activity_sureorder_rl_postage)
    public RelativeLayout mRlPostage;
    @BindView(R.id.activity_sureorder_et_postage)
    public EditText mEtPostage;
    @BindView(R.id.activity_sureorder_rl_payway)
    public RelativeLayout mRlPayWay;
    @BindView(R.id.activity_sureorder_tv_payway)
    public TextView mTvPayWay;
    @BindView(R.id.activity_sureorder_et_totalprice)
    public EditText mEtTotalPrice;
    @BindView(R.id.activity_sureorder_tv_after_sum_by_hk)
    public TextView mTvAfterSumByHk;
    @BindView(R.id.activity_sureorder_ll_after_sum_by_hk)
    public LinearLayout mLlAferSumByHk;

    private int payWayIndex = -1;
    private double sumFee = 0;
    /**
     * Set only by a pick in the popup; the automatic first-option choice made after a postage
     * response leaves it unchanged.
     */
    private boolean isExpressChosen = false;// 是否选择了快递方式
    private String distributionType = "";// 快递方式
    /**
     * -9999 marks that no express option has been applied yet, and submit refuses to continue
     * while this or payedAmounts still holds it.
     */
    private double expressFee = -9999;// 快递费用,选择后准确数据
    private double payedAmounts = -9999;// 选择后准确数据

    /*************************** 生命周期 和 调用方法 ****************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 调整输入法弹出方式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.activity_sureorder);
        // The order below matters: initView creates the title bar holder that initListener writes
        // to and the list that loadData gives an adapter, and initData attaches listeners to views
        // found by initView and bound here.
        ButterKnife.bind(this);
        // 初始化控件
        initView();
        // 设置标题
        initListener();
        // 加载数据
        loadData();
        setupToolbar();
        refreshUi();
        // 设置监听
        initData();
    }

    // 选中收货地址时触发操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 245, the code the address row starts the
        // address manager with, is handled; a cancelled pick keeps the current address.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 245:
                    if (data != null) {
                        if (data.hasExtra("addressItem")) {
                            // A result that lacks "addressItem" clears the address, which resets
                            // the summary texts and requests postage again with an empty address
                            // id.
                            address = (NewAddressModel.DataBean) data.getSerializableExtra("addressItem");
                        } else {
                            address = null;
                        }
                        // 更新用户地址显示界面
                        refreshAddressUi();
                    }
                    break;
            }
        }
    }

    /**
     * 初始化标题栏和控件 onCreate时执行
     */
    @Override
    protected void initView() {
        // The left title button closes the screen; the right and other callbacks do nothing.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                SureOrderActivity.this.finish();
            }

            @Override
            public void onOtherClick() {
            }
        });
        // 设置电商地址
        addressLayout = (RelativeLayout) findViewById(R.id.activity_sureorder_inculde_address);
        // 地址布局
        addressView = new AddressHolder(activity, R.id.activity_sureorder_inculde_address);
        // 产品列表
        productList = (NoScrollListView) findViewById(R.id.activity_sureorder_list);
        // 配送方式
        sendWayLayout = (RelativeLayout) findViewById(R.id.activity_sureorder_rl_sendway);
        sendWayText = (TextView) findViewById(R.id.activity_sureorder_tv_sendway);
        // 留言
        messageEdit = (EditText) findViewById(R.id.activity_sureorder_edt_message);
        // beforeSum后更改
        beforeSumText = (TextView) findViewById(R.id.activity_sureorder_tv_before_sum);
        // afterSum后更改
        afterSumText = (TextView) findViewById(R.id.activity_sureorder_tv_after_sum);
        //未开启汇卡时，最后的总金额及积分显示
        noHkAfterSumLayout = (LinearLayout) findViewById(R.id.activity_sureorder_ll_no_hk_after_sum);
        afterSumPriceText = (TextView) findViewById(R.id.activity_sureorder_tv_after_sum_price);
        needIntegralText = (TextView) findViewById(R.id.activity_sureorder_tv_after_sum_need_integarl);

        // 确定按钮
        sureButton = (Button) findViewById(R.id.activity_sureorder_btn_sure);

        // 显示红包金额
        redMoneyText = (TextView) findViewById(R.id.activity_sureorder_tv_red);
        redMoneyIcon = (ImageView) findViewById(R.id.activity_sureorder_iv_red);
    }

    /**
     * 设置监听 onCreate时执行
     */
    @Override
    protected void initData() {
        mEtPostage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        //修改地址
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 245 must match the case in onActivityResult, or the picked address is ignored.
                Intent intent = new Intent(activity, ManagerAddressActivity.class);
                startActivityForResult(intent, 245);
            }
        });

        //选择配送方式
        sendWayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 没有地址时，提示
                if (address == null || expressInfo == null) {
                    ToastUtil.show("请添加收货地址!");
                    return;
                }

                // isPopupShowing is kept current by the popup's show and dismiss callbacks, so a
                // second popup cannot be opened over one already on screen.
                if (!isPopupShowing) {
                    new ExpressSelectPopup(appContext, activity, sendWayLayout) {
                        @Override
                        protected void onItemSelected(int selectedIndex, ExpressInfoModel.DataBean dataItem) {
                            // A user pick also passes through applyExpress, which sets the same
                            // three fields and label again and additionally refreshes the item
                            // count, total and points.
                            isExpressChosen = true;
                            distributionType = dataItem.getItemValue();
                            expressFee = dataItem.getFirstFee();
                            payedAmounts = dataItem.getTPayedAmounts();
                            sendWayText.setText(dataItem.getItemName()
                                    + "  " + StringUtils.getCurrencySymbol() + DecimalMath.setScale(dataItem.getFirstFee(), 2));
                            applyExpress(dataItem);
                        }

                        @Override
                        protected void onShowStateChanged(boolean isShowing) {
                            isPopupShowing = isShowing;
                        }

                        @Override
                        protected void onDismissStateChanged(boolean isShowing) {
                            isPopupShowing = isShowing;
                        }
                    }.show("", expressInfo, "取消");
                }
            }
        });
        redMoneyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // 确定按钮
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取用户输入的留言
                leaveWord = messageEdit.getText().toString()
                        .replace(" ", "").replace("&#", "& #");
                // Spaces are removed before the "&#" pair is split, so "hi &#1" becomes "hi&#1"
                // and then "hi& #1"; the special-character check and the request both use this
                // cleaned text.
                boolean isIllegal = StringUtils.containsSpecialChars(leaveWord);
                // Validation runs message, then address, then products, then express option, and
                // the first failure shows its own toast and sends nothing.
                if (isIllegal) {
                    ToastUtil.show("抱歉不能包含特殊字符！");
                    return;
                }
                // 验证数据是否合法
                // 没有地址时，提示
                if (address == null) {
                    ToastUtil.show("请添加收货地址!");
                    return;
                }

                // 产品数据异常时，不能下单
                if (productOrder == null || productOrder.getDataBeanList().size() <= 0) {
                    ToastUtil.show("产品数据异常,请重新选购!");
                    return;
                }

                // 配送方式数据异常时，不能下单
                if (TextUtils.isEmpty(distributionType) || expressFee == -9999
                        || payedAmounts == -9999) {
                    // An empty type or a value still at -9999 means no postage option has been
                    // applied, for example when the postage response listed no options.
                    ToastUtil.show("配送方式数据异常,请重新下单!");
                    return;
                }

                // 创建订单,获取请求数据
                CreateProductOrderParamsModel model = new CreateProductOrderParamsModel();
                // 定义 产品集合
                List<CreateProductOrderParamsModel.ProBean> list = new ArrayList<>();
                // 装载地址信息
                model.setCustomerAddressId(address.getCustomerAddressId());

                // 配送方式信息
                model.setTPayedAmounts(payedAmounts);
                model.setExpressFee(expressFee);
                model.setDistributionType(distributionType);
                // 是否清空购物车
                model.setIscleanupCart(true);

                // 留言
                model.setLeaveword(leaveWord);
                // 装载产品信息
                List<ProductSureOrderModel.DataBean> dataBeanList = productOrder.getDataBeanList();
                // Each chosen item contributes only its product id and quantity; the amounts
                // travel as the order-level payedAmounts and expressFee.
                for (int k = 0; k < dataBeanList.size(); k++) {
                    ProductSureOrderModel.DataBean bean = dataBeanList.get(k);
                    CreateProductOrderParamsModel.ProBean proBean = new CreateProductOrderParamsModel.ProBean();
                    proBean.setProductId(bean.getProductId());
                    proBean.setQty(bean.getQty());
                    list.add(proBean);
                }

                model.setPro(list);

                // 装载请求信息
                String requestJson = gson.toJson(model);

                //发送请求
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

                // 【【【 创建实体订单 】】】
                createRealOrder(requestBody);
            }
        });

        mIvIsPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * 设置标题 onCreate时执行
     */
    @Override
    protected void initListener() {
        // listener is the title bar holder registered in initView, so this must run after it.
        listener.titleText.setText(R.string.sure_order_str);
    }

    @Override
    protected void loadData() {

        // priceParams and productOrder stay null when the intent lacks them; then no postage
        // request is ever sent and submit stops at the product check.
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("GetProductPriceParamsModel")) {
                priceParams = (GetProductPriceParamsModel) intent.getSerializableExtra("GetProductPriceParamsModel");
            }

            if (intent.hasExtra("ProductSureOrderModel")) {
                productOrder = (ProductSureOrderModel) intent.getSerializableExtra("ProductSureOrderModel");
            }
        }
        // 初始化JSON处理类
        gson = new Gson();

        // 获取可选中和未选中的图片
        checkedIcon = getResources().getDrawable(R.drawable.icon_on);
        uncheckedIcon = getResources().getDrawable(R.drawable.icon_off);

        // 初始化itemList集合
        itemList = new ArrayList<>();

        // 初始化ProductList 适配器
        productAdapter = new SureOrderListAdapter(appContext);
        // Without a product model the list gets an adapter with no items assigned.
        if (productOrder != null)
            productAdapter.items = productOrder.getDataBeanList();
        productList.setAdapter(productAdapter);

        // 加载框初始化
        if (loadingDialog50 == null) {
            // Created once and passed to every request transformer and subscriber on this screen.
            loadingDialog50 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 没有配送地址
        if (address == null) {
            // onResume runs after onCreate and on every return to the screen, so the address list
            // is fetched again whenever no address is held, including after the address manager
            // returns none.
            loadAddressList();
        }
    }

    /*************************** 内部方法 ****************************************/
    // 获取默认用户地址列表
    private void loadAddressList() {
        apiManager.getAddressList()
                .compose(RxTransformers.requestTransformer(activity, loadingDialog50))
                .subscribe(new ProgressSubscriber<String>(loadingDialog50) {
                    @Override
                    public void handleData(String resp) {
                        LogUtils.log(deviceId, "请求用户收货地址成功：" + resp);

                        // 将数据转换为模型
                        NewAddressModel model = GsonUtils.fromJson(resp, NewAddressModel.class);
                        List<NewAddressModel.DataBean> addressItemList_no = model.getData();

                        // A non-empty list takes the entry whose isDefault is "1", or else the
                        // first entry, and refreshAddressUi then starts the postage request.
                        if (addressItemList_no != null && addressItemList_no.size() > 0) {
                            // 获取默认地址
                            for (int i = 0; i < addressItemList_no.size(); i++) {
                                NewAddressModel.DataBean item = addressItemList_no.get(i);
                                if (TextUtils.equals(item.getIsDefault(), "1")) {
                                    address = item;
                                    break;
                                }
                            }

                            // 如果没有默认地址，选择第一个地址
                            if (address == null)
                                address = addressItemList_no.get(0);

                            // 更新显示
                            refreshAddressUi();
                        } else {
                            // With no saved addresses the placeholder texts are shown and postage
                            // is still requested, with loadExpressPrice sending an empty address
                            // id.
                            addressView.titleView.setText(R.string.sure_order_str_no_address);
                            addressView.subtitleView.setText(R.string.sure_order_str_no_address_text);

                            // 查找可用的 快递配送方式
                            loadExpressPrice();
                        }
                    }
                });
    }

    // 获取快递信息
    private void loadExpressInfo(RequestBody requestBody) {

        apiManager.calculatePostage(requestBody)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog50))
                .subscribe(new ProgressSubscriber<String>(loadingDialog50) {
                    @Override
                    public void handleData(String resp) {
                        LogUtils.log(deviceId, "获取相对应产品相关价格信息成功：" + resp);

                        // JSON转模型
                        expressInfo = GsonUtils.fromJson(resp, ExpressInfoModel.class);
                        // The response replaces expressInfo, which the send-way popup lists, and
                        // its first option is applied automatically so the totals and submit
                        // fields fill without user input. An empty option list leaves the previous
                        // express fields as they were.
                        if (expressInfo != null) {
                            List<ExpressInfoModel.DataBean> dataBeanList = expressInfo.getData();
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                applyExpress(dataBeanList.get(0));
                            }
                        }

                    }
                });
    }

    // 创建真实订单请求
    private void createRealOrder(RequestBody requestBody) {

        apiManager.createProductOrder(requestBody)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog50))
                .subscribe(new ProgressSubscriber<String>(loadingDialog50) {
                    @Override
                    public void handleData(String resp) {
                        LogUtils.log(deviceId, "请求创建实体产品订单成功：" + resp);
                        // JSON 转换为 订单编号数据模型
                        CreateRealOrderModel model = GsonUtils.fromJson(resp, CreateRealOrderModel.class);
                        // Only a response with a data block leads on: the payment screen receives
                        // trade type 1, the encoded order id, the payable amount and the points,
                        // and finish removes this screen so going back does not return to the
                        // confirmed order. Any other response falls through to the failure toast.
                        if (model != null) {
                            CreateRealOrderModel.DataBean dataBean = model.getData();
                            if (dataBean != null) {
                                // 跳转到支付界面
                                Intent intent = new Intent(appContext, PayForOrderActivity.class);
                                intent.putExtra("tradeType", 1);
                                intent.putExtra("orderId", dataBean.getEncodeId());
                                intent.putExtra("totalPrice", dataBean.getTpayedamounts());
                                intent.putExtra("productPoint", dataBean.getPayedpoints());
                                startActivity(intent);
                                finish();

                                return;
                            }
                        }
                        ToastUtil.show("产品订单生成失败,请稍后再试!");
                    }
                });
    }

    // 筛选到新地址后刷新界面
    private void refreshAddressUi() {
        // The address lines are built by plain concatenation, so province, city, area and detail
        // appear with no separators between them.
        if (address != null) {
            // 显示用户信息
            addressView.titleView.setText("收件人：" + address.getReceiverName() + "  " + address.getMobile());
            addressView.subtitleView.setText("收货地址：" + address.getProvince_() + address.getCity_() + address.getArea_() + address.getAddress());

        } else {
            // The express fields are not reset here; they change only when the postage request
            // started below applies a new option.
            addressView.titleView.setText(R.string.sure_order_str_no_address);
            addressView.subtitleView.setText(R.string.sure_order_str_no_address_text);

            sendWayText.setText("请选择");
            afterSumText.setText("共件,总金额");
            afterSumPriceText.setText("");
            needIntegralText.setText("");
        }

        // 添加收货信息后 查找可用的 快递配送方式
        loadExpressPrice();

    }

    // 获取计算快递费用请求结果
    private void loadExpressPrice() {
        // Nothing is requested without priceParams from the intent. The address id is written into
        // priceParams itself, so each call sends the latest address, or an empty id when none is
        // held.
        if (priceParams != null) {
            // 更新收货地址id
            if (address != null)
                priceParams.setCustomerAddressId(address.getCustomerAddressId());
            else
                priceParams.setCustomerAddressId("");

            // 创建请求信息
            RequestBody requestBody = RequestBody.create(MediaType.
                    parse("application/json; charset=utf-8"), gson.toJson(priceParams));

            // 请求快递费用信息
            loadExpressInfo(requestBody);
        }
    }

    // 选中价格方式
    private void applyExpress(ExpressInfoModel.DataBean dataItem) {
        // Shared by the automatic first-option choice and the popup pick, and the only place that
        // fills the count, total and points texts. Example: an option with proCount 3 and
        // TPayedAmounts 59.9 shows "共 3 件,总金额" and the currency symbol before 59.9 passed through
        // DecimalMath.setScale with scale 2.
        distributionType = dataItem.getItemValue();
        expressFee = dataItem.getFirstFee();
        payedAmounts = dataItem.getTPayedAmounts();
        sendWayText.setText(dataItem.getItemName() + "  " + StringUtils.getCurrencySymbol() + DecimalMath.setScale(dataItem.getFirstFee(), 2));
        afterSumText.setText("共 " + dataItem.getProCount() + " 件,总金额");
        afterSumPriceText.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(dataItem.getTPayedAmounts(), 2));
        int customerPoint = dataItem.getCustomerPoint();
        // Zero or negative points hide the points text; 120 points shows "(+ 积分 120)".
        if (customerPoint <= 0) {

            needIntegralText.setVisibility(View.GONE);
        } else {
            needIntegralText.setVisibility(View.VISIBLE);
            needIntegralText.setText("(+ 积分 " + customerPoint + ")");
        }
    }
    /*************************** 关闭键盘 ****************************************/

    //在活动dispatchTouchEvent方法中实现该方法，用来隐藏虚拟键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can close the keyboard. When an EditText has focus and the touch lands
        // outside it, the keyboard is hidden and the event still goes through normal dispatch, so
        // the tapped view also receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isTouchOutside returns false for a null or
                    // non-EditText focus.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window's views first and reach onTouchEvent only when no view
        // consumed them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    //根据触摸位置获取当前触摸编辑框
    public boolean isTouchOutside(View v, MotionEvent event) {
        boolean isOutSide = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            // Bounds are the focused EditText's screen rectangle compared strictly, so a touch
            // exactly on its edge counts as outside. Example: left 100, top 200, width 300 and
            // height 50 count as inside only for 100<x<400 and 200<y<250, so a touch at (50, 220)
            // is outside.
            isOutSide = !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return isOutSide;
    }


}
