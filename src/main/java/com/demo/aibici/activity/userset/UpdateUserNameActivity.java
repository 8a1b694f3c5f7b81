/*
 * Lets the user change their nickname. The save button reads the edit box and sends it through
 * apiManager.modifyCustomerNickname, and a success goes to saveAndFinish. saveAndFinish sends the
 * "aibici.broadcast.memberinfo" broadcast, then returns the nickname as "userNickName" with
 * RESULT_OK and closes. A Volley path, requestUpdateNickName, posts to the update-user-info URL.
 * Its callback reads a JSON "state": 1 finishes the same way, and 1000 clears the session and
 * opens login under request code 3906, whose OK result reruns that Volley request. The nickName
 * field carries the value between these steps.
 */
package com.demo.aibici.activity.userset;

import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.keyboard.KeyboardUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateUserNameActivity extends MyBaseActivity {
	private final String requestTag = "UserUpdateInfo";
	private EditText nickNameEdit = null;
	private Button saveButton = null;
	private HttpUtils apiCallback = null; // 基类回调对象
	private String requestUrl = "";
	private WaitingDialog loadingDialog56 = null; // 提交对话框
	/**
	 * Shared by the click handler, the re-login retry and saveAndFinish, so each of them sends or
	 * returns the same text.
	 */
	private String nickName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_username);
		// The dialog is created before setupToolbar and the submit paths need it. The save
		// listener is attached in initData, after initView has found the button.
		loadData();
		initView();
		setupToolbar();
		initListener();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Only request code 3906, from the login screen opened on a 1000 reply, is handled. An OK
		// result resends the nickname through the Volley path; any other result leaves the screen
		// as it is.
		switch (requestCode) {
		case 3906:
			if (RESULT_OK == resultCode) { // 登录成功
				requestUpdateNickName();
			}
			break;
		}
	};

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
		nickNameEdit = (EditText) findViewById(R.id.activity_update_username_edt);
		saveButton = (Button) findViewById(R.id.activity_update_username_btn_save);
	}

	@Override
	protected void initData() {
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardUtils.hide(activity);
				// Each "&#" gets a space inserted, so "a&#b" is sent as "a& #b".
				nickName = nickNameEdit.getText().toString().replaceAll("&#", "& #");
				// TextUtils.isEmpty is true only for null or length 0, so a nickname of only
				// spaces passes and is sent.
				if (TextUtils.isEmpty(nickName)) {
					ToastUtil.show("请输入您想要修改的名称");
				} else {
					submitNickName();
				}
			}
		});
	}

	@Override
	protected void initListener() {
		titleBar.titleNameText.setText(R.string.userset_str_update_username);
	}

	@Override
	protected void loadData() {
		if (null == loadingDialog56) {
			loadingDialog56 = WaitingDialog.create(activity, true, null);
		}
	}

	@Override
	protected void setupToolbar() {
		apiCallback = new HttpUtils(activity) {
			@Override
			public void onSuccess(String requestTag, Object response) {
				LogUtils.d(deviceId, requestTag + "_" + response.toString());
				// 隐藏Dialog
				if (!activity.isFinishing() && loadingDialog56.isShowing()) {
					loadingDialog56.dismiss();
				}
				/* 解析返回的JSON数据 */
				JSONObject jo = (JSONObject) response;
				try {
					// A missing "state" stays 0 and reaches default. A non-numeric "state" throws,
					// and the exception is only printed below.
					int returnCode = 0;
					if (jo.has("state")) {
						returnCode = Integer.parseInt(jo.getString("state").toString());
					}
					switch (returnCode) {
					case 1:
						// The requestTag parameter shadows the field, so the field is reached
						// through UpdateUserNameActivity.this. The screen finishes only for a
						// reply to this screen's own tag.
						if (requestTag.equals(UpdateUserNameActivity.this.requestTag)) {
							saveAndFinish();
						}
						break;
					case 1000:
						ToastUtil.show(R.string.str_validate_fail);
						MyAppLication.getInstance().setFlagFour(false);
						// Stored credentials are cleared before login opens. The login result
						// comes back to onActivityResult as 3906.
						MyAppLication.getInstance().setSessionKey("");
						MyAppLication.getInstance().setAccountName("");
						// 重新登录
						Intent loginIntent = new Intent(activity, UserLoginActivity.class);
						loginIntent.putExtra("isToMain", false);
						startActivityForResult(loginIntent, 3906);
						break;
					case 400:
						ToastUtil.show("亲,您输入的内容包含特殊字符哦!");
						break;
					default:
						if (jo.has("message")) {
							ToastUtil.show(jo.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String requestTag, VolleyError error) {
				// 隐藏Dialog
				if (!activity.isFinishing() && loadingDialog56.isShowing()) {
					loadingDialog56.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};
	}

	private void submitNickName() {
		// Only handleData is overridden, so a failed request leaves the screen open with the typed
		// text intact.
		apiManager.modifyCustomerNickname(nickName).compose(RxTransformers.requestTransformer(activity, loadingDialog56))
				.subscribe(new ProgressSubscriber<String>(loadingDialog56) {
					@Override
					public void handleData(String response) {
						LogUtils.d(deviceId, "请求修改昵称成功："+response);
						ToastUtil.show("修改昵称成功！");
						saveAndFinish();
					}
				});
	}

	private void requestUpdateNickName() {
		// 显示Dialog
		if (!loadingDialog56.isShowing()) {
			loadingDialog56.show();
		}
		// 定义请求URL
		requestUrl = ApiConfig.apiHost + ApiConfig.updateUserInfoPath;
		// 定义请求参数
		Map<String, Object> params = new HashMap<String, Object>();
		// The session key goes under "uid" and the account name under "key". They are read at call
		// time, so a retry after login uses the new values.
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("nickName", nickName);
		// 创建请求并加入请求队列
		MyAppLication.getInstance().addToRequestQueue(apiCallback.getJsonRequest(requestTag, requestUrl, params));
	}

	private void saveAndFinish() {
		try {
			ContentValues values = new ContentValues();
			values.put("user_id", MyAppLication.getInstance().getSessionKey());
			values.put("user_nickname", nickName);
			values.put("user_lastLogin", 1);
			// 发送广播通知刷新会员信息
			Intent bIntent = new Intent("aibici.broadcast.memberinfo");
			bIntent.putExtra("isRefreshOther", true);
			sendBroadcast(bIntent);
			// 关闭当前Activity
			Intent it = new Intent();
			// The caller reads the new nickname from this extra of the RESULT_OK intent.
			it.putExtra("userNickName", nickName);
			setResult(RESULT_OK, it);
			finish();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void refreshUi() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels queued requests carrying requestTag when the screen is destroyed.
		MyAppLication.getInstance().cancelRequests(requestTag);
	}
}
