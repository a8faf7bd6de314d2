/*
 * Builds the where clause and argument list for u_party through chained calls, each of which
 * records one condition on a column and returns the same object. AbstractSelection's helpers store
 * the conditions. sel() and args() hand the finished clause and its arguments to ContentResolver,
 * either through the query methods here or through UPartyContentValues.update and UPartyDao.
 * Equality and inequality methods accept several values at once, while range methods take one
 * primitive value. Text columns add a LIKE form, and flag columns have only an equality form.
 */
package com.lanvarix.juhuihezi.provider.uparty;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractSelection;

public class UPartySelection extends AbstractSelection<UPartySelection> {
	@Override
	public Uri uri() {
		return UPartyColumns.partyUri;
	}

	/**
	 * Query the given content resolver using this selection.
	 *
	 * @param contentResolver The content resolver to query.
	 * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
	 * @return A {@code UPartyCursor} object, which is positioned before the first entry, or null.
	 */
	public UPartyCursor query(ContentResolver contentResolver, String[] projection) {
		// Delegates with a null sort order, so rows come back in whatever order the provider
		// chooses.
		return query(contentResolver, projection, null);
	}
	
	public UPartyCursor query(ContentResolver contentResolver,	String[] projection, String sortOrder) {
		// The recorded clause and its arguments travel as selection and selectionArgs, so the
		// provider binds the values rather than reading them from the clause text.
		Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
		// Only a non-null cursor is wrapped, so a failed query reaches the caller as null rather
		// than as an empty wrapper.
		if (cursor == null) return null;
		return new UPartyCursor(cursor);
	}

	/**
	 * Equivalent of calling {@code query(contentResolver, null)}.
	 */
	public UPartyCursor query(ContentResolver contentResolver) {
		// A null projection requests every column, and a null sort order leaves the ordering to
		// the provider.
		return query(contentResolver, null, null);
	}

	/**
	 * Primitive varargs are boxed through toObjectArray before being recorded. Passing several
	 * ids, as in partyId(3, 5), hands both values to one addEquals call. UPartyDao uses the
	 * single-id form to target one party.
	 */
	public UPartySelection partyId(int... value) {
		addEquals(UPartyColumns.PARTY_ID, toObjectArray(value));
		return this;
	}

	/**
	 * Inverse of partyId: the values go to addNotEquals in the same boxed form.
	 */
	public UPartySelection partyIdNot(int... value) {
		addNotEquals(UPartyColumns.PARTY_ID, toObjectArray(value));
		return this;
	}


	/**
	 * Range methods take a single primitive that is passed as is, with no array. The Gt, GtEq, Lt
	 * and LtEq forms map to the four comparison helpers.
	 */
	public UPartySelection partyIdGt(int value) {
		addGreaterThan(UPartyColumns.PARTY_ID, value);
		return this;
	}


	public UPartySelection partyIdGtEq(int value) {
		addGreaterThanOrEquals(UPartyColumns.PARTY_ID, value);
		return this;
	}


	public UPartySelection partyIdLt(int value) {
		addLessThan(UPartyColumns.PARTY_ID, value);
		return this;
	}


	public UPartySelection partyIdLtEq(int value) {
		addLessThanOrEquals(UPartyColumns.PARTY_ID, value);
		return this;
	}

	/**
	 * Text equality takes String varargs directly, since they are already objects and need no
	 * conversion.
	 */
	public UPartySelection title(String... value) {
		addEquals(UPartyColumns.TITLE, value);
		return this;
	}

	public UPartySelection titleNot(String... value) {
		addNotEquals(UPartyColumns.TITLE, value);
		return this;
	}


	public UPartySelection titleLike(String... value) {
		addLike(UPartyColumns.TITLE, value);
		return this;
	}

	public UPartySelection remark(String... value) {
		addEquals(UPartyColumns.REMARK, value);
		return this;
	}

	public UPartySelection remarkNot(String... value) {
		addNotEquals(UPartyColumns.REMARK, value);
		return this;
	}


	public UPartySelection remarkLike(String... value) {
		addLike(UPartyColumns.REMARK, value);
		return this;
	}

	public UPartySelection cover(String... value) {
		addEquals(UPartyColumns.COVER, value);
		return this;
	}

	public UPartySelection coverNot(String... value) {
		addNotEquals(UPartyColumns.COVER, value);
		return this;
	}


	public UPartySelection coverLike(String... value) {
		addLike(UPartyColumns.COVER, value);
		return this;
	}

	/**
	 * start_time equality boxes primitive longs as partyId does, matching the non-nullable long
	 * that the builder and cursor use for this column.
	 */
	public UPartySelection startTime(long... value) {
		addEquals(UPartyColumns.START_TIME, toObjectArray(value));
		return this;
	}

	public UPartySelection startTimeNot(long... value) {
		addNotEquals(UPartyColumns.START_TIME, toObjectArray(value));
		return this;
	}


	public UPartySelection startTimeGt(long value) {
		addGreaterThan(UPartyColumns.START_TIME, value);
		return this;
	}


	public UPartySelection startTimeGtEq(long value) {
		addGreaterThanOrEquals(UPartyColumns.START_TIME, value);
		return this;
	}


	public UPartySelection startTimeLt(long value) {
		addLessThan(UPartyColumns.START_TIME, value);
		return this;
	}


	public UPartySelection startTimeLtEq(long value) {
		addLessThanOrEquals(UPartyColumns.START_TIME, value);
		return this;
	}

	/**
	 * end_time equality takes boxed Long varargs instead of primitives, unlike start_time, in line
	 * with the nullable Long used for this column elsewhere in the package. The range forms below
	 * still take a primitive long.
	 */
	public UPartySelection endTime(Long... value) {
		addEquals(UPartyColumns.END_TIME, value);
		return this;
	}

	public UPartySelection endTimeNot(Long... value) {
		addNotEquals(UPartyColumns.END_TIME, value);
		return this;
	}


	public UPartySelection endTimeGt(long value) {
		addGreaterThan(UPartyColumns.END_TIME, value);
		return this;
	}


	public UPartySelection endTimeGtEq(long value) {
		addGreaterThanOrEquals(UPartyColumns.END_TIME, value);
		return this;
	}


	public UPartySelection endTimeLt(long value) {
		addLessThan(UPartyColumns.END_TIME, value);
		return this;
	}


	public UPartySelection endTimeLtEq(long value) {
		addLessThanOrEquals(UPartyColumns.END_TIME, value);
		return this;
	}

	/**
	 * Equality takes boxed Double varargs and the range forms take a primitive double, the same
	 * split used for end_time. Longitude below follows the same pattern.
	 */
	public UPartySelection lat(Double... value) {
		addEquals(UPartyColumns.LAT, value);
		return this;
	}

	public UPartySelection latNot(Double... value) {
		addNotEquals(UPartyColumns.LAT, value);
		return this;
	}


	public UPartySelection latGt(double value) {
		addGreaterThan(UPartyColumns.LAT, value);
		return this;
	}


	public UPartySelection latGtEq(double value) {
		addGreaterThanOrEquals(UPartyColumns.LAT, value);
		return this;
	}


	public UPartySelection latLt(double value) {
		addLessThan(UPartyColumns.LAT, value);
		return this;
	}


	public UPartySelection latLtEq(double value) {
		addLessThanOrEquals(UPartyColumns.LAT, value);
		return this;
	}

	public UPartySelection lon(Double... value) {
		addEquals(UPartyColumns.LON, value);
		return this;
	}

	public UPartySelection lonNot(Double... value) {
		addNotEquals(UPartyColumns.LON, value);
		return this;
	}


	public UPartySelection lonGt(double value) {
		addGreaterThan(UPartyColumns.LON, value);
		return this;
	}


	public UPartySelection lonGtEq(double value) {
		addGreaterThanOrEquals(UPartyColumns.LON, value);
		return this;
	}


	public UPartySelection lonLt(double value) {
		addLessThan(UPartyColumns.LON, value);
		return this;
	}


	public UPartySelection lonLtEq(double value) {
		addLessThanOrEquals(UPartyColumns.LON, value);
		return this;
	}

	/**
	 * city, area, street and display_loc each get the same trio of equality, inequality and LIKE
	 * filters as title.
	 */
	public UPartySelection city(String... value) {
		addEquals(UPartyColumns.CITY, value);
		return this;
	}

	public UPartySelection cityNot(String... value) {
		addNotEquals(UPartyColumns.CITY, value);
		return this;
	}


	public UPartySelection cityLike(String... value) {
		addLike(UPartyColumns.CITY, value);
		return this;
	}

	public UPartySelection area(String... value) {
		addEquals(UPartyColumns.AREA, value);
		return this;
	}

	public UPartySelection areaNot(String... value) {
		addNotEquals(UPartyColumns.AREA, value);
		return this;
	}


	public UPartySelection areaLike(String... value) {
		addLike(UPartyColumns.AREA, value);
		return this;
	}

	public UPartySelection street(String... value) {
		addEquals(UPartyColumns.STREET, value);
		return this;
	}

	public UPartySelection streetNot(String... value) {
		addNotEquals(UPartyColumns.STREET, value);
		return this;
	}


	public UPartySelection streetLike(String... value) {
		addLike(UPartyColumns.STREET, value);
		return this;
	}

	public UPartySelection displayLoc(String... value) {
		addEquals(UPartyColumns.DISPLAY_LOC, value);
		return this;
	}

	public UPartySelection displayLocNot(String... value) {
		addNotEquals(UPartyColumns.DISPLAY_LOC, value);
		return this;
	}


	public UPartySelection displayLocLike(String... value) {
		addLike(UPartyColumns.DISPLAY_LOC, value);
		return this;
	}

	/**
	 * realtime and alarm are integer columns, so besides equality they carry the four range forms
	 * taking a primitive int.
	 */
	public UPartySelection realtime(Integer... value) {
		addEquals(UPartyColumns.REALTIME, value);
		return this;
	}

	public UPartySelection realtimeNot(Integer... value) {
		addNotEquals(UPartyColumns.REALTIME, value);
		return this;
	}


	public UPartySelection realtimeGt(int value) {
		addGreaterThan(UPartyColumns.REALTIME, value);
		return this;
	}


	public UPartySelection realtimeGtEq(int value) {
		addGreaterThanOrEquals(UPartyColumns.REALTIME, value);
		return this;
	}


	public UPartySelection realtimeLt(int value) {
		addLessThan(UPartyColumns.REALTIME, value);
		return this;
	}


	public UPartySelection realtimeLtEq(int value) {
		addLessThanOrEquals(UPartyColumns.REALTIME, value);
		return this;
	}

	public UPartySelection alarm(Integer... value) {
		addEquals(UPartyColumns.ALARM, value);
		return this;
	}

	public UPartySelection alarmNot(Integer... value) {
		addNotEquals(UPartyColumns.ALARM, value);
		return this;
	}


	public UPartySelection alarmGt(int value) {
		addGreaterThan(UPartyColumns.ALARM, value);
		return this;
	}


	public UPartySelection alarmGtEq(int value) {
		addGreaterThanOrEquals(UPartyColumns.ALARM, value);
		return this;
	}


	public UPartySelection alarmLt(int value) {
		addLessThan(UPartyColumns.ALARM, value);
		return this;
	}


	public UPartySelection alarmLtEq(int value) {
		addLessThanOrEquals(UPartyColumns.ALARM, value);
		return this;
	}

	/**
	 * Flag filters take a single Boolean, not varargs, and have no Not or range form. The value
	 * goes through toObjectArray before addEquals, as the primitive varargs above do.
	 */
	public UPartySelection isPropagate(Boolean value) {
		addEquals(UPartyColumns.IS_PROPAGATE, toObjectArray(value));
		return this;
	}

	/**
	 * Same single-value form as isPropagate, for the public_state flag.
	 */
	public UPartySelection publicState(Boolean value) {
		addEquals(UPartyColumns.PUBLIC_STATE, toObjectArray(value));
		return this;
	}

	/**
	 * interest_id uses boxed Integer varargs for equality and a primitive int for ranges, like the
	 * other integer columns.
	 */
	public UPartySelection interestId(Integer... value) {
		addEquals(UPartyColumns.INTEREST_ID, value);
		return this;
	}

	public UPartySelection interestIdNot(Integer... value) {
		addNotEquals(UPartyColumns.INTEREST_ID, value);
		return this;
	}


	public UPartySelection interestIdGt(int value) {
		addGreaterThan(UPartyColumns.INTEREST_ID, value);
		return this;
	}


	public UPartySelection interestIdGtEq(int value) {
		addGreaterThanOrEquals(UPartyColumns.INTEREST_ID, value);
		return this;
	}


	public UPartySelection interestIdLt(int value) {
		addLessThan(UPartyColumns.INTEREST_ID, value);
		return this;
	}


	public UPartySelection interestIdLtEq(int value) {
		addLessThanOrEquals(UPartyColumns.INTEREST_ID, value);
		return this;
	}

	/**
	 * is_me is the third flag column and follows the isPropagate pattern.
	 */
	public UPartySelection isMe(Boolean value) {
		addEquals(UPartyColumns.IS_ME, toObjectArray(value));
		return this;
	}

	/**
	 * avatars is a text column and gets only equality, inequality and LIKE.
	 */
	public UPartySelection avatars(String... value) {
		addEquals(UPartyColumns.AVATARS, value);
		return this;
	}

	public UPartySelection avatarsNot(String... value) {
		addNotEquals(UPartyColumns.AVATARS, value);
		return this;
	}


	public UPartySelection avatarsLike(String... value) {
		addLike(UPartyColumns.AVATARS, value);
		return this;
	}

	/**
	 * status filters follow the integer-column pattern; statusGt(0), for example, passes 0 to
	 * addGreaterThan for the status column.
	 */
	public UPartySelection status(Integer... value) {
		addEquals(UPartyColumns.STATUS, value);
		return this;
	}

	public UPartySelection statusNot(Integer... value) {
		addNotEquals(UPartyColumns.STATUS, value);
		return this;
	}


	public UPartySelection statusGt(int value) {
		addGreaterThan(UPartyColumns.STATUS, value);
		return this;
	}


	public UPartySelection statusGtEq(int value) {
		addGreaterThanOrEquals(UPartyColumns.STATUS, value);
		return this;
	}


	public UPartySelection statusLt(int value) {
		addLessThan(UPartyColumns.STATUS, value);
		return this;
	}


	public UPartySelection statusLtEq(int value) {
		addLessThanOrEquals(UPartyColumns.STATUS, value);
		return this;
	}

	/**
	 * created_date mirrors end_time: boxed Long for equality, primitive long for ranges.
	 */
	public UPartySelection createdDate(Long... value) {
		addEquals(UPartyColumns.CREATED_DATE, value);
		return this;
	}

	public UPartySelection createdDateNot(Long... value) {
		addNotEquals(UPartyColumns.CREATED_DATE, value);
		return this;
	}


	public UPartySelection createdDateGt(long value) {
		addGreaterThan(UPartyColumns.CREATED_DATE, value);
		return this;
	}


	public UPartySelection createdDateGtEq(long value) {
		addGreaterThanOrEquals(UPartyColumns.CREATED_DATE, value);
		return this;
	}


	public UPartySelection createdDateLt(long value) {
		addLessThan(UPartyColumns.CREATED_DATE, value);
		return this;
	}


	public UPartySelection createdDateLtEq(long value) {
		addLessThanOrEquals(UPartyColumns.CREATED_DATE, value);
		return this;
	}

	/**
	 * Filters on the table's autoincrement key by its literal name "_id", which has no constant in
	 * UPartyColumns and is distinct from party_id. The primitive longs are boxed as in partyId.
	 */
	public UPartySelection id(long... value) {
		addEquals("_id", toObjectArray(value));
		return this;
	}


}
