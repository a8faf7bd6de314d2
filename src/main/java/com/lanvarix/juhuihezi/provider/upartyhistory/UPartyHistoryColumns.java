/*
 * Holds the content URI, column names and SQL column types of the u_party_history table, with
 * columns and columnTypes lined up index for index.
 */
package com.lanvarix.juhuihezi.provider.upartyhistory;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

public class UPartyHistoryColumns implements AppBaseColumns{

	public static final Uri contentUri=Uri.parse("content://com.lanvarix.juhuihezi.provider/u_party_history");
	public static final String[] columns={"_id", "party_id", "title", "remark", "start_time", "end_time", "lat", "lon", "city", "area", "street", "display_loc", "realtime", "alarm", "is_propagate", "public_state", "interest_id", "is_me", "avatars", "status", "created_date"};
	/**
	 * The type at each index belongs to the name at the same index in columns, so both arrays must
	 * keep 21 entries in the same order.
	 */
	public static final String[] columnTypes={"INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER","TEXT","TEXT","INTEGER","INTEGER","INTEGER","INTEGER","TEXT","TEXT","TEXT","TEXT","INTEGER","INTEGER","INTEGER(1)","INTEGER(1)","INTEGER","INTEGER(1)","TEXT","INTEGER","INTEGER"};

}
