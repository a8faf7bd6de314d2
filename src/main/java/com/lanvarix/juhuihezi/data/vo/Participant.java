/*
 * Carries one participant entry: the contact id and display name used as request parameters, an
 * avatar, an open code, an acceptance code, a bound user id, the inviter's uid, name and avatar,
 * and a long time value. Every field is plain data behind a getter and setter, with no checks.
 */
package com.lanvarix.juhuihezi.data.vo;

public class Participant {
	private int contactId; // 联系人id,接口参数
	private String displayName; // 联系人名称,接口参数

	/**
	 * open, like accept below, is an int code that the class stores without any range check.
	 */
	private int open;

	private String avatar; // 头像,绑定用户头像

	private int accept; // 是否接受

	private int bindUid;
	private int inviter; // 邀请人uid

	private String inviterName; // 邀请人姓名
	private String inviterAvatar; // 邀请人头像

	private long time;

	public int getBindUid() {
		return bindUid;
	}

	/**
	 * The parameter bindId is stored in the field bindUid.
	 */
	public void setBindUid(int bindId) {
		this.bindUid = bindId;
	}

	public int getAccept() {
		return accept;
	}

	public void setAccept(int accept) {
		this.accept = accept;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getInviter() {
		return inviter;
	}

	public void setInviter(int inviter) {
		this.inviter = inviter;
	}

	public String getInviterName() {
		return inviterName;
	}

	public void setInviterName(String inviterName) {
		this.inviterName = inviterName;
	}

	public String getInviterAvatar() {
		return inviterAvatar;
	}

	public void setInviterAvatar(String inviterAvatar) {
		this.inviterAvatar = inviterAvatar;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	public int getContactId() {
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
