/*
 * Shows a month calendar marked with memorial-day reminders and, below it, the reminders for one
 * chosen date. Two requests to the same endpoint feed the screen: one without a date condition
 * fills the calendar's marks, and one with a date condition fills the adapter's list. Both
 * responses arrive in the single HttpUtils callback and are told apart by their action string.
 * onCreate's order matters: setupToolbar must build that callback, and loadData must create the
 * adapter and default selectedDate before refreshUi sends both requests. A broadcast clears the
 * list and sends both requests again, and onDestroy unregisters it and cancels requests tagged
 * with either action.
 */
package com.demo.aibici.activity.lovememorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.MineRemindAdapter2;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.MineRemindInfo;
import com.demo.aibici.myview.mycalendar.CalendarView;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MineRemindActivity extends MyBaseActivity {

    /**
     * 获取纪念日列表:FAMILYMEMORIALDAYLIST获取所有提醒 FAMILYMEMORIALDAYLISTBYDATE获取对应时间的提醒
     */
    private final String dayListAction = "FAMILYMEMORIALDAYLIST";
    /**
     * Each action string also tags its request in the queue, which is how onDestroy cancels it.
     */
    private final String dayListByDateAction = "FAMILYMEMORIALDAYLISTBYDATE";

    /**
     * 检索条件
     */
    private int year; // 年
    /**
     * Stored 1-based, because loadData adds 1 to the zero-based Calendar.MONTH.
     */
    private int month; // 月
    private int day; // 日

    /**
     * 自定义日历控件
     */
    private CalendarView calendarView;
    private RelativeLayout upLayout;
    private TextView showDateText;
    private RelativeLayout downLayout;
    private TextView lunarText;
    // 日历
    private Calendar calendar;

    /**
     * 新增纪念日
     */
    private LinearLayout addMemorialLayout;
    /**
     * 当前天的事件列表
     */
    private ImageView entranceIcon;
    private TextView hintText;
    // 根据时间显示列表
    private NoScrollListView eventListView;
    private MineRemindAdapter2 adapter;

    /**
     * Json
     */
    private Gson gson;

    /**
     * 请求
     */
    private HttpUtils responseCallback = null;
    /**
     * Overwritten by each fetch method just before its request is built.
     */
    private String requestUrl = null;

    /**
     * 等待对话框
     */
    private WaitingDialog loadingPopup = null;

    /**
     * 其他
     */
    private String selectedDate = "";
    private TextView countText;
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_remind);

        // 初始化请求回调
        setupToolbar();

        // 获取控件对象
        initView();

        // 设置监听
        initData();

        initListener();

        // loadData must run before refreshUi because it creates the Gson, the adapter and the
        // default selectedDate that the responses and the date request use.
        loadData();

        // Call refresh function to do some stuff
        refreshUi();
    }

    @Override
    protected void initView() {
        // 标题
        setTitleBar(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {
                // 点击标题右键
                intent = new Intent(appContext, MineRemindListActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLeftClick() {
                // 点击标题左键
                finish();
            }

            @Override
            public void onOtherClick() {
            }

        });

        // 自定义日历
        calendarView = (CalendarView) findViewById(R.id.activity_new_love_memorial_cv_calendarview);
        upLayout = (RelativeLayout) findViewById(R.id.activity_new_love_memorial_rl_up);
        showDateText = (TextView) findViewById(R.id.activity_new_love_memorial_tv_show_date);
        downLayout = (RelativeLayout) findViewById(R.id.activity_new_love_memorial_rl_down);
        lunarText = (TextView) findViewById(R.id.activity_new_love_memorial_tv_show_lunar);

        // 对应事件列表
        eventListView = (NoScrollListView) findViewById(R.id.activity_new_love_memorial_no_lv_event);

        // 新增纪念日
        addMemorialLayout = (LinearLayout) findViewById(R.id.activity_new_love_memorial_ll_add_memorial);

        // 实例化
        if (loadingPopup == null) {
            // Created once; onSuccess and onError dismiss it only while it is showing and the
            // activity is not finishing.
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {

        // 上一月
        upLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calendarView.previousMonth();
            }
        });

        // 下一月
        downLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calendarView.nextMonth();
            }
        });

        // 新增纪念日
        addMemorialLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent = new Intent(appContext, MineRemindAddOrEditActivity.class);
                startActivity(intent);

            }
        });

        // 点击日历对应的若有时间则在下面显示
        calendarView.setOnDayClickListener(new CalendarView.OnDayClickListener() {

            @Override
            public void onDayClick(String date) {
                // Remembered so that a later refresh broadcast reloads the same day.
                selectedDate = date;

                // Emptied first because the empty-result branch in onSuccess appends a placeholder
                // instead of replacing the items; without this, placeholders from earlier clicks
                // would pile up.
                adapter.items.clear();
                // 发送获取提醒信息请求
                fetchRemindsByDate(date);
            }
        });
    }

    @Override
    protected void initListener() {
        // 设置标题
        listener.titleText.setText(R.string.love_memorial_title);

        // 设置右键所有提醒
        listener.rightButton.setVisibility(View.VISIBLE);
        listener.rightButton.setBackgroundResource(R.drawable.icon_memorial_entrance);

    }

    @Override
    protected void loadData() {
        // 注册广播
        registerReceiver(refreshReceiver, new IntentFilter("aibici.broadcast.refreshmineremind"));

        gson = new Gson();

        // 获取时间
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1 and the fifth of January yields
        // selectedDate "year/1/5", with no zero padding.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // 默认搜寻当天
        selectedDate = "" + year + "/" + month + "/" + day;

        // 日历的初始化
        calendarView.bindHeaderViews(showDateText, lunarText);

        // 列表
        adapter = new MineRemindAdapter2(appContext);
        // Must exist before any response arrives, since onSuccess and the day-click handler both
        // touch adapter.items.
        eventListView.setAdapter(adapter);

    }

    @Override
    protected void setupToolbar() {

        // Despite the method name, this builds the network callback that both fetch methods pass
        // their requests through, so it runs first in onCreate.
        responseCallback = new HttpUtils(activity) {
            @Override
            public void onSuccess(String action, Object response) {
                // 关闭等待框
                if (!activity.isFinishing() && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }

                LogUtils.log(deviceId, action + "_" + response.toString());

                JSONObject mJSONObject = (JSONObject) response;
                // Without a "state" field, state stays 0 and the default branch runs, showing the
                // server's message if there is one.
                int state = 0;
                try {
                    if (mJSONObject.has("state")) {
                        // A non-numeric state throws; the catch below only prints the trace, so
                        // nothing is shown to the user.
                        state = Integer.parseInt(mJSONObject.getString("state").toString());
                    }

                    switch (state) {
                        case 1:
                            // 所有数据

                            if (action.equals(dayListAction)) {
                                if (mJSONObject.has("dataStr")) {
                                    if (mJSONObject.getJSONArray("dataStr").length() >= 0) {
                                        Type dataStrType = new TypeToken<MineRemindInfo>() {
                                        }.getType();
                                        // The whole response is parsed as MineRemindInfo, and its
                                        // dataStr list tells the calendar which days carry
                                        // reminders.
                                        MineRemindInfo mineRemindInfo = gson.fromJson(response.toString(), dataStrType);
                                        calendarView.setRemindEvent(mineRemindInfo.getDataStr());
                                    }
                                }
                            }

                            // 最近日子数据
                            if (action.equals(dayListByDateAction)) {
                                // A non-empty result replaces the adapter's list outright with the
                                // parsed list.
                                if (mJSONObject.has("dataStr") && mJSONObject.getJSONArray("dataStr").length() > 0) {
                                    eventListView.setVisibility(View.VISIBLE);
                                    Type dataStrType = new TypeToken<MineRemindInfo>() {
                                    }.getType();
                                    MineRemindInfo mineRemindInfo = gson.fromJson(response.toString(), dataStrType);
                                    adapter.items = mineRemindInfo.getDataStr();

                                } else {
                                    // INVISIBLE keeps the list's space in the layout; a
                                    // placeholder with empty name and time is added to the items.
                                    eventListView.setVisibility(View.INVISIBLE);
                                    // 显示空的remind
                                    MineRemindInfo.MineRemindModel emptyMineRemindInfo = new MineRemindInfo.MineRemindModel();
                                    emptyMineRemindInfo.setMemorialDayName("");
                                    emptyMineRemindInfo.setMemorialDayTime("");
                                    adapter.items.add(emptyMineRemindInfo);
                                }

                                // Runs on both branches, so the list redraws whether it got data
                                // or the placeholder.
                                adapter.notifyDataSetChanged();

                            }

                            break;

                        // Any state other than 1 counts as a failure.
                        default:
                            if (mJSONObject.has("message")) {
                                ToastUtil.show(mJSONObject.getString("message"));
                            }
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String action, VolleyError error) {
                // 关闭等待框
                if (!activity.isFinishing() && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }

                // Turns the Volley error into a user-facing message, using appContext for its
                // text.
                String mError = NetErrorMessages.getErrorMessage(error, appContext);

                ToastUtil.show(mError);
            }
        };
    }

    // 请求获取纪念日列表
    private void fetchAllReminders() {
        // Both fetch methods hit the same path; they differ only in the date condition and in the
        // action used as tag and branch key.
        requestUrl = ApiConfig.apiHost + ApiConfig.familyMemorialDayListPath;

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("sortFields", "memorialDayTime:0");
        // conFields joins name:value conditions with "&"; the session key is used both as the
        // creator and as the customer.
        params.put("conFields", "createManUid:" + MyAppLication.getInstance().getSessionKey() + "&customerUid:"
                + MyAppLication.getInstance().getSessionKey());

        Request<?> mRequest = responseCallback.getJsonRequest(dayListAction, requestUrl, params);
        MyAppLication.getInstance().addToRequestQueue(mRequest, dayListAction);

    }

    // 请求获取纪念日对应时间列表
    private void fetchRemindsByDate(String dateString) {
        requestUrl = ApiConfig.apiHost + ApiConfig.familyMemorialDayListPath;

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("sortFields", "memorialDayTime:0");
        // The clicked or default date is appended as a third condition, e.g.
        // "&memorialDayTime:year/1/5" for the default selectedDate.
        params.put("conFields", "createManUid:" + MyAppLication.getInstance().getSessionKey() + "&customerUid:"
                + MyAppLication.getInstance().getSessionKey() + "&memorialDayTime:" + dateString);

        Request<?> mRequest = responseCallback.getJsonRequest(dayListByDateAction, requestUrl, params);
        MyAppLication.getInstance().addToRequestQueue(mRequest, dayListByDateAction);
    }

    /**
     * Registered in loadData and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("aibici.broadcast.refreshmineremind")) {
                    // 清空列表数据(避免加重)
                    adapter.items.clear();
                    // 刷新
                    refreshUi();
                }
            }
        }
    };

    @Override
    protected void refreshUi() {
        // 发送请求获取纪念日列表
        fetchAllReminders();
        // Both requests go out together, and their responses may arrive in either order, since
        // each one updates a different view.
        fetchRemindsByDate(selectedDate);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消广播
        unregisterReceiver(refreshReceiver);
        // 取消请求
        MyAppLication.getInstance().cancelRequests(dayListAction);
        // Cancels any request still queued under either tag, so no response reaches this screen
        // after it is destroyed.
        MyAppLication.getInstance().cancelRequests(dayListByDateAction);

    }

}
