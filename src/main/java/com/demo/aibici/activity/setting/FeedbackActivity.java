/*
 * Collects free-text feedback and submits it when the title bar's right-hand text is tapped. The
 * click handler reads the input into the content field and, if it is not empty, calls
 * submitFeedback, which sends it through apiService and passes the waiting dialog to the request
 * transformer and subscriber. A second, Volley-based path is also defined: setupToolbar builds an
 * HttpUtils whose callbacks dismiss the same dialog and act on the JSON "state" field, and
 * sendFeedbackRequest enqueues a request tagged requestTag that onDestroy cancels.
 */
package com.demo.aibici.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈
 */

public class FeedbackActivity extends MyBaseActivity {

    /**
     * Tag under which the Volley request is queued and cancelled, and the value onSuccess compares
     * requestUrl against before clearing the input.
     */
    private final String requestTag = "SendUserAdvice";

    private EditText etInput = null;

    private HttpUtils requestHelper = null;
    private String url = "";

    private WaitingDialog loadingDialog45 = null;

    /**
     * Holds the text read on the last tap of the submit text; both request paths send this value.
     */
    private String content = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // loadData runs first so the dialog exists before setupToolbar builds the callbacks that
        // dismiss it; initView runs before initListener and initData, which use the title bar and
        // the input field.
        loadData();
        initView();
        initListener();
        setupToolbar();
        initData();
    }

    @Override
    protected void setupToolbar() {
        requestHelper = new HttpUtils(activity) {
            @Override
            public void onSuccess(String requestUrl, Object result) {

                LogUtils.debug(deviceId, requestUrl + "_" + result.toString());

                if (!activity.isFinishing()) {
                    if (loadingDialog45.isShowing()) {
                        loadingDialog45.dismiss();
                    }
                }

                // Stays 0 when the response has no "state" key, which falls through to the default
                // branch; a value such as "1" parses to 1, while a non-numeric value throws and
                // lands in the catch below.
                int state = 0;
                JSONObject jo = (JSONObject) result;
                try {
                    if (jo.has("state")) {
                        state = Integer.parseInt(jo.getString("state").toString());
                    }
                    switch (state) {
                        case 1:
                            // Only a response whose requestUrl matches requestTag clears the input
                            // and shows the success toast.
                            if (requestUrl.equals(requestTag)) {
                                etInput.setText("");
                                ToastUtil.show("反馈成功！");
                            }
                            break;
                        // Treated as a failed login: the stored login state, session key and
                        // account name are reset, then the login screen is opened with isToMain
                        // false and request code 3927.
                        case 1000:
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setLoginState(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            intent.putExtra("isToMain", false);
                            startActivityForResult(intent, 3927);
                            break;

                        default:
                            // Without a "message" key, nothing is shown for this state.
                            if (jo.has("message")) {
                                ToastUtil.show(jo.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestUrl, VolleyError volleyError) {
                if (!activity.isFinishing()) {
                    if (loadingDialog45.isShowing()) {
                        loadingDialog45.dismiss();
                    }
                }
                String errorMessage = NetErrorMessages.getErrorMessage(volleyError, appContext);
                ToastUtil.show(errorMessage);
            }
        };
    }

    @Override
    protected void loadData() {
        if (loadingDialog45 == null) {
            loadingDialog45 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initView() {

        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {

                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });

        etInput = (EditText) findViewById(R.id.activity_feedback_edt_input);

    }

    @Override
    protected void initListener() {
        titleBar.tvTitle.setText(R.string.feedback_str);
        titleBar.tvRight.setVisibility(View.VISIBLE);
        titleBar.tvRight.setText("提交");
        titleBar.tvRight.setTextColor(ColorPalette.GOLD);
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void initData() {
        titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                content = etInput.getText().toString();
                // TextUtils.isEmpty rejects only null and "", so input made of spaces, such as "
                // ", still goes to submitFeedback.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请填写有效数据！");
                } else {
                    submitFeedback();
                }
            }
        });
    }

    private void submitFeedback() {
        // Sends the session key and the text; on success only a toast is shown, so the input keeps
        // its text and the screen stays open.
        apiService.submitAdvice(MyAppLication.getInstance().getSessionKey(), content)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog45))
                .subscribe(new ProgressSubscriber<String>(loadingDialog45) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.debug(deviceId, "请求意见反馈接口成功：" + s);
                        ToastUtil.show("反馈成功！");
                    }
                });
    }

    /**
     * Builds the Volley version of the request: it shows the dialog if hidden, then posts uid (the
     * session key), key (the account name), appType and content, and the response goes to
     * requestHelper's callbacks.
     */
    private void sendFeedbackRequest() {

        if (!loadingDialog45.isShowing()) {
            loadingDialog45.show();
        }

        url = ApiConfig.apiHost + ApiConfig.sendUserAdvicePath;

        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyAppLication.getInstance().getSessionKey());
        map.put("key", MyAppLication.getInstance().getAccountName());
        map.put("appType", "Android");
        map.put("content", content);

        // 开始访问网络,请求意见反馈
        MyAppLication.getInstance().addToRequestQueue(requestHelper.getJsonRequest(
                requestTag, url, map));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Asks the application to cancel the requests filed under requestTag.
        MyAppLication.getInstance().cancelRequests((Object)requestTag);
    }
}
