/*
 * Shows one service order's details and offers the actions its state allows: cancel, pay, apply
 * for or view a refund, confirm service, and evaluate. The order comes serialized in the launching
 * intent, is drawn by refreshUi, and can be fetched again from the server. All server calls go
 * through the single HttpUtils callback built in setupToolbar, which tells responses apart by
 * their request tag. The order field is shared state: the click handlers, the request methods and
 * refreshUi all read it, and the loading dialog is shown by each request and dismissed by each
 * response. The evaluation and refund screens report back through onActivityResult, which fetches
 * the order again and passes a result to the caller.
 */
package com.demo.aibici.activity.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.evaluate.ServerEvaluateActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.refund.ApplyServerRefundActivity;
import com.demo.aibici.activity.refund.ServerRefundDetailActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.ServerDetailInfoAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ServerOrdersInfo;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务订单详情
 */
public class ServerOrderDetailActivity extends MyBaseActivity {
	/**
	 * Each tag names one request. It is passed to getJsonRequest, used by onSuccess to pick the
	 * branch, and used by onDestroy to cancel pending requests.
	 */
	private static final String ORDER_BY_ID_TAG = "Service_Orders_By_Id";
	private static final String SURE_ORDER_TAG = "Sure_Service_Orders";// 确认收货
	private static final String CANCEL_ORDER_TAG = "Cancel_Service_Orders";// 取消订单
	/**
	 * 联系人信息
	 */
	private RelativeLayout linkmanInfoLayout;
	/**
	 * 联系人
	 */
	private TextView linkmanText;
	/**
	 * 联系电话
	 */
	private TextView phoneText;
	/**
	 * 收货地址
	 */
	private TextView addressText;
	/**
	 * 订单状态
	 */
	private TextView orderStateText;
	/**
	 * 产品图标
	 */
	private ImageView productIcon;
	/**
	 * 产品标题
	 */
	private TextView productTitleText;
	/**
	 * 产品描述
	 */
	private TextView productDescriptionText;
	/**
	 * 服务时间
	 */
	private TextView serviceTimeText;

	/**
	 * 热门赠送项
	 */
	private NoScrollListView hotSendList;
	/**
	 * refreshUi fills its dataList directly from the comma-separated service items.
	 */
	private ServerDetailInfoAdapter hotSendAdapter;
	/**
	 * 备注
	 */
	private TextView remarkText;

	/**
	 * 服务地址
	 */
	private TextView serviceAddressText;
	/**
	 * 服务联系人
	 */
	private TextView serviceLinkmanText;

	/**
	 * 订单编号
	 */
	private TextView orderIdText;
	/**
	 * 创建时间
	 */
	private TextView createTimeText;
	/**
	 * 审核时间
	 */
	private TextView checkTimeText;
	/**
	 * 支付时间
	 */
	private TextView payTimeText;
	/**
	 * 服务时间
	 */
	private TextView sureTimeText;

	/**
	 * 结单时间
	 */
	private TextView completeTimeText;

	/**
	 * 评价时间
	 */
	private TextView evaluateTimeText;
	/**
	 * 红包
	 */
	private RelativeLayout redPacketLayout;
	/**
	 * 是否使用红包
	 */
	private ImageView useRedPacketIcon;
	/**
	 * 使用红包红包金额
	 */
	private TextView useRedPacketText;

	/**
	 * 使用积分
	 */
	private TextView usePointText;
	/**
	 * 使用余额
	 */
	private TextView useAccountText;
	/**
	 * 实付金额
	 */
	private TextView realMoneyText;
	/**
	 * 提示（可获积分）
	 */
	private TextView hintText;
	/**
	 * 功能
	 */
	private LinearLayout functionLayout;
	/**
	 * 取消按钮
	 */
	private Button cancelButton;
	/**
	 * 退款按钮
	 */
	private Button refundButton;
	/**
	 * 支付按钮
	 */
	private Button payButton;
	/**
	 * 确认接收按钮
	 */
	private Button sureButton;
	/**
	 * 确认评价按钮
	 */
	private Button evaluateButton;
	/**
	 * 审核时间布局
	 */
	private LinearLayout checkTimeLayout;
	/**
	 * 支付时间布局
	 */
	private LinearLayout payTimeLayout;
	/**
	 * 配送时间布局
	 */
	private LinearLayout sureTimeLayout;
	/**
	 * 完成时间布局
	 */
	private LinearLayout completeTimeLayout;
	/**
	 * 评价布局
	 */
	private LinearLayout evaluateTimeLayout;

	/**
	 * 服务地址
	 */
	private LinearLayout serverInfoLayout;
	/**
	 * 可获积分布局
	 */
	private LinearLayout hintLayout;
	/**
	 * 支付信息布局
	 */
	private LinearLayout payInfoLayout;

	/**
	 * These divider lines are hidden together with the payment info or hint blocks in some order
	 * states.
	 */
	private View line6View;
	private View line7View;

	/**
	 * The click handlers and loadData share this field, while onSuccess and onActivityResult build
	 * their own local intents.
	 */
	private Intent intent;
	private Gson gson;
	/**
	 * One callback serves all three requests. The tag passed with each request arrives as the name
	 * argument and selects the handling branch.
	 */
	private HttpUtils callback2 = null;// volley 回调
	private String requestUrl = "";
	private ServerOrdersInfo.ServerOrdersModel order;// 订单详情数据
	/**
	 * 是否使用红包
	 */
	private boolean useRedPacket = false;
	private WaitingDialog loadingDialog32 = null;
	/**
	 * Holds the refund button's label at the moment of the tap. It is compared with 退款 to choose
	 * which refund screen opens.
	 */
	private String buttonText;

	/**
	 * The call order matters. setupToolbar builds callback2 before any request can run, and
	 * initView binds the views and creates the loading dialog before initData attaches listeners
	 * to them. loadData reads the order and creates hotSendAdapter before refreshUi fills views
	 * from both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_order_detail);

		setupToolbar();
		initView();
		initData();
		initListener();
		loadData();
		refreshUi();
	}

	/**
	 * Only RESULT_OK results are acted on. Request code 3989 comes from the evaluate button and
	 * 3990 from either refund screen. Both fetch the order again so the state and buttons update,
	 * and both mark this screen's result OK so the caller can refresh. After an evaluation the
	 * result also carries setIndex 6.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 3989:// 评价成功后刷新订单详情
				requestOrderDetail(order.getId());
				Intent intent = new Intent();
				intent.putExtra("setIndex", 6);
				setResult(RESULT_OK, intent);
				break;
			case 3990:// 退款成功
				requestOrderDetail(order.getId());
				setResult(RESULT_OK);
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		// The title bar's left action closes the screen; the right and other clicks do nothing.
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
		linkmanInfoLayout = (RelativeLayout) findViewById(R.id.activity_server_order_detail_getaddress_rl_all_linkman_info);
		linkmanText = (TextView) findViewById(R.id.activity_server_order_detail_tv_linkman);
		phoneText = (TextView) findViewById(R.id.activity_server_order_detail_tv_phone);
		addressText = (TextView) findViewById(R.id.activity_server_order_detail_tv_address);
		orderStateText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_order_state);
		productIcon = (ImageView) findViewById(R.id.activity_server_order_detail_iv_product_icon);
		productTitleText = (TextView) findViewById(R.id.activity_server_order_detail_tv_product_title);
		productDescriptionText = (TextView) findViewById(R.id.activity_server_order_detail_tv_product_description);
		serviceTimeText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_time);
		serverInfoLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ll_server_info_tow);
		serviceAddressText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_address);
		serviceLinkmanText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_linkman);
		orderIdText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_order_id);
		createTimeText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_creat_time);
		checkTimeText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_check_time);
		payTimeText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_pay_time);
		sureTimeText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_sure_time);
		completeTimeText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_complete_time);
		evaluateTimeText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_evaluate_time);
		redPacketLayout = (RelativeLayout) findViewById(R.id.activity_server_order_detail_rl_is_use_red_packet);
		useRedPacketIcon = (ImageView) findViewById(R.id.activity_server_order_detail_iv_is_use_red_packet);
		useRedPacketText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_use_red_packet);
		realMoneyText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_use_real_money);
		hintText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_hint);
		functionLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ly_funtion);
		cancelButton = (Button) findViewById(R.id.activity_server_order_detail_btn_cancle);
		refundButton = (Button) findViewById(R.id.activity_server_order_detail_btn_refund);

		payButton = (Button) findViewById(R.id.activity_server_order_detail_btn_topay);
		sureButton = (Button) findViewById(R.id.activity_server_order_detail_btn_sureget);
		evaluateButton = (Button) findViewById(R.id.activity_server_order_detail_btn_evaluate);
		checkTimeLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ll_server_check_time);
		payTimeLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ll_server_pay_time);
		sureTimeLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ll_server_sure_time);
		completeTimeLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ll_server_complete_time);
		evaluateTimeLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ll_server_evaluate_time);
		hintLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ll_server_hint);
		payInfoLayout = (LinearLayout) findViewById(R.id.activity_server_order_detail_ll_server_pay_info);
		remarkText = (TextView) findViewById(R.id.activity_server_order_detail_tv_sever_remark);

		line6View = findViewById(R.id.view_line6);
		line7View = findViewById(R.id.view_line7);
		hotSendList = (NoScrollListView) findViewById(R.id.activity_server_info_no_lv_hot_send);
		usePointText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_use_point);
		useAccountText = (TextView) findViewById(R.id.activity_server_order_detail_tv_server_use_account);

		// This one dialog is shared by all three requests and is dismissed on both the success and
		// the error path.
		if (loadingDialog32 == null) {
			loadingDialog32 = WaitingDialog.create(activity, true, null);
		}
	}

	@Override
	protected void initData() {
		// Tapping flips useRedPacket and swaps the on/off icon to match the new value.
		useRedPacketIcon
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						useRedPacket = !useRedPacket;
						if (useRedPacket) {
							useRedPacketIcon.setImageResource(R.drawable.icon_on);
						} else {
							useRedPacketIcon.setImageResource(R.drawable.icon_off);
						}
					}
				});

		// The cancel button only asks for confirmation; the cancel request is sent from the
		// popup's confirm action.
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmCancel(order.getId());
			}
		});

		sureButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sureOrder(order.getId());
			}
		});

		refundButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The branch follows the label that refreshUi set for the current state. The apply
				// screen opens only when the label reads exactly 退款, and any other label opens the
				// refund detail screen along with the order's isRefund flag. Both paths pass the
				// total price parsed as a double and use request code 3990.
				buttonText = refundButton.getText().toString();
				if (buttonText.equals("退款")) {
					intent = new Intent(appContext, ApplyServerRefundActivity.class);
					intent.putExtra("pid", order.getId());
					intent.putExtra("gSum", Double.parseDouble(order.getTotalPrice()));
					startActivityForResult(intent, 3990);
				} else {
					intent = new Intent(appContext, ServerRefundDetailActivity.class);
					intent.putExtra("pid", order.getId());
					intent.putExtra("isRefund", order.getIsRefund());
					intent.putExtra("gSum", Double.parseDouble(order.getTotalPrice()));
					startActivityForResult(intent, 3990);
				}
			}
		});

		// 去支付
		payButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The payment screen receives the order id as an int, trade type 5, and the total
				// price as the amount to receive. It is started without asking for a result, so
				// this screen does not fetch the order again after payment.
				intent = new Intent(activity, PayForOrderActivity.class);
				intent.putExtra("oid", Integer.parseInt(order.getId()));
				intent.putExtra("tradeType", 5);
				intent.putExtra("receiptMoney", Double.parseDouble(order.getTotalPrice()));
				startActivity(intent);
			}
		});

		// 评价
		evaluateButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The whole order object is passed along with its id and IsWorkOrder "0". Request
				// code 3989 lets onActivityResult fetch the order again after a successful
				// evaluation.
				intent = new Intent(appContext, ServerEvaluateActivity.class);
				intent.putExtra("ServerOrdersModel", order);
				intent.putExtra("OrderServiceId", order.getId());
				intent.putExtra("IsWorkOrder", "0");
				startActivityForResult(intent, 3989);
			}
		});
	}

	@Override
	protected void initListener() {
		titleBar.titleText.setText(R.string.order_detail_str);
	}

	@Override
	protected void loadData() {
		gson = new Gson();
		intent = getIntent();
		// The order passed by the caller is shown as it came; only a later detail response
		// replaces it with server data. If it is null, refreshUi draws nothing.
		order = (ServerOrdersInfo.ServerOrdersModel) intent.getSerializableExtra("ServerOrdersModel");

		// The adapter is created here because refreshUi writes into its dataList, so it must exist
		// before the first refreshUi call in onCreate.
		hotSendAdapter = new ServerDetailInfoAdapter(appContext);
		hotSendList.setAdapter(hotSendAdapter);
	}

	@Override
	protected void setupToolbar() {

		callback2 = new HttpUtils(activity) {

			@Override
			public void onSuccess(String name, Object response) {
				LogUtils.log(deviceId, name + "_" + response.toString());
				// The dialog is dismissed only while the activity is not finishing, so a late
				// response does not touch a window that is being torn down.
				if (!activity.isFinishing() && loadingDialog32.isShowing()) {
					loadingDialog32.dismiss();
				}

				// A response without a state field keeps the value 0 and falls to the default
				// branch, which only shows the server's message if one is present.
				int state = 0;
				JSONObject object = (JSONObject) response;
				try {
					if (object.has("state")) {
						state = object.getInt("state");
					}
					switch (state) {

					case 1:// 正确的返回值

						if (name.equals(ORDER_BY_ID_TAG)) {

							// TypeToken gives Gson the full ServerOrdersInfo type. Only the first
							// entry of dataStr is used, and an empty list leaves the current order
							// and screen unchanged.
							Type type = new TypeToken<ServerOrdersInfo>() {
							}.getType();
							List<ServerOrdersInfo.ServerOrdersModel> dataStr = ((ServerOrdersInfo) gson.fromJson(response.toString(), type))
									.getDataStr();

							if (dataStr.size() > 0) {
								order = dataStr.get(0);
								refreshUi();
							}
						}

						// A successful cancel ends the screen and returns RESULT_OK so the caller
						// can reload.
						if (name.equals(CANCEL_ORDER_TAG)) {
							setResult(RESULT_OK);
							finish();
						}

						// After the service is confirmed, the order is fetched again to show its
						// new state, and the result carries setIndex 5 for the caller.
						if (name.equals(SURE_ORDER_TAG)) {
							requestOrderDetail(order.getId());
							Intent intent = new Intent();
							intent.putExtra("setIndex", 5);
							setResult(RESULT_OK, intent);
						}

						break;
					// Code 1000 means the session was rejected. The logged-in flag, session key
					// and account name are cleared, and the login screen opens with isToMain false
					// and request code 3925.
					case 1000:// 重新登录
						ToastUtil.show(R.string.str_validate_fail);
						MyAppLication.getInstance().setLoggedIn(false);
						MyAppLication.getInstance().setSessionKey("");
						MyAppLication.getInstance().setAccountName("");
						Intent intent = new Intent(activity, UserLoginActivity.class);
						intent.putExtra("isToMain", false);
						startActivityForResult(intent, 3925);
						break;
					default:
						if (object.has("message")) {
							ToastUtil.show(object.getString("message"));
						}
						break;
					}
				} catch (JSONException e) {
					// A malformed field is only logged. The dialog was already dismissed above, so
					// the screen stays usable.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String name, VolleyError error) {
				// Network failures use the same dismiss guard and show a message derived from the
				// Volley error.
				if (!activity.isFinishing() && loadingDialog32.isShowing()) {
					loadingDialog32.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};
	}

	/**
	 * 订单详情数据请求
	 */
	private void requestOrderDetail(String orderId) {
		// All three request methods post to the same service-orders endpoint and differ only in
		// methodSet and the extra fields. uid carries the session key and key carries the account
		// name. Here conFields "id:<orderId>" limits the query to this one order.
		if (!loadingDialog32.isShowing()) {
			loadingDialog32.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
		Map<String, Object> map = new HashMap<>();
		map.put("uid", MyAppLication.getInstance().getSessionKey());
		map.put("key", MyAppLication.getInstance().getAccountName());
		map.put("methodSet", "GET");
		map.put("conFields", "id:" + orderId);
		MyAppLication.getInstance().addToRequestQueue(callback2.getJsonRequest(ORDER_BY_ID_TAG, requestUrl, map), ORDER_BY_ID_TAG);
	}

	/**
	 * 确认收货请求
	 */
	protected void sureOrder(String orderId) {
		if (!loadingDialog32.isShowing()) {
			loadingDialog32.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
		Map<String, Object> map = new HashMap<>();
		map.put("uid", MyAppLication.getInstance().getSessionKey());
		map.put("key", MyAppLication.getInstance().getAccountName());
		// A PUT with putValue ApplyService confirms the service. The success branch for this tag
		// then fetches the order again.
		map.put("methodSet", "PUT");
		map.put("putValue", "ApplyService");
		map.put("id", orderId);
		MyAppLication.getInstance().addToRequestQueue(callback2.getJsonRequest(SURE_ORDER_TAG, requestUrl, map), SURE_ORDER_TAG);
	}

	/**
	 * Tracks whether the cancel popup is on screen, so that repeated taps on the cancel button do
	 * not stack popups. The popup's show and hide callbacks write to it.
	 */
	private boolean cancelDialogShowing = false;

	/**
	 * 取消订单请求
	 */
	private void cancelOrder(String id) {
		if (!loadingDialog32.isShowing()) {
			loadingDialog32.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
		Map<String, Object> map = new HashMap<>();
		map.put("uid", MyAppLication.getInstance().getSessionKey());
		map.put("key", MyAppLication.getInstance().getAccountName());
		map.put("methodSet", "PUT");
		// CancelOrders is sent with an empty msg, so no reason text goes to the server.
		map.put("putValue", "CancelOrders");
		map.put("id", id);
		map.put("msg", "");
		MyAppLication.getInstance().addToRequestQueue(callback2.getJsonRequest(CANCEL_ORDER_TAG, requestUrl, map), CANCEL_ORDER_TAG);
	}

	protected void confirmCancel(final String orderId) {
		if (!cancelDialogShowing) {
			// Only onConfirm sends the cancel request; onCancel does nothing.
			new ConfirmPopup2(appContext, activity, functionLayout) {

				@Override
				public void onConfirm() {
					cancelOrder(orderId);
				}

				@Override
				protected void onShowChanged(boolean isShow) {
					cancelDialogShowing = isShow;
				}

				@Override
				protected void onHideChanged(boolean isHide) {
					cancelDialogShowing = isHide;
				}

				@Override
				public void onCancel() {
				}
			}.show("温馨提示", "亲,真的要取消该订单?", "否", "是");
		}

	}

	@Override
	protected void refreshUi() {
		// Everything below is drawn from order, so a null order leaves the layout as inflated.
		if (order != null) {
			String addressStr = order.getContactInfo();
			if (!TextUtils.isEmpty(addressStr)) {
				// Contact info is comma-separated as name, phone and address. With three or more
				// parts, for example "A,B,C", the views show 联系人:A, B and C, and any extra parts
				// are ignored. Fewer parts leave the views untouched.
				if (addressStr.contains(",")) {
					String[] addressAarry = addressStr.split(",");
					if (addressAarry.length > 2) {
						linkmanText.setText("联系人:" + addressAarry[0]);
						phoneText.setText(addressAarry[1]);
						addressText.setText(addressAarry[2]);
					}
				}
			}
			// States "1" and "10" both show 待审核, whatever the server's stateName says.
			if (order.getOrderState().equals("1") || order.getOrderState().equals("10")) {
				orderStateText.setText("待审核");
			} else {
				orderStateText.setText(order.getStateName());
			}

			ImageLoaderHelper.display(order.getPic(), productIcon, 1);
			productTitleText.setText(order.getServiceName());
			productDescriptionText.setText(order.getTag1() + " " + order.getTag2());

			// Only the date part is shown. A value shaped "yyyy/M/d HH:mm" is cut at the first
			// space, and the date split on '/' becomes "服务时间:yyyy年M月d日". A date without '/' leaves
			// the text as it was. A date with '/' must have three parts.
			String serviceTime = order.getServiceTime();
			if (serviceTime.contains(" ")) {
				String[] serviceTimeStr = serviceTime.split(" ");
				if (serviceTimeStr[0].contains("/")) {
					String[] arrayStr = serviceTimeStr[0].split("/");
					serviceTimeText.setText("服务时间:" + arrayStr[0] + "年" + arrayStr[1] + "月" + arrayStr[2] + "日");
				}
			} else if (serviceTime.contains("/")) {
				String[] serviceTimes = serviceTime.split("/");
				serviceTimeText.setText("服务时间:" + serviceTimes[0] + "年" + serviceTimes[1] + "月" + serviceTimes[2] + "日");
			}

			String serviceInfo = order.getServiceInfo();
			// Each comma-separated service item becomes one list row, so "A,B" gives two rows. The
			// list is cleared first so a refresh does not append duplicates, and String.split
			// drops trailing empty items.
			if (serviceInfo.contains(",")) {
				hotSendAdapter.dataList.clear();
				String[] strings = serviceInfo.split(",");
				for (int i = 0; i < strings.length; i++) {
					hotSendAdapter.dataList.add(strings[i]);
				}
				hotSendAdapter.notifyDataSetChanged();
			} else {
				hotSendAdapter.dataList.clear();
				hotSendAdapter.dataList.add(serviceInfo);
				hotSendAdapter.notifyDataSetChanged();
			}

			if (!TextUtils.isEmpty(order.getServiceInfoMsg())) {
				remarkText.setVisibility(View.VISIBLE);
				remarkText.setText(getResources().getString(R.string.str_remark) + ":" + order.getServiceInfoMsg());
			} else {
				remarkText.setVisibility(View.GONE);
				remarkText.setText("");
			}

			// 地址、联系人、手机
			String addressContact = order.getServiceAddress();
			// The service address uses the same name, phone, address order as the contact info.
			// The linkman view joins the name and phone with spaces.
			if (TextUtils.isEmpty(addressContact)) {
				serverInfoLayout.setVisibility(View.GONE);
			} else {
				String[] strings = addressContact.split(",");
				if (strings.length > 2) {
					serviceAddressText.setText(strings[2]);
					serviceLinkmanText.setText(strings[0] + "    " + strings[1]);
				}
			}

			orderIdText.setText(order.getOrderEncode());// 订单编号
			createTimeText.setText(order.getCreateTime());// 创建时间

			// The verification time stays hidden while the order is pending review (states 1 and
			// 10), even if the server sent one. Each time row below shows or hides its label and
			// its row layout together.
			if (TextUtils.isEmpty(order.getVerifyTime()) || order.getOrderState().equals("1")
					|| order.getOrderState().equals("10")) {
				checkTimeText.setVisibility(View.GONE);
				checkTimeLayout.setVisibility(View.GONE);
			} else {
				checkTimeText.setVisibility(View.VISIBLE);
				checkTimeLayout.setVisibility(View.VISIBLE);
				checkTimeText.setText(order.getVerifyTime()); // 审核时间
			}

			if (TextUtils.isEmpty(order.getPayTime())) {
				payTimeText.setVisibility(View.GONE);
				payTimeLayout.setVisibility(View.GONE);
			} else {
				payTimeText.setVisibility(View.VISIBLE);
				payTimeLayout.setVisibility(View.VISIBLE);
				payTimeText.setText(order.getPayTime()); // 支付时间
			}

			if (TextUtils.isEmpty(order.getStartTime())) {
				sureTimeText.setVisibility(View.GONE);
				sureTimeLayout.setVisibility(View.GONE);
			} else {
				sureTimeText.setVisibility(View.VISIBLE);
				sureTimeLayout.setVisibility(View.VISIBLE);
				sureTimeText.setText(order.getStartTime()); // 服务时间
			}

			if (TextUtils.isEmpty(order.getApplyTime())) {
				completeTimeText.setVisibility(View.GONE);
				completeTimeLayout.setVisibility(View.GONE);
			} else {
				completeTimeText.setVisibility(View.VISIBLE);
				completeTimeLayout.setVisibility(View.VISIBLE);
				completeTimeText.setText(order.getApplyTime());// 完成时间
			}

			if (TextUtils.isEmpty(order.getEvaluateTime())) {
				evaluateTimeText.setVisibility(View.GONE);
				evaluateTimeLayout.setVisibility(View.GONE);
			} else {
				evaluateTimeText.setVisibility(View.VISIBLE);
				evaluateTimeLayout.setVisibility(View.VISIBLE);
				evaluateTimeText.setText(order.getEvaluateTime()); // 评价时间
			}

			// The red packet amount is always shown as zero here.
			useRedPacketText.setText(CurrencyUtils.getCurrencySymbol() + "0.00");// 红包金额
			String usePointValue = order.getUsePoint();
			// Points are shown as whole numbers: "150.0" becomes "150".
			usePointText.setText(usePointValue
					.contains(".") ? usePointValue.split("\\.")[0] : usePointValue);// 消耗积分
			useAccountText.setText(CurrencyUtils.getCurrencySymbol() + order.getUseAccount());// 消耗余额

			// Actual paid is total minus points/10 minus balance, so ten points count as one
			// currency unit. For example, a total of 100 with 150 points and 20 balance gives 100
			// − 15 − 20 = 65, shown with two decimals. All three fields must parse as numbers.
			Double totalMoney = Double.parseDouble(order.getTotalPrice());
			Double pointMoney = Double.parseDouble(order.getUsePoint()) / 10;
			Double accountMoney = Double.parseDouble(order.getUseAccount());
			realMoneyText.setText(CurrencyUtils.getCurrencySymbol() + DecimalMath.setScale(
					totalMoney - pointMoney - accountMoney, 2));// 实付金额
			hintText.setText(getResources().getString(R.string.order_detail_hint_str_one) + order.getIntegral() + "积分"
					+ "\n" + getResources().getString(R.string.order_detail_hint_str_tow));

			// This sets a baseline before the state switch: the info blocks are visible and every
			// button and the red packet are hidden. Each case then turns on only what applies, and
			// a refresh after a state change leaves no stale buttons from the previous state.
			line6View.setVisibility(View.VISIBLE);
			line7View.setVisibility(View.VISIBLE);
			payInfoLayout.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			sureButton.setVisibility(View.GONE);
			evaluateButton.setVisibility(View.GONE);
			redPacketLayout.setVisibility(View.GONE);

			// Per state: 1 and 10 allow cancel only and hide the payment info; 2 allows cancel and
			// pay; 3 and 4 allow a refund; 5 adds confirm; 6 allows evaluation; 7 hides the whole
			// bar; 8 shows the refunding label. orderState must be a numeric string. The labels
			// set here decide the refund button's branch in initData.
			switch (Integer.parseInt(order.getOrderState())) {

			case 1:
			case 10:
				cancelButton.setVisibility(View.VISIBLE);
				payInfoLayout.setVisibility(View.GONE);
				line6View.setVisibility(View.GONE);
				hintLayout.setVisibility(View.GONE);
				break;
			case 2:
				payInfoLayout.setVisibility(View.GONE);
				line6View.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				payButton.setVisibility(View.VISIBLE);
				break;
			case 3:
			case 4:
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setText(getResources().getString(R.string.refund));
				redPacketLayout.setVisibility(View.GONE);
				break;
			case 5:
				refundButton.setVisibility(View.VISIBLE);
				sureButton.setVisibility(View.VISIBLE);
				refundButton.setText(getResources().getString(R.string.refund));
				redPacketLayout.setVisibility(View.GONE);
				break;
			case 6:
				evaluateButton.setVisibility(View.VISIBLE);
				redPacketLayout.setVisibility(View.GONE);
				break;
			case 7:
				functionLayout.setVisibility(View.GONE);
				redPacketLayout.setVisibility(View.GONE);
				line6View.setVisibility(View.GONE);
				hintLayout.setVisibility(View.GONE);
				break;

			case 8:
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setText(getResources().getString(R.string.refund_ing));
				redPacketLayout.setVisibility(View.GONE);
				break;
			case 9:
				// isRefund must be numeric. A value of 1 keeps the button, labelled as refund
				// succeeded, so it opens the refund detail screen; any other value hides the bar.
				if (Integer.parseInt(order.getIsRefund()) == 1) {
					refundButton.setVisibility(View.VISIBLE);
					refundButton.setText(getResources().getString(R.string.refund_succeed));
					redPacketLayout.setVisibility(View.GONE);
				} else {
					functionLayout.setVisibility(View.GONE);
					redPacketLayout.setVisibility(View.GONE);
				}

				line6View.setVisibility(View.GONE);
				payInfoLayout.setVisibility(View.GONE);
				hintLayout.setVisibility(View.GONE);
				break;
			default:
				// 没有按钮 和 使用红包
				functionLayout.setVisibility(View.GONE);
				redPacketLayout.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels all three tagged requests so that no pending response reaches this activity
		// after it is destroyed.
		MyAppLication.getInstance().cancelRequests(ORDER_BY_ID_TAG);
		MyAppLication.getInstance().cancelRequests(SURE_ORDER_TAG);
		MyAppLication.getInstance().cancelRequests(CANCEL_ORDER_TAG);
	}

}
