/*
 * Submits a transfer as a Pays request, using the amounts, trade type and target read from the
 * launching Intent plus an optional note typed by the user. The screen shows lastSum, while the
 * request carries totalSum as tradeMoney, and carries accountPayMoney only when it is non-zero. A
 * state 1 reply goes to MainTabActivity and state 400 warns about the note. State 1000 clears the
 * session and opens login for result 3894, after which onActivityResult resends the same request.
 */
package com.demo.aibici.activity.getinmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferActivity extends MyBaseActivity {
   private TextView moneyText = null;
   private EditText inputEdit = null;
   private Button sureButton = null;
   private final String payMethodName = "Pays";
   /**
    * Sent as accountPayMoney only when non-zero; 0.0 leaves the parameter out.
    */
   private double accountPayMoney = 0.0D;
   /**
    * Only displayed, at two decimals; it is never sent.
    */
   private double lastSum = 0.0D;
   /**
    * Sent as tradeMoney.
    */
   private double totalSum = 0.0D;
   /**
    * Filled from the note field on each sure tap and kept, so a resend after login reuses it.
    */
   private String userMsg = "";
   private int tradeType = 0;
   private int tradeValue = 0;
   private HttpUtils requestCallback = null;
   private String requestUrl = null;
   private WaitingDialog loadingDialog = null;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_transfer);
      // readIntent runs before initData, which displays lastSum, and initRequestCallback runs
      // before initListener, so a tap always finds the callback set.
      this.readIntent();
      this.initViews();
      this.initData();
      this.initRequestCallback();
      this.initListener();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only a successful return from the login started with code 3894 resends the transfer; other
      // codes and results are ignored. The resent request reads uid and key afresh, so it carries
      // the new session.
      if(resultCode == RESULT_OK) {
         switch(requestCode) {
         case 3894:
            this.requestTransfer();
         }
      }

   }

   @Override
   protected void initViews() {
      this.setListener(new TitleBarHolder2(this.activity, R.id.activity_inculde_title) {
         @Override
         public void onRightClick() {
         }

         @Override
         public void onLeftClick() {
            TransferActivity.this.finish();
         }

         @Override
         public void onOtherClick() {
         }
      });
      this.moneyText = (TextView)this.findViewById(R.id.activity_transfer_money);
      this.inputEdit = (EditText)this.findViewById(R.id.activity_transfer_edt);
      this.sureButton = (Button)this.findViewById(R.id.activity_transfer_btn_sure);
   }

   @Override
   protected void initData() {
      titleBar.titleText.setText(R.string.transfer_str);
      // lastSum goes through DecimalMath.setScale with scale 2 before the currency symbol is
      // prepended.
      this.moneyText.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(this.lastSum, 2));
   }

   @Override
   protected void initListener() {
      this.sureButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Breaks every "&#" sequence before sending, for example "a&#38;" becomes "a& #38;".
            // The server answers state 400 when the note contains characters it rejects.
            TransferActivity.this.userMsg = TransferActivity.this.inputEdit.getText().toString().replace("&#", "& #");
            TransferActivity.this.requestTransfer();
         }
      });
   }

   @Override
   protected void readIntent() {
      Intent newIntent = this.getIntent();
      // Each extra is read only when present; a missing one leaves its field at 0.
      if(newIntent.hasExtra("tradeValue")) {
         this.tradeValue = newIntent.getIntExtra("tradeValue", 0);
      }

      if(newIntent.hasExtra("lastsum")) {
         this.lastSum = newIntent.getDoubleExtra("lastsum", 0.0D);
      }

      if(newIntent.hasExtra("totalsum")) {
         this.totalSum = newIntent.getDoubleExtra("totalsum", 0.0D);
      }

      if(newIntent.hasExtra("tradeType")) {
         this.tradeType = newIntent.getIntExtra("tradeType", 0);
      }

      if(newIntent.hasExtra("accountPayMoney")) {
         this.accountPayMoney = newIntent.getDoubleExtra("accountPayMoney", 0.0D);
      }

      // Created only when none exists yet.
      if(null == this.loadingDialog) {
         this.loadingDialog = WaitingDialog.create(this.activity, true, null);
      }

   }

   @Override
   protected void releaseResources() {
   }

   @Override
   protected void initRequestCallback() {
      this.requestCallback = new HttpUtils(this.activity) {
         @Override
         public void onSuccess(String methodName, Object response) {
            LogUtils.debug(TransferActivity.this.tag, methodName + "_" + response.toString());
            if(!TransferActivity.this.activity.isFinishing() && TransferActivity.this.loadingDialog.isShowing()) {
               TransferActivity.this.loadingDialog.dismiss();
            }

            JSONObject jo = (JSONObject)response;

            try {
               int state = 0;
               if(jo.has("state")) {
                  state = Integer.parseInt(jo.getString("state").toString());
               }

               switch(state) {
               case 1:
                  // A state 1 reply to Pays opens MainTabActivity and finishes this screen, so it
                  // does not stay in the back stack.
                  if(methodName.equals("Pays")) {
                     ToastUtil.show("转账信息已提交，等待收款方确认！");
                     Intent intent = new Intent(TransferActivity.this.activity, MainTabActivity.class);
                     TransferActivity.this.startActivity(intent);
                     TransferActivity.this.finish();
                  }
                  break;
               case 400:
                  ToastUtil.show("亲,您填写的备注信息包含特殊字符哦!");
                  break;
               // State 1000 clears the logged-in flag, session key and account name before opening
               // login with isToMain false; the result comes back to onActivityResult under 3894.
               case 1000:
                  ToastUtil.show(R.string.str_validate_fail);
                  MyAppLication.getInstance().setLoggedIn(false);
                  MyAppLication.getInstance().setSessionKey("");
                  MyAppLication.getInstance().setAccountName("");
                  Intent intent1 = new Intent(TransferActivity.this.activity, UserLoginActivity.class);
                  intent1.putExtra("isToMain", false);
                  TransferActivity.this.startActivityForResult(intent1, 3894);
                  break;
               default:
                  // Other states show the server's message if it sent one; a bad state string ends
                  // in the catch and is only printed.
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
            if(!TransferActivity.this.activity.isFinishing() && TransferActivity.this.loadingDialog.isShowing()) {
               TransferActivity.this.loadingDialog.dismiss();
            }

            ToastUtil.show(NetErrorMessages.getErrorMessage(error, TransferActivity.this.appContext));
         }
      };
   }

   /**
    * For example, totalSum 100.0, accountPayMoney 0.0 and an empty note send tradeMoney 100.0 and
    * apiPayType 4, with neither accountPayMoney nor userMsg present.
    */
   private void requestTransfer() {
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
      params.put("tradeMoney", Double.valueOf(this.totalSum));
      if(this.accountPayMoney != 0.0D) {
         params.put("accountPayMoney", Double.valueOf(this.accountPayMoney));
      }

      if(!StringUtils.isEmpty(this.userMsg)) {
         params.put("userMsg", this.userMsg);
      }

      // apiPayType is always 4 here, unlike SureGetInWayActivity, which sends the chosen way.
      params.put("apiPayType", Integer.valueOf(4));
      MyAppLication.getInstance().addToRequestQueue(this.requestCallback.getJsonRequest("Pays", this.requestUrl, params));
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Asks the application to cancel requests named Pays when the screen goes away.
      MyAppLication.getInstance().cancelRequests("Pays");
   }
}
