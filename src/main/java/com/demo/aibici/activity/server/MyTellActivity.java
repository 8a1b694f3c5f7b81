/*
 * A request screen where the user sends a message to a service as typed text or as one or more
 * voice clips, tagged with a service type from a list fetched from the server. onCreate calls
 * loadData, initListener, initView, setupToolbar, requestPlateList and initData in that order, so
 * the clip adapter and the HTTP callback exist before any view or request uses them. One HttpUtils
 * callback handles both the type-list reply and the text-submit reply, told apart by request tag.
 * The multipart voice upload sends its non-success replies into that same callback. Finished clips
 * go into the adapter's records list, which sending, discarding and deleting all read and change.
 */
package com.demo.aibici.activity.server;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.TellRecordSendAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.network.MultipartRequest;
import com.demo.aibici.model.ServersItem;
import com.demo.aibici.model.TellRecordModel;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.mypop.TypePopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.audio.AudioPlayer;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.keyboard.KeyboardUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.recorder.RecordPopup;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我要呢喃
 */
public class MyTellActivity extends MyBaseActivity {
	/**
	 * Shared player taken from AudioPlayer.getInstance in loadData; it is released on voice send,
	 * on clip delete and on back-discard.
	 */
	private AudioPlayer audioPlayer = null;	//音频播放类
	/**
	 * Holds the recorded clips; its records list is the only source of voice content for sending,
	 * playing and discarding.
	 */
	private TellRecordSendAdapter recordAdapter;

	/**
	 * Request tag for the service-type list; onSuccess matches replies against it and onDestroy
	 * cancels by it.
	 */
	private final String plateListKey = "Application_AllPlateList";// 获取服务类型key
	/**
	 * Request tag shared by the text submit and, in onSuccess, by non-success voice-upload
	 * replies.
	 */
	private final String commandKey = "Service_CustomerCommands";// 管家呢喃key
	
	//视图相关
	private ScrollView voiceScrollView;	//录音layout
	private NoScrollListView recordList;	//录音列表
	private LinearLayout typeLayout = null;	//服务类型布局
	private TextView typeText = null;	//服务类型文本布局
	private RelativeLayout voiceLayout = null;	//语音标签布局
	private RelativeLayout textLayout = null;	//文字呢喃布局
	private TextView voiceTabText = null;	//语音标签文本布局
	private TextView textTabText = null;	//文字呢喃文本布局
	private View voiceTabLine = null;	//语音标签下线布局
	private View textTabLine = null;	//文字呢喃下线布局
	private RelativeLayout voiceRecordLayout = null;	//录音按钮布局
	private TextView recordButton = null;	//录音按钮
	private EditText inputEdit = null;	//输入框控件

	// 数据层
	private HttpUtils apiCallback = null;
	/**
	 * Reassigned before each request is built.
	 */
	private String requestUrl = "";
	/**
	 * Created once in loadData and shared by all requests.
	 */
	private WaitingDialog loadingDialog41 = null;
	
	/**
	 * Set by the type popup's shown and dismissed callbacks so a second popup is not opened over
	 * the first.
	 */
	private boolean typePopupShowing = false;
	/**
	 * Stays null until the type list loads, and clicks on the type row are ignored while it is
	 * null; an item without an abbreviation leaves a null entry.
	 */
	private String[] typeNames = null;
	/**
	 * Built in the same order as typeNames, so a popup index maps straight to the matching sid.
	 */
	private ArrayList<ServersItem> serverItems = null;
	/**
	 * Stays -1 until the first item of the type list is read.
	 */
	private int serviceTypeId = -1;
	/**
	 * An empty name blocks sending; the first listed type fills it by default.
	 */
	private String serviceTypeName = "";
	/**
	 * Trimmed text captured when Send is pressed and read by submitComment.
	 */
	private String content = "";
	
	/**
	 * Non-null only from the delayed start of a recording until the finger lifts or the touch is
	 * cancelled.
	 */
	private RecordPopup voiceRecorder = null;	//录音Popup

	/**
	 * The voice tab shows the Off pair of icons and the text tab shows the On pair; both handlers
	 * and the discard dialog swap the whole set together.
	 */
	private Drawable voiceTabIconOn = null;
	private Drawable voiceTabIconOff = null;
	private Drawable textTabIconOn = null;
	private Drawable textTabIconOff = null;
	
	/**
	 * Kept in step by the confirm popup's callbacks so showDiscardDialog does not stack popups.
	 */
	private boolean dialogShowing = false;
	/**
	 * Reset to false on every press. It becomes true when a recording starts or the finger lifts,
	 * and the delayed start runs only while it is still false.
	 */
	private boolean recordAllowed = false;
	/**
	 * Fed every touch on the record button. A press held past the show-press delay starts
	 * recording about 200 ms later, and a plain tap only shows a hint.
	 */
	private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Returns false so the touch listener still sees the following events.
			ToastUtil.show("亲,请长按录音按钮进行录音!");
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			// Stops parents from taking over the gesture while the finger is held, and locks the
			// clip list so a drag cannot trigger playback.
			recordButton.getParent().requestDisallowInterceptTouchEvent(true);
			recordList.setEnabled(false);
			// Reference time for the 200 ms wait; the wait is checked in the background task so
			// the UI thread is not blocked.
			final long pressTime = System.currentTimeMillis();
			new AsyncTask<Object, Object, Object>() {

				@Override
				protected Object doInBackground(Object... params) {
					// 等待200毫秒后再开始录音
					boolean waiting = true;
					// Loops until more than 200 ms have passed since the press was shown, then
					// returns.
					while (waiting) {
						if (System.currentTimeMillis() - pressTime > 200L) {
							waiting = false;
						}
					}
					return null;
				}

				@Override
				protected void onPostExecute(Object result) {
					// If the finger lifted during the wait, ACTION_UP has already set
					// recordAllowed, so no recorder is made and only the hint shows.
					if (!recordAllowed) {
						// The countdown starts at 59, and the clip length is later worked out as
						// 59 minus what remains.
						voiceRecorder = new RecordPopup(appContext, activity, recordButton).setCountDownEnabled(true).setCountDown(59);
						voiceRecorder.show();
						voiceRecorder.startRecording();
						recordAllowed = true;
					} else {
						ToastUtil.show("亲,请长按录音按钮进行录音!");
					}
				}
			}.execute();
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Clears the flag so that this press may start a recording.
			recordAllowed = false;
			return false;
		}
	});
	
	//////////////////////// 基本公用继承方法 /////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: loadData builds the adapter, player and dialog, and initListener builds
		// the callback. Both must exist before initView, setupToolbar and the first request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytell);
		loadData();
		initListener();
		initView();
		setupToolbar();
		requestPlateList();
		initData();
	}

	@Override
	protected void initView() {
		setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
			@SuppressWarnings("static-access")
			@Override
			public void onRightClick() {
				// 发送
				content = inputEdit.getText().toString().trim().replaceAll("&#", "& #");
				// The empty branch lets the send go ahead when there is text or at least one clip.
				if(!StringUtils.isEmpty(content) || recordAdapter.getCount() > 0){//录音列表或是有编辑框内容
					
				}else{
					ToastUtil.show("请编辑吩咐内容！");
					return;
				}
				if (StringUtils.isEmpty(serviceTypeName)) {
					ToastUtil.show("请选择服务类型！");
					return;
				}
				if(content.contains("'")){
					ToastUtil.show("亲,不能提交特殊字符哦!");
					return;
				}
				// Counts the text after trimming and the "&#" rewrite, so each rewrite adds one
				// character toward the 250 limit.
				if(content.length() > 250){
					ToastUtil.show("吩咐内容不得超过250个字符！");
					return;
				}
				//如果是文字呢喃
				if(!StringUtils.isEmpty(content)){
					submitComment();
				}else if(recordAdapter.records != null && recordAdapter.records.size() > 0){//如果是语音呢喃
					// Files and durations are built in the same order, so clips of 3 s and 12 s
					// give the durations "3,12".
					List<File> files = new ArrayList<File>();
					for (int i = 0; i < recordAdapter.records.size(); i++) {
						files.add(recordAdapter.records.get(i).file);
					}
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < recordAdapter.records.size(); i++) {
						sb.append(recordAdapter.records.get(i).recordTime);
						if(i < recordAdapter.records.size() -1) sb.append(",");
					}
					uploadVoice(files,sb.toString());
					// The player is released as soon as the upload is queued.
					audioPlayer.release();//释放资源
				}
			}

			@Override
			public void onOtherClick() {
				
			}

			@Override
			public void onLeftClick() {
				// 返回
				if(recordAdapter.getCount() > 0 || !TextUtils.isEmpty(inputEdit.getText().toString())){
					showDiscardDialog("亲,您确定要放弃已编辑的吩咐内容?",2);
				}else{
					finish();
				}
			}
		});
		
		// Looked up here and used by setupToolbar and initData, which run after this method.
		typeLayout = (LinearLayout) findViewById(R.id.mytell_ly_type);
		typeText = (TextView) findViewById(R.id.mytell_tv_type);
		inputEdit = (EditText) findViewById(R.id.mytell_edt_input);	//编辑框插件
		voiceLayout = (RelativeLayout) findViewById(R.id.mytell_rl_voice);
		textLayout = (RelativeLayout) findViewById(R.id.mytell_iv_text);
		voiceTabText = (TextView) findViewById(R.id.mytell_tv_voice);
		voiceTabLine = findViewById(R.id.mytell_voice_line);
		textTabText = (TextView) findViewById(R.id.mytell_tv_text);
		textTabLine = findViewById(R.id.mytell_text_line);
		voiceScrollView = (ScrollView) findViewById(R.id.mytell_sv_soundrecording);
		voiceRecordLayout = (RelativeLayout) findViewById(R.id.mytell_rl_soundrecording);
		recordButton = (TextView) findViewById(R.id.mytell_tv_soundrecording);
		recordList = (NoScrollListView) findViewById(R.id.mytell_nlv_record_list);

		
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initData() {
		// Ignored until the type list has filled typeNames.
		typeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(typeNames != null)
				showTypePopup();
			}
		});
		
		//语音呢喃
		recordButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		// Passes every event to the gesture detector first, then handles lift and cancel. It
		// returns false, so the button's own handling still runs.
		recordButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					recordList.setEnabled(true);
					recordButton.getParent().requestDisallowInterceptTouchEvent(false);
					// Setting this here stops a delayed start that is still waiting from starting
					// a recording after the finger is up.
					recordAllowed = true;
					if (voiceRecorder != null) {
						voiceRecorder.stopRecording();
						voiceRecorder.dismiss();
						// If the countdown stopped at 52, time is 7 and a 7-second clip is added;
						// 0 means under one tick, so the clip is dropped and its file deleted.
						int time = 59 - voiceRecorder.getCountDown();
						final File file = voiceRecorder.getRecordFile();
						if (time > 0) {
							TellRecordModel record = new TellRecordModel();
							record.file = file;
							record.recordTime = time +"";
							recordAdapter.records.add(record);
							recordAdapter.notifyDataSetChanged();
						}else{
							ToastUtil.show("亲,语音吩咐时间太短啦...");
							if(file != null && file.exists())
							file.delete();
						}

					}
					// Cleared so the next press starts fresh.
					voiceRecorder = null;
					break;
				// A cancelled gesture stops the recording and deletes the file without adding a
				// clip.
				case MotionEvent.ACTION_CANCEL:
					recordList.setEnabled(true);
					recordButton.getParent().requestDisallowInterceptTouchEvent(false);
					if(voiceRecorder != null){
						voiceRecorder.stopRecording();
						voiceRecorder.dismiss();
						File file = voiceRecorder.getRecordFile();
						if(file != null && file.exists())
						file.delete();
					}
					voiceRecorder = null;
					break;
				}
				return false;
			}
		});
		voiceLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Switches to voice only from the text tab; unsent text must be discarded first
				// through action 0.
				if (voiceScrollView.getVisibility() == View.GONE) {
					if (TextUtils.isEmpty(inputEdit.getText().toString())) {
						voiceTabText.setTextColor(ColorPalette.GOLD);
						textTabText.setTextColor(ColorPalette.DARK_GRAY);
						voiceTabIconOff.setBounds(0, 0, voiceTabIconOff.getMinimumWidth(), voiceTabIconOff.getMinimumHeight());
						voiceTabText.setCompoundDrawables(voiceTabIconOff, null, null, null);
						textTabIconOff.setBounds(0, 0, textTabIconOff.getMinimumWidth(), textTabIconOff.getMinimumHeight());
						textTabText.setCompoundDrawables(textTabIconOff, null, null, null);
						voiceTabLine.setVisibility(View.VISIBLE);
						textTabLine.setVisibility(View.INVISIBLE);
						voiceScrollView.setVisibility(View.VISIBLE);
						inputEdit.setVisibility(View.GONE);
					} else {
						showDiscardDialog("亲,您确定要放弃文字吩咐？",0);
					}
				}
			}
		});

		textLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Switches to text only from the voice tab; existing clips must be discarded first
				// through action 1.
				if (inputEdit.getVisibility() == View.GONE) {
					if(recordAdapter.records != null && recordAdapter.records.size() > 0){
						showDiscardDialog("亲,您确定要放弃语音吩咐？",1);
					}else{
						voiceTabText.setTextColor(ColorPalette.DARK_GRAY);
						textTabText.setTextColor(ColorPalette.GOLD);
						voiceTabIconOn.setBounds(0, 0, voiceTabIconOn.getMinimumWidth(), voiceTabIconOn.getMinimumHeight());
						voiceTabText.setCompoundDrawables(voiceTabIconOn, null, null, null);
						textTabIconOn.setBounds(0, 0, textTabIconOn.getMinimumWidth(), textTabIconOn.getMinimumHeight());
						textTabText.setCompoundDrawables(textTabIconOn, null, null, null);
						voiceTabLine.setVisibility(View.INVISIBLE);
						textTabLine.setVisibility(View.VISIBLE);
						voiceScrollView.setVisibility(View.GONE);
						inputEdit.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		// Plays the tapped clip by its absolute path.
		recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// 播放响应的语音文件
				File file = recordAdapter.records.get(position).file;
				audioPlayer.play(file.getAbsolutePath());
			}
		});
	}
	/**
	 * action selects what confirming does: 0 clears the text and shows the voice tab, 1 deletes
	 * all clips and shows the text tab, 2 deletes all clips and closes the screen.
	 */
	protected void showDiscardDialog(String contents,final int action){
		// Opens nothing while a confirm popup is already showing.
		if(!dialogShowing)
		new ConfirmPopup(appContext, activity, textTabLine) {
			
			@Override
			protected void onPopupDismissed(boolean isShow) {
				dialogShowing = isShow;
			}
			
			@Override
			protected void onPopupShown(boolean isShow) {
				dialogShowing = isShow;
				
			}

			@Override
			public void onCancel() {
				
			}
			
			@Override
			public void onConfirm() {
				switch (action) {
				case 0://文字呢喃确认放弃
					inputEdit.setText("");
					voiceTabText.setTextColor(ColorPalette.GOLD);
					textTabText.setTextColor(ColorPalette.DARK_GRAY);
					voiceTabIconOff.setBounds(0, 0, voiceTabIconOff.getMinimumWidth(), voiceTabIconOff.getMinimumHeight());
					voiceTabText.setCompoundDrawables(voiceTabIconOff, null, null, null);
					textTabIconOff.setBounds(0, 0, textTabIconOff.getMinimumWidth(), textTabIconOff.getMinimumHeight());
					textTabText.setCompoundDrawables(textTabIconOff, null, null, null);
					voiceTabLine.setVisibility(View.VISIBLE);
					textTabLine.setVisibility(View.INVISIBLE);
					voiceScrollView.setVisibility(View.VISIBLE);
					inputEdit.setVisibility(View.GONE);
					break;
				case 1://语音呢喃确认放弃
					// Clip files are deleted from storage before the list is cleared, so nothing
					// is left on disk.
					for (int i = 0; i < recordAdapter.records.size(); i++) {
						File file = recordAdapter.records.get(i).file;
						if(file.exists())
						file.delete();
					}
					recordAdapter.records.clear();
					recordAdapter.notifyDataSetChanged();
					voiceTabText.setTextColor(ColorPalette.DARK_GRAY);
					textTabText.setTextColor(ColorPalette.GOLD);
					voiceTabIconOn.setBounds(0, 0, voiceTabIconOn.getMinimumWidth(), voiceTabIconOn.getMinimumHeight());
					voiceTabText.setCompoundDrawables(voiceTabIconOn, null, null, null);
					textTabIconOn.setBounds(0, 0, textTabIconOn.getMinimumWidth(), textTabIconOn.getMinimumHeight());
					textTabText.setCompoundDrawables(textTabIconOn, null, null, null);
					voiceTabLine.setVisibility(View.INVISIBLE);
					textTabLine.setVisibility(View.VISIBLE);
					voiceScrollView.setVisibility(View.GONE);
					inputEdit.setVisibility(View.VISIBLE);
					break;
				case 2://返回键
					for (int i = 0; i < recordAdapter.records.size(); i++) {
						File file = recordAdapter.records.get(i).file;
						if(file.exists())
						file.delete();
					}
					recordAdapter.records.clear();
					// The list and adapter are cleared to null and the player released just before
					// finish.
					recordAdapter.records = null;
					recordAdapter = null;
					audioPlayer.release();
					finish();
					break;
				default:
					break;
				}
			}
		}.show(R.drawable.icon_hk_pic7, "温馨提示！", "您还没有提交服务,\n是否放弃！", "是", "否");
	}

	@Override
	protected void refreshUi() {
	}

	@Override
	protected void setupToolbar() {
		// Depends on the title-bar listener set in initView and on recordList, so it must run
		// after initView.
		listener.titleText.setText(R.string.serverdetail_str_mytell);
		listener.rightText.setVisibility(View.VISIBLE);
		listener.rightText.setText("发送");
		
		// Binds the adapter made in loadData to the clip list.
		recordList.setAdapter(recordAdapter);
	}

	@Override
	protected void loadData() {
		
		// Runs first in onCreate, so everything set up here exists before the other setup steps.
		audioPlayer = AudioPlayer.getInstance();
		// The delete callback removes the entry, refreshes the list, releases the player and then
		// deletes the clip file.
		recordAdapter = new TellRecordSendAdapter(appContext){
			
			@Override
			public void onDelete(int pos) {
				File file = recordAdapter.records.get(pos).file;
				recordAdapter.records.remove(pos);
				recordAdapter.notifyDataSetChanged();
				audioPlayer.release();
				if(file.exists())
				file.delete();
			}
		};	//录音队列
		voiceTabIconOn = getResources().getDrawable(R.drawable.icon_shape_in);
		voiceTabIconOff = getResources().getDrawable(R.drawable.icon_shape_on);
		textTabIconOn = getResources().getDrawable(R.drawable.icon_t_in);
		textTabIconOff = getResources().getDrawable(R.drawable.icon_t_on);
		
		serverItems = new ArrayList<ServersItem>();
		
		// Created only once, even if loadData runs again.
		if (loadingDialog41 == null) {
			loadingDialog41 = WaitingDialog.create(activity, true, null);
		}
	}

	@Override
	protected void initListener() {
		// One callback for both request tags; the branch taken depends on requestType and the
		// reply's state.
		apiCallback = new HttpUtils(activity) {

			@Override
			public void onSuccess(String requestType, Object object) {
				LogUtils.log(MyTellActivity.this.deviceId, requestType + "_"
						+ object.toString());
				// The dialog is not touched once the activity is finishing.
				if (!activity.isFinishing()) {
					if (loadingDialog41.isShowing())
						loadingDialog41.dismiss();
				}
				JSONObject jsonObject = (JSONObject) object;
				try {
					// A missing state stays 0 and falls to the default branch, which shows the
					// server's message if there is one.
					int state = 0;
					if (jsonObject.has("state")) {
						state = Integer.parseInt(jsonObject.getString("state")
								.toString());
					}
					switch (state) {
					case 1:
						// The first item becomes the default choice: [{id:"3",abbreviation:"X"},…]
						// sets serviceTypeId 3 and shows "X>".
						if (requestType.equals(plateListKey)) {
							if(jsonObject.has("dataStr")){
							JSONArray serverJSONArray = jsonObject.getJSONArray("dataStr");
							// Sized to the array, so an item with no abbreviation leaves its slot
							// null.
							typeNames = new String[serverJSONArray.length()];
							for (int i = 0; i < serverJSONArray.length(); i++) {
								JSONObject tempObject = serverJSONArray.getJSONObject(i);
								ServersItem serverItem = new ServersItem();
								if (tempObject.has("id")) {
									serverItem.setSid(Integer.valueOf(tempObject.getString("id")));
									
									if (i == 0)
										serviceTypeId = Integer.valueOf(tempObject.getString("id"));
								}
								if (tempObject.has("abbreviation")) {
									serverItem.setsTitle(tempObject.getString("abbreviation"));
									if (i == 0) {
										serviceTypeName = tempObject.getString("abbreviation");
										typeText.setText(serviceTypeName + ">");
									}
									typeNames[i] = tempObject.getString("abbreviation");
								}
								// Every item is added, even one missing fields, so indexes stay in
								// line with typeNames.
								serverItems.add(serverItem);
							}
								}
						} else if (requestType.equals(commandKey)) {
							//管家呢喃成功
							ToastUtil.show("吩咐管家成功！");
							// Broadcasts a refresh flag before closing the screen; the text path
							// and the voice path both send it.
							Intent it = new Intent("aibici.broadcast.mytells");

							it.putExtra("isRefreshTells", true);
							
							
							sendBroadcast(it);
							finish();//返回上一级
						}
						break;
					// State 400 means the server rejected the content.
					case 400:
						ToastUtil.show("亲,您的吩咐内容包含特殊字符哦!");
						break;
					// Clears the stored session and account, then opens the login screen for a
					// result.
					case 1000:
						ToastUtil.show(R.string.str_validate_fail);
						MyAppLication.getInstance().setFlagFour(false);
						MyAppLication.getInstance().setSessionKey("");
						MyAppLication.getInstance().setAccountName("");
						Intent getVerificationCodeIntent = new Intent(activity,
								UserLoginActivity.class);
						getVerificationCodeIntent.putExtra("isToMain", false);
						startActivityForResult(getVerificationCodeIntent, 3944);
						break;
					default:
						if (jsonObject.has("message")) {
							ToastUtil.show(jsonObject.getString("message"));
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String requestType, VolleyError volleyError) {
				// Dismisses the dialog and shows a readable network error built from the Volley
				// error.
				if (!activity.isFinishing()) {
					if (loadingDialog41.isShowing())
						loadingDialog41.dismiss();
				}
				ToastUtil.show(NetErrorMessages.getErrorMessage(volleyError,
						appContext));
			}
		};
	}
	/**
	 * 获取服务类型
	 */
	private void requestPlateList() {
		// Dismisses the shared dialog if it is showing, then queues a GET under plateListKey with
		// no parameters.
		if (!activity.isFinishing()) {
			if (loadingDialog41.isShowing())
				loadingDialog41.dismiss();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.allPlateListPath;
		MyAppLication.getInstance().addToRequestQueue(apiCallback.getJsonRequest(
				plateListKey, requestUrl, null));
	}
	/**
	 * 文字呢喃
	 */
	private void submitComment() {
		// Posts the text with the session and account values, the trimmed content and the chosen
		// type id; the reply comes back to onSuccess under commandKey.
		if (!activity.isFinishing()) {
			if (loadingDialog41.isShowing())
				loadingDialog41.dismiss();
		}
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceCustomerCommandsPath;
		Map<String, Object> paramsmMap = new HashMap<String, Object>();
		paramsmMap.put("uid", MyAppLication.getInstance().getSessionKey());
		paramsmMap.put("key", MyAppLication.getInstance().getAccountName());
		paramsmMap.put("methodSet", "POST");
		paramsmMap.put("description", content);
		paramsmMap.put("serviceAppTypeId", serviceTypeId);
		
		 MyAppLication.getInstance().addToRequestQueue(apiCallback.postJsonRequest( commandKey, requestUrl, paramsmMap));
	}
	
	/**
	 * 语音呢喃
	 */
	protected void uploadVoice(final List<File> files,String recordTimes) {
		// Shows the shared dialog while the multipart upload runs; both reply listeners dismiss
		// it.
		if(!loadingDialog41.isShowing())
			loadingDialog41.show();
		
		requestUrl = ApiConfig.apiHost + ApiConfig.serviceCustomerCommandsPath;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("methodSet", "POST");
		params.put("serviceAppTypeId", serviceTypeId+"");
		// Comma-separated durations, listed in the same order as the uploaded files.
		params.put("soundTickList",recordTimes);
		
		MultipartRequest multipartRequest = new MultipartRequest(requestUrl,
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtils.log(deviceId, commandKey + error.toString());
						if (!activity.isFinishing()) {
							loadingDialog41.dismiss();
						}
						LogUtils.log(deviceId, "上传失败 ： " + error.getMessage());
						ToastUtil.show("吩咐管家失败！");
					}
				}, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						LogUtils.log(deviceId, commandKey + response);
						if (!activity.isFinishing()) {
							loadingDialog41.dismiss();
						}
						JSONObject result = null;
						try {
							result = new JSONObject(response);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A parsed reply whose state is not "1" goes to the shared onSuccess under
						// commandKey, so the 400, 1000 and message handling applies and the clip
						// files are kept. A reply that cannot be parsed takes the success path
						// below.
						if (result != null && !"1".equals(result.optString("state"))) {
							// 服务器返回失败状态时保留录音,交由统一的状态处理
							apiCallback.onSuccess(commandKey, result);
							return;
						}
						LogUtils.log(deviceId, "上传成功 ： " + response);
						ToastUtil.show("吩咐管家成功！");
						Intent it = new Intent("aibici.broadcast.mytells");

						it.putExtra("isRefreshTells", true);
						
						sendBroadcast(it);
						// Deletes the uploaded clip files only after a successful reply.
						for (int i = 0; i < files.size(); i++) {
							File file = files.get(i);
							if(file.exists())
							file.delete();//传到服务器的语音文件删除
						}
						finish();
					}
				}, files, "sound", params);
		MyAppLication.getInstance().addToRequestQueue(multipartRequest);
	}

	/**
	 * 选择服务类型
	 */
	private void showTypePopup() {
		// 隐藏手机键盘
		KeyboardUtils.hideKeyboard(activity);
		// Opens nothing while a type popup is already showing; otherwise shows the loaded names.
		if(!typePopupShowing)
		new TypePopup(appContext, activity, typeLayout) {
			
			@Override
			protected void onPopupDismissed(boolean isShow) {
				typePopupShowing = isShow;
				
			}
			
			@Override
			protected void onPopupShown(boolean isShow) {
				typePopupShowing = isShow;
				
			}
			
			@Override
			protected void onItemSelected(final int clickIndex,final String text) {
					// The popup index is used directly on serverItems, which is in the same order
					// as typeNames.
					serviceTypeId = serverItems.get(clickIndex).getSid();
					serviceTypeName = text;
					typeText.setText(serviceTypeName + ">");
			}

		}.show(typeNames);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With unsent clips or text, back opens confirmation action 2 and takes the key; otherwise
		// the default back handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(recordAdapter.getCount() > 0 || !TextUtils.isEmpty(inputEdit.getText().toString())){
				showDiscardDialog("亲,您确定要放弃已编辑的吩咐内容?",2);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press outside the focused EditText the soft keyboard is hidden; the press is still
		// sent on through normal dispatch.
		if (MotionEvent.ACTION_DOWN == ev.getAction()) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(
							v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Events other than a press go straight to the window's view tree, and onTouchEvent is
		// used only when no view takes them.
		return getWindow().superDispatchTouchEvent(ev)
				|| onTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch is outside its
	 * on-screen bounds. For a field at (100,200) sized 300×80, inside means rawX between 100 and
	 * 400 and rawY between 200 and 280, with the edges counted as outside.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
		boolean isTouchOutside = false;
		if (v != null && (v instanceof EditText)) {

			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationOnScreen(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (ev.getRawX() > left && ev.getRawX() < right
					&& ev.getRawY() > top && ev.getRawY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				isTouchOutside = false;
			} else {
				isTouchOutside = true;
			}
		}
		return isTouchOutside;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels queued or running requests for both tags, so no reply arrives after the screen
		// is gone.
		MyAppLication.getInstance().cancelRequests(plateListKey);
		MyAppLication.getInstance().cancelRequests(commandKey);
	}
}
