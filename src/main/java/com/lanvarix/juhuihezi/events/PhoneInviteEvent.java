/*
 * Wraps one ContactVo reference. The constructor and the setter store it exactly as passed, and a
 * null reference is accepted.
 */
package com.lanvarix.juhuihezi.events;

import com.lanvarix.juhuihezi.data.vo.ContactVo;

public class PhoneInviteEvent {
	private ContactVo contactVo;
	
	public PhoneInviteEvent(ContactVo vo) {
		this.contactVo = vo;
	}

	public ContactVo getContactVo() {
		return contactVo;
	}

	public void setContactVo(ContactVo contactVo) {
		this.contactVo = contactVo;
	}
}
