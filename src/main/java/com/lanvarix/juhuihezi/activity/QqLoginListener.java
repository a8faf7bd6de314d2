/*
 * First step of QQ login after authorization. It stores the access token, open id and expiry from
 * the response, then requests the QQ user profile and hands the reply to QqUserInfoListener. A
 * JSON error is printed and ends the flow with no message to the user.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Context;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.lanvarix.juhuihezi.util.social.QQAccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.auth.BaseUiListener;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener extends BaseUiListener {

	final LaunchActivity activity;

	QqLoginListener(LaunchActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void handleResult(Object response) {
		try {
			Log.d("juhuihezi", "o:" + response.toString());
			final JSONObject jsonObject = new JSONObject(response.toString());
			// Must come before the profile request, because QqUserInfoListener reads the open id
			// back from this store.
			QQAccessTokenKeeper.keepAccessToken(activity,
					jsonObject.getString("access_token"), jsonObject.getString("openid"),
					jsonObject.getString("expires_in"));
			new UserInfo(activity, activity.authHelper.getmQQAuth().getQQToken())
					.getUserInfo(new QqUserInfoListener(this, activity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
