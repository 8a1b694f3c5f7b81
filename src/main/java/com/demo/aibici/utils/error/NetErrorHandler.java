/*
 * Turns network error codes into toast messages through a shared handler. sendCode stores the
 * context and posts the code as an empty message to the handler registered with setHandler.
 * handleErrorMessage then maps a received message's code to a toast. Codes are dropped until
 * setHandler has been called, and every toast uses the context from the most recent sendCode call.
 */
package com.demo.aibici.utils.error;

import android.content.Context;
import android.os.Message;

import com.demo.aibici.utils.toast.ToastUtil;

public class NetErrorHandler extends SafeHandler {
    public static final int CODE_REQUEST_TIMEOUT = 99990;
    public static final int CODE_CONNECT_TIMEOUT = 99991;
    public static final int CODE_NO_NETWORK = 99992;

    public static final int CODE_GROUP_30000 = 30000;
    public static final int CODE_GROUP_40000 = 40000;
    public static final int CODE_GROUP_50000 = 50000;

    public static final int CODE_CUSTOM_1001 = 1001;
    public static final String NO_NETWORK_MESSAGE="网络连接不可用";

    public static final String CONNECT_TIMEOUT_MESSAGE="连接超时异常";
    public static final String REQUEST_TIMEOUT_MESSAGE="请求超时异常";

    public static Context appContext = null;
    private static SafeHandler handler = null;

    public static void handleErrorMessage(Message msg) {
        // Only the two timeout codes and the no-network code show a toast. Any other code,
        // including the group and custom ones, shows nothing.
        switch (msg.what) {
            case CODE_REQUEST_TIMEOUT:
                ToastUtil.show(appContext, REQUEST_TIMEOUT_MESSAGE);
                break;
            case CODE_CONNECT_TIMEOUT:
                ToastUtil.show(appContext, CONNECT_TIMEOUT_MESSAGE);
                break;
            case CODE_NO_NETWORK:
                ToastUtil.show(appContext, NO_NETWORK_MESSAGE);
                break;
        }
    }

    public static void sendCode(int code,Context context) {
        // This is stored before posting because the toast runs later and reads this static field.
        appContext = context;
        // If no handler is registered, the code is dropped silently.
        if (handler != null) {
            handler.sendEmptyMessage(code);
        }
    }

    public static void setHandler(SafeHandler handler1) {
        handler = handler1;
    }
}
