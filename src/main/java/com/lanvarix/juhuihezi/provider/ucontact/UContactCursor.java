/*
 * Wraps a raw Cursor on a u_contact row and reads each column by name from the current position.
 * bind_id and contact_id come back as int and created_date as long. avatar, displayname, email,
 * nickname, phone and sortkey are read as strings through their looked-up column indexes.
 */
package com.lanvarix.juhuihezi.provider.ucontact;

import android.database.Cursor;

import com.lanvarix.juhuihezi.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code u_contact} table.
 */
public class UContactCursor extends AbstractCursor {
	/**
	 * Does not move the cursor; the caller positions it before each read, as listFromCursor does.
	 */
	public UContactCursor(Cursor cursor) {
		super(cursor);
	}

	public String getAvatar() {
		return getString(getCachedColumnIndex("avatar"));
	}

	public int getBindId() {
		return getIntegerOrNull("bind_id");
	}

	public int getContactId() {
		return getIntegerOrNull("contact_id");
	}

	public long getCreatedDate() {
		return getLongOrNull("created_date");
	}

	public String getDisplayname() {
		return getString(getCachedColumnIndex("displayname"));
	}

	public String getEmail() {
		return getString(getCachedColumnIndex("email"));
	}

	public String getNickname() {
		return getString(getCachedColumnIndex("nickname"));
	}

	public String getPhone() {
		return getString(getCachedColumnIndex("phone"));
	}

	public String getSortkey() {
		return getString(getCachedColumnIndex("sortkey"));
	}

}
