/*
 * Builds one u_event row in a ContentValues through chained put calls, each storing one column and
 * returning this. update then writes the row through UEventColumns.CONTENT_URI. Column keys are
 * the same strings as in UEventColumns.PROJECTION, and _id is never set here. UEventDao reads the
 * built row back through values() for bulk inserts and batch updates.
 */
package com.lanvarix.juhuihezi.provider.uevent;

import android.content.ContentResolver;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractContentValues;

public class UEventContentValues extends AbstractContentValues {
    /** 事件id */
    public UEventContentValues putEventId(Integer value){
        mContentValues.put("event_id", value);
        return this;
    }

    /**
     * The Null variants store an explicit SQL NULL. Leaving a key out is different: on update, the
     * column keeps its current value.
     */
    public UEventContentValues putEventIdNull(){
        mContentValues.putNull("event_id");
        return this;
    }

    /** 事件描述 */
    public UEventContentValues putEvent(String value){
        mContentValues.put("event", value);
        return this;
    }

    public UEventContentValues putEventNull(){
        mContentValues.putNull("event");
        return this;
    }

    /** 详细描述 */
    public UEventContentValues putDes(String value){
        mContentValues.put("des", value);
        return this;
    }

    public UEventContentValues putDesNull(){
        mContentValues.putNull("des");
        return this;
    }

    /** 事件类型 */
    public UEventContentValues putEventtype(Integer value){
        mContentValues.put("eventtype", value);
        return this;
    }

    public UEventContentValues putEventtypeNull(){
        mContentValues.putNull("eventtype");
        return this;
    }

    /** 与事件关联的数据key */
    public UEventContentValues putEventtargetid(Integer value){
        mContentValues.put("eventtargetid", value);
        return this;
    }

    public UEventContentValues putEventtargetidNull(){
        mContentValues.putNull("eventtargetid");
        return this;
    }

    /** 事件发生时间 */
    public UEventContentValues putEventtime(Long value){
        mContentValues.put("eventtime", value);
        return this;
    }

    public UEventContentValues putEventtimeNull(){
        mContentValues.putNull("eventtime");
        return this;
    }

    /** 闹钟 */
    public UEventContentValues putAlarm(Integer value){
        mContentValues.put("alarm", value);
        return this;

    }

    public UEventContentValues putAlarmNull(){
        mContentValues.putNull("alarm");
        return this;
    }

    /** 创建日期 */
    public UEventContentValues putCreatedDate(long value){
        // The parameter is a primitive long and there is no null variant, so whenever this is
        // called, created_date gets a number.
        mContentValues.put("created_date", value);
        return this;
    }

    /**
     * Returns the row count reported by the resolver. A null selection passes null for both where
     * and args, so no row filter is applied.
     */
    public int update(ContentResolver contentResolver, UEventSelection selection) {
        return contentResolver.update(uri(), values(),
                selection == null ? null : selection.sel(), selection == null ? null : selection.args());
    }

    /**
     * Fixes the target of update to the u_event URI.
     */
    @Override
    public Uri uri() {
        return UEventColumns.CONTENT_URI;
    }
}
