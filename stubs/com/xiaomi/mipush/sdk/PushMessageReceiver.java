/*
 * Dispatch happens here, inside onReceive, from plain Serializable extras; the real Xiaomi
 * receiver passes the broadcast to the SDK's own message service, which then calls these
 * callbacks.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Xiaomi push SDK's receiver base. A push broadcast carries either a command
 * result or a message; this base hands each to the matching callback that the app overrides.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(MiPushClient.EXTRA_COMMAND);
        if (command != null) {
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
            return;
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE);
        if (message == null) {
            return;
        }
        if (message.getPassThrough() == 1) {
            onReceivePassThroughMessage(context, message);
        } else if (intent.getBooleanExtra(MiPushClient.EXTRA_CLICKED, false)) {
            onNotificationMessageClicked(context, message);
        } else {
            onNotificationMessageArrived(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
