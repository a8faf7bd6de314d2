/*
 * Wraps a query cursor over the invite table and reads the current row's columns by name, leaving
 * movement of the row position to the caller.
 */
package com.lanvarix.juhuihezi.provider.upartyinvite;

import android.database.Cursor;

import com.lanvarix.juhuihezi.provider.base.AbstractCursor;

public class UPartyinviteCursor extends AbstractCursor {

	public UPartyinviteCursor(Cursor cursor) {
		super(cursor);
	}

	/**
	 * 邀请人id
	 */
	public int getInviter() {
		// The nullable Integer result is unboxed to int here, so a NULL inviter in the row throws
		// NullPointerException and callers need rows where this column is set; getPartyId behaves
		// the same way.
		return getIntegerOrNull(UPartyinviteColumns.INVITER);
	}

	/**
	 * 邀请人头像
	 */
	public String getInviterAvatar() {
		String res = getString(getCachedColumnIndex(UPartyinviteColumns.INVITER_AVATAR));
		return res;
	}

	/**
	 * 邀请人昵称
	 */
	public String getInviterName() {
		String res = getString(getCachedColumnIndex(UPartyinviteColumns.INVITER_NAME));
		return res;
	}

	/**
	 * Can be {@code null}.
	 */
	public String getAvatars() {
		String res = getString(getCachedColumnIndex(UPartyinviteColumns.AVATARS));
		return res;
	}

	/**
	 * 标题
	 */
	public String getTitle() {
		String res = getString(getCachedColumnIndex(UPartyinviteColumns.TITLE));
		return res;
	}

	/**
	 * 留言
	 */
	public String getRemark() {
		String res = getString(getCachedColumnIndex(UPartyinviteColumns.REMARK));
		return res;
	}

	/**
	 * 活动id
	 */
	public int getPartyId() {
		return getIntegerOrNull(UPartyinviteColumns.PARTY_ID);
	}

	/**
	 * 活动code Can be {@code null}.
	 */
	public String getCode() {
		String res = getString(getCachedColumnIndex(UPartyinviteColumns.CODE));
		return res;
	}

	/**
	 * 邀请时间
	 */
	public Long getInviteTime() {
		return getLongOrNull(UPartyinviteColumns.INVITE_TIME);
	}

	/**
	 * 是否同意邀请
	 */
	public Integer getAccept() {
		// Unlike getInviter, this keeps the boxed type, so a NULL accept column comes back as
		// null.
		return getIntegerOrNull(UPartyinviteColumns.ACCEPT);
	}
}
