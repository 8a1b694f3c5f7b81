package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's result callback. The chat service itself is not
 * reachable here; the in-memory client in com.hyphenate.chat answers through this interface.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
