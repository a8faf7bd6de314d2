/*
 * Maps UserEvent objects to and from the u_event provider through ContentResolver. Writes build
 * UEventContentValues, and lookups, batch updates and deletes build UEventSelection filters on
 * event_id. Reads turn each cursor row into a UserEvent with toUserEvent. fetchAlarms also applies
 * a time window derived from the alarm age setting in AppSetting and turns the matching rows into
 * Alarm objects. Methods that run their own query close the cursor before returning, while
 * listFromCursor leaves closing to its caller.
 */
package com.lanvarix.juhuihezi.provider.uevent;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanvarix.juhuihezi.data.sharePrefrence.AppSetting;
import com.lanvarix.juhuihezi.data.vo.UserEvent;
import com.lanvarix.juhuihezi.util.alarm.Alarm;
import com.lanvarix.juhuihezi.util.type.EventType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class UEventDao {
	private ContentResolver resolver;
	private Context context;
	public UEventDao(Context context){
		this.context=context;
		this.resolver=context.getContentResolver();
	}
	
	/**
	 * Inserts one row per UserEvent in list order, with event_id taken from the UserEvent id.
	 * Returns the count the resolver reports, or 0 for an empty list.
	 */
	public int bulkInsert(List<UserEvent> list){
		int count=0;
		UEventContentValues cs = null;
		UserEvent ue=null;
		ContentValues [] contentValues=new ContentValues[list.size()];
		if(list==null||list.size()==0){
			return count;
		}
		for(int i=0;i<list.size();i++){
			cs = new UEventContentValues();
			ue=list.get(i);
			cs.putEventId(ue.getId())
					.putEvent(ue.getEvent())
					.putAlarm(ue.getAlarm())
					.putDes(ue.getDes())
					.putEventtime(ue.getEventTime())
					.putEventtype(ue.getEventType())
					.putEventtargetid(ue.getEventTargetId())
					.putCreatedDate(ue.getCreatedDate());
			contentValues[i]=cs.values();
		}
		return	resolver.bulkInsert(UEventColumns.CONTENT_URI, contentValues);
	}
	
	/**
	 * Queues one update per UserEvent, matched on event_id, and applies them as a single batch on
	 * the provider authority. The result is the number of operation results, and any exception
	 * leaves it at 0.
	 */
	public int bulkUpdate(List<UserEvent> list){
		int rows=0;
		ArrayList<ContentProviderOperation> oprations=new ArrayList<ContentProviderOperation>();
		if(list==null||list.size()==0){
			return rows;
		}
		UEventContentValues cs=null;
		for(UserEvent ue:list){
			cs = new UEventContentValues();
			// event_id is not written here; it serves only as the match key in the selection
			// below.
			cs.putEvent(ue.getEvent())
					.putAlarm(ue.getAlarm())
					.putDes(ue.getDes())
					.putEventtime(ue.getEventTime())
					.putEventtype(ue.getEventType())
					.putEventtargetid(ue.getEventTargetId())
					.putCreatedDate(ue.getCreatedDate());
			
			UEventSelection select=new UEventSelection().eventId(ue.getId());
			ContentProviderOperation operation=ContentProviderOperation.newUpdate(UEventColumns.CONTENT_URI).withValues(cs.values()).withSelection(select.sel(), select.args()).build();
			oprations.add(operation);
		}
		try {
			rows=resolver.applyBatch("com.lanvarix.juhuihezi.provider", oprations).length;
		} catch (Exception e) {
		}
		return rows;
	}

	
	public UserEvent getUserEvent(int eventId){
		UEventSelection select=new UEventSelection();
		select.eventId(eventId);
		Cursor cursor=resolver.query(UEventColumns.CONTENT_URI, UEventColumns.PROJECTION, 
				select.sel(), select.args(), null);
		// Returns null when no row matches. If several rows share the event_id, only the first one
		// is read.
		UserEvent ue=cursor.moveToFirst()?toUserEvent(cursor):null;
		cursor.close();
		return ue;
	}
	
	/**
	 * Iteration starts from moveToFirst, so the cursor's earlier position doesn't matter. An empty
	 * cursor gives an empty list.
	 */
	public List<UserEvent> listFromCursor(Cursor cursor){
		List<UserEvent> list=new ArrayList<UserEvent>();
		if(cursor.moveToFirst()){
			do {
				list.add(toUserEvent(cursor));
			} while (cursor.moveToNext());
		}
		return list;
	}
	
	/**
	 * Copies every projected column except _id and created_date into a new UserEvent, and event_id
	 * becomes the UserEvent id.
	 */
	private static UserEvent toUserEvent(Cursor cursor){
		UEventCursor c=new UEventCursor(cursor);
		UserEvent ue = new UserEvent();
		ue.setEvent(c.getEvent());
		ue.setDes(c.getDes());
		ue.setAlarm(c.getAlarm());
		ue.setId(c.getEventId());
		ue.setEventType(c.getEventtype());
		ue.setEventTargetId(c.getEventtargetid());
		ue.setEventTime(c.getEventtime());
		return ue;
	}
	
	public int delete(int eventId){
		UEventSelection select=new UEventSelection();
		select.eventId(eventId);
		return resolver.delete(UEventColumns.CONTENT_URI, select.sel(), select.args());
	}
	
	/**
	 * Deletes every listed id with one statement: ids 3, 5 and 9 give the where clause event_id in
	 * (3,5,9). An empty list skips the resolver and returns 0.
	 */
	public int delete(List<UserEvent> list){
		int deleteCount=0;
		String where=null;
		if(list.size()!=0){
			where="(";
			for(int i=0;i<list.size();i++){
				where+=list.get(i).getId();
				if(i!=list.size()-1){
					where+=",";
				}
			}
			where+=")";
			where="event_id in " + where;
			deleteCount=resolver.delete(UEventColumns.CONTENT_URI, where,null);
		}
		return deleteCount;
	}
	
	public int delete(UserEvent event){
		UEventSelection select=new UEventSelection();
		select.eventId(event.getId());
		return resolver.delete(UEventColumns.CONTENT_URI, select.sel(), select.args());
	}
	
	public List<UserEvent> getUserEvents(){
		Cursor cursor=resolver.query(UEventColumns.CONTENT_URI, UEventColumns.PROJECTION, null, null, null);
		List<UserEvent> list=listFromCursor(cursor);
		cursor.close();
		return list;
	}
	
	public List<Alarm> fetchAlarms(){
		DateTime now=new DateTime();
		// age is in minutes and sets both where the window starts and how early party alarms ring.
		int age=AppSetting.getInstance().getAlarmAge(context);
		long edge=0;
		// A stored age of 0 becomes 120, so the window opens two hours back and party alarms ring
		// two hours early.
		if(age==0){
			now=now.minusMinutes(120);
			age=120;
		}else{
			now=now.minusMinutes(age);
		}
		// edge is in epoch milliseconds, the value the eventtime column is compared against below.
		edge=now.toDate().getTime();
		// Keeps only rows with alarm = 1 whose eventtime is at or after the edge. With age 30,
		// events from 30 minutes ago onward qualify.
		UEventSelection select=new UEventSelection().alarm(1).and().eventtimeGtEq(edge);
		Cursor cursor=select.query(resolver);
		List<UserEvent> list=listFromCursor(cursor);
		cursor.close();
		List<Alarm> alarms=new ArrayList<Alarm>();
		Alarm temp=null;
		for(UserEvent u:list){
			temp=new Alarm();
			temp.setEventType(u.getEventType());
			temp.setEvent(u.getEvent());
			temp.setEventTargetId(u.getEventTargetId());
			temp.setEventId(u.getId());
			// Party events ring age minutes before the event: with age 30, an event at 18:00 rings
			// at 17:30. Other event types ring at the event time itself.
			if(u.getEventType()==EventType.PARTY.value()){
				temp.setTime(u.getEventTime()-age*60*1000);
			}else{
				temp.setTime(u.getEventTime());
			}
			alarms.add(temp);
		}
		return alarms;
		
	}
	
	/**
	 * The sort string appends limit 1 after event_id desc, so the single row returned holds the
	 * largest event_id. An empty table gives 0.
	 */
	public int selectMaxEventId(){
		UEventSelection select=new UEventSelection();
		Cursor cursor=resolver.query(UEventColumns.CONTENT_URI, UEventColumns.PROJECTION,
				select.sel(), select.args(), "event_id desc limit 1");
		int maxEventId=cursor.moveToFirst()?toUserEvent(cursor).getId():0;
		cursor.close();
		return maxEventId;
	}
}
