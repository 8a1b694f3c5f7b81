/*
 * Lets the user write a verification note and send a friend request to a contact passed in the
 * "userItem" intent extra. onCreate runs loadData, initView, initListener, setupToolbar and
 * initData in that order, so the contact, waiting dialog and response callback all exist before
 * the send button's click handler can use them. A click copies the text into message and posts it,
 * and the HttpUtils callback closes the dialog and reacts to the reply's "state" code. Requests
 * carry the tableName tag, which onDestroy uses to cancel any still pending.
 */
package com.demo.aibici.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ChatContactsItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加好友验证
 */

public class VerificationActivity extends MyBaseActivity{
	private EditText		contentEdit = null;
	private Button			sendButton = null;	
	private ChatContactsItem 	contact = null;
	
	private WaitingDialog loadingPop = null;	
	
	private HttpUtils	 requestListener = null;
    private String 	 requestUrl = ""; 
    
    /**
     * Serves both as the request tag and as the check in onSuccess that a reply belongs to the
     * friend request.
     */
    private final String tableName = "Usr_Friends";
    
    private String message = "";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verification);

		loadData();
		initView();
		initListener();
		setupToolbar();
		initData();
	}

	@Override
	protected void initView() {		
		setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title){

			@Override
			public void onOtherClick() {}
			
			@Override
			public void onRightClick() {}
			
			@Override
			public void onLeftClick() {
				finish();
			}
		});
		
		contentEdit = (EditText)findViewById(R.id.activity_edt_content);
		sendButton = (Button)findViewById(R.id.activity_btn_send);
	}
	
	@Override
	protected void initData() {
		sendButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Kept in a field so sendFriendRequest reads the text as it was at the moment of
				// the click.
				message = contentEdit.getText().toString();	
				sendFriendRequest();
			}
		});
	}

	@Override
	protected void initListener() {
		// Relies on titleHolder, which is used only after initView has registered the title bar
		// through setListener.
		titleHolder.titleText.setText("验证信息");
	}

	@Override
	protected void loadData() {
		if(getIntent().hasExtra("userItem")){
			contact = (ChatContactsItem)getIntent().getSerializableExtra("userItem");
		}
		
		// Created once and reused by every send and every reply.
		if(loadingPop == null){
			//等待框
			loadingPop = WaitingDialog.create(activity, true, null);
		}
	}

	@Override
	protected void setupToolbar() {
		requestListener = new HttpUtils(activity) {
			@Override
			public void onSuccess(String requestTag,Object response) {
				LogUtils.log(deviceId, requestTag+"_"+response.toString());

				// The dialog is dismissed only while the activity is not finishing.
				if(!activity.isFinishing()){
					if(loadingPop.isShowing()){
						loadingPop.dismiss();
					}
				}	
				
				JSONObject result = (JSONObject)response;
				int state =0;
				try {
					// A reply without "state" counts as 0 and falls to the default branch, and a
					// non-numeric value throws and is swallowed below. For example,
					// {"state":"400"} gives 400 and shows the special-character toast.
					state = result.has("state")?Integer.parseInt(((JSONObject)response).getString("state").toString()):0;
					switch(state){
						case 1:
							// The screen closes only when a successful reply carries the tableName
							// tag.
							if(requestTag.equals(tableName)){
								ToastUtil.show("发送好友请求成功！");
								activity.finish();
							}					
							break;
						case 400:
							ToastUtil.show("亲，您输入的内容包含特殊字符！");
							break;
						default:
							if(result.has("message")) ToastUtil.show(result.getString("message"));
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onError(String requestTag, VolleyError error) {
				if(!activity.isFinishing()){
					if(loadingPop.isShowing()){
						loadingPop.dismiss();
					}
				}									
				// The toast text comes from mapping the Volley error through NetErrorMessages.
				ToastUtil.show(NetErrorMessages.getErrorMessage(error,appContext));
			}
		};
	}
	
	@Override
	protected void refreshUi() {}
	
	
	/**
	 * 发送好友请求
	 */
	private void sendFriendRequest(){
		if(!loadingPop.isShowing()) loadingPop.show();
		requestUrl = ApiConfig.apiHost+ApiConfig.usrFriendsPath;
		Map<String, Object> paramers = new HashMap<String, Object>();			
		paramers.put("uid", MyAppLication.getInstance().getSessionKey());
		paramers.put("key", MyAppLication.getInstance().getAccountName());
		paramers.put("methodSet", "POST");
		
		paramers.put("addFriendUid", contact.getId());	
		// An empty note leaves the "msg" parameter out of the request.
		if(!TextUtils.isEmpty(message)){
			paramers.put("msg", message);	
		}
		// Tagging the request with tableName lets onDestroy cancel it if the screen closes first.
		MyAppLication.getInstance().addRequest(requestListener.getJsonRequest(tableName,requestUrl, paramers));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/**停止该页面中的所有网络请求*/
		MyAppLication.getInstance().cancelRequests(tableName);
	}
}
