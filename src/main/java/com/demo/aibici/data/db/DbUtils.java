package com.demo.aibici.data.db;

import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;

/**
 * The app database's user helpers over utils.db (UserDao): loading a saved user into the session
 * and removing a member's chat contact. Also named db.dao.DbUtils.
 */
public class DbUtils {

    /**
     * A new UserDao on each call, over the application.
     */
    private static UserDao dao() {
        return new UserDao(MyAppLication.getInstance());
    }

    /** Puts the saved user's id and key into the session and marks it signed in. */
    public static void loadUserAccount(String userId) {
        VipUserInfo user = dao().getUserById(userId);
        // When no user is saved under that id, the session is left as it was and not marked signed
        // in.
        if (user != null) {
            MyAppLication.getInstance().setSessionKey(user.getmStrUserId());
            MyAppLication.getInstance().setAccountName(user.getmStrUserKey());
            MyAppLication.getInstance().setFlagFour(true);
        }
    }

    /** The saved user's details, or null when none is saved under that id. */
    public static VipUserInfo loadUserDetails(String userId) {
        return dao().getUserById(userId);
    }

    /** Removes a deleted family member from the saved chat contacts. */
    public static void deleteMember(String memberId) {
        // Goes through the same UserDao as the loads above.
        dao().deleteChatUser(memberId);
    }
}
