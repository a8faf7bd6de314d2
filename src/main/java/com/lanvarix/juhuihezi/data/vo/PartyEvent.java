/*
 * Carries one event record tied to a party: its id, the party id, who acted (name, id and avatar),
 * an int event type, a message, a what text, a long creation time and an int deletion flag. All
 * fields are plain data behind getters and setters, with no checks.
 */
package com.lanvarix.juhuihezi.data.vo;

public class PartyEvent {

	private int id;

	private int partyId;

	private String who;

	private int whoId;

	private String whoAvatar; // 头像

	private int eventType;

	private String eventMsg;

	private String what;

	/**
	 * createdDate is a long that is stored as given, with no unit conversion in this class.
	 */
	private long createdDate;

	private int isDeleted; // 是否删除

	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPartyId() {
		return partyId;
	}

	public void setPartyId(int partyId) {
		this.partyId = partyId;
	}

	public String getWho() {
		return who;
	}

	public void setWho(String who) {
		this.who = who;
	}

	public int getWhoId() {
		return whoId;
	}

	public void setWhoId(int whoId) {
		this.whoId = whoId;
	}

	public String getWhoAvatar() {
		return whoAvatar;
	}

	public void setWhoAvatar(String whoAvatar) {
		this.whoAvatar = whoAvatar;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public String getEventMsg() {
		return eventMsg;
	}

	public void setEventMsg(String eventMsg) {
		this.eventMsg = eventMsg;
	}

	public String getWhat() {
		return what;
	}

	public void setWhat(String what) {
		this.what = what;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

}
