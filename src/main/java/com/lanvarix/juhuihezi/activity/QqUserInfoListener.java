/*
 * Final QQ step. It turns the profile reply into a social login on the app server, passing the
 * nickname, the mapped gender, the avatar and the open id stored earlier.
 * SimpleUserResponseHandler then handles the server's answer.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Context;
import android.util.Log;

import com.lanvarix.juhuihezi.data.vo.SimpleUserVo;
import com.lanvarix.juhuihezi.util.social.QQAccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.auth.BaseUiListener;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener extends BaseUiListener {

	private QqLoginListener outer;

	QqUserInfoListener(QqLoginListener outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	protected final void handleResult(Object response) {
		try {
			final JSONObject jsonObject = new JSONObject(response.toString());
			Log.d("juhuihezi", "qq信息:" + jsonObject.toString());
			// Gender codes: "男" gives 1, "女" gives 2 and anything else gives 0. These are the same
			// codes UserRunnable uses for Weibo.
			int gender = 0;
			if (jsonObject.getString("gender").equals("男")) {
				gender = 1;
			} else if (jsonObject.getString("gender").equals("女")) {
				gender = 2;
			} else {
				gender = 0;
			}
			// The nickname is bound to the stored QQ token before the login request is sent.
			QQAccessTokenKeeper.bindUsername(outer.activity, jsonObject.getString("nickname"));
			// login type 1: QQ
			outer.activity.loginClient.socialLogin(outer.activity, QQAccessTokenKeeper.readAccessToken(outer.activity)
					.getOpenId(), 1, jsonObject.getString("nickname"), gender,
					jsonObject.getString("figureurl_qq_2"), "", new SimpleUserResponseHandler(outer.activity,
							SimpleUserVo.class));

		} catch (JSONException e) {
			// A missing key such as "gender" or "figureurl_qq_2" lands here, and no login request
			// is sent.
			e.printStackTrace();
		}
	}
}
