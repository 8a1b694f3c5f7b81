package com.demo.aibici.easemoblib.domain;

/** A chat user, known by the user name the chat client uses. */
public class EaseUser {

    /**
     * Fixed at creation; the user name is the user's only identity here.
     */
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
