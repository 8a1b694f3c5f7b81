/*
 * Checks phone strings against regular expressions: isValidPhone rejects empty input, logs the
 * number and matches PHONE_REGEX against the whole string, while isMobileNumber accepts exactly
 * eleven digits beginning with 1.
 */
package com.demo.aibici.utils.validate;

import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证手机号码是否有效的工具类
 */
public class PhoneValidator {
    public final static String PHONE_REGEX = "@\"[0-9]{1,15}\"";

    /**
     * 验证手机号是否有效的方法
     */
    public static boolean isValidPhone(String phone) {
        boolean isValid = false;
        if (StringUtils.isEmpty(phone)) {
            return isValid;
        }
        Pattern pattern = Pattern.compile(PHONE_REGEX);
        Matcher matcher = pattern.matcher(phone);
        LogUtils.log("验证手机号码", "phone = " + phone);
        // matches() tests the entire input, not a substring.
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 判断是否是手机号
     */
    public static boolean isMobileNumber(String mobiles) {
        // The whole string must fit, so 12345678901 passes while 123-4567-8901, +8612345678901 or
        // a ten-digit number fail.
        Pattern p = Pattern.compile("^(1\\d{10})$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
