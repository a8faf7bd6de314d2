/*
 * Builds a where clause and its argument list for u_party_history through chainable column
 * filters. Each filter appends one condition with an inherited add helper and returns the same
 * object. The accumulated sel() and args() feed query here, UPartyHistoryContentValues.update, and
 * the DAO's update and delete calls. Primitive varargs are boxed with toObjectArray before they
 * reach addEquals or addNotEquals, while boxed varargs pass straight through.
 */
package com.lanvarix.juhuihezi.provider.upartyhistory;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractSelection;

/**
 * Selection for the {@code u_party_history} table.
 */
public class UPartyHistorySelection extends
		AbstractSelection<UPartyHistorySelection> {

	/**
	 * The table URI used by every query overload below.
	 */
	@Override
	public Uri uri() {
		return UPartyHistoryColumns.contentUri;
	}

	/**
	 * Query the given content resolver using this selection.
	 *
	 * @param contentResolver The content resolver to query.
	 * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
	 * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
	 * @return A {@code UPartyHistoryCursor} object, which is positioned before the first entry, or null.
	 */
	public UPartyHistoryCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
		// Reads sel() and args() at call time, so every filter must be added before querying. A
		// null projection asks for all columns.
		Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
		// A null cursor from the resolver is passed on as null rather than wrapped.
		if (cursor == null) return null;
		return new UPartyHistoryCursor(cursor);
	}


	public UPartyHistoryCursor query(ContentResolver contentResolver, String[] projection) {
		// Delegates with a null sort order, leaving the row order to the provider.
		return query(contentResolver, projection, null);
	}


	/**
	 * Delegates with a null projection and a null sort order, so all columns come back in the
	 * default order.
	 */
	public UPartyHistoryCursor query(ContentResolver contentResolver) {
		return query(contentResolver, null, null);
	}


	/**
	 * Takes long varargs to match the _id column and boxes them with toObjectArray into one
	 * equality condition.
	 */
	public UPartyHistorySelection id(long... value) {
		addEquals("_id", toObjectArray(value));
		return this;
	}



	/**
	 * All given party ids go into a single equality condition. The DAO passes exactly one id for
	 * its updates and deletes.
	 */
	public UPartyHistorySelection partyId(int... value) {
		addEquals("party_id", toObjectArray(value));
		return this;
	}

	/**
	 * The negated form takes the same int varargs, also boxed through toObjectArray.
	 */
	public UPartyHistorySelection partyIdNot(int... value) {
		addNotEquals("party_id", toObjectArray(value));
		return this;
	}

	/**
	 * Range filters take one primitive value, handed to the add helper without boxing into an
	 * array.
	 */
	public UPartyHistorySelection partyIdGt(int value) {
		addGreaterThan("party_id", value);
		return this;
	}

	public UPartyHistorySelection partyIdGtEq(int value) {
		addGreaterThanOrEquals("party_id", value);
		return this;
	}

	public UPartyHistorySelection partyIdLt(int value) {
		addLessThan("party_id", value);
		return this;
	}

	public UPartyHistorySelection partyIdLtEq(int value) {
		addLessThanOrEquals("party_id", value);
		return this;
	}


	/**
	 * String varargs pass to addEquals unchanged, with no toObjectArray step.
	 */
	public UPartyHistorySelection title(String... value) {
		addEquals("title", value);
		return this;
	}

	public UPartyHistorySelection titleNot(String... value) {
		addNotEquals("title", value);
		return this;
	}

	/**
	 * The given strings go to addLike as they are. The same holds for every other Like filter.
	 */
	public UPartyHistorySelection titleLike(String... value) {
		addLike("title", value);
		return this;
	}



	public UPartyHistorySelection remark(String... value) {
		addEquals("remark", value);
		return this;
	}

	public UPartyHistorySelection remarkNot(String... value) {
		addNotEquals("remark", value);
		return this;
	}

	public UPartyHistorySelection remarkLike(String... value) {
		addLike("remark", value);
		return this;
	}


	/**
	 * A primitive long array, boxed because start_time has no nullable form on the write side.
	 */
	public UPartyHistorySelection startTime(long... value) {
		addEquals("start_time", toObjectArray(value));
		return this;
	}

	public UPartyHistorySelection startTimeNot(long... value) {
		addNotEquals("start_time", toObjectArray(value));
		return this;
	}

	public UPartyHistorySelection startTimeGt(long value) {
		addGreaterThan("start_time", value);
		return this;
	}

	public UPartyHistorySelection startTimeGtEq(long value) {
		addGreaterThanOrEquals("start_time", value);
		return this;
	}

	public UPartyHistorySelection startTimeLt(long value) {
		addLessThan("start_time", value);
		return this;
	}

	public UPartyHistorySelection startTimeLtEq(long value) {
		addLessThanOrEquals("start_time", value);
		return this;
	}


	/**
	 * Equality takes boxed Long varargs, so null elements can reach addEquals. The range filters
	 * below take a primitive long.
	 */
	public UPartyHistorySelection endTime(Long... value) {
		addEquals("end_time", value);
		return this;
	}

	public UPartyHistorySelection endTimeNot(Long... value) {
		addNotEquals("end_time", value);
		return this;
	}

	public UPartyHistorySelection endTimeGt(long value) {
		addGreaterThan("end_time", value);
		return this;
	}

	public UPartyHistorySelection endTimeGtEq(long value) {
		addGreaterThanOrEquals("end_time", value);
		return this;
	}

	public UPartyHistorySelection endTimeLt(long value) {
		addLessThan("end_time", value);
		return this;
	}

	public UPartyHistorySelection endTimeLtEq(long value) {
		addLessThanOrEquals("end_time", value);
		return this;
	}


	/**
	 * Lat and lon equality use boxed Double varargs. Their range filters take a primitive double.
	 */
	public UPartyHistorySelection lat(Double... value) {
		addEquals("lat", value);
		return this;
	}

	public UPartyHistorySelection latNot(Double... value) {
		addNotEquals("lat", value);
		return this;
	}

	/**
	 * One double bound, passed to addGreaterThan as is.
	 */
	public UPartyHistorySelection latGt(double value) {
		addGreaterThan("lat", value);
		return this;
	}

	public UPartyHistorySelection latGtEq(double value) {
		addGreaterThanOrEquals("lat", value);
		return this;
	}

	public UPartyHistorySelection latLt(double value) {
		addLessThan("lat", value);
		return this;
	}

	public UPartyHistorySelection latLtEq(double value) {
		addLessThanOrEquals("lat", value);
		return this;
	}


	public UPartyHistorySelection lon(Double... value) {
		addEquals("lon", value);
		return this;
	}

	public UPartyHistorySelection lonNot(Double... value) {
		addNotEquals("lon", value);
		return this;
	}

	public UPartyHistorySelection lonGt(double value) {
		addGreaterThan("lon", value);
		return this;
	}

	public UPartyHistorySelection lonGtEq(double value) {
		addGreaterThanOrEquals("lon", value);
		return this;
	}

	public UPartyHistorySelection lonLt(double value) {
		addLessThan("lon", value);
		return this;
	}

	public UPartyHistorySelection lonLtEq(double value) {
		addLessThanOrEquals("lon", value);
		return this;
	}


	public UPartyHistorySelection city(String... value) {
		addEquals("city", value);
		return this;
	}

	public UPartyHistorySelection cityNot(String... value) {
		addNotEquals("city", value);
		return this;
	}

	public UPartyHistorySelection cityLike(String... value) {
		addLike("city", value);
		return this;
	}


	public UPartyHistorySelection area(String... value) {
		addEquals("area", value);
		return this;
	}

	public UPartyHistorySelection areaNot(String... value) {
		addNotEquals("area", value);
		return this;
	}

	public UPartyHistorySelection areaLike(String... value) {
		addLike("area", value);
		return this;
	}


	public UPartyHistorySelection street(String... value) {
		addEquals("street", value);
		return this;
	}

	public UPartyHistorySelection streetNot(String... value) {
		addNotEquals("street", value);
		return this;
	}

	public UPartyHistorySelection streetLike(String... value) {
		addLike("street", value);
		return this;
	}


	public UPartyHistorySelection displayLoc(String... value) {
		addEquals("display_loc", value);
		return this;
	}

	public UPartyHistorySelection displayLocNot(String... value) {
		addNotEquals("display_loc", value);
		return this;
	}

	public UPartyHistorySelection displayLocLike(String... value) {
		addLike("display_loc", value);
		return this;
	}


	/**
	 * Integer varargs for the boxed realtime column, with int-only range comparisons.
	 */
	public UPartyHistorySelection realtime(Integer... value) {
		addEquals("realtime", value);
		return this;
	}

	public UPartyHistorySelection realtimeNot(Integer... value) {
		addNotEquals("realtime", value);
		return this;
	}

	public UPartyHistorySelection realtimeGt(int value) {
		addGreaterThan("realtime", value);
		return this;
	}

	public UPartyHistorySelection realtimeGtEq(int value) {
		addGreaterThanOrEquals("realtime", value);
		return this;
	}

	public UPartyHistorySelection realtimeLt(int value) {
		addLessThan("realtime", value);
		return this;
	}

	public UPartyHistorySelection realtimeLtEq(int value) {
		addLessThanOrEquals("realtime", value);
		return this;
	}


	/**
	 * Alarm follows the same boxed-equality and primitive-range split as realtime.
	 */
	public UPartyHistorySelection alarm(Integer... value) {
		addEquals("alarm", value);
		return this;
	}

	public UPartyHistorySelection alarmNot(Integer... value) {
		addNotEquals("alarm", value);
		return this;
	}

	public UPartyHistorySelection alarmGt(int value) {
		addGreaterThan("alarm", value);
		return this;
	}

	public UPartyHistorySelection alarmGtEq(int value) {
		addGreaterThanOrEquals("alarm", value);
		return this;
	}

	public UPartyHistorySelection alarmLt(int value) {
		addLessThan("alarm", value);
		return this;
	}

	public UPartyHistorySelection alarmLtEq(int value) {
		addLessThanOrEquals("alarm", value);
		return this;
	}


	/**
	 * Takes a single Boolean rather than varargs, wraps it through toObjectArray, and offers no
	 * negated or range form.
	 */
	public UPartyHistorySelection isPropagate(Boolean value) {
		addEquals("is_propagate", toObjectArray(value));
		return this;
	}


	/**
	 * public_state is filtered the same way as is_propagate: one Boolean wrapped by toObjectArray.
	 */
	public UPartyHistorySelection publicState(Boolean value) {
		addEquals("public_state", toObjectArray(value));
		return this;
	}


	/**
	 * Interest id uses boxed Integer varargs for equality and primitive int for ranges.
	 */
	public UPartyHistorySelection interestId(Integer... value) {
		addEquals("interest_id", value);
		return this;
	}

	public UPartyHistorySelection interestIdNot(Integer... value) {
		addNotEquals("interest_id", value);
		return this;
	}

	public UPartyHistorySelection interestIdGt(int value) {
		addGreaterThan("interest_id", value);
		return this;
	}

	public UPartyHistorySelection interestIdGtEq(int value) {
		addGreaterThanOrEquals("interest_id", value);
		return this;
	}

	public UPartyHistorySelection interestIdLt(int value) {
		addLessThan("interest_id", value);
		return this;
	}

	public UPartyHistorySelection interestIdLtEq(int value) {
		addLessThanOrEquals("interest_id", value);
		return this;
	}


	/**
	 * is_me uses the same single-Boolean pattern as the other flag columns.
	 */
	public UPartyHistorySelection isMe(Boolean value) {
		addEquals("is_me", toObjectArray(value));
		return this;
	}


	/**
	 * avatars gets only equality, negation and Like filters, with no ranges.
	 */
	public UPartyHistorySelection avatars(String... value) {
		addEquals("avatars", value);
		return this;
	}

	public UPartyHistorySelection avatarsNot(String... value) {
		addNotEquals("avatars", value);
		return this;
	}

	public UPartyHistorySelection avatarsLike(String... value) {
		addLike("avatars", value);
		return this;
	}


	/**
	 * Status uses boxed Integer varargs for equality and int bounds for its range filters.
	 */
	public UPartyHistorySelection status(Integer... value) {
		addEquals("status", value);
		return this;
	}

	public UPartyHistorySelection statusNot(Integer... value) {
		addNotEquals("status", value);
		return this;
	}

	public UPartyHistorySelection statusGt(int value) {
		addGreaterThan("status", value);
		return this;
	}

	public UPartyHistorySelection statusGtEq(int value) {
		addGreaterThanOrEquals("status", value);
		return this;
	}

	public UPartyHistorySelection statusLt(int value) {
		addLessThan("status", value);
		return this;
	}

	public UPartyHistorySelection statusLtEq(int value) {
		addLessThanOrEquals("status", value);
		return this;
	}


	/**
	 * created_date uses boxed Long varargs for equality, matching its nullable putCreatedDate.
	 */
	public UPartyHistorySelection createdDate(Long... value) {
		addEquals("created_date", value);
		return this;
	}

	public UPartyHistorySelection createdDateNot(Long... value) {
		addNotEquals("created_date", value);
		return this;
	}

	/**
	 * One primitive long bound, passed to addGreaterThan without boxing into an array.
	 */
	public UPartyHistorySelection createdDateGt(long value) {
		addGreaterThan("created_date", value);
		return this;
	}

	public UPartyHistorySelection createdDateGtEq(long value) {
		addGreaterThanOrEquals("created_date", value);
		return this;
	}

	public UPartyHistorySelection createdDateLt(long value) {
		addLessThan("created_date", value);
		return this;
	}

	/**
	 * The inclusive upper bound for created_date and the last filter of the chain set.
	 */
	public UPartyHistorySelection createdDateLtEq(long value) {
		addLessThanOrEquals("created_date", value);
		return this;
	}

}
