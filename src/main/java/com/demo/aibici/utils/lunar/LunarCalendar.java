package com.demo.aibici.utils.lunar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * The Chinese lunar date of a day (computed by the platform's ChineseCalendar): its year as a
 * stem-branch name, its month ("正", "二", …, with "闰" for a leap month) and its day ("初一" …
 * "三十"). setDate takes the solar year, the 0-based month and the day.
 */
public class LunarCalendar {

    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static LunarCalendar instance;

    private final ChineseCalendar chinese = new ChineseCalendar();

    public static synchronized LunarCalendar getInstance() {
        if (instance == null) {
            instance = new LunarCalendar();
        }
        return instance;
    }

    /** The solar day: year, 0-based month, day of month. */
    public void setDate(int year, int month, int day) {
        // Midnight of that day in the default time zone. The month is 0-based as in
        // GregorianCalendar, so 0 is January.
        chinese.setTimeInMillis(new GregorianCalendar(year, month, day).getTimeInMillis());
    }

    /** The lunar year's stem-branch name, e.g. "甲辰". */
    public String getYear() {
        // ChineseCalendar.YEAR counts 1 to 60 within the cycle, so this gives 0 to 59, where 0 is
        // 甲子. For example, YEAR 41 gives 40: STEMS[0] and BRANCHES[4] make "甲辰".
        int cycleYear = chinese.get(ChineseCalendar.YEAR) - 1;
        return STEMS[cycleYear % 10] + BRANCHES[cycleYear % 12];
    }

    /** The lunar month's name, e.g. "正" or "闰四". */
    public String getMonth() {
        // ChineseCalendar.MONTH is 0-based, so 0 is "正". A leap month takes the name of the month
        // it repeats, with "闰" in front.
        return (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[chinese.get(ChineseCalendar.MONTH)];
    }

    public String getLunarMonthText() {
        return getMonth();
    }

    /** The lunar day of the month, 1 to 30. */
    public int getDay() {
        return chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    public int getLunarDay() {
        return getDay();
    }

    /** A lunar day's name: 1 "初一", 10 "初十", 20 "二十", 21 "廿一", 30 "三十". */
    public String getDayName(int day) {
        // The formula below would give "十十" for 10 and "廿十" for 20.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Expects 1 to 30. For example, 15 gives DAY_TENS[1] and DAY_UNITS[4], which make "十五"; 21
        // gives "廿一". A day of 0 makes a negative index.
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    public String formatLunarDay(int day) {
        return getDayName(day);
    }

    /** The text of the day in a calendar cell: the month's name on its first day, else the day's. */
    public String getLunarDayText() {
        int day = getDay();
        // The first day shows the month instead, e.g. "闰四月".
        return day == 1 ? getMonth() + "月" : getDayName(day);
    }
}
