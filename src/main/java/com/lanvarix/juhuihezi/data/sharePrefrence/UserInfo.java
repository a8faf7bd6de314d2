/*
 * Keeps the logged-in user's profile and session values in shared preferences, one fixed key per
 * value, through MySharedPreference. After login, init copies a SimpleUserVo into these keys and
 * resets the saved coordinates. clean removes the user keys, while resetToken drops only the
 * token. Each accessor takes a Context and opens a new MySharedPreference, so the singleton from
 * getInstance carries no state and all data lives in the preferences; getUserToken substitutes a
 * fixed token when none is saved.
 */
package com.lanvarix.juhuihezi.data.sharePrefrence;

import android.content.Context;

import com.lanvarix.juhuihezi.data.vo.SimpleUserVo;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.MySharedPreference;

public class UserInfo implements AppContants {

	// 单例
	private static UserInfo instance = null;

	private UserInfo() {

	}

	/**
	 * Lazily creates the single instance on first use and returns it on every later call.
	 */
	public static UserInfo getInstance() {

		if (instance == null) {
			instance = new UserInfo();
		}
		return instance;
	}

	/**
	 * 用登录返回的用户信息初始化
	 */
	public void init(Context ctx, SimpleUserVo vo) {
		setUsertoken(ctx, vo.getToken());
		setUserId(ctx, vo.getUserId());
		setGender(ctx, vo.getGender());
		setAvatar(ctx, vo.getAvatar());
		setDescription(ctx, vo.getDescription());
		setNickname(ctx, vo.getNickname());
		setLocOpen(ctx, vo.getIsLocOpen() == 1 ? true : false);
		setPushOpen(ctx, vo.getIsPushOpen() == 1 ? true : false);
		// 默认经纬度
		setLat(ctx, "0.0");
		setLon(ctx, "0.0");

	}

	/**
	 * 清空用户数据
	 */
	public void clean(Context ctx) {
		MySharedPreference pre = new MySharedPreference(ctx);
		pre.removeKey("pref_token");
		pre.removeKey("pref_user_id");
		pre.removeKey("pref_user_gender");
		pre.removeKey("pref_user_avatar");
		pre.removeKey("pref_user_des");
		pre.removeKey("pref_user_nickanem");
		pre.removeKey("pref_loc_open");
		pre.removeKey("pref_push_open");
		pre.removeKey("pref_push_bind");
		pre.removeKey("pref_lat");
		pre.removeKey("pref_lon");
	}

	public void setUsertoken(Context ctx, String token) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyStr("pref_token", token);
	}

	/**
	 * 是否已经不是第一次使用
	 */
	public boolean getFirstUse(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyBoolean("pref_not_first_use");

	}

	public void setFirstUse(Context ctx, boolean isNotFristUse) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyBoolean("pref_not_first_use", isNotFristUse);
	}

	public void setPushBind(Context ctx, boolean isBind) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyBoolean("pref_push_bind", isBind);
	}

	public boolean getPushBind(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyBoolean("pref_push_bind");
	}

	public void setGender(Context ctx, int gender) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyInt("pref_user_gender", gender);

	}

	public int getGender(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyInt("pref_user_gender");

	}

	public void setAvatar(Context ctx, String avatarUrl) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyStr("pref_user_avatar", avatarUrl);

	}

	public String getAvatar(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyStr("pref_user_avatar");

	}

	public void setDescription(Context ctx, String des) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyStr("pref_user_des", des);

	}

	public String getDescription(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyStr("pref_user_des");

	}

	/**
	 * The user id is stored as an int under pref_user_id, which is a different key from the push
	 * user id kept by AppSetting.
	 */
	public void setUserId(Context ctx, int userId) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyInt("pref_user_id", userId);

	}

	public int getUserId(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyInt("pref_user_id");

	}

	public void setNickname(Context ctx, String nickName) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyStr("pref_user_nickanem", nickName);

	}

	public String getNickname(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyStr("pref_user_nickanem");

	}

	/**
	 * 设置地理位置的开关
	 */
	public void setLocOpen(Context ctx, boolean isOpen) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyBoolean("pref_loc_open", isOpen);

	}

	/**
	 * 地理位置是否打开了
	 */
	public boolean getLocOpen(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyBoolean("pref_loc_open");
	}

	/**
	 * 设置 推送信息是否打开了
	 */
	public void setPushOpen(Context ctx, boolean isOpen) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyBoolean("pref_push_open", isOpen);
	}

	/**
	 * 推送信息是否打开了
	 */
	public boolean getPushOpen(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyBoolean("pref_push_open");
	}

	/**
	 * 保存纬度值
	 */
	public void setLat(Context ctx, String lat) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyStr("pref_lat", lat);
	}

	public String getLat(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyStr("pref_lat");
	}

	/**
	 * 保存经度值
	 */
	public void setLon(Context ctx, String lon) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyStr("pref_lon", lon);
	}

	public String getLon(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyStr("pref_lon");
	}

	/**
	 * Returns the saved token, or a fixed default token when the saved value equals the empty
	 * string. A null result from getKeyStr would not match that check and would be returned as it
	 * is.
	 */
	public String getUserToken(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		String token = pref.getKeyStr("pref_token");

		// 没有保存token时使用默认token
		if ("".equals(token)) {
			token = "YOUR_DEFAULT_TOKEN";
		}

		return token;
	}

	public void setAllowModifyBefore(Context ctx, boolean allow) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyBoolean("pref_modify_before", allow);
	}

	public boolean getAllowModifyBefore(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyBoolean("pref_modify_before");
	}

	/**
	 * Removes only pref_token and leaves the rest of the profile in place. The next getUserToken
	 * then falls back to the default token if getKeyStr reports the missing key as an empty
	 * string.
	 */
	public void resetToken(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.removeKey("pref_token");
	}

}
