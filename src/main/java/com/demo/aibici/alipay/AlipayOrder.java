package com.demo.aibici.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.demo.aibici.utils.config.ApiConfig;

/**
 * Pays an order with Alipay: builds the order text (trade number, subject, body, amount and the
 * address the server is notified at), hands it to Alipay's PayTask on a worker thread, and posts
 * Alipay's answer to the handler as message 1 (read it with AliPayResult).
 */
public class AlipayOrder {

    /** Where Alipay tells the app's server about a payment. */
    public static final String NOTIFY_URL = ApiConfig.apiHost + "Api/Alipay/Notify";

    public void pay2(final Activity activity, final Handler handler, String tradeNo, String subject, String body,
                     String price, String notifyUrl) {
        // Each value is wrapped in double quotes and joined with &.
        final String orderInfo = "out_trade_no=\"" + tradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        // PayTask.pay blocks until Alipay answers, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo);
                // what is 1 and obj is Alipay's raw result string. It arrives on the handler's
                // thread.
                Message msg = Message.obtain(handler, 1, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
