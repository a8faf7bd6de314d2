// Stand-in for the Tencent Open SDK's QQAuth: QQ login without the QQ app, for the identity in the setting
// stub.qq.openid; the token is made here and the answer comes on the main looper.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiReply;

import java.security.SecureRandom;

public class QQAuth {
	private static final SecureRandom random = new SecureRandom();
	private final QQToken token;

	private QQAuth(QQToken token) {
		this.token = token;
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth(new QQToken(appId));
	}

	/** Answers onComplete with {"ret":0,"access_token","openid","expires_in"} and fills getQQToken(); returns 0. */
	public int login(Activity activity, String scope, IUiListener listener) {
		String accessToken = "qq-" + Long.toHexString(random.nextLong());
		String openId = System.getProperty("stub.qq.openid", "qq-openid-1");
		String expiresIn = "7776000";
		token.setAccessToken(accessToken, expiresIn);
		token.setOpenId(openId);
		UiReply.complete(listener, "ret", 0, "access_token", accessToken, "openid", openId, "expires_in", expiresIn);
		return 0;
	}

	public QQToken getQQToken() {
		return token;
	}
}
