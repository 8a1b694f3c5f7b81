// Part of the LitePal stand-in (org.litepal), not served here: keeps LitePalSupport models in a real SQLite
// database through android.database.sqlite. Each model class has a table named after it, with an id column and
// one column per instance field of a stored kind (String, whole and decimal numbers, boolean); the table is
// made, and columns that a model gained are added, the first time the class is used.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each public call is synchronized on the class and first runs prepare, which makes the model's
 * table and adds any missing column once per class per process; columns are only ever added, never
 * dropped or retyped when a field goes away or changes kind. save and findFirst then copy fields
 * to and from the row through reflection.
 */
public final class ModelTables {
    /**
     * The file name is fixed here, whereas LitePal takes the database name from litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> ready = new HashSet<>();

    private ModelTables() {
    }

    public static synchronized void open(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                // No tables are made on creation or upgrade; prepare makes each model's table on
                // first use, where LitePal builds the tables listed in litepal.xml.
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    private static SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    static synchronized boolean save(LitePalSupport model) {
        Class<?> type = model.getClass();
        SQLiteDatabase db = prepare(type);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(type)) {
                put(values, field.getName(), field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (model.baseObjId > 0) {
            return db.update(table(type), values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0;
        }
        long id = db.insert(table(type), null, values);
        if (id == -1) {
            return false;
        }
        model.baseObjId = id;
        return true;
    }

    public static synchronized <T> T findFirst(Class<T> type) {
        SQLiteDatabase db = prepare(type);
        Cursor cursor = db.query(table(type), null, null, null, null, null, "id asc", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = type.newInstance();
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(model, read(cursor, index, field.getType()));
                }
            }
            ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
            return model;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }

    public static synchronized int deleteAll(Class<?> type) {
        return prepare(type).delete(table(type), "1", null);
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null
                        || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static SQLiteDatabase prepare(Class<?> type) {
        SQLiteDatabase db = db();
        if (ready.contains(type)) {
            return db;
        }
        String table = table(type);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (info.moveToNext()) {
                existing.add(info.getString(info.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            info.close();
        }
        for (Field field : columns(type)) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
            }
        }
        ready.add(type);
        return db;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Character) {
            values.put(column, value.toString());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
