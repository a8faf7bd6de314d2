/*
 * Builds column values for an update_meta row through chained put calls that each return this,
 * then writes them to the table's content URI with a ContentResolver update.
 */
package com.lanvarix.juhuihezi.provider.updatemeta;

import android.content.ContentResolver;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractContentValues;

public class UpdateMetaContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return UpdateMetaColumns.CONTENT_URI;
    }

    /**
     * A null selection passes a null clause and null arguments, so the update applies to every row
     * of the table; the returned count is whatever the resolver reports.
     */
    public int update(ContentResolver contentResolver, UpdateMetaSelection where) {
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(),
                where == null ? null : where.args());
    }

    /**
     * <P>Type: INTEGER</P>
     * @see com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType
     */
    public UpdateMetaContentValues putUpdateType(Integer value) {
        contentValues.put(UpdateMetaColumns.UPDATE_TYPE, value);
        return this;
    }

    /**
     * Stores an explicit SQL NULL, whereas leaving the key out leaves the column untouched on
     * update.
     */
    public UpdateMetaContentValues putUpdateTypeNull() {
        contentValues.putNull(UpdateMetaColumns.UPDATE_TYPE);
        return this;
    }

    /**
     * Type: INTEGER
     */
    public UpdateMetaContentValues putLastupdate(Long value) {
        contentValues.put(UpdateMetaColumns.LASTUPDATE, value);
        return this;
    }

    public UpdateMetaContentValues putLastupdateNull() {
        contentValues.putNull(UpdateMetaColumns.LASTUPDATE);
        return this;
    }

}
