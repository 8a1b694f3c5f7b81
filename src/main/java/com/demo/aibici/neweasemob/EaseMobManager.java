/*
 * A single shared instance holds at most one pending listener between requestPermissions and the
 * result. requestPermissions compares the declared permissions with those already granted, and
 * either answers at once or stores the listener and asks the system with REQUEST_CODE. The screen
 * must then pass the system's arrays to onRequestPermissionsResult or one of its two aliases,
 * which clears the stored listener before reporting.
 */
package com.demo.aibici.neweasemob;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the chat needs: every permission the app's manifest declares that is
 * not yet granted. The listener hears at once when nothing is missing, otherwise when the screen
 * hands the system's answer to onRequestPermissionsResult.
 */
public class EaseMobManager {

    /**
     * The system returns this code with its answer, so a screen can tell this request apart from
     * others before forwarding the result.
     */
    public static final int REQUEST_CODE = 0x4d;

    private static final EaseMobManager instance = new EaseMobManager();

    private EasemobListener pendingListener;

    public static EaseMobManager getInstance() {
        return instance;
    }

    public void requestPermissions(Activity activity, EasemobListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : declaredPermissions(activity)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            // A second request made before the answer arrives replaces this listener, so only the
            // latest caller is told.
            pendingListener = listener;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    public void requestAllPermissions(Activity activity, EasemobListener listener) {
        requestPermissions(activity, listener);
    }

    public void register(Activity activity, EasemobListener listener) {
        requestPermissions(activity, listener);
    }

    /** The system's answer to the request: the listener hears the first refusal, or that all were granted. */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        EasemobListener listener = pendingListener;
        // The listener is cleared before reporting, so a repeated result call does nothing. An
        // empty result, which the system can deliver when the request is interrupted, also ends
        // without any callback.
        pendingListener = null;
        if (listener == null || grantResults.length == 0) {
            return;
        }
        // Checking stops at the first refusal: for [CAMERA granted, RECORD_AUDIO denied], only
        // onDenied(RECORD_AUDIO) is called and onGranted never is.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                listener.onDenied(permissions[i]);
                return;
            }
        }
        listener.onGranted();
    }

    public void handlePermissionResult(String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(permissions, grantResults);
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(permissions, grantResults);
    }

    private static String[] declaredPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // No declared permissions and an unknown package both give an empty array, so the
            // caller finds nothing missing and reports granted at once.
            return info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }
}
