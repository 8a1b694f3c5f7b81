/*
 * Lets the user change the login password. The three inputs are read with their spaces removed and
 * checked for completeness and a matching confirmation. They are then sent through apiManager,
 * with a waiting dialog shown during the call. onCreate runs the base-class hooks in a fixed
 * order, so the dialog and views exist before the click handler can use them. Touch dispatch is
 * overridden so that a tap outside the focused text field hides the soft keyboard.
 */
package com.demo.aibici.activity.userset;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.demo.aibici.R;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

public class UpdateUserPwdActivity extends MyBaseActivity {
	private EditText currentPwdInput = null;
	private EditText newPwdInput = null;
	private EditText surePwdInput = null;
	private Button submitButton = null;
	private HttpUtils presenter = null;
	private String unusedText = null;
	private WaitingDialog loadingDialog = null;
	private String currentPwd = "";
	private String newPwd = "";
	private String surePwd = "";

	/***
	 *
	 * *************************************生命周期****************************************
	 ***/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_userpwd);
		// loadData runs first because requestUpdatePwd hands loadingDialog to both the transformer
		// and the subscriber. initView must come before initListener, which reads the title bar
		// installed by setListener.
		loadData();
		initView();
		setupToolbar();
		initListener();
		initData();
	}

	/***
	 *
	 * *************************************生命周期****************************************
	 ***/

	/***
	 *
	 * *************************************请求接口****************************************
	 ***/

	private void requestUpdatePwd() {
		// The new password is passed as both the new and the confirmation argument, since the
		// click handler has already checked that surePwd equals newPwd. handleData runs with the
		// response string.
		this.apiManager.updatePassword(currentPwd, newPwd, newPwd)
				.compose(RxTransformers.requestTransformer(activity, loadingDialog))
				.subscribe(new ProgressSubscriber<String>(loadingDialog) {
					@Override
					public void handleData(String s) {
						LogUtils.debug(deviceId, "请求修改登陆密码成功：" + s);
						ToastUtil.show(R.string.str_updatepwd_success);
						onUpdateSuccess();
					}
				});
	}

	/***
	 *
	 * *************************************请求接口****************************************
	 ***/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// When request code 3907 returns RESULT_OK, the update request is sent again with
				// the stored field values. Any other code or result is ignored.
				case 3907:
					requestUpdatePwd();
					break;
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
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onOtherClick() {
			}
		});
		currentPwdInput = (EditText) findViewById(R.id.activity_update_pwd_edt_input_current);
		newPwdInput = (EditText) findViewById(R.id.activity_update_pwd_edt_input_new);
		surePwdInput = (EditText) findViewById(R.id.activity_update_pwd_edt_input_sure);
		submitButton = (Button) findViewById(R.id.activity_update_pwd_btn_sure);
	}

	@Override
	protected void initData() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every space is stripped, not only those at the ends, so "ab c" is sent as "abc"
				// and an input of only spaces counts as empty.
				currentPwd = currentPwdInput.getText().toString().replace(" ", "");
				newPwd = newPwdInput.getText().toString().replace(" ", "");
				surePwd = surePwdInput.getText().toString().replace(" ", "");
				if (StringUtils.isEmpty(currentPwd) || StringUtils.isEmpty(newPwd) || StringUtils.isEmpty(surePwd)) {
					ToastUtil.show("请填写完整!");
				} else if (!newPwd.equals(surePwd)) {
					ToastUtil.show("确认密码不一致!");
				} else {
					requestUpdatePwd();
				}
			}
		});

	}

	@Override
	protected void initListener() {
		listener.titleText.setText(R.string.updatepwd_str);
	}


	@Override
	protected void loadData() {

		// The null check keeps a single dialog even if loadData runs more than once.
		if (loadingDialog == null) {
			loadingDialog = WaitingDialog.create(activity, true, null);
		}
	}

	@Override
	protected void setupToolbar() {

	}


	private void onUpdateSuccess() {


	}

	@Override
	protected void refreshUi() {

	}

	// Hides the soft keyboard when a touch lands outside the focused EditText
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean f = false;
		// Only ACTION_DOWN checks focus and may hide the keyboard. Other actions go to the window
		// first and fall back to onTouchEvent when no view consumes them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideView(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(appContext.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			f = super.dispatchTouchEvent(ev);
		} else {
			f = this.getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
		}
		return f;
	}

	public boolean isTouchOutsideView(View v, MotionEvent ev) {
		boolean vis = false;
		if (null != v && v instanceof EditText) {
			int[] xy = {0, 0};
			v.getLocationOnScreen(xy);
			int left = xy[0];
			int top = xy[1];
			int right = left + v.getWidth();
			int bottom = top + v.getHeight();
			// Strict comparisons count a touch exactly on an edge as outside. With the field at
			// (100,200) sized 300x50, the inside box is 100<x<400 and 200<y<250, so a tap at
			// (50,220) returns true. A null or non-EditText focus returns false, so the keyboard
			// is left alone.
			if (!(ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom)) {
				vis = true;
			}
		}
		return vis;
	}
}
