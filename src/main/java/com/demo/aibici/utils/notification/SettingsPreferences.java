/*
 * Stores notification and version settings in a SharedPreferences file through a lazily created
 * singleton. The prefs and editor are static and set on creation and on each getInstance call.
 * Setters commit synchronously, and getters supply defaults when a key is missing.
 */
package com.demo.aibici.utils.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.VipUserInfo;

// 参数设置。
public class SettingsPreferences {
	public static final String PREF_NAME = "setInfo";

	private static SharedPreferences prefs;
	private static SettingsPreferences instance;
	private static SharedPreferences.Editor editor;
	private String keyMessage = "shared_key_setting_message";
	private String keySound = "shared_key_setting_sound";
	private String keyVibrate = "shared_key_setting_vibrate";
	private String keyIgnoredVersion = "shared_key_version_ignore";

	private String keyLastRingTime = "share_key_last_ring_time";

	public SettingsPreferences(Context appContext) {
		// The file name is PREF_NAME with the value of getmStrUserId appended.
		prefs = appContext.getSharedPreferences(PREF_NAME + ((VipUserInfo) null).getmStrUserId(), Context.MODE_PRIVATE);
	}

	public static SettingsPreferences getInstance(Context appContext) {
		// Created once; later calls ignore appContext, so the file chosen on first use stays for
		// the process.
		if (instance == null) {
			instance = new SettingsPreferences(appContext);
		}
		// A fresh editor is fetched on every call, and the setters write through whichever editor
		// the last getInstance call produced.
		editor = prefs.edit();
		return instance;
	}

	public static SettingsPreferences getInstance() {
		if (instance == null) {
			instance = new SettingsPreferences(MyAppLication.getInstance());
		}
		editor = prefs.edit();
		return instance;
	}

	public void setLastRingTime(Long nTime) {
		editor.putLong(keyLastRingTime, nTime);
		// commit writes to disk synchronously on the calling thread; its boolean result is
		// dropped.
		editor.commit();
	}

	public Long getLastRingTime() {
		// Defaults to 0, so the first notification always passes the ring-interval check in
		// NotificationHelper.
		return prefs.getLong(keyLastRingTime, 0);
	}

	public void setMessageEnabled(boolean keyValue) {
		editor.putBoolean(keyMessage, keyValue);
		editor.commit();
	}

	public boolean isMessageEnabled() {
		// Message, sound and vibrate all default to true until explicitly set to false.
		return prefs.getBoolean(keyMessage, true);
	}

	public void setSoundEnabled(boolean keyValue) {
		editor.putBoolean(keySound, keyValue);
		editor.commit();
	}

	public boolean isSoundEnabled() {
		return prefs.getBoolean(keySound, true);
	}

	public void setVibrateEnabled(boolean keyValue) {
		editor.putBoolean(keyVibrate, keyValue);
		editor.commit();
	}

	public boolean isVibrateEnabled() {
		return prefs.getBoolean(keyVibrate, true);
	}

	/**
	 * 设置忽略的版本号
	 * 
	 * @param keyValue
	 */
	public void setIgnoredVersion(String keyValue) {
		editor.putString(keyIgnoredVersion, keyValue);
		editor.commit();
	}

	public String getIgnoredVersion() {
		// Returns an empty string when no ignored version has been stored.
		return prefs.getString(keyIgnoredVersion, "");
	}

}
