/*
 * Declares the content URI of the u_contact table, its ten column names and the SQL type of each;
 * the arrays are index-aligned, so COLUMNS[i] is declared with COLUMN_TYPES[i].
 */
package com.lanvarix.juhuihezi.provider.ucontact;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

public class UContactColumns implements AppBaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.lanvarix.juhuihezi.provider/u_contact");

	public static final String[] COLUMNS = new String[] { "_id", "contact_id", "nickname", "displayname", "phone", "email", "avatar", "bind_id",
			"sortkey", "created_date" };

	public static final String[] COLUMN_TYPES = new String[] { "INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER", "TEXT", "TEXT",
			"TEXT", "TEXT", "TEXT", "INTEGER", "TEXT", "INTEGER" };

}
