/*
 * Wraps a raw database cursor and turns each column of its current row into a typed Java value.
 * Every getter finds its column through helpers inherited from AbstractCursor, so the wrapper
 * reads whichever row the underlying cursor points at and never moves it itself.
 * UPartyDao.listFromCursor calls these getters once per row.
 */
package com.lanvarix.juhuihezi.provider.uparty;

import android.database.Cursor;

import com.lanvarix.juhuihezi.provider.base.AbstractCursor;

public class UPartyCursor extends AbstractCursor {
	public UPartyCursor(Cursor cursor) {
		super(cursor);
	}
	

	/**
	 * The Integer from the helper is unboxed to int on return, so if the helper yields null for a
	 * row's party_id, this getter throws NullPointerException. Callers must only read rows where
	 * party_id is set.
	 */
	public int getPartyId() {
		Integer res = getIntegerOrNull(UPartyColumns.PARTY_ID);
		return res;
	}

	public String getTitle() {
		String res = getString(getCachedColumnIndex(UPartyColumns.TITLE));
		return res;
	}

	public String getRemark() {
		String res = getString(getCachedColumnIndex(UPartyColumns.REMARK));
		return res;
	}

	public String getCover() {
		String res = getString(getCachedColumnIndex(UPartyColumns.COVER));
		return res;
	}

	/**
	 * Unboxed to long on return in the same way, so start_time must be non-null for this call to
	 * succeed.
	 */
	public long getStartTime() {
		Long res = getLongOrNull(UPartyColumns.START_TIME);
		return res;
	}

	public Long getEndTime() {
		Long res = getLongOrNull(UPartyColumns.END_TIME);
		return res;
	}

	public Double getLat() {
		Double res = getDoubleOrNull(UPartyColumns.LAT);
		return res;
	}

	public Double getLon() {
		Double res = getDoubleOrNull(UPartyColumns.LON);
		return res;
	}

	public String getCity() {
		String res = getString(getCachedColumnIndex(UPartyColumns.CITY));
		return res;
	}

	public String getArea() {
		String res = getString(getCachedColumnIndex(UPartyColumns.AREA));
		return res;
	}

	public String getStreet() {
		String res = getString(getCachedColumnIndex(UPartyColumns.STREET));
		return res;
	}

	public String getDisplayLoc() {
		String res = getString(getCachedColumnIndex(UPartyColumns.DISPLAY_LOC));
		return res;
	}

	public Integer getRealtime() {
		Integer res = getIntegerOrNull(UPartyColumns.REALTIME);
		return res;
	}

	public Integer getAlarm() {
		Integer res = getIntegerOrNull(UPartyColumns.ALARM);
		return res;
	}

	/**
	 * Flag columns are read through getBoolean by column name, while the text columns go through
	 * getString with a cached index.
	 */
	public Boolean getIsPropagate() {
		Boolean res = getBoolean(UPartyColumns.IS_PROPAGATE);
		return res;
	}

	public Boolean getPublicState() {
		Boolean res = getBoolean(UPartyColumns.PUBLIC_STATE);
		return res;
	}

	public Integer getInterestId() {
		Integer res = getIntegerOrNull(UPartyColumns.INTEREST_ID);
		return res;
	}

	public Boolean getIsMe() {
		Boolean res = getBoolean(UPartyColumns.IS_ME);
		return res;
	}

	public String getAvatars() {
		String res = getString(getCachedColumnIndex(UPartyColumns.AVATARS));
		return res;
	}

	public Integer getStatus() {
		Integer res = getIntegerOrNull(UPartyColumns.STATUS);
		return res;
	}

	public Long getCreatedDate() {
		Long res = getLongOrNull(UPartyColumns.CREATED_DATE);
		return res;
	}
}
