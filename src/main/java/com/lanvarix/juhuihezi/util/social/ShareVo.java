/*
 * Mutable value object describing one share: a title, body content, two URL strings (linkUrl and
 * url) and an int type. The setters accept any value, including null, and nothing here checks or
 * interprets type.
 */
package com.lanvarix.juhuihezi.util.social;

public class ShareVo {
	private String title;
	private String content;
	private String linkUrl;
	private String url;
	private int type;
	
	public String getContent() {
		return content;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
