/*
 * Defines and migrates the app's SQLite database, named "AiBiCi" and now at schema version 6.
 * onCreate builds all four tables at their current shape for a fresh install. onUpgrade brings an
 * older file up to date through version-gated steps. getInstance keeps one helper for the whole
 * process, built from the application context, and close2 closes its database and drops it so the
 * next getInstance builds a new one. The USER and chat_uers table names are written as literals in
 * the CREATE strings, and they must match the UserDao constants.
 */
package com.demo.aibici.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.demo.aibici.utils.LogUtils;

public class DbOpenHelper extends SQLiteOpenHelper {
    private final String LOG_TAG = "DbOpenHelper";

    protected static final String DB_NAME = "AiBiCi";

    /**
     * Raising this needs two changes: the new column added to the matching CREATE string, and a
     * new `if (i < 7)` step in onUpgrade. Fresh installs use only onCreate, and old installs use
     * only onUpgrade.
     */
    private static final int DB_VERSION = 6;

    /**
     * Full current USER schema for new installs. Columns added by onUpgrade must appear here too,
     * or fresh and upgraded databases will differ. user_id is the primary key, which saveUser and
     * getUserById depend on.
     */
    private static final String CREATE_USER_TABLE = "CREATE TABLE"
            + " USER ("
            + "user_key TEXT, "
            + "user_name TEXT, "
            + "user_fullname TEXT, "
            + "user_nickname TEXT, "
            + "user_named TEXT, "
            + "user_cardid TEXT, "
            + "user_pic TEXT, "
            + "user_age TEXT, "
            + "user_sex INTEGER, "
            + "user_birthday TEXT, "
            + "user_phone TEXT, "
            + "user_email TEXT, "
            + "user_money TEXT, "
            + "user_assetsInfo TEXT, "
            + "user_currentJob TEXT, "
            + "user_isLegalPerson INTEGER, "
            + "user_isStockHolder INTEGER, "
            + "user_lastLogin INTEGER, "
            + "user_timeLogin TEXT, "
            + "user_tempInt1 INTEGER, "
            + "certification INTEGER, "
            + "user_tempStr1 TEXT, "
            + "user_tempStr2 TEXT, "
            + "user_tempInt2 INTEGER, "
            + "user_isHk INTEGER, "
            + "user_isHasButler INTEGER, "
            + "user_tempStr3 TEXT, "
            + "user_vipexpired TEXT, "
            + "user_id TEXT PRIMARY KEY);";
    /**
     * chat_username is the primary key, so several rows may share one chat_uid. getChatUsername
     * then returns the last one read.
     */
    private static final String CREATE_CHAT_USERS_TABLE = "CREATE TABLE"
            + " chat_uers ("
            + "chat_uid TEXT, "
            + "chat_nickname TEXT, "
            + "chat_pic TEXT, "
            + "chat_fullName TEXT, "
            + "chat_phone TEXT, "
            + "chat_isgroup INTEGER, "
            + "chat_username TEXT PRIMARY KEY);";

    private static final String CREATE_PREF_TABLE =
            "CREATE TABLE " + UserDao.TABLE_PREF + " ("
                    + UserDao.COL_DISABLED_GROUPS + " TEXT, "
                    + UserDao.COL_DISABLED_IDS + " TEXT);";

    /**
     * The id column, as an INTEGER PRIMARY KEY, aliases SQLite's rowid. That is why
     * addInviteMessage can read the new id with last_insert_rowid().
     */
    private static final String CREATE_NEW_FRIENDS_TABLE = "CREATE TABLE "
            + InviteMessageDao.TABLE_NEW_FRIENDS + " ("
            + InviteMessageDao.COL_ID + " INTEGER PRIMARY KEY, "
            + InviteMessageDao.COL_USER_ID + " TEXT, "
            + InviteMessageDao.COL_USERNAME + " TEXT, "
            + InviteMessageDao.COL_USER_PIC + " TEXT, "
            + InviteMessageDao.COL_USER_PHONE + " TEXT, "
            + InviteMessageDao.COL_REASON + " TEXT, "
            + InviteMessageDao.COL_STATUS + " INTEGER, "
            + InviteMessageDao.COL_IS_INVITE_FROM_ME + " INTEGER, "
            + InviteMessageDao.COL_TIME + " TEXT); ";

    private static DbOpenHelper instance;

    /**
     * Private so that every caller goes through getInstance and shares one helper.
     */
    private DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_CHAT_USERS_TABLE);
        db.execSQL(CREATE_PREF_TABLE);
        db.execSQL(CREATE_NEW_FRIENDS_TABLE);
        LogUtils.error(LOG_TAG, "数据库创建成功！");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        LogUtils.log(LOG_TAG, "数据库当前版本：" + i + "升级至版本" + i1);
        if (i < 2) {
            sqLiteDatabase.execSQL(CREATE_CHAT_USERS_TABLE);
            sqLiteDatabase.execSQL(CREATE_PREF_TABLE);
        }

        // Adds the invitations table and user_vipexpired to USER. Adding a column that already
        // exists makes ALTER TABLE fail, so each column is added only in the step for the version
        // that introduced it.
        if (i < 3) {
            sqLiteDatabase.execSQL(CREATE_NEW_FRIENDS_TABLE);
            LogUtils.error(LOG_TAG, "增加字段用户过期会员时间");
            String alterC_uers = "alter table " + UserDao.TABLE_USER + " add column " + UserDao.COL_USER_VIPEXPIRED + " TEXT";
            sqLiteDatabase.execSQL(alterC_uers);
            LogUtils.error(LOG_TAG, "增加字段聊天信息中会员的真实姓名、手机号、是否是群组");
            // Below version 2, chat_uers was just created above with all its columns.
            if (i >= 2) {
                String alterTable = "alter table " + UserDao.TABLE_CHAT_USERS + " add column " + UserDao.COL_CHAT_FULL_NAME + " TEXT";
                sqLiteDatabase.execSQL(alterTable);
                String alter = "alter table " + UserDao.TABLE_CHAT_USERS + " add column " + UserDao.COL_CHAT_PHONE + " TEXT";
                sqLiteDatabase.execSQL(alter);
                String alterChat = "alter table " + UserDao.TABLE_CHAT_USERS + " add column " + UserDao.COL_CHAT_IS_GROUP + " INTEGER";
                sqLiteDatabase.execSQL(alterChat);
            }
        }

        if (i < 4) {
            String alterChat = "alter table " + UserDao.TABLE_USER + " add column " + UserDao.COL_CERTIFICATION + " INTEGER";
            sqLiteDatabase.execSQL(alterChat);
        }

        if (i< 5) {
            String alterChat = "alter table " + UserDao.TABLE_USER + " add column " + UserDao.COL_USER_IS_HK + " INTEGER";
            sqLiteDatabase.execSQL(alterChat);
            String alterChat1 = "alter table " + UserDao.TABLE_USER + " add column " + UserDao.COL_USER_NAMED + " TEXT";
            sqLiteDatabase.execSQL(alterChat1);
        }

        if (i< 6) {
            String alterChat = "alter table " + UserDao.TABLE_USER + " add column " + UserDao.COL_USER_IS_HAS_BUTLER + " INTEGER";
            sqLiteDatabase.execSQL(alterChat);
        }
    }

    /**
     * Wraps the application context so that the cached helper does not hold on to the caller's
     * Activity. It returns the cached helper until close2 clears it.
     */
    public static DbOpenHelper getInstance(Context context) {

        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * getWritableDatabase may open, or even create or upgrade, the file just to close it. Any
     * exception is printed and swallowed, and the cached instance is cleared in every case.
     */
    public void close2() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            instance = null;
        }
    }

}
