package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's text body: the text of a TXT message.
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
