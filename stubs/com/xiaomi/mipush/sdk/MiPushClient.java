package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the Xiaomi push SDK's client: the extras of the broadcasts that the app's receiver
 * (PushMessageReceiver) reads. The app never registers with Xiaomi push, so nothing here sends them.
 */
public class MiPushClient {

    static final String EXTRA_COMMAND = "mipush_command";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final String EXTRA_CLICKED = "mipush_clicked";
}
