// Stand-in for LitePal's LitePalSupport (org.litepal.crud), not served here: a model that extends it is stored
// as one row of its own SQLite table (see ModelTables); save() inserts it the first time and updates that row
// after.
package org.litepal.crud;

public class LitePalSupport {
    // The row id once saved or loaded, 0 before.
    long baseObjId;

    public boolean save() {
        return ModelTables.save(this);
    }
}
