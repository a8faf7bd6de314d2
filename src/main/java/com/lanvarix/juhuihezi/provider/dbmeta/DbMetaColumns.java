/*
 * Holds the db_meta table's content uri and its parallel arrays of column names and SQL types, in
 * the form DbUtil.createTable takes.
 */
package com.lanvarix.juhuihezi.provider.dbmeta;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

/**
 * Column names and SQL types for the db_meta table of the common database. An insert into
 * CONTENT_URI writes no row: AppDataProvider reopens the signed-in user's database instead.
 */
public class DbMetaColumns implements AppBaseColumns {
    /**
     * DbUtil.initUserDb inserts empty ContentValues at this uri to switch to the user's database.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.lanvarix.juhuihezi.provider/db_meta");

    /**
     * Column names; index-aligned with COLUMN_TYPES.
     */
    public static final String[] COLUMNS = new String[] { "_id", "database_version", "created_date" };

    /**
     * SQL types of the columns in COLUMNS, same order.
     */
    public static final String[] COLUMN_TYPES = new String[] { "INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER", "INTEGER" };
}
