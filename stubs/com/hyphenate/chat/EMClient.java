package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's client. The chat service is not reachable here,
 * so this client works in memory with no app key and no network: an account is made on its first
 * login and later logins must give the same password; login and logout answer through the
 * caller's callback at once; the chat and contact managers keep each user's conversations,
 * messages and contacts for the life of the process.
 */
public class EMClient {

    private static final int ERROR_INVALID_USER_NAME = 101;
    private static final int ERROR_INVALID_PASSWORD = 102;
    private static final int ERROR_USER_ALREADY_LOGIN = 200;
    private static final int ERROR_AUTHENTICATION_FAILED = 202;

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> passwords = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private Context context;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
    }

    public void login(String username, String password, EMCallBack callback) {
        int error;
        String reason;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                error = ERROR_INVALID_USER_NAME;
                reason = "username is empty";
            } else if (TextUtils.isEmpty(password)) {
                error = ERROR_INVALID_PASSWORD;
                reason = "password is empty";
            } else if (currentUser != null) {
                error = ERROR_USER_ALREADY_LOGIN;
                reason = "user " + currentUser + " is already logged in";
            } else if (passwords.containsKey(username) && !passwords.get(username).equals(password)) {
                error = ERROR_AUTHENTICATION_FAILED;
                reason = "wrong password for " + username;
            } else {
                passwords.put(username, password);
                currentUser = username;
                error = 0;
                reason = null;
            }
        }
        // The callback runs on the caller's thread before login returns; the SDK logs in
        // asynchronously and calls back from another thread.
        if (error == 0) {
            callback.onSuccess();
        } else {
            callback.onError(error, reason);
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The application context given to {@link #init}, or null before it. */
    public Context getContext() {
        return context;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
