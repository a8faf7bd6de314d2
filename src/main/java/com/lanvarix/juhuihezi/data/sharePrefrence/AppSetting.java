/*
 * Stores app-wide settings (channel id, push user id, push switch, map tips flag and default alarm
 * lead time) in shared preferences through MySharedPreference. getInstance hands out one lazily
 * created instance, but that instance holds no state of its own. Every getter and setter takes a
 * Context, builds a fresh MySharedPreference from it and reads or writes exactly one fixed key, so
 * values persist across instances.
 */
package com.lanvarix.juhuihezi.data.sharePrefrence;

import android.content.Context;

import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.MySharedPreference;

/**
 * App的配置项
 */
public class AppSetting implements AppContants {

	// 单例
	private static AppSetting instance = null;

	private AppSetting() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static AppSetting getInstance() {

		if (instance == null) {
			instance = new AppSetting();
		}

		return instance;
	}

	/**
	 * channel id
	 */
	public void setChannelId(Context ctx, String channel) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyStr("pref_channel_id", channel);
	}

	/**
	 * Reads the key that setChannelId writes; what comes back when nothing was saved depends on
	 * MySharedPreference.getKeyStr.
	 */
	public String getChannelId(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyStr("pref_channel_id");
	}

	/**
	 * 设置推送的userID
	 */
	public void setUserId(Context ctx, String aChannelServiceUid) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyStr("pref_push_user_id", aChannelServiceUid);
	}

	public String getUserId(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyStr("pref_push_user_id");
	}

	/**
	 * 推送的开关
	 */
	public boolean pushValue(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyBoolean("pref_push_value");
	}

	public void setPushValue(Context ctx, boolean value) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyBoolean("pref_push_value", value);
	}

	/**
	 * 地图的Tips
	 */
	public boolean getMapTips(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyBoolean("pref_map_tips_value");
	}

	public void setMapTips(Context ctx, boolean isNotFristUse) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyBoolean("pref_map_tips_value", isNotFristUse);
	}

	/**
	 * 默认的提醒提前时间
	 */
	public int getAlarmAge(Context ctx) {
		MySharedPreference pref = new MySharedPreference(ctx);
		return pref.getKeyInt("pref_alarm_age");
	}

	/**
	 * Writes the key that getAlarmAge reads, so the two methods share pref_alarm_age despite their
	 * differing names; the parameter gives the value in minutes.
	 */
	public void setAlarmAgo(Context ctx, int minutes) {
		MySharedPreference pref = new MySharedPreference(ctx);
		pref.setKeyInt("pref_alarm_age", minutes);
	}

}
