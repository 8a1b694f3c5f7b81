/*
 * Lists the user's red packets in a pull-to-refresh list and, when opened to pick one for an
 * order, returns the packet tapped. onCreate runs setup in a fixed order: read extras and build
 * the adapter, icon and dialog, then build the HTTP callback, wire the views, send the first
 * request, and finally fill in the empty-state texts and buttons. Every request carries
 * requestTag. Its callback refills the adapter, switches between list and empty layout, or sends
 * the user to log in.
 */
package com.demo.aibici.activity.getred;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.footprint.MyFootPrintActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.RedMoneyAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.RedMoneyItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.EmptyStateHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRedMoneyActivity extends MyBaseActivity {
	/**
	 * Tags every request, is compared against in onSuccess to accept a reply, and is used in
	 * onDestroy to cancel pending requests.
	 */
	private final String requestTag = "GetRedPackets";// 接口调用名
	private PullToRefreshListView redPacketList = null;
	private RelativeLayout emptyLayout = null;
	private EmptyStateHolder emptyView = null;
	private RedMoneyAdapter redPacketAdapter = null;

	private Drawable usedIcon = null;
	private HttpUtils requestCallback = null;
	private String requestUrl = null;
	private WaitingDialog loadingDialog18 = null;

	/**
	 * Empty by default so loadRedPackets can skip the parameter; when set, its last character is
	 * cut off before sending.
	 */
	private String pidList = "";
	/**
	 * When true, tapping a packet returns it to the caller; when false, taps do nothing.
	 */
	private boolean isSureOrder = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_money);

		// loadData must run first: initView gives the list the adapter built there, and
		// loadRedPackets needs its dialog. setupToolbar must precede loadRedPackets because it
		// creates the callback the request uses. initListener follows initView, which sets up the
		// title bar and empty-state holder it writes to.
		loadData();
		setupToolbar();
		initView();
		loadRedPackets();
		initListener();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Started by the 1000 branch of the reply callback, so a successful login reloads the
			// list.
			case 3861:// back from login
				loadRedPackets();
				break;
			}
		}
	}

	@Override
	protected void initView() {
		setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
			@Override
			public void onLeftClick() {
				GetRedMoneyActivity.this.finish();
			}

			@Override
			public void onRightClick() {
			}

			@Override
			public void onOtherClick() {
			}
		});

		emptyLayout = (RelativeLayout) findViewById(R.id.activity_redmoney_rl_null);
		emptyView = new EmptyStateHolder(activity, R.id.activity_redmoney_rl_null);
		redPacketList = (PullToRefreshListView) findViewById(R.id.activity_redmoney_pull_refresh_list);
		redPacketList.setAdapter(redPacketAdapter);
		redPacketList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRedPackets();
			}

			// Pull-up does nothing; only pull-down reloads.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
	}

	@Override
	protected void initListener() {
		listener.titleText.setText(R.string.redmoney_str);
		emptyView.emptyIcon.setImageDrawable(usedIcon);
		emptyView.emptyText.setText(R.string.redmoney_str_null);
	}

	@Override
	protected void initData() {
		emptyView.footprintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Intent intent = new Intent(activity, MyFootPrintActivity.class);
				startActivity(intent);
			}
		});

		emptyView.mallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Intent intent = new Intent(activity, MainShoppingMallNewActivity.class);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	protected void loadData() {
		// Missing extras leave the defaults "" and false in place.
		if (getIntent().hasExtra("pidList"))
			pidList = getIntent().getStringExtra("pidList");
		if (getIntent().hasExtra("isSureOrder"))
			isSureOrder = getIntent().getBooleanExtra("isSureOrder", false);

		redPacketAdapter = new RedMoneyAdapter(appContext) {
			@Override
			protected void onItemClick(RedMoneyItem redMoneyItem) {
				// Only hand the chosen red packet back when picking one for an order
				if (isSureOrder) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("redMoneyItem", redMoneyItem);
					intent.putExtras(bundle);
					// The packet goes back under the key "redMoneyItem" with RESULT_OK, and the
					// screen closes.
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		};
		usedIcon = getResources().getDrawable(R.drawable.icon_red_money_used);

		if (loadingDialog18 == null)
			loadingDialog18 = WaitingDialog.create(activity, true, null);
	}

	@Override
	protected void setupToolbar() {
		// Builds the response handler for every request from this screen; it must exist before
		// loadRedPackets first runs.
		requestCallback = new HttpUtils(activity) {
			@Override
			public void onSuccess(String requestTag, Object object) {
				LogUtils.log(deviceId, requestTag + "_" + object.toString());

				// The dialog is dismissed only while the activity is not finishing, but the
				// refresh indicator is stopped in every case.
				if (!activity.isFinishing()) {
					if (loadingDialog18.isShowing())
						loadingDialog18.dismiss();
				}
				redPacketList.onRefreshComplete();

				RedMoneyItem redMoneyItem = null;
				JSONArray dataArray = null;
				JSONObject jsonObject = (JSONObject) object;
				try {
					// A missing "state" leaves 0, which falls to the default branch and shows
					// "message" if present. A non-numeric state throws into the catch below, and
					// the list stays as it was.
					int state = 0;
					if (jsonObject.has("state"))
						state = Integer.parseInt(jsonObject.getString("state").toString());

					switch (state) {
					case 1:// success
						if (requestTag.equals(GetRedMoneyActivity.this.requestTag)) {
							// The old list is cleared first. So a reply without "dataStr" ends
							// with an empty adapter, while list and empty layout keep their
							// previous visibility.
							redPacketAdapter.redMoneyList.clear();
							redPacketAdapter.notifyDataSetChanged();
							if (jsonObject.has("dataStr")) {
								dataArray = jsonObject.getJSONArray("dataStr");
								if (dataArray.length() > 0) {
									emptyLayout.setVisibility(View.GONE);
									redPacketList.setVisibility(View.VISIBLE);
									// Each field is copied only if present. id and money arrive as
									// strings and are parsed, for example "12" becomes 12 and
									// "5.50" becomes 5.5. A parse error jumps to the catch,
									// keeping the items added so far but skipping the final
									// notifyDataSetChanged.
									for (int i = 0; i < dataArray.length(); i++) {
										JSONObject obs = (JSONObject) dataArray.get(i);
										redMoneyItem = new RedMoneyItem();
										if (obs.has("id"))
											redMoneyItem.setRedId(Integer.valueOf(obs.getString("id")));
										if (obs.has("redPacketName"))
											redMoneyItem.setRedTitle(obs.getString("redPacketName"));
										if (obs.has("money"))
											redMoneyItem.setRedPrice(Double.valueOf(obs.getString("money")));
										if (obs.has("createDate"))
											redMoneyItem.setRedDate(obs.getString("createDate"));
										redPacketAdapter.redMoneyList.add(redMoneyItem);
									}
									redPacketAdapter.notifyDataSetChanged();
								} else {
									emptyLayout.setVisibility(View.VISIBLE);
									redPacketList.setVisibility(View.GONE);
								}
							}
						}
						break;

					case 1000:// validation failed, log in again
						ToastUtil.show(R.string.str_validate_fail);
						// Login state is cleared before the login screen opens with code 3861,
						// which onActivityResult answers by reloading.
						MyAppLication.getInstance().setFlagFour(false);// 置为未登陆
						MyAppLication.getInstance().setSessionKey("");
						MyAppLication.getInstance().setAccountName("");
						Intent intent = new Intent(activity, UserLoginActivity.class);
						intent.putExtra("isToMain", false);
						startActivityForResult(intent, 3861);
						break;

					default:
						if (jsonObject.has("message"))
							ToastUtil.show(jsonObject.getString("message"));
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String requestTag, VolleyError volleyError) {
				// Unlike onSuccess, this stops the refresh indicator before touching the dialog,
				// then shows a message derived from the Volley error.
				redPacketList.onRefreshComplete();
				if (!activity.isFinishing()) {
					if (loadingDialog18.isShowing())
						loadingDialog18.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(volleyError, appContext));
			}
		};
	}

	private void loadRedPackets() {
		// Skips show when an earlier request still has the dialog open.
		if (!loadingDialog18.isShowing())
			loadingDialog18.show();

		requestUrl = ApiConfig.apiHost + ApiConfig.redPacketsPath;
		Map<String, Object> params = new HashMap<>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		// The last character is dropped, so "12,34," is sent as "12,34".
		if (!pidList.equals(""))
			params.put("pidList", pidList.substring(0, pidList.length() - 1));
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(requestTag, requestUrl, params));
	}

	@Override
	protected void refreshUi() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every pending request carrying this screen's tag so no reply is delivered after
		// the activity is destroyed.
		MyAppLication.getInstance().cancelRequests(requestTag);
	}
}
