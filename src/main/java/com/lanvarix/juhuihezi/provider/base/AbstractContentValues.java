/*
 * Base class for per-table value builders. Subclasses put column values into the shared
 * ContentValues, and values() together with uri() gives what an insert or update on that table
 * needs.
 */
package com.lanvarix.juhuihezi.provider.base;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Collects column values for one table. Subclasses written against both generator versions use
 * either field name; both hold the same object.
 */
public abstract class AbstractContentValues {
    protected final ContentValues mContentValues = new ContentValues();
    /**
     * This is an alias of the same instance, not a copy, so writes through either name show up in
     * values().
     */
    protected final ContentValues contentValues = mContentValues;

    /** The content uri of the table these values are for. */
    public abstract Uri uri();

    public ContentValues values() {
        return mContentValues;
    }
}
