/*
 * Collects column values for one u_party_history row in the inherited mContentValues, through put
 * methods that each return the same object so calls can be chained. A caller chains puts and then
 * either hands values() to a resolver insert or batch operation, or calls update with a
 * UPartyHistorySelection that supplies the where clause and its arguments. Only columns that were
 * put are written. A putXxxNull method writes an explicit SQL NULL rather than leaving the column
 * out.
 */
package com.lanvarix.juhuihezi.provider.upartyhistory;

import android.content.ContentResolver;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code u_party_history} table.
 */
public class UPartyHistoryContentValues extends
		AbstractContentValues {
	/**
	 * Gives the table URI that update targets, so these values always go to u_party_history.
	 */
	@Override
	public Uri uri() {
		return UPartyHistoryColumns.contentUri;
	}

	/**
	 * Update row(s) using the values stored by this object and the given selection.
	 *
	 * @param contentResolver The content resolver to use.
	 * @param where The selection to use (can be {@code null}).
	 */
	public int update(ContentResolver contentResolver, UPartyHistorySelection where) {
		// A null selection passes both a null clause and null arguments, so the update is not
		// narrowed by any condition. The result is the row count the resolver reports.
		return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
	}


	/**
	 * Takes a primitive int and has no null variant, so party_id can only be set to a number
	 * through this class.
	 */
	public UPartyHistoryContentValues putPartyId(int value) {
		mContentValues.put("party_id", value);
		return this;
	}


	public UPartyHistoryContentValues putTitle(String value) {
		// Title and remark alone reject null with IllegalArgumentException, so a chained build
		// stops here before values() is ever taken.
		if (value == null) throw new IllegalArgumentException("value for title must not be null");
		mContentValues.put("title", value);
		return this;
	}


	public UPartyHistoryContentValues putRemark(String value) {
		if (value == null) throw new IllegalArgumentException("value for remark must not be null");
		mContentValues.put("remark", value);
		return this;
	}


	/**
	 * Start time is a primitive long with no null variant, unlike end_time.
	 */
	public UPartyHistoryContentValues putStartTime(long value) {
		mContentValues.put("start_time", value);
		return this;
	}


	/**
	 * Takes a boxed Long, so passing null stores NULL just as putEndTimeNull does.
	 */
	public UPartyHistoryContentValues putEndTime(Long value) {
		mContentValues.put("end_time", value);
		return this;
	}

	public UPartyHistoryContentValues putEndTimeNull() {
		mContentValues.putNull("end_time");
		return this;
	}

	/**
	 * Lat and lon are boxed Doubles, so a null argument clears the column the same way the
	 * matching Null method does.
	 */
	public UPartyHistoryContentValues putLat(Double value) {
		mContentValues.put("lat", value);
		return this;
	}

	public UPartyHistoryContentValues putLatNull() {
		mContentValues.putNull("lat");
		return this;
	}

	public UPartyHistoryContentValues putLon(Double value) {
		mContentValues.put("lon", value);
		return this;
	}

	public UPartyHistoryContentValues putLonNull() {
		mContentValues.putNull("lon");
		return this;
	}

	/**
	 * Unlike title and remark, the other text columns accept null and store it as NULL.
	 */
	public UPartyHistoryContentValues putCity(String value) {
		mContentValues.put("city", value);
		return this;
	}

	public UPartyHistoryContentValues putCityNull() {
		mContentValues.putNull("city");
		return this;
	}

	public UPartyHistoryContentValues putArea(String value) {
		mContentValues.put("area", value);
		return this;
	}

	public UPartyHistoryContentValues putAreaNull() {
		mContentValues.putNull("area");
		return this;
	}

	public UPartyHistoryContentValues putStreet(String value) {
		mContentValues.put("street", value);
		return this;
	}

	public UPartyHistoryContentValues putStreetNull() {
		mContentValues.putNull("street");
		return this;
	}

	public UPartyHistoryContentValues putDisplayLoc(String value) {
		mContentValues.put("display_loc", value);
		return this;
	}

	public UPartyHistoryContentValues putDisplayLocNull() {
		mContentValues.putNull("display_loc");
		return this;
	}

	public UPartyHistoryContentValues putRealtime(Integer value) {
		mContentValues.put("realtime", value);
		return this;
	}

	public UPartyHistoryContentValues putRealtimeNull() {
		mContentValues.putNull("realtime");
		return this;
	}

	public UPartyHistoryContentValues putAlarm(Integer value) {
		mContentValues.put("alarm", value);
		return this;
	}

	public UPartyHistoryContentValues putAlarmNull() {
		mContentValues.putNull("alarm");
		return this;
	}

	/**
	 * The Boolean goes into ContentValues as a Boolean, and a null argument stores NULL. The same
	 * holds for public_state and is_me.
	 */
	public UPartyHistoryContentValues putIsPropagate(Boolean value) {
		mContentValues.put("is_propagate", value);
		return this;
	}

	public UPartyHistoryContentValues putIsPropagateNull() {
		mContentValues.putNull("is_propagate");
		return this;
	}

	public UPartyHistoryContentValues putPublicState(Boolean value) {
		mContentValues.put("public_state", value);
		return this;
	}

	public UPartyHistoryContentValues putPublicStateNull() {
		mContentValues.putNull("public_state");
		return this;
	}

	public UPartyHistoryContentValues putInterestId(Integer value) {
		mContentValues.put("interest_id", value);
		return this;
	}

	public UPartyHistoryContentValues putInterestIdNull() {
		mContentValues.putNull("interest_id");
		return this;
	}

	public UPartyHistoryContentValues putIsMe(Boolean value) {
		mContentValues.put("is_me", value);
		return this;
	}

	public UPartyHistoryContentValues putIsMeNull() {
		mContentValues.putNull("is_me");
		return this;
	}

	public UPartyHistoryContentValues putAvatars(String value) {
		mContentValues.put("avatars", value);
		return this;
	}

	public UPartyHistoryContentValues putAvatarsNull() {
		mContentValues.putNull("avatars");
		return this;
	}

	public UPartyHistoryContentValues putStatus(Integer value) {
		mContentValues.put("status", value);
		return this;
	}

	public UPartyHistoryContentValues putStatusNull() {
		mContentValues.putNull("status");
		return this;
	}

	/**
	 * A boxed Long, so a null creation time is stored as NULL.
	 */
	public UPartyHistoryContentValues putCreatedDate(Long value) {
		mContentValues.put("created_date", value);
		return this;
	}

	public UPartyHistoryContentValues putCreatedDateNull() {
		mContentValues.putNull("created_date");
		return this;
	}

}
