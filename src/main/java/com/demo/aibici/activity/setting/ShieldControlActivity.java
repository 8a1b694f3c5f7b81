/*
 * Shows the user's shield (block) list and lets them lift a shield on one entry. onCreate calls
 * setupToolbar first to build the HttpUtils callback, because loadData sends the list request
 * through it straight away. initView creates the waiting dialog that both requests use. The
 * callback tells the two requests apart by their action strings, and onDestroy uses the same
 * strings to cancel pending work. Confirming an unshield records the tapped row in
 * selectedPosition, and the success branch later removes that row and updates the empty view.
 */
package com.demo.aibici.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.ShieldControlAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ShieldControlItemModel;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 屏蔽管理Activity类
 */

public class ShieldControlActivity extends MyBaseActivity {

	private ListView listView;

	private ShieldControlAdapter adapter;

	private RelativeLayout emptyView;
	private String requestUrl = null;
	private HttpUtils requestCallback = null;

	// 屏蔽列表
	private final String shieldListAction = "Share_GetUserShareShieldList";
	// 更新/取消屏蔽
	private final String updateShieldAction = "Share_UpdateUserShield";

	/**
	 * Kept in step by the popup's onShown/onHidden callbacks; it stops a second confirmation popup
	 * from opening over the first.
	 */
	private boolean isDialogShowing = false;
	/**
	 * Stays -1 until a confirmation happens, and is not reset after the row is removed.
	 */
	private int selectedPosition = -1;

	private boolean isLoadingCancelled = false;
	private WaitingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shield_control);

		setupToolbar();
		initView();
		initListener();
		initData();
		loadData();
		refreshUi();
	}

	@Override
	protected void initView() {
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

		listView = (ListView) findViewById(R.id.activity_shield_control_listview);
		emptyView = (RelativeLayout) findViewById(R.id.include_love_share_rl_no_shield_info);

		if (null == loadingDialog) {
			loadingDialog = WaitingDialog.create(activity, true, new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					isLoadingCancelled = false;
				}
			});
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		listener.titleText.setText("屏蔽管理");
	}

	@Override
	protected void loadData() {
		// The adapter and its models list are created here, so any code touching adapter.models
		// depends on loadData having run.
		adapter = new ShieldControlAdapter(appContext) {

			@Override
			public void onCancel(int position) {
				// The adapter reports the tapped row's position, which is carried through the
				// popup to sendUnshield and selectedPosition.
				confirmUnshield(position, "亲!要取消对他(她)的屏蔽?");
			}
		};
		listView.setAdapter(adapter);

		requestShieldList();
	}

	protected void confirmUnshield(final int position, String msg) {
		if (!isDialogShowing) {
			new ConfirmPopup2(appContext, activity, listView) {

				@Override
				public void onConfirm() {
					selectedPosition = position;
					sendUnshield(position);
				}

				@Override
				protected void onShown(boolean isVisable) {
					isDialogShowing = isVisable;
				}

				@Override
				protected void onHidden(boolean isVisable) {
					isDialogShowing = isVisable;
				}

				@Override
				public void onCancel() {
				}
			}.show("温馨提示", msg, "否", "是");

		}
	}

	// 请求屏蔽列表
	private void requestShieldList() {
		// Shown only if not already visible, so a request issued while another is pending does not
		// show the dialog again.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		requestUrl = ApiConfig.apiHost + ApiConfig.userShareShieldListPath;

		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("uid", MyAppLication.getInstance().getSessionKey());
		requestParams.put("key", MyAppLication.getInstance().getAccountName());

		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(shieldListAction, requestUrl, requestParams));
	}

	// 取消屏蔽
	private void sendUnshield(int position) {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		requestUrl = ApiConfig.apiHost + ApiConfig.updateUserShieldPath;

		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("uid", MyAppLication.getInstance().getSessionKey());
		requestParams.put("key", MyAppLication.getInstance().getAccountName());
		// The model stores maskedUid as a string, so it is parsed to an int for the request.
		// Position indexes the same list the adapter displays.
		requestParams.put("maskedUid", Integer.parseInt(adapter.models.get(position).maskedUid));
		requestParams.put("state", 0);

		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(updateShieldAction, requestUrl, requestParams));
	}

	@Override
	protected void setupToolbar() {
		requestCallback = new HttpUtils(activity) {

			@Override
			public void onSuccess(String request, Object response) {
				// The dialog is dismissed only if the activity is not finishing, avoiding window
				// operations on a closing screen.
				if (!activity.isFinishing() && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				LogUtils.info(deviceId, request + "_" + response.toString());
				JSONObject jsonObject = (JSONObject) response;

				try {
					// The server's state arrives as a string and is parsed; a missing state counts
					// as 0 and falls through to default. For example, {"state":"1","dataStr":[…]}
					// fills the list, while a state of 0 with a message shows that message as a
					// toast.
					switch (jsonObject.has("state") ? Integer.parseInt(jsonObject.getString("state").toString()) : 0) {
					case 1:
						if (request.equals(shieldListAction)) {
							if (jsonObject.has("dataStr")) {
								JSONArray shieldList = jsonObject.getJSONArray("dataStr");
								loadShieldItems(shieldList);
							}
						}

						if (request.equals(updateShieldAction)) {
							removeSelectedItem();
							ToastUtil.show("取消屏蔽成功!您可以看到他(她)的分享啦...");
						}
						break;

					default:
						if (jsonObject.has("message")) {
							ToastUtil.show(jsonObject.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String request, VolleyError error) {
				if (!activity.isFinishing() && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};

	}

	/**
	 * New items are appended to the existing models without clearing them first. An entry missing
	 * maskedUid, fullName or avatar throws before add, so only that entry is skipped. The
	 * empty-state check runs even when the array is null or empty.
	 */
	protected void loadShieldItems(JSONArray jsonArray) {
		if (null != jsonArray && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject itemObject = jsonArray.getJSONObject(i);

					ShieldControlItemModel item = new ShieldControlItemModel();
					item.maskedUid = itemObject.getString("maskedUid");
					item.fullName = itemObject.getString("fullName");
					item.avatar = itemObject.getString("avatar");

					adapter.models.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			adapter.notifyDataSetChanged();
		}

		refreshEmptyState();
	}

	private void removeSelectedItem() {
		// Does nothing when no row was confirmed or the list is already empty.
		if (selectedPosition != -1 && adapter.models.size() > 0) {
			adapter.models.remove(selectedPosition);
			adapter.notifyDataSetChanged();

			refreshEmptyState();
		}
	}

	@Override
	protected void refreshUi() {
	}

	private void refreshEmptyState() {
		// Exactly one of the empty placeholder and the list is visible at a time.
		if (adapter.models.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// models is set to null after clearing, so no adapter access may follow destruction.
		// Pending requests are cancelled by the same action strings used when they were queued.
		adapter.models.clear();
		adapter.models = null;

		MyAppLication.getInstance().cancelRequests(shieldListAction);
		MyAppLication.getInstance().cancelRequests(updateShieldAction);
	}
}
