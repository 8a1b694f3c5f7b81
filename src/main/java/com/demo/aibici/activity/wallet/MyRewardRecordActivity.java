/*
 * Shows reward records for one chosen year and month, with a tab for rewards received (rewardType
 * 2, the default) and a tab for rewards sent (rewardType 1). Each tab switch or date pick stores
 * the new filter in fields and calls requestRecords, which queues a Volley JSON request tagged
 * with requestTag through the application. The HttpUtils callbacks built in setupToolbar dismiss
 * the waiting dialog and hand the "dataStr" object to parseRecords. parseRecords refills the
 * adapter and rebuilds summaryText, and refreshUi colours parts of that text by locating marker
 * characters in it. onCreate must call setupToolbar before requestRecords, because requestRecords
 * uses the helper that setupToolbar creates.
 */
package com.demo.aibici.activity.wallet;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.MyRewardAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.MyRecordsItem;
import com.demo.aibici.myview.dialog.DatePickerDialogBuilder;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.SwitchTitleHolder;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的打赏 记录 通过 年 月 份来 查
 */

public class MyRewardRecordActivity extends MyBaseActivity {

    // 请求标识
    private final String requestTag = "GetRewardRecords";

    /**
     * Shows the styled summary built from summaryText.
     */
    private TextView summaryView = null;
    private TextView timeView = null;
    private PullToRefreshListView listView = null;
    private SwitchTitleHolder titleBar = null;
    private HttpUtils requestHelper = null;
    /**
     * Built from ApiConfig each time requestRecords runs.
     */
    private String requestUrl = null;
    private MyRewardAdapter adapter = null;
    private WaitingDialog loadingDialog61 = null;

    /**
     * Today's date formatted by StringUtils.formatChineseDate; passed to the date picker as its
     * starting value.
     */
    private String currentDate = "";
    /**
     * 2 means received (left tab), 1 means sent (right tab); sent to the server as "state" and
     * copied into each parsed item's type.
     */
    private int rewardType = 2;
    //默认查询 年 月
    private int month = 0;
    /**
     * Filled from the current date in loadData, then replaced by the date picker.
     */
    private int year = 0;
    //汇总信息
    private String summaryText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_record);

        // loadData sets the date and adapter, initView binds the adapter, and initListener shows
        // the zero summary in the bound views; changing this order would leave fields null when
        // they are used.
        loadData();
        initView();
        initListener();
        setupToolbar();
        requestRecords();
        initData();
    }

    @Override
    protected void initView() {

        titleBar = new SwitchTitleHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightTabSelected() {
                // Switching tabs changes only the filter and re-requests; the summary text changes
                // when the response is parsed.
                rewardType = 1;
                requestRecords();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftTabSelected() {
                rewardType = 2;
                requestRecords();
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        };


        summaryView = (TextView) findViewById(R.id.activity_tv_count);

        timeView = (TextView) findViewById(R.id.activity_tv_time);

        listView = (PullToRefreshListView) findViewById(R.id.activity_reward_record_list);

        listView.setAdapter(adapter);


    }

    @Override
    protected void initData() {

        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialogBuilder(activity, currentDate) {
                    @Override
                    public void onDateSet(int year, int month, int dayOfMonth) {
                        // Only the year and month are kept; the chosen day is ignored by the
                        // query.
                        timeView.setText(year + "年" + month + "月");
                        MyRewardRecordActivity.this.month = month;
                        MyRewardRecordActivity.this.year = year;
                        requestRecords();
                    }
                }.show2();

            }
        });
    }

    @Override
    protected void initListener() {
        timeView.setText(year + "年" + month + "月");
        titleBar.leftFcButton.setText("收到");
        titleBar.rightFcButton.setText("发出");
        titleBar.rightButton.setVisibility(View.GONE);
        // Gives a zero summary matching the current tab until the first response arrives.
        if (rewardType == 2) {//收到默认选中
            summaryText = "收到0个打赏共\n0.00元";
        } else {
            summaryText = "发出0个打赏共\n0.00元";
        }


        refreshUi();
    }

    @Override
    protected void loadData() {
        loadingDialog61 = new WaitingDialog(appContext);
        adapter = new MyRewardAdapter(appContext);

        currentDate = StringUtils.formatChineseDate(new Date());

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives a month from 1 to 12; in June, month
        // becomes 6.
        month = calendar.get(Calendar.MONTH) + 1;

    }

    @Override
    protected void setupToolbar() {
        requestHelper = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object response) {

                LogUtils.log(deviceId, tag + "_" + response.toString());

                // Both callbacks dismiss the waiting dialog, so it closes whether the request
                // succeeds or fails.
                if (loadingDialog61 != null && loadingDialog61.isShowing()) {
                    loadingDialog61.dismiss();
                }

                JSONObject result = (JSONObject) response;
                // A missing "state" leaves 0, which the switch ignores; only state 1, a matching
                // tag and a "dataStr" object reach parseRecords. A parse exception is printed and
                // the screen keeps its current data.
                int state = 0;
                try {
                    if (result.has("state")) {
                        state = Integer.parseInt(result.getString("state")
                                .toString());
                    }
                    switch (state) {
                        case 1:
                            if (tag.equals(requestTag)) {
                                if (result.has("dataStr")) {
                                    JSONObject jsonObj = result
                                            .getJSONObject("dataStr");
                                    parseRecords(jsonObj);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String tag, VolleyError error) {

                if (loadingDialog61 != null && loadingDialog61.isShowing()) {
                    loadingDialog61.dismiss();
                }

                ToastUtil.show(NetErrorMessages.getErrorMessage(error,
                        appContext));

            }
        };


    }


    private void parseRecords(JSONObject result) {

        // The list is cleared first, so each response replaces the rows shown for the previous
        // month or tab.
        adapter.items.clear();
        if (result == null) {
            if (rewardType == 2) {//收到默认选中
                summaryText = "收到0个打赏共\n0.00元";
            } else {
                summaryText = "发出0个打赏共\n0.00元";
            }
        } else {

            JSONArray dataList;
            try {
                dataList = result.getJSONArray("dataList");
                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject jsonObject = (JSONObject) dataList.get(i);
                    MyRecordsItem item = new MyRecordsItem();
                    // Empty "id" or "money" strings are skipped instead of parsed, so the item
                    // keeps its default value for that field.
                    if (jsonObject.has("id")
                            && !TextUtils.isEmpty(jsonObject.getString("id"))) {
                        item.setId(Integer.valueOf(jsonObject.getString("id")));
                    }

                    //打赏类型
                    if (jsonObject.has("rewardType")) {
                        item.setTitle(jsonObject.getString("rewardType"));
                    }
                    if (jsonObject.has("nameFrom")) {
                        item.setFromName(jsonObject.getString("nameFrom"));
                    }
                    if (jsonObject.has("nameTo")) {
                        item.setToName(jsonObject.getString("nameTo"));
                    }
                    if (jsonObject.has("money")
                            && !TextUtils.isEmpty(jsonObject.getString("money"))) {
                        item.setMoney(Double.valueOf(jsonObject.getString("money")));
                    }
                    if (jsonObject.has("rewardTime")) {
                        item.setTime(jsonObject.getString("rewardTime"));
                    }
                    //收到自己给别人 的打赏
                    if (rewardType == 2) {
                        item.setType(2);
                    } else {
                        item.setType(1);
                    }
                    adapter.items.add(item);
                }


                adapter.notifyDataSetChanged();

                // The count in the summary is the number of entries in dataList, while the amount
                // comes from the server's "total" field. For example, three entries with total
                // "12.5" give 收到3个打赏共, a newline, then 12.5 at scale 2 and 元.
                double count = 0;
                if (!TextUtils.isEmpty(result.getString("total"))) {
                    count = Double.valueOf(result.getString("total"));
                }


                if (rewardType == 2) {//收到默认选中
                    summaryText = "收到" + dataList.length() + "个打赏共\n" + DecimalMath.setScale(count, 2) + "元";
                } else {
                    summaryText = "发出" + dataList.length() + "个打赏共\n" + DecimalMath.setScale(count, 2) + "元";
                }
                // refreshUi runs only after the whole list has parsed.
                refreshUi();

            } catch (Exception e) {
            }

        }

    }

    @Override
    protected void refreshUi() {
        //变色
        int people_index;
        if (rewardType == 2) {//收到默认选中
            // The tab's verb (到 or 出) marks the start of the count. Worked example for
            // 收到3个打赏共\n12.50元: 到 is at 1, 个 at 3, 共 at 6 and 元 at 13, so the count span is 2 to 3
            // (the "3"). The amount span is 7 to 13, which covers the newline and 12.50.
            people_index = summaryText.lastIndexOf("到");
        } else {
            people_index = summaryText.lastIndexOf("出");
        }
        int first = people_index;
        int second = summaryText.lastIndexOf("个");
        int third = summaryText.lastIndexOf("共");
        int forth = summaryText.lastIndexOf("元");
        SpannableStringBuilder spanStr = new SpannableStringBuilder(summaryText);
        ForegroundColorSpan font_color_span_red = new ForegroundColorSpan(
                ColorPalette.GOLD);
        ForegroundColorSpan font_color_span_red2 = new ForegroundColorSpan(
                ColorPalette.GOLD);
        spanStr.setSpan(font_color_span_red, first + 1, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(font_color_span_red2, third + 1, forth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //改变字体大小
        AbsoluteSizeSpan twenty = new AbsoluteSizeSpan(30, true);
        spanStr.setSpan(twenty, third + 1, forth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        summaryView.setText(spanStr);
    }


    private void requestRecords() {
        requestUrl = ApiConfig.apiHost + ApiConfig.rewardRecordsPath;
        Map<String, Object> requestParams = new HashMap<String, Object>();
        // Sends the session key as "uid" and the account name as "key", together with the tab's
        // state and the selected year and month.
        requestParams.put("uid", MyAppLication.getInstance().getSessionKey());
        requestParams.put("key", MyAppLication.getInstance()
                .getAccountName());
        //表示 查询
        requestParams.put("methodSet", "GET");
        //排序
        requestParams.put("sortFields", "rewardTime:1");
        requestParams.put("state", rewardType);
        requestParams.put("year", year);
        requestParams.put("month", month);
        MyAppLication.getInstance().addToRequestQueue(
                requestHelper.getJsonRequest(requestTag, requestUrl, requestParams));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests with this screen's tag through the application so their
        // callbacks do not run after the activity is gone.
        MyAppLication.getInstance().cancelRequests(requestTag);
    }
}
