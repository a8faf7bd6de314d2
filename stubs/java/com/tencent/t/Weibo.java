// Stand-in for the Tencent Open SDK's com.tencent.t.Weibo: posts to Tencent Weibo; needs a logged-in token
// and a text, and answers on the main looper.
package com.tencent.t;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiReply;

public class Weibo {
	private final QQToken token;

	public Weibo(Context context, QQToken token) {
		this.token = token;
	}

	/** imagePath may be null: a text-only post. */
	public void sendPicText(String text, String imagePath, IUiListener listener) {
		if (token == null || !token.isSessionValid()) {
			UiReply.error(listener, UiReply.ERROR_TOKEN, "access token or openid missing or expired");
		} else if (TextUtils.isEmpty(text)) {
			UiReply.error(listener, UiReply.ERROR_PARAM, "text is required");
		} else {
			// imagePath is never read, so the stub reports success without posting any picture,
			// unlike the SDK, which sends the image with the text.
			UiReply.complete(listener, "ret", 0);
		}
	}
}
