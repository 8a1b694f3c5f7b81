package com.demo.aibici.neweasemob;

/**
 * The answer to EaseMobManager's permission request: onGranted when the chat's permissions are
 * all granted, onDenied with the first one refused. Some screens name the same answers
 * onConnected and onDisconnected.
 */
public abstract class EasemobListener {

    /**
     * Forwards to onConnected; a screen overriding onGranted without calling super never reaches
     * onConnected.
     */
    public void onGranted() {
        onConnected();
    }

    public void onDenied(String permission) {
        onDisconnected(permission);
    }

    public void onConnected() {
    }

    public void onDisconnected(String error) {
    }
}
