/*
 * First Weibo login step. On successful authorization it builds an access token from the returned
 * bundle. When that session is valid, it saves the token and asks the Weibo users API for the
 * profile, passing the bundle's uid to UserInfoRequestListener. Cancel and errors only show a
 * toast.
 */
package com.lanvarix.juhuihezi.activity;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.social.AccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.auth.AbstractWeiboAuthListener;
import com.lanvarix.juhuihezi.util.social.weibo.UsersAPI;

class WeiboAuthImpl extends AbstractWeiboAuthListener {

	final LaunchActivity activity;

	/**
	 * 构造函数。
	 *
	 * @param context
	 *            activity的context 。
	 */
	public WeiboAuthImpl(LaunchActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onAuthSuccess(Bundle values) {
		String uid = values.getString("uid");
		// Stored on the activity, where the other login code can reach it.
		activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
		// 如果 Token 码有效
		if (activity.accessToken.isSessionValid()) {
			AccessTokenKeeper.writeAccessToken(activity, activity.accessToken);
			// 通过 Token 码获取该用户的相关信息
			// 向新浪微博 SDK 服务器发送请求获取用户信息
			UsersAPI usersAPI = new UsersAPI(activity, activity.accessToken);
			// The profile is looked up by the token's uid, while the listener gets the bundle's
			// uid. parseLong throws if the token's uid is not a number.
			usersAPI.show(Long.parseLong(activity.accessToken.getUid()), new UserInfoRequestListener(this, uid));
		}
	}

	@Override
	public void onCancel() {
		AppUtil.showToast(activity, "取消授权登录");
	}

	@Override
	public void onWeiboException(WeiboException e) {
		AppUtil.showToast(activity, "授权异常 : " + e.getMessage());
	}
}
