/*
 * Collects refund details for one product whose id comes from the Intent, checks them and posts
 * them to the order refund endpoint. onCreate builds the response callback first, then binds
 * views, reads extras, sets the title and wires listeners. A TextWatcher keeps the amount to one
 * decimal point and at most two decimals. Pressing submit copies every field, rejects apostrophes
 * and bad input with a toast, and then submitRefund shows the dialog and queues the request. The
 * callback closes the dialog. On state 1 it returns RESULT_OK to the caller and finishes;
 * otherwise it shows the server's message. Touching outside the focused input hides the soft
 * keyboard.
 */
package com.demo.aibici.activity.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申请退款
 */
public class ApplyProductRefundActivity extends MyBaseActivity
{
	private EditText amountInput;				// 退款金额
	private Spinner accountSpinner;				// 账户类型下拉列表
	private TextView accountTypeLabel;			// 账户类型
	private EditText accountInput;				// 账号
	private EditText accountNameInput;			// 客户姓名
	private EditText logisticsNumberInput;		// 快递单号输入框
	private EditText logisticsNameInput;		// 快递名称输入框
	private EditText remarkInput;				// 退款备注
	private Button submitButton;				// 提交
	private String amount;						// 退款金额
	private String accountType;					// 账户类型
	private String account;						// 账号
	private String accountName;					// 客户姓名
	private String waybillNumber;				// 快递单号
	private String logisticsName;				// 快递名称
	private String remark;						// 退款备注
	private Intent intent;						// 传入的Intent
	private final String refundRequestTag = "Order_Refund";
	private int productId = -1;					// 商品id
	private double goodsSum = -1;				// 可退款金额
	private WaitingDialog loadingDialog35 = null;
	private HttpUtils requestCallback = null;
	private String requestUrl = null;			// 请求地址
	private boolean isUpdate = false;			// 是否是修改退款
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_refund);
		// Runs before anything else so that requestCallback exists by the time submitRefund can
		// first be reached.
		setupToolbar();
		initView();
		loadData();
		initListener();
		initData();
		refreshUi();
	}
	
	@Override
	protected void initView()
	{
		TitleBarHolder2 mHolderHint = new TitleBarHolder2(activity,R.id.activity_inculde_title) 
		{
			
			@Override
			public void onRightClick() {
			}
			
			@Override
			public void onLeftClick() 
			{
				finish();
			}

			@Override
			public void onOtherClick() {
				
			}
		};
		setListener(mHolderHint);
		
		amountInput = (EditText) findViewById(R.id.activity_apply_for_refund_tv_money);
		accountSpinner = (Spinner) findViewById(R.id.activity_apply_for_refund_spinner_account);
		accountTypeLabel = (TextView) findViewById(R.id.activity_apply_for_refund_tv_account_style);
		accountInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_account_style);
		accountNameInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_account_name);
		logisticsNumberInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_logistics_numbers);
		logisticsNameInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_logistics_name);
		remarkInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_remark_info);
		submitButton = (Button) findViewById(R.id.activity_apply_for_refund_btn_ok);
		
		if (loadingDialog35 == null) {
            loadingDialog35 = WaitingDialog.create(activity, true, null);
        }
	}
	
	@Override
	protected void initData()
	{
		amountInput.addTextChangedListener(amountWatcher);
		
		accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The selected row view is restyled on every selection; the position then swaps
				// the label and hint.
				TextView textView = (TextView) view;
				textView.setTextColor(getResources().getColor(R.color.e));// 设置颜色
	            textView.setGravity(Gravity.CENTER);
	            
	            // Position 0 shows the bank label and position 1 the ali label. The label text,
	            // not this position, later decides accountType and the bank-card length check.
	            switch(position)
	            {
	            case 0:
	            	accountTypeLabel.setText(R.string.bank_account);
	            	accountInput.setHint(R.string.bank_account_hint);
	            	break;
	            case 1:
	            	accountTypeLabel.setText(R.string.ali_account);
	            	accountInput.setHint(R.string.ali_account_hint);
	            	break;
	            }
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		//提交生成退款
		submitButton.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Amount is only trimmed. The text fields below have every "&#" split to "& #",
				// e.g. "a&#1" becomes "a& #1".
				amount = amountInput.getText().toString().trim(); 
				// The account type is read from the visible label text, so the checks and
				// submitRefund depend on the string resources it shows.
				accountType = accountTypeLabel.getText().toString();
				account = accountInput.getText().toString().trim().replace("&#", "& #");
				accountName = accountNameInput.getText().toString().trim().replace("&#", "& #");
				waybillNumber = logisticsNumberInput.getText().toString().trim().replace("&#", "& #");
				logisticsName = logisticsNameInput.getText().toString().trim().replace("&#", "& #");
				remark = remarkInput.getText().toString().trim().replace("&#", "& #");
				
				// Only the customer name, logistics name and remark are checked for apostrophes,
				// and this runs before any other validation.
				if (accountName.contains("'") || (logisticsName.contains("'")) || remark.contains("'")) 
				{
					ToastUtil.show("亲,不能提交特殊字符哦!");
					return ;
				}
				
				// Rejects more than one dot by comparing lengths: for "1.2.3", length 5 minus 3
				// without dots is 2, which is greater than 1. Because this check comes first, an
				// empty amount falls through to the next branch.
				if (amount.contains("..") || (amount.contains(".") && (amount.length() - amount.replace(".", "").length() > 1))) 
				{
					ToastUtil.show("亲,请正确输入退款金额!");
				}
				else if (TextUtils.isEmpty(amount))
				{
					ToastUtil.show("亲,退款金额不能为空哦!");
				}
				else if (TextUtils.isEmpty(account))
				{
					ToastUtil.show("亲,退款账号不能为空哦!");
				}
				else if (accountType.contains("银行卡") && account.length() > 19)
				{
					ToastUtil.show("亲,请输入正确的银行卡账号!");
				}
				else if (TextUtils.isEmpty(accountName))
				{
					ToastUtil.show("亲,客户姓名不能为空哦!");
				}
				else if (!TextUtils.isEmpty(waybillNumber) && TextUtils.isEmpty(logisticsName))
				{
					ToastUtil.show("亲,退回快递名称不能为空哦!");
				}
				else if (TextUtils.isEmpty(waybillNumber) && !TextUtils.isEmpty(logisticsName))
				{
					ToastUtil.show("亲,退回快递单号不能为空哦!");
				}
				else
				{
					submitRefund();
				}
			}
		});
	}

	protected void initAdditional() {}

	@Override
	protected void initListener()
	{
		titleHolder.titleText.setText(R.string.apply_refund);
	}
	
	/**
	 * 金额限制
	 * */
	private TextWatcher amountWatcher = new TextWatcher() 
	{

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) 
		{
			// Calling setText inside this callback fires onTextChanged again with the corrected
			// text, which then passes these checks.
			String temp = arg0.toString();
		     // Replaces the whole text, so typing "." into an empty field gives "0.".
		     if(temp.startsWith(".")){  
		         amountInput.setText("0."); 
		         amountInput.setSelection(amountInput.length());
		     }  
		     if(temp.contains("..")){
		    	 amountInput.setText(temp.replace("..","."));
		    	 amountInput.setSelection(amountInput.length());
		     }
		     // Keeps two decimals: "12.345" splits into "12" and "345", whose part after the dot
		     // is longer than 2, so the text becomes "12.34".
		     if(temp.contains(".") && temp.split("\\.").length > 1 && temp.split("\\.")[1].length() > 2){  
		    	 ToastUtil.show("亲,退款金额最多保留到小数点后两位!");
		    	 amountInput.setText(temp.split("\\.")[0]+"."+temp.split("\\.")[1].substring(0,2));
		    	 amountInput.setSelection(amountInput.length());
		     } 
		}
		
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {}

		@Override
		public void afterTextChanged(Editable arg0) 
		{
			
		}
		
	};

	@Override
	protected void loadData() 
	{
		intent = getIntent();
		if (intent != null) 
		{
			// Missing extras leave isUpdate false, productId -1 and goodsSum -1; productId is
			// later sent as "eid".
			isUpdate = intent.getBooleanExtra("isUpdate", false);
			productId = intent.getIntExtra("pid", -1);
			goodsSum = intent.getDoubleExtra("gSum", -1);
		}
	}

	@Override
	protected void setupToolbar()
	{
		requestCallback = new HttpUtils(activity)
		{
			@Override
			public void onSuccess(String requestTag, Object response) 
			{
				LogUtils.log(deviceId, requestTag+"_"+response.toString());
				
				// The dialog is touched only while the activity is not finishing.
				if (!activity.isFinishing()) 
				{
					if (loadingDialog35.isShowing()) 
					{
						loadingDialog35.dismiss();
					}
				}
				
				JSONObject jsonObject = (JSONObject) response;
				try 
				{
					// A reply without "state" keeps 0 and reaches the default branch. A
					// non-numeric state throws, and the catch below only prints the stack trace,
					// so no toast appears.
					int state = 0;
					if (jsonObject.has("state")) 
					{
						state = Integer.parseInt(jsonObject.getString("state").toString());
					}
					switch ( state ) 
					{
					case 1:
						// A success only acts for the refund tag; the text depends on whether this
						// is an edit of an earlier refund.
						if (requestTag.equals(refundRequestTag)) 
						{
							if (isUpdate) 
							{
								ToastUtil.show("申请修改退款成功,请等待财务反馈!");
							}
							else 
							{
								ToastUtil.show("申请退款成功,请等待财务反馈!");
							}
							setResult(Activity.RESULT_OK);
							finish();
						}
						break;
					case 400:
						ToastUtil.show("亲,不能提交特殊字符哦!");
						break;
					default:
						if (jsonObject.has("message")) 
						{
							ToastUtil.show(jsonObject.getString("message"));
						}
						break;
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(String requestTag, VolleyError error) 
			{
				if (!activity.isFinishing()) 
				{
					if (loadingDialog35.isShowing()) 
					{
						loadingDialog35.dismiss();
					}
				}
				String errorMsg = NetErrorMessages.getErrorMessage(error, appContext);
				ToastUtil.show(errorMsg);
			}
		};
	}

	@Override
	protected void refreshUi() {}
	
	// 提交退款申请
	private void submitRefund()
	{
		// Guards against showing the dialog twice if submit is pressed again while a request is
		// pending.
		if (!loadingDialog35.isShowing()) 
		{
			loadingDialog35.show();
		}
		
		requestUrl = ApiConfig.apiHost+ApiConfig.orderRefundPath;
		Map<String, Object> params = new HashMap<>();
		params.put("uid", MyAppLication.getInstance().getSessionKey());
		params.put("key", MyAppLication.getInstance().getAccountName());
		// The HTTP method is POST, and methodSet with putValue travel inside the JSON body.
		params.put("methodSet", "PUT");
		params.put("putValue", "OrderRefund");
		params.put("eid", productId);
		if (accountType.contains("支付宝")) 
		{
			// 1 when the label contains 支付宝; every other label, including the bank one, sends 2.
			params.put("accountType", 1);
		}
		else 
		{
			params.put("accountType", 2);
		}
		params.put("account", account);						// 账号
		// The amount is sent as the trimmed string typed by the user, without being parsed into a
		// number.
		params.put("money", amount);						// 金额
		if (!TextUtils.isEmpty(remark)) 
		{
			params.put("remarks", remark);					// 备注
		}
		params.put("accountName", accountName);				// 账户名
		// The courier name is sent only with a waybill number; the submit checks ensure that both
		// are present together.
		if (!TextUtils.isEmpty(waybillNumber))
		{
			params.put("waybillNumber", waybillNumber);		// 快递单号
			params.put("express", logisticsName);			// 快递名称
		}
		
		MyAppLication.getInstance().addToRequestQueue(requestCallback.postJsonRequest(refundRequestTag, requestUrl, params));
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Drops any queued refund request so its callback does not run after the screen has gone.
		MyAppLication.getInstance().cancelRequests(refundRequestTag);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Only ACTION_DOWN checks the focused field and then uses normal dispatch. Other actions
		// go to the window first and fall back to onTouchEvent when it does not consume them.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, event))
			{
                // 多输入框的自动收起软键盘地方
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null)
                {
                    // v is non-null here, because isTouchOutsideEditText returns true only for a
                    // non-null EditText.
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
			return super.dispatchTouchEvent(event);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(event))
		{
			return true;
		}
		return onTouchEvent(event);
	}
	
	public boolean isTouchOutsideEditText(View v, MotionEvent event) 
	{
		// Returns true only when the focused view is an EditText and the touch lies strictly
		// outside its screen rectangle, so a touch on an edge counts as outside. For a field at
		// left 100 and width 200, x = 300 is not below 300, so the result is true.
		if ((v != null) && (v instanceof EditText))
		{
			int leftLocation[] = { 0, 0 };
			v.getLocationOnScreen(leftLocation); // 取得整个输入框在当前屏幕左右及上下坐标,相对于屏幕原点
			int leftEdt = leftLocation[0];
			int topEdt = leftLocation[1];
			int bottomEdt = topEdt + v.getHeight(); // 取得整个输入框的下边坐标
			int rightEdt = leftEdt + v.getWidth(); // 取得整个输入框的右边坐标
			if (!(event.getRawX() > leftEdt && event.getRawX() < rightEdt && event.getRawY() > topEdt
					&& event.getRawY() < bottomEdt)) 
			{
				return true;
			}
		}
		return false;
	}
}
