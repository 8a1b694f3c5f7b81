package com.demo.aibici.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (login token, location, share data and other small state), kept in
 * one SharedPreferences file of the application. One instance per application; AppPrefs and
 * AppPrefs.SharedPreferenceStore are the same store under the other names.
 */
public class SharedPreferenceStore {

    public static final String NAME = "aibici_store";

    private static SharedPreferenceStore instance;

    private Context context;
    private SharedPreferences preferences;

    protected SharedPreferenceStore() {
    }

    public static synchronized SharedPreferenceStore getInstance(Context context) {
        // Keeps the application context so the shared instance holds no activity. Falls back to
        // the given context when there is no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A call with a different application context replaces the instance. Otherwise every
        // caller shares one store.
        if (instance == null || instance.context != app) {
            instance = new SharedPreferenceStore();
            instance.context = app;
            instance.preferences = app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** Stores a value under its own type: String, Integer, Long, Float or Boolean (others as text). */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Other types are stored as their text, e.g. a Double 1.5 as "1.5". A null value
            // passed to putString removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background. Reads through the same preferences see the value
        // at once.
        editor.apply();
    }

    /** The value as text, whatever type it was stored with; "" when the key is absent. */
    public String getString(String key) {
        // Reads the raw map, so a key stored as Integer or Boolean still comes back as text ("3",
        // "true"). The typed getter would throw ClassCastException instead.
        Object value = preferences.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public String get(String key) {
        return getString(key);
    }

    /** The value as a number; 0 when the key is absent or not a number. */
    public int getInt(String key) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            // Truncates. A Float 2.7 gives 2, and a Long beyond the int range wraps.
            return ((Number) value).intValue();
        }
        try {
            // Text is trimmed first, so " 42 " gives 42, while "4.5" gives 0.
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
