/*
 * Maps three message kinds to the fixed ints 0, 1 and 2.
 */
package com.lanvarix.juhuihezi.data.vo.push;

public enum MsgType {
	SYSTEM(0),PERSONAL(1),PARTY(2);
	private int value;
	private MsgType(int value) {
		this.value = value;
	}
	public final int value() {
		return this.value;
	}
}
