/*
 * Keeps the QQ sign-in token, open id, expiry and a bound username in one private preferences
 * file, through static calls that each open the file from the given context. Writes commit
 * synchronously. clear empties the whole file, token and username together.
 */
package com.lanvarix.juhuihezi.util.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 在 SharedPreferences 中保存和读取 QQ 授权 Token 及绑定的用户名。
 */
public class QQAccessTokenKeeper {

	private static final String PREF_NAME = "com_tencent_qq_android";

	/**
	 * 保存 Token；expiresIn 为有效秒数，存为到期的绝对时间（毫秒）
	 */
	public static void keepAccessToken(Context context, String accessToken, String openId, String expiresIn) {
		Editor editor = getPref(context).edit();
		editor.putString("access_token", accessToken);
		editor.putString("openid", openId);
		// The stored value is an absolute time: expiresIn "3600" saved at time t gives t +
		// 3,600,000 ms. A null or non-numeric expiresIn throws NumberFormatException before
		// commit, so nothing is saved.
		editor.putLong("expires_in", System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		editor.commit();
	}

	/**
	 * 读取 Token；未保存时 token 为 ""，过期时间为 0
	 */
	public static QQOauth2AccessToken readAccessToken(Context context) {
		SharedPreferences pref = getPref(context);
		QQOauth2AccessToken token = new QQOauth2AccessToken();
		token.setToken(pref.getString("access_token", ""));
		token.setOpenId(pref.getString("openid", ""));
		// The expiry is read back as the absolute time written by keepAccessToken, not as a number
		// of seconds.
		token.setExpiresIn(pref.getLong("expires_in", 0));
		return token;
	}

	/**
	 * 绑定用户名
	 */
	public static void bindUsername(Context context, String username) {
		getPref(context).edit().putString("username", username).commit();
	}

	/**
	 * 获得绑定的用户名，未绑定时为 ""
	 */
	public static String getUsername(Context context) {
		return getPref(context).getString("username", "");
	}

	/**
	 * 清空 Token 和用户名
	 */
	public static void clear(Context context) {
		getPref(context).edit().clear().commit();
	}

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
