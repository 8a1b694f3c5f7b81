package com.demo.aibici.utils.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * The device's open unique id: made once (a random 64-bit number in hex), kept in the app's
 * preferences, and read back on every later start.
 */
public class OpenUDIDManager {

    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";

    private static String openUDID = null;

    /**
     * A later call reads the stored id back, so the id stays the same across calls and app starts.
     */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_KEY, null);
        if (id == null) {
            // nextLong may be negative. toHexString gives the two's-complement form, so the id is
            // 1 to 16 hex digits with no sign; for example, -1 gives ffffffffffffffff.
            id = Long.toHexString(new SecureRandom().nextLong());
            // apply writes in the background, while openUDID is set at once, so this process has
            // the id before it is on disk.
            prefs.edit().putString(PREF_KEY, id).apply();
        }
        openUDID = id;
    }

    public static boolean isInitialized() {
        return openUDID != null;
    }

    /** The id, or null before init. */
    public static String getOpenUDID() {
        return openUDID;
    }
}
