package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's start options. The in-memory client needs no
 * app key or server, so the options only travel with {@link EMClient#init}.
 */
public class EMOptions {
}
