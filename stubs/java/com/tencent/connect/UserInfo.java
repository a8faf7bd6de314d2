// Stand-in for the Tencent Open SDK's UserInfo: the QQ profile of a logged-in token, from the settings
// stub.qq.nickname, stub.qq.gender (男/女) and stub.qq.figureurl.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiReply;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		if (token == null || !token.isSessionValid()) {
			UiReply.error(listener, UiReply.ERROR_TOKEN, "access token or openid missing or expired");
			return;
		}
		String figure = System.getProperty("stub.qq.figureurl", "http://127.0.0.1/stub/qq-avatar.png");
		UiReply.complete(listener, "ret", 0, "msg", "",
				"nickname", System.getProperty("stub.qq.nickname", "QQ User"),
				"gender", System.getProperty("stub.qq.gender", "男"),
				"figureurl_qq_1", figure, "figureurl_qq_2", figure);
	}
}
