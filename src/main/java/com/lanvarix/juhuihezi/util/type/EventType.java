/*
 * Kinds of schedule entry, each with its fixed integer code: DEFAULT 0, PARTY 1.
 */
package com.lanvarix.juhuihezi.util.type;

/**
 * 日程类型；value() 存入 u_event.eventtype 并发送给服务端
 */
public enum EventType {
	DEFAULT(0), PARTY(1);
	private int value;
	private EventType(int value) {
		this.value = value;
	}
	public final int value() {
		return this.value;
	}
}
