/*
 * Wraps one int index, set at construction and changeable through setIndex.
 */
package com.lanvarix.juhuihezi.events;

public class UninvitePersonEvent {
	private int index;

	public UninvitePersonEvent(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
