package com.lanvarix.juhuihezi.provider.upartyinvite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractSelection;

/**
 * Builds a WHERE clause for the invite table. Each call adds a condition and returns this, and
 * sel() and args() feed the query, update and delete calls.
 */
public class UPartyinviteSelection extends AbstractSelection<UPartyinviteSelection> {
	@Override
	public Uri uri() {
		return UPartyinviteColumns.contentUri;
	}

	/**
	 * Query the given content resolver using this selection.
	 * 
	 * @param contentResolver
	 *            The content resolver to query.
	 * @param projection
	 *            A list of which columns to return. Passing null will return all columns, which is inefficient.
	 * @return A {@code UPartyinviteCursor} object, which is positioned before the first entry, or null.
	 */
	public UPartyinviteCursor query(ContentResolver contentResolver, String[] projection) {
		// The shorter overloads delegate down to the full one. A null projection and a null sort
		// order reach the resolver as "all columns" and "default order".
		return query(contentResolver, projection, null);
	}

	/**
	 * Query the given content resolver using this selection.
	 * 
	 * @param contentResolver
	 *            The content resolver to query.
	 * @return A {@code UPartyinviteCursor} object, which is positioned before the first entry, or null.
	 */
	public UPartyinviteCursor query(ContentResolver contentResolver) {
		return query(contentResolver, null);
	}

	/**
	 * Query the given content resolver using this selection.
	 * 
	 * @param contentResolver
	 *            The content resolver to query.
	 * @param projection
	 *            A list of which columns to return. Passing null will return all columns, which is inefficient.
	 * @param sortOrder
	 *            How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the
	 *            default sort order, which may be unordered.
	 * @return A {@code UPartyinviteCursor} object, which is positioned before the first entry, or null.
	 */
	public UPartyinviteCursor query(ContentResolver contentResolver, String[] projection,
			String sortOrder) {
		Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
		// The resolver can return null. That null is passed through to the caller instead of being
		// wrapped, so callers must check for it.
		if (cursor == null)
			return null;
		return new UPartyinviteCursor(cursor);
	}

	/** 邀请人id **/
	public UPartyinviteSelection inviter(int... value) {
		// The int varargs are boxed with toObjectArray so they can go through the same addEquals
		// path as the String and boxed variants.
		addEquals(UPartyinviteColumns.INVITER, toObjectArray(value));
		return this;
	}

	public UPartyinviteSelection inviterNot(int... value) {
		addNotEquals(UPartyinviteColumns.INVITER, toObjectArray(value));
		return this;
	}

	/**
	 * Range methods take a single bound, unlike the varargs equality and Not forms.
	 */
	public UPartyinviteSelection inviterGt(int value) {
		addGreaterThan(UPartyinviteColumns.INVITER, value);
		return this;
	}

	public UPartyinviteSelection inviterGtEq(int value) {
		addGreaterThanOrEquals(UPartyinviteColumns.INVITER, value);
		return this;
	}

	public UPartyinviteSelection inviterLt(int value) {
		addLessThan(UPartyinviteColumns.INVITER, value);
		return this;
	}

	public UPartyinviteSelection inviterLtEq(int value) {
		addLessThanOrEquals(UPartyinviteColumns.INVITER, value);
		return this;
	}

	/** 邀请人头像 **/
	public UPartyinviteSelection inviterAvatar(String... value) {
		// The text columns have equality, Not and Like forms only, with no range comparisons.
		addEquals(UPartyinviteColumns.INVITER_AVATAR, value);
		return this;
	}

	public UPartyinviteSelection inviterAvatarNot(String... value) {
		addNotEquals(UPartyinviteColumns.INVITER_AVATAR, value);
		return this;
	}

	public UPartyinviteSelection inviterAvatarLike(String... value) {
		addLike(UPartyinviteColumns.INVITER_AVATAR, value);
		return this;
	}

	/** 邀请人昵称 **/
	public UPartyinviteSelection inviterName(String... value) {
		addEquals(UPartyinviteColumns.INVITER_NAME, value);
		return this;
	}

	public UPartyinviteSelection inviterNameNot(String... value) {
		addNotEquals(UPartyinviteColumns.INVITER_NAME, value);
		return this;
	}

	public UPartyinviteSelection inviterNameLike(String... value) {
		addLike(UPartyinviteColumns.INVITER_NAME, value);
		return this;
	}

	public UPartyinviteSelection avatars(String... value) {
		addEquals(UPartyinviteColumns.AVATARS, value);
		return this;
	}

	public UPartyinviteSelection avatarsNot(String... value) {
		addNotEquals(UPartyinviteColumns.AVATARS, value);
		return this;
	}

	public UPartyinviteSelection avatarsLike(String... value) {
		addLike(UPartyinviteColumns.AVATARS, value);
		return this;
	}

	/** 标题 **/
	public UPartyinviteSelection title(String... value) {
		addEquals(UPartyinviteColumns.TITLE, value);
		return this;
	}

	public UPartyinviteSelection titleNot(String... value) {
		addNotEquals(UPartyinviteColumns.TITLE, value);
		return this;
	}

	public UPartyinviteSelection titleLike(String... value) {
		addLike(UPartyinviteColumns.TITLE, value);
		return this;
	}

	/** 留言 **/
	public UPartyinviteSelection remark(String... value) {
		addEquals(UPartyinviteColumns.REMARK, value);
		return this;
	}

	public UPartyinviteSelection remarkNot(String... value) {
		addNotEquals(UPartyinviteColumns.REMARK, value);
		return this;
	}

	public UPartyinviteSelection remarkLike(String... value) {
		addLike(UPartyinviteColumns.REMARK, value);
		return this;
	}

	/** 活动party_id **/
	public UPartyinviteSelection partyId(int... value) {
		addEquals(UPartyinviteColumns.PARTY_ID, toObjectArray(value));
		return this;
	}

	public UPartyinviteSelection partyIdNot(int... value) {
		addNotEquals(UPartyinviteColumns.PARTY_ID, toObjectArray(value));
		return this;
	}

	public UPartyinviteSelection partyIdGt(int value) {
		addGreaterThan(UPartyinviteColumns.PARTY_ID, value);
		return this;
	}

	public UPartyinviteSelection partyIdGtEq(int value) {
		addGreaterThanOrEquals(UPartyinviteColumns.PARTY_ID, value);
		return this;
	}

	public UPartyinviteSelection partyIdLt(int value) {
		addLessThan(UPartyinviteColumns.PARTY_ID, value);
		return this;
	}

	public UPartyinviteSelection partyIdLtEq(int value) {
		addLessThanOrEquals(UPartyinviteColumns.PARTY_ID, value);
		return this;
	}

	/** 活动code **/
	public UPartyinviteSelection code(String... value) {
		addEquals(UPartyinviteColumns.CODE, value);
		return this;
	}

	public UPartyinviteSelection codeNot(String... value) {
		addNotEquals(UPartyinviteColumns.CODE, value);
		return this;
	}

	public UPartyinviteSelection codeLike(String... value) {
		addLike(UPartyinviteColumns.CODE, value);
		return this;
	}

	/** 邀请时间 **/
	public UPartyinviteSelection inviteTime(Long... value) {
		// The invite time and accept equality forms take boxed varargs, so they need no
		// toObjectArray step. Their range forms take a primitive long or int.
		addEquals(UPartyinviteColumns.INVITE_TIME, value);
		return this;
	}

	public UPartyinviteSelection inviteTimeNot(Long... value) {
		addNotEquals(UPartyinviteColumns.INVITE_TIME, value);
		return this;
	}

	public UPartyinviteSelection inviteTimeGt(long value) {
		addGreaterThan(UPartyinviteColumns.INVITE_TIME, value);
		return this;
	}

	public UPartyinviteSelection inviteTimeGtEq(long value) {
		addGreaterThanOrEquals(UPartyinviteColumns.INVITE_TIME, value);
		return this;
	}

	public UPartyinviteSelection inviteTimeLt(long value) {
		addLessThan(UPartyinviteColumns.INVITE_TIME, value);
		return this;
	}

	public UPartyinviteSelection inviteTimeLtEq(long value) {
		addLessThanOrEquals(UPartyinviteColumns.INVITE_TIME, value);
		return this;
	}

	/** 是否接受邀请 **/
	public UPartyinviteSelection accept(Integer... value) {
		addEquals(UPartyinviteColumns.ACCEPT, value);
		return this;
	}

	public UPartyinviteSelection acceptNot(Integer... value) {
		addNotEquals(UPartyinviteColumns.ACCEPT, value);
		return this;
	}

	public UPartyinviteSelection acceptGt(int value) {
		addGreaterThan(UPartyinviteColumns.ACCEPT, value);
		return this;
	}

	public UPartyinviteSelection acceptGtEq(int value) {
		addGreaterThanOrEquals(UPartyinviteColumns.ACCEPT, value);
		return this;
	}

	public UPartyinviteSelection acceptLt(int value) {
		addLessThan(UPartyinviteColumns.ACCEPT, value);
		return this;
	}

	public UPartyinviteSelection acceptLtEq(int value) {
		addLessThanOrEquals(UPartyinviteColumns.ACCEPT, value);
		return this;
	}

	public UPartyinviteSelection id(long... value) {
		// The key column is named as a literal here, matching the first entry of
		// UPartyinviteColumns.projection.
		addEquals("_id", toObjectArray(value));
		return this;
	}

}
