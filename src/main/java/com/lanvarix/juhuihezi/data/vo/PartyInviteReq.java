/*
 * Plain bean holding one invitee, with no checks: any combination of uid, account and accountType
 * is kept as set.
 */
package com.lanvarix.juhuihezi.data.vo;

/**
 * One invitation to a party, sent to the server; the field names are the request's parameter
 * names.
 */
public class PartyInviteReq {
	private int uid; // 被邀请的用户id, 0 = 非注册用户
	private String account; // 用户id、手机号或邮箱
	/**
	 * E.g. an unregistered contact reached by email gives uid 0, accountType 2 and the email text
	 * as account.
	 */
	private int accountType; // 0 用户, 1 手机, 2 邮箱
	private String displayName;
	private int contactId;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getContactId() {
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}
}
