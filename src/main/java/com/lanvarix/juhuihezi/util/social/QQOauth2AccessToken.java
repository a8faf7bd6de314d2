/*
 * Plain holder for a QQ login result: the token string, an expiry value and the open id. The
 * setters store any value, including null, without checks.
 */
package com.lanvarix.juhuihezi.util.social;

public class QQOauth2AccessToken {
	private String token;
	private long expiresIn;
	private String openId;
	
	public long getExpiresIn() {
		return expiresIn;
	}
	public String getOpenId() {
		return openId;
	}
	public String getToken() {
		return token;
	}
	
	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
}
