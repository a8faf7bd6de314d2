/*
 * Wraps one int type value, which the setter can replace after construction.
 */
package com.lanvarix.juhuihezi.events;

public class ChangeIndicatorEvent {

	private int type;
	
	public ChangeIndicatorEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
