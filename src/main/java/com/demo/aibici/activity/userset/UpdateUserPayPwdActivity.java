/*
 * Changes, or sets for the first time, the six-digit payment password using an on-screen keypad.
 * When a password exists, the user enters the old one and taps next, then enters the new one and
 * confirms. When none exists, only the new password is asked for, and it is sent as both values.
 * First-set mode starts when the intent carries a "PayPwdSmsCode" extra or when the status query
 * answers Info "NoPwd". submitPayPwd encrypts both values with AesCrypto and sends them with the
 * SMS code; success broadcasts "com.aibici.finish", sets RESULT_OK and closes. Back from the
 * second step, by title bar or key, returns to the first step instead of closing.
 */
package com.demo.aibici.activity.userset;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.activity.newwallet.SetPayPasswordActivity;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypaypwdview.CodeView;
import com.demo.aibici.myview.mypaypwdview.KeyboardView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.crypto.AesCrypto;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserPayPwdActivity extends MyBaseActivity {
	@BindView(R.id.activity_update_user_pay_pwd_tv_find_pwd)
	TextView mTvFindPwd;
	@BindView(R.id.activity_update_user_pay_pwd_tv_pwd_hint)
	TextView mTvPwdHint;
	@BindView(R.id.activity_update_user_pay_pwd_cv_pwdet)
	CodeView mCodeView;
	@BindView(R.id.activity_update_user_pay_pwd_kb_input)
	KeyboardView mKeyboardView;
	@BindView(R.id.activity_update_user_pay_pwd_tv_btn_next)
	TextView mTvBtnNext;

	/**
	 * Mirrors the code view's text. It is updated on each onCodeChanged and cleared whenever the
	 * view is reset.
	 */
	private String currentInput = "";//输入的密码
	/**
	 * In change mode this holds the old password captured at step one. In first-set mode it holds
	 * the new password, so both arguments to submitPayPwd are equal.
	 */
	private String firstPwd = "";//原密码（未设置过支付密码时为新密码）
	private String confirmedPwd = "";//新密码

	/**
	 * Stays true throughout first-set mode, because the only branch that clears it is skipped
	 * there. In that mode the back key closes the screen as usual.
	 */
	private boolean isOldPwdStep = true;//标记是否是输入原密码

	private WaitingDialog loadingDialog57 = null; // 提交对话框

	/**
	 * Message.what of the delayed message that switches the code view back to show type 2.
	 */
	private int codeShowTypeWhat = 999;

	/**
	 * Stays "" unless the intent extra is present, and is sent unchanged with the password update.
	 */
	private String smsCode = "";//可能存在的短信验证码
	private boolean noPayPwdSet = false;//是否未设置过支付密码

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == codeShowTypeWhat) {
				mCodeView.setShowType(2);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_user_pay_pwd);
		ButterKnife.bind(this);
		// ButterKnife must bind before any view is used. loadData links the keypad and reads the
		// extra before refreshUi. setupToolbar starts the status query, whose reply calls
		// refreshUi again.
		initView();
		loadData();
		initListener();
		setupToolbar();
		refreshUi();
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
				// Clears both captured passwords and the code view, then restores the step-one
				// texts and the find-password link.
				if (!isOldPwdStep) {//重置输入
					isOldPwdStep = true;
					mCodeView.setCode("");
					currentInput = "";
					firstPwd = "";
					confirmedPwd = "";
					mTvPwdHint.setText(getResources().getString(R.string.str_input_old_pay_pwd));
					mTvBtnNext.setText(getResources().getString(R.string.str_btn_next));
					mTvFindPwd.setVisibility(View.VISIBLE);
				} else {
					finish();
				}
			}
		});

		// Created here, before setupToolbar, because the status query started there already needs
		// it.
		if (null == loadingDialog57) {
			loadingDialog57 = WaitingDialog.create(activity, true, null);
		}
	}

	@Override
	protected void initData() {
		mCodeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mKeyboardView.isShown()) {
					mKeyboardView.show();
				}
			}
		});

		mCodeView.setListener(new CodeView.CodeViewListener() {
			@Override
			public void onCodeChanged(String code) {
				LogUtils.d(deviceId, "当前正在输入的密码：***");
				currentInput = code;

				// 输入时先切换显示方式，500ms 后再切换回来
				mCodeView.setShowType(3);
				handler.removeMessages(codeShowTypeWhat);
				Message message = handler.obtainMessage();
				message.what = codeShowTypeWhat;
				handler.sendMessageDelayed(message, 500);
			}

			@Override
			public void onCodeComplete(String code) {
				LogUtils.d(deviceId, "密码输入完成：***");
			}
		});

		mTvBtnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.d(deviceId, "用户输入的密码：***");
				if (TextUtils.isEmpty(currentInput)) {
					// The hint asks for the old password only in step one of change mode;
					// otherwise it asks for the new one.
					ToastUtil.show((isOldPwdStep && !noPayPwdSet) ? getResources().getString(R.string.str_input_old_pay_pwd) : getResources().getString(R.string.str_input_new_pay_pwd));
					return;
				}
				// Only exactly six characters proceed; four digits, for example, just show this
				// toast.
				if (currentInput.length() != 6) {
					ToastUtil.show("请输入6位支付密码");
				} else {
					if (noPayPwdSet) {//未设置过密码
						firstPwd = currentInput;
					} else {
						// The first valid tap in change mode stores the old password, clears the
						// view, switches the texts and returns without a request.
						if (isOldPwdStep) {//输入原密码阶段，记录原密码后进入输入新密码阶段
							isOldPwdStep = false;
							firstPwd = currentInput;
							mCodeView.setCode("");
							currentInput = "";
							mTvPwdHint.setText(getResources().getString(R.string.str_input_new_pay_pwd));
							mTvBtnNext.setText(getResources().getString(R.string.str_btn_sure));
							mTvFindPwd.setVisibility(View.GONE);
							return;
						}
					}
					// Reached on the first tap in first-set mode, or on the second tap in change
					// mode.
					confirmedPwd = currentInput;
					//调接口提交修改密码的信息
					submitPayPwd(firstPwd, confirmedPwd);
				}
			}
		});

		mTvFindPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens SetPayPasswordActivity without waiting for a result; this screen stays
				// where it is.
				Intent i = new Intent(appContext, SetPayPasswordActivity.class);
				startActivity(i);
			}
		});
	}

	@Override
	protected void initListener() {
		titleBar.titleNameText.setText(R.string.str_set_pay_pwd_title);
	}

	@Override
	protected void loadData() {
		mKeyboardView.setCodeView(mCodeView);
		Intent intent = getIntent();
		// The extra alone switches to first-set mode, before the status query has answered.
		if (intent != null && intent.hasExtra("PayPwdSmsCode")) {
			smsCode = intent.getStringExtra("PayPwdSmsCode");
			noPayPwdSet = true;
		}
	}

	@Override
	protected void setupToolbar() {
		queryPayPwdStatus();
	}

	@Override
	protected void refreshUi() {
		// This only ever moves the texts to step two and never back. It does nothing while
		// noPayPwdSet is false, so calling it again after the query has no further effect.
		if (noPayPwdSet) {//未设置过密码，则直接进入第二步
			mTvPwdHint.setText(getResources().getString(R.string.str_input_new_pay_pwd));
			mTvBtnNext.setText(getResources().getString(R.string.str_btn_sure));
			mTvFindPwd.setVisibility(View.GONE);
		}
	}

	//提交新的支付密码
	private void submitPayPwd(String firstPwd, String confirmedPwd) {
		// Both passwords are AES-encrypted; the SMS code is sent as it is, possibly "".
		apiManager.updatePaymentPwd(AesCrypto.encrypt(firstPwd), AesCrypto.encrypt(confirmedPwd), smsCode)
				.compose(RxTransformers.requestTransformer(activity, loadingDialog57))
				.subscribe(new ProgressSubscriber<String>(loadingDialog57) {
					@Override
					public void handleData(String response) {
						ToastUtil.show("设置支付密码成功");
						Intent intent = new Intent();
						intent.setAction("com.aibici.finish");
						sendBroadcast(intent);
						setResult(RESULT_OK);
						finish();
					}
				});
	}

	//查询用户是否已经设置过支付密码
	private void queryPayPwdStatus() {
		apiManager.getPaymentPwd()
				.compose(RxTransformers.requestTransformer(activity, loadingDialog57))
				.subscribe(new ProgressSubscriber<String>(loadingDialog57) {
					@Override
					public void handleData(String response) {
						LogUtils.d(deviceId, "请求获取当前支付密码状态成功：" + response);
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(response);
							// Only an "Info" equal to "NoPwd", ignoring case, sets the flag, and
							// nothing here clears it. A non-JSON reply is printed and refreshUi
							// still runs with the flag unchanged.
							if (jsonObject != null && jsonObject.has("Info") && jsonObject.getString("Info").equalsIgnoreCase("NoPwd")) {
								noPayPwdSet = true;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						refreshUi();
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during the new-password step resets to step one and is consumed by returning true.
		// Any other key, or back in step one, goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isOldPwdStep) {//重置输入
			isOldPwdStep = true;
			mCodeView.setCode("");
			currentInput = "";
			firstPwd = "";
			confirmedPwd = "";
			mTvPwdHint.setText(getResources().getString(R.string.str_input_old_pay_pwd));
			mTvBtnNext.setText(getResources().getString(R.string.str_btn_next));
			mTvFindPwd.setVisibility(View.VISIBLE);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
