/*
 * Collects a refund request for one service order and sends it to the server. onCreate first
 * builds the network callbacks, then the views and loading dialog, then reads the order id and
 * update flag from the launching intent, and last attaches the input listeners. On submit, the
 * click handler copies every input into fields and checks them in a fixed order. If all checks
 * pass, submitRefund posts them under the SERVICE_ORDERS tag, and the success callback finishes
 * with RESULT_OK. Requests under that tag are cancelled on destroy or detach, and a touch outside
 * the focused EditText hides the keyboard.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申请服务订单退款
 */
public class ApplyServerRefundActivity extends MyBaseActivity {

    /**
     * The same tag queues the request, is matched in onSuccess and cancels pending requests, so
     * all three uses must stay equal.
     */
    private static final String SERVICE_ORDERS = "Service_Orders";

    /**
     * Filled from the inputs only when submit is clicked; submitRefund reads these fields rather
     * than the views.
     */
    private String refundMoney;//退款金额
    private String accountStyle;//账户类型
    private String account;//账户
    private String accountName;//账户姓名
    private String logisticsNumber;//退回快递单号
    private String logisticsName;//退回快递名称
    private String remark = "";//备注信息

    private LinearLayout logisticsLayout;
    private View logisticsLine;
    private EditText moneyInput;
    private Spinner accountSpinner;
    private TextView accountStyleText;
    private EditText accountStyleInput;
    private EditText accountNameInput;
    private EditText logisticsNumberInput;
    private EditText logisticsNameInput;
    private EditText remarkInput;
    private Button submitButton;
    private Intent intent;

    private String orderId = "";//订单id
    private double refundSum = -1;//退款总金额
    private WaitingDialog loadingDialog = null;
    private HttpUtils netRequest = null;
    private String requestUrl = null;
    /**
     * Only chooses which success toast is shown.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupToolbar runs first so netRequest exists, and initView creates the dialog that the
        // callbacks dismiss, before any submit is possible.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        setupToolbar();
        initView();
        loadData();
        initListener();
        initData();
        refreshUi();
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onOtherClick() {
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        moneyInput = (EditText)findViewById(R.id.activity_apply_for_refund_tv_money);
        accountSpinner = (Spinner) findViewById(R.id.activity_apply_for_refund_spinner_account);
        accountStyleText = (TextView) findViewById(R.id.activity_apply_for_refund_tv_account_style);
        accountStyleInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_account_style);
        accountNameInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_account_name);
        logisticsNumberInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_logistics_numbers);
        logisticsNameInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_logistics_name);
        remarkInput = (EditText) findViewById(R.id.activity_apply_for_refund_et_remark_info);
        submitButton = (Button) findViewById(R.id.activity_apply_for_refund_btn_ok);
        logisticsLine = findViewById(R.id.view_line_logistics);
        logisticsLayout = (LinearLayout)findViewById(R.id.activity_apply_for_refund_ll_logistics);

        // The logistics section starts hidden, and nothing in this class makes it visible again.
        logisticsLine.setVisibility(View.GONE);
        logisticsLayout.setVisibility(View.GONE);

        // Creates the dialog only once.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        moneyInput.addTextChangedListener(moneyWatcher);
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Assumes the spinner's item view is a TextView and restyles whichever item is
                // selected.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.e));
                tv.setGravity(Gravity.CENTER);
                // The label set here later becomes accountStyle, and the bank-card length check
                // below matches on its text.
                switch (position) {
                    case 0:
                        accountStyleText.setText(R.string.bank_account);
                        accountStyleInput.setHint(R.string.bank_account_hint);
                        break;
                    case 1:
                        accountStyleText.setText(R.string.ali_account);
                        accountStyleInput.setHint(R.string.ali_account_hint);
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundMoney = moneyInput.getText().toString().trim();
                accountStyle = accountStyleText.getText().toString();
                // Inserts a space into each "&#" pair, so "a&#b" is sent as "a& #b"; the same
                // applies to the fields below.
                account = accountStyleInput.getText().toString().trim().replace("&#", "& #");
                accountName = accountNameInput.getText().toString().trim().replace("&#", "& #");
                logisticsNumber = logisticsNumberInput.getText().toString().trim().replace("&#", "& #");
                logisticsName = logisticsNameInput.getText().toString().trim().replace("&#", "& #");
                remark = remarkInput.getText().toString().trim().replace("&#", "& #");

                // Only the first failing check shows its toast, and the request is sent only when
                // none fails.
                if(accountName.contains("'") || logisticsName.contains("'") || remark.contains("'")) {
                    ToastUtil.show("亲,不能提交特殊字符哦!");
                }else if(refundMoney.contains("..") || (refundMoney.contains(".") && refundMoney.length() - refundMoney.replace(".", "").length() > 1)) {
                    ToastUtil.show("亲,请正确输入退款金额!");
                } else if (TextUtils.isEmpty(refundMoney)) {
                    ToastUtil.show("亲,退款金额不能为空哦!");
                } else if (TextUtils.isEmpty(account)) {
                    ToastUtil.show("亲,退款账号不能为空哦!");
                } else if(accountStyle.contains("银行卡") && account.length() > 19) {
                    ToastUtil.show("亲,请输入正确的银行卡账号!");
                } else if (TextUtils.isEmpty(accountName)) {
                    ToastUtil.show("亲,客户姓名不能为空哦!");
                } else if (!TextUtils.isEmpty(logisticsNumber) && TextUtils.isEmpty(logisticsName)) {
                    ToastUtil.show("亲,退回快递名称不能为空哦!");
                } else if (TextUtils.isEmpty(logisticsNumber) && !TextUtils.isEmpty(logisticsName)) {
                    ToastUtil.show("亲,退回快递单号不能为空哦!");
                } else {
                    /**申请退款*/
                    submitRefund();
                }
            }
        });
    }

    protected void onAfterInit() {
    }

    @Override
    protected void initListener() {
        titleBar.titleText.setText(R.string.apply_refund);
    }

    @Override
    protected void loadData() {
        // If an extra is missing, isUpdate stays false, refundSum becomes -1, and orderId becomes
        // null, replacing its "" default.
        intent = getIntent();
        if (intent != null) {
            isUpdate = intent.getBooleanExtra("isUpdate", false);//是否为修改服务订单
            orderId = intent.getStringExtra("pid");
            refundSum = intent.getDoubleExtra("gSum", -1);
        }
    }

    @Override
    protected void setupToolbar() {
        /**网络请求*/
        netRequest = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object response) {
                LogUtils.print(deviceId, tag + "_" + response.toString());
                // The dialog is dismissed only while it is showing and the activity is not
                // finishing.
                if (!activity.isFinishing() && loadingDialog.isShowing()) {loadingDialog.dismiss();}
                JSONObject jsonObject = (JSONObject) response;
                try {
                    // A missing "state" leaves 0, which falls to the default branch. A non-numeric
                    // state throws in parseInt and is caught below without any toast.
                    int stateNumber = 0;
                    if (jsonObject.has("state")) {
                        stateNumber = Integer.parseInt(jsonObject.getString("state").toString());
                    }
                    switch (stateNumber) {
                        case 1://成功
                            // setResult comes before finish so the caller receives RESULT_OK.
                            if (tag.equals(SERVICE_ORDERS)) {
                                if (isUpdate) {
                                    ToastUtil.show("申请修改退款成功,请等待财务反馈!");
                                } else {
                                    ToastUtil.show("申请退款成功,请等待财务反馈!");
                                }
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                            break;
                        // Uses the same text as the local apostrophe check.
                        case 400:
                            ToastUtil.show("亲,不能提交特殊字符哦!");
                            break;
                        default://其他错误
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
            public void onError(String tag, VolleyError volleyError) {
                if (!activity.isFinishing() && loadingDialog.isShowing()) {loadingDialog.dismiss();}
                // Unlike onSuccess, every failure shows a toast.
                ToastUtil.show(NetErrorMessages.getErrorMessage(volleyError, appContext));
            }
        };
    }

    /**
     * 申请退款
     */
    private void submitRefund() {
        // Showing only when hidden avoids a second show on a repeated submit.
        if (!loadingDialog.isShowing()) {loadingDialog.show();}

        requestUrl = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
        // Joins money, account type, account, name and remark. Logistics values are not included.
        // With amount "12.5" and an empty remark the result is "12.5,<type>,<account>,<name>,"
        // with a trailing comma.
        String refundInfo = refundMoney + "," + accountStyle + "," + account + "," + accountName + "," + remark;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", MyAppLication.getInstance().getSessionKey());
        paramsMap.put("key", MyAppLication.getInstance().getAccountName());
        // The PUT intent and operation name travel as parameters inside a POST JSON request.
        paramsMap.put("methodSet", "PUT");
        paramsMap.put("putValue", "ServiceOrderRefund");
        paramsMap.put("id", orderId);
        paramsMap.put("refundInfo", refundInfo);
        // Queued under SERVICE_ORDERS so that onDestroy and onDetachedFromWindow can cancel it.
        MyAppLication.getInstance().addToRequestQueue(netRequest.postJsonRequest(SERVICE_ORDERS, requestUrl, paramsMap), SERVICE_ORDERS);
    }

    @Override
    protected void refreshUi() {
    }

    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each setText below fires this watcher again with the corrected text. Later checks in
            // the same call still read the old temp.
            String temp = s.toString();
            // A leading dot makes the whole text "0.".
            if (temp.startsWith(".")) {
                moneyInput.setText("0.");
                moneyInput.setSelection(moneyInput.length());
            }if (temp.contains("..")) {
                moneyInput.setText(temp.replace("..", "."));
                moneyInput.setSelection(moneyInput.length());
            }
            // The length check skips "3.", which splits to just ["3"]. "3.456" splits to
            // ["3","456"] and is cut to "3.45".
            if (temp.contains(".") && temp.split("\\.").length > 1 && temp.split("\\.")[1].length() > 2) {
                ToastUtil.show("亲,退款金额最多保留到小数点后两位!");
                moneyInput.setText(temp.split("\\.")[0] + "." + temp.split("\\.")[1].substring(0, 2));
                moneyInput.setSelection(moneyInput.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending refund request so no callback runs after the screen is gone.
        MyAppLication.getInstance().cancelRequests(SERVICE_ORDERS);
    }

    /**
     * 点击空白区域 自动隐藏软件盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard. isOutsideEditText returns false for a null
        // focus, so v is non-null when its token is used.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and then to onTouchEvent without passing through
        // super.dispatchTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断当前定位是否在editText 之外
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        // Stays false unless the focused view is an EditText.
        boolean outside = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Screen-space bounds are exclusive: with left 100 and width 200, only rawX from 101
            // to 299 counts as inside, so touching an edge also hides the keyboard.
            if (!(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom)) {
                // 点击的是输入框以外的区域
                outside = true;
            }
        }
        return outside;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the tagged request again when the window detaches.
        MyAppLication.getInstance().cancelRequests(SERVICE_ORDERS);
    }
}
