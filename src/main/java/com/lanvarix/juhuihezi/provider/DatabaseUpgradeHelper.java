/*
 * Migration runs against one SQLiteDatabase with statements in a fixed order: a probe of
 * sqlite_master, a rename, the create, a copy and a drop. Each table is processed on its own. No
 * step is undone here when a later one fails, so the caller's transaction decides whether the
 * table is left half migrated.
 */
package com.lanvarix.juhuihezi.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * Brings a table to the given columns without losing its rows: the old table is renamed, the new
 * one created, and the columns both have are copied over.
 */
public class DatabaseUpgradeHelper {

    /**
     * @param createIfMissing create the table when it does not exist yet
     * @param keepRows copy the old rows into the new table; false starts it empty
     * @param where which old rows to keep, null for all
     */
    public static void safeUpgrade(SQLiteDatabase db, String table, String[] columns, String[] types,
            boolean createIfMissing, boolean keepRows, String where) {
        // The table name is bound as an argument, and any matching row means the table exists.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { table });
        boolean exists = c.moveToFirst();
        c.close();
        if (!exists) {
            if (createIfMissing) {
                // No IF NOT EXISTS is needed, because the check above found no table.
                db.execSQL(DbUtil.createTable(table, columns, types, false));
            }
            return;
        }

        String old = table + "_old";
        // Removes an _old table left from an earlier run, so the rename below cannot collide with
        // it.
        db.execSQL("DROP TABLE IF EXISTS " + old);
        db.execSQL("ALTER TABLE " + table + " RENAME TO " + old);
        db.execSQL(DbUtil.createTable(table, columns, types, false));
        if (keepRows) {
            // LIMIT 0 returns no rows but still reports the old table's column names.
            c = db.rawQuery("SELECT * FROM " + old + " LIMIT 0", null);
            List<String> oldColumns = Arrays.asList(c.getColumnNames());
            c.close();
            StringBuilder common = new StringBuilder();
            // Only new columns that also existed before are copied. Columns new to the layout get
            // their SQL default, and columns that were removed lose their data. Example: old (_id,
            // a, b) and new (_id, b, c) give the common list "_id, b".
            for (String column : columns) {
                if (oldColumns.contains(column)) {
                    common.append(common.length() == 0 ? "" : ", ").append(column);
                }
            }
            // With no shared column an INSERT with an empty column list would be invalid SQL, so
            // the new table stays empty.
            if (common.length() > 0) {
                db.execSQL("INSERT INTO " + table + " (" + common + ") SELECT " + common + " FROM " + old
                        + (where == null ? "" : " WHERE " + where));
            }
        }
        db.execSQL("DROP TABLE " + old);
    }
}
