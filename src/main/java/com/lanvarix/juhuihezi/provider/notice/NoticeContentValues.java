package com.lanvarix.juhuihezi.provider.notice;

import android.content.ContentResolver;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code notice} table.
 */
public class NoticeContentValues extends AbstractContentValues {

	/**
	 * Each setter returns this, so calls can be chained before values() is read.
	 */
	public NoticeContentValues putCreatedDate(long value) {
		contentValues.put("created_date", value);
		return this;
	}

	public NoticeContentValues putExtra(String value) {
		contentValues.put("extra", value);
		return this;
	}

	public NoticeContentValues putMsg(String value) {
		contentValues.put("msg", value);
		return this;
	}

	public NoticeContentValues putMsgId(int value) {
		contentValues.put("msg_id", value);
		return this;
	}

	/**
	 * Only msg has a null setter here; the other columns can only be given a value.
	 */
	public NoticeContentValues putMsgNull() {
		contentValues.putNull("msg");
		return this;
	}

	public NoticeContentValues putTargetId(int value) {
		contentValues.put("target_id", value);
		return this;
	}

	public NoticeContentValues putType(int value) {
		contentValues.put("type", value);
		return this;
	}
	@Override
	public Uri uri() {
		return NoticeColumns.CONTENT_URI;
	}

	/**
	 * Update row(s) using the values stored by this object and the given selection.
	 *
	 * @param contentResolver The content resolver to use.
	 * @param where The selection to use (can be {@code null}).
	 */
	public int update(ContentResolver contentResolver, NoticeSelection where) {
		// With a null selection both the clause and its args are null, so no filter is sent with
		// the update.
		return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
	}
}
