/*
 * Defines the content URI and column names of the u_party table, plus two arrays that pair each
 * column, by position, with its SQLite type declaration. The builder, cursor wrapper, selection
 * and DAO in this package all address the table through these constants. UPartyDao passes
 * columnNames as its projection when it reads every party.
 */
package com.lanvarix.juhuihezi.provider.uparty;

import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AppBaseColumns;

public class UPartyColumns implements AppBaseColumns {
	public static final Uri partyUri = Uri
			.parse("content://com.lanvarix.juhuihezi.provider/u_party");
	public static final String PARTY_ID 	   = "party_id";
	public static final String TITLE           = "title";
	public static final String REMARK          = "remark";
	public static final String COVER           = "cover";
	public static final String START_TIME      = "start_time";
	public static final String END_TIME        = "end_time";
	public static final String LAT             = "lat";
	public static final String LON             = "lon";
	public static final String CITY            = "city";
	public static final String AREA            = "area";
	public static final String STREET          = "street";
	public static final String DISPLAY_LOC     = "display_loc";
	public static final String REALTIME        = "realtime";
	public static final String ALARM           = "alarm";
	public static final String IS_PROPAGATE    = "is_propagate";
	public static final String PUBLIC_STATE    = "public_state";
	public static final String INTEREST_ID     = "interest_id";
	public static final String IS_ME           = "is_me";
	public static final String AVATARS         = "avatars";
	public static final String STATUS          = "status";
	public static final String CREATED_DATE    = "created_date";
	/**
	 * Position i here matches position i of columnTypes, so both arrays hold 22 entries and must
	 * be reordered or extended together; "_id" comes first and has no named constant.
	 */
	public static final String[] columnNames={"_id",PARTY_ID,TITLE,REMARK,COVER,START_TIME,END_TIME,LAT,LON,CITY,AREA,STREET,DISPLAY_LOC,REALTIME,ALARM,IS_PROPAGATE,PUBLIC_STATE,INTEREST_ID,IS_ME,AVATARS,STATUS,CREATED_DATE};
	/**
	 * INTEGER(1) marks the three flag columns is_propagate, public_state and is_me, which the
	 * value builder fills from Boolean values.
	 */
	public static final String[] columnTypes={"INTEGER PRIMARY KEY AUTOINCREMENT","INTEGER","TEXT","TEXT","TEXT","INTEGER","INTEGER","INTEGER","INTEGER","TEXT","TEXT","TEXT","TEXT","INTEGER","INTEGER","INTEGER(1)","INTEGER(1)","INTEGER","INTEGER(1)","TEXT","INTEGER","INTEGER"};
}
