/*
 * Formats millisecond timestamps as Chinese month-day, weekday and 24-hour time strings in the
 * default time zone.
 */
package com.lanvarix.juhuihezi.util.type;

import com.lanvarix.juhuihezi.util.AppContants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聚会时间的显示格式
 */
public class DateUtil implements AppContants {

	/**
	 * 例如 "05月03日 周六 18:30"
	 */
	public static String getSimpleDate(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Calendar numbers Sunday 1 to Saturday 7, so subtracting one gives index 0 to 6 into
		// WEEK_DAYS.
		return format("MM月dd日", time) + " " + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + getHour(time);
	}

	/**
	 * 例如 "18:30"
	 */
	public static String getHour(long time) {
		return format("HH:mm", time);
	}

	/**
	 * 例如 "05月03日 18:30"
	 */
	public static String getDate(long time) {
		return format("MM月dd日 HH:mm", time);
	}

	private static String format(String pattern, long time) {
		// A new SimpleDateFormat is made on each call, because one shared instance would not be
		// thread-safe.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}
}
