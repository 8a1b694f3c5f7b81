/*
 * A Handler that can be switched off: after disable() it refuses new messages and drops queued
 * ones when they come up for dispatch. Outside strict mode, an exception thrown while handling a
 * message is printed instead of propagating. Each dispatched message has its fields cleared
 * afterwards.
 */
package com.demo.aibici.utils.error;

import android.os.Handler;
import android.os.Message;

public class SafeHandler extends Handler {

    public static long delayMillis = 3000;

    /**
     * Static, so a single setting applies to every SafeHandler instance.
     */
    static boolean strictMode = false;

    private boolean enabled = true;

    public static void setStrictMode(boolean mode) {
        strictMode = mode;
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (!enabled) {
            return false;
        }
        // Handler's sendMessage and post variants all pass through this method, so the disabled
        // check covers all of them.
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (!enabled) {
            return;
        }
        if (strictMode) {
            super.dispatchMessage(msg);
        } else {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs after handling, so the callback still saw the original fields.
        recycleMessage(msg);
    }

    // Manually clean message.
    public void recycleMessage(Message msg) {
        msg.what = 0;
        msg.arg1 = 0;
        msg.arg2 = 0;
        msg.obj = null;
        msg.replyTo = null;
        msg.setTarget(null);
    }

    public void disable() {
        this.enabled = false;
    }
}
