/*
 * Lets the user pick a year, month, day, hour and minute on five wheels and hands the values to a
 * subclass on confirm. show stores the preset, then runs initViews, setContent and setListener in
 * that order, since setContent creates and shows the PopupWindow that setListener attaches
 * listeners to. Only the year and month wheels have change listeners, because they set the day
 * wheel's length. The selection itself is read from all five wheels by updateSelection when the
 * confirm button is pressed.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.demo.aibici.R;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.lunar.CalendarUtils;
import com.demo.aibici.wheel.wheelextend.NumericWheelAdapter;
import com.demo.aibici.wheel.wheelextend.OnWheelChangedListener;
import com.demo.aibici.wheel.wheelextend.WheelView;

/**
 * 描述：服务时间选择弹窗
 */
public abstract class ServerTimePopup extends OverlayPopup {

    /**
     * Preset from show, where -1 means unset. The preset is applied only when all five are set.
     */
    private int year = -1;// 日期
    private int month = -1;
    private int day = -1;
    private int hour = -1;// 时间
    private int minute = -1;
    /**
     * Filled by updateSelection just before onConfirm, so they hold -1 and null until the first
     * confirm.
     */
    private int selYear = -1;// 选中的日期
    private int selMonth = -1;
    private int selDay = -1;
    private String hourText;// 时间
    private String minuteText;
    private WheelView wv_year_sel;
    private WheelView wv_month_sel;
    private WheelView wv_date_sel;
    private WheelView wv_hour_sel;
    private WheelView wv_minute_sel;
    private NumericWheelAdapter yearAdapter;
    private NumericWheelAdapter monthAdapter;
    private NumericWheelAdapter dayAdapter;
    private NumericWheelAdapter hourAdapter;
    private NumericWheelAdapter minuteAdapter;
    private Button cancle, ok;

    public ServerTimePopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    public ServerTimePopup show(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        initViews();
        setContent();
        setListener();
        showPopuWindow(true);
        return this;
    }

    private void initViews() {
        // 设置view的布局
        LayoutInflater inflater = LayoutInflater.from(context);
        popContentView = inflater.inflate(R.layout.pop_server_time, null);
        // 初始化控件
        wv_year_sel = (WheelView) popContentView
                .findViewById(R.id.pop_server_time_wv_year_sel);
        wv_month_sel = (WheelView) popContentView
                .findViewById(R.id.pop_server_time_wv_month_sel);
        wv_date_sel = (WheelView) popContentView
                .findViewById(R.id.pop_server_time_wv_date_sel);
        wv_hour_sel = (WheelView) popContentView
                .findViewById(R.id.pop_server_time_wv_hour_sel);
        wv_minute_sel = (WheelView) popContentView
                .findViewById(R.id.pop_server_time_wv_minute_sel);
        cancle = (Button) popContentView.findViewById(R.id.pop_server_time_btn_cancle);
        ok = (Button) popContentView.findViewById(R.id.pop_server_time_btn_ok);
    }

    private void setContent() {
        // 年
        yearAdapter = new NumericWheelAdapter(1950, 2050);
        wv_year_sel.setAdapter(yearAdapter);
        wv_year_sel.setLabel("年 ");
        // 月
        monthAdapter = new NumericWheelAdapter(1, 12, "%02d");
        wv_month_sel.setAdapter(monthAdapter);
        wv_month_sel.setLabel("月");
        // 日
        updateDay();
        // 时
        hourAdapter = new NumericWheelAdapter(0, 23, "%02d");
        wv_hour_sel.setAdapter(hourAdapter);
        wv_hour_sel.setLabel("时");
        // 分
        minuteAdapter = new NumericWheelAdapter(0, 59, "%02d");
        wv_minute_sel.setAdapter(minuteAdapter);
        wv_minute_sel.setLabel("分");
        // 当前
        if (year != -1 && month != -1 && day != -1 && hour != -1 && minute != -1) {
            wv_year_sel.setCurrentItem(year - 1950);
            wv_month_sel.setCurrentItem(month - 1);
            updateDay();
            wv_date_sel.setCurrentItem(day - 1);
            wv_hour_sel.setCurrentItem(hour);
            wv_minute_sel.setCurrentItem(minute);
        }
        popupWindow = new PopupWindow(popContentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void setListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The wheels are read here rather than in change listeners, which is why the day,
                // hour and minute wheels need no listeners of their own.
                updateSelection();
                onConfirm(selYear, selMonth, selDay, hourText, minuteText);
                popupWindow.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel dismisses first and then calls onCancel, while confirm reports before
                // dismissing.
                popupWindow.dismiss();
                onCancel();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                popupWindow = null;
                onDismissed();
            }
        });

        // A year change can alter a month's length just as a month change can, so both wheels
        // resize the day wheel. The log line reports the newly selected value.
        wv_year_sel
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        LogUtils.debug(getClass().getCanonicalName(), "当前选中的年是:" + (wv_year_sel.getCurrentItem() + 1950));
                        updateDay();
                    }
                });
        wv_month_sel
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        LogUtils.debug(getClass().getCanonicalName(), "当前选中的月是:" + (wv_month_sel.getCurrentItem() + 1));
                        updateDay();
                    }
                });
    }

    protected void updateSelection() {
        // Converts zero-based indices to values and zero-pads hour and minute, e.g. hour index 9
        // gives "09" and minute index 0 gives "00".
        selYear = wv_year_sel.getCurrentItem() + 1950;
        selMonth = wv_month_sel.getCurrentItem() + 1;
        selDay = wv_date_sel.getCurrentItem() + 1;
        hourText = String.format("%02d", wv_hour_sel.getCurrentItem());
        minuteText = String.format("%02d", wv_minute_sel.getCurrentItem());
    }

    private void updateDay() {
        // Resizes the day wheel for the selected year and month. A selected day past the new
        // length is first scrolled to the last valid day. With day 31 (index 30) in a 30-day
        // month, it scrolls to index 29, then the adapter becomes 1..30.
        int mCurrentDays = CalendarUtils.getDaysInMonth(wv_year_sel.getCurrentItem() + 1950, wv_month_sel.getCurrentItem() + 1);
        if (mCurrentDays < wv_date_sel.getCurrentItem() + 1) {
            // 滑动到指定项
            wv_date_sel.scrollToItem(
                    mCurrentDays - 1, true);
        }
        dayAdapter = new NumericWheelAdapter(1,
                mCurrentDays, "%02d");
        wv_date_sel.setAdapter(dayAdapter);
        wv_date_sel.setLabel("日");
    }

    public abstract void onConfirm(int year, int month, int day, String hourText, String minuteText);

    public abstract void onCancel();

}
