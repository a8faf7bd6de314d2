/*
 * Defines the update_meta table: its name, content URI and three columns (row id, update type
 * code, last-update value), with COLUMNS and COLUMN_TYPES kept in matching order so index i of
 * each describes the same column.
 */
package com.lanvarix.juhuihezi.provider.updatemeta;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

public class UpdateMetaColumns implements AppBaseColumns {
    public static final String TABLE_NAME = "update_meta";
    public static final Uri CONTENT_URI = Uri.parse("content://com.lanvarix.juhuihezi.provider/" + TABLE_NAME);

    /**
     * <P>Type: INTEGER</P>
     * @see com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType
     */
    public static final String UPDATE_TYPE = "update_type";

    /**
     * Type: INTEGER
     */
    public static final String LASTUPDATE = "lastupdate";

    public static final String[] COLUMNS = new String[] {"_id", UPDATE_TYPE, LASTUPDATE};

    public static final String[] COLUMN_TYPES = new String[] {"INTEGER PRIMARY KEY AUTOINCREMENT",
    "INTEGER", "INTEGER"};
}
