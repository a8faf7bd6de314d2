package com.lanvarix.juhuihezi.provider.notice;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lanvarix.juhuihezi.provider.base.AbstractSelection;

/**
 * Selection for the {@code notice} table.
 */
public class NoticeSelection extends AbstractSelection<NoticeSelection> {
    /**
     * Every query below is sent to this URI.
     */
    @Override
    public Uri uri() {
        return NoticeColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will
     *            return all columns, which is discouraged to prevent reading
     *            data from storage that isn't going to be used.
     * @return A {@code NoticeCursor} object, which is positioned before the first entry, or null.
     */
    public NoticeCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order leaves row order to the provider.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), null);
        // ContentResolver.query can return null, and that null is passed on unwrapped, so callers
        // must check for it.
        if (cursor == null) return null;
        return new NoticeCursor(cursor);
    }
    
    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code NoticeCursor} object, which is positioned before the first entry, or null.
     */
    public NoticeCursor query(ContentResolver contentResolver) {
        // Passes no projection and no order, so every column comes back in provider order.
        return query(contentResolver, null , null );
    }
    
    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will
     *            return all columns, which is discouraged to prevent reading
     *            data from storage that isn't going to be used.
     * @return A {@code NoticeCursor} object, which is positioned before the first entry, or null.
     */
    public NoticeCursor query(ContentResolver contentResolver, String[] projection, String order) {
        // Same as the two-argument form, but with an explicit sort clause such as "created_date
        // DESC".
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order);
        if (cursor == null) return null;
        return new NoticeCursor(cursor);
    }


    /**
     * Primitive varargs are turned into an object array with toObjectArray before they reach
     * addEquals.
     */
    public NoticeSelection createdDate(long... value) {
        addEquals("created_date", toObjectArray(value));
        return this;
    }

    public NoticeSelection createdDateNot(long... value) {
        addNotEquals("created_date", toObjectArray(value));
        return this;
    }

    /**
     * Range filters take a single bound, while the equality forms accept several values.
     */
    public NoticeSelection createdDateGt(long value) {
        addGreaterThan("created_date", value);
        return this;
    }

    public NoticeSelection createdDateGtEq(long value) {
        addGreaterThanOrEquals("created_date", value);
        return this;
    }

    public NoticeSelection createdDateLt(long value) {
        addLessThan("created_date", value);
        return this;
    }

    public NoticeSelection createdDateLtEq(long value) {
        addLessThanOrEquals("created_date", value);
        return this;
    }

    /**
     * _id is the AUTOINCREMENT primary key, so it takes long values.
     */
    public NoticeSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * String varargs are already objects and go to addEquals without conversion.
     */
    public NoticeSelection msg(String... value) {
        addEquals("msg", value);
        return this;
    }

    public NoticeSelection msgNot(String... value) {
        addNotEquals("msg", value);
        return this;
    }

    /**
     * The values are passed unchanged to addLike.
     */
    public NoticeSelection msgLike(String... value) {
        addLike("msg", value);
        return this;
    }

    /**
     * msg_id holds ints, matching putMsgId and getMsgId.
     */
    public NoticeSelection msgId(int... value) {
        addEquals("msg_id", toObjectArray(value));
        return this;
    }

    public NoticeSelection msgIdNot(int... value) {
        addNotEquals("msg_id", toObjectArray(value));
        return this;
    }

    public NoticeSelection msgIdGt(int value) {
        addGreaterThan("msg_id", value);
        return this;
    }

    public NoticeSelection msgIdGtEq(int value) {
        addGreaterThanOrEquals("msg_id", value);
        return this;
    }

    public NoticeSelection msgIdLt(int value) {
        addLessThan("msg_id", value);
        return this;
    }

    public NoticeSelection msgIdLtEq(int value) {
        addLessThanOrEquals("msg_id", value);
        return this;
    }

    /**
     * target_id filters use the same int forms as msg_id.
     */
    public NoticeSelection targetId(int... value) {
        addEquals("target_id", toObjectArray(value));
        return this;
    }

    public NoticeSelection targetIdNot(int... value) {
        addNotEquals("target_id", toObjectArray(value));
        return this;
    }

    public NoticeSelection targetIdGt(int value) {
        addGreaterThan("target_id", value);
        return this;
    }

    public NoticeSelection targetIdGtEq(int value) {
        addGreaterThanOrEquals("target_id", value);
        return this;
    }

    public NoticeSelection targetIdLt(int value) {
        addLessThan("target_id", value);
        return this;
    }

    public NoticeSelection targetIdLtEq(int value) {
        addLessThanOrEquals("target_id", value);
        return this;
    }
    
    /**
     * NoticeDao.getNotices filters by this column; clearNotice deletes on it with a hand-built
     * clause.
     */
    public NoticeSelection type(int... value) {
        addEquals("type", toObjectArray(value));
        return this;
    }

    public NoticeSelection typeNot(int... value) {
        addNotEquals("type", toObjectArray(value));
        return this;
    }

    public NoticeSelection typeGt(int value) {
        addGreaterThan("type", value);
        return this;
    }

    public NoticeSelection typeGtEq(int value) {
        addGreaterThanOrEquals("type", value);
        return this;
    }

    public NoticeSelection typeLt(int value) {
        addLessThan("type", value);
        return this;
    }

    public NoticeSelection typeLtEq(int value) {
        addLessThanOrEquals("type", value);
        return this;
    }
}
