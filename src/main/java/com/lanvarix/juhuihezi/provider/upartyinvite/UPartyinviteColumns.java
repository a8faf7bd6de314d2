/*
 * Describes the invite table for the content provider: its content URI, the ordered column names
 * in projection, the SQL type of each column in columnTypes, and one name constant per column
 * other than _id.
 */
package com.lanvarix.juhuihezi.provider.upartyinvite;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

public class UPartyinviteColumns implements AppBaseColumns {
	public static final Uri contentUri = Uri.parse("content://com.lanvarix.juhuihezi.provider/u_partyinvite");

	public static final String[] projection = { "_id", "inviter", "inviter_avatar", "inviter_name", "avatars",
			"title", "remark", "party_id", "code", "invite_time", "accept" };

	/**
	 * Parallel to projection: entry i gives the type of column i, for example _id with the
	 * autoincrement primary key and party_id with INTEGER, so both arrays must keep the same
	 * length and order.
	 */
	public static final String[] columnTypes = { "INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER",
			"TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER", "TEXT", "INTEGER", "INTEGER" };

	public static final String INVITER = "inviter";

	public static final String INVITER_AVATAR = "inviter_avatar";

	public static final String INVITER_NAME = "inviter_name";

	public static final String AVATARS = "avatars";

	public static final String TITLE = "title";

	public static final String REMARK = "remark";

	public static final String PARTY_ID = "party_id";

	public static final String CODE = "code";

	public static final String INVITE_TIME = "invite_time";

	public static final String ACCEPT = "accept";

}
