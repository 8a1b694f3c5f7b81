/*
 * Shows the refund records of one service order in a pull-to-refresh list and lets the user close
 * the refund or open the form to edit it. onCreate sets up the HTTP callback first, then looks up
 * the views, reads the order id and goods sum from the launching intent, and finally fetches the
 * records through refreshUi. Both requests go through the one shared HttpUtils instance, whose
 * onSuccess tells them apart by action tag: a records reply fills the adapter, while a close reply
 * returns RESULT_OK and finishes the screen. The waiting dialog is shown before each request and
 * dismissed in either callback.
 */
package com.demo.aibici.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.RefundDetailAdapter2;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ServerRefundDetailInfo;
import com.demo.aibici.myview.dialog.StyledDialog;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.config.ApiConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ServerRefundDetailActivity extends MyBaseActivity {

    private PullToRefreshListView listView;
    private RefundDetailAdapter2 adapter;
    private LinearLayout closeRefundLayout, updateRefundLayout, refundLayout;
    private TextView closeRefundView, updateRefundView, lineView;
    /**
     * Order id taken from the "pid" extra; it is sent with every request and handed to the edit
     * screen. The constructor makes it an empty string, but loadData overwrites it with null when
     * the extra is absent.
     */
    private String serviceOrderId;
    /**
     * Taken from the "gSum" extra, -1 when absent, and forwarded unchanged to
     * ApplyServerRefundActivity.
     */
    private double goodsSum;
    private Gson gson;
    private Intent intent;
    /**
     * Action tags are passed both to getJsonRequest and to cancelRequests, so one string links a
     * request, its callback branch and its cancellation.
     */
    private final static String serviceOrdersAction = "Service_Orders";
    private final String closeServiceOrdersAction = "Close_Service_Orders";
    private HttpUtils requestListener = null;
    private String url = null;
    private WaitingDialog loadingPopup = null;
    private StyledDialog dialog;
    private String remark = "";

    public ServerRefundDetailActivity() {
        serviceOrderId = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_refund_detail);
        // The order matters: requestListener must exist before any request, initView must run
        // before loadData touches listView and refundLayout, and refreshUi comes last so the fetch
        // uses the id that loadData has read.
        initRequestListener();
        initView(); //初始化控件
        loadData();
        setupToolbar();// 初始化标题栏
        initListener();
        refreshUi();
    }

    @Override
    protected void initView() {

        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
            }

            //返回
            @Override
            public void onLeftClick() {
                ServerRefundDetailActivity.this.finish();
            }

            @Override
            public void onOtherClick() {
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.activity_refund_detail_listview);
        lineView = (TextView) findViewById(R.id.include_server_refund_detail_item_tv_line);
        closeRefundLayout = (LinearLayout) findViewById(R.id.activity_refund_detail_ll_colse_refund);
        refundLayout = (LinearLayout) findViewById(R.id.activity_refund_ll);
        updateRefundLayout = (LinearLayout) findViewById(R.id.activity_refund_detail_ll_update_refund);
        closeRefundView = (TextView) findViewById(R.id.activity_refund_detail_tv_colse_refund);
        updateRefundView = (TextView) findViewById(R.id.activity_refund_detail_tv_update_refund);

        // Pulling in either direction reloads the whole record list; there is no paging.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {// 下拉刷新
                refreshRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {// 上拉刷新
                refreshRecords();
            }
        });

        // 加载框
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }

    }

    @Override
    protected void initListener() {
        closeRefundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRefundMenu();
            }
        });

        updateRefundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the refund form in edit mode under request code 3975; onActivityResult
                // reloads the records when that form returns RESULT_OK.
                intent = new Intent(appContext, ApplyServerRefundActivity.class);
                intent.putExtra("isUpdate", true);
                intent.putExtra("pid", serviceOrderId);
                intent.putExtra("gSum", goodsSum);
                startActivityForResult(intent, 3975);
            }
        });
    }

    @Override
    protected void setupToolbar() {
        titleBar.titleText.setText(R.string.refund_detail);
    }

    @Override
    protected void loadData() {
        gson = new Gson();
        adapter = new RefundDetailAdapter2(appContext);
        listView.setAdapter(adapter);

        // The same intent field is later overwritten by the edit click handler.
        intent = getIntent();
        if (null != intent) {
            serviceOrderId = intent.getStringExtra("pid");
            goodsSum = intent.getDoubleExtra("gSum", -1);

            // An "isRefund" of "0" shows the refund action bar and any other value hides it;
            // without the extra the layout keeps its default visibility.
            if (intent.hasExtra("isRefund")) {
                if (intent.getStringExtra("isRefund").equals("0")) {
                    refundLayout.setVisibility(View.VISIBLE);
                } else {
                    refundLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initRequestListener() {
        requestListener = new HttpUtils(activity) {

            @Override
            public void onSuccess(String action, Object jObject) {
                // Stops the refresh spinner for every reply, whatever its action.
                listView.onRefreshComplete();
                LogUtils.log(deviceId, action + "_" + jObject.toString());

                // 加载框
                if (!activity.isFinishing()) {
                    if (loadingPopup.isShowing()) {
                        loadingPopup.dismiss();
                    }
                }

                JSONObject response = (JSONObject) jObject;
                try {
                    // A reply without "state" counts as 0 and goes to the default branch; only 1
                    // is handled as success. For example, "state":"2" just shows "message" if one
                    // is present, and a non-numeric state throws and is caught below.
                    int state = 0;
                    if (response.has("state")) {
                        state = Integer.parseInt(response.getString("state").toString());
                    }

                    switch (state) {
                        case 1: {
                            // The list is replaced only when dataStr is a non-empty array, so an
                            // empty result keeps the records already shown.
                            if (action.equals(serviceOrdersAction) && response.has("dataStr") &&
                                    response.getJSONArray("dataStr").length() > 0) {
                                Type type = new TypeToken<ServerRefundDetailInfo>() {
                                }.getType();
                                // The whole response is deserialized into ServerRefundDetailInfo,
                                // and its dataStr becomes the adapter's data.
                                ServerRefundDetailInfo information = gson.fromJson(jObject.toString(), type);
                                adapter.refundDetails = information.getDataStr();
                                adapter.notifyDataSetChanged();

                                // The vertical line is stretched to the list's current height
                                // before it is shown.
                                lineView.setHeight(listView.getHeight());
                                lineView.setVisibility(View.VISIBLE);

                            }

                            // A successful close reports RESULT_OK to the caller and leaves the
                            // screen.
                            if (action.equals(closeServiceOrdersAction)) {
                                ToastUtil.show("");
                                setResult(RESULT_OK);
                                finish();
                            }
                            break;
                        }

                        default:
                            if (response.has("message")) {
                                ToastUtil.show(response.getString("message"));
                            }

                            break;
                    }

                } catch (Exception ex) {
                    // Parse failures are only printed, so the screen keeps its previous state.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String action, VolleyError error) {
                listView.onRefreshComplete();

                // 加载框
                if (!activity.isFinishing()) {
                    if (loadingPopup.isShowing()) {
                        loadingPopup.dismiss();
                    }
                }

                // The toast text is derived from the VolleyError by NetErrorMessages.
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * Sends a PUT with putValue ServiceConfirmRefund and state 3 for this order. It is tagged
     * closeServiceOrdersAction, so its success branch finishes the activity instead of touching
     * the list.
     */
    protected void closeServiceOrder() {

        // 加载框
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }

        // 加载框
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }

        // url is a shared field that both request builders overwrite.
        url = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("uid", MyAppLication.getInstance().getSessionKey());
        request.put("key", MyAppLication.getInstance().getAccountName());
        request.put("methodSet", "PUT");
        request.put("putValue", "ServiceConfirmRefund");
        request.put("state", 3);
        request.put("", serviceOrderId);
        request.put("msg", "");

        MyAppLication.getInstance().addToRequestQueue(requestListener.getJsonRequest(closeServiceOrdersAction, url,
                request));
    }

    /**
     * Requests the order's records with putValue GetRecords under serviceOrdersAction; the reply
     * is handled in onSuccess and replaces the adapter data.
     */
    private void refreshRecords() {

        // 加载框
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }

        url = ApiConfig.apiHost + ApiConfig.serviceOrdersPath;
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("uid", MyAppLication.getInstance().getSessionKey());
        request.put("key", MyAppLication.getInstance().getAccountName());
        request.put("methodSet", "PUT");
        request.put("putValue", "GetRecords");
        request.put("keyValue", "");
        request.put("", serviceOrderId);

        MyAppLication.getInstance().addToRequestQueue(requestListener.getJsonRequest(serviceOrdersAction, url,
                request));
    }

    /**
     * Keeps a second confirm popup from opening while one is visible; the popup's own show and
     * dismiss callbacks keep this flag in step.
     */
    private boolean popupShown = false;

    private void showRefundMenu() {
        if (!popupShown) {
            new ConfirmPopup(appContext, activity, listView) {
                @Override
                protected void onPopupShownChanged(boolean isShow) {
                    popupShown = isShow;
                }

                @Override
                protected void onPopupDismissChanged(boolean isShow) {
                    popupShown = isShow;
                }

                @Override
                public void onConfirm() {
                    // Confirming sends the close request; the screen ends only when the server
                    // answers with state 1.
                    closeServiceOrder();
                }

                @Override
                public void onCancel() {
                    this.dismiss();
                }
            }.show(R.drawable.icon_hk_pic2, "", "", "", "");
        }
    }


    @Override
    protected void refreshUi() {
        refreshRecords();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK from request code 3975 reloads the records; every other result is
        // ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 3975:
                    refreshRecords();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清空请求
        MyAppLication.getInstance().cancelRequests(serviceOrdersAction);
        MyAppLication.getInstance().cancelRequests(closeServiceOrdersAction);
    }

}
