/*
 * Lets the user pick Alipay or WeChat for a trade whose amount, type and target arrive in the
 * launching Intent. It asks the server to create the payment and hands the returned order to the
 * chosen payment SDK. onCreate reads the Intent, builds the views, registers one HttpUtils
 * callback and starts an account-info request; the sure button sends a Pays request. Both replies
 * come back through onSuccess, which branches on the method name. Alipay results and a
 * three-second WeChat popup timeout both arrive as messages on payHandler, and the shared timer is
 * cancelled in onDestroy.
 */
package com.demo.aibici.activity.getinmoney;

import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.alipay.AliPayResult;
import com.demo.aibici.alipay.AlipayOrder;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.myview.mypop.ProgressPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.titlebar.WayItemHolder;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SureGetInWayActivity extends MyBaseActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // created once the activity has its context (the SDK asks it for the application context)
      this.wxApi = WXAPIFactory.createWXAPI(this, null);
      this.setContentView(R.layout.activity_getin_way);
      // readIntent must run before initData, since it loads tradeMoney and the two icons that
      // initData puts on screen; initViews must also come before initData, which writes into the
      // views it finds.
      this.readIntent();
      this.initViews();
      this.initData();
      // The callback has to exist before requestAccountInfo, which queues a request built from it;
      // initListener comes last, so the sure button can only reach requestPay once the callback is
      // set.
      this.initRequestCallback();
      this.requestAccountInfo();
      this.initListener();
   }

   @Override
   protected void initViews() {
      // Only the left title button acts, closing the screen; the right and other clicks are empty.
      this.setListener(new TitleBarHolder2(this.activity, R.id.activity_inculde_title) {
         @Override
         public void onRightClick() {
         }

         @Override
         public void onLeftClick() {
            SureGetInWayActivity.this.finish();
         }

         @Override
         public void onOtherClick() {
         }
      });
      this.sumView = (TextView)this.findViewById(R.id.activity_getin_way_tv_sum);
      this.sureButton = (Button)this.findViewById(R.id.activity_btn_sure);
      this.alipayItem = new WayItemHolder(this.activity, R.id.activity_getin_way_inculde_alipay);
      this.weixinItem = new WayItemHolder(this.activity, R.id.activity_getin_way_inculde_weixin);
   }

   @Override
   protected void initData() {
      titleBar.titleText.setText(R.string.getin_money_str_way);
      // Shows the amount from the Intent after the currency symbol, or 0.0 when the getinSum extra
      // was absent.
      this.sumView.setText(StringUtils.getCurrencySymbol() + this.tradeMoney);
      this.alipayItem.picIcon.setImageDrawable(this.alipayIcon);
      this.alipayItem.titleView.setText(R.string.getin_money_str_aliplay);
      this.alipayItem.contentView2.setText(R.string.getin_money_str_aliplay_explain);
      // Both rows start unchecked, matching alipayChecked and weixinChecked, which default to
      // false.
      this.alipayItem.nextIcon.setImageResource(R.drawable.icon_jin_uncheck);
      this.weixinItem.picIcon.setImageDrawable(this.weixinIcon);
      this.weixinItem.titleView.setText(R.string.getin_money_str_weizxin);
      this.weixinItem.contentView2.setText(R.string.getin_money_str_weizxin_explain);
      this.weixinItem.nextIcon.setImageResource(R.drawable.icon_jin_uncheck);
   }

   @Override
   protected void initListener() {
      // Tapping a row toggles it, and checking one row unchecks the other, so at most one row
      // shows as checked. payWay is set on every tap, including a tap that unchecks, so it holds
      // the last row tapped: 1 for Alipay, 2 for WeChat.
      this.alipayItem.itemLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(SureGetInWayActivity.this.alipayChecked) {
               SureGetInWayActivity.this.alipayChecked = false;
               SureGetInWayActivity.this.alipayItem.nextIcon.setImageResource(R.drawable.icon_jin_uncheck);
            } else {
               SureGetInWayActivity.this.alipayChecked = true;
               SureGetInWayActivity.this.alipayItem.nextIcon.setImageResource(R.drawable.icon_jin_check);
               if(SureGetInWayActivity.this.weixinChecked) {
                  SureGetInWayActivity.this.weixinChecked = false;
                  SureGetInWayActivity.this.weixinItem.nextIcon.setImageResource(R.drawable.icon_jin_uncheck);
               }
            }

            SureGetInWayActivity.this.payWay = 1;
         }
      });
      this.weixinItem.itemLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(SureGetInWayActivity.this.weixinChecked) {
               SureGetInWayActivity.this.weixinChecked = false;
               SureGetInWayActivity.this.weixinItem.nextIcon.setImageResource(R.drawable.icon_jin_uncheck);
            } else {
               SureGetInWayActivity.this.weixinChecked = true;
               SureGetInWayActivity.this.weixinItem.nextIcon.setImageResource(R.drawable.icon_jin_check);
               if(SureGetInWayActivity.this.alipayChecked) {
                  SureGetInWayActivity.this.alipayChecked = false;
                  SureGetInWayActivity.this.alipayItem.nextIcon.setImageResource(R.drawable.icon_jin_uncheck);
               }
            }

            SureGetInWayActivity.this.payWay = 2;
         }
      });
      // No check is made on payWay here; if no row was ever tapped it is still 0, the request
      // carries apiPayType 0, and a successful reply starts neither SDK.
      this.sureButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            SureGetInWayActivity.this.requestPay();
         }
      });
   }

   @Override
   protected void readIntent() {
      Intent getin = this.getIntent();
      // tradeType is read first because the vid lookup below depends on it.
      if(this.getIntent().hasExtra("tradeType")) {
         this.tradeType = this.getIntent().getIntExtra("tradeType", 0);
      }

      if(getin.hasExtra("getinSum")) {
         this.tradeMoney = getin.getDoubleExtra("getinSum", 0.0D);
      }

      // tradeValue is taken from vid only when tradeType is 3; for any other type it stays 0 and
      // is sent as 0.
      if(this.tradeType == 3 && getin.hasExtra("vid")) {
         this.tradeValue = getin.getIntExtra("vid", 0);
      }

      // The icons, Alipay order builder, pay parameter map, timer and waiting dialog are created
      // here, before initData and the network callbacks use them.
      this.alipayIcon = this.getResources().getDrawable(R.drawable.icon_alipay);
      this.weixinIcon = this.getResources().getDrawable(R.drawable.icon_weixin);
      this.alipayPayer = new AlipayOrder();
      this.payParams = new HashMap<>();
      this.timer = new Timer();
      // Created only when none exists yet, so a repeated readIntent keeps the same dialog.
      if(null == this.loadingDialog) {
         this.loadingDialog = WaitingDialog.create(this.activity, true, null);
      }

   }

   /**
    * Fetches the account balance; the call name GetUserAccountInfo is what onSuccess matches to
    * route the reply. The dialog is shown only if not already visible, so overlapping requests
    * share one dialog.
    */
   private void requestAccountInfo() {
      if(!this.loadingDialog.isShowing()) {
         this.loadingDialog.show();
      }

      this.requestUrl = ApiConfig.apiHost + ApiConfig.userAccountInfoPath;
      Map<String, Object> params = new HashMap<>();
      // uid carries the session key and key the account name, both read from the application at
      // call time.
      params.put("uid", MyAppLication.getInstance().getSessionKey());
      params.put("key", MyAppLication.getInstance().getAccountName());
      MyAppLication.getInstance().addToRequestQueue(this.requestCallback.getJsonRequest("GetUserAccountInfo", this.requestUrl, params));
   }

   /**
    * Asks the server to create the payment for the chosen way; the reply, named Pays, carries the
    * order number and subject that onSuccess hands to Alipay or WeChat.
    */
   private void requestPay() {
      if(!this.loadingDialog.isShowing()) {
         this.loadingDialog.show();
      }

      this.requestUrl = ApiConfig.apiHost + ApiConfig.paysPath;
      Map<String, Object> params = new HashMap<>();
      params.put("uid", MyAppLication.getInstance().getSessionKey());
      params.put("key", MyAppLication.getInstance().getAccountName());
      params.put("methodSet", "POST");
      params.put("tradeType", Integer.valueOf(this.tradeType));
      params.put("tradeValue", Integer.valueOf(this.tradeValue));
      params.put("tradeMoney", Double.valueOf(this.tradeMoney));
      // apiPayType is payWay as it stands, for example 2 after the WeChat row was last tapped.
      params.put("apiPayType", Integer.valueOf(this.payWay));
      params.put("origin", "Android");
      MyAppLication.getInstance().addToRequestQueue(this.requestCallback.getJsonRequest("Pays", this.requestUrl, params));
   }

   @Override
   protected void releaseResources() {
   }

   @Override
   protected void initRequestCallback() {
      // One callback serves both requests; onSuccess and onError tell them apart by the method
      // name each request was queued with.
      this.requestCallback = new HttpUtils(this.activity) {
         @Override
         public void onSuccess(String methodName, Object response) {
            LogUtils.debug(SureGetInWayActivity.this.tag, methodName + "_" + response.toString());
            // The dialog is dismissed before parsing, and only while the activity is not
            // finishing, so a reply that arrives during teardown leaves a closing window's dialog
            // alone.
            if(!SureGetInWayActivity.this.activity.isFinishing() && SureGetInWayActivity.this.loadingDialog.isShowing()) {
               SureGetInWayActivity.this.loadingDialog.dismiss();
            }

            JSONObject jo = (JSONObject)response;

            try {
               // state arrives as a string and defaults to 0 when missing, which falls to the
               // default branch; a non-numeric state throws inside the try and is only printed,
               // with no toast.
               int iState = 0;
               if(jo.has("state")) {
                  iState = Integer.parseInt(jo.getString("state").toString());
               }

               switch(iState) {
               case 1:
                  if(methodName.equals("Pays")) {
                     com.umeng.analytics.MobclickAgent.onEvent(SureGetInWayActivity.this.appContext, SureGetInWayActivity.this.tag);
                     if(jo.has("dataStr")) {
                        JSONObject payInfo_ = jo.getJSONObject("dataStr");
                        // getString throws if tradeNo or subject is missing, which ends in the
                        // outer catch before either SDK is started.
                        SureGetInWayActivity.this.tradeNo = payInfo_.getString("tradeNo");
                        SureGetInWayActivity.this.subject = payInfo_.getString("subject");
                        // The map is reused across attempts, so each successful Pays overwrites
                        // the same four keys: encoded (the order number), totalsum, payway and
                        // isPayOrGetIn (the trade type). The map is then stored on the application
                        // instance.
                        SureGetInWayActivity.this.payParams.put("encoded", SureGetInWayActivity.this.tradeNo);
                        SureGetInWayActivity.this.payParams.put("totalsum", Double.valueOf(SureGetInWayActivity.this.tradeMoney));
                        SureGetInWayActivity.this.payParams.put("payway", Integer.valueOf(SureGetInWayActivity.this.payWay));
                        SureGetInWayActivity.this.payParams.put("isPayOrGetIn", Integer.valueOf(SureGetInWayActivity.this.tradeType));
                        MyAppLication.getInstance().setParams(SureGetInWayActivity.this.payParams);
                        if(SureGetInWayActivity.this.payWay == 1) {
                           com.umeng.analytics.MobclickAgent.onEvent(SureGetInWayActivity.this.appContext, "useGetInAliplay");

                           try {
                              // Builds the extra JSON by hand: with tradeType 3 and tradeValue 12
                              // it reads {"tradeType":3,"uid":<session
                              // key>,"origin":"Android","tradeValue":12}, with the session key
                              // placed as is.
                              String tradeValueJson = ",\"tradeValue\":" + SureGetInWayActivity.this.tradeValue;
                              String extraJson = "{\"tradeType\":" + SureGetInWayActivity.this.tradeType + "," + "\"uid\":" + MyAppLication.getInstance().getSessionKey() + "," + "\"origin\":" + "\"Android\"" + tradeValueJson + "}";
                              // The subject is URL-encoded as UTF-8 and the amount is passed as
                              // its Double string, so 50.0 gives "50.0". payHandler is passed
                              // along, and its what 1 case parses an Alipay result string. Any
                              // exception here is only printed, and the screen stays as it was.
                              SureGetInWayActivity.this.alipayPayer.pay2(SureGetInWayActivity.this.activity, SureGetInWayActivity.this.payHandler, SureGetInWayActivity.this.tradeNo, URLEncoder.encode(SureGetInWayActivity.this.subject, "UTF-8"), extraJson, "" + SureGetInWayActivity.this.tradeMoney, AlipayOrder.NOTIFY_URL);
                           } catch (Exception ex) {
                              ex.printStackTrace();
                           }
                        } else if(SureGetInWayActivity.this.payWay == 2) {
                           com.umeng.analytics.MobclickAgent.onEvent(SureGetInWayActivity.this.appContext, "useGetInWeixin");
                           // Nothing is sent to WeChat unless the reply holds payInfo. prepay_id,
                           // nonceStr, sign and timeStamp are each copied only when present, while
                           // packageValue is the fixed Sign=WXPay.
                           if(payInfo_.has("payInfo")) {
                              JSONObject wxPayInfo = payInfo_.getJSONObject("payInfo");
                              PayReq req = new PayReq();
                              req.appId = ApiConfig.wxAppId;
                              req.partnerId = ApiConfig.wxPartnerId;
                              if(wxPayInfo.has("prepay_id")) {
                                 req.prepayId = wxPayInfo.getString("prepay_id");
                              }

                              req.packageValue = "Sign=WXPay";
                              if(wxPayInfo.has("nonceStr")) {
                                 req.nonceStr = wxPayInfo.getString("nonceStr");
                              }

                              if(wxPayInfo.has("sign")) {
                                 req.sign = wxPayInfo.getString("sign");
                              }

                              if(wxPayInfo.has("timeStamp")) {
                                 req.timeStamp = wxPayInfo.getString("timeStamp");
                              }

                              // The app id is registered on wxApi before sendReq, on every
                              // attempt.
                              SureGetInWayActivity.this.wxApi.registerApp(ApiConfig.wxAppId);
                              SureGetInWayActivity.this.wxApi.sendReq(req);
                              // A TimerTask cannot be scheduled twice, so any earlier timeout is
                              // cancelled and a fresh PayTimeoutTask is scheduled; three seconds
                              // later it posts what 2 to close the waiting popup.
                              if(null != SureGetInWayActivity.this.timeoutTask) {
                                 SureGetInWayActivity.this.timeoutTask.cancel();
                              }

                              SureGetInWayActivity.this.timeoutTask = SureGetInWayActivity.this.new PayTimeoutTask();
                              SureGetInWayActivity.this.timer.schedule(SureGetInWayActivity.this.timeoutTask, 3000L);
                              // payPopupShown is kept in step by the popup's show and dismiss
                              // callbacks, so a second attempt while the popup is up does not
                              // create another one.
                              if(!SureGetInWayActivity.this.payPopupShown) {
                                 SureGetInWayActivity.this.payWaitPopup = new ProgressPopup(SureGetInWayActivity.this.appContext, SureGetInWayActivity.this.activity, SureGetInWayActivity.this.sumView) {
                                    @Override
                                    protected void onShowStateChanged(boolean state) {
                                       SureGetInWayActivity.this.payPopupShown = state;
                                    }

                                    @Override
                                    protected void onDismissStateChanged(boolean state) {
                                       SureGetInWayActivity.this.payPopupShown = state;
                                    }
                                 }.show("提示", "打开微信支付中...");
                              }
                           }
                        }
                     }
                  } else if(methodName.equals("GetUserAccountInfo") && jo.has("dataStr")) {
                     // accountMoney is parsed from its string form, so "12.50" gives 12.5; a
                     // non-numeric value throws into the outer catch and saveAccountMoney is
                     // skipped.
                     JSONObject accountData = jo.getJSONObject("dataStr");
                     if(accountData.has("accountMoney")) {
                        SureGetInWayActivity.this.accountMoney = Double.valueOf(accountData.getString("accountMoney")).doubleValue();
                        SureGetInWayActivity.this.saveAccountMoney();
                     }
                  }
                  break;
               default:
                  // Any other state shows the server's message when one is given; otherwise the
                  // reply passes silently.
                  if(jo.has("message")) {
                     ToastUtil.show(jo.getString("message"));
                  }
               }
            } catch (Exception ex) {
               ex.printStackTrace();
            }

         }

         @Override
         public void onError(String methodName, VolleyError error) {
            // Uses the same teardown guard as onSuccess; the toast text comes from
            // NetErrorMessages for this VolleyError.
            if(!SureGetInWayActivity.this.activity.isFinishing() && SureGetInWayActivity.this.loadingDialog.isShowing()) {
               SureGetInWayActivity.this.loadingDialog.dismiss();
            }

            ToastUtil.show(NetErrorMessages.getErrorMessage(error, SureGetInWayActivity.this.appContext));
         }
      };
   }

   /**
    * Builds a row of user_id, user_money and user_lastLogin set to 1 from the latest balance, and
    * logs the amount.
    */
   private void saveAccountMoney() {
      try {
         ContentValues values = new ContentValues();
         values.put("user_id", MyAppLication.getInstance().getSessionKey());
         values.put("user_money", Double.valueOf(this.accountMoney));
         values.put("user_lastLogin", Integer.valueOf(1));
         LogUtils.debug(this.tag, "修改数据库金额成功:" + this.accountMoney);
      } catch (SQLException ex) {
         ex.printStackTrace();
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Cancelling the timer discards a timeout that has not run yet. Only requests named Pays are
      // cancelled, not GetUserAccountInfo.
      this.timer.cancel();
      MyAppLication.getInstance().cancelRequests("Pays");
   }

   private final String payMethodName = "Pays";
   private final String accountInfoMethodName = "GetUserAccountInfo";
   /**
    * tradeType and tradeValue come from the Intent; tradeValue is filled only for type 3.
    */
   private int tradeType;
   private int tradeValue;
   private double tradeMoney = 0.0D;
   private TextView sumView = null;
   private WayItemHolder weixinItem = null;
   private WayItemHolder alipayItem = null;
   private Button sureButton = null;
   IWXAPI wxApi;
   private boolean alipayChecked;
   private boolean weixinChecked;
   private AlipayOrder alipayPayer = null;
   private String tradeNo = "";
   private String subject = "";
   private Drawable alipayIcon = null;
   private Drawable weixinIcon = null;
   private HttpUtils requestCallback = null;
   private String requestUrl = null;
   private WaitingDialog loadingDialog = null;
   /**
    * 0 until a row is tapped, then 1 for Alipay or 2 for WeChat; sent as apiPayType and checked
    * again when the Pays reply arrives.
    */
   private int payWay = 0;
   private Map<String, Object> payParams = null;
   private ProgressPopup payWaitPopup = null;
   /**
    * Mirrors whether payWaitPopup is on screen, as its callbacks report it.
    */
   private boolean payPopupShown = false;
   /**
    * One timer for the activity's lifetime; once onDestroy cancels it, no further task can be
    * scheduled on it.
    */
   private Timer timer = null;
   /**
    * The pending WeChat timeout, kept so it can be cancelled before a new one is scheduled and
    * from the handler.
    */
   private SureGetInWayActivity.PayTimeoutTask timeoutTask = null;
   private double accountMoney = 0.0D;
   // what 1: Alipay result string, what 2: WeChat pay popup timeout
   private Handler payHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         // The Handler is built during construction on the activity's thread, so both cases may
         // touch views there.
         switch(msg.what) {
         case 1:
            AliPayResult payResult = new AliPayResult((String)msg.obj);
            payResult.parseResult();
            String resultStatus = payResult.getResultStatus();
            // A 9000 status opens WXPayEntryActivity and 8000 shows a pending-confirmation toast.
            // Any other status, including a missing one, is reported as a cancellation.
            if(TextUtils.equals(resultStatus, "9000")) {
               Intent newIntent = new Intent(SureGetInWayActivity.this.activity, WXPayEntryActivity.class);
               SureGetInWayActivity.this.startActivity(newIntent);
            } else if(TextUtils.equals(resultStatus, "8000")) {
               ToastUtil.show("支付结果确认中");
            } else {
               ToastUtil.show("支付取消");
            }
            break;
         case 2:
            // payWaitPopup was created on the first WeChat attempt, before this task was
            // scheduled.
            SureGetInWayActivity.this.payWaitPopup.dismiss();
            SureGetInWayActivity.this.timeoutTask.cancel();
         }

      }
   };

   public SureGetInWayActivity() {
   }

   /**
    * Runs on the Timer's background thread, so it only posts what 2 and leaves the popup to
    * payHandler.
    */
   class PayTimeoutTask extends TimerTask {
      @Override
      public void run() {
         Message message = new Message();
         message.what = 2;
         SureGetInWayActivity.this.payHandler.sendMessage(message);
      }
   }
}
