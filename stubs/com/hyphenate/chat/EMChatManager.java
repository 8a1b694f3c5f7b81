package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's chat manager. The chat server can't be reached,
 * so conversations live in memory, one set per signed-in user: a message sent is filed in the
 * conversation with its receiver, and a message handed to {@link #receiveMessage} (as a test or
 * the start would, in place of the server) is filed unread and passed on to the listeners.
 */
public class EMChatManager {

    private final EMClient client;
    /** user -> (conversation id -> conversation), in the order conversations were started. */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new LinkedHashMap<>();
    /** user -> (conversation id -> messages of a conversation deleted without its messages). */
    private final Map<String, Map<String, List<EMMessage>>> keptMessagesByUser = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The conversation with {@code id}, or null when the signed-in user has none with it. */
    public synchronized EMConversation getConversation(String id) {
        String user = client.getCurrentUser();
        if (user == null || !conversationsByUser.containsKey(user)) {
            return null;
        }
        return conversationsByUser.get(user).get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null || !conversationsByUser.containsKey(user)) {
            return new LinkedHashMap<>();
        }
        return new LinkedHashMap<>(conversationsByUser.get(user));
    }

    /** The conversations are held in memory all along, so there is nothing to read in here. */
    public void loadAllConversations() {
    }

    /**
     * Sends as the signed-in user. With nobody signed in the message fails and is not filed.
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            message.status = EMMessage.Status.FAIL;
            return;
        }
        message.setFrom(user);
        message.msgTime = System.currentTimeMillis();
        // The message is marked sent at once; the SDK sends it over the network asynchronously and
        // sets the status when the server answers.
        message.status = EMMessage.Status.SUCCESS;
        file(user, message);
    }

    /**
     * Hands the signed-in user a message as if the server had delivered it. Command messages go to
     * the listeners only; others are filed unread in the sender's (or group's) conversation first.
     */
    public void receiveMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            return;
        }
        if (message.getTo() == null) {
            message.setTo(user);
        }
        message.status = EMMessage.Status.SUCCESS;
        List<EMMessage> delivered = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            // Listeners run on the caller's thread here, while the SDK calls them from its own
            // background thread.
            for (EMMessageListener listener : listeners) {
                listener.onCmdMessageReceived(delivered);
            }
            return;
        }
        message.unread = true;
        file(user, message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(delivered);
        }
    }

    /**
     * Removes the conversation from the list. With {@code deleteMessages} false its messages are
     * kept and come back if a conversation with the same id starts again.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String user = client.getCurrentUser();
        if (user == null || !conversationsByUser.containsKey(user)) {
            return false;
        }
        EMConversation removed = conversationsByUser.get(user).remove(id);
        if (removed == null) {
            return false;
        }
        if (!deleteMessages) {
            keptMessages(user).put(id, removed.getAllMessages());
        } else {
            keptMessages(user).remove(id);
        }
        return true;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized void file(String user, EMMessage message) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        String id = message.getUserName();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, conversationType(message.getChatType()));
            List<EMMessage> kept = keptMessages(user).remove(id);
            if (kept != null) {
                conversation.appendMessages(kept);
            }
            conversations.put(id, conversation);
        }
        conversation.appendMessage(message);
    }

    private Map<String, List<EMMessage>> keptMessages(String user) {
        Map<String, List<EMMessage>> kept = keptMessagesByUser.get(user);
        if (kept == null) {
            kept = new LinkedHashMap<>();
            keptMessagesByUser.put(user, kept);
        }
        return kept;
    }

    private static EMConversation.EMConversationType conversationType(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
