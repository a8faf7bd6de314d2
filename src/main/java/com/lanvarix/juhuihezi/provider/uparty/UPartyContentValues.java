/*
 * Collects column values for one u_party row in a fluent builder. Callers chain put calls and then
 * hand the result to an insert, a batch operation or the update method here. Every setter writes
 * into mContentValues, inherited from AbstractContentValues, and returns the same object.
 * UPartyDao reads the finished map through values(). Nullable columns have a paired putXNull
 * setter that stores an explicit null. Title and remark refuse null, and party_id and start_time
 * take primitives.
 */
package com.lanvarix.juhuihezi.provider.uparty;

import android.content.ContentResolver;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractContentValues;

public class UPartyContentValues extends AbstractContentValues {
	@Override
	public Uri uri() {
		return UPartyColumns.partyUri;
	}

	/**
	 * Update row(s) using the values stored by this object and the given selection.
	 *
	 * @param contentResolver The content resolver to use.
	 * @param where The selection to use (can be null).
	 */
	public int update(ContentResolver contentResolver, UPartySelection where) {
		// A null selection passes null for both the where clause and its arguments, which
		// ContentResolver treats as no filter, so every row of the table receives these values.
		// The result is the provider's count of changed rows.
		return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
	}

	/**
	 * Takes a primitive int, so party_id can never be set to null through this builder and has no
	 * putPartyIdNull counterpart.
	 */
	public UPartyContentValues putPartyId(int value) {
		mContentValues.put(UPartyColumns.PARTY_ID, value);
		return this;
	}

	public UPartyContentValues putTitle(String value) {
		// Rejects null before touching the map, so a chain that reaches a null title stops with
		// IllegalArgumentException and no later put in that chain runs.
		if(value==null)
			throw new IllegalArgumentException("value for title must not be null");
		mContentValues.put(UPartyColumns.TITLE, value);
		return this;
	}

	public UPartyContentValues putRemark(String value) {
		// Same guard as title: remark can only be stored as a non-null string.
		if(value==null)
			throw new IllegalArgumentException("value for remark must not be null");
		mContentValues.put(UPartyColumns.REMARK, value);
		return this;
	}

	public UPartyContentValues putCover(String value) {
		// Unlike title, a null argument is accepted here and handed straight to ContentValues.put,
		// which keeps the key with a null value.
		mContentValues.put(UPartyColumns.COVER, value);
		return this;
	}

	public UPartyContentValues putCoverNull() {
		// Both this and putCover(null) leave the key present in the map, so an update clears the
		// column rather than leaving it unchanged.
		mContentValues.putNull(UPartyColumns.COVER);
		return this;
	}

	/**
	 * Primitive long: start_time always receives a concrete value, matching the non-nullable long
	 * getter in UPartyCursor.
	 */
	public UPartyContentValues putStartTime(long value) {
		mContentValues.put(UPartyColumns.START_TIME, value);
		return this;
	}

	/**
	 * Boxed Long, so end_time may be stored as null, unlike start_time.
	 */
	public UPartyContentValues putEndTime(Long value) {
		mContentValues.put(UPartyColumns.END_TIME, value);
		return this;
	}

	public UPartyContentValues putEndTimeNull() {
		mContentValues.putNull(UPartyColumns.END_TIME);
		return this;
	}

	public UPartyContentValues putLat(Double value) {
		mContentValues.put(UPartyColumns.LAT, value);
		return this;
	}

	public UPartyContentValues putLatNull() {
		mContentValues.putNull(UPartyColumns.LAT);
		return this;
	}

	public UPartyContentValues putLon(Double value) {
		mContentValues.put(UPartyColumns.LON, value);
		return this;
	}

	public UPartyContentValues putLonNull() {
		mContentValues.putNull(UPartyColumns.LON);
		return this;
	}

	public UPartyContentValues putCity(String value) {
		mContentValues.put(UPartyColumns.CITY, value);
		return this;
	}

	public UPartyContentValues putCityNull() {
		mContentValues.putNull(UPartyColumns.CITY);
		return this;
	}

	public UPartyContentValues putArea(String value) {
		mContentValues.put(UPartyColumns.AREA, value);
		return this;
	}

	public UPartyContentValues putAreaNull() {
		mContentValues.putNull(UPartyColumns.AREA);
		return this;
	}

	public UPartyContentValues putStreet(String value) {
		mContentValues.put(UPartyColumns.STREET, value);
		return this;
	}

	public UPartyContentValues putStreetNull() {
		mContentValues.putNull(UPartyColumns.STREET);
		return this;
	}

	public UPartyContentValues putDisplayLoc(String value) {
		mContentValues.put(UPartyColumns.DISPLAY_LOC, value);
		return this;
	}

	public UPartyContentValues putDisplayLocNull() {
		mContentValues.putNull(UPartyColumns.DISPLAY_LOC);
		return this;
	}

	public UPartyContentValues putRealtime(Integer value) {
		mContentValues.put(UPartyColumns.REALTIME, value);
		return this;
	}

	public UPartyContentValues putRealtimeNull() {
		mContentValues.putNull(UPartyColumns.REALTIME);
		return this;
	}

	public UPartyContentValues putAlarm(Integer value) {
		mContentValues.put(UPartyColumns.ALARM, value);
		return this;
	}

	public UPartyContentValues putAlarmNull() {
		mContentValues.putNull(UPartyColumns.ALARM);
		return this;
	}

	public UPartyContentValues putIsPropagate(Boolean value) {
		// Boolean values go into ContentValues as booleans, which Android's SQLite binding writes
		// as 1 or 0 in the INTEGER(1) column.
		mContentValues.put(UPartyColumns.IS_PROPAGATE, value);
		return this;
	}

	public UPartyContentValues putIsPropagateNull() {
		mContentValues.putNull(UPartyColumns.IS_PROPAGATE);
		return this;
	}

	public UPartyContentValues putPublicState(Boolean value) {
		mContentValues.put(UPartyColumns.PUBLIC_STATE, value);
		return this;
	}

	public UPartyContentValues putPublicStateNull() {
		mContentValues.putNull(UPartyColumns.PUBLIC_STATE);
		return this;
	}

	public UPartyContentValues putInterestId(Integer value) {
		mContentValues.put(UPartyColumns.INTEREST_ID, value);
		return this;
	}

	public UPartyContentValues putInterestIdNull() {
		mContentValues.putNull(UPartyColumns.INTEREST_ID);
		return this;
	}

	public UPartyContentValues putIsMe(Boolean value) {
		mContentValues.put(UPartyColumns.IS_ME, value);
		return this;
	}

	public UPartyContentValues putIsMeNull() {
		mContentValues.putNull(UPartyColumns.IS_ME);
		return this;
	}

	public UPartyContentValues putAvatars(String value) {
		mContentValues.put(UPartyColumns.AVATARS, value);
		return this;
	}

	public UPartyContentValues putAvatarsNull() {
		mContentValues.putNull(UPartyColumns.AVATARS);
		return this;
	}

	public UPartyContentValues putStatus(Integer value) {
		mContentValues.put(UPartyColumns.STATUS, value);
		return this;
	}

	public UPartyContentValues putStatusNull() {
		mContentValues.putNull(UPartyColumns.STATUS);
		return this;
	}

	public UPartyContentValues putCreatedDate(Long value) {
		// Boxed Long, so a missing date can be stored as null instead of 0.
		mContentValues.put(UPartyColumns.CREATED_DATE, value);
		return this;
	}

	public UPartyContentValues putCreatedDateNull() {
		mContentValues.putNull(UPartyColumns.CREATED_DATE);
		return this;
	}
}
