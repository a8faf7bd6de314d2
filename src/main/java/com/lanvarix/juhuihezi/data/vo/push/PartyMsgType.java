/*
 * Gives eight party change kinds the fixed int codes 101 through 108, which PartyMsg's constructor
 * reads through value().
 */
package com.lanvarix.juhuihezi.data.vo.push;

public enum PartyMsgType {
	PARTY_INVITE(101),
	CANCAL_PARTY(102),
	FINISH_PARTY(103),
	TITLE_CHANGED(104),
	REMARK_CHANGED(105),
	TIME_CHANGED(106),
	LOC_CHANGED(107),
	INTEREST_CHANGED(108);
	private int value;
	
	private PartyMsgType(int value) {
		this.value = value;
	}

	public final int value() {
		return this.value;
	}
}
