/*
 * Shows one user's profile so the current user can send them a friend request. The contact arrives
 * either whole in the "userItem" extra or as a "searchId", in which case requestUserInfo queries
 * the user endpoint and onSuccess builds the contact from the first returned record before calling
 * initListener to fill the views. The insert button passes the contact on to VerificationActivity.
 * onCreate must run loadData and setupToolbar before requestUserInfo, because that method needs
 * both the waiting dialog and the HTTP handler.
 */
package com.demo.aibici.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.ChatContactsItem;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加好友
 */
public class AddFriendsActivity extends MyBaseActivity {

	/**
	 * Tag for the lookup request: onSuccess only parses responses carrying this name, and
	 * onDestroy cancels queued requests by it.
	 */
	private final String userTable = "Usr_Users";

	// 头像
	private RoundImageView avatarView = null;
	// 昵称
	private TextView nameView = null;
	// 手机号
	private TextView phoneView = null;
	private Button insertButton = null;
	private HttpUtils httpListener = null;

	private String requestUrl = "";

	private WaitingDialog progressDialog = null;
	private VipUserInfo currentUser = null;

	// 添加的用户信息
	private ChatContactsItem contact = null;
	/**
	 * Sent as "searchUid"; stays empty when the extra is absent.
	 */
	private String searchId = "";

	/**
	 * Starts true and only turns false when a lookup returns an empty "dataStr" array, so before
	 * any response the button's behaviour depends on whether contact is null.
	 */
	private boolean userExists = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addfriend);
		loadData();
		initView();
		setupToolbar();

		// A passed-in contact needs no network call; otherwise the views are filled later from the
		// lookup response.
		if (contact == null) {
			requestUserInfo();
		} else {
			initListener();
		}

		initData();
	}

	@Override
	protected void initView() {
		setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

			@Override
			public void onRightClick() {
			}

			@Override
			public void onOtherClick() {
			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
		avatarView = (RoundImageView) findViewById(R.id.activity_iv_pic);
		nameView = (TextView) findViewById(R.id.activity_tv_name);
		phoneView = (TextView) findViewById(R.id.activity_tv_phone);
		insertButton = (Button) findViewById(R.id.activity_btn_insert);
	}

	@Override
	protected void initData() {
		insertButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The lookup is still pending or failed and there is no contact yet, so the click
				// is ignored instead of dereferencing null below.
				if (userExists && contact == null) {
					return;
				}
				if (userExists) {
					// Compares against the session key, the same value requests send as "uid", so
					// the user cannot befriend their own account.
					if (contact.getId().equals(MyAppLication.getInstance().getSessionKey())) {
						ToastUtil.show("不能添加自己的账号为好友!");
					} else {
						// 添加好友
						// 去发送请求的页面
						Intent verifyIntent = new Intent(activity,
								VerificationActivity.class);
						verifyIntent.putExtra("userItem", contact);
						startActivity(verifyIntent);
					}
				} else {
					ToastUtil.show("亲,当前用户不存在!");
				}
			}
		});
	}

	@Override
	protected void initListener() {
		// Runs either straight from onCreate or from onSuccess once the lookup has built the
		// contact.
		titleBar.titleView.setText("个人信息");
		if (contact != null) {
			if (!TextUtils.isEmpty(contact.getPic())) {
				ImageLoaderHelper.display(contact.getPic(), avatarView, 0);
			}
			// Display name precedence is nickname, then full name, then phone; whichever is used
			// goes through maskPhone when it passes isPhoneNumber, so a nickname that is a phone
			// number is masked like the phone field.
			if (!TextUtils.isEmpty(contact.getNickName())) {
				if (StringUtils.isPhoneNumber(contact.getNickName())) {
					nameView.setText(StringUtils.maskPhone(contact
							.getNickName()));
				} else {
					nameView.setText(contact.getNickName());
				}
			} else if (!TextUtils.isEmpty(contact.getFullName())) {
				if (StringUtils.isPhoneNumber(contact.getFullName())) {
					nameView.setText(StringUtils
							.maskPhone(contact.getFullName()));
				} else {
					nameView.setText(contact.getFullName());
				}
			} else if (!TextUtils.isEmpty(contact.getPhone())
					&& StringUtils.isPhoneNumber(contact.getPhone())) {
				nameView.setText(StringUtils.maskPhone(contact.getPhone()));
			} else {
				// Last resort, shown as is, even when empty or null.
				nameView.setText(contact.getPhone());
			}

			if (!TextUtils.isEmpty(contact.getPhone())
					&& StringUtils.isPhoneNumber(contact.getPhone())) {
				phoneView.setText(StringUtils.maskPhone(contact.getPhone()));
			} else {
				phoneView.setText(contact.getPhone());
			}
		}
	}

	@Override
	protected void loadData() {
		// Both extras are optional; without "userItem", onCreate falls back to the lookup by
		// searchId.
		if (getIntent().hasExtra("userItem")) {
			contact = (ChatContactsItem) getIntent().getSerializableExtra(
					"userItem");
		}
		if (getIntent().hasExtra("searchId")) {
			searchId = getIntent().getStringExtra("searchId");
		}
		// Created once; requestUserInfo and both callbacks use it without a null check.
		if (progressDialog == null) {
			progressDialog = WaitingDialog.create(activity, true, null);
		}
	}

	@Override
	protected void setupToolbar() {
		httpListener = new HttpUtils(activity) {

			@Override
			public void onSuccess(String name, Object response) {
				LogUtils.log(deviceId, name + "_" + response.toString());
				// Dismissing is skipped while the activity finishes, so a late response does not
				// touch a closing window.
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				JSONObject mysimpleJSONObject = (JSONObject) response;
				int state = 0;
				try {
					// A missing "state" counts as 0 and falls to the default branch; a non-numeric
					// one throws and ends in the catch below.
					state = mysimpleJSONObject.has("state") ? Integer
							.parseInt(mysimpleJSONObject.getString("state")
									.toString()) : 0;
					switch (state) {
					case 1:
						if (name.equals(userTable)
								&& mysimpleJSONObject.has("dataStr")) {
							JSONArray indexArray = mysimpleJSONObject
									.getJSONArray("dataStr");
							// Only the first record is used; an empty array marks the user as
							// nonexistent, so the button then shows a toast instead.
							if (indexArray.length() > 0) {
								userExists = true;
								contact = new ChatContactsItem();
								JSONObject indexObj = indexArray
										.getJSONObject(0);
								if (indexObj.has("uid")) {
									contact.setId(indexObj.getString("uid"));
								}
								if (indexObj.has("mobile")) {
									contact.setPhone(indexObj
											.getString("mobile"));
								}
								if (indexObj.has("nickName")) {
									contact.setNickName(indexObj
											.getString("nickName"));
								}
								if (indexObj.has("fullName")) {
									contact.setFullName(indexObj
											.getString("fullName"));
								}
								if (indexObj.has("pic")) {
									contact.setPic(indexObj.getString("pic"));
								}
								initListener();
							} else {
								userExists = false;
							}
						}
						break;
					default:
						// Any state other than 1 shows the server's "message" if it has one.
						if (mysimpleJSONObject.has("message")) {
							ToastUtil.show(mysimpleJSONObject
									.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					// Parse failures are only printed; the dialog has already been dismissed
					// above.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String name, VolleyError error) {
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtil.show(NetErrorMessages
						.getErrorMessage(error, appContext));
			}
		};
	}

	@Override
	protected void refreshUi() {
	}

	private void requestUserInfo() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.usrUsersPath;
		Map<String, Object> mapValue = new HashMap<String, Object>();
		// Identifies the caller; the searched user goes in "searchUid".
		mapValue.put("uid", MyAppLication.getInstance().getSessionKey());
		mapValue.put("key", MyAppLication.getInstance().getAccountName());
		mapValue.put("methodSet", "GET");
		mapValue.put("searchUid", searchId);
		MyAppLication.getInstance().addToRequestQueue(
				httpListener.getJsonRequest(userTable, requestUrl, mapValue));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any lookup still queued under the tag, so no callback arrives after the screen is
		// gone.
		MyAppLication.getInstance().cancelRequests(userTable);
	}
}
