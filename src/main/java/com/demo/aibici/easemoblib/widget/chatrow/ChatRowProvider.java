package com.demo.aibici.easemoblib.widget.chatrow;

/**
 * What a chat screen hands back (from getCustomChatRowProvider / getChatRowProvider) when it draws
 * some messages in rows of its own; the screens here hand back none, so every message is drawn
 * in the chat's own rows.
 */
public interface ChatRowProvider {
}
