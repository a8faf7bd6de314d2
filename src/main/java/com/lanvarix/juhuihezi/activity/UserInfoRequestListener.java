/*
 * Receives the Weibo user-profile reply. A non-empty response is parsed into a User, and the login
 * continues on the UI thread through UserRunnable. Errors are logged and shown as a toast. The uid
 * from the authorization bundle is kept for that login.
 */
package com.lanvarix.juhuihezi.activity;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.social.weibo.RequestListener;
import com.lanvarix.juhuihezi.util.social.weibo.User;

import java.io.IOException;

class UserInfoRequestListener implements RequestListener {


	final WeiboAuthImpl impl;
	final String uid;

	UserInfoRequestListener(WeiboAuthImpl impl, String uid) {

		this.impl = impl;
		this.uid = uid;
	}

	@Override
	public void onComplete(String response) {
		// An empty response is dropped silently, and the login goes no further.
		if (!TextUtils.isEmpty(response)) {
			// 调用 User#parse 将JSON串解析成User对象
			User user = User.parse(response);
			// Posts the login step to the activity's main thread, carrying this listener so the
			// step can reach uid and the activity.
			impl.activity.runOnUiThread(new UserRunnable(this, user));
		}
	}

	@Override
	public void onError(WeiboException wbException) {
		Log.e("juhuihezi", wbException.getMessage());
		AppUtil.showToast(impl.activity, "微博请求失败" + wbException.getMessage());
	}

	@Override
	public void onIOException(IOException e) {
		Log.e("juhuihezi", e.getCause() + "");
		AppUtil.showToast(impl.activity, "微博请求失败" + e.getCause());
	}
}
