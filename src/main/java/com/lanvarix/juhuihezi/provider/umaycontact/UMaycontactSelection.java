package com.lanvarix.juhuihezi.provider.umaycontact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractSelection;

/**
 * Fluent filter builder for u_maycontact. Each method adds a condition through AbstractSelection
 * and returns this for chaining.
 */
public class UMaycontactSelection extends AbstractSelection<UMaycontactSelection> {
    @Override
    public Uri uri() {
        return UMaycontactColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code UMaycontactCursor} object, which is positioned before the first entry, or null.
     */
    public UMaycontactCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are passed together, so each placeholder in the selection is filled
        // from args in order.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver can return null. That null is passed on to the caller rather than wrapped.
        if (cursor == null) {
            return null;
        }
        return new UMaycontactCursor(cursor);
    }
    
    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code UMaycontactCursor} object, which is positioned before the first entry, or null.
     */
    public UMaycontactCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves row order to the provider.
        return query(contentResolver, projection, null);
    }

    
    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code UMaycontactCursor} object, which is positioned before the first entry, or null.
     */
    public UMaycontactCursor query(ContentResolver contentResolver) {
        // A null projection returns all columns, and a null sort order uses the provider's default
        // order.
        return query(contentResolver, null, null);
    }


    /**
     * Primitive varargs are boxed into an Object array before being passed to addEquals.
     */
    public UMaycontactSelection id(long... value) {
        addEquals("_id", longsToObjectArray(value));
        return this;
    }

    public UMaycontactSelection nickname(String... value) {
        // The cast makes the String array the varargs array itself, not a single element inside a
        // new array.
        addEquals("nickname", (Object[]) value);
        return this;
    }

    public UMaycontactSelection nicknameNot(String... value) {
        addNotEquals("nickname", value);
        return this;
    }

    public UMaycontactSelection nicknameLike(String... value) {
        addLike("nickname", value);
        return this;
    }

    public UMaycontactSelection displayname(String... value) {
        addEquals("displayname", (Object[]) value);
        return this;
    }

    public UMaycontactSelection displaynameNot(String... value) {
        addNotEquals("displayname", value);
        return this;
    }

    public UMaycontactSelection displaynameLike(String... value) {
        addLike("displayname", value);
        return this;
    }

    public UMaycontactSelection phone(String... value) {
        addEquals("phone", (Object[]) value);
        return this;
    }

    public UMaycontactSelection phoneNot(String... value) {
        addNotEquals("phone", value);
        return this;
    }

    public UMaycontactSelection phoneLike(String... value) {
        addLike("phone", value);
        return this;
    }

    public UMaycontactSelection email(String... value) {
        addEquals("email", (Object[]) value);
        return this;
    }

    public UMaycontactSelection emailNot(String... value) {
        addNotEquals("email", value);
        return this;
    }

    public UMaycontactSelection emailLike(String... value) {
        addLike("email", value);
        return this;
    }

    public UMaycontactSelection avatar(String... value) {
        addEquals("avatar", (Object[]) value);
        return this;
    }

    public UMaycontactSelection avatarNot(String... value) {
        addNotEquals("avatar", value);
        return this;
    }

    public UMaycontactSelection avatarLike(String... value) {
        addLike("avatar", value);
        return this;
    }

    public UMaycontactSelection bindId(int... value) {
        addEquals("bind_id", intsToObjectArray(value));
        return this;
    }

    public UMaycontactSelection bindIdNot(int... value) {
        addNotEquals("bind_id", intsToObjectArray(value));
        return this;
    }

    /**
     * Range filters take one value, while the equality filters accept several.
     */
    public UMaycontactSelection bindIdGt(int value) {
        addGreater("bind_id", value);
        return this;
    }

    public UMaycontactSelection bindIdGtEq(int value) {
        addGreaterOrEquals("bind_id", value);
        return this;
    }

    public UMaycontactSelection bindIdLt(int value) {
        addLess("bind_id", value);
        return this;
    }

    public UMaycontactSelection bindIdLtEq(int value) {
        addLessOrEquals("bind_id", value);
        return this;
    }

    public UMaycontactSelection sortkey(String... value) {
        addEquals("sortkey", (Object[]) value);
        return this;
    }

    public UMaycontactSelection sortkeyNot(String... value) {
        addNotEquals("sortkey", value);
        return this;
    }

    public UMaycontactSelection sortkeyLike(String... value) {
        addLike("sortkey", value);
        return this;
    }

    /**
     * created_date holds a long, so its equality filters box with longsToObjectArray, the same as
     * _id.
     */
    public UMaycontactSelection createdDate(long... value) {
        addEquals("created_date", longsToObjectArray(value));
        return this;
    }

    public UMaycontactSelection createdDateNot(long... value) {
        addNotEquals("created_date", longsToObjectArray(value));
        return this;
    }

    public UMaycontactSelection createdDateGt(long value) {
        addGreater("created_date", value);
        return this;
    }

    public UMaycontactSelection createdDateGtEq(long value) {
        addGreaterOrEquals("created_date", value);
        return this;
    }

    public UMaycontactSelection createdDateLt(long value) {
        addLess("created_date", value);
        return this;
    }

    public UMaycontactSelection createdDateLtEq(long value) {
        addLessOrEquals("created_date", value);
        return this;
    }

    /**
     * contact_id is the key the DAO matches on when it deletes or updates rows by contact.
     */
    public UMaycontactSelection contactId(int... value) {
        addEquals("contact_id", intsToObjectArray(value));
        return this;
    }

    public UMaycontactSelection contactIdNot(int... value) {
        addNotEquals("contact_id", intsToObjectArray(value));
        return this;
    }

    public UMaycontactSelection contactIdGt(int value) {
        addGreater("contact_id", value);
        return this;
    }

    public UMaycontactSelection contactIdGtEq(int value) {
        addGreaterOrEquals("contact_id", value);
        return this;
    }

    public UMaycontactSelection contactIdLt(int value) {
        addLess("contact_id", value);
        return this;
    }

    public UMaycontactSelection contactIdLtEq(int value) {
        addLessOrEquals("contact_id", value);
        return this;
    }
}
