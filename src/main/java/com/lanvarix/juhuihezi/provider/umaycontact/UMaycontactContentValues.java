/*
 * Collects column values for the contact table through chained put calls, each of which returns
 * the same object. update then sends them to ContentResolver.update at the table's URI, with an
 * optional selection as the where clause. The DAO fills one builder per contact and passes its
 * values() to bulk inserts and batch update operations.
 */
package com.lanvarix.juhuihezi.provider.umaycontact;

import android.content.ContentResolver;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractContentValues;

public class UMaycontactContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return UMaycontactColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, UMaycontactSelection where) {
        // A null selection sends a null where clause and null arguments instead of calling sel()
        // and args(). The return is the row count that the resolver reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public UMaycontactContentValues putNickname(String value) {
        contentValues.put("nickname", value);
        return this;
    }
    
    /**
     * The ...Null variants store an explicit SQL NULL. Skipping the put instead leaves the column
     * out of the insert or update entirely.
     */
    public UMaycontactContentValues putNicknameNull() {
        contentValues.putNull("nickname");
        return this;
    }

    public UMaycontactContentValues putDisplayname(String value) {
        contentValues.put("displayname", value);
        return this;
    }
    
    public UMaycontactContentValues putDisplaynameNull() {
        contentValues.putNull("displayname");
        return this;
    }

    public UMaycontactContentValues putPhone(String value) {
        contentValues.put("phone", value);
        return this;
    }
    
    public UMaycontactContentValues putPhoneNull() {
        contentValues.putNull("phone");
        return this;
    }

    public UMaycontactContentValues putEmail(String value) {
        contentValues.put("email", value);
        return this;
    }
    
    public UMaycontactContentValues putEmailNull() {
        contentValues.putNull("email");
        return this;
    }

    public UMaycontactContentValues putAvatar(String value) {
        contentValues.put("avatar", value);
        return this;
    }
    
    public UMaycontactContentValues putAvatarNull() {
        contentValues.putNull("avatar");
        return this;
    }

    /**
     * bind_id, contact_id and created_date take primitives, so they have no null variant. Putting
     * the same key twice keeps only the last value, because ContentValues holds one value per key.
     */
    public UMaycontactContentValues putBindId(int value) {
        contentValues.put("bind_id", value);
        return this;
    }

    public UMaycontactContentValues putSortkey(String value) {
        contentValues.put("sortkey", value);
        return this;
    }
    
    public UMaycontactContentValues putSortkeyNull() {
        contentValues.putNull("sortkey");
        return this;
    }

    public UMaycontactContentValues putCreatedDate(long value) {
        contentValues.put("created_date", value);
        return this;
    }

    public UMaycontactContentValues putContactId(int value) {
        contentValues.put("contact_id", value);
        return this;
    }
}
