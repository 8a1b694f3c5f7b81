/*
 * Unchecked exception that keeps its message in its own field and returns it from getMessage; it
 * also defines integer code constants.
 */
package com.demo.aibici.utils.exception;

public class ApiException extends RuntimeException {
    public static final int CODE_OK             = 0;
    public static final int CODE_ACCEPTED = 202;
    public static final int CODE_ACCEPTED_RETRY = 202;
    private String mMessage;

    public ApiException(String message) {
        super(message);
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
