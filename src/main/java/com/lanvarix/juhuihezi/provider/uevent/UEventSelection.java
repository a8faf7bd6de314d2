/*
 * Builds a where clause and its argument list for the u_event table through chained calls, each
 * adding one condition on a column and returning this. query then runs the clause and wraps the
 * result in a UEventCursor. Every column has equality and inequality filters, numeric columns also
 * have greater/less comparisons, and text columns also have a LIKE filter. AbstractSelection
 * stores the conditions and hands them back through sel() and args(), which UEventDao also passes
 * straight to ContentResolver and ContentProviderOperation. Combinators such as and() come from
 * the base class, as in alarm(1).and().eventtimeGtEq(edge) in fetchAlarms.
 */
package com.lanvarix.juhuihezi.provider.uevent;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractSelection;

public class UEventSelection extends AbstractSelection<UEventSelection> {
    @Override
    public Uri uri() {
        return UEventColumns.CONTENT_URI;
    }

    /**
     * The shorter overloads pass null for the projection and sort order; ContentResolver treats a
     * null projection as all columns.
     */
    public UEventCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    public UEventCursor query(ContentResolver contentResolver, String[] projection) {
        return query(contentResolver, projection, null);
    }

    public UEventCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
       Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
       // A null cursor from the resolver is returned as null instead of being wrapped.
       return cursor==null?null:new UEventCursor(cursor);
    }

    /**
     * Filters on the row _id, not event_id. The primitive long varargs pass through toObjectArray
     * before addEquals, while boxed varargs such as those of eventId go in directly.
     */
    public UEventSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /** 事件id*/
    public UEventSelection eventId(Integer... value) {
        // UEventDao looks up, updates and deletes rows through this filter, so event_id is the key
        // those callers match on.
        addEquals("event_id", value);
        return this;
    }

    public UEventSelection eventIdNot(Integer... value) {
        addNotEquals("event_id", value);
        return this;
    }


    public UEventSelection eventIdGt(int value) {
        // The comparison filters take one primitive value, unlike the varargs equality filters.
        addGreater("event_id", value);
        return this;
    }


    public UEventSelection eventIdGtEq(int value) {
        addGreaterOrEquals("event_id", value);
        return this;
    }


    public UEventSelection eventIdLt(int value) {
        addLess("event_id", value);
        return this;
    }

    public UEventSelection eventIdLtEq(int value) {
        addLessOrEquals("event_id", value);
        return this;
    }

    /** 事件描述*/
    public UEventSelection event(String... value) {
        addEquals("event", value);
        return this;
    }

    public UEventSelection eventNot(String... value) {
        addNotEquals("event", value);
        return this;
    }

    public UEventSelection eventLike(String... value) {
        addLike("event", value);
        return this;
    }

    /** 详细描述*/
    public UEventSelection des(String... value) {
        addEquals("des", value);
        return this;
    }

    public UEventSelection desNot(String... value) {
        addNotEquals("des", value);
        return this;
    }

    public UEventSelection desLike(String... value) {
        addLike("des", value);
        return this;
    }

    /** 事件类型*/
    public UEventSelection eventtype(Integer... value) {
        // UEventDao compares eventtype with EventType codes, such as the value of PARTY.
        addEquals("eventtype", value);
        return this;
    }

    public UEventSelection eventtypeNot(Integer... value) {
        addNotEquals("eventtype", value);
        return this;
    }


    public UEventSelection eventtypeGt(int value) {
        addGreater("eventtype", value);
        return this;
    }


    public UEventSelection eventtypeGtEq(int value) {
        addGreaterOrEquals("eventtype", value);
        return this;
    }


    public UEventSelection eventtypeLt(int value) {
        addLess("eventtype", value);
        return this;
    }

    public UEventSelection eventtypeLtEq(int value) {
        addLessOrEquals("eventtype", value);
        return this;
    }

    /** 与事件关联的数据key*/
    public UEventSelection eventtargetid(Integer... value) {
        // fetchAlarms copies eventtargetid into each Alarm it builds.
        addEquals("eventtargetid", value);
        return this;
    }

    public UEventSelection eventtargetidNot(Integer... value) {
        addNotEquals("eventtargetid", value);
        return this;
    }


    public UEventSelection eventtargetidGt(int value) {
        addGreater("eventtargetid", value);
        return this;
    }


    public UEventSelection eventtargetidGtEq(int value) {
        addGreaterOrEquals("eventtargetid", value);
        return this;
    }


    public UEventSelection eventtargetidLt(int value) {
        addLess("eventtargetid", value);
        return this;
    }

    public UEventSelection eventtargetidLtEq(int value) {
        addLessOrEquals("eventtargetid", value);
        return this;
    }

    /** 事件发生时间*/
    public UEventSelection eventtime(Long... value) {
        addEquals("eventtime", value);
        return this;
    }

    public UEventSelection eventtimeNot(Long... value) {
        addNotEquals("eventtime", value);
        return this;
    }


    public UEventSelection eventtimeGt(long value) {
        addGreater("eventtime", value);
        return this;
    }


    public UEventSelection eventtimeGtEq(long value) {
        // fetchAlarms calls this with an edge in epoch milliseconds, keeping events at or after
        // the start of the alarm window.
        addGreaterOrEquals("eventtime", value);
        return this;
    }


    public UEventSelection eventtimeLt(long value) {
        addLess("eventtime", value);
        return this;
    }

    public UEventSelection eventtimeLtEq(long value) {
        addLessOrEquals("eventtime", value);
        return this;
    }

    /** 闹钟*/
    public UEventSelection alarm(Integer... value) {
        // fetchAlarms filters on alarm = 1 to pick the rows that become Alarm objects.
        addEquals("alarm", value);
        return this;
    }

    public UEventSelection alarmNot(Integer... value) {
        addNotEquals("alarm", value);
        return this;
    }


    public UEventSelection alarmGt(int value) {
        addGreater("alarm", value);
        return this;
    }


    public UEventSelection alarmGtEq(int value) {
        addGreaterOrEquals("alarm", value);
        return this;
    }


    public UEventSelection alarmLt(int value) {
        addLess("alarm", value);
        return this;
    }

    public UEventSelection alarmLtEq(int value) {
        addLessOrEquals("alarm", value);
        return this;
    }

    /** 创建日期*/
    public UEventSelection createdDate(long... value) {
        // created_date filters take primitive longs, so, as in id, the values go through
        // toObjectArray before addEquals.
        addEquals("created_date", toObjectArray(value));
        return this;
    }

    public UEventSelection createdDateNot(long... value) {
        addNotEquals("created_date", toObjectArray(value));
        return this;
    }


    public UEventSelection createdDateGt(long value) {
        addGreater("created_date", value);
        return this;
    }


    public UEventSelection createdDateGtEq(long value) {
        addGreaterOrEquals("created_date", value);
        return this;
    }


    public UEventSelection createdDateLt(long value) {
        addLess("created_date", value);
        return this;
    }

    public UEventSelection createdDateLtEq(long value) {
        addLessOrEquals("created_date", value);
        return this;
    }
}
