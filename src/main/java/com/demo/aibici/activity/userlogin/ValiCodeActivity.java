/*
 * Second registration step: a 60-second resend countdown starts as soon as the screen opens, the
 * user can ask for a new SMS code for the phone passed in the intent, and the entered code is
 * submitted through userApi.registerUser. On success it forwards the phone, the code and any
 * recommending phone to UserSetRegisterInfoActivity, then closes. One countdown timer field is
 * shared by initListener, the resend button, the success handler and onDestroy, each of which
 * starts, replaces or cancels it. A touch outside the focused text field hides the soft keyboard.
 */
package com.demo.aibici.activity.userlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * 验证码验证
 */

public class ValiCodeActivity extends MyBaseActivity {


	public TextView timeText=null;
	public ImageView codeIcon=null;
	public EditText codeInput=null;
	public Button resendButton=null;
	public Button completeButton=null;
	private HttpUtils responseCallback = null;
	private String requestUrl = null;
	private WaitingDialog loadingDialog54 = null;
	/**
	 * Started in initListener, so it is already non-null when either button can be clicked;
	 * replaced on each resend.
	 */
	private ResendCountDownTimer countDownTimer = null;

	/**
	 * phone defaults to an empty string while recommendPhone stays null when the intent does not
	 * supply it.
	 */
	private String phone="";
	private String validCode=null;
	private String recommendPhone=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_valicode);

		// loadData reads the extras and creates the dialog before anything uses them; initListener
		// starts the timer only after initView has found timeText and resendButton, which each
		// tick updates.
		loadData();
		initView();
		setupToolbar();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		setListener(new TitleBarHolder2(activity,R.id.activity_inculde_title){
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
//绑定UI对象
		timeText=(TextView) findViewById(R.id.activity_register_tv_time);
		codeIcon=(ImageView) findViewById(R.id.activity_register_iv_validate_code);
		codeInput=(EditText) findViewById(R.id.activity_register_edt_validate_code);
		resendButton=(Button) findViewById(R.id.activity_register_btn_reget_code);
		completeButton=(Button) findViewById(R.id.activity_register_btn_complete);
		
		 
	}

	@Override
	protected void initData() {
		resendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToastUtil.show("验证码已重新发送！");

				requestCode();
				// The old timer is cancelled before the new one starts; otherwise both would keep
				// rewriting the same text and button state.
				countDownTimer.cancel();
				countDownTimer = new ResendCountDownTimer(60000, 1000);
				countDownTimer.start();
				
			}
		});
		
		completeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				validCode=codeInput.getText().toString().replace(" ", "");
				// Spaces are removed before the check, so input made only of spaces counts as
				// empty and shows the prompt instead of submitting.
				if (StringUtils.isEmpty(validCode))
				{
					ToastUtil.show(R.string.register_str_edt_code);
				}
				else 
				{
					submitCode();
				}
				
			}
		});
		
		
		
	}

	@Override
	protected void initListener() {
		super.titlebarHolder.titleText.setText(R.string.register_str);
		countDownTimer = new ResendCountDownTimer(60000,1000);
		countDownTimer.start();

	}

	@Override
	protected void loadData() {
		// Each extra is taken only when it is non-empty, so the defaults above stay in place
		// otherwise.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))){
			phone = getIntent().getStringExtra("phone");
		}

		if (!TextUtils.isEmpty(getIntent().getStringExtra("recommendPhone"))){
			recommendPhone = getIntent().getStringExtra("recommendPhone");
		}

		if (loadingDialog54 == null) {
			loadingDialog54 = WaitingDialog.create(activity, true, null);
			
		}
	}

	@Override
	protected void setupToolbar() {

	}

	private void requestCode(){
		// Requests a new code for the stored phone and recommendPhone; a successful reply is only
		// logged.
		userApi.checkCustomerInfo(phone,recommendPhone,0)
				.compose(RxTransformers.requestTransformer(activity,loadingDialog54))
				.subscribe(new ProgressSubscriber<String>(loadingDialog54) {
					@Override
					public void handleData(String s) {
						LogUtils.debug(deviceId,"获取到的新的验证码信息是："+s);
					}
				});
	}

	private void submitCode(){
		userApi.registerUser(phone,validCode,"","","",1)
				.compose(RxTransformers.requestTransformer(activity,loadingDialog54))
				.subscribe(new ProgressSubscriber<String>(loadingDialog54) {
					@Override
					public void handleData(String s) {
						LogUtils.debug(deviceId,"注册验证码验证成功："+s);
						Intent intent = new Intent(activity, UserSetRegisterInfoActivity.class);
						intent.putExtra("userPhone", phone);
						intent.putExtra("valiCode",validCode);
						// The recommending phone is attached only when one was supplied, so the
						// next screen sees no extra at all instead of an empty one.
						if (!TextUtils.isEmpty(recommendPhone)){
							intent.putExtra("recommendPhone",recommendPhone);
						}
						startActivity(intent);
						// The countdown is cancelled before finishing so no further ticks touch
						// this screen's views.
						if (countDownTimer != null)
							countDownTimer.cancel();
						finish();
					}
				});

	}

	@Override
	protected void refreshUi() {
	}

	//点击空白处隐藏软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, the soft keyboard is hidden when the focused view is an EditText and the
		// touch falls outside it, and the event is then dispatched as usual so the touched view
		// still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(this.appContext.INPUT_METHOD_SERVICE);
				if (mInputMethodManager != null) {
					mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions go straight to the window and then to onTouchEvent, the same path
		// Activity.dispatchTouchEvent takes for events that are not a press.
		if (this.getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public boolean isOutsideEditText(View v, MotionEvent event) {
		boolean isOutside = false;
		if (v != null && (v instanceof EditText)) {
			// Returns false when nothing has focus or the focused view is not an EditText, so the
			// keyboard is left as it is in those cases.
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationOnScreen(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Bounds are strict: for a field at left 100, top 400, 600 by 120 pixels, only 100 < x
			// < 700 and 400 < y < 520 count as inside, so a touch exactly on the edge hides the
			// keyboard.
			if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
				// 保留点击EditText的事件
				isOutside = false;
			} else {
				isOutside = true;
			}
		}
		return isOutside;
	}

	class ResendCountDownTimer extends android.os.CountDownTimer {

		public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			resendButton.requestFocus();
			resendButton.setEnabled(true);
			resendButton.setFocusable(true);
			resendButton.setFocusableInTouchMode(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			resendButton.setEnabled(false);
			resendButton.setFocusable(false);
			resendButton.setFocusableInTouchMode(false);
			timeText.setText("系统已经下发验证码至您的手机\n(" + (millisUntilFinished / 1000) + "秒)之后重新获取");
			// Integer division makes this true for any remainder from 1000 to 1999 ms, so about a
			// second before onFinish the button is enabled again and the countdown text above is
			// replaced on that same tick.
			if (millisUntilFinished / 1000 == 1) {
				timeText.setText("系统已经下发验证码至您的手机\n或重新获取");
				resendButton.requestFocus();
				resendButton.setEnabled(true);
				resendButton.setFocusable(true);
				resendButton.setFocusableInTouchMode(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling here stops ticks from updating views after the activity is destroyed.
		if (countDownTimer != null)
			countDownTimer.cancel();
	}
}
