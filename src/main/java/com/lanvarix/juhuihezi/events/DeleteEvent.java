/*
 * Holds a single long time value, set at construction and changeable later.
 */
package com.lanvarix.juhuihezi.events;

public class DeleteEvent {
	private long time;
	
	public DeleteEvent(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
