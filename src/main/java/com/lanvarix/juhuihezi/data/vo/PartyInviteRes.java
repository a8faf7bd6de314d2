/*
 * Holds one invite result entry: account, display name, contact id, user id, a unique code, an int
 * status and an avatar. It can be filled in one step by the seven-argument constructor or field by
 * field through setters. It implements Serializable so it can pass through Java serialization.
 */
package com.lanvarix.juhuihezi.data.vo;

import java.io.Serializable;

public class PartyInviteRes implements Serializable {

	private String account;
	private String displayName;
	private int contactId;
	private int uid;
	private String uniqueCode;
	
	private int status;
	private String avatar;
	
	public PartyInviteRes() {
		
	}
	
	/**
	 * Arguments are stored in the same order as the fields, and nothing is validated.
	 */
	public PartyInviteRes(String account, String displayName, int contactId,
			int uid, String uniqueCode, int status, String avatar) {
		super();
		this.account = account;
		this.displayName = displayName;
		this.contactId = contactId;
		this.uid = uid;
		this.uniqueCode = uniqueCode;
		this.status = status;
		this.avatar = avatar;
	}
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public int  getContactId() {
		return contactId;
	}
	public void setContactId(int contactId) {
		this.contactId = contactId;
	}
	public int  getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getUniqueCode() {
		return uniqueCode;
	}
	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	
}
