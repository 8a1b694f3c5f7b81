/*
 * Lets the user pick a month, day, hour and minute within a year fixed by the caller, keeps a text
 * summary with the weekday, and hands the result to a subclass on confirm. show stores the preset
 * values, then runs initViews, setContent and setListener in that order. The order matters because
 * setContent creates and shows the PopupWindow that setListener attaches its dismiss listener to.
 * Every wheel change recomputes the cached selection fields through updateDetailTime. The confirm
 * button passes those cached fields rather than rereading the wheels.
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
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.lunar.CalendarUtils;
import com.demo.aibici.wheel.wheelextend.NumericWheelAdapter;
import com.demo.aibici.wheel.wheelextend.OnWheelChangedListener;
import com.demo.aibici.wheel.wheelextend.WheelView;

/**
 * 描述：再次提醒日期选择弹窗
 */
public abstract class RemindAgainDatePopup extends OverlayPopup {

    /**
     * Preset values from show, where -1 means unset. No wheel ever changes year; it is used for
     * month lengths, the weekday and the summary text.
     */
    private int year = -1;// 日期
    private int month = -1;
    private int day = -1;
    private int hour = -1;// 时间
    private int minute = -1;
    /**
     * Cached selection, refreshed only by updateDetailTime. selHour and selMinute are zero-padded,
     * e.g. hour index 7 gives "07".
     */
    private int selMonth;// 日期
    private int selDay;
    private String selHour;// 时间
    private String selMinute;
    private String selLunarDate;// 一周时间描述
    private TextView startTimeTv;
    private WheelView wv_month_sel;
    private WheelView wv_date_sel;
    private WheelView wv_hour_sel;
    private WheelView wv_minute_sel;
    private NumericWheelAdapter monthAdapter;
    private NumericWheelAdapter dayAdapter;
    private NumericWheelAdapter hourAdapter;
    private NumericWheelAdapter minuteAdapter;
    private Button cancle, ok;

    public RemindAgainDatePopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    public RemindAgainDatePopup show(int year, int month, int day, int hour, int minute) {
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
        popContentView = inflater.inflate(R.layout.pop_mine_remind_again_start_date_select, null);
        // 初始化控件
        startTimeTv = (TextView) popContentView
                .findViewById(R.id.pop_mine_remind_tv_again_start_time);
        wv_month_sel = (WheelView) popContentView
                .findViewById(R.id.pop_mine_remind_wv_month_sel);
        wv_date_sel = (WheelView) popContentView
                .findViewById(R.id.pop_mine_remind_wv_date_sel);
        wv_hour_sel = (WheelView) popContentView
                .findViewById(R.id.pop_mine_remind_wv_hour_sel);
        wv_minute_sel = (WheelView) popContentView
                .findViewById(R.id.pop_mine_remind_wv_minute_sel);
        cancle = (Button) popContentView.findViewById(R.id.pop_mine_remind_btn_cancle);
        ok = (Button) popContentView.findViewById(R.id.pop_mine_remind_btn_ok);
    }

    private void setContent() {
        // 月
        monthAdapter = new NumericWheelAdapter(1, 12);
        wv_month_sel.setAdapter(monthAdapter);
        wv_month_sel.setLabel("月 ");
        // The day wheel is sized from the month wheel's position at this point, and sized again
        // once the preset month below is applied.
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
            wv_month_sel.setCurrentItem(month - 1);
            updateDay();
            wv_date_sel.setCurrentItem(day - 1);
            wv_hour_sel.setCurrentItem(hour);
            wv_minute_sel.setCurrentItem(minute);
        }
        // Fills the cached fields and the summary once before any wheel moves, so confirming
        // without touching a wheel still passes the values on screen.
        updateDetailTime();
        // 最后才实例化
        popupWindow = new PopupWindow(popContentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void updateDetailTime() {
        // Wheel indices are zero-based, so index 0 on the month wheel is month 1 and index 4 on
        // the day wheel is day 5.
        selMonth = wv_month_sel.getCurrentItem() + 1;
        selDay = wv_date_sel.getCurrentItem() + 1;
        selHour = String.format("%02d", wv_hour_sel.getCurrentItem());
        selMinute = String.format("%02d", wv_minute_sel.getCurrentItem());
        // 星期描述
        selLunarDate = CalendarUtils.getWeekdayName(year, selMonth, selDay);
        startTimeTv.setText(year + "年" + selMonth + "月" + selDay
                + "日 " + selLunarDate);
    }

    private void updateDay() {
        // Resizes the day wheel for the current month of the fixed year. If the selected day is
        // past the new length, the wheel first scrolls to the last valid day. With day 31 selected
        // (index 30) and a 30-day month, 30 < 31, so it scrolls to index 29 and the adapter is
        // then replaced with 1..30.
        int mCurrentDays = CalendarUtils.getDaysInMonth(year, wv_month_sel.getCurrentItem() + 1);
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

    private void setListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the cached selection and then dismisses. The dismiss listener then nulls
                // popupWindow and calls onDismissed.
                onConfirm(year, selMonth, selDay, selHour, selMinute, selLunarDate);
                popupWindow.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onCancel();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                popupWindow = null;
                onDismissed();
            }
        });

        // A month change resizes the day wheel before updating the summary, so the summary reads
        // the clamped day. Day, hour and minute changes only refresh the summary and the cached
        // fields.
        wv_month_sel
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        updateDay();
                        updateDetailTime();
                    }
                });
        wv_date_sel
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        updateDetailTime();
                    }
                });
        wv_hour_sel
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        updateDetailTime();
                    }
                });
        wv_minute_sel
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        updateDetailTime();
                    }
                });
    }

    public abstract void onConfirm(int year, int month, int day, String hour, String minute, String lunarDate);

    public abstract void onCancel();

}
