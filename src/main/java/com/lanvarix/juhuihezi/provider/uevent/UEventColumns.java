/*
 * Defines the u_event table for the content provider: its URI, column names and SQLite column
 * types.
 */
package com.lanvarix.juhuihezi.provider.uevent;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

public class UEventColumns implements AppBaseColumns{
    public static final Uri CONTENT_URI= Uri.parse("content://com.lanvarix.juhuihezi.provider/u_event");
    public static final String[] PROJECTION={"_id","event_id","event","des","eventtype","eventtargetid","eventtime","alarm","created_date"};
    /**
     * Entries in COLUMN_TYPES line up by index with PROJECTION, so a new column must go into both
     * arrays at the same position.
     */
    public static final String[] COLUMN_TYPES={"INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER","TEXT","TEXT","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"};
}
