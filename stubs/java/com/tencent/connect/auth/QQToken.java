// Stand-in for the Tencent Open SDK's QQToken: access token, open id and expiry of a QQ login (the app id is not needed).
package com.tencent.connect.auth;

import android.text.TextUtils;

public class QQToken {
	private String accessToken;
	private String openId;
	private long expireTime;

	public QQToken(String appId) {
	}

	/** expiresInSec: seconds from now. */
	public void setAccessToken(String accessToken, String expiresInSec) {
		this.accessToken = accessToken;
		try {
			expireTime = System.currentTimeMillis() + Long.parseLong(expiresInSec) * 1000;
		} catch (NumberFormatException e) {
			expireTime = 0;
		}
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/** Where the token came from (2: stored by the app); nothing in the stand-in depends on it. */
	public void setAuthSource(int authSource) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	/** An access token and an open id that have not expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)
				&& expireTime > System.currentTimeMillis();
	}
}
