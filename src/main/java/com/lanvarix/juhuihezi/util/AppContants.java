/*
 * Constants shared across the app: weekday labels indexed from Calendar, interest icons matched by
 * position to string arrays, and the external storage root.
 */
package com.lanvarix.juhuihezi.util;

import android.os.Environment;

import com.lanvarix.juhuihezi.R;

/**
 * 全局常量
 */
public interface AppContants {

	/**
	 * 星期名，周日在前，下标为 Calendar.DAY_OF_WEEK - 1
	 */
	String[] WEEK_DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 主题/兴趣图标，顺序同 R.array.party_prefer 与 preference_array
	 */
	int[] PREFER_IMAGES = { R.drawable.img_activity_eatting, R.drawable.img_activity_ktv,
			R.drawable.img_activity_movie, R.drawable.img_activity_sport,
			R.drawable.img_activity_travelling, R.drawable.img_activity_shopping,
			R.drawable.img_activity_bar, R.drawable.img_activity_game,
			R.drawable.img_activity_other };

	/**
	 * 外部存储根目录，用于字符串拼接；每次拼接时重新读取，与 Environment.getExternalStorageDirectory() 一致
	 */
	Object STORAGE_PATH = new Object() {
		// Only string concatenation or toString gives a path. Comparing STORAGE_PATH or casting it
		// to String works on the anonymous Object itself.
		@Override
		public String toString() {
			return Environment.getExternalStorageDirectory().toString();
		}
	};
}
