/*
 * Copies chosen fields of a JSONObject into a ContentValues, storing each one under the JSON key
 * with a fixed prefix in front. Each put method handles one key: it skips the key when the JSON is
 * null or lacks it, swallows type errors, and returns whether a value was stored. getValues then
 * hands back the collected map, for example to pass to a database insert.
 */
package com.demo.aibici.utils.database;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析Json，比较安全点，用的时候才不会报错
 */
public class JsonContentValues {

    private JSONObject json = null;

    private ContentValues values = null;

    private String prefix = null;

    public JsonContentValues(JSONObject json, String prefix) {
        this.json = json;
        values = new ContentValues();
        this.prefix = prefix;
    }

    public ContentValues getValues() {
        return values;
    }

    public boolean putString(String key) {
        boolean result = false;
        if (json != null && json.has(key)) {
            try {
                // With prefix "shop_" and key "name" the column becomes "shop_name". A later put
                // for the same key overwrites the earlier value.
                values.put(prefix + key, json.getString(key));
                result = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean putInt(String key) {
        boolean result = false;
        if (json != null && json.has(key)) {
            try {
                // org.json turns numeric strings such as "12" into 12 here. Non-numeric values
                // throw JSONException, so nothing is stored and the method returns false.
                values.put(prefix + key, json.getInt(key));
                result = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean putLong(String key) {//添加shopId到数据库
        boolean result = false;
        // For "shopId" only, a missing key is still written as -1 and counts as success, so that
        // column is always present. Every other key takes the usual skip-if-absent path below.
        if (key.equals("shopId")) {//shopId为-1的情况在JsonObject里没有
            try {
                if (json != null && json.has(key)) {
                    values.put(prefix + key, json.getLong(key));
                } else {
                    values.put(prefix + key, -1);
                }
                result = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (json != null && json.has(key)) {
                try {
                    values.put(prefix + key, json.getLong(key));
                    result = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public boolean putDouble(String key) {
        boolean result = false;
        if (json != null && json.has(key)) {
            try {
                values.put(prefix + key, json.getDouble(key));
                result = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean putBoolean(String key) {
        boolean result = false;
        if (json != null && json.has(key)) {
            try {
                values.put(prefix + key, json.getBoolean(key));
                result = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
