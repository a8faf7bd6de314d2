/*
 * Keeps one last-update value per UpdateMetaType in the update_meta table, read back by type code
 * and replaced by delete-then-insert.
 */
package com.lanvarix.juhuihezi.provider.updatemeta;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class UpdateMetaDao {

    private ContentResolver resolver;

    public UpdateMetaDao(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Reads only the first row matching the type's code; with no row it returns 0, so a
     * never-updated type reads as time zero.
     */
    public long getLastUpdate(UpdateMetaType type) {
        UpdateMetaSelection select = new UpdateMetaSelection();
        select.updateType(type.value());

        UpdateMetaCursor cursor = select.query(resolver);
        boolean moved = cursor.moveToFirst();
        if (moved) {
            long lastUpdate = cursor.getLastupdate();
            cursor.close();
            return lastUpdate;
        }
        cursor.close();
        return 0;
    }

    public int insertUpdateMeta(UpdateMetaType type, long lastUpdate) {
        UpdateMetaSelection select = new UpdateMetaSelection();
        select.updateType(type.value());

        // 每种类型只保留一条记录
        resolver.delete(UpdateMetaColumns.CONTENT_URI, select.sel(),  select.args());
        UpdateMetaContentValues values = new UpdateMetaContentValues();
        values.putUpdateType(type.value())
                .putLastupdate(lastUpdate);
        final Uri uri = resolver.insert(UpdateMetaColumns.CONTENT_URI, values.values());
        // Takes the second path segment of the URI the provider returns as the new row id, so a
        // returned path of update_meta/7 yields 7.
        return Integer.parseInt(uri.getPathSegments().get(1));
    }


}
