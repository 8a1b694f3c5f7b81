/*
 * Add-or-edit form for a personal reminder, with a title, a category, a start date, up to three
 * timed reminder moments, a repeat rule and a content text. onCreate builds the network response
 * handler, binds the views and the confirm handler, wires the click listeners, and then fills the
 * form from the launching Intent when editing. Date popups and two sub-screens (category and
 * repeat) write their choices into TextViews as display text. On confirm, that text is parsed back
 * into slash-separated dates and a repeat code and sent as one request. A successful response
 * either returns the values to the caller or opens the reminder list, then sends a refresh
 * broadcast and finishes.
 */
package com.demo.aibici.activity.lovememorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.MineRemindInfo;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.RemindAgainDatePopup;
import com.demo.aibici.myview.mypop.RemindStartDatePopup;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.lunar.CalendarUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The TextViews are the only store of the chosen dates, reminder times and repeat rule, so the
 * display formats written by the popups, by setRemindTimeText and by loadData must match what
 * onRightClick, the start-date click handler and showRemindTimePicker parse back out of them;
 * changing one format means changing its parsers too.
 */
public class MineRemindAddOrEditActivity extends MyBaseActivity {
    //提醒标题
    private EditText remindTitleEdit;
    //提醒分类
    private RelativeLayout classifyLayout;
    /**
     * Shows the category label, which comes from the launching Intent, the edited model or the
     * category screen's result.
     */
    private TextView classifyText;
    //提醒开始时间
    private RelativeLayout startTimeLayout;
    /**
     * Holds empty text until a date is chosen, then text of the form "Y年M月D日 W", where W is the
     * extra text the popup or CalendarUtils supplies.
     */
    private TextView startTimeText;
    //第一次提醒
    private RelativeLayout firstRemindLayout;
    //第二次提醒
    private RelativeLayout secondRemindLayout;
    //第三次提醒
    private RelativeLayout thirdRemindLayout;
    //第四次提醒
    private RelativeLayout fourthRemindLayout;
    /**
     * Each reminder TextView holds either the love_memorial_no_remind string or text of the form
     * "Y年M月D日 W HH:MM"; the add-reminder and fourth-row handlers compare against that string to
     * tell an empty slot from a set one.
     */
    private TextView firstRemindText;
    private TextView secondRemindText;
    private TextView thirdRemindText;
    private TextView fourthRemindText;
    //添加一次提醒
    private RelativeLayout addOnceRemindLayout;
    //重复时间
    private RelativeLayout repeatLayout;
    /**
     * Holds one of the repeat label strings from resources or whatever label the repeat screen
     * returns; submit maps it to repeatType by substring match.
     */
    private TextView repeatText;
    //提醒内容
    private EditText contentEdit;
    //编辑时原来对象
    private MineRemindInfo.MineRemindModel remindModel = null;
    //Intent对象
    private Intent intent;
    //控制是否是编辑提醒
    private boolean isUpdate = false;
    /**
     * Codes 0 = no repeat, 1 = weekly, 2 = monthly, 3 = any other label; loadData reads the same
     * codes in reverse.
     */
    private int repeatType = 0;//重复类型
    /**
     * The category label read from classifyText at submit time; it is sent to the server and
     * returned to the caller after a successful edit.
     */
    private String classifyValue;//分类
    /**
     * Category taken from the launching Intent or from the category screen's result, before it is
     * shown in classifyText.
     */
    private String classify;//分类
    /**
     * After a submit this holds the slash form "Y/M/D" of the start date, not the display text.
     */
    private String remindTime;//开始时间
    /**
     * Reminder moments joined by "|", each as "Y/M/D HH:MM"; it is rebuilt on every confirm tap.
     */
    private String timeList = "";//提醒时间列表
    private String description;//提醒描述
    private String remindTitle;//提醒标题
    /**
     * Values handed to the date popups; -1 until a row is tapped, then filled from the row's text
     * or from calendar, with the month 1-based.
     */
    private int pickedYear = -1;
    private int pickedMonth = -1;
    private int pickedDay = -1;
    private int pickedHour = -1;
    private int pickedMinute = -1;
    /**
     * Read for "today" when a row has no value yet; it is captured once in initListener, so the
     * defaults are the moment the screen was created, not the moment of the tap.
     */
    private Calendar calendar;

    /**
     * Used both to tag the queued request and to cancel it in onDestroy; onSuccess only acts on a
     * state of 1 when the response carries this tag.
     */
    private final String requestTag = "FAMILYMEMORIALDAYLIST";
    private String requestUrl = null;
    private HttpUtils responseListener = null;
    private WaitingDialog progressDialog = null;

    private boolean isSubmitting = false;

    //控制PopupWindow显示与隐藏
    private boolean isPopupShowing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_remind_add_edit);
        // setupToolbar must run first so responseListener exists before any submit, and initView
        // must run before initData and loadData, which attach listeners to and write into the
        // views it binds.
        setupToolbar();
        initView();
        initListener();
        initData();
        loadData();
        refreshUi();
    }

    @Override
    protected void initView() {
        //设置标题
        setListener(new TitleBarHolder2(this.activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
                // Trims the title and turns every "&#" into "& #" before any check, so both the
                // validation and the request see the altered text.
                remindTitle = remindTitleEdit.getText().toString().trim().replace("&#", "& #");
                if (TextUtils.isEmpty(remindTitle)) {
                    ToastUtil.show("亲,提醒标题还未填写哦!");
                    return;
                }
                classifyValue = classifyText.getText().toString();
                remindTime = startTimeText.getText().toString();
                if (TextUtils.isEmpty(remindTime)) {
                    ToastUtil.show("亲,开始时间还未设置哦!");
                    return;
                }
                // The start date text looks like "Y年M月D日 W"; the part before the first space
                // becomes "Y/M/D" by turning 年 and 月 into "/" and dropping 日. Text without a space
                // is sent unchanged.
                if (remindTime.contains(" ")) {
                    String[] split1 = remindTime.split(" ");
                    remindTime = split1[0].replace("年", "/").replace("月", "/").replace("日", "");
                }
                // Cleared before rebuilding so repeated confirm taps, for example after a failed
                // validation, do not keep appending reminder moments.
                timeList = "";
                String firstRemindTiem = firstRemindText.getText().toString();
                if (!firstRemindTiem.contains(getResources().getString(R.string.love_memorial_no_remind))) {
                    String[] split2 = firstRemindTiem.split(" ");
                    // Splitting "Y年M月D日 W HH:MM" on spaces gives [Y年M月D日, W, HH:MM]; the date part
                    // becomes "Y/M/D " because 日 turns into a space, and appending index 2 gives
                    // "Y/M/D HH:MM".
                    timeList = timeList + split2[0].replace("年", "/").replace("月", "/").replace("日", " ") + split2[2];
                }
                String secondRemindTiem = secondRemindText.getText().toString();
                if (!secondRemindTiem.contains(getResources().getString(R.string.love_memorial_no_remind))) {
                    String[] split3 = secondRemindTiem.split(" ");
                    // The second and third moments are each prefixed with "|" so the server
                    // receives one string such as "Y/M/D 08:30|Y/M/D 20:00".
                    timeList = timeList + "|" + split3[0].replace("年", "/").replace("月", "/").replace("日", " ") + split3[2];
                }
                String thirdRemindTiem = thirdRemindText.getText().toString();
                if (!thirdRemindTiem.contains(getResources().getString(R.string.love_memorial_no_remind))) {
                    String[] split4 = thirdRemindTiem.split(" ");
                    timeList = timeList + "|" + split4[0].replace("年", "/").replace("月", "/").replace("日", " ") + split4[2];
                }

                String repeatInfo = repeatText.getText().toString();
                // The order of the checks matters only if one label contains another; each label
                // is tested with contains, not equals.
                if (repeatInfo.contains(getResources().getString(R.string.love_memorial_no_repeat))) {
                    repeatType = 0;
                } else if (repeatInfo.contains(getResources().getString(R.string.love_memorial_weekly_repeat))) {
                    repeatType = 1;
                } else if (repeatInfo.contains(getResources().getString(R.string.love_memorial_monthly_repeat))) {
                    repeatType = 2;
                } else {
                    // Any label matching none of the three above, the yearly label included, maps
                    // to code 3, which loadData shows as the yearly label.
                    repeatType = 3;
                }
                description = contentEdit.getText().toString().trim().replace("&#", "& #");
                if (TextUtils.isEmpty(description)) {
                    ToastUtil.show("亲,提醒内容还未填写哦!");
                    return;
                }
                // Runs after the empty checks, so by this point remindTime, timeList and
                // repeatType have already been overwritten even if the submit is refused here.
                if (remindTitle.contains("'") || description.contains("'")) {
                    ToastUtil.show("亲,不能提交特殊字符哦!");
                    return;
                }
                //表单验证通过后提交
                submitRemind(remindTitle, remindTime, classifyValue, timeList, repeatType, description);
            }

            @Override
            public void onOtherClick() {
            }

            @Override
            public void onLeftClick() {
                MineRemindAddOrEditActivity.this.finish();
            }
        });
        remindTitleEdit = (EditText) findViewById(R.id.activity_mine_remind_et_remind_title);
        classifyLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_ll_classify);
        classifyText = (TextView) findViewById(R.id.activity_mine_remind_tv_classify);
        startTimeLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_ll_start_tiem);
        startTimeText = (TextView) findViewById(R.id.activity_mine_remind_tv_start_tiem);
        firstRemindLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_rl_first_remind_tiem);
        secondRemindLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_rl_second_remind_tiem);
        thirdRemindLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_rl_third_remind_tiem);
        fourthRemindLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_rl_fourth_remind_tiem);
        firstRemindText = (TextView) findViewById(R.id.activity_mine_remind_tv_first_remind_tiem);
        secondRemindText = (TextView) findViewById(R.id.activity_mine_remind_tv_second_remind_tiem);
        thirdRemindText = (TextView) findViewById(R.id.activity_mine_remind_tv_third_remind_tiem);
        fourthRemindText = (TextView) findViewById(R.id.activity_mine_remind_tv_fourth_remind_tiem);
        addOnceRemindLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_rl_add_once_remind);
        repeatLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_rl_repeat);
        repeatText = (TextView) findViewById(R.id.activity_mine_remind_tv_repeat_style);
        contentEdit = (EditText) findViewById(R.id.activity_mine_remind_et_remind_content);

        // Created once per activity and reused by every submit; submitRemind shows it and both
        // response callbacks dismiss it.
        if (null == progressDialog) {
            progressDialog = WaitingDialog.create(this.activity, true, null);
        }
    }

    @Override
    protected void initData() {
        //选择分类
        classifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 3984 (category) and 3985 (repeat) are matched in onActivityResult,
                // which reads the chosen value back from the result Intent.
                intent = new Intent(appContext, MineRemindClassify.class);
                intent.putExtra("isFromAddOrEdit", true);
                startActivityForResult(intent, 3984);
            }
        });
        //添加一次提醒
        addOnceRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button steps through three states: with the second row hidden it reveals the
                // second row; with only the third hidden it reveals the third and hides itself;
                // otherwise it collapses both back to a single row. Each reveal is refused until
                // the row above holds a time.
                int secondVisibility = secondRemindLayout.getVisibility();
                int thirdVisibility = thirdRemindLayout.getVisibility();
                if (secondVisibility == View.GONE) {//显示添加第二次提醒
                    CharSequence firstText = firstRemindText.getText();
                    if (firstText.equals(getResources().getString(R.string.love_memorial_no_remind))) {
                        ToastUtil.show("亲,请先添加第一次提醒");
                    } else {
                        secondRemindLayout.setVisibility(View.VISIBLE);
                        thirdRemindLayout.setVisibility(View.GONE);
                        addOnceRemindLayout.setVisibility(View.VISIBLE);
                    }
                } else if (thirdVisibility == View.GONE) {//显示添加第三次提醒
                    CharSequence secondText = secondRemindText.getText();
                    if (secondText.equals(getResources().getString(R.string.love_memorial_no_remind))) {
                        ToastUtil.show("亲,请先添加第二次提醒");
                    } else {
                        secondRemindLayout.setVisibility(View.VISIBLE);
                        thirdRemindLayout.setVisibility(View.VISIBLE);
                        addOnceRemindLayout.setVisibility(View.GONE);
                    }
                } else {//隐藏第二、三次提醒
                    // Hiding the rows does not clear their text, and submit builds timeList from
                    // the text alone, so hidden second or third times are still sent.
                    secondRemindLayout.setVisibility(View.GONE);
                    thirdRemindLayout.setVisibility(View.GONE);
                    addOnceRemindLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //开始日期选择
        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped first, so "Y年M月D日 W" becomes "Y年M月D日W"; splitting on 年, then
                // 月, then 日 leaves Y, M and D as the first element of each split, for example
                // "2年3月4日W" gives 2, 3 and 4.
                String startTime = startTimeText.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(startTime)) {
                    // With no date chosen yet the popup opens on today; Calendar.MONTH is
                    // zero-based, hence the +1.
                    pickedYear = calendar.get(Calendar.YEAR);
                    pickedMonth = calendar.get(Calendar.MONTH) + 1;
                    pickedDay = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    String[] split = startTime.split("年");
                    pickedYear = Integer.parseInt(split[0]);
                    String[] split1 = split[1].split("月");
                    pickedMonth = Integer.parseInt(split1[0]);
                    String[] split2 = split1[1].split("日");
                    pickedDay = Integer.parseInt(split2[0]);
                }
                LogUtils.log(deviceId, "当前开始时间日期:" + pickedYear + "年" + pickedMonth + "月" + pickedDay + "日");
                // 显示选择日期对话框
                if (!isPopupShowing) {
                    // isPopupShowing is kept in step by the popup's own shown and dismissed
                    // callbacks, so a second tap while a popup is open does not stack another one.
                    new RemindStartDatePopup(appContext, activity, startTimeLayout) {
                        //当popupWindow销毁的时候回调
                        @Override
                        protected void onPopupDismissed(boolean isPopupShowing) {
                            MineRemindAddOrEditActivity.this.isPopupShowing = isPopupShowing;
                        }

                        //当popupWindow显示的时候回调
                        @Override
                        protected void onPopupShown(boolean isPopupShowing) {
                            MineRemindAddOrEditActivity.this.isPopupShowing = isPopupShowing;
                        }

                        @Override
                        public void onConfirm(int year, int month, int day, String dateType) {
                            // This exact "Y年M月D日 " + dateType format is what onRightClick and the
                            // click handler above parse back.
                            startTimeText.setText(year + "年" + month + "月" + day + "日 " + dateType);
                        }

                        @Override
                        public void onCancel() {
                        }

                    }.show(pickedYear, pickedMonth, pickedDay);
                }

            }
        });
        //第一次提醒
        firstRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemindTimePicker(firstRemindLayout, firstRemindText);
            }
        });
        //第二次提醒
        secondRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemindTimePicker(secondRemindLayout, secondRemindText);
            }
        });
        //第三次提醒
        thirdRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemindTimePicker(thirdRemindLayout, thirdRemindText);
            }
        });
        //第四次提醒
        fourthRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth row opens its picker only once the third row holds a time.
                CharSequence thirdText = thirdRemindText.getText();
                if (thirdText.equals(getResources().getString(R.string.love_memorial_no_remind))) {
                    ToastUtil.show("亲,请先添加第三次提醒");
                } else {
                    showRemindTimePicker(fourthRemindLayout, fourthRemindText);
                }
            }
        });
        //重复时间
        repeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repeatInfo = repeatText.getText().toString();
                // The current label goes out as repeatInfo, and the chosen label comes back under
                // the same key in onActivityResult.
                intent = new Intent(appContext, MineRemindRepeatTimeActivity.class);
                intent.putExtra("repeatInfo", repeatInfo);
                startActivityForResult(intent, 3985);
            }
        });

    }

    @Override
    protected void initListener() {
        listener.titleText.setText("");
        listener.leftImage.setVisibility(View.GONE);
        listener.leftText.setVisibility(View.VISIBLE);
        listener.leftText.setText(R.string.str_btn_cancle);
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText(R.string.str_btn_sure);
        // Captured once here and used as the default date and time for every picker opened later.
        calendar = Calendar.getInstance();//取得当前日期对象。
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void loadData() {
        intent = getIntent();
        // A category preset by the caller fills the label even when adding; an edited model's
        // category set just below takes precedence.
        if (intent.hasExtra("classify")) {
            classify = intent.getStringExtra("classify");
            if (!TextUtils.isEmpty(classify)) {
                classifyText.setText(classify);
            }
        }
        if (intent.hasExtra("MineRemindModel")) {
            // The serialized model prefills every field; loadData runs after initView, so all the
            // views it writes to are already bound.
            remindModel = (MineRemindInfo.MineRemindModel) intent.getSerializableExtra("MineRemindModel");
            if (remindModel != null) {
                remindTitleEdit.setText(remindModel.getMemorialDayName());
                classifyText.setText(remindModel.getClassX());
                //提醒开始时间
                setRemindTimeText(remindModel.getMemorialDayTime(), startTimeText, false);
                //各次提醒时间
                List<MineRemindInfo.MineRemindModel.NoticeListBean> noticeList = remindModel.getNoticeList();
                // Only lists of one to three notices are shown; each extra notice also reveals the
                // next row, and with three the add button is hidden because no further row exists.
                switch (noticeList.size()) {
                    case 1:
                        String noticeTime = noticeList.get(0).getNoticeTime();
                        setRemindTimeText(noticeTime, firstRemindText, true);
                        break;
                    case 2:
                        String noticeTimeFirst = noticeList.get(0).getNoticeTime();
                        String noticeTimeSecond = noticeList.get(1).getNoticeTime();
                        setRemindTimeText(noticeTimeFirst, firstRemindText, true);
                        setRemindTimeText(noticeTimeSecond, secondRemindText, true);
                        secondRemindLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        String noticeTimeOne = noticeList.get(0).getNoticeTime();
                        String noticeTimeTwo = noticeList.get(1).getNoticeTime();
                        String noticeTimeThree = noticeList.get(2).getNoticeTime();
                        setRemindTimeText(noticeTimeOne, firstRemindText, true);
                        setRemindTimeText(noticeTimeTwo, secondRemindText, true);
                        setRemindTimeText(noticeTimeThree, thirdRemindText, true);
                        secondRemindLayout.setVisibility(View.VISIBLE);
                        thirdRemindLayout.setVisibility(View.VISIBLE);
                        addOnceRemindLayout.setVisibility(View.GONE);
                        break;
                    // Any other count, zero or more than three, resets all three rows to the
                    // no-remind text and shows only the first row and the add button.
                    default:
                        firstRemindText.setText(getResources().getString(R.string.love_memorial_no_remind));
                        secondRemindText.setText(getResources().getString(R.string.love_memorial_no_remind));
                        thirdRemindText.setText(getResources().getString(R.string.love_memorial_no_remind));
                        secondRemindLayout.setVisibility(View.GONE);
                        thirdRemindLayout.setVisibility(View.GONE);
                        addOnceRemindLayout.setVisibility(View.VISIBLE);
                        break;

                }
                // An empty repeat type reads as 0; a non-numeric one would throw from parseInt,
                // and an unknown number falls to the no-repeat label.
                boolean isRepeat = !TextUtils.isEmpty(remindModel.getRepeatType());
                //重复时间
                int repeat = isRepeat ? Integer.parseInt(remindModel.getRepeatType()) : 0;
                switch (repeat) {
                    case 0:
                        repeatText.setText(getResources().getString(R.string.love_memorial_no_repeat));
                        break;
                    case 1:
                        repeatText.setText(getResources().getString(R.string.love_memorial_weekly_repeat));
                        break;
                    case 2:
                        repeatText.setText(getResources().getString(R.string.love_memorial_monthly_repeat));
                        break;
                    case 3:
                        repeatText.setText(getResources().getString(R.string.love_memorial_yearly_repeat));
                        break;
                    default:
                        repeatText.setText(getResources().getString(R.string.love_memorial_no_repeat));
                        break;
                }
                //提醒详情
                contentEdit.setText(remindModel.getDescription());
            }
        }
        // Editing is flagged by its own extra; a model passed without isUpdate only prefills the
        // form, and the submit is then sent as a new POST.
        if (intent.hasExtra("isUpdate")) {
            isUpdate = intent.getBooleanExtra("isUpdate", false);
        }
    }

    /**
     * Converts a server time "Y/M/D H:MM" into display text. With isFirstRemind true it writes
     * "Y年M月D日 W HH:MM"; with false it writes the date part only, as the start date needs. Text
     * lacking a space or "/", or, in the true case, a ":", leaves the view unchanged.
     */
    private void setRemindTimeText(String time, TextView remindTextView, boolean isFirstRemind) {
        if (time.contains(" ")) {
            String[] split = time.split(" ");
            if (split[0].contains("/")) {
                String[] split1 = split[0].split("/");
                String date = CalendarUtils.getWeekdayName(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]));
                if (isFirstRemind) {
                    // The hour is zero-padded with %02d, so "8:30" shows as "08:30", which
                    // showRemindTimePicker later reads back as two-digit fields.
                    if (split[1].contains(":")) {
                        String[] split2 = split[1].split(":");
                        remindTextView.setText(split1[0] + "年" + split1[1] + "月" + split1[2] + "日 " + date + " " + String.format("%02d",
                                Integer.parseInt(split2[0])) + ":" + split2[1]);
                    }
                } else {
                    remindTextView.setText(split1[0] + "年" + split1[1] + "月" + split1[2] + "日 " + date);
                }
            }
        }
    }

    @Override
    protected void setupToolbar() {
        // One handler serves every request from this screen; the tag argument tells which request
        // a response belongs to.
        responseListener = new HttpUtils(this.activity) {
            @Override
            public void onSuccess(String tag, Object response) {
                // The dialog is only dismissed while the activity is still alive, so a late
                // response after finish does not touch a closing window.
                if (!MineRemindAddOrEditActivity.this.activity.isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtils.log(MineRemindAddOrEditActivity.this.deviceId, tag + "_" + response.toString());
                JSONObject jsonObject = (JSONObject) response;
                try {
                    // A missing state field counts as 0 and falls to the default branch, which
                    // only shows the server's message if there is one.
                    int code = jsonObject.has("state") ? Integer.parseInt(jsonObject.getString("state").toString()) : 0;
                    switch (code) {
                        case 1:
                            if (tag.equals(requestTag)) {
                                // An edit returns the submitted values to the caller with
                                // RESULT_OK; an add opens the reminder list instead. Either way
                                // the refresh broadcast is sent and this screen finishes.
                                if (isUpdate) {
                                    ToastUtil.show("编辑我的提醒成功!");
                                    intent = new Intent();
                                    intent.putExtra("name", remindTitle);
                                    intent.putExtra("time", remindTime);
                                    intent.putExtra("classify", classifyValue);
                                    intent.putExtra("timeList", timeList);
                                    intent.putExtra("repeatType", repeatType);
                                    intent.putExtra("description", description);
                                    setResult(RESULT_OK, intent);

                                } else {
                                    ToastUtil.show("添加我的提醒成功!");
                                    intent = new Intent(MineRemindAddOrEditActivity.this.appContext, MineRemindListActivity.class);
                                    startActivity(intent);
                                }
                                sendBroadcast(new Intent("aibici.broadcast.refreshmineremind"));
                                finish();
                            }
                            break;
                        // State 400 is shown as a special-character error in the reminder name.
                        case 400:
                            ToastUtil.show("亲!纪念日名称包含特殊字符哦!");
                            break;
                        default:
                            if (jsonObject.has("message")) {
                                ToastUtil.show(jsonObject.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any JSON or number-parsing failure is printed and swallowed, so the user
                    // gets no message and the screen stays open.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String tag, VolleyError error) {
                if (!MineRemindAddOrEditActivity.this.activity.isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, MineRemindAddOrEditActivity.this.appContext));

            }
        };
    }

    //提交提醒
    private void submitRemind(String title, String startTime, String classifyName, String noticeTimes, int type, String content) {
        // Shows the waiting dialog before queuing; the response callbacks dismiss it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        requestUrl = ApiConfig.BASE_URL + ApiConfig.FAMILY_MEMORIAL_DAY_URL;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyAppLication.getInstance().getUid());
        params.put("key", MyAppLication.getInstance().getKey());
        params.put("memorialDayName", title);
        params.put("memorialDayTime", startTime);
        // timeType and type are always sent as 0 from this screen.
        params.put("timeType", 0);
        params.put("type", 0);
        params.put("class", classifyName);
        params.put("noticeDayTime", noticeTimes);
        params.put("repeatType", type);
        params.put("description", content);
        // An edit sends the model's id with methodSet "Patch"; otherwise the request is a "POST"
        // that also carries customerUid, equal to uid.
        if (isUpdate && remindModel != null) {
            params.put("id", remindModel.getId());
            params.put("methodSet", "Patch");
        } else {
            params.put("methodSet", "POST");
            params.put("customerUid", MyAppLication.getInstance().getUid());
        }
        // Tagging the request with requestTag lets onDestroy cancel it if the screen closes before
        // the response arrives.
        MyAppLication.getInstance().addToRequestQueue(responseListener.createRequest(requestTag, requestUrl, params), requestTag);
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled sub-screens are ignored; an empty returned value also leaves the current label
        // in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3984:
                    classify = data.getStringExtra("classify");
                    if (!TextUtils.isEmpty(classify)) {
                        classifyText.setText(classify);
                    }
                    break;
                case 3985:
                    String stringExtra = data.getStringExtra("repeatInfo");
                    if (!TextUtils.isEmpty(stringExtra)) {
                        repeatText.setText(stringExtra);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the time picker for one reminder row, seeded from the row's current text or, when it
     * holds the no-remind text, from calendar.
     */
    private void showRemindTimePicker(RelativeLayout remindLayout, TextView remindTextView) {
        String text = remindTextView.getText().toString().replace(" ", "");
        // Spaces are stripped before comparing and parsing, so set text reads as "Y年M月D日WHH:MM".
        if (text.equals(getResources().getString(R.string.love_memorial_no_remind))) {
            pickedYear = calendar.get(Calendar.YEAR);
            //日历计数中0、1、2等数字代表月份，即：0代表1月、以此类推11代表12月。
            pickedMonth = calendar.get(Calendar.MONTH) + 1;
            //获取当前第几天
            pickedDay = calendar.get(Calendar.DAY_OF_MONTH);
            //获取当前第几小时
            pickedHour = calendar.get(Calendar.HOUR_OF_DAY);
            //获取第几分钟
            pickedMinute = calendar.get(Calendar.MINUTE);
        } else {
            String[] datesplit = text.split("年");
            pickedYear = Integer.parseInt(datesplit[0]);
            String[] monthTempArray = datesplit[1].split("月");
            pickedMonth = Integer.parseInt(monthTempArray[0]);
            String[] dayTempArray = monthTempArray[1].split("日");
            pickedDay = Integer.parseInt(dayTempArray[0]);
            // With two parts after splitting on 日, the time is read by position: in "周一08:30" the
            // hour is characters 2 to 3 ("08") and the minute is characters 5 to 6 ("30"). This
            // assumes exactly two characters sit between 日 and the time.
            if (dayTempArray.length == 2) {
                String hourTemp = dayTempArray[1].substring(2, 4);
                String minuteTemp = dayTempArray[1].substring(5, 7);
                pickedHour = Integer.parseInt(hourTemp);
                pickedMinute = Integer.parseInt(minuteTemp);
            } else {
                // When splitting on 日 gives more than two parts, the time is taken from the third
                // part as HH:MM: characters 0 to 1 for the hour and 3 to 4 for the minute.
                String hourTemp = dayTempArray[2].substring(0, 2);
                String minuteTemp = dayTempArray[2].substring(3, 5);
                pickedHour = Integer.parseInt(hourTemp);
                pickedMinute = Integer.parseInt(minuteTemp);
            }
        }
        // 显示选择提醒日期对话框
        if (!isPopupShowing) {
            // Skipped while another popup is open, which isPopupShowing tracks through the
            // callbacks below.
            new RemindAgainDatePopup(appContext, activity, remindLayout) {
                //当popupWindow销毁的时候回调
                @Override
                protected void onPopupDismissed(boolean isPopupShowing) {
                    MineRemindAddOrEditActivity.this.isPopupShowing = isPopupShowing;
                }

                //当popupWindow显示的时候回调
                @Override
                protected void onPopupShown(boolean isPopupShowing) {
                    MineRemindAddOrEditActivity.this.isPopupShowing = isPopupShowing;
                }

                // Writes "Y年M月D日 W HH:MM", the format that submit and the parsing above depend on;
                // the popup supplies hour and minute as strings, so their padding is whatever it
                // passes.
                @Override
                public void onConfirm(int year, int month, int day, String hour, String minute, String dateType) {
                    //显示具体日期
                    remindTextView.setText(year + "年" + month + "月" + day + "日 " + dateType +
                            " " + hour + ":" + minute);
                }

                @Override
                public void onCancel() {
                }

            }.show(pickedYear, pickedMonth, pickedDay, pickedHour, pickedMinute);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending submit carrying requestTag, so a late response is dropped.
        MyAppLication.getInstance().cancelRequests((Object) requestTag);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, if an EditText has focus and the touch lands outside it, the soft
        // keyboard is hidden before the touch is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();     /*隐藏当前页面键盘*/
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Non-press events skip the keyboard check and go straight to the window, then to
            // onTouchEvent if the window did not consume them.
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    boolean isTouchHandled = false;

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param v     用户当前焦点
     * @param event 用户触摸
     * @return 是否隐藏软键盘
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //点击的是输入框区域,保留点击EditText的事件
            boolean isInside = event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom;
            // The bounds checks are strict, so a touch exactly on the EditText's edge counts as
            // outside; a null or non-EditText focus returns false and keeps the keyboard.
            return !isInside;
        }
        return false;
    }


}
