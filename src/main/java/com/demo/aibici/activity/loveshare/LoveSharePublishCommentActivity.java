/*
 * Collects a comment of at most 100 characters on a share, optionally as a reply to another user's
 * comment, and posts it as a JSON request tagged AddUserShareComment. The share id, the list
 * position and the reply target come in through the launching Intent. When the server answers with
 * state 1, the screen hands the position back with result code 99 and closes. setupToolbar builds
 * the response handler that submitComment uses, and onDestroy cancels any request still pending
 * under the same tag.
 */
package com.demo.aibici.activity.loveshare;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.CommentItemModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @ClassName: LoveSharePublishCommentActivity
 * @Description: 爱心分享 -> 发表评论
 */
public class LoveSharePublishCommentActivity extends MyBaseActivity {

	private Intent intent; // 意图对象

	/**
	 * 发布的评论内容
	 */
	private TextView commentInput;
	private String commentText;

	// 从外界传递过来的数据
	private int position;// 分享内容所在的位置
	/**
	 * Sent as shareId only when it is not -1, which is also the value when the extra is missing.
	 */
	private int shareId; // 被评论的分享id

	// 请求参数配置
	private final String requestAction = "AddUserShareComment";
	/**
	 * Built once in setupToolbar; every submitComment call reuses it.
	 */
	private HttpUtils responseHandler = null;
	private String requestUrl = null;
	// 意图结果
	private int resultCode = 99;
	private boolean loadingCanceled = false;
	private WaitingDialog loadingDialog27 = null;
	//被评论人的对象：如果是回复别人的评论，则评论对象不为空，如果只是简单的评论，评论对象为空
	private CommentItemModel replyTarget;

	/**
	 * setupToolbar runs before initView, so the response handler exists before the publish button
	 * is wired to submitComment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_share_publish_comment);
		setupToolbar();
		initView();
		initData();
		initListener();
		loadData();
		refreshUi();
	}

	@Override
	protected void initView() {
		setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
			@Override
			public void onRightClick() {
				// The limit is checked after "&#" becomes "& #", so each replacement adds one
				// character toward the 100.
				commentText = commentInput.getText().toString().trim().replaceAll("&#", "& #");
				if (TextUtils.isEmpty(commentText)) {
					ToastUtil.show("亲!您还没有写评论呢...");
				} else if (commentText.length() > 100) {
					ToastUtil.show("亲!您的评论字数超过100字啦...");
				} else { // 此处进行了评论
					// The replied user's id is sent only when replyUid parses to a number above 0;
					// otherwise -1 leaves toReplyMan out. A missing or non-numeric replyUid counts
					// as -1.
					int toReplyUid = -1;
					if (replyTarget != null) {
						try {
							toReplyUid = Integer.parseInt(replyTarget.replyUid);
						} catch (NumberFormatException e) {
							toReplyUid = -1;
						}
					}
					if (toReplyUid > 0) {
						submitComment(toReplyUid);
					} else {
						submitComment(-1);
					}
				}

			}

			@Override
			public void onOtherClick() {

			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});

		commentInput = (TextView) findViewById(R.id.system_message_tv_detail);
		// 初始化等待Dialog
		if (loadingDialog27 == null) {
			loadingDialog27 = WaitingDialog.create(activity, true, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					loadingCanceled = false;
				}
			});
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		listener.titleText.setText(R.string.love_share_publish_comment_page_title);
		listener.rightText.setVisibility(View.VISIBLE);
		listener.rightText.setText(R.string.love_share_publish_comment_btn);
	}

	@Override
	protected void loadData() {
		// position and shareId fall back to -1 when absent; without a CommentItemModel extra,
		// replyTarget is null and a plain comment is sent.
		intent = getIntent();
		position = intent.getIntExtra("position", -1);
		shareId = intent.getIntExtra("shareId", -1);
		replyTarget=(CommentItemModel)intent.getSerializableExtra("CommentItemModel");
	}

	@Override
	protected void setupToolbar() {
		responseHandler = new HttpUtils(activity) {
			@Override
			public void onSuccess(String requestName, Object responseObject) {
				// 在此处判断是对谁的请求结果
				if (!activity.isFinishing()) {
					if (loadingDialog27.isShowing()) {
						loadingDialog27.dismiss();
					}
				}
				LogUtils.debug(deviceId, requestName + "_" + responseObject.toString());
				JSONObject response = (JSONObject) responseObject;
				try {
					// json对象中包含了数据集
					int state = 0; // 状态值
					// A missing state counts as 0 and falls to the default branch; a non-numeric
					// state throws inside the try and is only printed, so no toast appears.
					if (response.has("state")) {
						state = Integer.parseInt(response.getString("state").toString());
					}
					switch (state) {// 状态切换
						case 1:
							// Only the AddUserShareComment answer closes the screen; the result
							// carries back the position received at launch.
							if (requestName.equals("AddUserShareComment")) {
								ToastUtil.show("评论成功!");
								intent = new Intent();
								intent.putExtra("position", position); // 在回调数据中附加分享内容所在的位置
								// The result code is 99, not RESULT_OK, so the caller must check
								// for 99.
								setResult(resultCode, intent);
								finish();
							}
							break;
						// 400 gets a fixed message about special characters; any other state shows
						// the server's message when one is present.
						case 400:
							ToastUtil.show("亲,评论内容包含特殊字符哦!");
							break;
						default:
							if (response.has("message")) {
								ToastUtil.show(response.getString("message"));
							}
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String requestName, VolleyError error) {
				if (!activity.isFinishing()) {
					if (loadingDialog27.isShowing()) {
						loadingDialog27.dismiss();
					}
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};
	}

	@Override
	protected void refreshUi() {
	}

	/**
	 * @param replyUid 被回复人的id，-1表示不回复任何人
	 * @Description 提交评论
	 */
	private void submitComment(int replyUid) {
		// The map mixes value types: uid and key are the session key and the account name, while
		// shareId and toReplyMan are ints, each left out when it is -1.
		if (!loadingDialog27.isShowing()) {
			loadingDialog27.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.addUserShareCommentPath;
		Map<String, Object> sendMessage = new HashMap<String, Object>();
		sendMessage.put("uid", MyAppLication.getInstance().
				getSessionKey());
		sendMessage.put("key", MyAppLication.getInstance().
				getAccountName());
		sendMessage.put("content", commentText);
		if(shareId!=-1){
			sendMessage.put("shareId",shareId);
		}
		if(replyUid!=-1){
			sendMessage.put("toReplyMan",replyUid);
		}
		// Tagging the request with requestAction lets onDestroy cancel it by the same name.
		MyAppLication.getInstance().
				addToRequestQueue(responseHandler.getJsonRequest(requestAction, requestUrl, sendMessage));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests under this screen's tag, so their Volley responses are not
		// delivered after the screen is gone.
		MyAppLication.getInstance().
				cancelRequests(requestAction);
	}

	//点击输入框以外的区域收起键盘（下面依次是解决点击非EditText区域及其他控件的外层布局的键盘收起问题）

	/**
	 * @Description 点击非EditText区域隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A finger-down outside the focused EditText hides the soft keyboard before normal
		// dispatch; other actions go to the window and then onTouchEvent, as Activity does for
		// them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}

			return super.dispatchTouchEvent(ev);
		} else {
			if (getWindow().superDispatchTouchEvent(ev)) {
				return true;
			} else {
				return onTouchEvent(ev);
			}
		}
	}
	/**
	 * @Description 判断touch的评论框否在点击EditText区域以外
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {
		boolean flag = false;
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			//不在EditText块中间点击
			if (!(event.getRawX() > left && event.getRawX() < right
					&& event.getRawY() > top && event.getRawY() < bottom)) {
				// 点击的是输入框以外的区域
				flag = true;
			}
		}
		return flag;
	}
}
