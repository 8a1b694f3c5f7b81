/*
 * A month calendar view that draws weekday headers, then day numbers with lunar day text, then
 * greyed filler days from the previous and next months, and a dot on each reminder date. Drawing
 * also fills dayNumbers and dayTypes, which handleTap reads to turn a tapped cell into a day
 * number and its month, so a tap depends on an earlier draw of the same month. Horizontal swipes
 * change month and short taps select a day. Both update the two header TextViews and pass a
 * "year/month/day" string to the listener, so bindHeaderViews and setOnDayClickListener must be
 * called before any touch.
 */
package com.demo.aibici.myview.mycalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.model.MineRemindInfo;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.lunar.CalendarUtils;
import com.demo.aibici.utils.lunar.LunarCalendar;
import com.demo.aibici.utils.lunar.PaintUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    /**
     * Seven rows means one header row for the week names plus six rows of days; the seven columns
     * follow the order of weekNames.
     */
    private int rowCount = 7, columnCount = 7;
    private Paint dayPaint, lunarPaint, dotPaint;
    private LunarCalendar lunarCalendar;
    private OnDayClickListener dayClickListener;
    /**
     * Day number shown in each cell, indexed by day row (0 is the first row under the header) and
     * column; entries are overwritten on every draw and never cleared.
     */
    private Integer[][] dayNumbers;
    /**
     * Keyed "row:column" in the same day-row coordinates: 0 for a previous-month cell, 1 for the
     * displayed month, 2 for a next-month cell.
     */
    private Map<String, Integer> dayTypes;
    private DisplayMetrics displayMetrics;
    private Calendar calendar;
    private String[] weekNames;
    /**
     * year and month are the displayed month, with month 1-based; the current fields hold today's
     * date as read in init, and selectedDay is only ever set to today's day. clickedDay is -1
     * after a month change.
     */
    private int cellHeight, cellWidth, year, month, currentYear, currentMonth, currentDay, selectedDay, clickedDay, weekdayColor = Color.BLACK, weekendColor = ColorPalette.GOLD, fallbackTextColor = Color.BLACK, highlightTextColor = Color.WHITE, circleColor = 0x33000000, selectedColor = Color.WHITE, reminderColor = ColorPalette.GOLD;
    private int textSize = 18, spacing = 10, padding = 10;//字体大小，间距，内边距
    /**
     * Position of the last ACTION_DOWN, compared with the ACTION_UP position to tell a swipe from
     * a tap.
     */
    int touchDownX = 0, touchDownY = 0;
    private TextView yearMonthText, lunarText;
    /**
     * While true, drawDays circles clickedDay instead of today or day 1.
     */
    private boolean isDayClicked = false;
    /**
     * Dates are compared as year + "/" + month + "/" + day with no zero padding, so only entries
     * written that way match. While this is null, no dot and no tap circle is drawn.
     */
    private List<String> remindDates = null;
    public CalendarView(Context context) {
        super(context);
        init();
    }
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        displayMetrics = new DisplayMetrics();
        dayPaint = new Paint();
        lunarPaint = new Paint();
        dotPaint = new Paint();
        weekNames = new String[]{"一","二", "三", "四","五","六","日"};
        dayNumbers = new Integer[rowCount][columnCount];
        dayTypes = new HashMap<>();
        calendar = Calendar.getInstance();
        // 当前年月日期
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH ) + 1;	// 月份是从0开始的
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The view opens on today's month.
        setDate(currentYear,currentMonth,currentDay);
        lunarCalendar = LunarCalendar.getInstance();

    }
    private void setDate(int year ,int month, int day) {
        this.year = year;
        this.month = month;
        this.selectedDay = day;
    }

    /**
     * 得到画布高和宽
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = measureSize(widthMeasureSpec, true);
        int measuredHeight = measureSize(heightMeasureSpec, false);
         setMeasuredDimension(measuredWidth, measuredHeight);
    }
    private int measureSize(int measureSpec, boolean horizontal) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Only a wrap_content height is replaced, with 300dp (600 px at density 2). Width always
        // takes the size from the spec.
        if (mode == MeasureSpec.AT_MOST && !horizontal) {
            size = (int) (300 * getResources().getDisplayMetrics().density);
        }
        return size;
    }

    /**
     * 绘制日历
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cell size is recomputed from the current view size on every draw, before the header and
        // the days use it.
        updateCellSize();
        drawWeekHeader(canvas);//绘制星期
        drawDays(canvas);//绘制天数
    }

    /**
     * 绘制天数
     * @param canvas
     */
    private void drawDays(Canvas canvas) {
        int textHeight;
        dayPaint.setStyle(Style.FILL);
        lunarPaint.setStyle(Style.FILL);
        dotPaint.setStyle(Style.FILL);
        dayPaint.setFakeBoldText(false);
        dotPaint.setFakeBoldText(false);
        dayPaint.setAntiAlias(true);
        lunarPaint.setAntiAlias(true);
        dotPaint.setAntiAlias(true);

        dotPaint.setColor(weekendColor);
        int days = CalendarUtils.getDaysInMonth(year, month);// 计算当前显示月的所有天数
        // Treated as a 1-based column: day 1 goes into column weekdayStartColumn - 1 of the first
        // day row.
        int weekdayStartColumn = CalendarUtils.getWeekdayNumber(year, month);// 计算当前月第一天是星期几
        LogUtils.log(getClass().getCanonicalName(), "当前的年份：" + year + "; 当前默认月份：" + month);
        LogUtils.log(getClass().getCanonicalName(), "当前月的天数:" + days + "; 当前月的第一是星期:" + weekdayStartColumn);

        for (int i = 0; i < days; i++) {
            // Example: with weekdayStartColumn 3, day 10 (i = 9) has index 11, giving row 1 and
            // column 4.
            int column = (weekdayStartColumn - 1 + i) % 7;
            int row = (weekdayStartColumn - 1 + i) / 7;
            dayNumbers[row][column] = i + 1;// 表格内容赋值
            dayTypes.put(row + ":" + column, 1);// row:column -> 日期类型（上个月、这个月、下个月）

            // LunarCalendar takes a 0-based month, hence month - 1.
            lunarCalendar.setDate(year, month - 1, i + 1);
            lunarCalendar.getLunarMonthText();
            String lDay = lunarCalendar.getLunarDayText();

            int baseX = (int) (column * cellWidth + (cellWidth - dayPaint.measureText("" + (i + 1))) / 2.0f);// 日期绘制的X坐标
            // Skips the header row, then centres the text vertically, since ascent is negative.
            // With cellHeight 100, ascent -20 and descent 5, row 0 gets baseline 100 + 57 = 157.
            int baseY = (int) (cellHeight + ((cellHeight - (dayPaint.ascent() + dayPaint.descent())) / 2.0f)
                    + cellHeight * row);// 日期绘制的Y坐标

            if (CalendarUtils.isWeekend(year, month, i + 1)) {// 判断是否为周末
                dayPaint.setColor(weekendColor);
                lunarPaint.setColor(weekendColor);
            } else {
                dayPaint.setColor(weekdayColor);
                lunarPaint.setColor(weekdayColor);
            }
            LogUtils.log(getClass().getCanonicalName(),"日期selDate:" + selectedDay );
            LogUtils.log(getClass().getCanonicalName(),"日期currentDate:" + currentDay);
            textHeight = (int) PaintUtils.getTextHeight(dayPaint);// 文字高度
            canvas.drawText("" + (i + 1), baseX, baseY, dayPaint);

            int lunarbaseX = (int) (column * cellWidth + (cellWidth - lunarPaint.measureText(lDay)) / 2.0f);
            // The lunar line sits half a text height below the day number's baseline.
            int lunarbaseY = (int) (cellHeight + (((cellHeight - (dayPaint.ascent() + dayPaint.descent())) / 2.0f)
                    + PaintUtils.getTextHeight(dayPaint) / 2) + cellHeight * row); // 阴历X坐标、Y坐标
            canvas.drawText(lDay, lunarbaseX, lunarbaseY, lunarPaint);//阴历

            // After a tap, only the clicked day is circled: grey if it is not a reminder date, or
            // the reminder colour with the texts redrawn in white if it is. The circle has radius
            // cellWidth/3 and is centred half a row down, plus a quarter text height.
            if(isDayClicked){//点击日期后的背景颜色
                LogUtils.log(getClass().getCanonicalName(), "点击的日期:" + clickedDay);
                if (clickedDay == i + 1 &&remindDates != null && !(remindDates.contains(year + "/" + month + "/" + (i + 1)))) {//如果点击某一天为没有标记的日期那么就会有灰色的圆
                    int x = column * cellWidth + cellWidth / 2;
                    // The 1.5 skips the header row and reaches the middle of the day's row.
                    int y = (int) (cellHeight * 1.5 + row * cellHeight + textHeight / 4.0);
                    dayPaint.setColor(circleColor);
                    canvas.drawCircle(x, y, cellWidth / 3, dayPaint);
                }
                if (clickedDay == i + 1 &&remindDates != null && remindDates.contains(year + "/" + month + "/" + (i + 1))) {//如果点击某日期为有标记的日期，那么就会有高亮的圆
                    int x = column * cellWidth + cellWidth / 2;
                    int y = (int) (cellHeight * 1.5 + row * cellHeight + textHeight / 4.0);
                    dayPaint.setColor(reminderColor);
                    canvas.drawCircle(x, y, cellWidth / 3, dayPaint);
                    dayPaint.setColor(highlightTextColor);
                    canvas.drawText("" + (i + 1), baseX, baseY, dayPaint);
                    lunarPaint.setColor(highlightTextColor);
                    canvas.drawText(lDay, lunarbaseX, lunarbaseY, lunarPaint);
                }
            }else{//如果没有点击日期后的状态
                // With no tap, today is highlighted whenever its month is on screen.
                if ((year == currentYear && month == currentMonth) && (currentDay == i + 1)) {
                    int x = column * cellWidth + cellWidth / 2;
                    int y = (int) (cellHeight * 1.5 + row * cellHeight + textHeight / 4.0);
                    dayPaint.setColor(reminderColor);
                    canvas.drawCircle(x, y, cellWidth / 3, dayPaint);
                    dayPaint.setColor(highlightTextColor);
                    canvas.drawText("" + (i + 1), baseX, baseY, dayPaint);
                    lunarPaint.setColor(highlightTextColor);

                    canvas.drawText(lDay, lunarbaseX, lunarbaseY, lunarPaint);//今天的阴历

                }

                // In any other month, day 1 gets the circle instead, matching the day 1 that
                // previousMonth and nextMonth report to the listener.
                if (!((year == currentYear) && (month == currentMonth)) && i == 0 &&remindDates != null&& !(remindDates.contains(year + "/" + month + "/" + (i + 1)))) {
                    int x = (weekdayStartColumn - 1) * cellWidth + cellWidth / 2;
                    int y = (int) (cellHeight * 1.5 + textHeight / 4.0);
                    dayPaint.setColor(circleColor);
                    canvas.drawCircle(x, y, cellWidth / 3, dayPaint);
                }

                if (!((year == currentYear) && (month == currentMonth)) && i == 0 &&remindDates != null && remindDates.contains(year + "/" + month + "/" + (i + 1))) {
                    int x = (weekdayStartColumn - 1) * cellWidth + cellWidth / 2;

                    int y = (int) (cellHeight * 1.5 + textHeight / 4.0);
                    dayPaint.setColor(reminderColor);
                    canvas.drawCircle(x, y, cellWidth / 3, dayPaint);
                    dayPaint.setColor(highlightTextColor);
                    canvas.drawText("" + (i + 1), baseX, baseY, dayPaint);
                    lunarPaint.setColor(highlightTextColor);
                    canvas.drawText(lDay, lunarbaseX, lunarbaseY, lunarPaint);
                }

            }
            // Reminder dots are drawn whatever the tap state, in weekendColor (set on dotPaint
            // above), with radius cellWidth/18.
            if (remindDates != null &&remindDates.contains(year + "/" + month + "/" + (i + 1))) {//如果重要日期当中包含这一天
                int x = column * cellWidth + cellWidth / 2;
                int y = (int) (cellHeight + (cellHeight * 1.1 + row * cellHeight));
                canvas.drawCircle(x, y, cellWidth / 18, dotPaint);
            }
        }

        //上个月的
        int lastMonthDays;
        // January wraps to December of the previous year.
        if (month - 1 == 0) {
            lastMonthDays = CalendarUtils.getDaysInMonth(year - 1, 12);
        } else {
            lastMonthDays = CalendarUtils.getDaysInMonth(year, month - 1);
        }
        // Fills the columns before day 1 in day row 0. A 30-day previous month with
        // weekdayStartColumn 4 gives 28, 29 and 30 in columns 0 to 2.
        for (int i = 0; i < weekdayStartColumn - 1; i++) {
            if (month - 1 == 0) {
                // month - 2 is the previous month 0-based; for January it is -1 and becomes 11.
                lunarCalendar.setDate(year - 1, month - 2 < 0 ? 11 : month - 2, lastMonthDays - weekdayStartColumn + 2 + i);
                lunarCalendar.getLunarMonthText();
            } else {
                lunarCalendar.setDate(year, month - 2 < 0 ? 11 : month - 2, lastMonthDays - weekdayStartColumn + 2 + i);
                lunarCalendar.getLunarMonthText();
            }
            String lDay = lunarCalendar.getLunarDayText();

            dayNumbers[0][i] = lastMonthDays - weekdayStartColumn + 2 + i;
            dayTypes.put("0:" + i, 0);

            String dayString = "" + (lastMonthDays - weekdayStartColumn + 2 + i);//上个月的天数
            int startX = (int) (i * cellWidth + (cellWidth - dayPaint.measureText(dayString)) / 2.0f);
            // Equal to the day baseline for row 0: cellHeight * 1.5 - (ascent + descent) / 2.
            int startY = (int) (cellHeight * 1.5 - (dayPaint.ascent() + dayPaint.descent()) / 2.0f);
            dayPaint.setColor(circleColor);

            canvas.drawText(dayString, startX, startY, dayPaint);//上个月的公历
            int lunarbaseX = (int) (i * cellWidth + (cellWidth - lunarPaint.measureText(lDay)) / 2.0f);
            int lunarbaseY = (int) (cellHeight + (cellHeight - (dayPaint.ascent() + dayPaint.descent())) / 2.0f
                    + PaintUtils.getTextHeight(dayPaint) / 2);
            lunarPaint.setColor(circleColor);
            canvas.drawText(lDay, lunarbaseX, lunarbaseY, lunarPaint);//上个月的阴历

        }

        //下个月的
        int emptyRowColumnCount = (rowCount - 1) * columnCount - (days + weekdayStartColumn - 1);// 下个月预测的天数
        // Row of the first next-month cell, counting the header as row 0. Index 33 gives 33/7 + 1
        // = 5, which is day row 4.
        int daysNextTurn = (days + weekdayStartColumn - 1) / 7 + 1;// 下个月的起始行
        int nextWeekdayStartColumn = CalendarUtils.getWeekdayNumber(month + 1 > 12 ? year + 1
                : year, month + 1 > 12 ? 1 : month + 1);// 下个月第一天是星期几
        LogUtils.log(getClass().getCanonicalName(), "当前月的下个月的第一天是星期:" + nextWeekdayStartColumn);
        for (int i = 0; i < emptyRowColumnCount; i++) {
            // The 1-based month read as a 0-based lunar month names the following month; December
            // wraps to 0 of the next year.
            lunarCalendar.setDate(month + 1 > 12 ? year + 1 : year, month > 11 ? 0 : month , i + 1);
            lunarCalendar.getLunarMonthText();
            String lDay = lunarCalendar.getLunarDayText();
            LogUtils.log(getClass().getCanonicalName(), year + "年 " + month + "月 " + (i + 1) + "日的阴历是:" + lDay);
            // row counts the header as row 0, so the arrays use row - 1 while the y coordinates
            // use row directly.
            int row = (nextWeekdayStartColumn - 1 + i) / 7 + daysNextTurn;// 下个月天的位置
            int column = (nextWeekdayStartColumn - 1 + i) % 7;
            dayNumbers[row - 1][column] = i + 1;
            dayTypes.put(row - 1 + ":" + column, 2);
            LogUtils.log(getClass().getCanonicalName(), "daysInteger值:" + dayNumbers[row][column] + "行:列:" + row + ":" + column );

            String dayString = "" + (i + 1);//下个月的天数
            int startX = (int) (column * cellWidth + (cellWidth - dayPaint.measureText(dayString)) / 2.0f);
            int startY = (int) ((cellHeight - (dayPaint.ascent() + dayPaint.descent())) / 2.0f + row* cellHeight);

            dayPaint.setColor(circleColor);
            canvas.drawText(dayString, startX, startY, dayPaint);//下个月的公历

            int lunarbaseX = (int) (column * cellWidth + (cellWidth - lunarPaint.measureText(lDay)) / 2.0f);
            int lunarbaseY = (int) ((cellHeight - (dayPaint.ascent() + dayPaint.descent())) / 2.0f
                    + PaintUtils.getTextHeight(dayPaint) / 2 + row* cellHeight);
            lunarPaint.setColor(circleColor);
            canvas.drawText(lDay, lunarbaseX, lunarbaseY, lunarPaint);//下个月的阴历

        }
    }

    /**
     * 初始化每天单元格宽和高
     */
    private void updateCellSize() {
        // The bottom 20 px is left out and the rest is split into seven equal rows. A height of
        // 720 gives rows of 100, and taps in the leftover strip fall into row 7.
        cellHeight = (getHeight() - 20) / rowCount;
        cellWidth = (getWidth()) / columnCount;
    }

    /**
     * 绘制星期文字(一、二、三、四、五、六、日)
     * @param canvas
     */
    private void drawWeekHeader(Canvas canvas) {
        dayPaint.setStyle(Style.FILL);
        dayPaint.setFakeBoldText(false);
        dayPaint.setAntiAlias(true);
        for (int i = 0; i < weekNames.length; i++) {
            // Weekend colour is chosen by the name's text, so names passed to setWeekString other
            // than 六 and 日 are all drawn in the weekday colour.
            if (weekNames[i].equals("六") || weekNames[i].equals("日")) {
                dayPaint.setColor(weekendColor);
            } else {
                dayPaint.setColor(weekdayColor);
            }
            int x = (int) (i * cellWidth + (cellWidth - dayPaint.measureText(weekNames[i])) / 2.0f);
            // The header baseline is centred in the first row.
            int y = (int) (cellHeight - (dayPaint.ascent() + dayPaint.descent())) / 2;
            canvas.drawText(weekNames[i], x, y, dayPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The method returns true whatever happens, so the view keeps getting the gesture through
        // ACTION_UP.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.log(getClass().getCanonicalName(), "DOWN");
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                LogUtils.log(getClass().getCanonicalName(), "按下的x坐标：" + touchDownX);
                LogUtils.log(getClass().getCanonicalName(), "按下的y坐标：" + touchDownY);
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.log(getClass().getCanonicalName(), "UP");
                int touchUpX = (int) event.getX();
                int touchUpY = (int) event.getY();
                LogUtils.log(getClass().getCanonicalName(), "抬起的x坐标：" + touchUpX);
                LogUtils.log(getClass().getCanonicalName(), "抬起的y坐标：" + touchUpY);
                int moveLengthX = touchUpX - touchDownX;
                int moveLengthY = touchUpY - touchDownY;
                LogUtils.log(getClass().getCanonicalName(), "x方向滑动距离：" + moveLengthX);
                LogUtils.log(getClass().getCanonicalName(), "y方向滑动距离：" + moveLengthY);

                // Moving left by more than 20 px with under 150 px vertical drift goes to the next
                // month. A down at x 300 and an up at x 250 gives -50, so the month advances.
                if (moveLengthX < 0 && Math.abs(moveLengthX) > 20 && Math.abs(moveLengthY) < 150) {
                    nextMonth();
                }

                if (moveLengthX > 0 && Math.abs(moveLengthX) > 20 && Math.abs(moveLengthY) < 150) {
                    previousMonth();
                }

                // A tap needs under 10 px movement both ways and must end below the header row. A
                // horizontal move of 10 to 20 px counts as neither a tap nor a swipe.
                if (touchUpY / cellHeight > 0 && Math.abs(moveLengthX) < 10 && Math.abs(moveLengthY) < 10) {
                    handleTap(touchUpX, touchUpY);
                }
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * 手势处理天数点击
     * @param x
     * @param y
     */
    private void handleTap(int x, int y) {
        // Row 0 is the header, so the arrays are read at row - 1. The column is clamped because
        // width left over after dividing by seven lies past the last column: with cellWidth 100
        // and width 703, x 702 gives 7, which becomes 6.
        final int row = y / cellHeight;
        final int col = Math.min(x / cellWidth, columnCount - 1);
        LogUtils.log(getClass().getCanonicalName(), "行：" + row + "; 列:" + col);
        // Rejects taps in the 20 px strip under the grid.
        if (row < 7) {
            clickedDay = dayNumbers[row - 1][col];
            if (dayTypes.containsKey((row - 1) + ":" + col)) {
                switch (dayTypes.get((row-1) + ":" + col)) {
                    // A previous-month cell switches to that month and keeps clickedDay, so the
                    // redraw circles the same day there. January becomes 13 and then 12 of the
                    // previous year.
                    case 0:
                        isDayClicked = true;
                        if (month - 1 <= 0) {
                            year -= 1;
                            month = 13;
                        }
                        month -= 1;
                        LogUtils.log(getClass().getCanonicalName(), "向右滑动后的月份：" + month);
                        invalidate();
                        break;
                    case 1:
                        // Current month
                        if (clickedDay == selectedDay && month == currentMonth && year == currentYear) {
                            isDayClicked = false;
                        }else{//点击的日期不是已经选中的日期
                            isDayClicked = true;
                        }
                        break;
                    // A next-month cell switches to that month. December becomes 0 and then 1 of
                    // the next year.
                    case 2:
                        isDayClicked = true;
                        if (month + 1 > 12) {
                            year += 1;
                            month = 0;
                        }
                        month += 1;
                        invalidate();
                        break;
                    default:
                        break;
                }
            }

            invalidate();
            LogUtils.log(getClass().getCanonicalName(), "点击后的公历日期:"+year + "年" + month +"月" + clickedDay +"日");
            // Sent after any month switch above, so the date names the month now on screen.
            dayClickListener.onDayClick(year + "/" + month + "/" + clickedDay);
            updateTitle(year,month);
            // The lunar header takes a 0-based month.
            updateLunarText(year,month - 1, clickedDay);
        }
    }

    /**
     * 设置天数点击监听器
     * @param listener
     */
    public void setOnDayClickListener(OnDayClickListener listener) {
        this.dayClickListener = listener;
    }

    /**
     * 更新显示的阴历月日
     *
     * @param year 显示的年份
     * @param month 显示月份
     * @param day 显示的天数
     */
    private void updateLunarText(int year, int month, int day) {
        lunarCalendar.setDate(year, month, day);
        String monthText = lunarCalendar.getLunarMonthText();
        String dayText = lunarCalendar.formatLunarDay(lunarCalendar.getLunarDay());
        lunarText.setText(monthText + "月" + dayText );
    }

    /**
     * 更新标题（年份和月份）
     */
    private void updateTitle(int year,int month) {
        yearMonthText.setText(year + "年" + month + "月");
    }

    /**
     *绑定控件数据（更新显示当前月份和阴历显示当前月的阴历）
     * @param yearText 显示年和月
     * @param lunarText 显示阴历
     */
    public void bindHeaderViews(TextView yearText, TextView lunarText) {
        this.yearMonthText = yearText;
        this.lunarText = lunarText;
        LogUtils.log(getClass().getCanonicalName(), currentYear + "年" +currentMonth + "月" + currentDay+"日");
        // Shows today in the headers whatever month the grid is on.
        updateTitle(currentYear, currentMonth);//显示当前年月
        updateLunarText(currentYear, currentMonth - 1, currentDay);
    }


    public void previousMonth() {
        isDayClicked = false;
        // January becomes 13 and then 12 of the previous year.
        if (month - 1 <= 0) {
            year -= 1;
            month = 13;
        }
        month -= 1;
        clickedDay = -1;
        LogUtils.log(getClass().getCanonicalName(), "向右滑动后的月份：" + month);
        //最早至1950/1
        if (year >= 1950) {//年份范围判定
            invalidate();
            updateTitle(year, month);
            if (year == currentYear && month == currentMonth) {//向右滑动月份等于当前月份则更新当前阴历
                updateLunarText(year, month - 1, currentDay);
            }else{//向右滑动月份不为当前月份那么更新阴历为1日
                updateLunarText(year, month - 1, 1);
            }
        }else{
            year = 1950;
            month = 1;
            ToastUtil.show("亲,不能在往前啦！");
        }
        // Reports today when landing on today's month, and day 1 otherwise, matching the day
        // drawDays circles when nothing is tapped.
        if (year == currentYear && month == currentMonth) {
            dayClickListener.onDayClick(year + "/" + month + "/" + currentDay);
        }else{
            dayClickListener.onDayClick(year + "/" + month + "/1");
        }
    }

    public void nextMonth() {
        isDayClicked = false;
        // December becomes 0 and then 1 of the next year.
        if (month + 1 > 12) {
            year += 1;
            month = 0;
        }
        month += 1;
        clickedDay = -1;
        LogUtils.log(getClass().getCanonicalName(), "向左滑动后的月份：" + month);
        //滑动至2050/12
        if (year <= 2050) {//年份范围判定
            invalidate();
            updateTitle(year, month);
            if (year == currentYear && month == currentMonth) {//向左滑动月份等于当前月份则更新当前阴历
                updateLunarText(year, month - 1, currentDay);
            }else{//向左滑动月份不为当前月份那么更新阴历为1日
                updateLunarText(year, month - 1, 1);
            }
        }else{
            year = 2050;
            month = 12;
            ToastUtil.show("亲,不能在往后啦！");
        }
        if (year == currentYear && month == currentMonth) {
            dayClickListener.onDayClick(year + "/" + month + "/" + currentDay);
        }else{
            dayClickListener.onDayClick(year + "/" + month + "/1");
        }
    }

    /**
     * The colour setters do not redraw; new colours show from the next draw.
     */
    public void setmWeedayColor(int color){
        this.weekdayColor = color;
    }

    public void setmWeekendColor(int color){
        this.weekendColor = color;
    }

    public void setmWeekSize(int size){
    }

    /**
     * Names are drawn one per column from the left, with the grid fixed at seven columns.
     */
    public void setWeekString(String[] weekString){
        this.weekNames = weekString;
    }

    /**
     * 设置需要标记的日期事件
     * @param list
     */
    public void setRemindEvent(List<MineRemindInfo.MineRemindModel> list){
        // Replaces any earlier list. Even an empty input leaves a non-null list, so tapped
        // unmarked days then get the grey circle.
        remindDates = new ArrayList<>();
        for (int i = 0;i < list.size();i++) {
            // Keeps the text before the first space, so a value of "2020/3/5 10:00" is stored as
            // "2020/3/5".
            String regremindDates = list.get(i).getMemorialDayTime().split(" ")[0];
            remindDates.add(regremindDates);}
        invalidate();
    }

    /**
     * Receives the chosen date as year + "/" + month + "/" + day, with a 1-based month and no zero
     * padding.
     */
    public interface OnDayClickListener {
        void onDayClick(String res);
    }
}
