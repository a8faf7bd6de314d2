/*
 * Wraps a raw Cursor and reads the two update_meta value columns by column name through the base
 * class helpers, returning boxed Integer and Long so a result can be null.
 */
package com.lanvarix.juhuihezi.provider.updatemeta;

import android.database.Cursor;

import com.lanvarix.juhuihezi.provider.base.AbstractCursor;

public class UpdateMetaCursor extends AbstractCursor {
    public UpdateMetaCursor(Cursor cursor) {
        super(cursor);
    }


    /**
     * <P>Type: INTEGER</P>
     * @see com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType
     */
    public Integer getUpdateType() {
        Integer res = getIntegerOrNull(UpdateMetaColumns.UPDATE_TYPE);
        return res;
    }

    /**
     * Type: INTEGER
     */
    public Long getLastupdate() {
        Long res = getLongOrNull(UpdateMetaColumns.LASTUPDATE);
        return res;
    }

}
