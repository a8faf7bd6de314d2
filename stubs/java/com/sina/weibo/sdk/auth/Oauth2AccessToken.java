// Stand-in for the Weibo SDK's Oauth2AccessToken: uid, token and absolute expiry time (ms) of a Weibo authorization.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String uid;
	private String token;
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/** expiresIn: seconds from now. */
	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		if (!TextUtils.isEmpty(expiresIn)) {
			try {
				expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
			} catch (NumberFormatException e) {
				expiresTime = 0;
			}
		}
	}

	/** Reads "access_token", "expires_in" (seconds) and "uid"; null for a null bundle. */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		if (values == null) {
			return null;
		}
		Oauth2AccessToken t = new Oauth2AccessToken(values.getString("access_token"), values.getString("expires_in"));
		t.setUid(values.getString("uid"));
		return t;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
