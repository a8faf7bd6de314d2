/*
 * Builds the column values for one invite row through chained put methods, each returning this,
 * and writes them against the invite table URI. Callers read the collected values through values()
 * for inserts, and update() applies them to the rows matched by a selection. The inviter avatar,
 * inviter name, title and remark setters reject null, while avatars, code, invite time and accept
 * can be stored as SQL NULL.
 */
package com.lanvarix.juhuihezi.provider.upartyinvite;

import android.content.ContentResolver;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractContentValues;

public class UPartyinviteContentValues extends AbstractContentValues {

	@Override
	public Uri uri() {
		return UPartyinviteColumns.contentUri;
	}

	/**
	 * Update row(s) using the values stored by this object and the given selection.
	 * 
	 * @param contentResolver
	 *            The content resolver to use.
	 * @param where
	 *            The selection to use (can be null).
	 */
	public int update(ContentResolver contentResolver, UPartyinviteSelection where) {
		// A null selection passes a null clause and null arguments, so every row in the table gets
		// these values; the returned count comes from the resolver.
		return contentResolver.update(uri(), values(), where == null ? null : where.sel(),
				where == null ? null : where.args());
	}

	/** 邀请人id **/
	public UPartyinviteContentValues putInviter(int value) {
		mContentValues.put(UPartyinviteColumns.INVITER, value);
		return this;
	}

	/** 邀请人头像 **/
	public UPartyinviteContentValues putInviterAvatar(String value) {
		// Fails fast on null instead of storing NULL, so a null never reaches this column through
		// this setter.
		if (value == null)
			throw new IllegalArgumentException("value for inviterAvatar must not be null");
		mContentValues.put(UPartyinviteColumns.INVITER_AVATAR, value);
		return this;
	}

	/** 邀请人昵称 **/
	public UPartyinviteContentValues putInviterName(String value) {
		if (value == null)
			throw new IllegalArgumentException("value for inviterName must not be null");
		mContentValues.put(UPartyinviteColumns.INVITER_NAME, value);
		return this;
	}

	public UPartyinviteContentValues putAvatars(String value) {
		mContentValues.put(UPartyinviteColumns.AVATARS, value);
		return this;
	}

	public UPartyinviteContentValues putAvatarsNull() {
		mContentValues.putNull(UPartyinviteColumns.AVATARS);
		return this;
	}

	/** 标题 **/
	public UPartyinviteContentValues putTitle(String value) {
		if (value == null)
			throw new IllegalArgumentException("value for title must not be null");
		mContentValues.put(UPartyinviteColumns.TITLE, value);
		return this;
	}

	/** 留言 **/
	public UPartyinviteContentValues putRemark(String value) {
		if (value == null)
			throw new IllegalArgumentException("value for remark must not be null");
		mContentValues.put(UPartyinviteColumns.REMARK, value);
		return this;
	}

	/** 活动party_id **/
	public UPartyinviteContentValues putPartyId(int value) {
		mContentValues.put(UPartyinviteColumns.PARTY_ID, value);
		return this;
	}

	/** 活动code **/
	public UPartyinviteContentValues putCode(String value) {
		// A null code ends up stored as SQL NULL; the put below with the same key replaces the
		// entry made here.
		if (value == null) {
			mContentValues.putNull(UPartyinviteColumns.CODE);
		}
		mContentValues.put(UPartyinviteColumns.CODE, value);
		return this;
	}

	/** 邀请时间 **/
	public UPartyinviteContentValues putInviteTime(Long value) {
		// The boxed Long may be null, in which case the column is stored as NULL, the same as with
		// putInviteTimeNull.
		mContentValues.put(UPartyinviteColumns.INVITE_TIME, value);
		return this;
	}

	public UPartyinviteContentValues putInviteTimeNull() {
		mContentValues.putNull(UPartyinviteColumns.INVITE_TIME);
		return this;
	}

	/** 是否接受邀请 **/
	public UPartyinviteContentValues putAccept(Integer value) {
		mContentValues.put(UPartyinviteColumns.ACCEPT, value);
		return this;
	}

	public UPartyinviteContentValues putAcceptNull() {
		mContentValues.putNull(UPartyinviteColumns.ACCEPT);
		return this;
	}

}
