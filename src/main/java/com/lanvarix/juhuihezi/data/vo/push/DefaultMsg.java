/*
 * Plain bean for a push message's title and body text. It is filled through the setters after the
 * no-argument constructor, and both fields start as null.
 */
package com.lanvarix.juhuihezi.data.vo.push;

/**
 * Payload of a system or personal push message.
 */
public class DefaultMsg {
	private String title;
	private String msg;
	public DefaultMsg() {
	}
	public String getTitle() {
		return title;
	}
	public String getMsg() {
		return msg;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
