/*
 * Shows a screen where the user rates a finished service order with three star bars and a text
 * note, or views a rating already given. onCreate runs a fixed order: setupToolbar builds the
 * network handler, initView binds views and the waiting dialog, initData wires the click
 * listeners, loadData reads the intent extras, initListener fills the order header, and refreshUi
 * switches to read-only mode. Submitting and loading go to the same endpoint under one request
 * tag. onSuccess branches on serviceState, either filling the form from the server or showing a
 * reward popup that ends the screen with RESULT_OK.
 */
package com.demo.aibici.activity.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.housekeeper.RewardNewActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.HomeServerItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TellEvaluateActivity extends MyBaseActivity {

	// view
	private RelativeLayout listItemLayout;
	public ImageView overdueIcon;
	public TextView timeText;
	public TextView yearText;
	public Button evaluateButton;
	public TextView typeNameText;
	public TextView fromNameText;
	public TextView contentText;
	public TextView stateText;
	private EditText contentEdit;
	private RatingBar productRatingBar;
	private RatingBar stewardRatingBar;
	private RatingBar consumptionRatingBar;
	private Button submitButton;

	// intent data
	private Intent intent = null;
	/**
	 * Read from the "position" extra, or -1 when absent; it picks the header icon and is handed
	 * back in the result intent.
	 */
	private int position;
	private HomeServerItem serverItem;
	/**
	 * Serves as the request-queue tag, so onDestroy can cancel by it, and as the word checked in
	 * onSuccess.
	 */
	private final String serviceTag = "Service_CustomerCommands";
	// request
	private HttpUtils requestHandler = null;
	private String requestUrl = "";
	// reward dialog
	private boolean rewardShown = false;
	private WaitingDialog loadingDialog44 = null;
	// 服务状态
	private int serviceState = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_tell_evaluate);
		// setupToolbar must run before any request, because it creates requestHandler; loadData
		// must run before initListener and refreshUi, because both read serverItem.
		setupToolbar();
		initView();
		initData();
		loadData();
		initListener();
		refreshUi();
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
				TellEvaluateActivity.this.finish();
			}
		});
		listItemLayout = (RelativeLayout) findViewById(R.id.homeserver_list_item_rl);
		overdueIcon = (ImageView) findViewById(R.id.item_iv_overdue);
		timeText = (TextView) findViewById(R.id.item_tv_time);
		yearText = (TextView) findViewById(R.id.item_tv_year);
		evaluateButton = (Button) findViewById(R.id.item_tv_evaluate);
		typeNameText = (TextView) findViewById(R.id.item_tv_typename);
		fromNameText = (TextView) findViewById(R.id.item_tv_translate);
		contentText = (TextView) findViewById(R.id.item_tv_content);
		stateText = (TextView) findViewById(R.id.item_tv_state);
		contentEdit = (EditText) findViewById(R.id.activity_publish_server_evaluate_et_content);
		productRatingBar = (RatingBar) findViewById(R.id.activity_publish_server_evaluate_rb_product_ratingbar);
		stewardRatingBar = (RatingBar) findViewById(R.id.activity_publish_server_evaluate_rb_steward_ratingbar);
		consumptionRatingBar = (RatingBar) findViewById(R.id.activity_publish_server_evaluate_rb_consumption_ratingbar);
		submitButton = (Button) findViewById(R.id.activity_publish_server_btn_ok);
		// The dialog is created once and reused by both requests and both response callbacks.
		if (loadingDialog44 == null) {
			loadingDialog44 = WaitingDialog.create(activity, true, null);
		}
	}

	@Override
	protected void initData() {
		listItemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(appContext, ServerDetailActivity.class);
				// Opens the order detail screen, passing the item's sId as the "sid" extra.
				intent.putExtra("sid", serverItem.getsId());
				startActivity(intent);
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ratings are truncated to whole stars, so a 3.5 rating is sent as 3.
				int proLevel = (int) productRatingBar.getRating();// 产品/服务
				int hkLevel = (int) stewardRatingBar.getRating();// 管家
				int exLevel = (int) consumptionRatingBar.getRating();// 金额/价值
				// The text is trimmed, then each "&#" is split by a space, so "a&#b" becomes "a&
				// #b". The 100-character limit is checked after this, so each replacement adds one
				// character to the count.
				String content = contentEdit.getText().toString().trim().replaceAll("&#", "& #");
				// Checks run in order: empty text, over 100 characters, no steward rating, then
				// apostrophe. The product and value ratings may still be 0 when the form is sent.
				if (TextUtils.isEmpty(content)) {
					ToastUtil.show("亲，服务评价内容不能为空哦！");
				} else if (content.length() > 100) {
					ToastUtil.show("亲，服务评价内容不能超过100字哦！");
				} else if (hkLevel == 0) {
					ToastUtil.show("亲，您还没有为管家服务评分哦！");
				} else if (content.contains("'")) {
					ToastUtil.show("亲,不能提交特殊字符哦!");
				} else {
					submitEvaluation(content, proLevel, hkLevel, exLevel);
				}
			}
		});
		productRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			}
		});
		stewardRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			}
		});
		consumptionRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			}
		});

	}

	@Override
	protected void initListener() {
		titleBar.titleText.setText("发表评价");
		if (serverItem != null) {
			// The icon rotates through four drawables by list position; position 5 gives 5 % 4 =
			// 1, so icon_overdue2. With the default of -1, Java's remainder is -1, so no branch
			// matches and the layout's own image stays.
			if (position % 4 == 0) {
				overdueIcon.setImageResource(R.drawable.icon_overdue1);
			} else if (position % 4 == 1) {
				overdueIcon.setImageResource(R.drawable.icon_overdue2);
			} else if (position % 4 == 2) {
				overdueIcon.setImageResource(R.drawable.icon_overdue3);
			} else if (position % 4 == 3) {
				overdueIcon.setImageResource(R.drawable.icon_overdue4);
			}
			typeNameText.setText(serverItem.getsTypeName());
			yearText.setText(serverItem.getsYear());
			timeText.setText(serverItem.getsTime());
			fromNameText.setText("吩咐者 ： " + serverItem.getsFromName());
			// The order content is set but hidden.
			contentText.setVisibility(View.GONE);
			contentText.setText(serverItem.getsContent());
			stateText.setText("执行状态：" + serverItem.getsStateName());
			// The evaluate button is hidden but still used as the anchor view for the reward
			// popup.
			evaluateButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loadData() {
		intent = getIntent();
		if (intent != null) {
			position = intent.getIntExtra("position", -1);
			serverItem = (HomeServerItem) intent.getSerializableExtra("HomeServerItem");
		}
	}

	@Override
	protected void setupToolbar() {
		requestHandler = new HttpUtils(activity) {
			@Override
			public void onSuccess(String word, Object responseBean) {
				if (loadingDialog44.isShowing()) {
					loadingDialog44.dismiss();
				}
				LogUtils.print(deviceId, word + "_" + responseBean.toString());
				JSONObject json = (JSONObject) responseBean;
				try {
					// A reply without "state" is treated as 0, so it falls to the default branch
					// and shows the server "message" if there is one.
					int state = json.has("state") ? json.getInt("state") : 0;
					switch (state) {
					case 1:
						// With serviceState 3 this reply answers the GET load, so the form is
						// filled. Any other state means it answers the PATCH submission, so the
						// reward prompt is shown.
						if (word.equals(serviceTag)) {
							if (serviceState == 3) {
								if (json.has("dataStr")) {
									JSONObject dataStr = json.getJSONObject("dataStr");
									fillEvaluationFromJson(dataStr);
								}
							} else {
								showRewardDialog("感谢您的评价！", "来点实在的，\n去打赏一下吧！", "确定", "取消");
							}
						}
						break;
					case 100:
						ToastUtil.show("亲!您不能评价他(她)人的吩咐哦!");
						break;
					case 400:
						ToastUtil.show("亲,您的评价内容包含特殊字符哦!");
						break;
					default:
						if (json.has("message")) {
							ToastUtil.show(json.getString("message"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String word, VolleyError error) {
				// Unlike onSuccess, this checks isFinishing before touching the dialog, then
				// always shows a readable network error.
				if (!activity.isFinishing() && loadingDialog44.isShowing()) {
					loadingDialog44.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};
	}

	/**
	 * Copies the stored text and the three levels into the read-only form. The integers become
	 * float ratings. A JSONException stops the fields that follow, and earlier fields stay filled.
	 */
	protected void fillEvaluationFromJson(JSONObject dataStr) {
		if (dataStr != null) {
			try {
				if (dataStr.has("evaluationTxt")) {
					contentEdit.setText(dataStr.getString("evaluationTxt"));
				}
				if (dataStr.has("proEvaluationLevel")) {
					productRatingBar.setRating(dataStr.getInt("proEvaluationLevel"));
				}
				if (dataStr.has("hkEvaluationLevel")) {
					stewardRatingBar.setRating(dataStr.getInt("hkEvaluationLevel"));
				}
				if (dataStr.has("expEvaluationLevel")) {
					consumptionRatingBar.setRating(dataStr.getInt("expEvaluationLevel"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	protected void showRewardDialog(String title, String content, String rightText, String leftText) {
		// Does nothing while a reward popup is already shown.
		if (!rewardShown) {
			ConfirmPopup confirmPopup = new ConfirmPopup(appContext, activity, evaluateButton) {
				@Override
				protected void onShow(boolean isShow) {
					rewardShown = isShow;
				}

				@Override
				protected void onDismiss(boolean isShow) {
					rewardShown = isShow;
				}

				@Override
				public void onConfirm() {
					// Opens the reward screen, then finishes this one with RESULT_OK and the list
					// position so the caller can update that row. Cancel returns the same result
					// without opening it.
					intent = new Intent(context, RewardNewActivity.class);
					startActivity(intent);
					intent = new Intent();
					intent.putExtra("position", position);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}

				@Override
				public void onCancel() {
					intent = new Intent();
					intent.putExtra("position", position);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			};
			confirmPopup.show(R.drawable.icon_hk_pic1, title, content, rightText, leftText);
		}
	}

	/**
	 * 提交评价内容
	 */
	private void submitEvaluation(String content, int proLevel, int hkLevel, int exLevel) {
		if (!loadingDialog44.isShowing()) {
			loadingDialog44.show();
		}
		// requestUrl is shared; both requests set it to the same endpoint.
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceCustomerCommandsPath;
		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("uid", MyAppLication.getInstance().getSessionKey());
		postParams.put("key", MyAppLication.getInstance().getAccountName());
		// The HTTP verb travels as the "methodSet" field. "state" "3" marks the order as
		// evaluated. The id and type id are sent only when serverItem is present.
		postParams.put("methodSet", "PATCH");
		if (serverItem != null) {
			postParams.put("id", serverItem.getsId());
			postParams.put("serviceAppTypeId", serverItem.getsTypeId());
		}
		postParams.put("state", "3");
		postParams.put("evaluationTxt", content);
		postParams.put("proEvaluationLevel", proLevel);
		postParams.put("hkEvaluationLevel", hkLevel);
		postParams.put("expEvaluationLevel", exLevel);
		MyAppLication.getInstance().addToRequestQueue(requestHandler.postJsonRequest(serviceTag, requestUrl, postParams), serviceTag);
	}

	/**
	 * 加载评价内容
	 */
	private void loadEvaluation(int serviceId) {
		if (!loadingDialog44.isShowing()) {
			loadingDialog44.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceCustomerCommandsPath;
		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("uid", MyAppLication.getInstance().getSessionKey());
		postParams.put("key", MyAppLication.getInstance().getAccountName());
		// Loads the saved evaluation for the given id. The reply is handled by the serviceState ==
		// 3 branch of onSuccess.
		postParams.put("methodSet", "GET");
		postParams.put("id", serviceId);
		MyAppLication.getInstance().addToRequestQueue(requestHandler.getJsonRequest(serviceTag, requestUrl, postParams), serviceTag);
	}

	@Override
	protected void refreshUi() {
		if (serverItem != null) {
			serviceState = serverItem.getsState();
			// An evaluated order turns the form read-only: the text is disabled, the bars become
			// indicators, submit is hidden, and the saved rating is fetched.
			if (serviceState == 3) {
				// 我的评价
				titleBar.titleText.setText("我的评价");
				contentEdit.setEnabled(false);
				productRatingBar.setIsIndicator(true);
				stewardRatingBar.setIsIndicator(true);
				consumptionRatingBar.setIsIndicator(true);
				submitButton.setVisibility(View.GONE);
				loadEvaluation(serverItem.getsId());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request still queued under serviceTag so no callback reaches this finished
		// screen.
		MyAppLication.getInstance().cancelPendingRequests(serviceTag);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isDispatch;
        // On each ACTION_DOWN the keyboard is hidden if the touch falls outside the focused
        // EditText, and the event is then dispatched normally. Other actions go to the window
        // first, then to onTouchEvent if the window does not consume them.
        if(ev.getAction()==MotionEvent.ACTION_DOWN) {
			View v = this.getCurrentFocus();
			if(isTouchOutsideEditText(v,ev))
            {
				Context context = appContext;
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm != null){
					imm.hideSoftInputFromWindow(v.getWindowToken(),0);
				}
			}
			isDispatch = super.dispatchTouchEvent(ev);
        } else {
			if (getWindow().superDispatchTouchEvent(ev)) {
				isDispatch = true;
			} else {
				isDispatch = onTouchEvent(ev);
			}
		}
		return isDispatch;
	}

	/**
	 * 判断点击外部隐藏软件盘，如果点击事件落在EditText控件
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event){
		// Despite its name, this variable ends up true when the touch is outside the field. It
		// stays false when the focused view is null or not an EditText, so the keyboard is then
		// left open.
		boolean isInsideEditText = false;
		if(v!=null && (v instanceof EditText)){
			int []mLoction={0,0};
			v.getLocationOnScreen(mLoction);
			int left = mLoction[0];
			int top = mLoction[1];
			int bottom = top+v.getHeight();
			int right=left+ v.getWidth();
			// The bounds are strict. For a field at left 100 with width 200, right is 300, so a
			// touch at raw x 300 counts as outside and hides the keyboard.
			boolean isEvent = ((event.getRawX()>left)&&(event.getRawX()<right))&&
					((event.getRawY()>top)&&(event.getRawY()<bottom));
			if(isEvent) {
				isInsideEditText = false;
			} else {
				isInsideEditText = true;
			}
		}
		return isInsideEditText;
	}

}
