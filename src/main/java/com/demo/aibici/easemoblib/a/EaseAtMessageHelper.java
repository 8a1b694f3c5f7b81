package com.demo.aibici.easemoblib.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the groups in which the signed-in user was mentioned (@). The conversation
 * list (ConversationListFragment) takes a group out of the record when its conversation is
 * deleted. Reached through get() as one instance for the process.
 */
public class EaseAtMessageHelper {
    /**
     * Created with the class; get() always returns this one instance.
     */
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    /**
     * A set, so a group is kept once and removing an absent id does nothing. It has no locking of
     * its own.
     */
    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    /** Takes the group out of the record of groups that mention the user. */
    public void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
