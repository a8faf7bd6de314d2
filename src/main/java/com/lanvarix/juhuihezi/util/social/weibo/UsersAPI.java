/*
 * Looks up a Weibo user by numeric id: show sends the uid as a decimal string in a GET to the
 * users show endpoint through the inherited request call, and the listener receives the reply.
 */
package com.lanvarix.juhuihezi.util.social.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;

/**
 * 微博用户接口
 */
public class UsersAPI extends AbsOpenAPI {

	private static final String SERVER_URL_PRIX = "https://api.weibo.com/2/users";

	public UsersAPI(Context context, Oauth2AccessToken accessToken) {
		super(context, accessToken);
	}

	/**
	 * 根据用户 ID 获取用户信息
	 */
	public void show(long uid, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		params.add("uid", String.valueOf(uid));
		request(SERVER_URL_PRIX + "/show.json", params, "GET", listener);
	}
}
