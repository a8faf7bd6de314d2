/*
 * Wraps a query cursor to read columns by name, caching each column's index after the first
 * lookup. Repeated reads across rows therefore skip the name search. The boxed getters check
 * isNull first and return null for SQL NULL, instead of the primitive value a plain Cursor getter
 * would give.
 */
package com.lanvarix.juhuihezi.provider.base;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.HashMap;

/**
 * Reads columns of the wrapped cursor by name. The OrNull getters return null for a SQL NULL.
 */
public abstract class AbstractCursor extends CursorWrapper {
    /**
     * Column indexes depend only on the query's projection, so one map serves every row of this
     * cursor.
     */
    private final HashMap<String, Integer> columnIndexes = new HashMap<String, Integer>();

    public AbstractCursor(Cursor cursor) {
        super(cursor);
    }

    public long getId() {
        // Throws if the query did not select _id.
        return getLong(getCachedColumnIndex(AppBaseColumns._ID));
    }

    /**
     * Throws IllegalArgumentException for a column the cursor does not have.
     */
    protected int getCachedColumnIndex(String colName) {
        Integer index = columnIndexes.get(colName);
        if (index == null) {
            // A missing column throws before anything is cached, so the next call with that name
            // throws again.
            index = getColumnIndexOrThrow(colName);
            columnIndexes.put(colName, index);
        }
        return index;
    }

    /** Old name of getCachedColumnIndex. */
    protected int columnIndexOf(String colName) {
        return getCachedColumnIndex(colName);
    }

    public Integer getIntegerOrNull(String colName) {
        int index = getCachedColumnIndex(colName);
        // isNull is checked first because an int cannot express NULL.
        return isNull(index) ? null : getInt(index);
    }

    public Long getLongOrNull(String colName) {
        int index = getCachedColumnIndex(colName);
        return isNull(index) ? null : getLong(index);
    }

    public Double getDoubleOrNull(String colName) {
        int index = getCachedColumnIndex(colName);
        return isNull(index) ? null : getDouble(index);
    }

    /**
     * Flags are stored as 1 or 0; any value other than 0 reads as true.
     */
    public Boolean getBoolean(String colName) {
        int index = getCachedColumnIndex(colName);
        return isNull(index) ? null : getInt(index) != 0;
    }
}
