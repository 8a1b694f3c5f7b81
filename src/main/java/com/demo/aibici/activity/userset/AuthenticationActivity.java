/*
 * Validates a real name and an ID card number, then sends the name and the derived gender through
 * modifyRealnameAndGender. The screen closes only when the subscriber's handleData runs.
 * submitDialog is created in initView and given to both the request transformer and the
 * subscriber, so initView must run before any submit.
 */
package com.demo.aibici.activity.userset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.keyboard.KeyboardUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * 实名认证: the user enters the real name and the ID card number. The gender is read from the ID
 * number (its 17th digit, or the 15th of an old 15-digit number: odd is male, 1, even is female,
 * 0), and name and gender are saved as certified. On success the caller gets "userFullName" and
 * "gender" with RESULT_OK.
 */
public class AuthenticationActivity extends MyBaseActivity {
	private EditText nameEdit = null;
	private EditText idCardEdit = null;
	private Button submitButton = null;
	private WaitingDialog submitDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication);
		initView();
		initData();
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
		});
		titleBar.titleText.setText("实名认证");
		nameEdit = (EditText) findViewById(R.id.activity_authentication_edt_name);
		idCardEdit = (EditText) findViewById(R.id.activity_authentication_edt_idcard);
		submitButton = (Button) findViewById(R.id.activity_authentication_btn_submit);
		submitDialog = WaitingDialog.create(activity, true, null);
	}

	@Override
	protected void initData() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden on every tap, before validation and even when it fails.
				KeyboardUtils.hide(activity);
				String realName = nameEdit.getText().toString().trim();
				String idCard = idCardEdit.getText().toString().trim();
				if (StringUtils.isEmpty(realName)) {
					ToastUtil.show("请输入您的真实姓名");
				} else if (!StringUtils.isIdCard(idCard)) {
					ToastUtil.show("请输入正确的身份证号码");
				} else {
					// Example: an 18-character number with '7' at index 16 gives 7 % 2 = 1, so
					// gender is 1. A 15-character number with '4' at index 14 gives 0.
					char genderDigit = idCard.length() == 18 ? idCard.charAt(16) : idCard.charAt(14);
					submit(realName, (genderDigit - '0') % 2 == 1 ? 1 : 0);
				}
			}
		});
	}

	private void submit(final String realName, final int gender) {
		apiManager.modifyRealnameAndGender(realName, gender, 1).compose(RxTransformers.requestTransformer(activity, submitDialog))
				.subscribe(new ProgressSubscriber<String>(submitDialog) {
					@Override
					public void handleData(String response) {
						LogUtils.d(deviceId, "请求实名认证成功：" + response);
						ToastUtil.show("实名认证成功！");
						Intent intent = new Intent();
						intent.putExtra("userFullName", realName);
						// gender goes back as the same int that was sent in the request, next to
						// the trimmed name.
						intent.putExtra("gender", gender);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}
}
