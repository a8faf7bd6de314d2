/*
 * Declares the content URI of the db_notice table with its column names and the SQL type of each;
 * the two arrays are index-aligned, so COLUMNS[i] is declared with COLUMN_TYPES[i].
 */
package com.lanvarix.juhuihezi.provider.notice;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

public class NoticeColumns implements AppBaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.lanvarix.juhuihezi.provider/db_notice");

	public static final String[] COLUMNS = new String[] { "_id", "msg_id", "type", "target_id", "msg", "extra", "created_date" };

	public static final String[] COLUMN_TYPES = new String[] { "INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER", "INTEGER", "INTEGER", "TEXT","TEXT", "INTEGER" };
}
