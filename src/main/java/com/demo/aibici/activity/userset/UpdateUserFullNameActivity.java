/*
 * Lets the user change their real name. onCreate builds the waiting dialog, views, a Volley
 * callback and the save listener in a fixed order. The save button sends the entered name through
 * apiManager.modifyRealname, and a success returns it to the caller as the "userFullName" extra
 * with RESULT_OK. The Volley callback reads a JSON "state" code; a 1000 code clears the stored
 * session and opens the login screen under request code 3905, and an OK result from that screen
 * resubmits the same name. The fullName field carries the value between the click handler and both
 * submit paths.
 */
package com.demo.aibici.activity.userset;

import android.content.Intent;
import android.os.Bundle;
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
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateUserFullNameActivity extends MyBaseActivity {
	/**
	 * Tag attached to the Volley request built in requestUpdateFullName and handed to
	 * cancelRequests in onDestroy.
	 */
	private final String requestTag = "UserUpdateInfo";
	private EditText fullNameEdit = null;
	private Button saveButton = null;
	private HttpUtils apiCallback = null; // 基类回调对象
	private String requestUrl = "";
	private WaitingDialog loadingDialog55 = null; // 提交对话框
	/**
	 * Kept in a field so a resubmit after re-login sends the same text without reading the edit
	 * box again.
	 */
	private String fullName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_userfullname);
		// loadData must run before setupToolbar and submitFullName, because both use
		// loadingDialog55. initData must follow initView, because it attaches to the saveButton
		// found there.
		loadData();
		initView();
		setupToolbar();
		initListener();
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
		fullNameEdit = (EditText) findViewById(R.id.activity_update_fullname_edt);
		saveButton = (Button) findViewById(R.id.activity_update_fullname_btn_save);
	}

	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result is acted on. For request code 3905, which comes from the login screen
		// opened on a 1000 reply, the stored name is submitted again.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 3905:
				submitFullName();
				break;
			}
			break;
		}
	};

	@Override
	protected void initData() {
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyboardUtils.hide(activity);
				// Each "&#" gets a space inserted before the empty check, so "a&#b" becomes "a&
				// #b".
				fullName = fullNameEdit.getText().toString().replaceAll("&#", "& #");
				// An empty name only shows a hint toast; no request is sent.
				if (StringUtils.isEmpty(fullName)) {
					ToastUtil.show("请输入您需要修改的姓名");
				} else {
					submitFullName();
				}
			}
		});
	}

	@Override
	protected void initListener() {
		titleBar.titleNameText.setText(R.string.userset_str_update_fullname);
	}

	@Override
	protected void loadData() {
		if (null == loadingDialog55) {
			loadingDialog55 = WaitingDialog.create(activity, true, null);
		}

	}

	@Override
	protected void setupToolbar() {
		// Handles replies to requests queued by requestUpdateFullName. Both branches dismiss the
		// dialog first, but only while the activity is not finishing.
		apiCallback = new HttpUtils(activity) {
			@Override
			public void onSuccess(String requestTag, Object response) {
				LogUtils.d(deviceId, requestTag + "_" + response.toString());
				// 隐藏Dialog
				if (!activity.isFinishing() && loadingDialog55.isShowing()) {
					loadingDialog55.dismiss();
				}
				/* 解析返回的JSON数据 */
				JSONObject jo = (JSONObject) response;
				try {
					// A reply without "state" keeps 0 and falls to default, which toasts "message"
					// only if present. A non-numeric "state" throws NumberFormatException, which
					// is caught below and only printed.
					int returnCode = 0;
					if (jo.has("state")) {
						returnCode = Integer.parseInt(jo.getString("state").toString());
					}
					switch (returnCode) {
					// State 1 needs no action beyond the dialog already dismissed.
					case 1:
						break;
					case 1000:
						ToastUtil.show(R.string.str_validate_fail);
						// The session key and account name are cleared before login opens. The
						// login result returns to onActivityResult as 3905.
						MyAppLication.getInstance().setFlagFour(false);
						MyAppLication.getInstance().setSessionKey("");
						MyAppLication.getInstance().setAccountName("");
						// 重新登录
						Intent loginIntent = new Intent(activity, UserLoginActivity.class);
						loginIntent.putExtra("isToMain", false);
						startActivityForResult(loginIntent, 3905);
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
				if (!activity.isFinishing() && loadingDialog55.isShowing()) {
					loadingDialog55.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};
	}

	// =========================修改姓名======================================
	private void submitFullName() {
		// The dialog is passed to both the transformer and the subscriber. Only handleData is
		// overridden here, so error handling stays with ProgressSubscriber.
		apiManager.modifyRealname(fullName).compose(RxTransformers.requestTransformer(activity, loadingDialog55))
				.subscribe(new ProgressSubscriber<String>(loadingDialog55) {
					@Override
					public void handleData(String response) {
						LogUtils.d(deviceId, "请求修改真实姓名成功：" + response);
						ToastUtil.show("修改姓名成功！");
						Intent intent = new Intent();
						// The caller reads the new name from this extra of the RESULT_OK intent.
						intent.putExtra("userFullName", fullName);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}

	private void requestUpdateFullName() {
		// 显示Dialog
		if (!loadingDialog55.isShowing()) {
			loadingDialog55.show();
		}
		// 定义请求URL
		requestUrl = ApiConfig.apiHost + ApiConfig.updateUserInfoPath;
		// 定义请求参数
		Map<String, Object> params = new HashMap<String, Object>();
		// The session key goes under "uid" and the account name under "key". Both are read at call
		// time, so after a re-login they carry the new values.
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("fullName", fullName);
		// 创建请求并加入请求队列
		MyAppLication.getInstance().addToRequestQueue(apiCallback.getJsonRequest(requestTag, requestUrl, params));
	}

	@Override
	protected void refreshUi() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels queued requests carrying requestTag once the screen is destroyed.
		MyAppLication.getInstance().cancelRequests(requestTag);
	}
}
