package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's message listener. The in-memory chat manager
 * calls it for each message handed to it as received.
 */
public interface EMMessageListener {

    /** Ordinary messages that arrived for the signed-in user. */
    void onMessageReceived(List<EMMessage> messages);

    /** Command messages (type CMD) that arrived; they are not kept in any conversation. */
    void onCmdMessageReceived(List<EMMessage> messages);
}
