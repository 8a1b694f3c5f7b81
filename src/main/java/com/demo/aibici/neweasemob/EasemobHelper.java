package com.demo.aibici.neweasemob;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/** Starts the chat client (Hyphenate's EMClient) for the app; MyAppLication calls init at start. */
public class EasemobHelper {

    private static final EasemobHelper instance = new EasemobHelper();

    public static EasemobHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Default EMOptions, so every chat client option keeps the SDK's default value.
        EMClient.getInstance().init(context, new EMOptions());
    }
}
