/*
 * Wraps one private SharedPreferences file, opened at construction, with typed get and set calls
 * per key. Reads of a missing key give "", false or 0 instead of failing. Every write and removal
 * uses commit(), which writes synchronously on the calling thread before it returns.
 */
package com.lanvarix.juhuihezi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences，所有键都存在同一个文件中
 */
public class MySharedPreference {

	private static final String PREF_NAME = "juhuihezi_pref";

	private SharedPreferences pref;

	public MySharedPreference(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public String getKeyStr(String key) {
		return pref.getString(key, "");
	}

	public void setKeyStr(String key, String value) {
		pref.edit().putString(key, value).commit();
	}

	/**
	 * Reading a key that was stored under another type throws ClassCastException, so each key must
	 * keep one type.
	 */
	public boolean getKeyBoolean(String key) {
		return pref.getBoolean(key, false);
	}

	public void setKeyBoolean(String key, boolean value) {
		pref.edit().putBoolean(key, value).commit();
	}

	public int getKeyInt(String key) {
		return pref.getInt(key, 0);
	}

	public void setKeyInt(String key, int value) {
		pref.edit().putInt(key, value).commit();
	}

	public void removeKey(String key) {
		pref.edit().remove(key).commit();
	}
}
