/*
 * Reads typed values from the current row of a wrapped Cursor by column name. When the cursor is
 * null, the column is absent or the read raises SQLException, each getter returns a fixed default
 * instead of throwing. The caller positions the cursor (for example with moveToNext) before
 * reading and calls close when done.
 */
package com.demo.aibici.utils.database;

import android.database.Cursor;
import android.database.SQLException;

/**
 * 解析Cursor，避免半路遇到异常导致整个解析终止。
 */
public class CursorReader {
    private Cursor cursor = null;

    public CursorReader(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * A null cursor is simply skipped, so a reader built around null can still be closed without
     * error.
     */
    public void close() {
        if (cursor != null) {
            cursor.close();
        }
    }

    public String getString(String columnKey) {
        // The result stays empty when the column is missing or the read fails, so a caller cannot
        // tell those cases from a stored empty string.
        String result = "";
        if (cursor != null && cursor.getColumnIndex(columnKey) != -1) {
            try {
                result = cursor.getString(cursor.getColumnIndex(columnKey));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int getInt(String columnKey) {
        // -1 is the fallback for every numeric getter, so a stored -1 looks the same as a missing
        // column or a failed read.
        int result = -1;
        if (cursor != null && cursor.getColumnIndex(columnKey) != -1) {
            try {
                result = cursor.getInt(cursor.getColumnIndex(columnKey));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public long getLong(String columnKey) {
        long result = -1;
        if (cursor != null && cursor.getColumnIndex(columnKey) != -1) {
            try {
                result = cursor.getLong(cursor.getColumnIndex(columnKey));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public double getDouble(String columnKey) {
        double result = -1;
        if (cursor != null && cursor.getColumnIndex(columnKey) != -1) {
            try {
                result = cursor.getDouble(cursor.getColumnIndex(columnKey));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
