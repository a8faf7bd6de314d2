package com.lanvarix.juhuihezi.provider.umaycontact;

import android.database.Cursor;

import com.lanvarix.juhuihezi.provider.base.AbstractCursor;

/**
 * Reads the row the wrapped cursor is currently on. Positioning the cursor is the caller's job.
 */
public class UMaycontactCursor extends AbstractCursor {
    public UMaycontactCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the "nickname" value.
     * Can be {@code null}.
     */
    public String getNickname() {
        // The column index is looked up by name and cached, so the query's projection must include
        // this column.
        return getString(getCachedColumnIndex("nickname"));
    }

    /**
     * Get the "displayname" value.
     * Can be {@code null}.
     */
    public String getDisplayname() {
        return getString(getCachedColumnIndex("displayname"));
    }

    /**
     * Get the "phone" value.
     * Can be {@code null}.
     */
    public String getPhone() {
        return getString(getCachedColumnIndex("phone"));
    }

    /**
     * Get the "email" value.
     * Can be {@code null}.
     */
    public String getEmail() {
        return getString(getCachedColumnIndex("email"));
    }

    /**
     * Get the "avatar" value.
     * Can be {@code null}.
     */
    public String getAvatar() {
        return getString(getCachedColumnIndex("avatar"));
    }

    /**
     * Get the "bind_id" value.
     */
    public int getBindId() {
        return getIntegerOrNull("bind_id");
    }

    /**
     * Get the "sortkey" value.
     * Can be {@code null}.
     */
    public String getSortkey() {
        return getString(getCachedColumnIndex("sortkey"));
    }

    /**
     * Get the "created_date" value.
     */
    public long getCreatedDate() {
        // created_date is declared INTEGER in the table and read back as a long.
        return getLongOrNull("created_date");
    }

    /**
     * Get the "contact_id" value.
     */
    public int getContactId() {
        // The DAO maps contact_id back into ContactVo's id.
        return getIntegerOrNull("contact_id");
    }
}
