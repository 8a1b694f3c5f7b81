/*
 * Shows the detail of one customer service command. It reads a service or command id from the
 * launching Intent, then requests the command detail and the user's housekeeper info through one
 * shared HttpUtils callback, which tells the two replies apart by task name. The detail reply is
 * parsed into a HomeServerItem and drawn by refreshUi, which builds a voice-record list when sound
 * entries exist. A Handler animates the playing row's icon until the shared AudioPlayer reports
 * completion. The title bar's right button leads to a membership prompt, a hotline prompt or
 * MyTellNewActivity, depending on the user's VIP levels and the stored housekeeper number.
 */
package com.demo.aibici.activity.server;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.TellRecordGetAdapter;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.HomeServerItem;
import com.demo.aibici.model.MyTellRecordGetModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshScrollView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.audio.AudioPlayer;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//服务详情
public class ServerDetailActivity extends MyBaseActivity {

	private PullToRefreshScrollView scrollView = null;
	private TextView timeView = null;
	private TextView yearView = null;
	private TextView typeNameView = null;
	private TextView translateView = null;
	private TextView stateView = null; 
	private TextView hkFeedbackView = null;
	private TextView myTellView = null;
	private Button discussButton = null;  //发表
	
	
	private NoScrollListView recordListView = null; //录音列表
	private TellRecordGetAdapter recordAdapter;
	private AudioPlayer audioPlayer ; //音频播放
	/**
	 * Keeps the frame loop in animationHandler going; onPlayRecord resets it before starting a
	 * loop, and onDestroy clears it.
	 */
	private boolean animating; // 是否在动画中
	/**
	 * Taken modulo 4 when picking a frame, so index 6 shows playerBgIds[2]; onPlayRecord sets it
	 * back to 0 for each new playback.
	 */
	private int frameIndex = 0;//动画帧序号
	/**
	 * Filled by initRecordList with drawable resource ids; the animation cycles indices 0 to 3 and
	 * leaves index 3 showing once playback completes.
	 */
	private int[] playerBgIds;
	
    private HttpUtils responseCallback; // 请求回调接口
	/**
	 * Both method names act as request tags: they separate the replies in onResponse and pick
	 * which requests onDestroy cancels.
	 */
	private String serviceCommandMethod = "Service_CustomerCommands";// 请求客服方法名称片段
	private String hkInfoMethod = "GetUserHKInfo";//请求管家信息
    /**
     * Shared by both request methods, each of which overwrites it just before enqueueing its own
     * request.
     */
    private String requestUrl = "";// 接口请求地址
    private WaitingDialog loadingDialog43; // 等待界面
    /**
     * -1 means the extra was absent; requestServiceDetail sends customerCommandId when it is set
     * and falls back to serviceId.
     */
    private int serviceId = -1;//服务 id
    private int customerCommandId = -1;//客服指令 id
    private HomeServerItem serviceItem = null;//填充数据的
    private VipUserInfo vipUserInfo;
    /**
     * Set from the popup's onShow and onDismiss callbacks, so repeated right-button taps do not
     * stack a second popup while one is open.
     */
    private boolean vipDialogShown = false;//是否 展示vip提醒
    /**
     * Stays empty until a housekeeper reply carries a non-empty uid; the discuss button copies it
     * into the application's phone number.
     */
    private String hkUid = "";//管家 uid
    
    @SuppressLint("HandlerLeak")
	private Handler animationHandler = new Handler() {
 		@Override
 		public void handleMessage(Message msg) {
 			int animDrawableIndex = msg.what;
 			final TellRecordGetAdapter.TellRecordGetHolder holder = (TellRecordGetAdapter.TellRecordGetHolder) msg.obj;
 			if (animDrawableIndex == 1) {
 				if (animating) {
 				// 是否播放完毕
 				if (audioPlayer != null && audioPlayer.playCompleted) {
 					animating = false;
 					// 结束动画
 					animationHandler.removeMessages(1);
 					// 展示结束后的图片
 					holder.iconView.setImageResource(playerBgIds[3]);
 				} else {
 					holder.iconView.setImageResource(playerBgIds[frameIndex%4]);
 					frameIndex++;
 					Message message = Message.obtain();
 					message.what = 1;
 					message.obj = holder;
 					// 发送延迟消息
 					animationHandler.sendMessageDelayed(message, 300);
 				}
             }
			} 
 		}
     };
    
	/*
     * 主要生命周期=================================================================================
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. loadData creates loadingDialog43 and setupToolbar creates
		// responseCallback, and both request methods use these, so the two must run before the
		// requests.
		super.onCreate(savedInstanceState);
		// 设置当前页面视图
		setContentView(R.layout.activity_server_detail);
		// 读取参数
		loadData();
		// 创建请求回调
		setupToolbar();
		// 初始化视图
		initView();
		// 设置标题栏
		initListener();
		// 请求服务信息
		requestServiceDetail();
		// 请求管家信息
		requestHkInfo();
		//设置监听
		initData();
	}
	
	
	
    /*
     * 初始化界面=================================================================================
     */
	@Override
	protected void initView() {
		// Going back pauses any playing record before the screen closes; the right button opens
		// the membership or hotline prompt.
		setListener(new TitleBarHolder2(activity,R.id.activity_inculde_title) {
			@Override
			public void onBackClick() {
				if (audioPlayer != null) {
					audioPlayer.pause();
				}
				// 返回上个界面
				finish();
			}
			
			@Override
			public void onTitleClick() {
				
			}

			@Override
			public void onRightClick() {
				//点击了右按钮弹窗
				showVipPrompt();
			}

		});
		
		scrollView = (PullToRefreshScrollView) findViewById(R.id.activity_server_detail_sv);
		timeView  = (TextView) findViewById(R.id.item_tv_time);
		yearView  = (TextView) findViewById(R.id.item_tv_year);
		typeNameView = (TextView) findViewById(R.id.item_tv_typename);
		translateView = (TextView) findViewById(R.id.item_tv_translate);
		stateView  = (TextView) findViewById(R.id.item_tv_state);
		hkFeedbackView = (TextView) findViewById(R.id.item_tv_hk_feedback);
		myTellView = (TextView) findViewById(R.id.item_tv_my_tell);
		discussButton = (Button) findViewById(R.id.item_btn_discuss);
		
		recordListView = (NoScrollListView)  findViewById(R.id.item_nlv_record_list);
	}
	
	
	/*
	 * 设置监听=================================================================================
	 */

	@Override
	protected void initData() {

		//上下 刷新
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			// A pull re-sends both requests; each reply calls onRefreshComplete, so the first
			// reply to arrive ends the pull state.
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				//服务详情
				requestServiceDetail();
				//管家信息
				requestHkInfo();
			}
		});

		// 去发表
		discussButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 保存管家号码
				if (!StringUtils.isEmpty(hkUid) && !hkUid.equals(MyAppLication.getInstance().getPhoneNumber())) {
					MyAppLication.getInstance().setPhoneNumber(hkUid);
				}
				// The notice shows whenever a number is stored, whether it was just copied or set
				// earlier.
				String phoneNumber = MyAppLication.getInstance().getPhoneNumber();
				if (!StringUtils.isEmpty(phoneNumber)) {
					ToastUtil.show("抱歉管家暂时和您还不是好友关系！");
				}
			}
		});
		

	}

	
	/*
	 * 设置标题栏=================================================================================
	 */
	@Override
	protected void initListener() {
		//设置标题
		listener.titleText.setText(R.string.serverdetail_str);
		//设置右按钮 文字
		listener.rightText.setVisibility(View.VISIBLE);
		listener.rightText.setText(R.string.serverdetail_str_tell);
	}



	/*
	 * 读取参数=================================================================================
	 */
	@Override
	protected void loadData() {
		Intent intent = getIntent();
		// When an extra is missing, its id keeps the -1 default.
		if (intent.hasExtra("sid")) {
			serviceId = getIntent().getIntExtra("sid", -1);
		}
		if (intent.hasExtra("customerCommandId")) {
			customerCommandId = intent.getIntExtra("customerCommandId", -1);
		}
		// Taken from the local user database; showVipPrompt reads its personal and family VIP
		// levels.
		vipUserInfo = new UserDao(appContext).getLastLoginUser();
		//等待框
		if (loadingDialog43 == null) {
			loadingDialog43 = WaitingDialog.create(activity, true, null);
		}
		
	}

	/*
	 * 创建请求回调=================================================================================
	 */
	@Override
	protected void setupToolbar() {
		// Both tasks share this callback. The common cleanup runs first, then the task name
		// selects which parser handles the reply.
		responseCallback = new HttpUtils(activity) {
			@Override
			public void onResponse(String taskName, Object response) {
				LogUtils.log(deviceId, taskName + "_" + response.toString());
				
				// 关闭刷新
				scrollView.onRefreshComplete();
				
				// 关闭等待对话框
				if (!activity.isFinishing()&& loadingDialog43.isShowing()) {
					loadingDialog43.dismiss();
				}
				
				// 解析数据
				JSONObject jsonObject = (JSONObject) response;

				try {
					int status = 0;
					if (jsonObject.has("state")) {
						// If there is no "state" key, status stays 0 and the default branch shows
						// "message" when the reply has one.
						status = Integer.parseInt((jsonObject.getString("state").toString()));
					}
					switch (status) {
					// 响应成功
					case 1:
					
						if (taskName.equals(serviceCommandMethod)) {
							if (jsonObject.has("dataStr")) {
								JSONObject itemServerJsonObject = jsonObject.getJSONObject("dataStr");
								// A fresh item is built on each reply, so fields missing from the
								// reply keep HomeServerItem's defaults rather than values from an
								// earlier load.
								serviceItem = new HomeServerItem();
								if (itemServerJsonObject.has("id")) {
									serviceItem.setsId(Integer.valueOf(itemServerJsonObject.getString("id")));
								}
								if (itemServerJsonObject.has("title")) {
									serviceItem.setsTitle(itemServerJsonObject.getString("title"));
								}
								if (itemServerJsonObject.has("serviceAppTypeId")) {
									serviceItem.setsTypeId(Integer.valueOf(itemServerJsonObject.getString("serviceAppTypeId")));
								}
								if (itemServerJsonObject.has("serviceAppTypeName")) {
									serviceItem.setsTypeName(itemServerJsonObject.getString("serviceAppTypeName"));
								}
								if (itemServerJsonObject.has("fullName")) {
									serviceItem. setsFromName(itemServerJsonObject.getString("fullName"));
								}
								if (itemServerJsonObject.has("description")) {
									serviceItem. setsContent(itemServerJsonObject.getString("description"));
								}
								if (itemServerJsonObject.has("createTime")) {
									String dateString = itemServerJsonObject.getString("createTime");
									if (!dateString.equals("")) {
										// The time is parsed and formatted with the same
										// "yyyy/MM/dd HH:mm:ss" pattern, which makes the slices
										// fixed: substring(0, 4) gives the yyyy part and
										// substring(5, 10) gives the MM/dd part.
										String parseDate =StringUtils.formatDate(StringUtils.parseDate(dateString,"yyyy/MM/dd HH:mm:ss"),"yyyy/MM/dd HH:mm:ss");
										serviceItem.setsYear(parseDate.substring(0, 4));
										serviceItem.setsTime(parseDate.substring(5, 10));
									}
								}
								if (itemServerJsonObject.has("state")) {
									serviceItem.setsState(Integer.valueOf(itemServerJsonObject.getString("state")));
								}
								if (itemServerJsonObject.has("stateName")) {
									serviceItem.setsStateName(itemServerJsonObject.getString("stateName"));
								}
								if (itemServerJsonObject.has("evaluationLevel")) {
									serviceItem.setsEvaluationLevel(Integer.valueOf(itemServerJsonObject.getString("evaluationLevel")));
								}
								if (itemServerJsonObject.has("replyInfo")) {
									JSONArray replyInfoJsonArray = itemServerJsonObject.getJSONArray("replyInfo");
									if (replyInfoJsonArray != null && replyInfoJsonArray.length() > 0) {
										// Only the first reply entry's description is shown as the
										// housekeeper's feedback.
										serviceItem.setsHkFeelback(replyInfoJsonArray.getJSONObject(0).getString("description"));
									}
								}
								
								//放入录音地址
								if (itemServerJsonObject.has("soundList")) {
									String tellRecord = itemServerJsonObject.getString("soundList");
									// The raw sound string is stored as is; initRecordList splits
									// it into rows later.
									serviceItem. sTellRecord = tellRecord;
								}
								// The UI is redrawn only when the reply has "dataStr"; otherwise
								// the previous content stays.
								refreshUi();
							}
							
						}else if (taskName.equals(hkInfoMethod)) {
							//管家信息
							if (jsonObject.has("dataStr")) {
								JSONObject dataStrJsonObject = jsonObject.getJSONObject("dataStr");
								if (dataStrJsonObject.has("myHKInfo")) {
									
									JSONObject myHKInfoJsonObject = dataStrJsonObject.getJSONObject("myHKInfo");
									if (myHKInfoJsonObject.has("uid")) {
										if (!TextUtils.isEmpty(myHKInfoJsonObject.getString("uid"))) {
											// An empty uid leaves the earlier hkUid in place.
											hkUid = myHKInfoJsonObject.getString("uid");
										}
									}
									
								}
									
							}
						}

						
						break;
					//校验失败
					case 1000:
							// A validation failure clears the login state and session values, then
							// opens login for a result with isToMain set to false.
							ToastUtil.show(R.string.str_validate_fail);
							MyAppLication.getInstance().setLoggedIn(false);
							MyAppLication.getInstance().setSessionKey("");
				            MyAppLication.getInstance().setAccountName("");
							Intent loginIntent = new Intent(activity, UserLoginActivity.class);
							loginIntent.putExtra("isToMain", false);
							startActivityForResult(loginIntent, 3953);
						break;
					// 服务器信息
					default:

						if (jsonObject.has("message")) {
							ToastUtil.show(jsonObject.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					// Parse exceptions are only printed, and the views keep whatever they showed
					// before.
					e.printStackTrace();
				}

			}

			@Override
			public void onError(String taskName, VolleyError error) {

				// 关闭刷新
				scrollView.onRefreshComplete();
				
				// 关闭等待对话框
				if (!activity.isFinishing()&& loadingDialog43.isShowing()) {
					// Failed requests get the same cleanup as successful ones, and a toast shows
					// the message NetErrorMessages builds from the error.
					loadingDialog43.dismiss();
				}
				
				// 网络请求错误
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};
	}

	/*
	 * 请求服务详情===========================================================================
	 */
	private void requestServiceDetail() {
		//显示等待框
		if (!loadingDialog43.isShowing()) {
			// Both requests share one dialog. It is shown only if hidden, and the first reply to
			// arrive dismisses it.
			loadingDialog43.show();
		}
		
		// 请求url
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceCustomerCommandsPath;
		// 请求参数
		Map<String, Object> params = new HashMap<String, Object>();
		// The session uid and key go with each request.
		params.put("uid", MyAppLication.getInstance().getUid());
		params.put("key", MyAppLication.getInstance().getKey());
		//查询
		params.put("methodSet", "GET");
		
		// The -1 sentinel chooses which id is queried.
		if (customerCommandId == -1) {
			params.put("id", serviceId);
		}else{
			params.put("id", customerCommandId);
		}
		// 请求接口
		MyAppLication.getInstance().addRequest(
				responseCallback.getJsonRequest(serviceCommandMethod, requestUrl,params));
		
	}
	
	

	/*
	 * 请求管家信息===========================================================================
	 */
	private void requestHkInfo() {
		//显示等待框
		if (!loadingDialog43.isShowing()) {
			loadingDialog43.show();
		}
		
		// 请求url
		requestUrl = ApiConfig.apiHost + ApiConfig.userHkInfoPath;
		// 请求参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getUid());
		params.put("key", MyAppLication.getInstance().getKey());
		// 请求接口
		MyAppLication.getInstance().addRequest(responseCallback.getJsonRequest(hkInfoMethod, requestUrl, params));

	}
	

	/*
	 * 更新页面===========================================================================
	 */
	@Override
	protected void refreshUi() {
		// Reads serviceItem, which onResponse always builds before calling here.
		timeView.setText(serviceItem.getsTime());
		yearView.setText(serviceItem.getsYear());
		// The type label is hidden when the name is empty.
		if (TextUtils.isEmpty(serviceItem.getsTypeName())) {
			typeNameView.setVisibility(View.GONE);
		}else{
			typeNameView.setVisibility(View.VISIBLE);
		}
		typeNameView.setText(serviceItem.getsTypeName());
		translateView.setText("吩咐者 ： "+serviceItem.getsFromName());
		stateView.setText("执行状态："+serviceItem.getsStateName());
		hkFeedbackView.setText(serviceItem.getsHkFeelback());
		// The spoken content is hidden and cleared when empty, so text from an earlier load does
		// not remain.
		if (TextUtils.isEmpty(serviceItem.getsContent())) {
			myTellView.setVisibility(View.GONE);
			myTellView.setText("");
			
		}else{
			myTellView.setVisibility(View.VISIBLE);
			//设置说话内容
			myTellView.setText(serviceItem.getsContent());
		}
		
		
		// The record list is built only from a non-empty sound string; each refresh runs
		// initRecordList again and sets a new adapter.
		if (TextUtils.isEmpty(serviceItem.getsTellRecord())) {
			recordListView.setVisibility(View.GONE);
		}else{
			recordListView.setVisibility(View.VISIBLE);
			//设置 录音
			initRecordList();
		}
	}

	
	/**
	 * 设置录音播放属性
	 */
	private void initRecordList() {
		playerBgIds = appContext.getResources().getIntArray(
				R.array.tell_record_get_player_bg);
		// getResourceId turns each array entry into a drawable id, with 0 for an entry that is not
		// a resource.
		TypedArray typedArray = appContext.getResources().obtainTypedArray(
				R.array.tell_record_get_player_bg);
		playerBgIds = new int[typedArray.length()];
		// 赋值
		int length = typedArray.length();
		for (int i = 0; i < length; i++) {
			int id = typedArray.getResourceId(i, 0);
			playerBgIds[i] = id;
		}
		// A shared player instance, which the lifecycle methods resume and pause.
		audioPlayer = AudioPlayer.getInstance();

		recordAdapter = new TellRecordGetAdapter(appContext) {

			@Override
			public void onPlayRecord(
					final TellRecordGetAdapter.TellRecordGetHolder holder,
					int position, String mp3AudioFileUrl) {
				// Redraws the rows, drops pending frame messages and resets the flag, so only the
				// tapped row animates, starting from frame 0.
				recordAdapter.notifyDataSetChanged();
				animationHandler.removeMessages(1);
				animating = false;
				audioPlayer.play(mp3AudioFileUrl);
				if (!animating) {
					animating = true;
					Message message = Message.obtain();
					frameIndex = 0;
					message.what = 1;
					message.obj = holder;
					animationHandler.sendMessageDelayed(message, 300);
				}
			}

		};
		// 录音格式：地址#时长，多条以逗号分隔
		String[] sTellRecords = serviceItem.sTellRecord.split(",");
		for (int i = 0; i < sTellRecords.length; i++) {
			// Entries are split on ',' and each entry on '#', with the URL first and the duration
			// second; "a.mp3#12,b.mp3#5" gives two rows.
			String[] singleSTellRecord = sTellRecords[i].split("#");
			MyTellRecordGetModel recordGetModel = new MyTellRecordGetModel();
			recordGetModel.recordUrl = singleSTellRecord[0];
			recordGetModel.recordTime = singleSTellRecord[1];
			recordAdapter.records.add(recordGetModel);
		}

		recordListView.setAdapter(recordAdapter);

	}
	
	
	private void showVipPrompt(){
		//没加入会员
		if ((vipUserInfo.getmIntVipLevel() < 1)&&vipUserInfo.getmIntFamilyVipLevel() < 1) {
			if (!vipDialogShown) {
				new ConfirmPopup(appContext, activity, discussButton) {
					
					@Override
					protected void onDismiss(boolean isShow) {
						// The popup reports its visibility here, which keeps vipDialogShown in
						// step with it.
						vipDialogShown = isShow;
					}
					
					@Override
					protected  void onShow(boolean isShow) {
						vipDialogShown = isShow;
					}
					
					@Override
					public void onConfirm() {
						Intent purchaseMemberActivityIntent = new Intent(context,
								PurchaseMemberActivity.class);
						startActivity(purchaseMemberActivityIntent);
					}
					
					@Override
					public void onCancel() {
					}
				}.showPrompt(R.drawable.icon_hk_pic2,
						"温馨提示！", "您还未成为会员,\n请加入悦享会员", "点击，购买会员！", "");
			}
			
		//没有管家号码
		}else if (StringUtils.isEmpty(MyAppLication.getInstance().getPhoneNumber())) {
			// Members without a stored housekeeper number get the hotline prompt instead.
			if (!vipDialogShown) {
				new ConfirmPopup(appContext, activity, discussButton) {

					@Override
					protected void onDismiss(boolean isShow) {
						vipDialogShown = isShow;
					}

					@Override
					protected void onShow(boolean isShow) {
						vipDialogShown = isShow;
					}

					@Override
					@SuppressLint("MissingPermission")
					public void onConfirm() {
						Uri uri = Uri.parse("tel:4001112222");
						// ACTION_CALL places the call directly rather than opening the dialer, and
						// it needs the CALL_PHONE permission.
						Intent intent = new Intent(Intent.ACTION_CALL, uri);
						startActivity(intent);
					}

					@Override
					public void onCancel() {
					}
				}.showPrompt(R.drawable.icon_hk_pic4,
						"温馨提示！", "请您致电管家热线，\n为您分配管家",
						"400-111-2222", "");
			}
		}else{
			
			// Members with a housekeeper number go to MyTellNewActivity, then ActivityStack is
			// asked to finish the listed screens and this one.
			startActivity(new Intent(activity, MyTellNewActivity.class));
			ActivityStack.getInstance().finishActivity(MyTellNewActivity.class);
			ActivityStack.getInstance().finishActivity(MyTellListActivity.class);
			ActivityStack.getInstance().finishActivity(ServerDetailActivity.this);
		}
		
		
	}

	
	
	/*
     * 重写系统 返回点击事件 和生命周期=================================================================================
     */
	@Override
	protected void onResume() {
		super.onResume();
		// The player is null until a record list has been built, so screens without records skip
		// this.
		if (audioPlayer != null) {
			audioPlayer.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (audioPlayer != null) {
			audioPlayer.pause();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key pauses playback before the default key handling runs.
		if (KeyEvent.KEYCODE_BACK == keyCode && audioPlayer != null) {
			audioPlayer.pause();
		}
		return super.onKeyDown(keyCode, event);
	}

	 @Override
		protected void onDestroy() {
			super.onDestroy();
			// Drops the player reference, stops the frame loop and removes its queued messages,
			// then cancels the requests tagged with either task name.
			audioPlayer = null;
			animating = false;
			animationHandler.removeCallbacksAndMessages(null);
			
			MyAppLication.getInstance().cancelRequests(
					serviceCommandMethod);
			MyAppLication.getInstance().cancelRequests(
					hkInfoMethod);
		}

}
