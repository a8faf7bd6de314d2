package com.lanvarix.juhuihezi.provider.ucontact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractSelection;

/**
 * Selection for the {@code u_contact} table.
 */
public class UContactSelection extends AbstractSelection<UContactSelection> {
    /**
     * Every query below is sent to the u_contact URI.
     */
    @Override
    public Uri uri() {
        return UContactColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will
     *                        return all columns, which is discouraged to prevent reading
     *                        data from storage that isn't going to be used.
     * @return A {@code UContactCursor} object, which is positioned before the first entry, or null.
     */
    public UContactCursor query(ContentResolver contentResolver, String[] projection) {
        // A null order leaves row order to the provider; a null cursor is returned as is, so
        // callers must check for it.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), null);
        if (cursor == null) return null;
        return new UContactCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code UContactCursor} object, which is positioned before the first entry, or null.
     */
    public UContactCursor query(ContentResolver contentResolver) {
        // Passes no projection and no order, so every column comes back in provider order.
        return query(contentResolver, null, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will
     *                        return all columns, which is discouraged to prevent reading
     *                        data from storage that isn't going to be used.
     * @return A {@code UContactCursor} object, which is positioned before the first entry, or null.
     */
    public UContactCursor query(ContentResolver contentResolver, String[] projection, String order) {
        // Same as the two-argument form, with an explicit sort clause such as "sortkey ASC".
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order);
        if (cursor == null) return null;
        return new UContactCursor(cursor);
    }

    /**
     * String varargs go to addEquals directly, while the int and long forms are converted with
     * toObjectArray.
     */
    public UContactSelection avatar(String... value) {
        addEquals("avatar", value);
        return this;
    }

    public UContactSelection avatarNot(String... value) {
        addNotEquals("avatar", value);
        return this;
    }

    /**
     * The values are passed unchanged to addLike.
     */
    public UContactSelection avatarLike(String... value) {
        addLike("avatar", value);
        return this;
    }

    /**
     * UContactDao.deleteWithUId filters on this column.
     */
    public UContactSelection bindId(int... value) {
        addEquals("bind_id", toObjectArray(value));
        return this;
    }

    public UContactSelection bindIdNot(int... value) {
        addNotEquals("bind_id", toObjectArray(value));
        return this;
    }

    /**
     * Range filters take one bound, while the equality forms accept several values.
     */
    public UContactSelection bindIdGt(int value) {
        addGreaterThan("bind_id", value);
        return this;
    }

    public UContactSelection bindIdGtEq(int value) {
        addGreaterThanOrEquals("bind_id", value);
        return this;
    }

    public UContactSelection bindIdLt(int value) {
        addLessThan("bind_id", value);
        return this;
    }

    public UContactSelection bindIdLtEq(int value) {
        addLessThanOrEquals("bind_id", value);
        return this;
    }

    /**
     * bulkUpdate and deleteWithConId match rows through this filter.
     */
    public UContactSelection contactId(int... value) {
        addEquals("contact_id", toObjectArray(value));
        return this;
    }

    public UContactSelection contactIdNot(int... value) {
        addNotEquals("contact_id", toObjectArray(value));
        return this;
    }

    public UContactSelection contactIdGt(int value) {
        addGreaterThan("contact_id", value);
        return this;
    }

    public UContactSelection contactIdGtEq(int value) {
        addGreaterThanOrEquals("contact_id", value);
        return this;
    }

    public UContactSelection contactIdLt(int value) {
        addLessThan("contact_id", value);
        return this;
    }

    public UContactSelection contactIdLtEq(int value) {
        addLessThanOrEquals("contact_id", value);
        return this;
    }

    /**
     * created_date is an INTEGER column, so its filters take long values.
     */
    public UContactSelection createdDate(long... value) {
        addEquals("created_date", toObjectArray(value));
        return this;
    }

    public UContactSelection createdDateNot(long... value) {
        addNotEquals("created_date", toObjectArray(value));
        return this;
    }

    public UContactSelection createdDateGt(long value) {
        addGreaterThan("created_date", value);
        return this;
    }

    public UContactSelection createdDateGtEq(long value) {
        addGreaterThanOrEquals("created_date", value);
        return this;
    }

    public UContactSelection createdDateLt(long value) {
        addLessThan("created_date", value);
        return this;
    }

    public UContactSelection createdDateLtEq(long value) {
        addLessThanOrEquals("created_date", value);
        return this;
    }

    public UContactSelection displayname(String... value) {
        addEquals("displayname", value);
        return this;
    }

    public UContactSelection displaynameNot(String... value) {
        addNotEquals("displayname", value);
        return this;
    }

    public UContactSelection displaynameLike(String... value) {
        addLike("displayname", value);
        return this;
    }

    public UContactSelection email(String... value) {
        addEquals("email", value);
        return this;
    }

    public UContactSelection emailNot(String... value) {
        addNotEquals("email", value);
        return this;
    }

    public UContactSelection emailLike(String... value) {
        addLike("email", value);
        return this;
    }

    /**
     * _id is the AUTOINCREMENT primary key, hence long, unlike contact_id.
     */
    public UContactSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    public UContactSelection nickname(String... value) {
        addEquals("nickname", value);
        return this;
    }

    public UContactSelection nicknameNot(String... value) {
        addNotEquals("nickname", value);
        return this;
    }

    public UContactSelection nicknameLike(String... value) {
        addLike("nickname", value);
        return this;
    }

    public UContactSelection phone(String... value) {
        addEquals("phone", value);
        return this;
    }

    public UContactSelection phoneNot(String... value) {
        addNotEquals("phone", value);
        return this;
    }

    public UContactSelection phoneLike(String... value) {
        addLike("phone", value);
        return this;
    }

    /**
     * sortkey is the column getContactVos orders by.
     */
    public UContactSelection sortkey(String... value) {
        addEquals("sortkey", value);
        return this;
    }

    public UContactSelection sortkeyNot(String... value) {
        addNotEquals("sortkey", value);
        return this;
    }

    public UContactSelection sortkeyLike(String... value) {
        addLike("sortkey", value);
        return this;
    }
}
