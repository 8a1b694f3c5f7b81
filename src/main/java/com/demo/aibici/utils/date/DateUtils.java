/*
 * Static helpers that format and parse dates with SimpleDateFormat, do day, minute and week
 * arithmetic on "yyyy-MM-dd" style strings, and turn timestamps or millisecond spans into short
 * Chinese display text. Methods that format build a fresh SimpleDateFormat per call, except
 * formatWithPattern (and formatDay through it), which stores its formatter in the shared static
 * field. The string helpers call one another: addDays, isLeapYear and the weekday helpers go
 * through parseDate, getLastDayOfMonth calls isLeapYear, getFirstDayOfWeek calls addDays, and both
 * time-ago methods pass anything past a minute to formatTimeAgo. Parse failures are mostly caught
 * and come back as null, 0 or an empty string rather than as an exception.
 */
package com.demo.aibici.utils.date;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

/** 
 * 日期工具 
 */  
@SuppressLint("SimpleDateFormat")  
public class DateUtils {  
	
    public static final String slashDateTimePattern = "yyyy/MM/dd HH:mm:ss";
    public static final String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared formatter that formatWithPattern overwrites on every call; isValidDate declares a
     * local variable of the same name that shadows it, so that method leaves this field alone.
     */
    public static DateFormat formatter = null;
  
    /** 
     * 得到当前系统日期和时间，格式yyyy-MM-dd HH:mm:ss 
     */  
    public static Date getCurrentDateTime() {  
        Date date = new Date();  
        SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Formatting and then re-parsing through a pattern with whole seconds drops the
        // milliseconds, so the returned Date is the current time truncated to the second.
        String strRet= dateFormat.format(date);
        Date dateRet = null ;
        try {
            dateRet = dateFormat.parse( strRet ) ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateRet;  
    }  
  
    /** 
     * 得到当前系统的日期，格式yyyy-MM-dd。 
     */  
    public static Date getToday() {  
        Date date = new Date();  
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = dateFormat.format(date);
        // Parsing the date-only text gives local midnight of today; the ParsePosition overload
        // returns null on failure instead of throwing.
        return dateFormat.parse(dateString, new ParsePosition(0));  
    }  
  
    /** 
     * 得到当前系统的日期和时间，格式yyyy-MM-dd HH:mm:ss 
     */  
    public static String getCurrentDateTimeString() {  
        Date date = new Date();  
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(  
                "yyyy-MM-dd HH:mm:ss");
        return dateTimeFormat.format(date);
    }  
  
    /** 
     * 得到当前系统的日期，格式yyyy-MM-dd 
     */  
    public static String getCurrentDateString() {  
        Date date = new Date();  
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }  
  
    /** 
     * 得到当前系统的时间，格式HH:mm:ss 
     */  
    public static String getCurrentTimeString() {  
        Date date = new Date();  
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(date);
    }  
  
    /** 
     * 将字符串解析为yyyy-MM-dd HH:mm:ss格式的时间 
     */  
    public static Date parseDateTime(String s) {  
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(  
                "yyyy-MM-dd HH:mm:ss");  
        Date DateTime = null;  
        try {  
            // On a ParseException the stack trace is printed and null is returned; a leading match
            // is enough, because parse(String) ignores any text after the pattern.
            DateTime = dateTimeFormat.parse(s);  
        } catch (ParseException e) {  
            e.printStackTrace();  
        }  
        return DateTime;  
    }  
  
    /** 
     * 格式化日期为yyyy-MM-dd HH:mm:ss 
     */  
    public static String formatDateTime(Date date) {  
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(  
                "yyyy-MM-dd HH:mm:ss");  
        return dateTimeFormat.format(date);
    }  
  
    /** 
     * 格式化日期为yyyy-MM-dd 
     */  
    public static String formatDate(Date date) {  
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        return dateFormat.format(date);
    }  
  
    /** 
     * 将字符串解析为yyyy-MM-dd格式的日期 
     */  
    public static Date parseDate(String s) {  
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        // Returns null when the text doesn't begin with a parsable date, rather than throwing;
        // addDays, isLeapYear and the weekday helpers all go through this call.
        return dateFormat.parse(s, new ParsePosition(0));  
    }  
  
    /** 
     * 得到当前的日期和时间 
     */  
    public static Date getNow() {  
        return new Date();
    }  
  
    /** 
     * 取得指定的天数之前时间 
     */  
    public static Date getDateBefore(long days) {  
        // One day is 86,400,000 ms, so days = 2 subtracts 172,800,000 ms; the L suffix keeps the
        // product in long arithmetic, and a negative count moves forward in time.
        long millis = (getNow().getTime() - 24 * 60 * 60 * 1000L * days); // 得到指定的天数之前时候  
        return new Date(millis);
    }  
  
    /** 
     * 获取当前时间戳的的表示 
     */  
    public static String getFileTimestamp() {  
        Date d = new Date();  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");  
        return sdf.format(d);
    }  
  
    /** 
     * 获得当前时间的小时数 
     *  
     * @return 当前时间的小时数 
     */  
    public static String getCurrentHour() {  
        Date d = new Date();  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        String temp = sdf.format(d);  
        // Characters 11–12 of "yyyy-MM-dd HH:mm:ss" are the 24-hour field, so the result keeps its
        // leading zero, e.g. "08".
        temp = temp.substring(11, 13);  
        return temp;  
    }  
  
    /** 
     * 获得当前时间的分钟数 
     *  
     * @return 当前时间的分钟数 
     */  
    public static String getCurrentMinute() {  
        Date d = new Date();  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        String temp = sdf.format(d);  
        // Characters 14–15 are the zero-padded minutes.
        temp = temp.substring(14, 16);  
        return temp;  
    }  
  
    /** 
     * 根据指定的格式得到当前时间 如传递的格式为yyyy-MM-dd HH:mm 返回2009-01-01 12:12 
     */  
    public static String formatNow(String format) {  
        Date d = new Date();  
        // An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException
        // to the caller; generateUniqueId goes through here.
        SimpleDateFormat sdf = new SimpleDateFormat(format);  
        return sdf.format(d);
    }  
  
    /** 
     * 计算两个时间之间的时间差，时间格式为"HH:mm" 
     */  
    public static String getTimeDifferenceHours(String future, String past) {  
  
        String temp = "";  
        double minutesDifference = 0;  
  
        String[] futureTime = future.split(":");  
        String[] pastTime = past.split(":");  
  
        // Only the hour fields are compared here; an earlier future hour gives "0" without looking
        // at the minutes.
        if (Integer.parseInt(futureTime[0]) < Integer.parseInt(pastTime[0])) {// 未来时间的小时数小于过去时间的小时数，返回0  
            temp = "0";  
        } else {  
            // Each time becomes decimal hours (hour + minute/60), so "10:30" minus "09:15" is 10.5
            // - 9.25 = 1.25 and "1.25" is returned; the value is in hours.
            minutesDifference = (Double.parseDouble(futureTime[0]) + Double  
                    .parseDouble(futureTime[1]) / 60)  
                    - (Double.parseDouble(pastTime[0]) + Double  
                    .parseDouble(pastTime[1]) / 60);  
  
            // Equal times, or an earlier future minute within the same hour, give zero or less and
            // are reported as "0".
            if (minutesDifference > 0) {  
                temp = "" + minutesDifference;  
            } else  
                temp = "0";  
        }  
  
        return temp;  
    }  
  
    /** 
     * 计算两个日期之间的天数差 
     */  
    public static String getDaysBetween(String DateOne, String DateTwo) {  
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
        String temp = "";  
        long days = 0;  
        try {  
            Date dateOne = format.parse(DateOne);  
            Date dateTwo = format.parse(DateTwo);  
            // Integer division of the millisecond gap by 86,400,000 truncates toward zero; a
            // negative result means DateOne is the earlier date.
            days = (dateOne.getTime() - dateTwo.getTime())  
                    / (1000 * 60 * 60 * 24);  
        } catch (Exception e) {  
            // Any parse failure, including a null argument, gives the empty string.
            return temp;  
        }  
  
        temp = "" + days;  
  
        return temp;  
    }  
  
    /** 
     * 为指定日期加上规定时间后的相加后的时间 
     *  
     * @param minutes 需要加的分钟数 
     */  
    public static String addMinutes(String startTime, String minutes) {  
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        String temp = "";  
        try {  
            Date date = format.parse(startTime);  
            // Works in whole seconds: a start of 23:50:00 plus "15" becomes 00:05:00 of the next
            // day, and a negative count subtracts; an unparsable start or minute count leaves the
            // empty string.
            long oldTimes = date.getTime() / 1000;  
            long newTimes = oldTimes + (Integer.parseInt(minutes)) * 60;  
            date.setTime(newTimes * 1000);  
            temp = format.format(date);  
        } catch (Exception e) {  
        }  
        return temp;  
    }  
  
    /** 
     * 对指定日期加上指定的天数 
     *  
     * @return strDate增加addNum天后的日期字符串 
     */  
    public static String addDays(String strDate, String addNum) {  
        String dateString = "";  
        try {  
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");  
            // parseDate returns null for bad input, so the dereference below throws and the catch
            // leaves the empty string.
            Date date = DateUtils.parseDate(strDate);  
            long oldTimes = date.getTime() / 1000;  
            // One day is 86,400 s; a negative addNum such as "-3" moves back three days, which
            // getFirstDayOfWeek depends on.
            long newTimes = oldTimes + (Integer.parseInt(addNum)) * 24 * 60  
                    * 60;  
            date.setTime(newTimes * 1000);  
            dateString = dateFormat.format(date);  
        } catch (Exception e) {  
        }  
        return dateString;  
    }  
  
    /** 
     * 判断是否是闰年。 
     *  
     * @param pTime 日期字符串 
     * @return 闰年返回true，平年返回false 
     */  
    public static boolean isLeapYear(String pTime) {  
        Date pDate = parseDate(pTime);  
        boolean flag = false;  
        GregorianCalendar calendar = (GregorianCalendar) Calendar.getInstance();
        calendar.setTime(pDate);
        int year = calendar.get(Calendar.YEAR);  
        // Gregorian rule: every 400th year is leap, other century years are not, and the remaining
        // multiples of 4 are.
        if (year % 400 == 0) {  
            flag = true;  
        } else {  
            if (year % 4 == 0) {  
                if (year % 100 == 0) {  
                    flag = false;  
                } else {  
                    flag = true;  
                }  
            } else {  
                flag = false;  
            }  
        }  
        return flag;  
    }  
  
    /** 
     * 得到缩写格式的日期，例如：06MAY10 
     */  
    public static String formatDateAbbreviation(String dateStr) {  
        String returnDate = "";  
        SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd");  
        Date birthday = simpl.parse(dateStr, new ParsePosition(0));  
        // Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy" with English names, so token
        // 2 is the day, token 1 the month and token 5 the year, of which the last two digits are
        // kept.
        String[] temp1 = birthday.toString().split(" ");  
        returnDate = temp1[2] + temp1[1].toUpperCase()  
                + temp1[5].substring(2, 4);  
        return returnDate;  
    }  
  
    /** 
     * 返回指定年份月份的最后一天 
     *  
     * @param dateStr 
     *            格式"yyyy-MM-dd" 
     * @return 格式"yyyy-MM-dd" 
     */  
    public static String getLastDayOfMonth(String dateStr) {  
        // 先获得年份和月份  
        String year_month = dateStr.substring(0, 8);  
        // 计算该月的最后一天  
        int theMonth = Integer.parseInt(dateStr  
                .substring(5, 7)); 
        // The first 8 characters "yyyy-MM-" are kept and a two-digit last day is appended, so a
        // February input in a leap year ends in "-02-29"; the month comes from characters 5–6.
        String last_dayString="";
        if(theMonth==1||theMonth==3||theMonth==5||theMonth==7||theMonth==8||theMonth==10||theMonth==12){
        	 last_dayString=  "31";
        }else if (theMonth==4||theMonth==6||theMonth==9||theMonth==11) {
        	last_dayString="30";
		}else {// 如果是2月
			if (isLeapYear(dateStr)) {// 如果是闰年
				last_dayString="29";
			}else {
				last_dayString="28";
			}
             
		}
        return year_month+last_dayString;  
    }  
  
    /** 
     * 判断是否在同一周 
     */  
    public static boolean isSameWeek(Date date1, Date date2) {  
        Calendar cal1 = Calendar.getInstance();  
        Calendar cal2 = Calendar.getInstance();  
        cal1.setTime(date1);  
        cal2.setTime(date2);  
        // year is date1's year minus date2's; equal years compare WEEK_OF_YEAR directly, and dates
        // further apart than adjacent years return false.
        int year = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);  
        if (0 == year) {  
            int week1 = cal1.get(Calendar.WEEK_OF_YEAR);  
            int week2 = cal2.get(Calendar.WEEK_OF_YEAR);  
            if (week1 == week2)  
                return true;  
        } else if (1 == year && 11 == cal2.get(Calendar.MONTH)) {  
            // 如果12月的最后一周横跨来年第一周的话则最后一周即算做来年的第一周  
            int week1 = cal1.get(Calendar.WEEK_OF_YEAR);  
            // Here date1 is in the following year and date2 in December; Calendar numbers the last
            // days of December as week 1 when that week reaches into January, so equal week
            // numbers mean the same calendar week.
            int week2 = cal2.get(Calendar.WEEK_OF_YEAR);  
            if (week1 == week2)  
                return true;  
        } else if (-1 == year && 11 == cal1.get(Calendar.MONTH)) {  
            // Mirror case with date1 in December and date2 in the following year; week rules
            // follow the default locale.
            int week1 = cal1.get(Calendar.WEEK_OF_YEAR);  
            int week2 = cal2.get(Calendar.WEEK_OF_YEAR);  
            if (week1 == week2)  
                return true;  
        }  
        return false;  
    }  
  
    /** 
     * 获得当前时间的年份和周数,格式例如：201021 
     */  
    public static String getCurrentYearWeek() {  
        Calendar lastDate = Calendar.getInstance(Locale.CHINA);  
  
        String weekString = Integer.toString(lastDate  
                .get(Calendar.WEEK_OF_YEAR));  
        // The China locale's week rules give the week number, padded to two digits, so week 5
        // yields the year followed by "05".
        if (weekString.length() == 1) {  
            weekString = "0" + weekString;  
        }  
        String yearString = Integer.toString(lastDate.get(Calendar.YEAR));  
        return yearString + weekString;  
    }  
  
    /** 
     * 根据一个日期和星期几("0"为星期日)，计算出该周对应那一天的日期 
     */  
    public static String getDateOfWeekday(String dateStr, String weekday) {  
        Date date = parseDate(dateStr);  
        Calendar cal = Calendar.getInstance();  
        cal.setTime(date);  
  
        // Setting DAY_OF_WEEK moves within the week that contains the date, whose first day
        // follows the default locale; any other weekday value returns the input date unchanged.
        if (weekday.equals("1"))  
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);  
        else if (weekday.equals("2"))  
            cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);  
        else if (weekday.equals("3"))  
            cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);  
        else if (weekday.equals("4"))  
            cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);  
        else if (weekday.equals("5"))  
            cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);  
        else if (weekday.equals("6"))  
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);  
        else if (weekday.equals("0"))  
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);  
  
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());  
    }  
  
    /** 
     * 根据一个日期，返回是星期几的字符串 
     */  
    public static String getWeekdayName(String dateStr) {  
        Date date = parseDate(dateStr);  
        Calendar cal = Calendar.getInstance();  
        // The "EEEE" pattern below formats the full weekday name in the default locale.
        cal.setTime(date);  
        // 指示一个星期中的某天。  
        return new SimpleDateFormat("EEEE").format(cal.getTime());
    }  
  
    /** 
     * 根据一个日期返回星期名称，值为"1"到"7"时转换为中文 
     */  
    public static String getChineseWeekday(String dateStr) {  
        String chineseZodiac = DateUtils.getWeekdayName(dateStr);  
        // Values "1" to "7" map Sunday-first to Chinese names; any other value is returned just as
        // getWeekdayName produced it.
        if ("1".equals(chineseZodiac)) {  
            chineseZodiac = "星期日";  
        } else if ("2".equals(chineseZodiac)) {  
            chineseZodiac = "星期一";  
        } else if ("3".equals(chineseZodiac)) {  
            chineseZodiac = "星期二";  
        } else if ("4".equals(chineseZodiac)) {  
            chineseZodiac = "星期三";  
        } else if ("5".equals(chineseZodiac)) {  
            chineseZodiac = "星期四";  
        } else if ("6".equals(chineseZodiac)) {  
            chineseZodiac = "星期五";  
        } else if ("7".equals(chineseZodiac)) {  
            chineseZodiac = "星期六";  
        }  
        return chineseZodiac;  
    }  
  
    /** 
     * 两个时间之间的天数 
     */  
    public static long getDaysDifference(String dateStr1, String dateStr2) {  
  
        // Null or empty input on either side returns 0 before any parsing.
        if (null == dateStr1 || dateStr1.equals("")) {  
            return 0;  
        }  
  
        if (null == dateStr2 || dateStr2.equals("")) {  
            return 0;  
        }  
  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
        java.util.Date date1 = null;  
        java.util.Date date2 = null;  
        try {  
            date1 = sdf.parse(dateStr1);  
            date2 = sdf.parse(dateStr2);  
        } catch (Exception ex) {  
        }  
  
        // Integer division drops partial days; the result is positive when dateStr1 is the later
        // date.
        return (date1.getTime() - date2.getTime()) / (1000 * 3600 * 24);  
    }  
  
    /** 
     * 根据一个日期，返回该月1号所在周的星期日（1号为星期日时即返回1号） 
     */  
    public static String getFirstDayOfWeek(String dateStr) {  
        // Keeps "yyyy-MM-" so the first of that month can be built.
        String yearString = dateStr.substring(0, 8);  
        String first = yearString + "01";  
  
        Date date = parseDate(first);  
        Calendar cal = Calendar.getInstance();  
        cal.setTime(date);  
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);  
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the offset is zero or negative: a
        // Wednesday first (4) gives -3, landing on the Sunday before, which may fall in the
        // previous month.
        int dayofM = 1 - dayOfWeek;  
        return addDays(first, "" + dayofM);  
    }  
  
    public static String generateUniqueId(int numberOfDigits) {  
        // hh is the 12-hour clock hour (01–12); the random digits are appended after the
        // timestamp.
        return formatNow("yyyyMMddhhmmss") + generateRandomDigits(numberOfDigits);  
    }  
  
    public static String generateRandomDigits(int numberOfDigits) {  
        Random random = new Random();  
        String ret = "";  
        // Zero digits return the empty string; otherwise one random int is appended per digit.
        if (numberOfDigits == 0)  
            return ret;  
        else  
            for (int i = 0; i < numberOfDigits; i++) {  
                ret += random.nextInt(9);  
            }  
        return ret;  
    }  
  
    /** 
     * 判断字符串是否是yyyy-MM-dd HH:mm:ss或yyyy-MM-dd格式的日期,非严格判断 
     */  
    public static boolean isValidDate(String strDate) {  
        boolean convertSuccess = true;  
        SimpleDateFormat sdf2 = new SimpleDateFormat(dateTimePattern);  
        // Inputs longer than 10 characters are tried as date-time, shorter ones as "yyyy-MM-dd";
        // the default parse is lenient and only needs a leading match, which is why the check is
        // loose.
        DateFormat formatter;  
        if (strDate == null)  
            return false;  
        if (strDate.length() > 10)  
            formatter = new SimpleDateFormat(dateTimePattern);  
        else  
            formatter = new SimpleDateFormat("yyyy-MM-dd");  
        try {  
            formatter.parse(strDate);  
        } catch (ParseException e) {  
            convertSuccess = false;  
        }  
        return convertSuccess;  
    }  

    public static void main(String[] args) throws Exception {
    }

    public static long parseTimestamp(String datetime, String pattern) {
        long time = 0;
        // Empty input and a parse failure both give 0.
        if (TextUtils.isEmpty(datetime) || TextUtils.isEmpty(pattern)) {
            return time;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            time = sdf.parse(datetime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 根据日期字符串获取人性化时间显示
     */
    public static String getTimeAgoFromString(String datetime, String pattern) {
        String result = "";
        long time = 0;
        try {
            if (TextUtils.isEmpty(datetime) || TextUtils.isEmpty(pattern)) {
                return "未知时间";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            time = sdf.parse(datetime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure leaves time at 0, which skips this block and returns the empty string;
        // only empty input yields "未知时间".
        if (time > 0) {
            long currentTime = System.currentTimeMillis();
            long futureDate = currentTime - time;
            // Gaps from 0 to 59 s are shown in seconds; anything else, including a future time,
            // goes to formatTimeAgo in whole minutes, e.g. 90,000 ms gives 1 and "1分钟前".
            if (futureDate / 1000 < 60 && futureDate / 1000 >= 0) {
                int seconds = (int) (futureDate / 1000);
                if (seconds != 0) {
                    String secondsText = seconds + "秒以前";
                }
                result = seconds + "秒以前";
            } else {
                result = formatTimeAgo(Math.round(futureDate / 60000), time);
            }
        }

        return result;
    }

    /**
     * 根据时间戳获取人性化时间显示
     */
    public static String getTimeAgo(long time) {
        String result = "";
        // Zero or negative timestamps return the empty string.
        if (time > 0) {
            long currentTime = System.currentTimeMillis();
            long futureDate = currentTime - time;

            if (futureDate / 1000 < 60 && futureDate / 1000 >= 0) {
                // Unlike the string variant, a gap under one second shows "刚刚".
                if ((int) (futureDate / 1000) == 0)
                    result = "刚刚";
                else
                    result = futureDate / 1000 + "秒以前";
            } else {
                result = formatTimeAgo(Math.round(futureDate / 60000), time);
            }
        }
        return result;
    }

    private static String formatTimeAgo(int chaMinute, long time) {
        String result = "";
        // Minutes become whole hours: 150 min gives 2 h and "2小时前", while 3,000 min gives 50 h and
        // "2天前"; up to 720 hours (30 days) relative text is used, and beyond that the absolute
        // date of time.
        int chaHour = chaMinute / 60;
        if (chaHour == 0 && chaMinute > 0) {// 几分钟前
            result = chaMinute + "分钟前";
        } else if (chaHour > 0 && chaHour <= 720) {// 几小时前
            int chaDay = chaHour / 24;
            if (chaDay == 0) {// 几小时前
                result = chaHour + "小时前";
            } else {// 几天前
                result = chaDay + "天前";
            }
        } else if (chaHour > 720) {// 显示yyyy/mm/dd
            result = new SimpleDateFormat("yyyy/MM/dd")
                    .format(new Date(time));
        } else {
            // Zero or negative minutes, such as from future timestamps, end here.
            result = "未知时间";
        }
        return result;
    }

    public static String formatElapsed(long elapsed) {
        String elapsedString = null;
        // Whole seconds choose the layout: under a minute "00:ss", under an hour "mm:ss", under a
        // day "HH:mm:ss", e.g. 3,725,000 ms gives "01:02:05".
        final int second = (int) (elapsed / 1000);
        if (second >= 0 && second < 60) {
            elapsedString = "00:" + String.format("%02d", second);
        } else if (second >= 60 && second < 60 * 60) {
            final int minute = second / 60;
            final int ss = second % 60;
            elapsedString = String.format("%02d", minute) + ":"
                    + String.format("%02d", ss);
        } else if (second >= 60 * 60 && second < 60 * 60 * 24) {
            final int hour = second / (60 * 60);
            final int minute = second % (60 * 60) / 60;
            final int ss = second % (60 * 60) % 60;
            elapsedString = String.format("%02d", hour) + ":"
                    + String.format("%02d", minute) + ":"
                    + String.format("%02d", ss);
        } else {
            // A day or more switches to unpadded units with no suffix after the seconds:
            // 90,061,000 ms gives "1天1时1分1".
            final int day = second / (60 * 60 * 24);
            final int hour = second % (60 * 60 * 24) / (60 * 60);
            final int minute = second % (60 * 60 * 24) % (60 * 60) / 60;
            final int ss = second % (60 * 60 * 24) % (60 * 60) % 60;
            elapsedString = day + "天" + hour + "时" + minute + "分" + ss;
        }
        return elapsedString;
    }

    /**
     * 将毫秒数格式化为天、小时或分秒的简短表示
     */
    public static String formatElapsedSimple(long elapsed) {
        String elapsedString = null;
        final int second = (int) (elapsed / 1000);
        // From an hour up only the largest unit is kept, so 5,400,000 ms gives "1小时"; between 1 s
        // and an hour minutes and seconds are unpadded, e.g. 65,000 ms gives "1分5秒", and under one
        // second gives the fixed "0分00秒".
        if (second >= 60 * 60 * 24) {
            final int day = second / (60 * 60 * 24);
            elapsedString = day + "天";
        } else if (second >= 60 * 60) {
            final int hour = second / (60 * 60);
            elapsedString = hour + "小时";
        } else if (second >= 1) {
            final int minute = second / 60;
            final int ss = second % 60;
            elapsedString = minute + "分" + ss + "秒";
        } else {
            elapsedString = "0分00秒";
        }
        return elapsedString;
    }

    public static String formatWithPattern(Date date, String pattern) {
        String dateString = "";
        if (date != null) {
            try {
                // Overwrites the shared static formatter; an invalid pattern throws inside the try
                // and leaves the empty string, as does a null date.
                formatter = new SimpleDateFormat(pattern);
                dateString = formatter.format(date);
            } catch (Exception localException) {
            }
        }
        return dateString;
    }

    public static String formatDay(Date date) {
        return formatWithPattern(date, "yyyy-MM-dd");
    }
}
