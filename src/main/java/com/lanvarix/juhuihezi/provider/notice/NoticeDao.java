/*
 * Reads and writes notice rows through the app's content provider, mapping between Notice model
 * objects and the db_notice columns. Inserts fill a NoticeContentValues from a Notice. Queries
 * build a NoticeSelection filtered by type and convert the resulting cursor row by row with
 * listFromCursor. Deletes pass a literal type clause.
 */
package com.lanvarix.juhuihezi.provider.notice;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.lanvarix.juhuihezi.data.model.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeDao {
	private ContentResolver resolver;
	public NoticeDao(Context context) {
		resolver = context.getContentResolver();
	}
	
	public int clearNotice(int type){
		// Builds a clause such as "type = 3" with no selection arguments, so every notice of that
		// type is removed; returns the deleted row count.
		String where = "type = " + type;
		return resolver.delete(NoticeColumns.CONTENT_URI, where, null);
	}
	
	public List<Notice> getNotices(int type){
		NoticeSelection where = new NoticeSelection();
		where.type(type);
		// The cursor starts before the first row; listFromCursor moves it, and it is closed here
		// only after the list is built.
		NoticeCursor cursor = where.query(resolver);
		List<Notice> notices = listFromCursor(cursor);
		cursor.close();
		return notices;
	}
	
	public void insertNotice(Notice notice) {
		NoticeContentValues contentValues = new NoticeContentValues();
		// The Notice timestamp is stored in the created_date column.
		contentValues.putMsgId(notice.getMsgId()).putMsg(notice.getMsg()).putTargetId(notice.getTargetId())
		.putCreatedDate(notice.getTimestamp()).putExtra(notice.getExtra()).putType(notice.getType());
		resolver.insert(NoticeColumns.CONTENT_URI, contentValues.values());
	}
	
	public List<Notice> listFromCursor(Cursor cursor){
		List<Notice> notices = new ArrayList<Notice>();
		NoticeCursor noticeCursor;
		Notice notice;
		// On an empty cursor moveToFirst is false and an empty list is returned; otherwise one
		// Notice is added per row, in cursor order.
		if(cursor.moveToFirst()) do{
			noticeCursor = new NoticeCursor(cursor);
			notice = new Notice();
			notice.setId(noticeCursor.getId());
			notice.setMsg(noticeCursor.getMsg());
			notice.setTargetId(noticeCursor.getTargetId());
			notice.setMsgId(noticeCursor.getMsgId());
			notice.setExtra(noticeCursor.getExtra());
			notice.setType(noticeCursor.getType());
			notice.setTimestamp(noticeCursor.getCreatedDate());
			notices.add(notice);
		}while(cursor.moveToNext());
		return notices;
	}
}
