/*
 * Describes one party message: sender id, sender avatar, sender nickname, text and a kind code.
 * The full constructor takes a PartyMsgType and stores only its int, so a null type fails there
 * with a NullPointerException. setType accepts any int and does not check it against PartyMsgType.
 * The empty constructor leaves every field zero or null, so the setters fill it.
 */
package com.lanvarix.juhuihezi.data.vo.push;

public class PartyMsg {
	private int from;
	private String fromAvatar;
	private String fromNickname;
	private int type;
	private String what;
	public PartyMsg() {
	}
	public PartyMsg(int from,String fromAvatar,String fromNickname,String what,PartyMsgType type) {
		this.from = from;
		this.fromAvatar = fromAvatar;
		this.fromNickname = fromNickname;
		this.what = what;
		this.type = type.value();
	}
	public int getFrom() {
		return from;
	}
	public String getFromAvatar() {
		return fromAvatar;
	}
	public String getFromNickname() {
		return fromNickname;
	}
	public int getType() {
		return type;
	}
	public String getWhat() {
		return what;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	public void setFromAvatar(String fromAvatar) {
		this.fromAvatar = fromAvatar;
	}
	public void setFromNickname(String fromNickname) {
		this.fromNickname = fromNickname;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setWhat(String what) {
		this.what = what;
	}
}
