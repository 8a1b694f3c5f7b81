/*
 * Finds a user by phone number so a friend can be added. The number is typed into the edit box or
 * filled in from a contact picked in the system contacts app; the search button normalizes and
 * checks it, then requestFriend sends a GET with "mobile". On a match, onSuccess builds a
 * ChatContactsItem from the first record and opens AddFriendsActivity with it as "userItem"; on no
 * match, a popup says so unless the user has ticked its checkbox. onDestroy cancels requests still
 * queued under the table tag.
 */
package com.demo.aibici.activity.chat;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.ChatContactsItem;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.keyboard.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加好友
 */
public class FindFriendActivity extends MyBaseActivity {

	/**
	 * Tag for lookup requests, matched in onSuccess and cancelled in onDestroy.
	 */
	private final String userTable = "Usr_Users";

	private EditText phoneEdit = null;
	private Button searchButton = null;
	private Button contactsButton = null;
	private HttpUtils httpListener = null;

	private String requestUrl = "";
	private WaitingDialog progressDialog = null;
	private ChatContactsItem foundUser = null;

	/**
	 * Set from the popup's checkbox on cancel or confirm; once true, later empty searches show
	 * nothing.
	 */
	private boolean noResultShown = false;
	/**
	 * Normalized number from the last search click, read by requestFriend.
	 */
	private String phone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findfriend);
		loadData();
		initView();
		initListener();
		setupToolbar();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; the contact picker is the one activity started for a
		// result here.
		if (resultCode == RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = data.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			// The picked contact's URI yields one row, whose _ID selects the phone rows below.
			cursor.moveToFirst();

			String name = cursor.getString(cursor
					.getColumnIndex(Contacts.DISPLAY_NAME));
			String contactId = cursor.getString(cursor
					.getColumnIndex(Contacts._ID));

			Cursor phones = reContentResolverol.query(Phone.CONTENT_URI, null,
					Phone.CONTACT_ID + " = " + contactId, null, null);

			// Each number overwrites the edit text, so a contact with two numbers leaves the
			// second one in the box.
			while (phones.moveToNext()) {
				String phoneNumber = phones.getString(phones
						.getColumnIndex(Phone.NUMBER));
				// Only trimmed here; spaces, dashes and "+86" inside the number are removed later
				// when searching.
				phoneEdit.setText(phoneNumber.trim());
			}
		}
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
		phoneEdit = (EditText) findViewById(R.id.activity_edt_phone);
		searchButton = (Button) findViewById(R.id.activity_btn_search);
		contactsButton = (Button) findViewById(R.id.activity_btn_maillist);
	}

	@Override
	protected void initData() {
		contactsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the system contact picker; the choice comes back through onActivityResult.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						Contacts.CONTENT_URI), 1);
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardUtils.hideKeyboard(activity);
				// Example: "+86 123-4567" loses its spaces to become "+86123-4567", then "+86" to
				// become "123-4567", then its dashes to become "1234567", which isPhoneNumber then
				// judges.
				phone = phoneEdit.getText().toString().replace(" ", "")
						.replace("+86", "").replaceAll("-", "");
				// Empty input is reported before the format check, and no request is sent unless
				// both checks pass.
				if (StringUtils.isEmpty(phone)) {
					ToastUtil.show("请填写手机号码!");
				} else if (!StringUtils.isPhoneNumber(phone)) {
					ToastUtil.show("请填写正确的手机号码!");
				} else {
					requestFriend();
				}
			}
		});
	}

	@Override
	protected void initListener() {
		titleBar.titleView.setText("添加好友");
	}

	@Override
	protected void loadData() {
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
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				JSONObject mysimpleJSONObject = (JSONObject) response;
				int state = 0;
				try {
					state = mysimpleJSONObject.has("state") ? Integer
							.parseInt(mysimpleJSONObject.getString("state")
									.toString()) : 0;
					switch (state) {
					case 1:
						if (name.equals(userTable)
								&& mysimpleJSONObject.has("dataStr")) {
							JSONArray indexArray = mysimpleJSONObject
									.getJSONArray("dataStr");
							// Only the first matching record is used.
							if (indexArray.length() > 0) {
								foundUser = new ChatContactsItem();
								JSONObject indexObj = indexArray
										.getJSONObject(0);
								if (indexObj.has("uid")) {
									foundUser.setId(indexObj.getString("uid"));
								}
								if (indexObj.has("mobile")) {
									foundUser.setPhone(indexObj
											.getString("mobile"));
								}
								if (indexObj.has("nickName")) {
									foundUser.setNickName(indexObj
											.getString("nickName"));
								}
								if (indexObj.has("fullName")) {
									foundUser.setFullName(indexObj
											.getString("fullName"));
								}
								if (indexObj.has("pic")) {
									foundUser.setPic(indexObj.getString("pic"));
								}
								Intent matchIntent = new Intent(activity,
										AddFriendsActivity.class);
								if (foundUser != null) {
									matchIntent.putExtra("userItem", foundUser);
								}
								startActivity(matchIntent);
							} else {
								// Skipped entirely once the user has chosen not to see it again.
								if (!noResultShown) {
									new ConfirmPopup(appContext, activity,
											searchButton) {

										@Override
										protected void onCancel(boolean isCheck) {
											// The checkbox state is kept on cancel as well, so
											// either button can turn the popup off.
											noResultShown = isCheck;
										}

										@Override
										public void onLeftClick() {
										}

										@Override
										public void onRightClick() {
										}

										@Override
										protected void onConfirm(boolean isCheck) {
											noResultShown = isCheck;
										}
									}
											.showPopup(R.drawable.icon_default_null_tell2,
													"暂无结果", "", "取消", "");
								}
							}
						}
						break;
					// Any state other than 1 shows the server's message if present; a missing
					// state counts as 0.
					default:
						if (mysimpleJSONObject.has("message")) {
							ToastUtil.show(mysimpleJSONObject
									.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					// Parse errors are only printed; the dialog was dismissed before parsing.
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

	private void requestFriend() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.usrUsersPath;
		Map<String, Object> mapValue = new HashMap<String, Object>();
		mapValue.put("uid", MyAppLication.getInstance().getSessionKey());
		mapValue.put("key", MyAppLication.getInstance().getAccountName());
		mapValue.put("methodSet", "GET");
		// Only the normalized number is sent, together with the caller's uid and key.
		mapValue.put("mobile", phone);
		MyAppLication.getInstance().addToRequestQueue(
				httpListener.getJsonRequest(userTable, requestUrl, mapValue));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyAppLication.getInstance().cancelRequests(userTable);
	}

}
