/*
 * Holds one calendar entry for a party: ids, an extra message, an alarm flag, the date as both a
 * String and a Date, hour and minute, and int state and type codes. equals and hashCode use only
 * the date String, so a HashSet of EventVo keeps at most one entry per date string. Sorting
 * through compareTo uses date1 instead.
 */
package com.lanvarix.juhuihezi.data.vo;

import java.util.Date;

public class EventVo implements Comparable<EventVo> {
	
	/**
	 * 和后台交互的id
	 */
	private int eventId;

	/**
	 * 对应的聚会Id
	 */
	private int eventTargetId;

	/**
	 * 聚会的额外消息
	 */
	private String event;

	/**
	 * 是否提醒
	 */
	private boolean alarm;

	/**
	 * 日期
	 */
	private String date;

	/**
	 * 日期
	 */
	private Date date1;

	/**
	 * 是否有聚会事件
	 */
	private boolean hasEvent;

	private int state;
	
	private int eventType;

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	/**
	 * 小时
	 */
	private int hour;

	/**
	 * 分钟
	 */
	private int minute;

	public boolean isAlarm() {
		return alarm;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}
	
	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public boolean isHasEvent() {
		return hasEvent;
	}

	public void setHasEvent(boolean hasEvent) {
		this.hasEvent = hasEvent;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	

	public int getEventTargetId() {
		return eventTargetId;
	}

	public void setEventTargetId(int eventTargetId) {
		this.eventTargetId = eventTargetId;
	}


	/**
	 * Hashes only the date String, matching equals; a null date hashes to 0.
	 */
	@Override
	public int hashCode() {
		return date != null ? date.hashCode() : 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof EventVo))
			return false;
		EventVo eventVo = (EventVo) o;
		// Two events are equal when both date Strings are null or both are equal, whatever their
		// ids, messages or times.
		return !(date != null ? !date.equals(eventVo.date)
				: eventVo.date != null);
	}

	public void setDate1(Date date1) {
		this.date1 = date1;
	}

	public Date getDate1() {
		return date1;
	}

	@Override
	public int compareTo(EventVo another) {

		if (date1.equals(another.date1))
			return 0;
		else if (date1.before(another.date1))
			return -1;
		else
			return 1;
	}
}
