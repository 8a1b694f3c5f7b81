package com.demo.aibici.alipay;

import android.app.Activity;
import android.os.Handler;

/** Pays an order with Alipay (AlipayOrder), notifying the server at AlipayOrder.NOTIFY_URL. */
public class AlipayPayHelper extends AlipayOrder {

    /**
     * Same as pay2, with the notify address always NOTIFY_URL.
     */
    public void pay3(Activity activity, Handler handler, String tradeNo, String subject, String body, String money) {
        pay2(activity, handler, tradeNo, subject, body, money, NOTIFY_URL);
    }
}
