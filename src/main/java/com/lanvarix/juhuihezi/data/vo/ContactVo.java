/*
 * Plain serializable bean read by the contact adapters: bindId decides whether a contact is
 * registered, sortkey feeds section headers, and avatar, nickname, displayName, phone and email
 * fill the row text.
 */
package com.lanvarix.juhuihezi.data.vo;

import java.io.Serializable;

/**
 * One contact of the user, as the server sends it and as u_contact / u_maycontact store it.
 */
public class ContactVo implements Serializable {

	/**
	 * Pinned so serialized copies still load after compatible field changes; without it, Java
	 * derives the id from the class shape, and most changes then make deserialization fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5416230946510873291L;

	private int id; // 联系人id
	private int bindId; // 绑定的用户id, 0 = 未注册
	private String nickname;
	private String displayName; // 备注名
	private String phone;
	/**
	 * InviteContactListAdapter shows the email for unregistered contacts and falls back to the
	 * phone only when the email is blank.
	 */
	private String email;
	/**
	 * A blank value makes both contact adapters show the bundled default_avatar.
	 */
	private String avatar;
	private String sortkey; // 拼音首字母(大写)或 "#"
	private boolean deleted;
	private boolean modified;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBindId() {
		return bindId;
	}

	public void setBindId(int bindId) {
		this.bindId = bindId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSortkey() {
		return sortkey;
	}

	public void setSortkey(String sortkey) {
		this.sortkey = sortkey;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}
}
