/*
 * Shows the signed-in user's reviews in a pull-to-refresh list, with two tabs that switch between
 * product reviews (tradeType 1) and service reviews (tradeType 2). onCreate builds the adapter and
 * dialog, binds the views, sets the title, creates the HTTP callback and then sends the first
 * request. loadEvaluations sends the current tradeType and pageIndex, and the callback either
 * replaces the adapter's items or appends to them. pageIndex and tradeType are shared state: a tab
 * click or a pull-down resets the page to 1, a pull-up advances it, and a failed later page steps
 * it back. A server state of 1000 signs the user out and opens the login screen.
 */
package com.demo.aibici.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.EvaluateAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.EvaluateItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyEvaluateActivity extends MyBaseActivity {
    /**
     * Passed to getJsonRequest as the request's name, compared with the url argument in onSuccess,
     * and used in onDestroy to cancel pending requests.
     */
    private final String requestTag = "EvaluationManagement";
    //列表上拉下拉的刷新
    private PullToRefreshListView refreshListView = null;
    //产品评论选项
    private TextView productTab = null;
    //服务评论选项
    private TextView serviceTab = null;
    //产品评论下方的横线
    private View productLine;
    //服务评论下方的横线
    private View serviceLine;
    //评论列表的Adapter
    private EvaluateAdapter evaluateAdapter = null;
    //网络请求器
    private HttpUtils requestCallback = null;
    //网络请求地址
    private String requestUrl = "";
    //从网络获取数据时，调用加载性Dialog
    private WaitingDialog loadingDialog = null;
    //评论的类型为产品Type为1，服务Type为2
    private int tradeType = 1;
    //当前页码，默认为第一页
    private int pageIndex = 1;
    //默认每页显示的数量
    private int pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order is required: loadData creates the adapter and dialog that initView and
        // loadEvaluations use, and setupToolbar must create requestCallback before loadEvaluations
        // queues the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myevaluate);
        loadData();
        initView();
        initListener();
        setupToolbar();
        loadEvaluations();
        initData();
    }

    @Override
    protected void initView() {
        // Only the left title button acts; it closes the screen.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
        refreshListView = (PullToRefreshListView) findViewById(R.id.activity_refresh_list);
        productTab = (TextView) findViewById(R.id.activity_tv_product_evaluate);
        serviceTab = (TextView) findViewById(R.id.activity_tv_service_evaluate);
        productLine = findViewById(R.id.activity_line_product_evaluate);
        serviceLine = findViewById(R.id.activity_line_service_evaluate);
        // evaluateAdapter already exists here because onCreate runs loadData before initView.
        refreshListView.setAdapter(evaluateAdapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, which makes onSuccess clear the list before it
                // adds the fresh page.
                pageIndex=1;
                loadEvaluations();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page, e.g. 2 after 1, and onSuccess appends that
                // page's items to those already shown.
                pageIndex = (pageIndex + 1);
                loadEvaluations();
            }
        });
    }

    @Override
    protected void initData() {
        // Each tab recolors both labels, shows only its own underline, sets tradeType and resets
        // pageIndex to 1, so the old tab's items are cleared when the new page arrives.
        productTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productTab.setTextColor(ColorPalette.GOLD);
                serviceTab.setTextColor(ColorPalette.GRAY);
                productLine.setVisibility(View.VISIBLE);
                serviceLine.setVisibility(View.INVISIBLE);
                tradeType = 1;
                pageIndex = 1;
                loadEvaluations();
            }
        });
        // Same steps as the product tab, but with tradeType 2.
        serviceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productTab.setTextColor(ColorPalette.GRAY);
                serviceTab.setTextColor(ColorPalette.GOLD);
                productLine.setVisibility(View.INVISIBLE);
                serviceLine.setVisibility(View.VISIBLE);
                tradeType = 2;
                pageIndex = 1;
                loadEvaluations();
            }
        });
    }

    @Override
    protected void initListener() {
        listener.titleText.setText("我的评价");
    }

    @Override
    protected void loadData() {
        // Created here because onCreate calls loadData before initView, which hands this adapter
        // to the list.
        evaluateAdapter = new EvaluateAdapter(appContext);
        // The null check keeps a single dialog if loadData runs again.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void setupToolbar() {
        // Handles every request sent by loadEvaluations; it is built here, so setupToolbar must
        // run before loadEvaluations is first called in onCreate.
        requestCallback = new HttpUtils(activity) {
            @Override
            public void onSuccess(String url, Object tab) {
                LogUtils.debug(deviceId, url + "_" + tab.toString());
                // The dialog and the refresh spinner are closed before parsing, so an exception
                // caught below still leaves the list usable; the dismiss is skipped once the
                // activity is finishing.
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                refreshListView.onRefreshComplete();
                JSONObject jo = (JSONObject) tab;
                // state stays 0 when the key is missing, which falls into the default branch; a
                // non-numeric value throws and is caught below.
                int state = 0;
                try {
                    if (jo.has("state"))
                        state = Integer.parseInt(jo.getString("state").toString());
                    switch (state) {
                        case 1:
                            // Only responses whose url equals requestTag change the list.
                            if (url.equals(requestTag)) {
                                // Page 1 replaces the list and any later page appends to it, e.g.
                                // page 2 adds up to pageSize (10) items after the first 10.
                                if (pageIndex == 1) {
                                    evaluateAdapter.items.clear();
                                }
                                if (jo.has("dataStr")) {
                                    JSONArray data = jo.getJSONArray("dataStr");
                                    if (data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject jomd = (JSONObject) data.get(i);
                                            EvaluateItem item = new EvaluateItem();
                                            // Each field is set only when its key is present, and
                                            // the time also needs a non-empty string; a missing
                                            // key leaves that field of the new EvaluateItem unset.
                                            if (jomd.has("id"))
                                                item.setId(jomd.getInt("id"));
                                            if (jomd.has("content"))
                                                item.setContent(jomd.getString("content"));
                                            if (jomd.has("createTime") && !TextUtils.isEmpty(jomd.getString("createTime")))
                                                item.setTime(jomd.getString("createTime"));
                                            if (jomd.has("tradeName"))
                                                item.setTitle(jomd.getString("tradeName"));
                                            if (jomd.has("tradePic"))
                                                item.setPic(jomd.getString("tradePic"));
                                            evaluateAdapter.items.add(item);
                                        }
                                    }
                                }
                                // Called even when dataStr is absent or empty, so a page-1
                                // response with no data shows an empty list.
                                evaluateAdapter.notifyDataSetChanged();
                            }
                            break;
                        // State 1000 ends the session: login state, session key and account name
                        // are cleared and the login screen opens with isToMain false; this screen
                        // is not finished.
                        case 1000:
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setLoggedIn(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            intent.putExtra("isToMain", false);
                            startActivity(intent);
                            break;
                        default:
                            // Any other state, including the default 0, shows the server's message
                            // if one was sent.
                            if (jo.has("message"))
                                ToastUtil.show(jo.getString("message"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String method, VolleyError error) {
                // As in onSuccess, the dialog is dismissed only while the activity is not
                // finishing.
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
                refreshListView.onRefreshComplete();
                // A network error on page 1 empties the list; on a later page the pages already
                // shown stay and the index steps back so the same page is asked for again.
                if (pageIndex == 1) {
                    evaluateAdapter.items.clear();
                } else {
                    pageIndex--;
                }
                evaluateAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    protected void refreshUi() {

    }

    private void loadEvaluations() {
        // The dialog is not shown a second time while an earlier request is still running.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.evaluationManagementPath;
        Map<String, Object> params = new HashMap<>();
        // uid carries the session key and key carries the account name; both are empty strings
        // after a state-1000 sign-out.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("tradeType", tradeType); //1,产品评论，2服务，
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        params.put("methodSet", "GET");
        // The filter and sort strings are the same on every request; only tradeType and pageIndex
        // vary.
        params.put("conFields", "isAuto:0");
        params.put("sortFields", "createTime:1");
        // The request is built by requestCallback, so its result comes back through that object's
        // onSuccess or onError.
        MyAppLication.getInstance().addToRequestQueue(requestCallback.getJsonRequest(requestTag, requestUrl, params));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued under requestTag, so Volley does not deliver their
        // responses after the screen is gone.
        MyAppLication.getInstance().cancelRequests(requestTag);
    }
}
