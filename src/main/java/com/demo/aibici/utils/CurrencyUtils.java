package com.demo.aibici.utils;

/**
 * The text helpers of datetime.StringUtils (currency symbol, empty checks, phone numbers) under
 * the names CurrencyUtils and CurrencyUtils.StringUtils.
 */
public class CurrencyUtils extends com.demo.aibici.utils.datetime.StringUtils {

    /** The same helpers under the name CurrencyUtils.StringUtils. */
    public static class StringUtils extends com.demo.aibici.utils.datetime.StringUtils {
    }
}
