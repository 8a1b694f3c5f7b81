package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's message body base type.
 */
public abstract class EMMessageBody {
}
