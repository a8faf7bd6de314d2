/*
 * Collects column values for one u_contact row in the inherited contentValues map through
 * chainable put methods, each returning this so calls can be strung together. The Null variants
 * store an explicit SQL NULL for a text column. The collected values reach the resolver either
 * through values(), as the DAO uses them, or through update, which applies them to the rows a
 * UContactSelection matches under CONTENT_URI.
 */
package com.lanvarix.juhuihezi.provider.ucontact;

import android.content.ContentResolver;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code u_contact} table.
 */
public class UContactContentValues extends AbstractContentValues {
	@Override
	public Uri uri() {
		// update sends its values to this URI.
		return UContactColumns.CONTENT_URI;
	}

	/**
	 * Update row(s) using the values stored by this object and the given selection.
	 *
	 * @param contentResolver The content resolver to use.
	 * @param where The selection to use (can be {@code null}).
	 */
	public int update(ContentResolver contentResolver, UContactSelection where) {
		// A null where passes neither a selection nor arguments; otherwise the selection's clause
		// and its arguments are passed together. The return value is the resolver's count of
		// updated rows.
		return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
	}

	public UContactContentValues putAvatar(String value) {
		contentValues.put("avatar", value);
		return this;
	}

	public UContactContentValues putAvatarNull() {
		contentValues.putNull("avatar");
		return this;
	}

	/**
	 * Stored as an int to match the INTEGER bind_id column.
	 */
	public UContactContentValues putBindId(int value) {
		contentValues.put("bind_id", value);
		return this;
	}

	public UContactContentValues putContactId(int value) {
		contentValues.put("contact_id", value);
		return this;
	}

	/**
	 * Stored as a long to match the INTEGER created_date column.
	 */
	public UContactContentValues putCreatedDate(long value) {
		contentValues.put("created_date", value);
		return this;
	}

	public UContactContentValues putDisplayname(String value) {
		contentValues.put("displayname", value);
		return this;
	}

	public UContactContentValues putDisplaynameNull() {
		contentValues.putNull("displayname");
		return this;
	}

	public UContactContentValues putEmail(String value) {
		contentValues.put("email", value);
		return this;
	}

	public UContactContentValues putEmailNull() {
		contentValues.putNull("email");
		return this;
	}

	public UContactContentValues putNickname(String value) {
		contentValues.put("nickname", value);
		return this;
	}

	public UContactContentValues putNicknameNull() {
		contentValues.putNull("nickname");
		return this;
	}

	public UContactContentValues putPhone(String value) {
		contentValues.put("phone", value);
		return this;
	}

	public UContactContentValues putPhoneNull() {
		contentValues.putNull("phone");
		return this;
	}

	/**
	 * sortkey is the column that getContactVos orders by, ascending.
	 */
	public UContactContentValues putSortkey(String value) {
		contentValues.put("sortkey", value);
		return this;
	}

	public UContactContentValues putSortkeyNull() {
		contentValues.putNull("sortkey");
		return this;
	}
}
