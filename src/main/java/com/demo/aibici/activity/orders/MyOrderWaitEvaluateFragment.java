/*
 * Shows a paged list of orders for the stored uid, filtered by a fixed stateId and loaded ten per
 * page from the server, and lets the user open details, pay, evaluate, view refunds or cancel an
 * order. One HttpUtils helper sends both the list request and the cancel request, and its
 * onSuccess callback tells them apart by request tag. It either rebuilds or extends the adapter's
 * list, or removes the cancelled order. Pull-down refresh, pull-up loading, onResume, activity
 * results and a broadcast receiver all share pageIndex; a reset to 1 before loadOrders makes the
 * success handler clear the list first. The receiver is registered while the view is created and
 * unregistered in onDestroyView, where pending tagged requests are also cancelled.
 */
package com.demo.aibici.activity.orders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.evaluate.ProductEvaluateActivity;
import com.demo.aibici.activity.footprint.MyFootPrintActivity;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.refund.ProductRefundDetailActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.OrdersAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.model.SureOrderListItem;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.titlebar.EmptyStateHolder;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for one order tab; its state lives in fields that the anonymous adapter, popup, HTTP
 * and receiver callbacks all read and write.
 */
public class MyOrderWaitEvaluateFragment extends Fragment {

	private final String logTag = "MyOrderWaitGetFragment";
	/**
	 * Request tags; onSuccess and onError compare against them to route a response, and
	 * onDestroyView cancels pending requests by them.
	 */
	private final String ordersRequestName = "Orders";
	private final String deleteOrderRequestName = "DeleteUserOrder";
	private RefreshLayout refreshLayout;
	private RelativeLayout emptyLayout = null;
	private EmptyStateHolder emptyView = null;
	private ListView listView = null;
	private OrdersAdapter adapter = null;
	private Context context = null;
	private Activity activity = null;
	private Drawable emptyDrawable = null;
	private HttpUtils requestHelper = null;
	private String requestUrl = null;
	private WaitingDialog loadingDialog = null;
	/**
	 * Sent with every list request; pageIndex is 1-based and goes up by one per pull-up load.
	 */
	private int pageSize = 10;
	private int pageIndex = 1;
	/**
	 * Order chosen in the cancel popup, kept until the delete response arrives so that exact
	 * object can be removed from the adapter.
	 */
	private OrdersTabItem selectedOrder = null;
	/**
	 * True while a cancel popup is showing, so a second tap on cancel does not open another popup.
	 */
	private boolean cancelling = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		context = getActivity().getApplicationContext();
		// Must run before the list is set up, because it creates the adapter passed to setAdapter
		// below, the loading dialog and the receiver registration.
		this.initData();
		View view = inflater.inflate(R.layout.fragment_tab_waitassess, null);
		// 下拉刷新
		refreshLayout = (RefreshLayout) view.findViewById(R.id.product_order_refresh_layout);

		listView = (ListView) view.findViewById(R.id.tab_waitassess_pull_refresh_list);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.activity_inculde_waitassess_null);
		emptyView = new EmptyStateHolder(view, R.id.activity_inculde_waitassess_null);
		listView.setAdapter(adapter);

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Restarting at page 1 makes the success handler clear the old rows before adding
				// new ones.
				pageIndex = 1;
				loadOrders();
			}
		});

		refreshLayout.setOnUpPullLoadListener(new RefreshLayout.OnPullLoadListener() {
			@Override
			public void onPullLoad() {
				// If this page fails, onError steps pageIndex back. For example, 3 fails and
				// becomes 2, so the next pull-up asks for page 3 again.
				pageIndex = pageIndex + 1;
				loadOrders();
			}
		});

		// The first load happens in onResume, after this has built the helper, so the helper
		// already exists when a request is sent.
		initRequestHelper();
		initEmptyView();
		bindEmptyClicks();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from login (3875) and evaluation (3987) reload the list from page 1. Other
		// codes are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3875:
				pageIndex = 1;
				loadOrders();
				break;
			case 3987:
				pageIndex = 1;
				loadOrders();
				break;
			default:
				break;
			}
		}
	}

	private void initEmptyView() {
		emptyView.emptyIcon.setImageDrawable(emptyDrawable);
		emptyView.emptyText.setText(R.string.all_orders_str_null);
	}

	private void bindEmptyClicks() {
		// 展示足迹
		emptyView.footprintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, MyFootPrintActivity.class);
				startActivity(intent);
			}
		});

		emptyView.mallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 挑选
				Intent intent = new Intent(activity, MainShoppingMallNewActivity.class);
				activity.startActivity(intent);

			}
		});
	}

	private void initData() {
		// 动态注册广播接收器 
		IntentFilter filter = new IntentFilter("aibici.broadcast.waitevaluate");
		// Paired with unregisterReceiver in onDestroyView; a second onCreateView would register
		// again, so the two must stay balanced.
		activity.registerReceiver(refreshReceiver, filter);
		emptyDrawable = activity.getResources().getDrawable(R.drawable.icon_orders_null);
		adapter = new OrdersAdapter(context) {

			/**订单详情*/
			@Override
			public void onOrderDetail(OrdersTabItem order) {
				Intent intent = new Intent(activity, ProductOrderDetailActivity.class);
				intent.putExtra("oid", order.getOrderId());
				// Passes -1 as the order state for the detail screen.
				intent.putExtra("ostate", -1);
				startActivity(intent);
			}

			/**去付款*/
			@Override
			public void onPayOrder(OrdersTabItem order) {

				Intent intent = new Intent(activity, PayForOrderActivity.class);
				intent.putExtra("oid", order.getOrderId());
				intent.putExtra("tradeType", 1);
				startActivity(intent);

			}

			@Override
			public void onCancelOrder(final OrdersTabItem order) {
				if (!cancelling) {
					// The popup is anchored to listView; its show and dismiss callbacks keep the
					// cancelling flag in step with its visibility.
					ConfirmPopup2 deleteConfirmPopup = new ConfirmPopup2(context, activity, listView) {
						@Override
						public void onConfirm() {
							// Saved before the request, because the delete response carries no
							// order to remove.
							selectedOrder = order;
							deleteOrder(order.getOrderId());
						}

						@Override
						public void onCancel() {
						}

						@Override
						protected void onShowChanged(boolean isShow) {
							cancelling = isShow;
						}

						@Override
						protected void onDismissChanged(boolean isDismiss) {
							cancelling = isDismiss;
						}
					};
					deleteConfirmPopup.show("提示", "确定要取消订单吗？", "取消", "确定");
				}
			}

			@Override
			public void onOtherOrderAction(OrdersTabItem order) {
			}

			@Override
			public void onRefundDetail(int pid, double gSum, int goType) {

				Intent intent = new Intent(context, ProductRefundDetailActivity.class);
				intent.putExtra("pid", pid);
				intent.putExtra("gSum", gSum);
				// Result code 3973 reaches onActivityResult but matches no case, so returning from
				// refund details does not reload.
				startActivityForResult(intent, 3973);

			}

			@Override
			public void onEvaluate(OrdersTabItem order) {
				Intent intent = new Intent(context, ProductEvaluateActivity.class);
				intent.putExtra("OrdersTabItem", order);
				// Evaluation screen started for result; RESULT_OK with 3987 reloads page 1 so the
				// evaluated order can drop out of the list.
				startActivityForResult(intent, 3987);
			}

		};
		// Created once and reused by loadOrders and deleteOrder; both callbacks dismiss it.
		if (loadingDialog == null) {
			loadingDialog = WaitingDialog.create(activity, true, null);
		}
	}

	private void initRequestHelper() {
		// 获取或取消订单的接口
		requestHelper = new HttpUtils(activity) {
			@Override
			public void onSuccess(String tag, Object object) {
				LogUtils.log(logTag, tag + "_" + object.toString());
				// The dialog is dismissed only while the activity is not finishing. The refresh
				// indicators are stopped either way.
				if (!activity.isFinishing()) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
				refreshLayout.setRefreshing(false);
				refreshLayout.setUpPullLoading(false);
				JSONObject result = (JSONObject) object;
				try {
					int state = 0;
					if (result.has("state")) {
						// The state is read as a string and parsed. A missing state stays 0 and
						// falls to the default branch, which only shows a server message if there
						// is one.
						state = Integer.parseInt(result.getString("state").toString());
					}
					switch (state) {

					case 1:
						if (tag.equals(ordersRequestName)) {
							// Page 1 replaces the list, and later pages append to it.
							if (pageIndex == 1) {
								adapter.orders.clear();
							}
							if (result.has("dataStr")) {
								JSONArray array = result.getJSONArray("dataStr");
								// An empty page after page 1 changes nothing, so the rows already
								// loaded stay on screen.
								if (array.length() > 0) {
									emptyLayout.setVisibility(View.GONE);
									refreshLayout.setVisibility(View.VISIBLE);
									for (int i = 0; i < array.length(); i++) {

										JSONObject obj = (JSONObject) array.get(i);
										OrdersTabItem item = new OrdersTabItem();
										if (obj.has("id")) {
											item.setOrderId(Integer.valueOf(obj.getString("id")));
										}
										if (obj.has("orderEncode")) {
											item.setoEncode(obj.getString("orderEncode"));
										}
										if (obj.has("stateId")) {
											item.setoState(Integer.valueOf(obj.getString("stateId")));
										}
										if (obj.has("stateName")) {
											item.setoStateName(obj.getString("stateName"));
										}
										if (obj.has("totalPrice")) {
											item.setoTotalPrice(Double.valueOf(obj.getString("totalPrice")));
										}
										if (obj.has("sumCount")) {
											// An empty sumCount is stored as 0, because
											// Integer.valueOf would throw on it.
											if (obj.getString("sumCount").equals("")) {
												item.setoSumCount(0);
											} else {
												item.setoSumCount(Integer.valueOf(obj.getString("sumCount")));
											}
										}
										if (obj.has("orderCreateTime")) {
											item.setoCreateTime(obj.getString("orderCreateTime"));
										}
										if (obj.has("products")) {
											JSONArray productArray = obj.getJSONArray("products");
											for (int j = 0; j < productArray.length(); j++) {
												JSONObject productObj = (JSONObject) productArray.get(j);
												SureOrderListItem productItem = new SureOrderListItem();
												if (productObj.has("id")) {
													productItem.setId(Integer.valueOf(productObj.getString("id")));
												}
												if (productObj.has("productId")) {
													productItem.setgId(Integer.valueOf(productObj.getString("productId")));
												}
												if (productObj.has("productName")) {
													productItem.setgTitle(productObj.getString("productName"));
												}
												if (productObj.has("count")) {
													productItem.setgCount(Integer.valueOf(productObj.getString("count")));
												}
												if (productObj.has("singlePrice")) {
													productItem.setgPrice(Double.valueOf(productObj.getString("singlePrice")));
												}
												if (productObj.has("realPayMoney")) {
													productItem.setgSum(Double.valueOf(productObj.getString("realPayMoney")));
												}
												if (productObj.has("pic")) {
													productItem.setgPic(productObj.getString("pic"));
												}
												if (productObj.has("state")) {
													productItem.setState(productObj.getInt("state"));
												}
												if (productObj.has("stateName")) {
													productItem.setStateName(productObj.getString("stateName"));
												}
												// Each product is added to the order's own product
												// list before the order goes into the adapter.
												item.getoProductList().add(productItem);
											}
										}
										adapter.orders.add(item);
									}
									// One notify after the whole page is added, not once per row.
									adapter.notifyDataSetChanged();
								} else {
									if (pageIndex == 1) {
										adapter.orders.clear();
										emptyLayout.setVisibility(View.VISIBLE);
										refreshLayout.setVisibility(View.GONE);
									}
								}
							}
						} else if (tag.equals(deleteOrderRequestName)) {
							ToastUtil.show("订单取消成功");
							// Tells another receiver to refresh order counts after a cancel.
							Intent intent = new Intent("aibici.broadcast.memberinfo");
							intent.putExtra("isRefreshOrderCount", true);
							activity.sendBroadcast(intent);
							// Removes by object identity with the saved selectedOrder; the list is
							// then checked for being empty so the empty view can replace it.
							adapter.orders.remove(selectedOrder);
							if (adapter.orders.size() == 0) {
								emptyLayout.setVisibility(View.VISIBLE);
								refreshLayout.setVisibility(View.GONE);
							}
							adapter.notifyDataSetChanged();
						}
						break;
					// State 1000 clears the stored login (logged-in flag, uid, key) and opens
					// login for result 3875, which reloads page 1 on success.
					case 1000:
						ToastUtil.show(R.string.str_validate_fail);
						MyAppLication.getInstance().setLoggedIn(false);
						MyAppLication.getInstance().setUid("");
						MyAppLication.getInstance().setKey("");
						Intent it = new Intent(activity, UserLoginActivity.class);
						it.putExtra("isToMain", false);
						startActivityForResult(it, 3875);
						break;
					default:
						if (result.has("message")) {
							ToastUtil.show(result.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String tag, VolleyError error) {
				// Only list requests roll pageIndex back, and never below 1, so a failed refresh
				// at page 1 stays at 1.
				if (tag.equals(ordersRequestName) && pageIndex > 1) {
					pageIndex = pageIndex - 1;
				}
				refreshLayout.setRefreshing(false);
				refreshLayout.setUpPullLoading(false);
				if (!activity.isFinishing()) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
				// The toast text comes from the Volley error through NetErrorMessages.
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, context));
			}
		};
	}

	private void loadOrders() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// The URL is rebuilt on each call because deleteOrder writes the same field with another
		// path.
		requestUrl = ApiConfig.apiHost + ApiConfig.ordersPath;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", MyAppLication.getInstance().getUid());
		map.put("key", MyAppLication.getInstance().getKey());
		map.put("pageSize", pageSize);
		map.put("pageIndex", pageIndex);
		// The condition string joins a fixed stateId with the current uid; the server filters on
		// it and sorts by orderCreateTime using sortFields.
		map.put("conFields", "stateId:1050&uid:" + MyAppLication.getInstance().getUid());
		map.put("sortFields", "orderCreateTime:1");
		// Queued under the list tag so onSuccess routes the response and onDestroyView can cancel
		// it.
		MyAppLication.getInstance().addToRequestQueue(requestHelper.getJsonRequest(ordersRequestName, requestUrl, map));
	}

	private void deleteOrder(int oid) {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.deleteOrderPath;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", MyAppLication.getInstance().getUid());
		map.put("key", MyAppLication.getInstance().getKey());
		map.put("oid", oid);
		// Sent under the delete tag; onSuccess then removes selectedOrder and broadcasts the count
		// refresh.
		MyAppLication.getInstance().addToRequestQueue(requestHelper.getJsonRequest(deleteOrderRequestName, requestUrl, map));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		// Every return to this fragment reloads from page 1, so changes made on other screens show
		// up.
		pageIndex = 1;
		loadOrders();
	}

	@Override
	public void onStop() {
		super.onStop();
		MobclickAgent.onPageEnd(logTag);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending requests are cancelled before the receiver is unregistered, so no callback
		// touches the views after they are gone.
		MyAppLication.getInstance().cancelPendingRequests(ordersRequestName);
		MyAppLication.getInstance().cancelPendingRequests(deleteOrderRequestName);
		activity.unregisterReceiver(refreshReceiver);
	}
	
	// 定义一个广播接收器 
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only an intent carrying isRefreshWaitEvaluate set to true triggers a reload, and
			// that reload starts again at page 1.
			if (intent.hasExtra("isRefreshWaitEvaluate")) {
				// A missing extra or a false value leaves the list as it is.
				boolean isRefresh = intent.getBooleanExtra("isRefreshWaitEvaluate", false);
				if (isRefresh) {
					pageIndex = 1;
					loadOrders();
				}
			}
		}
	};
}
