/*
 * Names the tables and columns for the stored user profile, the chat-user name map and the
 * preference row. DbOpenHelper and DbManager use these names when building and querying the
 * schema. Like InviteMessageDao, its constructor gives DbManager the shared helper, and each
 * method forwards to the matching DbManager call. DbManager does the actual SQL, synchronization
 * and cursor handling.
 */
package com.demo.aibici.utils.db;

import android.content.ContentValues;
import android.content.Context;

import com.demo.aibici.model.VipUserInfo;

import java.util.List;

public class UserDao {
    /**
     * Must equal the table name written literally in CREATE_USER_TABLE.
     */
    public static final String TABLE_USER = "USER";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_USER_KEY = "user_key";
    public static final String COL_USER_NAME = "user_name";
    public static final String COL_USER_FULLNAME = "user_fullname";
    public static final String COL_USER_NICKNAME = "user_nickname";
    public static final String COL_USER_CARDID = "user_cardid";
    public static final String COL_USER_PIC = "user_pic";
    public static final String COL_USER_AGE = "user_age";
    public static final String COL_USER_SEX = "user_sex";
    public static final String COL_USER_BIRTHDAY = "user_birthday";
    public static final String COL_USER_PHONE = "user_phone";
    public static final String COL_USER_EMAIL = "user_email";
    public static final String COL_USER_MONEY = "user_money";
    public static final String COL_USER_ASSETS_INFO = "user_assetsInfo";
    public static final String COL_USER_CURRENT_JOB = "user_currentJob";
    public static final String COL_USER_IS_LEGAL_PERSON = "user_isLegalPerson";
    public static final String COL_USER_IS_STOCK_HOLDER = "user_isStockHolder";
    /**
     * Holds 1 on the row of the user who logged in last. saveUser and resetLoginState set it back
     * to 0.
     */
    public static final String COL_USER_LAST_LOGIN = "user_lastLogin";
    public static final String COL_USER_TIME_LOGIN = "user_timeLogin";
    /**
     * DbManager.readUserInfo reads the generic tempInt and tempStr columns into VIP level, level
     * name, area, family VIP level and client id.
     */
    public static final String COL_USER_TEMP_INT1 = "user_tempInt1"; //预留字段1
    public static final String COL_USER_TEMP_STR1 = "user_tempStr1"; //预留字段1
    public static final String COL_USER_TEMP_STR2 = "user_tempStr2"; //预留字段2
    public static final String COL_USER_TEMP_INT2 = "user_tempInt2"; //预留字段2
    public static final String COL_USER_TEMP_STR3 = "user_tempStr3"; //预留字段3
    public static final String COL_USER_VIPEXPIRED = "user_vipexpired";//用户过期会员时间
    public static final String COL_CERTIFICATION = "certification";  //通过用户认证
    public static final String COL_USER_IS_HK = "user_isHk";  //是否是中国香港人
    public static final String COL_USER_NAMED = "user_named";  //群内名
    public static final String COL_USER_IS_HAS_BUTLER = "user_isHasButler";  //是否有管家

    /**
     * Spelled exactly as in CREATE_CHAT_USERS_TABLE. Renaming it would need an onUpgrade step for
     * existing databases.
     */
    public static final String TABLE_CHAT_USERS = "chat_uers";
    public static final String COL_CHAT_USERNAME = "chat_username";
    public static final String COL_CHAT_UID = "chat_uid";
    public static final String COL_CHAT_NICKNAME = "chat_nickname";
    public static final String COL_CHAT_PIC = "chat_pic";
    public static final String COL_CHAT_FULL_NAME = "chat_fullName";
    public static final String COL_CHAT_PHONE = "chat_phone";
    public static final String COL_CHAT_IS_GROUP = "chat_isgroup";


    /**
     * Each column holds one '$'-joined string of entries, written by DbManager.savePref and split
     * back apart by loadPref.
     */
    public static final String TABLE_PREF = "pref";
    public static final String COL_DISABLED_GROUPS = "disabled_groups";
    public static final String COL_DISABLED_IDS = "disabled_ids";

    /**
     * Constructing any UserDao re-runs DbManager.init, so its helper is current before the
     * forwarding methods run.
     */
    public UserDao(Context context) {
        DbManager.getInstance().init(context);
    }

    /**
     * delete chat_user by username
     *
     * @param username
     */
    public void deleteChatUser(String username) {
        DbManager.getInstance().deleteChatUser(username);
    }

    /**
     * Returns "" when no chat user has that uid.
     */
    public String getChatUsername(String chatuid) {
        return DbManager.getInstance().getChatUsername(chatuid);
    }


    /**
     * save disabled groups
     *
     * @param groups
     */
    public void setDisabledGroups(List<String> groups) {
        DbManager.getInstance().setDisabledGroups(groups);
    }

    /**
     * get disabled groups
     *
     * @return
     */
    public List<String> getDisabledGroups() {
        // Returns null, not an empty list, when nothing is stored or the stored string holds no
        // entries.
        return DbManager.getInstance().getDisabledGroups();
    }

    /**
     * save disabled id list
     *
     * @param ids
     */
    public void setDisabledIds(List<String> ids) {
        DbManager.getInstance().setDisabledIds(ids);
    }

    /**
     * 通过strUserId查询vipUserInfo用户信息
     *
     * @param strUserId
     * @return
     */
    public VipUserInfo getUserById(String strUserId) {

        // Returns null when no user with that id exists or the query failed.
        return DbManager.getInstance().getUserById(strUserId);
    }

    /**
     * get disabled ids
     *
     * @return
     */
    public List<String> getDisabledIds() {
        return DbManager.getInstance().getDisabledIds();
    }

    /**
     * Returns null when no row has user_lastLogin = 1.
     */
    public VipUserInfo getLastLoginUser() {
        return DbManager.getInstance().getLastLoginUser();
    }

    /**
     * table is passed straight into the SQL and is expected to be TABLE_USER. Returns the new
     * rowid for a new user, or the update count for an existing one.
     */
    public long saveUser(String table, ContentValues values) {
        return DbManager.getInstance().saveUser(table, values);
    }

    /**
     * Widens DbManager's int count of updated user rows. android.database.SQLException is
     * unchecked, so a failure propagates to the caller here.
     */
    public long resetLoginState() {
        return DbManager.getInstance().resetLoginState();
    }

}
