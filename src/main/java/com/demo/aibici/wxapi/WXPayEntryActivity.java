/*
 * Shows the payment-success screen and receives WeChat Pay results for the app. onCreate first
 * reads the payment details that the rest of the app left in the application's shared parameter
 * map (setupToolbar), builds the views, fills them from those details (initListener), and then
 * hands the launching intent to the WeChat SDK, which reports the result through onResp. onResp
 * uses a stored integer key to pick which broadcasts to send and which detail screen to open. The
 * "complete" title-bar button and the back key both branch on orderType to rebuild a navigation
 * stack before the screen closes. onDestroy clears the shared parameter map so a later payment
 * screen does not see these details.
 */
package com.demo.aibici.wxapi;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.activity.housekeeper.RewardNewActivity;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.activity.newactivityorderdetail.NewIsActivityOrderDetailAboutActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.activity.orders.MineAllServerOrdersNewActivity;
import com.demo.aibici.activity.orders.MineOrdersActivity;
import com.demo.aibici.activity.orders.MyAllProductOrdersActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.application.ActivityStack;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.utils.AlipayConfig;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class WXPayEntryActivity extends MyBaseActivity implements
		IWXAPIEventHandler {

	private IWXAPI api;
	Intent mainTabIntent;
	Intent orderIntent;
	Intent detailIntent;
	/**
	 * Reused by both exit paths to open an order list and a detail screen together, detail on top.
	 */
	Intent[] intentStack;
	private static final String TAG = "com.demo.aibici.wxapi.WXPayEntryActivity";

	private TextView callTextView = null;
	private TextView encodedTextView = null;
	private TextView timeTextView = null;
	private TextView wayTextView = null;
	private TextView totalSumTextView = null;
	private boolean callPopupShowing = false;
	private Map<String, Object> extras = null;
	private int defaultTab = 1;
	private String orderNo = "";
	private String totalSum = "";
	private String payWay = "";
	/**
	 * Stays -1 when the parameter map has no "orderType" entry, so both exit switches fall through
	 * to default and only finish().
	 */
	private int orderType = -1; // 该订单属于哪个类型
	/**
	 * Copied from the launching intent's "setIndex" extra, default 0; only the complete button's
	 * type-1 branch reads it.
	 */
	private int tabIndex;

	/**
	 * Assigned in onCreate after handleIntent, so it is only safe to use from the later click and
	 * back-key handlers.
	 */
	private SharedPreferences.Editor prefsEditor;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupToolbar must run before initListener because initListener reads the orderNo,
		// totalSum, payWay and extras fields it fills.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_success);
		setupToolbar();
		initView();
		initListener();
		initData();
		// Closes the payment screen that started this flow so it is not left under the result
		// screen.
		ActivityStack
				.getInstance().finishActivity(PayForOrderActivity.class);
		api = WXAPIFactory.createWXAPI(this, AlipayConfig.APP_ID);
		// The SDK passes any WeChat result carried by this intent to onResp.
		api.handleIntent(getIntent(), this);

		SharedPreferences prefs=getSharedPreferences("isOrderStateChanged", MODE_PRIVATE);
		prefsEditor=prefs.edit();

		tabIndex=getIntent().getIntExtra("setIndex", 0);
	}

	@Override
	protected void initView() {
		initTitleBar(new TitleBarHolder2(activity,  R.id.activity_inculde_title) {

			@Override
			public void onRightClick() {
				switch(orderType){
					case 1:

						prefsEditor.putString("isOrderStateChanged","");
						prefsEditor.putBoolean("isShowInMainTab",false);
						prefsEditor.commit();

						mainTabIntent = new Intent(activity,
								MainTabActivity.class);
						startActivity(mainTabIntent);

						orderIntent = new Intent(appContext, MineOrdersActivity.class);

						detailIntent = new Intent(activity,
								MyAllProductOrdersActivity.class);

						// Only indexes 0 to 2 are forwarded; any other tabIndex opens the detail
						// screen without a "setIndex" extra.
						if(tabIndex==0){
							detailIntent.putExtra("setIndex",0);
						}else if(tabIndex==1){
							detailIntent.putExtra("setIndex",1);
						}else if(tabIndex==2){
							detailIntent.putExtra("setIndex",2);
						}

						// Launching both at once places the detail screen above the order list, so
						// going back from it lands on the list.
						intentStack = new Intent[]{orderIntent, detailIntent};
						startActivities(intentStack);
						finish();
						break;
					case 3:
						mainTabIntent = new Intent(activity,
								MainTabActivity.class);
						mainTabIntent.putExtra("tag", 3);
						startActivity(mainTabIntent);

						Intent memberCardIntent = new Intent(activity,
								NewVipUserCenterActivity.class).putExtra("GO_MY_CARD", 1);
						startActivity(memberCardIntent);
						finish();
						break;
					case 4:
						// Closes the reward screen instead of opening a new one; this screen then
						// finishes after the switch.
						ActivityStack
								.getInstance()
								.finishActivity(RewardNewActivity.class);
						break;
					case 5:
						prefsEditor.putString("isOrderStateChanged","");
						prefsEditor.putBoolean("isShowInMainTab",false);
						prefsEditor.commit();

						mainTabIntent = new Intent(activity,
								MainTabActivity.class);
						startActivity(mainTabIntent);

						orderIntent = new Intent(appContext, MineOrdersActivity.class);

						detailIntent = new Intent(activity,
								MineAllServerOrdersNewActivity.class);

						detailIntent.putExtra("setIndex",3);

						intentStack = new Intent[]{orderIntent, detailIntent};
						startActivities(intentStack);
						break;
					default:
						break;
				}

				finish();
			}

			@Override
			public void onOtherClick() {
			}

			@Override
			public void onLeftClick() {
			}
		});
		callTextView = (TextView) findViewById(R.id.activity_apply_success_tv_call);
		encodedTextView = (TextView) findViewById(R.id.activity_apply_success_tv_encoded);
		timeTextView = (TextView) findViewById(R.id.activity_apply_success_tv_time);
		wayTextView = (TextView) findViewById(R.id.activity_apply_success_tv_way);
		totalSumTextView = (TextView) findViewById(R.id.activity_apply_success_tv_totalsum);
	}

	@Override
	protected void initData() {

		// The listener is added once here; dialPhone itself stops a second popup while one is
		// open.
		callTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				dialPhone("", callTextView);
			}
		});

	}

	@Override
	protected void initListener() {
		listener.titleText.setText(R.string.pay_success);
		listener.leftButton.setVisibility(View.INVISIBLE);

		listener.rightText.setVisibility(View.VISIBLE);
		listener.rightText.setText(R.string.str_complete);

		Date now = new Date();
		timeTextView.setText(formatDate(now));
		// extras is null when no parameters were stored, and then only the time is shown; each
		// other row is hidden when its value is empty so no blank label appears.
		if (extras != null) {
			if (!TextUtils.isEmpty(orderNo)) {
				encodedTextView.setVisibility(View.VISIBLE);
				encodedTextView.setText(orderNo);
			} else {
				encodedTextView.setVisibility(View.GONE);
				encodedTextView.setText("");
			}

			if (!TextUtils.isEmpty(totalSum)) {
				totalSumTextView.setVisibility(View.VISIBLE);
				// The amount text is the currency symbol joined directly to the stored string,
				// with no number formatting.
				totalSumTextView.setText(StringUtils.getCurrencySymbol()
						+ totalSum);
			} else {
				totalSumTextView.setVisibility(View.GONE);
				totalSumTextView.setText("");
			}

			if (!TextUtils.isEmpty(payWay)) {
				wayTextView.setVisibility(View.VISIBLE);
				wayTextView.setText(payWay);
			} else {
				wayTextView.setVisibility(View.GONE);
				wayTextView.setText("");
			}

		}
	}

	@Override
	protected void loadData() {

	}

	private void dialPhone(final String phoneNumber, final View contentView) {
		// callPopupShowing is updated by the popup's show and dismiss callbacks, which keeps a
		// repeated tap from stacking popups.
		if (!callPopupShowing) {
			new ConfirmPopup2(appContext,activity, contentView) {
				@Override
				public void onCancel() {
				}

				@Override
				protected void onPopupShow(boolean showing) {
					callPopupShowing = showing;
				}

				@Override
				protected void onPopupDismiss(boolean hidding) {
					callPopupShowing = hidding;
				}

				@Override
				public void onConfirm() {
					Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(""
							+ phoneNumber));

					// Without CALL_PHONE permission the confirm does nothing and shows no message.
					if (ActivityCompat.checkSelfPermission(WXPayEntryActivity.this,
							Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}

					WXPayEntryActivity.this.startActivity(i);
				}
			}.show("", phoneNumber, "", "");
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() matching the newest intent; the SDK then handles that
		// intent's result as in onCreate.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}


	@Override
	public void onResp(BaseResp resp) {
		LogUtils.debug(TAG, "onPayFinish, WXPayResultCode = " + resp.errCode);
		// Only pay responses are handled; in the SDK, 0 means success, -1 a general error and -2 a
		// user cancel, and the first two simply close the screen.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == -1) {
				ToastUtil.show("");
				finish();
			} else if (resp.errCode == -2) {
				ToastUtil.show("");
				finish();
			} else if (resp.errCode == 0) {
				ToastUtil.show("");
				// The stored value picks the order kind: 1 service order, 2 member card purchase,
				// 3 activity order; any other value shows the toast and leaves this screen open.
				if(SharedPreferenceStore.getInstance(this).getInt("serviceandcardorderwxkey")==1){
					Intent intent=new Intent();
					intent.setAction("com.aibici.finishnewfeedbackactionpay");
					// These broadcasts let other open screens close or refresh after payment; the
					// receivers register under these action strings.
					this.sendBroadcast(intent);

					Intent intent1=new Intent();
					intent1.setAction("com.aibici.finishnewfeedbackactionpayresh");
					intent1.putExtra("ismychatactivity","finishnewfeedbackactionpayresh");
					this.sendBroadcast(intent1);

					Intent intent2=new Intent();
					intent2.setAction("com.aibici.intentServiceOrdedetailResh");
					this.sendBroadcast(intent2);

					String newrecementid=SharedPreferenceStore.getInstance(this).getString("aibicinewrequirementId");

					Intent intentc=new Intent(WXPayEntryActivity.this, NewServiceOrderDetailActivity.class);
					// NEW_TASK with CLEAR_TOP returns to an existing detail screen if one is in
					// the stack and clears the screens above it.
					intentc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The ID comes from the value saved under "aibicinewrequirementId" before
					// payment was started.
					intentc.putExtra("newrecementid",newrecementid);
					startActivity(intentc);

					finish();
				}else if(SharedPreferenceStore.getInstance(this).getInt("serviceandcardorderwxkey")==2){
					//微信支付购买充值会员
					Intent intent=new Intent();
					intent.setAction("com.aibici.bywxbuycardkeyactionnew");
					this.sendBroadcast(intent);

					finish();
				}else if(SharedPreferenceStore.getInstance(this).getInt("serviceandcardorderwxkey")==3){//活动订单微信支付
					Intent intent=new Intent();
					intent.setAction("com.aibici.finishnewfeedbackactionpay");
					this.sendBroadcast(intent);

					Intent intent1=new Intent();
					intent1.setAction("com.aibici.finishnewfeedbackactionpayresh");
					intent1.putExtra("ismychatactivity","finishnewfeedbackactionpayresh");
					this.sendBroadcast(intent1);

					Intent intent2=new Intent();
					intent2.setAction("com.aibici.intentServiceOrdedetailResh");
					this.sendBroadcast(intent2);

					// Activity orders read their ID from a different stored key and pass it under
					// a different extra name than service orders do.
					String orderdataidnew=SharedPreferenceStore.getInstance(this).getString("newserviceorderdataid");

					Intent intentc=new Intent(WXPayEntryActivity.this, NewIsActivityOrderDetailAboutActivity.class);
					intentc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intentc.putExtra("ordersercieidkeynew",orderdataidnew);
					startActivity(intentc);
					finish();
				}
			}
		}
	}

	/**
	 * A new formatter is created on each call, in the default locale and time zone, giving a
	 * 24-hour year-month-day hour:minute:second string.
	 */
	public static String formatDate(Date date) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	@Override
	protected void setupToolbar() {
		// The parameter map is filled by the screen that started the payment and is shared through
		// the application object.
		extras = MyAppLication.getInstance().getAppParams();
		if (extras != null && extras.size() > 0) {

			if (extras.containsKey("encoded")) {
				// The stored value must not be null, as toString() is called on it directly.
				orderNo = extras.get("encoded").toString();
			}
			if (extras.containsKey("totalsum")) {
				totalSum = extras.get("totalsum").toString();
			}
			if (extras.containsKey("paytypesign")) {
				// The value must be stored as an Integer or the cast throws; signs 0 to 3 each set
				// payWay, any other value leaves it unchanged.
				int payTypeSign = (Integer) extras.get("paytypesign");

				switch (payTypeSign) {
					case 0:
						payWay = "";
						break;
					case 1:
						payWay = "";
						break;
					case 2:
						payWay = "";
						break;
					case 3:
						payWay = "";
						break;
					default:
						break;
				}
			}

			if (extras.containsKey("orderType")) {
				orderType = (Integer) extras.get("orderType");
			}
		}
	}

	@Override
	protected void refreshUi() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the complete button, except that the type-1 branch always opens the product
		// order list at index 2.
		if (keyCode == KeyEvent.KEYCODE_BACK) // 监控返回键
		{
			switch (orderType) {
				case 1:
					prefsEditor.putString("isOrderStateChanged","");
					prefsEditor.putBoolean("isShowInMainTab",false);
					prefsEditor.commit();

					mainTabIntent = new Intent(activity, MainTabActivity.class);
					startActivity(mainTabIntent);
					orderIntent = new Intent(appContext, MineOrdersActivity.class);

					detailIntent = new Intent(activity, MyAllProductOrdersActivity.class);
					detailIntent.putExtra("setIndex",2);
					intentStack = new Intent[]{orderIntent, detailIntent};
					startActivities(intentStack);
					finish();
					break;
				case 3:
					mainTabIntent = new Intent(activity,
							MainTabActivity.class);
					mainTabIntent.putExtra("tag", 3);
					startActivity(mainTabIntent);

					Intent memberCardIntent = new Intent(activity,
							NewVipUserCenterActivity.class).putExtra("GO_MY_CARD", 1);
					startActivity(memberCardIntent);

					finish();
					break;
				case 4:
					ActivityStack
							.getInstance()
							.finishActivity(RewardNewActivity.class);
					break;
				case 5:
					prefsEditor.putString("isOrderStateChanged","");
					prefsEditor.putBoolean("isShowInMainTab",false);
					prefsEditor.commit();

					mainTabIntent = new Intent(activity,
							MainTabActivity.class);
					startActivity(mainTabIntent);

					orderIntent = new Intent(appContext, MineOrdersActivity.class);

					detailIntent = new Intent(activity,
							MineAllServerOrdersNewActivity.class);

					detailIntent.putExtra("setIndex",3);

					intentStack = new Intent[]{orderIntent, detailIntent};
					startActivities(intentStack);
					break;
				default:
					break;
			}

			finish();
		}
		// The super call still runs after finish(), so the back key also gets its default
		// handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在onDestroy方法中把缓存中的值置空
		MyAppLication.getInstance().setParams(null);

	}
}
