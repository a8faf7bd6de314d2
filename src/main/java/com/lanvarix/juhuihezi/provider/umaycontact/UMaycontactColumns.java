/*
 * Holds the content URI and the column names and SQL types of the contact table that the sibling
 * classes in this package read and write.
 */
package com.lanvarix.juhuihezi.provider.umaycontact;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

public class UMaycontactColumns implements AppBaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.lanvarix.juhuihezi.provider/u_maycontact");
    public static final String[] COLUMNS = new String[] {"_id", "contact_id", "nickname", "displayname", "phone", "email", "avatar", "bind_id", "sortkey", "created_date"};

    /**
     * Each type lines up by index with COLUMNS, so "_id" gets the autoincrement primary key and
     * "created_date" gets INTEGER; both arrays must keep the same length and order.
     */
    public static final String[] COLUMN_TYPES = new String[] {"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER", "TEXT", "INTEGER"};
}
