package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's entry point. The push service can't be reached here, so:
 * initialize gives this install a client id (made once, then kept in the app's preferences) and
 * hands it to the app's push receiver; aliases are bound and unbound in memory; a message that a
 * test or the start hands to {@link #deliverMessage} reaches the receiver as a pushed payload.
 * The receiver gets a broadcast with the action {@code "com.igexin.sdk.action." + package name},
 * limited to the app, whose extras carry "action" 10002 with "clientid", or 10001 with "payload".
 */
public class PushManager {

    public static final String ACTION_PREFIX = "com.igexin.sdk.action.";

    private static final int ACTION_PAYLOAD = 10001;
    private static final int ACTION_CLIENT_ID = 10002;
    private static final String PREFS = "getui_stand_in";

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String clientId;
    private final Set<String> aliases = new LinkedHashSet<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).commit();
        }
        Intent intent = receiverIntent();
        intent.putExtra("action", ACTION_CLIENT_ID);
        intent.putExtra("clientid", clientId);
        this.context.sendBroadcast(intent);
    }

    /** False before initialize or for an empty alias. */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (clientId == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        aliases.add(alias);
        return true;
    }

    /** False before initialize or for an empty alias; this device is the only one holding it. */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (clientId == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        // isSelf is ignored here; in the Getui SDK, false unbinds the alias from every device
        // holding it.
        aliases.remove(alias);
        return true;
    }

    /** Hands the app's receiver a pushed payload, as the push service would. Needs initialize. */
    public synchronized void deliverMessage(byte[] payload) {
        Intent intent = receiverIntent();
        intent.putExtra("action", ACTION_PAYLOAD);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
    }

    private Intent receiverIntent() {
        Intent intent = new Intent(ACTION_PREFIX + context.getPackageName());
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
