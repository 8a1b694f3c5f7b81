package com.demo.aibici.utils;

/**
 * The app's key-value store (prefs.SharedPreferenceStore) under the names AppPrefs and
 * AppPrefs.SharedPreferenceStore.
 */
public class AppPrefs extends com.demo.aibici.utils.prefs.SharedPreferenceStore {

    /** The same store under the name AppPrefs.SharedPreferenceStore. */
    public static class SharedPreferenceStore extends com.demo.aibici.utils.prefs.SharedPreferenceStore {
    }
}
