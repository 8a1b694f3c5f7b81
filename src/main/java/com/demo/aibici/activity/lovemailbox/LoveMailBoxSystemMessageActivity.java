/*
 * Shows the signed-in user's system messages in a swipeable list and keeps their read or deleted
 * state in sync with the server. On open it loads the list, and first marks a message read if the
 * launching intent carried a systemMsgId. Tapping a row marks it read and opens
 * SystemMessageDetail. Swiping shows a delete item that asks for confirmation first. Every request
 * goes through the one HttpUtils callback built in setupToolbar, which dispatches on the action
 * name; a successful update reloads the list, and state 1000 logs the user out and opens the login
 * screen.
 */
package com.demo.aibici.activity.lovemailbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.SystemMessageAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.SystemMessageModel;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.DeviceUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoveMailBoxSystemMessageActivity extends MyBaseActivity {

	private SwipeMenuListView messageListView;
	private RelativeLayout emptyView;
	private SystemMessageAdapter adapter;
	private SharedPreferences preferences;

	private Intent intent;

	/**
	 * Shared by all request builders and overwritten by each one just before it queues its
	 * request.
	 */
	private String requestUrl = null;
	private final String getMessagesAction = "GetUserMessages";
	private final String updateMessagesAction = "UpdateUserMessages";

	private HttpUtils requestCallback = null;

	/**
	 * One waiting dialog serves all three request kinds: each request shows it if it is hidden,
	 * and any response or error dismisses it.
	 */
	private WaitingDialog loadingDialog21 = null;

	/**
	 * Mirrors the flag ConfirmPopup2 reports on show and dismiss; while it is true,
	 * showDeleteConfirm opens no second popup.
	 */
	private boolean isDeleting = false;

	/**
	 * Sent as the msgType parameter of every list request; nothing in this class changes it from
	 * 1.
	 */
	private int msgType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_mail_system_message);

		// Order matters: initView creates the list view and dialog, setupToolbar creates
		// requestCallback, and only then can loadData queue requests that use both; initListener
		// needs the title bar set in initView.
		initView();
		setupToolbar();
		loadData();
		initListener();
		initData();
		refreshUi();

	}


	@Override
	protected void initView() {

		setListener(new TitleBarHolder2(activity,R.id.activity_inculde_title) {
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


		messageListView = (SwipeMenuListView) findViewById(R.id.activity_love_mail_system_message_listview);

		emptyView = (RelativeLayout) findViewById(R.id.activity_love_mail_box_no_message);

		if(loadingDialog21==null){
			loadingDialog21 = WaitingDialog.create(activity, true,null);
		}

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		listener.titleView.setText(R.string.lovemailbox_str_systemmessages);
	}

	@Override
	protected void loadData() {
		preferences = activity.getSharedPreferences("lovemailbox_data", Activity.MODE_PRIVATE);

		intent = getIntent();
		// A missing extra yields -1, which skips the mark-read request; otherwise both the update
		// and the list request are queued, and the update's success queues another list load.
		int systemMsgId = intent.getIntExtra("systemMsgId", -1);
		if(systemMsgId != -1)
			markAsRead(systemMsgId);

		adapter = new SystemMessageAdapter(appContext);
		messageListView.setAdapter(adapter);

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(ColorPalette.GOLD));
				deleteItem.setWidth(DeviceUtils.dpToPx(appContext, 90.0F));
				deleteItem.setTitle("") ;
				deleteItem.setTitleSize(DeviceUtils.dpToPx(appContext, 6.0F));
				deleteItem.setTitleColor(ColorPalette.WHITE);
				menu.addMenuItem(deleteItem);
			}

		};
		messageListView.setMenuCreator(creator);

		messageListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The position indexes adapter.messages directly, so the adapter list must match
				// the rows shown.
				final SystemMessageModel model = adapter.messages.get(position);
				switch (index) {
				case 0:
					showDeleteConfirm(model,messageListView);
					break;
				}
				// Returning false lets SwipeMenuListView close the open menu after the click.
				return false;
			}
		});


		messageListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {

			}
		});

		messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				SystemMessageModel model = adapter.messages.get(arg2);
				// Its success reloads the whole list through onResponse, so the row's state is
				// refreshed from the server, not changed locally.
				markAsRead(model.id);

				Intent intent = new Intent(activity, SystemMessageDetail.class);
				intent.putExtra("SystemMessageModel", model);
				// SystemMessageDetail reads only contentId, so the id is also sent as a string.
				intent.putExtra("contentId", String.valueOf(model.id));
				startActivity(intent);
			}
		});

		loadMessages();
	}

	protected void showDeleteConfirm(final SystemMessageModel model, SwipeMenuListView messageListView2) {

		if(!isDeleting){
			new ConfirmPopup2(appContext,activity,messageListView2) {

				@Override
				public void onConfirm() {
					deleteMessage(model);
				}

				@Override
				protected void onPopupDismissed(boolean isDel) {

					isDeleting = isDel;
				}

				@Override
				protected void onPopupShown(boolean isDel) {

					isDeleting = isDel;
				}

				@Override
				public void onCancel() {

				}

			}.showPopup("", "\u4eb2!\u786e\u5b9a\u8981\u5220\u9664\u5417?", "", "");
		}

	}

	@Override
	protected void setupToolbar() {
		requestCallback = new HttpUtils(activity) {

			@Override
			public void onError(String action, VolleyError error) {
				// The dialog is dismissed only while the activity is not finishing, which avoids
				// touching a window that is being torn down.
				if(!activity.isFinishing() && loadingDialog21.isShowing()){
					loadingDialog21.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
			@Override
			public void onResponse(String action, Object response) {
				LogUtils.log(deviceId,action+"_"+response.toString());
				if(!activity.isFinishing() && loadingDialog21.isShowing()){
		   			loadingDialog21.dismiss();
		   		}
				JSONObject responseObj = (JSONObject) response;
				try{
					// A response without "state" stays 0 and falls to the default branch, which
					// only shows a server message if one is present; a non-numeric state throws
					// and is caught below.
					int state = 0;
					if(responseObj.has("state"))
					state = Integer.parseInt(responseObj.getString("state").toString());

					switch (state) {
					case 1:
						if(action.equals(getMessagesAction)){
							JSONObject obj = null;
							if(responseObj.has("dataStr")){
								obj = responseObj.getJSONObject("dataStr");
								parseMessages(obj);
							}
						}else if(action.equals(updateMessagesAction)){
							// Both mark-read and delete use this action, so either one succeeding
							// leads to a fresh list from the server.
							loadMessages();
						}
						break;
					case 1000:
						// validation failed: clear the login state and open the login screen
						ToastUtil.show(R.string.str_validate_fail);

						MyAppLication.getInstance().setFlagFour(false);
						MyAppLication.getInstance().setSessionKey("");
						MyAppLication.getInstance().setAccountName("");

						Intent toMyFooterIntent = new Intent(activity, UserLoginActivity.class);
						toMyFooterIntent.putExtra("", false);
						startActivityForResult(toMyFooterIntent,3928);

						break;
					default:
						// Any state other than 1 or 1000 is reported only as the server's message,
						// and the list is left unchanged.
						if(responseObj.has("message"))
							ToastUtil.show(responseObj.getString("message"));
						break;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
	}

	private void loadMessages(){
		if(loadingDialog21.isShowing()==false){
			loadingDialog21.show();
		}
		// Requests the full list (isOnlyCount 0) for msgType, keyed by the session key and account
		// name held in the application object.
		requestUrl = ApiConfig.apiHost + ApiConfig.userMessagesPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("msgType", msgType);
		params.put("isOnlyCount",0);
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(getMessagesAction, requestUrl, params));
	}

	protected void markAsRead(int id) {
		if(loadingDialog21.isShowing()==false){
			loadingDialog21.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.updateUserMessagesPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("", id);
		// Same endpoint and action as deleteMessage; the two requests differ only in this state
		// value, 2 here and 3 there.
		params.put("state", 2);
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(updateMessagesAction, requestUrl, params));
	}

	protected void deleteMessage(SystemMessageModel model) {
		if(loadingDialog21.isShowing()==false){
			loadingDialog21.show();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.updateUserMessagesPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("", model.id);
		params.put("state", 3);
		MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(updateMessagesAction, requestUrl, params));
	}

	private void parseMessages(JSONObject obj) {
		// The list is emptied before parsing, so each successful response replaces the rows rather
		// than appending to them.
		adapter.messages.clear();
		JSONArray tempArray = null;
		JSONObject tempObj = null;
		SystemMessageModel tempModel = null;
		int noReadCount = 0;

		if(obj!=null){
			try{
				if(obj.has("noReadCount")){
					// The unread count is stored in the "lovemailbox_data" preferences under
					// "noReadCount"; commit writes it synchronously.
					noReadCount = Integer.parseInt(obj.getString("noReadCount"));
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("noReadCount",noReadCount);
					editor.commit();
				}

				if(obj.has("msgList"))
					tempArray = obj.getJSONArray("msgList");

				if(tempArray!=null && tempArray.length()>0){
					messageListView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					for(int i=0; i<tempArray.length(); i++){
						tempObj = (JSONObject) tempArray.get(i);
						// Empty or null entries are skipped, so the row count can be less than the
						// array length.
						if(tempObj!=null && tempObj.length()>0){
							tempModel = new SystemMessageModel();
							tempModel.id = tempObj.getInt("");
							tempModel.title = tempObj.getString("title");
							tempModel.content = tempObj.getString("content");
							tempModel.createTime = tempObj.getString("createTime");
							tempModel.state = tempObj.getString("state");
							tempModel.msgType = tempObj.getString("msgType");

							adapter.messages.add(tempModel);
						}
					}
				}else {
					// A missing or empty msgList hides the list and shows the empty-state layout
					// instead.
					messageListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}

				adapter.notifyDataSetChanged();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void refreshUi() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the application to cancel requests under each action name used here, so responses
		// should not arrive after the screen is gone.
		MyAppLication.getInstance().cancelRequests((Object) getMessagesAction);
		MyAppLication.getInstance().cancelRequests((Object) updateMessagesAction);
	}

}
