/*
 * A single shared manager that runs the app's SQLite reads and writes for the user table, the
 * chat-user name map, friend-invitation messages and the disabled-groups/ids preference row. The
 * UserDao and InviteMessageDao constructors call init to hand it the shared DbOpenHelper. Until
 * one of them has been built, dbHelper is null and every database method throws
 * NullPointerException. Most public methods are synchronized on the one instance, so calls are
 * serialized. The login flow works through three calls: saveUser clears the last-login flag and
 * writes the user, getLastLoginUser reads the row whose flag is 1, and resetLoginState clears the
 * flag and empties the chat-user and invitation tables.
 */
package com.demo.aibici.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.demo.aibici.model.InviteMessage;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.database.CursorReader;
import com.demo.aibici.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DbManager {

    protected static final String TAG = "MyDBManager";

    /**
     * Built eagerly when the class loads, so getInstance never returns null and never creates a
     * second manager.
     */
    private static DbManager INSTANCE = new DbManager();
    /**
     * Set by init and replaced each time a DAO is constructed. close() closes the database through
     * this helper but does not clear this field.
     */
    private DbOpenHelper dbHelper;

    void init(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    public synchronized static DbManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns "" when no row matches or the database is not open. With several matching rows the
     * loop overwrites the result, so the last row's username wins. A null chatuid becomes the text
     * "null" through String.valueOf and is matched literally.
     */
    public synchronized String getChatUsername(String chatuid) {
        String reslut = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cusror = db.rawQuery("select * from " + UserDao.TABLE_CHAT_USERS + " where " + UserDao.COL_CHAT_UID + " = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(chatuid)), null);
            if (cusror != null && cusror.getCount() > 0) {
                while (cusror.moveToNext()) {
                    reslut = cusror.getString(cusror.getColumnIndex(UserDao.COL_CHAT_USERNAME));
                }
            }
            cusror.close();
        }
        return reslut;
    }


    /**
     * chat_username is the table's primary key, so this removes at most one row; an unknown name
     * changes nothing.
     */
    public synchronized void deleteChatUser(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete(UserDao.TABLE_CHAT_USERS, UserDao.COL_CHAT_USERNAME + " = ?", new String[]{username});
        }
    }

    /**
     * save friend invitation message
     *
     * @param message
     */
    public synchronized Integer addInviteMessage(InviteMessage message) {
        // Stays -1 when the database is not open, or when nothing could be read back after the
        // insert.
        Integer result = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(InviteMessageDao.COL_ID, message.getId());
            values.put(InviteMessageDao.COL_USER_ID, message.getFromUid());
            values.put(InviteMessageDao.COL_USERNAME, message.getFromName());
            values.put(InviteMessageDao.COL_USER_PIC, message.getFromPic());
            values.put(InviteMessageDao.COL_REASON, message.getReason());
            values.put(InviteMessageDao.COL_TIME, message.getTime());
            values.put(InviteMessageDao.COL_USER_PHONE, message.getFromPhone());
            // Status is stored as the enum ordinal, and getInviteMessages maps it back by ordinal.
            // Reordering the enum constants therefore changes what stored rows mean.
            values.put(InviteMessageDao.COL_STATUS, message.getStatus().ordinal());
            db.insert(InviteMessageDao.TABLE_NEW_FRIENDS, null, values);

            // last_insert_rowid() is per connection. The select yields one row per table row, all
            // with the same value, so only the first is read. COL_ID is an INTEGER PRIMARY KEY and
            // so aliases the rowid, which makes the value the message's id.
            Cursor cursor = db.rawQuery("select last_insert_rowid() from " + InviteMessageDao.TABLE_NEW_FRIENDS,
                    null);
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * update message
     *
     * @param id
     * @param values
     */
    public synchronized void updateInviteMessage(int id, ContentValues values) {
        // The keys in values must be column names of new_friends_msgs. Rows are matched on the id
        // column only.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.update(InviteMessageDao.TABLE_NEW_FRIENDS, values, InviteMessageDao.COL_ID + " = ?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * get all invitation message
     *
     * @return
     */
    public synchronized ArrayList<InviteMessage> getInviteMessages() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Never null: if the database is closed or the table is empty, the caller gets an empty
        // list.
        ArrayList<InviteMessage> msgs = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + InviteMessageDao.TABLE_NEW_FRIENDS + " desc", null);
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                int id = cursor.getInt(cursor.getColumnIndex(InviteMessageDao.COL_ID));
                String userId = cursor.getString(cursor.getColumnIndex(InviteMessageDao.COL_USER_ID));
                String username = cursor.getString(cursor.getColumnIndex(InviteMessageDao.COL_USERNAME));
                String userpic = cursor.getString(cursor.getColumnIndex(InviteMessageDao.COL_USER_PIC));
                String userphone = cursor.getString(cursor.getColumnIndex(InviteMessageDao.COL_USER_PHONE));
                String reason = cursor.getString(cursor.getColumnIndex(InviteMessageDao.COL_REASON));
                String time = cursor.getString(cursor.getColumnIndex(InviteMessageDao.COL_TIME));
                int status = cursor.getInt(cursor.getColumnIndex(InviteMessageDao.COL_STATUS));

                msg.setId(id);
                msg.setFromUid(userId);
                msg.setFromName(username);
                msg.setFromPic(userpic);
                msg.setFromPhone(userphone);
                msg.setReason(reason);
                msg.setTime(time);
                // Maps the stored ordinal back to a status. A value that matches none of these six
                // constants leaves setStatus uncalled.
                if (status == InviteMessage.InviteMesageStatus.BEINVITEED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
                else if (status == InviteMessage.InviteMesageStatus.BEAGREED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
                else if (status == InviteMessage.InviteMesageStatus.BEREFUSED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED);
                else if (status == InviteMessage.InviteMesageStatus.AGREED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.AGREED);
                else if (status == InviteMessage.InviteMesageStatus.REFUSED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.REFUSED);
                else if (status == InviteMessage.InviteMesageStatus.BEAPPLYED.ordinal())
                    msg.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
                msgs.add(msg);
            }
            cursor.close();
        }
        return msgs;
    }

    /**
     * Removes every invitation from that sender, not just one.
     */
    public synchronized void deleteInviteMessagesByUserId(String userId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete(InviteMessageDao.TABLE_NEW_FRIENDS, InviteMessageDao.COL_USER_ID + " = ?", new String[]{userId});
        }
    }

    public void setDisabledGroups(List<String> groups) {
        savePref(UserDao.COL_DISABLED_GROUPS, groups);
    }

    public List<String> getDisabledGroups() {
        return loadPref(UserDao.COL_DISABLED_GROUPS);
    }

    public void setDisabledIds(List<String> ids) {
        savePref(UserDao.COL_DISABLED_IDS, ids);
    }

    public List<String> getDisabledIds() {
        return loadPref(UserDao.COL_DISABLED_IDS);
    }

    /**
     * save disabled id list or group List
     *
     * @param column   column name of db table
     * @param datalist
     */
    private synchronized void savePref(String column, List<String> datalist) {
        // Joins the entries with a '$' after each one, so ["a","b"] is stored as "a$b$" and an
        // empty list as "". datalist must not be null. An entry that itself contains '$' comes
        // back from loadPref as several entries.
        StringBuilder strBuilder = new StringBuilder();

        for (String str : datalist) {
            strBuilder.append(str).append("$");
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(column, strBuilder.toString());
            // The update has no where clause, so it rewrites this column in every pref row. It
            // inserts nothing, so the value persists only if a pref row already exists.
            db.update(UserDao.TABLE_PREF, values, null, null);
        }
    }

    /**
     * Returns null, not an empty list, when there is no pref row or the column is null or "". The
     * column name is pasted into the SQL, so only the UserDao column constants should be passed.
     */
    private synchronized List<String> loadPref(String column) {
        List<String> datalist = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + column + " from " + UserDao.TABLE_PREF, null);
        if (cursor.moveToFirst()) {
            String data = cursor.getString(0);
            if (data != null && !data.equals("")) {
                cursor.close();
                // String.split drops trailing empty strings: "a$b$" gives ["a","b"], while "$"
                // gives an empty array, so the list stays null.
                String[] split = data.split("\\$");
                if (split != null && split.length > 0) {
                    datalist = new ArrayList<String>();
                    for (String str : split) {
                        datalist.add(str);
                    }
                }
            } else {
                cursor.close();
            }
        } else {
            cursor.close();
        }
        return datalist;
    }

    /**
     * close2 closes the database and clears the helper's cached instance, so the next DAO
     * constructor gets a fresh helper through init.
     */
    public synchronized void close() {
        if (dbHelper != null) {
            dbHelper.close2();
        }
    }

    /**
     * The chat-user and invitation tables are emptied first, then user_lastLogin is set to 0 where
     * it was 1. The return value is the number of user rows updated. When no row is flagged,
     * updateOrInsertRecord first inserts a row that holds only user_lastLogin = 0, and then the
     * update matches nothing and returns 0.
     */
    public synchronized int resetLoginState() throws SQLException {
        ContentValues user_contentValues = new ContentValues();
        user_contentValues.put(UserDao.COL_USER_LAST_LOGIN, 0);
        deleteAllChatUsers();
        deleteAllInviteMessages();
        return updateOrInsertRecord(UserDao.TABLE_USER, user_contentValues, UserDao.COL_USER_LAST_LOGIN + "=1");
    }

    /**
     * The value returned is the count of deleted rows, not an id. It is 0 when the database is not
     * open.
     */
    public synchronized int deleteAllChatUsers() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = 0;
        if (db.isOpen()) {
            id = db.delete(UserDao.TABLE_CHAT_USERS, null, null);
        }
        LogUtils.debug(TAG, "delete(chat_uers id " + id + ";");
        return id;
    }

    public synchronized int deleteAllInviteMessages() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = 0;
        if (db.isOpen()) {
            id = db.delete(InviteMessageDao.TABLE_NEW_FRIENDS, null, null);
        }
        LogUtils.debug(TAG, "delete(new_friends_msgs id " + id + ";");
        return id;
    }

    /**
     * whereClause is raw SQL with no bind arguments, so callers must escape any values themselves.
     * If it contains the text "where" (case-sensitive, anywhere), it is appended after the table
     * name as-is; otherwise " where " is put in front of it. When no row matches, values is
     * inserted first. The update then always runs and returns the count of matched rows. Example:
     * in saveUser the values carry the same user_id as the clause, so insert-then-update returns
     * 1.
     */
    public synchronized int updateOrInsertRecord(String table, ContentValues values, String whereClause) throws SQLException {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor;
            if (whereClause.contains("where")) {
                cursor = db.rawQuery("select * from " + table + " " + whereClause, null);
            } else {
                cursor = db.rawQuery("select * from " + table + " where " + whereClause, null);
            }
            if (cursor == null || cursor.getCount() == 0) {
                LogUtils.debug(TAG, "insert(" + table + ", " + values + ");");
                db.insert(table, null, values);
            }
            cursor.close();
        }

        return db.update(table, values, whereClause, null);
    }

    /**
     * Clearing user_lastLogin on every flagged row first means that, afterwards, only a row whose
     * values set the flag to 1 carries it. Returns the new rowid when the user_id is new, or the
     * update count when it already exists. Returns 0 if the database is not open; a failed insert
     * yields -1.
     */
    public synchronized long saveUser(String table, ContentValues values) throws SQLException {
        long row = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues resetcontentValues = new ContentValues();
            resetcontentValues.put(UserDao.COL_USER_LAST_LOGIN, 0);
            db.update(table, resetcontentValues, UserDao.COL_USER_LAST_LOGIN + "=" + 1, null);
            // If values has no user_id, getAsString returns null and String.valueOf turns it into
            // the text "null".
            Cursor cursor = db.rawQuery("select * from " + table + " where " + UserDao.COL_USER_ID + "= "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(values.getAsString(UserDao.COL_USER_ID))), null);
            if (cursor == null || cursor.getCount() == 0) {
                LogUtils.debug(TAG, "新增该登录的用户:insert(" + table + ", " + values + ");");
                row = db.insert(table, null, values);
            } else {
                LogUtils.debug(TAG, "修改最后登录的用户:update( " + table + ", " + values + " WHERE " + UserDao.COL_USER_ID + "= '" + values.getAsString(UserDao.COL_USER_ID) + "');");
                row = updateOrInsertRecord(table, values, UserDao.COL_USER_ID + "= "
                        + DatabaseUtils.sqlEscapeString(String.valueOf(values.getAsString(UserDao.COL_USER_ID))));
            }
            cursor.close();
        }
        return row;
    }

    /**
     * user_id is the primary key, so at most one row matches. Returns null when no row matches or
     * when a SQLException is thrown. On a hit, readUserInfo closes the cursor; otherwise it is
     * closed here.
     */
    public synchronized VipUserInfo getUserById(String strUserId) {
        VipUserInfo mVipUserInfo = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                String sql = "select * from " + UserDao.TABLE_USER + " where " + UserDao.COL_USER_ID + " = "
                        + DatabaseUtils.sqlEscapeString(String.valueOf(strUserId));
                Cursor cursor = db.rawQuery(sql, null);
                LogUtils.debug(TAG, "myGetUserInfo by strUserId查询到 " + cursor.getCount() + " 条数据 ");
                if (cursor.getCount() > 0) {
                    mVipUserInfo = readUserInfo(cursor);
                } else {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mVipUserInfo;
    }

    /**
     * If several rows carry user_lastLogin = 1, readUserInfo keeps the values of the last one
     * read.
     */
    public synchronized VipUserInfo getLastLoginUser() {
        VipUserInfo mVipUserInfo = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                String sql = "select * from " + UserDao.TABLE_USER + " where " + UserDao.COL_USER_LAST_LOGIN + " = 1";
                Cursor cursor = db.rawQuery(sql, null);
                LogUtils.debug(TAG, "myGetUserInfoLast查询到 " + cursor.getCount() + " 条数据 ");
                if (cursor.getCount() > 0) {
                    mVipUserInfo = readUserInfo(cursor);
                } else {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mVipUserInfo;
    }

    /**
     * Takes ownership of the cursor and closes it. The cursor starts before the first row, so
     * moveToNext visits every row, and each row overwrites the same object; the last row wins. The
     * generic tempInt/tempStr columns hold values named by the setters: tempInt1 holds the VIP
     * level, tempStr1 the level name, tempStr2 the area, tempInt2 the family VIP level and
     * tempStr3 the client id.
     */
    private VipUserInfo readUserInfo(Cursor cursor) {
        VipUserInfo mVipUserInfo = new VipUserInfo();
        CursorReader cursorReader = new CursorReader(cursor);
        while (cursor.moveToNext()) {
            mVipUserInfo.setmStrUserId(cursorReader.getString(UserDao.COL_USER_ID));
            mVipUserInfo.setmStrUserKey(cursorReader.getString(UserDao.COL_USER_KEY));
            mVipUserInfo.setmStrUserName(cursorReader.getString(UserDao.COL_USER_NAME));
            mVipUserInfo.setmStrUserFullName(cursorReader.getString(UserDao.COL_USER_FULLNAME));
            mVipUserInfo.setmStrUserNickname(cursorReader.getString(UserDao.COL_USER_NICKNAME));
            mVipUserInfo.setmStrUserCardId(cursorReader.getString(UserDao.COL_USER_CARDID));
            mVipUserInfo.setmStrUserPic(cursorReader.getString(UserDao.COL_USER_PIC));
            mVipUserInfo.setmStrUserAge(cursorReader.getString(UserDao.COL_USER_AGE));
            mVipUserInfo.setmIntUserSex(cursorReader.getInt(UserDao.COL_USER_SEX));
            mVipUserInfo.setmStrUserBrithday(cursorReader.getString(UserDao.COL_USER_BIRTHDAY));
            mVipUserInfo.setmStrUserPhone(cursorReader.getString(UserDao.COL_USER_PHONE));
            mVipUserInfo.setmStrUserEmail(cursorReader.getString(UserDao.COL_USER_EMAIL));
            mVipUserInfo.setmStrUserMoney(cursorReader.getString(UserDao.COL_USER_MONEY));
            mVipUserInfo.setmStrUserAssetsInfo(cursorReader.getString(UserDao.COL_USER_ASSETS_INFO));
            mVipUserInfo.setmStrUserCurrentJob(cursorReader.getString(UserDao.COL_USER_CURRENT_JOB));
            mVipUserInfo.setmIntisLegalPerson(cursorReader.getInt(UserDao.COL_USER_IS_LEGAL_PERSON));
            mVipUserInfo.setmIntisStockHolder(cursorReader.getInt(UserDao.COL_USER_IS_STOCK_HOLDER));
            mVipUserInfo.setmIntLastLogin(cursorReader.getInt(UserDao.COL_USER_LAST_LOGIN));
            mVipUserInfo.setmIntVipLevel(cursorReader.getInt(UserDao.COL_USER_TEMP_INT1));
            mVipUserInfo.setmIntCertification(cursorReader.getInt(UserDao.COL_CERTIFICATION));

            mVipUserInfo.setmStrVipLevelName(cursorReader.getString(UserDao.COL_USER_TEMP_STR1));

            mVipUserInfo.setmStrTimeLogin(cursorReader.getString(UserDao.COL_USER_TIME_LOGIN));
            mVipUserInfo.setmStrArea(cursorReader.getString(UserDao.COL_USER_TEMP_STR2));
            mVipUserInfo.setmIntFamilyVipLevel(cursorReader.getInt(UserDao.COL_USER_TEMP_INT2));

            mVipUserInfo.setmStrappClientId(cursorReader.getString(UserDao.COL_USER_TEMP_STR3));

            mVipUserInfo.setmStrVipExpired(cursorReader.getString(UserDao.COL_USER_VIPEXPIRED));

            mVipUserInfo.setmIntIsHK(cursorReader.getInt(UserDao.COL_USER_IS_HK));
            mVipUserInfo.setmStrNamed(cursorReader.getString(UserDao.COL_USER_NAMED));
            mVipUserInfo.setmIntIsHasButler(cursorReader.getInt(UserDao.COL_USER_IS_HAS_BUTLER));
        }
        cursor.close();
        return mVipUserInfo;
    }
}
