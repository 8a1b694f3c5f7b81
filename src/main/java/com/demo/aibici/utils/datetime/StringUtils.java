/*
 * String helpers for display width, escape decoding, class-name trimming, counting and splitting,
 * pattern checks on phone numbers, email addresses and ID numbers, and date formatting with
 * caller-supplied patterns. The methods are independent apart from isWidthAtMost relying on
 * getWidth and several helpers relying on isEmpty; the class keeps no state.
 */
package com.demo.aibici.utils.datetime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.demo.aibici.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	public static String getCurrencySymbol(){
		return "¥";
	}
	
	
	public static boolean isWidthAtMost(String string,double len){
		
		return getWidth(string)<=len;
	}
	public static String decodeUnicode(String theString) {
        // 将字符串中的\\uXXXX转义序列还原为字符
        try {
            String s = theString == null ? "" : theString;
            StringBuffer sb = new StringBuffer(s);
            // Null becomes "" and text without any backslash-u sequence is returned as it is.
            if (com.blankj.utilcode.util.StringUtils.isEmpty((CharSequence) theString) || !theString.contains("\\u")) {
                s = sb.toString();
                return s;
            }

            sb.delete(0, sb.length());
            char c;
            String tmp = "";
            String start = "";
            int next = 0;
            // Text before the first escape is copied verbatim.
            sb.append(s.substring(0, s.indexOf("\\u")));
            // Each pass reads up to four hex digits after the escape, stopping early at the next
            // one, and keeps what follows up to the next escape as literal text; "x" then an
            // escape with hex 0041 then "y" becomes "xAy".
            for (int i = s.indexOf("\\u"); i > -1; i = next) {
                next = s.indexOf("\\u", i + 2);
                if (next == -1) {
                    int length = s.length();
                    // For the last escape, if more than four characters remain only four are hex
                    // and the rest is trailing text; otherwise everything left is parsed as hex.
                    if (s.substring(i + 2, s.length()).length() > 4) {
                        tmp = s.substring(i + 2, i + 6);
                        start = s.substring(i + 6, length);
                    } else {
                        tmp = s.substring(i + 2, s.length() );
                        start = "";
                    }
                } else {
                    int end = Math.min(i + 6, next);
                    tmp = s.substring(i + 2, end);
                    start = s.substring(end, next);
                }
                // A non-hex sequence throws NumberFormatException, which the catch logs before
                // returning the unchanged input.
                c = (char) Integer.parseInt(tmp.trim(), 16);
                sb.append(new Character(c).toString());
                // start holds the plain text that follows each escape and is appended right after
                // that character.
                if (!com.blankj.utilcode.util.StringUtils.isEmpty((CharSequence) start))
                    sb.append(start);
            }
            s = sb.toString();
            return s;
        } catch (Exception e) {
            Logger.error("转化失败---------" + e.getMessage());
            return theString;
        }
    }
	
	/**
	 * Characters 1–126 count 0.5 and all others 1, so two ASCII letters plus one CJK character
	 * measure 2.0; null or empty measures 0.
	 */
	public static double getWidth(String str){
		double len=0;
		if(false==StringUtils.isEmpty(str)){
			for(int i=0;i<str.length();i++)
			{
				char c=str.charAt(i);
				if(c>0&&c<127){
					len+=0.5;
				}else{
					len+=1;
					
				}
			}
		}
	
		return len;
	}
	/**
	 * 判断输入的字符串是否为空
	 * 
	 * @return true if text is null or "", else false.
	 */
	public static boolean isEmpty(String text) {
		return (text == null) || (text.length() == 0) || text.equals("");
	}

	public static boolean isEmptyOrMinusOne(String text) {
		return (text == null) || (text.length() == 0) || "-1".equals(text);
	}

	/**
	 * 取得最后一个分隔符后面的字符串
	 */
	public static String getSuffixAfter(String text, String spliter) {
		if (isEmpty(text)) {
			return null;
		}
		int len = text.length();
		// lastIndexOf gives -1 when the separator is absent, so the whole text is kept; anything
		// from the first "$" is then dropped, e.g. "a.b.C$1" with "." gives "C".
		text = text.substring(text.lastIndexOf(spliter) + 1, len);
		if (text.contains("$")) {// cut off dollar mark
			text = text.substring(0, text.indexOf("$"));
		}
		return text;
	}

	/**
	 * 取得类名中最后一个分隔符后面的字符串
	 */
	public static String getClassNameAfter(Object obj, String spliter) {
		String result = null;
		if (obj != null) {
			String clazzName = obj.getClass().getName();
			if (!isEmpty(clazzName)) {
				int len = clazzName.length();
				result = clazzName.substring(clazzName.lastIndexOf(spliter) + 1,
						len);
			}
		}
		return result;
	}

	public static String getSimpleClassName(Object obj) {
		String result = null;
		if (obj != null) {
			String clazzName = obj.getClass().getName();
			if (!isEmpty(clazzName)) {
				int len = clazzName.length();
				result = clazzName.substring(clazzName.lastIndexOf(".") + 1,
						len);
				// Nested class names such as "Outer$Inner" are cut back to the outer name.
				if (result.contains("$")) {
					result = result.substring(0, result.indexOf("$"));
				}
			}
		}
		return result;
	}

	/**
	 * @return 出现次数
	 */
	public static int countOccurrences(String input, String contain) {
		int count = 0;
		while (true) {
			int index = input.indexOf(contain);
			if (index == -1) {// not found
				return count;
			}
			count++;
			// Searching resumes after each hit, so overlaps aren't counted: "aaaa" contains "aa"
			// twice.
			input = input.substring(index + contain.length());
		}
	}

	@SuppressLint("UseSparseArrays")
	public static Map<Integer, String> splitToMap(String arrayString) {

		Map<Integer, String> arrMap = new HashMap<Integer, String>();

		if (arrayString.contains(";")) {
			// Keys are positions 0..n-1; split drops trailing empty pieces, so "a;b;" gives two
			// entries, while input without ";" is stored whole under key 0.
			String[] arr = arrayString.split(";");
			for (int i = 0; i < arr.length; i++) {
				arrMap.put(i, arr[i]);

			}
		} else {
			arrMap.put(0, arrayString);
		}
		return arrMap;
	}

	public static String getActivityName(Activity context) {
		String result = null;

		// Class.toString() has the form "class pkg.Name", so cutting after the last dot leaves the
		// simple name.
		String fullName = context.getClass().toString();
		result = fullName.substring(fullName.lastIndexOf(".") + 1,
				fullName.length());
		return result;
	}

	public static boolean isPhoneNumber(String str) {
		// Exactly 11 digits, the first being 1.
		String regExp = "^(1\\d{10})$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public static boolean isEmail(String str) {
		// Local part of letters, digits, "_", "-" or "."; domain of dotted labels or a bracketed
		// three-number prefix; ending in 2–4 letters or 1–3 digits.
		String regExp = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(str);
		return m.matches();
	}
	/**
	 * 判断输入字符串是否匹配特殊字符规则
	 */
	public static boolean containsSpecialChars(String str) {
		String regExp = "[~!/@#$%^&*()-_=+\\|[{}];。:'\",<.>/?]+`";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(str);
		return m.matches();
	}
	

	/**
	 * 验证身份证号码
	 */
	public static boolean isIdCard(String str) {

		// 15 or 18 characters: 14 or 17 digits, then a digit or x/X.
		String regExp = "^(\\d{14}|\\d{17})(\\d|[xX])$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 判断是否为汉字
	 */
	public static boolean isChinese(String str) {
		char[] ch = str.toCharArray();
		boolean result = false;
		for (int i = 0; i < ch.length; i++) {
			if (!('\u4e00' <= ch[i] && ch[i] < '\u9fa5')) {
				return result;
			}
		}
		// An empty string reaches here and returns true, since the loop has nothing to reject.
		result = true;
		return result;
	}

	public static String formatChineseDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		return dateFormat.format(date);
	}

	public static String formatDate(Date date, String formatStr) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
		return dateFormat.format(date);
	}

	public static String formatTimestamp(long time, String formatStr) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
		Date techDate = new Date(time);
		return dateFormat.format(techDate);
	}
	
	public static Date parseDate(String dateStr, String formatStr) {
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		Date date = null;
		try {
			// Returns null when parsing fails, after printing the stack trace.
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 隐藏手机号, 将中间4位字符替换为****
	 */
	public static String maskPhone(String phone) {
		// Keeps the first three characters and everything from index 7, e.g. "12345678901" gives
		// "123****8901"; inputs shorter than 7 characters throw.
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}


	public static String truncateBytes(String bytes,int star,int offSet){
		String result = "";
        if (TextUtils.isEmpty(bytes)) {
			return result;
		}else{
			try {
				// Works on GB2312 bytes, where Chinese characters take two bytes; with more than
				// offSet bytes, offSet bytes starting at star are decoded, otherwise the original
				// string is returned.
				byte[] temp=bytes.getBytes("gb2312");
				if(temp.length > offSet){
					byte[] d=new byte[offSet];
					System.arraycopy(temp,star,d,0,offSet);
					result=new String(d,"gb2312");
				}else{
					result=bytes;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				result = "";
			}
			return result;
		}
	}
}
