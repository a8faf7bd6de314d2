/*
 * Wraps a raw Cursor on a notice row and reads each column by name from the current position:
 * created_date as long, msg_id, target_id and type as int, and msg and extra as strings.
 */
package com.lanvarix.juhuihezi.provider.notice;

import android.database.Cursor;

import com.lanvarix.juhuihezi.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code notice} table.
 */
public class NoticeCursor extends AbstractCursor {

	/**
	 * Does not move the cursor; the caller positions it before reading.
	 */
	public NoticeCursor(Cursor cursor) {
		super(cursor);
	}

	public long getCreatedDate() {
		return getLongOrNull("created_date");
	}

	public String getExtra() {
		return getString(getCachedColumnIndex("extra"));
	}

	public String getMsg() {
		return getString(getCachedColumnIndex("msg"));
	}

	public int getMsgId() {
		 return getIntegerOrNull("msg_id");
	}

	public int getTargetId() {
		 return getIntegerOrNull("target_id");
	}

    public int getType() {
		return getIntegerOrNull("type");
	}
}
