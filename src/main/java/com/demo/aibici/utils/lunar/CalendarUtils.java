/*
 * Gregorian calendar arithmetic done without library calls. The weekday methods count the days
 * since 1 January 1900, a Monday, by adding whole years and then the months before the given one,
 * and they reduce the total modulo 7. Each method repeats the same leap-year test and month-length
 * switch, so a change to either must be made in every copy. Years before 1900 add no days to the
 * count.
 */
package com.demo.aibici.utils.lunar;

public class CalendarUtils {
    // 计算指定月份第一天是星期几
    public static int getWeekdayNumber(int year, int month) {
        // 判断是不是闰年
        boolean leap = false;
        // && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or divisible
        // by 400; 2000 is a leap year and 1900 is not.
        if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
            leap = true;
        }
        int num1 = 0;
        // 基础年
        int base = 1900;
        // Adds the length of every full year from 1900 up to, but not including, year; for
        // example, year 1902 adds 365 + 365 = 730.
        while (base < year) {
            if (((base % 4 == 0) && (base % 100 != 0) || (base % 400 == 0)))
                num1 = num1 + 366;
            else
                num1 = num1 + 365;
            base++;
        }
        int num2 = 0;
        int day_count = 0;
        int day = 1;
        // Visits months 1 through month but adds only those before it, so num2 is the number of
        // days in the year before the 1st of month.
        while (day <= month) {
            switch (day) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day_count = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day_count = 30;
                break;
            case 2:
                if (leap)
                    day_count = 29;
                else
                    day_count = 28;
                break;
            default:
                day_count = 31;
            }
            if (day < month)
                num2 = num2 + day_count;
            day = day + 1;
        }
        int week;
        // Day 1 of the count is 1 January 1900, a Monday, so remainder 1 is Monday and remainder 0
        // is mapped to 7 for Sunday; for March 1900 the sum is 0 + 59 + 1 = 60, and 60 % 7 = 4, a
        // Thursday.
        if ((num1 + num2 + 1) % 7 == 0) {
            week = 7;
        } else {
            week = (num1 + num2 + 1) % 7;
        }
        return week;
    }

    public static boolean isWeekend(int year, int month, int day) {
        // 判断是不是闰年
        boolean leap = false;
        if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
            leap = true;
        }
        int num1 = 0;
        // 基础年
        int base = 1900;
        while (base < year) {
            if (((base % 4 == 0) && (base % 100 != 0) || (base % 400 == 0)))
                num1 = num1 + 366;
            else
                num1 = num1 + 365;
            base++;
        }
        int num2 = 0;
        int day_count = 0;
        int itemp = 1;
        while (itemp <= month) {
            switch (itemp) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day_count = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day_count = 30;
                break;
            case 2:
                if (leap)
                    day_count = 29;
                else
                    day_count = 28;
                break;
            }
            if (itemp < month)
                num2 = num2 + day_count;
            itemp++;
        }
        // With the same Monday origin, remainder 6 is Saturday and remainder 0 is Sunday; for 6
        // January 1900 the total is 6, so it returns true.
        if ((num1 + num2 + day) % 7 == 6 || (num1 + num2 + day) % 7 == 0) {
            return true;
        } else {
            return false;
        }
    }

    // 判断星期几
    public static String getWeekdayName(int year, int month, int day) {
        // 判断是不是闰年
        boolean leap = false;
        if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
            leap = true;
        }
        int num1 = 0;
        // 基础年
        int base = 1900;
        while (base < year) {
            if (((base % 4 == 0) && (base % 100 != 0) || (base % 400 == 0)))
                num1 = num1 + 366;
            else
                num1 = num1 + 365;
            base++;
        }
        int num2 = 0;
        int day_count = 0;
        int itemp = 1;
        while (itemp <= month) {
            switch (itemp) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day_count = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day_count = 30;
                break;
            case 2:
                if (leap)
                    day_count = 29;
                else
                    day_count = 28;
                break;
            }
            if (itemp < month)
                num2 = num2 + day_count;
            itemp++;
        }
        int week;
        // Maps the remainder into 1 to 7, with Sunday as 7, before naming the day; for 7 January
        // 1900 the total is 7, so week is 7 and the name is 周日.
        if ((num1 + num2 + day) % 7 == 0) {
            week = 7;
        } else {
            week = (num1 + num2 + day) % 7;
        }
        String weekdayName = "";
        switch (week) {
        case 1:
            weekdayName = "周一";
            break;
        case 2:
            weekdayName = "周二";
            break;
        case 3:
            weekdayName = "周三";
            break;
        case 4:
            weekdayName = "周四";
            break;
        case 5:
            weekdayName = "周五";
            break;
        case 6:
            weekdayName = "周六";
            break;
        case 7:
            weekdayName = "周日";
            break;
        }
        return weekdayName;
    }

    // 获取指定月份总天数
    public static int getDaysInMonth(int year, int month) {
        // 判断当前是否是闰年
        boolean leap = false;
        if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
            leap = true;
        }
        int num = 0;
        // A month outside 1 to 12 matches no case and returns 0.
        switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            num = 31;
            break;
        case 4:
        case 6:
        case 9:
        case 11:
            num = 30;
            break;
        case 2:
            if (leap) {
                num = 29;
            } else {
                num = 28;
            }
            break;
        }
        return num;
    }
}
