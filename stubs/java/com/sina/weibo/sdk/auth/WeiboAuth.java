// Stand-in for the Weibo SDK's WeiboAuth: the app's key for an authorization (redirect URL and scope are
// not needed without a Weibo login page).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
	private final String appKey;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}
}
