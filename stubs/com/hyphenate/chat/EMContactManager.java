package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's contact manager: each user's contacts are kept
 * in memory in place of the chat server's list.
 */
public class EMContactManager {

    private static final int ERROR_NOT_LOGGED_IN = 201;

    private final EMClient client;
    private final Map<String, Set<String>> contactsByUser = new LinkedHashMap<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** The signed-in user's contacts; with nobody signed in it throws, as the server would refuse. */
    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        // This reads memory at once, whereas the SDK blocks on a server request here.
        String user = requireUser();
        Set<String> contacts = contactsByUser.get(user);
        return contacts == null ? new ArrayList<String>() : new ArrayList<>(contacts);
    }

    private String requireUser() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(ERROR_NOT_LOGGED_IN, "no user is logged in");
        }
        return user;
    }
}
