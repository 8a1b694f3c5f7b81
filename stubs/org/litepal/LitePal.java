// Stand-in for LitePal (org.litepal.LitePal), not served here: initialize opens the app's SQLite database;
// findFirst loads the first stored row of a model class (null when there is none); deleteAll removes all rows
// of a model class and says how many. Models are stored by LitePalSupport.save().
package org.litepal;

import android.content.Context;

import org.litepal.crud.ModelTables;

public class LitePal {

    public static void initialize(Context context) {
        ModelTables.open(context);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return ModelTables.findFirst(modelClass);
    }

    public static int deleteAll(Class<?> modelClass) {
        return ModelTables.deleteAll(modelClass);
    }
}
