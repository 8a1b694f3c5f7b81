/*
 * Shows the user's service requests one month at a time in a pull-to-refresh list, filtered to
 * in-progress (state 1) or finished (state 3). onCreate runs loadData, setupToolbar, initView and
 * initListener, fires the first request, and only then lets initData attach the arrow and tab
 * click handlers. requestTells needs the waiting dialog from loadData and the HTTP handler from
 * setupToolbar, so that order matters. Arrow and tab clicks change displayYear, displayMonth or
 * stateFilter and then go through switchTab, which resets pageIndex and reloads. The HTTP callback
 * fills the adapter (appending on later pages) or sends the user to login when the server reports
 * state 1000.
 */
package com.demo.aibici.activity.server;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.HomeServerAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.HomeServerItem;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAllTellsActivity extends MyBaseActivity {

    //前后箭头
    private ImageView leftArrow = null;
    private ImageView rightArrow = null;

    //顶部TextView
    private TextView yearText = null;
    private TextView monthText = null;
    //完成/进行中
    private TextView finishTab = null;
    private TextView doingTab = null;

    /**
     * Reused for both the detail screen and the evaluation screen; each click builds a fresh
     * Intent into it.
     */
    private Intent detailIntent;

    //列表
    private PullToRefreshListView listView = null;
    private HomeServerAdapter adapter = null;

    //请求数据
    private final String serviceName = "Service_CustomerCommands";
    /**
     * Built in setupToolbar; requestTells dereferences it, so setupToolbar must run before the
     * first request.
     */
    private HttpUtils responseHandler = null;
    private String requestUrl = "";
    /**
     * Created in loadData, shown by requestTells and dismissed by both HTTP callbacks, but only
     * while the activity is not finishing.
     */
    private WaitingDialog loadingDialog40 = null;


    //月份对应的string
    private String[] monthNames = null;

    /**
     * Today's year and month as read from Calendar; the month is 0-based (0 = January) and marks
     * the latest month the right arrow may reach.
     */
    private int currentYear = -1;
    private int currentMonth = -1;

    /**
     * The month being viewed, also 0-based; it indexes monthNames and is sent to the server as
     * displayMonth + 1.
     */
    private int displayYear = -1;
    private int displayMonth = -1;

    //1为进行中  3为完成，默认为3
    private int stateFilter = 3;

    /**
     * 1-based page number: pull-to-refresh increments it and switchTab resets it to 1; only page 1
     * clears the adapter before filling it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * How many months the shown month lies before the current one; the left arrow adds one, the
     * right arrow subtracts one, and the left arrow hides at 5.
     */
    private int monthOffset = 0;

    /**
     * Registered in loadData for the action "aibici.broadcast.mytells" and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The header labels, displayYear, displayMonth and monthOffset are reset to the current
            // month. The list then reloads on the in-progress tab.
            if (intent.hasExtra("isRefreshTells")) {
                boolean isRefresh = intent.getBooleanExtra("isRefreshTells", false);
                if (isRefresh) {
                    displayYear = currentYear;
                    displayMonth = currentMonth;
                    monthOffset = 0;
                    yearText.setText(currentYear + "");
                    monthText.setText(monthNames[currentMonth]);
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.INVISIBLE);
                    // switchTab(true) selects the in-progress tab and sets pageIndex to 1, so the
                    // list is replaced rather than appended to.
                    switchTab(true);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytells_more);

        // Order matters: month names, dates, receiver and dialog first, then the HTTP handler,
        // then views, then labels that need both views and monthNames.
        loadData();
        setupToolbar();
        initView();
        initListener();
        // The first load uses the default finished filter (3) and the current month.
        requestTells();
        initData();
    }

    @Override
    protected void initView() {

        setTitleBar(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // Does the same as the back key: returns RESULT_OK and closes.
                MyAllTellsActivity.this.setResult(Activity.RESULT_OK);
                MyAllTellsActivity.this.finish();
            }

            @Override
            public void onOtherClick() {

            }
        });

        leftArrow = (ImageView) findViewById(R.id.mytells_iv_left);
        rightArrow = (ImageView) findViewById(R.id.mytells_iv_right);
        yearText = (TextView) findViewById(R.id.mytells_tv_year);
        monthText = (TextView) findViewById(R.id.mytells_tv_mouth);
        finishTab = (TextView) findViewById(R.id.mytells_tv_finish);
        doingTab = (TextView) findViewById(R.id.mytells_tv_doing);
        listView = (PullToRefreshListView) findViewById(R.id.mytells_listview);

        // Its items list is filled directly by onSuccess, which calls notifyDataSetChanged itself.
        adapter = new HomeServerAdapter(appContext) {
            @Override
            public void onItemClick(int position) {
                detailIntent = new Intent(activity, ServerDetailActivity.class);
                // The list position, not the item's id, is passed as "sid".
                detailIntent.putExtra("sid", position);
                startActivity(detailIntent);
            }

            @Override
            public void onEvaluate(int position, HomeServerItem homeServerItem) {
                detailIntent = new Intent(appContext, TellEvaluateActivity.class);
                detailIntent.putExtra("position", position);
                detailIntent.putExtra("HomeServerItem", homeServerItem);
                startActivity(detailIntent);
            }
        };

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling fetches the next page rather than reloading; onSuccess appends because
                // pageIndex is no longer 1.
                pageIndex++;
                requestTells();
            }
        });

    }

    @Override
    protected void initData() {
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Months run 0–11, so stepping back from January sets 12 and the decrement below
                // gives 11 in the previous year, e.g. January (0) becomes December (11) of the
                // year before.
                if (displayMonth == 0) {
                    displayMonth = 12;
                    displayYear--;
                }

                displayMonth = displayMonth - 1;
                yearText.setText(displayYear + "");
                monthText.setText(monthNames[displayMonth]);

                rightArrow.setVisibility(View.VISIBLE);
                monthOffset++;

                // Hides only when the shown year is earlier and the offset is exactly 5, e.g. with
                // March (2) current, five clicks reach October of last year and hide the arrow;
                // with December current, five clicks reach July of the same year and it stays.
                if (displayYear < currentYear) {
                    if (monthOffset == 5) {
                        leftArrow.setVisibility(View.INVISIBLE);
                    }
                }
                // Any month change switches to the finished tab and reloads page 1.
                switchTab(false);
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward always leaves a month to go back to, so the left arrow reappears.
                leftArrow.setVisibility(View.VISIBLE);
                monthOffset--;
                // Mirrors the left wrap: December (11) becomes -1, and the increment below gives
                // January (0) of the next year.
                if (displayMonth == 11) {
                    displayMonth = -1;
                    displayYear++;
                }

                displayMonth++;
                yearText.setText(displayYear + "");
                monthText.setText(monthNames[displayMonth]);

                // The arrow stays until the current month is reached, e.g. with May (4) current,
                // moving to April (3) keeps it and moving to May hides it.
                if (displayYear < currentYear) {
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (displayYear == currentYear) {
                    if (displayMonth < currentMonth) {
                        rightArrow.setVisibility(View.VISIBLE);
                    } else {
                        rightArrow.setVisibility(View.INVISIBLE);
                    }
                }
                switchTab(false);
            }
        });

        finishTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(false);
            }
        });

        doingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(true);
            }
        });
    }

    @Override
    protected void initListener() {
        // Needs the views from initView and monthNames from loadData.
        titleBar.titleText.setText(R.string.str_more);

        yearText.setText(displayYear + "");
        monthText.setText(monthNames[displayMonth]);
        // The view starts on the current month, so there is no later month to move to.
        rightArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * 1.日历
     * 2.广播接收者
     * 3.加载框
     */
    @Override
    protected void loadData() {
        //初始化月份
        monthNames = getResources().getStringArray(R.array.month);
        //初始化，月份、年份
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);

        displayYear = currentYear;
        displayMonth = currentMonth;

        //注册广播接收者
        IntentFilter filter = new IntentFilter("aibici.broadcast.mytells");
        registerReceiver(refreshReceiver, filter);

        //初始化加载框
        if (loadingDialog40 == null) {
            // Created only once, even if loadData runs again.
            loadingDialog40 = com.demo.aibici.myview.mypop.WaitingDialog.create(activity, true, null);
        }

    }

    @Override
    protected void setupToolbar() {

        responseHandler = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object json) {
                LogUtils.debug(deviceId, tag + "_" + json.toString());

                // Dismissal is skipped while the activity is finishing.
                if (!activity.isFinishing()) {
                    if (loadingDialog40.isShowing()) {
                        loadingDialog40.dismiss();
                    }
                }
                // Stops the refresh indicator on every response, including ones that fail to
                // parse.
                listView.onRefreshComplete();
                JSONObject result = (JSONObject) json;
                try {
                    // A response without "state" keeps 0 and falls to the default branch.
                    int state = 0;
                    if (result.has("state")) {
                        state = Integer.parseInt(result.getString("state").toString());
                    }
                    switch (state) {
                        case 1:
                            // Only responses sent under serviceName touch the list.
                            if (tag.equals(serviceName)) {

                                // Page 1 replaces the list; later pages are appended after
                                // existing items.
                                if (pageIndex == 1) {
                                    adapter.items.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                JSONArray array = result.getJSONArray("dataStr");

                                // An empty array on page 1 leaves the list cleared; on later pages
                                // nothing changes.
                                if (array.length() > 0) {

                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        HomeServerItem go = new HomeServerItem();
                                        if (obj.has("id")) {
                                            // Numeric fields arrive as strings; a non-numeric
                                            // value throws, and the catch below ends processing of
                                            // the rest of the response.
                                            go.setsId(Integer.valueOf(obj.getString("id")));
                                        }
                                        if (obj.has("title")) {
                                            go.setsTitle(obj.getString("title"));
                                        }
                                        if (obj.has("serviceAppTypeId")) {
                                            go.setsTypeId(Integer.valueOf(obj.getString("serviceAppTypeId")));
                                        }
                                        if (obj.has("serviceAppTypeName")) {
                                            go.setsTypeName(obj.getString("serviceAppTypeName"));
                                        }
                                        if (obj.has("fullName")) {
                                            go.setsFromName(obj.getString("fullName"));
                                        }
                                        if (obj.has("serviceAppTypeImage")) {
                                            go.setsImage(obj.getString("serviceAppTypeImage"));
                                        }
                                        if (obj.has("description")) {
                                            go.setsContent(obj.getString("description"));
                                        }
                                        if (obj.has("createTime")) {
                                            String pubTime = obj.getString("createTime");
                                            // Empty times are skipped; others are reformatted to
                                            // yyyy/MM/dd HH:mm:ss, so substring(0, 4) gives yyyy
                                            // and substring(5, 10) gives MM/dd.
                                            if (!pubTime.equals("")) {
                                                String timeStr = StringUtils.formatDate(StringUtils.parseDate(pubTime,
                                                        "yyyy/MM/dd HH:mm:ss"), "yyyy/MM/dd HH:mm:ss");
                                                go.setsYear(timeStr.substring(0, 4));
                                                go.setsTime(timeStr.substring(5, 10));
                                            }
                                        }
                                        if (obj.has("state")) {
                                            go.setsState(Integer.valueOf(obj.getString("state")));
                                        }
                                        if (obj.has("stateName")) {
                                            go.setsStateName(obj.getString("stateName"));
                                        }
                                        if (obj.has("evaluationLevel")) {
                                            go.setsEvaluationLevel(Integer.valueOf(obj.getString("evaluationLevel")));
                                        }
                                        adapter.items.add(go);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        case 1000:
                            //登录失效，清除登录信息并重新登录
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setLoggedIn(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");
                            Intent intent4 = new Intent(activity,
                                    UserLoginActivity.class);
                            intent4.putExtra("isToMain", false);
                            startActivityForResult(intent4, 3944);
                            break;
                        default:
                            // Any other state shows the server's message if one was sent.
                            if (result.has("message")) {
                                ToastUtil.show(result.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any JSON or parse failure is only printed; items added before it remain.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // On network failure the refresh indicator and dialog close and a translated error
                // message is shown.
                listView.onRefreshComplete();
                if (!activity.isFinishing()) {
                    if (loadingDialog40.isShowing()) {
                        loadingDialog40.dismiss();
                    }
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };



    }

    @Override
    protected void refreshUi() {

    }

    /**
     * 切换选项
     *
     * @param isDoing true为进行中，false为完成
     */
    private void switchTab(Boolean isDoing) {
        if (isDoing) {
            // 1 selects in-progress and 3 finished, matching the server's state values used in
            // requestTells.
            stateFilter = 1;
            doingTab.setBackgroundColor(ColorPalette.GOLD);
            finishTab.setBackgroundColor(ColorPalette.LIGHT_GRAY);
            doingTab.setTextColor(ColorPalette.WHITE);
            finishTab.setTextColor(ColorPalette.GRAY);
        } else {
            stateFilter = 3;
            finishTab.setBackgroundColor(ColorPalette.GOLD);
            doingTab.setBackgroundColor(ColorPalette.LIGHT_GRAY);
            finishTab.setTextColor(ColorPalette.WHITE);
            doingTab.setTextColor(ColorPalette.GRAY);
        }
        // A new tab or month always starts from the first page.
        pageIndex = 1;
        requestTells();
    }

    private void requestTells() {
        // The dialog opens before every request, including pull-to-refresh pages.
        if (!loadingDialog40.isShowing()) {
            loadingDialog40.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.serviceCustomerCommandsPath;

        Map<String, Object> params = new HashMap<>();
        params.put("methodSet", "GET");
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        // E.g. stateFilter 3 and displayMonth 2 give "state:3&year:<displayYear>&month:3".
        params.put("conFields", "state:" + stateFilter + "&year:" + displayYear + "&month:" + (displayMonth + 1));
        // In-progress requests are sorted by createTime and finished ones by updateTime.
        if (stateFilter < 2) {
            params.put("sortFields", "createTime:1");
        } else {
            params.put("sortFields", "updateTime:1");
        }
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Tagged with serviceName, which onSuccess checks and onDestroy uses to cancel.
        MyAppLication.getInstance().addToRequestQueue(responseHandler.getJsonRequest(serviceName, requestUrl, params));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets RESULT_OK and finishes, then still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyAllTellsActivity.this.setResult(Activity.RESULT_OK);
            MyAllTellsActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
        // Asks the application to cancel requests tagged serviceName once the receiver is gone.
        MyAppLication.getInstance().cancelPendingRequests(serviceName);
    }
}
