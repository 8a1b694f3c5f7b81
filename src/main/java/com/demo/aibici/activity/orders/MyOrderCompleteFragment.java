/*
 * Shows a paged list of the signed-in user's orders and lets the user open, pay, cancel, confirm
 * receipt or start a refund from each row. The server filters the list by a fixed state id and a
 * zero refund count. Every network call goes through one HttpUtils callback that tells responses
 * apart by their request tag, so the list, cancel and receipt paths all end in the same
 * onResponse. The shared pageIndex field drives paging: refresh, resume, successful receipt and
 * RESULT_OK returns reset it to 1, pull-up raises it, and a failed list request beyond the first
 * page lowers it again.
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
import com.demo.aibici.activity.footprint.MyFootPrintActivity;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.refund.ApplyProductRefundActivity;
import com.demo.aibici.activity.refund.ProductRefundDetailActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.OrdersAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.EmptyStateHolder;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.model.SureOrderListItem;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderCompleteFragment extends Fragment {

	/**
	 * Used as the log tag in onResponse and as the analytics page name in onResume and onStop.
	 */
	private final String pageTag = "MyOrderWaitGetFragment";
	/**
	 * These three tags are passed to getJsonRequest, compared in onResponse and onError to pick a
	 * branch, and used again in onDestroyView to cancel requests, so each must stay identical
	 * across all of those places.
	 */
	private final String ordersRequestName = "Orders";
	private final String deleteOrderRequestName = "DeleteUserOrder";
	private final String receiptGoodsRequestName = "UserReceiptGoods";

	private RelativeLayout emptyLayout = null;
	private EmptyStateHolder emptyView = null;
	private RefreshLayout refreshLayout;
	private ListView listView = null;
	private OrdersAdapter orderAdapter = null;
	private Context context = null;

	private Activity activity = null;
	private Drawable emptyDrawable = null;

	private com.demo.aibici.base.network.HttpUtils requestCallback = null;
	private String requestUrl = null;

	private WaitingDialog loadingDialog = null;
	private int pageSize = 10;


	/**
	 * One-based page number sent with every list request. For example, after two pull-ups it is 3,
	 * and if that third-page request fails, onError sets it back to 2.
	 */
	private int pageIndex = 1;
	/**
	 * Set when a cancel is confirmed and read by the delete-success branch to know which row to
	 * remove locally.
	 */
	private OrdersTabItem selectedOrder = null;
	/**
	 * Mirrors whether the confirm popup is showing, so a cancel tap is ignored while a popup is
	 * already up.
	 */
	private boolean cancelInProgress = false;

	/**
	 * Registered in initAdapter and unregistered in onDestroyView; the two calls must stay paired.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both fields must be set before initAdapter, which uses them for the receiver, the
		// drawable, the adapter and the loading dialog.
		activity = this.getActivity();
		context = this.getActivity().getApplicationContext();
		// Must run before setAdapter below, because orderAdapter is null until initAdapter builds
		// it.
		initAdapter();
		View v = inflater.inflate(R.layout.fragment_tab_waitget, null);
		refreshLayout = (RefreshLayout) v.findViewById(R.id.product_order_refresh_layout);
		listView = (ListView)v.findViewById(R.id.tab_waitget_pull_refresh_list);
		emptyLayout = (RelativeLayout)v.findViewById(R.id.activity_inculde_waitget_null);
		emptyView = new EmptyStateHolder(v, R.id.activity_inculde_waitget_null);
		listView.setAdapter(orderAdapter);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Going back to page 1 makes onResponse clear the list before filling it, so a
				// refresh replaces the rows instead of appending to them.
				pageIndex = 1;
				loadOrders();
			}
		});
		refreshLayout.setOnUpPullLoadListener(new RefreshLayout.OnPullLoadListener() {
			@Override
			public void onPullLoad() {
				// The page is raised before the request is sent; onResponse then appends because
				// pageIndex is no longer 1, and onError undoes the raise if the request fails.
				pageIndex = pageIndex + 1;
				loadOrders();
			}
		});
		// Built after the views are found, because the callback reads refreshLayout, emptyLayout
		// and orderAdapter.
		initRequestCallback();
		showEmptyView();
		bindEmptyActions();
		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK returns reload the list; any other result leaves the current rows as they
		// are.
		switch (resultCode) {
			case Activity.RESULT_OK:
				// 3872: returned from login, 3974: returned from refund screens
				switch (requestCode) {
					case 3872:
						pageIndex = 1;
						loadOrders();
						break;
					case 3974:
						pageIndex = 1;
						loadOrders();
						break;
				}
				break;
		}
	}

	private void showEmptyView() {
		// Relies on emptyDrawable having been loaded in initAdapter earlier in onCreateView.
		emptyView.emptyIcon.setImageDrawable(emptyDrawable);
		emptyView.emptyText.setText(R.string.all_orders_str_null);
	}

	private void bindEmptyActions() {
		emptyView.footprintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, MyFootPrintActivity.class);
				activity.startActivity(intent);
			}
		});
		emptyView.mallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, MainShoppingMallNewActivity.class);
				activity.startActivity(intent);
			}
		});
	}

	private void initAdapter() {
		// Listens on the activity for this action; the receiver stays registered until
		// onDestroyView.
		IntentFilter filter = new IntentFilter("aibici.broadcast.waitgetorder");
		activity.registerReceiver(receiver, filter);
		emptyDrawable = activity.getResources().getDrawable(R.drawable.icon_orders_null);
		orderAdapter = new OrdersAdapter(context) {
			@Override
			public void onOrderClicked(OrdersTabItem order) {
				// Opens the detail screen for the tapped order, passing its id plus a fixed state
				// extra.
				Intent intent = new Intent(activity, ProductOrderDetailActivity.class);
				intent.putExtra("oid", order.getOrderId());
				intent.putExtra("ostate", -1);
				startActivity(intent);
			}

			@Override
			public void onPayClicked(OrdersTabItem order) {
				Intent intent = new Intent(activity, PayForOrderActivity.class);
				intent.putExtra("oid", order.getOrderId());
				intent.putExtra("tradeType", 1);
				startActivity(intent);
			}

			@Override
			public void onCancelClicked(final OrdersTabItem order) {
				// A second tap while a confirm popup is showing does nothing.
				if (!cancelInProgress) {
					ConfirmPopup2 confirmPopup = new ConfirmPopup2(context, activity, listView) {
						@Override
						public void onConfirm() {
							// The order is remembered before the request is sent, so the success
							// handler can remove exactly this row.
							selectedOrder = order;
							deleteOrder(order.getOrderId());
						}

						@Override
						public void onCancel() {

						}

						@Override
						protected void onShowStateChanged(boolean status) {
							cancelInProgress = status;
						}

						@Override
						protected void onDismissStateChanged(boolean status) {
							cancelInProgress = status;
						}
					};
					confirmPopup.show("提示", "确定要取消订单吗？", "取消", "确定");
				}
			}

			@Override
			public void onConfirmReceiptClicked(OrdersTabItem order) {
				// Sends the receipt request at once, without a confirm step; on success the list
				// reloads from page 1.
				confirmReceipt(order.getOrderId());
			}

			@Override
			public void onEvaluateClicked(OrdersTabItem order) {

			}

			@Override
			public void onQuantityChanged(int pid, double gSum, int gState) {
				// A gState of 2 or 3 opens the refund detail screen, and any other value opens the
				// apply-refund screen. Both use request code 3974, so a RESULT_OK return reloads
				// the list.
				switch (gState) {
					case 2:
					case 3:
						refundIntent = new Intent(context, ProductRefundDetailActivity.class);
						refundIntent.putExtra("pid", pid);
						refundIntent.putExtra("gSum", gSum);
						startActivityForResult(refundIntent, 3974);
						break;
					default:
						refundIntent = new Intent(context, ApplyProductRefundActivity.class);
						refundIntent.putExtra("pid", pid);
						refundIntent.putExtra("gSum", gSum);
						startActivityForResult(refundIntent, 3974);
						break;
				}
			}
		};
		// Created only once. loadOrders, deleteOrder and confirmReceipt all call isShowing on it,
		// so initAdapter must run before any request.
		if (loadingDialog == null) {
			loadingDialog = WaitingDialog.create(activity, true, null);
		}
	}

	private void initRequestCallback() {
		requestCallback = new com.demo.aibici.base.network.HttpUtils(activity) {
			@Override
			public void onResponse(String tag, Object response) {
				LogUtils.log(pageTag, tag + "_" + response.toString());
				// The dialog is dismissed only while the activity is still alive and the dialog is
				// actually showing.
				if (!activity.isFinishing() && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// Both refresh indicators are stopped for every response, whatever its tag.
				refreshLayout.setRefreshing(false);
				refreshLayout.setUpPullLoading(false);
				JSONObject json = (JSONObject) response;
				try {
					// When "state" is absent it stays 0 and falls into the default branch. A
					// non-numeric value throws, and the catch below handles it.
					int state = 0;
					if (json.has("state")) {
						state = Integer.parseInt(json.getString("state").toString());
					}
					switch (state) {
						case 1:
							if (tag.equals(ordersRequestName)) {
								// Page 1 replaces the rows and later pages append to them. For
								// example, page 1 with 10 orders followed by page 2 with 10 orders
								// leaves 20 rows.
								if (pageIndex == 1) {
									orderAdapter.orders.clear();
								}
								if (json.has("dataStr")) {
									JSONArray dataArray = json.getJSONArray("dataStr");
									if (dataArray.length() > 0) {
										emptyLayout.setVisibility(View.GONE);
										refreshLayout.setVisibility(View.VISIBLE);
										// Every field is optional, and numbers are read as strings
										// and then parsed. A value that fails to parse jumps to
										// the catch below, so later rows in this page are skipped.
										for (int i = 0; i < dataArray.length(); i++) {
											JSONObject dto = (JSONObject) dataArray.get(i);
											OrdersTabItem order = new OrdersTabItem();
											if (dto.has("id")) {
												order.setOrderId(Integer.valueOf(dto.getString("id")));
											}
											if (dto.has("orderEncode")) {
												order.setoEncode(dto.getString("orderEncode"));
											}
											if (dto.has("stateId")) {
												order.setoState(Integer.valueOf(dto.getString("stateId")));
											}
											if (dto.has("stateName")) {
												order.setoStateName(dto.getString("stateName"));
											}
											if (dto.has("totalPrice")) {
												order.setoTotalPrice(Double.valueOf(dto.getString("totalPrice")));
											}
											if (dto.has("sumCount")) {
												order.setoSumCount(Integer.valueOf(dto.getString("sumCount")));
											}
											if (dto.has("orderCreateTime")) {
												order.setoCreateTime(dto.getString("orderCreateTime"));
											}
											if (dto.has("products")) {
												JSONArray pArray = dto.getJSONArray("products");
												for (int j = 0; j < pArray.length(); j++) {
													JSONObject pDto = (JSONObject) pArray.get(j);
													SureOrderListItem product = new SureOrderListItem();
													if (pDto.has("id")) {
														product.setId(Integer.valueOf(pDto.getString("id")));
													}
													if (pDto.has("productId")) {
														product.setgId(Integer.valueOf(pDto.getString("productId")));
													}
													if (pDto.has("productName")) {
														product.setgTitle(pDto.getString("productName"));
													}
													if (pDto.has("count")) {
														product.setgCount(Integer.valueOf(pDto.getString("count")));
													}
													if (pDto.has("singlePrice")) {
														product.setgPrice(Double.valueOf(pDto.getString("singlePrice")));
													}
													if (pDto.has("realPayMoney")) {
														product.setgSum(Double.valueOf(pDto.getString("realPayMoney")));
													}
													if (pDto.has("pic")) {
														product.setgPic(pDto.getString("pic"));
													}
													if (pDto.has("state")) {
														// Unlike the other numeric fields, the product state
														// is read directly with getInt.
														product.setState(pDto.getInt("state"));
													}
													if (pDto.has("stateName")) {
														product.setStateName(pDto.getString("stateName"));
													}
													order.getoProductList().add(product);
												}
											}
											orderAdapter.orders.add(order);
										}
										orderAdapter.notifyDataSetChanged();
									} else {
										// An empty later page keeps the rows already shown; only
										// an empty first page switches to the empty layout.
										if (pageIndex == 1) {
											orderAdapter.orders.clear();
											emptyLayout.setVisibility(View.VISIBLE);
											refreshLayout.setVisibility(View.GONE);
										}
									}
								}
							} else if (tag.equals(deleteOrderRequestName)) {
								ToastUtil.show("订单取消成功");
								// Tells other listeners for this action to refresh their order
								// counts.
								Intent intent = new Intent("aibici.broadcast.memberinfo");
								intent.putExtra("isRefreshOrderCount", true);
								activity.sendBroadcast(intent);
								// Removes the cancelled row locally instead of reloading. If that
								// leaves no rows, the empty layout is shown.
								orderAdapter.orders.remove(selectedOrder);
								if (orderAdapter.orders.size() == 0) {
									emptyLayout.setVisibility(View.VISIBLE);
									refreshLayout.setVisibility(View.GONE);
								}
								orderAdapter.notifyDataSetChanged();
							} else if (tag.equals(receiptGoodsRequestName)) {
								ToastUtil.show("订单收货成功");
								Intent intent = new Intent("aibici.broadcast.memberinfo");
								intent.putExtra("isRefreshOrderCount", true);
								activity.sendBroadcast(intent);
								// After receipt, the list is reloaded from the first page.
								pageIndex = 1;
								loadOrders();
							}
							break;
						case 1000:
							// session no longer valid: clear login data and ask the user to log in again
							ToastUtil.show(R.string.str_validate_fail);
							MyAppLication.getInstance().setFlagFour(false);
							MyAppLication.getInstance().setSessionKey("");
							MyAppLication.getInstance().setAccountName("");
							Intent intent = new Intent(activity, UserLoginActivity.class);
							intent.putExtra("isToMain", false);
							startActivityForResult(intent, 3872);
							break;
						default:
							// Any other state shows the server's message, if it sent one.
							if (json.has("message")) {
								String message = json.getString("message");
								ToastUtil.show(message);
							}
							break;
					}
				} catch (Exception e) {
					// Parsing or cast failures are only logged; the indicators and dialog were
					// already stopped above.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String tag, VolleyError error) {
				// Only list requests beyond the first page roll the page back. For example, a
				// failed page-3 request leaves pageIndex at 2, so the next pull-up asks for page 3
				// again.
				if (tag.equals(ordersRequestName) && pageIndex > 1) {
					pageIndex = pageIndex - 1;
				}
				refreshLayout.setRefreshing(false);
				refreshLayout.setUpPullLoading(false);
				if (!activity.isFinishing() && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// The toast text comes from NetErrorMessages for this Volley error.
				String content = NetErrorMessages.getErrorMessage(error, context);
				ToastUtil.show(content);
			}
		};
	}

	/**
	 * Reused by both refund branches in onQuantityChanged to hold the screen being launched.
	 */
	private Intent refundIntent;

	private void loadOrders() {
		// Shows the shared loading dialog unless it is already up; the response or error handler
		// dismisses it.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.ordersPath;
		Map<String, Object> params = new HashMap();
		// "uid" carries the session key and "key" carries the account name, as the server expects
		// them here.
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("pageSize", pageSize);
		params.put("pageIndex", pageIndex);
		// The filter string combines a fixed state id, a zero refund count and the user's session
		// key. The results are sorted on order creation time.
		params.put("conFields", "stateId:1055&refundCounts:0&uid:"+MyAppLication.getInstance().getSessionKey());
		params.put("sortFields", "orderCreateTime:1");
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(ordersRequestName, requestUrl, params));
	}

	/**
	 * Called from the cancel confirm; the delete-success branch then removes selectedOrder from
	 * the list.
	 */
	private void deleteOrder(int oid) {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.deleteUserOrderPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("oid", oid);
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(deleteOrderRequestName, requestUrl, params));
	}

	/**
	 * Sends the receipt request for one order id; the success branch broadcasts a count refresh
	 * and reloads page 1.
	 */
	private void confirmReceipt(int oid) {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.userReceiptGoodsPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("oid", oid);
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(receiptGoodsRequestName, requestUrl, params));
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
		// Starts the analytics page here; onStop ends it with the same tag.
		MobclickAgent.onPageStart(pageTag);
		// Every resume reloads from the first page, so returning from the detail or pay screens
		// shows fresh rows.
		pageIndex = 1;
		loadOrders();
	}

	@Override
	public void onStop() {
		super.onStop();
		MobclickAgent.onPageEnd(pageTag);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels queued requests for each of the three tags and then unregisters the receiver
		// registered in initAdapter.
		MyAppLication.getInstance().cancelRequests(ordersRequestName);
		MyAppLication.getInstance().cancelRequests(deleteOrderRequestName);
		MyAppLication.getInstance().cancelRequests(receiptGoodsRequestName);
		activity.unregisterReceiver(receiver);
	}
}
