package com.demo.aibici.easemoblib.a;

import com.hyphenate.chat.EMConversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, per conversation, the read acknowledgements of the messages sent in it (message id to
 * the ids of the members who read it). The conversation list (ConversationListFragment) drops a
 * conversation's record when it deletes the conversation with its messages. Reached through get()
 * as one instance for the process.
 */
public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    /**
     * Conversation id, then message id, then the ids of the members who read that message.
     */
    private final Map<String, Map<String, List<String>>> readAcks = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    /** Drops the read acknowledgements kept for the conversation. */
    public void delete(EMConversation conversation) {
        // Keyed by conversation id. A conversation with no record changes nothing, and a null
        // conversation throws.
        readAcks.remove(conversation.conversationId());
    }
}
