// Stand-in for the Tencent Open SDK's Tencent: QQ login (through QQAuth) and share to QQ / Qzone, which
// check the inputs the share needs and answer on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQAuth qqAuth;

	private Tencent(QQAuth qqAuth) {
		this.qqAuth = qqAuth;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQAuth.createInstance(appId, context));
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		return qqAuth.login(activity, scope, listener);
	}

	public QQToken getQQToken() {
		return qqAuth.getQQToken();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	/** An image-and-text share needs "title" and "targetUrl". */
	private static void share(Bundle params, IUiListener listener) {
		if (TextUtils.isEmpty(params.getString("title")) || TextUtils.isEmpty(params.getString("targetUrl"))) {
			UiReply.error(listener, UiReply.ERROR_PARAM, "title and targetUrl are required");
		} else {
			UiReply.complete(listener, "ret", 0);
		}
	}
}
