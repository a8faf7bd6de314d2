/*
 * Persists a Weibo OAuth token and a bound username in one SharedPreferences file,
 * com_weibo_sdk_android, so they survive restarts. writeAccessToken and readAccessToken are a
 * matched pair over the keys uid, access_token and expires_in. bindUsername and getBindUsername
 * use the same file under the key username, and clear wipes all of these keys together.
 */
package com.lanvarix.juhuihezi.util.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 在 SharedPreferences 中保存和读取微博授权 Token 及绑定的用户名。
 * 
 */
public class AccessTokenKeeper {

	/**
	 * 保存 Token 对象到 SharedPreferences。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 * @param token
	 *            Token 对象
	 */
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		if (null == context || null == token) {
			return;
		}
		
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		Editor editor = pref.edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		// The value stored under expires_in is what getExpiresTime returns, and readAccessToken
		// feeds it back through setExpiresTime, so the two methods must change together.
		editor.putLong("expires_in", token.getExpiresTime());
		editor.commit();
	}

	/**
	 * 绑定用户名
	 */
	public static void bindUsername(Context context, String username){
		if(null == context || null == username){
			return;
		}
		
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		Editor editor = pref.edit();
		editor.putString("username", username);
		editor.commit();
	}
	
	/**
	 * 获得绑定的用户名
	 */
	public static String getBindUsername(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		// Returns an empty string when no username has been bound, or after clear.
		return pref.getString("username", "");
	}
	/**
	 * 从 SharedPreferences 读取 Token 信息。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 * 
	 * @return 返回 Token 对象
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		if (null == context) {
			return null;
		}

		// A fresh token is built even when nothing is stored, so this never returns null for a
		// non-null context. Missing fields come back as empty strings and 0, and callers must
		// check the token themselves.
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("access_token", ""));
		token.setExpiresTime(pref.getLong("expires_in", 0));
		return token;
	}

	/**
	 * 清空 SharedPreferences 中 Token信息。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 */
	public static void clear(Context context) {
		if (null == context) {
			return;
		}

		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		Editor editor = pref.edit();
		// Removes every key in the file, including the bound username, not just the token fields.
		editor.clear();
		editor.commit();
	}
}
