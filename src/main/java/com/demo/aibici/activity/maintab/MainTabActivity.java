package com.demo.aibici.activity.maintab;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.allclass.AllClassActivity;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.homepage.MainHomeNewActivity;
import com.demo.aibici.activity.lovemailbox.SystemMsgNewActivity;
import com.demo.aibici.activity.lovememorial.MineRemindActivity;
import com.demo.aibici.activity.lovememorial.MineRemindListActivity;
import com.demo.aibici.activity.memberclub.MainMemberCenterActivity;
import com.demo.aibici.activity.server.MyTellNewActivity;
import com.demo.aibici.activity.server.ServerDetailActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseTabActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.AppBottomBtnBgModel;
import com.demo.aibici.model.AppUpdataModel;
import com.demo.aibici.model.InviteMessage;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.dialog.UmengUpdateDialog;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.service.DownloadService;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.screen.ScreenInfo;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.toast.ToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabActivity extends MyBaseTabActivity {
	/** 启动时要选中的tab */
	private int initialTag = 0;
	         
	private final String familyTag = "Family";
	private Intent homeIntent = null, allClassIntent = null;
	private Intent mallIntent = null, memberIntent = null;
	/**
	 * These tags name the tabs when they are added and identify the current tab in
	 * getCurrentTabIndex, so they must stay distinct.
	 */
	private String homeTag = "maintab_Home", allClassTag = "maintab_AllClass";
	private String findTag = "maintab_Find", memberClubTag = "maintab_MemberClub";
	/** TabHost */
	private TabHost tabHost = null;
	private ImageView homeIcon = null;
	private ImageView allClassifyIcon = null;
	private ImageView findIcon = null;
	private ImageView meIcon = null;
	private ImageView unreadMsgIcon = null;
	private ImageView tellIcon = null;
	
	private boolean isDialogShowing;
	private VipUserInfo userInfo = null;
	private VipUserInfo vipUserInfo = null;
	private ScreenInfo appBottomBtnHelper = null;
	private Drawable homeIconDrawable = null, homeIconSelectedDrawable = null;
	private Drawable allClassifyIconDrawable = null, allClassifyIconSelectedDrawable = null;
	private Drawable mallIconDrawable = null, mallIconSelectedDrawable = null;
	private Drawable meIconDrawable = null, meIconSelectedDrawable = null;
	private SharedPreferences bottomBtnPrefs = null;
	private AppBottomBtnBgModel.DataBean bottomBtnData = null;
	/**
	 * -1 means no tab has been selected yet.
	 */
	private int currentTabIndex = -1;
	private String currentVersionName = "";
	private SharedPreferences lovemailboxPrefs = null;
	private SharedPreferences.Editor lovemailboxEditor = null;
	private SharedPreferences friendInfoPrefs = null;
	private SharedPreferences orderStatePrefs = null;
	private SharedPreferences contactsPrefs = null;
	private SharedPreferences chatMsgPrefs = null;
	private SharedPreferences.Editor chatMsgEditor = null;
	private Intent pendingIntent = null, downloadIntent = null;
	private WaitingDialog loadingDialog = null;
	private UmengUpdateDialog updateDialog = null;
	private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
	/**
	 * Time of the last back press in milliseconds, compared against the 2000 ms window.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Becomes true only after a version response arrives.
	 */
	private boolean isVersionChecked = false;
	private File updateApkFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// "isConflict" is written by onSaveInstanceState from isInitialized(). When the activity
		// is recreated with it set, it finishes and opens login instead of building the tabs.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
			finish();
			startActivity(new Intent(this, UserLoginActivity.class));
		} else {
			setContentView(R.layout.activity_main_menu_new);
			ActivityStack.getInstance().pushActivity(getClass());
			// Order matters. initView finds the icons. initListener reads the "tag" and
			// "isToBuyMember" extras and creates the tab intents and preference editors. refreshUi
			// creates friendsApi. setupTabs2 and the push handling below use all of these.
			loadVersionName();
			initView();
			initListener();
			refreshUi();
			setupTabs2();

			/** 获取来自服务端推送过来的信息 */
			Bundle bundle = getIntent().getBundleExtra("getFriendMsg");
			// Push payload types are 2 for a service order, 3 for anniversary reminders and 4 for
			// a system message. Any other type, including a missing one (-1), is ignored.
			if (bundle != null) {
				int getMsgType = bundle.getInt("type", -1);
				switch (getMsgType) {
				case 2: // 服务单详情
					selectTab(0);
					if (MyAppLication.getInstance().isFlagFour()) {
						int sid = bundle.getInt("sid");
						pendingIntent = new Intent(activity, ServerDetailActivity.class);
						pendingIntent.putExtra("customerCommandId", sid);
						startActivity(pendingIntent);
					} else {
						pendingIntent = new Intent(activity, UserLoginActivity.class);
						startActivity(pendingIntent);
					}
					break;
				case 3: // 纪念日提醒
					if (MyAppLication.getInstance().isFlagFour()) {
						selectTab(3);
						pendingIntent = new Intent(activity, MineRemindActivity.class);
						startActivity(pendingIntent);
						lovemailboxEditor.putBoolean("isHasNewMsg", false).commit();
						// The two activities are started in turn, so the reminder list ends up on
						// top of MineRemindActivity.
						pendingIntent = new Intent(activity, MineRemindListActivity.class);
						startActivity(pendingIntent);
						lovemailboxEditor.putInt("AnniversaryCount", 0).commit();// 纪念日设置为0
					} else {
						// Request code 242 makes onActivityResult select the member tab after a
						// successful login.
						startActivityForResult(new Intent(activity, UserLoginActivity.class), 242);
					}
					break;
				case 4: // 系统消息
					if (MyAppLication.getInstance().isFlagFour()) {
						int systemMsgCode = bundle.getInt("systemMsgCode", 0);
						String systemMsg = bundle.getString("systemMsg");
						String systemMsgId = bundle.getString("systemMsgId");
						LogUtils.debug(deviceId, "收到的系统消息是：" + systemMsgCode + "==========" + systemMsg + "==========" + systemMsgId);
						lovemailboxEditor.putBoolean("isHasSystemMsg", false).commit();
						selectTab(3);
						pendingIntent = new Intent(activity, SystemMsgNewActivity.class);
						pendingIntent.putExtra("systemMsgCode", systemMsgCode);
						pendingIntent.putExtra("isMsgPush", true);
						pendingIntent.putExtra("contentId", systemMsgId);
						startActivity(pendingIntent);
					} else {
						startActivityForResult(new Intent(activity, UserLoginActivity.class), 242);
					}
					break;
				}
			}

			// A "conflict" extra logs the user out and closes this activity.
			Intent intent = getIntent();
			if (intent.getBooleanExtra("conflict", false))
				logout();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result acts, resuming what the login screen interrupted. 242 opens the
		// member tab, 243 the class tab, 3940 the mall tab, 61696 the service call and 61703 the
		// member purchase.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 242:
				selectTab(3);
				break;

			case 243:
				selectTab(1);
				break;

			case 3940:
				selectTab(2);
				break;

			case 61696:
				onTellClick();
				break;

			case 61703:
				pendingIntent = new Intent(appContext, PurchaseMemberActivity.class);
				startActivity(pendingIntent);
				break;

			}
		}
	}

	@Override
	protected void initView() {
		homeIcon = (ImageView) findViewAndBindClick(R.id.activity_main_iv_home);
		allClassifyIcon = (ImageView) findViewAndBindClick(R.id.activity_main_iv_all_classify);
		findIcon = (ImageView) findViewAndBindClick(R.id.activity_main_iv_find);
		meIcon = (ImageView) findViewAndBindClick(R.id.activity_main_iv_me);
		unreadMsgIcon = (ImageView) findViewById(R.id.function_iv_unread_msg);
		tellIcon=(ImageView) findViewById(R.id.activity_main_iv_tell);
		findViewAndBindClick(R.id.activity_main_rl_home);
		findViewAndBindClick(R.id.activity_main_rl_all_classify);
		findViewAndBindClick(R.id.activity_main_rl_find);
		findViewAndBindClick(R.id.activity_main_rl_me);
		findViewAndBindClick(R.id.activity_main_iv_tell);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		Intent intent = getIntent();
		if (intent.hasExtra("tag")) {
			// This is the index of the tab to open first. A value outside 0..3 resets all icons to
			// unselected without changing the tab.
			this.initialTag = intent.getIntExtra("tag", 0);
		}
		if(intent.hasExtra("isToBuyMember")) {
			isToBuyMember=intent.getBooleanExtra("isToBuyMember", false);
			// When set, the purchase page is opened here, or login with request code 61703 if
			// logged out, and setupTabs2 delays adding the tabs.
			if(isToBuyMember) {
				if (MyAppLication.getInstance().isFlagFour()) {
					startActivity(new Intent(appContext, PurchaseMemberActivity.class));
				} else {
					startActivityForResult(new Intent(appContext, UserLoginActivity.class), 61703);
				}
			}
		}

		tabHost = getTabHost();
		homeIntent = new Intent(appContext, MainHomeNewActivity.class);
		allClassIntent = new Intent(appContext, AllClassActivity.class);
		mallIntent = new Intent(appContext, MainShoppingMallNewActivity.class);
		memberIntent = new Intent(appContext, MainMemberCenterActivity.class);

		homeIconSelectedDrawable = getResources().getDrawable(R.drawable.icon_homepage_click);
		homeIconDrawable = getResources().getDrawable(R.drawable.icon_homepage);
		allClassifyIconSelectedDrawable = getResources().getDrawable(R.drawable.icon_all_classify_click);
		allClassifyIconDrawable = getResources().getDrawable(R.drawable.icon_all_classify);
		mallIconSelectedDrawable = getResources().getDrawable(R.drawable.icon_mall_click);
		mallIconDrawable = getResources().getDrawable(R.drawable.icon_mall);
		meIconSelectedDrawable = getResources().getDrawable(R.drawable.icon_me_click);
		meIconDrawable = getResources().getDrawable(R.drawable.icon_me);

		// Copies the login state from userInfo to the application off the UI thread. Nothing
		// happens while userInfo is null.
		ThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				if (userInfo != null) {
					MyAppLication.getInstance().setFlagFour(true);
					MyAppLication.getInstance().setSessionKey(userInfo.getmStrUserId());
					MyAppLication.getInstance().setAccountName(userInfo.getmStrUserKey());
				}
			}
		});
		appBottomBtnHelper = new ScreenInfo();

		// 注册activity之间的广播接收者
		IntentFilter filter = new IntentFilter();
		// 注册自定义动作(actions)
		filter.addAction("aibici.broadcast.refreshuserfriend");// 请求用户好友信息
		filter.addAction("aibici.broadcast.refreshrequestmsg");
		filter.addAction("aibici.broadcast.refreshlovemailbox");
		filter.addAction("aibici.broadcast.refreshorderredpoint");
		filter.addAction("aibici.broadcast.apkdownloading");
		filter.addAction("aibici.broadcast.apkdownloadfinished");
		filter.addAction("aibici.broadcast.apkdownloadingerror");

		// This receiver is unregistered in onDestroy. From API 33 (TIRAMISU) it is registered as not
		// exported; on older releases a sender must hold the package's INTERNAL_BROADCAST permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, filter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
		}
		initTabs();
		bottomBtnPrefs = getSharedPreferences("saveAppBottomBtnBgSp", Context.MODE_PRIVATE);
		lovemailboxPrefs = getSharedPreferences("lovemailbox_data", Context.MODE_PRIVATE);
		lovemailboxEditor = lovemailboxPrefs.edit();
		friendInfoPrefs = getSharedPreferences("isHasFriendInfo", Context.MODE_PRIVATE);
		contactsPrefs = getSharedPreferences("isOpenContacts", Context.MODE_PRIVATE);
		chatMsgPrefs = getSharedPreferences("isHasNewChatMsg", Context.MODE_PRIVATE);
		chatMsgEditor = chatMsgPrefs.edit();
		orderStatePrefs = getSharedPreferences("isOrderStateChanged", Context.MODE_PRIVATE);
		if (loadingDialog == null) {
			loadingDialog = WaitingDialog.create(activity, true, null);
		}

	}

	private void initTabs() {
	}

	/** 广播接收者 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (action.equals("aibici.broadcast.refreshlovemailbox")) { // 刷新数据
					refreshUnreadMsg();
				} else if (action.equals("aibici.broadcast.refreshuserfriend")) { // 调用好友资料相关接口
					// Refreshes only when the extra is present and true.
					if (intent.hasExtra("isRefreshUserFriend")) {
						if (intent.getBooleanExtra("isRefreshUserFriend", false)) {
							isRefreshUserFriend = intent.getBooleanExtra("isRefreshUserFriend", false);
							refreshFriends();
						}
					}
				} else if (action.equals("aibici.broadcast.refreshrequestmsg")) { // 添加好友请求
					if (intent.hasExtra("isRefreshRequestMsg") && intent.getBooleanExtra("isRefreshRequestMsg", false)) {
						String value = intent.getStringExtra("value");
						int type = intent.getIntExtra("type", 1);
						try {
							JSONObject json = new JSONObject(value);
							InviteMessage msg = new InviteMessage();
							// An empty or absent id leaves the message id unset. A non-numeric one
							// throws NumberFormatException, and the message is not stored.
							if (json.has("id") && !TextUtils.isEmpty(json.getString("id"))) {
								msg.setId(Integer.valueOf(json.getString("id")));
							}
							if (json.has("fromUid")) {
								msg.setFromUid(json.getString("fromUid"));
							}
							if (json.has("nickName")) {
								msg.setFromName(json.getString("nickName"));
							}
							if (json.has("pic")) {
								msg.setFromPic(json.getString("pic"));
							}
							if (json.has("mobile")) {
								msg.setFromPhone(json.getString("mobile"));
							}
							if (json.has("msg")) {
								msg.setReason(json.getString("msg"));
							}
							msg.setTime(DateUtils.getCurrentDateTimeString());
							// Type 1, the default, is an incoming invitation. For other types
							// "yes" == 1 means agreed and any other value means refused. A missing
							// "yes" leaves the status unset.
							if (type == 1) {
								msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
							} else {
								if (json.has("yes")) {
									if (json.getInt("yes") == 1) {
										msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
									} else {
										msg.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED);
									}
								}
							}
							MyAppLication.getInstance().setInviteMessage(msg);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// Without the request flag, the pending invitation is cleared and the dot
						// is recalculated.
						MyAppLication.getInstance().setInviteMessage((InviteMessage) null);
						refreshUnreadMsg();
					}
				} else if (action.equals("aibici.broadcast.refreshorderredpoint")) {
					refreshUnreadMsg();
				} else if (action.equals("aibici.broadcast.apkdownloading")) { // 下载中
					if (intent.hasExtra("downloadProgress")) {
						int downloadProgress = intent.getIntExtra("downloadProgress", 0);
						if (updateDialog != null) {
							updateDialog.showProgress(downloadProgress);
						}
					}
				} else if (action.equals("aibici.broadcast.apkdownloadfinished")) { // 下载完成
					if (intent.hasExtra("updateApkFilePath")) {
						String newApkFilePath = intent.getStringExtra("updateApkFilePath");
						// The path from the broadcast is kept only after the package and signature
						// check. Otherwise updateApkFile keeps its previous value and no install
						// prompt appears.
						if (!TextUtils.isEmpty(newApkFilePath) && isOwnUpdateApk(newApkFilePath)) {
							updateApkFile = new File(newApkFilePath);
							if (updateDialog != null) {
								updateDialog.showInstallReady();
								updateDialog.show();
							}
						}
					}
					// The download service is stopped whether or not the finished file passed the
					// check.
					if (downloadIntent != null) {
						stopService(downloadIntent);
						downloadIntent = null;
					}
				} else if (action.equals("aibici.broadcast.apkdownloadingerror")) { // 下载出错
					updateDialog.showNetworkError();
					if (downloadIntent != null) {
						stopService(downloadIntent);
						downloadIntent = null;
					}
				}
			}
		}
	};

	private static final String FRIENDS_TAG = "Usr_Friends";
	private boolean isRefreshUserFriend = false;
	private static HttpUtils friendsApi = null;
	private static String requestUrl = null;

	/** 启动下载服务 */
	private void startApkDownload(String downloadUrl) {
		pendingIntent = new Intent(appContext, DownloadService.class);
		pendingIntent.putExtra("downloadTitle", "爱彼此App更新中");
		pendingIntent.putExtra("downloadUrl", downloadUrl);
		pendingIntent.putExtra("isApkFile", true);
		startService(pendingIntent);
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_main_iv_home:
		case R.id.activity_main_rl_home:
			if (!isVersionChecked) {
				checkAppVersion();
			}
			selectTab(0);
			break;
		case R.id.activity_main_iv_all_classify:
		case R.id.activity_main_rl_all_classify:
			if (!isVersionChecked) {
				checkAppVersion();
			}
			selectTab(1);
			break;
		case R.id.activity_main_iv_find:
		case R.id.activity_main_rl_find:
			if (!isVersionChecked) {
				checkAppVersion();
			}
			selectTab(2);
			break;
		case R.id.activity_main_iv_me:
		case R.id.activity_main_rl_me:
			if (!isVersionChecked) {
				checkAppVersion();
			}
			// Opening the member tab clears every unread flag and hides the dot. When logged out,
			// login with 242 comes first.
			if (MyAppLication.getInstance().isFlagFour()) {
				unreadMsgIcon.setVisibility(View.GONE);
				friendInfoPrefs.edit().putBoolean("isShowInMainTab", false).commit();
				lovemailboxEditor.putBoolean("isShowInMainTab", false).commit();
				chatMsgEditor.putBoolean("isHasNewChatMsg", false).commit();
				orderStatePrefs.edit().putBoolean("isShowInMainTab", false).commit();
				selectTab(3);
			} else {
				startActivityForResult(new Intent(activity, UserLoginActivity.class), 242);
			}
			break;
			
		case R.id.activity_main_iv_tell:
			if (!isVersionChecked) {
				checkAppVersion();
			}
			if (MyAppLication.getInstance().isFlagFour()) {
				onTellClick();
			} else {
				// Request code 61696 retries onTellClick after login.
				startActivityForResult(new Intent(activity, UserLoginActivity.class), 61696);
			}
			break;
		}

	}

	/** 添加各个tab并选中初始tab，需要购买会员时延迟执行 */
	private void setupTabs2() {
		if (isToBuyMember) {
			// While the purchase page opens, the tabs are added 400 ms later. The work is posted
			// back to the UI thread because views may only be touched there.
			ThreadPool.scheduleDelayed(new Runnable() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Tab order must stay home, class, mall, member, matching indices 0..3
							// in selectTab and getCurrentTabIndex.
							addTab(tabHost, homeTag, homeIntent);
							addTab(tabHost, allClassTag, allClassIntent);
							addTab(tabHost, findTag, mallIntent);
							addTab(tabHost, memberClubTag, memberIntent);
							// A value of 0 and an absent "tag" extra both open home.
							if (initialTag != 0) {
								selectTab(initialTag);
							} else {
								selectTab(0);
							}
						}
					});
				}
			}, 400);
		} else {
			addTab(tabHost, homeTag, homeIntent);
			addTab(tabHost, allClassTag, allClassIntent);
			addTab(tabHost, findTag, mallIntent);
			addTab(tabHost, memberClubTag, memberIntent);
			if (this.initialTag != 0) {
				selectTab(initialTag);
			} else {
				selectTab(0);
			}
		}
	}

	/**
	 * Maps the current tag back to 0..3. An unknown tag yields 0.
	 */
	public int getCurrentTabIndex() {
		int index = 0;
		String currentTabTag = tabHost.getCurrentTabTag();
		if (currentTabTag.equals(homeTag)) {
			index = 0;
		} else if (currentTabTag.equals(allClassTag)) {
			index = 1;
		} else if (currentTabTag.equals(findTag)) {
			index = 2;
		} else if (currentTabTag.equals(memberClubTag)) {
			index = 3;
		}
		return index;
	}

	/** 重新选中选择器的选项 */
	public void selectTab(int index) {
		// Reselecting the current tab does nothing. currentTabIndex starts at -1, so the first
		// call always runs.
		if (currentTabIndex == index) {
			return;
		}
		if (bottomBtnPrefs != null) {
			// The server-supplied icon URLs are read on every selection. An empty or unparseable
			// value keeps the previously loaded bottomBtnData.
			String dataJson = bottomBtnPrefs.getString("saveAppBottomBtnBgSp", "");
			if (!TextUtils.isEmpty(dataJson)) {
				AppBottomBtnBgModel fromJson = GsonUtils.fromJson(dataJson, AppBottomBtnBgModel.class);
				if (fromJson != null) {
					bottomBtnData = fromJson.getData();
				}
			}
		}
		// All four icons are reset to unselected first, then only the chosen tab gets its selected
		// icon.
		setupTabs();
		switch (index) {
		case 0:
			tabHost.setCurrentTabByTag(homeTag);
			// Without a remote URL the bundled selected icon is used, and the other tabs do the
			// same.
			if (bottomBtnData == null || TextUtils.isEmpty(bottomBtnData.getIcon1selected())) {
				ImageLoader.loadImage(activity, R.drawable.icon_homepage_click, homeIcon, false);
			} else {
				ImageLoader.preloadImage(activity, bottomBtnData.getIcon1selected(), homeIcon, false, false);
			}
			break;

		case 1:
			tabHost.setCurrentTabByTag(allClassTag);
			if (bottomBtnData == null || TextUtils.isEmpty(bottomBtnData.getIcon2selected())) {
				ImageLoader.loadImage(activity, R.drawable.icon_all_classify_click, allClassifyIcon, false);
			} else {
				ImageLoader.preloadImage(activity, bottomBtnData.getIcon2selected(), allClassifyIcon, false, false);
			}
			break;

		case 2:
			tabHost.setCurrentTabByTag(findTag);
			if (bottomBtnData == null || TextUtils.isEmpty(bottomBtnData.getIcon3selected())) {
				ImageLoader.loadImage(activity, R.drawable.icon_mall_click, findIcon, false);
			} else {
				ImageLoader.preloadImage(activity, bottomBtnData.getIcon3selected(), findIcon, false, false);
			}
			break;

		case 3:
			tabHost.setCurrentTabByTag(memberClubTag);
			if (bottomBtnData == null || TextUtils.isEmpty(bottomBtnData.getIcon4selected())) {
				ImageLoader.loadImage(activity, R.drawable.icon_me_click, meIcon, false);
			} else {
				ImageLoader.preloadImage(activity, bottomBtnData.getIcon4selected(), meIcon, false, false);
			}
			break;

		default:
			break;
		}
		currentTabIndex = index;
	}

	/** 将底部按钮重置为未选中的图标 */
	@Override
	protected void setupTabs() {
		// Without server data the bundled icons are used. With data, each empty URL falls back to
		// its bundled icon on its own.
		if (bottomBtnData == null) {
			ImageLoader.loadImage(activity, R.drawable.icon_homepage, homeIcon, false);
			ImageLoader.loadImage(activity, R.drawable.icon_all_classify, allClassifyIcon, false);
			ImageLoader.loadImage(activity, R.drawable.icon_mall, findIcon, false);
			ImageLoader.loadImage(activity, R.drawable.icon_me, meIcon, false);
		} else {
			String icon1 = bottomBtnData.getIcon1();
			if (TextUtils.isEmpty(icon1)) {
				ImageLoader.loadImage(activity, R.drawable.icon_homepage, homeIcon, false);
			} else {
				ImageLoader.preloadImage(activity, icon1, homeIcon, false, false);
			}
			String icon2 = bottomBtnData.getIcon2();
			if (TextUtils.isEmpty(icon2)) {
				ImageLoader.loadImage(activity, R.drawable.icon_all_classify, allClassifyIcon, false);
			} else {
				ImageLoader.preloadImage(activity, icon2, allClassifyIcon, false, false);
			}
			String icon3 = bottomBtnData.getIcon3();
			if (TextUtils.isEmpty(icon3)) {
				ImageLoader.loadImage(activity, R.drawable.icon_mall, findIcon, false);
			} else {
				ImageLoader.preloadImage(activity, icon3, findIcon, false, false);
			}
			String icon4 = bottomBtnData.getIcon4();
			if (TextUtils.isEmpty(icon4)) {
				ImageLoader.loadImage(activity, R.drawable.icon_me, meIcon, false);
			} else {
				ImageLoader.preloadImage(activity, icon4, meIcon, false, false);
			}
			String icon1selected = bottomBtnData.getIcon1selected();
			if (!TextUtils.isEmpty(icon1selected)) {
				ImageLoader.preloadImage(activity, icon1selected, homeIcon, false, true);
			}
			String icon2selected = bottomBtnData.getIcon2selected();
			if (!TextUtils.isEmpty(icon2selected)) {
				ImageLoader.preloadImage(activity, icon2selected, allClassifyIcon, false, true);
			}
			String icon3selected = bottomBtnData.getIcon3selected();
			if (!TextUtils.isEmpty(icon3selected)) {
				ImageLoader.preloadImage(activity, icon3selected, findIcon, false, true);
			}
			String icon4selected = bottomBtnData.getIcon4selected();
			if (!TextUtils.isEmpty(icon4selected)) {
				ImageLoader.preloadImage(activity, icon4selected, meIcon, false, true);
			}
		}

	}

	/** 刷新未读消息 */
	public void refreshUnreadMsg() {
		if (MyAppLication.getInstance().isFlagFour()) {
			// Chat uses the "isHasNewChatMsg" key and the others use "isShowInMainTab". Any one of
			// them set makes the red dot eligible.
			if (chatMsgPrefs.getBoolean("isHasNewChatMsg", false) || friendInfoPrefs.getBoolean("isShowInMainTab", false) || lovemailboxPrefs.getBoolean("isShowInMainTab", false)
					|| orderStatePrefs.getBoolean("isShowInMainTab", false)) {
				// On the member tab the flags are cleared at once instead of showing the dot, the
				// same reset as clicking that tab.
				if (getCurrentTabIndex() == 3) {
					unreadMsgIcon.setVisibility(View.GONE);
					friendInfoPrefs.edit().putBoolean("isShowInMainTab", false).commit();
					lovemailboxEditor.putBoolean("isShowInMainTab", false).commit();
					chatMsgEditor.putBoolean("isHasNewChatMsg", false).commit();
					orderStatePrefs.edit().putBoolean("isShowInMainTab", false).commit();
				} else {
					unreadMsgIcon.setVisibility(View.VISIBLE);
				}
			} else {
				unreadMsgIcon.setVisibility(View.GONE);
			}
		} else {
			unreadMsgIcon.setVisibility(View.GONE);
		}
	}

	/** 启动线程去处理邀请消息 */
	private void handleInviteMessage(final InviteMessage msg) {
		if (msg != null) {
			ThreadPool.execute(new Runnable() {
				@Override
				public void run() {

				}
			});

		}
	}

	/** 更新用户的联系人 身份 */
	private static void refreshFriends() {
		// Relies on friendsApi, which refreshUi creates. Requests carry FRIENDS_TAG so onDestroy
		// can cancel them.
		requestUrl = ApiConfig.apiHost + ApiConfig.usrFriendsPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("methodSet", "GET");
		MyAppLication.getInstance().addToRequestQueue(friendsApi.getJsonRequest(FRIENDS_TAG, requestUrl, params));
	}

	/** 当前身份调用接口 */
	private void refreshFamily() {
		requestUrl = ApiConfig.apiHost + ApiConfig.familyPath;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		params.put("methodSet", "GET");
		MyAppLication.getInstance().addToRequestQueue(friendsApi.getJsonRequest(familyTag, requestUrl, params));
	}

	@Override
	protected void refreshUi() {
		friendsApi = new HttpUtils(activity) {
			@Override
			public void onSuccess(String tag, Object result) {
				LogUtils.debug(deviceId, tag + "_" + result.toString());
				JSONObject jsonObject = (JSONObject) result;
				try {
					int isSuccess = 0;
					// A missing "state" counts as 0 and takes the default branch, which logs
					// "message".
					if (jsonObject.has("state")) {
						isSuccess = Integer.parseInt(jsonObject.getString("state").toString());
					}
					switch (isSuccess) {
					case 1:
						// 好友身份刷新
						if (tag.equals(FRIENDS_TAG)) {

						} else if (tag.equals(familyTag) && jsonObject.has("dataStr")) {
							JSONObject dataStr = jsonObject.getJSONObject("dataStr");
							LogUtils.debug(deviceId, " data.length() :  " + dataStr.length());
							// An empty dataStr object resets the level to 0.
							if (dataStr.length() > 0) {
								if (dataStr.has("familyVipLevel") && !TextUtils.isEmpty(dataStr.getString("familyVipLevel"))) {
									// A non-numeric level throws, and the catch below swallows it.
									final int familyVipLevel = Integer.valueOf(dataStr.getString("familyVipLevel"));
									ThreadPool.execute(new Runnable() {
										@Override
										public void run() {
											if (userInfo.getmIntFamilyVipLevel() != familyVipLevel) {
												updateVipLevel(familyVipLevel);
											}
										}
									});
								}
							} else {
								updateVipLevel(0);
							}
						}
						break;
					default:
						LogUtils.debug(deviceId, jsonObject.getString("message"));
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String tag, VolleyError error) {
				// 会员信息获取失败
				ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
			}
		};
	}

	/** 更新会员等级 */
	private void updateVipLevel(int familyVipLevel) {
		try {
			ContentValues values = new ContentValues();
			values.put("user_id", MyAppLication.getInstance().getSessionKey());
			values.put("user_tempInt2", familyVipLevel);
			values.put("user_lastLogin", 1);

		} catch (SQLException e) {
			// 错误处理：此时数据库异常错误
			e.printStackTrace();
		}
	}

	private boolean isToBuyMember;

	/** 用户退出的操作 */
	private void logout() {
		// 退出的时候去掉个推别名
		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				if (userInfo == null) {
					userInfo = new UserDao(appContext).getLastLoginUser();
				}
				if (userInfo != null) {
					// The alias is unbound using the user id with its hyphens removed.
					String clientId = userInfo.getmStrUserId();
					if (clientId.contains("-")) {
						clientId = clientId.replace("-", "");
					}
					boolean unbindAlias = PushManager.getInstance().unBindAlias(appContext, clientId, true);
					LogUtils.debug(deviceId, unbindAlias ? "登出-个推别名解绑成功!" : "登出-个推别名解绑失败!");
				}
			}
		});
		// Session state is cleared in memory before the "user_info" preferences. The login screen
		// is told to return to the main page and that the session expired.
		MyAppLication.getInstance().setFlagFour(false);
		MyAppLication.getInstance().setSessionKey("");
		MyAppLication.getInstance().setAccountName("");
		try {
			ThreadPool.execute(new Runnable() {

				@Override
				public void run() {

				}
			});
			MyAppLication.getInstance().setPhoneNumber("");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// 清空登录数据
		SharedPreferences.Editor editor = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
		editor.putString("uid", "");
		editor.putString("key", "");
		editor.putBoolean("isLogin", false);
		editor.commit();
		Intent intent = new Intent(appContext, UserLoginActivity.class);
		// 返回到主页面
		intent.putExtra("isToMain", true);
		// 信息过期
		intent.putExtra("isInvalid", true);
		startActivity(intent);
		activity.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		/** 获取来自服务端推送过来的信息 */
		Bundle bundle = intent.getBundleExtra("getFriendMsg");
		if (bundle != null) {
			int getMsgType = bundle.getInt("type", -1);
			switch (getMsgType) {
			case 2: // 服务单详情
				selectTab(0);
				if (MyAppLication.getInstance().isFlagFour()) {
					int sid = bundle.getInt("sid");
					Intent detailIntent = new Intent(activity, ServerDetailActivity.class);
					detailIntent.putExtra("customerCommandId", sid);
					startActivity(detailIntent);
				} else {
					startActivity(new Intent(activity, UserLoginActivity.class));
				}
				break;
			case 3: // 纪念日提醒
				if (MyAppLication.getInstance().isFlagFour()) {
					selectTab(3);
					startActivity(new Intent(activity, MineRemindActivity.class));
					lovemailboxEditor.putBoolean("isHasNewMsg", false).commit();
					startActivity(new Intent(activity, MineRemindListActivity.class));
					lovemailboxEditor.putInt("AnniversaryCount", 0).commit();// 纪念日设置为0
				} else {
					startActivityForResult(new Intent(activity, UserLoginActivity.class), 242);
				}
				break;
			case 4: // 系统消息
				if (MyAppLication.getInstance().isFlagFour()) {
					int systemMsgCode = bundle.getInt("systemMsgCode", 0);
					String systemMsg = bundle.getString("systemMsg");
					String systemMsgId = bundle.getString("systemMsgId");
					LogUtils.debug(deviceId, "收到的系统消息是：" + systemMsgCode + "==========" + systemMsg + "==========" + systemMsgId);
					lovemailboxEditor.putBoolean("isHasSystemMsg", false).commit();
					selectTab(3);
					Intent systemMsgIntent = new Intent(activity, SystemMsgNewActivity.class);
					systemMsgIntent.putExtra("systemMsgCode", systemMsgCode);
					systemMsgIntent.putExtra("isMsgPush", true);
					systemMsgIntent.putExtra("contentId", systemMsgId);
					startActivity(systemMsgIntent);
				} else {
					startActivityForResult(new Intent(activity, UserLoginActivity.class), 242);
				}
				break;

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!MyAppLication.getInstance().isInitialized()) {
		}
		// FlagTwo is true while this activity is in the foreground and false after onPause.
		MyAppLication.getInstance().setFlagTwo(true);
		// This repeats on each resume until one request succeeds.
		if (!isVersionChecked) {
			checkAppVersion();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// 是否处于后台
		MyAppLication.getInstance().setFlagTwo(false);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Read back at the top of onCreate, where a true value sends a recreated activity to
		// login.
		outState.putBoolean("isConflict", MyAppLication.getInstance().isInitialized());

		super.onSaveInstanceState(outState);
	}

	/** 捕获手机上的按钮 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isHandle = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// Two back presses within 2000 ms exit. A press at 0 ms shows the toast, one at
				// 1500 ms finishes, and one at 2500 ms shows the toast again.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					showToast("再按一次退出程序");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
				// Back is always consumed here, so the default back handling never runs.
				isHandle = true;
			}
		}
		return isHandle;
	}

	private void checkAppVersion() {
		// The request is bound to the home tab activity's lifecycle and shows loadingDialog while
		// running.
		apiManager.getUpdateInfo("Android")
					.compose(RxTransformers.requestTransformer(MainHomeNewActivity.getInstance().getRxActivity(), loadingDialog))
					.subscribe(new ProgressSubscriber<String>(loadingDialog) {
						@Override
						public void handleData(String data) {
							LogUtils.debug(deviceId, "请求APP版本升级信息成功：" + data);
							// This is set only when a response arrives. A failed request leaves it
							// false, so the next onResume or tab click asks again.
							isVersionChecked = true;
							AppUpdataModel fromJson = GsonUtils.fromJson(data, AppUpdataModel.class);
							if (fromJson != null) {
								AppUpdataModel.DataBean info = fromJson.getData();
								if (info != null) {
									int forced = info.getForced();
									final String newVersion = info.getNewVersion();
									LogUtils.debug(deviceId, "App服务器最新的版本号是：" + newVersion);
									LogUtils.debug(deviceId, "App当前的版本号是：" + currentVersionName);
									final String description = info.getDescription();
									final String linkUrl = info.getLinkUrl();
									// Both versions must be present. If loadVersionName failed,
									// currentVersionName stays empty and no dialog is shown.
									if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(currentVersionName)) {
										// Both versions are parsed as BigDecimal, and the dialog
										// appears only when NumberUtils.compare returns 1.
										if (DecimalMath.compare(new BigDecimal(newVersion), new BigDecimal(currentVersionName)) == 1) {
											showUpdateDialog(forced, newVersion, description, linkUrl);
										}
									}
								}
							}
						}
					});
	}

	public void showUpdateDialog(final int forced, final String newVersion, final String description, final String linkUrl) {
		// When forced is 1, the dialog has no cancel text, and cancelling removes this activity
		// from the stack. Any other value offers "暂不更新".
		if (forced == 1) {
			updateDialog = new UmengUpdateDialog(activity) {
				@Override
				public UmengUpdateDialog.UpdateInfo createInfo() {
					UmengUpdateDialog.UpdateInfo info = new UmengUpdateDialog.UpdateInfo();
					info.title = context.getResources().getString(R.string.UMUpdateTitle) + "：" + "v" + newVersion;
					info.content = description;
					info.okText = "现在更新";
					return info;
				}

				@Override
				public void onCancel() {
					ToastUtil.show("非常抱歉，您需要更新应用才能继续使用!");
					ActivityStack.getInstance().removeActivity(context);
				}

				@Override
				public void onConfirm() {
					// The archive is checked again here, so only a file that still exists and
					// still matches this app's package and signature reaches the installer.
					if (updateApkFile.exists() && isOwnUpdateApk(updateApkFile.getPath())) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							Uri fileUri = FileProvider.getUriForFile(MainTabActivity.this.activity, "com.demo.aibici.fileprovider", updateApkFile);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.setDataAndType(fileUri, APK_MIME_TYPE);
							MainTabActivity.this.startActivity(intent);
						} else {
							// Below API 24 the installer accepts the plain file URI.
							Uri fileUri = Uri.fromFile(updateApkFile);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setDataAndType(fileUri, APK_MIME_TYPE);
							MainTabActivity.this.startActivity(intent);
						}
					} else {
						ToastUtil.show("安装包损坏，请重新下载！");
					}
				}
			};
			// Progress and completion come back through the apkdownloading and apkdownloadfinished
			// broadcasts handled by refreshReceiver.
			updateDialog.setPositiveListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ToastUtil.show("启动下载，请稍后...");
					if (updateDialog != null) {
						updateDialog.showProgress(0);
					}
					// downloadIntent is kept so the receiver can stop the service when the
					// download finishes or fails.
					downloadIntent = new Intent(appContext, DownloadService.class);
					downloadIntent.putExtra("downloadTitle", "爱彼此App" + newVersion + "更新版本");
					downloadIntent.putExtra("downloadUrl", linkUrl);
					downloadIntent.putExtra("isApkFile", true);
					downloadIntent.putExtra("appNewVersion", newVersion);
					startService(downloadIntent);
				}
			}).setNeutralListener(null).create().show();
		} else {
			updateDialog = new UmengUpdateDialog(activity) {
				@Override
				public UmengUpdateDialog.UpdateInfo createInfo() {
					UmengUpdateDialog.UpdateInfo info = new UmengUpdateDialog.UpdateInfo();
					info.title = context.getResources().getString(R.string.UMUpdateTitle) + ": " + "v" + newVersion;
					info.content = description;
					info.okText = "现在更新";
					info.cancelText = "暂不更新";
					return info;
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onConfirm() {
					if (updateApkFile.exists() && isOwnUpdateApk(updateApkFile.getPath())) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							Uri fileUri = FileProvider.getUriForFile(MainTabActivity.this.activity, "com.demo.aibici.fileprovider", updateApkFile);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.setDataAndType(fileUri, APK_MIME_TYPE);
							MainTabActivity.this.startActivity(intent);
						} else {
							Uri fileUri = Uri.fromFile(updateApkFile);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setDataAndType(fileUri, APK_MIME_TYPE);
							MainTabActivity.this.startActivity(intent);
						}
					} else {
						ToastUtil.show("安装包损坏，请重新下载！");
					}
				}
			};
			updateDialog.setPositiveListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ToastUtil.show("启动下载，请稍后...");
					if (updateDialog != null) {
						updateDialog.showProgress(0);
					}
					downloadIntent = new Intent(appContext, DownloadService.class);
					downloadIntent.putExtra("downloadTitle", "爱彼此App" + newVersion + "更新版本");
					downloadIntent.putExtra("downloadUrl", linkUrl);
					downloadIntent.putExtra("isApkFile", true);
					downloadIntent.putExtra("appNewVersion", newVersion);
					startService(downloadIntent);
				}
			}).setNeutralListener(null).create().show();
		}

	}

	/** 校验安装包的包名和签名与当前应用一致 */
	private boolean isOwnUpdateApk(String apkPath) {
		PackageManager pm = appContext.getPackageManager();
		// The downloaded archive is accepted only if it has at least one signature and the same
		// package name as this app. A path that cannot be parsed yields null and is rejected.
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !appContext.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// The signatures must equal the installed ones as a whole array. An archive signed
			// with another key, or with a different number of keys, is refused.
			return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 获取当前应用的信息 */
	private void loadVersionName() {
		try {
			PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
			// On failure currentVersionName stays empty, so the update check never shows a dialog.
			currentVersionName = packageInfo.versionName;
			LogUtils.debug(deviceId, "当前App的版本号是：" + currentVersionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** 点击跳转到拨打客服电话界面 */
	private void onTellClick() {
		vipUserInfo = new UserDao(appContext).getLastLoginUser();
		// 是否为会员
		if (vipUserInfo.getmIntVipLevel() < 1 && vipUserInfo.getmIntFamilyVipLevel() < 1) {
			// isDialogShowing keeps a second popup from opening while one is up.
			if (!isDialogShowing) {
				final ConfirmPopup popupNoVip = new ConfirmPopup(appContext, activity, tellIcon) {
					@Override
					protected void onShowingChanged(boolean isShowing) {
						isDialogShowing = isShowing;
					}

					@Override
					protected void onDismissChanged(boolean isDismiss) {
						isDialogShowing = isDismiss;
					}

					@Override
					public void onConfirm() {
						// 开通会员
						Intent intent = new Intent(context, PurchaseMemberActivity.class);
						MainTabActivity.this.startActivity(intent);
					}

					@Override
					public void onCancel() {

					}
				};
				// 显示提示窗口
				popupNoVip.show(R.drawable.icon_hk_pic2, "温馨提示！", "您还不是会员,\n马上开通会员", "点击，购买会员", "");
			}
		} else if (StringUtils.isEmpty(MyAppLication.getInstance().getPhoneNumber())) {
			if (!isDialogShowing) {
				final ConfirmPopup popupNoClerk = new ConfirmPopup(appContext, activity, tellIcon) {
					@Override
					protected void onShowingChanged(boolean isShowing) {
						isDialogShowing = isShowing;
					}

					@Override
					protected void onDismissChanged(boolean isDismiss) {
						isDialogShowing = isDismiss;
					}

					@Override
					public void onConfirm() {
						// 拨打400电话,进行自动分配管家
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567"));
						// Without CALL_PHONE the call is dropped silently, and no permission
						// request is made here.
						if (ActivityCompat.checkSelfPermission(MainTabActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

						} else {
							return;
						}
						MainTabActivity.this.startActivity(intent);
					}

					@Override
					public void onCancel() {
					}
				};
				// 显示提示窗口
				popupNoClerk.show(R.drawable.icon_hk_pic4, "温馨提示！", "请您致电管家热线，\n为您分配管家", "400-123-4567", "");
			}

		} else {
			startActivity(new Intent(activity, MyTellNewActivity.class));
		}
	}

	/** 程序摧毁的时候取消请求 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests are cancelled by the same tags they were queued with, and the receiver
		// registered in initListener is released.
		MyAppLication.getInstance().cancelRequests(MainTabActivity.FRIENDS_TAG);
		MyAppLication.getInstance().cancelRequests(familyTag);
		MyAppLication.getInstance().setFlagThree(true);
		if (appBottomBtnHelper != null) { // initListener 执行过才注册了广播
			unregisterReceiver(refreshReceiver);
		}
		// 删除在线参数的监听器
		OnlineConfigAgent.getInstance().removeOnlineConfigListener();
		LogUtils.debug(deviceId, "移除在线参数的监听器");
	}

}
