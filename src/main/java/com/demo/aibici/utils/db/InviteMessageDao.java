/*
 * Names the columns of the friend-invitation table, which DbOpenHelper and DbManager use in their
 * SQL. Each instance points DbManager at the shared helper when it is built, then forwards every
 * call to DbManager. The constants must stay in step with CREATE_NEW_FRIENDS_TABLE.
 */
package com.demo.aibici.utils.db;

import android.content.ContentValues;
import android.content.Context;

import com.demo.aibici.model.InviteMessage;

import java.util.ArrayList;

public class InviteMessageDao {


    public static final String TABLE_NEW_FRIENDS = "new_friends_msgs";
    public static final String COL_ID = "id";
    public static final String COL_USER_ID = "userid";
    public static final String COL_USERNAME = "username";
    public static final String COL_USER_PIC = "userpic";
    public static final String COL_USER_PHONE = "userphone";
    public static final String COL_TIME = "time";
    public static final String COL_REASON = "reason";
    public static final String COL_STATUS = "status";
    public static final String COL_IS_INVITE_FROM_ME = "isInviteFromMe";

    /**
     * Building a DAO is what gives DbManager its helper, so one must exist before any DbManager
     * database call.
     */
    public InviteMessageDao(Context context) {
        DbManager.getInstance().init(context);
    }

    /**
     * save message
     */
    public Integer addMessage(InviteMessage message) {
        // Returns the new row's id, or -1 if the database was not open or nothing could be read
        // back.
        return DbManager.getInstance().addInviteMessage(message);
    }

    /**
     * update message
     *
     * @param msgId
     * @param values
     */
    public void updateMessage(int msgId, ContentValues values) {
        DbManager.getInstance().updateInviteMessage(msgId, values);
    }

    /**
     * get messges
     *
     * @return
     */
    public ArrayList<InviteMessage> getMessages() {
        // Never null; the list is empty when there are no invitations.
        return DbManager.getInstance().getInviteMessages();
    }

    /**
     * delete invite message by user id
     *
     * @param userId
     */
    public void deleteMessagesByUserId(String userId) {
        DbManager.getInstance().deleteInviteMessagesByUserId(userId);
    }

}
