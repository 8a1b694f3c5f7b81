/*
 * Splits an Alipay result string on semicolons and reads the resultStatus, memo and result values
 * from their key={...} parts. A null or empty string leaves all three null.
 */
package com.demo.aibici.alipay;

import android.text.TextUtils;

/**
 * Alipay's answer to a payment, "resultStatus={9000};memo={...};result={...}", split into its
 * parts. resultStatus 9000 means paid, 8000 still being confirmed.
 */
public class AliPayResult {

    private final String rawResult;
    private String resultStatus;
    private String memo;
    private String result;

    public AliPayResult(String rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        // Takes the text after "key={" up to the last "}" in the part, so "memo={ok}" gives "ok".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
