package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK's client. The push service can't be reached here, so
 * registerPush gives this install a registration id (made once, then kept in the app's
 * preferences) and reports the "register" command to the app's receiver, and a message that a test
 * or the start hands to {@link #deliverMessage} reaches the receiver as pushed. The receiver gets a
 * broadcast with the action {@link #ACTION_RECEIVE}, limited to the app.
 */
public class MiPushClient {

    public static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "mipush_command";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final String EXTRA_CLICKED = "mipush_clicked";
    private static final String PREFS = "mipush_stand_in";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString("regid", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regid", regId).commit();
        }
        Intent intent = receiverIntent(context);
        intent.putExtra(EXTRA_COMMAND, new MiPushCommandMessage("register", Collections.singletonList(regId), 0));
        context.sendBroadcast(intent);
    }

    /**
     * Hands the app's receiver a pushed message, as the push service would: a pass-through message
     * as such, a notification message as arrived, or as clicked when {@code clicked} is true.
     */
    public static void deliverMessage(Context context, MiPushMessage message, boolean clicked) {
        Intent intent = receiverIntent(context);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_CLICKED, clicked);
        context.sendBroadcast(intent);
    }

    private static Intent receiverIntent(Context context) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
