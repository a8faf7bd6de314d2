/*
 * Reads the columns of the u_event row the wrapped Cursor is positioned on, looking each one up by
 * name. Numeric columns go through the base class's OrNull helpers, and text columns go through
 * getString with columnIndexOf.
 */
package com.lanvarix.juhuihezi.provider.uevent;

import android.database.Cursor;

import com.lanvarix.juhuihezi.provider.base.AbstractCursor;

public class UEventCursor extends AbstractCursor{
    /**
     * Callers position the cursor. The getters read whichever row it is on, as toUserEvent in
     * UEventDao does for each row.
     */
    public UEventCursor(Cursor cursor) {
        super(cursor);
    }

    /** 事件id */
    public Integer getEventId(){
        return getIntegerOrNull("event_id");
    }

    /** 事件描述 */
    public String getEvent(){
        return getString(columnIndexOf("event"));
    }

    /** 详细描述 */
    public String getDes(){
        return getString(columnIndexOf("des"));
    }

    /** 事件类型 */
    public Integer getEventtype(){
        return getIntegerOrNull("eventtype");
    }

    /** 与事件关联的数据key */
    public Integer getEventtargetid(){
        return getIntegerOrNull("eventtargetid");
    }

    /** 事件发生时间 */
    public Long getEventtime(){
        return getLongOrNull("eventtime");
    }

    /** 闹钟 */
    public Integer getAlarm(){
        return getIntegerOrNull("alarm");
    }

    /** 创建日期 */
    public long getCreatedDate(){
        // The value from getLongOrNull is unboxed into a primitive long here.
        return getLongOrNull("created_date");
    }
}
