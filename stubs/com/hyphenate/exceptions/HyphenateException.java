package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's checked exception, thrown by the in-memory client
 * for calls that need a signed-in user.
 */
public class HyphenateException extends Exception {

    public HyphenateException(int errorCode, String description) {
        // The error code is dropped here, unlike the SDK's exception, which keeps it for
        // getErrorCode.
        super(description);
    }
}
