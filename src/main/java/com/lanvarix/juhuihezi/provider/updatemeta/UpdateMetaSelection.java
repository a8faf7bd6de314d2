package com.lanvarix.juhuihezi.provider.updatemeta;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractSelection;

public class UpdateMetaSelection extends AbstractSelection<UpdateMetaSelection> {
    @Override
    public Uri uri() {
        return UpdateMetaColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code UpdateMetaCursor} object, which is positioned before the first entry, or null.
     */
    public UpdateMetaCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // Returns null when the resolver returns null; otherwise wraps the cursor unmoved.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        if (cursor == null) return null;
        return new UpdateMetaCursor(cursor);
    }
    
    /**
     * Equivalent of calling {@code query(contentResolver, projection, null)}.
     */
    public UpdateMetaCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }


    /**
     * Equivalent of calling {@code query(contentResolver, null, null)}.
     */
    public UpdateMetaCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }


    /**
     * long... is converted to boxed values for addEquals; several ids match any of them.
     */
    public UpdateMetaSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }


    /**
     * <P>Type: INTEGER</P>
     * @see com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType
     */
    public UpdateMetaSelection updateType(Integer... value) {
        // Several values match any of them; UpdateMetaDao passes a single UpdateMetaType code.
        addEquals(UpdateMetaColumns.UPDATE_TYPE, value);
        return this;
    }

    public UpdateMetaSelection updateTypeNot(Integer... value) {
        addNotEquals(UpdateMetaColumns.UPDATE_TYPE, value);
        return this;
    }

    /**
     * Strict less-than; use updateTypeLtEq to include the value itself.
     */
    public UpdateMetaSelection updateTypeLt(int value) {
        addLess(UpdateMetaColumns.UPDATE_TYPE, value);
        return this;
    }

    public UpdateMetaSelection updateTypeLtEq(int value) {
        addLessOrEquals(UpdateMetaColumns.UPDATE_TYPE, value);
        return this;
    }

    /**
     * Strict greater-than; updateTypeGtEq includes the value.
     */
    public UpdateMetaSelection updateTypeGt(int value) {
        addGreater(UpdateMetaColumns.UPDATE_TYPE, value);
        return this;
    }

    public UpdateMetaSelection updateTypeGtEq(int value) {
        addGreaterOrEquals(UpdateMetaColumns.UPDATE_TYPE, value);
        return this;
    }


    /**
     * Type: INTEGER
     */
    public UpdateMetaSelection lastupdate(Long... value) {
        addEquals(UpdateMetaColumns.LASTUPDATE, value);
        return this;
    }

    public UpdateMetaSelection lastupdateNot(Long... value) {
        addNotEquals(UpdateMetaColumns.LASTUPDATE, value);
        return this;
    }

    /**
     * Strict comparison on the stored timestamp; rows whose lastupdate is NULL do not satisfy any
     * of these comparisons.
     */
    public UpdateMetaSelection lastupdateLt(long value) {
        addLess(UpdateMetaColumns.LASTUPDATE, value);
        return this;
    }

    public UpdateMetaSelection lastupdateLtEq(long value) {
        addLessOrEquals(UpdateMetaColumns.LASTUPDATE, value);
        return this;
    }

    /**
     * Strict greater-than; lastupdateGtEq includes equality.
     */
    public UpdateMetaSelection lastupdateGt(long value) {
        addGreater(UpdateMetaColumns.LASTUPDATE, value);
        return this;
    }

    public UpdateMetaSelection lastupdateGtEq(long value) {
        addGreaterOrEquals(UpdateMetaColumns.LASTUPDATE, value);
        return this;
    }
}
