/*
 * Lets the user pick a year, month and day, shows the weekday and the matching lunar date as the
 * wheels move, and passes the choice to a subclass on confirm. show stores the preset, then runs
 * initViews, setContent and setListener in that order, since setContent creates and shows the
 * PopupWindow that setListener attaches its dismiss listener to. Every wheel change ends in
 * updateDisplay. updateDisplay recomputes the cached year, month, day and weekday that the confirm
 * button reports.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.lunar.CalendarUtils;
import com.demo.aibici.utils.lunar.LunarCalendar;
import com.demo.aibici.wheel.wheelextend.NumericWheelAdapter;
import com.demo.aibici.wheel.wheelextend.OnWheelChangedListener;
import com.demo.aibici.wheel.wheelextend.WheelView;

/**
 * 描述：提醒开始日期选择弹窗
 */
public abstract class RemindStartDatePopup extends OverlayPopup {

    /**
     * Current selection, written only by updateDisplay and read by the confirm handler.
     */
    private int year;// 日期
    private int month;
    private int day;
    /**
     * Preset from show, where -1 means unset. All three must be set for the preset to be applied.
     */
    private int initYear = -1;// 日期
    private int initMonth = -1;
    private int initDay = -1;
    private String week;
    private TextView startTimeTv;
    private TextView lunarStartTimeTv;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_date;
    private NumericWheelAdapter yearAdapter;
    private NumericWheelAdapter monthAdapter;
    private NumericWheelAdapter dayAdapter;
    private LunarCalendar lunarCalendar;
    private ImageView iv_lunarLogo;// 阴历/阳历
    private Button cancle, ok;


    public RemindStartDatePopup(Context context, Activity activity, View parentView) {
        super(context, activity, parentView);
    }

    public RemindStartDatePopup show(int initYear, int initMonth, int initDay) {
        this.initYear = initYear;
        this.initMonth = initMonth;
        this.initDay = initDay;
        initViews();
        setContent();
        setListener();
        showPopuWindow(true);
        return this;
    }

    private void initViews() {
        // 设置view的布局
        LayoutInflater inflater = LayoutInflater.from(context);
        popContentView = inflater.inflate(R.layout.pop_mine_remind_start_date_select, null);
        // 初始化控件
        startTimeTv = (TextView) popContentView
                .findViewById(R.id.pop_mine_remind_tv_start_time);
        lunarStartTimeTv = (TextView) popContentView
                .findViewById(R.id.pop_mine_remind_tv_lunar_start_time);
        wv_year = (WheelView) popContentView
                .findViewById(R.id.pop_mine_remind_wv_year);
        wv_month = (WheelView) popContentView
                .findViewById(R.id.pop_mine_remind_wv_month);
        wv_date = (WheelView) popContentView
                .findViewById(R.id.pop_mine_remind_wv_date);
        iv_lunarLogo = (ImageView) popContentView
                .findViewById(R.id.pop_mine_remind_iv_lunar);
        cancle = (Button) popContentView.findViewById(R.id.pop_mine_remind_btn_cancle);
        ok = (Button) popContentView.findViewById(R.id.pop_mine_remind_btn_ok);

    }

    private void setContent() {
        lunarCalendar = LunarCalendar.getInstance();
        // 年
        yearAdapter = new NumericWheelAdapter(1950, 2050);
        wv_year.setAdapter(yearAdapter);
        wv_year.setLabel("年");
        // 月
        monthAdapter = new NumericWheelAdapter(1, 12, "%02d");
        wv_month.setAdapter(monthAdapter);
        wv_month.setLabel("月");
        // 日
        updateDay();
        // 当前
        if (initYear != -1 && initMonth != -1 && initDay != -1) {
            wv_year.setCurrentItem(initYear - 1950);
            wv_month.setCurrentItem(initMonth - 1);
            updateDay();
            wv_date.setCurrentItem(initDay - 1);
        }
        // Sets the cached fields and both date texts once before any wheel moves, so confirming
        // right away reports what is shown.
        updateDisplay();
        // 最后才实例化
        popupWindow = new PopupWindow(popContentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void updateDay() {
        // Month length depends on both the year and month wheels, so a year change can also
        // shorten the day wheel. A selected day that no longer exists is first scrolled to the
        // last valid day. With day 31 (index 30) in a 30-day month, it scrolls to index 29, then
        // the adapter is replaced with 1..30.
        int mCurrentDays = CalendarUtils.getDaysInMonth(wv_year.getCurrentItem() + 1950, wv_month.getCurrentItem() + 1);
        if (mCurrentDays < wv_date.getCurrentItem() + 1) {
            // 滑动到指定项
            wv_date.scrollToItem(
                    mCurrentDays - 1, true);
        }
        dayAdapter = new NumericWheelAdapter(1,
                mCurrentDays, "%02d");
        wv_date.setAdapter(dayAdapter);
        wv_date.setLabel("日");
    }

    private void setListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the values cached by the last updateDisplay call; week is passed as the
                // lunarDate argument.
                onConfirm(year, month, day, week);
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

        // Year and month changes resize the day wheel before updateDisplay, so the texts and
        // cached fields use the clamped day. A day change only needs updateDisplay.
        wv_year.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        LogUtils.debug(getClass().getCanonicalName(), "当前选中的年是:" + (wv_year.getCurrentItem() + 1950));
                        updateDay();
                        updateDisplay();
                    }
                });
        wv_month
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        LogUtils.debug(getClass().getCanonicalName(), "当前选中的月是:" + (wv_month.getCurrentItem() + 1));
                        updateDay();
                        updateDisplay();
                    }
                });
        wv_date
                .addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        updateDisplay();
                    }
                });
    }

    protected void updateDisplay() {
        // Converts zero-based wheel indices to calendar values, e.g. month index 0 gives 1 and day
        // index 4 gives 5.
        year = wv_year.getCurrentItem() + 1950;
        month = wv_month.getCurrentItem() + 1;
        day = wv_date.getCurrentItem() + 1;
        week = CalendarUtils.getWeekdayName(year, month, day);
        startTimeTv.setText(year + "年" + month + "月"
                + day + "日 " + week);
        // 获取当前的农历
        lunarCalendar.setDate(year, month - 1, day);
        String lunarYear = lunarCalendar.getYear();
        String lunarMonth = lunarCalendar.getMonth();
        int lunarDay = lunarCalendar.getDay();
        String lunarDayName = lunarCalendar.getDayName(lunarDay);
        lunarStartTimeTv.setText(lunarYear + "年 " + lunarMonth + "月"
                + lunarDayName);
        LogUtils.debug(getClass().getCanonicalName(), "当前日期是:" + year + "年" + month + "月" + day + "日 " + week + "----------" +
                "当前农历是:" + lunarYear + "年 " + lunarMonth + "月" + lunarCalendar.getDay());
    }

    public abstract void onConfirm(int year, int month, int day, String lunarDate);

    public abstract void onCancel();

}
