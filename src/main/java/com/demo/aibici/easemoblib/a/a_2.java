package com.demo.aibici.easemoblib.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the groups in which the signed-in user was mentioned (@). The conversation
 * list (ConversationListFragment) takes a group out of the record when its conversation is
 * deleted. Reached through a() as one instance for the process.
 */
public class a_2 {
    private static final a_2 instance = new a_2();

    private final Set<String> atMeGroups = new HashSet<>();

    public static a_2 a() {
        return instance;
    }

    /** Takes the group out of the record of groups that mention the user. */
    public void e(String groupId) {
        atMeGroups.remove(groupId);
    }
}
