/*
 * Decimal arithmetic helpers for money amounts. Double arguments are converted through
 * Double.toString into BigDecimal, so each operation works on the short decimal form before the
 * result goes back to double; the BigDecimal overloads work directly. Division and setScale round
 * half up, and division defaults to DEFAULT_SCALE places. toIntegerIfWhole formats a double and
 * drops a zero fraction.
 */
package com.demo.aibici.utils.money;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 *金额计算类
 */
public class DecimalMath {

    /**
     * The scale to use in division.
     */
    private static final int DEFAULT_SCALE = 10;

    public static double add(double value1, double value2) {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) sums exactly 0.1 and
        // 0.2 and returns 0.3, not 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal add(BigDecimal value1, BigDecimal value2) {
        return value1.add(value2);
    }

    public static double subtract(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

    public static BigDecimal subtract(BigDecimal value1, BigDecimal value2) {
        return value1.subtract(value2);
    }

    public static double multiply(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.multiply(b2).doubleValue();
    }

    public static BigDecimal multiply(BigDecimal value1, BigDecimal value2) {
        return value1.multiply(value2);
    }

    public static double divide(double value1, double value2) {
        return divide(value1, value2, DEFAULT_SCALE);
    }

    public static double divide(double value1, double value2, int scale) {
        // A negative scale is rejected before dividing; a zero divisor makes BigDecimal.divide
        // throw ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // Rounds the quotient half up to scale places before converting, so divide(2, 3, 2) yields
        // 0.67 and divide(1, 3) yields 0.3333333333.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divide(BigDecimal value1, BigDecimal value2) {
        return value1.divide(value2, DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divide(BigDecimal value1, BigDecimal value2,
            int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        return value1.divide(value2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int compare(double value1, double value2) {
        // Unlike the other double methods, this one uses the exact binary value of each double
        // rather than its Double.toString form.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.compareTo(b2);
    }

    public static int compare(BigDecimal value1, BigDecimal value2) {
        return value1.compareTo(value2);
    }

    public static BigDecimal setScale(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(value));
        // For example, setScale(2.345, 2) parses "2.345" and rounds half up to 2.35.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 金额数值处理的方法(小数部分为零时只保留整数部分)
     *
     */
    public static String toIntegerIfWhole(double value) {
        // Concatenation turns 5.0 into "5.0", 5.5 into "5.5" and large values into forms such as
        // "1.0E10"; NaN and Infinity have no dot and are returned unchanged.
        String integerValue = value + "";
        if (!TextUtils.isEmpty(integerValue)) {
            if (integerValue.contains(".")) {
                String[] split = integerValue.split("\\.");
                if (split != null && split.length > 1) {
                    // The whole value is parsed, so exponent forms are handled too; a result other
                    // than 1 means the fraction is zero.
                    BigDecimal decimal = new BigDecimal(integerValue);
                    long decimalLong = decimal.remainder(BigDecimal.ONE).signum() != 0 ? 1 : 0;
                    if (decimalLong != 1) {
                        // A zero fraction is dropped, so "5.0" becomes "5", while "5.5" keeps its
                        // text.
                        integerValue = decimal.toBigInteger().toString();
                    }
                }
            }
        } else {
            integerValue = "";
        }
        return integerValue;
    }

    /**
     * 取绝对值
     */
    public static double abs(double value) {
        return Math.abs(value);
    }
}
