package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Stand-in for the Alipay SDK's payment call. Alipay can't be reached here, so no order is ever
 * paid: pay() answers at once, in Alipay's result form
 * {@code resultStatus={code};memo={text};result={}}, with 4000 (the payment failed) for empty
 * order info and 6001 (the user left without paying) otherwise. Neither is the paid status 9000.
 */
public class PayTask {

    /**
     * Unused here; Alipay's PayTask opens its payment screen from it.
     */
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            return result("4000", "order info is empty");
        }
        return result("6001", "Alipay is not available, the order was not paid");
    }

    private static String result(String status, String memo) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
