/*
 * Carries one boolean, read through isHasMsg and replaceable through setHasMsg.
 */
package com.lanvarix.juhuihezi.events;

public class MeFragMsgEvent {
	private boolean hasMsg;
	
	public MeFragMsgEvent(boolean hasMsg) {
		this.hasMsg = hasMsg;
	}

	public boolean isHasMsg() {
		return hasMsg;
	}

	public void setHasMsg(boolean hasMsg) {
		this.hasMsg = hasMsg;
	}
}
