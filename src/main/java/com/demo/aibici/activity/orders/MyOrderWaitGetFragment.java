/*
 * Shows the user's orders that match one fixed filter in a pull-to-refresh list, with actions to
 * view, pay, cancel, confirm receipt and open refund screens. The orders, delete and receipt
 * requests share one HttpUtils callback, and each response is routed by its flag string. That
 * callback fills the adapter's orders list and switches between the list and an empty-state
 * layout. pageIndex is shared state: refresh, resume, broadcasts and activity results reset it to
 * 1, pull-up raises it, and a failed page load lowers it again. onCreateView must run first
 * because it builds the adapter, dialog and callback and registers the receiver that onDestroyView
 * unregisters.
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
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.model.SureOrderListItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderWaitGetFragment extends Fragment {
	/**
	 * Used both as the log tag and as the page name sent to the analytics page start and end
	 * calls.
	 */
	private final String tag="MyOrderWaitGetFragment";
	private RefreshLayout refreshLayout;
	private RelativeLayout emptyLayout=null;
	private EmptyStateHolder emptyView = null;
	private ListView listView= null;
	private OrdersAdapter adapter=null;
	private Context context=null;
	private Activity activity=null;
	private Drawable emptyDrawable=null;
	private HttpUtils requestCallback = null;
	/**
	 * These three flags tag each outgoing request, so onSuccess can tell which call answered and
	 * onDestroyView can cancel them by name.
	 */
	private final String ordersRequest="Orders";
	private final String deleteOrderRequest="DeleteUserOrder";
	private final String receiptGoodsRequest="UserReceiptGoods";
	private String url=null;
	private WaitingDialog loadingPopup = null;
	private int pageSize=10;
	/**
	 * One-based page number sent with each orders request; page 1 means the list is rebuilt rather
	 * than appended to.
	 */
	private int pageIndex=1;
	/**
	 * The order chosen for cancelling, held until the delete response arrives so that exact item
	 * can be removed from the adapter.
	 */
	private OrdersTabItem selectedItem=null;
	/**
	 * Set by the confirm popup's shown and hidden callbacks, so a second cancel tap cannot open
	 * another popup while one is visible.
	 */
	private boolean cancelInProgress=false;
	private Intent refundIntent=null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.activity=this.getActivity();
		// The activity is kept for launching screens and for registering the receiver; the
		// application context is handed to the adapter and the error-message lookup.
		this.context=this.getActivity().getApplicationContext();
		// Must run before setAdapter below, and after activity is assigned above because it
		// registers the receiver and loads resources through it.
		initAdapter();
		View mView = inflater.inflate(R.layout.fragment_tab_waitget, null);
		refreshLayout = (RefreshLayout) mView.findViewById(R.id.product_order_refresh_layout);
		listView=(ListView) mView.findViewById(R.id.tab_waitget_pull_refresh_list);
		emptyLayout=(RelativeLayout) mView.findViewById(R.id.activity_inculde_waitget_null);
		emptyView = new EmptyStateHolder(mView, R.id.activity_inculde_waitget_null);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to page 1 makes the success handler clear the list before adding
				// results, so a refresh replaces the contents.
				pageIndex = 1;
				loadOrders();
			}
		});
		refreshLayout.setOnUpPullLoadListener(new RefreshLayout.OnPullLoadListener() {
			@Override
			public void onPullLoad() {
				// Incremented before the request is sent. If the load fails, onError steps it
				// back, e.g. a failed page 3 returns it to 2, so the next pull asks for page 3
				// again.
				pageIndex++;
				loadOrders();
			}
		});
		initRequestCallback();
		// initEmptyView relies on emptyDrawable, which initAdapter loaded earlier in this method.
		initEmptyView();
		bindEmptyClicks();
		return mView;
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. 3872 is the login screen opened on a session failure, and
        // 3974 is used by both refund screens; either one reloads from page 1.
        switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode){
				case 3872:
					pageIndex = 1;
					loadOrders();
					break;
				case 3974:
					pageIndex = 1;
					loadOrders();
					break;
				default:
					break;
			}
			break;
		}
    }

	private void initEmptyView(){
		emptyView.emptyIcon.setImageDrawable(emptyDrawable);
		emptyView.emptyText.setText(R.string.all_orders_str_null);
	}

	private void bindEmptyClicks(){
		emptyView.footprintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(activity, MyFootPrintActivity.class);
				activity.startActivity(mIntent);
			}
		});
		emptyView.mallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(activity, MainShoppingMallNewActivity.class);
				activity.startActivity(mIntent);
			}
		});
	}

	private void initAdapter(){
		// Registered every time the view is created and unregistered in onDestroyView, so the two
		// calls stay paired per view lifecycle.
		IntentFilter intentFilter = new IntentFilter("aibici.broadcast.waitgetorder");
		activity.registerReceiver(refreshReceiver, intentFilter);
		emptyDrawable=activity.getResources().getDrawable(R.drawable.icon_orders_null);
		adapter=new OrdersAdapter(this.context){
			@Override
			public void onOrderClicked(OrdersTabItem item) {
				Intent intent = new Intent(activity, ProductOrderDetailActivity.class);
				intent.putExtra("oid", item.getOrderId());
				intent.putExtra("ostate", 4);
				startActivity(intent);
			}

            @Override
            public void onEvaluateClicked(OrdersTabItem item) {
            }

			@Override
			public void onPayClicked(OrdersTabItem item) {
				Intent intent = new Intent(activity, PayForOrderActivity.class);
				intent.putExtra("oid", item.getOrderId());
				intent.putExtra("tradeType", 1);
				startActivity(intent);
			}

			@Override
			public void onCancelClicked(final OrdersTabItem item) {
				// Ignores taps while a confirm popup is already showing.
				if(!cancelInProgress){
					final ConfirmPopup2 confirm=new ConfirmPopup2(context,activity,listView) {
						@Override
						public void onConfirm() {
							// The item is recorded only on confirm, so dismissing the popup leaves
							// the previous selection untouched.
							selectedItem=item;
							deleteOrder(item.getOrderId());
						}
						@Override
						protected void onShown(boolean flag) {
							cancelInProgress=flag;
						}
						@Override
						protected void onHidden(boolean flag) {
							cancelInProgress=flag;
						}
						@Override
						public void onCancel() {
						}
					};
					confirm.show("提示", "确定要取消订单吗？", "取消", "确定");
				}
			}

			@Override
			public void onConfirmReceiptClicked(OrdersTabItem item) {
				// Unlike cancelling, no confirmation popup is shown; the request goes out at once.
				confirmReceipt(item.getOrderId());
			}

			@Override
			public void onQuantityChanged(int pid,double gSum,int state) {
				// Product state 2 or 3 opens the refund detail screen, and any other state opens
				// the refund application screen. Both use request code 3974, so returning with
				// RESULT_OK reloads the list.
				switch (state){
					case 2:
					case 3:
						refundIntent = new Intent(context,
								ProductRefundDetailActivity.class);
						refundIntent.putExtra("pid",pid);
						refundIntent.putExtra("gSum",gSum);
						startActivityForResult(refundIntent, 3974);
						break;
					default:
						refundIntent = new Intent(context,
								ApplyProductRefundActivity.class);
						refundIntent.putExtra("pid",pid);
						refundIntent.putExtra("gSum",gSum);
						startActivityForResult(refundIntent, 3974);
						break;
				}
            }
		};

		// The waiting dialog is created once and reused by every request method.
		if(loadingPopup==null){
			this.loadingPopup = WaitingDialog.create(activity, true, null);
		}
	}

	private void initRequestCallback(){
		requestCallback=new HttpUtils(activity){

			@Override
			public void onSuccess(String flag, Object json) {
				LogUtils.print(tag, flag+"_"+json.toString());
				// Dismissing is skipped while the activity is finishing, where touching its window
				// can fail.
				if(!activity.isFinishing()&&loadingPopup.isShowing()){
					loadingPopup.dismiss();
				}
				// Both refresh indicators are stopped before any parsing, so a parse exception
				// below cannot leave a spinner running.
				refreshLayout.setRefreshing(false);
				refreshLayout.setUpPullLoading(false);
				JSONObject result=(JSONObject)json;
				JSONArray dataStr=null;
				try {
					int statusCode=0;
					// A missing "state" becomes 0 and falls to the default branch. A string such
					// as "1" is parsed to 1, and a non-numeric value throws and is caught below.
					statusCode=(result.has("state")==true)?Integer.parseInt(result.getString("state").toString()):0;
					switch (statusCode) {
						// Status 1000 clears the stored session and account, then opens login for
						// result 3872; a successful login returns through onActivityResult and
						// reloads page 1.
						case 1000:
							ToastUtil.show(R.string.str_validate_fail);
							MyAppLication.getInstance().setFlagFour(false);
							MyAppLication.getInstance().setSessionKey("");
							MyAppLication.getInstance().setAccountName("");
							Intent intent = new Intent(activity, UserLoginActivity.class);
							intent.putExtra("isToMain", false);
							startActivityForResult(intent,3872);
							break;
						case 1:
							if(flag.equals(ordersRequest)){
								// Clearing only for page 1 means a pull-up page is appended after
								// the rows already loaded.
								if(pageIndex==1){
									adapter.orders.clear();
								}
								if(result.has("dataStr")){
									dataStr=result.getJSONArray("dataStr");
									if(dataStr.length()>0){
										emptyLayout.setVisibility(View.GONE);
										refreshLayout.setVisibility(View.VISIBLE);
										for (int i = 0; i < dataStr.length(); i++) {
											JSONObject item=(JSONObject)dataStr.get(i);
											OrdersTabItem order=new OrdersTabItem();
											if(item.has("id")){
												// Numeric fields arrive as strings and are parsed.
												// If one fails, the exception skips to the catch,
												// and orders already added stay in the list without
												// a notifyDataSetChanged call.
												order.setOrderId(Integer.valueOf(item.getString("id")));
											}
											if(item.has("orderEncode")){
												order.setoEncode(item.getString("orderEncode"));
											}
											if(item.has("stateId")){
												order.setoState(Integer.valueOf(item.getString("stateId")));
											}
											if(item.has("stateName")){
												order.setoStateName(item.getString("stateName"));
											}
											if(item.has("totalPrice")){
												order.setoTotalPrice(Double.valueOf(item.getString("totalPrice")));
											}
											if(item.has("sumCount")){
												order.setoSumCount(Integer.valueOf(item.getString("sumCount")));
											}
											if(item.has("orderCreateTime")){
												order.setoCreateTime(item.getString("orderCreateTime"));
											}
											if(item.has("products")){
												JSONArray products=item.getJSONArray("products");
												for(int j=0;j<products.length();j++){
													JSONObject product=(JSONObject) products.get(j);
													SureOrderListItem pItem=new SureOrderListItem();
													if(product.has("id")){
														pItem.setId(Integer.valueOf(product.getString("id")));
													}
													if(product.has("productId")){
														pItem.setgId(Integer.valueOf(product.getString("productId")));
													}
													if(product.has("productName")){
														pItem.setgTitle(product.getString("productName"));
													}
													if(product.has("count")){
														pItem.setgCount(Integer.valueOf(product.getString("count")));
													}
													if(product.has("singlePrice")){
														pItem.setgPrice(Double.valueOf(product.getString("singlePrice")));
													}
													if(product.has("realPayMoney")){
														pItem.setgSum(Double.valueOf(product.getString("realPayMoney")));
													}
													if(product.has("pic")){
														pItem.setgPic(product.getString("pic"));
													}
													if(product.has("state")){
														// Unlike the other fields, the product state is read
														// with getInt, so it may arrive as a number or as a
														// numeric string.
														pItem.setState(product.getInt("state"));
													}
													if(product.has("stateName")){
														pItem.setStateName(product.getString("stateName"));
													}
													order.getoProductList().add(pItem);
												}
											}
											adapter.orders.add(order);
										}
										adapter.notifyDataSetChanged();
									}else{
										// An empty later page leaves the list as it is; only an
										// empty first page shows the empty-state layout.
										if(pageIndex==1){
											adapter.orders.clear();
											emptyLayout.setVisibility(View.VISIBLE);
											refreshLayout.setVisibility(View.GONE);
										}
									}
								}
							}else if(flag.equals(deleteOrderRequest)){
								ToastUtil.show("订单取消成功");
								// Tells any receiver of this action to refresh its order counts,
								// since cancelling changes them.
								Intent mIntent = new Intent("aibici.broadcast.memberinfo");
								mIntent.putExtra("isRefreshOrderCount", true);
								activity.sendBroadcast(mIntent);
								// Removes the remembered item instead of reloading; if the list
								// becomes empty, the empty-state layout replaces it.
								adapter.orders.remove(selectedItem);
								if(adapter.orders.size()==0){
									emptyLayout.setVisibility(View.VISIBLE);
									refreshLayout.setVisibility(View.GONE);
								}
								adapter.notifyDataSetChanged();
							}else if(flag.equals(receiptGoodsRequest)){
								ToastUtil.show("订单收货成功");
								Intent mIntent = new Intent("aibici.broadcast.memberinfo");
								mIntent.putExtra("isRefreshOrderCount", true);
								activity.sendBroadcast(mIntent);
								// After a receipt is confirmed the list is reloaded from the
								// server, from page 1, rather than edited locally.
								pageIndex = 1;
								loadOrders();
							}
							break;
						default:
							// Any other status shows the server's message, if one was sent;
							// otherwise the response is ignored silently.
							if(result.has("message")){
								ToastUtil.show(result.getString("message"));
							}
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String flag, VolleyError error) {
				// Only a failed orders page is rolled back, and never below 1. Delete and receipt
				// failures leave pageIndex alone.
				if(flag.equals(ordersRequest)&&pageIndex>1){
					pageIndex--;
				}
				refreshLayout.setRefreshing(false);
				refreshLayout.setUpPullLoading(false);
				if(!activity.isFinishing()&&loadingPopup.isShowing()){
					loadingPopup.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error,context));
			}
		};
	}

	private void loadOrders(){
		if(!loadingPopup.isShowing()){
			loadingPopup.show();
		}
		// The shared url field is overwritten by each request method just before it is used.
		url=ApiConfig.apiHost+ApiConfig.ordersPath;
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("uid", MyAppLication.getInstance().getSessionKey());
		map.put("key", MyAppLication.getInstance().getAccountName());
		map.put("pageSize", pageSize);
		map.put("pageIndex", pageIndex);
		// only orders in state 1040 without refunds, for the current user
		map.put("conFields", "stateId:"+1040+"&"+"refundCounts:0"+"&"+"uid:"+MyAppLication.getInstance().getSessionKey());
		// Results are requested sorted on the creation time field with the value 1.
		map.put("sortFields", "orderCreateTime:1");
		MyAppLication.getInstance().addRequest(requestCallback.getJsonRequest(ordersRequest, url, map));
	}

	/**
	 * A cancel from the list is sent to the delete-order endpoint under the delete flag.
	 */
	private void deleteOrder(int oid){
		if(!loadingPopup.isShowing()){
			loadingPopup.show();
		}
		url=ApiConfig.apiHost+ApiConfig.deleteOrderPath;
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("uid", MyAppLication.getInstance().getSessionKey());
		map.put("key", MyAppLication.getInstance().getAccountName());
		map.put("oid", oid);
		MyAppLication.getInstance().addRequest(requestCallback.getJsonRequest(deleteOrderRequest, url, map));
	}

	private void confirmReceipt(int oid){
		if(!loadingPopup.isShowing()){
			loadingPopup.show();
		}
		url=ApiConfig.apiHost+ApiConfig.userReceiptGoodsPath;
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("uid", MyAppLication.getInstance().getSessionKey());
		map.put("key", MyAppLication.getInstance().getAccountName());
		map.put("oid", oid);
		MyAppLication.getInstance().addRequest(requestCallback.getJsonRequest(receiptGoodsRequest, url, map));
	}

	 private BroadcastReceiver refreshReceiver = new BroadcastReceiver()
	 {
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// Reloads only when the extra is present and true; broadcasts on this action
				// without it are ignored.
				if (intent.hasExtra("isRefreshWaitGetOrder")
						&& intent.getBooleanExtra("isRefreshWaitGetOrder", false))
				{
					pageIndex = 1;
					loadOrders();
				}
			}
	};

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
		// Paired with the page end call in onStop so analytics records the time the page was
		// visible.
		com.umeng.analytics.MobclickAgent.onPageStart(tag);
		// Every resume reloads page 1, so the list is current after returning from the pay, detail
		// or other screens.
		this.pageIndex=1;
		loadOrders();
	}

	@Override
	public void onStop() {
		super.onStop();
		com.umeng.analytics.MobclickAgent.onPageEnd(tag);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending requests are cancelled by flag so their callbacks do not update views that no
		// longer exist.
		MyAppLication.getInstance().cancelRequests(ordersRequest);
		MyAppLication.getInstance().cancelRequests(deleteOrderRequest);
		MyAppLication.getInstance().cancelRequests(receiptGoodsRequest);
		activity.unregisterReceiver(refreshReceiver);
	}
}
